/*
 * The upload service's reply: the stored file's name.
 */
package com.alteria.amusewords.network.upload;

public class UploadResponse {
    private String fileName;

    public String getFileName() {
        return fileName;
    }
}
