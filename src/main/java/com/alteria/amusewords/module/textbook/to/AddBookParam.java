/*
 * What m=addBook sends: the user, and the new book.
 */
package com.alteria.amusewords.module.textbook.to;

import com.alteria.amusewords.module.textbook.po.BookAddPO;

public class AddBookParam {
    public int userId;
    public String userPassword;
    public BookAddPO book;
}
