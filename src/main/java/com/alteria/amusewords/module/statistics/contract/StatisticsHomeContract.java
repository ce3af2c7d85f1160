/*
 * The statistics tab: the view that shows the last days of study in three charts, and its
 * presenter.
 */
package com.alteria.amusewords.module.statistics.contract;

import android.content.Context;

import com.alteria.amusewords.module.statistics.bean.StudyLogOnDay;

import java.util.List;

public interface StatisticsHomeContract {

    interface Presenter {
        void start();

        void loadData();
    }

    interface View {
        Context getContextFromView();

        void showMessage(CharSequence msg);

        void setPresenter(Presenter presenter);

        void showStudyWordCountData(List<StudyLogOnDay> studyLogOnDays);

        void showStudyWordTimeData(List<StudyLogOnDay> studyLogOnDays);

        void showStudyCountData(List<StudyLogOnDay> studyLogOnDays);
    }
}
