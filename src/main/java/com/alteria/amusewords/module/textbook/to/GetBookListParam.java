/*
 * One page of a category's books: the category (-1: the user's own books), the page (from 1), the
 * page size and the user.
 */
package com.alteria.amusewords.module.textbook.to;

public class GetBookListParam {
    public int typeId;
    public int page;
    public int size;
    public int userId;
}
