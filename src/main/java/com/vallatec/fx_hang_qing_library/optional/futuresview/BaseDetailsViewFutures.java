/*
 * Base screen for one traded code. It requests minute, multi-day, tick and K-line data over a
 * socket, folds the replies into one shared StockData, and redraws the chart views, which read
 * that data through getDataModel. Requests are driven by the main-thread mRequestHandler, whose
 * integer cases match the MSG_ constants, and a 15-second self-reposting check (279) runs between
 * onResume and onPause to schedule reloads when the clock has moved past the last bar. A worker
 * HandlerThread created in onCreate parses tick packets and reads the file cache, and hands
 * results back through parsedFenbilist under mLock and messages 276 and 275. The reply handlers
 * setFenshiData, setDuoriFenshiData, setFenBiData and getKChartValue drop replies for another
 * code, and several chain the next request through one-shot mPreGetData flags. getMyIntent needs
 * the worker handler from onCreate, and the chart fields that initBaseView looks up must be set
 * before onPostCreate resets them.
 */
package com.vallatec.fx_hang_qing_library.optional.futuresview;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallatec.fx_hang_qing_library.base.BaseFragmentActivity;
import com.vallatec.fx_hang_qing_library.entity.markentity.MyRealTime2;
import com.vallatec.fx_hang_qing_library.optional.adapter.FenbiAdapter;
import com.vallatec.fx_hang_qing_library.optional.anaother.ActivityHolder;
import com.vallatec.fx_hang_qing_library.optional.anaother.CodeBean;
import com.vallatec.fx_hang_qing_library.optional.anaother.MinChartContainer;
import com.vallatec.fx_hang_qing_library.optional.anaother.StockData;
import com.vallatec.fx_hang_qing_library.optional.baseview.BaseDetailsView;
import com.vallatec.fx_hang_qing_library.optional.controller.ReduDataManager;
import com.vallatec.fx_hang_qing_library.optional.widget.KChartMoveDetailView;
import com.vallatec.fx_hang_qing_library.optional.widget.XListViewScrollIsGroup;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.AnsStockTickDate;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.TimeShare;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.evbus_entity.MessageFenshi;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import protect.strings.StringDecoder;
import android.os.Message;
import com.vallatec.fx_hang_qing_library.optional.anaother.FunctionHelper;
import com.vallatec.fx_hang_qing_library.optional.anaother.KChartMiddleLayout.KLinePeriod;
import java.util.Date;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import com.vallatec.fx_hang_qing_library.R;
import com.vallatec.fx_hang_qing_library.optional.anaother.KChartMiddleLayout;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.AnsStockTickDateByte;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.StockTickDateByte;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils.DataByteUtil;
import com.vallatec.fx_hang_qing_library.util_tool.BasicUtils;
import com.vallatec.fx_hang_qing_library.util_tool.DUtils;
import com.vallatec.fx_hang_qing_library.util_tool.NetworkUtil;
import java.util.StringTokenizer;
import struct.JavaStruct;
import struct.StructException;
import android.os.Bundle;
import android.view.ViewGroup;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.vallatec.fx_hang_qing_library.controller.AboutController;
import com.vallatec.fx_hang_qing_library.optional.util.StockFileCache;
import com.vallatec.fx_hang_qing_library.view.firstpageslide.SmartFooter;
import com.vallatec.fx_hang_qing_library.optional.util.MarketUtil;
import com.vallatec.fx_hang_qing_library.optional.util.MoreUtils;
import com.vallatec.fx_hang_qing_library.optional.controller.SocketBrookeController;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.evbus_entity.MessageWuri;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils.ConstUtils;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils.Tcp_Conn_Controller;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.MCodeByte;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.TrendaPackage;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.evbus_entity.MessageHistroy;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils.TCPResultUtils;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.vallatec.fx_hang_qing_library.optional.anaother.StockChartUtility;



/**
 * Besides the Activity lifecycle, the class serves chart views through ActivityHolder.
 * initBaseView gives fenshi_view, dt_wuri_timesview and klinesview this activity as holder, and
 * they call back into getDataModel, requestPastKData and the detail-view toggles near the end. The
 * refresh and load-more listener methods have empty bodies here.
 */
public class BaseDetailsViewFutures extends BaseFragmentActivity implements ActivityHolder, OnLoadMoreListener, OnRefreshListener {

    /**主线程与子线程交互常量：1、加载缓存数据；2、解析分笔数据 */
    public static final int MSG_SUB_LOAD_CACHE_STOCK_DATA = 0x1011;
//4113
    public static final int MSG_SUB_THREAD_PARSE_FEN_BI_DATA = 0x1012;
//4114
    /**缓存数据加载完毕 */
    public static final int MSG_STOCK_DATA_CAHCE_READY = 0x113;
//275
    /** 多日分时请求消息1 */
    public static final int MSG_REQUEST_DUORI_FENSHI_1 = 0x101;
//257
    /** 多日分时请求消息2 */
    public static final int MSG_REQUEST_DUORI_FENSHI_2 = 0x102;
//258
    /** 分笔请求消息 */
    public static final int MSG_REQUEST_FEN_BI=0x103;
//259
    /** 日K线请求消息 */
    public static final int MSG_REQUEST_KLINE_DAY = 0x104;
//260
    /** 周K线请求消息 */
    public static final int MSG_REQUEST_KLINE_WEEK = 0x105;
//261
    /** 月K线请求消息 */
    public static final int MSG_REQUEST_KLINE_MONTH = 0x106;
//262
    // 1m K线请求消息
    public static final int MSG_REQUEST_KLINE_1_MIN = 0x107;
//263
    // 5m K线请求消息
    public static final int MSG_REQUEST_KLINE_5_MIN = 0x108;
//264
    // 15m K线请求消息
    public static final int MSG_REQUEST_KLINE_15_MIN =0x109;
//265
    // 30m K线请求消息
    public static final int MSG_REQUEST_KLINE_30_MIN = 0x110;
//272
    // 60m K线请求消息
    public static final int MSG_REQUEST_KLINE_60_MIN = 0x111;
//273
    // 120m K线请求消息
    public static final int MSG_REQUEST_KLINE_120_MIN = 0x112;
//274
    // 240m K线请求消息
    public static final int MSG_REQUEST_KLINE_240_MIN = 0x115;
//277
    //实时分笔数据请求
    public static final int MSG_REQUEST_FEN_BI_REAL = 0x116;
//278
    /**更新分笔列表 */
    public static final int MSG_UPDATE_LIST_VIEW_FEN_BI = 0x114;
//276
    //分钟数据校验
    public static final int MSG_REQUEST_MINUTE_CHECK=0x117;
//279
    //分时
    public static final int MSG_REQUEST_FEN_SHI = 0x118;
//280
    //实时更新
    public static final int MSG_REQUEST_REAL_TIME = 0x119;
//281
    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExMoPz8aGgQE"));
    /**
     * The time checks in case 279 and setRealTimeData format the current time with this pattern,
     * parse the text as a number and keep it modulo 1000000000. Only its last four digits are then
     * read, as hundreds for the hour and units for the minute. DATE_FORMAT_DATE is used only for
     * the log text in isInkaipanTime.
     */
    public static final SimpleDateFormat FORMAT_DATE = new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExM_Pxoa"));

    // 商品代码
    protected String code;
    // 商品名称
    protected String name;
    // 商品代码
    protected String codeString;



    /*** views对象*/
    protected MinChartContainerFutures fenshi_view;
    // 多日分时线
    protected MinChartContainer dt_wuri_timesview;
    // K线
    protected KChartContainerFutures klinesview;
    // 分时异步数据缓存
    protected StockData mStockDataCache;
    // 分时异步数据
    protected StockData mStockData = new StockData();

    /**
     * Read as a short extra in getMyIntent with 0 as the default. Case 257 sends no request while
     * it is still 0, and initCodeType maps it onto mCodeType.
     */
    protected short code_type;

    /**
     * Created without a Looper argument on the thread that builds the activity, so every case runs
     * on the main thread and may touch views. The cases use the decimal values of the MSG_
     * constants above; for example, 257 is MSG_REQUEST_DUORI_FENSHI_1 (0x101) and 279 is
     * MSG_REQUEST_MINUTE_CHECK (0x117). Every case first removes pending copies of its own code,
     * so repeated sends collapse into one run.
     */
    protected Handler mRequestHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Once the activity is finishing, every message is dropped here. Clearing 257 to 259
            // also stops the multi-day and tick chains from rescheduling. Any other code still
            // queued reaches this guard and returns too.
            if (isFinishing()) {
                mRequestHandler.removeMessages(259);
                mRequestHandler.removeMessages(257);
                mRequestHandler.removeMessages(258);
                return;
            }
            switch (msg.what) {

                // Starts a multi-day minute load. Resetting myindex makes the next
                // setDuoriFenshiData call clear the day lists before it stores the first reply.
                // Before the session end computed by isInkaipanTime, GetFourData is sent and 258
                // follows 100 ms later for the history days; otherwise only GetWuriFirstData's
                // request goes out.
                case 257:// 更新数据
                    mRequestHandler.removeMessages(257);
                    mRequestHandler.removeMessages(258);
                    FunctionHelper.logD(StringDecoder.decode("OiQwKCUyJiIyJCMoMyI4JT4oMTI5JD8-KEY"));
                    myindex = 0;
                    if (code_type == 0)
                        break;
                    // Without an open/close time string neither isInkaipanTime nor the
                    // minute-point count can be computed, so no request is made.
                    if (!isOpenCloseTimeCorrect()) {
                        break;
                    }
                    if (!isInkaipanTime()) {
                        GetWuriFirstData();
                    } else {
                        GetFourData();
                        mRequestHandler.sendEmptyMessageDelayed(258,100);
                    }
                    break;
                // Asks for history minute data through getHistoryFenShi with a size of 0 for the
                // current code and type.
                case 258:// 五日历史分时
                    mRequestHandler.removeMessages(258);
                    FunctionHelper.logD(StringDecoder.decode("OiQwKCUyJiIyJCMoMyI4JT4oMTI5JD8-KEU"));
                    getHistoryFenShi(code_type, code, 0);
                    break;
                // Only arms the real tick request (278) one second later, and only before the
                // session end. Outside that window no tick request is made from here.
                case 259:
                    mRequestHandler.removeMessages(259);
                    // 开盘时间内 1 秒后请求分笔
                    if (isInkaipanTime()) {
                        FunctionHelper.logI(StringDecoder.decode("GiUSBgISBAM_FhkTGxIFVzokMCglMiYiMiQjKDEyOSg1Pg"));
                        mRequestHandler.sendEmptyMessageDelayed(278, 1000);
                    }
                    break;
                // Cases 260 to 274 and 277 each load one K-line period through getHistory. The
                // first argument is 0x10 for day, week and month, 0x30 for 5 to 60 minutes, and
                // 0xC0 for 1 minute, 2 hours and 4 hours. In cases 260 to 274 the second argument
                // is 200 times the third; for the week, 1400 = 200 × 7. The last argument is a
                // period tag whose encoded literal getKChartValue compares with the reply's type
                // to choose where the bars are stored.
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
                // Fills periods that are still empty in mStockData from the cache that the worker
                // thread loaded in case 4113. Data already present is never overwritten. Only day,
                // week, month, 1, 5, 15 and 30 minutes are copied, so 60-minute and hour periods
                // are not taken from the cache. Each K array is copied together with its volume
                // array from the same cached object.
                case 275:// 更新K线数据
                    mRequestHandler.removeMessages(275);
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
                        if (klinesview != null) {
                            klinesview.updateCurrentIndexData(false);
                        }
                    }
                    break;
                // Runs on the main thread after the worker (case 4114) has filled parsedFenbilist.
                // The copy happens under mLock so the worker cannot clear parsedFenbilist halfway
                // through. fenbilist, the list the adapter was built with, is changed here on the
                // main thread.
                case 276:// 分笔数据
                    mRequestHandler.removeMessages(276);
                    FunctionHelper.logI(StringDecoder.decode("GiUSBgISBAM_FhkTGxIFVzokMCgiJzM2IzIoOz4kIyghPjIgKDEyOSg1Pg"));
                    synchronized (mLock) {
                        fenbilist.clear();
                        fenbilist.addAll(parsedFenbilist);
                    }
                    // The adapter is built once, on the first parsed tick list, with the previous
                    // close divided by priceunt; for example, 352150 with priceunt 100 gives
                    // 3521.5. Later replies only notify it.
                    if (fenbidapter == null) {
                        // An absent m_lPreClose1 counts as 0; one that is not numeric throws. A
                        // priceunt of 0 gives Infinity or NaN rather than an exception.
                        fenbidapter = new FenbiAdapter(getApplicationContext(), fenbilist, code_type, TextUtils.isEmpty(m_lPreClose1) ? 0 : Double.parseDouble(m_lPreClose1) / priceunt, mTypeFace, open_close_time, myRealTime2, mStockData);
                        // Selecting the last item keeps the newest tick in view. adjustFenbi,
                        // which has an empty body here, runs only after the first fill.
                        ll_fenshilist.setAdapter(fenbidapter);
                        ll_fenshilist.setSelection(fenbidapter.getCount() - 1);
                        adjustFenbi();
                    } else {
                        fenbidapter.notifyDataSetChanged();
                        ll_fenshilist.setSelection(fenbidapter.getCount() - 1);
                    }

