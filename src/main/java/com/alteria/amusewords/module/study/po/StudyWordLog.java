/*
 * One answer given for a word in a study session: the word's study record, the level after the
 * answer, the question type, whether it was right (1) or wrong (0), and when it was answered and
 * how long it took in milliseconds. It travels inside WordStudyInfo to the local cache and to
 * saveStudyWords.
 */
package com.alteria.amusewords.module.study.po;

import java.util.Date;

public class StudyWordLog {
    private int studyWordId;
    private int level;
    private int type;
    private int isCorrect;
    private Date studyDateTime;
    private long useTime;

    public void setStudyWordId(int studyWordId) {
        this.studyWordId = studyWordId;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsCorrect() {
        return isCorrect;
    }

    public void setIsCorrect(int isCorrect) {
        this.isCorrect = isCorrect;
    }

    public void setStudyDateTime(Date studyDateTime) {
        this.studyDateTime = studyDateTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }
}
