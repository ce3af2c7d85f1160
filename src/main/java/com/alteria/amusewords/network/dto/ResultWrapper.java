/*
 * The envelope of every server reply: {"stateCode":..,"message":..,"data":..}.
 */
package com.alteria.amusewords.network.dto;

/**
 * Holds a reply's state code, message and data of type T for reading only; nothing here sets the
 * fields.
 */
public class ResultWrapper<T> {
    private int stateCode;
    private String message;
    private T data;

    public int getStateCode() {
        return stateCode;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
