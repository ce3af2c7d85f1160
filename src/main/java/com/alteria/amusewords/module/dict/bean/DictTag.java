/*
 * A tag of a dictionary word, such as the exam word list it belongs to.
 */
package com.alteria.amusewords.module.dict.bean;

public class DictTag {
    private String name;

    public String getName() {
        return name;
    }
}
