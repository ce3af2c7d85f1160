/*
 * One meaning of a book's word: its word class (e.g. "n.") and the meanings of that class.
 */
package com.alteria.amusewords.module.textbook.po;

public class BookWordAnswerPO {
    private String wordClass;
    private String means;

    public BookWordAnswerPO() {
    }

    public BookWordAnswerPO(String wordClass, String means) {
        this.wordClass = wordClass;
        this.means = means;
    }

    public String getWordClass() {
        return wordClass;
    }

    public void setWordClass(String wordClass) {
        this.wordClass = wordClass;
    }

    public String getMeans() {
        return means;
    }

    public void setMeans(String means) {
        this.means = means;
    }
}
