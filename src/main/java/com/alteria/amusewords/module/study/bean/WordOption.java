/*
 * One option of a choice question: the word it comes from, the text shown, and whether it is
 * the right answer.
 */
package com.alteria.amusewords.module.study.bean;

public class WordOption {
    private int wordId;
    private String content;
    private boolean status;

    public WordOption(int wordId, String content, boolean status) {
        this.wordId = wordId;
        this.content = content;
        this.status = status;
    }

    public int getWordId() {
        return wordId;
    }

    public String getAnswer() {
        return content;
    }

    public boolean isCorrect() {
        return status;
    }
}
