/*
 * The device's brand and model, sent with a login.
 */
package com.alteria.amusewords.utils;

import android.content.Context;
import android.os.Build;

/**
 * getInstance makes one shared instance on the first call, synchronized so concurrent first calls
 * still share it; brand and model come straight from the Build constants.
 */
public class DeviceUtil {
    private static DeviceUtil sInstance;

    public static synchronized DeviceUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DeviceUtil();
        }
        return sInstance;
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getModel() {
        return Build.MODEL;
    }
}
