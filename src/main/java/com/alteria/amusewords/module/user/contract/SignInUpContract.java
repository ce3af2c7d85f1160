/*
 * The views and presenters of the sign-in and sign-up screen.
 */
package com.alteria.amusewords.module.user.contract;

import android.content.Context;

import com.alteria.amusewords.module.user.enumerate.RegisterType;
import com.alteria.amusewords.module.user.vo.LoginAccount;
import com.alteria.amusewords.module.user.vo.RegisterAccount;

/**
 * Three views share one screen: the host ISignInUpView and two form views, and each form view
 * receives its own presenter through setPresenter.
 */
public interface SignInUpContract {

    interface ISignInUpView {
        Context getContextFromView();

        void showMessage(CharSequence message);

        void openMainView();
    }

    interface ISignInView {
        Context getContextFromView();

        void showMessage(CharSequence message);

        void setPresenter(ISignInPresenter presenter);

        LoginAccount getLoginAccount();

        /**
         * With getLoginAccount and setLoginAccount the sign-in form can be both read and filled in
         * with a LoginAccount.
         */
        void setLoginAccount(LoginAccount account);
    }

    interface ISignUpView {
        Context getContextFromView();

        void showMessage(CharSequence message);

        void setPresenter(ISignUpPresenter presenter);

        RegisterAccount getRegisterAccount();

        void showAccountError(String error);

        void showPasswordError(String error);

        void showPasswordAgainError(String error);
    }

    /**
     * Declares no methods.
     */
    interface ISignInUpPresenter {
    }

    interface ISignInPresenter {
        void trySignIn();
    }

    interface ISignUpPresenter {
        void trySignUp();

        /**
         * Each check returns a boolean, and the view has a matching error method for each of the
         * three: account, password and repeated password.
         */
        boolean checkAccount(RegisterType registerType, String account);

        boolean checkPassword(String password);

        /**
         * Both entries are passed in, so the match is decided from the two strings rather than
         * from stored state.
         */
        boolean checkPasswordAgain(String password, String passwordAgain);

        void start();
    }
}
