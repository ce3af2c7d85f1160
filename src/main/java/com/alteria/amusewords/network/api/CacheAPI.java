/*
 * Gets the application-wide Volley queue when it is constructed, like the other request classes,
 * and keeps it along with the context and a counter that starts at zero.
 */
package com.alteria.amusewords.network.api;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.alteria.amusewords.common.CustomApplication;

public class CacheAPI {

    private Context mContext;
    private RequestQueue mQueue;
    private int completeIndex = 0;


    public CacheAPI(Context context) {
        this.mContext = context;
        this.mQueue = ((CustomApplication) mContext.getApplicationContext()).getVolleyRequestQueue();
    }

    public void cacheDict() {
    }

}
