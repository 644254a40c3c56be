/*
 * Keeps one trader's spread figures for three keyed series on screen, and mCurrent selects which
 * series is shown. The work is driven by message codes on one main-looper Handler. Code 79 parses
 * the spread list and 80 parses a detail series. Code 1001 fetches a detail series and re-arms
 * itself every 180 seconds, 1111 sends a push request over SocketGregController, and 2001 checks
 * whether the newest point is five minutes old. Parsed detail series are kept per key as beans and
 * raw JSON, so requestData, readCache and saveCache can replay them through code 80.
 */
package com.vallatec.fx_hang_qing_library.optional.controller;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.vallatec.fx_hang_qing_library.FXMyApplication;
import com.vallatec.fx_hang_qing_library.R;
import com.vallatec.fx_hang_qing_library.optional.anaother.DrawHelper;
import com.vallatec.fx_hang_qing_library.optional.anaother.FunctionHelper;
import com.vallatec.fx_hang_qing_library.optional.diffview.DiffContainerWaihuiTianyan;
import com.vallatec.fx_hang_qing_library.optional.model.DiffDataBean;
import com.vallatec.fx_hang_qing_library.optional.model.DiffListDataBean;
import com.vallatec.fx_hang_qing_library.optional.model.TraderMarketSP;
import com.vallatec.fx_hang_qing_library.optional.util.Logx;
import com.vallatec.fx_hang_qing_library.optional.util.StockFileCache;
import com.vallatec.fx_hang_qing_library.util_tool.DUtils;
import com.vallatec.fx_hang_qing_library.util_tool.NetworkUtil;
import com.vallatec.fx_hang_qing_library.util_tool.https_controller.NetworkConnectionController;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import protect.strings.StringDecoder;

/**
 * 黄金原油差价数据
 */
public class WaihuiDiffDataController {
    public static final String EURUSD = "EURUSD";
    public static final String XAUUSD = "XAUUSD";
    public static final String OILUSD = "OILUSD";

    /**
     * Log prefix built from the simple class name plus an encoded suffix.
     */
    private static final String CLASS = WaihuiDiffDataController.class.getSimpleName() + StringDecoder.decode("Vw");

    private String name;//name
    private String code;//trader

    private Activity mActivity;

    public View mCurrentValue;
    public TextView m_tv_current_value;//当前价格
    public TextView m_tv_high_value;//高点
    public TextView m_tv_low_value;//低点
    public TextView m_tv_average_value;//均值
    public TextView m_tv_time_value;//时间

    /**
     * Key of the series shown now; cases 79, 80, 1111 and update all match against it. Its initial
     * literal is the same one case 80 files into mDiffDataBeanEURUSD. Change it before calling
     * requestData, because case 80 redraws only when the reply's key equals mCurrent.
     */
    public String mCurrent = StringDecoder.decode("MiIlIiQz");//数据类型

    /**
     * Last parsed bean for each key, filled only by case 80. A non-null field makes readCache skip
     * that key and lets saveCache write it.
     */
    public DiffDataBean mDiffDataBeanOILUSD;//副图详情数据
    public DiffDataBean mDiffDataBeanXAUUSD;//副图详情数据
    public DiffDataBean mDiffDataBeanEURUSD;//副图详情数据

    /**
     * Raw JSON behind each bean, kept so requestData and readCache can replay it as a code 80
     * message.
     */
    public String mStringOILUSD;//副图详情数据
    public String mStringXAUUSD;//副图详情数据
    public String mStringEURUSD;//副图详情数据

    /**
     * Points of the mCurrent series, rebuilt by case 80 in ascending time order, so the last
     * element is the newest; case 2001 reads that last timestamp.
     */
    public List<DiffDataBean.ContentBean.DBean> detailsList = new ArrayList<>();//副图详情数据

    /**
     * Set by the owner; case 2001 stops polling while it is false, and a later detail reply
     * schedules the check again.
     */
    public boolean isResume = false;//是否处于前台

    //曲线图
    public DiffContainerWaihuiTianyan containerWaihuiTianyan;
    /**
     * Shared formatters: DATE_FORMAT_DATE turns a point's timestamp into a number in case 80,
     * FORMAT_DATE stamps the time view, and format_time gives the number stored in
     * mRequestPushTime.
     */
    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExM_Pxoa"));
    public static final SimpleDateFormat FORMAT_DATE = new SimpleDateFormat(StringDecoder.decode("Dg4ODlk6OlkTE1c_P00aGk0EBA"));

