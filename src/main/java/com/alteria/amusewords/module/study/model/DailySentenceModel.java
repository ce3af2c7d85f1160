/*
 * Fetches the daily sentence by building a new AdAPI from the stored context on every request and
 * passing the caller's listener straight to it, with nothing cached here.
 */
package com.alteria.amusewords.module.study.model;

import android.content.Context;

import com.alteria.amusewords.module.study.model.base.IDailySentenceModel;
import com.alteria.amusewords.module.study.po.DailySentence;
import com.alteria.amusewords.network.api.AdAPI;
import com.alteria.amusewords.network.listener.OnResponseListener;

public class DailySentenceModel implements IDailySentenceModel {
    private Context mContext;

    public DailySentenceModel(Context context) {
        mContext = context;
    }

    @Override
    public void getSentence(OnResponseListener<DailySentence> listener) {
        new AdAPI(mContext).getDailySentence(listener);
    }
}
