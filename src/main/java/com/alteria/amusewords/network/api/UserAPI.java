/*
 * Sends a user's login, registration, profile, award and level requests to the server's user
 * service and hands each parsed result back through an OnResponseListener. Each method builds a
 * request, queues it and returns at once, so results arrive later in callbacks. POST calls name
 * the server operation in an "action" form field built in getParams, and GET calls put it in the
 * query string. Gson turns the JSON replies into wrapper objects: login and register check a state
 * code themselves, the other calls pass the wrapper to ResponseDataUtil, and Volley failures go
 * through VolleyErrorResponseUtil.
 */
package com.alteria.amusewords.network.api;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alteria.amusewords.common.CustomApplication;
import com.alteria.amusewords.config.ServerConfig;
import com.alteria.amusewords.module.user.bean.CurrentLevelInfo;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.bean.UserInfo;
import com.alteria.amusewords.module.user.bean.UsersLevelStandard;
import com.alteria.amusewords.module.user.to.LoginParam;
import com.alteria.amusewords.module.user.to.SaveAwardParam;
import com.alteria.amusewords.module.user.to.UpdateUserInfoParam;
import com.alteria.amusewords.module.user.vo.LoginAccount;
import com.alteria.amusewords.module.user.vo.RegisterAccount;
import com.alteria.amusewords.network.ResponseDataUtil;
import com.alteria.amusewords.network.VolleyErrorResponseUtil;
import com.alteria.amusewords.network.dto.ApiUserDTO;
import com.alteria.amusewords.network.dto.ResultWrapper;
import com.alteria.amusewords.network.dto.WrapperObjectDTO;
import com.alteria.amusewords.network.dto.response.error.SimpleError;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.network.upload.UploadResponse;
import com.alteria.amusewords.network.upload.Uploader;
import com.alteria.amusewords.utils.GsonUtil;
import com.alteria.amusewords.utils.LogUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserAPI {
    /**
     * Shared Volley queue taken from the application object, so every request from this class goes
     * through one app-wide queue and runs asynchronously.
     */
    private RequestQueue mQueue;
    private Context mContext;

    /**
     * Built once when the instance is created, so a later change to the server base address only
     * takes effect in a new UserAPI; uploadHeadImage builds its own URL instead.
     */
    private String url = ServerConfig.getServerBaseAddress() + "service/UserService";

    public UserAPI(Context context) {
        mContext = context;
        // The cast requires the app's Application class to be CustomApplication; any other
        // Application type makes this constructor throw ClassCastException.
        mQueue = ((CustomApplication) context.getApplicationContext()).getVolleyRequestQueue();
    }

    /**
     * Posts the credentials together with the login source, type, device and location, and on
     * success delivers the server's user DTO converted through mapping().
     */
    public void login(final LoginAccount userParam, final LoginParam loginParam, final OnResponseListener<User> listener) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtils.d(s);
                // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson
                // fills the data field with an ApiUserDTO instead of a generic map.
                Type type = new TypeToken<ResultWrapper<ApiUserDTO>>() {
                }.getType();
                ResultWrapper<ApiUserDTO> resultWrapper = GsonUtil.instance().fromJson(s, type);
                // Only state code 1001 counts as a successful login; every other code becomes a
                // SimpleError carrying the server's message. Register checks 1111 instead, so the
                // two codes are not interchangeable.
                if (resultWrapper.getStateCode() == 1001) {
                    ApiUserDTO user = resultWrapper.getData();
                    listener.onResponse(user.mapping());
                } else {
                    listener.onError(new SimpleError(resultWrapper.getMessage()));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorResponseUtil.responseError(volleyError, listener);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams while building the body and form-encodes these pairs; a
                // null value, such as a missing device name or location, makes that encoding fail.
                Map<String, String> map = new HashMap<>();
                map.put("action", "login");
                map.put("account", userParam.getLoginName());
                map.put("password", userParam.getPassword());
                // Appending an empty string turns the numeric fields into form text; a loginType
                // of 2 is sent as "2".
                map.put("loginSrc", loginParam.getLoginSrc() + "");
                map.put("loginType", loginParam.getLoginType() + "");
                map.put("deviceName", loginParam.getDeviceName());
                map.put("loginLocation", loginParam.getLoginLocation());
                return map;
            }
        };
        mQueue.add(stringRequest);

    }

    /**
     * Registers an account of the given type and, on state code 1111, delivers the new user mapped
     * the same way as in login.
     */
    public void register(final RegisterAccount registerAccount, final OnResponseListener<User> listener) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Gson gson = GsonUtil.instance();
                // Parsing takes two steps: the envelope is read as WrapperObjectDTO first, and the
                // data field is turned into an ApiUserDTO only after the state code has been
                // checked.
                WrapperObjectDTO resultWrapper = gson.fromJson(s, WrapperObjectDTO.class);
                if (resultWrapper.getStateCode() == 1111) {
                    ApiUserDTO user = gson.fromJson(resultWrapper.getData(), ApiUserDTO.class);
                    listener.onResponse(user.mapping());
                } else {
                    listener.onError(new SimpleError(resultWrapper.getMessage()));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorResponseUtil.responseError(volleyError, listener);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("action", "register");
                map.put("type", registerAccount.getType() + "");
                map.put("account", registerAccount.getAccount());
                map.put("password", registerAccount.getPassword());

                return map;
            }
        };
        mQueue.add(stringRequest);
    }

    /**
     * The listener and the wrapper are raw types, so no typed payload is expected; userData is
     * sent exactly as the parameter object provides it.
     */
    public void updateUserInfo(final UpdateUserInfoParam param,final OnResponseListener listener){
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // A raw TypeToken gives Gson no type for the data field, so any payload comes back
                // as Gson's default maps, lists and doubles, not as a model class.
                Type type = new TypeToken<ResultWrapper>(){}.getType();
                ResultWrapper resultWrapper = GsonUtil.instance().fromJson(s,type);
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
                map.put("action","updateUserInfo");
                map.put("userData",param.getUserData());
                return map;
            }
        };
        mQueue.add(stringRequest);
    }

    /**
     * Sends the image as an upload with the user id as a form field. The upload goes to a separate
     * upload service and does not use the Volley queue; the local url shadows the field.
     */
    public void uploadHeadImage(final int userId, final File file, final OnResponseListener<UploadResponse> listener) {
        String url = ServerConfig.getServerBaseAddress() + "service/UploadService";

        Uploader uploader = new Uploader();
        List<Uploader.Param> params = new ArrayList<>();
        params.add(new Uploader.Param("userId",String.valueOf(userId)));
        uploader.setResponseListener(new Uploader.ResponseListener() {
            @Override
            public void onResponse(boolean isSuccess, String body) {
                // When the upload itself fails, the body is not parsed and the listener gets a
                // fixed error message; the JSON path below runs only after a successful transfer.
                if (!isSuccess) {
                    listener.onError(new SimpleError("上传失败"));
                    return;
                }
                Type type = new TypeToken<ResultWrapper<UploadResponse>>() {
                }.getType();
                ResultWrapper<UploadResponse> resultWrapper = GsonUtil.instance().fromJson(body, type);
                ResponseDataUtil.response(listener,resultWrapper);
            }
        });
        uploader.post(url,params,file);
    }

    /**
     * Sends the user id and new phone number as form fields; the reply is parsed without a payload
     * type, like updateUserInfo.
     */
    public void updateUserPhone(final int userId,final String phone, final OnResponseListener listener) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Type type = new TypeToken<ResultWrapper>(){}.getType();
                ResultWrapper resultWrapper = GsonUtil.instance().fromJson(s,type);
                ResponseDataUtil.response(listener,resultWrapper);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorResponseUtil.responseError(volleyError,listener);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map = new HashMap<>();
                map.put("action","updateUserPhone");
                map.put("userId",String.valueOf(userId));
                map.put("phone",phone);
                return map;
            }
        };
        mQueue.add(stringRequest);
    }

    /**
     * Same flow as updateUserPhone with an email field; the raw reply is written to the debug log
     * before it is parsed.
     */
    public void updateUserEmail(final int userId,final String email, final OnResponseListener listener) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtils.d(s);
                Type type = new TypeToken<ResultWrapper>(){}.getType();
                ResultWrapper resultWrapper = GsonUtil.instance().fromJson(s,type);
                ResponseDataUtil.response(listener,resultWrapper);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorResponseUtil.responseError(volleyError,listener);

            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map = new HashMap<>();
                map.put("action","updateUserEmail");
                map.put("userId",String.valueOf(userId));
                map.put("email",email);
                return map;
            }
        };
        mQueue.add(stringRequest);
    }

    /**
     * 给予用户奖励
     */
    public void saveAwards(final SaveAwardParam param, final OnResponseListener<Boolean> listener) {
        // The reply's data is read as a Boolean and passed with the wrapper to ResponseDataUtil.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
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
                map.put("action","saveAwards");
                map.put("userId",param.userId+"");
                // The experience and gold logs are each sent as one JSON string, and only when
                // they hold entries; an empty or null list omits the key entirely rather than
                // sending "[]", so with both empty only action and userId go out.
                if(param.experienceLogs!=null&&param.experienceLogs.size()>0){
                    map.put("experiences",GsonUtil.instance().toJson(param.experienceLogs));
                }
                if(param.goldLogs!=null&&param.goldLogs.size()>0){
                    map.put("golds",GsonUtil.instance().toJson(param.goldLogs));
                }
                return map;
            }
        };
        mQueue.add(stringRequest);
    }

    /**
     * 获取用户基本信息
     */
    public void getUserInfoByUserId(final int userId, final OnResponseListener<UserInfo> listener) {
        // The id is an int, so it needs no URL encoding; userId 7 gives
        // "...UserService?action=getUserInfoByUserId&userId=7".
        String requestUrl = url+"?action=getUserInfoByUserId&userId="+userId;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, requestUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Type type = new TypeToken<ResultWrapper<UserInfo>>(){}.getType();
                ResultWrapper<UserInfo> resultWrapper = GsonUtil.instance().fromJson(s,type);
                ResponseDataUtil.response(listener,resultWrapper);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorResponseUtil.responseError(volleyError,listener);
            }
        });
        mQueue.add(stringRequest);
    }

    public void getLevelStandard(final OnResponseListener<List<UsersLevelStandard>> listener) {
        // Takes no arguments and asks for the whole level table as a list.
        String requestUrl = url + "?action=getLevelStandard";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, requestUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The nested TypeToken is needed so each list element is parsed as
                // UsersLevelStandard and not as a map.
                Type type = new TypeToken<ResultWrapper<List<UsersLevelStandard>>>() {
                }.getType();
                ResultWrapper<List<UsersLevelStandard>> resultWrapper = GsonUtil.instance().fromJson(s, type);
                ResponseDataUtil.response(listener,resultWrapper);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorResponseUtil.responseError(volleyError,listener);
            }
        });
        mQueue.add(stringRequest);
    }

    public void getCurrentLevelInfo(final int experience,final OnResponseListener<CurrentLevelInfo> listener){
        // The experience value is put straight into the query; experience 350 gives
        // "...?action=getCurrentLevelInfo&experience=350".
        String requestUrl = url+"?action=getCurrentLevelInfo&experience="+experience;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, requestUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Type type = new TypeToken<ResultWrapper<CurrentLevelInfo>>(){}.getType();
                ResultWrapper<CurrentLevelInfo> resultWrapper = GsonUtil.instance().fromJson(s,type);
                ResponseDataUtil.response(listener,resultWrapper);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorResponseUtil.responseError(volleyError,listener);
            }
        });
        mQueue.add(stringRequest);
    }

}
