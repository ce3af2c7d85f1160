/*
 * Adding a dictionary word to a private book's unit (UpdateWordActivity and UpdateWordPresenter).
 */
package com.alteria.amusewords.module.textbook.contract;

import android.content.Context;

import com.alteria.amusewords.module.textbook.po.BookWordAnswerPO;

import java.util.List;

/**
 * Both nested interfaces pass the same meaning type: the View gets BookWordAnswerPO items from
 * showSearchDictResult and hands them back through getWordAnswers.
 */
public interface UpdateWordContract {

    interface View {
        void showMessage(CharSequence message);

        void showNotNet();

        void showNotData();

        String getWordQuestion();

        void showSearchDictResult(List<BookWordAnswerPO> data);

        List<BookWordAnswerPO> getWordAnswers();

        /**
         * Only a boolean comes back here, so any detail about a failure has to go through
         * showMessage.
         */
        void showSaveResult(boolean success);

        Context getContextFromView();
    }

    interface Presenter {
        void start();

        void searchDict();

        void saveWord();
    }
}
