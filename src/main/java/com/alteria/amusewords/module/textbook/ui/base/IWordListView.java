/*
 * A unit's word list as its presenter sees it.
 */
package com.alteria.amusewords.module.textbook.ui.base;

import android.content.Context;

import com.alteria.amusewords.module.textbook.po.SimpleWordPO;

import java.util.List;

public interface IWordListView {
    void setViewTitle(String title);

    void showWordData(List<SimpleWordPO> data);

    void showNotNet();

    void showNotData();

    void showMessage(CharSequence msg);

    Context getContextFromView();
}
