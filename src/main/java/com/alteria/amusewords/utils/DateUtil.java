/*
 * Date helpers: moving a date by days, writing it in a DateStyle, the whole days between a date
 * and today, and the time of day of a date.
 */
package com.alteria.amusewords.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static Date addDay(Date date, int dayAmount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, dayAmount);
        return calendar.getTime();
    }

    public static String DateToString(Date date, DateStyle dateStyle) {
        if (date == null || dateStyle == null) {
            return null;
        }
        return new SimpleDateFormat(dateStyle.getValue(), Locale.getDefault()).format(date);
    }

    /**
     * Calendar days from the date to today: 0 for today, 1 for yesterday, negative for a later
     * day.
     */
    public static int getIntervalTodayDays(Date date) {
        long day = 24 * 60 * 60 * 1000L;
        long then = startOfDay(date).getTimeInMillis();
        long today = startOfDay(new Date()).getTimeInMillis();
        return (int) Math.round((today - then) / (double) day);
    }

    /**
     * The time of day, as HH:mm.
     */
    public static String getTime(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
