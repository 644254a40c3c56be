/*
 * Fetches a list of quote rows for one code, keeps them current from pushed quotes, and stores the
 * last reply as a file cache. requestData queues message 1001 on a main-looper handler. That asks
 * NetworkConnectionController.GetHXMarket to reply with message 81, whose branch parses the JSON
 * into DiffMarketDataBean, refills detailsList, records per-row copies in map and refreshes the
 * adapter, load notice and container. It then queues 1111, which sends a push subscription through
 * SocketGregController. update writes incoming TraderMarketHQ quotes into the matching rows.
 * readCache replays saved JSON as message 81, so cached and network data take the same path.
 */
package com.vallatec.fx_hang_qing_library.optional.controller;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.vallatec.fx_hang_qing_library.FXMyApplication;
import com.vallatec.fx_hang_qing_library.R;
import com.vallatec.fx_hang_qing_library.optional.adapter.WaihuiDiffMarketListAdapter;
import com.vallatec.fx_hang_qing_library.optional.diffview.DiffContainerWaihuiTianyan;
import com.vallatec.fx_hang_qing_library.optional.model.DiffMarketDataBean;
import com.vallatec.fx_hang_qing_library.optional.model.DiffMarketDataBean.ContentBean;
import com.vallatec.fx_hang_qing_library.optional.model.TraderMarketHQ;
import com.vallatec.fx_hang_qing_library.optional.util.Logx;
import com.vallatec.fx_hang_qing_library.optional.util.StockFileCache;
import com.vallatec.fx_hang_qing_library.optional.widget.LoadNoticeGroup;
import com.vallatec.fx_hang_qing_library.util_tool.DUtils;
import com.vallatec.fx_hang_qing_library.util_tool.NetworkUtil;
import com.vallatec.fx_hang_qing_library.util_tool.https_controller.NetworkConnectionController;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import protect.strings.StringDecoder;

public class WaihuiDiffMarketDataController {
    /**
     * Checked before every message; once it is null or finishing, all queued messages are dropped.
     */
    private Activity mActivity;
    private String code, name;
    public LoadNoticeGroup mLoadNoticeGroup;
    public DiffContainerWaihuiTianyan containerWaihuiTianyan;
    public WaihuiDiffMarketListAdapter mWaihuiDiffMarketListAdapter;
    public List<ContentBean> detailsList = new ArrayList<>();
    /**
     * Keyed by each row's getN(); holds separate ContentBean copies, and after update each entry
     * holds that row's previous bid, sel and spread.
     */
    public HashMap<String, ContentBean> map = new HashMap<>();
    private Gson gson = new Gson();
    public DiffMarketDataBean mDiffDataBean;
    /**
     * Shared by all instances; the 1111 branch parses its output with Double.parseDouble, so a
     * non-numeric result leaves mRequestPushTime unchanged.
     */
    public static SimpleDateFormat format_time = new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExM_PxoaBAQ"), Locale.US);

