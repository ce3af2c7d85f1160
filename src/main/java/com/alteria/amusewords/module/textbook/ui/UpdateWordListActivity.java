/*
 * Lists the words of one textbook unit for management: paging through them, deleting one after
 * confirmation, and adding new ones through UpdateWordActivity. The unit arrives as a serializable
 * intent extra and is held by UpdateWordListPresenter. The presenter loads pages and calls back
 * through showWords, addNewWords, showNotData and deleteSuccess. The list adapter is wrapped in a
 * header-and-footer adapter, and the scroll listener drives its loading footer. When a word is
 * added, the unit's word count and the toolbar title are updated, and the changed unit is returned
 * to the caller as the result.
 */
package com.alteria.amusewords.module.textbook.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.common.StaggeredGridSpacingItemDecoration;
import com.alteria.amusewords.config.AppConfig;
import com.alteria.amusewords.module.base.BaseActivity;
import com.alteria.amusewords.module.textbook.adapter.WordListRecyclerViewAdapter;
import com.alteria.amusewords.module.textbook.contract.UpdateWordListContract;
import com.alteria.amusewords.module.textbook.po.BookUnitPO;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;
import com.alteria.amusewords.module.textbook.presenter.UpdateWordListPresenter;
import com.alteria.amusewords.utils.ToastUtil;
import com.alteria.amusewords.weight.recyclerview.EndlessRecyclerOnScrollListener;
import com.alteria.amusewords.weight.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.alteria.amusewords.weight.recyclerview.LoadingFooter;
import com.alteria.amusewords.weight.recyclerview.RecyclerViewStateUtils;

import java.util.List;

/**
 * 课本词列表界面Controller
 */

public class UpdateWordListActivity extends BaseActivity implements UpdateWordListContract.View
{
    /**
     * Also used to recognise UpdateWordActivity's result in onActivityResult. It equals
     * UpdateWordActivity.requestCode, the code under which that screen is started.
     */
    public final static int requestCode = 1001;

    private UpdateWordListPresenter mPresenter;

    /**
     * 单词列表
     */
    private WordListRecyclerViewAdapter adapter = null;

    /**
     * 头部和脚部所用的Adapter
     */
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;

    @BindView(R.id.message_text)
    protected TextView mMessageTextView;

    @BindView(R.id.recycler_view)
    protected RecyclerView mWordListRecyclerView;

    Toolbar toolbar;

    /**
     * Column count shared by the layout manager and the spacing decoration, so both lay out the
     * same grid.
     */
    private int spanCount = 2;

