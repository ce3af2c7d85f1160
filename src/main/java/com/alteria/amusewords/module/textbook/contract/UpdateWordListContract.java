/*
 * Managing the words of a private book's unit (UpdateWordListActivity and UpdateWordListPresenter).
 */
package com.alteria.amusewords.module.textbook.contract;

import android.content.Context;

import com.alteria.amusewords.module.textbook.po.BookUnitPO;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;

import java.util.List;

/**
 * The View has two list entry points: showWords for a full list and addNewWords for a further
 * batch of SimpleWordPO.
 */
public interface UpdateWordListContract {

    interface View {
        void showMessage(CharSequence message);

        void showNotNet();

        void showNotData();

        void showWords(List<SimpleWordPO> data);

        void addNewWords(List<SimpleWordPO> data);

        /**
         * Reports a removal by list position, the same int index that Presenter.delete takes.
         */
        void deleteSuccess(int position);

        Context getContextFromView();
    }

    interface Presenter {
        void start();

        /**
         * The view reads the paging state through isLoadFirstPage, isLoadAllWordComplete and
         * getLastLoadCount, so the presenter keeps that state between loadWords calls.
         */
        boolean isLoadFirstPage();

        void loadWords();

        void reloadCurrentPageWords();

        boolean isLoadAllWordComplete();

        BookUnitPO getCurrentUnit();

        int getLastLoadCount();

        void delete(int position);
    }
}
