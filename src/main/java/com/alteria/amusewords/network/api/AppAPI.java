/*
 * Submits user feedback to the app service as a form-encoded POST and reports the server's Boolean
 * result to a listener. The method selector goes in the body with the feedback fields. The
 * response goes through the same ResultWrapper parsing and error mapping as the other request
 * classes.
 */
package com.alteria.amusewords.network.api;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.alteria.amusewords.common.CustomApplication;
import com.alteria.amusewords.config.ServerConfig;
import com.alteria.amusewords.module.app.to.AppFeedbackParam;
import com.alteria.amusewords.network.ResponseDataUtil;
import com.alteria.amusewords.network.VolleyErrorResponseUtil;
import com.alteria.amusewords.network.dto.ResultWrapper;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class AppAPI {

    private Context mContext;
    private RequestQueue mQueue;


    public AppAPI(Context context) {
        this.mContext = context;
        this.mQueue = ((CustomApplication) mContext.getApplicationContext()).getVolleyRequestQueue();
    }

    public void addAppFeedback(final AppFeedbackParam param, final OnResponseListener<Boolean> listener) {
        String url = ServerConfig.getServerBaseAddress() + "service/AppService";
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String json) {
                Type type = new TypeToken<ResultWrapper<Boolean>>(){}.getType();
                ResultWrapper<Boolean> resultWrapper = GsonUtil.instance().fromJson(json, type);
                ResponseDataUtil.response(listener, resultWrapper);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorResponseUtil.responseError(error, listener);
            }
        }) {
            // Volley calls this when it builds the request body, after add has returned, so param
            // is read at send time and must stay valid until then. The returned map is URL-encoded
            // into the POST body.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("m", "addAppFeedback");
                // String.valueOf turns each field into text, so a null content or contracts is
                // sent as the literal string null and is not left out.
                params.put("userId", String.valueOf(param.userId));
                params.put("type", String.valueOf(param.type));
                params.put("content", String.valueOf(param.content));
                params.put("contracts", String.valueOf(param.contracts));
                return params;
            }
        };
        mQueue.add(request);
    }
}
