/*
 * Gives the cache directory where the plug-in jar lives and copies an asset into a target file
 * there, streaming it in chunks into the target, which is truncated first.
 */
package io.dcloud.common;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * 插件 jar 放在应用的缓存目录
     */
    public static File getCacheDir(Context context) {
        return context.getCacheDir();
    }

    /**
     * 把 assets 中的文件复制到 target，覆盖原有内容
     */
    public static void copyFiles(Context context, String assetName, File target) throws IOException {
        InputStream in = context.getAssets().open(assetName);
        OutputStream out = new FileOutputStream(target);
        try {
            // Reads up to 8192 bytes at a time; only len bytes are written, because the last read
            // is usually shorter than the buffer.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
