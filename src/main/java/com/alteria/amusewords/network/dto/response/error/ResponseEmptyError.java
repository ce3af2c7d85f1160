/*
 * The server answered with an empty body.
 */
package com.alteria.amusewords.network.dto.response.error;

public class ResponseEmptyError extends ResponseError {
    public ResponseEmptyError() {
        super("服务器没有返回数据");
    }
}
