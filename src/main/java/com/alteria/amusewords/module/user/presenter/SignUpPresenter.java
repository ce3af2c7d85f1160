/*
 * Checks registration input and registers through UserModel, with a phone-verification step for
 * one account type. Each check method clears its flag and then sets it only when the input passes,
 * and trySignUp refuses unless all three flags are set. For type 1102, trySignUp only asks the
 * inner PhoneVerifyPresenter to check the code, and the success listener installed in start then
 * calls register with the view's current account; other types call register directly. The class
 * also serves as a PhoneVerifyContract.Presenter by forwarding those calls to the inner presenter,
 * so start must run before a phone sign-up.
 */
package com.alteria.amusewords.module.user.presenter;

import android.content.Context;

import com.tendcloud.tenddata.TCAgent;
import com.tendcloud.tenddata.TDAccount;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.contract.PhoneVerifyContract;
import com.alteria.amusewords.module.user.contract.SignInUpContract;
import com.alteria.amusewords.module.user.enumerate.RegisterType;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.module.user.vo.RegisterAccount;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.RegexUtils;

public class SignUpPresenter implements SignInUpContract.ISignUpPresenter, PhoneVerifyContract.Presenter {
    private Context mContext;
    private SignInUpContract.ISignUpView mView;
    SignInUpContract.ISignInUpView mMainView;
    private UserModel mUserModel;
    /**
     * Each flag is false until its check method passes and is cleared again by the next failing
     * call.
     */
    private boolean mAccountIsCorrect;
    private boolean mPasswordIsCorrect;
    private boolean mPasswordAgainIsCorrect;
    private PhoneVerifyContract.Presenter mPhoneVerifyPresenter;

    public SignUpPresenter(SignInUpContract.ISignInUpView mainView, SignInUpContract.ISignUpView view, PhoneVerifyContract.View phoneVerifyView) {
        mMainView = mainView;
        mContext = mainView.getContextFromView();
        this.mView = view;
        mUserModel = new UserModel(mContext);
        // The inner presenter is handed to the phone view, so the view and this class drive the
        // same instance.
        mPhoneVerifyPresenter = new PhoneVerifyPresenter(phoneVerifyView);
        phoneVerifyView.setPhoneVerifyPresenter(mPhoneVerifyPresenter);
    }

    @Override
    public void trySignUp() {
        RegisterAccount registerAccount = mView.getRegisterAccount();
        // The flags come from the last checkAccount/checkPassword/checkPasswordAgain calls, so
        // the view must run those checks before this.
        if (!mAccountIsCorrect || !mPasswordIsCorrect || !mPasswordAgainIsCorrect) {
            mView.showMessage("请输入正确的账号信息");
            return;
        }
        // A type 1102 registration waits for the SMS code; register is reached later through the
        // success listener set in start.
        if (registerAccount.getType() == 1102) {
            //手机验证
            mPhoneVerifyPresenter.verify();
        } else {
            register(registerAccount);
        }
    }

    private void register(RegisterAccount registerAccount) {
        // Checked again because register is also reached from the verification callback, and the
        // flags may have changed since trySignUp.
        if (!mAccountIsCorrect || !mPasswordIsCorrect || !mPasswordAgainIsCorrect) {
            mView.showMessage("请输入正确的账号信息");
            return;
        }

        mUserModel.register(registerAccount, new OnResponseListener<User>() {
            @Override
            public void onResponse(User user) {
                mView.showMessage("注册成功");

                // Saving sets the login flag, so a new account is signed in at once; analytics
                // records both registration and login only when a user came back.
                mUserModel.saveUserToLocal(user);
                mMainView.openMainView();
                if (user != null) {
                    TCAgent.onRegister(String.valueOf(user.getId()), TDAccount.AccountType.REGISTERED, user.getLoginName());
                    TCAgent.onLogin(String.valueOf(user.getId()), TDAccount.AccountType.REGISTERED, user.getLoginName());
                }
            }

            @Override
            public void onError(ResponseError responseError) {
                mView.showMessage(responseError.getMessage());
            }
        });
    }

    @Override
    public boolean checkAccount(RegisterType registerType, String account) {
        // The flag is cleared first so any failing return leaves it false; a type outside the
        // three branches passes with no format check. For a user name, "abc12" fails at length 5,
        // while 6 to 19 characters that match the pattern pass.
        mAccountIsCorrect = false;
        if (registerType == RegisterType.UserName) {
            if (account.length() < 6 || account.length() >= 20 || !RegexUtils.isUsername(account)) {
                mView.showAccountError("长度:6≤用户名＜20，只能为字母/字母数字加下划线/字母数字的组合。");
                return false;
            }
        } else if (registerType == RegisterType.Phone) {
            if (!RegexUtils.isMobileSimple(account)) {
                mView.showAccountError("请输入正确的手机号");
                return false;
            }
        } else if (registerType == RegisterType.Email) {
            if (!RegexUtils.isEmail(account)) {
                mView.showAccountError("请输入正确的邮箱号");
                return false;
            }
        }

        mAccountIsCorrect = true;
        return true;
    }

    @Override
    public boolean checkPassword(String password) {
        mPasswordIsCorrect = false;
        // The character rule is checked before length, so "ab#" gets the character message, while
        // "abc12" passes the pattern and fails at length 5; 19 characters is the longest accepted.
        if (!password.matches("^[A-Za-z0-9]+$")) {
            mView.showPasswordError("密码中只能为字母或数字及字母数字的组合");
            return false;
        }
        if (password.length() < 6 || password.length() >= 20) {
            mView.showPasswordError("密码长度需要大于等于6位数，小于20位数");
            return false;
        }

        mPasswordIsCorrect = true;
        return true;
    }

    @Override
    public boolean checkPasswordAgain(String password, String passwordAgain) {
        mPasswordAgainIsCorrect = false;
        // The comparison is exact and case-sensitive, so "Abc123" and "abc123" do not match.
        if (!password.equals(passwordAgain)) {
            mView.showPasswordAgainError("两次密码输入不一致");
            return false;
        }

        mPasswordAgainIsCorrect = true;
        return true;
    }

    @Override
    public void sendSMS() {
        mPhoneVerifyPresenter.sendSMS();
    }

    @Override
    public void verify() {
        mPhoneVerifyPresenter.verify();
    }

    @Override
    public void setPhoneVerifySuccessListener(PhoneVerifyPresenter.PhoneVerifySuccessListener phoneVerifySuccessListener) {
        mPhoneVerifyPresenter.setPhoneVerifySuccessListener(phoneVerifySuccessListener);
    }

    @Override
    public void release() {
        mPhoneVerifyPresenter.release();
    }

    @Override
    public void start() {
        // The inner presenter is started first, because the listener below is stored on it.
        mPhoneVerifyPresenter.start();
        // A successful code check runs register with the account as the view holds it at that
        // moment; this call replaces any listener set earlier.
        setPhoneVerifySuccessListener(new PhoneVerifyPresenter.PhoneVerifySuccessListener() {
            @Override
            public void onVerifySuccessResult() {
                register(mView.getRegisterAccount());
            }
        });
    }
}
