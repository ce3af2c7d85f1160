/*
 * Wraps the study service's operations for study book setup, plan switching, word and task
 * queries, saving study results and punch-card records as asynchronous Volley requests. Every
 * method targets the same service path and names the server operation in an "m" parameter. Queries
 * send "m" and their arguments in the URL of a GET. Updates send them as POST form fields from a
 * getParams override. Each request gets one success callback and one error callback. On success,
 * Gson parses the body into a ResultWrapper typed for that call and ResponseDataUtil passes it to
 * the listener. On failure, the VolleyError goes to VolleyErrorResponseUtil with the same
 * listener.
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
import com.alteria.amusewords.module.study.bean.WordStudyInfo;
import com.alteria.amusewords.module.study.po.SimpleWordWithStudyInfo;
import com.alteria.amusewords.module.study.po.StudyBookPO;
import com.alteria.amusewords.module.study.po.StudyTaskPO;
import com.alteria.amusewords.module.study.po.StudyWordWrapperPO;
import com.alteria.amusewords.module.study.to.GetStudyBookParam;
import com.alteria.amusewords.module.study.to.GetStudyWordParam;
import com.alteria.amusewords.module.study.to.SwitchStudyPlanParam;
import com.alteria.amusewords.network.ResponseDataUtil;
import com.alteria.amusewords.network.VolleyErrorResponseUtil;
import com.alteria.amusewords.network.dto.ResultWrapper;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyAPI {

    private Context mContext;

    private RequestQueue mQueue;

    public StudyAPI(Context context) {
        super();
        this.mContext = context;
        // The queue comes from the application object, so requests from this class go into the
        // queue that CustomApplication hands out; the cast fails with ClassCastException if the
        // application is of another class.
        mQueue = ((CustomApplication)mContext.getApplicationContext()).getVolleyRequestQueue();
    }

    /**
     * Registers a study book for the user with a planned number of days and words per day. The
     * arguments are final because the getParams override below reads them later, when Volley
     * builds the request body.
     */
    public void setStudyBook(final int bookId, final int userId , final int planDay, final int everydayCount,final OnResponseListener listener)
    {
        String url = ServerConfig.getServerBaseAddress() + "service/StudyService";
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // The TypeToken names ResultWrapper with no type argument, so Gson is
                        // given no class for any generic payload inside it.
                        Type type = new TypeToken<ResultWrapper>() {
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
                }){
            // Volley reads this map when it builds the POST body, form-encoding each entry; "m"
            // selects the server operation, as the query string does for the GET calls.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("m", "setStudyBook");
                params.put("bookId", String.valueOf(bookId));
                params.put("userId", String.valueOf(userId));
                params.put("planDay", String.valueOf(planDay));
                params.put("everydayCount", String.valueOf(everydayCount));
                return params;
            }
        };
        mQueue.add(request);
    }

    /**
     * Switches the user's active study plan to planId; the server's answer is parsed as a Boolean
     * payload.
     */
    public void switchStudyBookPlan(final SwitchStudyPlanParam switchStudyPlanParam , final OnResponseListener<Boolean> listener)
    {
        String url = ServerConfig.getServerBaseAddress() + "service/StudyService";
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
                        VolleyErrorResponseUtil.responseError(volleyError, listener);
                    }
                }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("m", "switchStudyBookPlan");
                params.put("userId", String.valueOf(switchStudyPlanParam.userId));
                // The password is sent as a form field together with the user id and plan id.
                // String.valueOf turns a null field into the text "null" instead of throwing.
                params.put("userPassword", String.valueOf(switchStudyPlanParam.userPassword));
                params.put("planId", String.valueOf(switchStudyPlanParam.planId));
                return params;
            }
        };
        mQueue.add(request);

    }

    /**
     * Lists the user's study books; isOnlyCurrent is appended as its string form and decides on
     * the server side whether only the current book is returned.
     */
    public void getStudyBook( GetStudyBookParam param , final OnResponseListener<List<StudyBookPO>> listener )
    {
        String url = ServerConfig.getServerBaseAddress() + "service/StudyService?m=getStudyBooksByUserId&userId=" + param.userId + "&"
                + "isOnlyCurrent=" + param.isOnlyCurrent;
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Type type = new TypeToken<ResultWrapper<List<StudyBookPO>>>(){}.getType();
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

    public void getStudyWordInfoByStudyBookId(GetStudyWordParam param , final OnResponseListener<List<SimpleWordWithStudyInfo>> listener )
    {
        // The server key is spelled "studybookId", unlike the field name, and must stay as
        // written. pageIndex and pageSize page the word list, and type is passed through to the
        // server as a filter.
        String url = ServerConfig.getServerBaseAddress() + "service/StudyService?m=getStudyWordInfoByStudyBookId&studybookId=" + param.studyBookId
                + "&userId=" + param.userId + "&type=" + param.type + "&pageIndex=" + param.pageIndex + "&pageSize=" + param.pageSize ;
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Type type = new TypeToken<ResultWrapper<List<SimpleWordWithStudyInfo>>>(){}.getType();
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
     * Loads the user's study task for today; the server operation is getTodayStudyTask even though
     * the method name says getStudyTaskInfo.
     */
    public void getStudyTaskInfo(int userId , final OnResponseListener<StudyTaskPO> listener )
    {
        String url = ServerConfig.getServerBaseAddress() + "service/StudyService?m=getTodayStudyTask&userId="+userId;
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Type type = new TypeToken<ResultWrapper<StudyTaskPO>>() {}.getType();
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
     * Fetches the words to study for the user and the given type, parsed into one
     * StudyWordWrapperPO.
     */
    public void getStudyWords( int userId , final int type, final OnResponseListener<StudyWordWrapperPO> listener )
    {
        // The int parameter type is read only here; inside onResponse below, the name type refers
        // to the Gson Type local, which hides the parameter.
        String url = ServerConfig.getServerBaseAddress() + "service/StudyService?m=getStudyWords&userId="+userId+"&type="+type;

        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Type type = new TypeToken<ResultWrapper<StudyWordWrapperPO>>(){}.getType();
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
     * Uploads the results of one study session: the study log it belongs to, the time spent and
     * the per-word study info. The listener gets the server's Boolean result.
     */
    public void saveStudyWords(final int userId, final int studyLogId , final long useTime , final List<WordStudyInfo> wordStudyInfoList, final OnResponseListener<Boolean> listener)
    {
        String url = ServerConfig.getServerBaseAddress() + "service/StudyService";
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
                        VolleyErrorResponseUtil.responseError(volleyError, listener);
                    }
                }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // getParams runs when Volley builds the body on its network thread, not when
                // saveStudyWords is called, so the list is serialized at that time. A change made
                // to the list after the call but before the send goes into the request.
                Map<String, String> params = new HashMap<String, String>();
                params.put("m", "saveStudyWords");
                params.put("studyLogId", String.valueOf(studyLogId));
                params.put("userId", String.valueOf(userId));
                params.put("useTime", String.valueOf(useTime));
                // The whole list travels as one JSON text in the data field. Volley then
                // URL-encodes it with the other form fields, so quotes and brackets in the JSON
                // reach the server intact. An empty list is sent as [].
                params.put("data",GsonUtil.instance().toJson(wordStudyInfoList));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String > headers=new HashMap<String, String>();
                // This header declares the same form encoding and UTF-8 charset that Volley uses
                // for the getParams body, so the server decodes non-ASCII text in the fields
                // correctly.
                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                return headers;
            }


        };
        mQueue.add(request);
    }


    /**
     * Adds a punch-card entry for the user with a free-text note. The form-encoded body with its
     * UTF-8 header lets the note hold any characters.
     */
    public void addPunchCardItem(final int userId,final String  note,final OnResponseListener<Boolean> listener)
    {
        String url = ServerConfig.getServerBaseAddress() + "service/StudyService";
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
                        VolleyErrorResponseUtil.responseError(volleyError, listener);
                    }
                }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("m", "addPunchCardItem");
                params.put("userId", String.valueOf(userId));
                // The note is put in without String.valueOf, unlike the other fields, so a null
                // note puts a null value into the map that Volley then encodes.
                params.put("note", note);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String > headers=new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                return headers;
            }


        };
        mQueue.add(request);
    }


    /**
     * Gets how many punch-card entries the user has, through the server operation
     * getPunchCardCountByUser; the count arrives as an Integer payload.
     */
    public void getPunchCardCount( int userId , final OnResponseListener<Integer> listener )
    {
        String url = ServerConfig.getServerBaseAddress() + "service/StudyService?m=getPunchCardCountByUser&userId=" + userId;
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Type type = new TypeToken<ResultWrapper<Integer>>(){}.getType();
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
        // Queued like the other calls, so any read of the count has to happen in the listener and
        // not after this method returns.
        mQueue.add(request);

    }


}