                    break;
                // 4-hour bars. Case 279 and setRealTimeData schedule this when MyViewBiaoshi is 10
                // and klinesview shows PERIOD_HOUR_4.
                case 277:// 4小时
                    mRequestHandler.removeMessages(277);
                    getHistory((short) 0xC0, (short) -17536, (short) 240, StringDecoder.decode("HQ"));
                    break;
                // Real tick request. It needs minute data to exist and the activity to be resumed.
                // While not resumed it retries every 3 s. With no minute data it asks for minute
                // data now (280) and retries the tick request 3 s later. The loop therefore keeps
                // re-posting until getFenbi is called or the activity finishes.
                case 278:
                    mRequestHandler.removeMessages(278);
                    if (mStockData != null && mStockData.getMinLength() > 0) {
                        if (isActivityResume) {
                            // realTime2s holds the single MyRealTime2 built in getMyIntent. If the
                            // intent lacked a previous close, the list is the initial empty one
                            // and getFenbi sends nothing.
                            getFenbi(realTime2s);
                        } else {
                            FunctionHelper.logE(StringDecoder.decode("OiQwKCUyJiIyJCMoMTI5KDU-KCUyNjtXExIbFg5XABYeA1c2FAMeAR4DDlclEgQCGhJXFBgTEko") + code);
                            mRequestHandler.sendEmptyMessageDelayed(278, 3000);
                        }
                    } else {
                        mRequestHandler.sendEmptyMessage(280);
                        FunctionHelper.logE(StringDecoder.decode("OiQwKCUyJiIyJCMoMTI5KDU-KCUyNjtXExIbFg5XABYeA1cREhkEHx5XFBgTEko") + code);
                        mRequestHandler.sendEmptyMessageDelayed(278, 3000);
                    }
                    break;
                // Periodic freshness check, started by onResume, removed by onPause and re-posted
                // every 15 s. Inside the session it compares the current minute of day with the
                // last bar's minute. When the clock has moved on, it asks for that view's data 5 s
                // later, and hasMessages keeps a request that is already queued from being
                // doubled. Any exception is printed and the check still re-arms.
                case 279:// 定时检测哪个周期的更新
                    mRequestHandler.removeMessages(279);
                    if (isActivityResume) {
                        try {
                            if (isInkaipanTime()) {
                                // MyViewBiaoshi 0 selects the minute chart. The K-line branches
                                // also require klinesview's period to agree with the id, so a
                                // check that runs while a period switch is in flight does nothing.
                                if (MyViewBiaoshi == 0) {
                                    double[][] data = mStockData.getMinData();
                                    if (data != null && mStockData.getMinLength() > 0) {
                                        // Only the last four digits of the formatted time are
                                        // used. For example, digits ending in 1435 give nowM = 14
                                        // × 60 + 35 = 875. A last point stored as 1434 gives 874,
                                        // so the difference of 1 schedules a minute reload. Across
                                        // midnight the difference is negative and nothing is sent.
                                        int now = (int) (Double.parseDouble(FORMAT_DATE.format(new Date())) % 1000000000);
                                        int nowM = now / 100 % 100 * 60 + now % 100;

                                        // Column 0 of each minute row holds the HHMM value that
                                        // getStockDataTimes produced for that point.
                                        int last = (int) data[mStockData.getMinLength() - 1][0];//最后一个的
                                        int lastM = last / 100 % 100 * 60 + last % 100;

                                        if ((nowM - lastM) >= 1 && !mRequestHandler.hasMessages(280)) {
                                            mRequestHandler.sendEmptyMessageDelayed(280, 5000);
                                        }
                                    }
                                } else {
                                    // The no-argument getKData and getKVolData are used here,
                                    // while the period tests below go through klinesview. The last
                                    // bar's column 0 supplies the time that is compared with now.
                                    int[][] data = mStockData.getKData();
                                    long[] volData = mStockData.getKVolData();
                                    if (data != null && volData != null && (data.length > 0)) {
                                        mStockData.getmDecimalLen();
                                        int[] last = data[data.length - 1];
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
                                            // For integer minutes, > 0 is the same test as the >=
                                            // 1 used in the 1-minute branch. Day, week and month
                                            // bars get no timed reload in this check.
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
                    // Re-posted after every run, even one that found the activity not resumed. The
                    // chain therefore ends only through onPause's removal or the finishing guard.
                    mRequestHandler.sendEmptyMessageDelayed(279, 15000);
                    break;
                // Reloads today's minute data through getFenShi. Cases 278 and 279 and
                // setRealTimeData send this code.
                case 280:
                    mRequestHandler.removeMessages(280);
                    getFenShi(code_type, code);
                    break;
                // Sends the two real-time quote packages built by getVlaue. Nothing is sent when
                // getMyIntent did not create myRealTime2.
                case 281:// 更新value
                    mRequestHandler.removeMessages(281);
                    if (myRealTime2 != null) {
                        getVlaue(myRealTime2);
                    }
                    break;
            }
        }
    };
    // 是否查看全部分时图
    protected boolean fenshiAll = false;
    // 指标下标
    protected int indexBiaoshi = 0;
    // 分时实时更新对象
    protected List<MyRealTime2> realTime2s = new ArrayList<MyRealTime2>();
//判断分时图是否满屏数据

    //分时所需参数
    protected List<TimeShare> listtimeShares = new ArrayList<TimeShare>();
    /**
     * Number of multi-day replies counted since case 257 last reset it to 0. setDuoriFenshiData
     * clears its lists when the count reaches 1 and stores days only while it is between 1 and 5.
     */
    protected int myindex = 0;
    // 多日分时点线图所用日期
    protected List<String> MyDateTime = new ArrayList<String>();
    // 多日分时点线图所用时间
    protected List<Integer> MyDateTimeInt = new ArrayList<Integer>();
    /**
     * Concatenated minute points of the stored days in date order. Each day takes
     * getMinTotalPoint() entries, so day n starts at index n × getMinTotalPoint().
     */
    protected List<TimeShare> timeSharesWuri = new ArrayList<TimeShare>();
    // 是否使用代码列表
    protected boolean use_list_code_bean = false;
    /**
     * Static, so every instance shares it. startActivity stores the list passed by the last
     * launch, and the previous/next buttons of whichever screen is open walk that list.
     */
    protected static ArrayList<CodeBean> list;

    // 夜间标识
    protected boolean isNight = false;
    protected FragmentActivity mContext;
    // 子线程交互Handler
    private Handler mSubThreadHandler;
    /**
     * Worker looper, started in onCreate and quit in onDestroy; mSubThreadHandler posts to it.
     */
    private HandlerThread mSubThread;

    private LinearLayout ll_gupiao_mingxi;
    /**
     * Loading frame. The tv_redu tab shows it until day bars exist. It is hidden when tick data
     * arrives on the minute tab, and when a click finds no network.
     */
    protected FrameLayout fl_fragmen;
    // 实时分笔list
    protected List<AnsStockTickDate> fenbilist = new ArrayList<AnsStockTickDate>();
    // 添加缓存集合，先添加缓存最后替换
    protected List<AnsStockTickDate> parsedFenbilist = new ArrayList<AnsStockTickDate>();
    // 上一次总成交量
    protected double m_lTotal_old;
    // 上次的最新价
    protected double m_lNewPrice_old;
    // 前一次分笔服务端回应
    protected MessageFenshi mMessageFenshi_fenbi_data;
    // 分笔列表适配器
    protected FenbiAdapter fenbidapter;

    /**
     * Guards the hand-off between the worker's parsedFenbilist and the main thread's copy into
     * fenbilist.
     */
    protected Object mLock = new Object();

    // 开收盘时间
    protected String open_close_time;
// 开收盘时间
    // 昨日收盘价
    protected String m_lPreClose1;
//用在股票各个界面区分该显示什么指标
    protected XListViewScrollIsGroup ll_fenshilist;
    /**
     * Divisor from MoreUtils.getPriceunit, forced to 100000 for CODE_TYPE_WAIHUI, that turns raw
     * integer prices into display prices; for example, raw 352150 / 100 = 3521.5. getMyIntent also
     * derives the decimal count from it.
     */
    protected double priceunt;

    protected LinearLayout ll_pankou_layout;
    protected LinearLayout caiwu_layout;
    protected LinearLayout jiankuang_layout;
    protected LinearLayout ll_gonggao_layout;
    protected LinearLayout ll_next_hangqing;
    protected LinearLayout ll_Before_hangqing;
    // 显示实时行情中的数据
    protected MyRealTime2 myRealTime2;
    protected KChartMoveDetailView mKChartMoveDetailView;

    /*** 移动画线View*/
    protected MinChartMoveLineDetailViewFutures mMinDetailView;
    protected KChartMoveLineDetailViewFutures mKLineDetailView;
    private ReduDataManager mReduDataManager;

    // 字体
    protected Typeface mTypeFace;
    // 分时,日K,周K,月K,五日
    protected TextView tv_fenshi, tv_rik, tv_zhouk, tv_yuek, tv_wuri;
    // 1分钟K,5分钟K，15分钟K，30分钟K，热度
    protected TextView tv_1fen, tv_5fen, tv_15fen, tv_30fen, tv_redu;
    // 分时
    protected View fenshi_line, all_fenshi_line;
    // 日K,周K,月K,五日
    protected View rik_line, zhouk_line, yuek_line, wuri_line;
    // 1分钟K,5分钟K，15分钟K，30分钟K，热度
    protected View line_1fen, line_5fen, line_15fen, line_30fen, fenzhong_line, redu_line;
    /**
     * Trading-date text. getMyIntent replaces it through MarketUtil. setDuoriFenshiData parses it
     * as an int when a reply carries date 0, and isInkaipanTime passes it to
     * MarketUtil.GetDataLongTime.
     */
    protected String dataString = StringDecoder.decode("Rw");
    protected View ll_fenshi_wuri;
//30分
    protected TextView huodong_fenzhong;
    //下拉控制

    protected SmartRefreshLayout mPullRefreshLayout;
    protected TextView all_tv_fenshi;
    protected LocalBroadcastManager localBroadcastManager;
 //  日图 的分时图的日期

    protected BaseDetailsView.CODE_TYPE mCodeType = BaseDetailsView.CODE_TYPE.CODE_TYPE_GUPIAO;

    /**
     * True between onResume and onPause. The tick request (278) and the 279 check do their work
     * only while it is set.
     */
    protected boolean isActivityResume = false;

    /**
     * Ends the pull-to-refresh animation as successful. It touches mPullRefreshLayout, so it has
     * to run on the main thread.
     */
    protected Runnable mComplete = new Runnable() {

        @Override
        public void run() {
            mPullRefreshLayout.finishRefresh(true);
        }
    };

    /**
     * 解析分笔数据
     **/
    public static List<AnsStockTickDate> getStockTickEntity(byte[] buf) {

        // Packing an empty header struct gives its byte length, which then sets how many leading
        // bytes to copy and unpack. The same packing gives the record size from StockTickDateByte
        // below.
        AnsStockTickDateByte mAnsStockPrice = new AnsStockTickDateByte();
        List<AnsStockTickDate> mStockTickList = new ArrayList<>();
        try {
            byte[] head = JavaStruct.pack(mAnsStockPrice);
            // 复制包头信息
            byte[] tag = new byte[head.length];
            // A null buffer, or one shorter than the header, returns an empty list rather than
            // null. Null is returned only when JavaStruct throws.
            if (buf == null || buf.length < tag.length) {
                return mStockTickList;
            }
            System.arraycopy(buf, 0, tag, 0, tag.length);
            JavaStruct.unpack(mAnsStockPrice, tag);
            // The header's m_nSize field gives the number of tick records in the body.
            int nSize = DataByteUtil.byteToInt(mAnsStockPrice.m_nSize);// 返回个数
            StockTickDateByte mStockTickDateByte = new StockTickDateByte();
            byte[] tmp_head = JavaStruct.pack(mStockTickDateByte);

            // Rejects negative counts, and counts that the remaining bytes cannot hold, before the
            // body array is allocated, so a corrupt header cannot ask for a huge array. For
            // example, with a 10-byte header and 20-byte records, a 70-byte buffer allows at most
            // (70 − 10) / 20 = 3 records.
            if (nSize < 0 || (tmp_head.length > 0 && nSize > (buf.length - tag.length) / tmp_head.length)) {
                return mStockTickList;
            }

            // 包体数据
            byte[] body = new byte[tmp_head.length * nSize];

            // A second check that the header plus nSize records fits inside the buffer.
            if (buf.length < tag.length + body.length) {
                return mStockTickList;
            }

            System.arraycopy(buf, tag.length, body, 0, body.length);

            // Each record is copied out of the body at offset i × record size and unpacked into a
            // fresh struct. Only time, new price, current, buy price and sell price are kept.
            for (int i = 0; i <= nSize - 1; i++) {
                byte[] tmp = new byte[tmp_head.length];
                StockTickDateByte mStockTickByte = new StockTickDateByte();
                System.arraycopy(body, tmp_head.length * i, tmp, 0, tmp.length);
                JavaStruct.unpack(mStockTickByte, tmp);

                AnsStockTickDate mAnsStockTickDate = new AnsStockTickDate();
                mAnsStockTickDate.setM_nTime(DataByteUtil.byteToShort(mStockTickByte.m_nTime));
                mAnsStockTickDate.setM_lNewPrice(DataByteUtil.byteToInt(mStockTickByte.m_lNewPrice));
                mAnsStockTickDate.setM_lCurrent(DataByteUtil.byteToInt(mStockTickByte.m_lCurrent));
                mAnsStockTickDate.setM_lBuyPrice(DataByteUtil.byteToInt(mStockTickByte.m_lBuyPrice));
                mAnsStockTickDate.setM_lSellPrice(DataByteUtil.byteToInt(mStockTickByte.m_lSellPrice));
                mStockTickList.add(mAnsStockTickDate);
            }

            FunctionHelper.logI(StringDecoder.decode("MRIZFR5XGx4EA1kEHg0SSg")+mStockTickList.size()+ StringDecoder.decode("VwQeDRJK")+nSize);

        } catch (StructException e) {
            e.printStackTrace();
            return null;
        }
        return mStockTickList;
    }


    /**
     * 时间转化
     *
     * @param m_strTimeString     每天的每分钟
     * @param selectCommoditytime
     * @return 分时线时间转换
     */
    public static int getStockDataTimes(String m_strTimeString, int selectCommoditytime) {
        // Maps a point index within the trading day to an HHMM clock value. The session string is
        // split into numbers that convertTimes treats as minutes, in open/close pairs. The index
        // is added to the first open; while the result passes a segment's close, that segment's
        // length is subtracted and the remainder restarts at the next open. With an empty string
        // or an unexpected token count, value stays 0 and 0 is returned.
        int value = 0;
        if (!TextUtils.isEmpty(m_strTimeString)) {
            List<String> list = new ArrayList<String>();
            // Tokens equal to the skipped literal are dropped, so the branch chosen depends on how
            // many tokens remain.
            StringTokenizer st = new StringTokenizer(m_strTimeString, StringDecoder.decode("LCpa"));
            while (st.hasMoreTokens()) {
                String element = st.nextToken();
                if (!StringDecoder.decode("Rg").equals(element)) {
                    list.add(element);
                }
            }

            // The branches are tested in the order >= 8, == 6, >= 4, == 2. Strings with 5 or 7
            // tokens fall into the two-segment branch, and strings with 1 or 3 tokens give 0.
            if (list.size() >= 8) {
                int t_kaipan1 = Integer.parseInt(list.get(0));
                int t_guapan1 = Integer.parseInt(list.get(1));
                int t_kaipan2 = Integer.parseInt(list.get(2));
                int t_guapan2 = Integer.parseInt(list.get(3));
                int t_kaipan3 = Integer.parseInt(list.get(4));
                int t_guapan3 = Integer.parseInt(list.get(5));
                int t_kaipan4 = Integer.parseInt(list.get(6));
                // 最后一段的收盘时间只校验格式
                Integer.parseInt(list.get(7));
                value = selectCommoditytime + t_kaipan1;
                if (value > t_guapan1) {
                    selectCommoditytime = selectCommoditytime - (t_guapan1 - t_kaipan1);
                    value = selectCommoditytime + t_kaipan2;
                    if (value > t_guapan2) {
                        selectCommoditytime = selectCommoditytime - (t_guapan2 - t_kaipan2);
                        value = selectCommoditytime + t_kaipan3;
                        if (value > t_guapan3) {
                            selectCommoditytime = selectCommoditytime - (t_guapan3 - t_kaipan3);
                            value = selectCommoditytime + t_kaipan4;
                        }
                    }
                }
            } else if (list.size() == 6) {
                int t_kaipan1 = Integer.parseInt(list.get(0));
                int t_guapan1 = Integer.parseInt(list.get(1));
                int t_kaipan2 = Integer.parseInt(list.get(2));
                int t_guapan2 = Integer.parseInt(list.get(3));
                int t_kaipan3 = Integer.parseInt(list.get(4));
                // 最后一段的收盘时间只校验格式
                Integer.parseInt(list.get(5));
                value = selectCommoditytime + t_kaipan1;
                if (value > t_guapan1) {
                    selectCommoditytime = selectCommoditytime - (t_guapan1 - t_kaipan1);
                    value = selectCommoditytime + t_kaipan2;
                    if (value > t_guapan2) {
                        selectCommoditytime = selectCommoditytime - (t_guapan2 - t_kaipan2);
                        value = selectCommoditytime + t_kaipan3;
                    }
                }

            } else if (list.size() >= 4) {
                int t_kaipan1 = Integer.parseInt(list.get(0));
                int t_guapan1 = Integer.parseInt(list.get(1));
                int t_kaipan2 = Integer.parseInt(list.get(2));
                // 最后一段的收盘时间只校验格式
                Integer.parseInt(list.get(3));
                // Worked example with segments 570–690 and 780–900 and index 130: 130 + 570 = 700
                // passes 690, so 130 − 120 = 10 is added to 780, giving 790, which convertTimes
                // turns into 1310. An index equal to the first segment's length lands on its
                // close; 120 gives 690, shown as 1130.
                value = selectCommoditytime + t_kaipan1;
                if (value > t_guapan1) {
                    selectCommoditytime = selectCommoditytime - (t_guapan1 - t_kaipan1);
                    value = selectCommoditytime + t_kaipan2;
                }
            } else if (list.size() == 2) {
                int t_kaipan1 = Integer.parseInt(list.get(0));
                // 收盘时间只校验格式
                Integer.parseInt(list.get(1));
                value = selectCommoditytime + t_kaipan1;
            }
        }
        return convertTimes(value);
    }

    /**
     * @param m_strtime 得到一天共有多少分钟
     * @return
     */
    public static int getMinTotalPoint(String m_strtime) {
        // Counts chart points in a trading day as the sum of every segment's close minus its open,
        // plus one for the closing point. For example, 570–690 and 780–900 give 120 + 120 + 1 =
        // 241. A string with 1 or 3 tokens yields 0.
        int total_points = 0;

        if (!TextUtils.isEmpty(m_strtime)) {
            List<String> list = new ArrayList<String>();
            StringTokenizer st = new StringTokenizer(m_strtime, StringDecoder.decode("LCpa"));
            while (st.hasMoreTokens()) {
                String element = st.nextToken();
                if (!StringDecoder.decode("Rg").equals(element)) {
                    list.add(element);
                }
            }

            // The token-count branches run in the same order as in getStockDataTimes, so both
            // methods agree on how many segments a string has.
            if (list.size() >= 8) { // qh

                int t_kaipan1 = Integer.parseInt(list.get(0));
                int t_guapan1 = Integer.parseInt(list.get(1));
                int t_kaipan2 = Integer.parseInt(list.get(2));
                int t_guapan2 = Integer.parseInt(list.get(3));
                int t_kaipan3 = Integer.parseInt(list.get(4));
                int t_guapan3 = Integer.parseInt(list.get(5));
                int t_kaipan4 = Integer.parseInt(list.get(6));
                int t_guapan4 = Integer.parseInt(list.get(7));
                total_points = t_guapan1 - t_kaipan1 + t_guapan2 - t_kaipan2 + t_guapan3 - t_kaipan3 + t_guapan4 - t_kaipan4 + 1;
            } else if (list.size() == 6) {
                int t_kaipan1 = Integer.parseInt(list.get(0));
                int t_guapan1 = Integer.parseInt(list.get(1));
                int t_kaipan2 = Integer.parseInt(list.get(2));
                int t_guapan2 = Integer.parseInt(list.get(3));
                int t_kaipan3 = Integer.parseInt(list.get(4));
                int t_guapan3 = Integer.parseInt(list.get(5));
                total_points = t_guapan1 - t_kaipan1 + t_guapan2 - t_kaipan2 + t_guapan3 - t_kaipan3 + 1;
            } else if (list.size() >= 4) {
                int t_kaipan1 = Integer.parseInt(list.get(0));
                int t_guapan1 = Integer.parseInt(list.get(1));
                int t_kaipan2 = Integer.parseInt(list.get(2));
                int t_guapan2 = Integer.parseInt(list.get(3));
                total_points = t_guapan1 - t_kaipan1 + t_guapan2 - t_kaipan2 + 1;
            } else if (list.size() == 2) {
                int t_kaipan1 = Integer.parseInt(list.get(0));
                int t_guapan1 = Integer.parseInt(list.get(1));
                total_points = t_guapan1 - t_kaipan1 + 1;
            }
        }

        return total_points;
    }

    /**
     * Turns a minute-of-day count into HHMM form: 790 becomes 13 × 100 + 10 = 1310. Values of 1440
     * and above give an hour of 24 or more.
     */
    public static int convertTimes(int times) {
        return times / 60 * 100 + times % 60;
    }

    /**
     * Wraps the fields in a CodeBean and launches without a code list, so initBaseView hides the
     * previous/next buttons.
     */
    public static boolean startActivity(Context context, String code, String name, int
            code_type, String pre_close_price) {
        return startActivity(context, new CodeBean(code, name, code_type, pre_close_price), null);
    }

    /**
     * 进入行情详情
     *
     * @return true 成功，false 失败
     */
    public static boolean startActivity(Context context, CodeBean model) {
        return startActivity(context, model, null);
    }

    /**
     * 进入行情详情
     *
     * @return true 成功，false 失败
     */
    public static boolean startActivity(Context context, CodeBean model, ArrayList<CodeBean>
            list) {
        FunctionHelper.logD(StringDecoder.decode("NgUFFg47HgQDSzQYExI1EhYZSUo") + (list != null ? list.size() : StringDecoder.decode("GQIbGw")));
        boolean isAArea;
        // model must be non-null. Only the listed code types open FuturesDetailsView; any other
        // type starts nothing and the method returns false.
        switch (model.m_codeType) {
            // The accepted types are exactly those initCodeType sorts into a CODE_TYPE, so every
            // screen this opens gets a matching mCodeType.
            case -32512:
            case -32256:
            case 4352:
            case 4353:
            case 4354:
            case 4355:
            case 4356:
            case 4361:
            case 4364:
            case 4608:
            case 4609:
            case 4610:
            case 4611:
            case 4612:
            case 4614:
            case 4618:
            case 4619:
            case 4620:
            case 20752:
            case 20768:
            case 20784:
            case 20800:
            case 20832:
            case 20848:
            case 20880:
            case 20896:
            case 21008:
            case 21504:
            case 21760:
            case 22272:
            case 22784:
            case 23040:
            case 23041:
            case 23042:
            case 23045:
            case 23047:
            case 23048:
            case 23049:
            case 23050:
            case 23051:
            case 23052:
            case 23053:
            case 23296:
                Intent intent = null;
                // The extra keys are the same encoded literals getMyIntent reads. The boolean
                // extra is always true and becomes use_list_code_bean.
                intent = new Intent(context, FuturesDetailsView.class);
                intent.putExtra(StringDecoder.decode("FBgTEg"), model.code);
                intent.putExtra(StringDecoder.decode("FBgTEigDDgcS"), (short) model.m_codeType);
                intent.putExtra(StringDecoder.decode("GRYaEg"), model.name);
                intent.putExtra(StringDecoder.decode("GigbJwUSNBsYBBJG"), model.m_lPreClose1);
                intent.putExtra(StringDecoder.decode("AgQSKBseBAMoFBgTEigVEhYZ"), true);
                // Set before the launch, and replaced even by null, so the new screen sees the
                // list from this call.
                BaseDetailsViewFutures.list = list;
                context.startActivity(intent);
                isAArea = true;
                break;
            default:
                isAArea = false;
                break;
        }

        return isAArea;
    }


    /**
     * One-shot flags for the request chains in getKChartValue, setFenshiData and
     * setDuoriFenshiData. A link fires only while its flag is false and then sets it, so each
     * period is requested through a chain at most once per screen. A flag that starts true keeps
     * its link from firing.
     */
    private boolean mPreGetData_DUORI_FENSHI = true;
// 多日分时
    private boolean mPreGetData_KLINE_DAY = true;

	private boolean mPreGetData_KLINE_WEEK = true;
// 周K
    private boolean mPreGetData_KLINE_MONTH = true;
// 月K
    private boolean mPreGetData_KLINE_1_MIN = false;
// 1分K
    private boolean mPreGetData_KLINE_5_MIN = false;
// 5分K

    private boolean mPreGetData_KLINE_15_MIN = false;
// 15分K
    private boolean mPreGetData_KLINE_30_MIN = false;
// 30分K
    private boolean mPreGetData_KLINE_60_MIN = true;
// 60分K
    private boolean mPreGetData_KLINE_120_MIN = true;
// 120分K

    private boolean mPreGetData_FEN_BI = false;
// 分笔
     /**************************************************************************
     * 菜单点击监听
     **************************************************************************/
    private View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Ignores a click that ShouYeisFastDoubleClick reports as too quick a repeat.
            if (BasicUtils.ShouYeisFastDoubleClick()) {
                return;
            }
            // Without a network a toast is shown and the loading frame is hidden, but the click is
            // still handled.
            if (!NetworkUtil.isNetworkConnected(getApplicationContext())) {
                DUtils.toastShow(R.string._018004);
                fl_fragmen.setVisibility(View.GONE);
            }
            int id = v.getId();
            // The tv_redu tab (id 100) reuses day bars with index model 9 and requests day history
            // directly. The loading frame stays visible while no day data is held.
            if (id == R.id.tv_redu) {
                MyViewBiaoshi = 100;
                getHistory((short) 0x10, (short) 200, (short) 1, StringDecoder.decode("FQ"));
                ll_fenshi_wuri.setVisibility(View.GONE);
                fenshi_view.setVisibility(View.GONE);
                klinesview.setVisibility(View.VISIBLE);
                klinesview.setKLinePeriodValue(KChartMiddleLayout.KLinePeriod.PERIOD_DAY, true);
                klinesview.changeIndexModelType(9);
                huodong_fenzhong.setText(StringDecoder.decode("kv_xnuXo"));
                if (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_DAY) == null) {
                    fl_fragmen.setVisibility(View.VISIBLE);
                }
                setSelectMenu();
            } else if (id == R.id.ll_Before_hangqing) {
                //前一个行情
                CodeBean nextModel = null;
                // Navigation needs the intent flag, at least two entries, and a non-empty code and
                // name. The current entry is found by matching both code and name, and the first
                // match wins.
                if (use_list_code_bean && BaseDetailsViewFutures.list != null && BaseDetailsViewFutures.list.size() > 1 && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(name)) {
                    for (int i = 0; i < BaseDetailsViewFutures.list.size(); i++) {
                        if (BaseDetailsViewFutures.list.get(i) != null && code.equals(BaseDetailsViewFutures.list.get(i).code) && name.equals(BaseDetailsViewFutures.list.get(i).name)) {
                            if (i > 0)
                                nextModel = BaseDetailsViewFutures.list.get(i - 1);
                            break;
                        }
                    }

                    if (nextModel != null) {
                        // The neighbour opens first, and this screen is then closed through
                        // onBackPressed without a transition animation.
                        BaseDetailsViewFutures.startActivity(getActivity(), nextModel, BaseDetailsViewFutures.list);
                        BaseDetailsViewFutures.this.onBackPressed();
                        overridePendingTransition(0, 0);
                    }
                    // Returns whether or not a neighbour exists. On the first entry there is no
                    // previous one, and the click does nothing.
                    return;
                }
            } else if (id == R.id.ll_next_hangqing) {
                //下一个行情
                CodeBean nextModel = null;
                if (use_list_code_bean && BaseDetailsViewFutures.list != null && BaseDetailsViewFutures.list.size() > 1 && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(name)) {
                    for (int i = 0; i < BaseDetailsViewFutures.list.size(); i++) {
                        if (BaseDetailsViewFutures.list.get(i) != null && code.equals(BaseDetailsViewFutures.list.get(i).code) && name.equals(BaseDetailsViewFutures.list.get(i).name)) {
                            if (i < BaseDetailsViewFutures.list.size() - 1)
                                nextModel = BaseDetailsViewFutures.list.get(i + 1);
                            break;
                        }
                    }

                    if (nextModel != null) {
                        BaseDetailsViewFutures.startActivity(getActivity(), nextModel, BaseDetailsViewFutures.list);
                        BaseDetailsViewFutures.this.onBackPressed();
                        overridePendingTransition(0, 0);
                    }
                    return;
                }
            }
        }
    };

    /**
     * Runs on the worker looper. Both cases first remove their own pending copies, so bursts
     * collapse into one parse or one cache read.
     */
    private void handleMessageInSubThread(Message message) {
        int type = message.what;
        switch (type) {
            // 解析分笔数据
            case 4114: {
                mSubThreadHandler.removeMessages(4114);

                // Parses the latest tick reply stored by setFenBiData. An empty or failed parse
                // leaves the shown list unchanged and posts nothing.
                if (mMessageFenshi_fenbi_data != null) {
                    FunctionHelper.logI(StringDecoder.decode("ERIZVxUeVxMWAxZXBxYFBBJXBAMWBQNXWVlZ"));
                    List<AnsStockTickDate> list = getStockTickEntity(mMessageFenshi_fenbi_data.date);
                    FunctionHelper.logI(StringDecoder.decode("ERIZVxUeVxMWAxZXBxYFBBJXER4ZHgQfWVlZ"));
                    if (list != null && list.size() > 0) {
                        // Results are staged in parsedFenbilist under mLock, and case 276 on the
                        // main thread copies them into the adapter's list.
                        synchronized (mLock) {
                            parsedFenbilist.clear();
                            parsedFenbilist.addAll(list);
                        }
                        mRequestHandler.sendEmptyMessage(276);
                    }
                }

                break;
            }

            // 读取缓存的分时数据
            case 4113: {
                mSubThreadHandler.removeMessages(4113);
                TypeToken<StockData> token = new TypeToken<StockData>() {
                };

                // Reads the StockData that onDestroy cached under the key code + separator + name.
                StockData mStockDataCache = StockFileCache.getInstance(getApplication())
                        .deserializeObjectFromCache(code + StringDecoder.decode("KA") + name,
                                StringDecoder.decode("JAMYFBwzFgMW"), token);

                if (mStockDataCache != null) {
                    FunctionHelper.logI(StringDecoder.decode("HxYZExsSOhIEBBYQEj4ZJAIVIx8FEhYTVxsYFhNXODw"));
                    // The local variable shadows the field. The assignment publishes the cached
                    // object for case 275 to read on the main thread.
                    this.mStockDataCache = mStockDataCache;
                    mRequestHandler.sendEmptyMessage(275);
                }

                break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets up the typeface, the night flag and the worker thread. getMyIntent posts to
        // mSubThreadHandler, so it depends on this method having run.
        super.onCreate(savedInstanceState);

        mContext = this;
        mTypeFace = Typeface.createFromAsset(getAssets(),
                StringDecoder.decode("ERgZAwRYMz45WjoSEx4CGlkYAxE"));

        // Night mode is read once here and isNight() returns it, while setSelectMenu reads the
        // setting again each time.
        isNight = AboutController.getNightModle(this);

        // 初始化工作线程
        mSubThread = new HandlerThread(StringDecoder.decode("HhsBFSgEAhUoAx8FEhYT"));
        // The worker must be started before its Looper is handed to the Handler;
        // HandlerThread.getLooper waits until the looper exists.
        mSubThread.start();
        mSubThreadHandler = new Handler(mSubThread.getLooper()) {
            public void handleMessage(Message message) {

                // Messages that reach the worker after the activity starts finishing are dropped,
                // and null messages are skipped.
                if (isFinishing()) {
                    return;
                }

                if (message != null) {
                    handleMessageInSubThread(message);
                }
            }
        };
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Resets the price and volume models of both minute charts, refreshes the K-line once and
        // highlights the current tab. fenshi_view, dt_wuri_timesview, klinesview and the tab views
        // must already be assigned; initBaseView does this for the charts.
        super.onPostCreate(savedInstanceState);


        /**** 重置各个VIEW 保证进来都是默认值*/
        dt_wuri_timesview.getTreadPriceView().resetDataModel();
        dt_wuri_timesview.getTradeVolumnView().resetDataModel();
        dt_wuri_timesview.initViewData();


        fenshi_view.getTreadPriceView().resetDataModel();
        fenshi_view.getTradeVolumnView().resetDataModel();
        fenshi_view.initViewData();

        klinesview.updateCurrentIndexData(true);

        this.setSelectMenu();
    }


    @Override
    protected void onResume() {
        // Starts the 279 freshness loop immediately, and onPause removes it so no timed reload
        // runs while the screen is hidden.
        this.isActivityResume = true;
        mRequestHandler.sendEmptyMessage(279);
        super.onResume();
    }

    @Override
    protected void onPause() {
        this.isActivityResume = false;
        mRequestHandler.removeMessages(279);
        super.onPause();
    }

    @Override
    protected void onDestroy() {

        // Quitting the worker looper discards its pending parse and cache messages.
        if (mSubThread != null) {
            mSubThread.quit();
        }

        // Only the multi-day and tick codes are removed here. Any other queued message reaches the
        // finishing guard in handleMessage and returns.
        mRequestHandler.removeMessages(259);
        mRequestHandler.removeMessages(257);
        mRequestHandler.removeMessages(258);


        /** 缓存分时数据 */
        if (mStockData != null) {
            // The data is cached only when minute data exists. The key is the one that case 4113
            // and getMyIntent read, because getMyIntent copied code and name into mCode and mName.
            if (mStockData.mMinData != null
                    && mStockData.mMinData.length > 0) {

                StockFileCache instance = StockFileCache.getInstance(getApplication());
                instance.serializeObjectToCache(mStockData.mCode + StringDecoder.decode("KA") + mStockData.mName,
                        StringDecoder.decode("JAMYFBwzFgMW"), mStockData);
            }
        }


        super.onDestroy();
    }


    protected void initBaseView() {

        // Looks up and wires the chart views. fenshi_view, dt_wuri_timesview, klinesview and both
        // detail overlays are used without null checks, so the layout must contain them; the
        // refresh layout and tv_redu may be absent. The type-specific settings read mCodeType,
        // which keeps its CODE_TYPE_GUPIAO default until getMyIntent has run initCodeType.
        mPullRefreshLayout = findViewById(R.id.pull_refresh_layout);
        if (mPullRefreshLayout != null) {
            ClassicsHeader classicsHeader = new ClassicsHeader(this);
            classicsHeader.setEnableLastTime(false);
            mPullRefreshLayout.setRefreshHeader(classicsHeader);
            mPullRefreshLayout.setRefreshFooter(new SmartFooter(this));
            mPullRefreshLayout.setOnLoadMoreListener(this);
            mPullRefreshLayout.setOnRefreshListener(this);
            mPullRefreshLayout.setEnableLoadMore(false);
        }

        fenshi_view = (MinChartContainerFutures) findViewById(R.id.fenshi_view);
        fenshi_view.setHolder(this);
        // For CODE_TYPE_WAIHUI, DAZONG and ZHISHU, the single-day minute chart drops its average
        // line and shows volume. The five-day chart below drops both.
        if (mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_DAZONG
                || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_ZHISHU
        ) {
            fenshi_view.setHasAvgLine(false);
            fenshi_view.setShowVolume(true);
        }


        mMinDetailView = (MinChartMoveLineDetailViewFutures) findViewById(R.id.min_move_line_detail);
        // Each detail overlay gets its chart as holder, while the charts get this activity.
        mMinDetailView.setHolder(fenshi_view);
        dt_wuri_timesview = (MinChartContainer) findViewById(R.id.dt_wuri_timesview);
        dt_wuri_timesview.setWuri(true);


        if (mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_DAZONG
                || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_ZHISHU
        ) {
            dt_wuri_timesview.setHasAvgLine(false);
            dt_wuri_timesview.setShowVolume(false);
        }

        dt_wuri_timesview.setHolder(this);
        klinesview = (KChartContainerFutures) findViewById(R.id.klinesview);
        klinesview.setHolder(this);
        mKLineDetailView = (KChartMoveLineDetailViewFutures) findViewById(R.id.kline_move_line_detail);
        mKLineDetailView.setHolder(klinesview);

        ll_next_hangqing = findViewById(R.id.ll_next_hangqing);
        ll_Before_hangqing = findViewById(R.id.ll_Before_hangqing);

        // The buttons appear only when the intent flag is set and the static list has at least two
        // entries. Otherwise they are hidden and get no listener.
        if (use_list_code_bean && list != null && list.size() > 1){

            ll_next_hangqing.setVisibility(View.VISIBLE);
            ll_Before_hangqing.setVisibility(View.VISIBLE);
            ll_next_hangqing.setOnClickListener(mClickListener);
            ll_Before_hangqing.setOnClickListener(mClickListener);
        }
        else{
            ll_next_hangqing.setVisibility(View.GONE);
            ll_Before_hangqing.setVisibility(View.GONE);
        }




        tv_redu = findViewById(R.id.tv_redu);
        redu_line = findViewById(R.id.redu_line);
        if (tv_redu != null) {
            // The group_redu container is hidden whenever tv_redu exists. The code-type checks
            // that follow have empty bodies.
            ViewGroup group = (ViewGroup) findViewById(R.id.group_redu);
            if (group != null) {
                group.setVisibility(View.GONE);
            }

            if (mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_DAZONG
                    || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_ZHISHU
                    ) {
            } else if (mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_GUONEIZHISHU) {
                /**国内指数*/
                if (StringDecoder.decode("RjZHR0dG").equals(code) ||

                        StringDecoder.decode("RTZHRg").equals(code)) {
                } else if (StringDecoder.decode("RE5OR0dB").equals(code)) {
                }
            }

            if (mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_GUPIAO)

            {
            }
        }


        // Each chart loads the colours for the current look before the night-specific drag
        // resources are set.
        mKLineDetailView.changeLookFace();
        mMinDetailView.changeLookFace();
        fenshi_view.changeLookFace();
        dt_wuri_timesview.changeLookFace();
        klinesview.readLookFaceColor();

        if (isNight) {
            klinesview.setMoveResource(R.drawable.lefght_top, R.drawable.right_top, 0x33a8a8a8);
        } else {
            klinesview.setMoveResource(R.drawable.iv_navagation_scroll_left, R.drawable.iv_navagation_scroll_right, 0xffffffff);
        }


        if (mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_DAZONG
                || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI
                || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_ZHISHU
        ) {
        }


        if (mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI
                || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_DAZONG
                || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_ZHISHU) {


            // isDisplayZhenFu is switched on only for the three types listed.
            klinesview.isDisplayZhenFu = true;
        }
    }


    protected void initCodeType() {

        // Sorts code_type into a CODE_TYPE group. A type that is not listed leaves mCodeType at
        // its CODE_TYPE_GUPIAO default. 4352 and 4608 go to CODE_TYPE_GUONEIZHISHU, not to the
        // stock group.
        switch (code_type) {
            /** 股票*/
            case 4353:
            case 4354:
            case 4355:
            case 4356:
            case 4361:
            case 4364:
            case 4609:
            case 4610:
            case 4611:
            case 4612:
            case 4614:
            case 4618:
            case 4619:
            case 4620: {
                mCodeType = BaseDetailsView.CODE_TYPE.CODE_TYPE_GUPIAO;
                break;
            }

            //国内指数
            case 4352:
            case 4608: {
                mCodeType = BaseDetailsView.CODE_TYPE.CODE_TYPE_GUONEIZHISHU;
                break;
            }

            /**指数*/
            case 20752:
            case 20768:
            case 20784:
            case 20800:
            case 20832:
            case 20848:
            case 20880:
            case 20896: {
                mCodeType = BaseDetailsView.CODE_TYPE.CODE_TYPE_ZHISHU;
                break;
            }

            /***大宗*/
            case 21008:
            case 21504:
            case 21760:
            case 22272:
            case 22784:
            case 23040:
            case 23041:
            case 23042:
            case 23045:
            case 23047:
            case 23048:
            case 23049:
            case 23050:
            case 23051:
            case 23052:
            case 23053:
            case 23296: {
                mCodeType = BaseDetailsView.CODE_TYPE.CODE_TYPE_DAZONG;
                break;
            }

            /**外汇*/
            case -32512:
            case -32256: {
                mCodeType = BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI;
                break;
            }
        }
    }

    protected void getMyIntent() {
        // Reads the code, type, name and previous close from the intent, and derives the session
        // times, price unit and decimal settings in StockData. initCodeType runs right after the
        // type is read, so every mCodeType test below sees the intent's type.
        Intent intent = getIntent();


        // startActivity always puts this flag as true; the previous/next buttons also need the
        // static list.
        use_list_code_bean = intent.getBooleanExtra(StringDecoder.decode("AgQSKBseBAMoFBgTEigVEhYZ"), false);
        FunctionHelper.logD(StringDecoder.decode("AgQSKBseBAMoFBgTEigVEhYZSg") + use_list_code_bean);

        code = intent.getStringExtra(StringDecoder.decode("FBgTEg"));
        code_type = intent.getShortExtra(StringDecoder.decode("FBgTEigDDgcS"), (short) 0);
        initCodeType();
        name = intent.getStringExtra(StringDecoder.decode("GRYaEg"));
        m_lPreClose1 = intent.getStringExtra(StringDecoder.decode("GigbJwUSNBsYBBJG"));
        //5档交易结束时间
        if (mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_DAZONG) {
            // WAIHUI and DAZONG take their session times and trading date from
            // MarketUtil.getOpen_Close_Time and getDazong_Data; every other type uses the stock
            // getters.
            open_close_time = MarketUtil.getOpen_Close_Time(getApplicationContext(), code_type);
        } else
            open_close_time = MarketUtil.getStock_Open_Close_Time(getApplicationContext(), code_type);

        if (mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_DAZONG || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI) {
            dataString = MarketUtil.getDazong_Data(getApplicationContext(), code_type);
        } else
            dataString = MarketUtil.getStock_Data(getApplicationContext(), code_type);
        priceunt = MoreUtils.getPriceunit(this, code_type);

        if (mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI) {
            priceunt = 100000;
        }
        this.codeString = code;

        // Online, the cache loads on the worker and fills only empty K periods through case 275.
        // Offline, the cached object replaces mStockData outright, and the fields set below are
        // then written onto it.
        if (NetworkUtil.isNetworkConnected(this)) {
            mSubThreadHandler.sendEmptyMessage(4113);
        } else {
            // 没有网络状态下恢复文件缓存
            TypeToken<StockData> type = new TypeToken<StockData>() {
            };
            StockData cacheStockData = (StockData) StockFileCache.getInstance(getApplication()).deserializeObjectFromCache(code + StringDecoder.decode("KA") + name, StringDecoder.decode("JAMYFBwzFgMW"), type);
            if (cacheStockData != null) {
                mStockData = cacheStockData;
            }

        }
        FunctionHelper.logD(StringDecoder.decode("EBIDOg4-GQMSGQNXGigbJwUSNBsYBBJGSg") + m_lPreClose1);
        try {
            // A non-numeric previous close throws and the exception is swallowed, leaving the
            // StockData pre-close unchanged.
            mStockData.setmPreClosePrice(TextUtils.isEmpty(m_lPreClose1) ? 0 : Double.parseDouble(m_lPreClose1) / priceunt);

        } catch (Exception e) {
        }

        mStockData.open_close_time = open_close_time;
        mStockData.mCode = code;
        mStockData.mName = name;
        // The minute-point count is set only when a session string exists; otherwise StockData
        // keeps its own value.
        if (!TextUtils.isEmpty(open_close_time))
            mStockData.setMinTotalPoint(getMinTotalPoint(open_close_time));
        // The decimal count is log10 of the truncated unit; 100000 gives 5 and 100 gives 2. A unit
        // that is not a power of ten is cut down by the int cast, so 500 gives 2.
        int decimalLen = (int) (Math.log10((int) (priceunt)));
        if (mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI) {
            mStockData.setmDecimalLen(decimalLen);
            mStockData.setmRealLen(5);
            if (StringDecoder.decode("IjM-").equals(code)) {
                mStockData.setmRealLen(3);
            } else {
                double close = mStockData.getmPreClosePrice();
                if (close < 10) {
                    mStockData.setmRealLen(4);
                } else if (close < 100) {
                    mStockData.setmRealLen(3);
                } else if (close < 1000) {
                    mStockData.setmRealLen(2);
                } else if (close < 10000) {
                    mStockData.setmRealLen(1);
                } else {
                    mStockData.setmRealLen(1);
                }
                mStockData.setmRealLen(5);
            }
        } else {
            // Among the other types, 22272 and 21504 get a real length of 3 and all others 2. Both
            // get the same decimal length.
            if (22272 == code_type || 21504 == code_type) {
                mStockData.setmDecimalLen(decimalLen);
                mStockData.setmRealLen(3);
            } else {
                mStockData.setmDecimalLen(decimalLen);
                mStockData.setmRealLen(2);
            }
        }
        FunctionHelper.logD(StringDecoder.decode("EBIDOg4-GQMSGQNXFBgTEko") + code + StringDecoder.decode("VxkWGhJK") + name
                + StringDecoder.decode("VxonBRI0GxgEEicFHhQSSg")
                + mStockData.mPreClosePrice + StringDecoder.decode("VzMSFB4aFhs7EhlK") + mStockData.getmDecimalLen() + StringDecoder.decode("VwcFHhQSAhkDSg")
                + priceunt + StringDecoder.decode("VxgHEhkUGxgEEko") + open_close_time);

        // myRealTime2 and realTime2s are built only when type, name, code and previous close are
        // all present. Otherwise myRealTime2 stays null and cases 278 and 281 send nothing for it.
        if (code_type != 0 && name != null && code != null && !TextUtils.isEmpty(m_lPreClose1)) {

            realTime2s = new ArrayList<>();
            myRealTime2 = new MyRealTime2();
            myRealTime2.setCode(code);
            myRealTime2.setM_codeType(code_type);
            myRealTime2.setName(name);
            myRealTime2.setPriceunit("" + priceunt);
            // A non-numeric previous close throws here, since this parse has no catch around it.
            myRealTime2.setM_lPreClose1(Double.parseDouble(m_lPreClose1) / priceunt);
            realTime2s.add(myRealTime2);
        }
    }

    public void selectKlinePara(String category) {
        // Maps a category label to the index model number that klinesview draws; an unknown label
        // changes nothing. The labels are compared as encoded literals, and the numbers do not
        // follow label order: the second label maps to 1 and the third to 7.
        if (StringDecoder.decode("kf_nk83TnvD4").equals(category)) {
            klinesview.changeIndexModelType(0);
        } else if (StringDecoder.decode("OjY0Mw").equals(category)) {
            klinesview.changeIndexModelType(1);
        } else if (StringDecoder.decode("NTg7Ow").equals(category)) {
            klinesview.changeIndexModelType(7);
        } else if (StringDecoder.decode("PDM9").equals(category)) {
            klinesview.changeIndexModelType(2);
        } else if (StringDecoder.decode("JSQ-").equals(category)) {
            klinesview.changeIndexModelType(3);
        } else if (StringDecoder.decode("NT42JA").equals(category)) {
            klinesview.changeIndexModelType(4);
        } else if (StringDecoder.decode("NDQ-").equals(category)) {
            klinesview.changeIndexModelType(5);
        } else if (StringDecoder.decode("kPTaks3R").equals(category)) {
            klinesview.changeIndexModelType(9);
        } else if (StringDecoder.decode("IFEl").equals(category)) {
            klinesview.changeIndexModelType(6);
        } else if (StringDecoder.decode("Mzo2").equals(category)) {
            klinesview.changeIndexModelType(8);
        } else if (StringDecoder.decode("Mzo-").equals(category)) {
            klinesview.changeIndexModelType(10);
        } else if (StringDecoder.decode("Mi8nOjY").equals(category)) {
            klinesview.changeIndexModelType(11);
        } else if (StringDecoder.decode("Mjky").equals(category)) {
            klinesview.changeIndexModelType(12);
        }
    }


    // 实时报价数据
    protected void setRealTimeData() {


        // Applies the latest quote in myRealTime2 to everything on screen. It derives the volume
        // traded since the previous quote, appends it to the tick list and the last minute entry,
        // copies open, high, low and close into StockData, patches the last minute price and the
        // last K bar, and redraws. It does nothing until a non-zero new price has arrived.
        if (myRealTime2 != null && myRealTime2.getM_lNewPrice() != null && myRealTime2.getM_lNewPrice() != 0.0
                && !"".equals(myRealTime2.getM_lNewPrice())) {

            double _nDeltaVolume = 0;
            double nNewPrice = 0;
            double lTotal = 0;
            try {
                // Volume is tracked only when a total is present. Without one, the delta stays 0
                // and only prices are updated.
                if (!TextUtils.isEmpty(myRealTime2.getM_lTotal())) {
                    nNewPrice = myRealTime2.getM_lNewPrice();
                    lTotal = (double) Double.parseDouble(myRealTime2.getM_lTotal());

                    // A delta is taken only when both quotes are positive and the total grew. For
                    // example, totals 5000 then 5300 give 300. The first quote has no old values
                    // and only primes them.
                    if (m_lNewPrice_old > 0 && m_lTotal_old > 0 && nNewPrice > 0 && lTotal > 0 && m_lTotal_old < lTotal) {
                        _nDeltaVolume = lTotal - m_lTotal_old;
                        //添加动态分笔
                        if(fenbidapter != null){
                            fenbidapter.updateListData(myRealTime2.getM_nSecond(),nNewPrice,_nDeltaVolume);
                            ll_fenshilist.setSelection(fenbidapter.getCount()-1);
                        }

                    }
                    // The old values are updated on every quote that carries a total, even when no
                    // delta was taken, so a total that falls starts a new baseline.
                    m_lNewPrice_old = nNewPrice;
                    m_lTotal_old = lTotal;

                    if (_nDeltaVolume > 0) {
                        double[] dataVolume;
                        // mIsWuri chooses the five-day or the single-day arrays, so the delta
                        // lands on the chart that is currently shown. The length check keeps the
                        // index inside the array.
                        if (fenshi_view.mIsWuri) {
                            dataVolume = mStockData.getMinWuriTradeVolum();
                        } else {
                            dataVolume = mStockData.getMinTradeVolum();
                        }
                        int len = 0;
                        if (fenshi_view.mIsWuri) {
                            len = mStockData.getMinWuriLength();
                        } else {
                            len = mStockData.getMinLength();
                        }
                        if (dataVolume != null && len > 0 && len <= dataVolume.length) {
                            dataVolume[len - 1] += _nDeltaVolume;
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Missing quote fields become 0 in StockData rather than keeping their earlier values.
            mStockData.setmOpenPrice(myRealTime2.getM_lOpen() == null ? 0 : myRealTime2.getM_lOpen());
            mStockData.setmMaxPrice(myRealTime2.getM_lMaxPrice() == null ? 0 : myRealTime2.getM_lMaxPrice());
            mStockData.setmMinPrice(myRealTime2.getM_lMinPrice() == null ? 0 : myRealTime2.getM_lMinPrice());

            mStockData.setmPreClosePrice(myRealTime2.getM_lPreClose1() == null ? 0 : myRealTime2.getM_lPreClose1());
            mStockData.setmNewPrice(myRealTime2.getM_lNewPrice() == null ? 0 : myRealTime2.getM_lNewPrice());
            FunctionHelper.logD(StringDecoder.decode("BBIDJRIWGyMeGhIzFgMWV1cTHhERKCMYAxYbSg") + _nDeltaVolume);
            double[][] ma = mStockData.getMinData();
            if (ma != null && mStockData.getMinLength() > 0) {
                double b = mStockData.getmNewPrice();
                try {
                    // Column 1 of the last minute row is the price. It is replaced only by a
                    // positive new price that differs from it.
                    if (b != ma[mStockData.getMinLength() - 1][1] && b > 0) {
                        ma[mStockData.getMinLength() - 1][1] = b;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Both minute models are rebuilt from StockData before klinesview redraws, so the
            // minute chart and the K-line reflect the same quote.
            fenshi_view.getTreadPriceView().resetDataModel();
            fenshi_view.getTradeVolumnView().resetDataModel();
            fenshi_view.initViewData();
            klinesview.updateView();//更新K线图


            boolean inkaipanTime = isInkaipanTime();
            if(inkaipanTime){
                //判断开盘后超过一分钟没有新的分时数据 主动请求实时数据
                try{
                    if(MyViewBiaoshi == 0){//分时
                        if(ma != null && mStockData.getMinLength() > 0){
                            // The same minute arithmetic as case 279, but the reload is asked 100
                            // ms later instead of 5 s, and only for the minute view (MyViewBiaoshi
                            // 0).
                            int fHHmmss = (int) (Double.parseDouble(FORMAT_DATE.format(new Date())) % 1000000000);
                            int e = fHHmmss / 100 % 100 * 60 + fHHmmss % 100 ;//当前时间转分钟

                            //用当前时间与分时最后一个数据时间的差值判断是否达到一分钟 达到一分钟需要主动请求数据
                            int lastHHmmss = (int) ma[mStockData.getMinLength() - 1][0];
                            int e1 = lastHHmmss / 100 % 100 * 60 + lastHHmmss % 100;

                            if(e - e1 >= 1 && !mRequestHandler.hasMessages(280)){
                                mRequestHandler.sendEmptyMessageDelayed(280,100);
                            }
                        }

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }


            int[][] kdata = mStockData.getKData();
            long[] volume = mStockData.getKVolData();

            // K-line updates need both bars and volumes. kd is the last row of the array returned
            // by getKData.
            if (kdata != null && volume != null && kdata.length > 0) {

                //精度判断
                int digits = mStockData.getmDecimalLen();
                int[] kd = kdata[kdata.length - 1];
                double OpenPrice = mStockData.getmOpenPrice();
                double HighPrice = mStockData.getmMaxPrice();
                double LowPrice = mStockData.getmMinPrice();
                double price = mStockData.getmNewPrice();

                //分时 最高价 最低价 最新价格
                int lData_Max,lData_Min;
                int lData_New;

                boolean flag_ZuiDi = false;
                boolean flag_ZuiGao = false;
                //最新价变化后需要刷新当前K线数据
                boolean flag = false;

                // Quote prices are turned back into the bar's integer scale with 10^decimal length
                // and truncated; 3521.5 with 1 decimal gives 35215.
                lData_Max = (int) (HighPrice * Math.pow(10.0,digits));
                lData_Min = (int) (LowPrice * Math.pow(10.0,digits));
                lData_New = (int) (price * Math.pow(10.0,digits));
                double dataprecision = Math.pow(10.0,digits);


                if(lData_Max > kd[2] && lData_Max > 0 && !(mStockData.mKLinePeriod == KChartMiddleLayout.KLinePeriod.PERIOD_DAY || mStockData.mKLinePeriod == KChartMiddleLayout.KLinePeriod.PERIOD_WEEK)){
                    flag_ZuiGao = true;
                }
                if(lData_Min < kd[3] && lData_Min > 0 && !(mStockData.mKLinePeriod == KChartMiddleLayout.KLinePeriod.PERIOD_DAY || mStockData.mKLinePeriod == KChartMiddleLayout.KLinePeriod.PERIOD_WEEK)){
                    flag_ZuiDi = true;
                }
                // Only a positive, changed price rewrites the bar's kd[4], and widens its high
                // kd[2] or low kd[3] when it passes them. The flag then triggers the single redraw
                // at the end.
                if (lData_New != kd[4] && lData_New > 0) {
                    kd[4] = lData_New;
                    kd[2] = Math.max(kd[2], lData_New);
                    kd[3] = Math.min(kd[3], lData_New);
                    flag = true;
                }




                //开盘时间才有 更新实时数据
                if(inkaipanTime){
                    try {

                        //分钟和小时K线: 当前时间超过最后一根K线的时间时 请求一次K线数据
                        if(MyViewBiaoshi == 11 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1){
                            //1分钟K线
                            if(_nDeltaVolume > 0 && volume.length > 0){
                                // In each branch the delta is added to the last bar's volume, and
                                // kd[6] grows by delta × close / priceunt / priceunt, truncated to
                                // int. For example, 300 × 35215 / 10 / 10 = 105645.
                                volume[volume.length - 1] += (long) _nDeltaVolume / 1L;
                                kd[6] = kd[6] + (int) (_nDeltaVolume * kd[4] / priceunt / priceunt);
                            }
                            int nowHHmmss = (int) (Double.parseDouble(FORMAT_DATE.format(new Date())) % 1000000000);
                            // Minutes between now and the bar's start time, read from the last
                            // four digits of each. The 1-minute view reloads only when exactly one
                            // minute has passed. The 5-minute to 4-hour views reload while 0 <
                            // passed < period length, for example 3 minutes into a 5-minute bar. A
                            // reload already queued is not doubled.
                            int passMinutes = nowHHmmss / 100 % 100 * 60 + nowHHmmss % 100 - (kd[0] / 100 % 100 * 60 + kd[0] % 100);
                            if(passMinutes == 1 && !mRequestHandler.hasMessages(263)){
                                mRequestHandler.sendEmptyMessageDelayed(263,5000);
                            }
                        }else if(MyViewBiaoshi == 5 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_MIN_5){
                            //5分钟K线
                            if(_nDeltaVolume > 0 && volume.length > 0){
                                volume[volume.length - 1] += (long) _nDeltaVolume / 1L;
                                kd[6] = kd[6] + (int) (_nDeltaVolume * kd[4] / priceunt / priceunt);
                            }
                            int nowHHmmss = (int) (Double.parseDouble(FORMAT_DATE.format(new Date())) % 1000000000);
                            int passMinutes = nowHHmmss / 100 % 100 * 60 + nowHHmmss % 100 - (kd[0] / 100 % 100 * 60 + kd[0] % 100);
                            if(passMinutes > 0 && passMinutes < 5 && !mRequestHandler.hasMessages(264)){
                                mRequestHandler.sendEmptyMessageDelayed(264,5000);
                            }
                        }else if(MyViewBiaoshi == 6 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_MIN_15){
                            //15分钟K线
                            if(_nDeltaVolume > 0 && volume.length > 0){
                                volume[volume.length - 1] += (long) _nDeltaVolume / 1L;
                                kd[6] = kd[6] + (int) (_nDeltaVolume * kd[4] / priceunt / priceunt);
                            }
                            int nowHHmmss = (int) (Double.parseDouble(FORMAT_DATE.format(new Date())) % 1000000000);
                            int passMinutes = nowHHmmss / 100 % 100 * 60 + nowHHmmss % 100 - (kd[0] / 100 % 100 * 60 + kd[0] % 100);
                            if(passMinutes > 0 && passMinutes < 15 && !mRequestHandler.hasMessages(265)){
                                mRequestHandler.sendEmptyMessageDelayed(265,5000);
                            }
                        }else if(MyViewBiaoshi == 7 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_MIN_30){
                            //30分钟K线
                            if(_nDeltaVolume > 0 && volume.length > 0){
                                volume[volume.length - 1] += (long) _nDeltaVolume / 1L;
                                kd[6] = kd[6] + (int) (_nDeltaVolume * kd[4] / priceunt / priceunt);
                            }
                            int nowHHmmss = (int) (Double.parseDouble(FORMAT_DATE.format(new Date())) % 1000000000);
                            int passMinutes = nowHHmmss / 100 % 100 * 60 + nowHHmmss % 100 - (kd[0] / 100 % 100 * 60 + kd[0] % 100);
                            if(passMinutes > 0 && passMinutes < 30 && !mRequestHandler.hasMessages(272)){
                                mRequestHandler.sendEmptyMessageDelayed(272,5000);
                            }

                        }else if(MyViewBiaoshi == 8 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_MIN_60){
                            //60分钟K线
                            if(_nDeltaVolume > 0 && volume.length > 0){
                                volume[volume.length - 1] += (long) _nDeltaVolume / 1L;
                                kd[6] = kd[6] + (int) (_nDeltaVolume * kd[4] / priceunt / priceunt);
                            }
                            int nowHHmmss = (int) (Double.parseDouble(FORMAT_DATE.format(new Date())) % 1000000000);
                            int passMinutes = nowHHmmss / 100 % 100 * 60 + nowHHmmss % 100 - (kd[0] / 100 % 100 * 60 + kd[0] % 100);
                            if(passMinutes > 0 && passMinutes < 60 && !mRequestHandler.hasMessages(273)){
                                mRequestHandler.sendEmptyMessageDelayed(273,5000);
                            }

                        }else if(MyViewBiaoshi == 9 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_HOUR_2){
                            //2小时K线
                            if(_nDeltaVolume > 0 && volume.length > 0){
                                volume[volume.length - 1] += (long) _nDeltaVolume / 1L;
                                kd[6] = kd[6] + (int) (_nDeltaVolume * kd[4] / priceunt / priceunt);
                            }
                            int nowHHmmss = (int) (Double.parseDouble(FORMAT_DATE.format(new Date())) % 1000000000);
                            int passMinutes = nowHHmmss / 100 % 100 * 60 + nowHHmmss % 100 - (kd[0] / 100 % 100 * 60 + kd[0] % 100);
                            if(passMinutes > 0 && passMinutes < 120 && !mRequestHandler.hasMessages(274)){
                                mRequestHandler.sendEmptyMessageDelayed(274,5000);
                            }

                        }else if(MyViewBiaoshi == 10 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_HOUR_4){
                            //4小时K线
                            if(_nDeltaVolume > 0 && volume.length > 0){
                                volume[volume.length - 1] += (long) _nDeltaVolume / 1L;
                                kd[6] = kd[6] + (int) (_nDeltaVolume * kd[4] / priceunt / priceunt);
                            }
                            int nowHHmmss = (int) (Double.parseDouble(FORMAT_DATE.format(new Date())) % 1000000000);
                            int passMinutes = nowHHmmss / 100 % 100 * 60 + nowHHmmss % 100 - (kd[0] / 100 % 100 * 60 + kd[0] % 100);
                            if(passMinutes > 0 && passMinutes < 240 && !mRequestHandler.hasMessages(277)){
                                mRequestHandler.sendEmptyMessageDelayed(277,5000);
                            }

                        }else if(MyViewBiaoshi == 2 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_DAY){
                            //日K线
                            if(_nDeltaVolume > 0 && volume.length > 0){
                                // Day, week and month bars only accumulate volume here; no reload
                                // is scheduled for them.
                                volume[volume.length - 1] += (long) _nDeltaVolume / 1L;
                                kd[6] = kd[6] + (int) (_nDeltaVolume * kd[4] / priceunt / priceunt);
                            }

                        }else if(MyViewBiaoshi == 3 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_WEEK){
                            //周K线
                            if(_nDeltaVolume > 0 && volume.length > 0){
                                volume[volume.length - 1] += (long) _nDeltaVolume / 1L;
                                kd[6] = kd[6] + (int) (_nDeltaVolume * kd[4] / priceunt / priceunt);
                            }

                        }else if(MyViewBiaoshi == 4){

                            //月K线
                            if(klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_MONTH){

                                if(_nDeltaVolume > 0 && volume.length > 0) {
                                    volume[volume.length - 1] += (long) _nDeltaVolume / 1L;
                                    kd[6] = kd[6] + (int) (_nDeltaVolume * kd[4] / priceunt / priceunt);
                                }

                            }
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }



                // One redraw of the current index data, made only when the last bar's close
                // changed.
                if (flag) {
                    klinesview.updateCurrentIndexData(false);
                }

            }
        }


    }

    /**
     * Stores one day of a multi-day minute reply. It checks the code and type, decodes the day
     * with getHTimeSharesWuri, and inserts it in date order into timeSharesWuri and the date
     * lists. It then rebuilds the five-day price, average and volume arrays in StockData and
     * redraws dt_wuri_timesview. Up to five distinct days are kept per load started by case 257.
     */
    protected void setDuoriFenshiData(MessageWuri messageWuri) {

        int lprecloseInt = messageWuri.hm_lPrevClose;
        String codeRecvice = messageWuri.hcode;
        short codeTypeRecvice = messageWuri.m_cCodeType;

        if (codeTypeRecvice == code_type && !TextUtils.isEmpty(codeRecvice) && codeRecvice.equals(code)) {
            FunctionHelper.logD(StringDecoder.decode("IAIFHlcTFgMWVxQYGh4ZEFcYHFlZWVcfFBgTEko") + codeRecvice + StringDecoder.decode("VxQYExJK") + code);
        } else {
            FunctionHelper.logE(StringDecoder.decode("IAIFHlcTFgMWVxQYGh4ZEFcyJSU4JVlZWVcfFBgTEko") + codeRecvice + StringDecoder.decode("VxQYExJK") + code);
            return;
        }
        short m_nSize = messageWuri.hm_nSize;
        byte[] tem = messageWuri.date;
        int dateCurrent = messageWuri.hm_lDate;
        // myindex counts this reply, and the first reply of a load clears the lists left from the
        // previous load.
        myindex++;
        if (myindex == 1) {
            MyDateTime.clear();
            timeSharesWuri.clear();
            MyDateTimeInt.clear();
        }
        // A date of 0 stands for the current trading day and is taken from dataString. If
        // dataString is not numeric, the 0 is kept.
        if (dateCurrent == 0) {//如果为0 则为当前日期
            try {
                dateCurrent = Integer.parseInt(dataString);
            } catch (Exception e) {
            }
            try {
                FunctionHelper.logD(StringDecoder.decode("IAIFHlcTFgMWJAMFHhkQSg") + dataString + StringDecoder.decode("VxoOHhkTEg9K") + myindex);
            } catch (Exception e) {
                return;
            }
        } else {
            try {
                FunctionHelper.logD(StringDecoder.decode("IAIFHlc6KBMWAxJK") + dateCurrent + StringDecoder.decode("VxoOHhkTEg9K") + myindex);
            } catch (Exception e) {
                return;
            }
        }
        // An exception below leaves the lists in whatever state they reached; a day it kept from
        // being stored gives back its slot in the counter.
        try {
            // A day that is already stored is not added twice. The counter is given back and the
            // reply ignored, so a repeated reply cannot use up one of the five slots.
            if (MyDateTimeInt.contains(dateCurrent)) {
                myindex--;
                FunctionHelper.logE(StringDecoder.decode("IAIFHlc6KBMWAxJK") + dateCurrent + StringDecoder.decode("V5Hix5H62Z7w-pLT-lcaDh4ZExIPWlpXTVc") + myindex);
                return;
            }
            // Replies beyond the fifth counted day are counted but not stored.
            if (myindex >= 1 && myindex <= 5) {
                byte[] timeTem = new byte[tem.length];
                System.arraycopy(tem, 0, timeTem, 0, tem.length);
                List<TimeShare> mytimeShare = getHTimeSharesWuri(mContext, lprecloseInt, priceunt, codeRecvice, timeTem, m_nSize, null, mStockData.getMinTotalPoint());
                //插入数据，按照时间顺序进行排序

                int index = 0;
                // Finds the first stored date greater than this one; the day is inserted before
                // it, or appended when no stored date is greater. For example, with stored dates
                // 105 and 107, a new 106 stops at index 1, so its points go in at 1 ×
                // getMinTotalPoint() and its date between the two.
                for (index = 0; index < MyDateTimeInt.size(); index++) {
                    if (dateCurrent < MyDateTimeInt.get(index)) {

                        break;
                    }

                }

                if (index == MyDateTimeInt.size()) {
                    timeSharesWuri.addAll(mytimeShare);
                    MyDateTimeInt.add(dateCurrent);
                    MyDateTime.add(dateCurrent + "");

                } else if (index == 0) {
                    timeSharesWuri.addAll(0, mytimeShare);
                    MyDateTimeInt.add(0, dateCurrent);
                    MyDateTime.add(0, dateCurrent + "");

                } else if (mStockData.getMinTotalPoint() * index <= timeSharesWuri.size() && index <= MyDateTimeInt.size() && index <= MyDateTime.size()) {
                    // The middle insert runs only when the earlier days fill whole blocks of
                    // getMinTotalPoint() points. Otherwise this day is counted but not stored.
                    timeSharesWuri.addAll(mStockData.getMinTotalPoint() * index, mytimeShare);
                    MyDateTimeInt.add(index, dateCurrent);
                    MyDateTime.add(index, dateCurrent + "");
                }
                String[] addTitle = new String[MyDateTime.size()];
                addTitle = MyDateTime.toArray(addTitle);
                // The five-day arrays are sized for five full days. Slots past the stored points
                // stay null or 0.
                double[][] wuridata = new double[mStockData.getMinTotalPoint() * 5][];
                double[] wuritradevolume = new double[mStockData.getMinTotalPoint() * 5];
                double[][] data = new double[timeSharesWuri.size()][4];

                double hc = 0;//总和
                for (int i = 0; i < timeSharesWuri.size(); i++) {
                    TimeShare stopTime_jp = timeSharesWuri.get(i);
                    double volume = stopTime_jp.getM_lTotal(); //成交量

                    double price = stopTime_jp.getM_lNewPrice(); //收盘价

                    if (volume < 0) volume = 0;

                    // The time column restarts for each day, because the index passed in is taken
                    // modulo the day's point count.
                    data[i][0] = getStockDataTimes(open_close_time, i % mStockData.getMinTotalPoint());

                    data[i][1] = price;
                    data[i][3] = volume;

                    // hc and the running volume restart at each day's first point, so every day
                    // has its own average. For example, prices 10.0 and 10.2 with volumes 100 and
                    // 300 give hc = 0.1 + 0.306 = 0.406, and an average of 0.406 / 400 × 10000 =
                    // 10.15.
                    if (i % mStockData.getMinTotalPoint() == 0) hc = 0;
                    if (i % mStockData.getMinTotalPoint() == 0) {
                        wuritradevolume[i] = volume;
                    } else {
                        wuritradevolume[i] = volume + wuritradevolume[i - 1];
                    }
                    hc = hc + data[i][1] / 10000 * data[i][3];//收盘价*成交量
                    if (wuritradevolume[i] > 0) {
                        data[i][2] = hc / wuritradevolume[i] * 10000;//均线=总成交额/总成交量
                    } else {
                        data[i][2] = data[i][1];//无成交量时均线=收盘价
                    }
                }
                // With a single point the price array is left empty.
                if (timeSharesWuri.size() > 1) {
                    System.arraycopy(data, 0, wuridata, 0, timeSharesWuri.size());
                }
                mStockData.setMinWuriTotalPoint(mStockData.getMinTotalPoint() * 5);
                mStockData.setMinWuriData(wuridata);
                mStockData.setMinWuriLength(timeSharesWuri.size());
                mStockData.setMinWuriTradeVolum(wuritradevolume);
                mStockData.setMinWuriDateString(addTitle);
                //刷新界面
                dt_wuri_timesview.getTreadPriceView().resetDataModel();
                dt_wuri_timesview.getTradeVolumnView().resetDataModel();
                dt_wuri_timesview.initViewData();
                // After the fifth day, day bars are requested once, unless their flag is already
                // set or day bars exist.
                if (myindex == 5 && !mPreGetData_KLINE_DAY && (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_DAY) == null || mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_DAY).length <= 0)) {
                    mRequestHandler.sendEmptyMessage(260);
                    mPreGetData_KLINE_DAY = true;
                }
            }
        } catch (Exception e) {
            if (!MyDateTimeInt.contains(dateCurrent)) {
                myindex = myindex - 1;
            }
            e.printStackTrace();
        }
    }

    /**
     * Decodes one day's minute records into TimeShare objects, each holding a price and the volume
     * traded in that minute. Each record is 20 bytes; the first four hold the raw price and the
     * next four the running volume. Results are appended to listTimeShare, or to a new list when
     * it is null.
     */
    public List<TimeShare> getHTimeSharesWuri(Context context, double last, double priceunt, String code,
                                              byte[] RT_DATA,
                                              int headList, List<TimeShare> listTimeShare, int minTotalPoint) {
        List<Double> vh = new ArrayList<Double>();
        if (listTimeShare == null) {
            listTimeShare = new ArrayList<TimeShare>();
        }
        byte[] buy = new byte[4];
        byte[] sale = new byte[4];
        if (RT_DATA.length < 4)
            return listTimeShare;
        // A trailing part of at least 8 bytes still counts as a record, since only its first 8
        // bytes are read. For example, 108 bytes give 100 / 20 + 1 = 6 records, capped by
        // headList.
        int recordCount = Math.min(headList, RT_DATA.length / 20 + (RT_DATA.length % 20 >= 8 ? 1 : 0));
        for (int i = 0; i < recordCount; i++) {
            TimeShare stopTime_jp = new TimeShare();
            System.arraycopy(RT_DATA, 20 * i, buy, 0, 4);
            System.arraycopy(RT_DATA, 20 * i + 4, sale, 0, 4);
            if (buy.equals(""))
                break;
            if (sale.equals(""))
                break;

            double price = 0;
            double price_tem = DataByteUtil.byteToInt(buy);
            // The price is scaled by priceunt.
            price = price_tem / priceunt;

            // A zero price at the first point is replaced by last / priceunt, and a later zero by
            // the previous point's price, so the line never drops to 0.
            if (i == 0 && price == 0) {
                price = last / priceunt;
            }

            if (i > 0 && price == 0) {
                price = listTimeShare.get(listTimeShare.size() - 1).getM_lNewPrice();

            }

            double hc_long = DataByteUtil.byteToInt(sale);

            double hc_v = 0;
            // Index types keep the raw volume; every other type divides it by 100.
            if (mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_GUONEIZHISHU //指数
                    || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_ZHISHU//指数
                    ) {
                hc_v = hc_long;
            } else {

                hc_v = hc_long / 100.0 *1.0;//手数
            }

            // The running volume never falls within a day. A non-positive or smaller value repeats
            // the previous total, and each day's first point starts from its own value, floored at
            // 0. For example, totals 100, 80, 150 become 100, 100, 150, giving minute volumes 100,
            // 0, 50.
            int listVhIndex = i % minTotalPoint;
            if (listVhIndex == 0) {//每天的第一条分时数据成交量就是本身

                if (hc_v < 0) {
                    hc_v = 0;
                }

                vh.add(hc_v);
            } else if (hc_v <= 0 || hc_v < vh.get(i - 1)) {
                vh.add(vh.get(i - 1));
            } else {
                vh.add(hc_v);
            }

            if (listVhIndex == 0) {
                stopTime_jp.setM_lNewPrice(price);
                stopTime_jp.setM_lTotal(vh.get(i));
                listTimeShare.add(stopTime_jp);
            } else {
                stopTime_jp.setM_lNewPrice(price);
                stopTime_jp.setM_lTotal(vh.get(i) - vh.get(i - 1));
                listTimeShare.add(stopTime_jp);
            }
        }
        return listTimeShare;
    }

    /**
     * 分时图数据返回处理
     *
     * @param messagefenshi 对象封装
     */
    protected void setFenshiData(MessageFenshi messagefenshi) {

        // Rebuilds today's minute chart from a reply of 8-byte records, 4 bytes of price followed
        // by 4 bytes of running volume. Replies for another code or type are logged and ignored.
        short m_nSize = messagefenshi.nHisLen2;
        byte[] rto = messagefenshi.date;
        String codemineNOlaba = messagefenshi.m_code;
        short m_cCodeType = messagefenshi.m_cCodeType;

        if (m_cCodeType == code_type && !TextUtils.isEmpty(codemineNOlaba) && codemineNOlaba.equals(code)) {
            FunctionHelper.logD(StringDecoder.decode("MRIZBB8eVxMWAxZXFBgaHhkQVzg8Vxk_HgQ7EhlFSg") + m_nSize + StringDecoder.decode("VxQYExJK") + code);
        } else {
            FunctionHelper.logE(StringDecoder.decode("MRIZBB8eVxMWAxZXFBgaHhkQVzIFBRgFVxooFBgTEko") + codemineNOlaba + StringDecoder.decode("VxQYExJK") + code);
            return;
        }
        List<TimeShare> listTimeShare = new ArrayList<TimeShare>();
        byte[] buy = new byte[4];
        byte[] sale = new byte[4];

        // The record count is capped by the bytes present; 80 bytes with m_nSize 12 give 10
        // records. A null body gives none.
        int recordCount = rto == null ? 0 : Math.min(m_nSize, rto.length / 8);
        for (int i = 0; i < recordCount; i++) {
            TimeShare stopTime_jp = new TimeShare();
            System.arraycopy(rto, 8 * i, buy, 0, 4);
            System.arraycopy(rto, 8 * i + 4, sale, 0, 4);
            stopTime_jp.setM_lNewPrice(DataByteUtil.byteToInt(buy));
            stopTime_jp.setM_lTotal(DataByteUtil.byteToInt(sale));//手数

            listTimeShare.add(stopTime_jp);

            if ("".equals(buy))
                return;
            if ("".equals(sale))
                return;

        }

        listtimeShares = new ArrayList<TimeShare>();

        List<Double> vh = new ArrayList<Double>();
        // A single record is not drawn, and StockData keeps its earlier minute data.
        if (listTimeShare.size() > 1) {

            double[][] data = new double[listTimeShare.size()][4];//时间 ，当前分时 ，均线 ，成交量
            // freshArr and odata1 hold one day of points, getMinTotalPoint() entries.
            double[] freshArr = new double[mStockData.getMinTotalPoint()];

            double[][] odata1 = new double[mStockData.getMinTotalPoint()][];
            double hc = 0;//总和
            double myhc = 0;//总成交量
            for (int i = 0; i < listTimeShare.size(); i++) {
                TimeShare stopTime_jp = listTimeShare.get(i);
                double hc_v = stopTime_jp.getM_lTotal(); //成交量

                if (mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_GUONEIZHISHU //指数
                        || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_ZHISHU//指数
                        || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_DAZONG //大宗
                        ) {
                } else {
                    // Volumes are divided by 100 except for the two index groups and DAZONG.
                    hc_v = hc_v / 100.0 * 1;//转成手数
                }
                // The running volume is clamped as in getHTimeSharesWuri. The first value is
                // floored at 0, and a later smaller or non-positive one repeats the previous
                // total.
                if (i == 0) {
                    if (hc_v < 0) {
                        hc_v = 0;
                    }
                    vh.add(hc_v);
                } else if (hc_v <= 0 || hc_v < vh.get(i - 1)) {
                    hc_v = vh.get(i - 1);
                    vh.add(hc_v);
                } else {
                    vh.add(hc_v);
                }

                // A non-positive first price falls back to the quote's open when that is above 0,
                // and otherwise to the previous close from the intent. Later non-positive prices
                // repeat the previous point.
                double price_jp = stopTime_jp.getM_lNewPrice() / priceunt; //收盘价
                if (i == 0 && price_jp <= 0) {
                    //第一个点为 0 则直接 预收价
                    if (myRealTime2 == null || myRealTime2.getM_lOpen() == null || myRealTime2.getM_lOpen() <= 0) {
                        // Throws when m_lPreClose1 is absent or not numeric.
                        price_jp = Double.parseDouble(m_lPreClose1) / priceunt;//预收盘
                    } else {
                        price_jp = myRealTime2.getM_lOpen();
                    }
                } else if (price_jp <= 0) {
                    //价格无效时沿用上一个点的价格
                    price_jp = listtimeShares.get(i - 1).getM_lNewPrice();
                }

                TimeShare stopTime_jpa = new TimeShare();
                if (i == 0) {
                    stopTime_jpa.setM_lTotal(vh.get(i));
                    stopTime_jpa.setM_lNewPrice(price_jp);
                    listtimeShares.add(stopTime_jpa);
                } else {
                    stopTime_jpa.setM_lTotal(vh.get(i) - vh.get(i - 1));
                    stopTime_jpa.setM_lNewPrice(price_jp);
                    listtimeShares.add(stopTime_jpa);
                }

                // Column 0 is the HHMM time of point i, column 1 the price, column 3 that minute's
                // volume and column 2 the average.
                data[i][0] = getStockDataTimes(open_close_time, i);
                data[i][1] = price_jp;

                if (i == 0) {
                    data[i][3] = hc_v;
                } else {
                    data[i][3] = hc_v - vh.get(i - 1);
                }


                // Average = Σ(price / 10000 × volume) / Σvolume × 10000, the same formula as in
                // the five-day chart. Charts without an average line (mHasAvgLine false), and
                // minutes before any volume, use the price instead.
                hc = hc + data[i][1] / 10000 * data[i][3];//收盘价*成交量
                myhc = myhc + data[i][3];//成交量之和

                if (myhc > 0) {
                    if (fenshi_view.mHasAvgLine) {

                        data[i][2] = hc / myhc * 10000;//均线=总成交额/总成交量
                    } else {
                        data[i][2] = data[i][1];//如果不是均线 则均线=收盘价
                    }
                } else {
                    data[i][2] = data[i][1];//如果不是均线 则均线=收盘价
                }
                // freshArr keeps the clamped running volume, not the per-minute volume stored in
                // data[i][3].
                freshArr[i] = hc_v;
            }
            if (listTimeShare.size() > 1) {
                System.arraycopy(data, 0, odata1, 0, listTimeShare.size());
            }

            mStockData.setMinTotalPoint(mStockData.getMinTotalPoint());
            mStockData.setMinData(odata1);
            mStockData.setMinLength(listTimeShare.size());
            mStockData.setMinTradeVolum(freshArr);
            // The visible width is the whole day when fenshiAll is set, and otherwise 6 × 60 / 2 =
            // 180 points.
            if (fenshiAll) {
                fenshi_view.mDisplayCount = mStockData.getMinTotalPoint();
            } else {
                fenshi_view.mDisplayCount = (6 * 60 / 2);
            }
            fenshi_view.getTreadPriceView().resetDataModel();
            fenshi_view.getTradeVolumnView().resetDataModel();

            fenshi_view.initViewData();
            if (listTimeShare.size() > 1) {
                // After the first multi-point minute load, 1-minute bars are requested once. The
                // tick list is requested 100 ms later unless a tick reply has already been stored.
                if (!mPreGetData_KLINE_1_MIN && (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1) == null || mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1).length <= 0)) {
                    mRequestHandler.sendEmptyMessage(263);
                    mPreGetData_KLINE_1_MIN = true;
                }
                if (!mPreGetData_FEN_BI && mMessageFenshi_fenbi_data == null) {
                    mPreGetData_FEN_BI = true;
                    mRequestHandler.sendEmptyMessageDelayed(278, 100);
                }
            }
        }
    }


    /**
     * 分笔数据设置
     */
    protected void setFenBiData(MessageFenshi fenbi_data) {
        // Only the code is compared, not the code type. A null message, or one for another code,
        // is logged and dropped.
        if (fenbi_data != null && fenbi_data.m_code != null && fenbi_data.m_code.equals(code)) {
            FunctionHelper.logD(StringDecoder.decode("ERIZVxUeVxMWAxZXFBgaHhkQWVlZFBgTEko") + (fenbi_data != null ? fenbi_data.m_code : StringDecoder.decode("GQIbGw")));
        } else {
            FunctionHelper.logE(StringDecoder.decode("ERIZVxUeVxMWAxZXFBgaHhkQVzIlJTglWVlZExYDFlcUGBMSSg") + (fenbi_data != null ? fenbi_data.m_code : StringDecoder.decode("GQIbGw")) + StringDecoder.decode("VxQCBQUSGQNXFBgTEko") + code);
            return;
        }
        // The reply is kept in the field for the worker to parse in case 4114. A newer reply that
        // arrives before the worker runs replaces it, so only the latest is parsed.
        mMessageFenshi_fenbi_data = fenbi_data;
         mSubThreadHandler.sendEmptyMessage(4114);
        // The loading frame is hidden once tick data arrives while the minute tab is shown.
        if (MyViewBiaoshi == 0) {
            fl_fragmen.setVisibility(View.GONE);
        }
    }

    /**
     * 日分时数据请求（）
     */
    protected void GetWuriFirstData() {

        // Builds the socket request with CompAskDataPackage(5, ...) and writes it through
        // SocketBrookeController. Nothing is sent while finishing or when code is null.
        if (isFinishing()) return;
        Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);

        intent.putExtra(StringDecoder.decode("Aw4HEg"), 1);
        if (code == null) return;

        FunctionHelper.logI(StringDecoder.decode("MBIDIAIFHjEeBQQDMxYDFlcUGBMSSg") + code + StringDecoder.decode("VxkWGhJK") + name + StringDecoder.decode("VxQYExIoAw4HEko") + (int) code_type);
        byte[] sendBytsWuri = Tcp_Conn_Controller.CompAskDataPackage(5, code_type, code);
        String SOCKET_RECEIVE_BROADCAST_DWNPRICE = ConstUtils.BORDCAS_DETAILS_ACTIVITY;
        intent.putExtra(StringDecoder.decode("FhQDHhgZ"), SOCKET_RECEIVE_BROADCAST_DWNPRICE);
        intent.putExtra(StringDecoder.decode("FQ4DEgQoBxYUHBYQEg"), sendBytsWuri);
        SocketBrookeController.getInstance().send(sendBytsWuri);
    }

    protected void GetFourData() {
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        intent.putExtra(StringDecoder.decode("Aw4HEg"), 1);
        if (code == null) {
            return;
        }
        FunctionHelper.logI(StringDecoder.decode("MBIDMRgCBTMWAxZXFBgTEko") + code
                + StringDecoder.decode("VxkWGhJK") + name
                + StringDecoder.decode("VxQYExIoAw4HEko") + (int) code_type);
        // Same request path as GetWuriFirstData with package type 0x0004. Case 257 uses it inside
        // the session.
        byte[] sendbuf = Tcp_Conn_Controller.CompAskDataPackage(0x0004, code_type, code);
        intent.putExtra(StringDecoder.decode("FhQDHhgZ"), ConstUtils.BORDCAS_DETAILS_ACTIVITY);
        intent.putExtra(StringDecoder.decode("FQ4DEgQoBxYUHBYQEg"), sendbuf);
        SocketBrookeController.getInstance().send(sendbuf);
    }

    protected void getHistoryFenShi(short m_codeType, String m_acCode, int size) {
        if (isFinishing()) {
            return;
        }
        /*历史分时*/
        FunctionHelper.logI(StringDecoder.decode("EBIDPx4EAxgFDjESGSQfHlcUGBMSSg") + m_acCode
                + StringDecoder.decode("VxkWGhJK") + name
                + StringDecoder.decode("VxQYExIoAw4HEko") + (int) m_codeType);
        Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        intent.putExtra(StringDecoder.decode("Aw4HEg"), 1);
        // History minute request; size goes straight into HistoryTrendPackage, and case 258 passes
        // 0.
        byte[] sendbuf = Tcp_Conn_Controller.HistoryTrendPackage(m_codeType, m_acCode, size);
        intent.putExtra(StringDecoder.decode("FhQDHhgZ"), ConstUtils.BORDCAS_DETAILS_ACTIVITY);
        intent.putExtra(StringDecoder.decode("FQ4DEgQoBxYUHBYQEg"), sendbuf);
        SocketBrookeController.getInstance().send(sendbuf);
    }

    /**
     * Requests K-line history for the current code, passing cycle, count, factor and tag straight
     * into TeachPackage. The tag is the value getKChartValue compares with a reply's type.
     */
    public void getHistory(short m_cCycel, short m_cTimes, short m_cQuanShu, String date) {
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        intent.putExtra(StringDecoder.decode("Aw4HEg"), 1);
        if (code == null) {
            return;
        }
        FunctionHelper.logI(StringDecoder.decode("EBIDPx4EAxgFDlcUGBMSSg") + code
                + StringDecoder.decode("VxkWGhJK") + name
                + StringDecoder.decode("VxQYExIoAw4HEko") + (int) code_type);
        byte[] sendbuf = Tcp_Conn_Controller.TeachPackage(code_type, code, m_cCycel, m_cTimes, m_cQuanShu, date);
        intent.putExtra(StringDecoder.decode("FhQDHhgZ"), ConstUtils.BORDCAS_DETAILS_ACTIVITY);
        intent.putExtra(StringDecoder.decode("FQ4DEgQoBxYUHBYQEg"), sendbuf);
        SocketBrookeController.getInstance().send(sendbuf);
    }

    /**
     * Sends two real-time packages, types 513 and 2561, for one code. byteArrayAssign places the
     * code bytes into a 6-byte field, and the type goes into two bytes. A bean with an empty code
     * sends nothing.
     */
    public void getVlaue(MyRealTime2 currentBean) {
        if (isFinishing()) {
            return;
        }
        // String.getBytes returns an array, so the empty-code test decides here, and a null code
        // throws.
        if (currentBean == null || currentBean.getCode().getBytes() == null || currentBean.getCode().getBytes().length <= 0) {
            return;
        }
        FunctionHelper.logE(StringDecoder.decode("EBIDBRIWGyMeGhIhGxYCElcUGBMSSg") + code
                + StringDecoder.decode("VxkWGhJK") + name
                + StringDecoder.decode("VxQYExIoAw4HEko") + (int) code_type);
        List<MCodeByte> codes = new ArrayList<>();
        MCodeByte MCodeBean = new MCodeByte();
        MCodeBean.m_cCode2 = DataByteUtil.byteArrayAssign(currentBean.getCode().getBytes(), new byte[6]);
        MCodeBean.m_cCodeType2 = DataByteUtil.shortToByte(currentBean.getM_codeType());
        codes.add(MCodeBean);
        Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        String typeKey = StringDecoder.decode("Aw4HEg");
        intent.putExtra(typeKey, 1);
        byte[] sendbuf = Tcp_Conn_Controller.realPackage(codes, (short) 513);
        String actionKey = StringDecoder.decode("FhQDHhgZ");
        intent.putExtra(actionKey, ConstUtils.BORDCAS_DETAILS_ACTIVITY);
        String bufKey = StringDecoder.decode("FQ4DEgQoBxYUHBYQEg");
        intent.putExtra(bufKey, sendbuf);
        SocketBrookeController.getInstance().send(sendbuf);

        Intent intent4 = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        intent4.putExtra(typeKey, 1);
        byte[] sendbuf4 = Tcp_Conn_Controller.realPackage(codes, (short) 2561);
        intent4.putExtra(actionKey, ConstUtils.BORDCAS_DETAILS_ACTIVITY);
        intent4.putExtra(bufKey, sendbuf4);
        SocketBrookeController.getInstance().send(sendbuf4);
    }

    /**
     * Today's minute request for the given type and code. Case 280 reaches it.
     */
    public void getFenShi(short type, String m_acCode) {
        /*分时*/
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        intent.putExtra(StringDecoder.decode("Aw4HEg"), 1);
        if (m_acCode == null) {
            return;
        }
        FunctionHelper.logI(StringDecoder.decode("EBIDMRIZJB8eVxQYExJK") + m_acCode
                + StringDecoder.decode("VxkWGhJK") + name
                + StringDecoder.decode("VxQYExIoAw4HEko") + (int) type);
        byte[] sendbuf = Tcp_Conn_Controller.TrendPackage(type, m_acCode);
        intent.putExtra(StringDecoder.decode("FhQDHhgZ"), ConstUtils.BORDCAS_DETAILS_ACTIVITY);
        intent.putExtra(StringDecoder.decode("FQ4DEgQoBxYUHBYQEg"), sendbuf);
        SocketBrookeController.getInstance().send(sendbuf);
    }

    /**
     * Sends one tick request built from the first entry's type and code. A null or empty list
     * sends nothing.
     */
    public void getFenbi(List<MyRealTime2> value) {
        if (isFinishing()) {
            return;
        }
        if (value != null && value.size() > 0) {
            FunctionHelper.logI(StringDecoder.decode("EBIDMRIZFR5XFBgTEko") + code
                    + StringDecoder.decode("VxkWGhJK") + name
                    + StringDecoder.decode("VxQYExIoAw4HEko") + (int) code_type);
            MyRealTime2 myRealTime2 = value.get(0);
            Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
            intent.putExtra(StringDecoder.decode("Aw4HEg"), 1);
            byte[] sendbuf = Tcp_Conn_Controller.StockTickPackage(myRealTime2.getM_codeType(), myRealTime2.getCode());
            intent.putExtra(StringDecoder.decode("FhQDHhgZ"), ConstUtils.BORDCAS_DETAILS_ACTIVITY);
            intent.putExtra(StringDecoder.decode("FQ4DEgQoBxYUHBYQEg"), sendbuf);
            SocketBrookeController.getInstance().send(sendbuf);
        }
    }

    // Same request as getHistory above, with a page index passed on to the package
    public void getHistory(short m_cCycel, short m_cTimes, short m_cQuanShu, String date, int pageIndex) {
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        intent.putExtra(StringDecoder.decode("Aw4HEg"), 1);
        if (code == null) {
            return;
        }
        FunctionHelper.logI(StringDecoder.decode("EBIDPx4EAxgFDlcUGBMSSg") + code
                + StringDecoder.decode("VxkWGhJK") + name
                + StringDecoder.decode("VxQYExIoAw4HEko") + (int) code_type
                + StringDecoder.decode("VxUSEB4ZPhkTEg9K") + pageIndex);
        // pageIndex is passed as an extra TeachPackage argument. requestPastKData uses this
        // overload to ask for older bars.
        byte[] sendbuf = Tcp_Conn_Controller.TeachPackage(code_type, code, m_cCycel, m_cTimes, m_cQuanShu, date, pageIndex);
        intent.putExtra(StringDecoder.decode("FhQDHhgZ"), ConstUtils.BORDCAS_DETAILS_ACTIVITY);
        intent.putExtra(StringDecoder.decode("FQ4DEgQoBxYUHBYQEg"), sendbuf);
        SocketBrookeController.getInstance().send(sendbuf);
    }

	/**
	 * Stores a K-line history reply. It decodes the bars, drops all-zero ones and works out which
	 * period they belong to. It then either merges them in front of the bars already held or
	 * replaces them, and finally asks for the next period in the chain.
	 */
	public void getKChartValue(MessageHistroy hMessageHistroy) {
		String fallbackCode = StringDecoder.decode("GQIbGw");
		// A null reply, or one for another code, is logged and dropped; the code type is not
		// compared.
		if (hMessageHistroy == null || hMessageHistroy.m_code == null || !hMessageHistroy.m_code.equals(code)) {
			FunctionHelper.logE(StringDecoder.decode("HBseGRJXExYDFlcUGBoeGRBXMiUlOCVZWVkTFgMWVxQYExJK") + (hMessageHistroy != null ? hMessageHistroy.m_code : fallbackCode)
					+ StringDecoder.decode("VxQCBQUSGQNXFBgTEko") + code);
			return;
		}

		FunctionHelper.logI(StringDecoder.decode("HBseGRJXExYDFlcUGBoeGRBZWVkUGBMSSg") + (hMessageHistroy != null ? hMessageHistroy.m_code : fallbackCode));

		byte[] mydate = hMessageHistroy.date;
		if (mydate == null)
			return;
		List<TrendaPackage> tempData = TCPResultUtils.getTrendPackage(mydate);

		List<TrendaPackage> remove = new ArrayList<>();
		for (TrendaPackage action : tempData) {
			// A bar is dropped only when all seven fields are ≤ 0. A bar with any positive field
			// is kept.
			if (action != null && action.getM_lDate() <= 0 && action.getM_lOpenPrice() <= 0
					&& action.getM_lMaxPrice() <= 0 && action.getM_lMinPrice() <= 0
					&& action.getM_lClosePrice() <= 0 && action.getM_lTotal() <= 0 && action.getM_lMoney() <= 0) {
				//用于清除数据都为0的数据
				remove.add(action);
			}
		}

		if (remove.size() > 0) {
			tempData.removeAll(remove);
		}

		KLinePeriod currentPeriod = klinesview.getKLinePeriod();
		String hPeriod = hMessageHistroy.type;

		// 根据当前显示标识、当前周期和返回数据的周期确定数据所属的周期
		KLinePeriod period;
		// When the display id, klinesview's period and the reply tag all agree, the period is that
		// one. MyViewBiaoshi 100 (the tv_redu tab) counts as day, like 2.
		if (MyViewBiaoshi == 11 && currentPeriod == KLinePeriod.PERIOD_MIN_1 && hPeriod.equals(StringDecoder.decode("HA"))) {//分时切换到了一分钟
			period = KLinePeriod.PERIOD_MIN_1;
		} else if (MyViewBiaoshi == 10 && currentPeriod == KLinePeriod.PERIOD_HOUR_4 && hPeriod.equals(StringDecoder.decode("HQ"))) { //分时切换到了四小时
			period = KLinePeriod.PERIOD_HOUR_4;
		} else if (MyViewBiaoshi == 9 && currentPeriod == KLinePeriod.PERIOD_HOUR_2 && hPeriod.equals(StringDecoder.decode("Hg"))) { //分时切换到了二小时
			period = KLinePeriod.PERIOD_HOUR_2;
		} else if (MyViewBiaoshi == 8 && currentPeriod == KLinePeriod.PERIOD_MIN_60 && hPeriod.equals(StringDecoder.decode("Hw"))) {//分时切换到了60分钟
			period = KLinePeriod.PERIOD_MIN_60;
		} else if (MyViewBiaoshi == 7 && currentPeriod == KLinePeriod.PERIOD_MIN_30 && hPeriod.equals(StringDecoder.decode("EA"))) {//分时切换到了30分钟
			period = KLinePeriod.PERIOD_MIN_30;
		} else if (MyViewBiaoshi == 6 && currentPeriod == KLinePeriod.PERIOD_MIN_15 && hPeriod.equals(StringDecoder.decode("EQ"))) {//分时切换到了15分钟
			period = KLinePeriod.PERIOD_MIN_15;
		} else if (MyViewBiaoshi == 5 && currentPeriod == KLinePeriod.PERIOD_MIN_5 && hPeriod.equals(StringDecoder.decode("Eg"))) {//分时切换到了五分钟
			period = KLinePeriod.PERIOD_MIN_5;
		} else if (MyViewBiaoshi == 4 && currentPeriod == KLinePeriod.PERIOD_MONTH && hPeriod.equals(StringDecoder.decode("Ew"))) {//分时切换到了月
			period = KLinePeriod.PERIOD_MONTH;
		} else if (MyViewBiaoshi == 3 && currentPeriod == KLinePeriod.PERIOD_WEEK && hPeriod.equals(StringDecoder.decode("FA"))) {//分时切换到了周
			period = KLinePeriod.PERIOD_WEEK;
		} else if ((MyViewBiaoshi == 2 || MyViewBiaoshi == 100) && currentPeriod == KLinePeriod.PERIOD_DAY && hPeriod.equals(StringDecoder.decode("FQ"))) {//分时切换到了日
			period = KLinePeriod.PERIOD_DAY;
		} else {
			FunctionHelper.logE(StringDecoder.decode("EBIDPDQfFgUDIRYbAhJXOg4hHhIANR4WGAQfHko") + MyViewBiaoshi + StringDecoder.decode("VwcSBR4YE0o") + currentPeriod
					+ StringDecoder.decode("VwMOBxJXSg") + hPeriod);
			// A reply for a period that is not on screen is still stored under the period its tag
			// names. An unknown tag ends the method.
			if (hPeriod.equals(StringDecoder.decode("HA"))) {//一分钟切换中
				period = KLinePeriod.PERIOD_MIN_1;
			} else if (hPeriod.equals(StringDecoder.decode("HQ"))) { //4小时切换中
				period = KLinePeriod.PERIOD_HOUR_4;
			} else if (hPeriod.equals(StringDecoder.decode("Hg"))) { //二小时切换中
				period = KLinePeriod.PERIOD_HOUR_2;
			} else if (hPeriod.equals(StringDecoder.decode("Hw"))) {//60分钟切换中
				period = KLinePeriod.PERIOD_MIN_60;
			} else if (hPeriod.equals(StringDecoder.decode("EA"))) {//30分钟切换中
				period = KLinePeriod.PERIOD_MIN_30;
			} else if (hPeriod.equals(StringDecoder.decode("EQ"))) {//15分钟切换中
				period = KLinePeriod.PERIOD_MIN_15;
			} else if (hPeriod.equals(StringDecoder.decode("Eg"))) {//五分钟切换中
				period = KLinePeriod.PERIOD_MIN_5;
			} else if (hPeriod.equals(StringDecoder.decode("Ew"))) {//月切换中
				period = KLinePeriod.PERIOD_MONTH;
			} else if (hPeriod.equals(StringDecoder.decode("FA"))) {//周切换中
				period = KLinePeriod.PERIOD_WEEK;
			} else if (hPeriod.equals(StringDecoder.decode("FQ"))) {//日切换中
				period = KLinePeriod.PERIOD_DAY;
			} else {
				return;
			}
		}

		int length = tempData.size();

		int[][] kData = mStockData.getKData(period);
		long[] kVolData = mStockData.getKVolData(period);

		// Each row holds 0 date, 1 open, 2 high, 3 low, 4 close, 5 volume / 10000 and 6 money;
		// column 7 is left 0.
		int[][] trendData = new int[length][8];
		long[] volData = new long[length];
		boolean isFullMerge = false;
		int mergetIndex = 0;

		FunctionHelper.logI(StringDecoder.decode("EBIDPDQfFgUDIRYbAhJXFBgCGQNK") + length + StringDecoder.decode("VwcSBR4YEzMWAxZK") + period + StringDecoder.decode("VwcSBR4YE0o") + currentPeriod + StringDecoder.decode("VzoOIR4SADUeFhgEHx5K") + MyViewBiaoshi);
		if (length > 0) {
			// k_interval stays 1 in every branch here, so the divisions below keep the raw values.
			int k_interval = 1;
			if (mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI) {

			} else if (mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_DAZONG) {
				if (22272 == code_type) {

				} else {

				}
			}

			for (int index = 0; index < length; index++) {
				TrendaPackage trendaPackage = tempData.get(index);
				trendData[index][0] = trendaPackage.getM_lDate();
				trendData[index][1] = trendaPackage.getM_lOpenPrice() / k_interval;
				trendData[index][2] = trendaPackage.getM_lMaxPrice() / k_interval;
				trendData[index][3] = trendaPackage.getM_lMinPrice() / k_interval;
				trendData[index][4] = trendaPackage.getM_lClosePrice() / k_interval;
				long temp = trendaPackage.getM_lTotal();
				// A negative total is read as a wrapped 32-bit count. Example: -1 becomes
				// 4294967295.
				volData[index] = temp < 0 ? temp + 0x100000000L : temp;
				// Column 5 is the volume divided by 10000 and truncated; 4294967295 gives 429496.
				trendData[index][5] = (int) (volData[index] / 1000 / 10);
				trendData[index][6] = (int) (trendaPackage.getM_lMoney() / k_interval);
			}

			// Merging needs bars already held for this period; with none, the reply becomes the
			// whole array. Dates are compared as integers, oldest first.
			if (kData != null) {
				// 历史数据时间的计算
				if (trendData[length - 1][0] < kData[0][0]) {
					// When the whole reply is older than the held bars, all of it goes in front.
					mergetIndex = length;
					isFullMerge = true;
				} else if (trendData[length - 1][0] == kData[0][0]) // 检索trend数据最后一条是否和k数据中第一条数据一样
				{
					// When the reply ends on the first held bar, that bar is not duplicated. For
					// example, held 20, 30, 40 and reply 5, 10, 20 give 5, 10, 20, 30, 40 with
					// mergetIndex 2.
					mergetIndex = length - 1;

					// A single-bar reply equal to the first held bar carries nothing new.
					// Past-data requests stop, and the method returns without redrawing.
					if (length == 1) {
						klinesview.requestPastData = false;
						return;
					} else {
						isFullMerge = true;
					}
				} else if (trendData[length - 1][0] < kData[kData.length - 1][0]) {
					// A reply that starts inside the held range has nothing older to add. The
					// method returns and stops past-data requests.
					if (trendData[0][0] >= kData[0][0]) {
						klinesview.requestPastData = false;
						return;
					}

					// 需要 merget
					mergetIndex = length;
					// Counts only the reply bars older than the first held one. For example, held
					// 20, 30, 40 and reply 10, 25, 35 give mergetIndex 3 − 2 = 1 and the result
					// 10, 20, 30, 40.
					for (int j = length - 1; j >= 0; j--) {
						if (trendData[j][0] >= kData[0][0]) {
							mergetIndex--;
						}
					}
					isFullMerge = true;
				} else {
					// A reply that reaches the newest held bar, or goes past it, replaces the
					// array.
					mergetIndex = length; // 不需要merge
				}
			}

			// 代表需要merge
			if (isFullMerge) {
				// Older reply bars come first and the held bars follow. The volume arrays are
				// joined the same way, so kVolData must exist whenever kData does.
				int[][] newData = new int[kData.length + mergetIndex][];
				System.arraycopy(trendData, 0, newData, 0, mergetIndex);
				System.arraycopy(kData, 0, newData, mergetIndex, kData.length);
				trendData = newData;
				// 对用于柱状显示的数据进行合并
				long[] newVolData = new long[kData.length + mergetIndex];
				System.arraycopy(volData, 0, newVolData, 0, mergetIndex);
				System.arraycopy(kVolData, 0, newVolData, mergetIndex, kData.length);
				volData = newVolData;
				// 如果合并后的数据超出size就需要重新刷新index
				int offset = Math.min(mStockData.getKLineOffset()
						+ mergetIndex, Math.max(0, trendData.length
						- klinesview.getKLineSize()));
				// The view offset moves by the number of bars added, capped so it cannot pass the
				// last full screen. For example, offset 0, 2 bars added, 5 bars in total and 3 on
				// screen give min(0 + 2, 5 − 3) = 2. The offset is applied only when the reply is
				// for the period on screen.
				if (currentPeriod == period)
					klinesview.setKLineOffset(offset);
			} // 否则生数据被覆盖

			// 创建原先对应周期的k线数组
			mStockData.setKData(trendData, period);
			mStockData.setKVolData(volData, period);
		}

		// A merge ends the current past-data request.
		if (isFullMerge) {
			klinesview.requestPastData = false;
		}

		length = tempData.size();
		// When mReduDataManager is set, day bars make it run initRedu.
		if (period == KLinePeriod.PERIOD_DAY && mReduDataManager != null) {
			mReduDataManager.initRedu();
		}
		// The argument is true only when the bars of the shown period were replaced rather than
		// merged.
		klinesview.updateCurrentIndexData(!isFullMerge && period == currentPeriod);

		// Chain of first loads: a non-empty reply for one period asks for the next (day → week →
		// month → 1 min → 5 → 15 → 30 → 60 → 2 h) when that period is empty and its flag is false.
		// The flag is then set, so each link fires at most once.
		if (length > 0) {
			if (period == KLinePeriod.PERIOD_DAY && !mPreGetData_KLINE_WEEK) {
				//规则让其周期完善
				if (mStockData.getKData(KLinePeriod.PERIOD_WEEK) == null || mStockData.getKData(KLinePeriod.PERIOD_WEEK).length <= 0) {
					//拉取其他周期数据
					mRequestHandler.sendEmptyMessage(261);
					mPreGetData_KLINE_WEEK = true;
				}
			} else if (period == KLinePeriod.PERIOD_WEEK && !mPreGetData_KLINE_MONTH) {
				if (mStockData.getKData(KLinePeriod.PERIOD_MONTH) == null || mStockData.getKData(KLinePeriod.PERIOD_MONTH).length <= 0) {
					mRequestHandler.sendEmptyMessage(262);
					mPreGetData_KLINE_MONTH = true;
				}
			} else if (period == KLinePeriod.PERIOD_MONTH && !mPreGetData_KLINE_1_MIN) {
				if (mStockData.getKData(KLinePeriod.PERIOD_MIN_1) == null || mStockData.getKData(KLinePeriod.PERIOD_MIN_1).length <= 0) {
					mRequestHandler.sendEmptyMessage(263);
					mPreGetData_KLINE_1_MIN = true;
				}
			} else if (period == KLinePeriod.PERIOD_MIN_1 && !mPreGetData_KLINE_5_MIN) {
				if (mStockData.getKData(KLinePeriod.PERIOD_MIN_5) == null || mStockData.getKData(KLinePeriod.PERIOD_MIN_5).length <= 0) {
					mRequestHandler.sendEmptyMessage(264);
					mPreGetData_KLINE_5_MIN = true;
				}
			} else if (period == KLinePeriod.PERIOD_MIN_5 && !mPreGetData_KLINE_15_MIN) {
				if (mStockData.getKData(KLinePeriod.PERIOD_MIN_15) == null || mStockData.getKData(KLinePeriod.PERIOD_MIN_15).length <= 0) {
					mRequestHandler.sendEmptyMessage(265);
					mPreGetData_KLINE_15_MIN = true;
				}
			} else if (period == KLinePeriod.PERIOD_MIN_15 && !mPreGetData_KLINE_30_MIN) {
				if (mStockData.getKData(KLinePeriod.PERIOD_MIN_30) == null || mStockData.getKData(KLinePeriod.PERIOD_MIN_30).length <= 0) {
					mRequestHandler.sendEmptyMessage(272);
					mPreGetData_KLINE_30_MIN = true;
				}
			} else if (period == KLinePeriod.PERIOD_MIN_30 && !mPreGetData_KLINE_60_MIN) {
				if (mStockData.getKData(KLinePeriod.PERIOD_MIN_60) == null || mStockData.getKData(KLinePeriod.PERIOD_MIN_60).length <= 0) {
					mRequestHandler.sendEmptyMessage(273);
					mPreGetData_KLINE_60_MIN = true;
				}
			} else if (period == KLinePeriod.PERIOD_MIN_60 && !mPreGetData_KLINE_120_MIN) {
				//规则让其周期完善
				if (mStockData.getKData(KLinePeriod.PERIOD_HOUR_2) == null || mStockData.getKData(KLinePeriod.PERIOD_HOUR_2).length <= 0) {
					mRequestHandler.sendEmptyMessage(274);
					mPreGetData_KLINE_120_MIN = true;
				}
			}
		}


	}

	/**
	 * True when the session string has non-blank text. Case 257 sends no request otherwise.
	 */
	protected boolean isOpenCloseTimeCorrect() {
		if (open_close_time != null && !"".equals(open_close_time.trim())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns whether the current time is still before the session's last close. The last token,
	 * taken as minutes, is converted to milliseconds and added to the value
	 * MarketUtil.GetDataLongTime gives for dataString; a last token of 900 adds 900 × 60 × 1000 =
	 * 54,000,000 ms. A blank session string returns false.
	 */
	protected boolean isInkaipanTime() {
		if (open_close_time != null && !"".equals(open_close_time.trim())) {
			List<String> list1 = MarketUtil.getString(open_close_time);
			String currentTime = DATE_FORMAT_DATE.format(new Date());
			long dataLongTime = MarketUtil.GetDataLongTime(dataString);
			Long openTime = Long.parseLong(list1.get(list1.size() - 1)) * 60 * 1000 + dataLongTime;
			// When the first open is later than the fourth token, the session runs past midnight,
			// so the close moves one day later (86,400,000 ms).
			if (list1.size() > 3 && !list1.get(3).equals(StringDecoder.decode("Rg")))
			{
				if (Double.parseDouble(list1.get(0)) - Double.parseDouble(list1.get(3)) > 0)//跨过零点  还没有到第二天
				{
					openTime += 1000 * 60 * 60 * 24;
				}
			}
			boolean b = System.currentTimeMillis() < openTime;
			FunctionHelper.logD(StringDecoder.decode("HgQ8Fh4nFhlK") + b +
					StringDecoder.decode("VxkYADMWAxJK") + currentTime + StringDecoder.decode("VxMWAxYkAwUeGRBK") + dataString);
			return b;
		}
		return false;
	}

    /**
     * Refuses pull-to-refresh when the touch lies on the tick list while the minute tab shows the
     * ll_gupiao_mingxi panel, so the list can scroll. Pulling is allowed in every other case.
     */
    public boolean canPullFromTop(float x, float y) {
        if (mPullRefreshLayout != null && ll_fenshilist != null) {
            if (MyViewBiaoshi == 0 && ll_gupiao_mingxi != null) {
                if (ll_gupiao_mingxi.getVisibility() == View.VISIBLE) {
                    int[] lo = new int[2];
                    int[] lo_pull = new int[2];
                    mPullRefreshLayout.getLocationOnScreen(lo_pull);
                    ll_fenshilist.getLocationOnScreen(lo);

                    // The touch is shifted by the difference between the refresh layout's and the
                    // list's screen origins before it is tested against the list's hit rectangle.
                    int touchX = (int) x - lo[0] + lo_pull[0];
                    int touchY = (int) y - lo[1] + lo_pull[1];

                    Rect hitFrame = new Rect();
                    ll_fenshilist.getHitRect(hitFrame);
                    if (hitFrame.contains(touchX, touchY)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Same test as canPullFromTop, applied to pulls from the bottom.
     */
    public boolean canPullFromBottom(float x, float y) {
        if (mPullRefreshLayout != null && ll_fenshilist != null) {
            if (MyViewBiaoshi == 0 && ll_gupiao_mingxi != null) {
                if (ll_gupiao_mingxi.getVisibility() == View.VISIBLE) {
                    int[] lo = new int[2];
                    int[] lo_pull = new int[2];
                    mPullRefreshLayout.getLocationOnScreen(lo_pull);
                    ll_fenshilist.getLocationOnScreen(lo);

                    int touchX = (int) x - lo[0] + lo_pull[0];
                    int touchY = (int) y - lo[1] + lo_pull[1];

                    Rect hitFrame = new Rect();
                    ll_fenshilist.getHitRect(hitFrame);
                    if (hitFrame.contains(touchX, touchY)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Turns a point offset on the minute axis into a formatted clock time. The session string is
     * split as in getStockDataTimes. Each segment's length wraps past midnight; 1260 to 60 gives
     * 1440 − 1260 + 60 = 240. The offset is then walked through the segments in order, and one
     * outside every segment returns the default literal.
     */
    public String getTimeString(int minuteTime) {
        List<String> time = new ArrayList<String>();
        if (!TextUtils.isEmpty(open_close_time)) {
            StringTokenizer token = new StringTokenizer(open_close_time, StringDecoder.decode("LCpa"));
            while (token.hasMoreTokens()) {
                String ele = token.nextToken();
                if (!StringDecoder.decode("Rg").equals(ele)) {
                    time.add(ele);
                }
            }
        }

        int minute;
        String result = StringDecoder.decode("Wlo");
        if (time.size() >= 8) {
            int mStart1 = Integer.parseInt(time.get(0));
            int mStart1_e = Integer.parseInt(time.get(1));
            int mPmStart1 = Integer.parseInt(time.get(2));
            int mPmEnd1 = Integer.parseInt(time.get(3));
            int mStart2 = Integer.parseInt(time.get(4));
            int mStart2_e = Integer.parseInt(time.get(5));
            int mPmStart2 = Integer.parseInt(time.get(6));
            int mPmEnd2 = Integer.parseInt(time.get(7));

            int mAmLen1;//第一段开市时间
            if (mStart1_e > mStart1) {
                mAmLen1 = mStart1_e - mStart1;
            } else {
                mAmLen1 = 1440 - mStart1 + mStart1_e;
            }

            int mPmLen1;//第二段开市时间
            if (mPmEnd1 > mPmStart1) {
                mPmLen1 = mPmEnd1 - mPmStart1;
            } else {
                mPmLen1 = 1440 - mPmStart1 + mPmEnd1;
            }

            int mAmLen2;//第三段开市时间
            if (mStart2_e > mStart2) {
                mAmLen2 = mStart2_e - mStart2;
            } else {
                mAmLen2 = 1440 - mStart2 + mStart2_e;
            }

            int mPmLen2;//第四段开市时间
            if (mPmEnd2 > mPmStart2) {
                mPmLen2 = mPmEnd2 - mPmStart2;
            } else {
                mPmLen2 = 1440 - mPmStart2 + mPmEnd2;
            }

            // Bounds are inclusive on both sides, so an offset equal to a segment's length maps to
            // that segment's close. With 570–690 and 780–900, offset 150 is past 120, so the
            // result is 780 + 30 = 810, shown as 1330.
            if (minuteTime >= 0 && minuteTime <= mAmLen1) {
                minute = mStart1 + minuteTime;
                result = StockChartUtility.formatTime(minute / 60 * 100 + minute % 60);
            } else if (minuteTime - mAmLen1 >= 0 && minuteTime - mAmLen1 <= mPmLen1) {
                minute = mPmStart1 + minuteTime - mAmLen1;
                result = StockChartUtility.formatTime(minute / 60 * 100 + minute % 60);
            } else if (minuteTime - mAmLen1 - mPmLen1 >= 0 && minuteTime - mAmLen1 - mPmLen1 <= mAmLen2) {
                minute = mStart2 + minuteTime - mAmLen1 - mPmLen1;
                result = StockChartUtility.formatTime(minute / 60 * 100 + minute % 60);
            } else if (minuteTime - mAmLen1 - mPmLen1 - mAmLen2 >= 0
                    && minuteTime - mAmLen1 - mPmLen1 - mAmLen2 <= mPmLen2) {
                minute = mPmStart2 + minuteTime - mAmLen1 - mPmLen1 - mAmLen2;
                result = StockChartUtility.formatTime(minute / 60 * 100 + minute % 60);
            }
        } else if (time.size() == 6) {
            int mStart1 = Integer.parseInt(time.get(0));
            int mStart1_e = Integer.parseInt(time.get(1));
            int mPmStart1 = Integer.parseInt(time.get(2));
            int mPmEnd1 = Integer.parseInt(time.get(3));
            int mStart2 = Integer.parseInt(time.get(4));
            int mStart2_e = Integer.parseInt(time.get(5));

            int mAmLen1;
            if (mStart1_e > mStart1) {
                mAmLen1 = mStart1_e - mStart1;
            } else {
                mAmLen1 = 1440 - mStart1 + mStart1_e;
            }

            int mPmLen1;
            if (mPmEnd1 > mPmStart1) {
                mPmLen1 = mPmEnd1 - mPmStart1;
            } else {
                mPmLen1 = 1440 - mPmStart1 + mPmEnd1;
            }

            int mAmLen2;
            if (mStart2_e > mStart2) {
                mAmLen2 = mStart2_e - mStart2;
            } else {
                mAmLen2 = 1440 - mStart2 + mStart2_e;
            }

            if (minuteTime >= 0 && minuteTime <= mAmLen1) {
                minute = mStart1 + minuteTime;
                result = StockChartUtility.formatTime(minute / 60 * 100 + minute % 60);
            } else if (minuteTime - mAmLen1 >= 0 && minuteTime - mAmLen1 <= mPmLen1) {
                minute = mPmStart1 + minuteTime - mAmLen1;
                result = StockChartUtility.formatTime(minute / 60 * 100 + minute % 60);
            } else if (minuteTime - mAmLen1 - mPmLen1 >= 0 && minuteTime - mAmLen1 - mPmLen1 <= mAmLen2) {
                minute = mStart2 + minuteTime - mAmLen1 - mPmLen1;
                result = StockChartUtility.formatTime(minute / 60 * 100 + minute % 60);
            }
        } else if (time.size() >= 4) {
            int mStart1 = Integer.parseInt(time.get(0));
            int mStart1_e = Integer.parseInt(time.get(1));
            int mPmStart1 = Integer.parseInt(time.get(2));
            int mPmEnd1 = Integer.parseInt(time.get(3));

            int mAmLen1;
            if (mStart1_e > mStart1) {
                mAmLen1 = mStart1_e - mStart1;
            } else {
                mAmLen1 = 1440 - mStart1 + mStart1_e;
            }

            int mPmLen1;
            if (mPmEnd1 > mPmStart1) {
                mPmLen1 = mPmEnd1 - mPmStart1;
            } else {
                mPmLen1 = 1440 - mPmStart1 + mPmEnd1;
            }

            if (minuteTime >= 0 && minuteTime <= mAmLen1) {
                minute = mStart1 + minuteTime;
                result = StockChartUtility.formatTime(minute / 60 * 100 + minute % 60);
            } else if (minuteTime - mAmLen1 >= 0 && minuteTime - mAmLen1 <= mPmLen1) {
                minute = mPmStart1 + minuteTime - mAmLen1;
                result = StockChartUtility.formatTime(minute / 60 * 100 + minute % 60);
            }
        } else if (time.size() == 2) {
            int mStart1 = Integer.parseInt(time.get(0));
            int mStart1_e = Integer.parseInt(time.get(1));
            int mAmLen1;
            if (mStart1_e > mStart1) {
                mAmLen1 = mStart1_e - mStart1;
            } else {
                mAmLen1 = 1440 - mStart1 + mStart1_e;
            }
            if (minuteTime >= 0 && minuteTime <= mAmLen1) {
                minute = mStart1 + minuteTime;
                result = StockChartUtility.formatTime(minute / 60 * 100 + minute % 60);
            }
        }
        return result;
    }

    /**
     * Parses the text as an integer and divides it by 60 before mapping, so "7200" becomes 120.
     * Non-numeric text throws NumberFormatException.
     */
    public int getTime(String time) {
        return getTime(Integer.parseInt(time) / 60);
    }

    /**
     * Same segment walk as getTimeString, but returns the minute of day without formatting, and 0
     * when the offset fits no segment. With 570–690 and 780–900, 120 maps to 690 and 121 to 781.
     */
    public int getTime(int minuteTime) {
        int time_x = 0;
        List<String> time = new ArrayList<String>();
        if (!TextUtils.isEmpty(open_close_time)) {
            StringTokenizer token = new StringTokenizer(open_close_time, StringDecoder.decode("LCpa"));
            while (token.hasMoreTokens()) {
                String ele = token.nextToken();
                if (!StringDecoder.decode("Rg").equals(ele)) {
                    time.add(ele);
                }
            }
        }

        if (time.size() >= 8) {
            int mStart1 = Integer.parseInt(time.get(0));
            int mStart1_e = Integer.parseInt(time.get(1));
            int mPmStart1 = Integer.parseInt(time.get(2));
            int mPmEnd1 = Integer.parseInt(time.get(3));
            int mStart2 = Integer.parseInt(time.get(4));
            int mStart2_e = Integer.parseInt(time.get(5));
            int mPmStart2 = Integer.parseInt(time.get(6));
            int mPmEnd2 = Integer.parseInt(time.get(7));

            int mAmLen1;//第一段开市时间
            if (mStart1_e > mStart1) {
                mAmLen1 = mStart1_e - mStart1;
            } else {
                mAmLen1 = 1440 - mStart1 + mStart1_e;
            }

            int mPmLen1;//第二段开市时间
            if (mPmEnd1 > mPmStart1) {
                mPmLen1 = mPmEnd1 - mPmStart1;
            } else {
                mPmLen1 = 1440 - mPmStart1 + mPmEnd1;
            }

            int mAmLen2;//第三段开市时间
            if (mStart2_e > mStart2) {
                mAmLen2 = mStart2_e - mStart2;
            } else {
                mAmLen2 = 1440 - mStart2 + mStart2_e;
            }

            int mPmLen2;//第四段开市时间
            if (mPmEnd2 > mPmStart2) {
                mPmLen2 = mPmEnd2 - mPmStart2;
            } else {
                mPmLen2 = 1440 - mPmStart2 + mPmEnd2;
            }

            if (minuteTime >= 0 && minuteTime <= mAmLen1) {
                time_x = mStart1 + minuteTime;
                return time_x;
            }
            if (minuteTime - mAmLen1 >= 0 && minuteTime - mAmLen1 <= mPmLen1) {
                time_x = mPmStart1 + minuteTime - mAmLen1;
                return time_x;
            }
            if (minuteTime - mAmLen1 - mPmLen1 >= 0 && minuteTime - mAmLen1 - mPmLen1 <= mAmLen2) {
                time_x = mStart2 + minuteTime - mAmLen1 - mPmLen1;
                return time_x;
            }
            if (minuteTime - mAmLen1 - mPmLen1 - mAmLen2 >= 0
                    && minuteTime - mAmLen1 - mPmLen1 - mAmLen2 <= mPmLen2) {
                time_x = mPmStart2 + minuteTime - mAmLen1 - mPmLen1 - mAmLen2;
                return time_x;
            }
        } else if (time.size() == 6) {
            int mStart1 = Integer.parseInt(time.get(0));
            int mStart1_e = Integer.parseInt(time.get(1));
            int mPmStart1 = Integer.parseInt(time.get(2));
            int mPmEnd1 = Integer.parseInt(time.get(3));
            int mStart2 = Integer.parseInt(time.get(4));
            int mStart2_e = Integer.parseInt(time.get(5));

            int mAmLen1;
            if (mStart1_e > mStart1) {
                mAmLen1 = mStart1_e - mStart1;
            } else {
                mAmLen1 = 1440 - mStart1 + mStart1_e;
            }

            int mPmLen1;
            if (mPmEnd1 > mPmStart1) {
                mPmLen1 = mPmEnd1 - mPmStart1;
            } else {
                mPmLen1 = 1440 - mPmStart1 + mPmEnd1;
            }

            int mAmLen2;
            if (mStart2_e > mStart2) {
                mAmLen2 = mStart2_e - mStart2;
            } else {
                mAmLen2 = 1440 - mStart2 + mStart2_e;
            }

            if (minuteTime >= 0 && minuteTime <= mAmLen1) {
                time_x = mStart1 + minuteTime;
                return time_x;
            }
            if (minuteTime - mAmLen1 >= 0 && minuteTime - mAmLen1 <= mPmLen1) {
                time_x = mPmStart1 + minuteTime - mAmLen1;
                return time_x;
            }
            if (minuteTime - mAmLen1 - mPmLen1 >= 0 && minuteTime - mAmLen1 - mPmLen1 <= mAmLen2) {
                time_x = mStart2 + minuteTime - mAmLen1 - mPmLen1;
                return time_x;
            }
        } else if (time.size() >= 4) {
            int mStart1 = Integer.parseInt(time.get(0));
            int mStart1_e = Integer.parseInt(time.get(1));
            int mPmStart1 = Integer.parseInt(time.get(2));
            int mPmEnd1 = Integer.parseInt(time.get(3));

            int mAmLen1;
            if (mStart1_e > mStart1) {
                mAmLen1 = mStart1_e - mStart1;
            } else {
                mAmLen1 = 1440 - mStart1 + mStart1_e;
            }

            int mPmLen1;
            if (mPmEnd1 > mPmStart1) {
                mPmLen1 = mPmEnd1 - mPmStart1;
            } else {
                mPmLen1 = 1440 - mPmStart1 + mPmEnd1;
            }

            if (minuteTime >= 0 && minuteTime <= mAmLen1) {
                time_x = mStart1 + minuteTime;
                return time_x;
            }
            if (minuteTime - mAmLen1 >= 0 && minuteTime - mAmLen1 <= mPmLen1) {
                time_x = mPmStart1 + minuteTime - mAmLen1;
                return time_x;
            }
        } else if (time.size() == 2) {
            int mStart1 = Integer.parseInt(time.get(0));
            int mStart1_e = Integer.parseInt(time.get(1));
            int mAmLen1;
            if (mStart1_e > mStart1) {
                mAmLen1 = mStart1_e - mStart1;
            } else {
                mAmLen1 = 1440 - mStart1 + mStart1_e;
            }
            if (minuteTime >= 0 && minuteTime <= mAmLen1) {
                time_x = mStart1 + minuteTime;
                return time_x;
            }
        }

        return time_x;
    }

    /**
     * Empty body; showKChartParaSelectMenu only forwards to it.
     */
    public void showPopo() {

    }

    @Override
    public void changeKLinePeriod(KChartMiddleLayout.KLinePeriod period) {
    }

    /**
     * Highlights the tab for MyViewBiaoshi: 0 picks the minute tab, or the all-day tab when
     * fenshiAll is set; 11, 5, 6 and 7 pick the 1, 5, 15 and 30-minute tabs; 100 picks tv_redu;
     * any other id picks huodong_fenzhong. Every tab is first reset to the normal colour and every
     * underline hidden, then only the chosen pair is coloured and shown.
     */
    protected void setSelectMenu() {
        TextView tv_s = tv_fenshi;
        View view = fenshi_line;
        if (MyViewBiaoshi == 0) {

            if (fenshiAll) {
                tv_s = all_tv_fenshi;
                view = all_fenshi_line;
            }
        } else if (MyViewBiaoshi == 11) {
            tv_s = tv_1fen;
            view = line_1fen;
        } else if (MyViewBiaoshi == 5) {
            tv_s = tv_5fen;
            view = line_5fen;
        } else if (MyViewBiaoshi == 6) {
            tv_s = tv_15fen;
            view = line_15fen;
        } else if (MyViewBiaoshi == 7) {
            tv_s = tv_30fen;
            view = line_30fen;
        } else if (MyViewBiaoshi == 100) {
            tv_s = tv_redu;
            view = redu_line;
        } else {
            tv_s = huodong_fenzhong;
            view = fenzhong_line;
        }

        // The night setting is read again from AboutController here, not from the isNight field
        // set in onCreate.
        if (AboutController.getNightModle(this)) {
            tv_fenshi.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
            tv_1fen.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
            tv_5fen.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
            tv_15fen.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
            tv_30fen.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
            huodong_fenzhong.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));


            if (tv_redu != null) {
                tv_redu.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
            }

            if (all_tv_fenshi != null) {
                all_tv_fenshi.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
            }
            tv_s.setTextColor(getResources().getColor(R.color.zixuan_bai));
        } else {
            tv_fenshi.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
            tv_1fen.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
            tv_5fen.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
            tv_15fen.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
            tv_30fen.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
            huodong_fenzhong.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));


            if (tv_redu != null) {
                tv_redu.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
            }

            if (all_tv_fenshi != null) {
                all_tv_fenshi.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
            }
            tv_s.setTextColor(getResources().getColor(R.color.zixuan_back_bai));
        }
        fenshi_line.setVisibility(View.GONE);
        line_1fen.setVisibility(View.GONE);
        line_5fen.setVisibility(View.GONE);
        line_15fen.setVisibility(View.GONE);
        line_30fen.setVisibility(View.GONE);
        fenzhong_line.setVisibility(View.GONE);
        if (redu_line != null) {
            redu_line.setVisibility(View.GONE);
        }
        if (all_fenshi_line != null) {
            all_fenshi_line.setVisibility(View.GONE);
        }

        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateLandScapeViewVisibility(boolean visible) {

    }

    //调整分笔数据

    protected void adjustFenbi() {

    }

    //获取核心数据模型
    @Override
    public StockData getDataModel() {
        return mStockData;
    }

    //请求远端数据
    @Override
    public void requestPastKData(int start) {
        // Asks for an older page for the period on screen. A positive start is lowered by one, so
        // 5 becomes 4, while 0 stays 0. Ids 10 and 11 have no branch, so no request is made for
        // them.
        int para;
        if (start > 0) {
            para = start - 1;
        } else {
            para = start;
        }
        if (MyViewBiaoshi == 2 || MyViewBiaoshi == 100) {
            getHistory((short) 16, (short) 150, (short) 1, StringDecoder.decode("FQ"), para);
        } else if (MyViewBiaoshi == 3) {
            getHistory((short) 16, (short) 1050, (short) 7, StringDecoder.decode("FA"), para);
        } else if (MyViewBiaoshi == 4) {
            getHistory((short) 16, (short) 4500, (short) 30, StringDecoder.decode("Ew"), para);
        } else if (MyViewBiaoshi == 5) {
            getHistory((short) 48, (short) 150, (short) 1, StringDecoder.decode("Eg"), para);
        } else if (MyViewBiaoshi == 6) {
            getHistory((short) 48, (short) 450, (short) 3, StringDecoder.decode("EQ"), para);
        } else if (MyViewBiaoshi == 7) {
            getHistory((short) 48, (short) 900, (short) 6, StringDecoder.decode("EA"), para);
        } else if (MyViewBiaoshi == 8) {
            getHistory((short) 48, (short) 1800, (short) 12, StringDecoder.decode("Hw"), para);
        } else if (MyViewBiaoshi == 9) {
            getHistory((short) 48, (short) 4800, (short) 24, StringDecoder.decode("Hg"), para);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }

    @Override
    public void updateKChartDetailView() {
        // The K-line detail overlay is refreshed only in portrait orientation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mKLineDetailView.setDetailData();
        }
    }

    @Override
    public void setKChartDetailViewVisible(boolean visible) {
        // Showing the overlay needs portrait orientation; hiding it works in any orientation.
        if (visible) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                mKLineDetailView.setDetailData();
                mKLineDetailView.setVisibility(View.VISIBLE);
                mKLineDetailView.invalidate();
            }
        } else {
            mKLineDetailView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMinChartDetailViewVisible(boolean visible) {
        if (visible) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                mMinDetailView.setVisibility(View.VISIBLE);
            }
        } else {
            mMinDetailView.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateMinChartDetailView() {
        if (mMinDetailView != null) {
            mMinDetailView.invalidate();
        }
    }

    @Override
    public void showKChartParaSelectMenu() {
        showPopo();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public boolean isNight() {
        return isNight;
    }
}
