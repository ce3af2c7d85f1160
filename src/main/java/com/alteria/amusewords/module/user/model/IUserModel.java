/*
 * The user model: the stored user and sign-in flag, and the user requests to the server.
 */
package com.alteria.amusewords.module.user.model;

import com.alteria.amusewords.module.user.bean.CurrentLevelInfo;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.bean.UserInfo;
import com.alteria.amusewords.module.user.to.LoginParam;
import com.alteria.amusewords.module.user.to.SaveAwardParam;
import com.alteria.amusewords.module.user.to.UpdateUserInfoParam;
import com.alteria.amusewords.module.user.vo.LoginAccount;
import com.alteria.amusewords.module.user.vo.RegisterAccount;
import com.alteria.amusewords.network.listener.OnResponseListener;

/**
 * Local calls (saveUserToLocal, getUserFromLocal, signIn, signOut, isSignIn) return directly,
 * while each server call returns void and reports through an OnResponseListener.
 */
public interface IUserModel {
    void saveUserToLocal(User user);

    User getUserFromLocal();

    void signIn();

    void signOut();

    boolean isSignIn();

    /**
     * Takes both a LoginAccount and a LoginParam, and its listener is typed to deliver a User.
     */
    void login(LoginAccount loginAccount, LoginParam loginParam, OnResponseListener<User> listener);

    void register(RegisterAccount registerAccount, OnResponseListener<User> listener);

    void getUserInfoByUserId(int userId, OnResponseListener<UserInfo> listener);

    /**
     * refreshUserInfo, updateUserInfo, updateUserPhone, updateUserEmail and saveAwards take an
     * untyped OnResponseListener, so the type of their result is not fixed here.
     */
    void refreshUserInfo(OnResponseListener listener);

    void updateUserInfo(UpdateUserInfoParam updateUserInfoParam, OnResponseListener listener);

    void updateUserPhone(int userId, String phone, OnResponseListener listener);

    void updateUserEmail(int userId, String email, OnResponseListener listener);

    void saveAwards(SaveAwardParam saveAwardParam, OnResponseListener listener);

    /**
     * Takes an experience amount, not a user id, and the CurrentLevelInfo it delivers is worked
     * out from that amount.
     */
    void getCurrentLevelInfo(int experience, OnResponseListener<CurrentLevelInfo> listener);
}
