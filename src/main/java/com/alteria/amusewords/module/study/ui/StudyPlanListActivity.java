/*
 * Lists all of the user's study plans in a RecyclerView. onCreate sets up the toolbar and the
 * list, then builds the presenter and asks it to load every plan. showAllStudyBook receives the
 * loaded plans and installs a new adapter. Tapping a plan opens StudyPlanDetailActivity for a
 * result with request code 1. onActivityResult reloads the plans when that screen returns
 * RESULT_OK, which it sets after a successful plan switch.
 */
package com.alteria.amusewords.module.study.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.common.SpaceItemDecoration;
import com.alteria.amusewords.module.base.BaseActivity;
import com.alteria.amusewords.module.study.adapter.MyStudyBookRVAdapter;
import com.alteria.amusewords.module.study.contract.StudyPlanListContract;
import com.alteria.amusewords.module.study.po.StudyBookPO;
import com.alteria.amusewords.module.study.presenter.StudyPlanListPresenter;
import com.alteria.amusewords.utils.ToastUtil;

import java.util.List;

public class StudyPlanListActivity extends BaseActivity implements StudyPlanListContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView mMyBooksRecyclerView;

    private StudyPlanListContract.Presenter mPresenter;

    public static void openActivity(Context context) {
        Intent it = new Intent(context, StudyPlanListActivity.class);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_plan_list);
        initActionBar();
        initView();

        // Views are bound before the presenter is created, so any results it delivers find the
        // RecyclerView ready. loadAllStudyBook is the call that fills the list.
        mPresenter = new StudyPlanListPresenter(this);
        mPresenter.start();
        mPresenter.loadAllStudyBook();
    }

    private void initView() {
        ButterKnife.bind(this);

        mMyBooksRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds spacing between items equal to the card_margin dimension, converted to pixels.
        mMyBooksRecyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.card_margin)));
    }

    private void initActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("学习计划列表");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void showMessage(CharSequence msg) {
        ToastUtil.showToast(getContextFromView(), msg);
    }

    @Override
    public void showNotData() {

    }

    @Override
    public void showNotNet() {

    }

    @Override
    public void showAllStudyBook(List<StudyBookPO> list) {
        // A fresh adapter replaces the old one on each load, so a reload after a plan switch
        // redraws the whole list.
        MyStudyBookRVAdapter myStudyBookRVAdapter = new MyStudyBookRVAdapter(getContextFromView(), list);
        myStudyBookRVAdapter.setOnItemClickListener(new MyStudyBookRVAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, StudyBookPO studyBookPO) {
                // Request code 1 must match the check in onActivityResult.
                StudyPlanDetailActivity.openActivityForResult(StudyPlanListActivity.this, studyBookPO, 1);
            }
        });

        mMyBooksRecyclerView.setAdapter(myStudyBookRVAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the detail screen triggers a reload. Going back without a
        // successful switch leaves the list as it is.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            mPresenter.loadAllStudyBook();
        }
    }

    @Override
    public Context getContextFromView() {
        return this;
    }



}
