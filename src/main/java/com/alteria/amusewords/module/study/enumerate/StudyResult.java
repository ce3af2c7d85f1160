/*
 * The outcome recorded for a word shown in a study session.
 */
package com.alteria.amusewords.module.study.enumerate;

public enum StudyResult {
    CORRECT, ERROR, SKIP
}
