/*
 * Holds the per-word state machine and the counters for a study session, and leaves the rule for
 * when a word is finished to subclasses. Each word moves from NotStart or CompleteCurrent through
 * next() to Start, through record() to RecordResult, and through complete() to CompleteCurrent or
 * CompleteAll. A call out of this order throws WordOptException, except complete(), which returns
 * false. Four counters split the words into not studied, studying, completed and skipped, and
 * their sum is the total. The word helper picks the next word and saves each committed one.
 */
package com.alteria.amusewords.module.study.presenter;

import com.alteria.amusewords.module.study.bean.Word;
import com.alteria.amusewords.module.study.core.StudyWordHelper;
import com.alteria.amusewords.module.study.enumerate.StudyResult;
import com.alteria.amusewords.module.study.model.StudyWordModel;

/**
 * 学习超类
 */

public abstract class SuperStudyManager {

    private StudyWordHelper studyWordHelper;

    private StudyState mCurrentStudyState = StudyState.NotStart; // 当前学习状态
    private Word mCurrentWord = null; // 当前单词

    // 用来统计当前完成的数量
    private int mCompleteCount;
    private int mSkipCount;
    private int mNotStudyCount;
    private int mStudyingCount;

    // 记录学习完成的数据
    private long mCurrentWordStartTime = 0;
    /**
     * Set in complete(); the cost passed to the word is this minus the start time set in next(),
     * e.g. 4500 ms for a word answered 4.5 s after it was shown.
     */
    private long nCurrentWordEndTime = 0;
    /**
     * True only after a correct or wrong answer, so a skip is committed without timing.
     */
    private boolean needRecordCompleteData = false;


    public SuperStudyManager(StudyWordModel studyWordModel) {
        this.studyWordHelper = new StudyWordHelper(studyWordModel);
    }

    /**
     * 开始学习
     */
    public void start() {
        // Every word starts as not studied; next() moves a word to studying the first time it is
        // loaded.
        mNotStudyCount = (int) studyWordHelper.getWordsCount();
    }

    /**
     * 获取学习状态完成的数量
     */
    public int completeCount() {
        return mCompleteCount + mSkipCount;
    }

    /**
     * 总数量
     */
    public int total() {
        // E.g. 4 not studied, 2 studying, 3 completed and 1 skipped give a total of 10 and a
        // completeCount of 4.
        return mCompleteCount + mSkipCount + mNotStudyCount + mStudyingCount;
    }

    /**
     * 获取当前已学的
     */
    public int getAlreadyStudyCount() {
        return mCompleteCount + mSkipCount + mStudyingCount;
    }

    public int getAlreadyCompleteCount() {
        return mCompleteCount + mSkipCount;
    }

    public abstract int getStudyType();


    /**
     * 记录学习结果
     */
    public void record(StudyResult studyResult) {
        if (mCurrentStudyState != StudyState.Start) {
            throw new WordOptException("操作错误，还未开始学习单词，无法记录学习结果");
        }

        // A skip finishes the word whatever its earlier answers were.
        if (studyResult == StudyResult.SKIP) {
            mStudyingCount--;
            mSkipCount++;
            mCurrentWord.isFinish = true;
        } else {
            boolean isCorrect = (studyResult == StudyResult.CORRECT);

            mCurrentWord.addLog(isCorrect);

            if (studyResult == StudyResult.CORRECT) {
                // A correct answer finishes the word only when the subclass says so; otherwise the
                // word stays in studying and can be picked again. A wrong answer is only logged.
                if (isComplete(get())) {
                    mStudyingCount--;
                    mCompleteCount++;
                    mCurrentWord.isFinish = true;
                }
            } else if (studyResult == StudyResult.ERROR) {
            }

            this.needRecordCompleteData = true;
        }

        mCurrentStudyState = StudyState.RecordResult;
    }

    /**
     * 当前学习状态是否已记录
     */
    public boolean isRecord() {
        return mCurrentStudyState == StudyState.RecordResult;
    }

    /**
     * 当前学习状态是否已完成（即记录学习数据）
     */
    public boolean complete() {
        if (mCurrentStudyState != StudyState.RecordResult) {
            return false;
        }

        if (needRecordCompleteData) {
            nCurrentWordEndTime = System.currentTimeMillis();
            long costTime = nCurrentWordEndTime - mCurrentWordStartTime;
            mCurrentWord.recordCompleteDate(costTime);
            needRecordCompleteData = false;
        }
        // The word is saved even after a skip and then dropped, so get() returns null until
        // next().
        studyWordHelper.save(mCurrentWord);

        clean();
        mCurrentStudyState = StudyState.CompleteCurrent;

        if (!hasNext()) {
            mCurrentStudyState = StudyState.CompleteAll;
        }
        return true;
    }

    /**
     * 是否有下一个学习单词
     */
    public boolean hasNext() {
        // True while any word is not studied or still studying, that is while notStudy + studying
        // > 0.
        return (total() - completeCount()) > 0;
    }

    /**
     * 单词是否学习完成
     *
     * @param word
     */
    protected abstract boolean isComplete(Word word);

    /**
     * 获取下一个学习单词
     */
    public Word next() {
        // Allowed only at the start or after a commit; the CompleteAll state also throws here.
        if (mCurrentStudyState == StudyState.CompleteCurrent || mCurrentStudyState == StudyState.NotStart) {
            // 获取新单词处理
        } else {
            throw new WordOptException();
        }

        // From CompleteCurrent no check is needed, because complete() chose that state only while
        // hasNext held.
        if (mCurrentStudyState == StudyState.NotStart && !hasNext()) {
            throw new WordOptException("操作错误，没有下一个单词数据！");
        }

        mCurrentWordStartTime = System.currentTimeMillis();
        mCurrentWord = studyWordHelper.loadBestFit();
        // A word loaded again is not counted twice; only its first load moves it from not studied
        // to studying.
        if (!mCurrentWord.isAlreadyStudy()) {
            mNotStudyCount--;
            mStudyingCount++;
        }
        mCurrentWord.getWordStudyInfo().setAlreadyStudy(true);

        mCurrentStudyState = StudyState.Start;

        return get();
    }

    /**
     * 获取当前状态的学习单词
     */
    public Word get() {
        return mCurrentWord;
    }

    /**
     * 清理学习数据
     */
    private final void clean() {
        mCurrentWord = null;
    }

    /**
     * 设置当前学习单词的忽略状态
     *
     * @param isIgnore true 忽略单词
     */
    public void setCurrentWordIgnore(boolean isIgnore) {
        // Needs a current word; before next() or after complete() the field is null and this
        // throws NullPointerException.
        mCurrentWord.getStudyWord().setIgnore(isIgnore);
    }

    /**
     * 设置当前学习单词的标星状态
     *
     * @param isStar true 标星单词
     */
    public void setCurrentWordStar(boolean isStar) {
        mCurrentWord.getStudyWord().setStar(isStar);
    }
    /**
     * 单词学习状态
     */
    private enum StudyState {
        NotStart, // 还未开始，即准备学习下一个单词
        Start, // 已经开始学习单词
        RecordResult, // 记录学习状态
        CompleteCurrent, // 完成当前单词学习状态
        CompleteAll; // 完成所有单词学习状态

    }

    /**
     * 单词操作错误异常
     */
    public class WordOptException extends RuntimeException {

        public WordOptException() {
            super("操作错误！");
        }

        public WordOptException(String msg) {
            super(msg);
        }
    }

}
