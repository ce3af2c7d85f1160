/*
 * Implements IDictModel by passing each request straight to a DictAPI built from the given
 * context. The id lookup, the question lookup and the search return nothing directly. Results and
 * errors reach the caller only through the OnResponseListener it supplies.
 */
package com.alteria.amusewords.module.dict.model;

import android.content.Context;

import com.alteria.amusewords.module.dict.bean.DictSearchResult;
import com.alteria.amusewords.module.dict.bean.DictWrapper;
import com.alteria.amusewords.network.api.DictAPI;
import com.alteria.amusewords.network.listener.OnResponseListener;

import java.util.List;

public class DictModel implements IDictModel {

    private Context mContext;
    private DictAPI mDictAPI;

    public DictModel(Context context) {
        this.mContext = context;
        // Each DictModel builds its own DictAPI, so every presenter that creates a model also gets
        // a separate API instance.
        this.mDictAPI = new DictAPI(context);
    }

    @Override
    public void getDictWordById(int id, OnResponseListener<DictWrapper> listener) {
        mDictAPI.getDictWordById(id, listener);
    }

    @Override
    public void getDictWordByQuestion(String question, OnResponseListener<DictWrapper> listener) {
        mDictAPI.getDictWordByQuestion(question, listener);
    }

    @Override
    public void search(String searchKey, OnResponseListener<List<DictSearchResult>> listener) {
        mDictAPI.search(searchKey, listener);
    }
}
