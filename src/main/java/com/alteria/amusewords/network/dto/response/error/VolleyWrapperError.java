/*
 * A Volley failure turned into a message by VolleyErrorResponseUtil.
 */
package com.alteria.amusewords.network.dto.response.error;

public class VolleyWrapperError extends ResponseError {
    public VolleyWrapperError(String message) {
        super(message);
    }
}
