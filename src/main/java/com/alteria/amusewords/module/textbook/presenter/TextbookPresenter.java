/*
 * Loads the textbook categories from TextbookModel, puts a local private-word-bank category in
 * front of them, and hands the combined list to the view. A tap position then opens the book list
 * for the category at that index.
 */
package com.alteria.amusewords.module.textbook.presenter;

import android.content.Context;

import com.alteria.amusewords.module.textbook.model.ITextbookModel;
import com.alteria.amusewords.module.textbook.model.TextbookModel;
import com.alteria.amusewords.module.textbook.po.TextbookSortPO;
import com.alteria.amusewords.module.textbook.presenter.base.ITextbookPresenter;
import com.alteria.amusewords.module.textbook.ui.BookListActivity;
import com.alteria.amusewords.module.textbook.ui.base.ITextbookHomeView;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.POToVOUtil;
import com.alteria.amusewords.utils.ToastUtil;

import java.util.List;

public class TextbookPresenter implements ITextbookPresenter {

    private ITextbookHomeView mView;
    private Context mContext;
    private ITextbookModel mModel;

    /**
     * Categories as last shown, private category first, so view positions index this list
     * directly.
     */
    private List<TextbookSortPO> textbookSortPOs;


    public TextbookPresenter(Context context, ITextbookHomeView view) {
        mContext = context;
        mView = view;

        mModel = new TextbookModel(mContext);
    }


    /**
     * 加载书籍分类
     */
    @Override
    public void loadSortData() {
        mModel.getSortData(new OnResponseListener<List<TextbookSortPO>>() {
            @Override
            public void onResponse(List<TextbookSortPO> pos) {
                textbookSortPOs = pos;
                // Inserted at index 0 on every successful load, so it heads the list; the view and
                // openBookListView both see it at position 0.
                TextbookSortPO privateSort = new TextbookSortPO(TextbookSortPO.PRIVATE_BOOK_SORT, "私人词库", 0, false, 0);
                textbookSortPOs.add(0, privateSort);
                mView.showSortListData(new POToVOUtil<>().toVOs(textbookSortPOs));
            }

            @Override
            public void onError(ResponseError error) {
                // Errors surface only as a toast; the cached list keeps its previous value.
                ToastUtil.showToast(mContext, error.getMessage());
            }
        });
    }


    /**
     * 打开分类列表页面
     * @param position
     */
    @Override
    public void openBookListView(int position) {
        BookListActivity.openActivity(mContext, textbookSortPOs.get(position));
    }

}
