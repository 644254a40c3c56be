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

/**
 * Holds the state shared by the futures detail screens: chart containers, tick lists and handler
 * message codes. It also receives refresh and load-more callbacks and acts as an ActivityHolder.
 */
public class BaseDetailsViewFutures extends BaseFragmentActivity implements ActivityHolder, OnLoadMoreListener, OnRefreshListener {

    /**主线程与子线程交互常量：1、加载缓存数据；2、解析分笔数据 */
    public static final int MSG_SUB_LOAD_CACHE_STOCK_DATA = 0x1011;//4113
    /**
     * Every MSG_ code in this class must stay distinct. The sub-thread codes 0x1011 and 0x1012 sit
     * outside the 0x1xx range used by the other codes. In that range the K-line codes go from
     * 0x109 to 0x110, which is 265 then 272 in decimal. 0x113 and 0x114 are already taken by
     * cache-ready and list update, so 240m K-line uses 0x115.
     */
    public static final int MSG_SUB_THREAD_PARSE_FEN_BI_DATA = 0x1012;//4114
    /**缓存数据加载完毕 */
    public static final int MSG_STOCK_DATA_CAHCE_READY = 0x113;//275
    /** 多日分时请求消息1 */
    public static final int MSG_REQUEST_DUORI_FENSHI_1 = 0x101;//257
    /** 多日分时请求消息2 */
    public static final int MSG_REQUEST_DUORI_FENSHI_2 = 0x102;//258
    /** 分笔请求消息 */
    public static final int MSG_REQUEST_FEN_BI=0x103;//259
    /** 日K线请求消息 */
    public static final int MSG_REQUEST_KLINE_DAY = 0x104;//260
    /** 周K线请求消息 */
    public static final int MSG_REQUEST_KLINE_WEEK = 0x105;//261
    /** 月K线请求消息 */
    public static final int MSG_REQUEST_KLINE_MONTH = 0x106;//262
    // 1m K线请求消息
    public static final int MSG_REQUEST_KLINE_1_MIN = 0x107;//263
    // 5m K线请求消息
    public static final int MSG_REQUEST_KLINE_5_MIN = 0x108;//264
    // 15m K线请求消息
    public static final int MSG_REQUEST_KLINE_15_MIN =0x109;//265
    // 30m K线请求消息
    public static final int MSG_REQUEST_KLINE_30_MIN = 0x110;//272
    // 60m K线请求消息
    public static final int MSG_REQUEST_KLINE_60_MIN = 0x111;//273
    // 120m K线请求消息
    public static final int MSG_REQUEST_KLINE_120_MIN = 0x112;//274
    // 240m K线请求消息
    public static final int MSG_REQUEST_KLINE_240_MIN = 0x115;//277
    //实时分笔数据请求
    public static final int MSG_REQUEST_FEN_BI_REAL = 0x116;//278
    /**更新分笔列表 */
    public static final int MSG_UPDATE_LIST_VIEW_FEN_BI = 0x114;//276
    //分钟数据校验
    public static final int MSG_REQUEST_MINUTE_CHECK=0x117;//279
    //分时
    public static final int MSG_REQUEST_FEN_SHI = 0x118;//280
    //实时更新
    public static final int MSG_REQUEST_REAL_TIME = 0x119;//281
    /**
     * This formatter is static and shared by every instance. SimpleDateFormat keeps mutable state,
     * so calls from the main thread and the sub thread must not overlap. Both formats use the
     * default locale.
     */
    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExMoPz8aGgQE"));
    public static final SimpleDateFormat FORMAT_DATE = new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExM_Pxoa"));

    // 商品代码
    protected String code;
    // 商品名称
    protected String name;
    // 商品代码
    protected String codeString;
    // 分时界面图
    protected MinChartContainerFutures fenshi_view;
    // 多日分时线
    protected MinChartContainer dt_wuri_timesview;
    // K线
    protected KChartContainerFutures klinesview;
    // 分时异步数据缓存
    protected StockData mStockDataCache;
    // 分时异步数据
    protected StockData mStockData = new StockData();
    // 商品类型
    protected short code_type;
    // 视图标识(下标)
    protected int MyViewBiaoshi = 0;
    // 是否查看全部分时图
    protected boolean fenshiAll = false;
    // 指标下标
    protected int indexBiaoshi = 0;
    // 分时实时更新对象
    protected List<MyRealTime2> realTime2s = new ArrayList<MyRealTime2>();
    // 多日分时
    protected List<TimeShare> listtimeShares = new ArrayList<TimeShare>();
    protected int myindex = 0;
    // 多日分时点线图所用日期
    protected List<String> MyDateTime = new ArrayList<String>();
    // 多日分时点线图所用时间
    protected List<Integer> MyDateTimeInt = new ArrayList<Integer>();
    protected List<TimeShare> timeSharesWuri = new ArrayList<TimeShare>();
    // 是否使用代码列表
    protected boolean use_list_code_bean = false;
    /**
     * This list is static, so every open screen of this class and its subclasses shares the same
     * list. A write from one screen is seen by all of them. It stays null until something assigns
     * it.
     */
    protected static ArrayList<CodeBean> list;

    // 夜间标识
    protected boolean isNight = false;
    /**
     * This is typed as FragmentActivity rather than Context, so it can also reach fragment and
     * activity-only APIs.
     */
    protected FragmentActivity mContext;
    // 子线程交互Handler
    private Handler mSubThreadHandler;
    /**
     * Looper thread behind mSubThreadHandler. It must be started before a Handler can be bound to
     * its looper. It should be quit when the screen ends, or the thread outlives the activity.
     */
    private HandlerThread mSubThread;

    private LinearLayout ll_gupiao_mingxi;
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
    // 分笔数据同步锁
    protected Object mLock = new Object();

    protected String open_close_time;// 开收盘时间
    // 昨日收盘价
    protected String m_lPreClose1;
    protected XListViewScrollIsGroup ll_fenshilist;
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
    protected MinChartMoveLineDetailViewFutures mMinDetailView;
    protected KChartMoveLineDetailViewFutures mKLineDetailView;
    private ReduDataManager mReduDataManager;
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
    protected String dataString = StringDecoder.decode("Rw");
    protected View ll_fenshi_wuri;
    protected TextView huodong_fenzhong;

    protected SmartRefreshLayout mPullRefreshLayout;
    protected TextView all_tv_fenshi;
    protected LocalBroadcastManager localBroadcastManager;
    // 商品代码类别
    protected BaseDetailsView.CODE_TYPE mCodeType = BaseDetailsView.CODE_TYPE.CODE_TYPE_GUPIAO;

    /**
     * This stays false until the screen is marked resumed. Checking it lets late data skip UI work
     * while the screen is not in front.
     */
    protected boolean isActivityResume = false;

}
