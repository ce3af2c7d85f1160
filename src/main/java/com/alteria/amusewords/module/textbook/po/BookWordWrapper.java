/*
 * A book's word with its meanings, as the app sends it to the server when adding a word and as
 * the server hands it back.
 */
package com.alteria.amusewords.module.textbook.po;

import java.util.List;

public class BookWordWrapper {
    private BookWordPO word;
    private List<BookWordAnswerPO> answers;

    public BookWordPO getWord() {
        return word;
    }

    public void setWord(BookWordPO word) {
        this.word = word;
    }

    public void setAnswers(List<BookWordAnswerPO> answers) {
        this.answers = answers;
    }
}
