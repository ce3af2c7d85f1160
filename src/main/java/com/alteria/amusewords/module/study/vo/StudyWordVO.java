/*
 * Copies a word's question, answer and phonogram into a display object, taking the phonogram from
 * getAmPhonogram.
 */
package com.alteria.amusewords.module.study.vo;

import com.alteria.amusewords.module.base.BaseVO;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;

/**
 * 学习单词
 */

public class StudyWordVO implements BaseVO {
    private String question;
    private String answer;
    private String phonogram;

    public StudyWordVO(SimpleWordPO word) {
        // A null word leaves all three fields null rather than failing.
        if (null != word) {
            question = word.getQuestion();
            answer = word.getAnswer();
            phonogram = word.getAmPhonogram();
        }
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getPhonogram() {
        return phonogram;
    }
}
