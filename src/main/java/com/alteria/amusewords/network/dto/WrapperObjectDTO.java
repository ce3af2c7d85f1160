/*
 * A reply envelope whose data is kept as raw JSON, for the caller to decode into its own type.
 */
package com.alteria.amusewords.network.dto;

import com.google.gson.JsonElement;

public class WrapperObjectDTO {
    private int stateCode;
    private String message;
    private JsonElement data;

    public int getStateCode() {
        return stateCode;
    }

    public String getMessage() {
        return message;
    }

    public JsonElement getData() {
        return data;
    }
}
