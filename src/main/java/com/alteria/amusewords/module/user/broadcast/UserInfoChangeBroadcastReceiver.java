/*
 * Carries a user-info-changed signal between components. send builds an intent with ACTION and a
 * type extra and broadcasts it. onReceive accepts only that action with the TYPE_USER_INFO_CHANGE
 * type, and then asks a new UserModel to refresh the user info.
 */
package com.alteria.amusewords.module.user.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alteria.amusewords.module.user.model.UserModel;

/**
 * UserInfoChangeBroadcastReceiver
 *
 */
public class UserInfoChangeBroadcastReceiver extends BroadcastReceiver {

    /**
     * send and onReceive both use this action string, so changing it changes both sides together.
     */
    public final static String ACTION = "com.alteria.amusewords.module.study.broadcast.UserInfoChangeBroadcastReceiver";
    private final static String TYPE_KEY = "type";

    /**
     * Type
     */
    public final static String TYPE_USER_INFO_CHANGE = "TYPE_USER_INFO_CHANGE";

    /**
     * 发送广播
     * @param context
     * @param type
     */
    public static void send(Context context, String type) {
        Intent intent = new Intent();
        intent.setAction(ACTION);
        intent.putExtra(TYPE_KEY, type);
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents with any other action are ignored, and so are types other than
        // TYPE_USER_INFO_CHANGE. A missing type is also ignored, because equals is called on the
        // constant.
        if(ACTION.equals(intent.getAction())) {
            String type = intent.getStringExtra(TYPE_KEY);
            if(TYPE_USER_INFO_CHANGE.equals(type)) {
                // 用户信息更改
                UserModel model = new UserModel(context);
                model.refreshUserInfo(null);
            }
        }
    }
}
