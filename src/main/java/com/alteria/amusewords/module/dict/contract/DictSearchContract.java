/*
 * The view and presenter of the dictionary search screen.
 */
package com.alteria.amusewords.module.dict.contract;

import android.content.Context;

import com.alteria.amusewords.module.dict.bean.DictSearchResult;

import java.util.List;

public interface DictSearchContract {

    interface View {
        Context getContextFromView();

        void showMessage(CharSequence message);

        void showData(List<DictSearchResult> data);

        void showNotData();

        void showNotNet();

        String getSearchKey();
    }

    interface Presenter {
        void start();

        void search();

        void loadData();
    }
}
