/*
 * Shows a word book's words split into study categories, one tab each, all driven by one shared
 * presenter. openActivity packs the book id and a statistics object into the intent. onCreate
 * binds the views, sets up the toolbar, then builds the presenter from those extras and starts it.
 * The pager and its six fragments are built only when the presenter calls loadComplete. After
 * that, the presenter pushes each loaded page through showWords, which routes it by category to
 * the matching fragment.
 */
package com.alteria.amusewords.module.study.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.base.BaseActivity;
import com.alteria.amusewords.module.base.BaseFragment;
import com.alteria.amusewords.module.navigation.adapter.ViewPagerAdapter;
import com.alteria.amusewords.module.study.contract.WordStudyInfoListContract;
import com.alteria.amusewords.module.study.enumerate.WordStudyType;
import com.alteria.amusewords.module.study.po.SimpleWordWithStudyInfo;
import com.alteria.amusewords.module.study.po.StudyWordStatistics;
import com.alteria.amusewords.module.study.presenter.WordStudyInfoListMainPresenter;
import com.alteria.amusewords.utils.ToastUtil;

import java.util.List;

public class WordStudyInfoListActivity extends BaseActivity
        implements WordStudyInfoListContract.ActivityView {
    /**
     * Intent extra keys shared by openActivity and onCreate; both sides must use the same constant
     * or the extras read back as defaults.
     */
    public static final String ARG_STUDY_BOOK_ID = "ARG_STUDY_BOOK_ID";
    public static final String ARG_Statistics = "ARG_Statistics";
    private WordStudyInfoListMainPresenter mPresenter;
    /**
     * One view per study category, all null until initViewPager runs from loadComplete; showWords
     * uses them without checks, so it relies on that order.
     */
    private WordStudyInfoListContract.FragmentView
            mAllFragmentView, mCompleteFragmentView, mStudyFragmentView, mNotStudyFragmentView, mStarFragmentView, mIgnoreFragmentView;


    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Starts this screen for one book, with the statistics object passed as an intent extra and
     * read back in onCreate by getSerializableExtra.
     */
    public static void openActivity(Context context, int bookId, StudyWordStatistics wordStatistics) {
        Intent intent = new Intent(context, WordStudyInfoListActivity.class);
        intent.putExtra(ARG_STUDY_BOOK_ID, bookId);
        intent.putExtra(ARG_Statistics, wordStatistics);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_study_info_list);
        initView();
        // Built after initView, so the binding and toolbar already exist; a missing book id falls
        // back to 0 and a missing statistics extra to null, and both reach the presenter
        // unchecked.
        mPresenter = new WordStudyInfoListMainPresenter(this, getIntent().getIntExtra(ARG_STUDY_BOOK_ID, 0),
                (StudyWordStatistics) getIntent().getSerializableExtra(ARG_Statistics));
        mPresenter.start();
    }

    private void initView() {
        ButterKnife.bind(this);
        initActionBar();
    }

    private void initViewPager() {
        // setType must come before setPresenter for each fragment, because setPresenter switches
        // on the type to pick its total, and switching on a null enum throws.
        mAllFragmentView = WordStudyInfoListFragment.newInstance();
        mAllFragmentView.setType(WordStudyType.All);
        mAllFragmentView.setPresenter(mPresenter);
        mCompleteFragmentView = WordStudyInfoListFragment.newInstance();
        mCompleteFragmentView.setType(WordStudyType.Complete);
        mCompleteFragmentView.setPresenter(mPresenter);
        mStudyFragmentView = WordStudyInfoListFragment.newInstance();
        mStudyFragmentView.setType(WordStudyType.Study);
        mStudyFragmentView.setPresenter(mPresenter);
        mNotStudyFragmentView = WordStudyInfoListFragment.newInstance();
        mNotStudyFragmentView.setType(WordStudyType.NotStudy);
        mNotStudyFragmentView.setPresenter(mPresenter);
        mStarFragmentView = WordStudyInfoListFragment.newInstance();
        mStarFragmentView.setType(WordStudyType.Star);
        mStarFragmentView.setPresenter(mPresenter);
        mIgnoreFragmentView = WordStudyInfoListFragment.newInstance();
        mIgnoreFragmentView.setType(WordStudyType.Ignore);
        mIgnoreFragmentView.setPresenter(mPresenter);

        ViewPagerAdapter mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order of addFragment calls fixes tab order. Each title is a label plus the
        // presenter's count in parentheses, so a count of 12 shows the label followed by (12). The
        // counts are read once here.
        mViewPagerAdapter.addFragment("所有(" + mPresenter.getAllWordCount() + ")", (BaseFragment) mAllFragmentView);
        mViewPagerAdapter.addFragment("已掌握(" + mPresenter.getCompleteWordCount() + ")", (BaseFragment) mCompleteFragmentView);
        mViewPagerAdapter.addFragment("正在学(" + mPresenter.getStudyWordCount() + ")", (BaseFragment) mStudyFragmentView);
        mViewPagerAdapter.addFragment("未学习(" + mPresenter.getNotStudyWordCount() + ")", (BaseFragment) mNotStudyFragmentView);
        mViewPagerAdapter.addFragment("收藏(" + mPresenter.getStarWordCount() + ")", (BaseFragment) mStarFragmentView);
        mViewPagerAdapter.addFragment("忽略(" + mPresenter.getIgnoreWordCount() + ")", (BaseFragment) mIgnoreFragmentView);
        mViewPager.setAdapter(mViewPagerAdapter);
        // Links the tabs to the pager so each tab takes its title from the adapter.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void initActionBar() {
        Toolbar mToolBar = findViewById(R.id.toolbar);
        //设置标题
        mToolBar.setTitle("单词学习信息列表");
        //把Toolbar当做ActionBar给设置进去
        setSupportActionBar(mToolBar);
        // getSupportActionBar can return null, so the up arrow is enabled only when an action bar
        // was set.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen, and the event still passes to super afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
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
    public Context getContextFromView() {
        return this;
    }

    @Override
    public void loadComplete() {
        // Called by the presenter when its data is ready; the fragments are created here rather
        // than in onCreate, so their totals and tab titles use the loaded counts.
        initViewPager();
    }

    @Override
    public void showWords(WordStudyType type, List<SimpleWordWithStudyInfo> words, boolean isEmpty) {
        // Routes a page to the fragment of the same category; a type with no case here is ignored.
        switch (type) {
            case All:
                mAllFragmentView.showWords(words, isEmpty);
                break;
            case Study:
                mStudyFragmentView.showWords(words, isEmpty);
                break;
            case Complete:
                mCompleteFragmentView.showWords(words, isEmpty);
                break;
            case NotStudy:
                mNotStudyFragmentView.showWords(words, isEmpty);
                break;
            case Star:
                mStarFragmentView.showWords(words, isEmpty);
                break;
            case Ignore:
                mIgnoreFragmentView.showWords(words, isEmpty);
                break;
        }
    }
}
