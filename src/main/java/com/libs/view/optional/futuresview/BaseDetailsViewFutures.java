/*
 * Drives the detail screen for one instrument. It requests intraday, five-day, K-line, tick and
 * real-time data over the socket connection and folds each decoded reply into one StockData model
 * that the chart containers and the tick list read. The UI-thread Handler mRequestHandler
 * sequences and collapses these requests, and it runs a 15-second check that asks for a new bar
 * once the clock passes the last one. A HandlerThread loads the file-cached model and parses tick
 * replies, handing results back through mLock and messages. getMyIntent must run after onCreate
 * has created that thread and before initBaseView, and onDestroy caches the model under code and
 * name.
 */
package com.libs.view.optional.futuresview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.entity.markentity.MyRealTime2;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.AnsStockTickDate;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.AnsStockTickDateByte;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.MCodeByte;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.StockTickDateByte;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.TimeShare;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.TrendaPackage;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageFenshi;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageHistroy;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageWuri;
import com.braredex.foreignexchangeeye.tcpservice.tcp.utils.ConstUtils;
import com.braredex.foreignexchangeeye.tcpservice.tcp.utils.DataByteUtil;
import com.braredex.foreignexchangeeye.tcpservice.tcp.utils.TCPResultUtils;
import com.braredex.foreignexchangeeye.tcpservice.tcp.utils.Tcp_Conn_Controller;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.google.common.reflect.TypeToken;
import com.libs.view.optional.adapter.FenbiAdapter;
import com.libs.view.optional.anaother.ActivityHolder;
import com.libs.view.optional.anaother.CodeBean;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.anaother.KChartMiddleLayout;
import com.libs.view.optional.anaother.MinChartContainer;
import com.libs.view.optional.anaother.StockChartUtility;
import com.libs.view.optional.anaother.StockData;
import com.libs.view.optional.baseview.BaseDetailsView.CODE_TYPE;
import com.libs.view.optional.controller.ReduDataManager;
import com.libs.view.optional.controller.SocketBrookeController;
import com.libs.view.optional.util.MarketUtil;
import com.libs.view.optional.util.MoreUtils;
import com.libs.view.optional.util.StockFileCache;
import com.libs.view.optional.widget.KChartMoveDetailView;
import com.libs.view.optional.widget.XListViewScrollIsGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import struct.JavaStruct;
import struct.StructException;

/**
 * 股票详情
 */
public class BaseDetailsViewFutures extends FragmentActivity implements ActivityHolder, OnLoadMoreListener, OnRefreshListener {

    /**
     * Formats the current time only for the log line in isInkaipanTime; the session decision
     * itself does not read it.
     */
    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyyMMdd_HHmmss");
    /**
     * Gives a 12-digit number whose last four digits are hour and minute. The minute checks parse
     * it, keep the low nine digits and turn hour*60+minute into minutes of the day: for a value
     * ending in 1435, temp/100%100 is 14 and temp%100 is 35, so the minute is 875.
     */
    public static final SimpleDateFormat FORMAT_DATE = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
	/**
	 * Intraday chart container. initBaseView binds it, and every intraday or real-time update
	 * rebuilds its data model from mStockData.
	 */
	protected MinChartContainerFutures fenshi_view;
	/**
	 * Five-day chart container. initBaseView flags it with setWuri(true), and it is redrawn after
	 * each day stored by setDuoriFenshiData.
	 */
	protected MinChartContainer dt_wuri_timesview;
	/**
	 * K-line container. Its current period, together with MyViewBiaoshi, decides which period a
	 * reply and each real-time update apply to.
	 */
	protected KChartContainerFutures klinesview;
	protected LocalBroadcastManager localBroadcastManager;
	protected FragmentActivity mContext;
	/**
	 * setSelectMenu colours these tab labels and dereferences all of them except tv_redu and
	 * all_tv_fenshi without a null check, so they must be set before onPostCreate calls it.
	 */
	protected TextView tv_wuri;
	protected TextView tv_fenshi;
	protected TextView tv_rik;
	protected TextView tv_zhouk;
	protected TextView tv_yuek;
	protected TextView all_tv_fenshi;

	protected TextView tv_redu;
	protected TextView tv_1fen;
	protected TextView tv_5fen;
	protected TextView tv_30fen;
	protected TextView tv_15fen;
	protected TextView huodong_fenzhong;
	
	/**
	 * Underlines paired with the tab labels. setSelectMenu hides them all and shows only the one
	 * for the active tab; only redu_line and all_fenshi_line are null-checked.
	 */
	protected View wuri_line;
	protected View fenshi_line;
	protected View rik_line;
	protected View zhouk_line;
	protected View yuek_line;
	protected View all_fenshi_line;
	
	protected View redu_line;
	
	protected View line_1fen;
	protected View line_5fen;
	protected View line_30fen;
	protected View line_15fen;
	
	protected View fenzhong_line;
	protected LinearLayout caiwu_layout;
	protected LinearLayout ll_pankou_layout;
	protected LinearLayout ll_gonggao_layout;
	protected LinearLayout jiankuang_layout;

	/**
	 * canPullFromTop and canPullFromBottom shield the tick list from pull gestures only while this
	 * layout is non-null and visible.
	 */
	private LinearLayout ll_gupiao_mingxi;
	/**
	 * 五日分时view
	 */
	protected View ll_fenshi_wuri;
	/**
	 * Optional pull-refresh container. initBaseView wires it only when the layout has
	 * R.id.pull_refresh_layout, and it turns load-more off.
	 */
	protected SmartRefreshLayout mPullRefreshLayout;
	
	/**
	 * code, name and code_type come from the launching Intent in getMyIntent. Replies whose code
	 * differs from these are logged and dropped; intraday and five-day replies must also match the
	 * code type.
	 */
	protected String code;
	protected String name;
	protected short code_type;
	protected String codeString;
	/**
	 * Single real-time record, built in getMyIntent only when type, name, code and pre-close are
	 * all present. While it stays null, the real-time request and setRealTimeData do nothing.
	 */
	protected MyRealTime2 myRealTime2;

	protected LinearLayout ll_next_hangqing;
	protected LinearLayout ll_Before_hangqing;
	//开盘时间
	protected String open_close_time;
	/**
	 * Previous close as the raw integer text from the Intent. Every use divides it by priceunt, so
	 * 12345 with a unit of 100 is a price of 123.45.
	 */
	protected String m_lPreClose1;
	/**
	 * Created lazily from the first parsed tick list and then reused. setRealTimeData appends rows
	 * to it between tick replies.
	 */
	protected FenbiAdapter fenbidapter;
	
	/**
	 * Detail overlays that the holder callbacks show only in portrait.
	 */
	protected KChartMoveDetailView mKChartMoveDetailView;
	protected KChartMoveLineDetailViewFutures mKLineDetailView;
	protected MinChartMoveLineDetailViewFutures mMinDetailView;
	
	/**
	 * Last tick reply for the current code. setFenBiData writes it on the UI thread and the sub
	 * thread reads it. A non-null value also stops setFenshiData from requesting ticks.
	 */
	protected MessageFenshi mMessageFenshi_fenbi_data;
	/**
	 * Model read from the file cache on the sub thread. MSG_STOCK_DATA_CAHCE_READY copies its K
	 * data into mStockData, but only for periods that are still empty.
	 */
	protected StockData mStockDataCache;
	/**
	 * Live model shared with the chart containers through getDataModel. getMyIntent replaces it
	 * with the cached copy when offline and a cache entry exists.
	 */
	protected StockData mStockData = new StockData();
	
    /**
     * Active tab as used across this class: 0 intraday, 2 day, 3 week, 4 month, 5 five-minute, 6
     * fifteen-minute, 7 thirty-minute, 8 sixty-minute, 9 two-hour, 10 four-hour, 11 one-minute,
     * and 100 the tv_redu tab, which shows day bars with index type 9.
     */
    protected int MyViewBiaoshi = 0;
    /**
     * When true, the intraday chart shows every session point (mDisplayCount set to the day's
     * total) and setSelectMenu highlights all_tv_fenshi; otherwise the chart shows 180 points.
     */
    protected boolean fenshiAll = false;
    protected int indexBiaoshi = 0;
    /**
     * Holds myRealTime2 as its sole entry when getMyIntent builds one. getFenbi reads only index
     * 0.
     */
    protected List<MyRealTime2> realTime2s = new ArrayList<MyRealTime2>();
    /**
     * Static, so the list passed to startActivity is shared by every instance until the next
     * launch replaces it. Next and previous navigation search it for the current code and name.
     */
    protected static ArrayList<CodeBean> list;
    protected Typeface mTypeFace;
    
    /**
     * Rebuilt by each intraday reply with the filled-in price and the per-minute volume (the
     * difference of cumulative totals) of each point.
     */
    protected List<TimeShare> listtimeShares = new ArrayList<TimeShare>();
    /**
     * list 计数
     */
    protected int myindex = 0;
    /**
     * 五日key 
     */
    protected List<String> MyDateTime = new ArrayList<String>();
    /**
     * MyDateTimeInt and MyDateTime hold the stored five-day dates in ascending order, one entry
     * per day. timeSharesWuri keeps each day's getMinTotalPoint points in that same order, so day
     * k starts at index k*getMinTotalPoint. myindex counts the replies accepted so far.
     */
    protected List<Integer> MyDateTimeInt = new ArrayList<Integer>();
    protected List<TimeShare> timeSharesWuri = new ArrayList<TimeShare>();
    /**
     * 上一个界面传过来的代码列表
     */
    protected boolean use_list_code_bean = false;
    /**
     * Read once in onCreate and returned by isNight(). setSelectMenu queries night mode again on
     * its own.
     */
    protected boolean isNight = false;
    /**
     * Price and cumulative total from the previous real-time push. The difference between pushes
     * is the volume traded in between; it is used only when all values are positive and the total
     * grew.
     */
    protected double m_lNewPrice_old;
    protected double m_lTotal_old;
    /**
     * 股票的最小点乘
     */
    protected double priceunt;
    /**
     * 分笔列表
     */
    protected List<AnsStockTickDate> fenbilist = new ArrayList<AnsStockTickDate>();
    /**
     * 解析的分笔列表
     */
    protected List<AnsStockTickDate> parsedFenbilist = new ArrayList<AnsStockTickDate>();
    private ReduDataManager mReduDataManager;
    /**
     * Background looper for cache loading and tick parsing. It is started in onCreate and quit in
     * onDestroy.
     */
    private HandlerThread mSubThread;
    private Handler mSubThreadHandler;
    /**
     * Message codes handled only by mSubThreadHandler, kept apart from the mRequestHandler codes
     * below.
     */
    public static final int MSG_SUB_LOAD_CACHE_STOCK_DATA = 0x1011;
    public static final int MSG_SUB_THREAD_PARSE_FEN_BI_DATA = 0x1012;
    /**
     * Guards parsedFenbilist, the handover list between threads: the sub thread fills it and the
     * UI thread copies it into fenbilist.
     */
    protected Object mLock = new Object();
    protected XListViewScrollIsGroup ll_fenshilist;
    /**
     * Loading overlay. The tv_redu tab shows it until day bars exist; a tick reply on the intraday
     * tab or an offline click hides it.
     */
    protected FrameLayout fl_fragmen;
    /**
     * Market group set by initCodeType. Code types that initCodeType does not list keep this
     * default.
     */
    protected CODE_TYPE mCodeType = CODE_TYPE.CODE_TYPE_GUPIAO;
    /**
     * Set in onResume and cleared in onPause. While it is false, the minute check does no work and
     * the real-time tick request waits.
     */
    protected boolean isActivityResume = false;
    /**
     * Market date text from MarketUtil. isInkaipanTime builds the close instant from it, and
     * five-day replies carrying date 0 use its integer value instead.
     */
    protected  String dataString = "0";
    
	/**
	 * 历史K线
	 */
    public static final int MSG_REQUEST_KLINE_DAY = 0x0104;
    /**
     * Each K-line message runs one getHistory call. The last argument is a tag that getKChartValue
     * maps back to a period: b day, c week, d month, k one-minute, e five, f fifteen, g thirty, h
     * sixty, i two-hour, j four-hour.
     */
    public static final int MSG_REQUEST_KLINE_WEEK = 0x0105;
    public static final int MSG_REQUEST_KLINE_MONTH = 0x0106;
    public static final int MSG_REQUEST_KLINE_1_MIN = 0x0107;
    public static final int MSG_REQUEST_KLINE_5_MIN = 0x0108;
    public static final int MSG_REQUEST_KLINE_15_MIN = 0x0109;
    public static final int MSG_REQUEST_KLINE_30_MIN = 0x0110;
    public static final int MSG_REQUEST_KLINE_60_MIN = 0x0111;
    public static final int MSG_REQUEST_KLINE_120_MIN = 0x0112;
    
    /**
     * This message only schedules MSG_REQUEST_FEN_BI_REAL one second later, and only while
     * isInkaipanTime holds.
     */
    public static final int MSG_REQUEST_FEN_BI = 0x0103;
    public static final int MSG_REQUEST_KLINE_240_MIN = 0x0115;
    
    /**
     * 多日分时1
     */
    public static final int MSG_REQUEST_DUORI_FENSHI_1 = 0x0101;
    /**
     * 多日分时2
     */
    public static final int MSG_REQUEST_DUORI_FENSHI_2 = 0x0102;
    /**
     * 分时
     */
    public static final int MSG_REQUEST_FEN_SHI = 0x0118;
	//实时行情
    public static final int MSG_REQUEST_REAL_TIME = 0x0119;
    /**
     * 实时分笔
     */
    public static final int MSG_REQUEST_FEN_BI_REAL = 0x0116;
    
    //更新分笔列表数据
    public static final int MSG_UPDATE_LIST_VIEW_FEN_BI = 0x0114;
    
    /**
     * Self-repeating 15-second check. onResume starts it and onPause removes it.
     */
    public static final int MSG_REQUEST_MINUTE_CHECK = 0x0117;
	
    /**
     * Posted by the sub thread once a cached model has been read.
     */
    public static final int MSG_STOCK_DATA_CAHCE_READY = 0x0113;
    
