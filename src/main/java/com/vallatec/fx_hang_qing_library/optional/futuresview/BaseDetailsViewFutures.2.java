package com.vallatec.fx_hang_qing_library.optional.futuresview;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallatec.fx_hang_qing_library.base.BaseFragmentActivity;
import com.vallatec.fx_hang_qing_library.entity.markentity.MyRealTime2;
import com.vallatec.fx_hang_qing_library.optional.adapter.FenbiAdapter;
import com.vallatec.fx_hang_qing_library.optional.anaother.ActivityHolder;
import com.vallatec.fx_hang_qing_library.optional.anaother.FunctionHelper;
import com.vallatec.fx_hang_qing_library.optional.anaother.KChartMiddleLayout.KLinePeriod;
import com.vallatec.fx_hang_qing_library.optional.anaother.StockData;
import com.vallatec.fx_hang_qing_library.optional.widget.XListViewScrollIsGroup;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.AnsStockTickDate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import protect.strings.StringDecoder;

public class BaseDetailsViewFutures extends BaseFragmentActivity implements ActivityHolder, OnLoadMoreListener, OnRefreshListener {
    protected StockData mStockData = new StockData();

    protected List<MyRealTime2> realTime2s = new ArrayList<MyRealTime2>();

    public static final SimpleDateFormat FORMAT_DATE = new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExM_Pxoa"));

    // 分笔适配器
    protected FenbiAdapter fenbidapter;

    protected KChartContainerFutures klinesview;

    // 分笔时间轴ListView
    protected XListViewScrollIsGroup ll_fenshilist;

    protected List<AnsStockTickDate> fenbilist = new ArrayList<AnsStockTickDate>();

    protected List<AnsStockTickDate> parsedFenbilist = new ArrayList<AnsStockTickDate>();

    /**
     * Guards parsedFenbilist while it is copied into fenbilist in case 276.
     */
    protected Object mLock = new Object();

    protected MyRealTime2 myRealTime2;

    protected boolean isActivityResume = false;

    protected double priceunt;

    // 当前视图标识，0 为分时
    protected int MyViewBiaoshi = 0;

    // 字体
    protected Typeface mTypeFace;

    // 昨日收盘价
    protected String m_lPreClose1;

    // 代码类型
    protected short code_type;

    // 代码
    protected String code;

    // 开收盘时间
    protected String open_close_time;

    protected StockData mStockDataCache;

