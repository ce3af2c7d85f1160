/*
 * One study session as the statistics read it: when it ran, its type (1 new words, 2 review),
 * how many words it covered and how long it took in milliseconds.
 */
package com.alteria.amusewords.module.study.po;

import java.util.Date;

public class StudyBookLog {
    private Date studyDatetime;
    private int studyType;
    private int studyWordCount;
    private long useTime;

    public Date getStudyDatetime() {
        return studyDatetime;
    }

    public int getStudyType() {
        return studyType;
    }

    public int getStudyWordCount() {
        return studyWordCount;
    }

    public long getUseTime() {
        return useTime;
    }
}
