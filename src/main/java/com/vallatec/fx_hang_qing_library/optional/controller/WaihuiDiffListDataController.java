/*
 * Keeps the spread (price-difference) list for a market screen in step with the server and with
 * socket pushes. requestData posts 1001 to a main-looper handler, which fetches the list and gets
 * the JSON back as message 79. Message 79 parses it, rebuilds detailsList and the code-keyed
 * mHashMap, and refreshes the adapter, load notice and chart container. readCache feeds saved JSON
 * through the same 79 path, and saveCache writes the current bean back under the same cache key.
 * requestPush and cancelPush send socket commands, and update applies pushed spread values in
 * place while oldMap keeps each entry's previous value.
 */
package com.vallatec.fx_hang_qing_library.optional.controller;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vallatec.fx_hang_qing_library.FXMyApplication;
import com.vallatec.fx_hang_qing_library.R;
import com.vallatec.fx_hang_qing_library.optional.adapter.WaihuiDiffListAdapter;
import com.vallatec.fx_hang_qing_library.optional.baseview.BaseDetailsView;
import com.vallatec.fx_hang_qing_library.optional.diffview.DiffContainerWaihuiTianyan;
import com.vallatec.fx_hang_qing_library.optional.model.DiffListDataBean;
import com.vallatec.fx_hang_qing_library.optional.model.TraderMarketSP;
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

