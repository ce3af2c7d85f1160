/*
 * Serializable holder for counts summarising a set of study words: the total, how many are
 * complete, in study or not studied, and how many are ignored or starred.
 */
package com.alteria.amusewords.module.study.po;

import java.io.Serializable;

public class StudyWordStatistics implements Serializable {
    /**
     * Setters store values as given; nothing here checks that the complete, study and not-study
     * counts add up to total, or that any count is non-negative.
     */
    private int total;
    private int completeCount;
    private int studyCount;
    private int notStudyCount;
    private int ignoreCount;
    private int starCount;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCompleteCount() {
        return completeCount;
    }

    public void setCompleteCount(int completeCount) {
        this.completeCount = completeCount;
    }

    public int getStudyCount() {
        return studyCount;
    }

    public void setStudyCount(int studyCount) {
        this.studyCount = studyCount;
    }

    public int getNotStudyCount() {
        return notStudyCount;
    }

    public void setNotStudyCount(int notStudyCount) {
        this.notStudyCount = notStudyCount;
    }

    public int getIgnoreCount() {
        return ignoreCount;
    }

    public void setIgnoreCount(int ignoreCount) {
        this.ignoreCount = ignoreCount;
    }

    public int getStarCount() {
        return starCount;
    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
    }
}
