/*
 * The textbook tab's presenter: loads the categories and opens a category's book list.
 */
package com.alteria.amusewords.module.textbook.presenter.base;

public interface ITextbookPresenter {
    void loadSortData();

    void openBookListView(int position);
}
