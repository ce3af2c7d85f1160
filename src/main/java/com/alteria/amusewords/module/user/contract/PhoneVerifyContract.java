/*
 * Verifying a phone number with an SMS code: the view that holds the number and code, and its
 * presenter.
 */
package com.alteria.amusewords.module.user.contract;

import android.content.Context;

import com.alteria.amusewords.module.user.presenter.PhoneVerifyPresenter;

public interface PhoneVerifyContract {

    interface Presenter {
        void start();

        void sendSMS();

        void verify();

        void setPhoneVerifySuccessListener(PhoneVerifyPresenter.PhoneVerifySuccessListener listener);

        void release();
    }

    interface View {
        Context getContextFromView();

        void showMessage(CharSequence message);

        void setSendSMSEnable(boolean enable);

        String getPhone();

        String getAuthCode();

        void setPhoneVerifyPresenter(Presenter presenter);
    }
}
