/*
 * Drives a word list view for one book unit: the title comes from the unit's name and the words
 * come from the word model through an asynchronous listener. pageIndex is the only state carried
 * between calls, and only successful replies change it.
 */
package com.alteria.amusewords.module.textbook.presenter;

import android.content.Context;

import com.alteria.amusewords.config.AppConfig;
import com.alteria.amusewords.module.textbook.model.IWordModel;
import com.alteria.amusewords.module.textbook.model.WordModel;
import com.alteria.amusewords.module.textbook.po.BookUnitPO;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;
import com.alteria.amusewords.module.textbook.presenter.base.IWordListPresenter;
import com.alteria.amusewords.module.textbook.to.GetWordsByUnitParam;
import com.alteria.amusewords.module.textbook.ui.base.IWordListView;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;

import java.util.List;

/**
 * Loads the words of one unit page by page; each loadWords call requests the page after the last
 * one that arrived.
 */
public class WordListPresenter implements IWordListPresenter {
    private IWordListView wordListView;
    private IWordModel wordModel;
    private Context mContext;
    private BookUnitPO bookUnitPO;
    /**
     * 1-based number of the next page to request.
     */
    private int pageIndex = 1;

    public WordListPresenter(Context context, IWordListView wordListView, BookUnitPO bookUnitPO) {
        mContext = context;
        this.wordListView = wordListView;
        wordModel = new WordModel(mContext);
        this.bookUnitPO = bookUnitPO;
    }

    @Override
    public void setTitle() {
        wordListView.setViewTitle(bookUnitPO.getName());
    }

    @Override
    public void loadWords() {
        GetWordsByUnitParam param = new GetWordsByUnitParam();
        param.unitId = bookUnitPO.getId();
        // Converts the 1-based page to an offset: with a page count of 20, page 1 starts at 0 and
        // page 3 at 40.
        param.startIndex = (pageIndex - 1) * AppConfig.getLoadDataPageCount();
        param.pageSize = AppConfig.getLoadDataPageCount();
        wordModel.getWordsByUnitId(param, new OnResponseListener<List<SimpleWordPO>>() {
            @Override
            public void onResponse(List<SimpleWordPO> data) {
                // The page counter moves on only when the reply arrives, so a failed request is
                // retried with the same page.
                pageIndex++;
                // pageIndex is 2 only right after the first page arrived, so an empty first page
                // shows the no-data view while an empty later page is still handed to
                // showWordData, possibly as null.
                if (pageIndex == 2 && (data == null || data.isEmpty())){
                    wordListView.showNotData();
                }else{
                    wordListView.showWordData(data);
                }
            }

            @Override
            public void onError(ResponseError error) {
                wordListView.showMessage(error.getMessage());
            }
        });
    }

    @Override
    public void openWordDetail() {

    }
}
