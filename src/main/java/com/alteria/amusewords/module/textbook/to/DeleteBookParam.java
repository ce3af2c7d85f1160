/*
 * What m=deleteBook sends: the user, and the book to delete.
 */
package com.alteria.amusewords.module.textbook.to;

public class DeleteBookParam {
    public int userId;
    public String userPassword;
    public int bookId;
}
