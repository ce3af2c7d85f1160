/*
 * Holds one word of a unit, as listed by WordModel.getWordsByUnitId, and converts it to
 * SimpleWordVO. Question and answer are stored as HTML markup and returned as plain text. Only the
 * American phonogram is exposed through toVO and getPhonogram.
 */
package com.alteria.amusewords.module.textbook.po;

import android.text.Html;

import com.alteria.amusewords.module.base.BasePO;
import com.alteria.amusewords.module.textbook.vo.SimpleWordVO;

public class SimpleWordPO implements BasePO {
    private int id;
    private String question;
    private String amPhonogram;
    private String enPhonogram;
    private String otherPhonogram;
    private String answer;
    private int bookId;
    private int bookUnitId;
    private int dictId;

    public SimpleWordPO(){}

    /**
     * Sets only id; the string fields stay null and the other ints stay 0.
     */
    public SimpleWordPO(int id){
        this.id = id;
    }

    @Override
    public SimpleWordVO toVO() {
        return new SimpleWordVO(getId(),getQuestion(),getAmPhonogram(),getAnswer());
    }

    public int getId() {
        return id;
    }

    public String getQuestion() {
        // Html.fromHtml parses the stored markup and toString drops the tags, so "<b>apple</b>"
        // comes back as "apple"; the parse runs again on every call.
        return Html.fromHtml(question).toString();
    }

    public String getAmPhonogram() {
        return amPhonogram;
    }

    public String getEnPhonogram() {
        return enPhonogram;
    }

    public String getOtherPhonogram() {
        return otherPhonogram;
    }

    public String getAnswer() {
        return Html.fromHtml(answer).toString();
    }

    public String getPhonogram(){
        return this.getAmPhonogram();
    }

    public int getBookId() {
        return bookId;
    }

    public int getBookUnitId() {
        return bookUnitId;
    }

    public int getDictId() {
        return dictId;
    }
}
