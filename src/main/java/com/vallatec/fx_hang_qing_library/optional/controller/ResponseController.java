/*
 * Parses one raw text message from the market socket and hands the results to EventBus subscribers
 * and a spread callback. A message with the heartbeat prefix is posted as-is and refreshes the
 * shared heartbeat timestamp in SocketGregController. Any other message is checked for one of two
 * prefixes, split into records and then into fields, and turned into TraderMarketSP (four fields)
 * or TraderMarketHQ (six fields) objects. The SP list is also passed to update, which reports the
 * diff for the record whose tradecode matches the requested order code. The singleton keeps no
 * per-instance state, so calls only pass data through.
 */
package com.vallatec.fx_hang_qing_library.optional.controller;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.libs.view.optional.anaother.DrawHelper;
import com.libs.view.optional.model.MessageTraderMarketHQ;
import com.libs.view.optional.model.MessageTraderMarketHeart;
import com.libs.view.optional.model.MessageTraderMarketSP;
import com.libs.view.optional.model.TraderMarketHQ;
import com.libs.view.optional.model.TraderMarketSP;
import com.vallatec.fx_hang_qing_library.optional.socket.TCPClientGreg;
import com.vallatec.fx_hang_qing_library.optional.util.Logx;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import org.greenrobot.eventbus.EventBus;

import protect.strings.StringDecoder;

public class ResponseController {
    private static final String TAG = "fixbug";
    private static ResponseController s_Instance = null;
    private static Gson gson = new Gson();

    private ResponseController() {
    }

    /**
     * Double-checked lazy creation under the class lock; every caller shares one instance, which
     * has no fields of its own.
     */
    public static ResponseController getInstance() {
        if (ResponseController.s_Instance == null) {
            synchronized (ResponseController.class) {
                if (ResponseController.s_Instance == null) {
                    ResponseController.s_Instance = new ResponseController();
                }
            }
        }
        return ResponseController.s_Instance;
    }

    private static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat(StringDecoder.decode("Dg4ODlk6OlkTE1c_P00aGk0EBA"), Locale.US);

    public static SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExM"), Locale.US);

    /**
     * Constant true, so handle logs every incoming message before parsing it.
     */
    public static final boolean isDebug = true;

