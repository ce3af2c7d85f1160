/*
 * Holds the context, the combined sign-in/sign-up view and a UserModel built from that context,
 * and declares no methods beyond its constructor.
 */
package com.alteria.amusewords.module.user.presenter;

import android.content.Context;

import com.alteria.amusewords.module.user.contract.SignInUpContract;
import com.alteria.amusewords.module.user.model.IUserModel;
import com.alteria.amusewords.module.user.model.UserModel;

public class SignInUpPresenter implements SignInUpContract.ISignInUpPresenter {
    private Context mContext;
    private SignInUpContract.ISignInUpView mView;
    private IUserModel mModel;

    public SignInUpPresenter(Context mContext, SignInUpContract.ISignInUpView mView) {
        this.mContext = mContext;
        this.mView = mView;
        mModel = new UserModel(this.mContext);
    }
}
