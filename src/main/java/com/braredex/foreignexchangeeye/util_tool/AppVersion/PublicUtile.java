package com.braredex.foreignexchangeeye.util_tool.AppVersion;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 新版本安装包的下载位置
 */
public class PublicUtile {

    /**
     * 安装包文件名
     */
    public static final String TestApkName = "app_update.apk";

    /**
     * Folder the update is downloaded to, ending with "/" (the app's external download folder, or
     * its files folder when there is no external storage).
     */
    public static String getApkDownPath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
