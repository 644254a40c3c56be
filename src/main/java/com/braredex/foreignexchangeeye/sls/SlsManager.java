/*
 * Reports request failures. Each call logs the URL and message at error level. Once setupSLSClient
 * has run and the application instance exists, each call also records a counting event with
 * MobclickAgent, which carries neither the URL nor the message.
 */
package com.braredex.foreignexchangeeye.sls;

import android.util.Log;

import com.braredex.foreignexchangeeye.MyApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * 接口错误日志上报：请求地址与错误内容写入日志，并作为统计事件交给统计服务
 */
public class SlsManager {

    private static final String TAG = "SlsManager";
    private static final String EVENT_HTTP_ERROR = "http_error";

    private static SlsManager instance;

    /**
     * volatile, so the flag set during start-up is visible to reports made on other threads.
     */
    private volatile boolean ready;

    private SlsManager() {
    }

    public static synchronized SlsManager getInstance() {
        if (instance == null) {
            instance = new SlsManager();
        }
        return instance;
    }

    /**
     * Called once from MyApplication after start-up; reports made before are only logged.
     */
    public void setupSLSClient() {
        ready = true;
    }

    public static void upLoadErrorLogStatic(String url, String errorMsg) {
        getInstance().upLoadErrorLog(url, errorMsg);
    }

    private void upLoadErrorLog(String url, String errorMsg) {
        Log.e(TAG, "url=" + url + " error=" + errorMsg);
        MyApplication app = MyApplication.getInstance();
        if (ready && app != null) {
            MobclickAgent.onEvent(app, EVENT_HTTP_ERROR);
        }
    }
}
