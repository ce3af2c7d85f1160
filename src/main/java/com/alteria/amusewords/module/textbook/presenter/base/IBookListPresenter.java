/*
 * The book list's presenter: pages of a category's books, opening, deleting and reloading a book.
 */
package com.alteria.amusewords.module.textbook.presenter.base;

import com.alteria.amusewords.module.textbook.po.BookPO;

public interface IBookListPresenter {
    void loadBookListData(int typeId);

    void openBookView(int position);

    void deleteBook(int position);

    BookPO getBook(int position);

    void reloadBook(int bookId);
}
