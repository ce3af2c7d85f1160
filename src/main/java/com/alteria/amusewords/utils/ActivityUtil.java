/*
 * Fragment helpers for activities.
 */
package com.alteria.amusewords.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class ActivityUtil {

    /**
     * Puts the fragment into the container in place of the one shown there. The state loss is
     * allowed: a study session moves to its next word on a timer, which may fire while another
     * screen is on top.
     */
    public static void replaceFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        fragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .commitAllowingStateLoss();
    }
}
