/*
 * The study session: the presenter that runs it, the activity that frames it (counts, next
 * question, completion, awards) and the question fragments that show each word.
 */
package com.alteria.amusewords.module.study.contract;

import android.content.Context;

import com.alteria.amusewords.config.study.StudyConfig;
import com.alteria.amusewords.module.study.bean.QuestionWord;
import com.alteria.amusewords.module.study.presenter.SuperStudyManager;

public interface StudyWordContract {

    /**
     * One Presenter serves both the activity (MainView) and the question fragments (WordView);
     * each fragment receives it through setPresenter.
     */
    interface Presenter {
        void start();

        void release();

        /**
         * saveData takes the elapsed study time as a long from its caller rather than timing the
         * session itself.
         */
        void saveData(long studyTime);

        void loadStudyWords();

        /**
         * The SuperStudyManager, such as ReviewStudyManager, decides when a word is complete and
         * which study type the session has.
         */
        void setStudyManager(SuperStudyManager studyManager);

        /**
         * wordViewCreated hands the presenter a WordView it can then send words, the new-word
         * label and explanations to.
         */
        void wordViewCreated(WordView wordView);

        void playWordSound(boolean isAutoPlay);

        void answerComplete(boolean isCorrect);

        void dontKnow();

        void skip();

        void next();
    }

    interface MainView {
        Context getContextFromView();

        void showMessage(CharSequence message);

        void showNotData();

        void showNotNet();

        void loadStudyWordsComplete();

        void setStudyCount(int studyCount);

        void setNewCount(int newCount);

        void setCompleteCount(int completeCount);

        void showNextWord(StudyConfig.StudyType type);

        void showCompleteInfo(String info);

        void showComplete();

        void showNextButton();

        void resetOperator();

        void showAwardAnimation(int experience, int gold);
    }

    /**
     * T fixes the QuestionWord subtype a fragment shows, so showWord gives each fragment its own
     * question type.
     */
    interface WordView<T extends QuestionWord> {
        Context getContextFromView();

        void showMessage(CharSequence message);

        void setPresenter(Presenter presenter);

        void showWord(T word);

        void showNewLabel(boolean show);

        void showPlayWordSoundStyle(boolean isPlaying);

        void showExplanation(int level, int strange);
    }
}
