/*
 * A thin model that builds an AppAPI from the given context and passes feedback submissions
 * straight to it, so the listener receives the result.
 */
package com.alteria.amusewords.module.app.model;

import android.content.Context;

import com.alteria.amusewords.module.app.to.AppFeedbackParam;
import com.alteria.amusewords.network.api.AppAPI;
import com.alteria.amusewords.network.listener.OnResponseListener;

public class AppModel {

    private AppAPI mAppAPI;

    private Context mContext;

    public AppModel(Context context) {
        mContext = context;
        mAppAPI = new AppAPI(mContext);
    }

    /**
     * Both arguments pass through unchanged; the caller and AppAPI handle any checks and
     * callbacks.
     */
    public void addAppFeedback(AppFeedbackParam param, final OnResponseListener<Boolean> listener){
        mAppAPI.addAppFeedback(param,listener);
    }

}
