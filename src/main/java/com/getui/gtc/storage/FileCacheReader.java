/*
 * Reads a cached id from a file in a directory on shared storage, named after this app's package,
 * and decodes its bytes into text. The storage permission check comes first, and the directory is
 * created if missing even though only reading follows. Returns null without permission, when the
 * file is absent, or when reading or decoding fails.
 */
package com.getui.gtc.storage;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.getui.gtc.base.GtcProvider;
import com.getui.gtc.base.util.CommonUtil;
import com.getui.gtc.util.CryptoUtil.ByteCodec;
import com.getui.gtc.util.LogUtil.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import protect.strings.StringDecoder;

/*
  从文件读取缓存的id
 */
public final class FileCacheReader {

    public static String readFromSdcard(Context context) {
        String idPath = null;

        // On API 30 and later this needs all-files access; below that it checks a single
        // permission by name.
        if (!hasStoragePermission()) {
            return null;
        }

        // 确保目录存在并拼出文件路径
        if (null != context) {
            // The directory path is GtcProvider's storage path plus a decoded suffix; a failed
            // mkdirs is ignored, and the file then simply does not exist.
            idPath = GtcProvider.getSdcardPath()+StringDecoder.decode("WBseFQQ");
            File file = new File(idPath);
            if (!file.exists()) {
                file.mkdirs();
            }

            //noinspection all
            idPath = file.getAbsolutePath() + File.separator + context.getPackageName() + StringDecoder.decode("KFkTFQ");
        }
        File accFile = new File(idPath);
        if(accFile.exists()){
            InputStream in = null;
            ByteArrayOutputStream baos = null;
            String id = null;
            try {
                in = new FileInputStream(accFile);
                baos = new ByteArrayOutputStream();
                // Reads in 1 KB chunks until end of stream, so the whole file is collected before
                // decoding.
                byte[] buffer = new byte[1024];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }
                // ByteCodec.decode runs on the raw bytes and the result becomes a String in a
                // decoded charset; an unsupported charset name throws, is logged, and id stays
                // null.
                id = new String(ByteCodec.decode(baos.toByteArray()), StringDecoder.decode("AgMRWk8"));
            } catch (Exception e) {
                Logger2.warn(e);
            } finally {
                // Each stream is closed in its own try, so a failure closing one does not skip the
                // other.
                if(in != null){
                    try {
                        in.close();
                    } catch (Exception e) {
                        Logger2.warn(e);
                    }
                }

                if(baos != null){
                    try {
                        baos.close();
                    } catch (Exception e) {
                        Logger2.warn(e);
                    }
                }
            }

            return id;
        }

        return null;
    }

    private static boolean hasStoragePermission() {
        try {
            // 安卓11访问权限处理
            if (Build.VERSION.SDK_INT >= 30) {
                return Environment.isExternalStorageManager();
            } else {
                return CommonUtil.hasPermission(GtcProvider.context(), StringDecoder.decode("FhkTBRgeE1kHEgUaHgQEHhgZWSUyNjMoMi8jMiU5NjsoJCM4JTYwMg"), false);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
