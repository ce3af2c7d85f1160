/*
 * A study book's words with their study state, one tab per WordStudyType: the presenter pages
 * them in, the activity hands each page to its tab's fragment.
 */
package com.alteria.amusewords.module.study.contract;

import android.content.Context;

import com.alteria.amusewords.module.study.enumerate.WordStudyType;
import com.alteria.amusewords.module.study.po.SimpleWordWithStudyInfo;

import java.util.List;

public interface WordStudyInfoListContract {

    interface ActivityPresenter {
        void start();

        int getAllWordCount();

        int getCompleteWordCount();

        int getStudyWordCount();

        int getNotStudyWordCount();

        int getStarWordCount();

        int getIgnoreWordCount();

        void loadWords(WordStudyType wordsType);
    }

    interface ActivityView {
        Context getContextFromView();

        void showMessage(CharSequence message);

        void showNotData();

        void showNotNet();

        void loadComplete();

        void showWords(WordStudyType type, List<SimpleWordWithStudyInfo> words, boolean isEmpty);
    }

    interface FragmentView {
        Context getContextFromView();

        void showMessage(CharSequence message);

        void setPresenter(ActivityPresenter presenter);

        void setType(WordStudyType type);

        void showWords(List<SimpleWordWithStudyInfo> words, boolean isEmpty);
    }
}