    /**
     * Started for a result so the caller can receive the unit back with its updated word count.
     */
    public static void openActivity(Activity activity, BookUnitPO unit)
    {
        Intent intent = new Intent(activity, UpdateWordListActivity.class);
        intent.putExtra("unit", unit);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_word_list);
        BookUnitPO unit = (BookUnitPO) getIntent().getSerializableExtra("unit");
        // The presenter must exist before initView, because building the toolbar title reads the
        // current unit from it.
        mPresenter = new UpdateWordListPresenter(this, unit);
        initView();
        mPresenter.start();
        // The first page is requested only after the list and adapter are set up, because results
        // are written straight into them.
        mPresenter.loadWords();
    }

    private void initView()
    {
        ButterKnife.bind(this);
        initActionBar();
        initListView();
    }

    private void initListView()
    {
        adapter = new WordListRecyclerViewAdapter(this);
        adapter.setOnItemClickListener(new WordListRecyclerViewAdapter.OnItemClickListener()
        {
            @Override
            public void onClick(int position, SimpleWordPO wordPO)
            {
                // The tapped position is captured now and used later, when the user confirms the
                // deletion.
                createDeleteDialog(position);
            }
        });
        // Wrapping lets the loading footer appear below the word cards without the word adapter
        // handling it.
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        mWordListRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        mWordListRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
        mWordListRecyclerView.addItemDecoration(new StaggeredGridSpacingItemDecoration(spanCount, getResources().getDimensionPixelSize(R.dimen.card_margin)));
        // The footer starts in the Normal state, so the first scroll to the bottom can trigger a
        // page load.
        RecyclerViewStateUtils.setFooterViewState(this, mWordListRecyclerView, AppConfig.getLoadDataPageCount(), LoadingFooter.State.Normal, null);
        mWordListRecyclerView.addOnScrollListener(mOnScrollListener);
        mWordListRecyclerView.scrollToPosition(0);
    }

    private void initActionBar()
    {
        toolbar = findViewById(R.id.toolbar);
        updateTitleText();
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void updateTitleText()
    {
        // Example: a unit with 12 words gives the title 管理单词(12个单词).
        toolbar.setTitle("管理单词(" + mPresenter.getCurrentUnit().getWordCount() + "个单词)");
    }

    private void createDeleteDialog(final int position)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("删除该单词？");
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Deletion is left to the presenter; the list changes only when deleteSuccess is
                // called.
                mPresenter.delete(position);
            }
        });
        // A null listener just dismisses the dialog.
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater menuInflater = new MenuInflater(this);
        menuInflater.inflate(R.menu.activity_update_word_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                break;

            case R.id.add:
                BookUnitPO unitPO = mPresenter.getCurrentUnit();
                // The new word goes into this unit, and the outcome comes back through
                // onActivityResult.
                UpdateWordActivity.openActivity(this, unitPO.getBookId(), unitPO.getId());
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 上拉加载的监听器
     */
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener()
    {
        @Override
        public void onLoadNextPage(View view)
        {
            super.onLoadNextPage(view);

            // 已经在加载中，则返回
            if (RecyclerViewStateUtils.getFooterViewState(mWordListRecyclerView) == LoadingFooter.State.Loading)
            {
                return;
            }

            // 如果不到总数，则加载下一页；否则显示没有更多数据
            if (!mPresenter.isLoadAllWordComplete())
            {
                // The footer is switched to Loading before the page is requested. This blocks
                // further requests until addNewWords sets it back to Normal.
                RecyclerViewStateUtils.setFooterViewState(UpdateWordListActivity.this, mWordListRecyclerView, AppConfig.getLoadDataPageCount(),
                        LoadingFooter.State.Loading, null);

                mPresenter.loadWords();
            }
            else
            {
                // Once the presenter reports every word as loaded, the footer shows the end marker
                // and no more requests are made.
                RecyclerViewStateUtils.setFooterViewState(UpdateWordListActivity.this, mWordListRecyclerView, AppConfig.getLoadDataPageCount(),
                        LoadingFooter.State.TheEnd, null);
            }
        }
    };

    @Override
    public void showMessage(CharSequence message)
    {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void showNotNet()
    {

    }

    @Override
    public void showNotData()
    {
        // The list is hidden in favour of the hint text. addNewWords reverses this as soon as any
        // words arrive.
        mWordListRecyclerView.setVisibility(View.GONE);
        mMessageTextView.setVisibility(View.VISIBLE);
        mMessageTextView.setText("没有单词，点击右上角“+”号添加新单词");
    }

    @Override
    public void showWords(List<SimpleWordPO> data)
    {
        // The first page replaces whatever the adapter held and jumps back to the top; later pages
        // are appended.
        if (mPresenter.isLoadFirstPage())
        {
            adapter.clean();
            addNewWords(data);
            mWordListRecyclerView.scrollToPosition(0);
        }
        else
        {
            addNewWords(data);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == UpdateWordListActivity.requestCode && resultCode == RESULT_OK)
        {
            BookUnitPO unitPO = mPresenter.getCurrentUnit();
            // Each successful return stands for one added word, so the count goes up by one (for
            // example, 12 becomes 13) and the title is redrawn from it.
            unitPO.setWordCount(unitPO.getWordCount() + 1);
            updateTitleText();

            // The shown page is refreshed so the new word can appear in the list.
            mPresenter.reloadCurrentPageWords();

            // The updated unit is put back into this screen's intent under the same extra key and
            // set as the result, so the screen that opened this one can pick up the new count.
            Intent intent = getIntent();
            intent.putExtra("unit", mPresenter.getCurrentUnit());
            setResult(RESULT_OK, intent);
        }
    }

    @Override
    public void addNewWords(List<SimpleWordPO> data)
    {
        mWordListRecyclerView.setVisibility(View.VISIBLE);
        mMessageTextView.setVisibility(View.GONE);
        adapter.addAll(data);
        // Resets the footer to Normal after every delivered page, which allows onLoadNextPage to
        // request the next one.
        RecyclerViewStateUtils.setFooterViewState(UpdateWordListActivity.this, mWordListRecyclerView, AppConfig.getLoadDataPageCount(), LoadingFooter.State.Normal,
                null);
    }

    @Override
    public void deleteSuccess(int position)
    {
        // The position is the one captured when the delete dialog was opened.
        adapter.remove(position);
    }

    @Override
    public Context getContextFromView()
    {
        return this;
    }
}
