/*
 * Lists the textbooks of one category passed in the launching intent, fetching further pages
 * through BookListPresenter as the user scrolls. The presenter changes the list through
 * showBookListData, addBook, deleteBookResult and showReloadBook, and the book adapter is wrapped
 * in a header/footer adapter whose footer shows loading state. The category with id -1 is the
 * user's own: it gets an add menu capped at five books, and tapping a book opens a
 * view/edit/delete menu instead of opening it directly. Empty results, no network and a deletion
 * that empties the list swap the list for the message text.
 */
package com.alteria.amusewords.module.textbook.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.common.SpaceItemDecoration;
import com.alteria.amusewords.config.AppConfig;
import com.alteria.amusewords.module.base.BaseActivity;
import com.alteria.amusewords.module.textbook.adapter.BookListRecyclerViewAdapter;
import com.alteria.amusewords.module.textbook.po.TextbookSortPO;
import com.alteria.amusewords.module.textbook.presenter.BookListPresenter;
import com.alteria.amusewords.module.textbook.presenter.base.IBookListPresenter;
import com.alteria.amusewords.module.textbook.ui.base.IBookListView;
import com.alteria.amusewords.module.textbook.vo.BookVO;
import com.alteria.amusewords.utils.ToastUtil;
import com.alteria.amusewords.weight.recyclerview.EndlessRecyclerOnScrollListener;
import com.alteria.amusewords.weight.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.alteria.amusewords.weight.recyclerview.LoadingFooter;
import com.alteria.amusewords.weight.recyclerview.RecyclerViewStateUtils;

import java.util.List;

/**
 * 课本列表页面
 */
public class BookListActivity extends BaseActivity implements IBookListView {
    /**
     * Created in onCreate only after the views and adapters exist, because its load call may
     * report back into them.
     */
    private IBookListPresenter mBookListPresenter;

    @BindView(R.id.message_text)
    protected TextView mMessageTextView;

    @BindView(R.id.book_list)
    protected RecyclerView mRecyclerView;

    private BookListRecyclerViewAdapter mAdapter;

    /**
     * Read from the "sort" extra; onCreate dereferences its id, so openActivity must be given a
     * non-null category.
     */
    private TextbookSortPO textbookSortPO;

    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter
            = null;

    /**
     * Becomes true once a page arrives null or empty; from then on reaching the bottom shows the
     * end footer instead of requesting more.
     */
    private boolean isLoadAllDataComplete = false;

    private Context mContext;

    /**
     * The category travels as a Serializable extra under "sort" and is read back by initData with
     * the same key.
     */
    public static void openActivity(Context context, TextbookSortPO po) {
        Intent intent = new Intent(context, BookListActivity.class);
        intent.putExtra("sort", po);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_list);

        mContext = this;

        ButterKnife.bind(this);

        // Order matters: initData supplies the category used for the toolbar title and click
        // handling, initView creates mAdapter, and initAdapter wraps it.
        initData();
        initView();
        initAdapter();

        mBookListPresenter = new BookListPresenter(this, this);

