/*
 * The pronunciations a word can be played in: British (EN) or American (AM).
 */
package com.alteria.amusewords.module.dict.enumerate;

public enum PronounceType {
    EN, AM
}
