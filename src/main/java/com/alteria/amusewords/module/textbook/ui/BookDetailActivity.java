/*
 * The book detail screen: a Toolbar with the book's name over BookDetailFragment, which shows the
 * book's information, cover and units. The activity is the view BookDetailPresenter reports to: it
 * shows the title itself and passes the presenter's other calls on to the fragment.
 */
package com.alteria.amusewords.module.textbook.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.base.BaseActivity;
import com.alteria.amusewords.module.textbook.po.BookPO;
import com.alteria.amusewords.module.textbook.presenter.BookDetailPresenter;
import com.alteria.amusewords.module.textbook.presenter.base.IBookDetailPresenter;
import com.alteria.amusewords.module.textbook.ui.base.IBookDetailMainView;
import com.alteria.amusewords.module.textbook.vo.BookUnitVO;
import com.alteria.amusewords.module.textbook.vo.BookVO;
import com.alteria.amusewords.utils.ToastUtil;

import java.util.List;

/**
 * As IBookDetailMainView it must provide showTitle and every IBookDetailInfoView method; it
 * handles the title, the Context and toasts itself and forwards the cover, information and units
 * to the fragment.
 */
public class BookDetailActivity extends BaseActivity implements IBookDetailMainView {

    /**
     * openActivity writes the book under this key and onCreate reads it back, so the two must stay
     * the same.
     */
    private static final String EXTRA_BOOK = "book";

    /**
     * Assigned in onCreate; showBookCover, showBookInfo and showBookUnit all dereference it.
     */
    private BookDetailFragment mFragment;

    public static void openActivity(Context context, BookPO book) {
        Intent intent = new Intent(context, BookDetailActivity.class);
        // BookPO goes in as a Serializable extra through BasePO and comes back out with
        // getSerializableExtra.
        intent.putExtra(EXTRA_BOOK, book);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail);
        setSupportActionBar(findViewById(R.id.toolbar));
        // getSupportActionBar can return null, so the up arrow is enabled only when the toolbar
        // has become the action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        BookPO book = (BookPO) getIntent().getSerializableExtra(EXTRA_BOOK);
        // One presenter is built here and shared with the fragment created below.
        IBookDetailPresenter presenter = new BookDetailPresenter(this, this, book);
        presenter.loadBookMainInfo();

        // the fragment gets its presenter from here, not from its arguments
        mFragment = BookDetailFragment.newInstance(presenter);
        // replace removes whatever fragment the container already holds, so only this one is
        // shown.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, mFragment)
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; finishing closes this screen, and
        // returning true consumes the event.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showTitle(String title) {
        // Same null check as in onCreate; without an action bar the title is dropped.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public void showBookCover(Bitmap bitmap) {
        mFragment.showBookCover(bitmap);
    }

    @Override
    public void showBookInfo(BookVO vo) {
        mFragment.showBookInfo(vo);
    }

    @Override
    public void showBookUnit(List<BookUnitVO> list) {
        mFragment.showBookUnit(list);
    }

    @Override
    public Context getContextFromView() {
        return this;
    }

    @Override
    public void showMessage(CharSequence text) {
        // The toast uses the activity itself as its Context.
        ToastUtil.showToast(this, text);
    }
}
