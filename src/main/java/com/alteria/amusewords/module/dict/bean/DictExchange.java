/*
 * A word form of a dictionary word: what form it is (e.g. "过去式") and the word.
 */
package com.alteria.amusewords.module.dict.bean;

public class DictExchange {
    private String description;
    private String word;

    public String getDescription() {
        return description;
    }

    public String getWord() {
        return word;
    }
}
