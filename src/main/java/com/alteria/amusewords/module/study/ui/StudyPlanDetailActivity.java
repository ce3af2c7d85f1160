/*
 * Shows one study plan handed in through the intent, with a presenter built from that plan behind
 * the screen. The contract callbacks fill in the views: showData sets the plan's days, daily count
 * and dates, a status stamp, the book cover and name, and four word counts. When the plan is
 * neither current nor completed, a switch button lets the user ask the presenter to make it
 * current. switchPlanResult then updates the stamp and sets RESULT_OK, so a caller that opened
 * this screen for a result can reload. Tapping the book opens the book detail screen, and tapping
 * the word counts opens the word list screen.
 */
package com.alteria.amusewords.module.study.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alteria.amusewords.R;
import com.alteria.amusewords.config.ServerConfig;
import com.alteria.amusewords.module.base.BaseActivity;
import com.alteria.amusewords.module.study.contract.StudyPlanDetailContract;
import com.alteria.amusewords.module.study.po.StudyBookPO;
import com.alteria.amusewords.module.study.po.StudyBookPlanPO;
import com.alteria.amusewords.module.study.po.StudyWordStatistics;
import com.alteria.amusewords.module.study.presenter.StudyPlanDetailPresenter;
import com.alteria.amusewords.module.study.vo.StudyBookVO;
import com.alteria.amusewords.module.textbook.ui.BookDetailActivity;
import com.alteria.amusewords.utils.ToastUtil;

public class StudyPlanDetailActivity extends BaseActivity implements StudyPlanDetailContract.V {

    /**
     * Intent key under which the plan object travels. onCreate reads it back with
     * getSerializableExtra, so the object has to be passed as a Serializable.
     */
    public static final String EXTRA_PLAN_DATA = "EXTRA_PLAN_DATA";

    @BindView(R.id.switch_plan)
    TextView mSwitchPlanTv;
    @BindView(R.id.plan_day)
    TextView mPlanDay;
    @BindView(R.id.everyday_count)
    TextView mEverydayCount;
    @BindView(R.id.start_date)
    TextView mStartDate;
    @BindView(R.id.end_date)
    TextView mEndDate;
    @BindView(R.id.book_layout)
    ViewGroup mBookLayout;
    @BindView(R.id.book_cover)
    ImageView mBookCover;
    @BindView(R.id.book_name)
    TextView mBookName;
    @BindView(R.id.stamp_state_image)
    ImageView mStampState;

    @BindView(R.id.word_layout)
    ViewGroup mWordLayout;
    @BindView(R.id.word_count_container)
    ViewGroup mWordCountContainer;
    @BindView(R.id.word_count)
    TextView mWordCount;
    @BindView(R.id.word_count_master)
    TextView mWordCountMaster;
    @BindView(R.id.word_count_study)
    TextView mWordCountStudy;
    @BindView(R.id.word_count_not_study)
    TextView mWordCountNotStudy;

    private StudyPlanDetailContract.P mPresenter;

    public static void openActivity(Context context, StudyBookPO po) {
        Intent it = new Intent(context, StudyPlanDetailActivity.class);
        it.putExtra(EXTRA_PLAN_DATA, po);
        context.startActivity(it);
    }

    /**
     * Same intent as openActivity, but started for a result, so the caller gets RESULT_OK after a
     * successful plan switch. The list screen uses request code 1 here.
     */
    public static void openActivityForResult(Activity activity, StudyBookPO po, int requestCode) {
        Intent it = new Intent(activity, StudyPlanDetailActivity.class);
        it.putExtra(EXTRA_PLAN_DATA, po);
        activity.startActivityForResult(it, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_plan_detail);
        // The presenter has to exist before initView runs, because initView calls
        // mPresenter.start(). A missing extra reaches the presenter as null.
        mPresenter = new StudyPlanDetailPresenter(this, (StudyBookPO) getIntent().getSerializableExtra(EXTRA_PLAN_DATA));
        initView();
    }

