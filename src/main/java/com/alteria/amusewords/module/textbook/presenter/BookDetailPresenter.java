/*
 * Drives a book detail screen for the one BookPO given at construction. It pushes the book's
 * title, info and cover image to the view, fetches the book's units through TextbookModel, and
 * opens the word list for a tapped unit. The fetch callback caches the units, and opening a unit
 * reads that cache by position, so loadBookUnitData must have succeeded before
 * openUnitWordListView is called.
 */
package com.alteria.amusewords.module.textbook.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.alteria.amusewords.config.ServerConfig;
import com.alteria.amusewords.module.textbook.model.ITextbookModel;
import com.alteria.amusewords.module.textbook.model.TextbookModel;
import com.alteria.amusewords.module.textbook.po.BookPO;
import com.alteria.amusewords.module.textbook.po.BookUnitPO;
import com.alteria.amusewords.module.textbook.presenter.base.IBookDetailPresenter;
import com.alteria.amusewords.module.textbook.ui.WordListActivity;
import com.alteria.amusewords.module.textbook.ui.base.IBookDetailMainView;
import com.alteria.amusewords.module.textbook.vo.BookUnitVO;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.POToVOUtil;

import java.util.List;

public class BookDetailPresenter implements IBookDetailPresenter {

    private Context mContext;
    private IBookDetailMainView mBookDetailMainView;
    /**
     * Book passed in by the caller. The getters below fall back to 0 when it is null, while the
     * load methods dereference it directly.
     */
    private BookPO mBook;
    private ITextbookModel mTextbookModel;
    /**
     * Units from the last successful fetch, in the same order as the VOs sent to the view, so a
     * list position maps back to its PO.
     */
    private List<BookUnitPO> mBookUnitPOs;

    public BookDetailPresenter(Context context, IBookDetailMainView mainView, BookPO book) {
        mContext = context;
        mBookDetailMainView = mainView;
        mBook = book;
        mTextbookModel = new TextbookModel(mContext);
    }


    @Override
    public void loadBookMainInfo() {
        mBookDetailMainView.showTitle(mBook.getName());
    }

    /**
     * 加载书籍信息
     */
    @Override
    public void loadBookInfo() {
        mBookDetailMainView.showBookInfo(mBook.toVO());
        // The cover URL is the configured base URL with the book's stored cover image name
        // appended. The info is shown first so the screen fills before the image arrives.
        String imageUrl = ServerConfig.getBookCoverImageBaseUrl() + mBook.getCoverImage();
        Glide.with(mContext).load(imageUrl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        mBookDetailMainView.showBookCover(resource);
                    }
                });
    }

    @Override
    public int getBookWordCount() {
        if (mBook != null) {
            return mBook.getWordCount();
        }
        return 0;
    }

    @Override
    public int getBookId() {
        if (mBook != null) {
            return mBook.getId();
        }
        return 0;
    }

    @Override
    public void loadBookUnitData() {
        mBookDetailMainView.showBookInfo(mBook.toVO());

        mTextbookModel.getBookUnitByBookID(mBook.getId(), new OnResponseListener<List<BookUnitPO>>() {
            @Override
            public void onResponse(List<BookUnitPO> pos) {
                mBookUnitPOs = pos;
                mBookDetailMainView.showBookUnit(new POToVOUtil<>().toVOs(pos));
            }

            @Override
            public void onError(ResponseError error) {
                mBookDetailMainView.showMessage(error.getMessage());
            }
        });
    }



    /**
     * 打开单元学习页面
     * @param position
     * @param itemVO
     */
    @Override
    public void openUnitWordListView(int position, BookUnitVO itemVO) {
        // The position indexes the cached POs rather than the VO, because the word list screen is
        // opened with the full unit PO.
        WordListActivity.openActivity(mContext, mBookUnitPOs.get(position));
    }
}