        mBookListPresenter.loadBookListData(textbookSortPO.getId());
    }

    private void initData() {
        textbookSortPO = (TextbookSortPO) getIntent().getSerializableExtra("sort");
    }

    private void initView() {
        initActionBar();

        // 列表
        mAdapter = new BookListRecyclerViewAdapter(mContext);
        mAdapter.setOnItemClickListener(new BookListRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, BookVO vo) {
                // Only the user's own category shows the options dialog; other categories open the
                // book at once.
                if (isPrivateSort()) {
                    // 弹出选项
                    createOptionDialog(position);
                } else {
                    mBookListPresenter.openBookView(position);
                }
            }
        });
    }

    private void initActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (textbookSortPO != null) {
            toolbar.setTitle(textbookSortPO.getName());
        }
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Also called from showBookListData and addBook when the list was empty; each call builds a
     * new wrapper, while the spacing decoration and scroll listener are attached only once.
     */
    private void initAdapter() {
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mAdapter);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Item spacing is half of card_margin, e.g. a 16px margin gives 8px.
        if (mRecyclerView.getItemDecorationCount() == 0) mRecyclerView.addItemDecoration(new SpaceItemDecoration(getResources()
                .getDimensionPixelSize(R.dimen.card_margin) / 2));
        RecyclerViewStateUtils.setFooterViewState(this, mRecyclerView, AppConfig.getLoadDataPageCount(),
                LoadingFooter.State.Normal, null);

        mRecyclerView.removeOnScrollListener(mOnScrollListener);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        mRecyclerView.scrollToPosition(0);
    }

    /**
     * Fires when the list is scrolled to the end; while the footer already shows Loading it does
     * nothing, so one request runs at a time. The same category id is sent each time, leaving
     * which page follows to the presenter.
     */
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
            if(state == LoadingFooter.State.Loading) {
                return;
            }

            if (!isLoadAllDataComplete) {
                //loading more
                RecyclerViewStateUtils.setFooterViewState(BookListActivity.this, mRecyclerView,
                        AppConfig.getLoadDataPageCount(), LoadingFooter.State.Loading, null);
                mBookListPresenter.loadBookListData(textbookSortPO.getId());
            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(BookListActivity.this, mRecyclerView,
                        AppConfig.getLoadDataPageCount(), LoadingFooter.State.TheEnd, null);
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The add menu appears only for the user's own category; other categories fall back to the
        // default menu.
        if (isPrivateSort()) {
            getMenuInflater().inflate(R.menu.add_new_book_menu, menu);
            return true;
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.add_new_book:
                // The count comes from the inner book adapter, not the wrapper with its footer, so
                // 5 loaded books block adding a sixth.
                int bookCount = 0;

                if (mAdapter != null) {
                    bookCount = mAdapter.getItemCount();
                }

                if (bookCount >= 5) {
                    showMessage("您已有5本单词书，无法再继续添加");
                } else {
                    AddNewBookActivity.openActivity(this);
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 展示课本列表
     * @param list
     */
    @Override
    public void showBookListData(List<BookVO> list) {
        haveData();

        // The first batch into an empty adapter rebuilds the wrapper via initAdapter; later
        // batches only append and reset the footer from Loading to Normal.
        if (mAdapter.getItemCount() <= 0) {
            mAdapter.addAll(list);
            initAdapter();
        } else {
            mAdapter.addAll(list);

            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
        }

        // An empty or null page marks the end of the data for the scroll listener.
        if (list == null || list.size() <= 0) {
            isLoadAllDataComplete = true;
        }
    }

    /**
     * 添加到adapter尾部
     * @param bookVO
     */
    @Override
    public void addBook(BookVO bookVO) {
        haveData();

        // Adding the first book to an empty list rebuilds the wrapper, the same way as
        // showBookListData.
        if (mAdapter.getItemCount() <= 0) {
            mAdapter.add(bookVO);
            initAdapter();
        } else {
            mAdapter.add(bookVO);
        }
    }

    /**
     * 删除操作结果
     * @param position
     * @param isSuccess
     */
    @Override
    public void deleteBookResult(int position, boolean isSuccess) {
        // A failed delete leaves the list unchanged; a successful one that removes the last book
        // switches to the no-data message.
        if (isSuccess) {
            mAdapter.remove(position);

            if (mAdapter.getItemCount() <= 0) {
                showNotData();
            }
        }
    }

    /**
     * 显示重新加载的book
     * @param bookVO
     */
    @Override
    public void showReloadBook(BookVO bookVO) {
        mAdapter.update(bookVO);
    }

    private boolean isPrivateSort() {
        // A null category never counts as private.
        return textbookSortPO != null && textbookSortPO.getId() == TextbookSortPO.PRIVATE_BOOK_SORT;
    }

    private void createOptionDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(BookListActivity.this);
        builder.setItems(new String[]{"查看书本", "修改内容", "删除书本"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Indices follow the item array: 0 opens the book, 1 edits it (false plus the book
                // from the presenter), 2 asks for confirmation before deleting.
                switch(which) {
                    case 0:
                        mBookListPresenter.openBookView(position);
                        break;
                    case 1:
                        AddNewBookActivity.openActivity(BookListActivity.this, false,
                                mBookListPresenter.getBook(position));
                        break;
                    case 2:
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContextFromView());
                        builder.setTitle("确定删除？");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mBookListPresenter.deleteBook(position);
                            }
                        });
                        builder.setNegativeButton("取消", null);
                        builder.create().show();
                        break;
                }
            }
        });
        builder.create().show();
    }

    @Override
    public void showNotNet() {
        // Hides the list and shows the no-network text in its place.
        mMessageTextView.setVisibility(View.VISIBLE);
        mMessageTextView.setText("没有网络连接");

        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showNotData() {
        mMessageTextView.setVisibility(View.VISIBLE);

        if (isPrivateSort()) {
            mMessageTextView.setText("没有数据，点击右上角“+”号添加新单词书，每个用户最多可添加5本单词书");
        } else {
            mMessageTextView.setText("没有数据");
        }

        mRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Inverse of showNotNet and showNotData; every method that adds data calls it first so the
     * list becomes visible.
     */
    private void haveData() {
        mMessageTextView.setVisibility(View.GONE);

        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public Context getContextFromView() {
        return this;
    }

    @Override
    public void showMessage(CharSequence text) {
        ToastUtil.showToast(getContextFromView(), text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only AddNewBookActivity's request code with RESULT_OK triggers a reload, using the
        // "bookId" extra, which defaults to 0 when absent.
        if (requestCode == AddNewBookActivity.requestCode) {
            if (resultCode == RESULT_OK) {
                int bookId = data.getIntExtra("bookId", 0);
                mBookListPresenter.reloadBook(bookId);
            }
        }
    }
}
