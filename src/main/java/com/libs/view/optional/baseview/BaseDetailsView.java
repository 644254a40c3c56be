/*
 * Drives a security detail screen: it decodes binary market replies into intraday, five-day, tick
 * and K-line arrays held in a shared StockData model, and refreshes the chart containers from that
 * model. Outgoing requests are byte packages built by Tcp_Conn_Controller and sent as local
 * broadcasts. Replies come back through setFenshiData, setDuoriFenshiData, setFenBiData and
 * getKChartValue. A main-looper handler (mRequestHandler) schedules requests and chains preloads
 * from one K period to the next, while a HandlerThread parses tick data and reads the file cache
 * off the main thread. getMyIntent needs the worker started in onCreate, initBaseView must assign
 * the containers before onPostCreate dereferences them, and onDestroy writes StockData back under
 * the cache key getMyIntent reads.
 */
package com.libs.view.optional.baseview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.braredex.foreignexchangeeye.util_tool.DoubleUtil;
import com.braredex.foreignexchangeeye.util_tool.MarketUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.google.common.reflect.TypeToken;
import com.libs.view.optional.adapter.FenbiAdapter;
import com.libs.view.optional.anaother.ActivityHolder;
import com.libs.view.optional.anaother.CodeBean;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.anaother.KChartContainer;
import com.libs.view.optional.anaother.KChartMiddleLayout.KLinePeriod;
import com.libs.view.optional.anaother.KChartMoveLineDetailView;
import com.libs.view.optional.anaother.MinChartContainer;
import com.libs.view.optional.anaother.MinChartMoveLineDetailView;
import com.libs.view.optional.anaother.StockData;
import com.libs.view.optional.controller.ReduDataManager;
import com.libs.view.optional.util.MarketUtil;
import com.libs.view.optional.util.MoreUtils;
import com.libs.view.optional.util.StockFileCache;
import com.libs.view.optional.widget.XListViewScrollIsGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import struct.JavaStruct;
import struct.StructException;

/**
 * 股票详情基类
 */
public class BaseDetailsView extends FragmentActivity implements ActivityHolder,OnLoadMoreListener,OnRefreshListener {
	/**
	 * Static, so every instance shares it; the previous/next buttons search it by code and name
	 * when use_list_code_bean is set.
	 */
	protected static ArrayList<CodeBean> list;

	protected TextView tv_fenshi, tv_wuri, tv_rik, tv_zhouk, tv_yuek, huodong_fenzhong;// 菜单文字
	protected View fenshi_line, wuri_line, rik_line, zhouk_line, yuek_line, fenzhong_line;// 菜单下划线

    protected TextView tv_redu;//热度
    protected View redu_line;

	protected MinChartMoveLineDetailView mMinDetailView;
	protected KChartMoveLineDetailView mKLineDetailView;

	protected SmartRefreshLayout mPullRefreshLayout;

    protected LinearLayout caiwu_layout;
	protected LinearLayout jiankuang_layout;
	protected LinearLayout ll_xinwen_layout, ll_gonggao_layout, ll_pankou_layout;
	protected LinearLayout ll_Before_hangqing, ll_next_hangqing;// 上一个、下一个行情

	/**
	 * Divisor that turns raw integer prices from the feed into display prices; getMyIntent sets it
	 * from MoreUtils.getPriceunit and also derives the decimal length from its integer log10.
	 */
	protected double priceunt ;// 价格单位
	/**
	 * Used only to stamp the log line written in isInkaipanTime.
	 */
	public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyyMMdd_HHmmss");

	protected LocalBroadcastManager localBroadcastManager;

	/**
	 * 动态分时第一个请求
	 */
	public static final int MSG_REQUEST_DUORI_FENSHI_1 = 0x101;
	/**
	 * 动态分时第二个请求
	 */
	public static final int MSG_REQUEST_DUORI_FENSHI_2 = 0x102;
	/**
	 * 分笔请求
	 */
	public static final int MSG_REQUEST_FEN_BI = 0x103;
	/**
	 * 日K线请求
	 */
	public static final int MSG_REQUEST_KLINE_DAY = 0x104;
	/**
	 * 周K线请求
	 */
	public static final int MSG_REQUEST_KLINE_WEEK = 0x105;
	/**
	 * 月K线请求
	 */
	public static final int MSG_REQUEST_KLINE_MONTH = 0x106;
	/**
	 * 5分钟线请求
	 */
	public static final int MSG_REQUEST_KLINE_5_MIN = 0x107;
	/**
     * 15分钟线请求
     */
	public static final int MSG_REQUEST_KLINE_15_MIN = 0x108;
	/**
     * 30分钟线请求
     */
	public static final int MSG_REQUEST_KLINE_30_MIN = 0x109;
	/**
	 * 60分钟线请求
	 */
	public static final int MSG_REQUEST_KLINE_60_MIN = 0x110;
	/**
	 * 120分钟线请求
	 */
	public static final int MSG_REQUEST_KLINE_120_MIN = 0x111;
	/**
	 * 股票数据缓存读取完毕
	 */
	public static final int MSG_STOCK_DATA_CAHCE_READY = 0x112;
	/**
	 * 更新分笔列表
	 */
	public static final int MSG_UPDATE_LIST_VIEW_FEN_BI = 0x113;
	/**
	 * 子线程初次加载缓存的数据
	 */
	public static final int MSG_SUB_LOAD_CACHE_STOCK_DATA = 0x1001;
	/**
	 * 子线程处理分笔请求数据
	 */
	public static final int MSG_SUB_THREAD_PARSE_FEN_BI_DATA = 0x1002;

	/**
	 * Coarse market category derived from the raw code_type short; it decides which schedule
	 * source, price precision and chart features apply.
	 */
	public enum CODE_TYPE {

		CODE_TYPE_GUPIAO("CODE_TYPE_GUPIAO"),//股票
		CODE_TYPE_GUONEIZHISHU("CODE_TYPE_GUONEIZHISHU"),//国内指数
		CODE_TYPE_ZHISHU("CODE_TYPE_ZHISHU"),
		CODE_TYPE_DAZONG("CODE_TYPE_DAZONG"),//大宗
		CODE_TYPE_WAIHUI("CODE_TYPE_WAIHUI");//外汇

		private String mValue ;

		CODE_TYPE(String value){
			mValue = value ;
		}

		public String getValue() {
			return mValue;
		}
	}
	/**
	 * Stays at stock until getMyIntent maps the intent's code_type.
	 */
	protected CODE_TYPE mCodeType = CODE_TYPE.CODE_TYPE_GUPIAO;
	/**
	 * Groups raw code_type values into CODE_TYPE by exact match. Any value not listed, including 0
	 * from a missing intent extra, falls back to CODE_TYPE_GUPIAO, the same result as the explicit
	 * stock cases.
	 */
	public static  CODE_TYPE initCodeType(short code_type){
		CODE_TYPE code_typeNew = CODE_TYPE.CODE_TYPE_GUPIAO;
		switch (code_type){
			//外汇
			case -32512:
			case -32256:
			case -32000:
				code_typeNew = CODE_TYPE.CODE_TYPE_WAIHUI;
				break;

			//大宗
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
				code_typeNew = CODE_TYPE.CODE_TYPE_DAZONG;
				break;

			//股票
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
				code_typeNew = CODE_TYPE.CODE_TYPE_GUPIAO;
				break;

			//国内指数
			case 4352:
			case 4608:
				code_typeNew = CODE_TYPE.CODE_TYPE_GUONEIZHISHU;
				break;

			//指数
			case 20752:
			case 20768:
			case 20784:
			case 20800:
			case 20832:
			case 20848:
			case 20880:
			case 20896:
				code_typeNew = CODE_TYPE.CODE_TYPE_ZHISHU;
				break;

		}
		return code_typeNew ;
	}
	/**
	 * 默认显示的页面
	 */
	protected int MyViewBiaoshi = 0;
	protected int indexBiaoshi = 0;

	/**
	 * fenshi_view holds the one-day minute chart, and dt_wuri_timesview is the same container
	 * type, flagged as five-day in initBaseView.
	 */
	protected View ll_fenshi_wuri;//分时五日总布局
	protected FrameLayout fl_fragmen;
	protected MinChartContainer fenshi_view;//分时布局
	protected MinChartContainer dt_wuri_timesview;//五日分时布局
	protected KChartContainer klinesview;
	private ReduDataManager mReduDataManager ;


    /**
     * The live model every chart reads through getDataModel. getMyIntent may replace it with the
     * cached copy when there is no network, so any holder built before that call keeps the earlier
     * instance.
     */
    protected StockData mStockData = new StockData();
   /**
    * Written by the worker thread in handleMessageInSubThread and read on the main thread only
    * when MSG_STOCK_DATA_CAHCE_READY arrives.
    */
   protected StockData mStockDataCache;//数据线程中反序列化数据,主线程中读取

	protected String code;//代码
	protected String name;//名称
	protected String m_lPreClose1;//昨收
	protected String open_close_time;//开收盘时间
    /**
     * Raw market type from the intent, or 0 when the extra is missing; 0 blocks both the multi-day
     * request and the creation of the realtime entry.
     */
    protected short code_type;
	protected String codeString;//代码


	/**
	 * Holds at most one entry, built in getMyIntent only when code, name, code_type and previous
	 * close are all present; getFenbi sends nothing while it is empty.
	 */
	protected List<MyRealTime2> realTime2s = new ArrayList<MyRealTime2>();
	protected MyRealTime2 myRealTime2;
	/**
	 * Per-minute points of the one-day chart, rebuilt by setFenshiData; each point carries the
	 * price and the volume of that minute, not the running total.
	 */
	protected List<TimeShare> listtimeShares = new ArrayList<TimeShare>();
    /**
     * 第几个日分时
     */
	protected int myindex = 0;
    /**
     * 存放多日分时日期数据
     */
	protected List<String> MyDateTime = new ArrayList<String>();
	/**
	 * Day keys of the five-day chart in ascending order, parallel to MyDateTime and to the day
	 * blocks in timeSharesWuri; used to reject repeated days and to find where a new day goes.
	 */
	protected List<Integer> MyDateTimeInt = new ArrayList<Integer>();
	/**
	 * Concatenated minute points of up to five days in date order; a day's block is located by
	 * multiplying its position by getMinTotalPoint().
	 */
	protected List<TimeShare> timeSharesWuri = new ArrayList<TimeShare>();// 存放多日分时

	protected FenbiAdapter fenbidapter;
	protected XListViewScrollIsGroup ll_fenshilist;
	private LinearLayout ll_gupiao_mingxi;

	/**
	 * Read from the intent; the previous/next buttons work only when this is set and the shared
	 * list has more than one entry.
	 */
	protected boolean use_list_code_bean = false ;
	protected Typeface mTypeFace ;
	/**
	 * Read once in onCreate; setSelectMenu queries night mode again on every call instead of using
	 * this field.
	 */
	protected boolean isNight = false ;


	/**
	 * The list handed to FenbiAdapter on the main thread; it is only refilled from parsedFenbilist
	 * under mLock, followed by notifyDataSetChanged.
	 */
	protected List<AnsStockTickDate> fenbilist = new ArrayList<AnsStockTickDate>();
	/**
	 * Filled by the worker thread after parsing. mLock guards the clear-and-copy on both sides, so
	 * the main thread never copies a half-filled list.
	 */
	protected List<AnsStockTickDate> parsedFenbilist = new ArrayList<>();
	protected Object mLock = new Object();


