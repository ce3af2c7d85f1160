/*
 * 当前学习信息: the one row that describes the cached study session (book, the server's study log
 * id, study type 1 new / 2 review, and how many words the session has).
 */
package com.alteria.amusewords.db.entity.current.study;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Maps the cached session's details to one table row with an autoincrement key; the values are
 * plain ints set through the constructor or setters, with no range checks.
 */
@Entity
public class CurrentStudyInformation {

    /**
     * A new object leaves the id null, and greenDAO fills it in from the database on insert.
     */
    @Id(autoincrement = true)
    private Long id;

    private int bookId;

    private int studyLogId;

    /**
     * Nothing in this class limits studyType to 1 or 2; any int is stored as given.
     */
    private int studyType;

    private int wordCount;

    public CurrentStudyInformation(Long id, int bookId, int studyLogId, int studyType, int wordCount) {
        this.id = id;
        this.bookId = bookId;
        this.studyLogId = studyLogId;
        this.studyType = studyType;
        this.wordCount = wordCount;
    }

    /**
     * greenDAO can build an empty object this way; every int field then starts at 0 and the id at
     * null.
     */
    public CurrentStudyInformation() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getBookId() {
        return this.bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getStudyLogId() {
        return this.studyLogId;
    }

    public void setStudyLogId(int studyLogId) {
        this.studyLogId = studyLogId;
    }

    public int getStudyType() {
        return this.studyType;
    }

    public void setStudyType(int studyType) {
        this.studyType = studyType;
    }

    public int getWordCount() {
        return this.wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }
}
