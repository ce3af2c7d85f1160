/*
 * List helpers.
 */
package com.alteria.amusewords.utils;

import java.util.Collection;

/**
 * A null collection counts as empty, so callers need no separate null check.
 */
public class ArrayUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
