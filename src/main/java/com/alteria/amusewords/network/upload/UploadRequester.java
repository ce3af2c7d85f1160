/*
 * Posts form fields and files to an address and keeps the reply's body.
 */
package com.alteria.amusewords.network.upload;

import java.util.Map;

public abstract class UploadRequester {
    public abstract boolean post(String url, Map<String, String> params, FormFile[] files) throws Exception;

    public abstract boolean post(String url, Map<String, String> params, FormFile file) throws Exception;

    public abstract String getContent();
}