public class WaihuiDiffListDataController {
    public List<DiffListDataBean.ContentBean> detailsList = new ArrayList<>();   //列表数据源
    /**
     * Maps each content code to the same object held in detailsList, so changes made through this
     * map in update() show up in the adapter's list without copying.
     */
    public HashMap<String, DiffListDataBean.ContentBean> mHashMap = new HashMap<>();
    /**
     * Snapshots keyed by code that hold each entry's value from before its latest push. These are
     * separate copies, so edits to live beans never reach them.
     */
    public HashMap<String, DiffListDataBean.ContentBean> oldMap = new HashMap<>();
    /**
     * Shared static formatter used to turn the current time into a number for mRequestPushTime.
     */
    public static SimpleDateFormat format_time = new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExM_PxoaBAQ"), Locale.US);
    public DiffListDataBean mDiffListDataBean;
    public LoadNoticeGroup mLoadNoticeGroup;
    public WaihuiDiffListAdapter mWaihuiDiffAdapter;
    private Activity mActivity;
    public SmartRefreshLayout mPullRefreshLayout;
    public double mRequestPushTime = 0;
    private Gson gson = new Gson();
    public DiffContainerWaihuiTianyan containerWaihuiTianyan;
    /**
     * Every message is handled on the main thread, so adapter and view calls here are on the UI
     * thread. Work stops once the activity is gone or finishing.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (mActivity == null || mActivity.isFinishing()) return;
                switch (msg.what) {
                    case 10: {
                        // Drops other queued refreshes so a burst of 10 messages ends in a single
                        // notify.
                        handler.removeMessages(10);
                        if (mWaihuiDiffAdapter != null)
                            mWaihuiDiffAdapter.notifyDataSetChanged();
                        break;
                    }
                    case 79:  //请求列表成功
                    {
                        try {
                            String result = "";
                            // A null payload becomes an empty string. Gson returns null for that,
                            // so it falls to the else branch and the current list is left as it
                            // was.
                            if (msg.obj != null) result = msg.obj.toString();
                            Logx.d(StringDecoder.decode("kPXOksDZkv_gn9bfVxMWAxZK") + result);
                            int mType = msg.arg1;
                            // Network and cache results both arrive here. A malformed JSON throws
                            // into the catch below, which skips the list update and handles it as
                            // a failed request.
                            DiffListDataBean mBean = gson.fromJson(result, DiffListDataBean.class);

                            // The list is cleared only when a usable bean arrived, so a bad
                            // response never blanks data already on screen.
                            if (mBean != null && mBean.getContent() != null) {
                                detailsList.clear();
                                mDiffListDataBean = mBean;
                                List<DiffListDataBean.ContentBean> newList = mDiffListDataBean.getContent();
                                for (int i = 0; i < newList.size(); i++) {
                                    mHashMap.put(newList.get(i).getCode(), newList.get(i));
                                }
                                // detailsList is filled with the same ContentBean objects just put
                                // in mHashMap, which update() relies on.
                                detailsList.addAll(newList);

                                /**
                                 * 每次更新数据脏数据（上一次缓存内容） 清楚 然后重新更新
                                 */
                                oldMap.clear();
                                Logx.d(StringDecoder.decode("IBYeHwIeMx4RETseBAMzFgMWNBgZAwUYGxsSBVcEHg0SSg") + newList.size());
                            } else {
                                Logx.e(StringDecoder.decode("IBYeHwIeMx4RETseBAMzFgMWNBgZAwUYGxsSBVc5Ijs7VzIFBRgFVwQeDRJK") + detailsList.size());
                            }
                            if (mWaihuiDiffAdapter != null)
                                mWaihuiDiffAdapter.notifyDataSetChanged();
                            // Without a network a toast is shown. The error view appears only when
                            // there is nothing to show, otherwise the notice is hidden over the
                            // existing rows.
                            if (mLoadNoticeGroup != null) {
                                if (!NetworkUtil.isNetworkConnected(mActivity))
                                    DUtils.toastShow(R.string._018004);

                                if (detailsList.size() <= 0)
                                    mLoadNoticeGroup.initNetError();
                                else if (mLoadNoticeGroup != null)
                                    mLoadNoticeGroup.hide();
                            }
                            // The container's price view model is reset before the view is
                            // rebuilt, so it is redrawn from the new list.
                            if (containerWaihuiTianyan != null) {
                                containerWaihuiTianyan.getTreadPriceView().resetDataModel();
                                containerWaihuiTianyan.initViewData();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any parse or view failure is handled as a failed request through the
                            // -79 branch.
                            handler.sendEmptyMessage(-79);
                        }
                    }
                    break;

                    case 1001:    //请求差价列表
                        // Collapses repeated request messages into one network call; 79 is the
                        // code the fetch is handed for reporting its result.
                        handler.removeMessages(1001);
                        NetworkConnectionController.GetHXSpreads(handler, 79);
                        break;

                    case -79:  //请求列表失败
                        if (mLoadNoticeGroup != null) {
                            if (!NetworkUtil.isNetworkConnected(mActivity))
                                DUtils.toastShow(R.string._018004);

                            if (detailsList.size() <= 0)
                                mLoadNoticeGroup.initNetError();
                            else if (mLoadNoticeGroup != null)
                                mLoadNoticeGroup.hide();

                        }
                        break;

                    case 1111:  //启动推送
                        // Coalesces duplicate push starts before sending the subscribe command
                        // over the shared socket.
                        handler.removeMessages(1111);
                        SocketGregController.getInstance().send(StringDecoder.decode("JCcoR0Y"));
                        try {
                            // The formatted current time is parsed as a double. If parsing fails,
                            // the previous value of mRequestPushTime stays.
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

    /**
     * Looks first for the list string held by ExRightController and reads the file cache only when
     * that is null or empty. The result may still be null or empty when neither source has data.
     */
    public static String readDiffListCache() {
        String diffListJson = ExRightController.getInstance().getDiffListStr();
        if (TextUtils.isEmpty(diffListJson)) {
            byte[] bytes = StockFileCache.getInstance(FXMyApplication.getInstance()).byteFromCache(StringDecoder.decode("Ex4RERseBAMWGxs"), StringDecoder.decode("Ex4RERseBAMWGxs"));
            if (bytes != null && bytes.length > 0) {
                try {
                    // If decoding throws, the exception is printed and the null or empty value
                    // from ExRightController is returned.
                    diffListJson = new String(bytes, StringDecoder.decode("IiMxWk8"));
                    Logx.d(StringDecoder.decode("IBYeHwIeMx4RETseBAMzFgMWNBgZAwUYGxsSBVcFEhYTNBYUHxJXGBxX"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return diffListJson;
    }

    /**
     * Only the activity is stored. The handler checks it before every message and uses it for
     * network checks.
     */
    public WaihuiDiffListDataController(String marketType, Activity acGoldDetailsActivity, BaseDetailsView.CODE_TYPE code_type) {
        mActivity = acGoldDetailsActivity;
    }

    /**
     * The fetch is queued first, and the load notice is set right away while the request is still
     * pending.
     */
    public void requestData() {
        handler.sendEmptyMessage(1001);
        if (mLoadNoticeGroup != null) {
            if (!NetworkUtil.isNetworkConnected(mActivity)) {
                DUtils.toastShow(R.string._018004);

                if (detailsList.size() <= 0)
                    mLoadNoticeGroup.initNetError();
                else if (mLoadNoticeGroup != null)
                    mLoadNoticeGroup.hide();

            } else {
                // Online with an empty list shows the loading state. With existing rows the notice
                // is hidden, so old data stays visible while it refreshes.
                if (detailsList.size() <= 0)
                    mLoadNoticeGroup.loadStart();
                else if (mLoadNoticeGroup != null)
                    mLoadNoticeGroup.hide();
            }
        }
    }

    public void cancelPush() {
        Log.e(StringDecoder.decode("IzYw"), StringDecoder.decode("SkpKSkpKSkpKkvjhkcH_kPXOksDZkfnfnvf2"));
        // Sends the socket command that stops the spread push; requestPush sends the matching
        // subscribe command.
        SocketGregController.getInstance().send(StringDecoder.decode("JCcoR0dHR0dH"));
    }

    public void requestPush() {
        Log.e(StringDecoder.decode("IzYw"), StringDecoder.decode("SkpKSkpKSkpKn9jAkcb1kPXOksDZkfnfnvf2"));
        // Goes through the handler so the subscribe send and the time stamp run on the main
        // thread.
        handler.sendEmptyMessage(1111);
    }

    public void saveCache() {
        // Same key for both arguments, matching readCache and readDiffListCache.
        final String key_zxDetailsListData = StringDecoder.decode("Ex4RERseBAMWGxs");
        // Nothing is written until a list has loaded, so a saved cache is never overwritten with
        // an empty one.
        if (mDiffListDataBean != null) {
            String values = gson.toJson(mDiffListDataBean);
            try {
                if (!TextUtils.isEmpty(values)) {
                    StockFileCache stockFileCache = StockFileCache.getInstance(FXMyApplication.getInstance());
                    stockFileCache.byteToCache(key_zxDetailsListData, key_zxDetailsListData, values.getBytes(StringDecoder.decode("IiMxWk8")));
                    Logx.d(StringDecoder.decode("IBYeHwIeMx4RETseBAMzFgMWNBgZAwUYGxsSBVcEFgESNBYUHxJXGBxX"));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void readCache() {

        // The cache is used only before any list has loaded, so it cannot replace fresher network
        // data.
        if (mDiffListDataBean == null) {
            StockFileCache stockFileCache2 = StockFileCache.getInstance(FXMyApplication.getInstance());
            byte[] bytes = stockFileCache2.byteFromCache(StringDecoder.decode("Ex4RERseBAMWGxs"), StringDecoder.decode("Ex4RERseBAMWGxs"));
            if (bytes != null && bytes.length > 0) {
                try {
                    String json = new String(bytes, StringDecoder.decode("IiMxWk8"));
                    // The cached JSON goes through the same 79 parsing path as a network reply.
                    // arg1 tags the message, and the handler copies it into mType.
                    Message message = handler.obtainMessage(79, json);
                    message.arg1 = 1000;
                    message.sendToTarget();
                    Logx.d(StringDecoder.decode("IBYeHwIeMx4RETseBAMzFgMWNBgZAwUYGxsSBVcFEhYTNBYUHxJXGBxX"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * For each push with both codes set, finds the bean by tradecode and each of its D entries
     * whose name equals stockcode. The previous value is saved in oldMap and the pushed diff is
     * written into the live entry. Example: bean X holds A=1.2 and B=0.8. The first push sets A to
     * 1.5: a snapshot A=1.2, B=0.8 is stored, then live A becomes 1.5. A second push of 1.7 sets
     * snapshot A to 1.5 and live A to 1.7.
     */
    public void update(ArrayList<TraderMarketSP> diffList) {

        int count = 0;
        for (TraderMarketSP tmSp : diffList) {
            if (tmSp != null && !TextUtils.isEmpty(tmSp.stockcode) && !TextUtils.isEmpty(tmSp.tradecode)) {
                DiffListDataBean.ContentBean normal = mHashMap.get(tmSp.tradecode);
                DiffListDataBean.ContentBean old = oldMap.get(tmSp.tradecode);
                if (normal != null) {
                    List<DiffListDataBean.ContentBean.DBean> nd = normal.getD();
                    if (nd != null) {
                        for (DiffListDataBean.ContentBean.DBean nb : nd) {
                            if (nb != null && tmSp.stockcode.equals(nb.getN())) {
                                if (old != null) {
                                    List<DiffListDataBean.ContentBean.DBean> od = old.getD();
                                    // Snapshots are always built below with a non-null D list, so
                                    // no null check is needed here.
                                    for (DiffListDataBean.ContentBean.DBean ob : od) {
                                        if (ob != null && tmSp.stockcode.equals(ob.getN())) {
                                            ob.setS(nb.getS());
                                        }
                                    }

                                } else {
                                    //建立一个脏数据  源数据 上一次的 更新保存
                                    DiffListDataBean.ContentBean tempBean = new DiffListDataBean.ContentBean();
                                    tempBean.setGys(normal.getGys());
                                    tempBean.setCode(normal.getCode());
                                    List<DiffListDataBean.ContentBean.DBean> ols = new ArrayList<>();
                                    for (DiffListDataBean.ContentBean.DBean srcbean : normal.getD()) {
                                        DiffListDataBean.ContentBean.DBean neBean = new DiffListDataBean.ContentBean.DBean();
                                        neBean.setS(srcbean.getS());
                                        neBean.setN(srcbean.getN());
                                        ols.add(neBean);
                                    }
                                    tempBean.setD(ols);
                                    oldMap.put(tempBean.getCode(), tempBean);
                                }
                                nb.setS(tmSp.diff);
                                count++;
                            }
                        }
                    }
                }
            }
        }
        // Refreshes only when at least one entry matched, so pushes for codes not in the list
        // cause no redraw.
        if (mWaihuiDiffAdapter != null && count > 0) {
            mWaihuiDiffAdapter.notifyDataSetChanged();
        }
    }
}
