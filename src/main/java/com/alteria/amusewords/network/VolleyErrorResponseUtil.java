/*
 * Maps a Volley transport failure to a VolleyWrapperError on the listener, choosing a category
 * prefix by the error's type and appending the error's simple class name.
 */
package com.alteria.amusewords.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.alteria.amusewords.network.dto.response.error.VolleyWrapperError;
import com.alteria.amusewords.network.listener.OnResponseListener;

public class VolleyErrorResponseUtil {

    /**
     * The first matching instanceof wins, and a subclass falls into its parent's branch: a
     * NoConnectionError is a NetworkError, so it gets the network prefix followed by
     * NoConnectionError.
     */
    public static void responseError(VolleyError error, OnResponseListener listener) {
        if (error instanceof AuthFailureError) {
            listener.onError(new VolleyWrapperError("身份验证失败：" + error.getClass().getSimpleName()));
        } else if (error instanceof NetworkError) {
            listener.onError(new VolleyWrapperError("网络错误：" + error.getClass().getSimpleName()));
        } else if (error instanceof ParseError) {
            listener.onError(new VolleyWrapperError("服务器数据解析出错：" + error.getClass().getSimpleName()));
        } else if (error instanceof ServerError) {
            listener.onError(new VolleyWrapperError("服务器响应错误：" + error.getClass().getSimpleName()));
        } else if (error instanceof TimeoutError) {
            listener.onError(new VolleyWrapperError("连接服务器失败，连接超时：" + error.getClass().getSimpleName()));
        } else {
            // Any other VolleyError still reaches onError with a general prefix, so every error
            // reaches the listener.
            listener.onError(new VolleyWrapperError("请求失败：" + error.getClass().getSimpleName()));
        }
    }

}
