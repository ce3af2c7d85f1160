/*
 * One study book's plan, and switching to it.
 */
package com.alteria.amusewords.module.study.contract;

import android.content.Context;

import com.alteria.amusewords.module.study.po.StudyBookPO;

/**
 * P and V pair a study book's plan screen with its presenter; the view gets the plan's study book
 * as a StudyBookPO through showData.
 */
public interface StudyPlanDetailContract {

    interface P {
        void start();

        /**
         * switchPlan takes no argument, so the presenter must already hold the plan it switches
         * to; the view gets a boolean back through switchPlanResult.
         */
        void switchPlan();
    }

    interface V {
        Context getContextFromView();

        void showMessage(CharSequence message);

        void showNotData();

        void showNotNet();

        void showData(StudyBookPO studyBookPO);

        void switchPlanResult(boolean result);
    }
}
