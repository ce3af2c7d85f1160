/*
 * Changes per-word flags on the study word service: whether a word is ignored and whether it is
 * starred. Both methods send a POST whose form fields come from a getParams override, with "m"
 * naming the server operation and "id" naming the word record. Each turns its boolean into 1 or 0.
 * A successful response is parsed by Gson into a ResultWrapper with a Boolean payload and passed
 * to ResponseDataUtil. A VolleyError goes to VolleyErrorResponseUtil with the same listener.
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
import com.alteria.amusewords.network.ResponseDataUtil;
import com.alteria.amusewords.network.VolleyErrorResponseUtil;
import com.alteria.amusewords.network.dto.ResultWrapper;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class StudyWordAPI {

    private Context mContext;

    private RequestQueue mQueue;

    public StudyWordAPI(Context context) {
        super();
        this.mContext = context;
        // Each API object takes its queue from the application object; this requires the
        // application to be a CustomApplication.
        mQueue = ((CustomApplication)mContext.getApplicationContext()).getVolleyRequestQueue();
    }

    /**
     * Marks or unmarks the word record with this id as ignored. The arguments are final because
     * getParams reads them later, when Volley builds the body.
     */
    public void setIgnore(final int id,final boolean ignore,final OnResponseListener<Boolean> listener)
    {
        String url = ServerConfig.getServerBaseAddress() + "service/StudyWordService";
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Type type = new TypeToken<ResultWrapper<Boolean>>() {
                        }.getType();
                        ResultWrapper resultWrapper = GsonUtil.instance().fromJson(s, type);
                        //解析服务端返回信息
                        ResponseDataUtil.response(listener, resultWrapper);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        VolleyErrorResponseUtil.responseError(volleyError,listener);
                    }
                }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("m", "setIgnore");
                params.put("id", String.valueOf(id));
                // The flag is sent as a number, not as true or false: ignore set to true gives the
                // field ignore=1 and false gives ignore=0.
                params.put("ignore", String.valueOf(ignore?1:0));
                return params;
            }
        };
        mQueue.add(request);
    }

    /**
     * Marks or unmarks the word record with this id as starred, in the same request form as
     * setIgnore.
     */
    public void setStar(final int id,final boolean star,final OnResponseListener<Boolean> listener)
    {
        String url = ServerConfig.getServerBaseAddress() + "service/StudyWordService";
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Type type = new TypeToken<ResultWrapper<Boolean>>() {
                        }.getType();
                        ResultWrapper resultWrapper = GsonUtil.instance().fromJson(s, type);
                        //解析服务端返回信息
                        ResponseDataUtil.response(listener, resultWrapper);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        VolleyErrorResponseUtil.responseError(volleyError,listener);
                    }
                }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("m", "setStar");
                params.put("id", String.valueOf(id));
                // star set to true gives the field star=1 and false gives star=0, so the server
                // sees the same 1/0 form as the ignore flag.
                params.put("star", String.valueOf(star?1:0));
                return params;
            }
        };
        // Only schedules the POST; the listener later receives the server's Boolean result or the
        // error.
        mQueue.add(request);
    }


}
