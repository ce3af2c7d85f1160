/*
 * Stand-in for the TalkingData analytics agent, which no registry serves. It keeps the pages
 * and accounts reported to it in the log and sends nothing anywhere.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {
    private static final String TAG = "TCAgent";

    public static void onPageStart(Context context, String pageName) {
        Log.d(TAG, "page start " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.d(TAG, "page end " + pageName);
    }

    public static void onLogin(String accountId, TDAccount.AccountType type, String name) {
        Log.d(TAG, "login " + accountId + " " + type + " " + name);
    }

    public static void onRegister(String accountId, TDAccount.AccountType type, String name) {
        Log.d(TAG, "register " + accountId + " " + type + " " + name);
    }
}
