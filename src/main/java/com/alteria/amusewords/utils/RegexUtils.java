/*
 * Checks of account formats: e-mail address, user name and mobile number.
 */
package com.alteria.amusewords.utils;

import java.util.regex.Pattern;

/**
 * Each check returns false for null and otherwise needs the whole input to match its pattern,
 * since matches() covers both ends.
 */
public class RegexUtils {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * Word characters only (letters, digits, underscore), at least one.
     */
    private static final Pattern USERNAME = Pattern.compile("^\\w+$");
    /**
     * Eleven digits starting with 1, so 13812345678 passes and 23812345678 fails.
     */
    private static final Pattern MOBILE_SIMPLE = Pattern.compile("^1\\d{10}$");

    public static boolean isEmail(CharSequence input) {
        return input != null && EMAIL.matcher(input).matches();
    }

    public static boolean isUsername(CharSequence input) {
        return input != null && USERNAME.matcher(input).matches();
    }

    public static boolean isMobileSimple(CharSequence input) {
        return input != null && MOBILE_SIMPLE.matcher(input).matches();
    }
}
