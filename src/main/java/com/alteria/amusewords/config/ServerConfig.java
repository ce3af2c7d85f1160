/*
 * Addresses of the app's backend. The base address comes from the system property
 * "amusewords.server" and defaults to a server on this machine; the other addresses derive from it.
 */
package com.alteria.amusewords.config;

import android.net.Uri;

import com.alteria.amusewords.module.dict.enumerate.PronounceType;

public class ServerConfig {

    private static final String SERVER_PROPERTY = "amusewords.server";
    private static final String DEFAULT_SERVER = "http://127.0.0.1:8080/";

    /**
     * 服务器根地址，以 / 结尾
     */
    public static String getServerBaseAddress() {
        String address = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        return address.endsWith("/") ? address : address + "/";
    }

    public static String getBookTypeUrl(int bookType) {
        return getServerBaseAddress() + "service/BookService?m=getBookTypes&bookType=" + bookType;
    }

    public static String getBookCoverImageBaseUrl() {
        return getServerBaseAddress() + "image/cover/";
    }

    public static String getHeadImagePath() {
        return getServerBaseAddress() + "image/head/";
    }

    /**
     * 单词发音（WAV），英音 en、美音 am
     */
    public static String getPronounceUrl(String word, PronounceType type) {
        return getServerBaseAddress() + "sound/" + type.name().toLowerCase() + "/" + Uri.encode(word) + ".wav";
    }
}
