package com.alteria.amusewords.module.user.presenter;

import android.content.Context;

import com.alteria.amusewords.module.user.bean.CurrentLevelInfo;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.contract.UserCenterContract;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.module.user.to.UpdateUserInfoParam;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;

/**
 * Shows the locally stored user and pushes edits to the server, saving them locally once it
 * accepts them.
 */
public class UserCenterPresenter implements UserCenterContract.P {

    private Context mContext;
    private UserCenterContract.V mView;
    private UserModel mUserModel;
    private User mUser;

    public UserCenterPresenter(UserCenterContract.V mView) {
        this.mContext = mView.getContextFromView();
        this.mView = mView;
        mUserModel = new UserModel(mContext);
        // The user is read once here; start() dereferences it, so a user must already be stored.
        mUser = mUserModel.getUserFromLocal();
    }

    @Override
    public void start() {
        mView.showUserData(mUser);
        mUserModel.getCurrentLevelInfo(mUser.getExperience(), new OnResponseListener<CurrentLevelInfo>() {
            @Override
            public void onResponse(CurrentLevelInfo currentLevelInfo) {
                // A failed or empty level lookup leaves the level area untouched.
                if (currentLevelInfo != null)
                    mView.showLevelData(mUser.getExperience(), currentLevelInfo);
            }

            @Override
            public void onError(ResponseError responseError) {

            }
        });
    }

    @Override
    public User getUser() {
        return mUser;
    }

    @Override
    public void saveUser(final User user) {
        mUser = user;
        // The local copy is written only once the server accepts the change; a refusal or failure
        // is shown to the user.
        mUserModel.updateUserInfo(new UpdateUserInfoParam(mUser), new OnResponseListener() {
            @Override
            public void onResponse(Object object) {
                // saveUserToLocal also sets the login flag.
                mUserModel.saveUserToLocal(user);
            }

            @Override
            public void onError(ResponseError responseError) {
                mView.showMessage(responseError.getMessage());
            }
        });
    }

    @Override
    public void saveUserPhone(final User user) {
        mUser = user;
        // Only id and phone are sent; once the server accepts them, the whole user is saved
        // locally.
        mUserModel.updateUserPhone(user.getId(), user.getPhone(), new OnResponseListener() {
            @Override
            public void onResponse(Object object) {
                mUserModel.saveUserToLocal(user);
            }

            @Override
            public void onError(ResponseError responseError) {
                mView.showMessage(responseError.getMessage());
            }
        });
    }

    @Override
    public void saveUserEmail(final User user) {
        mUser = user;
        // Only id and email are sent; once the server accepts them, the whole user is saved
        // locally.
        mUserModel.updateUserEmail(user.getId(), user.getEmail(), new OnResponseListener() {
            @Override
            public void onResponse(Object object) {
                mUserModel.saveUserToLocal(user);
            }

            @Override
            public void onError(ResponseError responseError) {
                mView.showMessage(responseError.getMessage());
            }
        });
    }
}