	/**
	 * The no-argument constructor binds this Handler to the looper of the thread that constructs
	 * the activity, so the UI work below runs there. Each listed case first removes pending copies
	 * of its own code, so repeated sends collapse into one run.
	 */
	protected Handler mRequestHandler = new Handler()  {
		public void handleMessage(android.os.Message msg) {
			// Once finishing, three request kinds are purged. Every delivered message is dropped,
			// because this check comes before the switch.
			if(isFinishing()) {
				mRequestHandler.removeMessages(MSG_REQUEST_FEN_BI);
		    	mRequestHandler.removeMessages(MSG_REQUEST_DUORI_FENSHI_1);
		    	mRequestHandler.removeMessages(MSG_REQUEST_DUORI_FENSHI_2);
				return ;
			}
		    switch (msg.what) {
		    // The pass reschedules itself at the end even when nothing is requested, so the loop
		    // lasts until onPause removes it or the activity finishes. Work is done only while
		    // resumed and in session.
		    case MSG_REQUEST_MINUTE_CHECK:{
		    	mRequestHandler.removeMessages(MSG_REQUEST_MINUTE_CHECK);
		    	if(isActivityResume) {
		    		try {
		    			if(isInkaipanTime()) {
		    				// On the intraday tab, compares the current minute with column 0 of
		    				// the last intraday point, stored as HHMM. A gap of at least one
		    				// minute queues an intraday refresh in 5 seconds unless one is
		    				// pending. A last point at 1434 and a clock at 1435 give 875 - 874 =
		    				// 1.
		    				if(MyViewBiaoshi == 0) {
		    					double[][] min_datas = mStockData.getMinData();
							    if (min_datas != null && mStockData.getMinLength() > 0) {
							    	int lastindex = mStockData.getMinLength() - 1;
							    	Date date = new Date();
							    	double lastDatetime = Double.parseDouble(FORMAT_DATE.format(date));
							    	int minuteTime = (int) (lastDatetime % 1000000000);
							    	// hour*60+minute from the formatted clock. The date digits are
							    	// dropped, so only the time of day counts, and a point from
							    	// before midnight gives a negative gap.
							    	int min_time = (minuteTime / 100 % 100) * 60 + (minuteTime % 100);
							    	int firstDataTime = (int)min_datas[lastindex][0];
							    	firstDataTime = (firstDataTime / 100 % 100) * 60 + (firstDataTime % 100);
							    	if(min_time - firstDataTime >= 1) {
							    		if(!mRequestHandler.hasMessages(MSG_REQUEST_FEN_SHI)) {
							    			mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_FEN_SHI, 5*1000);
							    		}
							    	}
								}
		    				} else {
		    					// On K-line tabs the same comparison uses the newest bar's time in
		    					// column 0, but only when MyViewBiaoshi and the container's period
		    					// agree. A positive gap queues that period's history request in 5
		    					// seconds.
		    					int[][] kdatas = mStockData.getKData();
		    					long[] k_vol_datas = mStockData.getKVolData();
		    					if (kdatas != null && k_vol_datas != null && kdatas.length > 0) {
		    						/**
		    						 * 最新那条
		    						 */
		    						int[] oldDatat = kdatas[kdatas.length - 1];
		    						if (MyViewBiaoshi == 11 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1) {
		    	    					Date date = new Date();
		    	    					double myDate = Double.parseDouble(FORMAT_DATE.format(date));
		    	    					int temp = (int) (myDate % 1000000000);
		    	    					int a = (temp / 100 % 100) * 60 + (temp % 100);
		    	    					// b applies the same hour*60+minute rule to the bar's
		    	    					// stored time. A bar stamped ...1430 gives 870, so a clock
		    	    					// of 1431 makes a-b equal 1.
		    	    					int b = (oldDatat[0] / 100 % 100) * 60 + (oldDatat[0] % 100);
		    	    					if (a - b >= 1) {
		    	    						if (!mRequestHandler.hasMessages(MSG_REQUEST_KLINE_1_MIN)) {
												mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_KLINE_1_MIN, 5 * 1000);
											}
		    	    					}
		    						} else if (MyViewBiaoshi == 5 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_MIN_5) {
		    	    					Date date = new Date();
		    	    					double myDate = Double.parseDouble(FORMAT_DATE.format(date));
		    	    					int temp = (int) (myDate % 1000000000);
		    	    					int a = (temp / 100 % 100) * 60 + (temp % 100);
		    	    					int b = ((oldDatat[0] / 100 % 100) * 60 + (oldDatat[0] % 100));
		    	    					if (a - b > 0) {
		    	    						if (!mRequestHandler.hasMessages(MSG_REQUEST_KLINE_5_MIN)) {
												mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_KLINE_5_MIN, 5 * 1000);
											}
		    	    					}
		    						} else if (MyViewBiaoshi == 6 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_MIN_15) {
		    	    					Date date = new Date();
		    	    					double myDate = Double.parseDouble(FORMAT_DATE.format(date));
		    	    					int temp = (int) (myDate % 1000000000);
		    	    					int a = (temp / 100 % 100) * 60 + (temp % 100);
		    	    					int b = ((oldDatat[0] / 100 % 100) * 60 + (oldDatat[0] % 100));
		    	    					if (a - b > 0) {
		    	    						if (!mRequestHandler.hasMessages(MSG_REQUEST_KLINE_15_MIN)) {
												mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_KLINE_15_MIN, 5 * 1000);
											}
		    	    					}
		    						} else if (MyViewBiaoshi == 7 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_MIN_30) {
		    	    					Date date = new Date();
		    	    					double myDate = Double.parseDouble(FORMAT_DATE.format(date));
		    	    					int temp = (int) (myDate % 1000000000);
		    	    					int a = (temp / 100 % 100) * 60 + (temp % 100);
		    	    					int b = ((oldDatat[0] / 100 % 100) * 60 + (oldDatat[0] % 100));
		    	    					if (a - b > 0) {
		    	    						if (!mRequestHandler.hasMessages(MSG_REQUEST_KLINE_30_MIN)) {
												mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_KLINE_30_MIN, 5 * 1000);
											}
		    	    					}
		    						}  else if (MyViewBiaoshi == 8 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_MIN_60) {
		    	    					Date date = new Date();
		    	    					double myDate = Double.parseDouble(FORMAT_DATE.format(date));
		    	    					int temp = (int) (myDate % 1000000000);
		    	    					int a = (temp / 100 % 100) * 60 + (temp % 100);
		    	    					int b = ((oldDatat[0] / 100 % 100) * 60 + (oldDatat[0] % 100));
		    	    					if (a - b > 0) {
		    	    						if (!mRequestHandler.hasMessages(MSG_REQUEST_KLINE_60_MIN)) {
												mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_KLINE_60_MIN, 5 * 1000);
											}
		    	    					}
		    	    				}  else if (MyViewBiaoshi == 9 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_HOUR_2) {
		    	    					Date date = new Date();
		    	    					double myDate = Double.parseDouble(FORMAT_DATE.format(date));
		    	    					int temp = (int) (myDate % 1000000000);
		    	    					int a = (temp / 100 % 100) * 60 + (temp % 100);
		    	    					int b = ((oldDatat[0] / 100 % 100) * 60 + (oldDatat[0] % 100));
		    	    					if (a - b > 0) {
		    	    						if (!mRequestHandler.hasMessages(MSG_REQUEST_KLINE_120_MIN)) {
												mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_KLINE_120_MIN, 5 * 1000);
											}
		    	    					}
		    	    				}  else if (MyViewBiaoshi == 10 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_HOUR_4) {
		    	    					Date date = new Date();
		    	    					double myDate = Double.parseDouble(FORMAT_DATE.format(date));
		    	    					int temp = (int) (myDate % 1000000000);
		    	    					int a = (temp / 100 % 100) * 60 + (temp % 100);
		    	    					int b = ((oldDatat[0] / 100 % 100) * 60 + (oldDatat[0] % 100));
		    	    					if (a - b > 0) {
		    	    						if (!mRequestHandler.hasMessages(MSG_REQUEST_KLINE_240_MIN)) {
												mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_KLINE_240_MIN, 5 * 1000);
											}
		    	    					}
		    	    				}
		    				}
		    			}
		    			}
					} catch (Exception e) {
						e.printStackTrace();
					}
		    	}
		    	// Runs after the try, so a parse error or a paused screen does not break the
		    	// 15-second loop.
		    	mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_MINUTE_CHECK, 15*1000);
		    }
		        break;
		    // Requests today's intraday data for code_type and code. setFenshiData consumes the
		    // reply.
		    case MSG_REQUEST_FEN_SHI:{
		    	mRequestHandler.removeMessages(MSG_REQUEST_FEN_SHI);
		    	getFenShi(code_type, code);
		    }
		        break;
		    // Re-sends the real-time subscription for myRealTime2. Nothing is sent when
		    // getMyIntent did not build it.
		    case MSG_REQUEST_REAL_TIME:{
		    	mRequestHandler.removeMessages(MSG_REQUEST_REAL_TIME);
		    	if(myRealTime2 != null) {
		    		getVlaue(myRealTime2);
		    	}
		    }
		        break;
		    // Ticks are requested only once intraday points exist and the screen is resumed.
		    // Without points, it asks for intraday data at once and retries in 3 seconds. While
		    // paused, it simply retries every 3 seconds.
		    case MSG_REQUEST_FEN_BI_REAL:{
		    	mRequestHandler.removeMessages(MSG_REQUEST_FEN_BI_REAL);
		    	if(mStockData != null && mStockData.getMinLength() > 0) 
		    	{
		    		if(isActivityResume) 
		    		{
		    			getFenbi(realTime2s);
		    		} else {
		    			FunctionHelper.logE("MSG_REQUEST_FEN_BI_REAL delay wait Activity Resume code=" +code);
		    			mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_FEN_BI_REAL, 3*1000);
		    		}
		    	} else {
		    		mRequestHandler.sendEmptyMessage(MSG_REQUEST_FEN_SHI);
		    		FunctionHelper.logE("MSG_REQUEST_FEN_BI_REAL delay wait fenshi code=" + code );
		    		mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_FEN_BI_REAL, 3*1000);
		    	}
		    }
		        break;
		    // Resets the five-day counter so the next replies start a fresh set. Without a code
		    // type or session string nothing is requested. Outside the session only the five-day
		    // package goes out; in session the all-sessions package goes out and the history trend
		    // follows 100 ms later.
		    case MSG_REQUEST_DUORI_FENSHI_1:
		    {
		    	mRequestHandler.removeMessages(MSG_REQUEST_DUORI_FENSHI_1);
		    	mRequestHandler.removeMessages(MSG_REQUEST_DUORI_FENSHI_2);
		    	FunctionHelper.logD("MSG_REQUEST_DUORI_FENSHI_1");
		    		myindex = 0;
		    		if(code_type == 0 || !isOpenCloseTimeCorrect()) {
		    			return;
		    		}
		    		if(!isInkaipanTime()) {
		    			//五日分时
				    	GetWuriFirstData();
		    			return ;
		    		}
			    	//全部分时
		    		GetFourData();
		    		mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_DUORI_FENSHI_2,100);
		    }
		        break;
		    case MSG_REQUEST_DUORI_FENSHI_2:
		    {
		    	// History trend from begin index 0. The code type is passed as priceC.
		    	mRequestHandler.removeMessages(MSG_REQUEST_DUORI_FENSHI_2);
		    	FunctionHelper.logD("MSG_REQUEST_DUORI_FENSHI_2");
		    	getHistoryFenShi(code_type,code,0);
		    }
        	    break;
		    case MSG_REQUEST_FEN_BI:
		    {
		    	mRequestHandler.removeMessages(MSG_REQUEST_FEN_BI);
		    	if(isInkaipanTime()) {
		    		FunctionHelper.logI("mRequestHandler MSG_REQUEST_FEN_BI");
		    		mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_FEN_BI_REAL,1*1000);
		    	}
		    }
    	        break;
		    // Initial day history request; its reply comes back tagged "b".
		    case MSG_REQUEST_KLINE_DAY:{
		    	mRequestHandler.removeMessages(MSG_REQUEST_KLINE_DAY);
		    	getHistory((short)16,(short)200,(short)1,"b");
		    }
		        break;
		    case MSG_REQUEST_KLINE_WEEK:{
		    	mRequestHandler.removeMessages(MSG_REQUEST_KLINE_WEEK);
		    	getHistory((short)16,(short)1400,(short)7,"c");
		    }
		        break;
		    case MSG_REQUEST_KLINE_MONTH:{
		    	mRequestHandler.removeMessages(MSG_REQUEST_KLINE_MONTH);
		    	getHistory((short)16,(short)6000,(short)30,"d");
		    }
		        break;
		    case MSG_REQUEST_KLINE_1_MIN:{
		    	mRequestHandler.removeMessages(MSG_REQUEST_KLINE_1_MIN);
		    	getHistory((short)192,(short)200,(short)1,"k");
		    }
		        break;
		    case MSG_REQUEST_KLINE_5_MIN:{
		    	mRequestHandler.removeMessages(MSG_REQUEST_KLINE_5_MIN);
		    	getHistory((short)48,(short)200,(short)1,"e");
		    }
		        break;
		    case MSG_REQUEST_KLINE_15_MIN:{
		    	mRequestHandler.removeMessages(MSG_REQUEST_KLINE_15_MIN);
		    	getHistory((short)48,(short)600,(short)3,"f");
		    }
		        break;
		    case MSG_REQUEST_KLINE_30_MIN:{
		    	mRequestHandler.removeMessages(MSG_REQUEST_KLINE_30_MIN);
		    	getHistory((short)48,(short)1200,(short)6,"g");
		    }
		        break;
		    case MSG_REQUEST_KLINE_60_MIN:
		    	mRequestHandler.removeMessages(MSG_REQUEST_KLINE_60_MIN);
		    	getHistory((short)48,(short)2400,(short)12,"h");
		        break;
		    case MSG_REQUEST_KLINE_120_MIN:{
		    	mRequestHandler.removeMessages(MSG_REQUEST_KLINE_120_MIN);
		    	getHistory((short)192,(short)24000,(short)120,"i");
		    }
		        break;
		    case MSG_REQUEST_KLINE_240_MIN:{
		    	mRequestHandler.removeMessages(MSG_REQUEST_KLINE_240_MIN);
		    	getHistory((short)192,(short)-17536,(short)240,"j");
		    }
		        break;
		    // Fills only the periods mStockData still lacks, so data already received from the
		    // network is kept. The 60-minute, two-hour and four-hour periods are not taken from
		    // the cache. The K container is then refreshed with false, the same value
		    // getKChartValue passes after a merge.
		    case MSG_STOCK_DATA_CAHCE_READY:
		    {
		    	mRequestHandler.removeMessages(MSG_STOCK_DATA_CAHCE_READY);
		    	if(mStockDataCache != null) {
		    		if(mStockDataCache.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_DAY) != null && mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_DAY) == null ) {
			    		mStockData.setKData(mStockDataCache.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_DAY),KChartMiddleLayout.KLinePeriod.PERIOD_DAY);
			    		mStockData.setKVolData(mStockDataCache.getKVolData(KChartMiddleLayout.KLinePeriod.PERIOD_DAY),KChartMiddleLayout.KLinePeriod.PERIOD_DAY);
			    	}
			    	
			    	if(mStockDataCache.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_WEEK) != null && mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_WEEK) == null ) {
			    		mStockData.setKData(mStockDataCache.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_WEEK),KChartMiddleLayout.KLinePeriod.PERIOD_WEEK);
			    		mStockData.setKVolData(mStockDataCache.getKVolData(KChartMiddleLayout.KLinePeriod.PERIOD_WEEK),KChartMiddleLayout.KLinePeriod.PERIOD_WEEK);
			    	}
			    	
			    	if(mStockDataCache.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MONTH) != null && mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MONTH) == null ) {
			    		mStockData.setKData(mStockDataCache.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MONTH),KChartMiddleLayout.KLinePeriod.PERIOD_MONTH);
			    		mStockData.setKVolData(mStockDataCache.getKVolData(KChartMiddleLayout.KLinePeriod.PERIOD_MONTH),KChartMiddleLayout.KLinePeriod.PERIOD_MONTH);
			    	}

			    	if(mStockDataCache.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1) != null && mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1) == null ) {
			    		mStockData.setKData(mStockDataCache.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1),KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1);
			    		mStockData.setKVolData(mStockDataCache.getKVolData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1),KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1);
			    	}
			    	
			    	if(mStockDataCache.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_5) != null && mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_5) == null ) {
			    		mStockData.setKData(mStockDataCache.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_5),KChartMiddleLayout.KLinePeriod.PERIOD_MIN_5);
			    		mStockData.setKVolData(mStockDataCache.getKVolData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_5),KChartMiddleLayout.KLinePeriod.PERIOD_MIN_5);
			    	}
			    	
			    	if(mStockDataCache.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_15) != null && mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_15) == null ) {
			    		mStockData.setKData(mStockDataCache.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_15),KChartMiddleLayout.KLinePeriod.PERIOD_MIN_15);
			    		mStockData.setKVolData(mStockDataCache.getKVolData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_15),KChartMiddleLayout.KLinePeriod.PERIOD_MIN_15);
			    	}
			    	
			    	if(mStockDataCache.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_30) != null && mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_30) == null ) {
			    		mStockData.setKData(mStockDataCache.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_30),KChartMiddleLayout.KLinePeriod.PERIOD_MIN_30);
			    		mStockData.setKVolData(mStockDataCache.getKVolData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_30),KChartMiddleLayout.KLinePeriod.PERIOD_MIN_30);
			    	}
			    	
			    	if(klinesview != null) {
			    		klinesview.updateCurrentIndexData(false);
			    	}
		    	}
		    }
		    break;
		    // Copies the parsed ticks under mLock into the adapter's list on the UI thread, so the
		    // sub thread never touches the list the adapter reads. The adapter is built once, with
		    // pre-close divided by priceunt (0 when empty), and is scrolled to the newest row.
		    case MSG_UPDATE_LIST_VIEW_FEN_BI:{
		    	mRequestHandler.removeMessages(MSG_UPDATE_LIST_VIEW_FEN_BI);
		    	FunctionHelper.logI("mRequestHandler MSG_UPDATE_LIST_VIEW_FEN_BI");
		    	synchronized (mLock) {
		    		fenbilist.clear();
		    		fenbilist.addAll(parsedFenbilist);
				}
		    	// Only the first build calls the adjustFenbi hook; later replies just notify the
		    	// adapter.
		    	if(fenbidapter == null) {
		    		fenbidapter = new FenbiAdapter(getApplicationContext(), fenbilist,code_type,TextUtils.isEmpty(m_lPreClose1) ? 0 : Double.parseDouble(m_lPreClose1)/priceunt,mTypeFace, open_close_time, myRealTime2,mStockData);
		    		ll_fenshilist.setAdapter(fenbidapter);
		    		ll_fenshilist.setSelection(fenbidapter.getCount() - 1);
		    		adjustFenbi();
		    	} else {
		    		fenbidapter.notifyDataSetChanged();
		    		ll_fenshilist.setSelection(fenbidapter.getCount() - 1);
		    	}
		    }
		    break;
			    default:
			        break;
		    }
		}
	};
    /**
     * 调整分笔
     */
	protected void adjustFenbi() {
	}
	
	/**
	 * Parses a tick reply: a header struct whose m_nSize gives the item count, followed by count
	 * fixed-size StockTickDateByte items back to back. Both sizes come from packing empty
	 * instances. Input too short for the header or for the declared items yields an empty list,
	 * and a StructException yields null, so callers check for both.
	 */
	public static List<AnsStockTickDate> getStockTickEntity(byte[] response) 
    {
        AnsStockTickDateByte stockDateByte = new AnsStockTickDateByte();
        List<AnsStockTickDate> stockDateList = new ArrayList<AnsStockTickDate>();
        try 
        {
            int byteCount = JavaStruct.pack(stockDateByte).length;
            byte[] headerBytes = new byte[byteCount];
            if (response == null || response.length < headerBytes.length) 
            {
                return stockDateList;
            }
            System.arraycopy(response, 0, headerBytes, 0, headerBytes.length);
            JavaStruct.unpack(stockDateByte, headerBytes);
            int count = DataByteUtil.byteToInt(stockDateByte.m_nSize);
            byte[] dateBytes = null;
            StockTickDateByte dataStructByte;

            int itemCount = JavaStruct.pack(new StockTickDateByte()).length;
            dateBytes = new byte[itemCount * count];
            if (response.length < headerBytes.length + dateBytes.length) {
                return stockDateList;
            }
            System.arraycopy(response, headerBytes.length, dateBytes, 0, dateBytes.length);
            // Item index starts at offset index*itemCount in dateBytes; for count 3 the items
            // begin at 0, itemCount and 2*itemCount.
            for (int index = 0; index <= count - 1; index++) {
                byte[] itemBytes = new byte[itemCount];

                dataStructByte = new StockTickDateByte();
                System.arraycopy(dateBytes, itemBytes.length * index, itemBytes, 0, itemBytes.length);
                JavaStruct.unpack(dataStructByte, itemBytes);
                AnsStockTickDate stockDate = new AnsStockTickDate();
                stockDate.setM_nTime(DataByteUtil.byteToShort(dataStructByte.m_nTime));
                stockDate.setM_lNewPrice(DataByteUtil.byteToInt(dataStructByte.m_lNewPrice));
                stockDate.setM_lCurrent(DataByteUtil.byteToInt(dataStructByte.m_lCurrent));
                stockDate.setM_lBuyPrice(DataByteUtil.byteToInt(dataStructByte.m_lBuyPrice));
                stockDate.setM_lSellPrice(DataByteUtil.byteToInt(dataStructByte.m_lSellPrice));
                stockDateList.add(stockDate);
            }
            FunctionHelper.logI("Fenbi list.size=" +stockDateList.size()+" size="+count);
            return stockDateList;
        } 
        catch (StructException e) 
        { 
            e.printStackTrace();
            return null;
        }
    }
	
	
	/**
	 * Turns a point index within the trading day into a clock time as HHMM. The session string is
	 * split on '[', ']' and '-', tokens equal to "1" are dropped, and the rest are read as
	 * open/close minute-of-day pairs. The index walks through a session and spills into the next
	 * one once it passes a close. One or three tokens leave time at 0.
	 */
	public static int getStockDataTimes(String openCloseTime, int index) 
    {
        int time = 0;
        if (!TextUtils.isEmpty(openCloseTime))
        {
            ArrayList<String> alist = new ArrayList<String>();
            String point = "[]-";
            StringTokenizer st = new StringTokenizer(openCloseTime, point);
            while (st.hasMoreElements()) {
                String num = st.nextToken();
                if ("1".equals(num))
                    continue;
                alist.add(num);
            }
            
            if (alist.size() >= 8) 
            {
                int sOO = Integer.parseInt(alist.get(0));
                int sOC = Integer.parseInt(alist.get(1));
                int sTO = Integer.parseInt(alist.get(2));
                int sTC = Integer.parseInt(alist.get(3));
                int sTHO = Integer.parseInt(alist.get(4));
                int sTHC = Integer.parseInt(alist.get(5));
                int sFO = Integer.parseInt(alist.get(6));
                // The fourth close is parsed only so that a non-numeric token throws
                // NumberFormatException; it does not bound the last session.
                Integer.parseInt(alist.get(7));
                // With tokens 570, 690, 780 and 900, index 130 gives 700, which is past the close
                // at 690. The time becomes 780 + 130 - 120 = 790, which convertTimes returns as
                // 1310.
                time = index + sOO;
                if (time > sOC) {
                    index -= sOC - sOO;
                    time = index + sTO;
                    if (time > sTC) {
                        index -= sTC - sTO;
                        time = index + sTHO;
                        if (time > sTHC) {
                            time = sFO + (index - (sTHC - sTHO));
                        }
                    }
                }
            }
            else if (alist.size() == 6) 
            {
                int sOO = Integer.parseInt(alist.get(0));
                int sOC = Integer.parseInt(alist.get(1));
                int sTO = Integer.parseInt(alist.get(2));
                int sTC = Integer.parseInt(alist.get(3));
                int sTHO = Integer.parseInt(alist.get(4));
                Integer.parseInt(alist.get(5));
                time = index + sOO;
                if (time > sOC) {
                    index -= sOC - sOO;
                    time = index + sTO;
                    if (time > sTC) {
                        time = sTHO + (index - (sTC - sTO));
                    }
                }
            }
            else if (alist.size() >= 4) 
            {
                int sOO = Integer.parseInt(alist.get(0));
                int sOC = Integer.parseInt(alist.get(1));
                int sTO = Integer.parseInt(alist.get(2));
                Integer.parseInt(alist.get(3));
                time = index + sOO;
                if (time > sOC) {
                    time = sTO + index - (sOC - sOO);
                }
            }
            else if (alist.size() == 2) 
            {
                int sOO = Integer.parseInt(alist.get(0));
                Integer.parseInt(alist.get(1));
                time = sOO + index;
            }
        }
        return convertTimes(time);
    }
    
	/**
	 * Counts intraday points per day as the sum of session lengths plus one; tokens 570, 690, 780,
	 * 900 give 120 + 120 + 1 = 241. An empty string, or one or three tokens, gives 0. Five or
	 * seven tokens use only the first four.
	 */
	public static int getMinTotalPoint(String openCloseTime) 
    {
        if (!TextUtils.isEmpty(openCloseTime)) 
        {
            ArrayList<String> alist = new ArrayList<String>();
            String point = "[]-";
            StringTokenizer st = new StringTokenizer(openCloseTime, point);
            while (st.hasMoreElements())
            {
                String num = st.nextToken();
                if ("1".equals(num))
                    continue;
                alist.add(num);
            }
            int step = 0;
            if (alist.size() >= 8) 
            {
                int sOO = Integer.parseInt(alist.get(0));
                int sOC = Integer.parseInt(alist.get(1));
                int sTO = Integer.parseInt(alist.get(2));
                int sTC = Integer.parseInt(alist.get(3));
                int sTHO = Integer.parseInt(alist.get(4));
                int sTHC = Integer.parseInt(alist.get(5));
                int sFO = Integer.parseInt(alist.get(6));
                int sFC = Integer.parseInt(alist.get(7));
                step = (sOC - sOO) + (sTC - sTO) + (sTHC - sTHO)
                        + (sFC - sFO);
            } 
            else if (alist.size() == 6) 
            {
                int sOO = Integer.parseInt(alist.get(0));
                int sOC = Integer.parseInt(alist.get(1));
                int sTO = Integer.parseInt(alist.get(2));
                int sTC = Integer.parseInt(alist.get(3));
                int sTHO = Integer.parseInt(alist.get(4));
                int sTHC = Integer.parseInt(alist.get(5));
                step = (sOC - sOO) + (sTC - sTO) + (sTHC - sTHO);
            } 
            else if (alist.size() >= 4)
            { 
                int sOO = Integer.parseInt(alist.get(0));
                int sOC = Integer.parseInt(alist.get(1));
                int sTO = Integer.parseInt(alist.get(2));
                int sTC = Integer.parseInt(alist.get(3));
                step = (sOC - sOO) + (sTC - sTO);
            } 
            else if (alist.size() == 2) 
            {
                int sOO = Integer.parseInt(alist.get(0));
                int sOC = Integer.parseInt(alist.get(1));
                step = (sOC - sOO) + 1;
                return step;
            } 
            else 
            {
                return 0;
            }
            return step + 1;
        } 
        else 
        {
            return 0;
        }
    }
    
	/**
	 * Minutes of the day to HHMM: 790 gives 13*100 + 10 = 1310.
	 */
	public static int convertTimes(int times)
    {
        int h = times / 60 * 100;
        int m = times % 60;
        return h + m;
    }
    
	/**
	 * Wraps the fields in a CodeBean and opens without a neighbour list, so next/previous
	 * navigation stays hidden.
	 */
	public static boolean startActivity(Context context, String code, String name, int codePrice, String preClose) 
    {
        return startActivity(context, new CodeBean(code, name, codePrice, preClose), null);
    }

    public static boolean startActivity(Context context, CodeBean mCodeBean) 
    {
        return startActivity(context, mCodeBean, null);
    }

    /**
     * Only the code types listed here open FuturesDetailsView. The list matches the groups in
     * initCodeType and must stay in step with it. Any other type opens nothing and false is
     * returned.
     */
    public static boolean startActivity(Context context, CodeBean mCodeBean, ArrayList<CodeBean> codels) 
    {
    	Intent intent;
    	FunctionHelper.logD( "ArrayList<CodeBean>="  + (codels != null ? codels.size() : "null"));
    	    	
        switch (mCodeBean.m_codeType) 
        {
        case -32512:
        case -32256:
        case -32000:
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
            // The type is narrowed back to short for the extra that getMyIntent reads with
            // getShortExtra. The neighbour list goes into the static field before the start,
            // replacing any list from an earlier launch, even when it is null.
            intent = new Intent(context, FuturesDetailsView.class);
        	intent.putExtra("code", mCodeBean.code);
        	intent.putExtra("code_type", (short)mCodeBean.m_codeType);
        	intent.putExtra("name", mCodeBean.name);
        	intent.putExtra("m_lPreClose1", mCodeBean.m_lPreClose1);
        	intent.putExtra("use_list_code_bean", true);
        	BaseDetailsViewFutures.list = codels;
        	context.startActivity(intent);
            break;
        default:
            return false;
		}
		return true;
	}
    
    /**
     * The HandlerThread and its Handler are created here, before getMyIntent can send
     * MSG_SUB_LOAD_CACHE_STOCK_DATA. The thread must be started before getLooper is called.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	mContext = this;
    	mTypeFace = Typeface.createFromAsset(getAssets(),"fonts/DIN-Medium.otf");
    	isNight = AboutController.getNightModle(BaseDetailsViewFutures.this);
    	
    	mSubThread = new HandlerThread("ilvb_sub_thread");
    	mSubThread.start();
    	
    	mSubThreadHandler = new Handler(mSubThread.getLooper()) {
            public void handleMessage(Message msg) {
            	// Messages arriving after finishing starts are ignored on the sub thread too.
            	if(isFinishing()) {
					return ;
				}
            	if(msg != null) {
            		handleMessageInSubThread(msg);
            	}
            }
        };
    }
    
    /**
     * Runs on the sub thread. It reads the cached model or parses ticks, then posts a message so
     * that the UI thread applies the result.
     */
    private void handleMessageInSubThread(Message msg) {
    	switch (msg.what) {
		case MSG_SUB_LOAD_CACHE_STOCK_DATA: {
			mSubThreadHandler.removeMessages(MSG_SUB_LOAD_CACHE_STOCK_DATA);
			TypeToken<StockData> token = new TypeToken<StockData>() {};
			// Same code_name key and "StockData" slot that onDestroy writes to.
			StockData stockDataCache = StockFileCache.getInstance(getApplication()).deserializeObjectFromCache(code+"_"+name, "StockData", token);
	    	if(stockDataCache != null) {
	    		FunctionHelper.logI("handleMessageInSubThread load OK");
	    		mStockDataCache = stockDataCache;
	    		mRequestHandler.sendEmptyMessage(MSG_STOCK_DATA_CAHCE_READY);
	    	}
		}
			break;
		case MSG_SUB_THREAD_PARSE_FEN_BI_DATA: {
			mSubThreadHandler.removeMessages(MSG_SUB_THREAD_PARSE_FEN_BI_DATA);
			if(mMessageFenshi_fenbi_data != null) {
				FunctionHelper.logI("fen bi data parse start ...");
				// Parsing the raw tick bytes here keeps large replies off the UI thread. A null or
				// empty result leaves the shown list unchanged.
				List<AnsStockTickDate> stockTickEntity = getStockTickEntity(mMessageFenshi_fenbi_data.date);
				FunctionHelper.logI("fen bi data parse finish...");
				if(stockTickEntity != null && stockTickEntity.size() > 0) {
					synchronized (mLock) {
						parsedFenbilist.clear();
						parsedFenbilist.addAll(stockTickEntity);
					}
					mRequestHandler.sendEmptyMessage(MSG_UPDATE_LIST_VIEW_FEN_BI);
				}
			}
		}
			break;
		default:
			break;
		}
    }
    
    /**
     * Runs after onCreate returns, so initBaseView must already have bound the containers. It
     * resets both minute charts, redraws the K chart with true and highlights the tab for
     * MyViewBiaoshi.
     */
    @Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		//五日分时
		dt_wuri_timesview.getTreadPriceView().resetDataModel();
		dt_wuri_timesview.getTradeVolumnView().resetDataModel();
		dt_wuri_timesview.initViewData();
		//全部分时
		fenshi_view.getTreadPriceView().resetDataModel();
		fenshi_view.getTradeVolumnView().resetDataModel();
		fenshi_view.initViewData();		
		klinesview.updateCurrentIndexData(true);
		setSelectMenu();
	}
    
    /**
     * isActivityResume is set before the minute check is kicked off, so that first pass does its
     * work right away.
     */
    @Override
    protected void onResume() {
    	isActivityResume = true;
    	mRequestHandler.sendEmptyMessage(MSG_REQUEST_MINUTE_CHECK);
    	super.onResume();
    }
    
    /**
     * Stops only the minute loop; other queued requests stay pending.
     */
    @Override
    protected void onPause() {
    	isActivityResume = false;
    	mRequestHandler.removeMessages(MSG_REQUEST_MINUTE_CHECK);
    	super.onPause();
    }
    
    /**
     * Quitting the looper drops sub-thread messages not yet handled. The model is cached only when
     * intraday data exists, keyed by mCode and mName, which getMyIntent set from code and name.
     */
    @Override
	protected void onDestroy() {
		if(mSubThread != null) {
			mSubThread.quit();
		}
    	mRequestHandler.removeMessages(MSG_REQUEST_FEN_BI);
    	mRequestHandler.removeMessages(MSG_REQUEST_DUORI_FENSHI_1);
    	mRequestHandler.removeMessages(MSG_REQUEST_DUORI_FENSHI_2);
    	if(mStockData != null && mStockData.mMinData != null && mStockData.mMinData.length > 0 ) {
    		StockFileCache.getInstance(getApplication()).serializeObjectToCache(mStockData.mCode+"_"+mStockData.mName, "StockData", mStockData);
    	}
		super.onDestroy();
	}

	/**
	 * Binds the chart containers and navigation. It reads mCodeType and use_list_code_bean, so
	 * getMyIntent has to run first. For WAIHUI, DAZONG and ZHISHU the average line is dropped; the
	 * intraday chart then shows volume while the five-day chart hides it.
	 */
	protected void initBaseView() 
    {
    	mPullRefreshLayout = (SmartRefreshLayout) findViewById(R.id.pull_refresh_layout);
    	if(mPullRefreshLayout != null) {
    		ClassicsHeader header = new ClassicsHeader(this);
    		header.setEnableLastTime(false);
    		mPullRefreshLayout.setRefreshHeader(header);
    		mPullRefreshLayout.setRefreshFooter(new SmartFooter(this));
    		mPullRefreshLayout.setOnLoadMoreListener(this);
    		mPullRefreshLayout.setOnRefreshListener(this);
    		mPullRefreshLayout.setEnableLoadMore(false);
    	}
    	fenshi_view=(MinChartContainerFutures)findViewById(R.id.fenshi_view);
		fenshi_view.setHolder(this);
		if(mCodeType == CODE_TYPE.CODE_TYPE_WAIHUI || mCodeType == CODE_TYPE.CODE_TYPE_DAZONG
				|| mCodeType == CODE_TYPE.CODE_TYPE_ZHISHU) {
			fenshi_view.setHasAvgLine(false);
			fenshi_view.setShowVolume(true);
		}
		mMinDetailView = (MinChartMoveLineDetailViewFutures)findViewById(R.id.min_move_line_detail);
		mMinDetailView.setHolder(fenshi_view);
		
		dt_wuri_timesview = (MinChartContainer)findViewById(R.id.dt_wuri_timesview);
		//五日
		dt_wuri_timesview.setWuri(true);
		if(mCodeType == CODE_TYPE.CODE_TYPE_WAIHUI || mCodeType == CODE_TYPE.CODE_TYPE_DAZONG
				|| mCodeType == CODE_TYPE.CODE_TYPE_ZHISHU) {
			dt_wuri_timesview.setHasAvgLine(false);
			dt_wuri_timesview.setShowVolume(false);
		}
		dt_wuri_timesview.setHolder(this);
		
		// K线
		klinesview = (KChartContainerFutures)findViewById(R.id.klinesview);
		klinesview.setHolder(this);
		
		mKLineDetailView = (KChartMoveLineDetailViewFutures)findViewById(R.id.kline_move_line_detail);
		mKLineDetailView.setHolder(klinesview);
		
		ll_next_hangqing = (LinearLayout)findViewById(R.id.ll_next_hangqing);
		ll_Before_hangqing = (LinearLayout)findViewById(R.id.ll_Before_hangqing);
		//从上级页面 传进来的 list 可以进行切换到 同类别的 股票信息界面
		if(use_list_code_bean && list != null && list.size() > 1) {
			ll_next_hangqing.setVisibility(View.VISIBLE);
			ll_Before_hangqing.setVisibility(View.VISIBLE);
			ll_next_hangqing.setOnClickListener(mClickListener);
			ll_Before_hangqing.setOnClickListener(mClickListener);
		} else {
			ll_next_hangqing.setVisibility(View.GONE);
			ll_Before_hangqing.setVisibility(View.GONE);
		}

		tv_redu = (TextView)findViewById(R.id.tv_redu);
		redu_line = (View)findViewById(R.id.redu_line);
		
		// A layout that has tv_redu gets its group_redu container hidden.
		if(tv_redu != null) {
			
			ViewGroup group_redu = (ViewGroup)findViewById(R.id.group_redu);
			
			if(group_redu != null)
				group_redu.setVisibility(View.GONE);
		}
		mKLineDetailView.changeLookFace();
		mMinDetailView.changeLookFace();
		fenshi_view.changeLookFace();
		dt_wuri_timesview.changeLookFace();
		klinesview.readLookFaceColor();
		// Arrow images and an ARGB colour for the K container's move controls, chosen by night
		// mode.
		if(!isNight) {
			klinesview.setMoveResource(R.drawable.iv_navagation_scroll_left,R.drawable.iv_navagation_scroll_right,0xFFFFFFFF);
		} else {
			klinesview.setMoveResource(R.drawable.lefght_top,R.drawable.right_top,0x33A8A8A8);
		}
		// WAIHUI, DAZONG and ZHISHU also turn on isDisplayZhenFu in the K container.
		if(mCodeType == CODE_TYPE.CODE_TYPE_WAIHUI || mCodeType == CODE_TYPE.CODE_TYPE_DAZONG || mCodeType == CODE_TYPE.CODE_TYPE_ZHISHU) {
			klinesview.isDisplayZhenFu = true;
		}
    }
    
    /**
     * Maps the numeric code type to a CODE_TYPE group. The values here match the set that
     * startActivity accepts. A type added there without a group here keeps the current mCodeType,
     * which is CODE_TYPE_GUPIAO by default.
     */
    protected void initCodeType() {
    	switch (code_type) {
        case -32512:
        case -32256:
        case -32000:
        {
        	mCodeType = CODE_TYPE.CODE_TYPE_WAIHUI;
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
        	mCodeType = CODE_TYPE.CODE_TYPE_GUPIAO;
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
        	mCodeType = CODE_TYPE.CODE_TYPE_ZHISHU;
        }
        break;
		//国内指数
        case 4352:
        case 4608:
        {
        	mCodeType = CODE_TYPE.CODE_TYPE_GUONEIZHISHU;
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
        	mCodeType = CODE_TYPE.CODE_TYPE_DAZONG;
		}
        break;
        default:
        	break;
    	}
    }

	/**
	 * Reads the launch extras and derives what later requests need. initCodeType runs first, since
	 * the session string, the market date and the price unit all depend on the group. Offline, the
	 * cached model is loaded synchronously and replaces mStockData; online, the load goes to the
	 * sub thread and later fills only empty K periods.
	 */
	protected void getMyIntent() {
		Intent intent = this.getIntent();
		use_list_code_bean = intent.getBooleanExtra("use_list_code_bean",false);
		FunctionHelper.logD("use_list_code_bean=" + use_list_code_bean);
		code = intent.getStringExtra("code");
		code_type = intent.getShortExtra("code_type", (short)0);
		initCodeType();
		name = intent.getStringExtra("name");
		m_lPreClose1 = intent.getStringExtra("m_lPreClose1");
		if(mCodeType == CODE_TYPE.CODE_TYPE_WAIHUI || mCodeType == CODE_TYPE.CODE_TYPE_DAZONG) {
			open_close_time = MarketUtil.getOpen_Close_Time(getApplicationContext(), code_type);
		} else {
			open_close_time = MarketUtil.getStock_Open_Close_Time(getApplicationContext(), code_type);
		}
		if(mCodeType == CODE_TYPE.CODE_TYPE_DAZONG || mCodeType == CODE_TYPE.CODE_TYPE_WAIHUI) {
			dataString = MarketUtil.getDazong_Data(getApplicationContext(), code_type);
		} else {
			dataString = MarketUtil.getStock_Data(getApplicationContext(), code_type);
		}
		//得到最小单位
		priceunt = MoreUtils.getPriceunit(this,code_type);
		// priceunt is the divisor from raw integers to prices. The WAIHUI group uses ten times the
		// unit that MoreUtils returns.
		if(mCodeType == CODE_TYPE.CODE_TYPE_WAIHUI) {
			priceunt = priceunt * 10;
		}
		codeString = code;
		if(!NetworkUtil.isNetworkConnected(BaseDetailsViewFutures.this)) {
			TypeToken<StockData> token = new TypeToken<StockData>() {};
	    	StockData minCacheEntry = StockFileCache.getInstance(getApplication()).deserializeObjectFromCache(code+"_"+name, "StockData", token);
	    	if (minCacheEntry != null) {
	    		 mStockData = minCacheEntry;
	    	}
		} else {
			mSubThreadHandler.sendEmptyMessage(MSG_SUB_LOAD_CACHE_STOCK_DATA);
		}
		FunctionHelper.logD("getMyIntent m_lPreClose1=" + m_lPreClose1);
		// An unparsable pre-close is ignored, and the model keeps its previous value. An empty one
		// sets 0.
		try {
			mStockData.setmPreClosePrice(TextUtils.isEmpty(m_lPreClose1) ? 0d : Double.parseDouble(m_lPreClose1) / priceunt);
		} catch (Exception e) {}
		mStockData.open_close_time = open_close_time;
		mStockData.mCode = code;
		mStockData.mName = name;
		if(!TextUtils.isEmpty(open_close_time)) {
			// Total intraday points per day. setFenshiData sizes its arrays from it, and the
			// five-day code uses five times it.
			mStockData.setMinTotalPoint(getMinTotalPoint(open_close_time));
		}
		// Decimal places from the integer price unit: 100 gives 2 and 1000 gives 3.
		// setRealTimeData scales prices by 10 to this power.
		int mDecimalLen = (int) Math.log10((int)priceunt);
		if(mCodeType == CODE_TYPE.CODE_TYPE_WAIHUI) {
			mStockData.setmDecimalLen(mDecimalLen);
			mStockData.setmRealLen(5);
			if("UDI".equals(code)) {
				mStockData.setmRealLen(3);
			} else {
				double m_lNewPrice = mStockData.getmPreClosePrice();
				if(m_lNewPrice < 10) {
					mStockData.setmRealLen(4);
				} else if(m_lNewPrice < 100) {
					mStockData.setmRealLen(3);
				} else if(m_lNewPrice < 1000) {
					mStockData.setmRealLen(2);
				} else if(m_lNewPrice < 10000) {
					mStockData.setmRealLen(1);
				} else {
					mStockData.setmRealLen(1);
				}
				mStockData.setmRealLen(5);
			}
		} else if(22272 == this.code_type || 21504 == this.code_type) {
			mStockData.setmDecimalLen(mDecimalLen);
			mStockData.setmRealLen(3);
		} else {
			mStockData.setmDecimalLen(mDecimalLen);
			mStockData.setmRealLen(2);
		}
		FunctionHelper.logD("getMyIntent code=" + code + " name=" + name + " mPreClosePrice=" + mStockData.mPreClosePrice + " DecimalLen=" + mStockData.getmDecimalLen()+" priceunt="+priceunt+" openclose="+open_close_time);
		// The real-time record needs a non-zero type, name, code and pre-close. Its pre-close is
		// stored already divided by priceunt.
		if(this.code_type != 0 && name != null && code != null && !TextUtils.isEmpty(m_lPreClose1)) {
			realTime2s = new ArrayList<MyRealTime2>();
			myRealTime2 = new MyRealTime2();
			myRealTime2.setCode(code);
			myRealTime2.setM_codeType(this.code_type);
			myRealTime2.setName(name);
			myRealTime2.setPriceunit(priceunt+"");
			myRealTime2.setM_lPreClose1(Double.parseDouble(m_lPreClose1) / priceunt);
			realTime2s.add(myRealTime2);
		}
	}

	/**
	 * Maps an indicator label to the K container's index model number. Labels not listed change
	 * nothing.
	 */
	public void selectKlinePara(String select) {
		if("成交量".equals(select)) {
			klinesview.changeIndexModelType(0);
		} else if("MACD".equals(select)) {
			klinesview.changeIndexModelType(1);
		} else if("BOLL".equals(select)) {
			klinesview.changeIndexModelType(7);
		} else if("KDJ".equals(select)) {
			klinesview.changeIndexModelType(2);
		} else if("RSI".equals(select)) {
			klinesview.changeIndexModelType(3);
		} else if("BIAS".equals(select)) {
			klinesview.changeIndexModelType(4);
		} else if("CCI".equals(select)) {
			klinesview.changeIndexModelType(5);
		} else if("热度".equals(select)) {
			klinesview.changeIndexModelType(9);
		} else if("W&R".equals(select)) {
			klinesview.changeIndexModelType(6);
		} else if("DMA".equals(select)) {
			klinesview.changeIndexModelType(8);
		} else if("DMI".equals(select)) {
			klinesview.changeIndexModelType(10);
		} else if("EXPMA".equals(select)) {
			klinesview.changeIndexModelType(11);
		} else if("ENE".equals(select)) {
			klinesview.changeIndexModelType(12);
		} 
	}
	
	/**
	 * Empty hook for the indicator menu; showKChartParaSelectMenu forwards here.
	 */
	public void showPopo() {
		
	}
	//获取分笔数据
	public void getFenbi(List<MyRealTime2> realTime2s) {
		// Sends a tick request built from the first record's code type and code. Nothing is sent
		// while finishing or when the list is null or empty.
		if(isFinishing()) {
			return ;
		}
		if(realTime2s != null && realTime2s.size() > 0) {
			FunctionHelper.logI("getFenbi code=" + code + " name=" + name + " code_type=" + code_type);
			byte[] stockTick_sendbytes;
			MyRealTime2 myRealTime2 = realTime2s.get(0);
			Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
	    	intent.putExtra("type", 1);
	    	stockTick_sendbytes = Tcp_Conn_Controller.StockTickPackage(myRealTime2.getM_codeType(), myRealTime2.getCode());
	    	intent.putExtra("action", ConstUtils.BORDCAS_DETAILS_ACTIVITY);
			intent.putExtra("bytes_package", stockTick_sendbytes);
			SocketBrookeController.getInstance().send(stockTick_sendbytes);
		}
	}
	
	/**
	 * Highlights one tab. The intraday tab uses all_tv_fenshi when fenshiAll is set; values 11, 5,
	 * 6, 7 and 100 have their own labels; every other value, including day, week, month, 60-minute
	 * and the hour tabs, falls to huodong_fenzhong.
	 */
	protected void setSelectMenu() {
		TextView tvSelect = tv_fenshi;
		View lineSelect = fenshi_line;
		if(MyViewBiaoshi == 0) {
			if(fenshiAll) {
				tvSelect = all_tv_fenshi;
				lineSelect = all_fenshi_line;
			}
		} else if(MyViewBiaoshi == 11) {
			tvSelect = tv_1fen;
			lineSelect = line_1fen;
		} else if(MyViewBiaoshi == 5) {
			tvSelect = tv_5fen;
			lineSelect = line_5fen;
		} else if(MyViewBiaoshi == 6) {
			tvSelect = tv_15fen;
			lineSelect = line_15fen;
		} else if(MyViewBiaoshi == 7) {
			tvSelect = tv_30fen;
			lineSelect = line_30fen;
		} else if(MyViewBiaoshi == 100) {
			tvSelect = tv_redu;
			lineSelect = redu_line;
		} else {
			tvSelect = huodong_fenzhong;
			lineSelect = fenzhong_line;
		}
		// Every label is reset to the normal colour before the chosen one is marked. Night mode is
		// read here rather than from isNight, so a change since onCreate shows.
		if(AboutController.getNightModle(this)) {
			
			tv_fenshi.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
			tv_1fen.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
			tv_5fen.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
			tv_15fen.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
			tv_30fen.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
			huodong_fenzhong.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
			if(tv_redu != null) {
				tv_redu.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
			}
			if(all_tv_fenshi != null) {
				all_tv_fenshi.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
			}
			tvSelect.setTextColor(getResources().getColor(R.color.zixuan_bai));
			
		} else {
			
			tv_fenshi.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
			tv_1fen.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
			tv_5fen.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
			tv_15fen.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
			tv_30fen.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
			huodong_fenzhong.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
			
			if(tv_redu != null) {
				tv_redu.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
			}
			if(all_tv_fenshi != null) {
				all_tv_fenshi.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
			}
			
			tvSelect.setTextColor(getResources().getColor(R.color.zixuan_back_bai));
		}
		// All underlines are hidden first, so exactly the chosen one remains visible.
		fenshi_line.setVisibility(View.GONE);
		line_1fen.setVisibility(View.GONE);
		line_5fen.setVisibility(View.GONE);
		line_15fen.setVisibility(View.GONE);
		line_30fen.setVisibility(View.GONE);
		fenzhong_line.setVisibility(View.GONE);
		if(redu_line != null) {
			redu_line.setVisibility(View.GONE);
		}
		if(all_fenshi_line != null) {
			all_fenshi_line.setVisibility(View.GONE);
		}
		lineSelect.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 五日分时
	 */
	protected void GetWuriFirstData() {
		// Requests the five-day data with CompAskDataPackage(5, …). setDuoriFenshiData handles
		// each reply as one day.
		if(isFinishing()) {
			return ;
		}
		Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
    	intent.putExtra("type", 1);
    	if(code == null)
    		return ;
		FunctionHelper.logI("GetWuriFirstData code=" + code + " name=" + name + " code_type=" + code_type);
    	byte[] bytes_package = Tcp_Conn_Controller.CompAskDataPackage(5, code_type, code);
    	intent.putExtra("action",ConstUtils.BORDCAS_DETAILS_ACTIVITY);
		intent.putExtra("bytes_package", bytes_package);
		SocketBrookeController.getInstance().send(bytes_package);
		
	}
	
	/**
	 * 全部分时
	 */
	protected void GetFourData() {
		// Same request with 4 instead of 5; MSG_REQUEST_DUORI_FENSHI_1 sends it only while in
		// session.
		if(isFinishing()) {
			return ;
		}
		Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
    	intent.putExtra("type", 1);
    	if(code == null)
    		return ;
		FunctionHelper.logI("GetFourData code=" + code + " name=" + name + " code_type=" + code_type);
    	byte[] bytes_package = Tcp_Conn_Controller.CompAskDataPackage(4, code_type, code);
    	intent.putExtra("action",ConstUtils.BORDCAS_DETAILS_ACTIVITY);
		intent.putExtra("bytes_package", bytes_package);
		SocketBrookeController.getInstance().send(bytes_package);
		
	}
	
	/**
	 * History trend request from a begin index. The caller passes the code type as priceC.
	 */
	protected void getHistoryFenShi(short priceC, String code,int begin) {
		if(isFinishing()) {
			return ;
		}
		FunctionHelper.logI("getHistoryFenShi code=" + code + " name=" + name + " code_type=" + priceC);
		Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
    	intent.putExtra("type", 1);
    	byte[] bytes_package = Tcp_Conn_Controller.HistoryTrendPackage(priceC, code, begin);
    	intent.putExtra("action",ConstUtils.BORDCAS_DETAILS_ACTIVITY);
		intent.putExtra("bytes_package", bytes_package);
		SocketBrookeController.getInstance().send(bytes_package);
	}
	
	/**
	 * 各种跳转
	 */
	private View.OnClickListener mClickListener = new View.OnClickListener() {
		
		// Fast double clicks are ignored. When offline a toast is shown and the overlay hidden,
		// but the click is still handled.
		@Override
		public void onClick(View v) {
			if(BasicUtils.ShouYeisFastDoubleClick()) {
				return;
			}
			if(!NetworkUtil.isNetworkConnected(getApplicationContext())) {
				DUtils.toastShow(R.string.wangluotishi);
				fl_fragmen.setVisibility(View.GONE);
			}
			switch (v.getId()) {
			// Switches to the day K chart with index type 9 and requests day history tagged "b".
			// The loading overlay stays up until day bars exist.
			case R.id.tv_redu:{
				MyViewBiaoshi=100;
				getHistory((short)16,(short)200,(short)1,"b");
				ll_fenshi_wuri.setVisibility(View.GONE);
				fenshi_view.setVisibility(View.GONE);
		    	klinesview.setVisibility(View.VISIBLE);
		    	klinesview.setKLinePeriodValue(KChartMiddleLayout.KLinePeriod.PERIOD_DAY,true);
		    	klinesview.changeIndexModelType(9);
		    	huodong_fenzhong.setText("分钟");
		    	if(mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_DAY) == null) {
		    		fl_fragmen.setVisibility(View.VISIBLE);
		    	}
		    	setSelectMenu();
			}
			
				break;
			// Finds the current code and name in the shared list and opens the entry after it,
			// passing the same list. At the last entry nothing opens. onBackPressed then closes
			// this screen, with no transition animation.
			case R.id.ll_next_hangqing:
				
				if(use_list_code_bean && list != null && list.size() > 1) {
	
					if(!TextUtils.isEmpty(code) && !TextUtils.isEmpty(name)) {
	
						CodeBean codeBean = null;
						
						for(int index=0;index<list.size();index++) {
							
							if(list.get(index) == null)
								continue;
								
							if(code.equals(list.get(index).code) 
									 && name.equals(list.get(index).name)){
								
								if(index < list.size() - 1) {
									codeBean = list.get(index + 1);
								}
								break;
								
							}
						}
						
						if(codeBean != null) {
							BaseDetailsViewFutures.startActivity(getActivity(), codeBean,list);
							onBackPressed();
							overridePendingTransition(0, 0);
						}
					} else {
						return;
					}
					
				}
				
				break;
	
			// Mirror of next: opens the entry before. The first entry opens nothing.
			case R.id.ll_Before_hangqing:
	
				if(use_list_code_bean && list != null && list.size() > 1) {
	
					if(!TextUtils.isEmpty(code) && !TextUtils.isEmpty(name)) {
						
						CodeBean codeBean = null;
	
						for(int index = 0; index < list.size(); index++) {
							
							if(list.get(index) == null)
								continue;
							
							if(code.equals(list.get(index).code) && name.equals(list.get(index).name)) {
	
								if(index > 0) {
									
									codeBean = list.get(index - 1);

								}
								break;
	
							}
						}
	
						if(codeBean != null) {
						 
							BaseDetailsViewFutures.startActivity(getActivity(), codeBean, list);
							onBackPressed();
							overridePendingTransition(0, 0);
	
						}
						
					} else {							
						return;							
					}
						
				}
	
				break;
				
			default:
				break;
			}
		}
	};
	
	/**
	 * 判断code 的 open_close_time 有没有值
	 * @return
	 */
	protected boolean isOpenCloseTimeCorrect() {
		// True when the session string has non-blank text.
		if(open_close_time != null && !"".equals(open_close_time.trim())) {
			return true;
		}
		return false;
	}
	/**
	 * 判断当前是否在开盘 时间
	 * @return
	 */
	protected boolean isInkaipanTime() {
		// Builds the close instant as GetDataLongTime of the market date plus the last token in
		// minutes; a last token of 900 adds 900*60000 ms. If the fourth token is not "1" and the
		// first is larger than it, a day is added for a session that crosses midnight. Any moment
		// before that instant counts as in session, including before the first open.
		boolean isKaiPan = false;
		if(open_close_time != null && !"".equals(open_close_time.trim())) {
			isKaiPan = false;
			List<String> lists = MarketUtil.getString(open_close_time);
			String nowDate = (DATE_FORMAT_DATE.format(new Date()));
			long mDataClose = MarketUtil.GetDataLongTime(dataString);
			long closeTime = Long.parseLong(lists.get(lists.size() -1));
			Long lCloseTime = mDataClose + closeTime* 60l * 1000l;
			if(lists.size() > 3) {
				String secCode = lists.get(3);
				if(!secCode.equals("1")) {
					double a1 = Double.parseDouble(lists.get(0)) - Double.parseDouble(lists.get(3));
					if(a1 > 0) {
						lCloseTime = lCloseTime + 24*60*60*1000;
					}
				}
			}
			if(System.currentTimeMillis() < lCloseTime) {
				isKaiPan = true;
			}
			
			FunctionHelper.logD("isKaiPan="+isKaiPan + " nowDate=" + nowDate+" dataString="+dataString);
		}
		return isKaiPan;
	}

	
	/**
	 * The arguments pass unchanged into TeachPackage. The v_type tag tells getKChartValue which
	 * period the reply fills.
	 */
	public void getHistory(short priceC, short m_lDate, short m_cNumber,String v_type) {
		if(isFinishing()) {
			return ;
		}
		Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
    	intent.putExtra("type", 1);
    	if(code == null)
    		return ;
		FunctionHelper.logI("getHistory code=" + code + " name=" + name + " code_type=" + code_type);
    	byte[] bytes_package = Tcp_Conn_Controller.TeachPackage(code_type, code, priceC, m_lDate, m_cNumber, v_type);
    	intent.putExtra("action",ConstUtils.BORDCAS_DETAILS_ACTIVITY);
		intent.putExtra("bytes_package", bytes_package);
		SocketBrookeController.getInstance().send(bytes_package);
		
	}
	
	/**
	 * Same request with a start index. requestPastKData uses it to fetch older bars, which
	 * getKChartValue prepends.
	 */
	public void getHistory(short priceC, short m_lDate, short m_cNumber,String v_type, int beginIndex) {
		if(isFinishing()) {
			return ;
		}
		Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
    	intent.putExtra("type", 1);
    	if(code == null)
    		return ;
		FunctionHelper.logI("getHistory code=" + code + " name=" + name + " code_type=" + code_type + " beginIndex=" + beginIndex);
    	byte[] bytes_package = Tcp_Conn_Controller.TeachPackage(code_type, code, priceC, m_lDate, m_cNumber, v_type, beginIndex);
    	intent.putExtra("action",ConstUtils.BORDCAS_DETAILS_ACTIVITY);
		intent.putExtra("bytes_package", bytes_package);
		SocketBrookeController.getInstance().send(bytes_package);
	}
	
	/**
	 * The code parameter shadows the field; a null code sends nothing.
	 */
	public void getFenShi(short priceC, String code) {
		if(isFinishing()) {
			return ;
		}
		Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
    	intent.putExtra("type", 1);
    	if(code == null)
    		return ;
		FunctionHelper.logI("getFenShi code=" + code + " name=" + name + " code_type=" + priceC);
    	byte[] bytes_package = Tcp_Conn_Controller.TrendPackage(priceC, code);
    	intent.putExtra("action",ConstUtils.BORDCAS_DETAILS_ACTIVITY);
		intent.putExtra("bytes_package", bytes_package);
		SocketBrookeController.getInstance().send(bytes_package);
	}
	
	/**
	 * 开启实时行情
	 * @param realTime2
	 */
	public void getVlaue(MyRealTime2 realTime2){
		// The code is copied into a 6-byte field and the type into two bytes. Two real-time
		// packages, with 513 and 2561 as the second argument, go out for the same code list.
		// Nothing is sent for an empty code.
		if(isFinishing()) {
			return ;
		}
		byte[] realTimePackage;
		
		if(realTime2 != null){
			if(realTime2.getCode().getBytes() != null && realTime2.getCode().getBytes().length > 0) {
		    	 FunctionHelper.logE("getrealTimeVlaue code=" + code + " name=" + name + " code_type=" + code_type); 
		    	List<MCodeByte> mCode2s = new ArrayList<MCodeByte>();
		    	MCodeByte mcodebyte = new MCodeByte();
		    	mcodebyte.m_cCode2 = new byte[6];
		    	mcodebyte.m_cCode2 =DataByteUtil.byteArrayAssign(realTime2.getCode().getBytes(), mcodebyte.m_cCode2);
		    	mcodebyte.m_cCodeType2 = DataByteUtil.shortToByte(realTime2.getM_codeType());
		    	mCode2s.add(mcodebyte);
		    	Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
		    	intent.putExtra("type", 1);
				realTimePackage = Tcp_Conn_Controller.realPackage(mCode2s,(short)513);
				intent.putExtra("action", ConstUtils.BORDCAS_DETAILS_ACTIVITY);
				intent.putExtra("bytes_package", realTimePackage);
				SocketBrookeController.getInstance().send(realTimePackage);
				
				
				Intent intent2 = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
				intent2.putExtra("type", 1);
				realTimePackage = Tcp_Conn_Controller.realPackage(mCode2s,(short)2561);
				intent2.putExtra("action", ConstUtils.BORDCAS_DETAILS_ACTIVITY);
				intent2.putExtra("bytes_package", realTimePackage);
				SocketBrookeController.getInstance().send(realTimePackage);
			}
		}
	}

	/**
	 * Turns a history reply into K rows stored under the period named by its tag, merging older
	 * pages in front of stored rows. Replies for another code are logged and ignored.
	 */
	public void getKChartValue(MessageHistroy messageHistroy) {
		if(messageHistroy!=null&&messageHistroy.m_code!=null&&messageHistroy.m_code.equals(code)){
			byte data[] = messageHistroy.date;
			FunctionHelper.logI("kline data coming...code="+(messageHistroy!=null?messageHistroy.m_code:"null"));
			if(data == null) {
				return ;
			}
			List<TrendaPackage> trendPackages = TCPResultUtils.getTrendPackage(data);
			//过滤那些数据
			List<TrendaPackage> removeTrendPackages = new ArrayList<TrendaPackage>();
			for(TrendaPackage trendPackage : trendPackages) {
				if(trendPackage == null)
					continue;
				// Rows whose date, prices, total and amount are all zero or negative are removed
				// before counting.
				if(trendPackage.getM_lDate()<=0&&trendPackage.getM_lOpenPrice()<=0&&trendPackage.getM_lMaxPrice()<=0&&
						trendPackage.getM_lMinPrice()<=0&&trendPackage.getM_lClosePrice()<=0&&trendPackage.getM_lTotal()<=0&&
						trendPackage.getM_lMoney()<=0){
					removeTrendPackages.add(trendPackage);
				}
			}
			if(removeTrendPackages.size() > 0) {
				trendPackages.removeAll(removeTrendPackages);
			}
			
			KChartMiddleLayout.KLinePeriod period = klinesview.getKLinePeriod();
			//实际的数据类型
			KChartMiddleLayout.KLinePeriod periodData = period;
			String type = messageHistroy.type;
			
			// When the tag matches both the active tab and the container's period, that period is
			// used. Otherwise the tag alone decides, so prefetched periods land in their own slot.
			// An unknown tag drops the reply.
			if (MyViewBiaoshi == 11 && period == KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1 && type.equals("k")) {
				periodData = KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1;
			} else if (MyViewBiaoshi == 10 && period == KChartMiddleLayout.KLinePeriod.PERIOD_HOUR_4 && type.equals("j")) {
				periodData = KChartMiddleLayout.KLinePeriod.PERIOD_HOUR_4;
			} else if (MyViewBiaoshi == 9 && period == KChartMiddleLayout.KLinePeriod.PERIOD_HOUR_2 && type.equals("i")) {
				periodData = KChartMiddleLayout.KLinePeriod.PERIOD_HOUR_2;
			} else if (MyViewBiaoshi == 8 && period == KChartMiddleLayout.KLinePeriod.PERIOD_MIN_60 && type.equals("h")) {
				periodData = KChartMiddleLayout.KLinePeriod.PERIOD_MIN_60;
			} else if (MyViewBiaoshi == 7 && period == KChartMiddleLayout.KLinePeriod.PERIOD_MIN_30 && type.equals("g")) {
				periodData = KChartMiddleLayout.KLinePeriod.PERIOD_MIN_30;
			} else if (MyViewBiaoshi == 6 && period == KChartMiddleLayout.KLinePeriod.PERIOD_MIN_15 && type.equals("f")) {
				periodData = KChartMiddleLayout.KLinePeriod.PERIOD_MIN_15;
			} else if (MyViewBiaoshi == 5 && period == KChartMiddleLayout.KLinePeriod.PERIOD_MIN_5 && type.equals("e")) {
				periodData = KChartMiddleLayout.KLinePeriod.PERIOD_MIN_5;
			} else if (MyViewBiaoshi == 4 && period == KChartMiddleLayout.KLinePeriod.PERIOD_MONTH && type.equals("d")) {
				periodData = KChartMiddleLayout.KLinePeriod.PERIOD_MONTH;
			} else if (MyViewBiaoshi == 3 && period == KChartMiddleLayout.KLinePeriod.PERIOD_WEEK && type.equals("c")) {
				periodData = KChartMiddleLayout.KLinePeriod.PERIOD_WEEK;
			} else if ((MyViewBiaoshi == 2 || MyViewBiaoshi == 100) && period == KChartMiddleLayout.KLinePeriod.PERIOD_DAY && type.equals("b")) {
				periodData = KChartMiddleLayout.KLinePeriod.PERIOD_DAY;
			} else {
				FunctionHelper.logE("getKChartValue MyViewBiaoshi="+MyViewBiaoshi+" period="+ period +" type ="+type);
				if (type.equals("k")) {
					periodData = KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1;
				} else if (type.equals("j")) {
					periodData = KChartMiddleLayout.KLinePeriod.PERIOD_HOUR_4;
				} else if (type.equals("i")) {
					periodData = KChartMiddleLayout.KLinePeriod.PERIOD_HOUR_2;
				} else if (type.equals("h")) {
					periodData = KChartMiddleLayout.KLinePeriod.PERIOD_MIN_60;
				} else if (type.equals("g")) {
					periodData = KChartMiddleLayout.KLinePeriod.PERIOD_MIN_30;
				} else if (type.equals("f")) {
					periodData = KChartMiddleLayout.KLinePeriod.PERIOD_MIN_15;
				} else if (type.equals("e")) {
					periodData = KChartMiddleLayout.KLinePeriod.PERIOD_MIN_5;
				} else if (type.equals("d")) {
					periodData = KChartMiddleLayout.KLinePeriod.PERIOD_MONTH;
				} else if (type.equals("c")) {
					periodData = KChartMiddleLayout.KLinePeriod.PERIOD_WEEK;
				} else if (type.equals("b")) {
					periodData = KChartMiddleLayout.KLinePeriod.PERIOD_DAY;
				} else {
					return ;
				}
			}
			
			int[][] kOldDatas = mStockData.getKData(periodData);
			long[] kOldVolDatas = mStockData.getKVolData(periodData);
			int count = trendPackages.size();
			int[][] kDatas = new int[count][8];
			long[] kVolDatas = new long[count];
			boolean merge = false;
			FunctionHelper.logI("getKChartValue count=" + count + " periodData=" + periodData + " period=" + period + " MyViewBiaoshi="+MyViewBiaoshi);
			if(count>0) {
				TrendaPackage trendPackage = null;
				for (int i = 0; i < count; ++i) {
					trendPackage = trendPackages.get(i);
					// Row layout: 0 time, 1 open, 2 high, 3 low, 4 close, 5 volume/10000, 6
					// amount. Column 7 stays 0.
					kDatas[i][0] = trendPackage.getM_lDate();//开盘时间
					kDatas[i][1] = trendPackage.getM_lOpenPrice() / 1;
					kDatas[i][2] = trendPackage.getM_lMaxPrice() / 1;
					kDatas[i][3] = trendPackage.getM_lMinPrice()/ 1;
					kDatas[i][4] = trendPackage.getM_lClosePrice() / 1;
					
					int myTotal = trendPackage.getM_lTotal();
					// The total is read as unsigned 32-bit, so -1 becomes 4294967295 before column
					// 5 divides it by 10000.
					kVolDatas[i] = myTotal < 0 ? myTotal + 0x100000000L : myTotal;
					kDatas[i][5] = (int)(kVolDatas[i]/10000);
					kDatas[i][6] = trendPackage.getM_lMoney() / 1;
				}
				//两种 情况 一种是 更新,一种是 重载
				if(kOldDatas != null && kDatas[count - 1][0] < kOldDatas[0][0]){
					merge = true;
				} else if(kOldDatas != null && kDatas[count - 1][0] == kOldDatas[0][0]){
					if(count == 1){
						klinesview.requestPastData = false;
						return;
					}
					merge = true;
					count--;
				} else if(kOldDatas != null && kDatas[count-1][0] < kOldDatas[kOldDatas.length-1][0]){
					if(kDatas[0][0] >= kOldDatas[0][0]) {
						klinesview.requestPastData = false;
						return;
					}
					int m = count;
					int j=m-1;
					for(;j>=0;j--){
						if(kDatas[j][0] >= kOldDatas[0][0]){
							count--;
						}
					}
					merge = true;
				} else
					merge = false;
				
				// Other replies, including any reply when nothing is stored yet, skip this block
				// and replace the period's rows outright.
				if(merge){
					int total = count + kOldDatas.length;
					int[][] merges = new int[total][];
					System.arraycopy(kDatas, 0, merges, 0, count);
					System.arraycopy(kOldDatas, 0, merges, count, kOldDatas.length);
					

					long[] volMerges = new long[total];
					System.arraycopy(kVolDatas, 0, volMerges, 0, count);
					System.arraycopy(kOldVolDatas, 0, volMerges, count, kOldVolDatas.length);
					
					// Keeps the view on the same bars: the offset grows by the number of prepended
					// rows, capped at the row count minus the visible bar count. It is applied
					// only when the reply is for the period on screen.
					int kLineSize = Math.max(0, merges.length - klinesview.getKLineSize());
					int kLineOffset = Math.min(mStockData.getKLineOffset()+count, kLineSize);
					if(periodData == period)
						klinesview.setKLineOffset(kLineOffset);
					kDatas = merges;
					kVolDatas = volMerges;
				}
				mStockData.setKData(kDatas,periodData);
				mStockData.setKVolData(kVolDatas,periodData);
			}
			if(merge) {
				klinesview.requestPastData = false;
			}
			count = trendPackages.size();
			if(periodData == KChartMiddleLayout.KLinePeriod.PERIOD_DAY) {
				/**
				 * 计算热度
				 */
				if(mReduDataManager != null) {
					mReduDataManager.initRedu();
				}
			}
			
			// Passes true only when no merge happened and the reply is for the displayed period.
			klinesview.updateCurrentIndexData(!merge && periodData == period);
			// Chained prefetch: a non-empty reply for one period requests the next while that next
			// period is empty: day, week, month, one-minute, 5, 15, 30, 60, two-hour. Each step is
			// guarded by a one-shot flag. The flags for week, month, 60-minute and two-hour start
			// true, so those steps do not fire from here.
			if(count>0){
				if(periodData == KChartMiddleLayout.KLinePeriod.PERIOD_DAY) {
					if(!mPreGetData_KLINE_WEEK) {
						if(mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_WEEK) == null || mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_WEEK).length <= 0) {
							mRequestHandler.sendEmptyMessage(MSG_REQUEST_KLINE_WEEK);
							mPreGetData_KLINE_WEEK = true;
						}
					}
				} else if(periodData == KChartMiddleLayout.KLinePeriod.PERIOD_WEEK) {
					if(!mPreGetData_KLINE_MONTH) {
						if(mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MONTH) == null || mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MONTH).length <= 0) {
							mRequestHandler.sendEmptyMessage(MSG_REQUEST_KLINE_MONTH);
							mPreGetData_KLINE_MONTH = true;
						}
					}
				} else if(periodData == KChartMiddleLayout.KLinePeriod.PERIOD_MONTH) {
					if(!mPreGetData_KLINE_1_MIN) {
						if(mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1) == null || mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1).length <= 0) {
							mRequestHandler.sendEmptyMessage(MSG_REQUEST_KLINE_1_MIN);
							mPreGetData_KLINE_1_MIN = true;
						}
					}
				} else if(periodData == KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1) {
					if(!mPreGetData_KLINE_5_MIN) {
						if(mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_5) == null || mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_5).length <= 0) {
							mRequestHandler.sendEmptyMessage(MSG_REQUEST_KLINE_5_MIN);
							mPreGetData_KLINE_5_MIN = true;
						}
					}
				} else if(periodData == KChartMiddleLayout.KLinePeriod.PERIOD_MIN_5) {
					if(!mPreGetData_KLINE_15_MIN) {
						if(mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_15) == null || mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_15).length <= 0) {
							mRequestHandler.sendEmptyMessage(MSG_REQUEST_KLINE_15_MIN);
							mPreGetData_KLINE_15_MIN = true;
						}
					}
				} else if(periodData == KChartMiddleLayout.KLinePeriod.PERIOD_MIN_15) {
					if(!mPreGetData_KLINE_30_MIN) {
						if(mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_30) == null || mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_30).length <= 0) {
							mRequestHandler.sendEmptyMessage(MSG_REQUEST_KLINE_30_MIN);
							mPreGetData_KLINE_30_MIN = true;
						}
					}
				} else if(periodData == KChartMiddleLayout.KLinePeriod.PERIOD_MIN_30) {
					if(!mPreGetData_KLINE_60_MIN) {
						if(mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_60) == null || mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_60).length <= 0) {
							mRequestHandler.sendEmptyMessage(MSG_REQUEST_KLINE_60_MIN);
							mPreGetData_KLINE_60_MIN = true;
						}
					}
				} else if(periodData == KChartMiddleLayout.KLinePeriod.PERIOD_MIN_60) {
					if(!mPreGetData_KLINE_120_MIN) {
						if(mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_HOUR_2) == null || mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_HOUR_2).length <= 0) {
							mRequestHandler.sendEmptyMessage(MSG_REQUEST_KLINE_120_MIN);
							mPreGetData_KLINE_120_MIN = true;
						}
					}
				}
			}
		} else {
			FunctionHelper.logE("kline data coming ERROR...data code=" + (messageHistroy != null ? messageHistroy.m_code : "null")+" current code="+code);
		}
		
	}
	
	/**
	 * Accepts a tick reply for the current code, stores it and hands parsing to the sub thread. On
	 * the intraday tab the loading overlay is hidden at once.
	 */
	protected void setFenBiData(MessageFenshi mMessageFenshi2) {
		if(mMessageFenshi2 != null && mMessageFenshi2.m_code != null && mMessageFenshi2.m_code.equals(code)) {
			
			FunctionHelper.logD("fen bi data coming...code="+(mMessageFenshi2 != null ? mMessageFenshi2.m_code : "null"));
			mMessageFenshi_fenbi_data = mMessageFenshi2;
			
			mSubThreadHandler.sendEmptyMessage(MSG_SUB_THREAD_PARSE_FEN_BI_DATA);
			
			if(MyViewBiaoshi == 0) {
		    	fl_fragmen.setVisibility(View.GONE);
		    }
		} else {
			
			FunctionHelper.logE("fen bi data coming ERROR...data code=" + (mMessageFenshi2 != null ? mMessageFenshi2.m_code : "null")+" current code="+code);
		}
	}

	/**
	 * Decodes an intraday reply of nHisLen2 records of 8 bytes each: a 4-byte price and a 4-byte
	 * cumulative total. Only replies with the current code type and code are used. The model
	 * changes only when there are at least two records.
	 */
	protected void setFenshiData(MessageFenshi messageFenshi) {
		
		short total = messageFenshi.nHisLen2;
		byte[] data = messageFenshi.date;
		String	m_code = messageFenshi.m_code;
		
		if(messageFenshi.m_cCodeType == code_type && !TextUtils.isEmpty(m_code) && m_code.equals(code)) {
			FunctionHelper.logD("Fenshi data coming OK nHisLen2=" + total + " code=" + code);
			List<TimeShare> entitys = new ArrayList<TimeShare>();
			byte[] data4=new byte[4];
			byte[] data4_1=new byte[4];
			for(int i=0;i<total;i++){
				TimeShare timeShare = new TimeShare();
				System.arraycopy(data, i*8, data4, 0, data4.length);
				System.arraycopy(data, i*8+4, data4_1, 0, data4_1.length);
				timeShare.setM_lNewPrice(DataByteUtil.byteToInt(data4));
				timeShare.setM_lTotal(DataByteUtil.byteToInt(data4_1));
				entitys.add(timeShare);
			
				if("".equals(data4) || "".equals(data4_1)){
					return;
				}
			}
			listtimeShares = new ArrayList<TimeShare>();
			
			List<Double> doubles = new ArrayList<Double>();
			if(entitys.size() > 1) {
				int mOneD = mStockData.getMinTotalPoint();
				double[][] mOneDatas = new double[mOneD][];
				double[] mOneVol = new double [mOneD];
				int[] dims = new int[]{entitys.size(), 4};
						double[][] mOnePrices = (double[][]) Array.newInstance(double.class, dims);
						double totalMoney = 0.0f;
						double totalVol = 0.0f;
						for(int i=0;i<entitys.size();i++){
							TimeShare timeShare = entitys.get(i);
							double mVol = timeShare.getM_lTotal();
							// Totals are divided by 100 except for GUONEIZHISHU, ZHISHU and
							// DAZONG.
							if(mCodeType != CODE_TYPE.CODE_TYPE_GUONEIZHISHU && mCodeType != CODE_TYPE.CODE_TYPE_ZHISHU && mCodeType != CODE_TYPE.CODE_TYPE_DAZONG) {
								mVol = mVol/100;
							}
							// Cumulative volume is kept from falling: a zero, negative or smaller
							// total repeats the previous value. Totals 100, 0, 150 become 100,
							// 100, 150, so the minute volumes are 100, 0, 50.
							if(i == 0){
								mVol = (mVol>=0.0f ? mVol:0.0f);
								doubles.add(mVol);
							}else{
								mVol = (mVol>0.0f&&mVol>=doubles.get(i-1)?mVol:doubles.get(i-1));
								doubles.add(mVol);
							}
							
							// A zero price is filled in. The first point takes the real-time open,
							// used as is, or else pre-close divided by priceunt. Later points copy
							// the previous point's price.
							double  mNewPrice= timeShare.getM_lNewPrice()/priceunt;
							if(i == 0 && mNewPrice <= 0) {
								if(myRealTime2 != null && myRealTime2.getM_lOpen() != null&& myRealTime2.getM_lOpen() > 0) {
									mNewPrice = myRealTime2.getM_lOpen();
								} else {
									mNewPrice = Double.parseDouble(m_lPreClose1)/priceunt;
								}
							} else if(mNewPrice <= 0) {
								mNewPrice = listtimeShares.get(i-1).getM_lNewPrice();
							}
							
							TimeShare entity = new TimeShare();
							if(i == 0){
								entity.setM_lTotal(doubles.get(i));
								entity.setM_lNewPrice(mNewPrice);
								listtimeShares.add(entity);
							}else{
								entity.setM_lTotal(doubles.get(i) - doubles.get(i-1).doubleValue());
								entity.setM_lNewPrice(mNewPrice);
								listtimeShares.add(entity);
							}						
						
							// Columns: 0 time as HHMM from the session string, 1 price, 2 average,
							// 3 minute volume. mOneVol holds the cumulative volume.
							mOnePrices[i][0] = getStockDataTimes(open_close_time,i);
							mOnePrices[i][1] = mNewPrice;
							if(i==0){
								mOnePrices[i][3] = mVol;
							}else{
								mOnePrices[i][3] = mVol -doubles.get(i-1).doubleValue();
							}
							// Running volume-weighted average; the /10000 and *10000 cancel out.
							// Prices 10 and 12 with volumes 100 and 300 give (1000 + 3600) / 400 =
							// 11.5.
							totalMoney += mOnePrices[i][1]/10000.0D*mOnePrices[i][3];
							totalVol +=  mOnePrices[i][3];
							if(totalVol > 0d) {
								// 计算均价
								if(fenshi_view.mHasAvgLine) {
									mOnePrices[i][2] = totalMoney/totalVol*10000.0D;
								} else {
									mOnePrices[i][2] = mOnePrices[i][1];	
								}
	 						} else {
	 							mOnePrices[i][2] = mOnePrices[i][1];
	 						}
							mOneVol[i] = mVol;
						}
						// mOneDatas keeps getMinTotalPoint rows so the chart spans the whole day;
						// rows past the reply stay null.
						if(entitys.size()>1)
							System.arraycopy(mOnePrices, 0, mOneDatas, 0, entitys.size());
						mStockData.setMinTotalPoint(mOneD);
						mStockData.setMinData(mOneDatas);
						mStockData.setMinLength(entitys.size());
						mStockData.setMinTradeVolum(mOneVol);
							// Shows the full day when fenshiAll is set, otherwise 180 points.
							if(fenshiAll) {
								fenshi_view.mDisplayCount = mOneD;
							} else {
								fenshi_view.mDisplayCount = 180;
							}
							fenshi_view.getTreadPriceView().resetDataModel();
							fenshi_view.getTradeVolumnView().resetDataModel();
							fenshi_view.initViewData();
	
						// Intraday data also triggers the one-minute K prefetch. If no tick reply
						// has arrived yet, one tick request follows 100 ms later. Each is sent at
						// most once per screen.
						if (entitys.size() > 1) {
							if(!mPreGetData_KLINE_1_MIN) {
								if(mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1) == null || mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1).length <= 0) {
									mRequestHandler.sendEmptyMessage(MSG_REQUEST_KLINE_1_MIN);
									mPreGetData_KLINE_1_MIN = true;
								}
							}
							if(!mPreGetData_FEN_BI) {
								if(mMessageFenshi_fenbi_data == null) {
									mPreGetData_FEN_BI = true;
									mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_FEN_BI_REAL, 100);
								}
							}
						}
			}
		} else {
			FunctionHelper.logE("Fenshi data coming Error m_code=" +m_code + " code=" + code);
		}
	
	}
	
	/**
	 * 更新最新的实时数据，刷新分时和K线
	 * 
	 * MyRealTime2 的 m_lOpen 对应 mStockData 的开盘价，
	 * m_lPreClose1 对应 mPreClosePrice 昨收
	 */
	protected void setRealTimeData() {
		// Applies the latest real-time record. The volume since the previous push goes to the tick
		// list and the last minute point; the quote fields go into the model; the last intraday
		// price and the last K close are replaced; new bars are requested once due. A missing or
		// zero price makes it do nothing.
		if(myRealTime2 == null || myRealTime2.getM_lNewPrice() == null || myRealTime2.getM_lNewPrice().doubleValue() == 0 || "".equals(myRealTime2.getM_lNewPrice())) {
			return ;
		}
		double mv_vol = 0;
		try {
			if(!TextUtils.isEmpty(myRealTime2.getM_lTotal())) {
				double now_value = myRealTime2.getM_lNewPrice();
				double total = Double.parseDouble(myRealTime2.getM_lTotal());
					// The first push only primes the old price and total. From the second push on,
					// a volume is computed only when the total grew: totals 5000 then 5300 give
					// 300.
					if(m_lNewPrice_old > 0 && m_lTotal_old > 0 && now_value > 0 && total> 0 && m_lTotal_old < total) {
						mv_vol = total - m_lTotal_old;
						if(fenbidapter != null) {
							fenbidapter.updateListData(myRealTime2.getM_nSecond(), now_value, mv_vol);
							ll_fenshilist.setSelection(fenbidapter.getCount() - 1);
						}
					}
					m_lNewPrice_old = now_value;
					m_lTotal_old = total;
					if(mv_vol > 0) {
						//累加到最新一分钟的成交量
						double[] minTradeVolum = mStockData.getMinTradeVolum();
						// On the five-day view the volume goes to the last five-day point instead.
						// A length outside the array is skipped.
						if(fenshi_view.mIsWuri) {
							minTradeVolum = mStockData.getMinWuriTradeVolum();
						}
						if(minTradeVolum != null) {
							int minLength;
							if(fenshi_view.mIsWuri) {
								minLength = mStockData.getMinWuriLength();
							} else {
								minLength = mStockData.getMinLength();
							}
							if(minLength > 0 && minLength <= minTradeVolum.length) {
								minTradeVolum[minLength - 1] += mv_vol;
							}
						}
					}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		mStockData.setmOpenPrice(myRealTime2.getM_lOpen() == null ? 0 : myRealTime2.getM_lOpen().doubleValue());
		mStockData.setmMaxPrice(myRealTime2.getM_lMaxPrice() == null ? 0 : myRealTime2.getM_lMaxPrice().doubleValue());
		mStockData.setmMinPrice(myRealTime2.getM_lMinPrice() == null ? 0 : myRealTime2.getM_lMinPrice().doubleValue());
		mStockData.setmPreClosePrice(myRealTime2.getM_lPreClose1() == null ? 0 : myRealTime2.getM_lPreClose1().doubleValue());
		mStockData.setmNewPrice(myRealTime2.getM_lNewPrice() == null ? 0 : myRealTime2.getM_lNewPrice().doubleValue());
		FunctionHelper.logD("setRealTimeData "+" diff_Total="+mv_vol);
		double[][] min_datas = mStockData.getMinData();
		// Only the price of the last intraday point is replaced; its time and volume stay.
		if (min_datas != null && mStockData.getMinLength() > 0) {
			double new_price = mStockData.getmNewPrice();
			try {
				if (new_price != min_datas[mStockData.getMinLength() - 1][1] && new_price> 0) {
	
					min_datas[mStockData.getMinLength() - 1][1] = new_price;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		fenshi_view.getTreadPriceView().resetDataModel();
		fenshi_view.getTradeVolumnView().resetDataModel();
		fenshi_view.initViewData();
		
		klinesview.updateView();
		boolean kaipangtime = isInkaipanTime();
			if(kaipangtime) {
				try {
				// On the intraday tab in session, a clock at least one minute past the last point
				// asks for intraday data in 100 ms.
				if(MyViewBiaoshi == 0) 
		    	{
				    if (min_datas != null && mStockData.getMinLength() > 0) {
				    	int lastindex = mStockData.getMinLength() - 1;
				    	Date date = new Date();
				    	double lastDatetime = Double.parseDouble(FORMAT_DATE.format(date));
				    	int minuteTime = (int) (lastDatetime % 1000000000);
				    	int min_time = (minuteTime / 100 % 100) * 60 + (minuteTime % 100);
				    	int firstDataTime = (int)min_datas[lastindex][0];
				    	firstDataTime = (firstDataTime / 100 % 100) * 60 + (firstDataTime % 100);
				    	if(min_time - firstDataTime >= 1) {
				    		if(!mRequestHandler.hasMessages(MSG_REQUEST_FEN_SHI)) {
				    			mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_FEN_SHI, 100);
				    		}
				    	}
					}
		    	} 
			} catch (Exception e) {
			e.printStackTrace();	
			}
			}
		int[][] kdatas = mStockData.getKData();
	    long[] k_vol_datas = mStockData.getKVolData();
		if (kdatas != null && k_vol_datas != null && kdatas.length > 0) {
			int mDecimalLen2 = mStockData.getmDecimalLen();
			boolean updataIndex = false;
			/**
			 * 最新那条
			 */
			int[] oldDatat = kdatas[kdatas.length - 1];
			double new_price = mStockData.getmNewPrice();
			
			// Price to stored integer: 1.2345 with 4 decimals gives 12345 in column 4 of the last
			// bar. The index is recomputed only when this close changed.
			int l_new_price = (int) (new_price*Math.pow(10, mDecimalLen2));
			//收盘价
			if(l_new_price != oldDatat[4] && l_new_price > 0) {
				oldDatat[4] = l_new_price;
				updataIndex = true;
			}
			if (kaipangtime) {
				try {
					if (MyViewBiaoshi == 11 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1) {
    					// The pushed volume is added to the last bar's volume and amount only when
    					// the tab and the container period agree.
    					if(mv_vol>0&&k_vol_datas.length>0) {
    						//成交量
    						k_vol_datas[k_vol_datas.length - 1] = k_vol_datas[k_vol_datas.length - 1] + ((long)mv_vol)/1L;
    						// The amount grows by volume * close / priceunt / priceunt.
    						oldDatat[6] += (int)(mv_vol*oldDatat[4]/priceunt/priceunt);//成交额
    					}
    	    					Date date = new Date();
    	    					double myDate = Double.parseDouble(FORMAT_DATE.format(date));
    	    					int temp = (int) (myDate % 1000000000);
    	    					int a = (temp / 100 % 100) * 60 + (temp % 100);
    	    					int b = (oldDatat[0] / 100 % 100) * 60 + (oldDatat[0] % 100);
    	    					// One-minute bars request a refresh only when exactly one minute
    	    					// has passed since the last bar's time.
    	    					if (a - b == 1) {
    	    						if (!mRequestHandler.hasMessages(MSG_REQUEST_KLINE_1_MIN)) {
										mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_KLINE_1_MIN, 5 * 1000);
									} 
    	    					}
    				} else if (MyViewBiaoshi == 5 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_MIN_5) {
    					if(mv_vol>0&&k_vol_datas.length>0) {
    						//成交量
    						k_vol_datas[k_vol_datas.length - 1] = k_vol_datas[k_vol_datas.length - 1] + ((long)mv_vol)/1L;
    						oldDatat[6] += (int)(mv_vol*oldDatat[4]/priceunt/priceunt);//成交额
    					}
    	    					Date date = new Date();
    	    					double myDate = Double.parseDouble(FORMAT_DATE.format(date));
    	    					int temp = (int) (myDate % 1000000000);
    	    					int a = (temp / 100 % 100) * 60 + (temp % 100);
    	    					int b = ((oldDatat[0] / 100 % 100) * 60 + (oldDatat[0] % 100));
    	    					// N-minute bars request a refresh while the gap is between 1 and
    	    					// N-1 minutes. A bar at 1430 (870) and a clock at 1432 (872) give
    	    					// 2, which is inside 1..4 for five-minute bars.
    	    					if (a - b > 0 && a - b < 5) {
    	    						if (!mRequestHandler.hasMessages(MSG_REQUEST_KLINE_5_MIN)) {
    	    							mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_KLINE_5_MIN, 5 * 1000);
    	    						}
    	    					}
    				} else if (MyViewBiaoshi == 6 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_MIN_15) {
    					if(mv_vol>0&&k_vol_datas.length>0) {
    						//成交量
    						k_vol_datas[k_vol_datas.length - 1] = k_vol_datas[k_vol_datas.length - 1] + ((long)mv_vol)/1L;
    						oldDatat[6] += (int)(mv_vol*oldDatat[4]/priceunt/priceunt);//成交额
    					}
    	    					Date date = new Date();
    	    					double myDate = Double.parseDouble(FORMAT_DATE.format(date));
    	    					int temp = (int) (myDate % 1000000000);
    	    					int a = (temp / 100 % 100) * 60 + (temp % 100);
    	    					int b = ((oldDatat[0] / 100 % 100) * 60 + (oldDatat[0] % 100));
    	    					if (a - b > 0 && a - b < 15) {
    	    						if (!mRequestHandler.hasMessages(MSG_REQUEST_KLINE_15_MIN)) {
    	    							mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_KLINE_15_MIN, 5 * 1000);
    	    						}
    	    					}
    				} else if (MyViewBiaoshi == 7 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_MIN_30) {
    					if(mv_vol>0&&k_vol_datas.length>0) {
    						//成交量
    						k_vol_datas[k_vol_datas.length - 1] = k_vol_datas[k_vol_datas.length - 1] + ((long)mv_vol)/1L;
    						oldDatat[6] += (int)(mv_vol*oldDatat[4]/priceunt/priceunt);//成交额
    					}
    	    					Date date = new Date();
    	    					double myDate = Double.parseDouble(FORMAT_DATE.format(date));
    	    					int temp = (int) (myDate % 1000000000);
    	    					int a = (temp / 100 % 100) * 60 + (temp % 100);
    	    					int b = ((oldDatat[0] / 100 % 100) * 60 + (oldDatat[0] % 100));
    	    					if (a - b > 0 && a - b < 30) {
    	    						if (!mRequestHandler.hasMessages(MSG_REQUEST_KLINE_30_MIN)) {
    	    							mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_KLINE_30_MIN, 5 * 1000);
    	    						}
    	    					}
    				}  else if (MyViewBiaoshi == 8 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_MIN_60) {
    					if(mv_vol>0&&k_vol_datas.length>0) {
    						//成交量
    						k_vol_datas[k_vol_datas.length - 1] = k_vol_datas[k_vol_datas.length - 1] + ((long)mv_vol)/1L;
    						oldDatat[6] += (int)(mv_vol*oldDatat[4]/priceunt/priceunt);//成交额
    					}
    	    					Date date = new Date();
    	    					double myDate = Double.parseDouble(FORMAT_DATE.format(date));
    	    					int temp = (int) (myDate % 1000000000);
    	    					int a = (temp / 100 % 100) * 60 + (temp % 100);
    	    					int b = ((oldDatat[0] / 100 % 100) * 60 + (oldDatat[0] % 100));
    	    					if (a - b > 0 && a - b < 60) {
    	    						if (!mRequestHandler.hasMessages(MSG_REQUEST_KLINE_60_MIN)) {
    	    							mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_KLINE_60_MIN, 5 * 1000);
    	    						}
    	    					}
    				}  else if (MyViewBiaoshi == 9 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_HOUR_2) {
    					if(mv_vol>0&&k_vol_datas.length>0) {
    						//成交量
    						k_vol_datas[k_vol_datas.length - 1] = k_vol_datas[k_vol_datas.length - 1] + ((long)mv_vol)/1L;
    						oldDatat[6] += (int)(mv_vol*oldDatat[4]/priceunt/priceunt);//成交额
    					}
    	    					Date date = new Date();
    	    					double myDate = Double.parseDouble(FORMAT_DATE.format(date));
    	    					int temp = (int) (myDate % 1000000000);
    	    					int a = (temp / 100 % 100) * 60 + (temp % 100);
    	    					int b = ((oldDatat[0] / 100 % 100) * 60 + (oldDatat[0] % 100));
    	    					if (a - b > 0 && a - b < 120) {
    	    						if (!mRequestHandler.hasMessages(MSG_REQUEST_KLINE_120_MIN)) {
    	    							mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_KLINE_120_MIN, 5 * 1000);
    	    						}
    	    					}
    				}  else if (MyViewBiaoshi == 10 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_HOUR_4) {
    					if(mv_vol>0&&k_vol_datas.length>0) {
    						//成交量
    						k_vol_datas[k_vol_datas.length - 1] = k_vol_datas[k_vol_datas.length - 1] + ((long)mv_vol)/1L;
    						oldDatat[6] += (int)(mv_vol*oldDatat[4]/priceunt/priceunt);//成交额
    					}
    	    					Date date = new Date();
    	    					double myDate = Double.parseDouble(FORMAT_DATE.format(date));
    	    					int temp = (int) (myDate % 1000000000);
    	    					int a = (temp / 100 % 100) * 60 + (temp % 100);
    	    					int b = ((oldDatat[0] / 100 % 100) * 60 + (oldDatat[0] % 100));
    	    					if (a - b > 0 && a - b < 240) {
    	    						if (!mRequestHandler.hasMessages(MSG_REQUEST_KLINE_240_MIN)) {
    	    							mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_KLINE_240_MIN, 5 * 1000);
    	    						}
    	    					}
    				} else if(MyViewBiaoshi == 2 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_DAY) {
    					// Day, week and month bars only accumulate volume and amount; no refresh
    					// is requested for them.
    					if(mv_vol>0&&k_vol_datas.length>0) {
    						//成交量
    						k_vol_datas[k_vol_datas.length - 1] = k_vol_datas[k_vol_datas.length - 1] + ((long)mv_vol)/1L;
    						oldDatat[6] += (int)(mv_vol*oldDatat[4]/priceunt/priceunt);//成交额
    					}
    				} else if(MyViewBiaoshi == 3 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_WEEK) {
    					if(mv_vol>0&&k_vol_datas.length>0) {
    						//成交量
    						k_vol_datas[k_vol_datas.length - 1] = k_vol_datas[k_vol_datas.length - 1] + ((long)mv_vol)/1L;
    						oldDatat[6] += (int)(mv_vol*oldDatat[4]/priceunt/priceunt);//成交额
    					}
    				} else if(MyViewBiaoshi == 4 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_MONTH) {
    					if(mv_vol>0&&k_vol_datas.length>0) {
    						//成交量
    						k_vol_datas[k_vol_datas.length - 1] = k_vol_datas[k_vol_datas.length - 1] + ((long)mv_vol)/1L;
    						oldDatat[6] += (int)(mv_vol*oldDatat[4]/priceunt/priceunt);//成交额
    					}
    				} 
    				
				} catch (Exception e) {
				e.printStackTrace();	
				}
			} 
			if(updataIndex) {
				klinesview.updateCurrentIndexData(false);
			}
		}
	}
	/**
	 * 五日分时
	 * @param messageWuri
	 */
	protected void setDuoriFenshiData(MessageWuri messageWuri) {
		// Stores one day of the five-day chart per reply and rebuilds the combined arrays. myindex
		// counts accepted replies, and the first reply clears the lists.
		int hm_lPrevClose = messageWuri.hm_lPrevClose;
		String  hcode = messageWuri.hcode;//股票代码
		
		if(messageWuri.m_cCodeType == code_type && !TextUtils.isEmpty(hcode) && hcode.equals(code)) {
			FunctionHelper.logD("Wuri data coming ok... hcode="+hcode+" code="+code);
			short size  = (short) messageWuri.hm_nSize;
			byte[] data  = messageWuri.date;
			int M_date  = messageWuri.hm_lDate;//时间
			myindex ++;
			
			
			if(myindex == 1) {
				MyDateTime.clear();
				timeSharesWuri.clear();
				MyDateTimeInt.clear();
			}
			// A zero date falls back to the integer value of dataString; a parse failure leaves it
			// 0.
			if(M_date == 0)  {
				try {
					M_date = Integer.parseInt(dataString);
				} catch (Exception e) {
				}
				FunctionHelper.logD("Wuri dataString=" + dataString + " myindex=" + myindex);
				
			} else {
				FunctionHelper.logD("Wuri M_date=" + M_date + " myindex=" + myindex);
			}
			
			try {
			// A date already stored is rejected and uncounted, so repeated replies cannot take a
			// slot.
			if(MyDateTimeInt.contains(M_date)) {
				myindex--;
				FunctionHelper.logE("Wuri M_date=" + M_date + " 数据重复 myindex-- : " + myindex);
				return ;
			}
			
			// Only the first five replies are stored; a sixth or later one only raises the
			// counter.
			if(myindex >= 1 && myindex <= 5) {
				byte[] data_date = new byte[data.length];
				System.arraycopy(data, 0, data_date, 0, data.length);
				// prevClose is passed as the raw integer, and getHTimeSharesWuri divides it by
				// priceunt.
				List<TimeShare> list = getHTimeSharesWuri(mContext, hm_lPrevClose, priceunt, hcode, data_date, size, null,mStockData.getMinTotalPoint());
				int mAddIndex = 0;
				// Finds the insertion slot: the first stored date not smaller than this one, or
				// the end. With stored 5 and 7 and a new 6, the slot is 1, so the day's points go
				// in at getMinTotalPoint*1 and the dates become 5, 6, 7.
				for(int i=0;i<MyDateTimeInt.size();i++) {
					if(M_date < MyDateTimeInt.get(i)) {
						mAddIndex = i;
						break;
					} else if(M_date == MyDateTimeInt.get(i)) {
						mAddIndex = i;
						break;
					} else {
						mAddIndex ++;
					}
				}
				if(mAddIndex != MyDateTimeInt.size()) {
					if(mAddIndex == 0) {
						timeSharesWuri.addAll(0,list);
						MyDateTimeInt.add(0, M_date);
						MyDateTime.add(0, M_date+"");
					} else {
						// A middle insert requires timeSharesWuri to already hold mAddIndex full
						// days; otherwise the day's points and date are not added.
						if(mStockData.getMinTotalPoint() * mAddIndex <= timeSharesWuri.size() && mAddIndex<=MyDateTimeInt.size() 
								&& mAddIndex<=MyDateTime.size()) {
							timeSharesWuri.addAll(mStockData.getMinTotalPoint() * mAddIndex,list);
							MyDateTimeInt.add(mAddIndex, M_date);
							MyDateTime.add(mAddIndex, M_date+"");
						}
					}
					
				} else {
					timeSharesWuri.addAll(list);
					MyDateTimeInt.add(M_date);
					MyDateTime.add(M_date+"");
				}
				String[] unit = MyDateTime.toArray(new String[MyDateTime.size()]);
				// The arrays cover five full days even while fewer days are stored.
				int mOneD = mStockData.getMinTotalPoint() * 5;
				double[][] mOneDatas = new double[mOneD][];
				double[] mOneVol = new double [mOneD];
				
				int[] dims = new int[]{timeSharesWuri.size(), 4};
				double[][] mOnePrices = (double[][]) Array.newInstance(double.class, dims);
				
				double totalMoney = 0.0f;
				for(int i=0;i<timeSharesWuri.size();i++){
					TimeShare timeShare = timeSharesWuri.get(i);
					double mVol = timeShare.getM_lTotal();
					double  mNewPrice= timeShare.getM_lNewPrice();
					
					if(mVol < 0) {
						mVol = 0;
					}
				
					// Column 0 is the time within that day. Money and cumulative volume restart at
					// each day boundary, so each day's average stands on its own.
					mOnePrices[i][0] = getStockDataTimes(open_close_time,i%mStockData.getMinTotalPoint());
					if(i % mStockData.getMinTotalPoint() == 0) {
						totalMoney = 0d;
					}
					mOnePrices[i][1] = mNewPrice;
					mOnePrices[i][3] = mVol;
					if(i % mStockData.getMinTotalPoint() == 0) {
						mOneVol[i] = mVol;
					} else {
						mOneVol[i] = mVol + mOneVol[i-1];
					}
					
					totalMoney += mOnePrices[i][1]/10000.0D*mOnePrices[i][3];
					// A day whose cumulative volume is still 0 takes the price as its average.
					mOnePrices[i][2] = mOneVol[i] > 0 ? totalMoney/mOneVol[i]*10000.0D : mOnePrices[i][1];
					
				}
				if(timeSharesWuri.size() > 1)
					System.arraycopy(mOnePrices, 0, mOneDatas, 0, timeSharesWuri.size());
				mStockData.setMinWuriTotalPoint(mStockData.getMinTotalPoint()*5);
				mStockData.setMinWuriData(mOneDatas);
				mStockData.setMinWuriLength(timeSharesWuri.size());
				mStockData.setMinWuriTradeVolum(mOneVol);
				mStockData.setMinWuriDateString(unit);
				
				dt_wuri_timesview.getTreadPriceView().resetDataModel();
				dt_wuri_timesview.getTradeVolumnView().resetDataModel();
				dt_wuri_timesview.initViewData();
				
				// After the fifth reply, the day K request is sent once if no day bars exist,
				// guarded by mPreGetData_KLINE_DAY.
				if(myindex == 5) {
					//主动请求日K线
					if(!mPreGetData_KLINE_DAY) {
						if(mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_DAY) == null || mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_DAY).length <= 0) {
							mRequestHandler.sendEmptyMessage(MSG_REQUEST_KLINE_DAY);
							mPreGetData_KLINE_DAY = true;
						}
					}
				}
				
			}
			} catch (Exception e) {
				// A day that could not be stored gives back its slot in the counter.
				if (!MyDateTimeInt.contains(M_date)) {
					myindex--;
				}
				e.printStackTrace();
			}
		} else {
			FunctionHelper.logE("Wuri data coming ERROR... hcode=" + hcode+" code="+code);
		}
		
	}
	
	/**
	 * Maps a point index to a minute of the day without HHMM conversion. A session whose close is
	 * not above its open is taken to cross midnight, with length close + 1440 - open. Bounds are
	 * inclusive, so an index equal to a session's length returns that session's close. An index
	 * outside all sessions returns 0.
	 */
	public int getTime(int mIndex){
		List<String> alist = new ArrayList<String>();
		if(!TextUtils.isEmpty(open_close_time)) {
			String point = "[]-";
			StringTokenizer st = new StringTokenizer(open_close_time, point);
			while(st.hasMoreElements()) {
				String num = st.nextToken();
				if("1".equals(num))
					continue;
				alist.add(num);
			}
		}
		
		if(alist.size()>=8) {
			int sOO = Integer.parseInt(alist.get(0));
			int sOC = Integer.parseInt(alist.get(1));
			int sTO = Integer.parseInt(alist.get(2));
			int sTC = Integer.parseInt(alist.get(3));
			int sTHO = Integer.parseInt(alist.get(4));
			int sTHC = Integer.parseInt(alist.get(5));
			int sFO = Integer.parseInt(alist.get(6));
			int sFC = Integer.parseInt(alist.get(7));
			int dis_time;
			if(sOC > sOO) {
				dis_time = sOC - sOO;
			} else {
				// For a session from 1260 to 150, the length is 150 + 180 = 330. Index 200 then
				// returns 1460, which is past 1440 and is not wrapped.
				dis_time = sOC + (1440 - sOO);
			}
			if(mIndex >= 0 && mIndex <= dis_time)
				return sOO + mIndex;
			mIndex -= dis_time;
			
			if(sTC > sTO) {
				dis_time  = sTC - sTO;
			} else {
				dis_time  = sTC+ (1440 - sTO);
			}
			if(mIndex>=0 && mIndex <= dis_time)
				return sTO + mIndex;
			
			mIndex -= dis_time;
			if(sTHC > sTHO) {
				dis_time  = sTHC - sTHO;
			} else {
				dis_time  = sTHC+ (1440 - sTHO);
			}
			if(mIndex>=0 && mIndex<=dis_time)
				return sTHO + mIndex;
				
			mIndex -= dis_time;
			if(sFC > sFO) {
				dis_time  = sFC - sFO;
			} else {
				dis_time  = sFC+ (1440 - sFO);
			}
			if(mIndex>=0 && mIndex<=dis_time)
				return sFO + mIndex;
			
		} else if(alist.size()==6) {
			int sOO = Integer.parseInt(alist.get(0));
			int sOC = Integer.parseInt(alist.get(1));
			int sTO = Integer.parseInt(alist.get(2));
			int sTC = Integer.parseInt(alist.get(3));
			int sTHO = Integer.parseInt(alist.get(4));
			int sTHC = Integer.parseInt(alist.get(5));
			int dis_time;
			if(sOC > sOO) {
				dis_time = sOC - sOO;
			} else {
				dis_time = sOC + (1440 - sOO);
			}
			if(mIndex >= 0 && mIndex <= dis_time)
				return sOO + mIndex;
			mIndex -= dis_time;
			
			if(sTC > sTO) {
				dis_time  = sTC - sTO;
			} else {
				dis_time  = sTC+ (1440 - sTO);
			}
			if(mIndex>=0 && mIndex <= dis_time)
				return sTO + mIndex;
			
			mIndex -= dis_time;
			if(sTHC > sTHO) {
				dis_time  = sTHC - sTHO;
			} else {
				dis_time  = sTHC+ (1440 - sTHO);
			}
			if(mIndex>=0 && mIndex<=dis_time)
				return sTHO + mIndex;
						
		}else if (alist.size()>=4) {
			int sOO = Integer.parseInt(alist.get(0));
			int sOC = Integer.parseInt(alist.get(1));
			int sTO = Integer.parseInt(alist.get(2));
			int sTC = Integer.parseInt(alist.get(3));
			int dis_time;
			if(sOC > sOO) {
				dis_time = sOC - sOO;
			} else {
				dis_time = sOC + (1440 - sOO);
			}
			if(mIndex >= 0 && mIndex <= dis_time)
				return sOO + mIndex;
			mIndex -= dis_time;
			
			if(sTC > sTO) {
				dis_time  = sTC - sTO;
			} else {
				dis_time  = sTC+ (1440 - sTO);
			}
			if(mIndex>=0 && mIndex <= dis_time)
				return sTO + mIndex;
						
		} else if (alist.size()==2) {
			int sOO = Integer.parseInt(alist.get(0));
			int sOC = Integer.parseInt(alist.get(1));
			int dis_time;
			if(sOC > sOO) {
				dis_time = sOC - sOO;
			} else {
				dis_time = sOC + (1440 - sOO);
			}
			if(mIndex >= 0 && mIndex <= dis_time)
				return sOO + mIndex;
		}
		
		return 0;
	}
	
	/**
	 * Divides the parsed number by 60 and uses the quotient as the point index. A non-numeric
	 * string throws NumberFormatException.
	 */
	public int getTime(String stringTime){
		int mTime = Integer.parseInt(stringTime);
		return getTime(mTime/60);
	}
	/**
	 * 获得 五日 时分 表里的 某个时间点的数据
	 * @return
	 */
	public List<TimeShare> getHTimeSharesWuri(Context context,double prevClose,double priceunt,String hcode,byte[] data,int size,List<TimeShare> timeShares,int d_number) {

		// Reads size records of 20 bytes each, using the first 4 as the price and the next 4 as
		// the cumulative total. A non-null timeShares list is appended to and returned; its last
		// entry also serves as the previous price.
		List<TimeShare> timeShares1 = new ArrayList<TimeShare>();
		/**
		 * 得到成交量的 list
		 */
		List<Double> mVol = new ArrayList<Double>();
		if(timeShares != null){
			timeShares1 = timeShares;
		}
		/**
		 * 4字节 ，长
		 */
		byte[] data0 = new byte[4];
		/**
		 * 4字节 ，长
		 */
		byte[] data4 = new byte[4]; 
		if(data.length < 4){
			return timeShares1;
		}
		// The buffer must hold size*20 bytes. A shorter one makes arraycopy throw, which
		// setDuoriFenshiData catches.
		for(int i=0;i<size;i++){
			TimeShare timeShare = new TimeShare();
			System.arraycopy(data, i*20,  data0, 0, 4);
			System.arraycopy(data, i*20+4, data4, 0, 4);
			if("".equals(data0)||"".equals(data4)){
				break;
			}
			// Prices are divided by priceunt. A zero first price uses prevClose divided by
			// priceunt, and a later zero repeats the previous point.
			double mNewPrice = DataByteUtil.byteToInt(data0)/priceunt;
			if(i == 0 && mNewPrice == 0) {
				mNewPrice = prevClose/priceunt;
			}
			if(i > 0 && mNewPrice == 0) {
				mNewPrice = timeShares1.get(timeShares1.size() - 1).getM_lNewPrice();
			}
			double v_Total = DataByteUtil.byteToInt(data4);
			// Totals are divided by 100 unless the group is GUONEIZHISHU or ZHISHU.
			if(mCodeType != CODE_TYPE.CODE_TYPE_GUONEIZHISHU && mCodeType != CODE_TYPE.CODE_TYPE_ZHISHU  ) {
				v_Total = v_Total/100;
			}
			{
				// The chain restarts at each day start, every d_number points, where a negative
				// total becomes 0. Later totals that are zero, negative or smaller repeat the
				// previous one, so the stored per-point volumes are never negative.
				if(i%d_number == 0) {
					if(v_Total<0)
						v_Total = 0d;
					mVol.add(v_Total);
				} else {
					if(0 >= v_Total || v_Total < mVol.get(i-1)) {
						v_Total = mVol.get(i-1);
					}
					mVol.add(v_Total);
				}
			}

			if(0 == i%d_number) {
				timeShare.setM_lNewPrice(mNewPrice);
				timeShare.setM_lTotal(mVol.get(i));
				timeShares1.add(timeShare);
			} else{
				timeShare.setM_lNewPrice(mNewPrice);
				timeShare.setM_lTotal(mVol.get(i) - mVol.get(i-1));
				timeShares1.add(timeShare);
			}
		}
		return timeShares1;
	}
	
	/**
	 * Asks for older bars of the active tab's period, starting one before the given index; 0 stays
	 * 0. The tv_redu tab counts as day. The four-hour and one-minute tabs send nothing.
	 * getKChartValue prepends the reply.
	 */
	@Override
	public void requestPastKData(int index) {
		int mRequestIndex;
		if(index > 0) {
			mRequestIndex = index  - 1;
		} else {
			mRequestIndex = index;
		}
		int type = MyViewBiaoshi;
		if(type == 100) {
			type = 2;
		}
		if(type == 2) {
			getHistory((short)16,(short)150,(short)1,"b",mRequestIndex);
		} else if(type == 3) {
			getHistory((short)16,(short)1050,(short)7,"c",mRequestIndex);
		} else if(type == 4) {
			getHistory((short)16,(short)4500,(short)30,"d",mRequestIndex);
		} else if(type == 5) {
			getHistory((short)48,(short)150,(short)1,"e",mRequestIndex);
		} else if(type == 6) {
			getHistory((short)48,(short)450,(short)3,"f",mRequestIndex);
		} else if(type == 7) {
			getHistory((short)48,(short)900,(short)6,"g",mRequestIndex);
		} else if(type == 8) {
			getHistory((short)48,(short)1800,(short)12,"h",mRequestIndex);
		} else if(type == 9) {
			getHistory((short)48,(short)4800,(short)24,"i",mRequestIndex);
		}
	}
	/**
	 * The shared model that the chart containers draw from.
	 */
	@Override
	public StockData getDataModel() {
		
		return mStockData;
	
	}
	/**
	 * The K detail overlay is refreshed only in portrait.
	 */
	@Override
	public void updateKChartDetailView() {
		
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			mKLineDetailView.setDetailData();
		}
	}
	
	/**
	 * Showing the overlay needs portrait; hiding it works in any orientation.
	 */
	@Override
	public void setKChartDetailViewVisible(boolean isVisible) {
		if(isVisible) {
			if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				mKLineDetailView.setDetailData();
				mKLineDetailView.setVisibility(View.VISIBLE);
				mKLineDetailView.invalidate();
			}
		} else {
			mKLineDetailView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * As with the K overlay, the minute overlay is shown only in portrait but hidden in any
	 * orientation.
	 */
	@Override
	public void setMinChartDetailViewVisible(boolean isVisible) {
		if(isVisible) {
				if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					mMinDetailView.setVisibility(View.VISIBLE);
				}
		} else {
			mMinDetailView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Only redraws; the overlay reads its data through its holder.
	 */
	@Override
	public void updateMinChartDetailView() {
		if(mMinDetailView != null) {
			mMinDetailView.invalidate();
		}
	}
	
	/**
	 * The click listener uses this to launch the neighbouring instrument.
	 */
	@Override
	public Activity getActivity() {
		return this;
	}
	
	/**
	 * On the intraday tab with ll_gupiao_mingxi visible, a touch over the tick list blocks the
	 * pull so the list can scroll. The point is first shifted by the screen offset between the
	 * refresh layout and the list, then tested against the list's hit rectangle.
	 */
	public boolean canPullFromTop(float x, float y) {
		if(mPullRefreshLayout != null && ll_fenshilist != null && MyViewBiaoshi == 0) {
			if(ll_gupiao_mingxi != null && ll_gupiao_mingxi.getVisibility() == View.VISIBLE) {
				int[] listLocation = new int[2];
				int[] layoutLocation = new int[2];
				mPullRefreshLayout.getLocationOnScreen(layoutLocation);
				ll_fenshilist.getLocationOnScreen(listLocation);
				int touchX = (int) x - listLocation[0] + layoutLocation[0];
				int touchY = (int) y - listLocation[1] + layoutLocation[1];
				Rect rect = new Rect();
				ll_fenshilist.getHitRect(rect);
				if(rect.contains(touchX, touchY)) {
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Same rule as canPullFromTop, applied to pulling up.
	 */
	public boolean canPullFromBottom(float x, float y) {
		if(mPullRefreshLayout != null && ll_fenshilist != null && MyViewBiaoshi == 0) {
			if(ll_gupiao_mingxi != null && ll_gupiao_mingxi.getVisibility() == View.VISIBLE) {
				int[] listLocation = new int[2];
				int[] layoutLocation = new int[2];
				mPullRefreshLayout.getLocationOnScreen(layoutLocation);
				ll_fenshilist.getLocationOnScreen(listLocation);
				int touchX = (int) x - listLocation[0] + layoutLocation[0];
				int touchY = (int) y - listLocation[1] + layoutLocation[1];
				Rect rect = new Rect();
				ll_fenshilist.getHitRect(rect);
				if(rect.contains(touchX, touchY)) {
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Same session walk as getTime, but the minute is formatted through convertTimes and
	 * StockChartUtility.formatTime. An index outside every session gives "--". A past-midnight
	 * minute such as 1460 converts to 2420.
	 */
	public String getTimeString(int mIndex) {
		String formatString;
		formatString = open_close_time;
		List<String> alist = new ArrayList<String>();
		if(!TextUtils.isEmpty(formatString)) {
			
			String point = "[]-";
			StringTokenizer st = new StringTokenizer(formatString, point);
			while(st.hasMoreElements()) {
				String num = st.nextToken();
				if("1".equals(num))
					continue;
				alist.add(num);
			}
		}
		
		String strtime = "--";
		if(alist.size()>=8) {
			int sOO = Integer.parseInt(alist.get(0));
			int sOC = Integer.parseInt(alist.get(1));
			int sTO = Integer.parseInt(alist.get(2));
			int sTC = Integer.parseInt(alist.get(3));
			int sTHO = Integer.parseInt(alist.get(4));
			int sTHC = Integer.parseInt(alist.get(5));
			int sFO = Integer.parseInt(alist.get(6));
			int sFC = Integer.parseInt(alist.get(7));
			int dis_time = 1;
			if(sOC > sOO) {
				dis_time = sOC - sOO;
			} else {
				dis_time = sOC + (1440 - sOO);
			}
			if(mIndex >= 0 && mIndex <= dis_time)
				return 	StockChartUtility.formatTime(convertTimes(mIndex + sOO));
			mIndex -= dis_time;
			
			if(sTC > sTO) {
				dis_time  = sTC - sTO;
			} else {
				dis_time  = sTC+ (1440 - sTO);
			}
			if(mIndex>=0 && mIndex <= dis_time)
				return 	StockChartUtility.formatTime(convertTimes(mIndex+sTO));
			
			mIndex -= dis_time;
			if(sTHC > sTHO) {
				dis_time  = sTHC - sTHO;
			} else {
				dis_time  = sTHC+ (1440 - sTHO);
			}
			if(mIndex>=0 && mIndex<=dis_time)
				return 	StockChartUtility.formatTime(convertTimes(mIndex+sTHO));
				
			mIndex -= dis_time;
			if(sFC > sFO) {
				dis_time  = sFC - sFO;
			} else {
				dis_time  = sFC+ (1440 - sFO);
			}
			if(mIndex>=0 && mIndex<=dis_time)
				return 	StockChartUtility.formatTime(convertTimes(mIndex+sFO));
			
		} else if(alist.size()==6) {
			int sOO = Integer.parseInt(alist.get(0));
			int sOC = Integer.parseInt(alist.get(1));
			int sTO = Integer.parseInt(alist.get(2));
			int sTC = Integer.parseInt(alist.get(3));
			int sTHO = Integer.parseInt(alist.get(4));
			int sTHC = Integer.parseInt(alist.get(5));
			int dis_time = 1;
			if(sOC > sOO) {
				dis_time = sOC - sOO;
			} else {
				dis_time = sOC + (1440 - sOO);
			}
			if(mIndex >= 0 && mIndex <= dis_time)
				return 	StockChartUtility.formatTime(convertTimes(mIndex + sOO));
			mIndex -= dis_time;
			
			if(sTC > sTO) {
				dis_time  = sTC - sTO;
			} else {
				dis_time  = sTC+ (1440 - sTO);
			}
			if(mIndex>=0 && mIndex <= dis_time)
				return 	StockChartUtility.formatTime(convertTimes(mIndex+sTO));
			
			mIndex -= dis_time;
			if(sTHC > sTHO) {
				dis_time  = sTHC - sTHO;
			} else {
				dis_time  = sTHC+ (1440 - sTHO);
			}
			if(mIndex>=0 && mIndex<=dis_time)
				return 	StockChartUtility.formatTime(convertTimes(mIndex+sTHO));
						
		}else if (alist.size()>=4) {
			int sOO = Integer.parseInt(alist.get(0));
			int sOC = Integer.parseInt(alist.get(1));
			int sTO = Integer.parseInt(alist.get(2));
			int sTC = Integer.parseInt(alist.get(3));
			int dis_time = 1;
			if(sOC > sOO) {
				dis_time = sOC - sOO;
			} else {
				dis_time = sOC + (1440 - sOO);
			}
			if(mIndex >= 0 && mIndex <= dis_time)
				return 	StockChartUtility.formatTime(convertTimes(mIndex + sOO));
			mIndex -= dis_time;
			
			if(sTC > sTO) {
				dis_time  = sTC - sTO;
			} else {
				dis_time  = sTC+ (1440 - sTO);
			}
			if(mIndex>=0 && mIndex <= dis_time)
				return 	StockChartUtility.formatTime(convertTimes(mIndex+sTO));
						
		} else if (alist.size()==2) {
			int sOO = Integer.parseInt(alist.get(0));
			int sOC = Integer.parseInt(alist.get(1));
			int dis_time = 1;
			if(sOC > sOO) {
				dis_time = sOC - sOO;
			} else {
				dis_time = sOC + (1440 - sOO);
			}
			if(mIndex >= 0 && mIndex <= dis_time)
				return 	StockChartUtility.formatTime(convertTimes(mIndex + sOO));
		}
		
		return strtime;
		
	}
	/**
	 * Empty implementation of the holder callback.
	 */
	@Override
	public void updateLandScapeViewVisibility(boolean isVisible) {
		
	}
	
	/**
	 * Value read once in onCreate.
	 */
	@Override
	public boolean isNight() {
		return isNight;
	}
	
	/**
	 * Forwards to the showPopo hook.
	 */
	@Override
	public void showKChartParaSelectMenu() {
		showPopo();
	}
	
	/**
	 * initBaseView disables load-more, and both refresh callbacks do nothing here.
	 */
	@Override
	public void onLoadMore(RefreshLayout refreshlayout) {
	}
	
	@Override
	public void onRefresh(RefreshLayout refreshlayout) {
	}
	/**
	 * Ends a running pull refresh as successful. It uses mPullRefreshLayout without a null check,
	 * so it needs a layout that has R.id.pull_refresh_layout.
	 */
	protected Runnable mComplete = new Runnable() {
		public void run() {
			mPullRefreshLayout.finishRefresh(true);
		};
	};
	/**
	 * Period changes reported by the container are ignored here.
	 */
	@Override
	public void changeKLinePeriod(KChartMiddleLayout.KLinePeriod period) {
	}
	/**
	 * One-shot guards for the prefetch steps. false means the step may still fire once and is then
	 * set true. true means the step is spent or does not fire from this class.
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
	/**
	 * Lets setFenshiData queue at most one tick request.
	 */
	private boolean mPreGetData_FEN_BI = false;
}
