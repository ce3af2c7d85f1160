/*
 * A failed request as the listeners receive it: a message to show.
 */
package com.alteria.amusewords.network.dto.response.error;

public class ResponseError {
    private String message;

    public ResponseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
