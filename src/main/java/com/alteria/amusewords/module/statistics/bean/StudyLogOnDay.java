/*
 * Holds the study logs that fall on one day of the statistics window and totals them for the
 * charts. index is the day's x position on every chart, and distanceToday is how many days before
 * today the day lies. A presenter creates one per day, adds the matching logs, then reads the
 * totals. Each total rescans the whole list on every call.
 */
package com.alteria.amusewords.module.statistics.bean;

import com.alteria.amusewords.module.study.po.StudyBookLog;

import java.util.ArrayList;
import java.util.List;

public class StudyLogOnDay {
    private int index;
    private int distanceToday;
    private List<StudyBookLog> logs;

    public StudyLogOnDay(int index, int distanceToday) {
        this.index = index;
        this.distanceToday = distanceToday;
        logs = new ArrayList<>();
    }

    public int getIndex() {
        return index;
    }

    public void addStudyBookLog(StudyBookLog log) {
        logs.add(log);
    }
    public int getDistanceToday() {
        return distanceToday;
    }
    /**
     * 本日新词学习数量（学习类型 1）
     */
    public int getNewStudyWordCount() {
        int wordCount = 0;
        for (int i = 0; i < logs.size(); i++) {
            StudyBookLog log = logs.get(i);
            if (log.getStudyType() == 1) {
                wordCount = wordCount + log.getStudyWordCount();
            }
        }
        return wordCount;
    }

    /**
     * 本日复习单词数量（学习类型 2）
     */
    public int getReviewStudyWordCount() {
        int wordCount = 0;
        for (int i = 0; i < logs.size(); i++) {
            StudyBookLog log = logs.get(i);
            if (log.getStudyType() == 2) {
                wordCount = wordCount + log.getStudyWordCount();
            }
        }
        return wordCount;
    }

    /**
     * 本日学习总单词量
     */
    public int getStudyWordCount() {
        int count = 0;
        for (int i = 0; i < logs.size(); i++) {
            StudyBookLog log = logs.get(i);
            count = count + log.getStudyWordCount();
        }
        return count;
    }

    /**
     * 本日学习时间（分钟）
     */
    public long getStudyWordTime() {
        long useTime = 0;
        for (int i = 0; i < logs.size(); i++) {
            StudyBookLog log = logs.get(i);
            useTime = useTime + log.getUseTime();
        }
        // The summed use time is divided by 1000 and then by 60 in integer arithmetic, so partial
        // minutes are dropped: a total of 150000 becomes 2.
        return useTime/1000/60;
    }

    /**
     * 返回学习次数 ， 每组单词算一次学习
     */
    public int getStudyCount() {
        // Counts logs, not words, so a day with three logs of 20 words each returns 3.
        return logs.size();
    }


}
