/*
 * Base screen for one quoted instrument: it requests minute, multi-day minute, tick and K-line
 * data over the shared quote socket, decodes the byte replies and writes them into the StockData
 * model that the minute and K-line chart containers draw through getDataModel. The code needs this
 * order: super.onCreate starts the worker thread, getMyIntent then reads the intent and posts to
 * that thread, initBaseView looks up the chart views, and onPostCreate dereferences them. Requests
 * run as messages on mRequestHandler on the main thread, and each case removes pending copies of
 * itself, while the worker thread loads the file cache and parses ticks, handing the result back
 * under mLock. MyViewBiaoshi, together with the K view's period, decides whether a reply is drawn
 * or only stored, and a 15-second check between onResume and onPause re-requests data whose last
 * point lags the clock during trading time. onDestroy writes the model to the file cache under
 * code_name, the key read again on the next open.
 */
package com.libs.view.optional.baseview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.entity.markentity.MyRealTime2;
import com.braredex.foreignexchangeeye.tcpservice.tcp.service.MarketTCPConnServiceWHTY;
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
import com.libs.view.optional.anaother.KChartMiddleLayout.KLinePeriod;
import com.libs.view.optional.anaother.MinChartContainer;
import com.libs.view.optional.anaother.StockData;
import com.libs.view.optional.baseview.BaseDetailsView.CODE_TYPE;
import com.libs.view.optional.controller.ReduDataManager;
import com.libs.view.optional.controller.SocketBrookeController;
import com.libs.view.optional.util.MarketUtil;
import com.libs.view.optional.util.MoreUtils;
import com.libs.view.optional.util.StockFileCache;
import com.libs.view.optional.waihuiview.KChartContainerWaihuiTianyan;
import com.libs.view.optional.waihuiview.KChartMoveLineDetailViewWaihuiTianyan;
import com.libs.view.optional.waihuiview.MinChartContainerWaihuiTianyan;
import com.libs.view.optional.waihuiview.MinChartMoveLineDetailViewWaihuiTianyan;
import com.libs.view.optional.widget.KChartMoveDetailView;
import com.libs.view.optional.widget.XListViewScrollIsGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import struct.JavaStruct;
import struct.StructException;

/**
 * Implements ActivityHolder so the chart containers and detail overlays can reach the shared model
 * and call back for detail views and older K-line pages; the refresh and load-more listener
 * methods are empty in this class.
 */
