/*
 * One row of a dictionary search: the entry's id, the word, its phonetic symbol and its meanings
 * in one line.
 */
package com.alteria.amusewords.module.dict.bean;

public class DictSearchResult {
    private int id;
    private String question;
    private String phonogram;
    private String answer;

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getPhonogram() {
        return phonogram;
    }

    public String getAnswer() {
        return answer;
    }
}
