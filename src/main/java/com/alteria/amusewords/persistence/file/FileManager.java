/*
 * The app's file folders. The temporary folder (camera captures, the cropped head image) lies in
 * the app's cache, which res/xml/file_paths.xml gives to the FileProvider; init runs when the
 * app starts.
 */
package com.alteria.amusewords.persistence.file;

import android.content.Context;

import java.io.File;

public class FileManager {
    private static File sCacheDir;

    public static void init(Context context) {
        sCacheDir = context.getApplicationContext().getCacheDir();
    }

    /**
     * 临时文件目录，不存在时创建
     */
    public static File getStoreTempPath() {
        File dir = new File(sCacheDir, "temp");
        dir.mkdirs();
        return dir;
    }
}
