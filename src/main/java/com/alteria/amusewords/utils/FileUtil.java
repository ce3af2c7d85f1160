/*
 * Writes a bitmap to a file as a JPEG.
 */
package com.alteria.amusewords.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * saveBitmap creates the folder if needed, then writes the bitmap as a JPEG at quality 90;
 * try-with-resources closes the stream, and a write failure is only logged, not thrown.
 */
public class FileUtil {

    public static void saveBitmap(Bitmap bitmap, String dirPath, String fileName) {
        File dir = new File(dirPath);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            LogUtils.d("保存图片失败：" + e);
        }
    }
}
