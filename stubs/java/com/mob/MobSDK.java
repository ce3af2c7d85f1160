/*
 * Stand-in for the Mob SDK's entry point, which no registry serves. The SMS stand-in (cn.smssdk)
 * needs no keys, so init only keeps the context.
 */
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context sContext;

    public static void init(Context context, String appKey, String appSecret) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
