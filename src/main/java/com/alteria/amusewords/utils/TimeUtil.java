/*
 * Writes a duration in milliseconds as hours, minutes and seconds.
 */
package com.alteria.amusewords.utils;

import java.util.Locale;

public class TimeUtil {

    /**
     * 3723000 ms gives 01:02:03.
     */
    public static String getHourAndMinAndSecond(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
