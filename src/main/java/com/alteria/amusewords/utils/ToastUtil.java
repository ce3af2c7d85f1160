/*
 * Shows a short toast.
 */
package com.alteria.amusewords.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

public class ToastUtil {
    /**
     * Uses Toast.LENGTH_SHORT; the given context supplies the toast's window and theme.
     */
    public static void showToast(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same as the text version, but the toast loads its message from a string resource id.
     */
    public static void showToast(Context context, @StringRes int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
