/*
 * The study history, opened from the study complete screen: the days that have study, newest
 * first, as tabs, and the sessions of the chosen day below them (CalendarExampleAdapter). The
 * newest day is chosen at the start; with no day at all the list shows the adapter's no-data row.
 */
package com.alteria.amusewords.module.study.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.base.BaseActivity;
import com.alteria.amusewords.module.study.adapter.CalendarExampleAdapter;
import com.alteria.amusewords.module.study.bean.StudyHistoryItem;
import com.alteria.amusewords.module.study.contract.StudyHistoryContract;
import com.alteria.amusewords.module.study.presenter.StudyHistoryPresenter;

import java.util.List;

/**
 * StudyHistoryPresenter is made with this activity as its V and answers through showAllDays and
 * showStudyHistoryList.
 */
public class StudyHistoryActivity extends BaseActivity implements StudyHistoryContract.V {
    private StudyHistoryContract.P mPresenter;
    private TabLayout mDaysTabLayout;
    private RecyclerView mRecyclerView;

    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, StudyHistoryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_history);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.study_history_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mDaysTabLayout = findViewById(R.id.days);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The presenter gets this view first, then start, then loadAllDays, so the day tabs are
        // requested only once the presenter is set up.
        mPresenter = new StudyHistoryPresenter(this);
        mPresenter.start();
        mPresenter.loadAllDays();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Context getContextFromView() {
        return this;
    }

    @Override
    public void showAllDays(List<String> days) {
        // Old listeners go before the tabs are rebuilt, so removing and adding tabs fires no stale
        // load and a repeated call leaves one listener.
        mDaysTabLayout.clearOnTabSelectedListeners();
        mDaysTabLayout.removeAllTabs();
        // With no days the tab row stays empty and a null list goes to the adapter, which then
        // shows its no-data row.
        if (days == null || days.isEmpty()) {
            showStudyHistoryList(null);
            return;
        }
        for (String day : days) {
            // Each tab carries its day as the tag the listener hands to loadStudyHistory; adding
            // with false keeps any tab from being selected before the listener exists.
            mDaysTabLayout.addTab(mDaysTabLayout.newTab().setText(day).setTag(day), false);
        }
        mDaysTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mPresenter.loadStudyHistory((String) tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Tapping the day already shown does nothing, so its sessions are not loaded again.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // days is non-empty here, so tab 0 exists; since no tab is selected yet, selecting it
        // fires onTabSelected and loads the newest day's sessions.
        mDaysTabLayout.getTabAt(0).select();
    }

    @Override
    public void showStudyHistoryList(List<StudyHistoryItem> items) {
        // the adapter decides once, when it is made, between the rows and its no-data row
        mRecyclerView.setAdapter(new CalendarExampleAdapter(this, items));
    }
}
