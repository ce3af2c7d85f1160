/*
 * The list of the user's study books.
 */
package com.alteria.amusewords.module.study.contract;

import android.content.Context;

import com.alteria.amusewords.module.study.po.StudyBookPO;

import java.util.List;

public interface StudyPlanListContract {

    /**
     * Presenter has only start and loadAllStudyBook; the View receives the user's study books as
     * StudyBookPO objects through showAllStudyBook.
     */
    interface Presenter {
        void start();

        void loadAllStudyBook();
    }

    interface View {
        Context getContextFromView();

        void showMessage(CharSequence message);

        void showNotData();

        void showNotNet();

        void showAllStudyBook(List<StudyBookPO> list);
    }
}
