/*
 * Runs one study or review session of words. It loads the session's words through the model, asks
 * the study manager for each word in turn, and turns the learner's answers into recorded results,
 * sounds and awards. Control flows from start to loadStudyWords, then to next for each word. The
 * calls wordViewCreated, answerComplete, dontKnow and skip act on the word that next made current,
 * and next commits a recorded result before it fetches another word. The isComplete flag limits
 * each word to one answer. Award logs build up over the session until saveData sends them along
 * with the study records.
 */
package com.alteria.amusewords.module.study.presenter;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.alteria.amusewords.config.study.StudyConfig;
import com.alteria.amusewords.module.dict.enumerate.PronounceType;
import com.alteria.amusewords.module.study.bean.Word;
import com.alteria.amusewords.module.study.broadcast.StudyDataChangeBroadcastReceiver;
import com.alteria.amusewords.module.study.contract.StudyWordContract;
import com.alteria.amusewords.module.study.enumerate.StudyResult;
import com.alteria.amusewords.module.study.factory.WordStudyFactory;
import com.alteria.amusewords.module.study.model.StudyInfoModel;
import com.alteria.amusewords.module.study.model.StudyWordModel;
import com.alteria.amusewords.module.study.ui.StudyActivity;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.bean.UserExperienceLog;
import com.alteria.amusewords.module.user.bean.UserGoldLog;
import com.alteria.amusewords.module.user.broadcast.UserInfoChangeBroadcastReceiver;
import com.alteria.amusewords.module.user.model.IUserModel;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.module.user.to.SaveAwardParam;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.persistence.preferences.StudySettingPreferences;
import com.alteria.amusewords.utils.PronouncePlayer;
import com.alteria.amusewords.utils.SoundPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 学习单词代理类
 */

public class StudyWordPresenter implements StudyWordContract.Presenter {
    //学习管理类
    private SuperStudyManager studyManager;
    //数据获取操作类
    private StudyWordModel studyWordModel;
    //上下文对象
    private Context mContext;
    /**
     * Local user, read once in the constructor; its id goes with every load and save request made
     * here.
     */
    private User mUser;
    //view接口
    private StudyWordContract.MainView mMainView;
    /**
     * Set by wordViewCreated; answering and sound playing use it and assume it has already been
     * set.
     */
    private StudyWordContract.WordView mWordView;
    private SoundPlayer soundPlayer;
    private PronouncePlayer pronouncePlayer;
    //用户业务数据交互类
    private IUserModel mUserModel;
    //用户经验日志记录集合
    List<UserExperienceLog> mExperienceLogs;
    //用户金币日志记录集合
    List<UserGoldLog> mGoldLogs;

    /**
     * Without a successful load, saveData returns at once, so leaving before the words arrive
     * saves nothing.
     */
    private boolean mWordLoaded = false; // 单词是否加载成功
    /**
     * Set by answerComplete, dontKnow and skip, and cleared only in next when a new word is shown,
     * so a second answer to the same word is ignored.
     */
    private boolean isComplete = false; // 当前题是否完成
    /**
     * Holds only the most recently scheduled timer, which release cancels.
     */
    private Timer nextWordTimer; // 延时加载下一题的计时器

