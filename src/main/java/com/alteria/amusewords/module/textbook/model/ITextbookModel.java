/*
 * Textbook data from the server: categories, books, units, and the writes on private books.
 */
package com.alteria.amusewords.module.textbook.model;

import com.alteria.amusewords.module.textbook.po.BookPO;
import com.alteria.amusewords.module.textbook.po.BookUnitPO;
import com.alteria.amusewords.module.textbook.po.TextbookSortPO;
import com.alteria.amusewords.module.textbook.to.AddBookParam;
import com.alteria.amusewords.module.textbook.to.AddBookUnitParam;
import com.alteria.amusewords.module.textbook.to.DeleteBookParam;
import com.alteria.amusewords.module.textbook.to.DeleteBookUnitParam;
import com.alteria.amusewords.module.textbook.to.GetBookListParam;
import com.alteria.amusewords.module.textbook.to.UpdateBookParam;
import com.alteria.amusewords.module.textbook.to.UpdateBookUnitParam;
import com.alteria.amusewords.network.listener.OnResponseListener;

import java.util.List;

/**
 * All eleven methods return void and deliver their result to an OnResponseListener typed to the
 * payload, so callers receive data only in the callback.
 */
public interface ITextbookModel {
    void getSortData(OnResponseListener<List<TextbookSortPO>> listener);

    /**
     * GetBookListParam carries the category, page number, page size and user, so each call asks
     * for a single page and not the whole list.
     */
    void getBookListData(GetBookListParam param, OnResponseListener<List<BookPO>> listener);

    /**
     * getBookByBookID and getBookUnitByUnitID take a bare int id instead of a parameter object,
     * and deliver one item rather than a list.
     */
    void getBookByBookID(int bookId, OnResponseListener<BookPO> listener);

    void getBookUnitByBookID(int bookId, OnResponseListener<List<BookUnitPO>> listener);

    void getBookUnitByUnitID(int unitId, OnResponseListener<BookUnitPO> listener);

    /**
     * addBook and addBookUnit report an Integer, while every update and delete here reports only a
     * Boolean.
     */
    void addBook(AddBookParam param, OnResponseListener<Integer> listener);

    void updateBook(UpdateBookParam param, OnResponseListener<Boolean> listener);

    void deleteBook(DeleteBookParam param, OnResponseListener<Boolean> listener);

    void addBookUnit(AddBookUnitParam param, OnResponseListener<Integer> listener);

    void updateBookUnit(UpdateBookUnitParam param, OnResponseListener<Boolean> listener);

    void deleteBookUnit(DeleteBookUnitParam param, OnResponseListener<Boolean> listener);
}
