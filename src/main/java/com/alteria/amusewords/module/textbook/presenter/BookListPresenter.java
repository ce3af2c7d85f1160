/*
 * Loads a paged list of books for one category and the local user, and keeps every book received
 * in bookPOList. View positions map back to those books to open, delete or refresh them. Each
 * successful page fetch advances pageIndex and appends to the cache, while the view receives just
 * the new page. View positions and cache indices stay aligned as long as both append in the same
 * order. Deletion and reload go through TextbookModel and then edit the cache and the view
 * together.
 */
package com.alteria.amusewords.module.textbook.presenter;

import android.content.Context;

import com.alteria.amusewords.config.AppConfig;
import com.alteria.amusewords.module.textbook.model.ITextbookModel;
import com.alteria.amusewords.module.textbook.model.TextbookModel;
import com.alteria.amusewords.module.textbook.po.BookPO;
import com.alteria.amusewords.module.textbook.presenter.base.IBookListPresenter;
import com.alteria.amusewords.module.textbook.to.DeleteBookParam;
import com.alteria.amusewords.module.textbook.to.GetBookListParam;
import com.alteria.amusewords.module.textbook.ui.BookDetailActivity;
import com.alteria.amusewords.module.textbook.ui.base.IBookListView;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.POToVOUtil;

import java.util.ArrayList;
import java.util.List;

public class BookListPresenter implements IBookListPresenter {

    private Context mContext;
    private IBookListView mBookListView;
    private ITextbookModel mTextbookModel;

    /**
     * All books received so far, in display order; positions from the view index this list.
     */
    private List<BookPO> bookPOList = new ArrayList<>();
    /**
     * 1-based number of the next page to request.
     */
    private int pageIndex = 1;

    public BookListPresenter(Context context, IBookListView bookListView) {
        mContext = context;
        mBookListView = bookListView;
        mTextbookModel = new TextbookModel(mContext);
    }

    /**
     * 获取BookList数据
     * @param typeID
     */
    @Override
    public void loadBookListData(int typeID) {
        GetBookListParam param = new GetBookListParam();
        param.typeId = typeID;
        param.page = pageIndex;
        param.size = AppConfig.getLoadDataPageCount();
        param.userId = new UserModel(mContext).getUserFromLocal().getId();

        mTextbookModel.getBookListData(param, new OnResponseListener<List<BookPO>>() {
            @Override
            public void onResponse(List<BookPO> pos) {
                pageIndex++; // 请求成功才翻页，失败的页下次重新请求
                if (pos.isEmpty()) {
                    // pageIndex has already been incremented, so a value above 2 means at least
                    // one earlier page succeeded. An empty page then marks the end of the list,
                    // sent to the view as null. An empty first page (pageIndex now 2) means the
                    // category has no books.
                    if (pageIndex > 2) {
                        mBookListView.showBookListData(null);
                    } else {
                        mBookListView.showNotData();
                    }
                } else {
                    bookPOList.addAll(pos);
                    mBookListView.showBookListData(new POToVOUtil<>().toVOs(pos));
                }
            }

            @Override
            public void onError(ResponseError error) {
                // Errors are shown the same way as an empty first page, without the error message.
                mBookListView.showNotData();
            }
        });
    }


    /**
     * 打开书籍详情页面
     * @param position
     */
    @Override
    public void openBookView(int position) {
        BookDetailActivity.openActivity(mContext, bookPOList.get(position));
    }

    @Override
    public void deleteBook(final int position) {
        // Deletion sends the local user's id and password with the book id. The callback works
        // from this BookPO, not from the position.
        BookPO book = bookPOList.get(position);
        DeleteBookParam param = new DeleteBookParam();
        User user = new UserModel(mContext).getUserFromLocal();

        param.userId = user.getId();
        param.userPassword = user.getPassword();
        param.bookId = book.getId();
        mTextbookModel.deleteBook(param, new OnResponseListener<Boolean>() {
            @Override
            public void onResponse(Boolean success) {
                // A null reply counts as failure, the same as false.
                if (success == null || success == false) {
                    mBookListView.showMessage("删除失败");
                } else {
                    int index = bookPOList.indexOf(book); // 期间列表可能已变动，按书本重新定位
                    bookPOList.remove(index);
                    // The view gets the recomputed index so it removes the same row the cache just
                    // dropped.
                    mBookListView.deleteBookResult(index, success);
                }
            }

            @Override
            public void onError(ResponseError error) {
                mBookListView.showMessage(error.getMessage());
            }
        });
    }

    @Override
    public BookPO getBook(int position) {
        return bookPOList.get(position);
    }

    @Override
    public void reloadBook(int bookId) {
        mTextbookModel.getBookByBookID(bookId, new OnResponseListener<BookPO>() {
            @Override
            public void onResponse(BookPO bookPO) {
                if (bookPO != null) {
                    // indexOf compares with BookPO.equals, so whether an existing entry is found
                    // depends on how BookPO defines equality.
                    int index = bookPOList.indexOf(bookPO);
                    // 存在直接更新，不存在添加
                    if (index >= 0) {
                        bookPOList.set(index, bookPO);
                        mBookListView.showReloadBook(bookPO.toVO());
                    } else {
                        bookPOList.add(bookPO);
                        mBookListView.addBook(bookPO.toVO());
                    }
                }
            }

            // Reload errors are ignored; the cached book and the view stay as they were.
            @Override
            public void onError(ResponseError error) {

            }
        });
    }
}