    public static SimpleDateFormat format_time = new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExM_PxoaBAQ"), Locale.US);

    /**
     * Numeric form of the moment of the last push request; keeps its previous value if parsing
     * fails.
     */
    public double mRequestPushTime = 0;

    //行情变色
    public int colorUp = 0xFFF8E0DA;
    /**
     * colorUp and colorDown are the two opaque ARGB backgrounds that updateCurrent and
     * refreshCurrentValueColor alternate between; which one means a rise depends on
     * ColorController.isUpRed.
     */
    public int colorDown = 0xFFD7EDDB;
    public int colorCalm = 0xFFFFFFFF;

    /**
     * The view fields are not set here; the owner assigns them after construction. code identifies
     * the trader entry matched in list replies and pushes.
     */
    public WaihuiDiffDataController(String code, Activity activity, String name) {
        this.mActivity = activity;
        this.code = code;
        this.name = name;
    }

    private Gson gson = new Gson();
    /**
     * Runs on the main looper, so every case may touch views and shared fields. Messages are
     * dropped once the activity is null or finishing, which also ends the 1001 and 2001 loops.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (mActivity == null || mActivity.isFinishing()) {
                return;
            }
            DiffDataBean bean;
            switch (msg.what) {
                case 79://列表
                    try {
                        String response = "";
                        if (msg.obj != null) {
                            response = msg.obj.toString();
                        }
                        int length = msg.arg1;

                        // Case 79, the spread list: only the entry whose code equals this trader's
                        // code is used, and within it only the item named mCurrent. Its value also
                        // becomes mOldValue, so the next pushed price is coloured against it.
                        DiffListDataBean diffListDataBean = gson.fromJson(response, DiffListDataBean.class);
                        if (diffListDataBean != null && diffListDataBean.getContent() != null) {
                            List<DiffListDataBean.ContentBean> bList = diffListDataBean.getContent();
                            for (int i = 0; i < bList.size(); i++) {
                                if (code.equals(bList.get(i).getCode())) {
                                    List<DiffListDataBean.ContentBean.DBean> dList = bList.get(i).getD();
                                    for (DiffListDataBean.ContentBean.DBean dBean : dList) {
                                        if (mCurrent.equals(dBean.getN())) {
                                            double newValue = Double.parseDouble(dBean.getS());
                                            m_tv_current_value.setText(DrawHelper.formatNumber(newValue, 1));
                                            mOldValue = newValue;
                                            Logx.d(CLASS + mCurrent + StringDecoder.decode("VxooAwEoFAIFBRIZAygBFhsCEko") + DrawHelper.formatNumber(newValue, 1));
                                        }
                                    }
                                }
                            }
                        } else {
                            Logx.e(CLASS + StringDecoder.decode("VzkiOztXMgUFGAVXExYDFko") + response);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 80://详情
                    try {
                        String response = "";
                        if (msg.obj != null) {
                            response = msg.obj.toString();
                        }
                        // Case 80, one detail series: a missing bean, content or point list leaves
                        // detailsList untouched, but the labels are still refreshed and the 2001
                        // check is still scheduled.
                        bean = gson.fromJson(response, DiffDataBean.class);

                        if (bean == null || bean.getContent() == null || bean.getContent().getD() == null) {
                            Logx.e(StringDecoder.decode("IBYeHwIeMx4RETMWAxY0GBkDBRgbGxIFVzkiOztXMgUFGAVXGRYaEldKVw") + name + StringDecoder.decode("VxQYExJXSlc") + code + StringDecoder.decode("VwQeDRJK") + detailsList.size());
                        } else {
                            // The reply is filed under its own key whatever mCurrent is. An
                            // unknown key returns before anything is drawn or scheduled.
                            String key = bean.getContent().getN();
                            if (StringDecoder.decode("MiIlIiQz").equals(key)) {
                                mDiffDataBeanEURUSD = bean;
                                mStringEURUSD = response;
                            } else if (StringDecoder.decode("LzYiIiQz").equals(key)) {
                                mDiffDataBeanXAUUSD = bean;
                                mStringXAUUSD = response;
                            } else if (StringDecoder.decode("OD47IiQz").equals(key)) {
                                mDiffDataBeanOILUSD = bean;
                                mStringOILUSD = response;
                            } else {
                                return;
                            }

                            // Replies for other keys are only stored, not drawn. Returning leaves
                            // handleMessage, so they also skip the 2001 scheduling below.
                            if (!key.equals(mCurrent)) {
                                return;
                            }

                            detailsList.clear();
                            List<DiffDataBean.ContentBean.DBean> ds = bean.getContent().getD();
                            if (ds != null && ds.size() > 0) {
                                // Points may arrive newest first, which comparing the first two
                                // timestamps detects. For example, T values 300, 200, 100 become
                                // 100, 200, 300, so later code can treat the last point as the
                                // newest.
                                if (ds.size() >= 2 && ds.get(0).getT() > ds.get(1).getT()) {
                                    Collections.reverse(ds);
                                }
                                for (int i = 0; i < ds.size(); i++) {
                                    if (ds.get(i) != null) {
                                        // T is in seconds, hence the 1000L factor. The formatted
                                        // timestamp is parsed as a number and reduced modulo
                                        // 1_000_000_000, e.g. 12_345_678_901 becomes 345_678_901,
                                        // before FunctionHelper.getHHmm turns it into label text.
                                        double d = Double.parseDouble(DATE_FORMAT_DATE.format(new Date(ds.get(i).getT() * 1000L))) % 1000_000_000L;
                                        ds.get(i).setTime(d);
                                        ds.get(i).setValue(Double.parseDouble(ds.get(i).getS()));
                                        ds.get(i).setTimeString(FunctionHelper.getHHmm((int) ds.get(i).getTime()));
                                    }
                                }
                            }
                            // This branch is reached only when getD() was non-null, so addAll
                            // always receives a list.
                            detailsList.addAll(ds);
                            if (ds != null && ds.size() == 0 && (!StringDecoder.decode("MiIlIiQz").equals(key)) && (!StringDecoder.decode("LzYiIiQz").equals(key))) {
                                StringDecoder.decode("OD47IiQz").equals(key);
                            }
                            Logx.d(StringDecoder.decode("IBYeHwIeMx4RETMWAxY0GBkDBRgbGxIFVxkWGhJXSlc") + name + StringDecoder.decode("VxQYExJXSlc") + code + StringDecoder.decode("VxQCBQUSGQNK") + mCurrent + StringDecoder.decode("V1cEHg0SSg") + detailsList.size());
                        }

                        try {
                            if (containerWaihuiTianyan != null) {
                                containerWaihuiTianyan.getTreadPriceView().resetDataModel();//刷新黄金原油曲线时，必须调用此方法
                                containerWaihuiTianyan.initViewData();
                            }
                            // Labels are filled only when all three views are attached; with no
                            // points they show zero.
                            if (m_tv_high_value != null && m_tv_low_value != null && m_tv_average_value != null) {
                                int size = detailsList.size();
                                if (size <= 0) {
                                    m_tv_high_value.setText(DrawHelper.formatNumber(0, 1));
                                    m_tv_low_value.setText(DrawHelper.formatNumber(0, 1));
                                    m_tv_average_value.setText(DrawHelper.formatNumber(0, 1));
                                } else {
                                    double mPrice = detailsList.get(detailsList.size() - 1).getValue();

                                    double temp = 0;

                                    // High and low start at the int extremes so the first point
                                    // replaces both; null points are skipped.
                                    double mHigh = Integer.MIN_VALUE;
                                    double mLow = Integer.MAX_VALUE;
                                    double mSum = temp;
                                    for (int i = 0; i < detailsList.size(); i++) {
                                        if (detailsList.get(i) != null) {
                                            if (mHigh < detailsList.get(i).getValue()) {
                                                mHigh = detailsList.get(i).getValue();
                                            }
                                            if (mLow > detailsList.get(i).getValue()) {
                                                mLow = detailsList.get(i).getValue();
                                            }
                                            mSum += detailsList.get(i).getValue();
                                        }
                                    }
                                    // Mean over all points, e.g. values 1.0, 2.0 and 3.0 give 6.0
                                    // / 3 = 2.0.
                                    double mAverage = mSum / (float) detailsList.size();

                                    m_tv_high_value.setText(DrawHelper.formatNumber(mHigh, 1));
                                    m_tv_low_value.setText(DrawHelper.formatNumber(mLow, 1));
                                    m_tv_average_value.setText(DrawHelper.formatNumber(mAverage, 1));
                                }
                            }
                            if (m_tv_time_value != null) {
                                m_tv_time_value.setText(FORMAT_DATE.format(new Date()));
                            }
                            // Shown on every detail refresh while offline, cached replays
                            // included.
                            if (!NetworkUtil.isNetworkConnected(mActivity)) {//网络toast提示
                                DUtils.toastShow(R.string._018004);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached by replies filed for mCurrent, empty replies and failed parses
                    // alike, starting a staleness check ten seconds later.
                    handler.sendEmptyMessageDelayed(2001, 10_000);
                    break;
                case 1001:
                    // Case 1001 fetches the detail series for the key in msg.obj, or for mCurrent
                    // when there is none. requestData passes a key; the self-scheduled repeat
                    // passes none.
                    String key;
                    if (msg.obj != null) {
                        key = (String) msg.obj;
                    } else {
                        key = mCurrent;
                    }
                    // Passing the handler and code 80 pairs this request with the case 80 parser.
                    NetworkConnectionController.GetHXSpreadDetails(handler, 80, code, key);//刷新数据
                    if (mActivity == null || mActivity.isFinishing()) {
                        return;
                    }
                    // The message being handled is already out of the queue. This check therefore
                    // only prevents stacking when another 1001 is pending, such as one posted by
                    // requestData meanwhile.
                    if (!handler.hasMessages(1001)) {
                        handler.sendEmptyMessageDelayed(1001, 180_000);//180秒3分钟刷新一次副图数据
                    }
                    break;
                case 1111:
                    // Case 1111: removing queued duplicates lets several quick requestPush calls
                    // collapse into one socket send. The command carries code and mCurrent, so it
                    // must follow any change of mCurrent.
                    handler.removeMessages(1111);
                    SocketGregController.getInstance().send(StringDecoder.decode("JCco") + code + StringDecoder.decode("KA") + mCurrent);
                    try {
                        String time_mRequestPush = format_time.format(new Date());
                        mRequestPushTime = Double.parseDouble(time_mRequestPush);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2001:
                    // Case 2001: removing other pending checks keeps one check chain alive even
                    // though every detail reply schedules one.
                    handler.removeMessages(2001);
                    if (isResume && mActivity != null && !mActivity.isFinishing()) {
                        Message requestMessage = handler.obtainMessage(1001, mCurrent);
                        if (detailsList.size() > 0) {
                            // The last point is the newest because case 80 sorts ascending;
                            // seconds become milliseconds so they can be compared with the clock.
                            long lastTime = detailsList.get(detailsList.size() - 1).getT() * 1000L;
                            long currentTimeMillis = System.currentTimeMillis();
                            long elapsed = currentTimeMillis - lastTime;
                            // Example: a last point 400_000 ms old triggers an immediate fetch
                            // through code 1001.
                            if (elapsed >= 300_000L) {//数据超过5分钟，重新请求
                                Logx.d(StringDecoder.decode("IBYeHwIeMx4RETMWAxY0GBkDBRgbGxIFVwIDFEo") + FORMAT_DATE.format(new Date(lastTime)) + StringDecoder.decode("VxQCBQUSGQNK") + FORMAT_DATE.format(new Date(currentTimeMillis)));
                                handler.sendMessageDelayed(requestMessage, 0L);
                            } else if (elapsed > 0L) {
                                // Data newer than 5 minutes is checked again when it reaches 5
                                // minutes old. For example, 120_000 ms old means a re-check in
                                // 180_000 ms.
                                handler.sendEmptyMessageDelayed(2001, 300_000L - elapsed);
                            } else if (elapsed < 0L) {
                                // A last point ahead of the device clock waits until the clock
                                // reaches it, then checks again.
                                handler.sendEmptyMessageDelayed(2001, lastTime - currentTimeMillis);
                            }
                        } else {
                            // No points yet, so fetch at once.
                            handler.sendMessageDelayed(requestMessage, 0L);
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Requests the spread list; its reply is handled as code 79.
     */
    public void GetHXSpreads() {
        NetworkConnectionController.GetHXSpreads(handler, 79);//刷新数据
    }

