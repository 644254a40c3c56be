/*
 * Parses strings pushed by the quote socket and posts them on the default EventBus. A response is
 * chosen by its prefix: "Heart#" is a heartbeat, "01" carries records of 4 comma fields built into
 * TraderMarketSP, and "02" carries records of 6 fields built into TraderMarketHQ. Every other
 * prefix is ignored. Heartbeats, and data responses that yield at least one record, refresh
 * SocketGregController's heart time, which keeps that socket counted as alive.
 */
package com.libs.view.optional.controller;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.libs.view.optional.model.MessageTraderMarketHQ;
import com.libs.view.optional.model.MessageTraderMarketHeart;
import com.libs.view.optional.model.MessageTraderMarketSP;
import com.libs.view.optional.model.TraderMarketHQ;
import com.libs.view.optional.model.TraderMarketSP;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import org.greenrobot.eventbus.EventBus;

/**
 * <p/>
 * 响应控制器：解析Socket推送的行情数据，并通过EventBus向UI层提供数据
 */
public class ResponseController {

    private static final String TAG = "fixbug";
    /**
     * Constant true, so every response, including empty ones, is written raw to the debug log
     * before any checks.
     */
    public static final boolean isDebug = true;
    /**
     * 服务器数据格式
     */
    private final static SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.US);
    /**
     * 交易日
     */
    public static SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
    private static ResponseController s_Instance = null;

    private static Gson gson = new Gson();


    private ResponseController() {

    }

    public static ResponseController getInstance() {
        if (s_Instance == null) {
            synchronized (ResponseController.class) {
                if (s_Instance == null) {
                    s_Instance = new ResponseController();
                }
            }
        }
        return s_Instance;
    }

    public void handle(String response) {
        try {
            if (isDebug) {
                Log.d("greg", "Greg Socket>>>>>>   " + response);
            }
            if (TextUtils.isEmpty(response)) {
                return;
            }
            //心跳
            if (response.startsWith("Heart#")) {
                EventBus.getDefault().post(new MessageTraderMarketHeart(0, response));
                SocketGregController.getInstance().setmSocketHeartTime(new Date().getTime());
            } else if (response.startsWith("01")) {//行情
                ArrayList<TraderMarketSP> list = new ArrayList<>();
                List<String> list1 = new ArrayList<>();
                // Records are separated by '#' and fields by ','. StringTokenizer skips empty
                // tokens, so an empty field shifts the rest left and lowers the count. Example:
                // "01#a,b,c,d#e,f" gives tokens "01", "a,b,c,d" and "e,f"; only "a,b,c,d" has
                // exactly 4 fields, so one TraderMarketSP is built.
                StringTokenizer tokenizer1 = new StringTokenizer(response, "#");
                while (tokenizer1.hasMoreTokens()) {
                    String m = tokenizer1.nextToken();
                    if (!TextUtils.isEmpty(m)) {
                        list1.add(m);
                    }
                }
                if ((list1.size() > 0)) {
                    List<String> list2 = new ArrayList<>();
                    for (String mp : list1) {
                        list2.clear();
                        StringTokenizer tokenizer = new StringTokenizer(mp, ",");
                        while (tokenizer.hasMoreTokens()) {
                            String m = tokenizer.nextToken();
                            if (!TextUtils.isEmpty(m)) {
                                list2.add(m);
                            }
                        }
                        // Records with any other field count, including the prefix token itself,
                        // are skipped without notice.
                        if (list2.size() == 4) {
                            list.add(new TraderMarketSP(list2.get(0), list2.get(1), list2.get(2), list2.get(3)));
                        }
                    }
                }
                // The event is posted even when no record parsed, but only a non-empty list
                // refreshes the heart time.
                EventBus.getDefault().post(new MessageTraderMarketSP("02", response, list));
                if (list.size() > 0) {
                    SocketGregController.getInstance().setmSocketHeartTime(new Date().getTime());
                }
            } else if (response.startsWith("02")) {//行情
                ArrayList<TraderMarketHQ> list = new ArrayList<>();
                List<String> list1 = new ArrayList<>();
                StringTokenizer tokenizer1 = new StringTokenizer(response, "#");
                while (tokenizer1.hasMoreTokens()) {
                    String m = tokenizer1.nextToken();
                    if (!TextUtils.isEmpty(m)) {
                        list1.add(m);
                    }
                }
                if ((list1.size() > 0)) {
                    List<String> list2 = new ArrayList<>();
                    for (String mp : list1) {
                        list2.clear();
                        StringTokenizer tokenizer = new StringTokenizer(mp, ",");
                        while (tokenizer.hasMoreTokens()) {
                            String m = tokenizer.nextToken();
                            if (!TextUtils.isEmpty(m)) {
                                list2.add(m);
                            }
                        }
                        // Same record parsing as the "01" branch, but a record needs exactly 6
                        // fields.
                        if (list2.size() == 6) {
                            list.add(new TraderMarketHQ(list2.get(0), list2.get(1), list2.get(2), list2.get(3), list2.get(4), list2.get(5)));
                        }
                    }
                }
                EventBus.getDefault().post(new MessageTraderMarketHQ("02", response, list));
                if (list.size() > 0) {
                    SocketGregController.getInstance().setmSocketHeartTime(new Date().getTime());
                }
            }
        } catch (Exception e) {
            // An exception here ends handling of this response; if it happens before the post,
            // nothing is sent to EventBus.
            e.printStackTrace();
        }
    }

}
