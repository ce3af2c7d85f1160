/*
 * The my-books screen: the book list, no data, no network, messages, and its context.
 */
package com.alteria.amusewords.module.study.ui.base;

import android.content.Context;

public interface IMyBookView {
    void showMyBookList();

    void showNotData();

    void showNotNet();

    void showMessage(CharSequence message);

    Context getContextFromView();
}