    /**
     * Bound to the main looper, so every branch below runs on the UI thread whichever thread sent
     * the message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (mActivity == null || mActivity.isFinishing()) {
                    handler.removeCallbacksAndMessages(null);
                    return;
                }

                switch (msg.what) {
                    case 1001:
                        // Drops 1001 messages still queued from repeated requestData calls, so a
                        // burst produces one network request.
                        handler.removeMessages(1001);
                        // The reply comes back to this same handler as message 81, with the
                        // response text in msg.obj.
                        NetworkConnectionController.GetHXMarket(handler, 81, code);
                        break;
                    case 81: {
                        DiffMarketDataBean object = null;
                        try {
                            // A null obj becomes an empty string; Gson returns null for it, which
                            // leads to the else branch below rather than the catch.
                            String json = "";
                            if (msg.obj != null) {
                                json = msg.obj.toString();
                            }
                            object = gson.fromJson(json, DiffMarketDataBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // On a parse failure the loading notice is settled as for a failed
                            // reply, then this returns without sending the push request.
                            if (mLoadNoticeGroup != null) {
                                if (detailsList.size() <= 0) {
                                    mLoadNoticeGroup.initNetError();
                                } else {
                                    mLoadNoticeGroup.hide();
                                }
                            }
                            return;
                        }

                        String objS = StringDecoder.decode("VwQeDRJK");
                        String name_str = StringDecoder.decode("VxQYExJXSlc");
                        try {
                            if (object != null && object.getContent() != null) {
                                // Rows are cleared only when the parse yields content; otherwise
                                // the previous rows stay visible.
                                detailsList.clear();
                                mDiffDataBean = object;
                                List<ContentBean> list = mDiffDataBean.getContent();
                                if (list != null && list.size() > 0) {
                                    for (int i = 0; i < list.size(); i++) {
                                        if(list.get(i) != null){
                                            // A copy, so entries in map are not changed when
                                            // update mutates the shared row objects; swap values
                                            // are set only here.
                                            ContentBean value = new ContentBean();
                                            value.setN(list.get(i).getN());
                                            value.setBid(list.get(i).getBid());
                                            value.setSel(list.get(i).getSel());
                                            value.setSpread(list.get(i).getSpread());
                                            value.setSwapbid(list.get(i).getSwapbid());
                                            value.setSwapsel(list.get(i).getSwapsel());
                                            // Two rows with the same N leave only the later row's
                                            // values in map.
                                            map.put(list.get(i).getN(), value);
                                        }
                                    }
                                }
                                // detailsList now holds the same objects as mDiffDataBean's
                                // content list, so changes made by update also reach saveCache.
                                detailsList.addAll(list);
                                Logx.d(StringDecoder.decode("IBYeHwIeMx4REToWBRwSAzMWAxY0GBkDBRgbGxIFVxkWGhJXSlc") + name + name_str + code + objS + detailsList.size());
                            } else {
                                Logx.e(StringDecoder.decode("IBYeHwIeMx4REToWBRwSAzMWAxY0GBkDBRgbGxIFVzkiOztXMgUFGAVXGRYaEldKVw") + name + name_str + code + objS + detailsList.size());
                            }

                            if (mWaihuiDiffMarketListAdapter != null) {
                                mWaihuiDiffMarketListAdapter.notifyDataSetChanged();
                            }

                            if (mLoadNoticeGroup != null) {
                                // Shows the offline toast even when the data came from readCache.
                                if (!NetworkUtil.isNetworkConnected(mActivity)) {
                                    DUtils.toastShow(R.string._018004);
                                }
                                if (detailsList.size() <= 0) {
                                    mLoadNoticeGroup.initNetError();
                                } else {
                                    if (mLoadNoticeGroup != null) {
                                        mLoadNoticeGroup.hide();
                                    }
                                }
                            }

                            if (containerWaihuiTianyan != null) {
                                containerWaihuiTianyan.getTreadPriceView().resetDataModel();
                                containerWaihuiTianyan.initViewData();
                            }

                            // Queued after every handled reply, including an empty one or a cache
                            // replay, so each of them also sends a push subscription.
                            handler.sendEmptyMessage(1111);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    case 1111: {
                        handler.removeMessages(1111);
                        // The subscription is a decoded prefix followed by this controller's code.
                        SocketGregController.getInstance().send(StringDecoder.decode("PyYo") + code);
                        try {
                            mRequestPushTime = Double.parseDouble(format_time.format(new Date()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Stays 0 until the first push request succeeds in formatting the time.
     */
    public double mRequestPushTime = 0;

    /**
     * Only stores its arguments; nothing is requested until requestData, requestPush or readCache
     * is called.
     */
    public WaihuiDiffMarketDataController(String code, Activity mActivity, String name) {
        this.mActivity = mActivity;
        this.code = code;
        this.name = name;
    }

