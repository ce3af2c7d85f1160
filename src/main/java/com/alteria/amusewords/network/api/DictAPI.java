/*
 * Dictionary lookups against the dict service, all by GET: fetching a word entry by numeric id or
 * by the word itself, and searching by keyword. Free-text inputs are percent-encoded with
 * Uri.encode before they are appended to the query, while the id is appended directly. Each call
 * puts one request on the shared Volley queue and answers through ResponseDataUtil on success or
 * VolleyErrorResponseUtil on failure.
 */
package com.alteria.amusewords.network.api;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.alteria.amusewords.common.CustomApplication;
import com.alteria.amusewords.config.ServerConfig;
import com.alteria.amusewords.module.dict.bean.DictSearchResult;
import com.alteria.amusewords.module.dict.bean.DictWrapper;
import com.alteria.amusewords.network.ResponseDataUtil;
import com.alteria.amusewords.network.VolleyErrorResponseUtil;
import com.alteria.amusewords.network.dto.ResultWrapper;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.List;

public class DictAPI {

    private Context mContext;
    private RequestQueue mQueue;


    public DictAPI(Context context) {
        this.mContext = context;
        this.mQueue = ((CustomApplication) mContext.getApplicationContext()).getVolleyRequestQueue();
    }

    /**
     * Fetches an entry by id as a DictWrapper; an int needs no escaping, so dictId 15 gives a
     * query ending in dictId=15.
     */
    public void getDictWordById(int dictId, final OnResponseListener<DictWrapper> listener) {
        String url = ServerConfig.getServerBaseAddress()
                + "service/DictService?m=getDictWordById"
                + "&dictId=" + dictId;

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String json) {
                Type type = new TypeToken<ResultWrapper<DictWrapper>>(){}.getType();
                ResultWrapper<DictWrapper> resultWrapper = GsonUtil.instance().fromJson(json, type);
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

    /**
     * Returns the matches for a keyword as a List of DictSearchResult.
     */
    public void search(String keyword, OnResponseListener<List<DictSearchResult>> listener) {
        // Uri.encode percent-escapes everything except letters, digits and a few marks, so the
        // keyword look up becomes look%20up and an ampersand cannot start a new parameter. A null
        // keyword comes back as null from Uri.encode and is then appended as the text null.
        String url = ServerConfig.getServerBaseAddress()
                + "service/DictService?m=search"
                + "&q=" + Uri.encode(keyword);

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String json) {
                // The TypeToken keeps List<DictSearchResult> so the elements are typed; when the
                // server returns an empty match list, it arrives as an empty list through
                // onResponse.
                Type type = new TypeToken<ResultWrapper<List<DictSearchResult>>>(){}.getType();
                ResultWrapper<List<DictSearchResult>> resultWrapper = GsonUtil.instance().fromJson(json, type);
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

    /**
     * Looks a word up by its spelling instead of by id and returns the same DictWrapper shape as
     * getDictWordById; the query key is word and the server method is getDictWordByQ.
     */
    public void getDictWordByQuestion(String word, OnResponseListener<DictWrapper> listener) {
        String url = ServerConfig.getServerBaseAddress()
                + "service/DictService?m=getDictWordByQ"
                + "&word=" + Uri.encode(word);

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String json) {
                Type type = new TypeToken<ResultWrapper<DictWrapper>>(){}.getType();
                ResultWrapper<DictWrapper> resultWrapper = GsonUtil.instance().fromJson(json, type);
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
