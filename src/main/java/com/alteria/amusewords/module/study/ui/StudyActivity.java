/*
 * Drives one study session: it reads the study type from the launching intent, builds a
 * StudyWordPresenter with it and forwards every button press to that presenter, which calls back
 * through the MainView methods to update the progress bar, swap in a word fragment for each word,
 * flip between answer and next buttons, and play award animations. The session timer starts only
 * after the words have loaded, follows the pause and resume lifecycle, and is stopped and saved
 * when the session completes or the user confirms the exit dialog. Each word fragment receives the
 * same presenter before it is attached.
 */
package com.alteria.amusewords.module.study.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.alteria.amusewords.R;
import com.alteria.amusewords.config.study.StudyConfig;
import com.alteria.amusewords.module.base.BaseActivity;
import com.alteria.amusewords.module.study.contract.StudyWordContract;
import com.alteria.amusewords.module.study.factory.WordStudyFactory;
import com.alteria.amusewords.module.study.presenter.StudyWordPresenter;
import com.alteria.amusewords.persistence.preferences.StudySettingPreferences;
import com.alteria.amusewords.utils.ActivityUtil;
import com.alteria.amusewords.utils.LogUtils;
import com.alteria.amusewords.utils.StudyAnimationUtil;
import com.alteria.amusewords.utils.TimeUtil;
import com.alteria.amusewords.utils.Timer;
import com.alteria.amusewords.utils.ToastUtil;

public class StudyActivity extends BaseActivity implements StudyWordContract.MainView {

    @BindView(R.id.use_time)
    protected TextView mUseTimeTextView;

    @BindView(R.id.word_index)
    protected TextView mIndexTextView;

    @BindView(R.id.study_progress)
    protected RoundCornerProgressBar mStudyProgress;

    @BindView(R.id.experience_container)
    ViewGroup mExperienceContainer;
    @BindView(R.id.experience_text)
    TextView mExperienceTextView;

    @BindView(R.id.gold_text)
    TextView mGoldTextView;
    @BindView(R.id.gold_container)
    ViewGroup mGoldContainer;

    @BindView(R.id.progress)
    ProgressBar mProgressBar;

    @BindView(R.id.fab_error)
    FloatingActionButton mErrorButton;
    @BindView(R.id.fab_correct)
    FloatingActionButton mCorrectButton;
    @BindView(R.id.fab_next)
    FloatingActionButton mNextButton;
    @BindView(R.id.fab_skip)
    FloatingActionButton mSkipButton;

    @BindView(R.id.anim_container)
    ViewGroup mAnimContainer;

    @BindView(R.id.option_button_container)
    ViewGroup mOptionContainer;

    @BindView(R.id.fab_more)
    FloatingActionMenu mMoreOptionMenu;
    @BindView(R.id.fab_star)
    FloatingActionButton mStarButton;
    @BindView(R.id.fab_ignore)
    FloatingActionButton mIgnoreButton;



    /**
     * Intent extra key holding one of the STUDY_TYPE values; when the extra is missing, initView
     * falls back to STUDY_TYPE_NEW.
     */
    public static final String EXTRA_ARG_STUDY_TYPE = "EXTRA_ARG_STUDY_TYPE";
    public static final int STUDY_TYPE_NEW = 1;
    public static final int STUDY_TYPE_REVIEW = 2;


    private boolean showWordList = false;


    private StudyWordListFragment mWordListFragment;


    private StudyWordPresenter mStudyWordPresenter;

    private Timer mTimer;

    /**
     * Preferred way to launch the screen, because it puts the study type into the intent that
     * initView reads.
     */
    public static void openActivity(Context context, int studyType) {
        Intent intent = new Intent(context, StudyActivity.class);
        intent.putExtra(EXTRA_ARG_STUDY_TYPE, studyType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study);
        // The timer must exist before initView, since initView starts the presenter, which may
        // call loadStudyWordsComplete and so startTimer.
        mTimer = new Timer();
        initView();
        initActionBar();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The timer is only paused while running, so pausing before the words have loaded, when it
        // was never started, does nothing.
        if (mTimer.getState() == Timer.STATE_RUN) {
            mTimer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a timer paused by onPause is resumed; a timer that has not started yet stays idle
        // until loadStudyWordsComplete.
        if (mTimer.getState() == Timer.STATE_PAUSE) {
            mTimer.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is always created in onCreate through initView, so it is non-null here.
        mStudyWordPresenter.release();
    }

    private void initView() {
        // Binding must come first, because the presenter started below may call back into
        // methods that use the bound views.
        ButterKnife.bind(this);
        // Any int in the extra is passed through unchecked; only a missing extra gets the
        // STUDY_TYPE_NEW default.
        int studyType = getIntent().getIntExtra(EXTRA_ARG_STUDY_TYPE, STUDY_TYPE_NEW);
        mStudyWordPresenter = new StudyWordPresenter(this, studyType);
        // The answer buttons stay hidden until the words have loaded; loadStudyWordsComplete makes
        // them visible, even when start() itself calls it.
        mOptionContainer.setVisibility(View.GONE);
        mStudyWordPresenter.start();


        mErrorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStudyWordPresenter.dontKnow();
            }
        });

        mCorrectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStudyWordPresenter.answerComplete(true);
            }
        });


        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStudyWordPresenter.next();
            }
        });

        mSkipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStudyWordPresenter.skip();
            }
        });


        mMoreOptionMenu.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean opened) {
                if (opened) {
                    // The label names this guide so that, with alwaysShow(false), the two pages
                    // highlighting the star and ignore buttons are limited to their first display.
                    NewbieGuide.with(StudyActivity.this)
                            .setLabel("grid_view_guide_more")
                            .alwaysShow(false)
                            .addGuidePage(GuidePage.newInstance()
                                    .addHighLight(mStarButton)
                                    .setLayoutRes(R.layout.view_guide_study_star, R.id.iknow)
                                    .setEverywhereCancelable(false))
                            .addGuidePage(GuidePage.newInstance()
                                    .addHighLight(mIgnoreButton)
                                    .setLayoutRes(R.layout.view_guide_study_ignore, R.id.iknow)
                                    .setEverywhereCancelable(false))
                            .show();
                    // The star icon is refreshed every time the menu opens, because the word on
                    // screen may have changed since the menu was last open.
                    if (mStudyWordPresenter.getCurrentWord().getStudyWord().isStar()) {
                        mStarButton.setImageResource(R.drawable.ic_star_true);
                    } else {
                        mStarButton.setImageResource(R.drawable.ic_star_false);
                    }
                }
            }
        });

        mStarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the star from the current word's stored state: a starred word is
                // unstarred and the reverse, and the icon is set to match the new value.
                if (mStudyWordPresenter.getCurrentWord().getStudyWord().isStar()) {
                    mStudyWordPresenter.setStar(false);
                    mStarButton.setImageResource(R.drawable.ic_star_false);
                } else {
                    mStudyWordPresenter.setStar(true);
                    mStarButton.setImageResource(R.drawable.ic_star_true);
                }
            }
        });

        mIgnoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ignore flag is set before skip, while the word on screen is still the
                // presenter's current word.
                mStudyWordPresenter.setIgnore(true);
                mStudyWordPresenter.skip();
            }
        });
    }

    private void startTimer() {
        // Each tick writes the elapsed milliseconds into the time label through TimeUtil, so the
        // label shows the session time and not the clock time.
        mTimer.setOnTickListener(new Timer.OnTickListener() {
            @Override
            public void onTick(long ms) {
                LogUtils.d(ms + "");
                mUseTimeTextView.setText(TimeUtil.getHourAndMinAndSecond(ms));
            }
        });
        // init runs before start so that each session begins counting from a freshly initialised
        // timer.
        mTimer.init();
        mTimer.start();
    }

    /**
     * init toolbar
     */
    private void initActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // Enables the up arrow, whose android.R.id.home item is handled in
            // onOptionsItemSelected by asking before leaving instead of finishing at once.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_study, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow always shows the exit dialog, even before loading completes, unlike
                // the back key, which is intercepted only once isStart is true.
                showExitDialog();
                break;
            case R.id.study_set:
                // Opens the study settings; this activity keeps running underneath it.
                StudySettingActivity.openActivity(this);
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showMessage(CharSequence message) {
        ToastUtil.showToast(getContextFromView(), message);
    }

    @Override
    public void showNotData() {

    }

    @Override
    public void showNotNet() {

    }

    @Override
    public void loadStudyWordsComplete() {
        // Loading completion marks the start of the session: the timer begins, the spinner hides,
        // the back key starts asking for confirmation and the answer buttons appear.
        startTimer();
        mProgressBar.setVisibility(View.GONE);
        isStart = true;
        mOptionContainer.setVisibility(View.VISIBLE);
        // The label names this guide so that, with alwaysShow(false), the pages highlighting the
        // error, correct and skip buttons are limited to their first display.
        NewbieGuide.with(this)
                .setLabel("grid_view_guide")
                .alwaysShow(false)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mErrorButton)
                        .setLayoutRes(R.layout.view_guide_study_error, R.id.iknow)
                        .setEverywhereCancelable(false))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mCorrectButton)
                        .setLayoutRes(R.layout.view_guide_study_correct, R.id.iknow)
                        .setEverywhereCancelable(false))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mSkipButton)
                        .setLayoutRes(R.layout.view_guide_study_skip, R.id.iknow)
                        .setEverywhereCancelable(false))
                .show();
    }

    @Override
    public void setStudyCount(int studyCount) {
        // The three counts share one bar: for example, a study count of 20, a new count of 12 and
        // a complete count of 5 give a maximum of 20, secondary progress drawn up to 12 and
        // primary progress up to 5.
        mStudyProgress.setMax(studyCount);
    }

    @Override
    public void setNewCount(int newCount) {
        mStudyProgress.setSecondaryProgress(newCount);
    }

    @Override
    public void setCompleteCount(int completeCount) {
        mStudyProgress.setProgress(completeCount);
    }

    @Override
    public void showNextWord(StudyConfig.StudyType type) {

        // Closes the star and ignore menu with animation so that it never stays open over the next
        // word.
        mMoreOptionMenu.close(true);
        BaseStudyFragment fragment = WordStudyFactory.getStudyFragment(type);
        // The presenter is set before the fragment is attached, because the fragment's
        // onViewCreated uses it straight away.
        fragment.setPresenter(mStudyWordPresenter);
        // After the activity is destroyed the fragment is created but not attached, which avoids
        // replacing fragments on a dead activity.
        if (!isDestroyed()) {
            ActivityUtil.replaceFragmentToActivity(getSupportFragmentManager(), fragment, R.id.container);
        }


    }

    @Override
    public void showCompleteInfo(String info) {
        mIndexTextView.setText(info);
    }

    @Override
    public void showComplete() {
        // Time and results are saved before the completion screen opens, and finish removes this
        // screen so back from the completion screen does not return to a finished session.
        saveData();
        StudyCompleteActivity.OpenActivity(this);
        finish();
    }

    @Override
    public void showNextButton() {
        // Shows only the next button; resetOperator restores the opposite state, so exactly one of
        // the two button sets is visible at a time.
        mNextButton.setVisibility(View.VISIBLE);
        mErrorButton.setVisibility(View.GONE);
        mCorrectButton.setVisibility(View.GONE);
        mSkipButton.setVisibility(View.GONE);
    }

    @Override
    public void resetOperator() {
        mNextButton.setVisibility(View.GONE);
        mErrorButton.setVisibility(View.VISIBLE);
        mCorrectButton.setVisibility(View.VISIBLE);
        mSkipButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAwardAnimation(int experience, int gold) {
        // The floating award animations can be turned off in the study settings, but the counters
        // below always animate and the totals always grow.
        if (StudySettingPreferences.isOpenAwardAnimation(getContextFromView())){
            StudyAnimationUtil.showAwardExperienceAnimation(getContextFromView(), mAnimContainer,experience);
            StudyAnimationUtil.showAwardGoldAnimation(getContextFromView(), mAnimContainer,gold);
        }
        // Each counter animates from the old total by the award, and the total is increased only
        // afterwards; with a total of 10 and an award of 5 the call gets 10 and 5, then the total
        // becomes 15.
        StudyAnimationUtil.addAwardAnimation(mExperienceTextView, mTotalExperience,experience);
        StudyAnimationUtil.addAwardAnimation(mGoldTextView, mTotalGold,gold);
        mTotalExperience+=experience;
        mTotalGold+=gold;
    }

    @Override
    public Context getContextFromView() {
        return this;
    }


    /**
     * Running sums of experience and gold awarded in this session, starting at 0.
     */
    private int mTotalExperience;
    private int mTotalGold;
    /**
     * Becomes true only in loadStudyWordsComplete; before that the back key leaves without a
     * dialog or a save.
     */
    private boolean isStart = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so that leaving an active session always goes
        // through the exit dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && isStart) {
            showExitDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void saveData(){
        // The timer is stopped before it is read, so the time passed to the presenter is final and
        // excludes time spent on the following screen.
        mTimer.stop();
        mStudyWordPresenter.saveData(mTimer.get());
    }

    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContextFromView());
        builder.setTitle("确定退出？");
        // A null listener means cancel only closes the dialog and the session continues.
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveData();
                // onBackPressed is called directly rather than through a key event, so onKeyDown
                // does not intercept it and the dialog is not shown again.
                onBackPressed();
            }
        });
        builder.create().show();
    }
}
