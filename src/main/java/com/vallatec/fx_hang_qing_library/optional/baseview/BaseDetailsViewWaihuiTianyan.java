/*
 * Shows the quote detail screen for one instrument. It reads the instrument from the launching
 * Intent and sends request packages through SocketBrookeController. Byte payloads handed to its
 * set… methods and getKChartValue are decoded into the shared StockData model, and the minute,
 * five-day and K-line chart containers redraw from that model through the ActivityHolder methods.
 * Requests are driven by mRequestHandler, a main-looper Handler whose message codes each trigger
 * one request, retry or periodic freshness check; a HandlerThread reads the file cache and parses
 * tick payloads off the main thread, then posts results back to mRequestHandler. getMyIntent must
 * run after onCreate, which builds the worker handler it posts to, and before initBaseView, which
 * reads the code type and list flag that getMyIntent sets.
 */
package com.vallatec.fx_hang_qing_library.optional.baseview;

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
import com.vallatec.fx_hang_qing_library.optional.controller.ReduDataManager;
import com.vallatec.fx_hang_qing_library.optional.waihuiview.KChartContainerWaihuiTianyan;
import com.vallatec.fx_hang_qing_library.optional.waihuiview.KChartMoveLineDetailViewWaihuiTianyan;
import com.vallatec.fx_hang_qing_library.optional.waihuiview.MinChartContainerWaihuiTianyan;
import com.vallatec.fx_hang_qing_library.optional.waihuiview.MinChartMoveLineDetailViewWaihuiTianyan;
import com.vallatec.fx_hang_qing_library.optional.widget.KChartMoveDetailView;
import com.vallatec.fx_hang_qing_library.optional.widget.MyHorizontalScrollView;
import com.vallatec.fx_hang_qing_library.optional.widget.XListViewScrollIsGroup;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.AnsStockTickDate;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.TimeShare;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.evbus_entity.MessageFenshi;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import protect.strings.StringDecoder;
import android.os.Looper;
import android.os.Message;
import com.vallatec.fx_hang_qing_library.optional.anaother.FunctionHelper;
import com.vallatec.fx_hang_qing_library.optional.anaother.KChartMiddleLayout;
import java.util.Date;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import com.google.gson.reflect.TypeToken;
import com.vallatec.fx_hang_qing_library.R;
import com.vallatec.fx_hang_qing_library.controller.AboutController;
import com.vallatec.fx_hang_qing_library.optional.util.StockFileCache;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.AnsStockTickDateByte;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.StockTickDateByte;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils.DataByteUtil;
import com.vallatec.fx_hang_qing_library.util_tool.BasicUtils;
import com.vallatec.fx_hang_qing_library.util_tool.DUtils;
import com.vallatec.fx_hang_qing_library.util_tool.NetworkUtil;
import java.util.StringTokenizer;
import struct.JavaStruct;
import struct.StructException;
import android.view.ViewGroup;
import com.vallatec.fx_hang_qing_library.optional.util.MarketUtil;
import com.vallatec.fx_hang_qing_library.optional.util.MoreUtils;
import com.vallatec.fx_hang_qing_library.view.ClassicsHeader;
import com.vallatec.fx_hang_qing_library.view.firstpageslide.SmartFooter;
import com.vallatec.fx_hang_qing_library.optional.controller.SocketBrookeController;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.evbus_entity.MessageWuri;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils.ConstUtils;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils.Tcp_Conn_Controller;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.MCodeByte;
import com.vallatec.fx_hang_qing_library.optional.anaother.KChartMiddleLayout.KLinePeriod;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.TrendaPackage;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.evbus_entity.MessageHistroy;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils.TCPResultUtils;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import com.scwang.smartrefresh.layout.api.RefreshLayout;



public class BaseDetailsViewWaihuiTianyan extends BaseFragmentActivity implements ActivityHolder, OnLoadMoreListener, OnRefreshListener {

    /**
     * Message codes for mRequestHandler. 257, 258 and 259 equal 0x101, 0x102 and 0x103, the first
     * three cases of its switch. onDestroy removes exactly these three by their decimal values;
     * every other code is dropped by the handler's own isFinishing test.
     */
    public static final int MSG_REQUEST_DUORI_FENSHI_1 = 257;
    public static final int MSG_REQUEST_DUORI_FENSHI_2 = 258;
    public static final int MSG_REQUEST_FEN_BI = 259;
//分笔
    public static final int MSG_REQUEST_FEN_BI_REAL = 0x116;
//分笔数据实时请求 这里的分笔不能和请求K线的干扰开来

    protected static ArrayList<CodeBean> list;

    /**
     * Alternate tab label and underline that setSelectMenu highlights for the minute view when
     * fenshiAll is true. setSelectMenu null-checks both before recolouring or hiding them.
     */
    protected TextView all_tv_fenshi;
    protected View all_fenshi_line;

    protected LinearLayout ll_Before_hangqing;
    protected LinearLayout ll_next_hangqing;
//k线界面主View
    protected XListViewScrollIsGroup ll_fenshilist;
    /**
     * Five-day minute chart. setDuoriFenshiData fills mStockData's five-day arrays and then resets
     * and re-initialises this container's price and volume views. initBaseView marks it as
     * five-day and makes this activity its holder.
     */
    protected MinChartContainer dt_wuri_timesview;

    /**
     * Hidden by the tv_redu click, together with the minute chart, so that only the K-line view
     * stays visible.
     */
    protected View ll_fenshi_wuri;
//分笔list
    protected Typeface mTypeFace;

    /**
     * Underlines under the 1, 5, 15 and 30 minute tabs. setSelectMenu hides every one of them
     * without a null check and then shows the one for the current MyViewBiaoshi, so all four must
     * be bound before it runs.
     */
    protected View line_1fen;
    protected View line_5fen;
    protected View line_15fen;
    protected View line_30fen;
//昨收
	protected SmartRefreshLayout mPullRefreshLayout;

    /**
     * StockData read back from the file cache by worker message 4113. Case 0x113 copies from it
     * only the K-line periods that mStockData still lacks, so data already received from the
     * network is not replaced by cached bars.
     */
    protected StockData mStockDataCache;

    /*StockData信息*/
    protected StockData mStockData = new StockData();
//分钟分时k线数据缓存
    //默认显示分时
    protected int MyViewBiaoshi=0;
    /**
     * Market code type from the Intent, 0 when the extra is absent. initCodeType maps it to
     * mCodeType. A value of 0 skips the realtime entry in getMyIntent and makes case 0x101 send
     * nothing.
     */
    protected short code_type;

    protected String code;
    protected String name;
    /**
     * Detail overlays drawn over the charts; initBaseView makes the minute chart and the K-line
     * view their holders, so they read data through those containers.
     */
    protected MinChartMoveLineDetailViewWaihuiTianyan mMinDetailView;
    protected KChartMoveLineDetailViewWaihuiTianyan mKLineDetailView;
    protected FragmentActivity mContext;
    /**
     * Chooses the minute chart's visible width in setFenshiData: the whole day's point count when
     * true, otherwise 180 points. setSelectMenu also uses it to pick which minute tab is
     * highlighted.
     */
    protected boolean fenshiAll = false;
    protected int indexBiaoshi = 0;
    /**
     * Price and cumulative volume from the previous push, kept by setRealTimeData. The next push's
     * cumulative total minus this one is the volume traded since, which is added to the newest
     * bar.
     */
    protected double m_lNewPrice_old;
    protected double m_lTotal_old;
    /**
     * Session boundary string from MarketUtil. Its tokens are minute-of-day values read by
     * getStockDataTimes, getMinTotalPoint and isInkaipanTime; when it is null or blank,
     * isInkaipanTime returns false and case 0x101 sends nothing.
     */
    protected String open_close_time;
    /**
     * Previous close as carried by the Intent, in raw integer units. Dividing by priceunt gives
     * the displayed price. Example: "110523" with a unit of 100000 gives 1.10523.
     */
    protected String m_lPreClose1;
    protected MyHorizontalScrollView myHorizontalScrollView;
    protected KChartMoveDetailView mKChartMoveDetailView;
    protected MinChartContainerWaihuiTianyan fenshi_view;
    protected KChartContainerWaihuiTianyan klinesview;
    /**
     * Loading overlay. The tv_redu click shows it while no day bars are held. A missing network
     * connection hides it, and so does a tick payload that arrives while the minute view is shown.
     */
    protected FrameLayout fl_fragmen;
//收盘开盘时间
    protected List<MyRealTime2> realTime2s=new ArrayList<>();
    /**
     * Rebuilt on every setFenshiData call. It holds each minute's volume delta and its price after
     * zero prices have been filled in, one entry per decoded minute.
     */
    protected List<TimeShare> listtimeShares = new ArrayList<TimeShare>();
    /**
     * Number of five-day packets accepted since case 0x101 last reset it. setDuoriFenshiData
     * stores a packet only while the count is between 1 and 5, and steps it back for a repeated
     * day or a failed store.
     */
    protected int myindex=0;
    /**
     * Parallel lists of the days held in timeSharesWuri, kept in ascending order. timeSharesWuri
     * holds one block of getMinTotalPoint points per day in the same order, so day k starts at k
     * times the per-day count.
     */
    protected List<String> MyDateTime = new ArrayList<String>();
    protected List<Integer> MyDateTimeInt = new ArrayList<Integer>();
    protected List<TimeShare> timeSharesWuri = new ArrayList<TimeShare>();
 //记录请求历史次数
    protected MyRealTime2 myRealTime2;
    protected String codeString;

    /**
     * Formats applied to the current time. DATE_FORMAT_DATE only feeds a log line in
     * isInkaipanTime. FORMAT_DATE's output is parsed as a number whose last four digits are read
     * as two two-digit fields, the upper one multiplied by 60.
     */
    public final static SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExMoPz8aGgQE"));
    public final static SimpleDateFormat FORMAT_DATE = new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExM_Pxoa"));

    /**
     * True only when the Intent carries the list flag, which the three-argument startActivity
     * always sets. Together with the static list it gates the previous/next buttons and their
     * click handling.
     */
    protected boolean use_list_code_bean = false;
    protected LinearLayout caiwu_layout;
    protected LinearLayout jiankuang_layout;
    protected LinearLayout ll_pankou_layout;
    protected LinearLayout ll_gonggao_layout;
    private LinearLayout ll_gupiao_mingxi;
    /**
     * Divisor from raw integer prices to displayed prices. MoreUtils supplies it, and
     * CODE_TYPE_WAIHUI forces 100000. Example: a raw price of 110523 with 100000 shows as 1.10523.
     * getMyIntent also derives the decimal length from it.
     */
    protected double priceunt;
 // 新的下拉刷新 RefreshLayout
	protected boolean isNight = false;
    /**
     * Backing list handed to FenbiAdapter, so the adapter shows whatever this list holds. It is
     * refilled only in case 0x114, from parsedFenbilist and under mLock, and is then redrawn
     * through notifyDataSetChanged.
     */
    protected List<AnsStockTickDate> fenbilist = new ArrayList<>();
//当前分笔显示的数据
    protected List<AnsStockTickDate> parsedFenbilist=new ArrayList<>();
    /**
     * Created on the first tick payload, with the previous close, unit and session time known at
     * that moment; later payloads reuse it.
     */
    protected FenbiAdapter fenbidapter;
    protected LocalBroadcastManager localBroadcastManager;
    /**
     * Worker-thread message codes: 0x1011 and 0x1012 equal 4113 and 4114, the two cases of
     * handleMessageInSubThread.
     */
    public static final int MSG_SUB_LOAD_CACHE_STOCK_DATA = 0x1011;

    public static final int MSG_SUB_THREAD_PARSE_FEN_BI_DATA = 0x1012;
    public static final int MSG_UPDATE_LIST_VIEW_FEN_BI = 0x114;
    /**
     * Newest tick payload, stored by setFenBiData and read by worker message 4114. If two payloads
     * arrive before the worker runs, only the later one is parsed.
     */
    protected MessageFenshi mMessageFenshi_fenbi_data;
    /**
     * 0x113 equals 275, the code the worker posts after loading the cached model. Its case merges
     * cached periods that are still missing.
     */
    public static final int MSG_STOCK_DATA_CAHCE_READY = 0x113;
    /**
     * K-line request codes. Each case in mRequestHandler calls getHistory with its own period,
     * start, count and tag. In decimal they are 260 to 265, 272 to 274 and 277, the values that
     * setRealTimeData and getKChartValue post.
     */
    public static final int MSG_REQUEST_KLINE_15_MIN = 0x109;

    public static final int MSG_REQUEST_KLINE_1_MIN = 0x107;
//1分
    public static final int MSG_REQUEST_KLINE_5_MIN = 0x108;
//5分
    public static final int MSG_REQUEST_KLINE_DAY = 0x104;
    public static final int MSG_REQUEST_KLINE_WEEK = 0x105;
//周
    public static final int MSG_REQUEST_KLINE_MONTH = 0x106;
//月
    public static final int MSG_REQUEST_KLINE_30_MIN = 0x110;
    public static final int MSG_REQUEST_KLINE_60_MIN = 0x111;
    public static final int MSG_REQUEST_KLINE_120_MIN = 0x112;
    public static final int MSG_REQUEST_KLINE_240_MIN = 0x115;

    /**
     * Written as 0x116 + 1, which is 0x117 or 279: the periodic freshness check that onResume
     * starts and onPause cancels. 0x118 (280) fetches today's minute trend. 0x119 has no case in
     * mRequestHandler, so posting it does nothing.
     */
    public static final int MSG_REQUEST_MINUTE_CHECK = 0x116 + 1;
    public static final int MSG_REQUEST_FEN_SHI = 0x118;
    public static final int MSG_REFRESH_MENU = 0x119;

    protected View fenshi_line;
    protected View wuri_line;
    protected View rik_line;
    protected View zhouk_line;
    protected View yuek_line;
    protected View fenzhong_line;
    protected View redu_line;
    protected TextView tv_fenshi;
    protected TextView tv_wuri;
    protected TextView tv_rik;
    protected TextView tv_zhouk;
    protected TextView tv_yuek;
    protected TextView tv_1fen;
    protected TextView tv_5fen;
    protected TextView tv_15fen;
    protected TextView tv_30fen;
    protected TextView tv_redu;
    /**
     * Tab label shared by every K-line view other than 1, 5, 15 and 30 minutes and tv_redu. The
     * tv_redu click changes its text, and setSelectMenu pairs it with fenzhong_line.
     */
    protected TextView huodong_fenzhong;
// 行情基准时间
    private ReduDataManager mReduDataManager;
    /**
     * Worker thread and its handler, both built in onCreate. They run cache reads and tick
     * parsing, and onDestroy quits the thread.
     */
    private HandlerThread mSubThread;
    private Handler mSubThreadHandler;
//解析后的分笔数据
	protected Object mLock = new Object();

    /**
     * Category of the instrument. initCodeType overwrites it only for known code types, so unknown
     * ones keep CODE_TYPE_GUPIAO. It decides the price unit, volume scaling, the session and date
     * strings and which chart features are hidden.
     */
    protected BaseDetailsView.CODE_TYPE mCodeType = BaseDetailsView.CODE_TYPE.CODE_TYPE_GUPIAO;

    /**
     * True between onResume and onPause. Case 0x116 sends a tick request only while it is set and
     * retries every 3 s while it is clear; case 0x117 skips its checks while it is clear.
     */
    protected boolean isActivityResume = false;
    /**
     * Trading date string from MarketUtil. isInkaipanTime turns it into a base time, and
     * setDuoriFenshiData parses it as an int when a packet carries date 0.
     */
    protected String dataString = StringDecoder.decode("Rw");

