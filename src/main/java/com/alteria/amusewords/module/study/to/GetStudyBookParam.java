/*
 * Asks for a user's study books: all of them (isOnlyCurrent 0) or only the current one (1).
 */
package com.alteria.amusewords.module.study.to;

public class GetStudyBookParam {
    public int userId;
    public int isOnlyCurrent;
}
