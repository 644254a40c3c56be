/*
 * Downloads the top and bottom images for one of two screenshot ad sets in the background and
 * records each local file's absolute path in shared preferences. The static start methods put both
 * URLs into an intent whose action names the set. IntentService runs onHandleIntent on its worker
 * thread, one intent at a time. onHandleIntent maps the action to a preferences file and key pair
 * and calls save once per image. save skips empty URLs and stores a path only after download has
 * written the complete file.
 */
package com.braredex.foreignexchangeeye.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.braredex.foreignexchangeeye.util_tool.SharedPreferencesUtils;
import com.braredex.foreignexchangeeye.util_tool.TraderConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 截图分享用的广告图：在后台下载顶部/底部图片到本地，并把文件路径记下
 * （截屏广告：ScreenshotAdPath/topUrl、bottonUrl；标题广告：HeadlineScreenshotPath/headlineScreenshotTopUrl、
 * headlineScreenshotBottomUrl，见 {@link TraderConstant}）。
 */
public class ScreenshotAdIntentService extends IntentService {

    /**
     * onHandleIntent uses these actions to pick the set, and an intent with any other action does
     * nothing.
     */
    private static final String ACTION_FOO = "com.braredex.foreignexchangeeye.service.action.SCREENSHOT_AD";
    private static final String ACTION_HEADLINE = "com.braredex.foreignexchangeeye.service.action.HEADLINE_SCREENSHOT";
    private static final String EXTRA_TOP = "com.braredex.foreignexchangeeye.service.extra.TOP";
    private static final String EXTRA_BOTTOM = "com.braredex.foreignexchangeeye.service.extra.BOTTOM";

    public ScreenshotAdIntentService() {
        super("ScreenshotAdIntentService");
    }

    /**
     * 截屏广告图
     */
    public static void startActionFoo(Context context, String topUrl, String bottomUrl) {
        start(context, ACTION_FOO, topUrl, bottomUrl);
    }

    /**
     * 标题（头条）截图广告图
     */
    public static void startActionHeadline(Context context, String topUrl, String bottomUrl) {
        start(context, ACTION_HEADLINE, topUrl, bottomUrl);
    }

    /**
     * Either URL may be null or empty. save then skips that image and leaves its previously stored
     * path unchanged.
     */
    private static void start(Context context, String action, String topUrl, String bottomUrl) {
        Intent intent = new Intent(context, ScreenshotAdIntentService.class);
        intent.setAction(action);
        intent.putExtra(EXTRA_TOP, topUrl);
        intent.putExtra(EXTRA_BOTTOM, bottomUrl);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String top = intent.getStringExtra(EXTRA_TOP);
        String bottom = intent.getStringExtra(EXTRA_BOTTOM);
        if (ACTION_FOO.equals(intent.getAction())) {
            // File names are fixed per slot, so a new download replaces the previous image for
            // that slot while the stored path string stays the same.
            save(TraderConstant.SCREENSHOTADPATH, TraderConstant.SCREENSHOTAD_PATH_TOP, top, "screenshot_ad_top");
            save(TraderConstant.SCREENSHOTADPATH, TraderConstant.SCREENSHOTAD_PATH_BOTTOM, bottom, "screenshot_ad_bottom");
        } else if (ACTION_HEADLINE.equals(intent.getAction())) {
            save(TraderConstant.HEADLINE_SCREENSHOT_PATH, TraderConstant.HEADLINE_SCREENSHOT_PATH_TOP, top, "headline_ad_top");
            save(TraderConstant.HEADLINE_SCREENSHOT_PATH, TraderConstant.HEADLINE_SCREENSHOT_PATH_BOTTOM, bottom, "headline_ad_bottom");
        }
    }

    private void save(String prefsFile, String key, String url, String name) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // All images share one subfolder under the app's private files directory. If the folder
        // cannot be created, opening the file fails and download returns false.
        File dir = new File(getFilesDir(), "screenshot_ad");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, name);
        // The path is written only on success, so after a failed download the older path and file
        // stay in use.
        if (download(url, file)) {
            SharedPreferencesUtils.putStringValue(this, prefsFile, key, file.getAbsolutePath());
        }
    }

    private static boolean download(String url, File file) {
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        // Bytes go to a .tmp sibling first, so a partial download never replaces a complete image
        // at the final name.
        File tmp = new File(file.getPath() + ".tmp");
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Allows 10 s to connect and 20 s per read. A timeout throws and is reported as false.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            // Any status other than 200 counts as failure, and nothing is written.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            in = conn.getInputStream();
            out = new FileOutputStream(tmp);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            // Closed before the rename so every byte is flushed to disk. Setting it to null keeps
            // the finally block from closing it again.
            out.close();
            out = null;
            // If the first rename fails, for example because the target already exists, the old
            // image is deleted and the rename is tried once more. If the delete fails, the result
            // is false and the old image stays.
            return tmp.renameTo(file) || (file.delete() && tmp.renameTo(file));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
            if (conn != null) {
                conn.disconnect();
            }
            // After a successful rename, tmp no longer exists. This removes what is left after any
            // failed path.
            if (tmp.exists()) {
                tmp.delete();
            }
        }
    }
}
