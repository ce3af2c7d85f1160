/*
 * The study home's jobs: the sentence of the day, the punch-card count, today's task, the current
 * textbook, starting a new-word or review session and opening the list of study books. The study
 * broadcast receivers call the loads when the data changes, until release unregisters them.
 */
package com.alteria.amusewords.module.study.presenter.base;

public interface IStudyHomePresenter {
    void loadDailySentence();

    void loadPunchCardCount();

    void loadStudyInfo();

    void loadCurrentTextbook();

    void startNewStudy();

    void startReviewStudy();

    void openAllBookListView();

    void release();
}
