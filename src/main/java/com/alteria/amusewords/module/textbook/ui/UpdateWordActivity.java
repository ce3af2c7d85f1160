/*
 * Screen for adding a word to a textbook unit. The user types a word, looks it up in the
 * dictionary, reviews or extends the returned meanings, and saves. The book and unit ids arrive as
 * intent extras and go to UpdateWordPresenter, which drives the lookup and the save and calls back
 * through the UpdateWordContract.View methods here. The save menu item and the add-meaning link
 * stay hidden until a lookup result arrives, so nothing can be saved before a search. A successful
 * save returns RESULT_OK to the caller and closes the screen.
 */
package com.alteria.amusewords.module.textbook.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.common.StaggeredGridSpacingItemDecoration;
import com.alteria.amusewords.module.base.BaseActivity;
import com.alteria.amusewords.module.textbook.adapter.WordMeanListRVAdapter;
import com.alteria.amusewords.module.textbook.contract.UpdateWordContract;
import com.alteria.amusewords.module.textbook.po.BookWordAnswerPO;
import com.alteria.amusewords.module.textbook.presenter.UpdateWordPresenter;
import com.alteria.amusewords.utils.ToastUtil;

import java.util.List;

/**
 * 修改单词界面更新控制器
 */

public class UpdateWordActivity extends BaseActivity implements UpdateWordContract.View
{
    /**
     * Same value as UpdateWordListActivity.requestCode. That screen compares a returning result
     * against its own constant, so the two values must stay equal.
     */
    public final static int requestCode = 1001;

    private UpdateWordPresenter mPresenter;

    @BindView(R.id.word)
    EditText mWordEt;

    @BindView(R.id.search_iv)
    ImageView mSearchIv;

    @BindView(R.id.recycler_view)
    RecyclerView mMeansRV;

    @BindView(R.id.add_mean)
    TextView mAddMeanTv;

    private WordMeanListRVAdapter mAdapter;

    private MenuItem mSaveMenuItem;


    /**
     * Starts this screen for a result so the caller learns whether a word was added. The ids are
     * read back in onCreate under the same extra keys.
     */
    public static void openActivity(Activity activity, int bookId, int bookUnitId)
    {
        Intent intent = new Intent(activity, UpdateWordActivity.class);
        intent.putExtra("bookId", bookId);
        intent.putExtra("bookUnitId", bookUnitId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_word);
        // A missing extra falls back to 0, which is passed on to the presenter unchanged.
        int bookId = getIntent().getIntExtra("bookId", 0);
        int bookUnitId = getIntent().getIntExtra("bookUnitId", 0);
        mPresenter = new UpdateWordPresenter(this, bookId, bookUnitId);
        // The presenter is started before initView, so the bound view fields and the adapter are
        // still null at this point.
        mPresenter.start();
        initView();
    }

    private void initView()
    {
        initActionBar();

        // Binding comes after initActionBar, which looks up the toolbar directly and needs no
        // bound fields.
        ButterKnife.bind(this);

        mWordEt.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Enter (once, as the key comes up) hides the keyboard and runs the same
                // dictionary lookup as the search icon.
                // Returning false leaves the key event unconsumed, so the text field still gets
                // its normal handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)
                {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    mPresenter.searchDict();
                }
                return false;
            }
        });

        mSearchIv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mPresenter.searchDict();
            }
        });

        mAdapter = new WordMeanListRVAdapter(this);
        mMeansRV.setAdapter(mAdapter);
        mMeansRV.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        mMeansRV.addItemDecoration(new StaggeredGridSpacingItemDecoration(1, getResources().getDimensionPixelSize(R.dimen.card_margin)));

        mAddMeanTv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Adds a further meaning entry to the list. Entries added this way are part of
                // what getWordAnswers returns.
                mAdapter.addNew();
            }
        });

        // Hidden until showSearchDictResult makes it visible.
        mAddMeanTv.setVisibility(View.GONE);
    }

    private void initActionBar()
    {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("添加单词");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater menuInflater = new MenuInflater(this);
        menuInflater.inflate(R.menu.activity_update_word, menu);
        mSaveMenuItem = menu.findItem(R.id.done);
        // Save stays hidden until a dictionary result is shown. showSearchDictResult uses this
        // field to reveal it.
        mSaveMenuItem.setVisible(false);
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

            case R.id.done:
                // The save itself is left to the presenter, which reports the outcome through
                // showSaveResult.
                mPresenter.saveWord();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showMessage(CharSequence message)
    {
        ToastUtil.showToast(getContextFromView(), message);
    }

    @Override
    public void showNotNet()
    {

    }

    @Override
    public void showNotData()
    {
        // Shown when the lookup finds nothing. The visibility of save and add-meaning is left as
        // it was.
        showMessage("无法添加，词典中没有这个单词");
    }

    @Override
    public String getWordQuestion()
    {
        return mWordEt.getText().toString();
    }

    @Override
    public void showSearchDictResult(List<BookWordAnswerPO> data)
    {
        mSaveMenuItem.setVisible(true);
        mAddMeanTv.setVisibility(View.VISIBLE);
        // The previous lookup's meanings are cleared first, so a second search replaces the list
        // instead of appending to it.
        mAdapter.clean();
        mAdapter.addAll(data);


    }

    @Override
    public List<BookWordAnswerPO> getWordAnswers()
    {
        // Returns the adapter's current entries, including any added through the add-meaning link.
        return mAdapter.getAll();
    }

    @Override
    public void showSaveResult(boolean success)
    {
        if(success)
        {
            showMessage("添加成功");
            // RESULT_OK is what UpdateWordListActivity.onActivityResult checks before it raises
            // its word count.
            setResult(RESULT_OK);
            finish();
        }
        else{
            // On failure the screen stays open with the entered data, so the user can try again.
            showMessage("添加出错");
        }
    }

    @Override
    public Context getContextFromView()
    {
        return this;
    }
}
