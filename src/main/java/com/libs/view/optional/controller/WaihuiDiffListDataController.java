/*
 * Keeps the spread list for all quote groups. The list arrives as JSON from the network or from a
 * file cache and is parsed on a Handler. The parsed entries go into detailsList, which the adapter
 * shows, and into mHashMap, which indexes the same ContentBean objects by code. Socket pushes
 * reach update(), which overwrites spread values in place and keeps each entry's earlier value in
 * oldMap. requestData() starts a fetch and sets the loading view, requestPush() and cancelPush()
 * send the socket subscription messages, and saveCache() writes mDiffListDataBean to the cache
 * that readCache() and readDiffListCache() read.
 */
package com.libs.view.optional.controller;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.google.gson.Gson;
import com.libs.view.optional.adapter.WaihuiDiffListAdapter;
import com.libs.view.optional.baseview.BaseDetailsView;
import com.libs.view.optional.diffview.DiffContainerWaihuiTianyan;
import com.libs.view.optional.model.DiffListDataBean;
import com.libs.view.optional.model.TraderMarketSP;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.util.StockFileCache;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class WaihuiDiffListDataController {
    private Activity mActivity;
    public LoadNoticeGroup mLoadNoticeGroup;
    /**
     * Shares its ContentBean objects with mHashMap, so a spread changed by update() shows in the
     * adapter without the list being rebuilt.
     */
    public List<DiffListDataBean.ContentBean> detailsList = new ArrayList<>();
    /**
     * Keyed by ContentBean code. A new list replaces entries with the same code, but keys missing
     * from that list are not removed.
     */
    public HashMap<String, DiffListDataBean.ContentBean> mHashMap = new HashMap<>();
    /**
     * Copies of entries as they were before their latest push update, keyed by code. update()
     * builds them on demand, and they are cleared whenever a new list is parsed.
     */
    public HashMap<String, DiffListDataBean.ContentBean> oldMap = new HashMap<>();
    public DiffListDataBean mDiffListDataBean;
    public SmartRefreshLayout mPullRefreshLayout; //下拉刷新
    public WaihuiDiffListAdapter mWaihuiDiffAdapter; //适配器
    public DiffContainerWaihuiTianyan containerWaihuiTianyan;
    /**
     * Time of the last push subscription as a yyyyMMddHHmmss number, e.g. 20160905130000. Such
     * 14-digit values are below 2^53, so the double holds them exactly.
     */
    public double mRequestPushTime = 0;
    //时间格式:例如20160905130000表示2016-09-05 13:00:00
    public static SimpleDateFormat format_time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);


    public WaihuiDiffListDataController(String code, Activity mActivity, BaseDetailsView.CODE_TYPE type) {
        this.mActivity = mActivity;
    }

    /**
     * Prefers the list string held by ExRightController and reads the shared difflistall file
     * entry only when that string is null or empty. If the file is absent or decoding fails, the
     * in-memory value is returned unchanged, so callers can receive null or an empty string.
     */
    public static String readDiffListCache() {
        String str = ExRightController.getInstance().getDiffListStr();
        if (TextUtils.isEmpty(str)) //缓存为空时读取文件缓存
        {
            StockFileCache fileCache = StockFileCache.getInstance(MyApplication.getInstance());
            byte[] bs = fileCache.byteFromCache("difflistall", "difflistall");
            if (bs != null && bs.length > 0) {
                try {
                    str = new String(bs, "UTF-8");
                    Logx.d("WaihuiDiffListDataController readCache ok ");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return str;
    }


    /**
     * 点差列表数据返回
     */
    private static final int REQUEST_LIST = 79;

    /**
     * 发起网络请求
     */
    private static final int REQUEST_NET = 1001;

    private static final int REQUEST_UI = 10;

    /**
     * The fetch is only queued here and runs later, when the handler takes REQUEST_NET, so the
     * notice below reflects the rows that exist now. Offline shows a toast, plus the error view if
     * nothing is loaded. Online with no rows shows the loading view. When rows exist the notice is
     * hidden.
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

    /**
     * Sends the SP_ prefix with the 000000 suffix over the shared socket, where requestPush sends
     * the 01 suffix.
     */
    public void cancelPush() {
        SocketGregController.getInstance().send("SP_" + "000000");
    }

    private static final int REQUEST_PUSH = 1111;

    public void requestPush() {
        handler.sendEmptyMessage(REQUEST_PUSH);
    }

    /**
     * Serialises the last parsed bean, including any spreads update() has written into it, and
     * stores it as UTF-8 under difflistall. Nothing is written before a list has been parsed.
     */
    public void saveCache() {
        if (mDiffListDataBean != null) {
            String string = gson.toJson(mDiffListDataBean);
            try {
                if (!TextUtils.isEmpty(string)) {
                    StockFileCache stockFileCache = StockFileCache.getInstance(MyApplication.getInstance());
                    stockFileCache.byteToCache("difflistall", "difflistall", string.getBytes("UTF-8"));
                    Logx.d("WaihuiDiffListDataController saveCache ok ");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Runs only while no list has been parsed, so cached data never replaces a network result that
     * is already loaded. The cached JSON goes through the same REQUEST_LIST path as a network
     * reply.
     */
    public void readCache() {
        if (mDiffListDataBean == null) {
            StockFileCache fileCache = StockFileCache.getInstance(MyApplication.getInstance());
            byte[] bs = fileCache.byteFromCache("difflistall", "difflistall");
            if (bs != null && bs.length > 0) {
                try {
                    String json = new String(bs, "UTF-8");
                    Message message = handler.obtainMessage(REQUEST_LIST, json);
                    message.arg1 = 1000;
                    message.sendToTarget();
                    Logx.d("WaihuiDiffListDataController readCache ok ");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Each push item is matched first by tradecode against mHashMap and then by stockcode against
     * the N of that entry's D beans; items missing either code are skipped. For each match the
     * current S is kept in oldMap before the pushed diff replaces it.
     */
    public void update(ArrayList<TraderMarketSP> SPs) {
        int len = 0;
        for (TraderMarketSP sp : SPs) {
            if (sp != null && !TextUtils.isEmpty(sp.stockcode) && !TextUtils.isEmpty(sp.tradecode)) {
                DiffListDataBean.ContentBean contentBean = mHashMap.get(sp.tradecode);
                DiffListDataBean.ContentBean oldBean = oldMap.get(sp.tradecode);
                if (contentBean != null) {
                    List<DiffListDataBean.ContentBean.DBean> dBeanList = contentBean.getD();
                    if (dBeanList != null) {
                        for (DiffListDataBean.ContentBean.DBean dBean : dBeanList) {
                            if (dBean != null && sp.stockcode.equals(dBean.getN())) {
                                //保存原值
                                if (oldBean != null) {
                                    List<DiffListDataBean.ContentBean.DBean> oldBeanList = oldBean.getD();
                                    for (DiffListDataBean.ContentBean.DBean oldBeanD : oldBeanList) {
                                        if (oldBeanD != null && sp.stockcode.equals(oldBeanD.getN())) {
                                            oldBeanD.setS(dBean.getS());
                                        }
                                    }
                                } else {
                                    //复制对象
                                    DiffListDataBean.ContentBean bean = new DiffListDataBean.ContentBean();
                                    bean.setGys(contentBean.getGys());
                                    bean.setCode(contentBean.getCode());
                                    List<DiffListDataBean.ContentBean.DBean> list = new ArrayList<>();
                                    for (DiffListDataBean.ContentBean.DBean dBeanL : contentBean.getD()) {
                                        DiffListDataBean.ContentBean.DBean DBean = new DiffListDataBean.ContentBean.DBean();
                                        DBean.setS(dBeanL.getS());
                                        DBean.setN(dBeanL.getN());
                                        list.add(DBean);
                                    }
                                    bean.setD(list);
                                    oldMap.put(bean.getCode(), bean);
                                }
                                //更新
                                dBean.setS(sp.diff);
                                len++;
                            }
                        }
                    }
                }
            }
        }
        // len counts the changed D beans, so the list is redrawn only when a push touched a row.
        if (mWaihuiDiffAdapter != null && len > 0) {
            mWaihuiDiffAdapter.notifyDataSetChanged();
        }
    }

    private Gson gson = new Gson();
    /**
     * Created with no Looper, so it runs on the thread that constructs the controller. Messages
     * that arrive once the activity is null or finishing are dropped.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mActivity == null || mActivity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case REQUEST_NET:
                    // Drops queued duplicate fetch requests, so several requestData() calls in a
                    // row lead to a single fetch. GetHXSpreads receives this handler and
                    // REQUEST_LIST, the same code readCache uses to deliver cached JSON.
                    handler.removeMessages(REQUEST_NET);
                    NetworkConnectionController.GetHXSpreads(handler, REQUEST_LIST);
                    break;
                case REQUEST_LIST:
                    try {
                        // A null payload becomes an empty string, which Gson parses to null, so it
                        // takes the error-log branch without throwing. Malformed JSON throws and
                        // lands in the catch below.
                        String json = "";
                        if (msg.obj != null) {
                            json = msg.obj.toString();
                        }
                        int netRequestTime = msg.arg1;
                        DiffListDataBean listBean = gson.fromJson(json, DiffListDataBean.class);
                        if (listBean != null && listBean.getContent() != null) {
                            // The list is replaced only when the parse produced content, so a bad
                            // reply keeps the rows already shown.
                            detailsList.clear();
                            mDiffListDataBean = listBean;
                            List<DiffListDataBean.ContentBean> contentBeanList = mDiffListDataBean.getContent();
                            for (int i = 0; i < contentBeanList.size(); i++) {
                                mHashMap.put(contentBeanList.get(i).getCode(), contentBeanList.get(i));
                            }
                            detailsList.addAll(contentBeanList);
                            // Copies taken from the previous list no longer apply and are
                            // discarded.
                            oldMap.clear();
                            Logx.d("WaihuiDiffListDataController size=" + contentBeanList.size());
                        } else {
                            Logx.e("WaihuiDiffListDataController NULL Error size=" + detailsList.size());
                        }
                        if (mWaihuiDiffAdapter != null) {
                            mWaihuiDiffAdapter.notifyDataSetChanged();
                        }
                        if (mLoadNoticeGroup != null) {
                            // The toast appears whenever the device is offline, even for cached
                            // data; the notice view depends only on whether rows exist.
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
                    } catch (Exception e) {
                        // After a parse failure, the error view is shown only when no earlier rows
                        // are present.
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
                case REQUEST_UI: //刷新列表
                    // Merges pending redraw requests into one.
                    handler.removeMessages(REQUEST_UI);
                    if (mWaihuiDiffAdapter != null) {
                        mWaihuiDiffAdapter.notifyDataSetChanged();
                    }
                    break;
                case REQUEST_PUSH:
                    handler.removeMessages(REQUEST_PUSH);
                    SocketGregController.getInstance().send("SP_" + "01");
                    try {
                        // The subscription time is recorded; if formatting or parsing fails, the
                        // previous value is kept.
                        mRequestPushTime = Double.parseDouble(format_time.format(new Date()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
}
