/*
 * Stand-in for the chart library's helpers, which no registry serves: the SDK level it runs on.
 */
package com.github.mikephil.charting.utils;

import android.os.Build;

public class Utils {

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
