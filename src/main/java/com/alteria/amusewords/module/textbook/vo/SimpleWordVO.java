/*
 * A textbook word as the word lists show it: id, word, phonogram and meaning.
 */
package com.alteria.amusewords.module.textbook.vo;

import com.alteria.amusewords.module.base.BaseVO;

public class SimpleWordVO implements BaseVO {
    private int id;
    private String question;
    private String phonogram;
    private String answer;

    public SimpleWordVO(int id, String question, String phonogram, String answer) {
        this.id = id;
        this.question = question;
        this.phonogram = phonogram;
        this.answer = answer;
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
