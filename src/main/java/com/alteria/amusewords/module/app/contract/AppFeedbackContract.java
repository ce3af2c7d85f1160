/*
 * The feedback screen: the view that holds the type, the text and the contact, and the presenter
 * that sends them.
 */
package com.alteria.amusewords.module.app.contract;

import android.content.Context;

public interface AppFeedbackContract {

    interface View {
        void showMessage(CharSequence message);

        void showNotNet();

        void showNotData();

        String getFeedbackContent();

        String getContacts();

        int getFeedbackType();

        void closeView();

        Context getContextFromView();
    }

    interface Presenter {
        void start();

        void commitFeedback();
    }
}
