/*
 * What WordService m=add sends: the user, and the word with its meanings.
 */
package com.alteria.amusewords.module.textbook.to;

import com.alteria.amusewords.module.textbook.po.BookWordWrapper;

public class AddWordParam {
    public int userId;
    public String userPassword;
    public BookWordWrapper word;
}
