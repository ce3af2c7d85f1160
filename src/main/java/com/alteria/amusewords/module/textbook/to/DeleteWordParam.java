/*
 * What WordService m=delete sends: the word, and the user.
 */
package com.alteria.amusewords.module.textbook.to;

public class DeleteWordParam {
    public int wordId;
    public int userId;
    public String userPassword;
}
