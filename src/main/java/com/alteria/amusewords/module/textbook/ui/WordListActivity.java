/*
 * Shows the words of one textbook unit in a two-column staggered grid and loads them page by page.
 * openActivity passes the unit as a serializable extra. onCreate takes the unit's word count as
 * the total, builds the presenter with this activity as its view, binds the views, then asks for
 * the title and the first page. The presenter answers through the view methods: showWordData,
 * showNotNet, showNotData and showMessage. The first showWordData builds the adapter chain and
 * attaches the scroll listener, and later calls only append. The scroll listener compares
 * mCurrentCounter with wordCountTotal to decide between requesting another page and showing the
 * end footer.
 */
package com.alteria.amusewords.module.textbook.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.common.StaggeredGridSpacingItemDecoration;
import com.alteria.amusewords.config.AppConfig;
import com.alteria.amusewords.module.base.BaseActivity;
import com.alteria.amusewords.module.dict.ui.DictWordDetailActivity;
import com.alteria.amusewords.module.textbook.adapter.WordListRecyclerViewAdapter;
import com.alteria.amusewords.module.textbook.po.BookUnitPO;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;
import com.alteria.amusewords.module.textbook.presenter.WordListPresenter;
import com.alteria.amusewords.module.textbook.presenter.base.IWordListPresenter;
import com.alteria.amusewords.module.textbook.ui.base.IWordListView;
import com.alteria.amusewords.utils.ToastUtil;
import com.alteria.amusewords.weight.recyclerview.EndlessRecyclerOnScrollListener;
import com.alteria.amusewords.weight.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.alteria.amusewords.weight.recyclerview.LoadingFooter;
import com.alteria.amusewords.weight.recyclerview.RecyclerViewStateUtils;

import java.util.List;

/**
 * 单词列表
 */

public class WordListActivity extends BaseActivity implements IWordListView {

    @BindView(R.id.message_text)
    protected TextView mMessageTextView;

    @BindView(R.id.recycler_view)
    protected RecyclerView mWordListRecyclerView;

    /**
     * Created in onCreate from the unit extra, so it is non-null before initData or the scroll
     * listener uses it.
     */
    private IWordListPresenter wordListPresenter;
    /**
     * Stays null until the first batch arrives; showWordData uses this null check to tell the
     * one-time list setup apart from a later append.
     */
    private WordListRecyclerViewAdapter adapter = null;
    /**
     * Wraps adapter so a loading footer can be attached; RecyclerViewStateUtils reads and sets the
     * footer state through this wrapper.
     */
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;

    // 2列布局
    private int spanCount = 2;

    // 总共单词数量
    private int wordCountTotal = 0;

    /**
     * 已加载的词汇数
     */
    private int mCurrentCounter = 0;

    /**
     * 加载监听器
     */
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // Returns early while a page request is already showing Loading, so repeated
            // scroll-end callbacks don't issue duplicate loadWords calls.
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mWordListRecyclerView);
            if (state == LoadingFooter.State.Loading) {
                return;
            }
            // For example, with wordCountTotal 45 and 40 words loaded, another page is requested;
            // once 45 are loaded, the TheEnd footer is shown instead.
            if (mCurrentCounter < wordCountTotal) {
                // loading more
                RecyclerViewStateUtils.setFooterViewState(WordListActivity.this, mWordListRecyclerView, AppConfig.getLoadDataPageCount(), LoadingFooter.State.Loading, null);
                wordListPresenter.loadWords();
            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(WordListActivity.this, mWordListRecyclerView, AppConfig.getLoadDataPageCount(), LoadingFooter.State.TheEnd, null);
            }
        }
    };

    /**
     * The "unit" key must match the one read in onCreate.
     */
    public static void openActivity(Context context, BookUnitPO po) {
        Intent intent = new Intent(context, WordListActivity.class);
        intent.putExtra("unit", po);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_list);
        // The unit extra is required here, and its word count becomes the upper bound the scroll
        // listener checks against.
        BookUnitPO po = (BookUnitPO) getIntent().getSerializableExtra("unit");
        wordCountTotal = po.getWordCount();
        wordListPresenter = new WordListPresenter(this, this, po);
        // initView runs before initData so the toolbar and the bound views exist before the
        // presenter can call back into setViewTitle or showWordData.
        initView();
        initData();
    }

    /**
     * 初始化 view
     */
    private void initView() {
        // The toolbar is looked up with findViewById, so this step does not depend on ButterKnife
        // having bound the fields yet.
        initActionBar();
        // Must run after setContentView, because the binding looks up message_text and
        // recycler_view in the inflated layout.
        ButterKnife.bind(this);
    }

    /**
     * 加载数据
     */
    private void initData() {
        wordListPresenter.setTitle();

        // 加载数据
        wordListPresenter.loadWords();
    }

    // 初始化 action bar
    private void initActionBar() {
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow closes this screen, and the item is still passed on to
                // the superclass.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    @Override
    public void setViewTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * 显示单词列表
     *
     * @param data
     */
    @Override
    public void showWordData(List<SimpleWordPO> data) {
        // This is the first batch: the adapter, the footer wrapper, the layout manager, the
        // spacing decoration and the scroll listener are created once here.
        if (adapter == null) {
            adapter = new WordListRecyclerViewAdapter(this);
            adapter.addAll(data);
            adapter.setOnItemClickListener(new WordListRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onClick(int i, SimpleWordPO po) {
                    // Tapping a word opens its dictionary entry by the word's dict id.
                    DictWordDetailActivity.openActivity(getContextFromView(), po.getDictId());
                }
            });
            mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
            // set adapter
            mWordListRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
            // 设置多列布局
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
            mWordListRecyclerView.setLayoutManager(staggeredGridLayoutManager);
            // 设置间距
            StaggeredGridSpacingItemDecoration spacingItemDecoration = new StaggeredGridSpacingItemDecoration(spanCount, getResources().getDimensionPixelSize(R.dimen.card_margin));
            mWordListRecyclerView.addItemDecoration(spacingItemDecoration);

            // Starts the footer in the Normal state, so the first scroll to the end passes the
            // Loading guard in onLoadNextPage.
            RecyclerViewStateUtils.setFooterViewState(this, mWordListRecyclerView, AppConfig.getLoadDataPageCount(), LoadingFooter.State.Normal, null);
            // The listener is attached only after the adapter exists, so onLoadNextPage can't fire
            // before any data is shown.
            mWordListRecyclerView.addOnScrollListener(mOnScrollListener);
            mWordListRecyclerView.scrollToPosition(0);
        } else {
            // Later batches are appended, and the footer goes back to Normal so the next scroll to
            // the end can request another page.
            adapter.addAll(data);
            RecyclerViewStateUtils.setFooterViewState(mWordListRecyclerView, LoadingFooter.State.Normal);
        }
        // The counter grows by the batch size, for example 20 then 20 gives 40. An empty batch
        // leaves it unchanged, so the next scroll requests again while it is below the total.
        mCurrentCounter += data.size();
    }

    @Override
    public void showNotNet() {
        // The message text replaces the list: the recycler view is hidden instead of emptied.
        mMessageTextView.setVisibility(View.VISIBLE);
        mMessageTextView.setText("没有网络连接");
        mWordListRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showNotData() {
        mMessageTextView.setVisibility(View.VISIBLE);
        mMessageTextView.setText("没有数据");
        mWordListRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(CharSequence msg) {
        // Short notices are shown as toasts and do not change the list or the message view.
        ToastUtil.showToast(getContextFromView(), msg);
    }

    @Override
    public Context getContextFromView() {
        return this;
    }
}
