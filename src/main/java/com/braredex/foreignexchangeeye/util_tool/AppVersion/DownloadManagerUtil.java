/*
 * Queues an APK download through Android's DownloadManager and can later remove it. download
 * builds a request with a notification title and description, the package-archive MIME type and a
 * fixed target file from PublicUtile, then returns the ID that enqueue assigns. clearCurrentTask
 * takes that ID to cancel the download and delete its file.
 */
package com.braredex.foreignexchangeeye.util_tool.AppVersion;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;

import java.io.File;

/**
 * describe：文件下载
 */
public class DownloadManagerUtil {
    /**
     * Kept only to look up the download system service, once in each public method.
     */
    private Context mContext;

    public DownloadManagerUtil(Context context) {
        mContext = context;
    }

    /**
     * @param url  新版本文件地址
     * @param name 下载在通知栏的标题
     * @param des  下载描述
     * @return 返回下载管理器ID
     */
    public long download(String url, String name, String des) {
        DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);

        // On API 24 and above, an empty builder replaces the process-wide VM policy with one that
        // detects nothing, so any VM checks set earlier no longer apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        //设置下载链接
        DownloadManager.Request file = new DownloadManager.Request(Uri.parse(url));
        //设置下载在通知栏的显示标题
        file.setTitle(name);
        //设置下载在通知栏的二级描述
        file.setDescription(des);
        //android7.0以上不要求设备空闲和充电
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            file.setRequiresDeviceIdle(false);
            file.setRequiresCharging(false);
        }
        //设置文件格式MIME
        String apk = "application/vnd.android.package-archive";
        file.setMimeType(apk);
        //设置通知栏显示，下载完成后仍显示
        file.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        //设置下载的路径
        file.setDestinationUri(Uri.fromFile(new File(PublicUtile.getApkDownPath(mContext) + PublicUtile.TestApkName)));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            file.allowScanningByMediaScanner();
        }

        // The returned ID is the only handle to this download, so the caller must keep it to pass
        // to clearCurrentTask.
        return manager.enqueue(file);
    }


    /**
     * 清除已下载的内容
     */
    public void clearCurrentTask(long downloadId) {
        DownloadManager dm = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);

        // An IllegalArgumentException from remove is printed and swallowed, so this method returns
        // normally and the caller gets no sign of failure.
        try {
            dm.remove(downloadId);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
