/*
 * Date formats the screens and requests write dates in.
 */
package com.alteria.amusewords.utils;

public enum DateStyle {
    YYYY_MM_DD("yyyy-MM-dd"),
    MM_DD("MM-dd");

    private String value;

    DateStyle(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
