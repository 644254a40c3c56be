/*
 * Keeps two app folders on shared external storage, one for cropped images and one for other
 * images, and builds File objects with time-based names inside them. The constructor creates the
 * folders only when external storage is mounted. Otherwise both fields stay null and the create
 * methods fall back to an empty name with no parent folder. getUriForFile turns such a File into a
 * Uri that other apps can open. getBitMBitmap downloads and decodes an image from a URL on the
 * calling thread.
 */
package com.braredex.foreignexchangeeye.util_tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * usage: 用于处理手机中存储图片的处理工具
 */
public class FileStorage {

    /**
     * Null when external storage was not mounted at construction time; iconDir below follows the
     * same rule.
     */
    private File cropIconDir;
    private File iconDir;


    public FileStorage(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {//判断是否可以对SDcard进行读写

            File externalStorage = Environment.getExternalStorageDirectory();
            String packageName = "/" + context.getPackageName();
            // Both folders sit under a folder named after the package, so for package a.b the
            // results are <external>/a.b/crop and <external>/a.b/image.
            cropIconDir = new File(externalStorage, packageName + "/crop");
            //判断裁剪文件夹是否存在
            if (!cropIconDir.exists()) {
                cropIconDir.mkdirs();
            }

            iconDir = new File(externalStorage, packageName + "/image");
            if (!iconDir.exists()) {
                iconDir.mkdirs();
            }

        }
    }


    public File createCropFile() {

        String cropFileName = "";
        if (cropIconDir != null) {

            //用日期作为文件名，确保唯一性
            DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            // The name is a timestamp precise to the second plus _image.jpg, so it is unique only
            // down to the second: two calls in the same second give the same name.
            cropFileName = new StringBuffer("").append(dateFormat.format(new Date())).append("_image").append(".jpg").toString();
        }

        return new File(cropIconDir, cropFileName);
    }


    public File createIconFile() {

        String ImageName = "";
        if (iconDir != null) {
            // A millisecond timestamp is used here, and the extension is png, unlike the jpg crop
            // files.
            ImageName = "avatar_" + System.currentTimeMillis() + ".png";
        }

        return new File(iconDir, ImageName);
    }


    public static Uri getUriForFile(File file, Context context) {
        if (file == null) {
            throw new NullPointerException();
        }
        Uri fileUri = null;
        // From Android 7.0 on, file Uris may not be passed to other apps, so FileProvider builds a
        // content Uri. Its authority, the package name plus .fileProvider, must match a provider
        // declared for the app. Older versions get a plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //此种方式获取uri为7.0之后获取方式，不用FileProvider不用想去获取
            fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        } else {
            fileUri = Uri.fromFile(file);
        }
        return fileUri;

    }


    /**
     * 获取网络图片
     * @param imageurl 图片网络地址
     * @return Bitmap 返回位图
     */
    public static Bitmap getBitMBitmap(String imageurl){
        Bitmap map=null;
        try {
            // A malformed URL throws MalformedURLException, which is an IOException, so it ends in
            // the same null result as a failed download.
            URL url = new URL(imageurl);
            URLConnection conn = url.openConnection();
            conn.connect();
            InputStream in;
            in = conn.getInputStream();
            try {
                // decodeStream yields null for data it cannot decode, so callers must handle null
                // both for decoding failures and for I/O failures; the finally block closes the
                // stream even if decoding throws.
                map = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return map;
    }



}
