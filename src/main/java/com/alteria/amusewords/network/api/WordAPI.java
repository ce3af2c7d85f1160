/*
 * Reads and edits the words of textbook units through the server's word service: a paged read of
 * one unit's words, plus adding, updating, deleting and moving words between units. Each method
 * builds a Volley StringRequest to a URL taken from ServerConfig at call time, queues it on the
 * app-wide queue and returns. Gson turns the reply into a typed ResultWrapper that
 * ResponseDataUtil hands to the listener, and network failures go through VolleyErrorResponseUtil.
 * An "m" parameter picks the operation, in the query for the read and in the form body for the
 * edits, and every edit sends userId and userPassword.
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
import com.alteria.amusewords.module.textbook.po.BookWordWrapper;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;
import com.alteria.amusewords.module.textbook.to.AddWordParam;
import com.alteria.amusewords.module.textbook.to.DeleteWordParam;
import com.alteria.amusewords.module.textbook.to.GetWordsByUnitParam;
import com.alteria.amusewords.module.textbook.to.MoveToNewUnitParam;
import com.alteria.amusewords.module.textbook.to.UpdateWordParam;
import com.alteria.amusewords.network.ResponseDataUtil;
import com.alteria.amusewords.network.VolleyErrorResponseUtil;
import com.alteria.amusewords.network.dto.ResultWrapper;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.GsonUtil;
import com.alteria.amusewords.utils.LogUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WordAPI {
    private Context mContext;
    /**
     * App-wide Volley queue obtained in the constructor; all requests here are queued on it and
     * complete asynchronously.
     */
    private RequestQueue mQueue;

    public WordAPI(Context context){
        mContext = context;
        // Requires the application object to be a CustomApplication, otherwise the cast throws
        // ClassCastException.
        mQueue = ((CustomApplication) mContext.getApplicationContext()).getVolleyRequestQueue();
    }

    /**
     * Pages are selected by startIndex and pageSize; unitId 3, startIndex 20, pageSize 10 gives
     * "...WordService?m=getWordsForUtil&unitId=3&startIndex=20&pageSize=10". The values are
     * concatenated without encoding.
     */
    public void getWordsByUnitId(final GetWordsByUnitParam params,final OnResponseListener<List<SimpleWordPO>> listener){
        String url = ServerConfig.getServerBaseAddress() + "service/WordService?m=getWordsForUtil&unitId="
                + params.unitId + "&startIndex=" + params.startIndex + "&pageSize=" + params.pageSize;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The nested TypeToken makes Gson parse each list element as SimpleWordPO.
                Type type = new TypeToken<ResultWrapper<List<SimpleWordPO>>>(){}.getType();
                ResultWrapper<List<SimpleWordPO>> resultWrapper = GsonUtil.instance().fromJson(s,type);
                ResponseDataUtil.response(listener,resultWrapper);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorResponseUtil.responseError(volleyError,listener);
            }
        });
        mQueue.add(request);
    }

    public void addWord(final AddWordParam param, final OnResponseListener<BookWordWrapper> listener){
        // Rebuilt on every call, so each request uses the server base address current at that
        // moment.
        String url = ServerConfig.getServerBaseAddress() + "service/WordService";
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Type type = new TypeToken<ResultWrapper<BookWordWrapper>>(){}.getType();
                ResultWrapper<BookWordWrapper> resultWrapper = GsonUtil.instance().fromJson(s,type);
                ResponseDataUtil.response(listener,resultWrapper);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorResponseUtil.responseError(volleyError,listener);
            }
        }){
            @Override
            protected Map<String, String> getParams()  {
                Map<String,String> map = new HashMap<>();
                map.put("m","add");
                map.put("userId", String.valueOf(param.userId));
                map.put("userPassword",param.userPassword);
                // The whole word object goes as one JSON string in a single form field.
                map.put("word",GsonUtil.instance().toJson(param.word));
                // log the request without the password
                Map<String,String> logMap = new HashMap<>(map);
                logMap.remove("userPassword");
                LogUtils.d(logMap.toString());
                return map;
            }
        };
        mQueue.add(request);

    }

    /**
     * Sends the edited word as JSON along with the user's credentials; the reply's data is read as
     * a Boolean.
     */
    public void updateWord(final UpdateWordParam param, final OnResponseListener<Boolean> listener){
        String url = ServerConfig.getServerBaseAddress() + "service/WordService";
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Type type = new TypeToken<ResultWrapper<Boolean>>(){}.getType();
                ResultWrapper<Boolean> result = GsonUtil.instance().fromJson(s,type);
                ResponseDataUtil.response(listener,result);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorResponseUtil.responseError(volleyError,listener);
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> map = new HashMap<>();

                map.put("m","update");
                map.put("userId",String.valueOf(param.userId));
                map.put("userPassword",param.userPassword);
                map.put("word",GsonUtil.instance().toJson(param.word));
                return map;
            }
        };
        mQueue.add(request);
    }

    /**
     * Identifies the word to remove only by its id, next to the user's credentials.
     */
    public void deleteWord(final DeleteWordParam param,final OnResponseListener<Boolean> listener){
        String url = ServerConfig.getServerBaseAddress() + "service/WordService";
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Type type = new TypeToken<ResultWrapper<Boolean>>(){}.getType();
                ResultWrapper<Boolean> result = GsonUtil.instance().fromJson(s,type);
                ResponseDataUtil.response(listener,result);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorResponseUtil.responseError(volleyError,listener);
            }
        }){
            @Override
            protected Map<String, String> getParams()  {
                Map<String,String> map = new HashMap<>();
                map.put("m","delete");
                map.put("userId",String.valueOf(param.userId));
                map.put("userPassword",param.userPassword);
                map.put("wordId",String.valueOf(param.wordId));
                return map;
            }
        };
        mQueue.add(request);

    }

    /**
     * Moves several words at once; the id collection is sent as one JSON array string in
     * "wordIds", for example "[5,9]", together with the target unit id.
     */
    public void moveToNewUnit(final MoveToNewUnitParam param,final OnResponseListener<Boolean> listener){
        String url = ServerConfig.getServerBaseAddress() + "service/WordService";
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Type type = new TypeToken<ResultWrapper<Boolean>>(){}.getType();
                ResultWrapper<Boolean> result = GsonUtil.instance().fromJson(s,type);
                ResponseDataUtil.response(listener,result);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorResponseUtil.responseError(volleyError,listener);
            }
        }){
            @Override
            protected Map<String, String> getParams()  {
                Map<String,String> map = new HashMap<>();
                map.put("m","moveToNewUnit");
                map.put("userId",String.valueOf(param.userId));
                map.put("userPassword",param.userPassword);
                map.put("newUnitId",String.valueOf(param.newUnitId));
                map.put("wordIds", GsonUtil.instance().toJson(param.wordIds));
                return map;
            }
        };
        mQueue.add(request);
    }

}