	/**
	 * 解析分笔数据
	 */
	public static List<AnsStockTickDate> getStockTickEntity(byte[] data){
		// The struct sizes come from packing empty instances, so the layout is whatever JavaStruct
		// derives from those classes. With header size H, tick size T and count n, the reply must
		// hold at least H + n*T bytes, and tick i is read from offset H + i*T. A null or short
		// array gives an empty list, and a StructException gives null.
		AnsStockTickDateByte header = new AnsStockTickDateByte();
		List<AnsStockTickDate> tickList = new ArrayList<AnsStockTickDate>();
		try {
			int headerLen = JavaStruct.pack(header).length;
			byte[] headerBytes = new byte[headerLen];
			if(data != null && data.length >= headerLen){
				System.arraycopy(data, 0, headerBytes, 0, headerBytes.length);
				JavaStruct.unpack(header, headerBytes);
				// m_nSize in the header is the number of tick records that follow it.
				int size = DataByteUtil.byteToInt(header.m_nSize);
				int tickLen = JavaStruct.pack(new StockTickDateByte()).length;
				byte[] tickBytes = new byte[tickLen * size];
				// 剩余字节不够时直接返回
				if(data.length - headerLen < tickBytes.length){
					return tickList;
				}
				System.arraycopy(data, headerLen, tickBytes, 0, tickBytes.length);
				for(int i = 0; i <= size - 1; i++){
					byte[] oneTick = new byte[tickLen];
					StockTickDateByte tickByte = new StockTickDateByte();
					System.arraycopy(tickBytes, oneTick.length * i, oneTick, 0, oneTick.length);
					JavaStruct.unpack(tickByte, oneTick);
					AnsStockTickDate tick = new AnsStockTickDate();
					// Prices are kept as the raw integers from the record, without dividing by
					// priceunt.
					tick.setM_nTime(DataByteUtil.byteToShort(tickByte.m_nTime));
					tick.setM_lNewPrice(DataByteUtil.byteToInt(tickByte.m_lNewPrice));
					tick.setM_lCurrent(DataByteUtil.byteToInt(tickByte.m_lCurrent));
					tick.setM_lBuyPrice(DataByteUtil.byteToInt(tickByte.m_lBuyPrice));
					tick.setM_lSellPrice(DataByteUtil.byteToInt(tickByte.m_lSellPrice));
					tickList.add(tick);
				}
				FunctionHelper.logI("Fenbi list.size=" + tickList.size() + " size=" + size);
			}
			return tickList;
		} catch (StructException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 根据开收盘时间，将第几个分时点转换为时间（HHmm）
	 *
	 * 开盘时间([9]3-12[1]13-19)
	 */
	public static int getStockDataTimes(String open_close_time,int curr_time){
		// Turns a minute index within the trading day into HHmm. The schedule is split on '[', ']'
		// and '-', tokens equal to "1" are dropped, and the rest are read as start/end minute
		// pairs. The index is added to the first start, and each time the sum passes a session's
		// end, that session's length is subtracted and the next start is tried. Example: tokens
		// 570, 690, 780, 900 and index 130 give 700 > 690, so 130 - 120 = 10 is added to 780,
		// giving 790, which converts to 1310.
		int myTimeShi = 0;
		if(!TextUtils.isEmpty(open_close_time)){
			List<String> li = new ArrayList<String>();
			StringTokenizer st = new StringTokenizer(open_close_time, "[]-");
			while(st.hasMoreTokens()) {

				String s_temp = st.nextToken();
				if(!"1".equals(s_temp)){
					li.add(s_temp);
				}
			}
			// A token count of 8 or more uses four sessions, exactly 6 uses three, 4, 5 or 7 use
			// two, and exactly 2 uses one; any other count leaves the result at 0, which converts
			// to 0.
			if (li.size() >= 8) {
				int s = Integer.parseInt(li.get(0));
				int v = Integer.parseInt(li.get(1));
				int s1 = Integer.parseInt(li.get(2));
				int v1 = Integer.parseInt(li.get(3));
				int s2 = Integer.parseInt(li.get(4));
				int v2 = Integer.parseInt(li.get(5));
				int s3 = Integer.parseInt(li.get(6));
				int v3 = Integer.parseInt(li.get(7));
				//1
				myTimeShi = curr_time + s;
				// Only a sum beyond the end moves on, so index v-s maps to the session's closing
				// minute and the next index to one minute after the next start. With the sessions
				// above, indices 0 to 240 cover the 241 points counted by getMinTotalPoint.
				if(myTimeShi > v) {
					curr_time = curr_time -(v-s);
					//2
					myTimeShi = curr_time + s1;
					if(myTimeShi > v1) {
						curr_time = curr_time -(v1-s1);
						//3
						myTimeShi = curr_time + s2;
						if(myTimeShi > v2) {
							curr_time = curr_time -(v2-s2);
							//4
							myTimeShi = curr_time + s3;
						}
					}
				}

			}else if(li.size() == 6){
				int s = Integer.parseInt(li.get(0));
				int v = Integer.parseInt(li.get(1));
				int s1 = Integer.parseInt(li.get(2));
				int v1 = Integer.parseInt(li.get(3));
				int s2 = Integer.parseInt(li.get(4));
				int v2 = Integer.parseInt(li.get(5));
				//1
				myTimeShi = curr_time + s;
				if(myTimeShi > v) {
					curr_time = curr_time -(v-s);
					//2
					myTimeShi = curr_time + s1;
					if(myTimeShi > v1) {
						curr_time = curr_time -(v1-s1);
						//3
						myTimeShi = curr_time + s2;
					}
				}
			}else if(li.size() >= 4){
				int s = Integer.parseInt(li.get(0));
				int v = Integer.parseInt(li.get(1));
				int s1 = Integer.parseInt(li.get(2));
				int v1 = Integer.parseInt(li.get(3));
				//1
				myTimeShi = curr_time + s;
				if(myTimeShi > v) {
					curr_time = curr_time -(v-s);
					//2
					myTimeShi = curr_time + s1;
				}
			}else if(li.size() == 2){
				int s = Integer.parseInt(li.get(0));
				int v = Integer.parseInt(li.get(1));

				myTimeShi = curr_time + s;
			}
		}
		return convertTimes(myTimeShi);
	}

	/**
	 * 获取股票总点数
	 *
	 开盘时间([9]3-12[1]13-19)
	 */
	public static int getMinTotalPoint(String open_close_time){
		// Sums the session lengths, parsed the same way as in getStockDataTimes, and adds one,
		// since index 0 and the final closing minute are both points. Example: sessions 570-690
		// and 780-900 give 120 + 120 + 1 = 241. A blank string, or a token count of 0, 1 or 3,
		// gives 0.
		int total_point = 0;
		if(!TextUtils.isEmpty(open_close_time)) {
			List<String> li = new ArrayList<String>();
			StringTokenizer st = new StringTokenizer(open_close_time, "[]-");
			while (st.hasMoreTokens()) {
				String s_temp = st.nextToken();
				if (!"1".equals(s_temp)) {
					li.add(s_temp);
				}
			}
			if (li.size() >= 8) {
				int s = Integer.parseInt(li.get(0));
				int v = Integer.parseInt(li.get(1));
				int s1 = Integer.parseInt(li.get(2));
				int v1 = Integer.parseInt(li.get(3));
				int s2 = Integer.parseInt(li.get(4));
				int v2 = Integer.parseInt(li.get(5));
				int s3 = Integer.parseInt(li.get(6));
				int v3 = Integer.parseInt(li.get(7));
				total_point = (v - s) + (v1 - s1) + (v2 - s2) + (v3 - s3);
			}else if(li.size() == 6){
				int s = Integer.parseInt(li.get(0));
				int v = Integer.parseInt(li.get(1));
				int s1 = Integer.parseInt(li.get(2));
				int v1 = Integer.parseInt(li.get(3));
				int s2 = Integer.parseInt(li.get(4));
				int v2 = Integer.parseInt(li.get(5));
				total_point = (v - s) + (v1 - s1) + (v2 - s2) ;
			}else if(li.size() >= 4){
				int s = Integer.parseInt(li.get(0));
				int v = Integer.parseInt(li.get(1));
				int s1 = Integer.parseInt(li.get(2));
				int v1 = Integer.parseInt(li.get(3));
				total_point = (v - s) + (v1 - s1);
			}else if(li.size() == 2){
				int s = Integer.parseInt(li.get(0));
				int v = Integer.parseInt(li.get(1));
				total_point = v-s;
			}else{
				return 0;
			}
			return total_point+1;//一次性将其加了，后面不用++
		}
		return 0;
	}
	/** 将分钟数转换为HHmm格式*/
	public static int convertTimes(int value){
		// Splits a minute-of-day count into hours and minutes and packs them as decimal HHmm; for
		// example, 790 gives 13*100 + 10 = 1310, and 1440 or more gives hours beyond 23.
		int h = value/60;//获取小时
		int m = value%60;//获取 分钟
		return h*100+m;//合成时间
	}
	public static boolean startActivity(Context context,String code,String name,int m_codeType,String m_lPreClose1){
		// Wraps the separate fields in a CodeBean and goes through the CodeBean overload.
		return startActivity(context,new CodeBean(code,name,m_codeType,m_lPreClose1));
	}
	public static boolean startActivity(Context context,CodeBean codeBean){
		return startActivity(context,codeBean,null);
	}

	public static boolean startActivity(Context context,CodeBean codeBean,ArrayList<CodeBean> list){
		FunctionHelper.logD("ArrayList<CodeBean>="+(list != null ? list.size() : "null"));
		switch(codeBean.m_codeType){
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
			case 23296:
				break;

			default:
				break;
		}
		return true;
	}


	/**
	 * Worker thread for cache reads and tick parsing. The 0x1001 and 0x1002 codes go to its
	 * handler, while the 0x101 to 0x113 codes go to mRequestHandler on the main looper.
	 */
	private HandlerThread mSubThread ;
	private Handler mSubThreadHandler ;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// The typeface is loaded from the assets once here and later passed to FenbiAdapter.
		mContext = this;
		mTypeFace = Typeface.createFromAsset(getAssets(), "fonts/DIN-Medium.otf");
		isNight = AboutController.getNightModle(BaseDetailsView.this) ;
		mSubThread = new HandlerThread("ilvb_sub_thread");
		// The thread must be started before getLooper is called, because getLooper returns null
		// for a thread that is not alive.
		mSubThread.start();
		mSubThreadHandler = new Handler(mSubThread.getLooper()){
			@Override
			public void handleMessage(Message msg) {
				// Messages reaching the worker while the activity is finishing are dropped, so no
				// cache read or parse starts during teardown.
				if(isFinishing()){
					return;
				}
				if(msg != null ){
					handleMessageInSubThread(msg);
				}
			}
		};
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Both minute charts reset their price and volume models before reloading, and the K chart
		// is refreshed with true. These calls and setSelectMenu dereference the containers and
		// menu views, so those must be non-null by now.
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
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {

		if(mSubThread != null ){
			// Quitting the looper discards any queued cache read or parse.
			mSubThread.quit();
		}
		// Only the tick and multi-day requests are removed here; the main handler clears its whole
		// queue itself once it sees isFinishing.
		mRequestHandler.removeMessages(MSG_REQUEST_FEN_BI);
		mRequestHandler.removeMessages(MSG_REQUEST_DUORI_FENSHI_1);
		mRequestHandler.removeMessages(MSG_REQUEST_DUORI_FENSHI_2);
		StockFileCache instance_1 ;
		// The model is cached only when intraday data exists, under the key code + "_" + name, the
		// same key getMyIntent and the worker read on the next open.
		if(mStockData != null && mStockData.mMinData != null  && mStockData.mMinData.length > 0){
			instance_1 = StockFileCache.getInstance(getApplication());
			instance_1.serializeObjectToCache(mStockData.mCode+"_"+mStockData.mName, "StockData", mStockData);
		}

		super.onDestroy();
	}


	/**
	 * 在线程中load数据
	 */
	private void handleMessageInSubThread(Message msg){
		// Runs on the worker thread. Each case first removes further copies of its own message so
		// repeated sends collapse into one run, then posts the result to mRequestHandler instead
		// of touching views.
		switch(msg.what){
			case MSG_SUB_LOAD_CACHE_STOCK_DATA:
				mSubThreadHandler.removeMessages(MSG_SUB_LOAD_CACHE_STOCK_DATA);
				TypeToken<StockData> type_1 = new TypeToken<StockData>(){} ;
				StockFileCache instance_1 = StockFileCache.getInstance(getApplication());
				// When the cache returns null, nothing is posted and mStockData is left as it is.
				StockData cache_1 = instance_1.deserializeObjectFromCache(code + "_" + name, "StockData", type_1);
				if(cache_1 != null){
					FunctionHelper.logI("handleMessageInSubThread load OK");
					mStockDataCache = cache_1;
					mRequestHandler.sendEmptyMessage(MSG_STOCK_DATA_CAHCE_READY);
				}
				break;

			case MSG_SUB_THREAD_PARSE_FEN_BI_DATA:
				mSubThreadHandler.removeMessages(MSG_SUB_THREAD_PARSE_FEN_BI_DATA);
				// Only the most recent tick reply is parsed, because setFenBiData overwrites this
				// field before posting the parse message.
				if(mMessageFenshi_fenbi_data != null){
					FunctionHelper.logI("fen bi data parse start ...");
					List<AnsStockTickDate> bilist = getStockTickEntity(mMessageFenshi_fenbi_data.date);
					FunctionHelper.logI("fen bi data parse finish...");
					// A null (struct error) or empty parse leaves the previous tick list on
					// screen.
					if(bilist != null && bilist.size() > 0){
						synchronized (mLock) {
							parsedFenbilist.clear();
							parsedFenbilist.addAll(bilist);
						}
						mRequestHandler.sendEmptyMessage(MSG_UPDATE_LIST_VIEW_FEN_BI);
					}
				}
				break;
		}
	}

	/**
	 * 初始化view，各个控件的点击事件
	 */
	protected void initBaseView(){
		// Reads mCodeType, code, code_type and mStockData, so getMyIntent should run first;
		// load-more is switched off on the refresh layout.
		mPullRefreshLayout = (SmartRefreshLayout)findViewById(R.id.pull_refresh_layout);
		if(mPullRefreshLayout != null) {
			//刷新头和刷新脚
			ClassicsHeader refreshHeader = new ClassicsHeader(this);
			refreshHeader.setEnableLastTime(false);
			mPullRefreshLayout.setRefreshHeader(refreshHeader);
			mPullRefreshLayout.setRefreshFooter(new SmartFooter(this));

			mPullRefreshLayout.setOnLoadMoreListener(this);
			mPullRefreshLayout.setOnRefreshListener(this);
			mPullRefreshLayout.setEnableLoadMore(false);
		}

		fenshi_view = (MinChartContainer)findViewById(R.id.fenshi_view);
		fenshi_view.setHolder(this);
		// Forex, commodity and index types hide the average line and volume panel on the one-day
		// chart, and the five-day chart gets the same treatment below.
		if(mCodeType==CODE_TYPE.CODE_TYPE_WAIHUI||mCodeType==CODE_TYPE.CODE_TYPE_DAZONG || mCodeType==CODE_TYPE.CODE_TYPE_ZHISHU ){
			fenshi_view.setHasAvgLine(false);
			fenshi_view.setShowVolume(false);
		}
		mMinDetailView = (MinChartMoveLineDetailView)findViewById(R.id.min_move_line_detail);
		// The crosshair detail view reads from the one-day container, and also from the five-day
		// one through setWuriHolder.
		mMinDetailView.setHolder(fenshi_view);

		dt_wuri_timesview = (MinChartContainer)findViewById(R.id.dt_wuri_timesview);
		dt_wuri_timesview.setWuri(true);
		if(mCodeType == CODE_TYPE.CODE_TYPE_WAIHUI || mCodeType == CODE_TYPE.CODE_TYPE_DAZONG || mCodeType == CODE_TYPE.CODE_TYPE_ZHISHU) {
			dt_wuri_timesview.setHasAvgLine(false);
			dt_wuri_timesview.setShowVolume(false);
		}
		dt_wuri_timesview.setHolder(this);
		mMinDetailView.setWuriHolder(dt_wuri_timesview);

		klinesview = (KChartContainer)findViewById(R.id.klinesview);
		klinesview.setHolder(this);

		mKLineDetailView = (KChartMoveLineDetailView)findViewById(R.id.kline_move_line_detail);
		mKLineDetailView.setHolder(klinesview);

		ll_next_hangqing = (LinearLayout) findViewById(R.id.ll_next_hangqing);// 下一个行情
		ll_Before_hangqing = (LinearLayout) findViewById(R.id.ll_Before_hangqing);// 上一个行情

		// The navigation buttons are shown and wired only when there is a neighbour to move to,
		// that is at least two codes in the shared list.
		if(use_list_code_bean && list != null && list.size() > 1 ){
			ll_next_hangqing.setVisibility(View.VISIBLE);
			ll_Before_hangqing.setVisibility(View.VISIBLE);
			ll_next_hangqing.setOnClickListener(mClickListener);
			ll_Before_hangqing.setOnClickListener(mClickListener);
		}else{
			ll_next_hangqing.setVisibility(View.GONE);
			ll_Before_hangqing.setVisibility(View.GONE);
		}

		tv_redu = (TextView) findViewById(R.id.tv_redu);
		redu_line = findViewById(R.id.redu_line);
		// ReduDataManager receives the current mStockData and klinesview, so it is built after
		// klinesview is assigned.
		mReduDataManager = new ReduDataManager(code,this,mStockData,klinesview,code_type,mCodeType);

		if(tv_redu != null){
			// When the layout has the tv_redu tab, its group_redu container is hidden for every
			// code type.
			View group_redu = findViewById(R.id.group_redu);
			if(group_redu != null){
				group_redu.setVisibility(View.GONE);
			}
		}

		mKLineDetailView.changeLookFace();
		mMinDetailView.changeLookFace();
		fenshi_view.changeLookFace();
		dt_wuri_timesview.changeLookFace();

		klinesview.readLookFaceColor();
		// Day and night modes use different scroll marker drawables; the last argument, -1 or the
		// fixed colour value, is passed to KChartContainer unchanged.
		if(!isNight){
			klinesview.setMoveResource(R.drawable.iv_navagation_scroll_left, R.drawable.iv_navagation_scroll_right,-1);
		}else{
			klinesview.setMoveResource(R.drawable.lefght_top, R.drawable.right_top, 0x33A8A8A8);
		}

		if(mCodeType == CODE_TYPE.CODE_TYPE_DAZONG||mCodeType == CODE_TYPE.CODE_TYPE_WAIHUI|| mCodeType== CODE_TYPE.CODE_TYPE_ZHISHU ){
			// Non-stock types start the K chart on index model 1, the model selectKlinePara maps
			// to "MACD".
			klinesview.changeIndexModelType(1);
		}
		/**
		 * 展示振幅
		 */
		if(mCodeType == CODE_TYPE.CODE_TYPE_WAIHUI||mCodeType == CODE_TYPE.CODE_TYPE_DAZONG|| mCodeType== CODE_TYPE.CODE_TYPE_ZHISHU){
			klinesview.isDisplayZhenFu = true ;
		}
	}

	/**
	 * 得到意图数据
	 */
	protected void getMyIntent(){
		// Reads code, type, name and previous close from the launching intent, then derives the
		// schedule, price unit and display precision. It must run after onCreate, because the
		// online branch posts to mSubThreadHandler.
		Intent intent = getIntent();
		use_list_code_bean = intent.getBooleanExtra("use_list_code_bean", false);
		FunctionHelper.logD("use_list_code_bean="+use_list_code_bean);

		code =intent.getStringExtra("code");
		code_type=intent.getShortExtra("code_type",(short) 0);
		mCodeType = initCodeType(code_type);
		name =intent.getStringExtra("name");
		m_lPreClose1 = intent.getStringExtra("m_lPreClose1");
		// 得到开收盘时间
		if(mCodeType == CODE_TYPE.CODE_TYPE_WAIHUI || mCodeType == CODE_TYPE.CODE_TYPE_DAZONG){
			open_close_time = MarketUtil.getOpen_Close_Time(getApplicationContext(), code_type);
		}else{

			open_close_time = MarketUtil.getStock_Open_Close_Time(getApplicationContext(), code_type);
		}
		// 价格单位
		priceunt = MoreUtils.getPriceunit(this, code_type);
		codeString =code;


		// Offline, the cached model is read synchronously and replaces mStockData outright.
		// Online, the read runs on the worker, and only K periods still empty when
		// MSG_STOCK_DATA_CAHCE_READY arrives are filled from it.
		if(!NetworkUtil.isNetworkConnected(BaseDetailsView.this)){//没有网络
			//没有网络时直接读取缓存数据
			TypeToken<StockData> type_1 = new TypeToken<StockData>(){} ;
			StockFileCache instance_1 = StockFileCache.getInstance(getApplication());
			StockData cache_1 = instance_1.deserializeObjectFromCache(code + "_" + name, "StockData", type_1);
			if(cache_1 != null){
				mStockData = cache_1;
			}
		}else{
			mSubThreadHandler.sendEmptyMessage(MSG_SUB_LOAD_CACHE_STOCK_DATA);
		}

		FunctionHelper.logD("getMyIntent m_lPreClose1="+m_lPreClose1);
		try{
			// The previous close is scaled from raw units by priceunt; an empty extra sets 0, and
			// an unparsable one leaves whatever the model already had.
			mStockData.setmPreClosePrice(TextUtils.isEmpty(m_lPreClose1) ? 0 : Double.parseDouble(m_lPreClose1)/priceunt);
		}catch (Exception e){

		}
		mStockData.open_close_time = open_close_time;
		mStockData.mCode= code;
		mStockData.mName = name;
		// The point count is set only for a non-empty schedule; otherwise the model keeps its
		// earlier value.
		if(!TextUtils.isEmpty(mStockData.open_close_time)){
			int minTotalPoint = BaseDetailsView.getMinTotalPoint(open_close_time);
			mStockData.setMinTotalPoint(minTotalPoint);
		}

		// Decimal length is the truncated log10 of priceunt: 10000 gives 4, 1000 gives 3, and a
		// unit that is not a power of ten rounds down, e.g. 500 gives 2.
		int priceUnitLen = (int) Math.log10(((int) priceunt));
		// For forex the shown precision shrinks as the previous close grows: below 10 keeps 4
		// digits, below 100 keeps 3, below 1000 keeps 2, and 1000 or more keeps 1, so a close of
		// 150 gives 2. The code "UDI" uses 3 whatever its close.
		if(mCodeType == CODE_TYPE.CODE_TYPE_WAIHUI){
			mStockData.setmDecimalLen(priceUnitLen);
			mStockData.setmRealLen(4);
			if("UDI".equals(code)){
				mStockData.setmRealLen(3);
			}else{
				double mPreClosePrice = mStockData.getmPreClosePrice();
				if(mPreClosePrice < 10){
					mStockData.setmRealLen(4);
				}else if(mPreClosePrice < 100){
					mStockData.setmRealLen(3);
				}else if(mPreClosePrice < 1000){
					mStockData.setmRealLen(2);
				}else if(mPreClosePrice < 10000){
					mStockData.setmRealLen(1);
				}else{
					mStockData.setmRealLen(1);
				}
			}
		}else if(22272 == code_type || 21504 == code_type){
			mStockData.setmDecimalLen(priceUnitLen);
			mStockData.setmRealLen(3);
		}else{
			mStockData.setmDecimalLen(priceUnitLen);
			mStockData.setmRealLen(2);
		}
		FunctionHelper.logD("getMyIntent code="+code+" name="+name+" mPreClosePrice="+mStockData.mPreClosePrice+" DecimalLen="+mStockData.getmDecimalLen()
		+" priceunt="+priceunt);

		// The non-empty check on m_lPreClose1 keeps the parse below from failing on a missing
		// extra.
		if(code_type != 0 && name != null && code != null && !TextUtils.isEmpty(m_lPreClose1)){
			realTime2s = new ArrayList<MyRealTime2>();
			myRealTime2 = new MyRealTime2();
			myRealTime2.setCode(code);
			myRealTime2.setM_codeType(code_type);
			myRealTime2.setName(name);
			myRealTime2.setPriceunit(priceunt + "");
			myRealTime2.setM_lPreClose1(Double.parseDouble(m_lPreClose1)/priceunt);
			realTime2s.add(myRealTime2);
		}
	}


	/**
	 * Maps a menu label to the index model number that klinesview.changeIndexModelType
	 * understands. The numbers do not follow label order (BOLL is 7, W&R is 6), and an unknown
	 * label leaves the current model unchanged.
	 */
	public void selectKlinePara(String para){
	    if ("成交量".equals(para)){
            klinesview.changeIndexModelType(0);
        }else if ("MACD".equals(para)){
            klinesview.changeIndexModelType(1);
        }else if ("BOLL".equals(para)){
            klinesview.changeIndexModelType(7);
        }else if ("KDJ".equals(para)){
            klinesview.changeIndexModelType(2);
        }else if ("RSI".equals(para)){
            klinesview.changeIndexModelType(3);
        }else if ("BIAS".equals(para)){
            klinesview.changeIndexModelType(4);
        }else if ("CCI".equals(para)){
            klinesview.changeIndexModelType(5);
        }else if ("热度".equals(para)){
            klinesview.changeIndexModelType(9);
        }else if ("W&R".equals(para)){
            klinesview.changeIndexModelType(6);
        }else if ("DMA".equals(para)){
            klinesview.changeIndexModelType(8);
        }else if ("DMI".equals(para)){
            klinesview.changeIndexModelType(10);
        }else if ("EXPMA".equals(para)){
            klinesview.changeIndexModelType(11);
        }else if ("ENE".equals(para)){
            klinesview.changeIndexModelType(12);
        }else if ("太极线".equals(para)){
            klinesview.changeIndexModelType(13);
        }else if ("博弈矩阵".equals(para)){
            klinesview.changeIndexModelType(14);
        }else if ("BS".equals(para)){
            klinesview.changeIndexModelType(15);
        }else if ("操盘手".equals(para)){
            klinesview.changeIndexModelType(16);
        }
	}

	/**
	 * 为实时数据时赋值
	 */
	protected void setRealTimeData(){

		// Copies the latest quote into mStockData, redraws the one-day chart and patches the
		// newest K bar with it. Without a quote, or with a null or zero new price, nothing
		// changes.
		if(myRealTime2 == null ){
			return;
		}

		if(myRealTime2.getM_lNewPrice() == null || myRealTime2.getM_lNewPrice() == 0
				|| "".equals(myRealTime2.getM_lNewPrice())){

			return;//股票停牌
		}

		// 基本信息
		FunctionHelper.logD("setRealTimeData 111 mPreClosePrice="+mStockData.mPreClosePrice);
		// A null field becomes 0 rather than keeping the previous value.
		mStockData.setmOpenPrice(myRealTime2.getM_lOpen() == null ? 0 : myRealTime2.getM_lOpen());
		mStockData.setmMaxPrice(myRealTime2.getM_lMaxPrice() == null ? 0 : myRealTime2.getM_lMaxPrice());
		mStockData.setmMinPrice( myRealTime2.getM_lMinPrice()== null ? 0 : myRealTime2.getM_lMinPrice());
		mStockData.setmPreClosePrice(myRealTime2.getM_lPreClose1() == null ? 0 : myRealTime2.getM_lPreClose1());
		mStockData.setmNewPrice(myRealTime2.getM_lNewPrice() == null ? 0 : myRealTime2.getM_lNewPrice());
		FunctionHelper.logD("setRealTimeData 222 mPreClosePrice="+mStockData.mPreClosePrice);

		fenshi_view.getTreadPriceView().resetDataModel();
		fenshi_view.getTradeVolumnView().resetDataModel();
		fenshi_view.initViewData();

        // K线信息
        int[][] kLineData = mStockData.getKData();
        long[] kMacdData = mStockData.getKVolData();
        boolean isKLineChanged = false; // 最后一条K线是否有变化
        if(kLineData != null && kMacdData != null && kLineData.length > 0)
        {
            // 计算最后一条K线上下限
            int nMaxPrice =(int)(mStockData.getmMaxPrice() * Math.pow(10, mStockData.getmDecimalLen()));
            int nMinPrice =(int)(mStockData.getmMinPrice() * Math.pow(10, mStockData.getmDecimalLen()));
            int nNewPrice =(int)(mStockData.getmNewPrice() * Math.pow(10, mStockData.getmDecimalLen()));

            // Quote prices are scaled back to the integer form of the K rows by 10 to the decimal
            // length, e.g. 6.5432 with length 4 gives 65432. Row index 2 is the high, 3 the low
            // and 4 the close, as getKChartValue fills them.
            int[] lastLineData = kLineData[kLineData.length -1];

            // High and low are widened only outward and only when the model's period is day, week
            // or month; the close below is replaced for any period when the new price is positive
            // and differs.
            if (nMaxPrice > lastLineData[2] && nMaxPrice > 0 && (mStockData.mKLinePeriod == KLinePeriod.PERIOD_DAY
                    || mStockData.mKLinePeriod == KLinePeriod.PERIOD_WEEK || mStockData.mKLinePeriod == KLinePeriod.PERIOD_MONTH)){
                lastLineData[2] = nMaxPrice;// 上限
                isKLineChanged = true;
            }
            if (nMinPrice < lastLineData[3] && nMinPrice > 0 && (mStockData.mKLinePeriod == KLinePeriod.PERIOD_DAY
                    || mStockData.mKLinePeriod == KLinePeriod.PERIOD_WEEK || mStockData.mKLinePeriod == KLinePeriod.PERIOD_MONTH)){
                lastLineData[3] = nMinPrice;// 下限
                isKLineChanged = true;
            }
            if (nNewPrice != lastLineData[4] && nNewPrice > 0){
                lastLineData[4] = nNewPrice;
                isKLineChanged = true;
            }

            // klinesview redraws only when one of the three values moved.
            if(isKLineChanged)
            {
                klinesview.updateCurrentIndexData(false);
            }
        }


	}

	/**
	 * 设置多日分时数据
	 */
	protected void setDuoriFenshiData(MessageWuri messageWuri) {
		// Handles one day of the five-day chart per call, ignoring replies for another code or
		// type. myindex counts the days stored so far, and the first call of a round clears the
		// day lists, which is why MSG_REQUEST_DUORI_FENSHI_1 resets myindex to 0 before asking
		// again.
		int m_lPrevClose = messageWuri.hm_lPrevClose;//昨收
		String hcode = messageWuri.hcode;//代码
		short cCodeType = messageWuri.m_cCodeType;
		short hm_nSize = messageWuri.hm_nSize;
		byte[] date = messageWuri.date;
		int M_date = messageWuri.hm_lDate;
		if (cCodeType == code_type && !TextUtils.isEmpty(hcode) && hcode.equals(code)) {
		} else {
			FunctionHelper.logE("Wuri hcode=" + hcode + " code=" + code);
			return;
		}


		myindex++;

		// Counting starts at the first reply, so a repeated or failed day must undo its increment
		// to keep the count equal to the days stored.
		if (myindex == 1) {
			MyDateTime.clear();//日期用作x轴显示的数据
			timeSharesWuri.clear();
			MyDateTimeInt.clear();
		}

		try {
			byte[] hcodeBytes;
			String dataString = "";
			// A date of 0 is replaced with the market date string from MarketUtil, taken from the
			// commodity source for forex and commodity types; if it does not parse, M_date stays
			// 0.
			if (M_date == 0) {
				dataString = MarketUtil.getStock_Data(getApplicationContext(), code_type);
				if (mCodeType == CODE_TYPE.CODE_TYPE_DAZONG || mCodeType == CODE_TYPE.CODE_TYPE_WAIHUI) {
					dataString = MarketUtil.getDazong_Data(getApplicationContext(), code_type);
				}

				try {
					M_date = Integer.parseInt(dataString);
				}catch (Exception e){
				}

				FunctionHelper.logD("Wuri dataString="+dataString+" myindex="+ myindex);
			} else {
				FunctionHelper.logD("Wuri M_date="+ M_date+" myindex="+ myindex);
			}

			// A day already stored is dropped and its increment undone, so a repeated reply never
			// doubles a day.
			if(MyDateTimeInt.contains(M_date)){
				myindex--;
				FunctionHelper.logE("Wuri M_date="+ M_date+" 数据重复 myindex--" +" : "+myindex);
				return;
			}

			// Only the first five distinct days are used; a sixth leaves the chart as it is, with
			// myindex still counting it.
			if (myindex >= 1 && myindex <= 5) {
				hcodeBytes = new byte[date.length];
				System.arraycopy(date, 0, hcodeBytes, 0, date.length);
				double priceunit1 = MoreUtils.getPriceunit(BaseDetailsView.this,cCodeType);
				// Each reply's price unit comes from its own code type, and the day is decoded
				// with the one-day chart's point count.
				List<TimeShare> listWuri = getHTimeSharesWuri(this, m_lPrevClose, priceunit1, hcode, hcodeBytes, hm_nSize,null,mStockData.getMinTotalPoint());

				// 按日期排序，较早的日期放在前面
				int mIndexOf = -1 ;
				// Finds the first stored day later than this one. If there is none, the day is
				// appended; otherwise its points go in at that day's block start. Example: with
				// days D2 and D4 stored and 241 points per day, D3 gives mIndexOf 1 and is
				// inserted at index 241.
				for(int i = 0 ; i< MyDateTimeInt.size() ;i++){
					if(M_date < MyDateTimeInt.get(i)){
						mIndexOf = i ;
						break;
					}
				}
				if (mIndexOf  == -1) {
					timeSharesWuri.addAll(listWuri);
					MyDateTimeInt.add(M_date);
					MyDateTime.add(M_date + "");
				} else {
					// The insert index is clamped to the list size, so a short earlier day cannot
					// push it past the end.
					timeSharesWuri.addAll(Math.min(mIndexOf * mStockData.getMinTotalPoint(), timeSharesWuri.size()), listWuri);
					MyDateTimeInt.add(mIndexOf, M_date);
					MyDateTime.add(mIndexOf, M_date + "");
				}

				String[] MydataString = MyDateTime.toArray(new String[MyDateTime.size()]);
				// The arrays are sized for five full days, but the loop fills only the points
				// actually stored, so the remaining rows of MyDataTimesShares stay null.
				int totalPoints = 5*mStockData.getMinTotalPoint();
				double[][] MyDataTimesShares = new double[totalPoints][];
				double[] MyCJL = new double[totalPoints];// 成交量
				double[][] datas = new double[timeSharesWuri.size()][4];
				TimeShare timeShare;
				double W_AVG_Price_Sum = 0; // 总价之和，求均价

				for (int i = 0; i < timeSharesWuri.size(); i++) {
					timeShare = timeSharesWuri.get(i);
					double totalNew = timeShare.getM_lTotal();
					double TempValue = timeShare.getM_lNewPrice();
					if(totalNew < 0){
						totalNew =0;
					}

					// i modulo the per-day point count restarts the time axis, the cumulative
					// volume and the average for each day.
					datas[i][0] = getStockDataTimes(open_close_time,i%mStockData.getMinTotalPoint());//0 时间
					datas[i][1] = TempValue;//1 价格
					datas[i][3] = totalNew;//3 成交量


					if(i%mStockData.getMinTotalPoint()==0){
						W_AVG_Price_Sum = 0;
					}

					if(i%mStockData.getMinTotalPoint()==0){
						MyCJL[i] = totalNew;
					}else{
						MyCJL[i] = totalNew + MyCJL[i-1] ;
					}

					// The average price is volume weighted within a day. Prices 10 and 12 with
					// volumes 100 and 300 give (0.001*100 + 0.0012*300) / 400 * 10000 = 11.5,
					// since the /10000 and *10000 cancel. With no volume yet, the price itself is
					// used.
					W_AVG_Price_Sum += (datas[i][1] / 10000) * datas[i][3];// 计算总价
					datas[i][2] = MyCJL[i] > 0 ? (W_AVG_Price_Sum / MyCJL[i]) * 10000 : datas[i][1];// 2 分时均价
				}

				// Rows are copied only when there are at least two points, so a single point
				// leaves every row null.
				if(timeSharesWuri.size() > 1){
					System.arraycopy(datas, 0, MyDataTimesShares, 0, timeSharesWuri.size());
				}

				mStockData.setMinWuriTotalPoint(mStockData.getMinTotalPoint()*5);
				mStockData.setMinWuriData(MyDataTimesShares);
				mStockData.setMinWuriLength(timeSharesWuri.size());
				mStockData.setMinWuriTradeVolum(MyCJL);
				mStockData.setMinWuriDateString(MydataString);

				dt_wuri_timesview.getTreadPriceView().resetDataModel();
				dt_wuri_timesview.getTradeVolumnView().resetDataModel();
				dt_wuri_timesview.initViewData();

				// After the fifth day, the daily K line is requested once unless it is already
				// loaded, which starts the preload chain in getKChartValue.
				if (myindex == 5 && !mPreGetData_KLINE_DAY) {
					if(mStockData.getKData(KLinePeriod.PERIOD_DAY) == null || mStockData.getKData(KLinePeriod.PERIOD_DAY).length <= 0){
						mRequestHandler.sendEmptyMessage(MSG_REQUEST_KLINE_DAY);
						mPreGetData_KLINE_DAY = true;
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
	}

	/**
	 * Decodes 20-byte minute records whose first 4 bytes are the raw price and next 4 the
	 * cumulative volume, appending to listShares when given or to a new list. Prices are divided
	 * by priceunit; a zero price takes the previous close at the first point and the last appended
	 * price after that. Volume is divided by 100 except for domestic-index and index types, kept
	 * from falling within a day, and stored as per-minute differences: cumulative 100, 250, 240
	 * become 100, 250, 250 and give volumes 100, 150, 0.
	 */
	public List<TimeShare> getHTimeSharesWuri(Context context, double m_lPrevClose, double priceunit,
			String hcode, byte[] date, int hm_nSize,List<TimeShare> listShares,int totalPoint) {
		double ticks;
		List<Double> MyCJLW = new ArrayList<Double>();
		List<TimeShare> listShares2 ;

        if(listShares == null){
            listShares2 = new ArrayList<TimeShare>();
        }else{
            listShares2 = listShares;
        }


		byte[] newPrice = new byte[4]; //最新价
		byte[] totalDate = new byte[4]; //总量

		int count = hm_nSize;
		if (date.length < 4) {
			return listShares2;
		}
		for (int i = 0; i < count; i++) {
			// Stops at the first record whose first 8 bytes would pass the array end, so a
			// truncated reply yields fewer points; the other 12 bytes of each record are not read.
			if (i * 20 + 8 > date.length) {
				break;
			}
			TimeShare timeShares = new TimeShare();
			System.arraycopy(date, i * 20, newPrice, 0, newPrice.length);
			System.arraycopy(date, i * 20 + 4, totalDate, 0, totalDate.length);

			if ("".equals(newPrice) || "".equals(totalDate)) {
				break;
			}

			ticks = DataByteUtil.byteToInt(newPrice) / priceunit;

			if (i == 0 && ticks == 0) {
				ticks = m_lPrevClose / priceunit;
			}
			// Uses the list's last entry, which is this call's previous point when the list
			// started empty.
			if(i > 0 && ticks == 0){
				ticks = listShares2.get(listShares2.size() - 1).getM_lNewPrice();
			}


			double totalNew = DataByteUtil.byteToInt(totalDate);
			if(mCodeType!= CODE_TYPE.CODE_TYPE_GUONEIZHISHU && mCodeType!= CODE_TYPE.CODE_TYPE_ZHISHU){
				totalNew = totalNew/100;
			}


			// temp is the position within a day, so a reply longer than totalPoint restarts its
			// cumulative volume at each multiple.
			int temp = i%totalPoint;

			if (temp == 0 ) {//每日第一个点
				if(totalNew < 0){
					totalNew = 0;
				}
				MyCJLW.add(totalNew);
			}else {
				// MyCJLW holds the clamped cumulative total for every index, so get(i-1) is the
				// previous point.
				if(totalNew <= 0 || totalNew < MyCJLW.get(i-1)){
					totalNew = MyCJLW.get(i-1);
				}

				MyCJLW.add(totalNew);
			}

			if (temp == 0) {
				timeShares.setM_lNewPrice(ticks);//最新价
				timeShares.setM_lTotal(MyCJLW.get(i));//总量
				listShares2.add(timeShares);
			} else {
				timeShares.setM_lNewPrice(ticks);
				timeShares.setM_lTotal(MyCJLW.get(i) - MyCJLW.get(i - 1));
				listShares2.add(timeShares);
			}


		}
		return listShares2;
	}


	/**
	 * 分时
	 */
	protected void setFenshiData(MessageFenshi message_fenshi) {
		// Rebuilds the one-day chart from 8-byte records, raw price followed by cumulative volume,
		// for the current code and type only. Fewer than two decoded points leave listtimeShares
		// empty and the chart model untouched.
		short nHisLen2 = message_fenshi.nHisLen2;//总量和最新价得个数
		byte[] date = message_fenshi.date;
		String m_code = message_fenshi.m_code;
		if (message_fenshi.m_cCodeType == code_type && !TextUtils.isEmpty(m_code) && m_code.equals(code)) {
		} else {
			FunctionHelper.logE("Fenshi m_code=" + m_code + " code=" + code);
			return;
		}

		FunctionHelper.logD("Fenshi nHisLen2=" + nHisLen2+" code="+code);

		List<TimeShare> listTimeShare2 = new ArrayList<>(); //总量和最新价
		byte[] newPrice = new byte[4];// 最新价
		byte[] total = new byte[4];// 总量
		for (int i = 0; i < nHisLen2; i++) {
			// Decoding stops at the first record that would overrun the array, and a null array
			// decodes nothing.
			if (date == null || i * 8 + 8 > date.length) {
				break;
			}
			TimeShare timeShares2 = new TimeShare();
			System.arraycopy(date, i * 8, newPrice, 0, newPrice.length);
			System.arraycopy(date, i * 8 + 4, total, 0, total.length);
			timeShares2.setM_lNewPrice(DataByteUtil.byteToInt(newPrice));
			timeShares2.setM_lTotal(DataByteUtil.byteToInt(total));
			listTimeShare2.add(timeShares2);
			if ("".equals(newPrice) || "".equals(total)) {
				return;
			}
		}

		listtimeShares = new ArrayList<TimeShare>();

		// 总量，为了算每一点的量，将网络请求传来的总量放到一个集合中
		List<Double> MyCJL = new ArrayList<Double>();

		if (listTimeShare2.size() > 1) {
			int minTotalPoint = mStockData.getMinTotalPoint();
			double[][] MyDataTimesShares = new double[minTotalPoint][];
			double[] MyCJL_W = new double[minTotalPoint];// 成交量
			double[][] datas = new double[listTimeShare2.size()][4];
			TimeShare timeShare;
			double AVG_Price_Sum = 0; // 总价之和，求均价
			double avg_amout_price_total = 0; // 成交量之和
			for (int i = 0; i < listTimeShare2.size(); i++) {
				timeShare = listTimeShare2.get(i);
				double totalNew = timeShare.getM_lTotal();
				// Volume is divided by 100 except for domestic-index and index types, the same
				// rule as in the five-day decoder.
				if(mCodeType!= CODE_TYPE.CODE_TYPE_GUONEIZHISHU && mCodeType!= CODE_TYPE.CODE_TYPE_ZHISHU){
					totalNew = totalNew/100;
				}

				int temp = i;

				if(i == 0){
					if(totalNew < 0){
						totalNew = 0;
					}
					MyCJL.add(totalNew);
				}else{
					// Cumulative volume never falls: a zero, negative or smaller total repeats the
					// previous one, giving that minute a volume of 0.
					if(totalNew <= 0 || totalNew < MyCJL.get(i-1) ){
						totalNew = MyCJL.get(i-1);
					}

					MyCJL.add(totalNew);
				}

				// The price is scaled by priceunt and passed through DoubleUtil's four-digit
				// string form, then parsed back to a double.
				double TempValue = Double.parseDouble(DoubleUtil.getDoubleToStringFour(timeShare.getM_lNewPrice() / priceunt));

				// A missing first price takes the quote's open when it is positive, otherwise the
				// previous close from the intent; later missing prices repeat the previous point.
				if (i == 0 && TempValue <= 0) {
					if(myRealTime2 != null && myRealTime2.getM_lOpen() != null && myRealTime2.getM_lOpen() > 0){
						// 第一个为开盘价
						TempValue = myRealTime2.getM_lOpen();
					}else{
						TempValue = Double.parseDouble(m_lPreClose1) / priceunt;
					}
				}else if(TempValue <= 0){
					TempValue = listtimeShares.get(i-1).getM_lNewPrice();
				}

                TimeShare TimeData = new TimeShare();
                if (i == 0) {
                    TimeData.setM_lTotal(MyCJL.get(i));
                    TimeData.setM_lNewPrice(TempValue);
                    listtimeShares.add(TimeData);
                } else {
                    TimeData.setM_lTotal(MyCJL.get(i) - MyCJL.get(i - 1));
                    TimeData.setM_lNewPrice(TempValue);
                    listtimeShares.add(TimeData);
                }

				// Row layout matches the five-day chart: 0 the time as HHmm, 1 the price, 2 the
				// average, 3 the per-minute volume.
				datas[i][0] = getStockDataTimes(open_close_time,temp);//0 时间
				datas[i][1] = TempValue;//1 价格

                if (i == 0){
                    datas[i][3] = totalNew;
                }else{
                    datas[i][3] = totalNew - MyCJL.get(i-1);//3 成交量
                }
                AVG_Price_Sum += (datas[i][1] / 10000) * datas[i][3];// 计算总价

                avg_amout_price_total += datas[i][3];
                // Without the average line, or before any volume has traded, column 2 repeats the
                // price.
                if (avg_amout_price_total > 0){
                    if (fenshi_view.mHasAvgLine){
                        datas[i][2] = (AVG_Price_Sum / avg_amout_price_total) * 10000;// 2 分时均价
                    }else{
                        datas[i][2] = datas[i][1];
                    }
                }else{
                    datas[i][2] = datas[i][1];
                }

                // Unlike column 3, the trade-volume array keeps the clamped cumulative total.
                MyCJL_W[i] = totalNew;
			}

			if(listTimeShare2.size() > 1){
				System.arraycopy(datas, 0, MyDataTimesShares, 0, listTimeShare2.size());
			}

            mStockData.setMinTotalPoint(minTotalPoint);
            mStockData.setMinData(MyDataTimesShares);
            mStockData.setMinLength(listTimeShare2.size());
            mStockData.setMinTradeVolum(MyCJL_W);

            fenshi_view.getTreadPriceView().resetDataModel();
            fenshi_view.getTradeVolumnView().resetDataModel();
            fenshi_view.initViewData();

            //多日分时数据为空时，请求多日分时
            if(listTimeShare2.size() > 1 && mStockData.getMinWuriLength() <= 0 && !mPreGetData_DUORI_FENSHI){
                // The five-day chart is requested once, after the first usable one-day reply, and
                // only while it has no points.
                mRequestHandler.sendEmptyMessage(MSG_REQUEST_DUORI_FENSHI_1);
                mPreGetData_DUORI_FENSHI = true;
            }
		}
	}


	/**
	 * Latest tick reply, written on the main thread and read by the worker when it parses.
	 */
	private MessageFenshi mMessageFenshi_fenbi_data ;
	/**
	 * 分笔
	 */
	protected void setFenBiData(MessageFenshi message_fenshi) {
		// Each tick reply schedules the next tick request 500 ms later, after which the handler
		// repeats it every 9 seconds, and parsing is handed to the worker thread.
		FunctionHelper.logI("fen bi data coming...");
		mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_FEN_BI,500);
		mMessageFenshi_fenbi_data = message_fenshi ;
		mSubThreadHandler.sendEmptyMessage(MSG_SUB_THREAD_PARSE_FEN_BI_DATA);
		// fl_fragmen is hidden only while the intraday tab (MyViewBiaoshi 0) is selected.
		if(MyViewBiaoshi == 0){
			fl_fragmen.setVisibility(View.GONE);
		}
	}



	/**
	 * 五日分时请求
	 */
	protected void GetWuriFirstData() {

		// The request methods share one pattern: return when finishing or when code is null, build
		// a package with Tcp_Conn_Controller, then broadcast it locally with action
		// ConstUtils.BORDCAS_DETAILS_ACTIVITY and the bytes under "bytes_package".
		// localBroadcastManager must be assigned before any of them runs. This one asks with a
		// count of 5 and is used when isInkaipanTime is false.
		if(isFinishing()){
			return;
		}
		Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
		intent.putExtra("type", 1);
		if (code == null) {
			return;
		}
		FunctionHelper.logI("GetWuriFirstData code="+code+" name="+name+" code_type="+code_type);

		byte[] bytes = Tcp_Conn_Controller.CompAskDataPackage(5, code_type, code);
		intent.putExtra("action", ConstUtils.BORDCAS_DETAILS_ACTIVITY);
		intent.putExtra("bytes_package", bytes);
		localBroadcastManager.sendBroadcast(intent);
	}


	/**
	 * 四日分时请求
	 */
	protected void GetFourData() {
		// Count-4 variant, sent while isInkaipanTime is true and followed 100 ms later by
		// getHistoryFenShi with index 0.
		if(isFinishing()){
			return;
		}

		Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
		intent.putExtra("type", 1);
		if (code == null) {
			return;
		}
		FunctionHelper.logI("GetFourData code="+code+" name="+name+" code_type="+code_type);

		byte[] bytes = Tcp_Conn_Controller.CompAskDataPackage(4, code_type, code);
		intent.putExtra("action", ConstUtils.BORDCAS_DETAILS_ACTIVITY);
		intent.putExtra("bytes_package", bytes);
		localBroadcastManager.sendBroadcast(intent);
	}

	/*
	 * 第几日分时信息
	 */
	protected void getHistoryFenShi(short codeType, String code, int index) {
		// Unlike the other request methods, it takes the code and type as arguments and does not
		// check code for null.
		if(isFinishing()){
			return;
		}

		Intent intent ;
		FunctionHelper.logI("getHistoryFenShi code="+code+" name="+ name+" code_type="+codeType);
		intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
		intent.putExtra("type", 1);
		byte[] bytes = Tcp_Conn_Controller.HistoryTrendPackage(codeType, code, index);
		intent.putExtra("action", ConstUtils.BORDCAS_DETAILS_ACTIVITY);
		intent.putExtra("bytes_package", bytes);
		localBroadcastManager.sendBroadcast(intent);
	}

	/**
	 * 历史数据
	 *
	 * @param type
	 * @param reqSize
	 * @param k
	 * @param daytype
	 */
	public void getHistory(short type, short reqSize, short k,
							  String daytype) {
		// Requests the newest K records. type, reqSize, k and the period letter go to TeachPackage
		// unchanged, and getKChartValue reads the same letters from message.type to pick the
		// period.
		if(isFinishing()){
			return;
		}
		Intent intent ;
		intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
		intent.putExtra("type", 1);
		if (code == null) {
			return;
		}
		FunctionHelper.logI("getHistory code="+code+" name="+name+" code_type="+code_type);
		byte[] bytes = Tcp_Conn_Controller.TeachPackage(code_type, code,type, reqSize, k, daytype);
		intent.putExtra("action", ConstUtils.BORDCAS_DETAILS_ACTIVITY);
		intent.putExtra("bytes_package", bytes);
		localBroadcastManager.sendBroadcast(intent);
	}

	/**
	 * 实时信息
	 */
	public void getVlaue(List<MyRealTime2> values) {
		// Only the first quote in the list is used.
		if(isFinishing()){
			return;
		}
		if(values != null && values.size() > 0){
			getVlaue(values.get(0));
		}
	}

	/**
	 * 实时信息
	 */
	public void getVlaue(MyRealTime2 myRealTime2) {

		if(isFinishing()){
			return;
		}

		// Sends two realtime requests for the same code, with package types 513 and 2561; the code
		// string's bytes are assigned into a 6-byte field by DataByteUtil.byteArrayAssign.
		if(myRealTime2 != null && myRealTime2.getCode().getBytes() != null && myRealTime2.getCode().getBytes().length > 0){

			FunctionHelper.logI("getrealTimeVlaue code="+code+" name="+name+" code_type="+code_type);

			Intent intent;
			List<MCodeByte> codelist = new ArrayList<MCodeByte>();
			MCodeByte mCodeByte = new MCodeByte();
			mCodeByte.m_cCode2 = DataByteUtil.byteArrayAssign(myRealTime2.getCode().getBytes(), new byte[6]);
			mCodeByte.m_cCodeType2 = DataByteUtil.shortToByte(myRealTime2.getM_codeType());

			codelist.add(mCodeByte);
			intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
			intent.putExtra("type", 1);

			byte[] bytes = Tcp_Conn_Controller.realPackage(codelist, (short) 513);

			intent.putExtra("action", ConstUtils.BORDCAS_DETAILS_ACTIVITY);
			intent.putExtra("bytes_package", bytes);
			localBroadcastManager.sendBroadcast(intent);

			Intent intent4;
			intent4 = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
			intent4.putExtra("type", 1);
			byte[] bytes4 = Tcp_Conn_Controller.realPackage(codelist, (short) 2561);
			intent4.putExtra("action", ConstUtils.BORDCAS_DETAILS_ACTIVITY);
			intent4.putExtra("bytes_package", bytes4);
			localBroadcastManager.sendBroadcast(intent4);
		}
	}


	/**
	 * 分时信息
	 */
	public void getFenShi(short code_type, String code) {
		// The parameters shadow the fields of the same name, so the request uses the caller's code
		// and type.
		if(isFinishing()){
			return;
		}
		Intent intent ;
		intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
		intent.putExtra("type", 1);
		if (code == null) {
			return;
		}
		FunctionHelper.logI("getFenShi code="+code+" name="+name+" code_type="+code_type);


		byte[] bytes = Tcp_Conn_Controller.TrendPackage(code_type, code);
		intent.putExtra("action", ConstUtils.BORDCAS_DETAILS_ACTIVITY);
		intent.putExtra("bytes_package", bytes);
		localBroadcastManager.sendBroadcast(intent);
	}


	/**
	 * 分笔
	 */
	public void getFenbi(List<MyRealTime2> listRealTime2s) {
		if(isFinishing()){
			return;
		}

		// Uses the first entry's code and type; realTime2s is empty unless getMyIntent had
		// complete intent data, and then no request is sent.
		if (listRealTime2s != null && listRealTime2s.size() > 0) {
			FunctionHelper.logI("getFenbi code="+code+" name="+name+" code_type="+code_type);

			MyRealTime2 timeModel = listRealTime2s.get(0);
			Intent intent;
			intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
			intent.putExtra("type", 1);

			byte[] bytes = Tcp_Conn_Controller.StockTickPackage(timeModel.getM_codeType(), timeModel.getCode());

			intent.putExtra("action", ConstUtils.BORDCAS_DETAILS_ACTIVITY);
			intent.putExtra("bytes_package", bytes);
			localBroadcastManager.sendBroadcast(intent);
		}
	}

	/**
	 * 历史数据
	 *
	 * @param type
	 * @param reqSize
	 * @param k
	 * @param daytype
	 * @param beginIndex
	 *            第一个的下标
	 */
	public void getHistory(short type, short reqSize, short k, String daytype, int beginIndex) {
		// Same as the four-argument form plus beginIndex, the position from which earlier records
		// are asked for; requestPastKData supplies it.
		if(isFinishing()){
			return;
		}
		Intent intent ;
		intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
		intent.putExtra("type", 1);
		if (code == null) {
			return;
		}
		FunctionHelper.logI("getHistory code="+code+" name="+name+" code_type="+code_type+" beginIndex="+beginIndex);

		byte[] bytes = Tcp_Conn_Controller.TeachPackage(code_type, code, type, reqSize, k, daytype,
				beginIndex);
		intent.putExtra("action", ConstUtils.BORDCAS_DETAILS_ACTIVITY);
		intent.putExtra("bytes_package", bytes);
		localBroadcastManager.sendBroadcast(intent);
	}

	protected FragmentActivity mContext;

	/**
	 * k线历史数据
	 */
	public void getKChartValue(MessageHistroy message) {
		// Merges one K-line reply into mStockData for the period named by message.type. When older
		// bars are prepended, it keeps the visible window in place, and afterwards it requests the
		// next period in the preload chain.
		List<TrendaPackage> entityList = null;
		byte[] date = message.date;
		if (date == null) {
			return;
		}
		entityList = TCPResultUtils.getTrendPackage(date);
		List<TrendaPackage> temp = new ArrayList<TrendaPackage>();
		// 过滤服务器返回的空数据
		for (TrendaPackage trenda : entityList) {
			if(trenda == null){
				continue;
			}
			// A record whose date, prices, volume and money are all zero or negative is treated as
			// padding and removed before merging.
			if (trenda.getM_lDate() <= 0 && trenda.getM_lOpenPrice() <= 0
					&& trenda.getM_lMaxPrice() <= 0 && trenda.getM_lMinPrice() <= 0 && trenda.getM_lClosePrice() <= 0
					&& trenda.getM_lTotal() <= 0 && trenda.getM_lMoney() <=0 ) {
				temp.add(trenda);
			}
		}

		if (temp.size() > 0) {
			entityList.removeAll(temp);
		}

		KLinePeriod currentPeriod = klinesview.getKLinePeriod();//当前显示的周期
		KLinePeriod period = currentPeriod;//数据所属的周期
		String periodData = message.type;
        // When the letter matches both the selected tab number and the chart's period, the data is
        // for the shown chart. Otherwise the letter alone picks the period (b day, c week, d
        // month, e 5, f 15, g 30, h 60 minutes, i 2 hours, j 4 hours, k 1 minute), and any other
        // letter drops the reply.
        if( (MyViewBiaoshi == 11 && currentPeriod == KLinePeriod.PERIOD_MIN_1 && periodData.equals("k") )
                || (MyViewBiaoshi == 10 && currentPeriod == KLinePeriod.PERIOD_HOUR_4 && periodData.equals("j"))
				||(MyViewBiaoshi == 9 && currentPeriod == KLinePeriod.PERIOD_HOUR_2 && periodData.equals("i")) || (MyViewBiaoshi == 8 && currentPeriod == KLinePeriod.PERIOD_MIN_60 && periodData.equals("h"))
				|| (MyViewBiaoshi == 7 && currentPeriod == KLinePeriod.PERIOD_MIN_30 && periodData.equals("g")) || (MyViewBiaoshi == 6 && currentPeriod == KLinePeriod.PERIOD_MIN_15 && periodData.equals("f"))
				|| (MyViewBiaoshi == 5 && currentPeriod == KLinePeriod.PERIOD_MIN_5 && periodData.equals("e")) || (MyViewBiaoshi == 4 && currentPeriod == KLinePeriod.PERIOD_MONTH && periodData.equals("d"))
				|| (MyViewBiaoshi == 3 && currentPeriod == KLinePeriod.PERIOD_WEEK && periodData.equals("c")) || ((MyViewBiaoshi == 2 || MyViewBiaoshi == 100) && currentPeriod == KLinePeriod.PERIOD_DAY && periodData.equals("b"))) {
		} else {
			// 数据不是当前显示的周期，按返回的类型确定周期
			FunctionHelper.logE("getKChartValue MyViewBiaoshi="+MyViewBiaoshi+" period="+currentPeriod+" type ="+periodData);
			if (periodData.equals("k")) {
				period = KLinePeriod.PERIOD_MIN_1;
			} else if(periodData.equals("j")){
				period = KLinePeriod.PERIOD_HOUR_4;
			} else if(periodData.equals("i")){
				period = KLinePeriod.PERIOD_HOUR_2;
			} else if(periodData.equals("h")){
				period = KLinePeriod.PERIOD_MIN_60;
			} else if(periodData.equals("g")){
				period = KLinePeriod.PERIOD_MIN_30;
			} else if(periodData.equals("f")){
				period = KLinePeriod.PERIOD_MIN_15;
			} else if(periodData.equals("e")){
				period = KLinePeriod.PERIOD_MIN_5;
			} else if(periodData.equals("d")){
				period = KLinePeriod.PERIOD_MONTH;
			} else if (periodData.equals("c")) {
				period = KLinePeriod.PERIOD_WEEK;
			} else if (periodData.equals("b")) {
				period = KLinePeriod.PERIOD_DAY;
			} else {
				return;
			}
		}

		int dataNum = entityList.size();//数据个数

		// Existing rows and volumes for that period, read before the merged arrays replace them.
		int[][] historyData = mStockData.getKData(period);
		long[] volData = mStockData.getKVolData(period);
		int[][]  histroys = new int[dataNum][8];


		long[] volH = new long[dataNum];
		FunctionHelper.logI("getKChartValue count=" + dataNum + " periodData="+period+" period="+currentPeriod+" MyViewBiaoshi="+MyViewBiaoshi);
		boolean mIsJump;//是否与已有数据拼接
		if(dataNum > 0){
			TrendaPackage trendaPackage ;
			for(int i = 0 ;i< dataNum ;i++){
				trendaPackage = entityList.get(i);
				histroys[i][0] = trendaPackage.getM_lDate();//date
				histroys[i][1] = trendaPackage.getM_lOpenPrice() / 1;//开盘
				histroys[i][2] = trendaPackage.getM_lMaxPrice() / 1;//最高
				histroys[i][3] = trendaPackage.getM_lMinPrice() / 1;//最低
				histroys[i][4] = trendaPackage.getM_lClosePrice() / 1;//close

				int tempVol = trendaPackage.getM_lTotal();
				// The total arrives as a signed int, so a negative value is read as unsigned by
				// adding 2^32: -1 becomes 4294967295, which volH keeps in full while column 5
				// stores 429496 after dividing by 10000.
				volH[i] = (tempVol < 0 ? tempVol + 4294967296L : tempVol);
				histroys[i][5] = (int) (volH[i] / 10000L);//交易量
				histroys[i][6] =  trendaPackage.getM_lMoney()/1;//总额
			}

			int emptyNum ;//新数据中需要拼接到前面的个数
			// emptyNum is how many new rows go in front of the stored ones; each case compares the
			// newest new date with the stored range.
			if (historyData != null) {
				emptyNum = dataNum - 1;
				// The reply is wholly older than the stored data, so every row is prepended.
				if (histroys[emptyNum][0] < historyData[0][0]) {
					emptyNum = dataNum;
					mIsJump = true ;
				} else if (histroys[emptyNum][0] == historyData[0][0]) {// 等于
					mIsJump = true ;
					if(dataNum == 1){
						klinesview.requestPastData = false;
						return ;
					}
				} else if (histroys[emptyNum][0] >= historyData[historyData.length - 1][0]) {
					emptyNum = dataNum;
					mIsJump = false ;
				} else {
					// Overlapping reply: if it starts at or after the oldest stored row there is
					// nothing earlier to add. Otherwise only rows older than the oldest stored row
					// are counted: stored 5 to 8 and new 3 to 6 give 4 - 2 = 2, so rows 3 and 4
					// are prepended.
					if (histroys[0][0] >= historyData[0][0]) {
						klinesview.requestPastData = false;
						return;//不在更新K线
					}
					int count = dataNum;
					for (; emptyNum >= 0; emptyNum--) {
						if (histroys[emptyNum][0] >= historyData[0][0]) {
							count--;
						}
					}
					emptyNum = count;
					mIsJump = true ;
				}
			} else {
				emptyNum = dataNum;
				mIsJump = false ;
			}

			int[][] historys;
			long[] volHistoryData;
			if (mIsJump) {
				int length = historyData.length;
				historys = new int[length + emptyNum][];
				System.arraycopy(histroys, 0, historys, 0, emptyNum);
				System.arraycopy(historyData, 0, historys, emptyNum, length);
				volHistoryData = new long[length + emptyNum];
				System.arraycopy(volH, 0, volHistoryData, 0, emptyNum);
				System.arraycopy(volData, 0, volHistoryData, emptyNum, length);

				// The scroll offset moves by the number of prepended rows so the same bars stay on
				// screen, capped so a full window still fits. Offset 10 with 50 rows prepended,
				// 300 rows in total and 60 visible gives min(60, 240) = 60. It is applied only to
				// the period on screen.
				int offset_max = Math.max(0, historys.length - klinesview.getKLineSize());
				int offset = Math.min(mStockData.getKLineOffset() + emptyNum, offset_max);
				if(period == currentPeriod){
					klinesview.setKLineOffset(offset);
				}

			} else {
				historys = histroys;
				volHistoryData = volH;
			}
			//设置K线数据模型
			mStockData.setKData(historys, period);
			mStockData.setKVolData(volHistoryData, period);
		} else {
			mIsJump = false;
		}

		// requestPastData is cleared after any merge that prepended rows.
		if (mIsJump) {
			klinesview.requestPastData = false;
		}

		// ReduDataManager.initRedu runs after every daily reply, including an empty one.
		if(period == KLinePeriod.PERIOD_DAY){
			mReduDataManager.initRedu();
		}

		// The chart is refreshed with true only for a non-prepending reply of the period on
		// screen, and with false otherwise.
		klinesview.updateCurrentIndexData(!mIsJump && period == currentPeriod);


		//依次预加载其他周期的数据
		if(dataNum > 0){
			// Preload chain: each non-empty reply requests the next period once, if that period
			// has no data yet, in the order day, week, month, then 5, 15, 30 and 60 minutes, then
			// 2 hours. The 5-minute and later flags start true, so as the fields stand the chain
			// ends after the month request.
			if (period == KLinePeriod.PERIOD_DAY && !mPreGetData_KLINE_WEEK) {
				if(mStockData.getKData(KLinePeriod.PERIOD_WEEK) == null || mStockData.getKData(KLinePeriod.PERIOD_WEEK).length <= 0){
					mRequestHandler.sendEmptyMessage(MSG_REQUEST_KLINE_WEEK);
					mPreGetData_KLINE_WEEK = true;
				}
			} else if (period == KLinePeriod.PERIOD_WEEK&& !mPreGetData_KLINE_MONTH) {

				if(mStockData.getKData(KLinePeriod.PERIOD_MONTH) == null || mStockData.getKData(KLinePeriod.PERIOD_MONTH).length <= 0){
					mRequestHandler.sendEmptyMessage(MSG_REQUEST_KLINE_MONTH);
					mPreGetData_KLINE_MONTH = true;
				}
			} else if (period == KLinePeriod.PERIOD_MONTH && !mPreGetData_KLINE_5_MIN) {

				if(mStockData.getKData(KLinePeriod.PERIOD_MIN_5) == null || mStockData.getKData(KLinePeriod.PERIOD_MIN_5).length <= 0){
					mRequestHandler.sendEmptyMessage(MSG_REQUEST_KLINE_5_MIN);
					mPreGetData_KLINE_5_MIN = true;
				}


			}  else if (period == KLinePeriod.PERIOD_MIN_5&& !mPreGetData_KLINE_15_MIN) {

				if(mStockData.getKData(KLinePeriod.PERIOD_MIN_15) == null || mStockData.getKData(KLinePeriod.PERIOD_MIN_15).length <= 0){
					mRequestHandler.sendEmptyMessage(MSG_REQUEST_KLINE_15_MIN);
					mPreGetData_KLINE_15_MIN = true;
				}
			}  else if (period == KLinePeriod.PERIOD_MIN_15 && !mPreGetData_KLINE_30_MIN) {

				if(mStockData.getKData(KLinePeriod.PERIOD_MIN_30) == null || mStockData.getKData(KLinePeriod.PERIOD_MIN_30).length <= 0){
					mRequestHandler.sendEmptyMessage(MSG_REQUEST_KLINE_30_MIN);
					mPreGetData_KLINE_30_MIN = true;
				}
			}  else if (period == KLinePeriod.PERIOD_MIN_30&& !mPreGetData_KLINE_60_MIN) {

				if(mStockData.getKData(KLinePeriod.PERIOD_MIN_60) == null || mStockData.getKData(KLinePeriod.PERIOD_MIN_60).length <= 0){
					mRequestHandler.sendEmptyMessage(MSG_REQUEST_KLINE_60_MIN);
					mPreGetData_KLINE_60_MIN = true;
				}
			}  else if (period == KLinePeriod.PERIOD_MIN_60&& !mPreGetData_KLINE_120_MIN) {

				if(mStockData.getKData(KLinePeriod.PERIOD_HOUR_2) == null || mStockData.getKData(KLinePeriod.PERIOD_HOUR_2).length <= 0){
					mRequestHandler.sendEmptyMessage(MSG_REQUEST_KLINE_120_MIN);
					mPreGetData_KLINE_120_MIN = true;
				}
			}


		}

	}


	/**
	 * True when MarketUtil returns a non-blank schedule for this code type, using the same source
	 * choice as getMyIntent; the multi-day request is skipped otherwise.
	 */
	protected  boolean isOpenCloseTimeCorrect() {
		String openCloseTime = null;
		if (mCodeType == CODE_TYPE.CODE_TYPE_DAZONG || mCodeType == CODE_TYPE.CODE_TYPE_WAIHUI) {
			openCloseTime = MarketUtil.getOpen_Close_Time(getApplicationContext(), code_type);
		} else {
			openCloseTime = MarketUtil.getStock_Open_Close_Time(getApplicationContext(), code_type);
		}
		return null != openCloseTime && !"".equals(openCloseTime.trim());
	}
	/**
	 * 是否开盘
	 */
	protected  boolean isInkaipanTime() {
		// Returns true while the current time is before the last close of the market day named by
		// MarketUtil's date string, and false for a blank schedule.
		String openCloseTime = null;
		if (mCodeType == CODE_TYPE.CODE_TYPE_DAZONG || mCodeType == CODE_TYPE.CODE_TYPE_WAIHUI) {
			openCloseTime = MarketUtil.getOpen_Close_Time(getApplicationContext(), code_type);
		} else {
			openCloseTime = MarketUtil.getStock_Open_Close_Time(getApplicationContext(), code_type);
		}
		if (null == openCloseTime || "".equals(openCloseTime.trim())) {
			return false;
		}

		List<String> openCloseList = MarketUtil.getString(openCloseTime);
		String dataString = null;
		if (mCodeType == CODE_TYPE.CODE_TYPE_DAZONG || mCodeType == CODE_TYPE.CODE_TYPE_WAIHUI) {
			dataString = MarketUtil.getDazong_Data(getApplicationContext(), code_type);
		} else {
			dataString = MarketUtil.getStock_Data(getApplicationContext(), code_type);
		}

		FunctionHelper.logI("isKaiPan nowDate="+DATE_FORMAT_DATE.format(new Date())+" dataString="+dataString);


		//第一步将日期转换为毫秒
		long longTime = MarketUtil.GetDataLongTime(dataString);
		//第二步将最后一个收盘时间转换为long
		long longclosetime = 0;
		//收盘跨天时加一天
		if(openCloseList.size() > 3){
			// When the list has more than three entries, the fourth is not "1" and the first is
			// numerically larger than the fourth, the close falls on the next day and 24 hours are
			// added. The last entry is the closing minute, so a last entry of 900 adds 900 minutes
			// to the time from GetDataLongTime.
			if(!openCloseList.get(3).equals("1") && ((Double.parseDouble(openCloseList.get(0)) - Double.parseDouble(openCloseList.get(3))) > 0 )){
				longclosetime = longTime
						+ Long.parseLong(openCloseList.get(openCloseList.size() - 1)) * 60 * 1000 + 24 * 3600 * 1000;
			}else {
				longclosetime = longTime
						+ Long.parseLong(openCloseList.get(openCloseList.size() - 1)) * 60 * 1000;
			}
		}else {
			longclosetime = longTime
					+ Long.parseLong(openCloseList.get(openCloseList.size() - 1)) * 60 * 1000;
		}
		long now = System.currentTimeMillis();
		if (longclosetime > now) {
			return true;
		}
		return false;
	}



	/**
	 * 设置当前选中的菜单
	 */
	protected void setSelectMenu() {

		// Highlights the tab for MyViewBiaoshi: 0 intraday, 1 five-day, 2 day, 3 week, 4 month, 5
		// minute, 100 the tv_redu tab. Any other value, such as the other minute and hour periods,
		// falls back to the minute tab. Night mode is queried again here rather than taken from
		// isNight.
		TextView wuricicles = tv_fenshi;
		View wuriview = fenshi_line;

		if (MyViewBiaoshi == 0) {// 默认分时

		} else if (MyViewBiaoshi == 1) {// 五日
			wuricicles = tv_wuri;
			wuriview = wuri_line;
		} else if (MyViewBiaoshi == 2) {// 日
			wuricicles = tv_rik;
			wuriview = rik_line;

		} else if (MyViewBiaoshi == 3) {// 周
			wuricicles = tv_zhouk;
			wuriview = zhouk_line;
		} else if (MyViewBiaoshi == 4) {// 月
			wuricicles = tv_yuek;
			wuriview = yuek_line;

		} else if (MyViewBiaoshi == 5) {// 分钟
			wuricicles = huodong_fenzhong;
			wuriview = fenzhong_line;
		} else if(MyViewBiaoshi == 100){
			wuricicles = tv_redu;
			wuriview = redu_line;
		}else {
			wuricicles = huodong_fenzhong;
			wuriview = fenzhong_line;
		}

		if(AboutController.getNightModle(BaseDetailsView.this)){
			 tv_fenshi.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));// 分时

			 tv_wuri.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));// 五日
			 tv_rik.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));// 日
			 tv_zhouk.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));// 周
			 tv_yuek.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));// 月

			 huodong_fenzhong.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));// 分钟
			 // tv_redu and redu_line may be absent from the layout, so only they are null-checked.
			 if(tv_redu != null){
			 tv_redu.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));// 热度
			 }
			wuricicles.setTextColor(getResources().getColor(R.color.zixuan_bai));// 选中
		}else{
			 tv_fenshi.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));// 分时
			 tv_wuri.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));// 五日
			 tv_rik.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));// 日
			 tv_zhouk.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));// 周
			 tv_yuek.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));// 月

			 huodong_fenzhong.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));// 分钟
			if(tv_redu != null) {
				tv_redu.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));// 热度
			}
		wuricicles.setTextColor(getResources().getColor(R.color.zixuan_back_bai));// 选中
		}

		 // All underlines are hidden first and the chosen one shown last, so exactly one remains
		 // visible.
		 fenshi_line.setVisibility(View.GONE);
		yuek_line.setVisibility(View.GONE);
		zhouk_line.setVisibility(View.GONE);
		fenzhong_line.setVisibility(View.GONE);// 分钟
		rik_line.setVisibility(View.GONE);
		wuri_line.setVisibility(View.GONE);
		if(redu_line != null) {
			redu_line.setVisibility(View.GONE);
		}
		wuriview.setVisibility(View.VISIBLE);// 选中
	}

	/**
	 * Handles the previous, next and tv_redu buttons, ignoring a fast second click.
	 */
	private View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
			public void onClick(View v) {

			if (BasicUtils.ShouYeisFastDoubleClick()) {
				return;
			}

			// Without a network a toast is shown, but the click is still handled.
			if (!NetworkUtil.isNetworkConnected(getApplicationContext())) {
				DUtils.toastShow(R.string.wangluotishi);
				fl_fragmen.setVisibility(View.GONE);
			}

			CodeBean codeBean = null ;

			int id = v.getId();
			//上一个
			if (id == R.id.ll_Before_hangqing) {
					// The current entry is found by matching both code and name; its neighbour is
					// opened with the same list, and this screen closes without a transition
					// animation.
					if(use_list_code_bean  && list != null && list.size() > 1 && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(name)){
						int position = -1 ;
						for(int i = 0 ; i < list.size() ;i++){
							if(list.get(i) != null && code.equals(list.get(i).code ) && name.equals(list.get(i).name)){
								position = i ;
								break;
							}
						}
						// The first entry has no previous one, and an entry that is not found
						// gives position -1, so nothing opens.
						if(position > 0){
							codeBean = list.get(position-1);
						}
						if(codeBean != null){
						BaseDetailsView.startActivity(BaseDetailsView.this,codeBean,list);
						onBackPressed();
						overridePendingTransition(0, 0);
						}
					}
			//下一个
			} else if (id == R.id.ll_next_hangqing) {
					if(use_list_code_bean  && list != null && list.size() > 1 && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(name)){
						int position = -1 ;
						for(int i = 0 ; i < list.size() ;i++){
							if(list.get(i) != null && code.equals(list.get(i).code) && name.equals(list.get(i).name)){
								position = i ;
								break;
							}
						}
						// The last entry has no next one, and -1 fails the lower bound.
						if(position >= 0 && position < list.size()-1){
							codeBean = list.get(position+1);
						}
						if(codeBean != null){
							BaseDetailsView.startActivity(BaseDetailsView.this,codeBean,list);
							onBackPressed();
							overridePendingTransition(0, 0);
						}
					}
			//热度
			} else if (id == R.id.tv_redu) {
					// Switches to the daily K chart with index model 9, the model selectKlinePara
					// uses for "热度", and requests 200 daily records; fl_fragmen is shown while no
					// daily data is loaded.
					MyViewBiaoshi = 100;
					getHistory((short) 16, (short) 200, (short) 1,
							"b");// 日
					ll_fenshi_wuri.setVisibility(View.GONE);
					fenshi_view.setVisibility(View.GONE);
					klinesview.setVisibility(View.VISIBLE);
					klinesview.setKLinePeriodValue(KLinePeriod.PERIOD_DAY,true);
					klinesview.changeIndexModelType(9);
					huodong_fenzhong.setText("分钟");
					if(mStockData.getKData(KLinePeriod.PERIOD_DAY) == null){
						fl_fragmen.setVisibility(View.VISIBLE);
					}
					setSelectMenu();
			}

		}
	};


    /**
     * One-shot guards, so each preload request is sent at most once per screen.
     */
    private    boolean mPreGetData_DUORI_FENSHI = false ;
    private boolean mPreGetData_KLINE_DAY = false;
    private    boolean mPreGetData_KLINE_WEEK = false ;
    private    boolean mPreGetData_KLINE_MONTH = false ;
	private    boolean mPreGetData_KLINE_5_MIN = true ;
	private    boolean mPreGetData_KLINE_15_MIN = true ;
	private    boolean mPreGetData_KLINE_30_MIN = true ;
	private    boolean mPreGetData_KLINE_60_MIN = true ;
	private    boolean mPreGetData_KLINE_120_MIN = true ;
    /**
     * Runs on the main looper, so its cases may touch views. Once the activity is finishing, the
     * first message clears the whole queue, which also ends the repeating tick request.
     */
    protected Handler mRequestHandler = new Handler(Looper.getMainLooper()){

        @Override
        public void handleMessage(Message msg) {

	        if (isFinishing()) {

		        mRequestHandler.removeCallbacksAndMessages(null);
		        return;
	        }

            switch (msg.what) {
                case MSG_REQUEST_FEN_BI:
                    // Tick requests are sent only from 9:30 through 15:01 by the time MarketUtils
                    // reports; outside that window the message still reschedules itself every 9
                    // seconds.
                    mRequestHandler.removeMessages(MSG_REQUEST_FEN_BI);
                    String nowTime = MarketUtils.saveDate();
                    int currentHour = MarketUtils.getTimeShi(nowTime);
                    int currentMinute = MarketUtils.getTimefen(nowTime);

                    // 交易时间内才请求分笔
                    boolean shouldSendRequest = false ;
                    if(currentHour == 9 && currentMinute >=30 ){
                        shouldSendRequest = true ;
                    }else if(currentHour >= 10){
                        shouldSendRequest = true ;
                    }
                    if(currentHour == 15){
                        if(currentMinute <= 1){
                            shouldSendRequest = true ;
                        }else{
                            shouldSendRequest = false ;
                        }
                    }else if(currentHour > 15) {
                        shouldSendRequest = false ;
                    }
                    if(shouldSendRequest){
						Log.i("Test", "===ff==-345=------=-来了数据来了===");
						FunctionHelper.logI("mRequestHandler MSG_REQUEST_FEN_BI");
                        getFenbi(realTime2s);
                    }
                    mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_FEN_BI,9*1000);
                    break;
                case MSG_REQUEST_DUORI_FENSHI_1:
                    mRequestHandler.removeMessages(MSG_REQUEST_DUORI_FENSHI_1);
                    mRequestHandler.removeMessages(MSG_REQUEST_DUORI_FENSHI_2);
                    FunctionHelper.logD("MSG_REQUEST_DUORI_FENSHI_1");
                    // Resetting myindex makes the first reply of this round clear the five-day
                    // lists.
                    myindex = 0;
					if(code_type == 0){
						break;
					}

					if(!isOpenCloseTimeCorrect()){
						break;
					}

                    // While isInkaipanTime is true, a count-4 request is followed 100 ms later by
                    // getHistoryFenShi with index 0; otherwise a single count-5 request is sent.
                    if(!isInkaipanTime()){
                        GetWuriFirstData();
                    }else{
                        GetFourData();
                        mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_DUORI_FENSHI_2,100);
                    }

                    break;
                case MSG_REQUEST_DUORI_FENSHI_2:
                    mRequestHandler.removeMessages(MSG_REQUEST_DUORI_FENSHI_2);
                    FunctionHelper.logD("MSG_REQUEST_DUORI_FENSHI_2");
                    getHistoryFenShi(code_type,code,0);
                    break;

                case MSG_REQUEST_KLINE_DAY:
                    mRequestHandler.removeMessages(MSG_REQUEST_KLINE_DAY);
                    // Each K request removes queued copies of itself first. For day, week and
                    // month, reqSize is 200 times k: 200, 1400 and 6000.
                    getHistory((short) 16, (short) 200, (short) 1, "b");//日K
                    break;
                case MSG_REQUEST_KLINE_WEEK:
                    mRequestHandler.removeMessages(MSG_REQUEST_KLINE_WEEK);
                    getHistory((short) 16, (short) 1400, (short) 7, "c");//周K
                    break;
                case MSG_REQUEST_KLINE_MONTH:
                    mRequestHandler.removeMessages(MSG_REQUEST_KLINE_MONTH);
                    getHistory((short) 16, (short) 6000, (short) 30, "d");//月K
                    break;

	            case MSG_REQUEST_KLINE_5_MIN:
		            mRequestHandler.removeMessages(MSG_REQUEST_KLINE_5_MIN);
		            getHistory((short) 48, (short) 200, (short) 1, "e");//5分钟
		            break;

	            case MSG_REQUEST_KLINE_15_MIN:
		            mRequestHandler.removeMessages(MSG_REQUEST_KLINE_15_MIN);
		            getHistory((short) 48, (short) 600, (short) 3, "f");//15分钟
		            break;

	            case MSG_REQUEST_KLINE_30_MIN:
		            mRequestHandler.removeMessages(MSG_REQUEST_KLINE_30_MIN);
		            getHistory((short) 48, (short) 1200, (short) 6, "g");//30分钟
		            break;
	            case MSG_REQUEST_KLINE_60_MIN:
		            mRequestHandler.removeMessages(MSG_REQUEST_KLINE_60_MIN);
		            getHistory((short) 48, (short) 2400, (short) 12, "h");//60分钟
		            break;
                case MSG_REQUEST_KLINE_120_MIN:
					mRequestHandler.removeMessages(MSG_REQUEST_KLINE_120_MIN);
					getHistory((short) 48, (short) 1200, (short) 24, "i");//120分钟
					break;
                // Cached K data fills only periods that are still empty, so data already received
                // from the network is kept; only day, week and month come from the cache.
                case MSG_STOCK_DATA_CAHCE_READY:
                    mRequestHandler.removeMessages(MSG_STOCK_DATA_CAHCE_READY);
					if(mStockDataCache == null){
						break;
					}
                    //开始加载本地的数据
                    if(mStockDataCache.getKData(KLinePeriod.PERIOD_DAY) != null && mStockData.getKData(KLinePeriod.PERIOD_DAY) == null ){
                        mStockData.setKData(mStockDataCache.getKData(KLinePeriod.PERIOD_DAY),KLinePeriod.PERIOD_DAY);
                        mStockData.setKVolData(mStockDataCache.getKVolData(KLinePeriod.PERIOD_DAY),KLinePeriod.PERIOD_DAY);
                    }
                    if(mStockDataCache.getKData(KLinePeriod.PERIOD_WEEK) != null && mStockData.getKData(KLinePeriod.PERIOD_WEEK) == null ){
                        mStockData.setKData(mStockDataCache.getKData(KLinePeriod.PERIOD_WEEK),KLinePeriod.PERIOD_WEEK);
                        mStockData.setKVolData(mStockDataCache.getKVolData(KLinePeriod.PERIOD_WEEK),KLinePeriod.PERIOD_WEEK);
                    }
					if(mStockDataCache.getKData(KLinePeriod.PERIOD_MONTH) != null && mStockData.getKData(KLinePeriod.PERIOD_MONTH) == null ){
						mStockData.setKData(mStockDataCache.getKData(KLinePeriod.PERIOD_MONTH),KLinePeriod.PERIOD_MONTH);
						mStockData.setKVolData(mStockDataCache.getKVolData(KLinePeriod.PERIOD_MONTH),KLinePeriod.PERIOD_MONTH);

					}

                    if(klinesview != null){
	                    klinesview.updateCurrentIndexData(false);
                    }
                    break;

				case MSG_UPDATE_LIST_VIEW_FEN_BI:
					mRequestHandler.removeMessages(MSG_UPDATE_LIST_VIEW_FEN_BI);
					FunctionHelper.logI("mRequestHandler MSG_UPDATE_LIST_VIEW_FEN_BI");
					// The parsed list is copied under mLock into the list the adapter shows; the
					// adapter is created on first use, and the list then scrolls to the newest
					// tick.
					synchronized (mLock){
						fenbilist.clear();
						fenbilist.addAll(parsedFenbilist);
					}
					if(fenbidapter == null){
						fenbidapter = new FenbiAdapter(getApplicationContext(), fenbilist, code_type
								,(TextUtils.isEmpty(m_lPreClose1) ? 0 : Double.parseDouble(m_lPreClose1) / priceunt),mTypeFace,open_close_time,myRealTime2,mStockData);
						ll_fenshilist.setAdapter(fenbidapter);
						ll_fenshilist.setSelection(fenbidapter.getCount() - 1);
					}else{
						fenbidapter.notifyDataSetChanged();
						ll_fenshilist.setSelection(fenbidapter.getCount() - 1);
					}
					break;
            }
        }
    };

	/**
	 * Completes the pull-to-refresh animation as successful.
	 */
	protected Runnable mComplete = new Runnable() {
		@Override
		public void run() {
			mPullRefreshLayout.finishRefresh(true);
		}
	};
	@Override
	public Activity getActivity() {
		return this;
	}

	/**
	 * The charts read the model through this method, so replacing mStockData changes what they see
	 * on their next read.
	 */
	@Override
	public StockData getDataModel() {
		return mStockData;
	}

	/**
	 * 请求更早的K线数据
	 */
	@Override
	public void requestPastKData(int index) {
		// Asks for records before the oldest loaded one, starting one index earlier unless index
		// is already 0. Sizes are 150 times k for every period except 2 hours, which asks for
		// 4800. Tabs 10 and 11 send nothing.
		int beginIndex = index > 0 ? index - 1 : index;
		if (MyViewBiaoshi == 2 || MyViewBiaoshi == 100) {
			getHistory((short) 16, (short) 150, (short) 1, "b", beginIndex);
		} else if (MyViewBiaoshi == 3) {
			getHistory((short) 16, (short) 1050, (short) 7, "c", beginIndex);
		} else if (MyViewBiaoshi == 4) {
			getHistory((short) 16, (short) 4500, (short) 30, "d", beginIndex);
		} else if (MyViewBiaoshi == 5) {
			getHistory((short) 48, (short) 150, (short) 1, "e", beginIndex);
		} else if (MyViewBiaoshi == 6) {
			getHistory((short) 48, (short) 450, (short) 3, "f", beginIndex);
		} else if (MyViewBiaoshi == 7) {
			getHistory((short) 48, (short) 900, (short) 6, "g", beginIndex);
		} else if (MyViewBiaoshi == 8) {
			getHistory((short) 48, (short) 1800, (short) 12, "h", beginIndex);
		} else if (MyViewBiaoshi == 9) {
			getHistory((short) 48, (short) 4800, (short) 24, "i", beginIndex);
		}
	}

	public void showPopo() {
	}
	@Override
	public void showKChartParaSelectMenu() {
		showPopo();
	}

	@Override
	public boolean isNight() {
		return isNight;
	}
	@Override
	public void updateKChartDetailView() {
		// The K detail view is only updated in portrait; landscape calls are ignored.
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
			mKLineDetailView.setDetailData();
		}
	}

	@Override
	public void updateLandScapeViewVisibility(boolean visible) {

	}


	@Override
	public void setKChartDetailViewVisible(boolean visible) {
		// Showing refreshes the data first and happens only in portrait, while hiding works in any
		// orientation.
		if(visible){
			if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
				mKLineDetailView.setDetailData();
				mKLineDetailView.setVisibility(View.VISIBLE);
				mKLineDetailView.invalidate();
			}
		}else{
			mKLineDetailView.setVisibility(View.GONE);
		}
	}
	@Override
	public void setMinChartDetailViewVisible(boolean visible){
		if(visible){
			if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
				mMinDetailView.setVisibility(View.VISIBLE);
			}
		}else{
			mMinDetailView.setVisibility(View.GONE);
		}
	}
	@Override
	public void updateMinChartDetailView(){
		if(mMinDetailView != null){
			mMinDetailView.invalidate();
		}

	}
	@Override
	public void changeKLinePeriod(KLinePeriod mKLinePeriod){
	}

	/**
	 * Refuses pull-to-refresh when the touch lies inside the tick list on the intraday tab, so the
	 * gesture scrolls the list instead. The touch point is shifted by the on-screen offset between
	 * the refresh layout and the list, then tested against the list's hit rectangle. Missing views
	 * allow the pull.
	 */
	public boolean canPullFromTop(float x,float y){

		if(mPullRefreshLayout == null || ll_fenshilist == null ){
			return true;
		}

		//触点在分笔列表内时不允许下拉
		if(MyViewBiaoshi == 0 && ll_gupiao_mingxi != null && ll_gupiao_mingxi.getVisibility() == View.VISIBLE ){
			int[] contentJobLocation = new int[2];
			int[] fragment_detail_contentLocation = new int[2];

			mPullRefreshLayout.getLocationOnScreen(fragment_detail_contentLocation);
			ll_fenshilist.getLocationOnScreen(contentJobLocation);

			int content_x = (int)x - contentJobLocation[0] + fragment_detail_contentLocation[0];
			int content_y = (int) y - contentJobLocation[1] + fragment_detail_contentLocation[1];
			Rect fragment_detail_content_rect = new Rect();
			ll_fenshilist.getHitRect(fragment_detail_content_rect);
			if(fragment_detail_content_rect.contains(content_x, content_y)){
				return false;
			}
		}
		return true;
	}
	/**
	 * Stocks allow a bottom pull only while the news or the announcement section is visible, and
	 * domestic-index, index and forex types only while the news section is; commodity types skip
	 * this check. After that, the same tick-list hit test as canPullFromTop applies.
	 */
	public boolean canPullFromBottom(float x , float y){
		
		if(mCodeType == CODE_TYPE.CODE_TYPE_GUPIAO){	
			if(ll_xinwen_layout.getVisibility() != View.VISIBLE
				&& ll_gonggao_layout.getVisibility() != View.VISIBLE){
				return false;
			}
		}else if(mCodeType == CODE_TYPE.CODE_TYPE_GUONEIZHISHU){
			if(ll_xinwen_layout.getVisibility() != View.VISIBLE){
				return false;
			}
		}else if(mCodeType == CODE_TYPE.CODE_TYPE_ZHISHU){
			if(ll_xinwen_layout.getVisibility() != View.VISIBLE){
				return false;
			}
		}else if(mCodeType == CODE_TYPE.CODE_TYPE_WAIHUI){
			if(ll_xinwen_layout.getVisibility() != View.VISIBLE){
				return false;
			}
		}

		if(mPullRefreshLayout == null || ll_fenshilist == null ){
			return true;
		}

		//触点在分笔列表内时不允许上拉
		if(MyViewBiaoshi == 0 && ll_gupiao_mingxi != null && ll_gupiao_mingxi.getVisibility() == View.VISIBLE ){
			int[] contentJobLocation = new int[2];
			int[] fragment_detail_contentLocation = new int[2];

			mPullRefreshLayout.getLocationOnScreen(fragment_detail_contentLocation);
			ll_fenshilist.getLocationOnScreen(contentJobLocation);

			int content_x = (int)x - contentJobLocation[0] + fragment_detail_contentLocation[0];
			int content_y = (int) y - contentJobLocation[1] + fragment_detail_contentLocation[1];
			Rect fragment_detail_content_rect = new Rect();
			ll_fenshilist.getHitRect(fragment_detail_content_rect);
			if(fragment_detail_content_rect.contains(content_x, content_y)){
				return false;
			}
		}
		
		return true;
	}

	@Override
	public void onLoadMore(RefreshLayout refreshLayout){

	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout){

	}
}