public class BaseDetailsViewWaihuiTianyan extends FragmentActivity implements ActivityHolder, OnLoadMoreListener, OnRefreshListener
{
	/**
	 * Tab underlines and texts for the minute K periods. setSelectMenu uses them without null
	 * checks, so they must be assigned before onPostCreate first calls it.
	 */
	protected View				line_1fen;
	protected View				line_5fen;
	protected View				line_15fen;
	protected View				line_30fen;
	protected TextView			tv_1fen;
	protected TextView			tv_5fen;
	protected TextView			tv_15fen;
	protected TextView			tv_30fen;
	// 刷新的时间格式
	public static final SimpleDateFormat	DATE_FORMAT_DATE	= new SimpleDateFormat("yyyyMMdd_HHmmss");
	/**
	 * Formats the clock as yyyyMMddHHmm; callers take the number modulo 1E09 and read only the
	 * last four digits as HHmm, so only hour and minute matter in the comparisons.
	 */
	public static final SimpleDateFormat	FORMAT_DATE		= new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
	/**
	 * Session string such as [start-end-start-end] in minutes of the day, with tokens equal to "1"
	 * skipped when parsed; it sets the point count, the HHmm labels of minute points and the close
	 * used by isInkaipanTime.
	 */
	protected String				open_close_time;
	/**
	 * True only when the screen was opened through startActivity, which always sets the extra;
	 * together with the static list holding two or more entries it shows the previous and next
	 * buttons.
	 */
	protected boolean				use_list_code_bean	= false;
	protected boolean				isNight			= false;
	/**
	 * fenbilist backs the tick adapter and is refilled on the main thread, while parsedFenbilist
	 * is filled by the worker thread; both copies are made inside synchronized (mLock), so the
	 * adapter never sees a list the worker is still writing.
	 */
	protected List<AnsStockTickDate>		fenbilist			= new ArrayList<AnsStockTickDate>();	// 分笔的数据
	protected List<AnsStockTickDate>		parsedFenbilist	= new ArrayList<AnsStockTickDate>();	// 解析后临时数据
	protected LinearLayout			caiwu_layout;
	protected View				fenshi_line, fenzhong_line, all_fenshi_line, rik_line, wuri_line, redu_line, zhouk_line, yuek_line;
	protected FrameLayout			fl_fragmen;
	/**
	 * Divisor that turns raw integer prices into real ones, taken from MoreUtils and multiplied by
	 * 10 for CODE_TYPE_WAIHUI in getMyIntent; every decoder below divides by it, so it must be set
	 * before any reply is parsed.
	 */
	protected double				priceunt;
	/**
	 * Trading-date text from MarketUtil; parsed as an int when a multi-day reply carries date 0,
	 * and passed to MarketUtil.GetDataLongTime when isInkaipanTime computes the close.
	 */
	protected String				dataString	= "0";
	// 当前选中的图表编号，0为分时
	protected int				MyViewBiaoshi		= 0;
	protected int				indexBiaoshi		= 0;
	/**
	 * When true the minute chart displays every point of the session; otherwise setFenshiData
	 * limits it to 180 points.
	 */
	protected boolean				fenshiAll		= false;
	protected List<MyRealTime2>		realTime2s		= new ArrayList<MyRealTime2>();
	protected List<TimeShare>		listtimeShares	= new ArrayList<TimeShare>();
	/**
	 * Count of multi-day replies accepted since MSG_REQUEST_DUORI_FENSHI_1 last reset it: 1 clears
	 * the day lists, only counts 1 to 5 store a day, and reaching 5 triggers the day K prefetch.
	 * Rejected or failed days roll it back.
	 */
	protected int				myindex			= 0;
	// 多日分时X轴坐标（日期）字符串列表
	protected List<String>			MyDateTime		= new ArrayList<String>();
	// 多日分时X轴数据，用于排序。
	protected List<Integer>			MyDateTimeInt		= new ArrayList<Integer>();
	protected TextView			tv_fenshi;
	protected TextView			tv_redu;
	protected TextView			tv_wuri, all_tv_fenshi;
	protected TextView			tv_rik;
	protected TextView			tv_zhouk;
	protected TextView			tv_yuek;
	protected TextView			huodong_fenzhong;
	protected LinearLayout		ll_Before_hangqing;
	protected LinearLayout		ll_next_hangqing;					// 上,下
	protected LinearLayout		jiankuang_layout;
	protected LinearLayout		ll_gonggao_layout;
	protected LinearLayout		ll_pankou_layout;
	private LinearLayout			ll_gupiao_mingxi;
	protected XListViewScrollIsGroup	ll_fenshilist;					// 分笔列表
	protected View				ll_fenshi_wuri;					// 多日的tabLayout
	protected MinChartContainer		dt_wuri_timesview;				// 多日分时View
	protected MinChartContainerWaihuiTianyan			fenshi_view;						// 日分时View
	protected MinChartMoveLineDetailViewWaihuiTianyan	mMinDetailView;
	protected KChartMoveLineDetailViewWaihuiTianyan	mKLineDetailView;
	protected KChartMoveDetailView		mKChartMoveDetailView;
	protected SmartRefreshLayout		mPullRefreshLayout;
	protected LocalBroadcastManager	localBroadcastManager;
	protected Typeface				mTypeFace;
	private ReduDataManager			mReduDataManager;
	protected StockData			mStockData			= new StockData();
	/**
	 * Written by the worker thread after a file-cache read and read on the main thread when
	 * MSG_STOCK_DATA_CAHCE_READY arrives, so its periods are merged only after the load finishes.
	 */
	protected StockData				mStockDataCache;
	protected FenbiAdapter			fenbidapter;
	protected String				name;
	protected String				code;
	protected String				m_lPreClose1;
	protected MyRealTime2			myRealTime2;
	protected List<TimeShare>		timeSharesWuri		= new ArrayList<TimeShare>();
	/**
	 * Price and cumulative volume of the previous real-time quote. setRealTimeData turns the
	 * growth of the total into a volume increment; both start at 0, so the first quote only
	 * records values and adds nothing.
	 */
	protected double				m_lNewPrice_old;
	protected double				m_lTotal_old;
	protected short				code_type;
	protected String				codeString;
	/**
	 * Static so the instrument list reaches the next screen started by the previous and next
	 * buttons; every startActivity call overwrites it, and the overloads without a list set it to
	 * null.
	 */
	protected static ArrayList<CodeBean>	list;
	protected KChartContainerWaihuiTianyan		klinesview;
	/**
	 * initCodeType replaces this default only for the code types it lists; any other type keeps
	 * the stock category.
	 */
	protected CODE_TYPE			mCodeType			= CODE_TYPE.CODE_TYPE_GUPIAO;
	/**
	 * Started in onCreate and quit in onDestroy; it runs cache loading and tick parsing off the
	 * main thread.
	 */
	private HandlerThread			mSubThread;								// 子线程加载SD卡数据，解析分笔数据
	/**
	 * Created in onCreate, so getMyIntent and setFenBiData, which post to it, cannot run before
	 * onCreate.
	 */
	private Handler				mSubThreadHandler;
	/**
	 * Worker-thread message ids, handled in handleMessageInSubThread.
	 */
	public static final int		MSG_SUB_LOAD_CACHE_STOCK_DATA			= 0x1011;// 加载缓存数据
	public static final int		MSG_SUB_THREAD_PARSE_FEN_BI_DATA			= 0x1012;// 解析分笔数据
	/**
	 * Main-thread message ids handled by mRequestHandler; the K-line ones call getHistory with the
	 * type letter that getKChartValue maps back to the same period.
	 */
	public static final int		MSG_REQUEST_DUORI_FENSHI_1			= 0x101;	// 多日分时1，发送请求多日数据
	public static final int		MSG_REQUEST_DUORI_FENSHI_2			= 0x102;	// 多日分时2，发送历史分时请求
	public static final int		MSG_REQUEST_FEN_BI				= 0x103;	// 请求分笔数据
	public static final int		MSG_REQUEST_KLINE_DAY				= 0x104;	// K数据，日。
	public static final int		MSG_REQUEST_KLINE_WEEK			= 0x105;	// K数据，周。
	public static final int		MSG_REQUEST_KLINE_MONTH			= 0x106;	// K数据，月。
	public static final int		MSG_REQUEST_KLINE_1_MIN			= 0x107;	// K数据，1分。
	public static final int		MSG_REQUEST_KLINE_5_MIN			= 0x108;	// K数据，5分。
	public static final int		MSG_REQUEST_KLINE_15_MIN			= 0x109;	// K数据，15分。
	public static final int		MSG_REQUEST_KLINE_30_MIN			= 0x110;	// K数据，30分。
	public static final int		MSG_REQUEST_KLINE_60_MIN			= 0x111;	// K数据，1小时。
	public static final int		MSG_REQUEST_KLINE_120_MIN			= 0x112;	// K数据，120分。
	public static final int		MSG_STOCK_DATA_CAHCE_READY			= 0x113;	// StockData
																   // 数据加载OK消息
	public static final int		MSG_UPDATE_LIST_VIEW_FEN_BI			= 0x114;	// 刷新分笔ListView
	/**
	 * Its value sorts after MSG_UPDATE_LIST_VIEW_FEN_BI but it is the four-hour request, sent with
	 * letter j.
	 */
	public static final int		MSG_REQUEST_KLINE_240_MIN			= 0x115;	// K数据，240分。
	public static final int		MSG_REQUEST_FEN_BI_REAL			= 0x116;	// 分笔实时数据请求
	public static final int		MSG_REQUEST_MINUTE_CHECK			= 0x117;	// 分时和K线实时刷新数据检测重发。
	public static final int		MSG_REQUEST_FEN_SHI				= 0x118;	// 请求分时
	// === data
	protected Object				mLock				= new Object();
	// === TCP数据变量
	protected MessageFenshi			mMessageFenshi_fenbi_data;				// 分笔数据转移变量。
	/**
	 * True between onResume and onPause; the tick request and the 15-second check wait while it is
	 * false.
	 */
	protected boolean				isActivityResume		= false;
	/**
	 * 解析分笔数据
	 * 
	 * @param data
	 * @return
	 */
	public static List<AnsStockTickDate> getStockTickEntity(byte[] data)
	{
		// Reply layout is a fixed header whose size comes from packing an empty
		// AnsStockTickDateByte, followed by m_nSize fixed-size records. Returns an empty list when
		// data is null or too short for the header or for header plus records, and null when
		// JavaStruct fails, so callers must handle both.
		List<AnsStockTickDate> list = new ArrayList<AnsStockTickDate>();
		AnsStockTickDateByte ansStockTickDateByte = new AnsStockTickDateByte();
		try
		{
			// 首先分笔的头部数据
			byte[] dataheader = new byte[JavaStruct.pack(ansStockTickDateByte).length];
			// 排除分笔信息错误的bug
			if (data == null || data.length < dataheader.length)
				return list;
			// Only the header is unpacked first, because its m_nSize field decides how many record
			// bytes must follow.
			System.arraycopy(data, 0, dataheader, 0, dataheader.length);
			JavaStruct.unpack(ansStockTickDateByte, dataheader);
			// 注：字节，短整型和整型是要注意有符号的，
			int m_nSize = DataByteUtil.byteToInt(ansStockTickDateByte.m_nSize);
			// Record size is also measured by packing an empty struct. Example: a header of H
			// bytes and m_nSize 3 need at least H + 3*itemLength bytes; trailing bytes past that
			// are ignored.
			int itemLength = JavaStruct.pack(new StockTickDateByte()).length;
			// 分笔的第二部分，每组数据为一条分笔（分笔网络传输：头部+N组数据）
			byte[] stockTickDate_Hzzq = new byte[itemLength * m_nSize];
			if (data.length < dataheader.length + stockTickDate_Hzzq.length)
			{
				return list;// 错误
			}
			System.arraycopy(data, dataheader.length, stockTickDate_Hzzq, 0, stockTickDate_Hzzq.length);
			// 解析分笔的第二部分
			for (int i = 0; i <= m_nSize - 1; i++)
			{
				// Record i starts at i*itemLength in the record block; its fields are converted
				// with DataByteUtil and copied into a plain AnsStockTickDate, keeping raw integer
				// prices that are not divided by priceunt.
				byte[] stockTickDate = new byte[itemLength];
				StockTickDateByte stockTickDateByte = new StockTickDateByte();
				System.arraycopy(stockTickDate_Hzzq, (stockTickDate.length) * i, stockTickDate, 0, stockTickDate.length);
				JavaStruct.unpack(stockTickDateByte, stockTickDate); // 解析
				int m_nTime = DataByteUtil.byteToShort(stockTickDateByte.m_nTime);// 成交时间
				int m_lNewPrice = DataByteUtil.byteToInt(stockTickDateByte.m_lNewPrice);// 现价
				int m_lCurrent = DataByteUtil.byteToInt(stockTickDateByte.m_lCurrent);// 现手
				int m_lBuyPrice = DataByteUtil.byteToInt(stockTickDateByte.m_lBuyPrice);// 买价
				int m_lSellPrice = DataByteUtil.byteToInt(stockTickDateByte.m_lSellPrice);// 卖价
				AnsStockTickDate ansstocktickdate = new AnsStockTickDate();
				ansstocktickdate.setM_nTime(m_nTime);
				ansstocktickdate.setM_lNewPrice(m_lNewPrice);
				ansstocktickdate.setM_lCurrent(m_lCurrent);
				ansstocktickdate.setM_lBuyPrice(m_lBuyPrice);
				ansstocktickdate.setM_lSellPrice(m_lSellPrice);
				list.add(ansstocktickdate);
			}
			FunctionHelper.logI("Fenbi list.size=" + list.size() + " size=" + m_nSize);
		}
		catch (StructException e)
		{
			e.printStackTrace();
			return null;
		}
		return list;
	}
	/**
	 * 把交易分钟序号转换成时间（HHmm），开盘时间格式如 [start-end-start-end]
	 * 
	 * @param openclose
	 * @param value
	 * @return
	 */
	public static int getStockDataTimes(String openclose, int value)
	{
		// Converts a minute index within the trading day into HHmm by walking the sessions: add
		// the index to the first start, and each time the result passes a session end, subtract
		// the minutes already used and restart from the next start. An empty string or an
		// unhandled token count returns 0.
		int a = 0;
		if (!TextUtils.isEmpty(openclose))
		{
			// Tokens are split on '[', ']' and '-' and any token equal to "1" is dropped, so
			// "[570-690]" yields two entries; a token that is not a number throws
			// NumberFormatException from parseInt.
			List<String> listopenclose = new ArrayList<String>();
			StringTokenizer st = new StringTokenizer(openclose, "[]-");
			while (st.hasMoreTokens())
			{
				String token = st.nextToken();
				if (!"1".equals(token))
				{
					listopenclose.add(token);
				}
			}
			// Eight or more tokens use four sessions and exactly six use three; four, five or
			// seven fall into the two-session branch, two into one session, and one or three leave
			// a at 0, which returns 0.
			if (listopenclose.size() >= 8)
			{
				int a0 = Integer.parseInt(listopenclose.get(0));
				int a1 = Integer.parseInt(listopenclose.get(1));
				int a2 = Integer.parseInt(listopenclose.get(2));
				int a3 = Integer.parseInt(listopenclose.get(3));
				int a4 = Integer.parseInt(listopenclose.get(4));
				int a5 = Integer.parseInt(listopenclose.get(5));
				int a6 = Integer.parseInt(listopenclose.get(6));
				int a7 = Integer.parseInt(listopenclose.get(7));
				// Index 0 maps to the first session start; an index past the last session end is
				// not clamped and yields a time after the close.
				a = a0 + (value);// 四个交易时段
				if (a > a1)
				{
					a = (value) - (a1 - a0) + a2;
					if (a > a3)
					{
						a = (value) - (a1 - a0) - (a3 - a2) + a4;
						if (a > a5)
						{
							a = (value) - (a1 - a0) - (a3 - a2) - (a5 - a4) + a6;
						}
					}
				}
			}
			else if (listopenclose.size() == 6)
			{
				int a0 = Integer.parseInt(listopenclose.get(0));
				int a1 = Integer.parseInt(listopenclose.get(1));
				int a2 = Integer.parseInt(listopenclose.get(2));
				int a3 = Integer.parseInt(listopenclose.get(3));
				int a4 = Integer.parseInt(listopenclose.get(4));
				int a5 = Integer.parseInt(listopenclose.get(5));
				a = a0 + (value);// 三个交易时段
				if (a > a1)
				{
					a = (value) - (a1 - a0) + a2;
					if (a > a3)
					{
						a = (value) - (a1 - a0) - (a3 - a2) + a4;
					}
				}
			}
			else if (listopenclose.size() >= 4)
			{
				int a0 = Integer.parseInt(listopenclose.get(0));
				int a1 = Integer.parseInt(listopenclose.get(1));
				int a2 = Integer.parseInt(listopenclose.get(2));
				int a3 = Integer.parseInt(listopenclose.get(3));
				// Example with tokens 570, 690, 780, 900: index 130 gives 570+130 = 700, past 690,
				// so 130-120+780 = 790, returned as 13*100+10 = 1310; index 120 gives 690,
				// returned as 1130.
				a = a0 + (value);// 两个交易时段
				if (a > a1)
				{
					a = (value) - (a1 - a0) + a2;
				}
			}
			else if (listopenclose.size() == 2)// 一个交易时段
			{
				// A single session only offsets the start; nothing checks the end.
				int a0 = Integer.parseInt(listopenclose.get(0));
				int a1 = Integer.parseInt(listopenclose.get(1));
				a = a0 + (value);
			}
		}
		int hour = a / 60;
		int minit = a % 60;
		return hour * 100 + minit;
	}
	/**
	 * 交易分钟数量
	 * 
	 * @param openclose
	 */
	public static int getMinTotalPoint(String openclose)
	{
		// Counts the session's points as the sum of (end - start) over the sessions plus one,
		// using the same tokenisation and token-count branches as getStockDataTimes; empty text
		// and unhandled counts give 0.
		if (!TextUtils.isEmpty(openclose))
		{
			List<String> listopenclose = new ArrayList<String>();
			StringTokenizer st = new StringTokenizer(openclose, "[]-");
			while (st.hasMoreTokens())
			{
				String token = st.nextToken();
				if (!"1".equals(token))
				{
					listopenclose.add(token);
				}
			}
			if (listopenclose.size() >= 8)
			{
				int a0 = Integer.parseInt(listopenclose.get(0));
				int a1 = Integer.parseInt(listopenclose.get(1));
				int a2 = Integer.parseInt(listopenclose.get(2));
				int a3 = Integer.parseInt(listopenclose.get(3));
				int a4 = Integer.parseInt(listopenclose.get(4));
				int a5 = Integer.parseInt(listopenclose.get(5));
				int a6 = Integer.parseInt(listopenclose.get(6));
				int a7 = Integer.parseInt(listopenclose.get(7));
				// Example with 570, 690, 780, 900 (two sessions in the branch below): 120 + 120 +
				// 1 = 241 points. The +1 is added once for the whole day, not per session.
				return (a1 - a0) + (a3 - a2) + (a5 - a4) + (a7 - a6) + 1;
			}
			else if (listopenclose.size() == 6)
			{
				int a0 = Integer.parseInt(listopenclose.get(0));
				int a1 = Integer.parseInt(listopenclose.get(1));
				int a2 = Integer.parseInt(listopenclose.get(2));
				int a3 = Integer.parseInt(listopenclose.get(3));
				int a4 = Integer.parseInt(listopenclose.get(4));
				int a5 = Integer.parseInt(listopenclose.get(5));
				return (a1 - a0) + (a3 - a2) + (a5 - a4) + 1;
			}
			else if (listopenclose.size() >= 4)
			{
				int a0 = Integer.parseInt(listopenclose.get(0));
				int a1 = Integer.parseInt(listopenclose.get(1));
				int a2 = Integer.parseInt(listopenclose.get(2));
				int a3 = Integer.parseInt(listopenclose.get(3));
				return (a1 - a0) + (a3 - a2) + 1;
			}
			else if (listopenclose.size() == 2)
			{
				int a0 = Integer.parseInt(listopenclose.get(0));
				int a1 = Integer.parseInt(listopenclose.get(1));
				return (a1 - a0) + 1;// 交易分钟点
			}
			return 0;
		}
		else
		{
			return 0;
		}
	}
	/**
	 * 分钟数转换成 HHmm
	 * 
	 * @param a
	 * @return
	 */
	public static int convertTimes(int a)
	{
		// Minutes since midnight to HHmm as an int: 615 gives 10*100+15 = 1015. Values are not
		// wrapped at 24 hours, so 1500 gives 2500.
		int hour = a / 60;
		int minit = a % 60;
		return hour * 100 + minit;
	}
	public static boolean startActivity(Context context, String code, String name, int code_type, String m_lPreClose1)
	{
		// Wraps the fields in a CodeBean and opens without a list, which sets the static list to
		// null and hides the previous and next buttons.
		CodeBean bean = new CodeBean(code, name, code_type, m_lPreClose1);
		return startActivity(context, bean, null);
	}
	public static boolean startActivity(Context context, CodeBean code)
	{
		return startActivity(context, code, null);
	}
	public static boolean startActivity(Context context, CodeBean code, ArrayList<CodeBean> beans)
	{
		// Returns true only when a screen was started; the caller can use false to open a
		// different screen.
		FunctionHelper.logD("ArrayList<CodeBean>=" + (beans != null ? beans.size() + "" : "null"));
		Intent intent;
		// Only the three codes listed open the detail screen. Any other type starts nothing and
		// false is returned.
		switch (code.m_codeType)
		{
			// These are the same three values that initCodeType maps to CODE_TYPE_WAIHUI.
			case -32512:
			case -32256:
			case -32000:
			{
				intent = new Intent(context, WaihuiTianYanDetailsView.class);
				intent.putExtra("code", code.code);
				// Put as a short because getMyIntent reads it with getShortExtra; an extra of
				// another type would read back as the default 0.
				intent.putExtra("code_type", (short)code.m_codeType);
				intent.putExtra("name", code.name);
				intent.putExtra("m_lPreClose1", code.m_lPreClose1);
				intent.putExtra("use_list_code_bean", true);
				// The shared static list is replaced before launch, so the new screen's
				// initBaseView sees the list passed here.
				list = beans;
				context.startActivity(intent);
			}
				break;
			default:
				return false;
		}
		return true;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Only context, services, font, night mode and the worker thread are set up here;
		// getMyIntent and initBaseView still have to run before onPostCreate, which dereferences
		// the chart views.
		super.onCreate(savedInstanceState);
		// mContext is later passed to getHTimeSharesWuri.
		mContext = this;
		// the charts need the market feed: its service keeps the connection and the code tables
		startService(new Intent(this, MarketTCPConnServiceWHTY.class));
		// its requests go over the quote socket: connect it when the screen is opened without the list
		if (!SocketBrookeController.getInstance().isConnect())
		{
			// Connection is started only when the quote socket reports it is not connected, so
			// reopening the screen does not reconnect.
			SocketBrookeController.getInstance().startConnect();
		}
		// 字体
		mTypeFace = Typeface.createFromAsset(getAssets(), "fonts/DIN-Medium.otf");
		// Read once here; setSelectMenu reads the night setting again itself on each call.
		isNight = AboutController.getNightModle(this);
		// 子线程处理
		mSubThread = new HandlerThread("ilvb_sub_thread");
		// The thread must be started before getLooper is asked for its looper.
		mSubThread.start();
		mSubThreadHandler = new Handler(mSubThread.getLooper())
		{
			@Override
			public void handleMessage(Message msg)
			{
				// Once the screen is finishing, queued worker messages are dropped without parsing
				// or loading.
				if (isFinishing())
				{
					return;
				}
				if (msg != null)
				{
					handleMessageInSubThread(msg); // 处理数据请求消息
				}
			}
		};
	}
	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		// Both minute charts get fresh price and volume models and recompute their views from the
		// model, the K view builds its indicator data, and the current tab is highlighted; these
		// views are assigned only in initBaseView.
		super.onPostCreate(savedInstanceState);
		// 初始化，均价线/量的Model数据
		dt_wuri_timesview.getTreadPriceView().resetDataModel(); // 多日均价线的数据Model
		dt_wuri_timesview.getTradeVolumnView().resetDataModel();// 多日成交量的数据Model
		// 初始化View
		dt_wuri_timesview.initViewData();
		fenshi_view.getTreadPriceView().resetDataModel();
		fenshi_view.getTradeVolumnView().resetDataModel();
		fenshi_view.initViewData();
		// 初始化K线的指标值和均线的Data
		klinesview.updateCurrentIndexData(true);
		// 设置，当前选中状态
		setSelectMenu();
	}
	@Override
	protected void onResume()
	{
		// The flag is set before the first check so that check can request data at once; the check
		// then reschedules itself every 15 seconds.
		isActivityResume = true;
		mRequestHandler.sendEmptyMessage(MSG_REQUEST_MINUTE_CHECK);
		super.onResume();
	}
	@Override
	protected void onPause()
	{
		isActivityResume = false;
		// Removing the pending check here is what ends the 15-second loop; the handler only stops
		// it by itself when the screen is finishing.
		mRequestHandler.removeMessages(MSG_REQUEST_MINUTE_CHECK);
		super.onPause();
	}
	@Override
	protected void onDestroy()
	{
		// 子线程
		if (mSubThread != null)
		{
			// quit drops pending worker messages, so a cache load or tick parse still queued never
			// runs.
			mSubThread.quit();
		}
		// 解绑的Handler
		mRequestHandler.removeMessages(MSG_REQUEST_FEN_BI);
		// Only these three kinds are removed here; any other pending message is cleared by the
		// isFinishing check when it next fires.
		mRequestHandler.removeMessages(MSG_REQUEST_DUORI_FENSHI_1);
		mRequestHandler.removeMessages(MSG_REQUEST_DUORI_FENSHI_2);
		// 保存数据到SdCard
		if (mStockData != null && mStockData.mMinData != null && mStockData.mMinData.length > 0)
		{
			// Saved only when minute data exists, under code_name, which is the key getMyIntent
			// and the worker's cache load read back.
			StockFileCache.getInstance(getApplication())
					.serializeObjectToCache(mStockData.mCode + "_" + mStockData.mName, "StockData", mStockData);
		}
		super.onDestroy();
	}
	/**
	 * 初始化基本控件
	 */
	protected void initBaseView()
	{
		// 下拉刷新的View
		mPullRefreshLayout = (SmartRefreshLayout)findViewById(R.id.pull_refresh_layout);
		// Pull-to-refresh is optional in the layout; the chart views below are not null-checked
		// and must exist.
		if (mPullRefreshLayout != null)
		{
			ClassicsHeader header = new ClassicsHeader(this);
			header.setEnableLastTime(false);
			mPullRefreshLayout.setRefreshHeader(header);
			mPullRefreshLayout.setRefreshFooter(new SmartFooter(this));
			mPullRefreshLayout.setOnLoadMoreListener(this);
			mPullRefreshLayout.setOnRefreshListener(this);
			// Load-more stays disabled, matching the empty onLoadMore.
			mPullRefreshLayout.setEnableLoadMore(false);
		}
		// Must run after getMyIntent, since the checks below read mCodeType and
		// use_list_code_bean, which otherwise still hold their defaults.
		fenshi_view = (MinChartContainerWaihuiTianyan)findViewById(R.id.fenshi_view);
		fenshi_view.setHolder(this);
		// CODE_TYPE_WAIHUI, CODE_TYPE_DAZONG and CODE_TYPE_ZHISHU charts hide the average line and
		// the volume pane.
		if (mCodeType == CODE_TYPE.CODE_TYPE_WAIHUI || mCodeType == CODE_TYPE.CODE_TYPE_DAZONG || mCodeType==CODE_TYPE.CODE_TYPE_ZHISHU)
		{
			fenshi_view.setHasAvgLine(false); // 外汇没有均价线
			fenshi_view.setShowVolume(false); // 外汇和大宗
		}
		// Each detail overlay is bound to the chart container it describes.
		mMinDetailView = (MinChartMoveLineDetailViewWaihuiTianyan)findViewById(R.id.min_move_line_detail);
		mMinDetailView.setHolder(fenshi_view);
		// The multi-day container is flagged as the five-day view before the same type checks as
		// the one-day view are applied.
		dt_wuri_timesview = (MinChartContainer)findViewById(R.id.dt_wuri_timesview);
		dt_wuri_timesview.setWuri(true);
		if (mCodeType == CODE_TYPE.CODE_TYPE_WAIHUI || mCodeType == CODE_TYPE.CODE_TYPE_DAZONG || mCodeType==CODE_TYPE.CODE_TYPE_ZHISHU)
		{
			dt_wuri_timesview.setHasAvgLine(false); // 外汇没有均价线
			dt_wuri_timesview.setShowVolume(false); // 外汇和大宗
		}
		dt_wuri_timesview.setHolder(this);
		//K线
		klinesview = (KChartContainerWaihuiTianyan)findViewById(R.id.klinesview);
		// The K container takes this screen as holder, which is how it reaches getDataModel and
		// requestPastKData.
		klinesview.setHolder(this);
		mKLineDetailView = (KChartMoveLineDetailViewWaihuiTianyan)findViewById(R.id.kline_move_line_detail);
		mKLineDetailView.setHolder(klinesview);
		ll_next_hangqing = (LinearLayout)findViewById(R.id.ll_next_hangqing);
		ll_Before_hangqing = (LinearLayout)findViewById(R.id.ll_Before_hangqing);
		//切换行情tab
		if (use_list_code_bean && list != null && list.size() > 1)
		{
			// The previous and next buttons are shown only with two or more entries in the list,
			// since with one there is nothing to move to.
			ll_next_hangqing.setVisibility(View.VISIBLE);
			ll_Before_hangqing.setVisibility(View.VISIBLE);
			ll_next_hangqing.setOnClickListener(mClickListener);
			ll_Before_hangqing.setOnClickListener(mClickListener);
		}
		else
		{
			ll_next_hangqing.setVisibility(View.GONE);
			ll_Before_hangqing.setVisibility(View.GONE);
		}
		tv_redu = (TextView)findViewById(R.id.tv_redu);
		redu_line = findViewById(R.id.redu_line);
		// Whenever the heat tab text exists its group is hidden, so on this screen the heat view
		// is reached only through the tv_redu click case.
		if (tv_redu != null)
		{
			ViewGroup group_redu = (ViewGroup)findViewById(R.id.group_redu);
			if (group_redu != null)
			{
				group_redu.setVisibility(View.GONE);
			}
		}
		// Colours are applied only after every chart view has been looked up.
		mKLineDetailView.changeLookFace();
		mMinDetailView.changeLookFace();
		fenshi_view.changeLookFace();
		dt_wuri_timesview.changeLookFace();
		// 日K线
		klinesview.readLookFaceColor();
		// Day and night modes use different scroll-arrow drawables and background colours.
		if (!isNight)
		{
			klinesview.setMoveResource(R.drawable.iv_navagation_scroll_left, R.drawable.iv_navagation_scroll_right, Color.WHITE);
		}
		else
		{
			klinesview.setMoveResource(R.drawable.lefght_top, R.drawable.right_top, 0x33A8A8A8);
		}
		// These types start with index model 1, the id selectKlinePara uses for MACD.
		if (mCodeType == CODE_TYPE.CODE_TYPE_DAZONG || mCodeType == CODE_TYPE.CODE_TYPE_WAIHUI || mCodeType==CODE_TYPE.CODE_TYPE_ZHISHU)
		{
			klinesview.changeIndexModelType(1);
		}
		if (mCodeType == CODE_TYPE.CODE_TYPE_WAIHUI || mCodeType == CODE_TYPE.CODE_TYPE_DAZONG || mCodeType==CODE_TYPE.CODE_TYPE_ZHISHU)
		{
			// The amplitude display is switched on for the same three types.
			klinesview.isDisplayZhenFu = true; // 振幅
		}
	}
	/**
	 * code_type 类型
	 */
	protected void initCodeType()
	{
		// Maps the raw code_type onto a chart category; values not listed leave mCodeType as it
		// was, initially CODE_TYPE_GUPIAO.
		switch (code_type)
		{
			case -32512: // 外汇
			case -32256:
			case -32000:
			{
				mCodeType = CODE_TYPE.CODE_TYPE_WAIHUI;
			}
				break;
			case 4361: // 股票
			case 4364:
			case 4614:
			case 4353:
			case 4354:
			case 4355:
			case 4356:
			case 4609:
			case 4610:
			case 4611:
			case 4612:
			case 4618:
			case 4619:
			case 4620:
			{
				mCodeType = CODE_TYPE.CODE_TYPE_GUPIAO;
			}
				break;
			case 20752: // 指数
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
			case 4352: // 国内指数
			case 4608:
			{
				mCodeType = CODE_TYPE.CODE_TYPE_GUONEIZHISHU;
			}
				break;
			case 21008: // 大宗商品
			case 21504:
			case 21760:
			case 22272:
			case 22784:
			case 23045:
			case 23296:
			case 23040:
			case 23041:
			case 23042:
			case 23047:
			case 23048:
			case 23049:
			case 23050:
			case 23051:
			case 23052:
			case 23053:
			{
				mCodeType = CODE_TYPE.CODE_TYPE_DAZONG;
			}
				break;
		}
	}
	/**
	 * 获得intent参数
	 */
	protected void getMyIntent()
	{
		// Must run after onCreate, because the online branch posts to mSubThreadHandler. It reads
		// the instrument from the intent, derives session string, date, price unit and decimal
		// lengths, and seeds mStockData and realTime2s.
		Intent intent = getIntent();// 得到intent
		use_list_code_bean = intent.getBooleanExtra("use_list_code_bean", false);
		FunctionHelper.logD("use_list_code_bean=" + use_list_code_bean);
		code = intent.getStringExtra("code");
		// A missing extra gives 0, which also blocks the requests that check code_type != 0.
		code_type = intent.getShortExtra("code_type", (short)0);
		// The category must be set before the lookups below, which branch on it.
		initCodeType();
		name = intent.getStringExtra("name");
		m_lPreClose1 = intent.getStringExtra("m_lPreClose1");
		// CODE_TYPE_WAIHUI and CODE_TYPE_DAZONG take their session string and date from one pair
		// of MarketUtil lookups; every other category uses the stock lookups.
		if (mCodeType == CODE_TYPE.CODE_TYPE_WAIHUI || mCodeType == CODE_TYPE.CODE_TYPE_DAZONG)
		{
			open_close_time = MarketUtil.getOpen_Close_Time(getApplicationContext(), code_type);
		}
		else
		{
			open_close_time = MarketUtil.getStock_Open_Close_Time(getApplicationContext(), code_type);
		}
		if (mCodeType == CODE_TYPE.CODE_TYPE_DAZONG || mCodeType == CODE_TYPE.CODE_TYPE_WAIHUI)
		{
			dataString = MarketUtil.getDazong_Data(getApplicationContext(), code_type);
		}
		else
		{
			dataString = MarketUtil.getStock_Data(getApplicationContext(), code_type);
		}
		priceunt = MoreUtils.getPriceunit(this, code_type);
		// For CODE_TYPE_WAIHUI the unit is ten times the configured one, and every raw price below
		// is divided by the enlarged value.
		if (mCodeType == CODE_TYPE.CODE_TYPE_WAIHUI)
		{
			priceunt *= 10;
		}
		// codeString keeps a copy of the code as it was read from the intent.
		codeString = code;
		// Offline, the cache is read synchronously into mStockData; online, the worker loads it
		// and only periods still empty are later filled from it.
		if (!NetworkUtil.isNetworkConnected(this))
		{
			TypeToken<StockData> data = new TypeToken<StockData>()
			{
			};
			StockData newStockData = StockFileCache.getInstance(getApplication()).deserializeObjectFromCache(code + "_" + name, "StockData", data);
			if (newStockData != null)
			{
				mStockData = newStockData;
			}
		}
		else
		{
			mSubThreadHandler.sendEmptyMessage(MSG_SUB_LOAD_CACHE_STOCK_DATA);
		}
		FunctionHelper.logD("getMyIntent m_lPreClose1=" + m_lPreClose1);
		try
		{
			// The raw close is divided by the unit: text 652340 with unit 100000 gives 6.5234.
			// Empty text gives 0, and text that does not parse is ignored, leaving the model's
			// price unchanged.
			mStockData.setmPreClosePrice(TextUtils.isEmpty(m_lPreClose1) ? 0 : (Double.parseDouble(m_lPreClose1) / priceunt));
		}
		catch (Exception e)
		{
		}
		mStockData.open_close_time = open_close_time;
		// 当前的code
		mStockData.mCode = code;
		mStockData.mName = name;
		// The point count is set only when a session string exists; otherwise the model keeps its
		// previous count.
		if (!TextUtils.isEmpty(open_close_time))
		{
			mStockData.setMinTotalPoint(getMinTotalPoint(open_close_time));
		}
		// Truncated decimal exponent of the unit: 100000 gives 5 and 1000 gives 3, and a unit that
		// is not a power of ten rounds down, so 500 gives 2.
		int DecimalLen = (int)Math.log10((int)priceunt);
		if (mCodeType == CODE_TYPE.CODE_TYPE_WAIHUI)
		{
			mStockData.setmDecimalLen(DecimalLen);
			mStockData.setmRealLen(5);
			// UDI keeps 3 decimals; for every other CODE_TYPE_WAIHUI code the call after the
			// ladder leaves 5, whatever the ladder set.
			if ("UDI".equals(code))
			{
				mStockData.setmRealLen(3);
			}
			else
			{
				double mPreClosePrice = mStockData.getmPreClosePrice();
				if (mPreClosePrice < 10)
				{
					mStockData.setmRealLen(4);
				}
				else if (mPreClosePrice < 100)
				{
					mStockData.setmRealLen(3);
				}
				else if (mPreClosePrice < 1000)
				{
					mStockData.setmRealLen(2);
				}
				else if (mPreClosePrice < 10000)
				{
					mStockData.setmRealLen(1);
				}
				else
				{
					mStockData.setmRealLen(1);
				}
				mStockData.setmRealLen(5); // 外汇取小数5位
			}
		}
		else
		{
			// These two commodity types show 3 decimals; every other category shows 2.
			if (22272 == code_type || 21504 == code_type)
			{
				mStockData.setmDecimalLen(DecimalLen);
				mStockData.setmRealLen(3);
			}
			else
			{
				mStockData.setmDecimalLen(DecimalLen);
				mStockData.setmRealLen(2);
			}
		}
		FunctionHelper.logD("getMyIntent code=" + code + " name=" + name + " mPreClosePrice=" + mStockData.mPreClosePrice + " DecimalLen="
				+ mStockData.getmDecimalLen() + " priceunt=" + priceunt + " openclose=" + open_close_time);
		// realTime2s gets one entry only when type, name, code and close are all present;
		// otherwise myRealTime2 stays null, setRealTimeData returns at once and getFenbi sends
		// nothing.
		if (code_type != 0 && name != null && code != null && !TextUtils.isEmpty(m_lPreClose1))
		{
			realTime2s = new ArrayList<MyRealTime2>();
			myRealTime2 = new MyRealTime2();
			myRealTime2.setCode(code);
			myRealTime2.setM_codeType(code_type);
			myRealTime2.setName(name);
			// Stored as the text of the double, e.g. "100000.0".
			myRealTime2.setPriceunit(priceunt + "");
			try
			{
				myRealTime2.setM_lPreClose1(Double.parseDouble(m_lPreClose1) / priceunt);
			}
			catch (NumberFormatException e)
			{
			}
			realTime2s.add(myRealTime2);
		}
	}

	/**
	 * 根据名称切换K线指标
	 */
	public void selectKlinePara(String name)
	{
		// Maps an indicator label to the K view's index model id; a label not listed leaves the
		// chart unchanged. Id 9 for the heat label is also what the heat tab click sets.
		if ("成交量".equals(name))
		{
			klinesview.changeIndexModelType(0);
		}
		else if ("MACD".equals(name))
		{
			klinesview.changeIndexModelType(1);
		}
		else if ("BOLL".equals(name))
		{
			klinesview.changeIndexModelType(7);
		}
		else if ("KDJ".equals(name))
		{
			klinesview.changeIndexModelType(2);
		}
		else if ("RSI".equals(name))
		{
			klinesview.changeIndexModelType(3);
		}
		else if ("BIAS".equals(name))
		{
			klinesview.changeIndexModelType(4);
		}
		else if ("CCI".equals(name))
		{
			klinesview.changeIndexModelType(5);
		}
		else if ("热度".equals(name))
		{
			klinesview.changeIndexModelType(9);
		}
		else if ("W&R".equals(name))
		{
			klinesview.changeIndexModelType(6);
		}
		else if ("DMA".equals(name))
		{
			klinesview.changeIndexModelType(8);
		}
		else if ("DMI".equals(name))
		{
			klinesview.changeIndexModelType(10);
		}
		else if ("EXPMA".equals(name))
		{
			klinesview.changeIndexModelType(11);
		}
		else if ("ENE".equals(name))
		{
			klinesview.changeIndexModelType(12);
		}
	}
	/**
	 * 设置实时数据
	 */
	protected void setRealTimeData()
	{
		// Applies one real-time quote: adds volume growth to the latest minute, copies open, high,
		// low, previous close and new price, overwrites the last minute price and K close,
		// redraws, and during trading time schedules a request when the chart lags the clock.
		// Nothing happens without a quote with a non-zero new price.
		if (myRealTime2 != null && myRealTime2.getM_lNewPrice() != null && myRealTime2.getM_lNewPrice() != 0.0 && !"".equals(myRealTime2.getM_lNewPrice()))
		{
			double diff_Total = 0;
			// 计算成交量差值。
			if (!TextUtils.isEmpty(myRealTime2.getM_lTotal()))
			{
				try
				{
					double newPrice = myRealTime2.getM_lNewPrice();
					double m_lTotal = Double.parseDouble(myRealTime2.getM_lTotal());
					// An increment counts only when both quotes have a positive price and total
					// and the total grew: old total 1000 and new 1250 give 250, while a drop, or a
					// previous total of 0, adds nothing.
					if (m_lNewPrice_old > 0 && m_lTotal_old > 0 && newPrice > 0 && m_lTotal > 0)
					{
						if (m_lTotal_old < m_lTotal)
						{
							diff_Total = m_lTotal - m_lTotal_old;
						}
					}
					// Saved even when no increment was counted, so the next quote is compared with
					// this one.
					m_lNewPrice_old = newPrice; // 用于下一次实时数据之间比较。
					m_lTotal_old = m_lTotal;
					if (diff_Total > 0)
					{
						double[] minTradeVolum = mStockData.getMinTradeVolum();
						// In the multi-day mode the increment goes to the multi-day volume array
						// and its length instead.
						if (fenshi_view.mIsWuri)
						{
							minTradeVolum = mStockData.getMinWuriTradeVolum();
						}
						if (minTradeVolum != null)
						{
							int usedLen = 0;
							if (fenshi_view.mIsWuri)
							{
								usedLen = mStockData.getMinWuriLength();
							}
							else
							{
								usedLen = mStockData.getMinLength();
							}
							// usedLen is the number of filled points, so the increment lands on
							// the latest minute; a length of 0 or one beyond the array skips it.
							if (usedLen > 0 && usedLen <= minTradeVolum.length)
							{
								minTradeVolum[usedLen - 1] += diff_Total;
							}
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			// 分时和K线使用
			mStockData.setmOpenPrice(myRealTime2.getM_lOpen() == null ? 0 : myRealTime2.getM_lOpen());
			// A missing field becomes 0 instead of throwing on unboxing.
			mStockData.setmMaxPrice(myRealTime2.getM_lMaxPrice() == null ? 0 : myRealTime2.getM_lMaxPrice());
			mStockData.setmMinPrice(myRealTime2.getM_lMinPrice() == null ? 0 : myRealTime2.getM_lMinPrice());
			mStockData.setmPreClosePrice(myRealTime2.getM_lPreClose1() == null ? 0 : myRealTime2.getM_lPreClose1());
			mStockData.setmNewPrice(myRealTime2.getM_lNewPrice() == null ? 0 : myRealTime2.getM_lNewPrice());
			// 分时的实时刷新。X轴数据不做更新。
			FunctionHelper.logD("setRealTimeData diff_Total=" + diff_Total);
			double[][] minDatas = mStockData.getMinData();
			if (minDatas != null && mStockData.getMinLength() > 0)
			{
				double newPrice = mStockData.getmNewPrice();
				try
				{
					// Only the price column [1] of the newest minute changes; the time and volume
					// columns stay, so no point is added until the next full minute reply.
					if (newPrice != minDatas[mStockData.getMinLength() - 1][1] && newPrice > 0)
					{
						minDatas[mStockData.getMinLength() - 1][1] = newPrice;
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			// The one-day chart rebuilds its models after every quote, whether or not its data
			// changed.
			fenshi_view.getTreadPriceView().resetDataModel(); // 日分时
			fenshi_view.getTradeVolumnView().resetDataModel();// 日分时成交量
			fenshi_view.initViewData();
			// 更新K线当前数据
			klinesview.updateView();
			// Computed once and reused for both the minute and the K-line checks below.
			boolean isKaiPan = isInkaipanTime();
			if (isKaiPan)
			{
				try
				{
					// The minute request is checked only on the minute tab (MyViewBiaoshi 0).
					if (MyViewBiaoshi == 0)
					{
						if (minDatas != null && mStockData.getMinLength() > 0)
						{
							// FORMAT_DATE gives yyyyMMddHHmm, and modulo 1E09, /100%100 and %100
							// pick hour and minute, so a value ending in 1032 gives 10*60+32 =
							// 632. The last point's HHmm from column 0 is converted the same way.
							int nowTime = (int)(Double.parseDouble(FORMAT_DATE.format(new Date())) % 1E09);
							int nowMin = nowTime / 100 % 100 * 60 + nowTime % 100;
							int lastTime = (int)minDatas[mStockData.getMinLength() - 1][0];
							lastTime = lastTime / 100 % 100 * 60 + lastTime % 100;
							// One minute or more behind requests the minute data after 100 ms, and
							// hasMessages keeps a single pending request; across midnight the
							// difference is negative and nothing is sent.
							if (nowMin - lastTime >= 1)
							{
								if (!mRequestHandler.hasMessages(MSG_REQUEST_FEN_SHI))
									mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_FEN_SHI, 100);
							}
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			int[][] kDatas = mStockData.getKData();
			long[] kvoldDatas = mStockData.getKVolData();
			if (kDatas != null && kvoldDatas != null && kDatas.length > 0)
			{
				int decimalLen = mStockData.getmDecimalLen();
				int[] lastKData = kDatas[kDatas.length - 1];
				double m_lNewPrice = mStockData.getmNewPrice();
				// Price to the K-line integer scale: 6.5234 with decimalLen 4 gives 65234; when it
				// differs and is positive it is written into column 4, the close, of the last bar.
				int curr = (int)(m_lNewPrice * Math.pow(10, decimalLen));
				boolean hasUpdate = false;
				if (curr != lastKData[4] && curr > 0)
				{
					hasUpdate = true;
					lastKData[4] = curr;
				}
				if (isKaiPan)
				{
					try
					{
						// Each branch needs the tab and the K view's period to agree. Volume
						// growth is added to the last bar's volume and, as price times volume over
						// priceunt squared, to column 6: diff 250, close 65234 and unit 10000 give
						// 250*65234/1e8, about 0.16, truncated to 0.
						if (MyViewBiaoshi == 11 && klinesview.getKLinePeriod() == KLinePeriod.PERIOD_MIN_1)
						{
							if (diff_Total > 0 && kvoldDatas.length > 0)
							{
								kvoldDatas[kvoldDatas.length - 1] += ((long)diff_Total) / 1;
								lastKData[6] += (int)(diff_Total * lastKData[4] / priceunt / priceunt);
							}
							int nowTime = (int)(Double.parseDouble(FORMAT_DATE.format(new Date())) % 1E09);
							int nowMin = nowTime / 100 % 100 * 60 + nowTime % 100;
							int lastTime = lastKData[0];
							lastTime = lastTime / 100 % 100 * 60 + lastTime % 100;
							// The 1-minute bar re-requests only when exactly one minute has passed
							// since its time; the longer periods below accept any gap from 1 to
							// period-1 minutes, and all of them wait 5 seconds.
							if (nowMin - lastTime == 1)
							{
								if (!mRequestHandler.hasMessages(MSG_REQUEST_KLINE_1_MIN))
									mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_KLINE_1_MIN, 5000);
							}
						}
						else if (MyViewBiaoshi == 5 && klinesview.getKLinePeriod() == KLinePeriod.PERIOD_MIN_5)
						{
							if (diff_Total > 0 && kvoldDatas.length > 0)
							{
								kvoldDatas[kvoldDatas.length - 1] += ((long)diff_Total) / 1;
								lastKData[6] += (int)(diff_Total * lastKData[4] / priceunt / priceunt);
							}
							int nowTime = (int)(Double.parseDouble(FORMAT_DATE.format(new Date())) % 1E09);
							int nowMin = nowTime / 100 % 100 * 60 + nowTime % 100;
							int lastTime = lastKData[0];
							lastTime = lastTime / 100 % 100 * 60 + lastTime % 100;
							if (nowMin - lastTime > 0 && nowMin - lastTime < 5)
							{
								if (!mRequestHandler.hasMessages(MSG_REQUEST_KLINE_5_MIN))
									mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_KLINE_5_MIN, 5000);
							}
						}
						else if (MyViewBiaoshi == 6 && klinesview.getKLinePeriod() == KLinePeriod.PERIOD_MIN_15)
						{
							if (diff_Total > 0 && kvoldDatas.length > 0)
							{
								kvoldDatas[kvoldDatas.length - 1] += ((long)diff_Total) / 1;
								lastKData[6] += (int)(diff_Total * lastKData[4] / priceunt / priceunt);
							}
							int nowTime = (int)(Double.parseDouble(FORMAT_DATE.format(new Date())) % 1E09);
							int nowMin = nowTime / 100 % 100 * 60 + nowTime % 100;
							int lastTime = lastKData[0];
							lastTime = lastTime / 100 % 100 * 60 + lastTime % 100;
							if (nowMin - lastTime > 0 && nowMin - lastTime < 15)
							{
								if (!mRequestHandler.hasMessages(MSG_REQUEST_KLINE_15_MIN))
									mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_KLINE_15_MIN, 5000);
							}
						}
						else if (MyViewBiaoshi == 7 && klinesview.getKLinePeriod() == KLinePeriod.PERIOD_MIN_30)
						{
							if (diff_Total > 0 && kvoldDatas.length > 0)
							{
								kvoldDatas[kvoldDatas.length - 1] += ((long)diff_Total) / 1;
								lastKData[6] += (int)(diff_Total * lastKData[4] / priceunt / priceunt);
							}
							int nowTime = (int)(Double.parseDouble(FORMAT_DATE.format(new Date())) % 1E09);
							int nowMin = nowTime / 100 % 100 * 60 + nowTime % 100;
							int lastTime = lastKData[0];
							lastTime = lastTime / 100 % 100 * 60 + lastTime % 100;
							if (nowMin - lastTime > 0 && nowMin - lastTime < 30)
							{
								if (!mRequestHandler.hasMessages(MSG_REQUEST_KLINE_30_MIN))
									mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_KLINE_30_MIN, 5000);
							}
						}
						else if (MyViewBiaoshi == 8 && klinesview.getKLinePeriod() == KLinePeriod.PERIOD_MIN_60)
						{
							if (diff_Total > 0 && kvoldDatas.length > 0)
							{
								kvoldDatas[kvoldDatas.length - 1] += ((long)diff_Total) / 1;
								lastKData[6] += (int)(diff_Total * lastKData[4] / priceunt / priceunt);
							}
							int nowTime = (int)(Double.parseDouble(FORMAT_DATE.format(new Date())) % 1E09);
							int nowMin = nowTime / 100 % 100 * 60 + nowTime % 100;
							int lastTime = lastKData[0];
							lastTime = lastTime / 100 % 100 * 60 + lastTime % 100;
							if (nowMin - lastTime > 0 && nowMin - lastTime < 60)
							{
								if (!mRequestHandler.hasMessages(MSG_REQUEST_KLINE_60_MIN))
									mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_KLINE_60_MIN, 5000);
							}
						}
						else if (MyViewBiaoshi == 9 && klinesview.getKLinePeriod() == KLinePeriod.PERIOD_HOUR_2)
						{
							if (diff_Total > 0 && kvoldDatas.length > 0)
							{
								kvoldDatas[kvoldDatas.length - 1] += ((long)diff_Total) / 1;
								lastKData[6] += (int)(diff_Total * lastKData[4] / priceunt / priceunt);
							}
							int nowTime = (int)(Double.parseDouble(FORMAT_DATE.format(new Date())) % 1E09);
							int nowMin = nowTime / 100 % 100 * 60 + nowTime % 100;
							int lastTime = lastKData[0];
							lastTime = lastTime / 100 % 100 * 60 + lastTime % 100;
							if (nowMin - lastTime > 0 && nowMin - lastTime < 120)
							{
								if (!mRequestHandler.hasMessages(MSG_REQUEST_KLINE_120_MIN))
									mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_KLINE_120_MIN, 5000);
							}
						}
						else if (MyViewBiaoshi == 10 && klinesview.getKLinePeriod() == KLinePeriod.PERIOD_HOUR_4)
						{
							if (diff_Total > 0 && kvoldDatas.length > 0)
							{
								kvoldDatas[kvoldDatas.length - 1] += ((long)diff_Total) / 1;
								lastKData[6] += (int)(diff_Total * lastKData[4] / priceunt / priceunt);
							}
							int nowTime = (int)(Double.parseDouble(FORMAT_DATE.format(new Date())) % 1E09);
							int nowMin = nowTime / 100 % 100 * 60 + nowTime % 100;
							int lastTime = lastKData[0];
							lastTime = lastTime / 100 % 100 * 60 + lastTime % 100;
							if (nowMin - lastTime > 0 && nowMin - lastTime < 240)
							{
								if (!mRequestHandler.hasMessages(MSG_REQUEST_KLINE_240_MIN))
									mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_KLINE_240_MIN, 5000);
							}
						}
						else if (MyViewBiaoshi == 2 && klinesview.getKLinePeriod() == KLinePeriod.PERIOD_DAY)
						{
							// Day, week and month bars only accumulate volume and amount; no timed
							// re-request is made for them.
							if (diff_Total > 0 && kvoldDatas.length > 0)
							{
								kvoldDatas[kvoldDatas.length - 1] += ((long)diff_Total) / 1; // 刷新成交量
								lastKData[6] += (int)(diff_Total * lastKData[4] / priceunt / priceunt); // 刷新成交额
							}
						}
						else if (MyViewBiaoshi == 3 && klinesview.getKLinePeriod() == KLinePeriod.PERIOD_WEEK)
						{
							if (diff_Total > 0 && kvoldDatas.length > 0)
							{
								kvoldDatas[kvoldDatas.length - 1] += ((long)diff_Total) / 1; // 刷新成交量
								lastKData[6] += (int)(diff_Total * lastKData[4] / priceunt / priceunt); // 刷新成交额
							}
						}
						else if (MyViewBiaoshi == 4 && klinesview.getKLinePeriod() == KLinePeriod.PERIOD_MONTH)
						{
							if (diff_Total > 0 && kvoldDatas.length > 0)
							{
								kvoldDatas[kvoldDatas.length - 1] += ((long)diff_Total) / 1; // 刷新成交量
								lastKData[6] += (int)(diff_Total * lastKData[4] / priceunt / priceunt); // 刷新成交额
							}
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				// Indicators are recomputed only when the close changed; a volume-only change is
				// not recomputed here.
				if (hasUpdate)
				{
					// KData更新
					klinesview.updateCurrentIndexData(false);
				}
			}
		}
	}
	/**
	 * 设置多日分时数据
	 * 
	 * @param wuri
	 */
	protected void setDuoriFenshiData(MessageWuri wuri)
	{
		// Accepts one day of multi-day minute data for this instrument, inserts it in date order
		// and rebuilds the five-day arrays in mStockData. A reply for another code or type is
		// logged and dropped without touching the counter.
		int hm_lPrevClose = wuri.hm_lPrevClose;
		String hcode = wuri.hcode;
		if (wuri.m_cCodeType == code_type && !TextUtils.isEmpty(hcode) && hcode.equals(code))
		{
			FunctionHelper.logD("Wuri data coming ok... hcode=" + hcode + " code=" + code);
			short nHisLen = wuri.hm_nSize;
			byte[] Time_date = wuri.date;
			int hm_lDate = wuri.hm_lDate;
			// The first accepted reply after a reset clears all three multi-day lists, so days
			// from an earlier round are not mixed in.
			myindex++;
			if (myindex == 1)
			{
				MyDateTime.clear();
				timeSharesWuri.clear();
				MyDateTimeInt.clear();
			}
			if (hm_lDate == 0)
			{
				// 当返回日期为0的时候，使用当前交易日期。
				try
				{
					// A date of 0 falls back to dataString; text that does not parse leaves it at
					// 0.
					hm_lDate = Integer.parseInt(dataString);
				}
				catch (Exception e)
				{
				}
				FunctionHelper.logD("Wuri dataString=" + dataString + " myindex=" + myindex);
			}
			else
			{
				FunctionHelper.logD("Wuri M_date=" + hm_lDate + " myindex=" + myindex);
			}
			try
			{
				// A date already stored is rolled back and ignored, so a repeated reply does not
				// add the same day twice.
				if (MyDateTimeInt.contains(hm_lDate))
				{
					myindex--;
					FunctionHelper.logE("Wuri M_date=" + hm_lDate + " 数据重复 myindex-- : " + myindex);
					return; // 排除重复的多日数据
				}
				// Only the first five accepted days are stored; a sixth reply still raises myindex
				// but changes nothing.
				if (myindex >= 1 && myindex <= 5)
				{
					byte[] hDateTime = new byte[Time_date.length];
					System.arraycopy(Time_date, 0, hDateTime, 0, Time_date.length);
					double unt = priceunt;
					// The raw previous close is passed; getHTimeSharesWuri divides it by the unit
					// when the first price is 0.
					List<TimeShare> timeSharesWuri_1 = getHTimeSharesWuri(mContext, hm_lPrevClose, unt, hcode, hDateTime, nHisLen, null,
							mStockData.getMinTotalPoint());
					// Finds the first stored date greater than the new one, keeping dates
					// ascending; equal dates cannot occur here because they were rejected above.
					// Example: stored 3 and 5 with new 4 gives index 1.
					int index = 0;
					while (index < MyDateTimeInt.size())
					{
						if (hm_lDate >= MyDateTimeInt.get(index))
						{
							// 大于则继续向后一个位置比较。（查找位置）
							index++;
						}
						else
						{
							break;
						}
					}
					if (index == MyDateTimeInt.size()) // 在最后位置
					{
						timeSharesWuri.addAll(timeSharesWuri_1);
						MyDateTimeInt.add(Integer.valueOf(hm_lDate));
						MyDateTime.add(hm_lDate + "");
					}
					else if (index == 0)
					{
						timeSharesWuri.addAll(0, timeSharesWuri_1);
						//日期数据添加
						MyDateTimeInt.add(0, Integer.valueOf(hm_lDate));
						MyDateTime.add(0, hm_lDate + "");
					}
					else if (mStockData.getMinTotalPoint() * index <= timeSharesWuri.size() && index <= MyDateTimeInt.size()
							&& index <= MyDateTime.size())
					{
						// A middle insertion places the day at point index*getMinTotalPoint(),
						// which holds only while every stored day has exactly that many points.
						timeSharesWuri.addAll(mStockData.getMinTotalPoint() * index, timeSharesWuri_1);
						MyDateTimeInt.add(index, Integer.valueOf(hm_lDate));
						MyDateTime.add(index, hm_lDate + "");
					}
					// 更新数据集合
					String[] MyDateTime_str = MyDateTime.toArray(new String[MyDateTime.size()]);
					// The arrays are sized for five full days even with fewer days stored; rows
					// past the stored points stay null.
					int multiple = 5;
					double[][] data = new double[mStockData.getMinTotalPoint() * multiple][];
					double[] tradeAmount = new double[mStockData.getMinTotalPoint() * multiple]; // 成交量模型
					double[][] dataWuri = new double[timeSharesWuri.size()][4];
					double totalAmount = 0;
					// Columns per point: 0 the HHmm label of the point's minute within its own
					// day, 1 price, 2 running average, 3 volume.
					for (int i = 0; i < timeSharesWuri.size(); i++)
					{
						TimeShare timeShare = timeSharesWuri.get(i);
						double m_lTotal = timeShare.getM_lTotal();
						double m_lNewPrice = timeShare.getM_lNewPrice();
						if (m_lTotal < 0)
						{
							m_lTotal = 0;
						}
						dataWuri[i][0] = getStockDataTimes(open_close_time, i % mStockData.getMinTotalPoint());
						dataWuri[i][1] = m_lNewPrice;
						dataWuri[i][3] = m_lTotal;
						// 处理均价线，每天重新累计
						if (i % mStockData.getMinTotalPoint() == 0)
						{
							// Both running sums restart at each day's first point, so the average
							// line and cumulative volume are per day.
							totalAmount = 0;
						}
						if (i % mStockData.getMinTotalPoint() == 0)
						{
							tradeAmount[i] = m_lTotal;
						}
						else
						{
							tradeAmount[i] = m_lTotal + tradeAmount[i - 1];
						}
						// The price is scaled down by 10000 before multiplying and back up after
						// dividing: price 6.5 with volume 100 adds 0.065, and a cumulative volume
						// of 100 gives 0.065/100*10000 = 6.5. A cumulative volume of 0 falls back
						// to the price.
						totalAmount += (dataWuri[i][1] / 10000) * dataWuri[i][3];
						dataWuri[i][2] = tradeAmount[i] > 0 ? (totalAmount / tradeAmount[i]) * 10000 : dataWuri[i][1];
					}
					// With a single point nothing is copied and every row stays null.
					if (timeSharesWuri.size() > 1)
						System.arraycopy(dataWuri, 0, data, 0, timeSharesWuri.size());
					// The multi-day point count is five days of points, regardless of how many
					// days have arrived.
					mStockData.setMinWuriTotalPoint(mStockData.getMinTotalPoint() * multiple);
					mStockData.setMinWuriData(data);
					mStockData.setMinWuriLength(timeSharesWuri.size());
					mStockData.setMinWuriTradeVolum(tradeAmount);
					mStockData.setMinWuriDateString(MyDateTime_str);
					// 初始化，均价线/量的Model数据
					dt_wuri_timesview.getTreadPriceView().resetDataModel();
					dt_wuri_timesview.getTradeVolumnView().resetDataModel();
					// 初始化View
					dt_wuri_timesview.initViewData();
					// After the fifth day the day K line is requested once, guarded by
					// mPreGetData_KLINE_DAY and skipped when day bars already exist.
					if (myindex == 5)
					{
						if (!mPreGetData_KLINE_DAY)
						{
							if (mStockData.getKData(KLinePeriod.PERIOD_DAY) == null || mStockData.getKData(KLinePeriod.PERIOD_DAY).length <= 0)
							{
								mRequestHandler.sendEmptyMessage(MSG_REQUEST_KLINE_DAY);
								mPreGetData_KLINE_DAY = true;
							}
						}
					}
				}
			}
			catch (Exception e)
			{
				// A day that could not be stored gives back its slot in the counter.
				if (!MyDateTimeInt.contains(hm_lDate))
				{
					myindex--;
				}
				e.printStackTrace();
			}
		}
		else
		{
			FunctionHelper.logE("Wuri data coming ERROR... hcode=" + hcode + " code=" + code);
		}
	}
	/**
	 * 获得 多日分时数据
	 * 
	 * @param context
	 * @param m_lPreClose1
	 * @param priceunt
	 * @param code
	 * @param _byte
	 * @param nHisLen2
	 * @param listtimeShares
	 * @param usedMinTotalPoint
	 * @return
	 */
	public List<TimeShare> getHTimeSharesWuri(Context context, double m_lPreClose1, double priceunt, String code, byte[] _byte, int nHisLen2,
			List<TimeShare> listtimeShares, int usedMinTotalPoint)
	{
		// Decodes nHisLen2 records of 20 bytes, a price at offset 0 and a cumulative volume at
		// offset 4, into per-minute points. usedMinTotalPoint marks day boundaries and must be
		// positive, or the modulo throws ArithmeticException; a short byte array makes arraycopy
		// throw, which setDuoriFenshiData catches.
		List<Double> myTotal2 = new ArrayList<Double>();
		if (listtimeShares == null)
		{
			listtimeShares = new ArrayList<TimeShare>();
		}
		byte[] price1 = new byte[4];
		byte[] yinLiang1 = new byte[4];
		int a, b; // a表示价格的位置下标，b表示音量的下标
		// Fewer than 4 bytes returns the given list untouched.
		if (_byte.length < 4)
		{
			return listtimeShares;
		}
		for (int i = 0; i < nHisLen2; i++)
		{
			TimeShare timeShare = new TimeShare();
			// The remaining 12 bytes of each record are not read.
			a = i * 20;
			System.arraycopy(_byte, a, price1, 0, 4);
			b = a + 4;
			System.arraycopy(_byte, b, yinLiang1, 0, 4);
			if (("").equals(price1) || ("").equals(yinLiang1))
			{
				break;
			}
			else
			{
				// 价格
				double mPriceNow = DataByteUtil.byteToInt(price1) / priceunt;
				// A first price of 0 uses the previous close divided by the unit; a later 0
				// repeats the price of the last point in the list.
				if (i == 0 && mPriceNow == 0)
				{
					mPriceNow = m_lPreClose1 / priceunt; // 第一个价格为0时使用昨收价
				}
				if (i > 0 && mPriceNow == 0)
				{
					mPriceNow = listtimeShares.get(listtimeShares.size() - 1).getM_lNewPrice(); // 价格为0时沿用上一个价格
				}
				// 累计成交量，非指数需要除以100
				double mYinLiang = DataByteUtil.byteToInt(yinLiang1);
				// Volume is divided by 100 for every category except the two index categories.
				if (mCodeType != CODE_TYPE.CODE_TYPE_GUONEIZHISHU && mCodeType != CODE_TYPE.CODE_TYPE_ZHISHU)
				{
					mYinLiang = mYinLiang / 100.0;
				}
				// Cumulative volume restarts each day and never falls within a day: 100, 150, 140
				// become 100, 150, 150, giving minute volumes 100, 50 and 0. Zero or negative
				// values also repeat the previous total.
				if (i % usedMinTotalPoint == 0) // 每天的第一个，从0开始计算。
				{
					myTotal2.add(mYinLiang < 0 ? 0 : mYinLiang);
				}
				else if ((mYinLiang <= 0) || mYinLiang < myTotal2.get(i - 1))
				{
					mYinLiang = myTotal2.get(i - 1); // 累计量不能减少
					myTotal2.add(mYinLiang);
				}
				else
				{
					myTotal2.add(mYinLiang);
				}
				// A day's first point carries its cumulative value; later points carry the
				// difference from the previous minute.
				if (i % usedMinTotalPoint == 0)
				{
					timeShare.setM_lNewPrice(mPriceNow);
					timeShare.setM_lTotal(myTotal2.get(i));
					listtimeShares.add(timeShare);
				}
				else
				{
					timeShare.setM_lNewPrice(mPriceNow);
					timeShare.setM_lTotal(myTotal2.get(i) - myTotal2.get(i - 1));// 每分钟成交量
					listtimeShares.add(timeShare);
				}
			}
		}
		return listtimeShares;
	}
	/**
	 * 设置分时数据
	 * 
	 * @param fenshi
	 */
	protected void setFenshiData(MessageFenshi fenshi)
	{
		// Decodes a minute reply of nHisLen2 8-byte records, a raw price and a raw cumulative
		// volume, for this instrument and rebuilds the day's minute arrays; a reply for another
		// code or type is logged and dropped. At least two records are needed before anything is
		// drawn.
		short nHisLen2 = fenshi.nHisLen2;// 数据条数
		byte[] data = fenshi.date;
		
		String m_code = fenshi.m_code;
		if (fenshi.m_cCodeType == code_type && !TextUtils.isEmpty(m_code) && m_code.equals(code))
		{
			FunctionHelper.logD("Fenshi data coming OK nHisLen2=" + nHisLen2 + " code=" + code);
			List<TimeShare> realTime1 = new ArrayList<TimeShare>();
			byte[] price1 = new byte[4];
			byte[] yingliang = new byte[4];
			int a, b; // a表示价格的位置下标，b表示音量的下标
			for (int i = 0; i < nHisLen2; i++)
			{
				TimeShare realTime2 = new TimeShare();
				// Record i starts at byte i*8 and data must hold every record; a shorter array
				// makes arraycopy throw.
				a = i * 8;
				System.arraycopy(data, a, price1, 0, 4);
				b = a + 4;
				System.arraycopy(data, b, yingliang, 0, 4);
				// 价格
				realTime2.setM_lNewPrice(DataByteUtil.byteToInt(price1));
				// 交易量
				realTime2.setM_lTotal(DataByteUtil.byteToInt(yingliang));
				realTime1.add(realTime2);
				if (("").equals(price1) || ("").equals(yingliang))
				{
					return;
				}
			}
			// listtimeShares is replaced on every accepted reply, so its indexes match the record
			// indexes used below.
			listtimeShares = new ArrayList<TimeShare>();
			List<Double> myTotal2 = new ArrayList<Double>();// 此处用于累加量
			if (realTime1.size() > 1)// 数据可用
			{
				// All arrays are sized to the session's point count from getMinTotalPoint, which
				// the record count must not exceed.
				int usedMinTotalPoint = mStockData.getMinTotalPoint();
				double[][] data2 = new double[usedMinTotalPoint][];
				double[] tradeAmount = new double[usedMinTotalPoint]; // 成交量模型
				double[][] realTime = new double[realTime1.size()][4]; // 临时的分时数据
				double totalVolume = 0;
				double totalAmount = 0;
				for (int i = 0; i < realTime1.size(); i++)
				{
					TimeShare timeShare = realTime1.get(i);
					// 累计成交量，股票需要除以100
					double mTotal = timeShare.getM_lTotal();
					// Divided by 100 for every category except the two index categories and
					// CODE_TYPE_DAZONG, one more exclusion than the multi-day decoder makes.
					if (mCodeType != CODE_TYPE.CODE_TYPE_GUONEIZHISHU && mCodeType != CODE_TYPE.CODE_TYPE_ZHISHU && mCodeType != CODE_TYPE.CODE_TYPE_DAZONG)
					{
						mTotal = mTotal / 100.0;
					}
					if (i == 0)
					{
						// The negated test also catches NaN, which a plain mTotal < 0 check would
						// pass.
						if (!(mTotal >= 0))
						{
							mTotal = 0;
						}
						myTotal2.add(mTotal);
					}
					else if ((mTotal <= 0) || mTotal < myTotal2.get(i - 1))
					{
						mTotal = myTotal2.get(i - 1); // 累计量不能减少
						myTotal2.add(mTotal);
					}
					else
					{
						myTotal2.add(mTotal);
					}
					double mPriceNow = timeShare.getM_lNewPrice() / priceunt;
					// An invalid first price uses the quote's open when positive, else the
					// previous close text divided by the unit.
					if (i == 0 && mPriceNow <= 0)// 第一个价格无效时使用开盘价或昨收价
					{
						if (myRealTime2 != null && myRealTime2.getM_lOpen() != null && myRealTime2.getM_lOpen() > 0)
						{
							mPriceNow = (myRealTime2.getM_lOpen());
						}
						else
						{
							mPriceNow = (Double.parseDouble(m_lPreClose1) / priceunt);
						}
					}
					else if (mPriceNow <= 0)
					{
						// A later invalid price repeats the previous point's price.
						mPriceNow = (listtimeShares.get(i - 1).getM_lNewPrice()); // 价格无效时沿用上一个价格
					}
					TimeShare timeShare2 = new TimeShare();
					if (i == 0)
					{
						timeShare2.setM_lTotal(myTotal2.get(i));
						timeShare2.setM_lNewPrice(mPriceNow);
						listtimeShares.add(timeShare2);
					}
					else
					{
						timeShare2.setM_lTotal(myTotal2.get(i) - myTotal2.get(i - 1));// 每分钟成交量
						timeShare2.setM_lNewPrice(mPriceNow);
						listtimeShares.add(timeShare2);
					}
					realTime[i][0] = getStockDataTimes(open_close_time, i);
					realTime[i][1] = mPriceNow;
					if (i == 0)
					{
						realTime[i][3] = mTotal;
					}
					else
					{
						realTime[i][3] = mTotal - myTotal2.get(i - 1);
					}
					// 处理均价线，设置了均价线，才使用均价线数据
					totalAmount += (realTime[i][1] / 10000) * realTime[i][3];
					// Same scaled average as the multi-day chart, but running over the whole day;
					// without an average line column 2 just repeats the price.
					totalVolume += realTime[i][3];
					if (totalVolume > 0)
					{
						realTime[i][2] = fenshi_view.mHasAvgLine ? (totalAmount / totalVolume) * 10000 : realTime[i][1];
					}
					else
					{
						realTime[i][2] = realTime[i][1];
					}
					// tradeAmount holds the cumulative volume per minute; setRealTimeData adds
					// live increments to its last filled entry.
					tradeAmount[i] = mTotal;
				}
				if (realTime1.size() > 1)
					System.arraycopy(realTime, 0, data2, 0, realTime1.size());
				mStockData.setMinTotalPoint(usedMinTotalPoint);
				mStockData.setMinData(data2);
				mStockData.setMinLength(realTime1.size());
				mStockData.setMinTradeVolum(tradeAmount);
				// The full session is shown when fenshiAll is set, otherwise a window of 180
				// points.
				if (fenshiAll)
				{
					fenshi_view.mDisplayCount = usedMinTotalPoint;
				}
				else
				{
					fenshi_view.mDisplayCount = 60 * 3;
				}
				fenshi_view.getTreadPriceView().resetDataModel();
				fenshi_view.getTradeVolumnView().resetDataModel();
				fenshi_view.initViewData();
				if (realTime1.size() > 1)// 数据可用
				{
					// The first usable minute reply also prefetches the 1-minute K line once, when
					// that period is still empty.
					if (!mPreGetData_KLINE_1_MIN) // 获取分时数据的时候，也去拿一份1分数据。
					{
						if (mStockData.getKData(KLinePeriod.PERIOD_MIN_1) == null
								|| mStockData.getKData(KLinePeriod.PERIOD_MIN_1).length <= 0)
						{
							mRequestHandler.sendEmptyMessage(MSG_REQUEST_KLINE_1_MIN);
							mPreGetData_KLINE_1_MIN = true;
						}
					}
				}
			}
		}
		else
		{
			FunctionHelper.logE("Fenshi data coming Error m_code=" + m_code + " code=" + code);
		}
	}
	/**
	 * 设置分笔数据
	 * 
	 * @param msgF
	 */
	protected void setFenBiData(MessageFenshi msgF)
	{
		// Keeps only the newest tick reply and hands parsing to the worker; since the worker
		// removes pending parse messages first, several replies in a row can be parsed once with
		// the latest data. On the minute tab the loading overlay is hidden.
		if (msgF != null && msgF.m_code != null && msgF.m_code.equals(code))
		{
			FunctionHelper.logD("fen bi data coming...code=" + (msgF != null ? msgF.m_code : "null"));
			// A reply arriving before the worker runs replaces this one, so the older reply is
			// never parsed.
			mMessageFenshi_fenbi_data = msgF;
			// 改用子线程处理数据解析，降低主线程的负担
			mSubThreadHandler.sendEmptyMessage(MSG_SUB_THREAD_PARSE_FEN_BI_DATA);
			if (MyViewBiaoshi == 0)
			{
				fl_fragmen.setVisibility(View.GONE);
			}
		}
		else
		{
			FunctionHelper.logE("fen bi data coming ERROR...data code=" + (msgF != null ? msgF.m_code : "null") + " current code=" + code);
		}
	}
	/**
	 * 获取组合指令下的多日分时请求
	 */
	protected void GetWuriFirstData()
	{
		// Builds the multi-day request with CompAskDataPackage kind 5 and sends it on the shared
		// quote socket; nothing is sent while finishing or without a code.
		if (isFinishing())
			return;
		Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
		intent.putExtra("type", 1);
		if (code == null)
		{
			return;
		}
		FunctionHelper.logI("GetWuriFirstData code=" + code + " name=" + name + " code_type=" + code_type);
		byte[] b = Tcp_Conn_Controller.CompAskDataPackage(5, code_type, code);
		intent.putExtra("action", ConstUtils.BORDCAS_DETAILS_ACTIVITY);
		intent.putExtra("bytes_package", b);
		SocketBrookeController.getInstance().send(b);
	}
	/**
	 * 获取组合指令下的日分时请求
	 */
	protected void GetFourData()
	{
		// Same as the multi-day request but with package kind 4; MSG_REQUEST_DUORI_FENSHI_1 sends
		// it during trading time, followed by the history minute request.
		if (isFinishing())
			return;
		Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
		intent.putExtra("type", 1);
		if (code == null)
		{
			return;
		}
		FunctionHelper.logI("GetFourData code=" + code + " name=" + name + " code_type=" + code_type);
		byte[] b = Tcp_Conn_Controller.CompAskDataPackage(4, code_type, code);
		intent.putExtra("action", ConstUtils.BORDCAS_DETAILS_ACTIVITY);
		intent.putExtra("bytes_package", b);
		SocketBrookeController.getInstance().send(b);
	}
	/**
	 * 历史分时
	 */
	protected void getHistoryFenShi(short code_type, String code, int beginIndex)
	{
		// Sends a history minute request starting at beginIndex; the parameters hide the code
		// fields of the same names.
		if (isFinishing())
			return;
		FunctionHelper.logI("getHistoryFenShi code=" + code + " name=" + name + " code_type=" + code_type);
		Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
		intent.putExtra("type", 1);
		byte[] b = Tcp_Conn_Controller.HistoryTrendPackage(code_type, code, beginIndex);
		intent.putExtra("action", ConstUtils.BORDCAS_DETAILS_ACTIVITY);
		intent.putExtra("bytes_package", b);
		SocketBrookeController.getInstance().send(b);
	}
	/**
	 * 历史曲线
	 * 
	 * @param kLINE
	 * @param i
	 * @param j
	 * @param d
	 */
	public void getHistory(short kLINE, short i, short j, String d)
	{
		// Sends a K-line history request; the type letter d is the one getKChartValue maps back to
		// a period, and the three shorts go into TeachPackage unchanged.
		if (isFinishing())
			return;
		Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
		intent.putExtra("type", 1);
		if (code == null)
		{
			return;
		}
		FunctionHelper.logI("getHistory code=" + code + " name=" + name + " code_type=" + code_type);
		byte[] b = Tcp_Conn_Controller.TeachPackage(code_type, code, kLINE, i, j, d);
		intent.putExtra("action", ConstUtils.BORDCAS_DETAILS_ACTIVITY);
		intent.putExtra("bytes_package", b);
		SocketBrookeController.getInstance().send(b);
	}
	/**
	 * 实时行情
	 * 
	 * @param list
	 */
	public void getVlaue(List<MyRealTime2> list)
	{
		// Only the first entry of the list is requested.
		if (isFinishing())
			return;
		if (list != null && list.size() > 0)
		{
			getVlaue(list.get(0));
		}
	}
	/**
	 * 实时行情
	 */
	public void getVlaue(MyRealTime2 list1)
	{
		if (isFinishing())
			return;
		if (list1 != null)
		{
			// The code is copied into a 6-byte field and the type converted to bytes; the same
			// one-entry code list is then sent twice, as request kinds 513 and 2561.
			if (list1.getCode().getBytes() != null && list1.getCode().getBytes().length > 0)// 代码为空
			{
				FunctionHelper.logI("getrealTimeVlaue code=" + code + " name=" + name + " code_type=" + code_type);
				List<MCodeByte> listcode = new ArrayList<MCodeByte>();
				// From here on, code names this local MCodeByte, not the field; the log line above
				// still prints the field.
				MCodeByte code = new MCodeByte();
				byte[] codes = new byte[6];
				byte[] s = list1.getCode().getBytes();
				codes = DataByteUtil.byteArrayAssign(s, codes);
				code.m_cCode2 = codes;
				code.m_cCodeType2 = DataByteUtil.shortToByte(list1.getM_codeType());// 短整型转换成字节
				listcode.add(code);
				Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
				intent.putExtra("type", 1);
				byte[] b = Tcp_Conn_Controller.realPackage(listcode, (short)513);
				intent.putExtra("action", ConstUtils.BORDCAS_DETAILS_ACTIVITY);
				intent.putExtra("bytes_package", b);
				SocketBrookeController.getInstance().send(b);
				Intent intent2 = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
				intent2.putExtra("type", 1);
				byte[] b2 = Tcp_Conn_Controller.realPackage(listcode, (short)2561);
				intent2.putExtra("action", ConstUtils.BORDCAS_DETAILS_ACTIVITY);
				intent2.putExtra("bytes_package", b2);
				SocketBrookeController.getInstance().send(b2);
			}
		}
	}
	/**
	 * 获取分时的数据 (TCP)
	 */
	public void getFenShi(short code_type, String code)
	{
		// Sends the one-day minute request whose reply setFenshiData decodes.
		if (isFinishing())
			return;
		Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
		intent.putExtra("type", 1);
		if (code == null)
		{
			return;
		}
		FunctionHelper.logI("getFenShi code=" + code + " name=" + name + " code_type=" + code_type);
		byte[] b = Tcp_Conn_Controller.TrendPackage(code_type, code);
		intent.putExtra("action", ConstUtils.BORDCAS_DETAILS_ACTIVITY);
		intent.putExtra("bytes_package", b);
		SocketBrookeController.getInstance().send(b);
	}
	/**
	 * 获取分笔数据 (TCP)
	 */
	public void getFenbi(List<MyRealTime2> list)
	{
		// The tick request uses the type and code of the list's first entry, not the fields, so it
		// needs realTime2s to have been filled in getMyIntent.
		if (isFinishing())
			return;
		if (list != null && list.size() > 0)
		{
			FunctionHelper.logI("getFenbi code=" + code + " name=" + name + " code_type=" + code_type);
			MyRealTime2 res = list.get(0);
			Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
			intent.putExtra("type", 1);
			byte[] b = Tcp_Conn_Controller.StockTickPackage(res.getM_codeType(), res.getCode());// 分笔
			intent.putExtra("action", ConstUtils.BORDCAS_DETAILS_ACTIVITY);
			intent.putExtra("bytes_package", b);
			SocketBrookeController.getInstance().send(b);
		}
	}
	/**
	 * 历史曲线
	 */
	public void getHistory(short kLINE, short i, short j, String d, int beginIndex)
	{
		// Paged form of getHistory; requestPastKData calls it with the index of the older page.
		if (isFinishing())
			return;
		Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
		intent.putExtra("type", 1);
		if (code == null)
		{
			return;
		}
		FunctionHelper.logI("getHistory code=" + code + " name=" + name + " code_type=" + code_type + " beginIndex=" + beginIndex);
		byte[] b = Tcp_Conn_Controller.TeachPackage(code_type, code, kLINE, i, j, d, beginIndex);
		intent.putExtra("action", ConstUtils.BORDCAS_DETAILS_ACTIVITY);
		intent.putExtra("bytes_package", b);
		SocketBrookeController.getInstance().send(b);
	}
	/**
	 * 设置K线数据，与已有的历史数据合并
	 * 
	 * @param msgH
	 */
	public void getKChartValue(MessageHistroy msgH)
	{
		// Merges a K-line reply into mStockData: drops all-zero rows, picks the period from the
		// type letter, either replaces that period's arrays or prepends older bars, keeps the
		// chart offset, recomputes indicators and chains the next period's prefetch.
		if (msgH != null && msgH.m_code != null && msgH.m_code.equals(code))
		{
			FunctionHelper.logI("kline data coming...code=" + (msgH != null ? msgH.m_code : "null"));
			byte[] data = msgH.date;
			if (data == null)
			{
				return;
			}
			List<TrendaPackage> list = TCPResultUtils.getTrendPackage(data);
			// 异常数据的过滤,
			List<TrendaPackage> listRemove = new ArrayList<TrendaPackage>();
			for (TrendaPackage item : list)
			{
				if (item != null)
				{
					// A row is dropped only when all seven fields are zero or negative, so a bar
					// with any positive value is kept.
					if (item.getM_lDate() <= 0 && item.getM_lOpenPrice() <= 0 && item.getM_lMaxPrice() <= 0 && item.getM_lMinPrice() <= 0
							&& item.getM_lClosePrice() <= 0 && item.getM_lTotal() <= 0 && item.getM_lMoney() <= 0)
					{
						listRemove.add(item);
					}
				}
			}
			if (!listRemove.isEmpty())
				list.removeAll(listRemove);
			KLinePeriod currentPeriod = klinesview.getKLinePeriod();
			KLinePeriod period = currentPeriod;
			String type = msgH.type; // 数据的周期类型
			// MyViewBiaoshi maps to periods here: 11 one minute, 5/6/7/8 five, fifteen, thirty and
			// sixty minutes, 9 two hours, 10 four hours, 4 month, 3 week, 2 and 100 day. When tab,
			// period and letter agree, the reply is for the shown chart; otherwise the letter
			// alone picks the period and the bars are only stored.
			if ((MyViewBiaoshi == 11 && period == KLinePeriod.PERIOD_MIN_1 && type.equals("k"))
					|| (MyViewBiaoshi == 10 && period == KLinePeriod.PERIOD_HOUR_4 && type.equals("j"))
					|| (MyViewBiaoshi == 9 && period == KLinePeriod.PERIOD_HOUR_2 && type.equals("i"))
					|| (MyViewBiaoshi == 8 && period == KLinePeriod.PERIOD_MIN_60 && type.equals("h"))
					|| (MyViewBiaoshi == 7 && period == KLinePeriod.PERIOD_MIN_30 && type.equals("g"))
					|| (MyViewBiaoshi == 6 && period == KLinePeriod.PERIOD_MIN_15 && type.equals("f"))
					|| (MyViewBiaoshi == 5 && period == KLinePeriod.PERIOD_MIN_5 && type.equals("e"))
					|| (MyViewBiaoshi == 4 && period == KLinePeriod.PERIOD_MONTH && type.equals("d"))
					|| (MyViewBiaoshi == 3 && period == KLinePeriod.PERIOD_WEEK && type.equals("c"))
					|| ((MyViewBiaoshi == 2 || MyViewBiaoshi == 100) && period == KLinePeriod.PERIOD_DAY && type.equals("b")))
			{
				// 可以解析
			}
			else
			{
				FunctionHelper.logE("getKChartValue MyViewBiaoshi=" + MyViewBiaoshi + " period=" + period + " type =" + type);
				if (type.equals("k"))
				{
					period = KLinePeriod.PERIOD_MIN_1;
				}
				else if (type.equals("j"))
				{
					period = KLinePeriod.PERIOD_HOUR_4;
				}
				else if (type.equals("i"))
				{
					period = KLinePeriod.PERIOD_HOUR_2;
				}
				else if (type.equals("h"))
				{
					period = KLinePeriod.PERIOD_MIN_60;
				}
				else if (type.equals("g"))
				{
					period = KLinePeriod.PERIOD_MIN_30;
				}
				else if (type.equals("f"))
				{
					period = KLinePeriod.PERIOD_MIN_15;
				}
				else if (type.equals("e"))
				{
					period = KLinePeriod.PERIOD_MIN_5;
				}
				else if (type.equals("d"))
				{
					period = KLinePeriod.PERIOD_MONTH;
				}
				else if (type.equals("c"))
				{
					period = KLinePeriod.PERIOD_WEEK;
				}
				else if (type.equals("b"))
				{
					period = KLinePeriod.PERIOD_DAY;
				}
				else
				{
					// An unknown letter drops the reply without touching the model.
					return;
				}
			}
			int Usecount = list.size(); // 数据长度
			// m_lDate,m_lOpenPrice,m_lMaxPrice,m_lMinPrice,m_lClosePrice,m_lTotal,m_lMoney
			int[][] mKData2 = new int[Usecount][8];
			// Columns per bar: 0 date, 1 open, 2 high, 3 low, 4 close, 5 volume over 10000, 6
			// amount; column 7 stays 0.
			long[] mKVolData2 = new long[Usecount];
			int[][] mKData = mStockData.getKData(period);
			long[] mKVolData = mStockData.getKVolData(period);
			FunctionHelper.logI("getKChartValue count=" + Usecount + " periodData=" + period + " period=" + currentPeriod + " MyViewBiaoshi=" + MyViewBiaoshi);
			// 是否为与已有数据合并的历史数据
			boolean isPastData = false;
			if (Usecount > 0)
			{
				for (int i = 0; i < Usecount; i++)
				{
					TrendaPackage it = list.get(i);
					mKData2[i][0] = it.getM_lDate();
					mKData2[i][1] = it.getM_lOpenPrice() / 1;
					mKData2[i][2] = it.getM_lMaxPrice() / 1;
					mKData2[i][3] = it.getM_lMinPrice() / 1;
					mKData2[i][4] = it.getM_lClosePrice() / 1;
					// The volume is read as unsigned, so a signed -1 becomes 4294967295, and
					// column 5 is that value divided by 10000, e.g. 25000 gives 2.
					int m_lTotal = it.getM_lTotal();
					// 成交量按无符号数处理
					mKVolData2[i] = m_lTotal < 0 ? m_lTotal + 4294967296L : m_lTotal;
					// 手
					mKData2[i][5] = (int)(mKVolData2[i] / 10000);
					//成交额
					mKData2[i][6] = it.getM_lMoney() / 1;
				}
				// 需要加到已有数据前面的条数
				int mAddLength = Usecount;
				// Compares the batch's last date with the stored first and last dates, assuming
				// ascending order. Older than everything: prepend all. Equal to the stored first:
				// prepend all but that bar, and a one-bar batch stops. Inside the range: prepend
				// only bars before the stored first, e.g. stored 10..15 and batch 7..11 add 7, 8,
				// 9; nothing older stops. Otherwise the batch replaces the period.
				if (mKData != null)
				{
					int last = Usecount - 1;
					if (mKData2[last][0] < mKData[0][0])
					{
						isPastData = true;
					}
					else if (mKData2[last][0] == mKData[0][0])
					{
						//仅仅加载一条数据情况
						if (Usecount == 1)
						{
							klinesview.requestPastData = false;
							return;
						}
						mAddLength = last;
						isPastData = true;
					}
					else if (mKData2[last][0] < mKData[mKData.length - 1][0])
					{
						if (mKData2[0][0] >= mKData[0][0])
						{
							klinesview.requestPastData = false;
							return;
						}
						// Each bar dated on or after the stored first is subtracted; the copy
						// below takes the first mAddLength bars, which are the older ones because
						// the batch is ascending.
						for (int i = last; i >= 0; i--)
						{
							if (mKData2[i][0] >= mKData[0][0])
							{
								mAddLength--;
							}
						}
						isPastData = true;
					}
				}
				if (isPastData)
				{
					// 下拉加载时合并的数据
					int mOldLength = mKData.length;
					// The new bars go first and the stored ones follow, for both the bar and the
					// volume arrays.
					int mNewLength = mOldLength + mAddLength;
					int[][] mKData3 = new int[mNewLength][];
					System.arraycopy(mKData2, 0, mKData3, 0, mAddLength);
					System.arraycopy(mKData, 0, mKData3, mAddLength, mOldLength);
					long[] mKVolData3 = new long[mNewLength];
					System.arraycopy(mKVolData2, 0, mKVolData3, 0, mAddLength);
					System.arraycopy(mKVolData, 0, mKVolData3, mAddLength, mOldLength);
					// The offset moves by the bars added so the same bars stay on screen, capped
					// at total minus visible size: offset 0, 150 added, 350 total and 60 visible
					// give min(150, 290) = 150.
					int mLength = Math.max(0, mKData3.length - klinesview.getKLineSize()); // 上限
					int mKLineOffsetNew = Math.min(mStockData.getKLineOffset() + mAddLength, mLength);
					// Only applied when the reply is for the period on screen; a stored background
					// period keeps its offset.
					if (period == currentPeriod)
					{
						klinesview.setKLineOffset(mKLineOffsetNew);
					}
					mKData2 = mKData3;
					mKVolData2 = mKVolData3;
				}
				//数据设置到StockData
				mStockData.setKData(mKData2, period);
				mStockData.setKVolData(mKVolData2, period);
			}
			// Every path that ends a past-data merge clears requestPastData, including the early
			// returns above.
			if (isPastData)
			{
				klinesview.requestPastData = false;
			}
			// Day bars re-initialise the heat manager; the flag passed below is true only for a
			// replacing reply of the shown period.
			if (period == KLinePeriod.PERIOD_DAY && mReduDataManager != null)
				mReduDataManager.initRedu();
			// KData更新
			klinesview.updateCurrentIndexData(!isPastData && period == currentPeriod);
			// Prefetch chain: once a period has bars it requests the next one (day, week, month,
			// 1, 5, 15, 30 and 60 minutes, then two hours), each at most once per flag and only
			// while that period is empty. Flags that start true keep their step from firing.
			if (Usecount > 0)
			{
				if (period == KLinePeriod.PERIOD_DAY)
				{
					if (!mPreGetData_KLINE_WEEK)
					{
						if (mStockData.getKData(KLinePeriod.PERIOD_WEEK) == null || mStockData.getKData(KLinePeriod.PERIOD_WEEK).length <= 0)
						{
							mRequestHandler.sendEmptyMessage(MSG_REQUEST_KLINE_WEEK);
							mPreGetData_KLINE_WEEK = true;
						}
					}
				}
				else if (period == KLinePeriod.PERIOD_WEEK)
				{
					if (!mPreGetData_KLINE_MONTH)
					{
						if (mStockData.getKData(KLinePeriod.PERIOD_MONTH) == null || mStockData.getKData(KLinePeriod.PERIOD_MONTH).length <= 0)
						{
							mRequestHandler.sendEmptyMessage(MSG_REQUEST_KLINE_MONTH);
							mPreGetData_KLINE_MONTH = true;
						}
					}
				}
				else if (period == KLinePeriod.PERIOD_MONTH)
				{
					if (!mPreGetData_KLINE_1_MIN)
					{
						if (mStockData.getKData(KLinePeriod.PERIOD_MIN_1) == null || mStockData.getKData(KLinePeriod.PERIOD_MIN_1).length <= 0)
						{
							mRequestHandler.sendEmptyMessage(MSG_REQUEST_KLINE_1_MIN);
							mPreGetData_KLINE_1_MIN = true;
						}
					}
				}
				else if (period == KLinePeriod.PERIOD_MIN_1) // 1-5
				{
					if (!mPreGetData_KLINE_5_MIN)
					{
						if (mStockData.getKData(KLinePeriod.PERIOD_MIN_5) == null || mStockData.getKData(KLinePeriod.PERIOD_MIN_5).length <= 0)
						{
							mRequestHandler.sendEmptyMessage(MSG_REQUEST_KLINE_5_MIN);
							mPreGetData_KLINE_5_MIN = true;
						}
					}
				}
				else if (period == KLinePeriod.PERIOD_MIN_5)
				{
					if (!mPreGetData_KLINE_15_MIN)
					{
						if (mStockData.getKData(KLinePeriod.PERIOD_MIN_15) == null || mStockData.getKData(KLinePeriod.PERIOD_MIN_15).length <= 0)
						{
							mRequestHandler.sendEmptyMessage(MSG_REQUEST_KLINE_15_MIN);
							mPreGetData_KLINE_15_MIN = true;
						}
					}
				}
				else if (period == KLinePeriod.PERIOD_MIN_15)
				{
					if (!mPreGetData_KLINE_30_MIN)
					{
						if (mStockData.getKData(KLinePeriod.PERIOD_MIN_30) == null || mStockData.getKData(KLinePeriod.PERIOD_MIN_30).length <= 0)
						{
							mRequestHandler.sendEmptyMessage(MSG_REQUEST_KLINE_30_MIN);
							mPreGetData_KLINE_30_MIN = true;
						}
					}
				}
				else if (period == KLinePeriod.PERIOD_MIN_30)
				{
					if (!mPreGetData_KLINE_60_MIN)
					{
						if (mStockData.getKData(KLinePeriod.PERIOD_MIN_60) == null || mStockData.getKData(KLinePeriod.PERIOD_MIN_60).length <= 0)
						{
							mRequestHandler.sendEmptyMessage(MSG_REQUEST_KLINE_60_MIN);
							mPreGetData_KLINE_60_MIN = true;
						}
					}
				}
				else if (period == KLinePeriod.PERIOD_MIN_60)
				{
					if (!mPreGetData_KLINE_120_MIN)
					{
						if (mStockData.getKData(KLinePeriod.PERIOD_HOUR_2) == null || mStockData.getKData(KLinePeriod.PERIOD_HOUR_2).length <= 0)
						{
							mRequestHandler.sendEmptyMessage(MSG_REQUEST_KLINE_120_MIN);
							mPreGetData_KLINE_120_MIN = true;
						}
					}
				}
			}
		}
		else
		{
			FunctionHelper.logE("kline data coming ERROR...data code=" + (msgH != null ? msgH.m_code : "null") + " current code=" + code);
		}
	}
	protected boolean isOpenCloseTimeCorrect()
	{
		// Null or blank session text counts as no session, which blocks the multi-day request.
		if (open_close_time == null || "".equals(open_close_time.trim()))
		{
			return false;
		}
		return true;
	}
	/**
	 * 当前时间是否在当日收盘时间之前
	 */
	protected boolean isInkaipanTime()
	{
		// True while now is before the day's close, computed as the last entry of
		// MarketUtil.getString times 60000 plus MarketUtil's value for dataString; a last entry of
		// 900 adds 54,000,000 ms. The open time is not checked, so any moment before the close
		// counts.
		if (open_close_time == null || "".equals(open_close_time.trim()))
		{
			return false;
		}
		boolean isKaiPan = false;
		List<String> list = MarketUtil.getString(open_close_time);
		String nowDate = DATE_FORMAT_DATE.format(new Date());
		long data = MarketUtil.GetDataLongTime(dataString);
		Long closetime = Long.parseLong(list.get(list.size() - 1)) * 60 * 1000 + data;
		long now = System.currentTimeMillis();
		// When the fourth entry is not "1" and the first exceeds it, the code treats the market as
		// a night session and moves the close one day later.
		if (list.size() > 3 && !list.get(3).equals("1") && (Double.parseDouble(list.get(0)) - Double.parseDouble(list.get(3))) > 0)// 是夜盘
		{
			closetime = closetime + 24 * 1000 * 3600;
		}
		if (now < closetime)
		{
			isKaiPan = true;
		}
		FunctionHelper.logD("isKaiPan=" + isKaiPan + " nowDate=" + nowDate + " dataString=" + dataString);
		return isKaiPan;
	}
	/**
	 * 设置当前选中状态项目
	 */
	protected void setSelectMenu()
	{
		// Picks the text and underline of the current tab, recolours all tab texts with the night
		// or day palette and highlights that one, then hides every underline and shows the chosen
		// one. Values other than 0, 5, 6, 7, 11 and 100 share the huodong_fenzhong tab.
		TextView textself = tv_fenshi;
		View viewself = fenshi_line;
		if (MyViewBiaoshi == 0){
			// On the minute tab, fenshiAll chooses between the one-day text and the all-session
			// text.
			if (fenshiAll) {
				textself = all_tv_fenshi;
				viewself = all_fenshi_line;
			}
		} else if (MyViewBiaoshi == 11){
			textself = tv_1fen;
			viewself = line_1fen;
		} else if (MyViewBiaoshi == 5){
			textself = tv_5fen;
			viewself = line_5fen;
		}else if (MyViewBiaoshi == 6){
			textself = tv_15fen;
			viewself = line_15fen;
		}else if (MyViewBiaoshi == 7){
			textself = tv_30fen;
			viewself = line_30fen;
		}else if (MyViewBiaoshi == 100)
		{
			textself = tv_redu;
			viewself = redu_line;
		}else {
			textself = huodong_fenzhong;
			viewself = fenzhong_line;
		}
		// The night setting is read again here rather than taken from isNight.
		if (AboutController.getNightModle(this)) {
			tv_fenshi.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
			tv_1fen.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
			tv_5fen.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
			tv_15fen.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
			tv_30fen.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
			huodong_fenzhong.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
			if (tv_redu != null)
				tv_redu.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
			if (all_tv_fenshi != null)
				all_tv_fenshi.setTextColor(getResources().getColor(R.color.dazong_bai_fenshi_back));
			textself.setTextColor(getResources().getColor(R.color.zixuan_bai));
		}else {
			tv_fenshi.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
			tv_1fen.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
			tv_5fen.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
			tv_15fen.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
			tv_30fen.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
			huodong_fenzhong.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
			if (tv_redu != null)
				tv_redu.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
			if (all_tv_fenshi != null)
				all_tv_fenshi.setTextColor(getResources().getColor(R.color.tv_zixuan_zuo_shu_bai));
			textself.setTextColor(getResources().getColor(R.color.zixuan_back_bai));
		}
		// Hiding every underline before showing one keeps exactly one visible; the heat and
		// all-session lines are null-checked because a layout may lack them.
		fenshi_line.setVisibility(View.GONE);
		line_1fen.setVisibility(View.GONE);
		line_5fen.setVisibility(View.GONE);
		line_15fen.setVisibility(View.GONE);
		line_30fen.setVisibility(View.GONE);
		fenzhong_line.setVisibility(View.GONE);
		if (redu_line != null)
			redu_line.setVisibility(View.GONE);
		if (all_fenshi_line != null)
			all_fenshi_line.setVisibility(View.GONE);
		viewself.setVisibility(View.VISIBLE);
	}
	/**
	 * 子线程处理相关逻辑message
	 * 
	 * @param msg
	 */
	private void handleMessageInSubThread(Message msg)
	{
		// Runs on the worker thread; results go back to the main thread through mRequestHandler,
		// never straight to views.
		switch (msg.what)
		{
			case MSG_SUB_LOAD_CACHE_STOCK_DATA: // 子线程加载缓存的数据
			{
				// Pending duplicates are removed so several queued loads run only once.
				mSubThreadHandler.removeMessages(MSG_SUB_LOAD_CACHE_STOCK_DATA);
				TypeToken<StockData> data = new TypeToken<StockData>()
				{
				};
				// Same code_name key that onDestroy writes.
				StockData newStockData = StockFileCache.getInstance(getApplication()).deserializeObjectFromCache(code + "_" + name, "StockData", data);
				if (newStockData != null)
				{
					FunctionHelper.logI("handleMessageInSubThread load OK");
					mStockDataCache = newStockData;
					// 需要解析数据。
					mRequestHandler.sendEmptyMessage(MSG_STOCK_DATA_CAHCE_READY);
				}
			}
				break;
			case MSG_SUB_THREAD_PARSE_FEN_BI_DATA: // 分笔数据解析
			{
				// Coalesces queued parse requests; the parse always uses the latest stored reply.
				mSubThreadHandler.removeMessages(MSG_SUB_THREAD_PARSE_FEN_BI_DATA);
				if (mMessageFenshi_fenbi_data != null)
				{
					FunctionHelper.logI("fen bi data parse start ...");
					List<AnsStockTickDate> mAnsStockTickDates = getStockTickEntity(mMessageFenshi_fenbi_data.date);
					FunctionHelper.logI("fen bi data parse finish...");
					// A null or empty parse result leaves the current tick list as it is.
					if (mAnsStockTickDates != null && mAnsStockTickDates.size() > 0)
					{
						// The whole list is replaced each time, since every reply is parsed from
						// its start.
						synchronized (mLock)
						{
							parsedFenbilist.clear();
							parsedFenbilist.addAll(mAnsStockTickDates); // 从头开始解析的数据。
						}
						mRequestHandler.sendEmptyMessage(MSG_UPDATE_LIST_VIEW_FEN_BI);
					}
				}
			}
				break;
		}
	}
	/**========== 定义请求的消息
	 * ========== */
	protected Handler				mRequestHandler		= new Handler(Looper.getMainLooper())
													{
														@Override
														public void handleMessage(Message msg)
														{
															// 销毁Activity 之后，所有消息失效。
															if (isFinishing())
															{
																// Once finishing, every pending message is cleared,
																// which also stops the 15-second loop.
																mRequestHandler.removeCallbacksAndMessages(null);
																return;
															}
															switch (msg.what)
															{
																case MSG_REQUEST_FEN_BI:
																{
																	// Tick polling starts only during trading time; the
																	// actual request follows 1 second later.
																	mRequestHandler.removeMessages(MSG_REQUEST_FEN_BI);
																	if (isInkaipanTime())
																	{
																		FunctionHelper.logI("mRequestHandler MSG_REQUEST_FEN_BI");
																		mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_FEN_BI_REAL, 1000);
																	}
																}
																	break;
																case MSG_REQUEST_DUORI_FENSHI_1:
																{
																	mRequestHandler.removeMessages(MSG_REQUEST_DUORI_FENSHI_1);
																	mRequestHandler.removeMessages(MSG_REQUEST_DUORI_FENSHI_2);
																	FunctionHelper.logD("MSG_REQUEST_DUORI_FENSHI_1");
																	// Resets the accepted-day counter. After the close
																	// the multi-day request is sent; during trading time
																	// the current day's request goes first and the
																	// history minute request 100 ms later.
																	myindex = 0;
																	if (code_type != 0 && isOpenCloseTimeCorrect())
																	{
																		if (!isInkaipanTime())
																		{
																			GetWuriFirstData(); // 收盘后请求多日分时
																		}
																		else
																		{
																			GetFourData();
																			mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_DUORI_FENSHI_2, 100);
																		}
																	}
																}
																	break;
																case MSG_REQUEST_FEN_BI_REAL:
																{
																	mRequestHandler.removeMessages(MSG_REQUEST_FEN_BI_REAL);
																	// Ticks wait for minute data: without it, minute
																	// data is requested and this retries every 3
																	// seconds, and while paused it also retries every 3
																	// seconds. Once a tick request is sent, nothing here
																	// schedules another.
																	if (mStockData != null && mStockData.getMinLength() > 0)
																	{
																		if (isActivityResume)
																		{
																			getFenbi(realTime2s);
																		}
																		else
																		{
																			FunctionHelper.logE("MSG_REQUEST_FEN_BI_REAL delay wait Activity Resume code=" + code);
																			mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_FEN_BI_REAL, 3000);
																		}
																	}
																	else
																	{
																		mRequestHandler.sendEmptyMessage(MSG_REQUEST_FEN_SHI);
																		FunctionHelper.logE("MSG_REQUEST_FEN_BI_REAL delay wait fenshi code=" + code);
																		mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_FEN_BI_REAL, 3000);
																	}
																}
																	break;
																case MSG_REQUEST_DUORI_FENSHI_2:
																{
																	mRequestHandler.removeMessages(MSG_REQUEST_DUORI_FENSHI_2);
																	FunctionHelper.logD("MSG_REQUEST_DUORI_FENSHI_2");
																	getHistoryFenShi(code_type, code, 0);
																}
																	break;
																case MSG_REQUEST_FEN_SHI:
																{
																	mRequestHandler.removeMessages(MSG_REQUEST_FEN_SHI);
																	// 分时，TCP
																	getFenShi(code_type, code);
																}
																	break;
																case MSG_REQUEST_KLINE_DAY:
																{
																	mRequestHandler.removeMessages(MSG_REQUEST_KLINE_DAY);
																	// Letter b is the one getKChartValue maps to
																	// PERIOD_DAY; c is week and d is month in the cases
																	// below.
																	getHistory((short)16, (short)200, (short)1, "b"); // 历史K线
																}
																	break;
																case MSG_REQUEST_KLINE_WEEK:
																{
																	mRequestHandler.removeMessages(MSG_REQUEST_KLINE_WEEK);
																	getHistory((short)16, (short)1400, (short)7, "c"); // 历史K线
																}
																	break;
																case MSG_REQUEST_KLINE_MONTH:
																{
																	mRequestHandler.removeMessages(MSG_REQUEST_KLINE_MONTH);
																	getHistory((short)16, (short)6000, (short)30, "d"); // 历史K线
																}
																	break;
																case MSG_STOCK_DATA_CAHCE_READY: // 缓存数据加载完成
																{
																	mRequestHandler.removeMessages(MSG_STOCK_DATA_CAHCE_READY);
																	// Cached bars fill only periods the live model still
																	// lacks, so data already received from the network
																	// is not replaced; the 60-minute, two-hour and
																	// four-hour periods are not taken from the cache.
																	if (mStockDataCache != null)
																	{
																		if (mStockDataCache.getKData(KLinePeriod.PERIOD_DAY) != null
																				&& mStockData.getKData(KLinePeriod.PERIOD_DAY) == null)
																		{
																			mStockData.setKData(mStockDataCache.getKData(KLinePeriod.PERIOD_DAY), KLinePeriod.PERIOD_DAY);
																			mStockData.setKVolData(mStockDataCache.getKVolData(KLinePeriod.PERIOD_DAY), KLinePeriod.PERIOD_DAY);
																		}
																		if (mStockDataCache.getKData(KLinePeriod.PERIOD_WEEK) != null
																				&& mStockData.getKData(KLinePeriod.PERIOD_WEEK) == null)
																		{
																			mStockData.setKData(mStockDataCache.getKData(KLinePeriod.PERIOD_WEEK), KLinePeriod.PERIOD_WEEK);
																			mStockData.setKVolData(mStockDataCache.getKVolData(KLinePeriod.PERIOD_WEEK), KLinePeriod.PERIOD_WEEK);
																		}
																		if (mStockDataCache.getKData(KLinePeriod.PERIOD_MONTH) != null
																				&& mStockData.getKData(KLinePeriod.PERIOD_MONTH) == null)
																		{
																			mStockData.setKData(mStockDataCache.getKData(KLinePeriod.PERIOD_MONTH), KLinePeriod.PERIOD_MONTH);
																			mStockData.setKVolData(mStockDataCache.getKVolData(KLinePeriod.PERIOD_MONTH), KLinePeriod.PERIOD_MONTH);
																		}
																		if (mStockDataCache.getKData(KLinePeriod.PERIOD_MIN_1) != null
																				&& mStockData.getKData(KLinePeriod.PERIOD_MIN_1) == null)
																		{
																			mStockData.setKData(mStockDataCache.getKData(KLinePeriod.PERIOD_MIN_1), KLinePeriod.PERIOD_MIN_1);
																			mStockData.setKVolData(mStockDataCache.getKVolData(KLinePeriod.PERIOD_MIN_1), KLinePeriod.PERIOD_MIN_1);
																		}
																		if (mStockDataCache.getKData(KLinePeriod.PERIOD_MIN_5) != null
																				&& mStockData.getKData(KLinePeriod.PERIOD_MIN_5) == null)
																		{
																			mStockData.setKData(mStockDataCache.getKData(KLinePeriod.PERIOD_MIN_5), KLinePeriod.PERIOD_MIN_5);
																			mStockData.setKVolData(mStockDataCache.getKVolData(KLinePeriod.PERIOD_MIN_5), KLinePeriod.PERIOD_MIN_5);
																		}
																		if (mStockDataCache.getKData(KLinePeriod.PERIOD_MIN_15) != null
																				&& mStockData.getKData(KLinePeriod.PERIOD_MIN_15) == null)
																		{
																			mStockData.setKData(mStockDataCache.getKData(KLinePeriod.PERIOD_MIN_15), KLinePeriod.PERIOD_MIN_15);
																			mStockData.setKVolData(mStockDataCache.getKVolData(KLinePeriod.PERIOD_MIN_15), KLinePeriod.PERIOD_MIN_15);
																		}
																		if (mStockDataCache.getKData(KLinePeriod.PERIOD_MIN_30) != null
																				&& mStockData.getKData(KLinePeriod.PERIOD_MIN_30) == null)
																		{
																			mStockData.setKData(mStockDataCache.getKData(KLinePeriod.PERIOD_MIN_30), KLinePeriod.PERIOD_MIN_30);
																			mStockData.setKVolData(mStockDataCache.getKVolData(KLinePeriod.PERIOD_MIN_30), KLinePeriod.PERIOD_MIN_30);
																		}
																		// ***需要在KView的相关字段初始化之后调用
																		if (klinesview != null)
																		{
																			klinesview.updateCurrentIndexData(false);
																		}
																	}
																}
																	break;
																case MSG_UPDATE_LIST_VIEW_FEN_BI: // 更新分笔数据
																{
																	// Runs after the worker has stored parsedFenbilist,
																	// so the copy below sees the finished list.
																	mRequestHandler.removeMessages(MSG_UPDATE_LIST_VIEW_FEN_BI);
																	FunctionHelper.logI("mRequestHandler MSG_UPDATE_LIST_VIEW_FEN_BI");
																	synchronized (mLock)
																	{
																		fenbilist.clear();
																		fenbilist.addAll(parsedFenbilist); // 从头开始解析的数据。
																	}
																	// The adapter is created once and keeps referencing
																	// fenbilist, so later updates only refill that list
																	// and notify; both paths scroll to the last row.
																	if (fenbidapter == null)
																	{
																		// The previous close given to the adapter is divided
																		// by the unit, or 0 when the text is empty.
																		fenbidapter = new FenbiAdapter(getApplicationContext(), fenbilist,
																				code_type, TextUtils.isEmpty(m_lPreClose1) ? 0 : Double.parseDouble(m_lPreClose1) / priceunt, mTypeFace, open_close_time, myRealTime2,mStockData);
																		ll_fenshilist.setAdapter(fenbidapter);
																		ll_fenshilist.setSelection(fenbidapter.getCount() - 1);
																	}
																	else
																	{
																		fenbidapter.notifyDataSetChanged();
																		ll_fenshilist.setSelection(fenbidapter.getCount() - 1);
																	}
																}
																	break;
																case MSG_REQUEST_KLINE_1_MIN:
																	mRequestHandler.removeMessages(MSG_REQUEST_KLINE_1_MIN);
																	// Letters k, e, f, g, h, i and j match the 1, 5, 15,
																	// 30 and 60-minute, two-hour and four-hour periods
																	// in getKChartValue.
																	getHistory((short)192, (short)200, (short)1, "k"); // 历史K线
																	break;
																case MSG_REQUEST_KLINE_5_MIN:
																	mRequestHandler.removeMessages(MSG_REQUEST_KLINE_5_MIN);
																	getHistory((short)48, (short)200, (short)1, "e"); // 历史K线
																	break;
																case MSG_REQUEST_KLINE_15_MIN:
																	mRequestHandler.removeMessages(MSG_REQUEST_KLINE_15_MIN);
																	getHistory((short)48, (short)600, (short)3, "f"); // 历史K线
																	break;
																case MSG_REQUEST_KLINE_30_MIN:
																	mRequestHandler.removeMessages(MSG_REQUEST_KLINE_30_MIN);
																	getHistory((short)48, (short)1200, (short)6, "g"); // 历史K线
																	break;
																case MSG_REQUEST_KLINE_60_MIN:
																	mRequestHandler.removeMessages(MSG_REQUEST_KLINE_60_MIN);
																	getHistory((short)48, (short)2400, (short)12, "h"); // 历史K线
																	break;
																case MSG_REQUEST_KLINE_120_MIN:
																	mRequestHandler.removeMessages(MSG_REQUEST_KLINE_120_MIN);
																	getHistory((short)192, (short)24000, (short)120, "i"); // 历史K线
																	break;
																case MSG_REQUEST_KLINE_240_MIN:
																	mRequestHandler.removeMessages(MSG_REQUEST_KLINE_240_MIN);
																	getHistory((short)192, (short)-17536, (short)240, "j"); // 历史K线
																	break;
																case MSG_REQUEST_MINUTE_CHECK:
																	mRequestHandler.removeMessages(MSG_REQUEST_MINUTE_CHECK);
																	// While resumed and trading: on the minute tab a
																	// last point at least a minute behind requests
																	// minute data in 5 seconds; on a K tab whose period
																	// matches, a last bar older than now requests that
																	// period in 5 seconds. hasMessages keeps one pending
																	// request per kind.
																	if (isActivityResume)
																	{
																		try
																		{
																			boolean isKaiPan = isInkaipanTime();
																			if (isKaiPan)
																			{
																				if (MyViewBiaoshi == 0)
																				{
																					double[][] minDatas = mStockData.getMinData();
																					if (minDatas != null && mStockData.getMinLength() > 0)
																					{
																						// 数据存在。检查分时最后时间是否落后于当前时间
																						int nowTime = (int)(Double.parseDouble(FORMAT_DATE.format(new Date())) % 1E09);
																						int nowMin = nowTime / 100 % 100 * 60 + nowTime % 100;
																						int lastTime = (int)minDatas[mStockData.getMinLength() - 1][0];
																						lastTime = lastTime / 100 % 100 * 60 + lastTime % 100;
																						if ((nowMin - lastTime) >= 1)
																						{
																							if (!mRequestHandler.hasMessages(MSG_REQUEST_FEN_SHI))
																							{
																								mRequestHandler.sendEmptyMessageDelayed(
																										MSG_REQUEST_FEN_SHI, 5000);
																							}
																						}
																					}
																				}
																				else
																				{
																					// Day, week and month tabs match none of the
																					// branches below, so they are never re-requested by
																					// this check.
																					int[][] kAllHDatas = (int[][])mStockData.getKData();
																					long[] kvAllHDatas = mStockData.getKVolData();
																					if (kAllHDatas != null && kvAllHDatas != null && kAllHDatas.length > 0)
																					{
																						int[] item = kAllHDatas[kAllHDatas.length - 1];
																						int nowTime = 0;
																						int nowMin = 0;
																						int lastTime = 0;
																						if (MyViewBiaoshi == 11
																								&& klinesview.getKLinePeriod() == KLinePeriod.PERIOD_MIN_1)
																						{
																							nowTime = (int)(Double.parseDouble(FORMAT_DATE.format(new Date())) % 1E09);
																							nowMin = nowTime / 100 % 100 * 60 + nowTime % 100;
																							lastTime = item[0];
																							lastTime = lastTime / 100 % 100 * 60 + lastTime % 100;
																							if (nowMin - lastTime >= 1)
																							{
																								if (!mRequestHandler.hasMessages(MSG_REQUEST_KLINE_1_MIN))
																									mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_KLINE_1_MIN, 5000);
																							}
																						}
																						else if (MyViewBiaoshi == 5
																								&& klinesview.getKLinePeriod() == KLinePeriod.PERIOD_MIN_5)
																						{
																							nowTime = (int)(Double.parseDouble(FORMAT_DATE.format(new Date())) % 1E09);
																							nowMin = nowTime / 100 % 100 * 60 + nowTime % 100;
																							lastTime = item[0];
																							lastTime = lastTime / 100 % 100 * 60 + lastTime % 100;
																							if (nowMin - lastTime > 0)
																							{
																								if (!mRequestHandler.hasMessages(MSG_REQUEST_KLINE_5_MIN))
																									mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_KLINE_5_MIN, 5000);
																							}
																						}
																						else if (MyViewBiaoshi == 6
																								&& klinesview.getKLinePeriod() == KLinePeriod.PERIOD_MIN_15)
																						{
																							nowTime = (int)(Double.parseDouble(FORMAT_DATE.format(new Date())) % 1E09);
																							nowMin = nowTime / 100 % 100 * 60 + nowTime % 100;
																							lastTime = item[0];
																							lastTime = lastTime / 100 % 100 * 60 + lastTime % 100;
																							if (nowMin - lastTime > 0)
																							{
																								if (!mRequestHandler.hasMessages(MSG_REQUEST_KLINE_15_MIN))
																									mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_KLINE_15_MIN, 5000);
																							}
																						}
																						else if (MyViewBiaoshi == 7
																								&& klinesview.getKLinePeriod() == KLinePeriod.PERIOD_MIN_30)
																						{
																							nowTime = (int)(Double.parseDouble(FORMAT_DATE.format(new Date())) % 1E09);
																							nowMin = nowTime / 100 % 100 * 60 + nowTime % 100;
																							lastTime = item[0];
																							lastTime = lastTime / 100 % 100 * 60 + lastTime % 100;
																							if (nowMin - lastTime > 0)
																							{
																								if (!mRequestHandler.hasMessages(MSG_REQUEST_KLINE_30_MIN))
																									mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_KLINE_30_MIN, 5000);
																							}
																						}
																						else if (MyViewBiaoshi == 8
																								&& klinesview.getKLinePeriod() == KLinePeriod.PERIOD_MIN_60)
																						{
																							nowTime = (int)(Double.parseDouble(FORMAT_DATE.format(new Date())) % 1E09);
																							nowMin = nowTime / 100 % 100 * 60 + nowTime % 100;
																							lastTime = item[0];
																							lastTime = lastTime / 100 % 100 * 60 + lastTime % 100;
																							if (nowMin - lastTime > 0)
																							{
																								if (!mRequestHandler.hasMessages(MSG_REQUEST_KLINE_60_MIN))
																									mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_KLINE_60_MIN, 5000);
																							}
																						}
																						else if (MyViewBiaoshi == 9
																								&& klinesview.getKLinePeriod() == KLinePeriod.PERIOD_HOUR_2)
																						{
																							nowTime = (int)(Double.parseDouble(FORMAT_DATE.format(new Date())) % 1E09);
																							nowMin = nowTime / 100 % 100 * 60 + nowTime % 100;
																							lastTime = item[0];
																							lastTime = lastTime / 100 % 100 * 60 + lastTime % 100;
																							if (nowMin - lastTime > 0)
																							{
																								if (!mRequestHandler.hasMessages(MSG_REQUEST_KLINE_120_MIN))
																									mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_KLINE_120_MIN, 5000);
																							}
																						}
																						else if (MyViewBiaoshi == 10
																								&& klinesview.getKLinePeriod() == KLinePeriod.PERIOD_HOUR_4)
																						{
																							nowTime = (int)(Double.parseDouble(FORMAT_DATE.format(new Date())) % 1E09);
																							nowMin = nowTime / 100 % 100 * 60 + nowTime % 100;
																							lastTime = item[0];
																							lastTime = lastTime / 100 % 100 * 60 + lastTime % 100;
																							if (nowMin - lastTime > 0)
																							{
																								if (!mRequestHandler.hasMessages(MSG_REQUEST_KLINE_240_MIN))
																									mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_KLINE_240_MIN, 5000);
																							}
																						}
																					}
																				}
																			}
																		}
																		catch (Exception e)
																		{
																			e.printStackTrace();
																		}
																	}
																	// 每隔15s，检查一次分时和K线数据是否需要刷新
																	mRequestHandler.sendEmptyMessageDelayed(MSG_REQUEST_MINUTE_CHECK, 15000);
																	// The next check is scheduled even while paused or
																	// outside trading time; only onPause or finishing
																	// removes it.
																	break;
															}
														}
													};
	protected Runnable				mComplete			= new Runnable()
													{
														@Override
														public void run()
														{
															// Ends the pull-to-refresh animation as successful;
															// it needs mPullRefreshLayout, which initBaseView
															// sets only when the layout has one.
															mPullRefreshLayout.finishRefresh(true);
														}
													};
	/**
	 * Each flag guards one automatic request so it is sent at most once; a flag that starts true
	 * keeps that request from being sent automatically.
	 */
	private boolean					mPreGetData_DUORI_FENSHI	= true;
	private boolean					mPreGetData_KLINE_DAY	= true;
	private boolean					mPreGetData_KLINE_WEEK	= true;
	private boolean					mPreGetData_KLINE_MONTH	= true;
	private boolean					mPreGetData_KLINE_1_MIN	= false;
	private boolean					mPreGetData_KLINE_5_MIN	= false;
	private boolean					mPreGetData_KLINE_15_MIN	= false;
	private boolean					mPreGetData_KLINE_30_MIN	= false;
	private boolean					mPreGetData_KLINE_60_MIN	= true;
	private boolean					mPreGetData_KLINE_120_MIN	= true;
	private boolean					mPreGetData_FEN_BI		= false;
	/**
	 * Set in onCreate and passed to getHTimeSharesWuri.
	 */
	protected FragmentActivity			mContext;
	@Override
	public StockData getDataModel()
	{
		// Returns the current model object; the offline cache load in getMyIntent replaces
		// mStockData, and the chart views see the replacement through this getter.
		return mStockData;
	}
	/**
	 * 请求更早的K线数据
	 */
	@Override
	public void requestPastKData(int beginIndex)
	{
		// A positive index is decreased by one and 0 is passed unchanged. Each tab uses its own
		// period letter and smaller counts than the initial requests (150 against 200 for days);
		// tabs 10 and 11 send nothing.
		int index = beginIndex > 0 ? beginIndex - 1 : beginIndex;
		if (MyViewBiaoshi == 2 || MyViewBiaoshi == 100)
		{
			getHistory((short)16, (short)150, (short)1, "b", index);
		}
		else if (MyViewBiaoshi == 3)
		{
			getHistory((short)16, (short)1050, (short)7, "c", index);
		}
		else if (MyViewBiaoshi == 4)
		{
			getHistory((short)16, (short)4500, (short)30, "d", index);
		}
		else if (MyViewBiaoshi == 5)
		{
			getHistory((short)48, (short)150, (short)1, "e", index);
		}
		else if (MyViewBiaoshi == 6)
		{
			getHistory((short)48, (short)450, (short)3, "f", index);
		}
		else if (MyViewBiaoshi == 7)
		{
			getHistory((short)48, (short)900, (short)6, "g", index);
		}
		else if (MyViewBiaoshi == 8)
		{
			getHistory((short)48, (short)1800, (short)12, "h", index);
		}
		else if (MyViewBiaoshi == 9)
		{
			getHistory((short)48, (short)4800, (short)24, "i", index);
		}
	}
	@Override
	public void updateKChartDetailView()
	{
		// Orientation 1 is Configuration.ORIENTATION_PORTRAIT; in landscape the detail view is not
		// refreshed.
		if (getResources().getConfiguration().orientation == 1)
		{
			mKLineDetailView.setDetailData();
		}
	}
	@Override
	public void setKChartDetailViewVisible(boolean visible)
	{
		// Showing happens only in portrait, while hiding works in any orientation, so a detail
		// view shown in portrait can still be hidden after rotation.
		if (visible)
		{
			if (getResources().getConfiguration().orientation == 1)
			{
				mKLineDetailView.setDetailData();
				mKLineDetailView.setVisibility(View.VISIBLE);
				mKLineDetailView.invalidate();
			}
		}
		else
		{
			mKLineDetailView.setVisibility(View.GONE);
		}
	}
	@Override
	public void setMinChartDetailViewVisible(boolean visible)
	{
		if (visible)
		{
			if (getResources().getConfiguration().orientation == 1)
			{
				mMinDetailView.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			mMinDetailView.setVisibility(View.GONE);
		}
	}
	@Override
	public void updateMinChartDetailView()
	{
		if (mMinDetailView != null)
		{
			mMinDetailView.invalidate();
		}
	}
	@Override
	public void showKChartParaSelectMenu()
	{
		// Delegates to showPopo, which is empty in this class.
		showPopo();
	}
	@Override
	public boolean isNight()
	{
		return isNight;
	}
	/**
	 * 触摸点在分笔列表内时不允许下拉
	 */
	public boolean canPullFromTop(float x, float y)
	{
		// Denies pulling when the touch lies inside the tick list while it is visible on the
		// minute tab, so scrolling the list does not start a refresh. The point is shifted by the
		// screen offset between the refresh layout and the list before testing the list's hit
		// rectangle.
		if (mPullRefreshLayout != null && ll_fenshilist != null && MyViewBiaoshi == 0)
		{
			if (ll_gupiao_mingxi != null && ll_gupiao_mingxi.getVisibility() == View.VISIBLE)
			{
				int[] listLocation = new int[2];
				int[] layoutLocation = new int[2];
				mPullRefreshLayout.getLocationOnScreen(layoutLocation);
				ll_fenshilist.getLocationOnScreen(listLocation);
				int touchX = (int)x - listLocation[0] + layoutLocation[0];
				int touchY = (int)y - listLocation[1] + layoutLocation[1];
				Rect rect = new Rect();
				ll_fenshilist.getHitRect(rect);
				if (rect.contains(touchX, touchY))
				{
					return false;
				}
			}
		}
		return true;
	}
	/**
	 * 触摸点在分笔列表内时不允许上拉
	 */
	public boolean canPullFromBottom(float x, float y)
	{
		// Same test as canPullFromTop, applied to pulling up from the bottom.
		if (mPullRefreshLayout != null && ll_fenshilist != null && MyViewBiaoshi == 0)
		{
			if (ll_gupiao_mingxi != null && ll_gupiao_mingxi.getVisibility() == View.VISIBLE)
			{
				int[] listLocation = new int[2];
				int[] layoutLocation = new int[2];
				mPullRefreshLayout.getLocationOnScreen(layoutLocation);
				ll_fenshilist.getLocationOnScreen(listLocation);
				int touchX = (int)x - listLocation[0] + layoutLocation[0];
				int touchY = (int)y - listLocation[1] + layoutLocation[1];
				Rect rect = new Rect();
				ll_fenshilist.getHitRect(rect);
				if (rect.contains(touchX, touchY))
				{
					return false;
				}
			}
		}
		return true;
	}
	@Override
	public void changeKLinePeriod(KLinePeriod period)
	{
	}
	@Override
	public Activity getActivity()
	{
		return this;
	}
	@Override
	public void onLoadMore(RefreshLayout refreshLayout)
	{
	}
	@Override
	public void onRefresh(RefreshLayout refreshLayout)
	{
	}
	public void showPopo()
	{
	}
	@Override
	public void updateLandScapeViewVisibility(boolean visible)
	{
	}
	/**
	 * Clicks within the fast-click window are ignored. Without network a toast shows and the
	 * loading overlay hides, but the switch below still runs.
	 */
	private View.OnClickListener		mClickListener		= new View.OnClickListener()
													{
														@Override
														public void onClick(View v)
														{
															// 消除快速点击。
															if (!BasicUtils.ShouYeisFastDoubleClick())
															{
																if (!NetworkUtil.isNetworkConnected(getApplicationContext()))
																{
																	DUtils.toastShow(R.string.wangluotishi);
																	fl_fragmen.setVisibility(View.GONE);
																}
																switch (v.getId())
																{
																	// 下一个
																	case R.id.ll_next_hangqing:
																		// Finds the current entry by both code and name and
																		// takes the next one; the last entry has no next, so
																		// the button does nothing there.
																		if (use_list_code_bean && list != null && list.size() > 1
																				&& !TextUtils.isEmpty(code) && !TextUtils.isEmpty(name))
																		{
																			CodeBean codeBean = null;
																			for (int i = 0; i < list.size(); i++)
																			{
																				if (list.get(i) != null && code.equals(list.get(i).code)
																						&& name.equals(list.get(i).name))
																				{
																					if (i < list.size() - 1)
																					{
																						codeBean = list.get(i + 1);
																					}
																					break;
																				}
																			}
																			if (codeBean != null)
																			{
																				// The new screen gets the same list, and this one
																				// closes through onBackPressed without a transition,
																				// so only one detail screen stays open.
																				BaseDetailsViewWaihuiTianyan.startActivity(getActivity(), codeBean, list);
																				onBackPressed();
																				overridePendingTransition(0, 0);
																			}
																		}
																		break;
																	// 上一个
																	case R.id.ll_Before_hangqing:
																		// Mirror of the next case: the first entry has no
																		// previous, so the button does nothing there.
																		if (use_list_code_bean && list != null && list.size() > 1
																				&& !TextUtils.isEmpty(code) && !TextUtils.isEmpty(name))
																		{
																			CodeBean codeBean = null;
																			for (int i = 0; i < list.size(); i++)
																			{
																				if (list.get(i) != null && code.equals(list.get(i).code)
																						&& name.equals(list.get(i).name))
																				{
																					if (i > 0)
																					{
																						codeBean = list.get(i - 1);
																					}
																					break;
																				}
																			}
																			if (codeBean != null)
																			{
																				BaseDetailsViewWaihuiTianyan.startActivity(getActivity(), codeBean, list);
																				onBackPressed();
																				overridePendingTransition(0, 0);
																			}
																		}
																		break;
																	case R.id.tv_redu:
																		// 执行热度的切换
																		MyViewBiaoshi=100;
																		// The heat view is day K with index model 9: tab 100
																		// with letter b and PERIOD_DAY is accepted by
																		// getKChartValue as the shown chart, the minute
																		// views are hidden, and the loading overlay shows
																		// until day bars exist.
																		getHistory((short)16, (short)200, (short)1, "b"); // 历史K线
																		ll_fenshi_wuri.setVisibility(View.GONE);
																		fenshi_view.setVisibility(View.GONE);
																		klinesview.setVisibility(View.VISIBLE);
																		klinesview.setKLinePeriodValue(KLinePeriod.PERIOD_DAY, true);
																		klinesview.changeIndexModelType(9);
																		huodong_fenzhong.setText("分钟");
																		if (mStockData.getKData(KLinePeriod.PERIOD_DAY) == null)// 没有日K数据时显示加载中
																		{
																			fl_fragmen.setVisibility(View.VISIBLE);
																		}
																		// Moves the highlight to the heat tab, which
																		// setSelectMenu maps to tv_redu and redu_line for
																		// tab 100.
																		setSelectMenu();
																		break;
																}
															}
														}
													};
}
