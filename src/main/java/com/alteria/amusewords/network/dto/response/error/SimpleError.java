/*
 * An error that carries the server's (or the app's) message.
 */
package com.alteria.amusewords.network.dto.response.error;

public class SimpleError extends ResponseError {
    public SimpleError(String message) {
        super(message);
    }
}