    public void handle(String toJson, String orderList,final TCPClientGreg.SpreadCallback spreadCallback) {
        try {
            if (isDebug)
                Logx.d(StringDecoder.decode("MAUSEFckGBQcEgNJSUlJSUlXV1c") + toJson);
            if (!TextUtils.isEmpty(toJson)) {
                // Heartbeat replies are recognised by prefix before any tokenizing; the raw text
                // goes to subscribers with code 0, and the timestamp that SocketGregController's
                // staleness check reads is refreshed.
                if (toJson.startsWith(StringDecoder.decode("PxIWBQNU"))) {
                    EventBus.getDefault().post(new MessageTraderMarketHeart(0, toJson));
                    //刷新心跳返回时间
                    SocketGregController.getInstance().setmSocketHeartTime(new Date().getTime());
                    return;
                }
                // The SP prefix is tested before the marketType prefix; a message that matches
                // neither falls through both branches and is dropped without any event.
                boolean sp = toJson.startsWith(StringDecoder.decode("R0Y"));
                try {
                    // StringTokenizer treats every character of a delimiter string as a separator
                    // and never returns empty tokens, so adjacent separators produce no blank
                    // records or fields.
                    String RecordSeparatorStr = StringDecoder.decode("VA");
                    String UnitSeparatorStr = StringDecoder.decode("Ww");
                    String marketType = StringDecoder.decode("R0U");
                    if (sp) {
                        ArrayList<TraderMarketSP> traderMarketSPList = new ArrayList<>();
                        List<String> tokens = new ArrayList<>();
                        StringTokenizer st = new StringTokenizer(toJson, RecordSeparatorStr);
                        while (st.hasMoreTokens()) {
                            String e = st.nextToken();
                            if (!TextUtils.isEmpty(e)) {
                                tokens.add(e);
                            }
                        }
                        if (tokens.size() > 0) {
                            List<String> kLineItem = new ArrayList<>();
                            for (String kLine : tokens) {
                                kLineItem.clear();
                                StringTokenizer text = new StringTokenizer(kLine, UnitSeparatorStr);
                                while (text.hasMoreTokens()) {
                                    String textItem = text.nextToken();
                                    if (!TextUtils.isEmpty(textItem)) {
                                        kLineItem.add(textItem);
                                    }
                                }
                                // Fields are counted after the split, so a record of four fields
                                // a, b, c, d becomes TraderMarketSP(a, b, c, d) in that order; a
                                // record of three or five fields is skipped without error.
                                if (kLineItem.size() == 4) {
                                    traderMarketSPList.add(new TraderMarketSP(kLineItem.get(0), kLineItem.get(1), kLineItem.get(2), kLineItem.get(3)));
                                }
                            }
                        }
                        // Posted even when no record parsed, always with the raw text; the same
                        // marketType constant is used as the type for both SP and HQ messages.
                        EventBus.getDefault().post(new MessageTraderMarketSP(marketType, toJson, traderMarketSPList));
                        // The spread callback runs after subscribers are notified; the heartbeat
                        // time is refreshed only when at least one record was parsed.
                        update(traderMarketSPList, orderList,spreadCallback);
                        //刷新心跳返回时间
                        if (traderMarketSPList.size() > 0)
                            SocketGregController.getInstance().setmSocketHeartTime(new Date().getTime());
                        return;
                    }

                    if (toJson.startsWith(marketType)) {
                        ArrayList<TraderMarketHQ> traderMarketHQList = new ArrayList<>();
                        List<String> tokens = new ArrayList<>();
                        StringTokenizer st = new StringTokenizer(toJson, RecordSeparatorStr);
                        while (st.hasMoreTokens()) {
                            String e = st.nextToken();
                            if (!TextUtils.isEmpty(e)) {
                                tokens.add(e);
                            }
                        }
                        if (tokens.size() > 0) {
                            List<String> kLineItem = new ArrayList<>();
                            for (String kLine : tokens) {
                                kLineItem.clear();
                                StringTokenizer text = new StringTokenizer(kLine, UnitSeparatorStr);
                                while (text.hasMoreTokens()) {
                                    String textItem = text.nextToken();
                                    if (!TextUtils.isEmpty(textItem)) {
                                        kLineItem.add(textItem);
                                    }
                                }
                                // HQ records need exactly six fields, passed to TraderMarketHQ in
                                // split order; other counts are ignored.
                                if (kLineItem.size() == 6) {
                                    traderMarketHQList.add(new TraderMarketHQ(kLineItem.get(0), kLineItem.get(1), kLineItem.get(2), kLineItem.get(3), kLineItem.get(4), kLineItem.get(5)));
                                }
                            }
                        }
                        EventBus.getDefault().post(new MessageTraderMarketHQ(marketType, toJson, traderMarketHQList));
                        //刷新心跳返回时间
                        if (traderMarketHQList.size() > 0)
                            SocketGregController.getInstance().setmSocketHeartTime(new Date().getTime());
                        return;
                    }
                } catch (Exception e) {
                    // A parse failure is only printed, so neither an event is posted nor the
                    // heartbeat time refreshed for that message.
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans the parsed SP records for those with a non-empty stockcode whose tradecode equals
     * orderList. For each match it builds a two-entry map and passes it to spreadCallback.
     */
    public void update(ArrayList<TraderMarketSP> purchaseOrderList, String orderList,final TCPClientGreg.SpreadCallback spreadCallback) {
        try {
            for (TraderMarketSP traderMarketSP : purchaseOrderList) {
                if (traderMarketSP != null) {
                    // A null orderList never matches, because String.equals returns false for
                    // null.
                    if (!TextUtils.isEmpty(traderMarketSP.stockcode) && !TextUtils.isEmpty(traderMarketSP.tradecode) && traderMarketSP.tradecode.equals(orderList)) {
                        // A non-numeric diff throws NumberFormatException, which ends the loop at
                        // the outer catch, so later records in the list are not reported.
                        double diff = Double.parseDouble(traderMarketSP.diff);
                        if (spreadCallback != null) {
                            // A fresh map per match holds the stockcode and the diff as formatted
                            // by DrawHelper.formatNumber with argument 1.
                            Map<String, String> symbolMap = new HashMap<>();
                            symbolMap.put(StringDecoder.decode("GQ"), traderMarketSP.stockcode);
                            symbolMap.put(StringDecoder.decode("BAcFEhYT"), DrawHelper.formatNumber(diff, 1));
                            // Called once per matching record, on the thread that called handle.
                            spreadCallback.callback(symbolMap);
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
