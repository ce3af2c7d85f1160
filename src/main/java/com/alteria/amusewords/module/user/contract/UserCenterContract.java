/*
 * The profile screen: the view that shows the user and the level, and the presenter that holds
 * the user and saves its changes.
 */
package com.alteria.amusewords.module.user.contract;

import android.content.Context;

import com.alteria.amusewords.module.user.bean.CurrentLevelInfo;
import com.alteria.amusewords.module.user.bean.User;

public interface UserCenterContract {

    interface V {
        void showMessage(CharSequence text);

        void showNotData();

        void showNotNet();

        void showUserData(User user);

        void showLevelData(int experience, CurrentLevelInfo info);

        Context getContextFromView();
    }

    interface P {
        void start();

        User getUser();

        void saveUser(User user);

        void saveUserPhone(User user);

        void saveUserEmail(User user);
    }
}
