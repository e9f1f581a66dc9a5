/*
 * Copies a named asset into the app cache directory, always replacing any earlier copy. Returns
 * the copy's absolute path, or null if the file cannot be created or if reading or writing fails.
 */
package io.dcloud.common;

import android.content.Context;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetUtil {

    public static String copyAssetToCache(Context context, String fileName) {

        File file = context.getCacheDir();

        if (!file.exists()) {
            file.mkdirs();
        }

        file = new File(file,fileName);
        if (file.exists()) {
            file.delete();
        }
        InputStream is = null;
        FileOutputStream fos = null;
        try{
            // A failed create shows a toast and returns null before any asset is opened.
            if (!file.createNewFile()) {
                Toast.makeText(context,"插件apk创建失败",Toast.LENGTH_SHORT).show();
                return null;
            }
            is = context.getAssets().open(fileName);
            fos = new FileOutputStream(file);

            byte[] buffer = new byte[is.available()];
            int len = 0;
            while((len = is.read(buffer))!=-1){
                fos.write(buffer, 0, len);
            }
            Toast.makeText(context,"插件apk加载成功",Toast.LENGTH_SHORT).show();
            return file.getAbsolutePath();

        }catch (IOException e){
            e.printStackTrace();
        }finally {
            // Flushes before closing so buffered bytes reach the file; errors while closing are
            // only logged.
            try {
                if (fos != null) fos.flush();
                if (is != null) is.close();
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;

    }

}