    private void initView() {
        // Fields are bound before the presenter starts, so any view callback that start leads to
        // finds them set.
        ButterKnife.bind(this);

        initActionBar();

        // Hidden by default. showData shows it only for a paused plan.
        mSwitchPlanTv.setVisibility(View.GONE);

        mPresenter.start();
    }

    private void initActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("学习计划详情");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen, and any result already set by switchPlanResult
        // is delivered to the caller.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showMessage(CharSequence msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void showData(final StudyBookPO studyBookPO) {
        final StudyBookPlanPO planPO = studyBookPO.getPlan();

        // The stamp is chosen in three steps. isCurrent equal to 1 means in progress. Otherwise an
        // empty complete date means paused, and only then can the user switch to this plan.
        // Anything else is complete. For example, isCurrent 0 with a non-empty complete date gives
        // the complete stamp and no switch button.
        if (studyBookPO.getIsCurrent() == 1) {
            mStampState.setImageResource(R.drawable.ic_stamp_state_progress);
        } else if (TextUtils.isEmpty(planPO.getCompleteDate())) {
            mStampState.setImageResource(R.drawable.ic_stamp_state_pause);
            mSwitchPlanTv.setVisibility(View.VISIBLE);
            mSwitchPlanTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.switchPlan();
                }
            });
        } else {
            mStampState.setImageResource(R.drawable.ic_stamp_state_complete);
        }
        // Concatenating with "" turns the number into text. A bare int passed to setText would be
        // taken as a string resource id.
        mPlanDay.setText(planPO.getPlanDay() + "");// 学习天数
        mEverydayCount.setText(planPO.getEverydayCount() + "");// 每日背词
        mStartDate.setText(planPO.getStartDate());// 开始日期
        // A null or empty end date shows the plan_detail_end_date_not text instead.
        mEndDate.setText(TextUtils.isEmpty(planPO.getEndDate()) ? getResources().getText(R.string.plan_detail_end_date_not) : planPO.getEndDate());// 结束日期

        // The cover URL is the server base URL followed by the book's cover name. If loading
        // fails, Glide shows default_book_cover.
        final StudyBookVO studyBookVO = (StudyBookVO) studyBookPO.toVO();
        Glide.with(this)
                .load(ServerConfig.getBookCoverImageBaseUrl() + studyBookVO.getBookCover())
                .error(R.drawable.default_book_cover)
                .into(mBookCover);
        mBookName.setText(studyBookVO.getName());

        // Declared final so the word list click listener can pass this same statistics object on.
        final StudyWordStatistics statistics = studyBookPO.getStatistics();
        mWordCount.setText(statistics.getTotal() + "");
        mWordCountMaster.setText(statistics.getCompleteCount() + "");
        mWordCountStudy.setText(statistics.getStudyCount() + "");
        mWordCountNotStudy.setText(statistics.getNotStudyCount() + "");

        mBookLayout.setOnClickListener(new View.OnClickListener() {// 点击进入书籍
            @Override
            public void onClick(View v) {
                BookDetailActivity.openActivity(getContextFromView(), studyBookPO.getBook());
            }
        });

        mWordCountContainer.setOnClickListener(new View.OnClickListener() {// 点击查看单词列表
            @Override
            public void onClick(View v) {
                // Passes the plan id and the statistics already shown here, so the list screen
                // starts from the same counts.
                WordStudyInfoListActivity.openActivity(getContextFromView(), studyBookPO.getId(), statistics);
            }
        });
    }

    @Override
    public void switchPlanResult(boolean result) {
        // On success the screen updates itself in place instead of reloading: the button is
        // hidden, the stamp is set to in progress, and RESULT_OK is set so StudyPlanListActivity
        // reloads its list when this screen closes. On failure only a toast is shown and no result
        // is set.
        if (result) {
            this.showMessage("切换成功");
            mSwitchPlanTv.setVisibility(View.GONE);
            mStampState.setImageResource(R.drawable.ic_stamp_state_progress);

            setResult(RESULT_OK);
        } else {
            this.showMessage("切换失败");
        }
    }

    @Override
    public Context getContextFromView() {
        return this;
    }

    @Override
    public void showNotData() {

    }

    @Override
    public void showNotNet() {

    }

}
