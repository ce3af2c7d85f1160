/*
 * Holds one word's progress within a study book: the dates it was started, finished and last seen,
 * a level that rises and falls with answers, counts of right and wrong answers, and three user
 * flags. setLevel drives the level and counters, and it stamps completion.
 */
package com.alteria.amusewords.module.study.po;

import java.util.Date;

public class StudyWordPO {
    private int id;
    private int studyBookId;
    private int wordId;

    private Date startDate;
    private Date completeDate;
    private Date lastDate;

    private int level;
    private int correct;
    private int failed;

    private boolean isIgnore;
    private boolean isDifficult;
    private boolean isStar;

    /**
     * The id is not set here and stays 0 in objects built by this constructor; level and counters
     * start at 0.
     */
    public StudyWordPO(int studyBookId, int wordId) {
        this.studyBookId = studyBookId;
        this.wordId = wordId;
    }

    public int getId() {
        return id;
    }

    public int getStudyBookId() {
        return studyBookId;
    }

    public int getWordId() {
        return wordId;
    }

    /**
     * Only the first call stamps a date, so later calls keep the original start date;
     * setCompleteDate works the same way.
     */
    public void setStartDate() {
        if (getStartDate() == null) {
            startDate = new Date();
        }
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setCompleteDate() {
        if (getCompleteDate() == null) {
            completeDate = new Date();
        }
    }

    public Date getCompleteDate() {
        return completeDate;
    }

    public void updateLastData() {
        lastDate = new Date();
    }

    public Date getLastDate() {
        return lastDate;
    }

    /**
     * Example: from level 15, a correct answer makes 16, which is above 15, so the complete date
     * is stamped. A wrong answer at level 0 or 1 leaves 1, since decrementLevel floors at 1.
     */
    public void setLevel(boolean isCorrect) {
        if (isCorrect) {
            incrementLevel();
            if (getLevel() > 15) {
                setCompleteDate();
            }
            addCorrect();
        } else {
            decrementLevel();
            addFailed();
        }
    }

    private void incrementLevel() {
        level += 1;
    }

    private void decrementLevel() {
        level -= 1;
        if (level < 1) {
            level = 1;
        }
    }

    public int getLevel() {
        return level;
    }

    public void addCorrect() {
        correct += 1;
    }

    public int getCorrect() {
        return correct;
    }

    public void addFailed() {
        failed += 1;
    }

    public int getFailed() {
        return failed;
    }

    public boolean isIgnore() {
        return isIgnore;
    }

    public void setIgnore(boolean ignore) {
        isIgnore = ignore;
    }

    public boolean isDifficult() {
        return isDifficult;
    }

    public void setDifficult(boolean difficult) {
        isDifficult = difficult;
    }

    public boolean isStar() {
        return isStar;
    }

    public void setStar(boolean star) {
        isStar = star;
    }
}
