/*
 * Checks the sign-in form and logs in through UserModel. On success it saves the returned user
 * locally, which also sets the login flag, opens the main view and, when a user came back, records
 * the login with TCAgent. A server error is shown as its message.
 */
package com.alteria.amusewords.module.user.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.tendcloud.tenddata.TCAgent;
import com.tendcloud.tenddata.TDAccount;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.contract.SignInUpContract;
import com.alteria.amusewords.module.user.model.IUserModel;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.module.user.to.LoginParam;
import com.alteria.amusewords.module.user.vo.LoginAccount;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.DeviceUtil;

public class SignInPresenter implements SignInUpContract.ISignInPresenter {
    private Context mContext;
    private SignInUpContract.ISignInUpView mMainView;
    private SignInUpContract.ISignInView mView;
    private IUserModel mModel;

    public SignInPresenter(SignInUpContract.ISignInUpView view, SignInUpContract.ISignInView signInView) {
        this.mMainView = view;
        this.mContext = view.getContextFromView();
        this.mView = signInView;
        mModel = new UserModel(mContext);
    }

    @Override
    public void trySignIn() {
        LoginAccount loginAccount = mView.getLoginAccount();
        // The checks run in order and stop at the first failure, so only one message is shown: a
        // null account first, then an empty name, then an empty password.
        if (loginAccount == null) {
            mView.showMessage("账号或密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(loginAccount.getLoginName())) {
            mView.showMessage("账号不能为空");
            return;
        }
        if (TextUtils.isEmpty(loginAccount.getPassword())) {
            mView.showMessage("密码不能为空");
            return;
        }

        LoginParam loginParam = new LoginParam();
        // Login source and type are fixed at 1, and the device name joins brand and model with a
        // space, e.g. brand "Acme" and model "X1" give "Acme X1".
        loginParam.setLoginSrc(1);
        loginParam.setLoginType(1);
        DeviceUtil deviceUtil = DeviceUtil.getInstance(mContext);
        loginParam.setDeviceName(deviceUtil.getBrand() + " " + deviceUtil.getModel());
        mModel.login(loginAccount, loginParam, new OnResponseListener<User>() {
            @Override
            public void onResponse(User user) {
                // The user is saved, which sets the login flag, before the main view opens;
                // analytics is told of the login only when the server returned a user.
                mModel.saveUserToLocal(user);
                mMainView.openMainView();
                if (user != null) {
                    TCAgent.onLogin(String.valueOf(user.getId()), TDAccount.AccountType.REGISTERED, user.getLoginName());
                }
            }

            @Override
            public void onError(ResponseError responseError) {
                mView.showMessage(responseError.getMessage());
            }
        });
    }
}
