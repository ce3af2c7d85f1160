/*
 * Keeps the signed-in user in shared preferences as a JSON string under one key, with a separate
 * boolean login flag under another, and hands every server call to a UserAPI built from the same
 * context. saveUserToLocal writes the record and then sets the flag, while signOut clears only the
 * flag, so getUserFromLocal still returns the last saved user after a sign-out. refreshUserInfo
 * reads the saved user's id, fetches that user's info from the server and writes the updated
 * record back under the same key.
 */
package com.alteria.amusewords.module.user.model;

import android.content.Context;
import android.text.TextUtils;

import com.alteria.amusewords.module.user.bean.CurrentLevelInfo;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.bean.UserInfo;
import com.alteria.amusewords.module.user.to.LoginParam;
import com.alteria.amusewords.module.user.to.SaveAwardParam;
import com.alteria.amusewords.module.user.to.UpdateUserInfoParam;
import com.alteria.amusewords.module.user.vo.LoginAccount;
import com.alteria.amusewords.module.user.vo.RegisterAccount;
import com.alteria.amusewords.network.api.UserAPI;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.dto.response.error.SimpleError;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.GsonUtil;
import com.alteria.amusewords.utils.SharedPreferencesUtil;

/**
 * 用户Model
 */

public class UserModel implements IUserModel {
    private Context mContext;
    private UserAPI mUserAPI;

    /**
     * Both keys share one preferences store: the user record is kept as a Gson string and the
     * login state as a separate boolean, so each can change without the other.
     */
    private static final String USER_KEY = "user";
    private static final String USER_IS_LOGIN = "userIsLogin";

    public UserModel(Context context) {
        this.mContext = context;
        mUserAPI = new UserAPI(mContext);
    }

    @Override
    public void saveUserToLocal(User user) {
        // Writing the record also sets the login flag, so every caller that saves a user marks the
        // app as signed in.
        String userJson = GsonUtil.instance().toJson(user);
        SharedPreferencesUtil.put(mContext, USER_KEY, userJson);
        signIn();
    }

    @Override
    public User getUserFromLocal() {
        // A missing key comes back as the empty default, which the check below turns into null
        // instead of handing Gson an empty string.
        String userJson = (String) SharedPreferencesUtil.get(mContext, USER_KEY, "");
        if (TextUtils.isEmpty(userJson))
            return null;

        return GsonUtil.instance().fromJson(userJson, User.class);
    }

    @Override
    public void signIn() {
        SharedPreferencesUtil.put(mContext, USER_IS_LOGIN, true);
    }

    @Override
    public void signOut() {
        SharedPreferencesUtil.put(mContext, USER_IS_LOGIN, false);
    }

    @Override
    public boolean isSignIn() {
        // Before any sign-in or sign-out has been written, the default makes this false.
        return (boolean) SharedPreferencesUtil.get(mContext, USER_IS_LOGIN, false);
    }

    /**
     * The network methods below pass their arguments and listener straight to UserAPI, and their
     * results arrive only through the listener.
     */
    @Override
    public void login(LoginAccount loginAccount, LoginParam loginParam, OnResponseListener<User> listener) {
        mUserAPI.login(loginAccount, loginParam, listener);
    }

    @Override
    public void register(RegisterAccount registerAccount, OnResponseListener<User> listener) {
        mUserAPI.register(registerAccount, listener);
    }

    @Override
    public void getUserInfoByUserId(int userId, OnResponseListener<UserInfo> listener) {
        mUserAPI.getUserInfoByUserId(userId, listener);
    }

    @Override
    public void refreshUserInfo(final OnResponseListener listener) {
        // The id is taken from the locally saved user, so a user must have been saved before a
        // refresh.
        final User user = getUserFromLocal();
        getUserInfoByUserId(user.getId(), new OnResponseListener<UserInfo>() {
            @Override
            public void onResponse(UserInfo userInfo) {
                user.setUserInfo(userInfo);
                // Only the record is written, not the login flag, so a refresh that ends after a
                // sign-out does not sign the user in again.
                SharedPreferencesUtil.put(mContext, USER_KEY, GsonUtil.instance().toJson(user));
                // On success the listener gets null rather than the fetched UserInfo; callers read
                // the refreshed data from local storage.
                if (listener != null) {
                    listener.onResponse(null);
                }
            }

            @Override
            public void onError(ResponseError responseError) {
                if (listener != null) {
                    // The server's own error is not passed on; the listener always gets this fixed
                    // message instead.
                    listener.onError(new SimpleError("刷新失败"));
                }
            }
        });

    }

    @Override
    public void updateUserInfo(UpdateUserInfoParam updateUserInfoParam, OnResponseListener listener) {
        mUserAPI.updateUserInfo(updateUserInfoParam, listener);
    }

    @Override
    public void updateUserPhone(int userId, String phone, OnResponseListener listener) {
        mUserAPI.updateUserPhone(userId, phone, listener);
    }

    @Override
    public void updateUserEmail(int userId, String email, OnResponseListener listener) {
        mUserAPI.updateUserEmail(userId, email, listener);
    }

    @Override
    public void saveAwards(SaveAwardParam saveAwardParam, OnResponseListener listener) {
        mUserAPI.saveAwards(saveAwardParam, listener);
    }

    @Override
    public void getCurrentLevelInfo(int experience, OnResponseListener<CurrentLevelInfo> listener) {
        mUserAPI.getCurrentLevelInfo(experience, listener);
    }
}
