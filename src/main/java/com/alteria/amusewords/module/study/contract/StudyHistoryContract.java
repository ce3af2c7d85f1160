/*
 * The study history: the days that have study, and the sessions of one day.
 */
package com.alteria.amusewords.module.study.contract;

import android.content.Context;

import com.alteria.amusewords.module.study.bean.StudyHistoryItem;

import java.util.List;

public interface StudyHistoryContract {

    interface P {
        void start();

        void loadAllDays();

        void loadStudyHistory(String date);
    }

    interface V {
        Context getContextFromView();

        void showAllDays(List<String> days);

        void showStudyHistoryList(List<StudyHistoryItem> items);
    }
}
