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

public class BaseDetailsViewWaihuiTianyan extends BaseFragmentActivity implements ActivityHolder, OnLoadMoreListener, OnRefreshListener {

    /**
     * 257, 258 and 259 are 0x101, 0x102 and 0x103, the low end of the same code range as the hex
     * constants below.
     */
    public static final int MSG_REQUEST_DUORI_FENSHI_1 = 257;
    public static final int MSG_REQUEST_DUORI_FENSHI_2 = 258;
    public static final int MSG_REQUEST_FEN_BI = 259;//分笔
    /**
     * Shares the value 0x116 with no other constant here; every request code in this class from
     * 0x101 to 0x119 is distinct, so a new code must pick an unused value or the handler cannot
     * tell the two messages apart.
     */
    public static final int MSG_REQUEST_FEN_BI_REAL = 0x116;//分笔数据实时请求 这里的分笔不能和请求K线的干扰开来

    /**
     * Static, so one list is shared by every instance of this activity rather than held per
     * screen.
     */
    protected static ArrayList<CodeBean> list;

    protected TextView all_tv_fenshi;
    protected View all_fenshi_line;

    protected LinearLayout ll_Before_hangqing;
    protected LinearLayout ll_next_hangqing;
    protected XListViewScrollIsGroup ll_fenshilist;
    protected MinChartContainer dt_wuri_timesview;

    protected View ll_fenshi_wuri;

    protected Typeface mTypeFace;

    protected View line_1fen;
    protected View line_5fen;
    protected View line_15fen;
    protected View line_30fen;

    protected SmartRefreshLayout mPullRefreshLayout;

    /**
     * Starts null, unlike mStockData below, which always begins as an empty StockData; readers of
     * the cache must allow for null.
     */
    protected StockData mStockDataCache;
    protected StockData mStockData = new StockData();
    protected int MyViewBiaoshi = 0;
    protected short code_type;
    protected String code;
    protected String name;
    protected MinChartMoveLineDetailViewWaihuiTianyan mMinDetailView;
    protected KChartMoveLineDetailViewWaihuiTianyan mKLineDetailView;
    protected FragmentActivity mContext;
    protected boolean fenshiAll = false;
    protected int indexBiaoshi = 0;
    protected double m_lNewPrice_old;
    protected double m_lTotal_old;
    protected String open_close_time;
    protected String m_lPreClose1;
    protected MyHorizontalScrollView myHorizontalScrollView;
    protected KChartMoveDetailView mKChartMoveDetailView;
    protected MinChartContainerWaihuiTianyan fenshi_view;
    protected KChartContainerWaihuiTianyan klinesview;
    protected FrameLayout fl_fragmen;

    protected List<MyRealTime2> realTime2s = new ArrayList<>();
    protected List<TimeShare> listtimeShares = new ArrayList<>();
    protected int myindex = 0;
    protected List<String> MyDateTime = new ArrayList<>();
    protected List<Integer> MyDateTimeInt = new ArrayList<>();
    protected List<TimeShare> timeSharesWuri = new ArrayList<>();
    protected MyRealTime2 myRealTime2;
    protected String codeString;

    /**
     * SimpleDateFormat is not thread-safe, and these static instances are shared by every instance
     * of this class, so calls from more than one thread at the same time need outside
     * synchronization.
     */
    public final static SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExMoPz8aGgQE"));
    public final static SimpleDateFormat FORMAT_DATE = new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExM_Pxoa"));

    protected boolean use_list_code_bean = false;
    protected LinearLayout caiwu_layout;
    protected LinearLayout jiankuang_layout;
    protected LinearLayout ll_pankou_layout;
    protected LinearLayout ll_gonggao_layout;
    private LinearLayout ll_gupiao_mingxi;

    protected double priceunt;
    protected boolean isNight = false;
    protected List<AnsStockTickDate> fenbilist = new ArrayList<>();
    //解析后的
    protected List<AnsStockTickDate> parsedFenbilist = new ArrayList<>();
    protected FenbiAdapter fenbidapter;
    protected LocalBroadcastManager localBroadcastManager;
    /**
     * These two sit at 0x1011 and 0x1012, well apart from the 0x101 to 0x119 request range, so
     * sub-thread messages cannot collide with the request codes.
     */
    public static final int MSG_SUB_LOAD_CACHE_STOCK_DATA = 0x1011;

    public static final int MSG_SUB_THREAD_PARSE_FEN_BI_DATA = 0x1012;
    public static final int MSG_UPDATE_LIST_VIEW_FEN_BI = 0x114;
    protected MessageFenshi mMessageFenshi_fenbi_data;
    public static final int MSG_STOCK_DATA_CAHCE_READY = 0x113;
    public static final int MSG_REQUEST_KLINE_15_MIN = 0x109;

    /**
     * The K-line codes are hex, so 0x109 is followed by 0x110 and the values 0x10A to 0x10F are
     * left unused.
     */
    public static final int MSG_REQUEST_KLINE_1_MIN = 0x107;//1分
    public static final int MSG_REQUEST_KLINE_5_MIN = 0x108;//5分
    public static final int MSG_REQUEST_KLINE_DAY = 0x104;
    public static final int MSG_REQUEST_KLINE_WEEK = 0x105;//周
    public static final int MSG_REQUEST_KLINE_MONTH = 0x106;//月
    public static final int MSG_REQUEST_KLINE_30_MIN = 0x110;
    public static final int MSG_REQUEST_KLINE_60_MIN = 0x111;
    public static final int MSG_REQUEST_KLINE_120_MIN = 0x112;
    public static final int MSG_REQUEST_KLINE_240_MIN = 0x115;

    /**
     * Evaluates to 0x117, the slot right after MSG_REQUEST_FEN_BI_REAL, so changing that
     * constant's value would not move this one with it.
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
    protected TextView huodong_fenzhong;

    private ReduDataManager mReduDataManager;
    private HandlerThread mSubThread;
    private Handler mSubThreadHandler;

    protected Object mLock = new Object();

    /**
     * Defaults to the CODE_TYPE_GUPIAO type until a subclass assigns another.
     */
    protected BaseDetailsView.CODE_TYPE mCodeType = BaseDetailsView.CODE_TYPE.CODE_TYPE_GUPIAO;

    protected boolean isActivityResume = false;

    protected String dataString = StringDecoder.decode("Rw");
}
