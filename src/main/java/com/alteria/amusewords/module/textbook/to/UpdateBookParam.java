/*
 * What m=updateBook sends: the user, and the book with its new values.
 */
package com.alteria.amusewords.module.textbook.to;

import com.alteria.amusewords.module.textbook.po.BookAddPO;

public class UpdateBookParam {
    public int userId;
    public String userPassword;
    public BookAddPO book;
}