    /**
     * Main-thread dispatcher. Each case first removes pending copies of its own code, so repeated
     * posts collapse into one run, then sends a request or updates views. Once the activity is
     * finishing it drops every queued message. MyViewBiaoshi values used here and below: 0 minute
     * chart, 2 day, 3 week, 4 month, 5, 6 and 7 for 5, 15 and 30 minutes, 8 for 60 minutes, 9 for
     * 2 hours, 10 for 4 hours, 11 for 1 minute, 100 for the tv_redu view.
     */
    protected Handler mRequestHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if( isFinishing() ) {
                mRequestHandler.removeCallbacksAndMessages( null );
                return;
            }
            switch ( msg.what ) {
                case 0x101://历史及当日实时数据一起请求
                    mRequestHandler.removeMessages( 0x101 );
                    mRequestHandler.removeMessages(0x102);
                    FunctionHelper.logD( StringDecoder.decode("OiQwKCUyJiIyJCMoMyI4JT4oMTI5JD8-KEY") );
                    // Resets the five-day counter, so setDuoriFenshiData clears its day lists on
                    // the first packet of this round.
                    myindex=0;
                    // Nothing is sent for code type 0 or a missing session string. Outside the
                    // session the five-day package goes out alone. Inside it, GetFourData goes
                    // first and today's trend follows 100 ms later through 0x102.
                    if(code_type!=0&&isOpenCloseTimeCorrect()) {
                        if (!isInkaipanTime()) {//闭盘
                            GetWuriFirstData();
                        } else {//开盘
                            GetFourData();//四天历史数据
                            mRequestHandler.sendEmptyMessageDelayed(0x102, 100);
                        }
                    }
                    break;
                case 0x102://当日实时数据
                    mRequestHandler.removeMessages(0x102);
                    FunctionHelper.logD( StringDecoder.decode("OiQwKCUyJiIyJCMoMyI4JT4oMTI5JD8-KEU") );
                    // Runs 100 ms after GetFourData when case 0x101 fires during the session. A
                    // days value of 0 is passed straight to HistoryTrendPackage.
                    getHistoryFenShi(code_type,code,0);
                    break;
                case 0x104://历史日数据200
                    mRequestHandler.removeMessages(0x104);
                    // The arguments are period, start position, count and a type tag.
                    // getKChartValue compares the reply's type against these same tags to pick the
                    // period the bars are stored under, so each case must pass the tag that
                    // matches its period.
                    getHistory( (short) 0x10, (short) 200, (short) 0x01,  StringDecoder.decode("FQ"));
                    break;
                case 0x105://周线数据
                    mRequestHandler.removeMessages(0x105);
                    getHistory( (short) 0x10, (short) 1400, (short) 0x07,  StringDecoder.decode("FA"));
                    break;
                case 0x106://月线数据
                    mRequestHandler.removeMessages(0x106);
                    getHistory( (short) 0x10, (short) 6000, (short) 0x1e,  StringDecoder.decode("Ew"));
                    break;
                case 0x107://1分钟K线数据
                    mRequestHandler.removeMessages(0x107);
                    getHistory( (short) 0xc0, (short) 200, (short) 0x01,  StringDecoder.decode("HA"));
                    break;
                case 0x108://5分钟K线
                    mRequestHandler.removeMessages(0x108);
                    getHistory( (short) 0x30, (short) 200, (short) 0x01,  StringDecoder.decode("Eg"));
                    break;
                case 0x109://15分钟K线
                    mRequestHandler.removeMessages(0x109);
                    getHistory( (short) 0x30, (short) 600, (short) 0x03,  StringDecoder.decode("EQ"));
                    break;
                case 0x110://30分钟K线
                    mRequestHandler.removeMessages(0x110);
                    getHistory( (short) 0x30, (short) 1200, (short) 0x06,  StringDecoder.decode("EA"));
                    break;
                case 0x111://60分钟K线
                    mRequestHandler.removeMessages(0x111);
                    getHistory( (short) 0x30, (short) 2400, (short) 0x0c,  StringDecoder.decode("Hw"));
                    break;
                case 0x112://2小时K线
                    mRequestHandler.removeMessages(0x112);
                    getHistory( (short) 0xc0, (short) 24000, (short) 0x78,  StringDecoder.decode("Hg"));
                    break;
                case 0x115://4小时K线
                    mRequestHandler.removeMessages(0x115);
                    // As a 16-bit value, -17536 carries the same bits as 48000, twice the 24000
                    // used for 2-hour bars, just as 0xF0 is twice 0x78.
                    getHistory( (short) 0xc0, (short) -17536, (short) 0xF0,  StringDecoder.decode("HQ"));
                    break;
                case 0x113://用缓存补全缺失的K线数据
                    mRequestHandler.removeMessages(0x113);
                    // Each period is copied only when the cache has it and the live model does
                    // not. Bars and their volumes are copied together, so the two arrays stay
                    // paired. The K-line view then refreshes from the updated model.
                    if(mStockDataCache!=null){
                        if(mStockDataCache.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_DAY)!=null&&mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_DAY)==null){
                            mStockData.setKData(mStockDataCache.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_DAY), KChartMiddleLayout.KLinePeriod.PERIOD_DAY);
                            mStockData.setKVolData(mStockDataCache.getKVolData(KChartMiddleLayout.KLinePeriod.PERIOD_DAY), KChartMiddleLayout.KLinePeriod.PERIOD_DAY);
                        }
                        if(mStockDataCache.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_WEEK)!=null&&mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_WEEK)==null){
                            mStockData.setKData(mStockDataCache.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_WEEK),KChartMiddleLayout.KLinePeriod.PERIOD_WEEK);
                            mStockData.setKVolData(mStockDataCache.getKVolData(KChartMiddleLayout.KLinePeriod.PERIOD_WEEK), KChartMiddleLayout.KLinePeriod.PERIOD_WEEK);
                        }
                        if(mStockDataCache.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MONTH)!=null&&mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MONTH)==null){
                            mStockData.setKData(mStockDataCache.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MONTH), KChartMiddleLayout.KLinePeriod.PERIOD_MONTH);
                            mStockData.setKVolData(mStockDataCache.getKVolData(KChartMiddleLayout.KLinePeriod.PERIOD_MONTH), KChartMiddleLayout.KLinePeriod.PERIOD_MONTH);
                        }
                        if(mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1)==null&&mStockDataCache.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1)!=null){
                            mStockData.setKData(mStockDataCache.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1), KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1);
                            mStockData.setKVolData(mStockDataCache.getKVolData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1), KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1);
                        }
                        if(mStockDataCache.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_5)!=null&&mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_5)==null){
                             mStockData.setKData(mStockDataCache.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_5),KChartMiddleLayout.KLinePeriod.PERIOD_MIN_5);
                            mStockData.setKVolData(mStockDataCache.getKVolData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_5), KChartMiddleLayout.KLinePeriod.PERIOD_MIN_5);
                        }
                        if(mStockDataCache.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_15)!=null&&mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_15)==null){
                            mStockData.setKData(mStockDataCache.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_15),KChartMiddleLayout.KLinePeriod.PERIOD_MIN_15);
                            mStockData.setKVolData(mStockDataCache.getKVolData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_15), KChartMiddleLayout.KLinePeriod.PERIOD_MIN_15);
                        }
                        if(mStockDataCache.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_30)!=null&&mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_30)==null){
                            mStockData.setKData(mStockDataCache.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_30), KChartMiddleLayout.KLinePeriod.PERIOD_MIN_30);
                            mStockData.setKVolData(mStockDataCache.getKVolData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_30), KChartMiddleLayout.KLinePeriod.PERIOD_MIN_30);
                        }
                        if(klinesview!=null)klinesview.updateCurrentIndexData(false);
                    }
                    break;
                case 0x114://处理实时数据
                    mRequestHandler.removeMessages(0x114);
                    FunctionHelper.logI( StringDecoder.decode("GiUSBgISBAM_FhkTGxIFVzokMCgiJzM2IzIoOz4kIyghPjIgKDEyOSg1Pg") );
                    // The lock matters because the worker fills parsedFenbilist in message 4114.
                    // Holding mLock keeps this copy from reading a list the worker is halfway
                    // through replacing.
                    synchronized (mLock) {
                        fenbilist.clear();
                        fenbilist.addAll(  parsedFenbilist);
                    }
                    if (fenbidapter == null) {
                        // The adapter is given fenbilist itself, so later updates only need
                        // notifyDataSetChanged. An absent m_lPreClose1 counts as 0; one that is
                        // not numeric throws. A priceunt of 0 gives an infinite or NaN value.
                        fenbidapter = new FenbiAdapter(getApplicationContext(), fenbilist, code_type, TextUtils.isEmpty(m_lPreClose1) ? 0 : Double.parseDouble(m_lPreClose1)/priceunt,mTypeFace,open_close_time,myRealTime2,mStockData );
                        ll_fenshilist.setAdapter(fenbidapter);//填充到listview
                        // Scrolls to the last row, so the newest tick is visible both after the
                        // first fill and after each update.
                        ll_fenshilist.setSelection(fenbidapter.getCount()-1);//最后一行
                    } else {
                        fenbidapter.notifyDataSetChanged();//通知更新界面
                        ll_fenshilist.setSelection(fenbidapter.getCount()-1);//最后一行
                    }
                    break;
                case 0x103://开盘时开始请求分笔
                    mRequestHandler.removeMessages(0x103);
                    // Only during the session: the first tick request then goes out one second
                    // later through 0x116. Outside the session no tick request is scheduled from
                    // here.
                    if(isInkaipanTime()){
                        FunctionHelper.logI( StringDecoder.decode("GiUSBgISBAM_FhkTGxIFVzokMCglMiYiMiQjKDEyOSg1Pg") );
                        mRequestHandler.sendEmptyMessageDelayed(0x116,1000);
                    }
                    break;
                case 0x116://获取分笔
                    mRequestHandler.removeMessages(0x116);
                        // With minute data loaded and the activity resumed, ticks are requested
                        // once for the first realtime entry. While paused it retries in 3 s. With
                        // no minute data yet, it fetches today's trend at once through 0x118 and
                        // retries in 3 s, so ticks wait until the minute chart has points.
                        if(mStockData!=null&&mStockData.getMinLength()>0) {
                            if (isActivityResume) {
                                getFenbi(realTime2s);
                            }else {
                                FunctionHelper.logE( StringDecoder.decode("OiQwKCUyJiIyJCMoMTI5KDU-KCUyNjtXExIbFg5XABYeA1c2FAMeAR4DDlclEgQCGhJXFBgTEko")+code );
                                mRequestHandler.sendEmptyMessageDelayed(0x116,3000);
                            }
                        }else{
                            //缺少历史分时数据
                            mRequestHandler.sendEmptyMessage(0x118);
                            FunctionHelper.logE( StringDecoder.decode("OiQwKCUyJiIyJCMoMTI5KDU-KCUyNjtXExIbFg5XABYeA1cREhkEHx5XFBgTEko")+code );
                            mRequestHandler.sendEmptyMessageDelayed(0x116,3000);
                        }
                    break;
                case 0x117://定时检查是否需要刷新分时或K线
                    mRequestHandler.removeMessages(0x117);
                    // The checks run only while resumed. The message re-posts itself at the end in
                    // every case, and onPause removes that pending copy.
                    if(isActivityResume){
                        try {
                            if (isInkaipanTime()) {
                                if (MyViewBiaoshi == 0) {
                                    // Minute chart: the newest point's time, stored in
                                    // convertTimes form, is turned into minutes of the day and
                                    // compared with now. Being one minute or more behind schedules
                                    // a trend refetch in 5 s unless one is already pending.
                                    // Example: now ending 1435 gives 875 minutes, a last point of
                                    // 1433 gives 873, so the difference of 2 triggers a refetch.
                                    double[][] datas = mStockData.getMinData();
                                    if (datas != null && mStockData.getMinLength() > 0) {
                                        // Keeps the last nine digits of the formatted time as an
                                        // int, then applies the same minutes conversion used for
                                        // the stored point.
                                        int val = (int) (Double.parseDouble(FORMAT_DATE.format(new Date())) % 1_000_000_000);
                                        int time = val / 100 % 100 * 60 + val % 100;
                                        int val1 = (int) datas[mStockData.getMinLength() - 1][0];
                                        int time1 = val1 / 100 % 100 * 60 + val1 % 100;
                                        if (time - time1 >= 1) {
                                            if (!mRequestHandler.hasMessages(0x118)) {
                                                mRequestHandler.sendEmptyMessageDelayed(0x118, 5000);
                                            }
                                        }
                                    }
                                } else {
                                    // K-line views: field 0 of the newest bar is compared with now
                                    // in the same way, and only when MyViewBiaoshi and the view's
                                    // current period agree. The 1-minute view refetches when at
                                    // least one minute behind; the 5, 15, 30 and 60-minute, 2-hour
                                    // and 4-hour views refetch once any minute has passed. Day,
                                    // week and month request nothing here.
                                    int[][] datasPerK = mStockData.getKData();
                                    long[] datasVol = mStockData.getKVolData();
                                    if (datasPerK != null && datasVol != null && datasPerK.length > 0) {
                                        mStockData.getmDecimalLen();
                                        int[] datas = datasPerK[datasPerK.length - 1];
                                        if (MyViewBiaoshi == 11 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1) {
                                            int val = (int) (Double.parseDouble(FORMAT_DATE.format(new Date())) % 1_000_000_000);
                                            int time = val / 100 % 100 * 60 + val % 100;
                                            time = time - (datas[0] / 100 % 100 * 60 + datas[0] % 100);
                                            if (time >= 1) {
                                                if (!mRequestHandler.hasMessages(0x107)) {
                                                    mRequestHandler.sendEmptyMessageDelayed(0x107, 5000);
                                                }
                                            }
                                        } else if (MyViewBiaoshi == 5 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_MIN_5) {
                                            int val = (int) (Double.parseDouble(FORMAT_DATE.format(new Date())) % 1_000_000_000);
                                            int time = val / 100 % 100 * 60 + val % 100;
                                            time = time - (datas[0] / 100 % 100 * 60 + datas[0] % 100);
                                            if (time > 0) {
                                                if (!mRequestHandler.hasMessages(0x108)) {
                                                    mRequestHandler.sendEmptyMessageDelayed(0x108, 5000);
                                                }
                                            }
                                        } else if (MyViewBiaoshi == 6 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_MIN_15) {
                                            int val = (int) (Double.parseDouble(FORMAT_DATE.format(new Date())) % 1_000_000_000);
                                            int time = val / 100 % 100 * 60 + val % 100;
                                            time = time - (datas[0] / 100 % 100 * 60 + datas[0] % 100);
                                            if (time > 0) {
                                                if (!mRequestHandler.hasMessages(0x109)) {
                                                    mRequestHandler.sendEmptyMessageDelayed(0x109, 5000);
                                                }
                                            }
                                        } else if (MyViewBiaoshi == 7 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_MIN_30) {
                                            int val = (int) (Double.parseDouble(FORMAT_DATE.format(new Date())) % 1_000_000_000);
                                            int time = val / 100 % 100 * 60 + val % 100;
                                            time = time - (datas[0] / 100 % 100 * 60 + datas[0] % 100);
                                            if (time > 0) {
                                                if (!mRequestHandler.hasMessages(0x110)) {
                                                    mRequestHandler.sendEmptyMessageDelayed(0x110, 5000);
                                                }
                                            }
                                        } else if (MyViewBiaoshi == 8 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_MIN_60) {
                                            int val = (int) (Double.parseDouble(FORMAT_DATE.format(new Date())) % 1_000_000_000);
                                            int time = val / 100 % 100 * 60 + val % 100;
                                            time = time - (datas[0] / 100 % 100 * 60 + datas[0] % 100);
                                            if (time > 0) {
                                                if (!mRequestHandler.hasMessages(0x111)) {
                                                    mRequestHandler.sendEmptyMessageDelayed(0x111, 5000);
                                                }
                                            }
                                        } else if (MyViewBiaoshi == 9 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_HOUR_2) {
                                            int val = (int) (Double.parseDouble(FORMAT_DATE.format(new Date())) % 1_000_000_000);
                                            int time = val / 100 % 100 * 60 + val % 100;
                                            time = time - (datas[0] / 100 % 100 * 60 + datas[0] % 100);
                                            if (time > 0) {
                                                if (!mRequestHandler.hasMessages(0x112)) {
                                                    mRequestHandler.sendEmptyMessageDelayed(0x112, 5000);
                                                }
                                            }
                                        } else if (MyViewBiaoshi == 10 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_HOUR_4) {
                                            int val = (int) (Double.parseDouble(FORMAT_DATE.format(new Date())) % 1_000_000_000);
                                            int time = val / 100 % 100 * 60 + val % 100;
                                            time = time - (datas[0] / 100 % 100 * 60 + datas[0] % 100);
                                            if (time > 0) {
                                                if (!mRequestHandler.hasMessages(0x115)) {
                                                    mRequestHandler.sendEmptyMessageDelayed(0x115, 5000);
                                                }
                                            }
                                        } else if (MyViewBiaoshi == 2 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_DAY) {
                                        } else if (MyViewBiaoshi == 3 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_WEEK) {
                                        } else if (MyViewBiaoshi == 4) {
                                            if (klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_MONTH) {
                                            }
                                        }
                                    }
                                }
                            }
                        }catch (Exception e){
                            // Number parsing of the formatted time, or an index past the data,
                            // ends up here. The exception is only printed, and the check still
                            // re-posts itself below.
                            e.printStackTrace();
                        }
                    }
                    // Re-arms the check every 15 seconds.
                    mRequestHandler.sendEmptyMessageDelayed(0x117, 15 * 1000);
                    break;
                case 0x118://当日实时
                    mRequestHandler.removeMessages( 0x118 );
                    getFenShi(code_type, code);
                    break;
                default:
                    break;
            }
        }
    };
	
	/**
	 * run dereferences mPullRefreshLayout without a check, so this may only be posted when
	 * initBaseView found the refresh layout.
	 */
	protected Runnable mComplete = new Runnable() {
        @Override
        public void run() {
            mPullRefreshLayout.finishRefresh(true);
        }
    };

	/**
	 * One-shot prefetch flags: a request is posted at most once, after which its flag is true.
	 * Among the flags that are read, those starting true (day, week, month, 60 minutes and 2
	 * hours) block their request from ever being posted by the chains in setDuoriFenshiData and
	 * getKChartValue.
	 */
	private boolean mPreGetData_DUORI_FENSHI = true;
	private boolean mPreGetData_KLINE_DAY = true;
    private boolean mPreGetData_KLINE_WEEK = true;
	private boolean mPreGetData_KLINE_MONTH = true;
	private boolean mPreGetData_KLINE_1_MIN = false;
	private boolean mPreGetData_KLINE_5_MIN = false;
	private boolean mPreGetData_KLINE_15_MIN = false;
	private boolean mPreGetData_KLINE_30_MIN = false;
	private boolean mPreGetData_KLINE_60_MIN = true;
	private boolean mPreGetData_KLINE_120_MIN = true;
	private boolean mPreGetData_FEN_BI = false;

	/**
	 * Shared click handler for the tv_redu tab and the previous/next buttons. Fast repeat clicks
	 * are dropped. With no network it shows a toast and hides the loading overlay, but the click
	 * is still handled.
	 */
	private View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (BasicUtils.ShouYeisFastDoubleClick()) {
				return;
			}
			if (!NetworkUtil.isNetworkConnected(getApplicationContext())) {
				DUtils.toastShow(R.string._018004);
				fl_fragmen.setVisibility(View.GONE);
			}
			int id = view.getId();
			// Selecting the tv_redu tab sets MyViewBiaoshi to 100, which getKChartValue accepts
			// for day replies, and sends a day request at once. The overlay is shown only while no
			// day bars are held.
			if (id == R.id.tv_redu) {
				MyViewBiaoshi = 100;
				getHistory((short) 16, (short) 200, (short) 1, StringDecoder.decode("FQ"));
				ll_fenshi_wuri.setVisibility(View.GONE);
				fenshi_view.setVisibility(View.GONE);
				klinesview.setVisibility(View.VISIBLE);
				klinesview.setKLinePeriodValue(KChartMiddleLayout.KLinePeriod.PERIOD_DAY, true);
				klinesview.changeIndexModelType(9);
				huodong_fenzhong.setText(getString(R.string._004012));
				if (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_DAY) == null) {
					fl_fragmen.setVisibility(View.VISIBLE);
				}
				setSelectMenu();
			} else if (id == R.id.ll_Before_hangqing) {
				// 切换到列表中的上一个品种
				if (use_list_code_bean && list != null && list.size() > 1
						&& !TextUtils.isEmpty(code) && !TextUtils.isEmpty(name)) {
					// Requires the list flag, a list of at least two entries, and a known code and
					// name. The current entry is matched on both code and name; when it is first
					// in the list, or nothing matches, no screen is opened.
					CodeBean bean = null;
					for (int i = 0; i < list.size(); i++) {
						CodeBean item = list.get(i);
						if (item != null && code.equals(item.code) && name.equals(item.name)) {
							if (i > 0) {
								bean = list.get(i - 1);
							}
							break;
						}
					}
					if (bean != null) {
						// Opens the neighbour through startActivity with the same list, then
						// closes this screen; the zero resources passed to
						// overridePendingTransition turn off the transition animation.
						BaseDetailsViewWaihuiTianyan.startActivity(getActivity(), bean, list);
						onBackPressed();
						overridePendingTransition(0, 0);
					}
				}
			} else if (id == R.id.ll_next_hangqing) {
				// 切换到列表中的下一个品种
				if (use_list_code_bean && list != null && list.size() > 1
						&& !TextUtils.isEmpty(code) && !TextUtils.isEmpty(name)) {
					// Mirror of the previous-entry branch; the last entry has no successor, so
					// nothing opens there.
					CodeBean bean = null;
					for (int i = 0; i < list.size(); i++) {
						CodeBean item = list.get(i);
						if (item != null && code.equals(item.code) && name.equals(item.name)) {
							if (i < list.size() - 1) {
								bean = list.get(i + 1);
							}
							break;
						}
					}
					if (bean != null) {
						BaseDetailsViewWaihuiTianyan.startActivity(getActivity(), bean, list);
						onBackPressed();
						overridePendingTransition(0, 0);
					}
				}
			}
		}
	};



	/**
	 * Decodes a tick reply: a header struct followed by m_nSize fixed-size tick records. Packing
	 * an empty struct gives each size. A body shorter than the header, a negative count, or a
	 * count whose records would overrun the body yields an empty list; a StructException yields
	 * null. Example: with a header of H bytes and records of R bytes, a count n needs at least H +
	 * n × R bytes, so H 8, R 20 and n 3 need 68.
	 */
	public  static  List<AnsStockTickDate> getStockTickEntity(final byte[] body) {
		AnsStockTickDateByte dateByte = new AnsStockTickDateByte();
		List<AnsStockTickDate> list=new ArrayList<AnsStockTickDate>();
		try {
			byte[] datesByte = JavaStruct.pack( dateByte );
			byte[] tickDateByte = new  byte[datesByte.length];
			if(body!=null&&body.length>=tickDateByte.length) {
				System.arraycopy(body, 0, tickDateByte, 0, tickDateByte.length);
				JavaStruct.unpack(dateByte, tickDateByte);
				int m_nSize =DataByteUtil.byteToInt( dateByte.m_nSize );
				int tickLength = JavaStruct.pack(new StockTickDateByte()).length;
				// The product is widened to long, so a huge count cannot wrap around and slip past
				// the bounds test.
				if(m_nSize>=0&&(long) tickLength*m_nSize<=body.length-datesByte.length) {
					int tickSizes=tickLength*m_nSize;
					byte[] tickBody=new  byte[tickSizes];
					System.arraycopy(body, datesByte.length, tickBody, 0, tickBody.length);
					// Each record is copied out of the tick body at its own offset, unpacked, and
					// its fields converted with DataByteUtil into a new AnsStockTickDate.
					for (int i = 0; i <= (m_nSize - 1); i++) {
						byte[] tickByte = new byte[tickLength];
						StockTickDateByte tick = new StockTickDateByte();
						System.arraycopy(tickBody, tickLength * i, tickByte, 0, tickByte.length);
						JavaStruct.unpack(tick, tickByte);
						AnsStockTickDate bzj = new AnsStockTickDate();
						bzj.setM_nTime(DataByteUtil.byteToShort(tick.m_nTime));
						bzj.setM_lNewPrice(DataByteUtil.byteToInt(tick.m_lNewPrice));
						bzj.setM_lCurrent(DataByteUtil.byteToInt(tick.m_lCurrent));
						bzj.setM_lBuyPrice(DataByteUtil.byteToInt(tick.m_lBuyPrice));
						bzj.setM_lSellPrice(DataByteUtil.byteToInt(tick.m_lSellPrice));
						list.add(bzj);
					}
					FunctionHelper.logI(StringDecoder.decode("MRIZFR5XGx4EA1kEHg0SSg") + list.size()
							+ StringDecoder.decode("VwQeDRJK") + m_nSize);
				}
			}
			return list;
		} catch (StructException e) {
			e.printStackTrace();
			return null;
		}

	}


	/**
	 * Maps a point index, counted in minutes from the first session start, to a clock value by
	 * walking the sessions in the session string and skipping the breaks between them. Tokens come
	 * in start/end pairs of minute-of-day values, and a token equal to one fixed marker is
	 * dropped. Eight or more tokens use four sessions, exactly six use three, four, five or seven
	 * use two, and exactly two use one. Other counts, or an empty string, give 0. A non-numeric
	 * token throws NumberFormatException.
	 */
	public static int getStockDataTimes(String sTimes, int iTimes) {
		if (!TextUtils.isEmpty(sTimes)) {
			List<String> listStockTiems = new ArrayList<>();
			StringTokenizer st = new StringTokenizer(sTimes, StringDecoder.decode("LCpa"));
			while (st.hasMoreTokens()) {
				String str = st.nextToken();
				if (!StringDecoder.decode("Rg").equals(str)) {
					listStockTiems.add(str);
				}
			}
			// Only the first eight tokens are read; any extra tokens are ignored.
			if (listStockTiems.size() >= 8) {
				// 四个交易时段，中间有三个休息
				int iStockTimes_one = Integer.parseInt(listStockTiems.get(0));    // 第一个开始时间
				int iStockTimes_two = Integer.parseInt(listStockTiems.get(1));    // 第一个结束时间
				int iStockTimes_three = Integer.parseInt(listStockTiems.get(2));  // 第二个开始时间
				int iStockTimes_four = Integer.parseInt(listStockTiems.get(3));   // 第二个结束时间
				int iStockTimes_five = Integer.parseInt(listStockTiems.get(4));   // 第三个开始时间
				int iStockTimes_six = Integer.parseInt(listStockTiems.get(5));    // 第三个结束时间

				int iStockTimes_seven = Integer.parseInt(listStockTiems.get(6));    // 第四个开始时间
				int iStockTimes_eight = Integer.parseInt(listStockTiems.get(7));    // 第四个结束时间

				int iTimeTo_total = iStockTimes_two - iStockTimes_one;
				int iTimeTo_three = iStockTimes_four - iStockTimes_three;
				int iTimetoFive = iStockTimes_six - iStockTimes_five;

				// An index past the first session's end is carried into the next session after
				// subtracting the minutes already used, and each nested test repeats this for the
				// next break. An index landing exactly on a session end stays in that session. The
				// last session has no upper test.
				int iStockTimes_all = iTimes + iStockTimes_one;

				if (iStockTimes_all > iStockTimes_two) { // 第一步筛选，并计算剩下数据
					// 开始减去第一个时段
					int times_two = iTimes - iTimeTo_total;
					int time_all_willTo = times_two + iStockTimes_three;

					if (time_all_willTo > iStockTimes_four) {
						int times_three = times_two - iTimeTo_three;
						int time_all_willToFour = times_three + iStockTimes_five;

						if (time_all_willToFour > iStockTimes_six) {
							int times_four = times_three - iTimetoFive;

							iStockTimes_all = times_four + iStockTimes_seven;
						} else {
							iStockTimes_all = time_all_willToFour;
						}
					} else {
						iStockTimes_all = time_all_willTo;
					}
				}
				return convertTimes(iStockTimes_all);
			} else if (listStockTiems.size() == 6) {
				// 三个交易时段，中间有两个休息
				int iStockTimes_one = Integer.parseInt(listStockTiems.get(0));    // 第一个开始时间
				int iStockTimes_two = Integer.parseInt(listStockTiems.get(1));    // 第一个结束时间
				int iStockTimes_three = Integer.parseInt(listStockTiems.get(2));  // 第二个开始时间
				int iStockTimes_four = Integer.parseInt(listStockTiems.get(3));   // 第二个结束时间
				int iStockTimes_five = Integer.parseInt(listStockTiems.get(4));   // 第三个开始时间
				int iStockTimes_six = Integer.parseInt(listStockTiems.get(5));    // 第三个结束时间

				int iTimeTo_total = iStockTimes_two - iStockTimes_one;
				int iTimeTo_three = iStockTimes_four - iStockTimes_three;

				int iStockTimes_all = iTimes + iStockTimes_one;

				if (iStockTimes_all > iStockTimes_two) { // 第一步筛选，并计算剩下数据
					// 开始减去第一个时段
					int times_two = iTimes - iTimeTo_total;
					int time_all_willTo = times_two + iStockTimes_three;

					if (time_all_willTo > iStockTimes_four) {
						int times_three = times_two - iTimeTo_three;

						iStockTimes_all = times_three + iStockTimes_five;
					} else {
						iStockTimes_all = time_all_willTo;
					}
				}
				return convertTimes(iStockTimes_all);
			} else if (listStockTiems.size() >= 4) {
				// 两个交易时段，中间有一个休息
				int iStockTimes_one = Integer.parseInt(listStockTiems.get(0));    // 第一个开始时间
				int iStockTimes_two = Integer.parseInt(listStockTiems.get(1));    // 第一个结束时间
				int iStockTimes_three = Integer.parseInt(listStockTiems.get(2));  // 第二个开始时间
				int iStockTimes_four = Integer.parseInt(listStockTiems.get(3));   // 第二个结束时间

				int iTimeTo_total = iStockTimes_two - iStockTimes_one;

				// Example with sessions 570 to 690 and 780 to 900: index 150 gives 720, which is
				// past 690, so 150 − 120 + 780 = 810, returned by convertTimes as 1330.
				int iStockTimes_all = iTimes + iStockTimes_one;

				if (iStockTimes_all > iStockTimes_two) { // 第一步筛选，并计算剩下数据
					// 开始减去第一个时段
					iStockTimes_all = iTimes - iTimeTo_total + iStockTimes_three;
				}
				return convertTimes(iStockTimes_all);
			} else if (listStockTiems.size() == 2) {
				int iStockTimes_one = Integer.parseInt(listStockTiems.get(0));    // 第一个开始时间
				int iStockTimes_two = Integer.parseInt(listStockTiems.get(1));    // 第一个结束时间

				// One session: the index is added to the start with no upper bound.
				return convertTimes(iStockTimes_one + iTimes);
			}
		}
		return convertTimes(0);
	}
	/**
	 * Counts minute points in the session string: the sum of each session's end minus start, plus
	 * one. Token grouping and the dropped marker match getStockDataTimes, and any other token
	 * count gives 0. A non-numeric token throws NumberFormatException.
	 */
	public static int getMinTotalPoint(String sTimes) {
		if (!TextUtils.isEmpty(sTimes)) {
			List<String> listStockTiems = new ArrayList<>();
			StringTokenizer st = new StringTokenizer(sTimes, StringDecoder.decode("LCpa"));
			while (st.hasMoreTokens()) {
				String str = st.nextToken();
				if (!StringDecoder.decode("Rg").equals(str)) {
					listStockTiems.add(str);
				}
			}

			// 四个交易时段
			if (listStockTiems.size() >= 8) {
				int iStockTimes_one = Integer.parseInt(listStockTiems.get(0));    // 第一个开始时间
				int iStockTimes_two = Integer.parseInt(listStockTiems.get(1));    // 第一个结束时间
				int iStockTimes_three = Integer.parseInt(listStockTiems.get(2));  // 第二个开始时间
				int iStockTimes_four = Integer.parseInt(listStockTiems.get(3));   // 第二个结束时间
				int iStockTimes_five = Integer.parseInt(listStockTiems.get(4));   // 第三个开始时间
				int iStockTimes_six = Integer.parseInt(listStockTiems.get(5));    // 第三个结束时间

				int iStockTimes_seven = Integer.parseInt(listStockTiems.get(6));    // 第四个开始时间
				int iStockTimes_eight = Integer.parseInt(listStockTiems.get(7));    // 第四个结束时间

				// Example: sessions 570 to 690, 780 to 900, 1000 to 1060 and 1100 to 1130 give 120
				// + 120 + 60 + 30 + 1 = 331 points.
				return (iStockTimes_two - iStockTimes_one)
						+ (iStockTimes_four - iStockTimes_three)
						+ (iStockTimes_six - iStockTimes_five)
						+ (iStockTimes_eight - iStockTimes_seven) + 1;
			} else if (listStockTiems.size() == 6) {
				int iStockTimes_one = Integer.parseInt(listStockTiems.get(0));    // 第一个开始时间
				int iStockTimes_two = Integer.parseInt(listStockTiems.get(1));    // 第一个结束时间
				int iStockTimes_three = Integer.parseInt(listStockTiems.get(2));  // 第二个开始时间
				int iStockTimes_four = Integer.parseInt(listStockTiems.get(3));   // 第二个结束时间
				int iStockTimes_five = Integer.parseInt(listStockTiems.get(4));   // 第三个开始时间
				int iStockTimes_six = Integer.parseInt(listStockTiems.get(5));    // 第三个结束时间

				return (iStockTimes_two - iStockTimes_one)
						+ (iStockTimes_four - iStockTimes_three)
						+ (iStockTimes_six - iStockTimes_five) + 1;
			} else if (listStockTiems.size() >= 4) {
				int iStockTimes_one = Integer.parseInt(listStockTiems.get(0));    // 第一个开始时间
				int iStockTimes_two = Integer.parseInt(listStockTiems.get(1));    // 第一个结束时间
				int iStockTimes_three = Integer.parseInt(listStockTiems.get(2));  // 第二个开始时间
				int iStockTimes_four = Integer.parseInt(listStockTiems.get(3));   // 第二个结束时间

				return (iStockTimes_two - iStockTimes_one)
						+ (iStockTimes_four - iStockTimes_three) + 1;
			} else if (listStockTiems.size() == 2) {
				int iStockTimes_one = Integer.parseInt(listStockTiems.get(0));    // 第一个开始时间
				int iStockTimes_two = Integer.parseInt(listStockTiems.get(1));    // 第一个结束时间

				return (iStockTimes_two - iStockTimes_one) + 1;
			}
		}
		return 0;
	}


	/**
	 * Turns minutes of the day into an hours × 100 + minutes value. Examples: 810 becomes 13 × 100
	 * + 30 = 1330, and 0 stays 0. Time comparisons elsewhere in this class undo this with value /
	 * 100 % 100 × 60 + value % 100.
	 */
	public static int convertTimes(int time) {
		return time / 60 * 100 + time % 60;
	}

	// ######################################## 静态启动 Activity 接口
	public static boolean startActivity(Context context, String code, String name, int codetype,String m_lPreClose1) {
		// Wraps the fields in a CodeBean. The null list means the opened screen shows no
		// previous/next buttons.
		CodeBean code_bean = new CodeBean( code, name, codetype,m_lPreClose1 );

		return BaseDetailsViewWaihuiTianyan.startActivity(context, code_bean, null);
	}

	/**
	 * Same as the three-argument form with no list. When the code type is accepted this also
	 * clears the static list.
	 */
	public static boolean startActivity(Context context, CodeBean code_bean) {

		return BaseDetailsViewWaihuiTianyan.startActivity(context, code_bean, null);
	}



	/**
	 * Only the two code types checked below open the detail screen; any other type does nothing
	 * and false is returned.
	 */
	public static boolean startActivity(Context context, CodeBean code_bean, ArrayList<CodeBean> list) {

		FunctionHelper.logD(StringDecoder.decode("NgUFFg47HgQDSzQYExI1EhYZSUo")
				+ ((list == null) ? StringDecoder.decode("GQIbGw") : list.size()));

		// Accepts the same two code types that initCodeType maps to CODE_TYPE_WAIHUI. The extras
		// carry code, type as a short, name, previous close and the list flag, which is always
		// true here; getMyIntent reads them back under the same keys. The static list is replaced
		// before launch, so the new screen sees the list given to this call.
		if (code_bean.m_codeType == -32512 || code_bean.m_codeType == -32256) {
			Intent intent_Details = new Intent(context, WaihuiTianYanDetailsView.class);
			intent_Details.putExtra( StringDecoder.decode("FBgTEg"), code_bean.code);
			intent_Details.putExtra( StringDecoder.decode("FBgTEigDDgcS"), (short) code_bean.m_codeType);
			intent_Details.putExtra( StringDecoder.decode("GRYaEg"), code_bean.name);
			intent_Details.putExtra( StringDecoder.decode("GigbJwUSNBsYBBJG"), code_bean.m_lPreClose1);
			intent_Details.putExtra(StringDecoder.decode("AgQSKBseBAMoFBgTEigVEhYZ"), true);
			BaseDetailsViewWaihuiTianyan.list = list;
			
			context.startActivity( intent_Details );
			return true;
		}

		return false;
	}
	/**
	 * Runs on mSubThread. 4113 loads the cached model and, on success, posts 275 so the main
	 * thread merges missing periods. 4114 parses the stored tick payload and, only when it yields
	 * ticks, swaps them into parsedFenbilist under mLock and posts 276 for the UI copy.
	 */
	private  void handleMessageInSubThread(Message msg) {
		switch (msg.what) {
			case 4113:
				mSubThreadHandler.removeMessages(4113);
				//读取缓存数据
				TypeToken<StockData> typeToken = new TypeToken<StockData>() {};
				// The cache key is code, a separator and name, the same key that onDestroy writes.
				// The anonymous TypeToken subclass captures StockData as the target type for the
				// cache's deserializer.
				StockData mobj = StockFileCache.getInstance(getApplication()).deserializeObjectFromCache(
						code + StringDecoder.decode("KA") + name, StringDecoder.decode("JAMYFBwzFgMW"), typeToken);
				if(mobj!=null){
					FunctionHelper.logI(StringDecoder.decode("HxYZExsSOhIEBBYQEj4ZJAIVIx8FEhYTVxsYFhNXODw"));
					mStockDataCache=mobj;
					mRequestHandler.sendEmptyMessage(275);
				}
				break;
			case 4114:
				//解析分笔数据
				mSubThreadHandler.removeMessages(4114);
				if(mMessageFenshi_fenbi_data!=null){
					FunctionHelper.logI(StringDecoder.decode("ERIZVxUeVxMWAxZXBxYFBBJXBAMWBQNXWVlZ"));
					List<AnsStockTickDate> list =getStockTickEntity(mMessageFenshi_fenbi_data.date);
					FunctionHelper.logI(StringDecoder.decode("ERIZVxUeVxMWAxZXBxYFBBJXER4ZHgQfWVlZ"));
					if(list!=null&&list.size()>0){
						synchronized (mLock) {
							parsedFenbilist.clear();
							parsedFenbilist.addAll(list);
						}
						mRequestHandler.sendEmptyMessage(276);
					}
				}
				break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Besides the typeface and the night flag, this builds the worker thread and its handler.
		// getMyIntent posts to that handler, so it must run after this.
		super.onCreate(savedInstanceState);
		mContext = this;
		//数字转化
		mTypeFace = Typeface.createFromAsset(getAssets(), StringDecoder.decode("ERgZAwRYMz45WjoSEx4CGlkYAxE"));
		//加载皮肤
		isNight = AboutController.getNightModle(this);
		// The worker's handler ignores messages once the activity is finishing, and skips null
		// messages.
		mSubThread = new HandlerThread(StringDecoder.decode("HhsBFSgEAhUoAx8FEhYT"));
		mSubThread.start();
		mSubThreadHandler = new Handler(mSubThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (isFinishing()) {
					return;
				}
				if(msg!=null) {
					handleMessageInSubThread(msg);
				}
			}
		};
	}


	@Override
	protected void onPostCreate(Bundle savedInstanceState)
		{
		// Runs after onCreate completes. The chart containers must already be bound by
		// initBaseView, or these calls throw. Both minute charts are reset and re-initialised from
		// the current model, the K-line view refreshes, and the tab for MyViewBiaoshi is
		// highlighted.
		super.onPostCreate(savedInstanceState);

		dt_wuri_timesview.getTreadPriceView().resetDataModel();
		dt_wuri_timesview.getTradeVolumnView().resetDataModel();
		dt_wuri_timesview.initViewData();

		fenshi_view.getTreadPriceView().resetDataModel();
		fenshi_view.getTradeVolumnView().resetDataModel();
		fenshi_view.initViewData();


		klinesview.updateCurrentIndexData(true);


		setSelectMenu();

		}

	@Override
	protected void onResume()
		{
		// Starts the periodic check 279 (0x117) immediately. It re-posts itself every 15 s until
		// onPause removes it.
		isActivityResume = true;
		mRequestHandler.sendEmptyMessage(279);
		super.onResume();
		}

	@Override
	protected void onPause()
		{
		// Clearing the flag first makes any 0x116 that is already queued retry instead of sending
		// a tick request.
		isActivityResume = false;
		mRequestHandler.removeMessages(279);
		super.onPause();
		}

	@Override
	protected void onDestroy()
		{
		// Quits the worker first, so no cache read or tick parse starts afterwards. Only 257 to
		// 259 are removed here; other queued codes find isFinishing true when they run and clear
		// the queue.
		if(mSubThread != null)
			{
			mSubThread.quit();
			}

		mRequestHandler.removeMessages(259);
		mRequestHandler.removeMessages(257);
		mRequestHandler.removeMessages(258);
		// The model is cached only when it holds minute points, under the code-and-name key that
		// message 4113 and the offline branch of getMyIntent read.
		if(mStockData != null && mStockData.mMinData != null && mStockData.mMinData.length > 0)
			{// 成功获取到股票分时
			StockFileCache.getInstance(getApplication())
					.serializeObjectToCache(mStockData.mCode + StringDecoder.decode("KA") + mStockData.mName,
							StringDecoder.decode("JAMYFBwzFgMW"), mStockData);
			}
		super.onDestroy();
		}

	protected void initBaseView()
		{

		// Binds views from the subclass layout. mCodeType, use_list_code_bean and code come from
		// getMyIntent, so calling this first leaves their defaults in effect. The refresh layout
		// is optional: when present, both of its listeners are this activity, and loading more
		// starts turned off.
		mPullRefreshLayout = (SmartRefreshLayout) findViewById(R.id.pull_refresh_layout);
		if(mPullRefreshLayout != null)
			{
			ClassicsHeader header = new ClassicsHeader(this);
			header.setEnableLastTime(false);
			mPullRefreshLayout.setRefreshHeader(header);
			mPullRefreshLayout.setRefreshFooter(new SmartFooter(this));
			mPullRefreshLayout.setOnLoadMoreListener(this);
			mPullRefreshLayout.setOnRefreshListener(this);
			mPullRefreshLayout.setEnableLoadMore(false);// 上来的时候禁用滑动加载
			}
		// The minute chart, five-day chart and K-line view read the model through this activity as
		// holder. CODE_TYPE_WAIHUI, CODE_TYPE_DAZONG and CODE_TYPE_ZHISHU hide the average line
		// and the volume in both minute charts.
		fenshi_view = (MinChartContainerWaihuiTianyan) findViewById(R.id.fenshi_view);
		fenshi_view.setHolder(this);
		if(mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_DAZONG ||
				mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_ZHISHU)
			{
			fenshi_view.setHasAvgLine(false);
			fenshi_view.setShowVolume(false);
			}

		mMinDetailView = (MinChartMoveLineDetailViewWaihuiTianyan) findViewById(R.id.min_move_line_detail);
		mMinDetailView.setHolder(fenshi_view);

		dt_wuri_timesview = (MinChartContainer) findViewById(R.id.dt_wuri_timesview);
		dt_wuri_timesview.setWuri(true);
		if(mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_DAZONG ||
				mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_ZHISHU)
			{
			dt_wuri_timesview.setHasAvgLine(false);
			dt_wuri_timesview.setShowVolume(false);
			}
		dt_wuri_timesview.setHolder(this);

		klinesview = (KChartContainerWaihuiTianyan) findViewById(R.id.klinesview);
		klinesview.setHolder(this);

		mKLineDetailView = (KChartMoveLineDetailViewWaihuiTianyan) findViewById(R.id.kline_move_line_detail);
		mKLineDetailView.setHolder(klinesview);



		ll_next_hangqing = (LinearLayout)findViewById(R.id.ll_next_hangqing);
		ll_Before_hangqing = (LinearLayout)findViewById(R.id.ll_Before_hangqing);

		// Previous/next buttons are shown and wired only for a list launch with at least two
		// entries; otherwise they are hidden and get no listener.
		if (use_list_code_bean && list != null && list.size() >1) {
			ll_next_hangqing.setVisibility(View.VISIBLE);
			ll_Before_hangqing.setVisibility(View.VISIBLE);
			ll_next_hangqing.setOnClickListener(mClickListener);
			ll_Before_hangqing.setOnClickListener(mClickListener);
		}else {
			ll_next_hangqing.setVisibility(View.GONE);
			ll_Before_hangqing.setVisibility(View.GONE);
		}

		tv_redu = (TextView)findViewById(R.id.tv_redu);
		redu_line = findViewById(R.id.redu_line);


		if(tv_redu!=null){
			// When the layout has tv_redu, its group view is hidden whenever the layout contains
			// one.
			ViewGroup group_redu = (ViewGroup) findViewById(R.id.group_redu);
			if(group_redu!=null){
				group_redu.setVisibility(View.GONE);
			}
			if(mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_DAZONG || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI ||
					mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_ZHISHU)
				{
				}
			else if(mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_GUONEIZHISHU)
				{
				if(StringDecoder.decode("RjZHR0dG").equals(code)||
						StringDecoder.decode("RTZHRg").equals(code)||
						StringDecoder.decode("RE5OR0dB").equals(code)){
					}
				else{
					}
				}
			else if(mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_GUPIAO)
				{
				}



		}
		// Applies the current look to each chart. Night mode also changes the K-line scroll arrow
		// images and the third argument passed with them.
		mKLineDetailView.changeLookFace();
		mMinDetailView.changeLookFace();
		fenshi_view.changeLookFace();
		dt_wuri_timesview.changeLookFace();
		klinesview.readLookFaceColor();
		if(!isNight){
			klinesview.setMoveResource(R.drawable.iv_navagation_scroll_left, R.drawable.iv_navagation_scroll_right, -1);
		}else{

			klinesview.setMoveResource(R.drawable.lefght_top, R.drawable.right_top, 0x33a8a8a8);
		}

		// For these three types the K-line index model starts as type 1, and the K-line view's
		// isDisplayZhenFu flag is set.
		if(mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_DAZONG || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI ||
				mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_ZHISHU)
			{
			klinesview.changeIndexModelType(1);
			}


		if(mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_DAZONG ||
				mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_ZHISHU)
			{
			klinesview.isDisplayZhenFu = true;
			}
		}

	// 根据行情代码类型确定品种类别，未知类型保持原值
	protected void initCodeType()
		{

		// Known code types fall into four categories. Any value not listed, including 0 when the
		// Intent had none, leaves mCodeType unchanged.
		switch(code_type)
			{
		case -32512:
		case -32256:
			{
			mCodeType = BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI;
			}
			break;
		case 4352:
		case 4608:
			{
			mCodeType = BaseDetailsView.CODE_TYPE.CODE_TYPE_GUONEIZHISHU;
			}
			break;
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
		case 4620:
			{
			mCodeType = BaseDetailsView.CODE_TYPE.CODE_TYPE_GUPIAO;
			}
			break;
		case 20752:
		case 20768:
		case 20784:
		case 20800:
		case 20832:
		case 20848:
		case 20880:
		case 20896:
			{
			mCodeType = BaseDetailsView.CODE_TYPE.CODE_TYPE_ZHISHU;
			}
			break;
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
			{
			mCodeType = BaseDetailsView.CODE_TYPE.CODE_TYPE_DAZONG;
			}
			break;
		default:
			break;
			}
	}


	/** Obtains commodity details page information*/
	protected void getMyIntent()
		{

		// Reads the instrument from the Intent and prepares mStockData before any request goes
		// out. initCodeType runs right after code_type is read, because the session string, date
		// string and price unit chosen below depend on mCodeType.
		Intent intent = getIntent();
		use_list_code_bean = intent.getBooleanExtra(StringDecoder.decode("AgQSKBseBAMoFBgTEigVEhYZ"), false);
		FunctionHelper.logD(StringDecoder.decode("AgQSKBseBAMoFBgTEigVEhYZSg") + use_list_code_bean);

		code = intent.getStringExtra(StringDecoder.decode("FBgTEg"));
		code_type = intent.getShortExtra(StringDecoder.decode("FBgTEigDDgcS"), (short) 0);
		initCodeType();
		name = intent.getStringExtra(StringDecoder.decode("GRYaEg"));
		m_lPreClose1 = intent.getStringExtra(StringDecoder.decode("GigbJwUSNBsYBBJG"));
		if(mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_DAZONG)
			{
			open_close_time = MarketUtil.getOpen_Close_Time(getApplicationContext(), code_type);
			}
		else
			{
			open_close_time = MarketUtil.getStock_Open_Close_Time(getApplicationContext(), code_type);
			}

		if(mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_DAZONG || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI)
			{
			dataString = MarketUtil.getDazong_Data(getApplicationContext(), code_type);
			}
		else
			{
			dataString = MarketUtil.getStock_Data(getApplicationContext(), code_type);
			}


		// Price unit: MoreUtils' value, overridden to 100000 for CODE_TYPE_WAIHUI.
		priceunt = MoreUtils.getPriceunit(this, code_type);
		if(mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI)
			{
			priceunt = 100000;
			}

		codeString = code;
        /* Read cached data */
		boolean netWorkConnected = NetworkUtil.isNetworkConnected(this);
		// Offline, the cached model replaces mStockData immediately on this thread. Online, the
		// cache is read on the worker through 4113 and, once loaded, only fills periods that are
		// still missing.
		if(!netWorkConnected)
			{
			TypeToken<StockData> stockDataType = new TypeToken<StockData>()
			{
			};
			StockData cachedStockData = (StockData) StockFileCache.getInstance(getApplication())
					.deserializeObjectFromCache(code + StringDecoder.decode("KA") + name,
							StringDecoder.decode("JAMYFBwzFgMW"), stockDataType);
			if(cachedStockData != null)
				{
				mStockData = cachedStockData;
				}
			}
		else
			{
			mSubThreadHandler.sendEmptyMessage(4113);
			}
		FunctionHelper.logD(StringDecoder.decode("EBIDOg4-GQMSGQNXGigbJwUSNBsYBBJGSg") + m_lPreClose1);
		// Previous close in display units: a raw 110523 with a unit of 100000 gives 1.10523, and
		// an empty value gives 0. A value that does not parse leaves the model's previous close as
		// it was.
		try
			{
			mStockData.setmPreClosePrice(
					TextUtils.isEmpty(m_lPreClose1) ? 0 : (Double.parseDouble(m_lPreClose1) / priceunt));
			}
		catch(Exception e)
			{
			// 昨收价无法解析时保持原值
			}
		mStockData.open_close_time = open_close_time;
		mStockData.mCode = code;
		mStockData.mName = name;
		//<!-- 配置分时交易时间段总个数 --->
		if(!TextUtils.isEmpty(open_close_time))
			{
			// The per-day point count sizes the minute arrays in setFenshiData and the day blocks
			// of the five-day data.
			mStockData.setMinTotalPoint(getMinTotalPoint(open_close_time));
			}
		// Decimal places from the price unit: 100000 gives 5 and 100 gives 2. A unit below 1 casts
		// to 0, whose log10 is negative infinity, and that casts to Integer.MIN_VALUE.
		int mDecimalLen = (int) Math.log10((int) priceunt);
		if(mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI)
			{
			mStockData.setmDecimalLen(mDecimalLen);
			mStockData.setmRealLen(5);
			if(StringDecoder.decode("IjM-").equals(code))
				{
				mStockData.setmRealLen(3);
				}
			else
				{
				double mPreClosePrice = mStockData.getmPreClosePrice();
				if(mPreClosePrice < 10)
					{
					mStockData.setmRealLen(4);
					}
				else if(mPreClosePrice < 100)
					{
					mStockData.setmRealLen(3);
					}
				else if(mPreClosePrice < 1000)
					{
					mStockData.setmRealLen(2);
					}
				else if(mPreClosePrice < 10000)
					{
					mStockData.setmRealLen(1);
					}
				else
					{
					mStockData.setmRealLen(1);
					}
				mStockData.setmRealLen(5);
				}
			}
		else
			{
			// For types other than CODE_TYPE_WAIHUI, code types 22272 and 21504 get a real length
			// of 3 and all others get 2.
			if(22272 == code_type || 21504 == code_type)
				{
				mStockData.setmDecimalLen(mDecimalLen);
				mStockData.setmRealLen(3);
				}
			else
				{
				mStockData.setmDecimalLen(mDecimalLen);
				mStockData.setmRealLen(2);
				}
			}
		FunctionHelper.logD(StringDecoder.decode("EBIDOg4-GQMSGQNXFBgTEko") + code + StringDecoder.decode("VxkWGhJK")
				+ name + StringDecoder.decode("VxonBRI0GxgEEicFHhQSSg") + mStockData.mPreClosePrice
				+ StringDecoder.decode("VzMSFB4aFhs7EhlK") + mStockData.getmDecimalLen()
				+ StringDecoder.decode("VwcFHhQSAhkDSg") + priceunt + StringDecoder.decode("VxgHEhkUGxgEEko")
				+ open_close_time);

		// The realtime list holds one entry built from the Intent, and only when code type, name,
		// code and previous close are all present. getFenbi and case 0x116 use its first entry.
		// This parse of the previous close sits outside any try, so a non-numeric value throws
		// here.
		if(code_type != 0)
			{
			if(name != null && code != null && !TextUtils.isEmpty(m_lPreClose1))
				{
				realTime2s = new ArrayList<>();
				myRealTime2 = new MyRealTime2();
				myRealTime2.setCode(code);
				myRealTime2.setM_codeType(code_type);
				myRealTime2.setName(name);
				myRealTime2.setPriceunit(priceunt + "");
				myRealTime2.setM_lPreClose1(Double.parseDouble(m_lPreClose1) / priceunt);

				realTime2s.add(myRealTime2);
				}
			}
		}

	// 按名称切换K线图类型
	public void selectKlinePara(String id)
		{
		// Compares the id against a fixed set of names and passes the matching index model number
		// to the K-line view. An id that matches none leaves the view unchanged.
		if(StringDecoder.decode("kf_nk83TnvD4").equals(id))
			{
			klinesview.changeIndexModelType(0);
			}
		else if(StringDecoder.decode("OjY0Mw").equals(id))
			{
			klinesview.changeIndexModelType(1);
			}
		else if(StringDecoder.decode("NTg7Ow").equals(id))
			{
			klinesview.changeIndexModelType(7);
			}
		else if(StringDecoder.decode("PDM9").equals(id))
			{
			klinesview.changeIndexModelType(2);
			}
		else if(StringDecoder.decode("JSQ-").equals(id))
			{
			klinesview.changeIndexModelType(3);
			}
		else if(StringDecoder.decode("NT42JA").equals(id))
			{
			klinesview.changeIndexModelType(4);
			}
		else if(StringDecoder.decode("NDQ-").equals(id))
			{
			klinesview.changeIndexModelType(5);
			}
		else if(StringDecoder.decode("kPTaks3R").equals(id))
			{
			klinesview.changeIndexModelType(9);
			}
		else if(StringDecoder.decode("IFEl").equals(id))
			{
			klinesview.changeIndexModelType(6);
			}
		else if(StringDecoder.decode("Mzo2").equals(id))
			{
			klinesview.changeIndexModelType(8);
			}
		else if(StringDecoder.decode("Mzo-").equals(id))
			{
			klinesview.changeIndexModelType(10);
			}
		else if(StringDecoder.decode("Mi8nOjY").equals(id))
			{
			klinesview.changeIndexModelType(11);
			}
		else if(StringDecoder.decode("Mjky").equals(id))
			{
			klinesview.changeIndexModelType(12);
			}

		}

    /**
     * 设置推送的实时行情数据
     */
    protected void setRealTimeData() {
        // Applies the latest pushed quote in myRealTime2 to the model and the views. Nothing
        // happens unless the quote carries a nonzero new price.
        if (null != myRealTime2 && (myRealTime2.getM_lNewPrice() != null && myRealTime2.getM_lNewPrice() != 0 && !"".equals(myRealTime2.getM_lNewPrice()))) {
            /*最新成交量*/
            double curTradeVol = 0;
            /*最新成交价*/
            double curPrice = 0;

            try {
                if (!TextUtils.isEmpty(myRealTime2.getM_lTotal())) {
                    curPrice = myRealTime2.getM_lNewPrice();
                    double m_lTotal = Double.parseDouble(myRealTime2.getM_lTotal());
                    // Volume is derived from cumulative totals. The difference counts only when
                    // the previous and current totals and prices are positive and the total grew.
                    // Example: a previous total of 1000 and a new one of 1250 add 250 to the
                    // newest bar; a first push, or a total that dropped, counts 0.
                    if (m_lNewPrice_old > 0 && m_lTotal_old > 0 && curPrice > 0 && m_lTotal > 0
                            && m_lTotal_old < m_lTotal) {
                        curTradeVol = m_lTotal - m_lTotal_old;
                    } else {
                        curTradeVol = 0;
                    }
                    m_lNewPrice_old = curPrice;
                    m_lTotal_old = m_lTotal;

                    // The delta goes into the five-day volume array when the minute container is
                    // in five-day mode, otherwise into the single-day one, and only when the point
                    // count lies within the array.
                    if (curTradeVol > 0) {
                        double[] viewDataVol = mStockData.getMinTradeVolum();
                        if (fenshi_view.mIsWuri) {
                            viewDataVol = mStockData.getMinWuriTradeVolum();
                        }
                        if (viewDataVol != null) {
                            int vlen;
                            if (fenshi_view.mIsWuri) {
                                vlen = mStockData.getMinWuriLength();
                            } else {
                                vlen = mStockData.getMinLength();
                            }

                            if (vlen > 0 && vlen <= viewDataVol.length) {
                                viewDataVol[vlen - 1] += curTradeVol;
                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Quote fields that are null become 0 in the model.
            mStockData.setmOpenPrice(myRealTime2.getM_lOpen() == null ? 0 : myRealTime2.getM_lOpen());
            mStockData.setmMaxPrice(myRealTime2.getM_lMaxPrice() == null ? 0 : myRealTime2.getM_lMaxPrice());
            mStockData.setmMinPrice(myRealTime2.getM_lMinPrice() == null ? 0 : myRealTime2.getM_lMinPrice());
            mStockData.setmPreClosePrice(myRealTime2.getM_lPreClose1() == null ? 0 : myRealTime2.getM_lPreClose1());
            mStockData.setmNewPrice(myRealTime2.getM_lNewPrice() == null ? 0 : myRealTime2.getM_lNewPrice());
            FunctionHelper.logD(StringDecoder.decode("BBIDJRIWGyMeGhIzFgMWVxMeEREoIxgDFhtK") + curTradeVol);

            // 更新分时的最后一根价格
            double[][] viewDataPrice = mStockData.getMinData();
            if (viewDataPrice != null && mStockData.getMinLength() > 0) {
                double curPrice2 = mStockData.getmNewPrice();
                try {
                    if (curPrice2 != viewDataPrice[mStockData.getMinLength() - 1][1] && curPrice2 > 0) {
                        viewDataPrice[mStockData.getMinLength() - 1][1] = curPrice2;
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            //更新分时成交图
            fenshi_view.getTreadPriceView().resetDataModel();
            fenshi_view.getTradeVolumnView().resetDataModel();

            fenshi_view.initViewData();

            klinesview.updateView();

            boolean is_kaipanzhong = isInkaipanTime();
            if (is_kaipanzhong) {
                try {
                    // Minute view during the session: when the newest point is one or more minutes
                    // older than now, 280 (0x118) is posted after 100 ms, unless one is pending,
                    // to fetch the missing minutes.
                    if (MyViewBiaoshi == 0 && viewDataPrice != null && mStockData.getMinLength() > 0) {
                        int curTime = (int) (Double.parseDouble(FORMAT_DATE.format(new Date())) % 1000000000);
                        int curTime2 = curTime / 100 % 100 * 60 + curTime % 100;
                        int priceTime2 = (int) viewDataPrice[mStockData.getMinLength() - 1][0];
                        priceTime2 = priceTime2 / 100 % 100 * 60 + priceTime2 % 100;

                        int timecha = curTime2 - priceTime2;
                        if (timecha >= 1) {
                            // request a minute-chart refresh
                            if (!mRequestHandler.hasMessages(280)) {
                                mRequestHandler.sendEmptyMessageDelayed(280, 100);
                            }
                        }
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // 更新K线
            int[][] tmpKData = mStockData.getKData();
            long[] tmpKVolData = mStockData.getKVolData();
            if (null != tmpKData && null != tmpKVolData && tmpKData.length > 0) {
                int decimalLen = mStockData.getmDecimalLen();
                int[] lastItemK = tmpKData[tmpKData.length - 1];

                double open = mStockData.getmOpenPrice(); // 新开盘价
                double curhight = mStockData.getmMaxPrice(); // 新最高价
                double curlow = mStockData.getmMinPrice(); // 新最低价
                double curPrice2 = mStockData.getmNewPrice(); // 最新价
                double tp = Math.pow(10, decimalLen);

                int curhight2 = (int) (curhight * tp); // 新最高价
                int curlow2 = (int) (curlow * tp); // 新最低价
                int curPrice3 = (int) (curPrice2 * tp); // 最新价
                int datatime = (int) (tp);


                boolean hasUpdateK = false;

                if (curhight2 > lastItemK[2] && curhight2 > 0) {
                    if (mStockData.mKLinePeriod != KChartMiddleLayout.KLinePeriod.PERIOD_DAY
                            && mStockData.mKLinePeriod != KChartMiddleLayout.KLinePeriod.PERIOD_WEEK
                            && mStockData.mKLinePeriod != KChartMiddleLayout.KLinePeriod.PERIOD_MONTH
                            ) {
                        // the high of the last K-line is left as loaded
                    }
                }
                if (curlow2 < lastItemK[3] && curlow2 > 0) {
                    if (mStockData.mKLinePeriod != KChartMiddleLayout.KLinePeriod.PERIOD_DAY
                            && mStockData.mKLinePeriod != KChartMiddleLayout.KLinePeriod.PERIOD_WEEK
                            && mStockData.mKLinePeriod != KChartMiddleLayout.KLinePeriod.PERIOD_MONTH
                            ) {
                        // the low of the last K-line is left as loaded
                    }
                }
                if (curPrice3 != lastItemK[4] && curPrice3 > 0) {
                    lastItemK[4] = curPrice3; // 收盘价
                    hasUpdateK = true;
                }
                boolean need_updateView = false;
                if (hasUpdateK)
                    need_updateView = true;

                //check if need to get min
                if (is_kaipanzhong) {
                    // During the session, for the view whose MyViewBiaoshi and K-line period
                    // agree, the volume delta is added to the newest bar's volume, and field 6
                    // grows by close × delta / priceunt / priceunt, truncated. Example: close
                    // 1234, delta 500 and unit 100 add 61. Intraday views then compare the bar's
                    // start with now.
                    try {
                        if (MyViewBiaoshi == 11 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1) { //1分钟k线
                            if (curTradeVol > 0 && tmpKVolData.length > 0) {
                                tmpKVolData[tmpKVolData.length - 1] = tmpKVolData[tmpKVolData.length - 1] + (long) curTradeVol / 1;
                                int _vol = lastItemK[6];
                                double mmQuantity = lastItemK[4];
                                lastItemK[6] = _vol + (int) ((mmQuantity * curTradeVol) / priceunt
                                        / priceunt);
                            }
                            int curTime = (int) (Double.parseDouble(FORMAT_DATE.format(new Date())) % 1000000000);
                            int curTime2 = curTime / 100 % 100 * 60 + curTime % 100;
                            int curTime3 = lastItemK[0] / 100 % 100 * 60 + lastItemK[0] % 100;

                            int timecha = curTime2 - curTime3;

                            // 1-minute bars: exactly one minute after the bar's start, a 1-minute
                            // reload (263) is posted in 5 s unless one is pending.
                            if (timecha == 1) {
                                if (!mRequestHandler.hasMessages(263)) {
                                    mRequestHandler.sendEmptyMessageDelayed(263, 5000);
                                }
                            }
                        } else if (MyViewBiaoshi == 5 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_MIN_5) { //5分钟k线
                            if (curTradeVol > 0 && tmpKVolData.length > 0) {
                                tmpKVolData[tmpKVolData.length - 1] = tmpKVolData[tmpKVolData.length - 1] + (long) curTradeVol / 1;
                                int _vol = lastItemK[6];
                                double mmQuantity = lastItemK[4];
                                lastItemK[6] = _vol + (int) ((mmQuantity * curTradeVol) / priceunt
                                        / priceunt);
                            }
                            int curTime = (int) (Double.parseDouble(FORMAT_DATE.format(new Date())) % 1000000000);
                            int curTime2 = curTime / 100 % 100 * 60 + curTime % 100;
                            int curTime3 = lastItemK[0] / 100 % 100 * 60 + lastItemK[0] % 100;

                            int timecha = curTime2 - curTime3;

                            // 5-minute bars: a reload (264) is scheduled while 1 to 4 minutes have
                            // passed since the bar's start. The 15, 30 and 60-minute, 2-hour and
                            // 4-hour branches use the same window with their own length and code.
                            if (timecha > 0 && timecha < 5) {
                                if (!mRequestHandler.hasMessages(264)) {
                                    mRequestHandler.sendEmptyMessageDelayed(264, 5000);
                                }
                            }
                        } else if (MyViewBiaoshi == 6 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_MIN_15) { //15分钟k线
                            if (curTradeVol > 0 && tmpKVolData.length > 0) {
                                tmpKVolData[tmpKVolData.length - 1] = tmpKVolData[tmpKVolData.length - 1] + (long) curTradeVol / 1;
                                int _vol = lastItemK[6];
                                double mmQuantity = lastItemK[4];
                                lastItemK[6] = _vol + (int) ((mmQuantity * curTradeVol) / priceunt
                                        / priceunt);
                            }
                            int curTime = (int) (Double.parseDouble(FORMAT_DATE.format(new Date())) % 1000000000);
                            int curTime2 = curTime / 100 % 100 * 60 + curTime % 100;
                            int curTime3 = lastItemK[0] / 100 % 100 * 60 + lastItemK[0] % 100;

                            int timecha = curTime2 - curTime3;

                            if (timecha > 0 && timecha < 15) {
                                if (!mRequestHandler.hasMessages(265)) {
                                    mRequestHandler.sendEmptyMessageDelayed(265, 5000);
                                }
                            }
                        } else if (MyViewBiaoshi == 7 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_MIN_30) { //30分钟k线
                            if (curTradeVol > 0 && tmpKVolData.length > 0) {
                                tmpKVolData[tmpKVolData.length - 1] = tmpKVolData[tmpKVolData.length - 1] + (long) curTradeVol / 1;
                                int _vol = lastItemK[6];
                                double mmQuantity = lastItemK[4];
                                lastItemK[6] = _vol + (int) ((mmQuantity * curTradeVol) / priceunt
                                        / priceunt);
                            }
                            int curTime = (int) (Double.parseDouble(FORMAT_DATE.format(new Date())) % 1000000000);
                            int curTime2 = curTime / 100 % 100 * 60 + curTime % 100;
                            int curTime3 = lastItemK[0] / 100 % 100 * 60 + lastItemK[0] % 100;

                            int timecha = curTime2 - curTime3;

                            if (timecha > 0 && timecha < 30) {
                                if (!mRequestHandler.hasMessages(272)) {
                                    mRequestHandler.sendEmptyMessageDelayed(272, 5000);
                                }
                            }
                        } else if (MyViewBiaoshi == 8 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_MIN_60) { //60分钟k线
                            if (curTradeVol > 0 && tmpKVolData.length > 0) {
                                tmpKVolData[tmpKVolData.length - 1] = tmpKVolData[tmpKVolData.length - 1] + (long) curTradeVol / 1;
                                int _vol = lastItemK[6];
                                double mmQuantity = lastItemK[4];
                                lastItemK[6] = _vol + (int) ((mmQuantity * curTradeVol) / priceunt
                                        / priceunt);
                            }
                            int curTime = (int) (Double.parseDouble(FORMAT_DATE.format(new Date())) % 1000000000);
                            int curTime2 = curTime / 100 % 100 * 60 + curTime % 100;
                            int curTime3 = lastItemK[0] / 100 % 100 * 60 + lastItemK[0] % 100;

                            int timecha = curTime2 - curTime3;

                            if (timecha > 0 && timecha < 60) {
                                if (!mRequestHandler.hasMessages(273)) {
                                    mRequestHandler.sendEmptyMessageDelayed(273, 5000);
                                }
                            }
                        } else if (MyViewBiaoshi == 9 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_HOUR_2) { //2小时k线
                            if (curTradeVol > 0 && tmpKVolData.length > 0) {
                                tmpKVolData[tmpKVolData.length - 1] = tmpKVolData[tmpKVolData.length - 1] + (long) curTradeVol / 1;
                                int _vol = lastItemK[6];
                                double mmQuantity = lastItemK[4];
                                lastItemK[6] = _vol + (int) ((mmQuantity * curTradeVol) / priceunt
                                        / priceunt);
                            }
                            int curTime = (int) (Double.parseDouble(FORMAT_DATE.format(new Date())) % 1000000000);
                            int curTime2 = curTime / 100 % 100 * 60 + curTime % 100;
                            int curTime3 = lastItemK[0] / 100 % 100 * 60 + lastItemK[0] % 100;

                            int timecha = curTime2 - curTime3;

                            if (timecha > 0 && timecha < 120) {
                                if (!mRequestHandler.hasMessages(274)) {
                                    mRequestHandler.sendEmptyMessageDelayed(274, 5000);
                                }
                            }

                        } else if (MyViewBiaoshi == 10 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_HOUR_4) { //4小时k线
                            if (curTradeVol > 0 && tmpKVolData.length > 0) {
                                tmpKVolData[tmpKVolData.length - 1] = tmpKVolData[tmpKVolData.length - 1] + (long) curTradeVol / 1;
                                int _vol = lastItemK[6];
                                double mmQuantity = lastItemK[4];
                                lastItemK[6] = _vol + (int) ((mmQuantity * curTradeVol) / priceunt
                                        / priceunt);
                            }
                            int curTime = (int) (Double.parseDouble(FORMAT_DATE.format(new Date())) % 1000000000);
                            int curTime2 = curTime / 100 % 100 * 60 + curTime % 100;
                            int curTime3 = lastItemK[0] / 100 % 100 * 60 + lastItemK[0] % 100;

                            int timecha = curTime2 - curTime3;

                            if (timecha > 0 && timecha < 240) {
                                if (!mRequestHandler.hasMessages(277)) {
                                    mRequestHandler.sendEmptyMessageDelayed(277, 5000);
                                }
                            }
                        } else if (MyViewBiaoshi == 2 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_DAY) { //日线
                            // Day, week and month bars only take the volume and field 6 update;
                            // they schedule no reload.
                            if (curTradeVol > 0 && tmpKVolData.length > 0) {
                                tmpKVolData[tmpKVolData.length - 1] = tmpKVolData[tmpKVolData.length - 1] + (long) curTradeVol / 1;
                                int _vol = lastItemK[6];
                                double mmQuantity = lastItemK[4];
                                lastItemK[6] = _vol + (int) ((mmQuantity * curTradeVol) / priceunt
                                        / priceunt);
                            }
                        } else if (MyViewBiaoshi == 3 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_WEEK) { //周线
                            if (curTradeVol > 0 && tmpKVolData.length > 0) {
                                tmpKVolData[tmpKVolData.length - 1] = tmpKVolData[tmpKVolData.length - 1] + (long) curTradeVol / 1;
                                int _vol = lastItemK[6];
                                double mmQuantity = lastItemK[4];
                                lastItemK[6] = _vol + (int) ((mmQuantity * curTradeVol) / priceunt
                                        / priceunt);
                            }
                        } else if (MyViewBiaoshi == 4 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_MONTH) { //月线
                            if (curTradeVol > 0 && tmpKVolData.length > 0) {
                                tmpKVolData[tmpKVolData.length - 1] = tmpKVolData[tmpKVolData.length - 1] + (long) curTradeVol / 1;
                                int _vol = lastItemK[6];
                                double mmQuantity = lastItemK[4];
                                lastItemK[6] = _vol + (int) ((mmQuantity * curTradeVol) / priceunt
                                        / priceunt);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // The K-line view refreshes here only when the close changed; volume-only changes
                // wait for the next refresh.
                if (need_updateView) {
                    klinesview.updateCurrentIndexData(false);
                }
            }
        }
    }

    /**
     * Merges one day of five-day minute data into the day-ordered lists and rebuilds the five-day
     * arrays. Packets for another code or code type are logged and ignored.
     */
    protected void setDuoriFenshiData(MessageWuri evBusData) {
        int m_lPreClose = evBusData.hm_lPrevClose;
        String m_code = evBusData.hcode;
        short m_cCodeType = evBusData.m_cCodeType;

        if (m_cCodeType == code_type && !TextUtils.isEmpty(m_code) && m_code.equals(code)) {
            FunctionHelper.logD(StringDecoder.decode("IAIFHlcTFgMWVxQYGh4ZEFcYHFlZWVcfFBgTEko") + m_code + StringDecoder.decode("VxQYExJK") + code);
            short size = evBusData.hm_nSize;
            byte[] data = evBusData.date;
            int date = evBusData.hm_lDate;
            // The counter counts this packet before any other check, and the first packet of a
            // round clears all three day lists.
            myindex++;
            if (myindex == 1) {
                MyDateTime.clear();
                timeSharesWuri.clear();
                MyDateTimeInt.clear();
            }
            try {
				// A date of 0 falls back to the trading date string; if that does not parse as an
				// int, the date stays 0.
				if (date == 0) {
				    try{
				    	date = Integer.parseInt(dataString);
				    }catch(Exception e){}
					FunctionHelper.logD(StringDecoder.decode("IAIFHlcTFgMWJAMFHhkQSg") + dataString + StringDecoder.decode("VxoOHhkTEg9K") + myindex);
				} else {
					FunctionHelper.logD(StringDecoder.decode("IAIFHlc6KBMWAxJK") + date + StringDecoder.decode("VxoOHhkTEg9K") + myindex);
				}
				
				// A day already held is ignored and its count is given back, so repeats do not use
				// up the five slots.
				if (MyDateTimeInt.contains(date)){
					myindex = myindex -1;
					FunctionHelper.logE(StringDecoder.decode("IAIFHlc6KBMWAxJK") + date + StringDecoder.decode("V5Hix5H62Z7w-pLT-lcaDh4ZExIPWlpXTVc") + myindex);
					return;
				}else {
					// Only the first five accepted packets are stored; the sixth and later are
					// counted but dropped.
					if (myindex <= 5 && myindex >= 1) {//只获取5日分时的数据
					byte[] mLinetempdata = new byte[data.length];
					System.arraycopy(data, 0, mLinetempdata, 0, data.length);
					// Reads five-day minute points into TimeShare items. Prices are divided by
					// unit. Parsing stops at length records or when
					// data is under 4 bytes. When list2 is given, the points are appended to it.
					List<TimeShare> timeShares = getHTimeSharesWuri(mContext, m_lPreClose, priceunt, m_code, mLinetempdata, size, null, mStockData.getMinTotalPoint());
					// Finds the first held day later than this one, so days stay ascending.
					// Example: held days [3, 7] and a new day 5 give i = 1, so the new points go
					// in at 1 × the per-day count and the date at index 1. A middle insert is
					// skipped when the earlier blocks hold fewer points than that offset.
					int i = 0;
					while (i < MyDateTimeInt.size() && date >= MyDateTimeInt.get(i)) {
						i++;
					}
					if (i == MyDateTimeInt.size()) {
						timeSharesWuri.addAll(timeShares);
						MyDateTimeInt.add(date);
						MyDateTime.add(date + "");
					} else if (i == 0) {
						timeSharesWuri.addAll(0, timeShares);
						MyDateTimeInt.add(0, date);
						MyDateTime.add(0, date + "");
					} else {
						if (((i * mStockData.getMinTotalPoint())) <= timeSharesWuri.size() && i <= MyDateTimeInt.size() && i <= MyDateTime.size()) {
							timeSharesWuri.addAll((i * mStockData.getMinTotalPoint()), timeShares);
							MyDateTimeInt.add(i, date);
							MyDateTime.add(i, date + "");
						}
					}

					// Rebuilds the five-day arrays from every stored point. Field 0 is the clock
					// time of the point's position within its day, 1 the price, 3 the volume, and
					// 2 the running volume-weighted average, which restarts each day. The
					// cumulative volume array restarts each day too; while it is still 0, field 2
					// becomes NaN or infinite.
					final String[] WuriDateString = MyDateTime.toArray(new String[MyDateTime.size()]);
					final double[][] data5 = new double[mStockData.getMinTotalPoint() * 5][];
					final double[] WuritradVol = new double[mStockData.getMinTotalPoint() * 5];
					double total = 0;
					double[][] minData = new double[timeSharesWuri.size()][4];
					for (int j = 0; j < timeSharesWuri.size(); j++) {
						TimeShare minTestData = timeSharesWuri.get(j);
						double amount = minTestData.getM_lTotal();
						double price = minTestData.getM_lNewPrice();
						if (amount < 0) {
							amount = 0;
						}
						double applyPrice = price;
						minData[j][0] = getStockDataTimes(open_close_time, j % mStockData.getMinTotalPoint());
						minData[j][1] = applyPrice;
						minData[j][3] = amount;  //成交量
						if (j % mStockData.getMinTotalPoint() == 0) {
							total = 0;
						}
						if (j % mStockData.getMinTotalPoint() == 0) {
							WuritradVol[j] = amount;
						} else {
							WuritradVol[j] = amount + WuritradVol[j - 1];
						}
						// Dividing by 10000 and multiplying back leaves the ratio unchanged, so
						// the average is Σ price × volume / Σ volume. Example: prices 1.10 and
						// 1.20 with volumes 100 and 300 give (110 + 360) / 400 = 1.175.
						total += minData[j][1] / 10000 * minData[j][3];
						minData[j][2] = (total / WuritradVol[j]) * 10000;
					}
					// Points are copied into the five-day-sized array only when there are more
					// than one; a single point leaves that array empty while the stored length is
					// 1.
					if (timeSharesWuri.size() > 1) {
						System.arraycopy(minData, 0, data5, 0, timeSharesWuri.size());
					}
					mStockData.setMinWuriTotalPoint(mStockData.getMinTotalPoint() * 5);
					mStockData.setMinWuriData(data5);
					mStockData.setMinWuriLength(timeSharesWuri.size());
					mStockData.setMinWuriTradeVolum(WuritradVol);
					mStockData.setMinWuriDateString(WuriDateString);
					dt_wuri_timesview.getTreadPriceView().resetDataModel();
					dt_wuri_timesview.getTradeVolumnView().resetDataModel();
					dt_wuri_timesview.initViewData();
					// After the fifth day arrives, day bars are requested once if none are held
					// and the day flag is still false.
					if (!mPreGetData_KLINE_DAY && (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_DAY) == null || mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_DAY).length <= 0)
							&& myindex == 5) {
						mRequestHandler.sendEmptyMessage(260);
						mPreGetData_KLINE_DAY = true;
					}
				} 
				}
            } catch (Exception e) {
                // A day that could not be stored gives back its slot in the counter.
                if (!MyDateTimeInt.contains(date)) {
                    myindex = myindex - 1;
                }
                e.printStackTrace();
            }
        } else {
        	FunctionHelper.logE(StringDecoder.decode("IAIFHlcTFgMWVxQYGh4ZEFcyJSU4JVlZWVcfFBgTEko") + m_code + StringDecoder.decode("VxQYExJK") + code);
        }
    }
   
    /**
     * 分时5日数据转化
     */
    public List<TimeShare> getHTimeSharesWuri(Context context, double lprePrice, double unit, String code, byte[] data, int length, List<TimeShare> list2, int totalpoint) {
        // Each record takes 20 bytes, of which only the first eight are read: a price int, then a
        // cumulative volume int. data shorter than 20 × (length − 1) + 8 bytes makes
        // System.arraycopy throw.
        List<TimeShare> timeShares;
        List<Double> list = new ArrayList<Double>();
        if (list2 == null) {
            timeShares = new ArrayList<TimeShare>();
        } else {
            timeShares = list2;
        }
        byte[] buyandsell = new byte[4]; //成交价格字节数组
        byte[] buy = new byte[4]; //成交量字节数组
        if (data.length < 4) {
            return timeShares;
        }
        for (int i = 0; i < length; i++) {
            TimeShare timeShare = new TimeShare();
            System.arraycopy(data, 20 * i, buyandsell, 0, 4);
            System.arraycopy(data, 20 * i + 4, buy, 0, 4);
            if ("".equals(buyandsell) || "".equals(buy))
                break;
            // A zero price is filled in: the first record uses lprePrice / unit, and later records
            // repeat the previous point's price.
            double a = DataByteUtil.byteToInt(buyandsell);
            double buyAndsell = a / unit;
            if (i == 0 & buyAndsell == 0) {
                buyAndsell = lprePrice / unit;
            }
            if (i > 0 & buyAndsell == 0) {
                buyAndsell = timeShares.get(timeShares.size() - 1).getM_lNewPrice();
            }
            // Volume is divided by 100 except for the GUONEIZHISHU and ZHISHU types.
            double amount = DataByteUtil.byteToInt(buy);
            if (((BaseDetailsView.CODE_TYPE.CODE_TYPE_GUONEIZHISHU != mCodeType) &&
                    (BaseDetailsView.CODE_TYPE.CODE_TYPE_ZHISHU != mCodeType))) {
                amount = amount / 100;
            }

            // Volumes are cumulative within a day, and a new day starts every totalpoint records.
            // Within a day, a zero, negative or falling value repeats the previous cumulative
            // value, so the stored deltas are never negative. Example: 100, 150, 140, 200 are kept
            // as 100, 150, 150, 200 and stored as deltas 100, 50, 0, 50.
            if (i % totalpoint == 0) {

                if (amount < 0) {
                    amount = 0;
                }
                list.add(amount);
            } else if (amount <= 0 || (amount < list.get(i - 1))) {
                list.add(list.get(i - 1));   ///如果成交量小于等于0 用前一个有效数据替换
            } else {
                list.add(amount);
            }
            if (i % totalpoint == 0) {
                timeShare.setM_lNewPrice(buyAndsell);
                timeShare.setM_lTotal(list.get(i));
                timeShares.add(timeShare);
            } else {
                timeShare.setM_lNewPrice(buyAndsell);
                timeShare.setM_lTotal(list.get(i) - (list.get(i - 1)));
                timeShares.add(timeShare);
            }
        }
        return timeShares;
    }


    /**
     * Decodes today's minute trend for the open instrument into mStockData's minute arrays and
     * redraws the minute chart. Records are 8 bytes, a price int followed by a cumulative volume
     * int, and nHisLen2 of them are read; fewer bytes make the copy throw. Nothing is stored
     * unless at least two points arrive.
     */
    protected void setFenshiData(MessageFenshi evBusData) {
        short length = evBusData.nHisLen2;
        byte[] data = evBusData.date;
        String m_code = evBusData.m_code;
        short m_cCodeType = evBusData.m_cCodeType;
        if (m_cCodeType == code_type && !TextUtils.isEmpty(m_code) && m_code.equals(code)) {
            FunctionHelper.logD(StringDecoder.decode("MRIZBB8eVxMWAxZXFBgaHhkQVzg8Vxk_HgQ7EhlFSg") + (int) length + StringDecoder.decode("VxQYExJK") + code);
            List<TimeShare> timeShares = new ArrayList<TimeShare>();
            byte[] buyandsell = new byte[4]; //成交价格字节数组
            byte[] buy = new byte[4]; //成交量字节数组
            for (int i = 0; i < length; i++) {
                TimeShare timeShare = new TimeShare();
                System.arraycopy(data, 8 * i, buyandsell, 0, 4);
                System.arraycopy(data, 8 * i + 4, buy, 0, 4);
                double buyAndsell = DataByteUtil.byteToInt(buyandsell);
                timeShare.setM_lNewPrice(buyAndsell);
                double amount = DataByteUtil.byteToInt(buy);
                timeShare.setM_lTotal(amount);
                timeShares.add(timeShare);
                if ("".equals(buyandsell) || "".equals(buy))
                    return;
            }

            final double[][] data5 = new double[mStockData.getMinTotalPoint()][];
            listtimeShares = new ArrayList<TimeShare>();
            List<Double> list = new ArrayList<Double>();
            final double[] tradVol = new double[mStockData.getMinTotalPoint()];
            double price = 0;
            double amountAll = 0;
            if (timeShares.size() > 1) {
                double[][] minData = new double[timeShares.size()][4];
                for (int i = 0; i < timeShares.size(); i++) {
                    TimeShare minTestData = timeShares.get(i);
                    double amount = minTestData.getM_lTotal();
                    // Volume is divided by 100 except for the GUONEIZHISHU, ZHISHU and DAZONG
                    // types. The same cumulative clean-up as in the five-day parser keeps the
                    // values from falling.
                    if (((BaseDetailsView.CODE_TYPE.CODE_TYPE_GUONEIZHISHU != mCodeType) &&
                            (BaseDetailsView.CODE_TYPE.CODE_TYPE_ZHISHU != mCodeType)) && (BaseDetailsView.CODE_TYPE.CODE_TYPE_DAZONG != mCodeType)) {
                        amount = amount / 100;
                    }
                    if (i == 0) {
                        if (amount < 0) {
                            amount = 0;
                        }
                        list.add(amount);
                    } else if (amount <= 0 || (amount < list.get(i - 1))) {
                        amount = list.get(i - 1);
                        list.add(amount);
                    } else {
                        list.add(amount);
                    }

                    // Raw prices are divided by priceunt. A non-positive first price becomes the
                    // pushed open, or the previous close when there is no positive open; that
                    // parse of m_lPreClose1 is not guarded, so an empty or non-numeric value
                    // throws. Later non-positive prices repeat the previous point.
                    double applyPrice = minTestData.getM_lNewPrice() / priceunt;
                    if (i == 0 && applyPrice <= 0) {
                        if (myRealTime2 != null && myRealTime2.getM_lOpen() != null && myRealTime2.getM_lOpen() > 0) {
                            applyPrice = myRealTime2.getM_lOpen();
                        } else {
                            applyPrice = Double.parseDouble(m_lPreClose1) / priceunt;
                        }
                    } else if (applyPrice <= 0) {
                        applyPrice = listtimeShares.get(i - 1).getM_lNewPrice();
                    }
                    final TimeShare minTestData2 = new TimeShare();
                    if (i == 0) {
                        minTestData2.setM_lTotal(list.get(i));
                        minTestData2.setM_lNewPrice(applyPrice);
                        listtimeShares.add(minTestData2);
                    } else {
                        minTestData2.setM_lTotal(list.get(i) - (list.get(i - 1)));
                        minTestData2.setM_lNewPrice(applyPrice);
                        listtimeShares.add(minTestData2);
                    }
                    // Field 0 is the clock time of minute i, field 3 the minute's volume delta,
                    // and field 2 the running volume-weighted average when the chart draws an
                    // average line, otherwise the price itself. tradVol keeps the cumulative
                    // volume.
                    minData[i][0] = getStockDataTimes(open_close_time, i);
                    minData[i][1] = applyPrice;
                    if (i == 0) {
                        minData[i][3] = amount;
                    } else {
                        minData[i][3] = amount - (list.get(i - 1));  //成交量
                    }
                    price += minData[i][1] / 10000 * minData[i][3];
                    amountAll += minData[i][3];
                    if (amountAll > 0) {
                        if (fenshi_view.mHasAvgLine) {
                            minData[i][2] = (price / amountAll) * 10000;
                        } else {
                            minData[i][2] = minData[i][1];
                        }
                    } else {
                        minData[i][2] = minData[i][1];
                    }
                    tradVol[i] = amount;
                }
                if (timeShares.size() > 1) {
                    System.arraycopy(minData, 0, data5, 0, timeShares.size());
                }

                mStockData.setMinTotalPoint(mStockData.getMinTotalPoint());
                mStockData.setMinData(data5);
                mStockData.setMinLength(timeShares.size());
                mStockData.setMinTradeVolum(tradVol);
                // Visible width: the whole day's points when fenshiAll is set, otherwise 180.
                if (fenshiAll) {
                    fenshi_view.mDisplayCount = mStockData.getMinTotalPoint();
                } else {
                    fenshi_view.mDisplayCount = 180;
                }
                fenshi_view.getTreadPriceView().resetDataModel();
                fenshi_view.getTradeVolumnView().resetDataModel();
                fenshi_view.initViewData();

                // The first usable trend also triggers a one-time 1-minute K-line request (263)
                // when no 1-minute bars are held.
                if ((timeShares.size() > 1) && !mPreGetData_KLINE_1_MIN && (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1) == null || mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1).length <= 0)) {
                    mRequestHandler.sendEmptyMessage(263);
                    mPreGetData_KLINE_1_MIN = true;
                }
            }
        } else {
        	FunctionHelper.logE(StringDecoder.decode("MRIZBB8eVxMWAxZXFBgaHhkQVzIFBRgFVxooFBgTEko") + m_code + StringDecoder.decode("VxQYExJK") + code);
        }
    }
    /**
     * Accepts a tick payload whose code matches, without checking its code type, and hands it to
     * the worker (4114) for parsing. In the minute view it also hides the loading overlay.
     */
    protected void setFenBiData(MessageFenshi evBusData) {
        if (evBusData != null && evBusData.m_code != null && evBusData.m_code.equals(code)) {
            FunctionHelper.logD(StringDecoder.decode("ERIZVxUeVxMWAxZXFBgaHhkQWVlZFBgTEko") + (evBusData != null ? evBusData.m_code : StringDecoder.decode("GQIbGw")));
            mMessageFenshi_fenbi_data = evBusData;
            mSubThreadHandler.sendEmptyMessage(4114);
            if (MyViewBiaoshi == 0) {
                fl_fragmen.setVisibility(View.GONE);
            }
        } else {
        	FunctionHelper.logE(StringDecoder.decode("ERIZVxUeVxMWAxZXFBgaHhkQVzIlJTglWVlZExYDFlcUGBMSSg") + (evBusData != null ? evBusData.m_code : StringDecoder.decode("GQIbGw")) + StringDecoder.decode("VxQCBQUSGQNXFBgTEko") + code);
        }
    }
    
    
    
    /**
     * Sends the package built with request type 5 for this instrument. Case 0x101 uses it outside
     * the session. Nothing is sent while finishing or when code is null.
     */
    protected void GetWuriFirstData() {
        if (isFinishing())
            return;
        Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        intent.putExtra(StringDecoder.decode("Aw4HEg"), 1);
        if (code == null) {
            return;
        }
        FunctionHelper.logI(StringDecoder.decode("MBIDIAIFHjEeBQQDMxYDFlcUGBMSSg") + code + StringDecoder.decode("VxkWGhJK") + name + StringDecoder.decode("VxQYExIoAw4HEko") + (int) code_type);
        byte[] sendByte = Tcp_Conn_Controller.CompAskDataPackage(5, code_type, code);
        //在此区分界面(分时页面还是详情页面)
        String busAction = ConstUtils.BORDCAS_DETAILS_ACTIVITY;
        intent.putExtra(StringDecoder.decode("FhQDHhgZ"), busAction);
        intent.putExtra(StringDecoder.decode("FQ4DEgQoBxYUHBYQEg"), sendByte);
        SocketBrookeController.getInstance().send(sendByte);
    }


    /**
     * Same shape as GetWuriFirstData with request type 4; case 0x101 sends it during the session,
     * ahead of today's trend.
     */
    protected void GetFourData() {
        if (isFinishing()) return;
        Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        intent.putExtra(StringDecoder.decode("Aw4HEg"), 1);

        if(code == null){
            return;
        }

        FunctionHelper.logI(StringDecoder.decode("MBIDMRgCBTMWAxZXFBgTEko") + code + StringDecoder.decode("VxkWGhJK") + name + StringDecoder.decode("VxQYExIoAw4HEko") + code_type);
        byte[] buf = Tcp_Conn_Controller.CompAskDataPackage(4, code_type, code);
        intent.putExtra(StringDecoder.decode("FhQDHhgZ"),
                ConstUtils.BORDCAS_DETAILS_ACTIVITY);
        intent.putExtra(StringDecoder.decode("FQ4DEgQoBxYUHBYQEg"), buf);
        SocketBrookeController.getInstance().send(buf);
    }


    /**
     * Sends a history trend package for the given type, code and day count. Only isFinishing stops
     * it; code is passed to HistoryTrendPackage as given.
     */
    protected void getHistoryFenShi(short codeType, String code, int days) {
        if (isFinishing()) return;
        FunctionHelper.logI(StringDecoder.decode("EBIDPx4EAxgFDjESGSQfHlcUGBMSSg") + code + StringDecoder.decode("VxkWGhJK") + name + StringDecoder.decode("VxQYExIoAw4HEko") + codeType);
        Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        intent.putExtra(StringDecoder.decode("Aw4HEg"), 1);
        byte[] buf = Tcp_Conn_Controller.HistoryTrendPackage(codeType, code, days);
        intent.putExtra(StringDecoder.decode("FhQDHhgZ"),
                ConstUtils.BORDCAS_DETAILS_ACTIVITY);
        intent.putExtra(StringDecoder.decode("FQ4DEgQoBxYUHBYQEg"), buf);
        SocketBrookeController.getInstance().send(buf);

    }


    /**
     * 请求k线数据
     *
     * @param period        请求k线的周期
     * @param beginPosition 起始位置
     * @param num           取多少条
     */
    public void getHistory(short period, short beginPosition, short num, String symbol) {
        // The request methods share this shape: return when finishing or without a code, build the
        // package with Tcp_Conn_Controller and pass its bytes to SocketBrookeController. The tags
        // given as symbol are the same strings getKChartValue compares a reply's type against.
        if (isFinishing()) return;
        Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        intent.putExtra(StringDecoder.decode("Aw4HEg"), 1);

        if(code == null){
            return;
        }

        FunctionHelper.logI(StringDecoder.decode("EBIDPx4EAxgFDlcUGBMSSg") + code + StringDecoder.decode("VxkWGhJK") + name + StringDecoder.decode("VxQYExIoAw4HEko") + code_type);
        byte[] buf = Tcp_Conn_Controller.TeachPackage(code_type, code, period, beginPosition, num, symbol);
        intent.putExtra(StringDecoder.decode("FhQDHhgZ"),
                ConstUtils.BORDCAS_DETAILS_ACTIVITY);
        intent.putExtra(StringDecoder.decode("FQ4DEgQoBxYUHBYQEg"), buf);
        SocketBrookeController.getInstance().send(buf);
    }

    /**
     * Only the first entry is requested; a null or empty list sends nothing.
     */
    public void getVlaue(List<MyRealTime2> list) {
        if (isFinishing()) return;
        if (list != null && list.size() > 0) {
            getVlaue(list.get(0));
        }
    }

    public void getVlaue(MyRealTime2 real) {
        if (isFinishing()) return;
        if (real == null) return;
        // A code with no bytes is skipped. The code bytes are passed to byteArrayAssign with a
        // 6-byte target, and the type is converted to bytes for MCodeByte.
        if (real.getCode().getBytes() == null || real.getCode().getBytes().length <= 0)
            return;
        FunctionHelper.logI(StringDecoder.decode("EBIDBRIWGyMeGhIhGxYCElcUGBMSSg") + code + StringDecoder.decode("VxkWGhJK") + name + StringDecoder.decode("VxQYExIoAw4HEko") + code_type);
        List<MCodeByte> list = new ArrayList<MCodeByte>();
        MCodeByte codeByte = new MCodeByte();
        codeByte.m_cCode2 = DataByteUtil.byteArrayAssign(real.getCode()
                .getBytes(), new byte[6]);
        codeByte.m_cCodeType2 = DataByteUtil.shortToByte(real.getM_codeType());
        // The same one-code list goes out twice, as package types 513 and 2561, each in its own
        // package.
        list.add(codeByte);
        // Two realtime requests for the same code, with different package types
        Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        intent.putExtra(StringDecoder.decode("Aw4HEg"), 1);
        byte[] quoteBuf = Tcp_Conn_Controller.realPackage(list, (short) 513);
        intent.putExtra(StringDecoder.decode("FhQDHhgZ"),
                ConstUtils.BORDCAS_DETAILS_ACTIVITY);
        intent.putExtra(StringDecoder.decode("FQ4DEgQoBxYUHBYQEg"), quoteBuf);
        SocketBrookeController.getInstance().send(quoteBuf);

        Intent intent2 = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        intent2.putExtra(StringDecoder.decode("Aw4HEg"), 1);
        byte[] buf = Tcp_Conn_Controller.realPackage(list, (short) 2561);
        intent2.putExtra(StringDecoder.decode("FhQDHhgZ"),
                ConstUtils.BORDCAS_DETAILS_ACTIVITY);
        intent2.putExtra(StringDecoder.decode("FQ4DEgQoBxYUHBYQEg"), buf);
        SocketBrookeController.getInstance().send(buf);
    }



    /**
     * Requests today's minute trend; case 0x118 calls it with the current type and code.
     */
    public void getFenShi(short codeType, String code) {
        if (isFinishing()) return;
        Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        intent.putExtra(StringDecoder.decode("Aw4HEg"), 1);
       if(code == null){
            return;
        }

        FunctionHelper.logI(StringDecoder.decode("EBIDMRIZJB8eVxQYExJK") + code + StringDecoder.decode("VxkWGhJK") + name + StringDecoder.decode("VxQYExIoAw4HEko") + codeType);
        byte[] buf = Tcp_Conn_Controller.TrendPackage(codeType, code);
        intent.putExtra(StringDecoder.decode("FhQDHhgZ"),
                ConstUtils.BORDCAS_DETAILS_ACTIVITY);
        intent.putExtra(StringDecoder.decode("FQ4DEgQoBxYUHBYQEg"), buf);
        SocketBrookeController.getInstance().send(buf);
    }

    /**
     * Requests ticks for the first realtime entry's type and code, not for the code and code_type
     * fields; an empty or null list sends nothing.
     */
    public void getFenbi(List<MyRealTime2> list) {
        if (isFinishing()) return;
        if (list != null && list.size() > 0) {
            FunctionHelper.logI(StringDecoder.decode("EBIDMRIZFR5XFBgTEko") + code + StringDecoder.decode("VxkWGhJK") + name + StringDecoder.decode("VxQYExIoAw4HEko") + code_type);
            MyRealTime2 item = list.get(0);
            Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
            intent.putExtra(StringDecoder.decode("Aw4HEg"), 1);
            byte[] buf = Tcp_Conn_Controller.StockTickPackage(item.getM_codeType(), item.getCode());
            intent.putExtra(StringDecoder.decode("FhQDHhgZ"),
                    ConstUtils.BORDCAS_DETAILS_ACTIVITY);
            intent.putExtra(StringDecoder.decode("FQ4DEgQoBxYUHBYQEg"), buf);
            SocketBrookeController.getInstance().send(buf);
        }
    }


    /**
     * @param period        请求k线的周期
     * @param beginPosition 起始位置
     * @param num           取多少条
     * @param pageup        翻页方向
     */

    public void getHistory(short period, short beginPosition, short num, String symbol, int pageup) {
        // Paged variant: pageup is passed to TeachPackage along with the other arguments.
        // requestPastKData uses it when the K-line view asks for older bars.
        if (isFinishing()) return;
        Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        intent.putExtra(StringDecoder.decode("Aw4HEg"), 1);

        if(code == null){
            return;
        }

        FunctionHelper.logI(StringDecoder.decode("EBIDPx4EAxgFDlcUGBMSSg") + code + StringDecoder.decode("VxkWGhJK") + name + StringDecoder.decode("VxQYExIoAw4HEko") + code_type + StringDecoder.decode("VxUSEB4ZPhkTEg9K") + pageup);
        byte[] buf = Tcp_Conn_Controller.TeachPackage(code_type, code, period, beginPosition, num, symbol, pageup);
        intent.putExtra(StringDecoder.decode("FhQDHhgZ"),
                ConstUtils.BORDCAS_DETAILS_ACTIVITY);
        intent.putExtra(StringDecoder.decode("FQ4DEgQoBxYUHBYQEg"), buf);
        SocketBrookeController.getInstance().send(buf);
    }

    /**
     * Merges one K-line reply into mStockData under the period its type tag names, then redraws
     * and may prefetch the next period. Replies for another code are logged and dropped, and a
     * reply without a body is ignored.
     */
    public void getKChartValue(MessageHistroy messageHistroy) {
        String fallbackCode = StringDecoder.decode("GQIbGw");
        if (messageHistroy == null || messageHistroy.m_code == null || !messageHistroy.m_code.equals(code)) {
            FunctionHelper.logE(StringDecoder.decode("HBseGRJXExYDFlcUGBoeGRBXMiUlOCVZWVkTFgMWVxQYExJK") + (messageHistroy != null ? messageHistroy.m_code : fallbackCode) + StringDecoder.decode("VxQCBQUSGQNXFBgTEko") + code);
            return;
        }
        FunctionHelper.logI(StringDecoder.decode("HBseGRJXExYDFlcUGBoeGRBZWVkUGBMSSg") + (messageHistroy != null ? messageHistroy.m_code : fallbackCode));

        byte[] data = messageHistroy.date;
        if (data == null) {
            return;
        }

        java.util.List<TrendaPackage> trendaPackageList = TCPResultUtils.getTrendPackage(data);

        // 去掉全部字段都不大于0的空数据
        java.util.List<TrendaPackage> listTemp = new ArrayList<>();
        // Collects records whose every field is zero or negative and removes them; a record with
        // any positive field stays.
        for (TrendaPackage trenda : trendaPackageList) {
            if (trenda != null && trenda.getM_lDate() <= 0 && trenda.getM_lOpenPrice() <= 0
                    && trenda.getM_lMaxPrice() <= 0
                    && trenda.getM_lMinPrice() <= 0
                    && trenda.getM_lClosePrice() <= 0
                    && trenda.getM_lTotal() <= 0
                    && trenda.getM_lMoney() <= 0) {
                listTemp.add(trenda);
            }
        }
        if (listTemp.size() > 0) {
            trendaPackageList.removeAll(listTemp);
        }

        // When MyViewBiaoshi, the view's current period and the reply tag all agree, the current
        // period is kept. Otherwise the tag alone picks the period, so a prefetch reply for a
        // period not on screen is stored under that period. An unknown tag ends the method.
        KLinePeriod resourcesK = klinesview.getKLinePeriod();
        KLinePeriod currentPeriod = resourcesK;
        String kLineType = messageHistroy.type;

        String periodLogTag = StringDecoder.decode("VwcSBR4YE0o");
        String typeMin1 = StringDecoder.decode("HA");
        String typeHour4 = StringDecoder.decode("HQ");
        String typeHour2 = StringDecoder.decode("Hg");
        String typeMin60 = StringDecoder.decode("Hw");
        String typeMin30 = StringDecoder.decode("EA");
        String typeMin15 = StringDecoder.decode("EQ");
        String typeMin5 = StringDecoder.decode("Eg");
        String typeMonth = StringDecoder.decode("Ew");
        String typeWeek = StringDecoder.decode("FA");
        String typeDay = StringDecoder.decode("FQ");

        // 当前界面、当前周期与返回数据的类型一致时沿用当前周期，否则按返回数据的类型确定周期
        if ((MyViewBiaoshi == 11 && currentPeriod == KLinePeriod.PERIOD_MIN_1
                && kLineType.equals(typeMin1))) {
            currentPeriod = KLinePeriod.PERIOD_MIN_1;
        } else if ((MyViewBiaoshi == 10
                && currentPeriod == KLinePeriod.PERIOD_HOUR_4 && kLineType
                .equals(typeHour4))) {
            currentPeriod = KLinePeriod.PERIOD_HOUR_4;
        } else if ((MyViewBiaoshi == 9
                && currentPeriod == KLinePeriod.PERIOD_HOUR_2 && kLineType
                .equals(typeHour2))) {
            currentPeriod = KLinePeriod.PERIOD_HOUR_2;
        } else if ((MyViewBiaoshi == 8
                && currentPeriod == KLinePeriod.PERIOD_MIN_60 && kLineType
                .equals(typeMin60))) {
            currentPeriod = KLinePeriod.PERIOD_MIN_60;
        } else if ((MyViewBiaoshi == 7
                && currentPeriod == KLinePeriod.PERIOD_MIN_30 && kLineType
                .equals(typeMin30))) {
            currentPeriod = KLinePeriod.PERIOD_MIN_30;
        } else if ((MyViewBiaoshi == 6
                && currentPeriod == KLinePeriod.PERIOD_MIN_15 && kLineType
                .equals(typeMin15))) {
            currentPeriod = KLinePeriod.PERIOD_MIN_15;
        } else if ((MyViewBiaoshi == 5
                && currentPeriod == KLinePeriod.PERIOD_MIN_5 && kLineType
                .equals(typeMin5))) {
            currentPeriod = KLinePeriod.PERIOD_MIN_5;
        } else if ((MyViewBiaoshi == 4
                && currentPeriod == KLinePeriod.PERIOD_MONTH && kLineType
                .equals(typeMonth))) {

            currentPeriod = KLinePeriod.PERIOD_MONTH;
        } else if ((MyViewBiaoshi == 3
                && currentPeriod == KLinePeriod.PERIOD_WEEK && kLineType
                .equals(typeWeek))) {

            currentPeriod = KLinePeriod.PERIOD_WEEK;
        } else if (((MyViewBiaoshi == 2 || MyViewBiaoshi == 100)
                && currentPeriod == KLinePeriod.PERIOD_DAY && kLineType
                .equals(typeDay))) {

            currentPeriod = KLinePeriod.PERIOD_DAY;
        } else {
            FunctionHelper.logE(StringDecoder.decode("EBIDPDQfFgUDIRYbAhJXOg4hHhIANR4WGAQfHko") + MyViewBiaoshi + periodLogTag + currentPeriod + StringDecoder.decode("VwMOBxJXSg") + kLineType);
            if (kLineType.equals(typeMin1)) {
                currentPeriod = KLinePeriod.PERIOD_MIN_1;
            } else if (kLineType.equals(typeHour4)) {
                currentPeriod = KLinePeriod.PERIOD_HOUR_4;
            } else if (kLineType.equals(typeHour2)) {
                currentPeriod = KLinePeriod.PERIOD_HOUR_2;
            } else if (kLineType.equals(typeMin60)) {
                currentPeriod = KLinePeriod.PERIOD_MIN_60;
            } else if (kLineType.equals(typeMin30)) {
                currentPeriod = KLinePeriod.PERIOD_MIN_30;
            } else if (kLineType.equals(typeMin15)) {
                currentPeriod = KLinePeriod.PERIOD_MIN_15;
            } else if (kLineType.equals(typeMin5)) {
                currentPeriod = KLinePeriod.PERIOD_MIN_5;
            } else if (kLineType.equals(typeMonth)) {
                currentPeriod = KLinePeriod.PERIOD_MONTH;
            } else if (kLineType.equals(typeWeek)) {
                currentPeriod = KLinePeriod.PERIOD_WEEK;
            } else if (kLineType.equals(typeDay)) {
                currentPeriod = KLinePeriod.PERIOD_DAY;
            } else {
                return;
            }
        }

        int getNetNewDatalength = trendaPackageList.size();

        int[][] currentVolume_kData = mStockData.getKData(currentPeriod);//原有数据
        long[] currentVolue_kVolData = mStockData.getKVolData(currentPeriod);
        int[][] getNewDataKData = new int[getNetNewDatalength][8];
        long[] getNewDataKVolData = new long[getNetNewDatalength];
        FunctionHelper.logI(StringDecoder.decode("EBIDPDQfFgUDIRYbAhJXFBgCGQNK") + getNetNewDatalength + StringDecoder.decode("VwcSBR4YEzMWAxZK") + currentPeriod + periodLogTag + resourcesK + StringDecoder.decode("VzoOIR4SADUeFhgEHx5K") + MyViewBiaoshi);
        boolean isMerged = false;// 是否与本地数据拼接
        if (getNetNewDatalength > 0) {
            if (mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_DAZONG && 22272 != code_type) {
            }

            // Fields per bar: 0 date, 1 open, 2 high, 3 low, 4 close, 5 volume / 10000, 6 money.
            // The full volume goes into the parallel long array.
            for (int i = 0; i < getNetNewDatalength; i++) {// 获取 所有的网络数据
                getNewDataKData[i][0] = trendaPackageList.get(i).getM_lDate();
                getNewDataKData[i][1] = trendaPackageList.get(i).getM_lOpenPrice();
                getNewDataKData[i][2] = trendaPackageList.get(i).getM_lMaxPrice();
                getNewDataKData[i][3] = trendaPackageList.get(i).getM_lMinPrice();
                getNewDataKData[i][4] = trendaPackageList.get(i).getM_lClosePrice();
                long temp = trendaPackageList.get(i).getM_lTotal();
                if (temp < 0) {
                    // A negative total is lifted by 4294967296 before it is stored. Example: -1
                    // becomes 4294967295.
                    temp = temp + 4294967296L;
                }
                getNewDataKVolData[i] = temp;
                // Example: a volume of 4294967295 stores 429496 in field 5.
                getNewDataKData[i][5] = (int) (getNewDataKVolData[i] / (10000L));
                getNewDataKData[i][6] = trendaPackageList.get(i).getM_lMoney();
            }

            int reallyAddLength;// 实际上需要追加数据的长度
            // These rules treat the reply as ascending by field 0. Newest reply bar older than the
            // local first: prepend all. Equal to it: prepend all but that bar, or stop if it is
            // the only one. At or after the local last: replace. Oldest reply bar at or after the
            // local first: stop. Otherwise prepend only the bars older than the local first. Each
            // stop clears requestPastData.
            if (currentVolume_kData != null) {// 需要累加
                reallyAddLength = getNetNewDatalength - 1;
                if (getNewDataKData[reallyAddLength][0] < currentVolume_kData[0][0]) {// 直接拼接
                    reallyAddLength = getNetNewDatalength;
                    isMerged = true;
                } else if (getNewDataKData[reallyAddLength][0] == currentVolume_kData[0][0]) {// 最后一条与本地第一条重复
                    if (getNetNewDatalength == 1) {// 如果只有一条数据
                        klinesview.requestPastData = false;
                        return;// 直接结束
                    }
                    isMerged = true;
                } else if (getNewDataKData[reallyAddLength][0] >= currentVolume_kData[currentVolume_kData.length - 1][0]) {// 网络数据覆盖全部本地数据，直接替换
                    reallyAddLength = getNetNewDatalength;
                } else if (getNewDataKData[0][0] >= currentVolume_kData[0][0]) {// 网络数据都在本地数据范围内，直接结束
                    klinesview.requestPastData = false;
                    return;
                } else {// 只拼接早于本地第一条的网络数据
                    // Counts the bars dated at or after the local first and subtracts them.
                    // Example: local first 10 and local last 20, with a reply of 6, 8, 10, 12,
                    // gives 2, so bars 6 and 8 are prepended.
                    int olderLength = getNetNewDatalength;
                    for (; reallyAddLength >= 0; reallyAddLength--) {
                        if (getNewDataKData[reallyAddLength][0] >= currentVolume_kData[0][0]) {
                            olderLength--;
                        }
                    }
                    reallyAddLength = olderLength;
                    isMerged = true;
                }
            } else {// 如果是第一次请求
                reallyAddLength = getNetNewDatalength;
            }

            int[][] finalRealyKData;
            long[] finalRealyKVolData;
            if (isMerged) {
                // Merged data puts the new bars first, then the local ones. The view offset shifts
                // by the added count, capped at the total minus the view's bar count and floored
                // at 0, and is set only when the merged period is the one on screen. Example:
                // total 300, view 100, offset 50 and 80 added give min(130, 200) = 130.
                int totalLength = currentVolume_kData.length + reallyAddLength;
                finalRealyKData = new int[totalLength][];
                System.arraycopy(getNewDataKData, 0, finalRealyKData, 0,
                        reallyAddLength);
                System.arraycopy(currentVolume_kData, 0, finalRealyKData,
                        reallyAddLength, currentVolume_kData.length);

                finalRealyKVolData = new long[totalLength];
                System.arraycopy(getNewDataKVolData, 0, finalRealyKVolData, 0,
                        reallyAddLength);
                System.arraycopy(currentVolue_kVolData, 0, finalRealyKVolData,
                        reallyAddLength, currentVolume_kData.length);

                int currentKLineSize = Math.max(0, totalLength - klinesview.getKLineSize());
                currentKLineSize = Math.min(mStockData.getKLineOffset()
                        + reallyAddLength, currentKLineSize);
                if (currentPeriod == resourcesK) {
                    klinesview.setKLineOffset(currentKLineSize);
                }
            } else {
                finalRealyKData = getNewDataKData;
                finalRealyKVolData = getNewDataKVolData;
            }
            mStockData.setKData(finalRealyKData, currentPeriod);
            mStockData.setKVolData(finalRealyKVolData, currentPeriod);
        }

        // Any merge, including a partial prepend, clears requestPastData.
        if (isMerged) {
            klinesview.requestPastData = false;
        }

        if (currentPeriod == KLinePeriod.PERIOD_DAY) {
            if (mReduDataManager != null) {
                mReduDataManager.initRedu();
            }
        }

        // The flag passed is true only when the displayed period was replaced rather than merged.
        klinesview.updateCurrentIndexData(!isMerged && currentPeriod == resourcesK);

		// Prefetch chain: a finished period may request the next one once, while that next period
		// is empty and its flag is false: day, week, month, 1, 5, 15, 30, 60 minutes, 2 hours.
		// With the starting flags, the links into week, month, 60 minutes and 2 hours never fire.
		if (getNetNewDatalength > 0) {
            if (currentPeriod == KLinePeriod.PERIOD_DAY && !mPreGetData_KLINE_WEEK) {//周期转換前預加載
                if (mStockData.getKData(KLinePeriod.PERIOD_WEEK) == null || mStockData.getKData(KLinePeriod.PERIOD_WEEK).length <= 0) {
                    mRequestHandler.sendEmptyMessage(261);
                    mPreGetData_KLINE_WEEK = true;
                }
            } else if (currentPeriod == KLinePeriod.PERIOD_WEEK && !mPreGetData_KLINE_MONTH) {//周期转換前預加載
                if (mStockData.getKData(KLinePeriod.PERIOD_MONTH) == null || mStockData.getKData(KLinePeriod.PERIOD_MONTH).length <= 0) {
                    mRequestHandler.sendEmptyMessage(262);
                    mPreGetData_KLINE_MONTH = true;
                }
            } else if (currentPeriod == KLinePeriod.PERIOD_MONTH && !mPreGetData_KLINE_1_MIN) {//周期转換前預加載
                if (mStockData.getKData(KLinePeriod.PERIOD_MIN_1) == null || mStockData.getKData(KLinePeriod.PERIOD_MIN_1).length <= 0) {
                    mRequestHandler.sendEmptyMessage(263);
                    mPreGetData_KLINE_1_MIN = true;
                }
            } else if (currentPeriod == KLinePeriod.PERIOD_MIN_1 && !mPreGetData_KLINE_5_MIN) {//周期转換前預加載
                if (mStockData.getKData(KLinePeriod.PERIOD_MIN_5) == null || mStockData.getKData(KLinePeriod.PERIOD_MIN_5).length <= 0) {
                    mRequestHandler.sendEmptyMessage(264);
                    mPreGetData_KLINE_5_MIN = true;
                }
            } else if (currentPeriod == KLinePeriod.PERIOD_MIN_5 && !mPreGetData_KLINE_15_MIN) {//周期转換前預加載
                if (mStockData.getKData(KLinePeriod.PERIOD_MIN_15) == null || mStockData.getKData(KLinePeriod.PERIOD_MIN_15).length <= 0) {
                    mRequestHandler.sendEmptyMessage(265);
                    mPreGetData_KLINE_15_MIN = true;
                }
            } else if (currentPeriod == KLinePeriod.PERIOD_MIN_15 && !mPreGetData_KLINE_30_MIN) {//周期转換前預加載
                if (mStockData.getKData(KLinePeriod.PERIOD_MIN_30) == null || mStockData.getKData(KLinePeriod.PERIOD_MIN_30).length <= 0) {
                    mRequestHandler.sendEmptyMessage(272);
                    mPreGetData_KLINE_30_MIN = true;
                }
            } else if (currentPeriod == KLinePeriod.PERIOD_MIN_30 && !mPreGetData_KLINE_60_MIN) {//周期转換前預加載
                if (mStockData.getKData(KLinePeriod.PERIOD_MIN_60) == null || mStockData.getKData(KLinePeriod.PERIOD_MIN_60).length <= 0) {
                    mRequestHandler.sendEmptyMessage(273);
                    mPreGetData_KLINE_60_MIN = true;
                }
            } else if (currentPeriod == KLinePeriod.PERIOD_MIN_60 && !mPreGetData_KLINE_120_MIN) {//周期转換前預加載
                if (mStockData.getKData(KLinePeriod.PERIOD_HOUR_2) == null || mStockData.getKData(KLinePeriod.PERIOD_HOUR_2).length <= 0) {
                    mRequestHandler.sendEmptyMessage(274);
                    mPreGetData_KLINE_120_MIN = true;
                }
            }
		}

    }

    /**
     * True for a non-null, non-blank session string; case 0x101 requires it before sending
     * anything.
     */
    protected boolean isOpenCloseTimeCorrect() {
        if (open_close_time != null && !"".equals(open_close_time.trim())) {
            return true;
        } else {
            return false;
        }
    }

    // 是否在开盘时间
    protected boolean isInkaipanTime() {
        // Returns true while now is before the session close, which is the base time from
        // dataString plus the last session token in minutes. The open is not tested, so any moment
        // before the close counts. When a fourth token is present, is not the marker, and the
        // first token exceeds it, the close moves one day later.
        boolean isInkaipanTime_next = false;
        if (open_close_time == null || "".equals(open_close_time.trim())) {

            return isInkaipanTime_next;// 没有开盘时间信息，默认为假
        }
        List<String> list = MarketUtil.getString(open_close_time);
        String time_sys = DATE_FORMAT_DATE.format(new Date());//获取的是本地时间

        long timeBeginMs = MarketUtil.GetDataLongTime(dataString);
        // The last token is read as minutes; for example 900 becomes 54,000,000 ms, 15 hours after
        // the base time.
        long timeOpenAndCloseDiff = Long.parseLong(list
                .get(list.size() - 1)) * 60 * 1000;
        long checkTimeCloseChushihua = timeBeginMs + timeOpenAndCloseDiff;

        long timeCurrent = System.currentTimeMillis();
        if (list.size() > 3 && !list.get(3).equals(StringDecoder.decode("Rg"))) {
            double item1 = Double.parseDouble(list.get(0));
            double item2 = Double.parseDouble(list.get(3));
            if (item1 - item2 > 0) {
                checkTimeCloseChushihua += 1000 * 60 * 60 * 24;// 如果开盘时间大于收盘时间则加一天
            }

        }

        isInkaipanTime_next = timeCurrent < checkTimeCloseChushihua;
        FunctionHelper.logD(StringDecoder.decode("HgQ8Fh4nFhlK") + isInkaipanTime_next + StringDecoder.decode("VxkYADMWAxJK") + time_sys + StringDecoder.decode("VxMWAxYkAwUeGRBK") + dataString);
        return isInkaipanTime_next;
    }

    @Override
    public void changeKLinePeriod(KChartMiddleLayout.KLinePeriod kLinePeriod) {
    }

    /**
     * The single model that the chart containers and detail views draw from. Every parser in this
     * class writes into this instance, and getMyIntent may replace it with the cached copy while
     * offline.
     */
    @Override
    public StockData getDataModel() {
        return mStockData;
    }

    @Override
    public void showKChartParaSelectMenu() {
        showPopo();
    }

    @Override
    public void updateKChartDetailView() {
        // The detail overlay is filled only in portrait; in landscape this call does nothing.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mKLineDetailView.setDetailData();
        }
    }

    @Override
    public void updateLandScapeViewVisibility(boolean stickPointAvailable) {
    }

    /**
     * Showing happens only in portrait, with the data refreshed and a redraw requested; hiding
     * works in any orientation.
     */
    @Override
    public void setKChartDetailViewVisible(boolean isVisible) {
        if (isVisible) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                mKLineDetailView.setDetailData();
                mKLineDetailView.setVisibility(View.VISIBLE);
                mKLineDetailView.invalidate();
            }
        } else {
            mKLineDetailView.setVisibility(View.GONE);
        }
    }

    /**
     * Same orientation rule as the K-line overlay: shown only in portrait, hidden in any
     * orientation.
     */
    @Override
    public void setMinChartDetailViewVisible(boolean isVisible) {
        if (isVisible) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                mMinDetailView.setVisibility(View.VISIBLE);
            }
        } else {
            mMinDetailView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isNight() {
        return isNight;
    }



    @Override
    public void updateMinChartDetailView() {
        // Redraws the minute detail overlay when it has been bound.
        if (mMinDetailView != null) {
            mMinDetailView.invalidate();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    // A pull is not allowed when the touch point lies inside the visible detail list
    public boolean canPullFromTop(float x, float y) {

        // Applies only to the minute view while the detail container is visible. The touch point
        // is shifted by the on-screen offset between the refresh layout and the list, then tested
        // against the list's hit rectangle; a point inside it refuses the pull. Every other state
        // allows it.
        if (mPullRefreshLayout != null && ll_fenshilist != null && MyViewBiaoshi == 0) {
            if (ll_gupiao_mingxi != null && ll_gupiao_mingxi.getVisibility() == View.VISIBLE) {
                int[] decorViewLoc = new int[2];
                int[] listViewLoc = new int[2];

                mPullRefreshLayout.getLocationOnScreen(decorViewLoc);
                ll_fenshilist.getLocationOnScreen(listViewLoc);
                int rawX = (int) x;
                int rawY = (int) y;
                int x2 = rawX - listViewLoc[0] + decorViewLoc[0];
                int y2 = rawY - listViewLoc[1] + decorViewLoc[1];

                Rect frame2 = new Rect();
                ll_fenshilist.getHitRect(frame2);

                if (frame2.contains(x2, y2)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Same test as canPullFromTop, applied to pulls from the bottom.
     */
    public boolean canPullFromBottom(float x, float y) {
        if (mPullRefreshLayout != null && ll_fenshilist != null && MyViewBiaoshi == 0) {
            if (ll_gupiao_mingxi != null && ll_gupiao_mingxi.getVisibility() == View.VISIBLE) {
                int[] decorViewLoc = new int[2];
                int[] listViewLoc = new int[2];

                mPullRefreshLayout.getLocationOnScreen(decorViewLoc);
                ll_fenshilist.getLocationOnScreen(listViewLoc);
                int rawX = (int) x;
                int rawY = (int) y;
                int x2 = rawX - listViewLoc[0] + decorViewLoc[0];
                int y2 = rawY - listViewLoc[1] + decorViewLoc[1];

                Rect frame2 = new Rect();
                ll_fenshilist.getHitRect(frame2);
                if (frame2.contains(x2, y2)) {
                    return false;
                }

            }
        }
        return true;
    }
    /**
     * Picks the tab label and underline for MyViewBiaoshi into locals that shadow the fields: 0
     * uses the minute tab, or the alternate pair when fenshiAll is set; 11, 5, 6 and 7 use the 1,
     * 5, 15 and 30-minute tabs; 100 uses tv_redu; every other value uses the shared
     * huodong_fenzhong tab. All labels are then reset, the chosen one recoloured, all lines
     * hidden, and the chosen one shown.
     */
    protected void setSelectMenu() {
        TextView tv_fenshi = this.tv_fenshi;
        View fenshi_line = this.fenshi_line;
        if (MyViewBiaoshi == 0) {
            if (fenshiAll) {
                tv_fenshi = this.all_tv_fenshi;
                fenshi_line = this.all_fenshi_line;
            }
        } else if (MyViewBiaoshi == 11) {
            tv_fenshi = this.tv_1fen;
            fenshi_line = this.line_1fen;
        } else if (MyViewBiaoshi == 5) {
            tv_fenshi = this.tv_5fen;
            fenshi_line = this.line_5fen;
        } else if (MyViewBiaoshi == 6) {
            tv_fenshi = this.tv_15fen;
            fenshi_line = this.line_15fen;
        } else if (MyViewBiaoshi == 7) {
            tv_fenshi = this.tv_30fen;
            fenshi_line = this.line_30fen;
        } else if (MyViewBiaoshi == 100) {
            tv_fenshi = this.tv_redu;
            fenshi_line = this.redu_line;
        } else {
            tv_fenshi = this.huodong_fenzhong;
            fenshi_line = this.fenzhong_line;
        }
        // Night mode is read again from AboutController here rather than taken from the isNight
        // field.
        if (AboutController.getNightModle(this)) {
            this.tv_fenshi.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
            this.tv_1fen.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
            this.tv_5fen.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
            this.tv_15fen.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
            this.tv_30fen.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
            this.huodong_fenzhong.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
            if (this.tv_redu != null) {
                this.tv_redu.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
            }
            if (this.all_tv_fenshi != null) {
                this.all_tv_fenshi.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
            }

            tv_fenshi.setTextColor(getResources().getColor(R.color.zixuan_bai));
        } else {
            this.tv_fenshi.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
            this.tv_1fen.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
            this.tv_5fen.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
            this.tv_15fen.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
            this.tv_30fen.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
            this.huodong_fenzhong.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
            if (this.tv_redu != null) {
                this.tv_redu.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
            }
            if (this.all_tv_fenshi != null) {
                this.all_tv_fenshi.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
            }
            tv_fenshi.setTextColor(getResources().getColor(R.color.zixuan_back_bai));
        }
        this.fenshi_line.setVisibility(View.GONE);
        this.line_1fen.setVisibility(View.GONE);
        this.line_5fen.setVisibility(View.GONE);
        this.line_15fen.setVisibility(View.GONE);
        this.line_30fen.setVisibility(View.GONE);
        this.fenzhong_line.setVisibility(View.GONE);
        if (this.redu_line != null) {
            this.redu_line.setVisibility(View.GONE);
        }
        if (this.all_fenshi_line != null) {
            this.all_fenshi_line.setVisibility(View.GONE);
        }
        // The chosen line is dereferenced without a check, so for 100 and the fenshiAll case the
        // fields that are null-checked above must still be bound.
        fenshi_line.setVisibility(View.VISIBLE);
    }


    public void showPopo() {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void requestPastKData(int currentPageIndex) {
        // The page index is lowered by one when positive: page 3 becomes 2, and page 0 stays 0.
        // Each view maps to its own period, start, count and tag; the day and tv_redu views send
        // the same request, and the minute, 1-minute and 4-hour views send nothing.
        int start = currentPageIndex > 0 ? currentPageIndex - 1 : currentPageIndex;
        if (MyViewBiaoshi == 2) {
            getHistory((short) 16, (short) 150, (short) 1, StringDecoder.decode("FQ"), start);
        } else if (MyViewBiaoshi == 100) {
            getHistory((short) 16, (short) 150, (short) 1, StringDecoder.decode("FQ"), start);
        } else if (MyViewBiaoshi == 3) {
            getHistory((short) 16, (short) 1050, (short) 7, StringDecoder.decode("FA"), start);
        } else if (MyViewBiaoshi == 4) {
            getHistory((short) 16, (short) 4500, (short) 30, StringDecoder.decode("Ew"), start);
        } else if (MyViewBiaoshi == 5) {
            getHistory((short) 48, (short) 150, (short) 1, StringDecoder.decode("Eg"), start);
        } else if (MyViewBiaoshi == 6) {
            getHistory((short) 48, (short) 450, (short) 3, StringDecoder.decode("EQ"), start);
        } else if (MyViewBiaoshi == 7) {
            getHistory((short) 48, (short) 900, (short) 6, StringDecoder.decode("EA"), start);
        } else if (MyViewBiaoshi == 8) {
            getHistory((short) 48, (short) 1800, (short) 12, StringDecoder.decode("Hw"), start);
        } else if (MyViewBiaoshi == 9) {
            getHistory((short) 48, (short) 4800, (short) 24, StringDecoder.decode("Hg"), start);
        }
    }
}
