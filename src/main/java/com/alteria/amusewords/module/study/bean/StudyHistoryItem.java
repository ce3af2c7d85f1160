/*
 * One study session of a day as the study history lists it (from StudyHistoryService): when it
 * ran, the book, how long it took in milliseconds, how many words it covered, and its type
 * (1 new words, otherwise review).
 */
package com.alteria.amusewords.module.study.bean;

import java.util.Date;

public class StudyHistoryItem {
    private Date studyDatetime;
    private String bookName;
    private long useTime;
    private int studyWordCount;
    private int studyType;

    public Date getStudyDatetime() {
        return studyDatetime;
    }

    public String getBookName() {
        return bookName;
    }

    public long getUseTime() {
        return useTime;
    }

    public int getStudyWordCount() {
        return studyWordCount;
    }

    public int getStudyType() {
        return studyType;
    }
}