    /**
     * Built with no looper argument, so it is bound to the looper of the thread that creates the
     * presenter; message 1 from the timer task runs next there.
     */
    private Handler nextWordHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                next();
            }
        }
    };

    /**
     * 构造函数（用来区分学习和复习的管理类并进行实例化）
     *
     * @param mainView
     * @param studyType 学习或复习类型标识
     */
    public StudyWordPresenter(StudyWordContract.MainView mainView, int studyType) {
        this.mMainView = mainView;
        this.mContext = mainView.getContextFromView();

        studyWordModel = new StudyWordModel(mContext);

        // Any type other than STUDY_TYPE_NEW gets the review manager; both managers share the one
        // model that this presenter also uses for loading and saving.
        if (studyType == StudyActivity.STUDY_TYPE_NEW) {
            setStudyManager(new NewStudyManager(studyWordModel));
        } else {
            setStudyManager(new ReviewStudyManager(studyWordModel));
        }

        soundPlayer = new SoundPlayer(mContext);
        pronouncePlayer = new PronouncePlayer(mContext);

        mExperienceLogs = new ArrayList<>();
        mGoldLogs = new ArrayList<>();

        mUserModel = new UserModel(mContext);
        mUser = mUserModel.getUserFromLocal();
    }

    @Override
    public void start() {
        loadStudyWords();
    }

    @Override
    public void release() {
        soundPlayer.release();
        pronouncePlayer.release();
        // A next word still waiting for its delay is not loaded once the screen is gone.
        if (nextWordTimer != null) {
            nextWordTimer.cancel();
        }
        // Also drops a message the timer has already posted but the handler has not yet handled,
        // which cancelling the timer cannot stop.
        nextWordHandler.removeMessages(1);
    }

    @Override
    public void saveData(long studyTime) {
        if (!mWordLoaded) {
            return;
        }

        // Read before complete(), which leaves the counters unchanged because record() already
        // moved them.
        int completCount = studyManager.getAlreadyCompleteCount();
        // A word whose result is recorded but not yet committed by next is saved here; complete()
        // returns false and does nothing if no result was recorded.
        if (studyManager.completeCount() != studyManager.total()) {
            studyManager.complete();
        }

        try {
            // The punch card is added only for new study and only when completed plus skipped
            // equals the model's current word count, e.g. 20 of 20; any exception is swallowed so
            // the saves below still run.
            if (studyWordModel.getCurrentStudyType() == StudyActivity.STUDY_TYPE_NEW
                    && completCount == studyWordModel.getCurrentWordCount()) {
                StudyInfoModel studyInfoModel = new StudyInfoModel(mContext);
                studyInfoModel.addPunchCardItem(mUser.getId(), "", new OnResponseListener<Boolean>() {
                    @Override
                    public void onResponse(Boolean isSuccess) {
                        StudyDataChangeBroadcastReceiver.send(mContext, StudyDataChangeBroadcastReceiver.TYPE_PUNCH_CARD);
                    }

                    @Override
                    public void onError(ResponseError error) {
                    }
                });
            }
        } catch (Exception e) {
        }

        studyWordModel.saveStudyWords(mUser.getId(), studyWordModel.getCurrentStudyLogId(), studyTime, new OnResponseListener<Boolean>() {
            @Override
            public void onResponse(Boolean isSuccess) {
                StudyDataChangeBroadcastReceiver.send(mContext, StudyDataChangeBroadcastReceiver.TYPE_STUDY_DATA);
            }

            @Override
            public void onError(ResponseError error) {
            }
        });

        // Sends every award logged this session; the lists are empty if no answer was correct.
        SaveAwardParam saveAwardParam = new SaveAwardParam();
        saveAwardParam.userId = mUser.getId();
        saveAwardParam.experienceLogs = mExperienceLogs;
        saveAwardParam.goldLogs = mGoldLogs;
        this.mUserModel.saveAwards(saveAwardParam, new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                UserInfoChangeBroadcastReceiver.send(mContext, UserInfoChangeBroadcastReceiver.TYPE_USER_INFO_CHANGE);
            }

            @Override
            public void onError(ResponseError error) {
            }
        });
    }

    /**
     * 获取学习单词数据
     */
    @Override
    public void loadStudyWords() {
        // On arrival the manager counts the words in start() before hasNext is checked; with no
        // words next is not called and a study count of 0 is shown. On error only the message is
        // shown and mWordLoaded stays false.
        studyWordModel.getStudyWords(mUser.getId(), studyManager.getStudyType(), new OnResponseListener() {
            @Override
            public void onResponse(Object data) {
                mWordLoaded = true;

                mMainView.loadStudyWordsComplete();

                studyManager.start();
                if (studyManager.hasNext()) {
                    next();
                }

                mMainView.setStudyCount(studyManager.total());
            }

            @Override
            public void onError(ResponseError error) {
                mMainView.showMessage(error.getMessage());
            }
        });
    }

    @Override
    public void setStudyManager(SuperStudyManager studyManager) {
        this.studyManager = studyManager;
    }

    @Override
    public void wordViewCreated(@NonNull StudyWordContract.WordView wordView) {
        mWordView = Preconditions.checkNotNull(wordView);

        // The factory builds the word display from this presenter, so next must already have
        // chosen the current word.
        mWordView.showWord(WordStudyFactory.getWord(this));
        mWordView.showNewLabel(getCurrentWord().isNewStudy());
    }

    @Override
    public void playWordSound(boolean isAutoPlay) {
        // Automatic plays obey the auto-play setting; plays the user asks for always go ahead.
        if (isAutoPlay && !StudySettingPreferences.isSoundAutoPlay(mContext)) {
            return;
        }

        SimpleWordPO simpleWord = studyManager.get().getSimpleWord();
        try {
            // The playing style is switched off again when playback completes or when play throws
            // IOException.
            mWordView.showPlayWordSoundStyle(true);
            int soundType = StudySettingPreferences.getSoundType(mContext);
            // A stored sound type of -1 selects PronounceType.AM; any other value selects EN.
            if (soundType == -1) {
                pronouncePlayer.setPronounceType(PronounceType.AM);
            } else {
                pronouncePlayer.setPronounceType(PronounceType.EN);
            }
            pronouncePlayer.play(simpleWord.getQuestion(), new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mWordView.showPlayWordSoundStyle(false);
                }
            });
        } catch (IOException e) {
            mWordView.showPlayWordSoundStyle(false);
            e.printStackTrace();
        }
    }

    @Override
    public void answerComplete(boolean isCorrect) {
        if (isComplete) {
            return;
        }
        isComplete = true;

        // The result is recorded before the explanation is built from the current word's level and
        // strangeness.
        if (isCorrect) {
            correct();
        } else {
            error();
        }

        mWordView.showExplanation(getCurrentWord().getStudyLevel(), getCurrentWord().getStudyStrange());

        // 答对或答错后进行加载下一题的操作
        if (isCorrect) {// 答对
            // An interval of -1 means waiting for the next button; any other value is seconds,
            // e.g. 3 becomes a 3000 ms delay.
            int nextStudyInterval = StudySettingPreferences.getNextStudyIntervalRight(mContext);
            if (nextStudyInterval == -1) {
                mMainView.showNextButton();
            } else {
                prepareLoadNextWord(nextStudyInterval * 1000);
            }
        } else {
            // Wrong answers use their own interval setting, with the same -1 rule.
            int nextStudyInterval = StudySettingPreferences.getNextStudyIntervalWrong(mContext);
            if (nextStudyInterval == -1) {
                mMainView.showNextButton();
            } else {
                prepareLoadNextWord(nextStudyInterval * 1000);
            }
        }

        mMainView.setCompleteCount(studyManager.getAlreadyCompleteCount());
    }

    @Override
    public void dontKnow() {
        if (isComplete) {
            return;
        }
        isComplete = true;

        // Not knowing is recorded as an error, with no award and with a separate interval setting.
        error();
        mWordView.showExplanation(getCurrentWord().getStudyLevel(), getCurrentWord().getStudyStrange());

        // 加载下一题的操作
        int nextStudyInterval = StudySettingPreferences.getNextStudyIntervalUnknown(mContext);
        if (nextStudyInterval == -1) {
            mMainView.showNextButton();
        } else {
            prepareLoadNextWord(nextStudyInterval * 1000);
        }

        mMainView.setCompleteCount(studyManager.getAlreadyCompleteCount());
    }

    @Override
    public void skip() {
        if (isComplete) {
            return;
        }
        isComplete = true;

        // A skip moves on at once, with no explanation or delay; next then commits it because the
        // result is recorded.
        studyManager.record(StudyResult.SKIP);

        next();
        mMainView.setCompleteCount(studyManager.getAlreadyCompleteCount());
    }

    @Override
    public void next() {
        // Commits the recorded result before choosing another word; on the first call after
        // loading the state is not RecordResult, so nothing is committed.
        if (studyManager.isRecord()) {
            completeCurrentWord();
        }

        if (!studyManager.hasNext()) {
            // 单元学习完，根据当前完成的情况，显示相关页面
            mMainView.showComplete();
            return;
        }

        studyManager.next();
        // The word's study level picks the question style that the main view shows.
        StudyConfig.StudyType studyType =
                StudyConfig.StudyType.getStudyTypeByLevel(studyManager.get().getStudyLevel());
        mMainView.showNextWord(studyType);
        // Progress text is completed/seen/total, e.g. 3/5/20 means three words completed or
        // skipped, five seen in all, and twenty in the session.
        mMainView.showCompleteInfo(completeCount() + "/" + alreadyStudyCount() + "/" + total());
        isComplete = false;
        mMainView.setNewCount(studyManager.getAlreadyStudyCount());
        mMainView.resetOperator();
    }

    private void correct() {
        addAward();

        if (StudySettingPreferences.isOpenCorrectOrErrorEffectAudio(mContext)) {
            soundPlayer.playCorrect();
        }

        studyManager.record(StudyResult.CORRECT);
    }

    private void error() {
        if (StudySettingPreferences.isOpenCorrectOrErrorEffectAudio(mContext)) {
            soundPlayer.playError();
        }
        studyManager.record(StudyResult.ERROR);
    }

    private void prepareLoadNextWord(long loadTime) {
        // The timer thread posts to the handler so that next() runs on the handler's looper rather
        // than on the timer thread, and then ends.
        final Timer timer = new Timer();
        nextWordTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                nextWordHandler.sendEmptyMessage(1);
            }
        }, loadTime);
    }

    private void completeCurrentWord() {
        studyManager.complete();
    }

    /**
     * Null between a commit and the next call to next, because the manager clears its word on
     * complete.
     */
    public Word getCurrentWord() {
        return studyManager.get();
    }

    /**
     * 获取备选答案
     */
    public List<SimpleWordPO> getCandidateWords() {
        // Returns the model's cached list; nothing is fetched here.
        return studyWordModel.getCacheCandidateWords();
    }

    public int completeCount() {
        return studyManager.completeCount();
    }

    public int total() {
        return studyManager.total();
    }

    /**
     * Counts seen words, including ones still in progress, unlike completeCount.
     */
    public int alreadyStudyCount() {
        return studyManager.getAlreadyStudyCount();
    }

    /**
     * 增加奖励同时通知activity显示奖励动画
     */
    public void addAward() {
        // Both values are read from the current word and become one log entry each; they reach the
        // server only in saveData.
        int experienceValue = studyManager.get().getAwardExperienceValue(true);
        int goldValue = studyManager.get().getAwardGoldValue(true);

        mMainView.showAwardAnimation(experienceValue, goldValue);
        mExperienceLogs.add(new UserExperienceLog(experienceValue, "学习单词"));
        mGoldLogs.add(new UserGoldLog(goldValue, "学习单词"));
    }

    /**
     * Both setters act on the manager's current word, so a word must be showing.
     */
    public void setIgnore(boolean isIgnore) {
        studyManager.setCurrentWordIgnore(isIgnore);
    }

    public void setStar(boolean isStar) {
        studyManager.setCurrentWordStar(isStar);
    }
}
