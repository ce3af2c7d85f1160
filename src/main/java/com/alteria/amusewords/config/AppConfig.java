/*
 * App-wide settings: how many rows a paged list asks the server for at a time.
 */
package com.alteria.amusewords.config;

public class AppConfig {

    private static final int LOAD_DATA_PAGE_COUNT = 10;

    public static int getLoadDataPageCount() {
        return LOAD_DATA_PAGE_COUNT;
    }
}