    /**
     * Sends a fixed command over the shared socket directly from the calling thread, unlike
     * requestPush, which goes through the handler.
     */
    public void cancelPush() {
        SocketGregController.getInstance().send(StringDecoder.decode("JCcoR0dHR0dH"));
    }

    /**
     * Goes through code 1111 so the socket send and timestamp happen on the main thread and
     * repeated calls can merge.
     */
    public void requestPush() {
        handler.sendEmptyMessage(1111);//刷新推送
    }

    /**
     * Shows the stored JSON for keyString at once through code 80, if there is any, then always
     * queues a fresh fetch for the same key through 1001. Case 80 draws only when keyString equals
     * mCurrent, so set mCurrent first.
     */
    public void requestData(String keyString) {
        if (StringDecoder.decode("MiIlIiQz").equals(keyString) && !TextUtils.isEmpty(mStringEURUSD)) {
            handler.obtainMessage(80, mStringEURUSD).sendToTarget();
        } else if (StringDecoder.decode("LzYiIiQz").equals(keyString) && !TextUtils.isEmpty(mStringXAUUSD)) {
            handler.obtainMessage(80, mStringXAUUSD).sendToTarget();
        } else if (StringDecoder.decode("OD47IiQz").equals(keyString) && !TextUtils.isEmpty(mStringOILUSD)) {
            handler.obtainMessage(80, mStringOILUSD).sendToTarget();
        }
        handler.obtainMessage(1001, keyString).sendToTarget();
        if (!NetworkUtil.isNetworkConnected(mActivity)) {//网络toast提示
            DUtils.toastShow(R.string._018004);
        }
    }

