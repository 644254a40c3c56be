/*
 * Loads the quote list for the single trade code given at construction, with bid, sell, spread and
 * swap values for each instrument. The list comes from the network or from a file cache keyed by
 * name and code. Parsed rows go into detailsList for WaihuiDiffMarketListAdapter. map keeps
 * separate copies of them, into which update() writes each row's earlier values whenever a socket
 * push changes the live row. Each list message handled without an exception is followed by a push
 * subscription for this code. The handler runs on the main looper and empties its queue once the
 * activity is gone or finishing.
 */
package com.libs.view.optional.controller;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.google.gson.Gson;
import com.libs.view.optional.adapter.WaihuiDiffMarketListAdapter;
import com.libs.view.optional.diffview.DiffContainerWaihuiTianyan;
import com.libs.view.optional.model.DiffMarketDataBean;
import com.libs.view.optional.model.TraderMarketHQ;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.util.StockFileCache;
import com.libs.view.optional.widget.LoadNoticeGroup;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class WaihuiDiffMarketDataController {
    private Activity mActivity;
    /**
     * The trade code this controller serves. update() ignores push items for other codes and does
     * nothing while this is empty.
     */
    private String code;
    private String name;
    public LoadNoticeGroup mLoadNoticeGroup;
    public List<DiffMarketDataBean.ContentBean> detailsList = new ArrayList<>();
    /**
     * Copies of the parsed rows keyed by N, held as objects separate from those in detailsList.
     * update() writes each row's values from before its latest push into them. The map is not
     * cleared when a new list arrives.
     */
    public HashMap<String, DiffMarketDataBean.ContentBean> map = new HashMap<>();
    public DiffMarketDataBean mDiffDataBean;
    public WaihuiDiffMarketListAdapter mWaihuiDiffMarketListAdapter; //适配器
    public DiffContainerWaihuiTianyan containerWaihuiTianyan;
    public double mRequestPushTime = 0;
    //时间格式:例如20160905130000表示2016-09-05 13:00:00
    public static SimpleDateFormat format_time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);

    public WaihuiDiffMarketDataController(String code, Activity mActivity, String name) {
        this.mActivity = mActivity;
        this.code = code;
        this.name = name;
    }

    /**
     * 行情列表数据返回
     */
    private static final int REQUEST_LIST = 81;

    /**
     * 发起网络请求
     */
    private static final int REQUEST_NET = 1001;

    /**
     * Queues the fetch, which the handler runs later, and sets the notice from the current rows.
     * Offline shows a toast and the error view, or hides the notice if rows exist. Online with no
     * rows shows the loading view, and otherwise the notice is hidden.
     */
    public void requestData() {
        handler.sendEmptyMessage(REQUEST_NET);
        if (mLoadNoticeGroup != null) {
            if (!NetworkUtil.isNetworkConnected(mActivity)) {
                DUtils.toastShow(R.string.wangluotishi);
                if (detailsList.size() <= 0) {
                    mLoadNoticeGroup.initDataError();
                } else {
                    if (mLoadNoticeGroup != null) {
                        mLoadNoticeGroup.hide();
                    }
                }
            } else if (detailsList.size() <= 0) {
                mLoadNoticeGroup.loadStart();
            } else {
                if (mLoadNoticeGroup != null) {
                    mLoadNoticeGroup.hide();
                }
            }
        }
    }

    private static final int REQUEST_PUSH = 1111;

    public void requestPush() {
        handler.sendEmptyMessage(REQUEST_PUSH);
    }

    /**
     * Sends HQ_ with the 000000 suffix in place of this controller's code.
     */
    public void cancelPush() {
        SocketGregController.getInstance().send("HQ_" + "000000");
    }

    /**
     * Applies only push items carrying this controller's trade code and a non-empty stockcode,
     * each to every row whose N equals that stockcode. E.g. a row with bid 1.1000 that receives a
     * buy of 1.1002 leaves map at 1.1000 while the row shows 1.1002.
     */
    public void update(ArrayList<TraderMarketHQ> HQs) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        int len = 0;
        for (TraderMarketHQ hq : HQs) {
            if (hq != null && code.equals(hq.tradecode) && !TextUtils.isEmpty(hq.stockcode)) {
                for (DiffMarketDataBean.ContentBean contentBean : detailsList) {
                    if (contentBean != null && hq.stockcode.equals(contentBean.getN())) {
                        //保存原值
                        DiffMarketDataBean.ContentBean oldContentBean = map.get(hq.stockcode);
                        // Rows with no copy in map are still updated; only their earlier values go
                        // unrecorded.
                        if (oldContentBean != null) {
                            oldContentBean.setBid(contentBean.getBid());
                            oldContentBean.setSel(contentBean.getSel());
                            oldContentBean.setSpread(contentBean.getSpread());
                        }
                        contentBean.setBid(hq.buy);
                        contentBean.setSel(hq.sell);
                        contentBean.setSpread(hq.diff);
                        len++;
                    }
                }
            }
        }
        if (mWaihuiDiffMarketListAdapter != null && len > 0) {
            mWaihuiDiffMarketListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The cache entry is name followed by code in the diffmarket group, so each instrument list is
     * stored on its own. Nothing is written until a list has been parsed.
     */
    public void saveCache() {
        if (mDiffDataBean != null) {
            String string = gson.toJson(mDiffDataBean);
            try {
                if (!TextUtils.isEmpty(string)) {
                    StockFileCache stockFileCache = StockFileCache.getInstance(MyApplication.getInstance());
                    stockFileCache.byteToCache(name + code, "diffmarket", string.getBytes("UTF-8"));
                    Logx.d("WaihuiDiffMarketDataController saveCache ok name = " + name + " code = " + code);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Skipped once any list has been parsed, so cached rows never replace loaded network data.
     * Cached JSON goes through REQUEST_LIST, which then also subscribes to push.
     */
    public void readCache() {
        if (mDiffDataBean == null) {
            byte[] bs = StockFileCache.getInstance(MyApplication.getInstance()).byteFromCache(name + code, "diffmarket");
            if (bs != null && bs.length > 0) {
                try {
                    String json = new String(bs, "UTF-8");
                    Message message = handler.obtainMessage(REQUEST_LIST, json);
                    message.sendToTarget();
                    Logx.d("WaihuiDiffMarketDataController readCache ok name = " + name + " code = " + code);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private Gson gson = new Gson();
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Clearing every queued message stops pending fetches and push subscriptions from
                // running for a closed screen.
                if (mActivity == null || mActivity.isFinishing()) {
                    handler.removeCallbacksAndMessages(null);
                    return;
                }

                switch (msg.what) {
                    case REQUEST_NET:
                        // Merges queued fetch requests. GetHXMarket receives this handler,
                        // REQUEST_LIST and the code; REQUEST_LIST is also the code readCache uses
                        // for cached JSON.
                        handler.removeMessages(REQUEST_NET);
                        NetworkConnectionController.GetHXMarket(handler, REQUEST_LIST, code);
                        break;

                    case REQUEST_LIST:
                        try {
                            // A null payload parses to null and takes the error-log branch.
                            // Malformed JSON throws into the catch, which then skips the push
                            // subscription.
                            String json = "";
                            if (msg.obj != null) {
                                json = msg.obj.toString();
                            }
                            DiffMarketDataBean listBean = gson.fromJson(json, DiffMarketDataBean.class);
                            if (listBean != null && listBean.getContent() != null) {
                                detailsList.clear();
                                mDiffDataBean = listBean;
                                List<DiffMarketDataBean.ContentBean> contentBeanList = mDiffDataBean.getContent();
                                if (contentBeanList != null && contentBeanList.size() > 0) {
                                    for (int i = 0; i < contentBeanList.size(); i++) {
                                        if (contentBeanList.get(i) != null) {
                                            // Copied field by field so that later in-place push
                                            // updates to detailsList rows leave the map's copies
                                            // unchanged. Null rows are skipped here but are still
                                            // added to detailsList below.
                                            DiffMarketDataBean.ContentBean contentBean = new DiffMarketDataBean.ContentBean();
                                            contentBean.setN(contentBeanList.get(i).getN());
                                            contentBean.setBid(contentBeanList.get(i).getBid());
                                            contentBean.setSel(contentBeanList.get(i).getSel());
                                            contentBean.setSpread(contentBeanList.get(i).getSpread());
                                            contentBean.setSwapbid(contentBeanList.get(i).getSwapbid());
                                            contentBean.setSwapsel(contentBeanList.get(i).getSwapsel());
                                            map.put(contentBeanList.get(i).getN(), contentBean);
                                        }
                                    }
                                }
                                detailsList.addAll(contentBeanList);
                                Logx.d("WaihuiDiffMarketDataController name = " + name + " code = " + code + " size=" + detailsList.size());
                            } else {
                                Logx.e("WaihuiDiffMarketDataController NULL Error name = " + name + " code = " + code + " size=" + detailsList.size());
                            }
                            if (mWaihuiDiffMarketListAdapter != null) {
                                mWaihuiDiffMarketListAdapter.notifyDataSetChanged();
                            }
                            if (mLoadNoticeGroup != null) {
                                // The toast shows whenever the device is offline; the notice view
                                // depends only on whether rows exist.
                                if (!NetworkUtil.isNetworkConnected(mActivity)) {
                                    DUtils.toastShow(R.string.wangluotishi);

                                }
                                if (detailsList.size() <= 0) {
                                    mLoadNoticeGroup.initDataError();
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

                            // Reached after every list message that did not throw, including one
                            // that parsed to null, so the push subscription is renewed each time.
                            handler.sendEmptyMessage(REQUEST_PUSH);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (mLoadNoticeGroup != null) {
                                if (detailsList.size() <= 0) {
                                    mLoadNoticeGroup.initDataError();
                                } else {
                                    mLoadNoticeGroup.hide();
                                }
                            }
                        }
                        break;

                    case REQUEST_PUSH:
                        handler.removeMessages(REQUEST_PUSH);
                        // Subscribes to pushes for this code and records when, as a yyyyMMddHHmmss
                        // number such as 20160905130000. If that fails, the previous time is kept.
                        SocketGregController.getInstance().send("HQ_" + code);
                        try {
                            mRequestPushTime = Double.parseDouble(format_time.format(new Date()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
