/*
 * One meaning of a dictionary word under its word class, e.g. "n." and "苹果".
 */
package com.alteria.amusewords.module.dict.bean;

public class DictAnswer {
    private String wordClass;
    private String means;

    public String getWordClass() {
        return wordClass;
    }

    public String getMeans() {
        return means;
    }
}
