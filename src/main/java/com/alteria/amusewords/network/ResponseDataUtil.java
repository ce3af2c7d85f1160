/*
 * Turns a parsed server envelope into one listener callback: onResponse with the payload when the
 * state code is 1, otherwise onError. The request classes pass their parsed success bodies through
 * here.
 */
package com.alteria.amusewords.network;

import com.alteria.amusewords.network.dto.ResultWrapper;
import com.alteria.amusewords.network.dto.response.error.ResponseEmptyError;
import com.alteria.amusewords.network.dto.response.error.SimpleError;
import com.alteria.amusewords.network.listener.OnResponseListener;

public class ResponseDataUtil {

    public static <T> void response(OnResponseListener<T> listener, ResultWrapper<T> resultWrapper) {
        // A null wrapper is reported as a ResponseEmptyError, so getStateCode is never called on
        // null.
        if(resultWrapper == null) {
            listener.onError(new ResponseEmptyError());
        } else {
            switch (resultWrapper.getStateCode()) {
                case 1: // 请求成功，返回正常数据
                    listener.onResponse(resultWrapper.getData());
                    break;
                default:
                    // Any other code, such as 0 or -1, reports the server's message and does not
                    // deliver the payload.
                    listener.onError(new SimpleError(resultWrapper.getMessage()));
                    break;
            }
        }
    }

}
