/*
 * Runs dictionary searches for the search screen. search reads the current key from the view, asks
 * the model, and passes either the result list to showData or the error text to showMessage. Every
 * call starts a new request. start only calls loadData, which does nothing.
 */
package com.alteria.amusewords.module.dict.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alteria.amusewords.module.dict.bean.DictSearchResult;
import com.alteria.amusewords.module.dict.contract.DictSearchContract;
import com.alteria.amusewords.module.dict.model.DictModel;
import com.alteria.amusewords.module.dict.model.IDictModel;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;

import java.util.List;

public class SearchPresenter implements DictSearchContract.Presenter {

    private Context mContext;
    private DictSearchContract.View mView;
    /**
     * Typed as IDictModel, although the constructor always builds a DictModel.
     */
    private IDictModel mModel;

    public SearchPresenter(DictSearchContract.View view) {
        this.mContext = view.getContextFromView();
        this.mView = view;
        this.mModel = new DictModel(mContext);
    }

    @Override
    public void start() {
        loadData();
    }

    @Override
    public void search() {
        String searchKey = this.mView.getSearchKey();
        // TextUtils.isEmpty covers both null and "", so an empty key sends no request and leaves
        // whatever the view already shows.
        if(TextUtils.isEmpty(searchKey)) return;
        this.mModel.search(searchKey, new OnResponseListener<List<DictSearchResult>>() {
            @Override
            public void onResponse(List<DictSearchResult> dictSearchResults) {
                // The list is passed on exactly as received; SearchRVAdapter treats a null list as
                // zero rows.
                mView.showData(dictSearchResults);
            }

            @Override
            public void onError(ResponseError error) {
                mView.showMessage(error.getMessage());
            }
        });
    }

    @Override
    public void loadData() {

    }

}
