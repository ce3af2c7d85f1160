/*
 * Debug logging under one tag.
 */
package com.alteria.amusewords.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "AmuseWords";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
