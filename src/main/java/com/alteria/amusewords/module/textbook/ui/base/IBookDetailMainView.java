/*
 * The book detail screen (BookDetailActivity) as BookDetailPresenter sees it: the content's view,
 * and the title.
 */
package com.alteria.amusewords.module.textbook.ui.base;

public interface IBookDetailMainView extends IBookDetailInfoView {
    void showTitle(String title);
}