    /**
     * Queues the request first, then sets the notice at once without waiting for the reply.
     * Offline with no rows shows the error, online with no rows shows loading, and any existing
     * rows just hide the notice.
     */
    public void requestData() {
        handler.sendEmptyMessage(1001);

        if (mLoadNoticeGroup != null) {
            if (!NetworkUtil.isNetworkConnected(mActivity)) {
                DUtils.toastShow(R.string._018004);
                if (detailsList.size() <= 0) {
                    mLoadNoticeGroup.initNetError();
                } else {
                    if (mLoadNoticeGroup != null) {
                        mLoadNoticeGroup.hide();
                    }
                }
            } else {
                if (detailsList.size() <= 0) {
                    mLoadNoticeGroup.loadStart();
                } else {
                    if (mLoadNoticeGroup != null) {
                        mLoadNoticeGroup.hide();
                    }
                }
            }
        }
    }

    /**
     * Resends the subscription without fetching the list again.
     */
    public void requestPush() {
        handler.sendEmptyMessage(1111);
    }

    /**
     * Sends a fixed message that does not include code.
     */
    public void cancelPush() {
        SocketGregController.getInstance().send(StringDecoder.decode("PyYoR0dHR0dH"));
    }

    /**
     * Checks every quote against every row. A quote counts only when its tradecode equals code and
     * its stockcode is non-empty. mList must be non-null when code is non-empty. Example: code "A"
     * and a quote with tradecode "A", stockcode "X", buy 1.2. The row with N "X" has its old bid
     * copied into map["X"], its bid becomes 1.2, and the count becomes 1.
     */
    public void update(ArrayList<TraderMarketHQ> mList) {
        int before_handle_count_exist = 0;

        if (!TextUtils.isEmpty(code)) {
            for (TraderMarketHQ hq : mList) {
                if (hq != null && code.equals(hq.tradecode) && !TextUtils.isEmpty(hq.stockcode)) {
                    for (ContentBean item : detailsList) {
                        if (item != null && hq.stockcode.equals(item.getN())) {
                            // remember the previous quote before applying the new one
                            ContentBean value = map.get(hq.stockcode);
                            if (value != null) {
                                value.setBid(item.getBid());
                                value.setSel(item.getSel());
                                value.setSpread(item.getSpread());
                            }
                            item.setBid(hq.buy);
                            item.setSel(hq.sell);
                            item.setSpread(hq.diff);

                            before_handle_count_exist++;
                        }
                    }
                }
            }

            if (mWaihuiDiffMarketListAdapter != null) {
                // The adapter is refreshed only when at least one row changed.
                if (before_handle_count_exist > 0) {
                    mWaihuiDiffMarketListAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    public void saveCache() {
        if (mDiffDataBean != null) {
            // Serialises the last parsed bean, including any prices update has written into its
            // rows.
            String json = gson.toJson(mDiffDataBean);
            try {
                if (!TextUtils.isEmpty(json)) {
                    // Stored under the key name + code; readCache must use the same key and
                    // charset to find it.
                    StockFileCache.getInstance(FXMyApplication.getInstance()).byteToCache(name + code, StringDecoder.decode("Ex4RERoWBRwSAw"), json.getBytes(StringDecoder.decode("IiMxWk8")));
                    Logx.d(StringDecoder.decode("IBYeHwIeMx4REToWBRwSAzMWAxY0GBkDBRgbGxIFVwQWARI0FhQfElcYHFcZFhoSV0pX") + name + StringDecoder.decode("VxQYExJXSlc") + code);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void readCache() {
        // A bean already parsed from the network is never overwritten by older cached data; a
        // network reply arriving later still replaces the cached rows.
        if (mDiffDataBean != null) {
            return;
        }
        byte[] bytes = StockFileCache.getInstance(FXMyApplication.getInstance()).byteFromCache(name + code, StringDecoder.decode("Ex4RERoWBRwSAw"));
        if (bytes != null && bytes.length > 0) {
            try {
                String json = new String(bytes, StringDecoder.decode("IiMxWk8"));
                // Sent as message 81, so the cached JSON is parsed, shown and followed by a push
                // request exactly like a network reply.
                Message cacheMsg = handler.obtainMessage(81, json);
                cacheMsg.sendToTarget();

                Logx.d(StringDecoder.decode("IBYeHwIeMx4REToWBRwSAzMWAxY0GBkDBRgbGxIFVwUSFhM0FhQfElcYHFcZFhoSV0pX") + name + StringDecoder.decode("VxQYExJXSlc") + code);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

}
