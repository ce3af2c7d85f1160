/*
 * The book detail's presenter: the book's title, information, cover and units, and opening a
 * unit's words.
 */
package com.alteria.amusewords.module.textbook.presenter.base;

import com.alteria.amusewords.module.textbook.vo.BookUnitVO;

public interface IBookDetailPresenter {
    void loadBookMainInfo();

    void loadBookInfo();

    int getBookWordCount();

    int getBookId();

    void loadBookUnitData();

    void openUnitWordListView(int position, BookUnitVO itemVO);
}
