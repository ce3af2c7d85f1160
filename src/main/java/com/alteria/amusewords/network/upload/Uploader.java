/*
 * Runs one upload on a new background thread and delivers the outcome on the thread that created
 * the Uploader. The worker copies the Param list into a map, wraps the file as a single FormFile
 * and posts it with a SocketHttpRequester. Its finally block always sends a message through the
 * Handler, whether the upload succeeded, failed or threw. handleMessage turns the message code and
 * body back into a boolean and a string for the listener.
 */
package com.alteria.amusewords.network.upload;

import android.os.Handler;
import android.os.Message;

import com.alteria.amusewords.utils.LogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Uploader {
    /**
     * Read on the Handler's thread at delivery time, so a listener set after post is started is
     * still used if it is set before the reply arrives.
     */
    private ResponseListener mResponseListener;

    /**
     * Message codes that carry the upload result from the worker thread to handleMessage.
     */
    public static final int WHAT_SUCCESSFUL = 1;
    public static final int WHAT_FAILED = 2;

    public interface ResponseListener {
        void onResponse(boolean isSuccess, String response);
    }

    public void setResponseListener(ResponseListener responseListener) {
        mResponseListener = responseListener;
    }

    /**
     * Returns at once; the result arrives later through the listener. The file must be non-null
     * because its name is read on the worker thread.
     */
    public void post(final String url, final List<Param> params, final File file) {
        new Thread() {
            @Override
            public void run() {
                boolean result = false;
                SocketHttpRequester requester = null;

                Map<String, String> textParams = new HashMap<>();

                // Copies entries in list order into a HashMap, so if a key appears twice the later
                // value wins, and the order of the parts sent is not the list order.
                if (params != null) {
                    for (Param param : params) {
                        textParams.put(param.getKey(), param.getValue());
                    }
                }

                FormFile formFile = new FormFile(file.getName(), file, "image", "application/octet-stream");

                try {
                    requester = new SocketHttpRequester();

                    // Any exception here leaves result false, so the listener is told the upload
                    // failed.
                    result = requester.post(url, textParams, formFile);
                    LogUtils.d("是否请求成功：" + result);
                    LogUtils.d("响应内容：" + requester.getContent());
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    // Runs on every path, so the listener is called once for each post call that
                    // reaches this point.
                    Message msg = handler.obtainMessage();
                    if (result) {
                        msg.what = WHAT_SUCCESSFUL;
                    } else {
                        msg.what = WHAT_FAILED;
                    }
                    // The response body, which may be null if the request failed before the
                    // response was read.
                    msg.obj = requester.getContent();
                    handler.sendMessage(msg);
                }
            }
        }.start();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the Uploader, so
     * that thread must have one, and the listener runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Without a listener the result is dropped.
            if (mResponseListener != null) {
                boolean isSuccess = msg.what == WHAT_SUCCESSFUL;
                String response = msg.obj == null ? null : msg.obj.toString();
                mResponseListener.onResponse(isSuccess, response);
            }
        }
    };

    public static class Param {
        private String key;
        private String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
