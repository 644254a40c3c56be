/*
 * Builds one long screenshot of a page and reports its file path back to the page's handler. run()
 * first reuses the file at filepath if it already exists. Otherwise it renders an optional header
 * view and the content view to bitmaps, choosing a full-length capture by the content's type, and
 * stacks them header over content. It then hands the result to ScreenThread, which saves it and
 * posts the path through the same handler. On failure it hides the loading view and shows a toast
 * instead.
 */
package com.braredex.foreignexchangeeye.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import com.braredex.foreignexchangeeye.util_tool.BitmapUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;

import java.io.File;

/**
 * 截长图任务（在主线程上运行，读取界面）：页头 + 整个列表/滚动内容拼成一张图，由 {@link ScreenThread}
 * 存成文件后以 what 6162 把路径交回页面。已有截图文件时直接交回该路径。
 */
public class LoadViewDataTask implements Runnable {

    private final String filepath;
    private final View topView;
    private final View contentView;
    private final Handler handler;
    private final Context context;
    private final View loadingView;

    public LoadViewDataTask(String filepath, View topView, View contentView, Handler handler,
                            Context context, View loadingView) {
        this.filepath = filepath;
        this.topView = topView;
        this.contentView = contentView;
        this.handler = handler;
        this.context = context;
        this.loadingView = loadingView;
    }

    /**
     * Variant with no header, so the saved image is the content capture alone.
     */
    public LoadViewDataTask(String filepath, View contentView, Handler handler, Context context, View loadingView) {
        this(filepath, null, contentView, handler, context, loadingView);
    }

    @Override
    public void run() {
        if (handler != null) {
            // Drops any other pending post of this same task, so a task scheduled more than once
            // captures only once.
            handler.removeCallbacks(this);
        }
        // A null or empty path, or one not yet on disk, falls through to a fresh capture. An
        // existing file is reported at once without redrawing anything.
        if (!TextUtils.isEmpty(filepath) && new File(filepath).exists()) {
            if (handler != null) {
                Message msg = handler.obtainMessage(ScreenThread.GET_SCREEN_COMPLETE);
                msg.obj = filepath;
                handler.sendMessage(msg);
            }
            return;
        }
        Bitmap bitmap = null;
        // Any Throwable, including an out-of-memory error on a very long bitmap, leaves bitmap
        // null and takes the failure path below.
        try {
            Bitmap top = topView == null ? null : BitmapUtils.getViewBitmap(topView);
            Bitmap content = contentView == null ? null : capture(contentView);
            // With both parts, the header goes above the content. With only one part, that part is
            // used alone. With neither part, bitmap stays null.
            if (top != null && content != null) {
                bitmap = BitmapUtils.mergeBitmap_TB(top, content, true, 1);
            } else {
                bitmap = top != null ? top : content;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Only this failure path hides loadingView. On success, hiding it is left to whoever
        // receives the path message.
        if (bitmap == null) {
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            DUtils.toastShow("截图失败，请稍后再试");
            return;
        }
        // Saving runs on a new thread, so the result arrives later as a handler message, not as a
        // return value.
        new ScreenThread(bitmap, context, handler).start();
    }

    /**
     * Scrolling containers and lists get a whole-content capture so off-screen parts are included.
     * Any other view is drawn as it is laid out.
     */
    private static Bitmap capture(View view) {
        if (view instanceof ScrollView) {
            return BitmapUtils.getBitmapByView((ScrollView) view);
        }
        if (view instanceof NestedScrollView) {
            return BitmapUtils.getBitmapByView((NestedScrollView) view);
        }
        if (view instanceof RecyclerView) {
            return BitmapUtils.shotRecyclerView((RecyclerView) view);
        }
        if (view instanceof ListView) {
            return BitmapUtils.getWholeListViewItemsToBitmap((ListView) view);
        }
        return BitmapUtils.getViewBitmap(view);
    }
}
