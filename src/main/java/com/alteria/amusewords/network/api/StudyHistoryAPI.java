/*
 * Reads a user's study history from the study history service: the entries for one date and the
 * list of all dates that have history. Each method builds a GET URL with the operation name in "m"
 * and queues a Volley StringRequest. On success, Gson parses the body into a ResultWrapper with
 * the matching generic payload and ResponseDataUtil passes it to the listener. On failure, the
 * VolleyError goes to VolleyErrorResponseUtil with the same listener. Both calls return before the
 * server answers.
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
import com.alteria.amusewords.module.study.bean.StudyHistoryItem;
import com.alteria.amusewords.network.ResponseDataUtil;
import com.alteria.amusewords.network.VolleyErrorResponseUtil;
import com.alteria.amusewords.network.dto.ResultWrapper;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.List;

public class StudyHistoryAPI {

    private Context mContext;

    private RequestQueue mQueue;

    public StudyHistoryAPI(Context context) {
        super();
        this.mContext = context;
        // The queue is taken from the application object, which must be a CustomApplication or the
        // cast throws.
        mQueue = ((CustomApplication)mContext.getApplicationContext()).getVolleyRequestQueue();
    }

    /**
     * Gets the study history items of one day. The date is a caller-formatted String appended to
     * the URL exactly as given, so it has to be in the text form the server expects.
     */
    public void getUserStudyHistoryByDate( int userId , String date , final OnResponseListener<List<StudyHistoryItem>> listener )
    {
        String url = ServerConfig.getServerBaseAddress() + "service/StudyHistoryService?m=getUserStudyHistoryByDate&userId=" + userId + "&date=" + date;
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // The TypeToken keeps List<StudyHistoryItem> as the payload type, so Gson
                        // creates StudyHistoryItem objects and not maps.
                        Type type = new TypeToken<ResultWrapper<List<StudyHistoryItem>>>() {
                        }.getType();
                        ResultWrapper resultWrapper = GsonUtil.instance().fromJson(s, type);
                        //解析服务端返回信息
                        ResponseDataUtil.response(listener, resultWrapper);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        VolleyErrorResponseUtil.responseError(volleyError, listener);
                    }
                });
        mQueue.add(request);

    }


    /**
     * Gets every day that has study history for the user, as plain strings. These strings can be
     * passed back as the date argument of getUserStudyHistoryByDate.
     */
    public void getStudyHistoryAllDays(int userId , final OnResponseListener<List<String>> listener)
    {
        String url = ServerConfig.getServerBaseAddress() + "service/StudyHistoryService?m=getStudyHistoryAllDays&userId="+userId;
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Type type = new TypeToken<ResultWrapper<List<String>>>() {}.getType();
                        ResultWrapper resultWrapper = GsonUtil.instance().fromJson(s, type);
                        //解析服务端返回信息
                        ResponseDataUtil.response(listener, resultWrapper);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        VolleyErrorResponseUtil.responseError(volleyError, listener);
                    }
                });
        // Queuing is the last step; the result reaches the caller only through the listener.
        mQueue.add(request);


    }



}
