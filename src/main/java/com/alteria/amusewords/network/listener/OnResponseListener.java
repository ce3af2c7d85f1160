/*
 * The callback of every request: the reply's data, or the error.
 */
package com.alteria.amusewords.network.listener;

import com.alteria.amusewords.network.dto.response.error.ResponseError;

public interface OnResponseListener<T> {
    void onResponse(T data);

    void onError(ResponseError error);
}
