/*
 * A screen that can be closed from outside.
 */
package com.alteria.amusewords.callback;

public interface UICloseable {
    void uiClose();
}
