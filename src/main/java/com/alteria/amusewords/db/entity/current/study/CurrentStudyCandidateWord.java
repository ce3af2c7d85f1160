/*
 * 当前学习备选单词: a word of the cached session's candidate list, from which the wrong options of
 * the choice questions are drawn.
 */
package com.alteria.amusewords.db.entity.current.study;

import com.alteria.amusewords.module.textbook.po.SimpleWordPO;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Stores one candidate word of the cached session as a table row: an autoincrement id and the word
 * itself in a single text column.
 */
@Entity
public class CurrentStudyCandidateWord {

    @Id(autoincrement = true)
    private Long id;

    /**
     * The word is stored as a String by CurrentStudyWord's converter, the same one the session's
     * own words use, so both tables keep a word in one format.
     */
    @Convert(converter = CurrentStudyWord.SimpleWordPOConverter.class, columnType = String.class)
    private SimpleWordPO simpleWord;

    public CurrentStudyCandidateWord(Long id, SimpleWordPO simpleWord) {
        this.id = id;
        this.simpleWord = simpleWord;
    }

    public CurrentStudyCandidateWord() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public SimpleWordPO getSimpleWord() {
        return this.simpleWord;
    }

    public void setSimpleWord(SimpleWordPO simpleWord) {
        this.simpleWord = simpleWord;
    }
}
