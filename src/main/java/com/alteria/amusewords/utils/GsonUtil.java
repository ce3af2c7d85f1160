/*
 * The app's one Gson instance.
 */
package com.alteria.amusewords.utils;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static Gson instance() {
        return GSON;
    }
}
