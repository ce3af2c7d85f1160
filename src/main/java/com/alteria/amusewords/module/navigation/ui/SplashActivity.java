/*
 * Picks the screen to show at launch: if UserModel reports a stored sign-in it opens the
 * navigation screen, and otherwise it opens the sign-in/sign-up screen.
 */
package com.alteria.amusewords.module.navigation.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alteria.amusewords.module.base.BaseActivity;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.module.user.ui.SignInUpActivity;

/**
 * 软件启动时的初始界面，根据本地是否保存登录信息的标识进行跳转
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserModel userModel = new UserModel(this);
        if (userModel.isSignIn()) {
            NavigationActivity.openActivity(this);
        } else {
            SignInUpActivity.openActivity(this);
        }
        // Finishing here keeps this screen off the back stack, so pressing Back on the next screen
        // does not return to it.
        finish();
    }
}
