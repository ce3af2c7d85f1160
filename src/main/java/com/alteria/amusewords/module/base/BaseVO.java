/*
 * Marks a view object, the form in which the screens show data.
 */
package com.alteria.amusewords.module.base;

public interface BaseVO {
}