    /**
     * Turns each key's bean back into JSON and stores it under name + code + the bean's N. Case 80
     * files a bean only when N equals that field's key literal, so these names match the ones
     * readCache builds. A failure for one key is caught and does not stop the others.
     */
    public void saveCache() {
        if (mDiffDataBeanEURUSD != null && mDiffDataBeanEURUSD.getContent() != null) {
            String s = gson.toJson(mDiffDataBeanEURUSD);
            try {
                if (!TextUtils.isEmpty(s)) {
                    StockFileCache.getInstance(FXMyApplication.getInstance()).byteToCache(name + code + mDiffDataBeanEURUSD.getContent().getN(), StringDecoder.decode("Ex4RERMWAxY"), s.getBytes(StringDecoder.decode("IiMxWk8")));
                    Logx.d(StringDecoder.decode("IBYeHwIeMx4RETMWAxY0GBkDBRgbGxIFVwQWARI0FhQfElcYHFcZFhoSV0pX") + name + StringDecoder.decode("VxQYExJXSlc") + code);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mDiffDataBeanXAUUSD != null && mDiffDataBeanXAUUSD.getContent() != null) {
            String s = gson.toJson(mDiffDataBeanXAUUSD);
            try {
                if (!TextUtils.isEmpty(s)) {
                    StockFileCache.getInstance(FXMyApplication.getInstance()).byteToCache(name + code + mDiffDataBeanXAUUSD.getContent().getN(), StringDecoder.decode("Ex4RERMWAxY"), s.getBytes(StringDecoder.decode("IiMxWk8")));
                    Logx.d(StringDecoder.decode("IBYeHwIeMx4RETMWAxY0GBkDBRgbGxIFVwQWARI0FhQfElcYHFcZFhoSV0pX") + name + StringDecoder.decode("VxQYExJXSlc") + code);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mDiffDataBeanOILUSD != null && mDiffDataBeanOILUSD.getContent() != null) {
            String s = gson.toJson(mDiffDataBeanOILUSD);
            try {
                if (!TextUtils.isEmpty(s)) {
                    StockFileCache.getInstance(FXMyApplication.getInstance()).byteToCache(name + code + mDiffDataBeanOILUSD.getContent().getN(), StringDecoder.decode("Ex4RERMWAxY"), s.getBytes(StringDecoder.decode("IiMxWk8")));
                    Logx.d(StringDecoder.decode("IBYeHwIeMx4RETMWAxY0GBkDBRgbGxIFVwQWARI0FhQfElcYHFcZFhoSV0pX") + name + StringDecoder.decode("VxQYExJXSlc") + code);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replays cached JSON through code 80 for every key whose bean is still null. Case 80 refiles
     * it and draws it if it belongs to mCurrent. Keys already loaded from the network are not
     * overwritten.
     */
    public void readCache() {
        if (mDiffDataBeanOILUSD == null) {
            byte[] bytes = StockFileCache.getInstance(FXMyApplication.getInstance()).byteFromCache(name + code + StringDecoder.decode("OD47IiQz"), StringDecoder.decode("Ex4RERMWAxY"));
            if (bytes != null && bytes.length > 0) {
                try {
                    mStringOILUSD = new String(bytes, StringDecoder.decode("IiMxWk8"));
                    handler.obtainMessage(80, mStringOILUSD).sendToTarget();
                    Logx.d(StringDecoder.decode("IBYeHwIeMx4RETMWAxY0GBkDBRgbGxIFVwUSFhM0FhQfElc4PjsiJDNXGBxXGRYaEldKVw") + name + StringDecoder.decode("VxQYExJXSlc") + code);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        if (mDiffDataBeanXAUUSD == null) {
            byte[] bytes = StockFileCache.getInstance(FXMyApplication.getInstance()).byteFromCache(name + code + StringDecoder.decode("LzYiIiQz"), StringDecoder.decode("Ex4RERMWAxY"));
            if (bytes != null && bytes.length > 0) {
                try {
                    mStringXAUUSD = new String(bytes, StringDecoder.decode("IiMxWk8"));
                    handler.obtainMessage(80, mStringXAUUSD).sendToTarget();
                    Logx.d(StringDecoder.decode("IBYeHwIeMx4RETMWAxY0GBkDBRgbGxIFVwUSFhM0FhQfElcvNiIiJDNXGBxXGRYaEldKVw") + name + StringDecoder.decode("VxQYExJXSlc") + code);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        if (mDiffDataBeanEURUSD == null) {
            byte[] bytes = StockFileCache.getInstance(FXMyApplication.getInstance()).byteFromCache(name + code + StringDecoder.decode("MiIlIiQz"), StringDecoder.decode("Ex4RERMWAxY"));
            if (bytes != null && bytes.length > 0) {
                try {
                    mStringEURUSD = new String(bytes, StringDecoder.decode("IiMxWk8"));
                    handler.obtainMessage(80, mStringEURUSD).sendToTarget();
                    Logx.d(StringDecoder.decode("IBYeHwIeMx4RETMWAxY0GBkDBRgbGxIFVwUSFhM0FhQfElcyIiUiJDNXGBxXGRYaEldKVw") + name + StringDecoder.decode("VxQYExJXSlc") + code);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Last displayed price, which updateCurrent compares against to choose the background. It is
     * 0.0 until case 79 or a push sets it.
     */
    private double mOldValue;

    /**
     * Pushed items are matched on tradecode equal to code and stockcode equal to mCurrent; other
     * series in the batch are ignored. If the price view is not attached, the rest of the batch is
     * abandoned.
     */
    public void update(ArrayList<TraderMarketSP> temp) {
        try {
            for (TraderMarketSP traderMarket : temp) {
                if (traderMarket != null && !TextUtils.isEmpty(traderMarket.stockcode) && !TextUtils.isEmpty(traderMarket.tradecode) && traderMarket.tradecode.equals(this.code) && traderMarket.stockcode.equals(mCurrent)) {
                    if (this.m_tv_current_value == null) {
                        return;
                    }
                    double currentPrice = Double.parseDouble(traderMarket.diff);
                    updateCurrent(currentPrice);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A price equal to or above mOldValue counts as a rise. With isUpRed true a rise gets colorUp;
     * otherwise the colours swap. Example: mOldValue 12.5, price 12.7 and isUpRed true give
     * colorUp. Any exception, such as from a view not yet attached, is swallowed.
     */
    public void updateCurrent(double currentPrice) {
        try {
            m_tv_current_value.setText(DrawHelper.formatNumber(currentPrice, 1));
            if (currentPrice >= mOldValue) {//上涨
                if (!ColorController.isUpRed(FXMyApplication.getInstance())) {
                    mCurrentValue.setBackgroundColor(colorDown);
                } else {
                    mCurrentValue.setBackgroundColor(colorUp);
                }
            } else {
                if (!ColorController.isUpRed(FXMyApplication.getInstance())) {
                    mCurrentValue.setBackgroundColor(colorUp);
                } else {
                    mCurrentValue.setBackgroundColor(colorDown);
                }
            }
            mOldValue = currentPrice;
            if (m_tv_time_value != null) {
                m_tv_time_value.setText(FORMAT_DATE.format(new Date()));
            }
            Logx.d(CLASS + StringDecoder.decode("SUlJAgcTFgMSNAIFBRIZA0lJSQ") + currentPrice);
        } catch (Exception e) {
        }
    }

    /**
     * Flips the background between the two colours. Any colour other than colorDown, colorCalm
     * included, becomes colorDown, and a background that is not a ColorDrawable is left alone.
     */
    public void refreshCurrentValueColor() {
        if (this.mCurrentValue != null) {
            Drawable color = mCurrentValue.getBackground();
            if (color instanceof ColorDrawable) {
                ColorDrawable colorDrawable = (ColorDrawable) color;
                int nn = colorDrawable.getColor();
                if (nn == colorDown) {
                    this.mCurrentValue.setBackgroundColor(colorUp);
                } else {
                    this.mCurrentValue.setBackgroundColor(colorDown);
                }
            }
        }
    }
}