    /**
     * Request scheduler keyed by msg.what. 257 starts a load, 258 fetches history, 259 arms ticks,
     * 260-277 fetch K lines per period, 275 merges cached K data, 276 shows ticks, 278 requests
     * ticks, 279 polls every 15 s, 280 fetches minute data and 281 refreshes values.
     */
    protected Handler mRequestHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only 257-259 are purged here. Other queued codes still arrive, each hits this check
            // and returns, so 279 stops rescheduling itself.
            if (isFinishing()) {
                mRequestHandler.removeMessages(259);
                mRequestHandler.removeMessages(257);
                mRequestHandler.removeMessages(258);
                return;
            }
            switch (msg.what) {

                case 257:// 更新数据
                    // Each case first drops its own queued duplicates, so a burst of identical
                    // requests runs once. 257 also drops 258 because it may schedule a fresh 258
                    // below.
                    mRequestHandler.removeMessages(257);
                    mRequestHandler.removeMessages(258);
                    FunctionHelper.logD(StringDecoder.decode("OiQwKCUyJiIyJCMoMyI4JT4oMTI5JD8-KEY"));
                    myindex = 0;
                    // Nothing is requested while code_type is 0 or the open/close time fails its
                    // check.
                    if (code_type == 0)
                        break;
                    if (!isOpenCloseTimeCorrect()) {
                        break;
                    }
                    if (!isInkaipanTime()) {
                        GetWuriFirstData();
                    } else {
                        // 258 follows 100 ms after GetFourData, and only during trading time.
                        // Outside it, only GetWuriFirstData runs.
                        GetFourData();
                        mRequestHandler.sendEmptyMessageDelayed(258,100);
                    }
                    break;
                case 258:// 五日历史分时
                    mRequestHandler.removeMessages(258);
                    FunctionHelper.logD(StringDecoder.decode("OiQwKCUyJiIyJCMoMyI4JT4oMTI5JD8-KEU"));
                    getHistoryFenShi(code_type, code, 0);
                    break;
                case 259:
                    mRequestHandler.removeMessages(259);
                    // 开盘时间内 1 秒后请求分笔
                    if (isInkaipanTime()) {
                        FunctionHelper.logI(StringDecoder.decode("GiUSBgISBAM_FhkTGxIFVzokMCglMiYiMiQjKDEyOSg1Pg"));
                        // Outside trading time 259 schedules nothing, so no tick request follows.
                        mRequestHandler.sendEmptyMessageDelayed(278, 1000);
                    }
                    break;
                case 260:
                    mRequestHandler.removeMessages(260);
                    getHistory((short) 0x10, (short) 200, (short) 1, StringDecoder.decode("FQ"));
                    break;
                case 261:
                    mRequestHandler.removeMessages(261);
                    getHistory((short) 0x10, (short) 1400, (short) 7, StringDecoder.decode("FA"));
                    break;
                case 262:// 月线
                    mRequestHandler.removeMessages(262);
                    getHistory((short) 0x10, (short) 6000, (short) 30, StringDecoder.decode("Ew"));
                    break;
                case 263:// 连续刷新1分钟
                    mRequestHandler.removeMessages(263);
                    getHistory((short) 0xC0, (short) 200, (short) 1, StringDecoder.decode("HA"));
                    break;
                case 264:// 连续刷新5分钟
                    mRequestHandler.removeMessages(264);
                    getHistory((short) 0x30, (short) 200, (short) 1, StringDecoder.decode("Eg"));
                    break;
                case 265:// 连续刷新15分钟
                    mRequestHandler.removeMessages(265);
                    getHistory((short) 0x30, (short) 600, (short) 3, StringDecoder.decode("EQ"));
                    break;
                case 272:// 30分钟
                    mRequestHandler.removeMessages(272);
                    getHistory((short) 0x30, (short) 1200, (short) 6, StringDecoder.decode("EA"));
                    break;
                case 273:// 60分钟
                    mRequestHandler.removeMessages(273);
                    getHistory((short) 0x30, (short) 2400, (short) 12, StringDecoder.decode("Hw"));
                    break;
                case 274:// 2小时
                    mRequestHandler.removeMessages(274);
                    getHistory((short) 0xC0, (short) 24000, (short) 120, StringDecoder.decode("Hg"));
                    break;
                case 275:// 更新K线数据
                    mRequestHandler.removeMessages(275);
                    // A period is taken from the cache only when mStockData has none, so data
                    // already loaded is not overwritten. K and volume arrays are copied as a pair
                    // to stay aligned. Only day, week, month and 1/5/15/30-minute periods are
                    // filled here.
                    if (mStockDataCache != null) {
                        if (mStockDataCache.getKData(KLinePeriod.PERIOD_DAY) != null && mStockData.getKData(KLinePeriod.PERIOD_DAY) == null) {
                            mStockData.setKData(mStockDataCache.getKData(KLinePeriod.PERIOD_DAY), KLinePeriod.PERIOD_DAY);
                            mStockData.setKVolData(mStockDataCache.getKVolData(KLinePeriod.PERIOD_DAY), KLinePeriod.PERIOD_DAY);
                        }
                        if (mStockDataCache.getKData(KLinePeriod.PERIOD_WEEK) != null && mStockData.getKData(KLinePeriod.PERIOD_WEEK) == null) {
                            mStockData.setKData(mStockDataCache.getKData(KLinePeriod.PERIOD_WEEK), KLinePeriod.PERIOD_WEEK);
                            mStockData.setKVolData(mStockDataCache.getKVolData(KLinePeriod.PERIOD_WEEK), KLinePeriod.PERIOD_WEEK);
                        }
                        if (mStockDataCache.getKData(KLinePeriod.PERIOD_MONTH) != null && mStockData.getKData(KLinePeriod.PERIOD_MONTH) == null) {
                            mStockData.setKData(mStockDataCache.getKData(KLinePeriod.PERIOD_MONTH), KLinePeriod.PERIOD_MONTH);
                            mStockData.setKVolData(mStockDataCache.getKVolData(KLinePeriod.PERIOD_MONTH), KLinePeriod.PERIOD_MONTH);
                        }
                        if (mStockDataCache.getKData(KLinePeriod.PERIOD_MIN_1) != null && mStockData.getKData(KLinePeriod.PERIOD_MIN_1) == null) {
                            mStockData.setKData(mStockDataCache.getKData(KLinePeriod.PERIOD_MIN_1), KLinePeriod.PERIOD_MIN_1);
                            mStockData.setKVolData(mStockDataCache.getKVolData(KLinePeriod.PERIOD_MIN_1), KLinePeriod.PERIOD_MIN_1);
                        }
                        if (mStockDataCache.getKData(KLinePeriod.PERIOD_MIN_5) != null && mStockData.getKData(KLinePeriod.PERIOD_MIN_5) == null) {
                            mStockData.setKData(mStockDataCache.getKData(KLinePeriod.PERIOD_MIN_5), KLinePeriod.PERIOD_MIN_5);
                            mStockData.setKVolData(mStockDataCache.getKVolData(KLinePeriod.PERIOD_MIN_5), KLinePeriod.PERIOD_MIN_5);
                        }
                        if (mStockDataCache.getKData(KLinePeriod.PERIOD_MIN_15) != null && mStockData.getKData(KLinePeriod.PERIOD_MIN_15) == null) {
                            mStockData.setKData(mStockDataCache.getKData(KLinePeriod.PERIOD_MIN_15), KLinePeriod.PERIOD_MIN_15);
                            mStockData.setKVolData(mStockDataCache.getKVolData(KLinePeriod.PERIOD_MIN_15), KLinePeriod.PERIOD_MIN_15);
                        }
                        if (mStockDataCache.getKData(KLinePeriod.PERIOD_MIN_30) != null && mStockData.getKData(KLinePeriod.PERIOD_MIN_30) == null) {
                            mStockData.setKData(mStockDataCache.getKData(KLinePeriod.PERIOD_MIN_30), KLinePeriod.PERIOD_MIN_30);
                            mStockData.setKVolData(mStockDataCache.getKVolData(KLinePeriod.PERIOD_MIN_30), KLinePeriod.PERIOD_MIN_30);
                        }
                        // Without a cache, nothing is copied and the chart is not redrawn.
                        if (klinesview != null) {
                            klinesview.updateCurrentIndexData(false);
                        }
                    }
                    break;
                case 276:// 分笔数据
                    mRequestHandler.removeMessages(276);
                    FunctionHelper.logI(StringDecoder.decode("GiUSBgISBAM_FhkTGxIFVzokMCgiJzM2IzIoOz4kIyghPjIgKDEyOSg1Pg"));
                    // The adapter holds fenbilist itself, so the list is refilled in place under
                    // mLock instead of being replaced.
                    synchronized (mLock) {
                        fenbilist.clear();
                        fenbilist.addAll(parsedFenbilist);
                    }
                    if (fenbidapter == null) {
                        // Double.parseDouble throws if m_lPreClose1 is null or not numeric. A
                        // priceunt of 0 gives Infinity or NaN rather than an exception.
                        fenbidapter = new FenbiAdapter(getApplicationContext(), fenbilist, code_type, Double.parseDouble(m_lPreClose1) / priceunt, mTypeFace, open_close_time, myRealTime2, mStockData);
                        ll_fenshilist.setAdapter(fenbidapter);
                        // This scrolls to the newest tick at the end of the list.
                        ll_fenshilist.setSelection(fenbidapter.getCount() - 1);
                        adjustFenbi();
                    } else {
                        fenbidapter.notifyDataSetChanged();
                        ll_fenshilist.setSelection(fenbidapter.getCount() - 1);
                    }

                    break;
                case 277:// 4小时
                    mRequestHandler.removeMessages(277);
                    // The count argument is 200 × the third argument in every case. 200 × 240 =
                    // 48000 exceeds the short range, so it is written as its 16-bit pattern,
                    // -17536.
                    getHistory((short) 0xC0, (short) -17536, (short) 240, StringDecoder.decode("HQ"));
                    break;
                case 278:
                    mRequestHandler.removeMessages(278);
                    // Ticks are requested only after minute data has arrived. Until then 280 asks
                    // for it immediately and 278 retries every 3 s.
                    if (mStockData != null && mStockData.getMinLength() > 0) {
                        if (isActivityResume) {
                            getFenbi(realTime2s);
                        } else {
                            FunctionHelper.logE(StringDecoder.decode("OiQwKCUyJiIyJCMoMTI5KDU-KCUyNjtXExIbFg5XABYeA1c2FAMeAR4DDlclEgQCGhJXFBgTEko") + code);
                            // While paused, the request is not dropped; it is retried every 3 s
                            // until the activity is resumed again.
                            mRequestHandler.sendEmptyMessageDelayed(278, 3000);
                        }
                    } else {
                        mRequestHandler.sendEmptyMessage(280);
                        FunctionHelper.logE(StringDecoder.decode("OiQwKCUyJiIyJCMoMTI5KDU-KCUyNjtXExIbFg5XABYeA1cREhkEHx5XFBgTEko") + code);
                        mRequestHandler.sendEmptyMessageDelayed(278, 3000);
                    }
                    break;
                case 279:// 定时检测哪个周期的更新
                    mRequestHandler.removeMessages(279);
                    if (isActivityResume) {
                        // Any exception here, such as a date parse failure or a null klinesview,
                        // is printed and the loop continues.
                        try {
                            if (isInkaipanTime()) {
                                if (MyViewBiaoshi == 0) {
                                    double[][] data = mStockData.getMinData();
                                    if (data != null && mStockData.getMinLength() > 0) {
                                        // Only the last four digits of this number are used below.
                                        // They are read as two two-digit fields and combined as
                                        // first × 60 + second, so a value ending in 1435 gives 14
                                        // × 60 + 35 = 875.
                                        int now = (int) (Double.parseDouble(FORMAT_DATE.format(new Date())) % 1000000000);
                                        int nowM = now / 100 % 100 * 60 + now % 100;

                                        // The first column of the last row is reduced the same
                                        // way, so nowM - lastM is measured in the same units.
                                        int last = (int) data[mStockData.getMinLength() - 1][0];//最后一个的
                                        int lastM = last / 100 % 100 * 60 + last % 100;

                                        // The hasMessages guard lets a pending delayed 280 stand
                                        // instead of stacking another every 15 s.
                                        if ((nowM - lastM) >= 1 && !mRequestHandler.hasMessages(280)) {
                                            mRequestHandler.sendEmptyMessageDelayed(280, 5000);
                                        }
                                    }
                                } else {
                                    int[][] data = mStockData.getKData();
                                    long[] volData = mStockData.getKVolData();
                                    if (data != null && volData != null && (data.length > 0)) {
                                        mStockData.getmDecimalLen();
                                        int[] last = data[data.length - 1];
                                        // A refresh is scheduled only when MyViewBiaoshi and the
                                        // chart's period agree. The pairs are 11/1-min → 263,
                                        // 5/5-min → 264, 6/15-min → 265, 7/30-min → 272, 8/60-min
                                        // → 273, 9/2-hour → 274 and 10/4-hour → 277. Day, week and
                                        // month are never polled.
                                        if (MyViewBiaoshi == 11 && klinesview.getKLinePeriod() == KLinePeriod.PERIOD_MIN_1) {
                                            int now = (int) (Double.parseDouble(FORMAT_DATE.format(new Date())) % 1000000000);
                                            int nowM = now / 100 % 100 * 60 + now % 100;
                                            int lastM = last[0] / 100 % 100 * 60 + last[0] % 100;
                                            if ((nowM - lastM) >= 1 && !mRequestHandler.hasMessages(263)) {
                                                mRequestHandler.sendEmptyMessageDelayed(263, 5000);
                                            }
                                        } else if (MyViewBiaoshi == 5 && klinesview.getKLinePeriod() == KLinePeriod.PERIOD_MIN_5) {
                                            int now = (int) (Double.parseDouble(FORMAT_DATE.format(new Date())) % 1000000000);
                                            int nowM = now / 100 % 100 * 60 + now % 100;
                                            int lastM = last[0] / 100 % 100 * 60 + last[0] % 100;
                                            if ((nowM - lastM) > 0 && !mRequestHandler.hasMessages(264)) {
                                                mRequestHandler.sendEmptyMessageDelayed(264, 5000);
                                            }
                                        } else if (MyViewBiaoshi == 6 && klinesview.getKLinePeriod() == KLinePeriod.PERIOD_MIN_15) {
                                            int now = (int) (Double.parseDouble(FORMAT_DATE.format(new Date())) % 1000000000);
                                            int nowM = now / 100 % 100 * 60 + now % 100;
                                            int lastM = last[0] / 100 % 100 * 60 + last[0] % 100;
                                            if ((nowM - lastM) > 0 && !mRequestHandler.hasMessages(265)) {
                                                mRequestHandler.sendEmptyMessageDelayed(265, 5000);
                                            }
                                        } else if (MyViewBiaoshi == 7 && klinesview.getKLinePeriod() == KLinePeriod.PERIOD_MIN_30) {
                                            int now = (int) (Double.parseDouble(FORMAT_DATE.format(new Date())) % 1000000000);
                                            int nowM = now / 100 % 100 * 60 + now % 100;
                                            int lastM = last[0] / 100 % 100 * 60 + last[0] % 100;
                                            if ((nowM - lastM) > 0 && !mRequestHandler.hasMessages(272)) {
                                                mRequestHandler.sendEmptyMessageDelayed(272, 5000);
                                            }
                                        } else if (MyViewBiaoshi == 8 && klinesview.getKLinePeriod() == KLinePeriod.PERIOD_MIN_60) {
                                            int now = (int) (Double.parseDouble(FORMAT_DATE.format(new Date())) % 1000000000);
                                            int nowM = now / 100 % 100 * 60 + now % 100;
                                            int lastM = last[0] / 100 % 100 * 60 + last[0] % 100;
                                            if ((nowM - lastM) > 0 && !mRequestHandler.hasMessages(273)) {
                                                mRequestHandler.sendEmptyMessageDelayed(273, 5000);
                                            }
                                        } else if (MyViewBiaoshi == 9 && klinesview.getKLinePeriod() == KLinePeriod.PERIOD_HOUR_2) {
                                            int now = (int) (Double.parseDouble(FORMAT_DATE.format(new Date())) % 1000000000);
                                            int nowM = now / 100 % 100 * 60 + now % 100;
                                            int lastM = last[0] / 100 % 100 * 60 + last[0] % 100;
                                            if ((nowM - lastM) > 0 && !mRequestHandler.hasMessages(274)) {
                                                mRequestHandler.sendEmptyMessageDelayed(274, 5000);
                                            }
                                        } else if (MyViewBiaoshi == 10 && klinesview.getKLinePeriod() == KLinePeriod.PERIOD_HOUR_4) {
                                            int now = (int) (Double.parseDouble(FORMAT_DATE.format(new Date())) % 1000000000);
                                            int nowM = now / 100 % 100 * 60 + now % 100;
                                            int lastM = last[0] / 100 % 100 * 60 + last[0] % 100;
                                            if ((nowM - lastM) > 0 && !mRequestHandler.hasMessages(277)) {
                                                mRequestHandler.sendEmptyMessageDelayed(277, 5000);
                                            }
                                        } else if (MyViewBiaoshi == 2 && klinesview.getKLinePeriod() == KLinePeriod.PERIOD_DAY) {
                                            //不做处理
                                        } else if (MyViewBiaoshi == 3 && klinesview.getKLinePeriod() == KLinePeriod.PERIOD_WEEK) {
                                            //不做处理
                                        } else if (MyViewBiaoshi == 4 && klinesview.getKLinePeriod() == KLinePeriod.PERIOD_MONTH) {
                                            //不做处理
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // This reschedules on every pass, whether or not the activity is resumed, in
                    // session, or threw. Only the isFinishing() return at the top ends the 15 s
                    // loop.
                    mRequestHandler.sendEmptyMessageDelayed(279, 15000);
                    break;
                case 280:
                    mRequestHandler.removeMessages(280);
                    getFenShi(code_type, code);
                    break;
                case 281:// 更新value
                    mRequestHandler.removeMessages(281);
                    // getVlaue runs only once myRealTime2 has been set.
                    if (myRealTime2 != null) {
                        getVlaue(myRealTime2);
                    }
                    break;
            }
        }
    };
    /**
     * Reset to 0 whenever 257 starts a new load.
     */
    protected int myindex = 0;
}
