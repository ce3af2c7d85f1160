/*
 * Fetches the daily sentence from the server with a GET on the shared Volley queue and hands the
 * result to the caller's listener. A success body is parsed into a ResultWrapper of DailySentence
 * and passed to ResponseDataUtil, and a transport failure goes to VolleyErrorResponseUtil, so the
 * listener sees either onResponse or onError.
 */
package com.alteria.amusewords.network.api;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.alteria.amusewords.common.CustomApplication;
import com.alteria.amusewords.config.ServerConfig;
import com.alteria.amusewords.module.study.po.DailySentence;
import com.alteria.amusewords.network.ResponseDataUtil;
import com.alteria.amusewords.network.VolleyErrorResponseUtil;
import com.alteria.amusewords.network.dto.ResultWrapper;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.GsonUtil;

import java.lang.reflect.Type;

public class AdAPI {

    private Context mContext;
    private RequestQueue mQueue;


    public AdAPI(Context context) {
        this.mContext = context;
        // The queue comes from the application object, so the context's application context must
        // be a CustomApplication or the cast throws ClassCastException.
        this.mQueue = ((CustomApplication) mContext.getApplicationContext()).getVolleyRequestQueue();
    }

    public void getDailySentence(final OnResponseListener<DailySentence> listener) {
        String url = ServerConfig.getServerBaseAddress() + "service/AdService?m=getDailySentence";
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String json) {
                // The anonymous TypeToken subclass keeps the generic argument that erasure would
                // drop, so Gson builds a DailySentence payload rather than a generic map.
                Type type = new TypeToken<ResultWrapper<DailySentence>>(){}.getType();
                ResultWrapper<DailySentence> resultWrapper = GsonUtil.instance().fromJson(json, type);
                ResponseDataUtil.response(listener, resultWrapper);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorResponseUtil.responseError(error, listener);
            }
        });
        mQueue.add(request);
    }
}
