/*
 * Saves a finished bitmap to a file on its own thread through TraderController.MainFun, then posts
 * the resulting path to the caller's handler.
 */
package com.braredex.foreignexchangeeye.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;

/**
 * 保存截屏线程：把长图存成文件，再把文件路径交给页面（what 6162，obj 为路径，失败时为空串）
 */
public class ScreenThread extends Thread {

    /**
     * LoadViewDataTask sends this same code for an already cached file, so a receiver handles both
     * sources in one case.
     */
    public static final int GET_SCREEN_COMPLETE = 6162;

    private final Bitmap bitmap;
    private final Context context;
    private final Handler handler;

    public ScreenThread(Bitmap bitmap, Context context, Handler handler) {
        this.bitmap = bitmap;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void run() {
        String path = TraderController.MainFun(bitmap, context);
        if (handler != null) {
            Message msg = handler.obtainMessage(GET_SCREEN_COMPLETE);
            // Null is turned into an empty string, so receivers check for emptiness rather than
            // null.
            msg.obj = path == null ? "" : path;
            handler.sendMessage(msg);
        }
    }
}
