/*
 * One file part of a multipart upload. Built from a File it opens one stream on it, which
 * delivers the file's bytes once.
 */
package com.alteria.amusewords.network.upload;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class FormFile {
    private String fileName;
    private File file;
    private InputStream inStream;
    private byte[] data;
    private String parameterName;
    private String contentType;

    public FormFile(String fileName, File file, String parameterName, String contentType) {
        this.fileName = fileName;
        this.file = file;
        this.parameterName = parameterName;
        this.contentType = contentType;
        try {
            this.inStream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            // without the file there is nothing to send
            this.data = new byte[0];
        }
    }

    public String getFileName() {
        return fileName;
    }

    public File getFile() {
        return file;
    }

    public InputStream getInStream() {
        return inStream;
    }

    public byte[] getData() {
        return data;
    }

    public String getParameterName() {
        return parameterName;
    }

    public String getContentType() {
        return contentType;
    }
}
