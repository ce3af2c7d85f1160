/*
 * The book list as its presenter sees it. showBookListData gets null once the last page is in.
 */
package com.alteria.amusewords.module.textbook.ui.base;

import android.content.Context;

import com.alteria.amusewords.module.textbook.vo.BookVO;

import java.util.List;

public interface IBookListView {
    void showBookListData(List<BookVO> list);

    void addBook(BookVO bookVO);

    void deleteBookResult(int position, boolean isSuccess);

    void showReloadBook(BookVO bookVO);

    void showNotNet();

    void showNotData();

    Context getContextFromView();

    void showMessage(CharSequence text);
}
