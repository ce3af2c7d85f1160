/*
 * Saves the app theme as an enum ordinal in shared preferences and maps it to a style resource.
 */
package com.alteria.amusewords.manager;

import android.content.Context;

import com.alteria.amusewords.R;
import com.alteria.amusewords.utils.SharedPreferencesUtil;

/**
 * 主题管理器
 */
public class AppThemeManager {

    public static int getAppTheme(Context context) {
        switch (getAppThemeEnum(context)) {
            case Blue:
                return R.style.AppTheme_Blue;
            case Default:
                return R.style.AppTheme;
            default:
                // Only reached if an AppThemeType constant gets no case above.
                return 0;
        }
    }

    public static AppThemeType getAppThemeEnum(Context context) {
        // The default 0 gives Default and 1 gives Blue, so reordering the enum changes saved
        // choices.
        int themeOrdinal = (int) SharedPreferencesUtil.get(context, "AppTheme", 0);
        return AppThemeType.values()[themeOrdinal];
    }

    public static void setAppTheme(Context context, AppThemeType newTheme) {
        SharedPreferencesUtil.put(context, "AppTheme", newTheme.ordinal());
    }

    public enum AppThemeType {
        Default, Blue
    }

}
