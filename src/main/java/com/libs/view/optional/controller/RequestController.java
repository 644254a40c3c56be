/*
 * Singleton that forwards request strings to the SocketGregController singleton for sending, after
 * trimming them; null, empty and whitespace-only strings are dropped.
 */
package com.libs.view.optional.controller;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * <p/>
 * 请求控制器，将请求通过行情Socket发送
 */
public class RequestController {

    private static final String TAG = "fixbug";
    /**
     * 服务器数据格式
     */
    private final static SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.US);
    /**
     * 交易日
     */
    public static SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
    private static RequestController s_Instance = null;

    private static Gson gson = new Gson();


    private RequestController() {

    }

    /**
     * Lazily creates the instance; the class lock plus a second null check keeps two threads from
     * both constructing it.
     */
    public static RequestController getInstance() {
        if (s_Instance == null) {
            synchronized (RequestController.class) {
                if (s_Instance == null) {
                    s_Instance = new RequestController();
                }
            }
        }
        return s_Instance;
    }

    /**
     * Trimming happens before the length check, so whitespace-only strings never reach the socket.
     */
    public void handle(String url) {
        if (url == null)
            return;
        url = url.trim();
        if (url.length() > 0) {
            //请求行情
            SocketGregController.getInstance().send(url);
        }
    }

}
