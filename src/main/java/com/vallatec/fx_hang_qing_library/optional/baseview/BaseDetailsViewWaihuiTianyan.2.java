package com.vallatec.fx_hang_qing_library.optional.baseview;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallatec.fx_hang_qing_library.base.BaseFragmentActivity;
import com.vallatec.fx_hang_qing_library.entity.markentity.MyRealTime2;
import com.vallatec.fx_hang_qing_library.optional.adapter.FenbiAdapter;
import com.vallatec.fx_hang_qing_library.optional.anaother.ActivityHolder;
import com.vallatec.fx_hang_qing_library.optional.anaother.FunctionHelper;
import com.vallatec.fx_hang_qing_library.optional.anaother.KChartMiddleLayout;
import com.vallatec.fx_hang_qing_library.optional.anaother.StockData;
import com.vallatec.fx_hang_qing_library.optional.waihuiview.KChartContainerWaihuiTianyan;
import com.vallatec.fx_hang_qing_library.optional.widget.XListViewScrollIsGroup;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.AnsStockTickDate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import protect.strings.StringDecoder;

/**
 * Shared fields and the message handler that drives the detail view's data loading and refresh.
 */
public class BaseDetailsViewWaihuiTianyan extends BaseFragmentActivity implements ActivityHolder, OnLoadMoreListener, OnRefreshListener {
    /**
     * Static and shared by all instances. It is only used from the handler below, which runs on
     * the main thread.
     */
    public final static SimpleDateFormat FORMAT_DATE = new SimpleDateFormat( StringDecoder.decode("Dg4ODjo6ExM_Pxoa" ));
    protected double priceunt;
    protected KChartContainerWaihuiTianyan klinesview;//k线界面主View
    protected XListViewScrollIsGroup ll_fenshilist;//分笔list
    protected Typeface mTypeFace;
    protected String m_lPreClose1;//昨收
    protected StockData mStockData = new StockData();//分钟分时k线数据源
    protected StockData mStockDataCache;//分钟分时k线数据缓存
    //默认显示分时
    protected int MyViewBiaoshi=0;
    protected String open_close_time;//收盘开盘时间
    protected List<MyRealTime2> realTime2s=new ArrayList<>();
    /**
     * Set back to 0 each time the combined history request (0x101) restarts.
     */
    protected int myindex=0; //记录请求历史次数
    protected MyRealTime2 myRealTime2;
    protected FenbiAdapter fenbidapter;
    protected List<AnsStockTickDate> fenbilist=new ArrayList<>();//当前分笔显示的数据
    protected List<AnsStockTickDate> parsedFenbilist=new ArrayList<>();//新请求或更新的分笔数据
    protected Object mLock = new Object();

    protected short code_type;
    protected String code;
    protected boolean isActivityResume = false;

    /**
     * Bound to the main looper, so every case below runs on the UI thread, one message at a time.
     */
    protected Handler mRequestHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Once the activity is finishing, every pending message is dropped so the
            // self-rescheduling loops (0x116, 0x117) stop and no request starts after teardown.
            if( isFinishing() ) {
                mRequestHandler.removeCallbacksAndMessages( null );
                return;
            }
            switch ( msg.what ) {
                case 0x101://历史及当日实时数据一起请求
                    // Pending 0x101 and 0x102 messages are cleared first, so a repeated trigger
                    // restarts the sequence instead of queuing a second today-data request.
                    mRequestHandler.removeMessages( 0x101 );
                    mRequestHandler.removeMessages(0x102);
                    FunctionHelper.logD( StringDecoder.decode("OiQwKCUyJiIyJCMoMyI4JT4oMTI5JD8-KEY") );
                    myindex=0;
                    // Nothing is requested while code_type is 0 or the open/close times are not
                    // valid. The chart then stays empty until another 0x101 arrives.
                    if(code_type!=0&&isOpenCloseTimeCorrect()) {
                        if (!isInkaipanTime()) {//闭盘
                            GetWuriFirstData();
                        } else {//开盘
                            GetFourData();//四天历史数据
                            // Only while the market is open is today's data fetched as well. It
                            // follows 100 ms after the history request, through 0x102.
                            mRequestHandler.sendEmptyMessageDelayed(0x102, 100);
                        }
                    }
                    break;
                case 0x102://当日实时数据
                    mRequestHandler.removeMessages(0x102);
                    FunctionHelper.logD( StringDecoder.decode("OiQwKCUyJiIyJCMoMyI4JT4oMTI5JD8-KEU") );
                    getHistoryFenShi(code_type,code,0);
                    break;
                case 0x104://历史日数据200
                    mRequestHandler.removeMessages(0x104);
                    // The count is always 200 times the third argument: 200×1, 200×7 for weeks,
                    // 200×30 for months, and 200×3, ×6, ×12, ×120, ×240 for the intraday periods
                    // below.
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
                    // 200×240 = 48000 does not fit in a signed short. -17536 has the same 16 bits
                    // as 48000.
                    getHistory( (short) 0xc0, (short) -17536, (short) 0xF0,  StringDecoder.decode("HQ"));
                    break;
                case 0x113://用缓存补全缺失的K线数据
                    // Cached K data fills only the periods still null in mStockData, so fresh data
                    // is never overwritten by the cache. Candles and volume are copied together so
                    // each period keeps a matching pair.
                    mRequestHandler.removeMessages(0x113);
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
                        // The view is redrawn only when a cache exists, and only if it has been
                        // created.
                        if(klinesview!=null)klinesview.updateCurrentIndexData(false);
                    }
                    break;
                case 0x114://处理实时数据
                    mRequestHandler.removeMessages(0x114);
                    FunctionHelper.logI( StringDecoder.decode("GiUSBgISBAM_FhkTGxIFVzokMCgiJzM2IzIoOz4kIyghPjIgKDEyOSg1Pg") );
                    // The displayed list is replaced under mLock, so code holding the same lock
                    // never sees it half cleared.
                    synchronized (mLock) {
                        fenbilist.clear();
                        fenbilist.addAll(  parsedFenbilist);
                    }
                    if (fenbidapter == null) {
                        // The adapter is given fenbilist itself, so later updates only need
                        // notifyDataSetChanged. This throws if m_lPreClose1 is null or not
                        // numeric. A priceunt of 0 gives an infinite or NaN value.
                        fenbidapter = new FenbiAdapter(getApplicationContext(), fenbilist, code_type, Double.parseDouble(m_lPreClose1)/priceunt,mTypeFace,open_close_time,myRealTime2,mStockData );
                        ll_fenshilist.setAdapter(fenbidapter);//填充到listview
                        // Scrolls to the last row so the newest tick is visible.
                        ll_fenshilist.setSelection(fenbidapter.getCount()-1);//最后一行
                    } else {
                        fenbidapter.notifyDataSetChanged();//通知更新界面
                        ll_fenshilist.setSelection(fenbidapter.getCount()-1);//最后一行
                    }
                    break;
                case 0x103://开盘时开始请求分笔
                    mRequestHandler.removeMessages(0x103);
                    // Outside trading hours no tick polling is started.
                    if(isInkaipanTime()){
                        FunctionHelper.logI( StringDecoder.decode("GiUSBgISBAM_FhkTGxIFVzokMCglMiYiMiQjKDEyOSg1Pg") );
                        mRequestHandler.sendEmptyMessageDelayed(0x116,1000);
                    }
                    break;
                case 0x116://获取分笔
                    mRequestHandler.removeMessages(0x116);
                        // Ticks are fetched only after minute data exists. A successful fetch does
                        // not reschedule 0x116 here.
                        if(mStockData!=null&&mStockData.getMinLength()>0) {
                            if (isActivityResume) {
                                getFenbi(realTime2s);
                            }else {
                                FunctionHelper.logE( StringDecoder.decode("OiQwKCUyJiIyJCMoMTI5KDU-KCUyNjtXExIbFg5XABYeA1c2FAMeAR4DDlclEgQCGhJXFBgTEko")+code );
                                // While the activity is paused, the check repeats every 3 s until
                                // it resumes.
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
                    // The checks run only while the activity is resumed and the market is open.
                    // The 15 s poll below is rescheduled either way.
                    if(isActivityResume){
                        try {
                            if (isInkaipanTime()) {
                                if (MyViewBiaoshi == 0) {
                                    double[][] datas = mStockData.getMinData();
                                    if (datas != null && mStockData.getMinLength() > 0) {
                                        // The modulo keeps the last nine decimal digits, so the
                                        // value fits in an int before the cast.
                                        int val = (int) (Double.parseDouble(FORMAT_DATE.format(new Date())) % 1_000_000_000);
                                        // The last two digits count as ones and the two before
                                        // them as units of 60. For example, val ending in 1430
                                        // gives 14×60+30 = 870.
                                        int time = val / 100 % 100 * 60 + val % 100;
                                        // The first column of the last minute row is converted the
                                        // same way. If it ends in 1428 it gives 868, so time -
                                        // time1 = 2 and a refresh is due.
                                        int val1 = (int) datas[mStockData.getMinLength() - 1][0];
                                        int time1 = val1 / 100 % 100 * 60 + val1 % 100;
                                        if (time - time1 >= 1) {
                                            // If a refresh is already queued, none is added, so
                                            // repeated polls never stack requests. The 5 s delay
                                            // spaces them further.
                                            if (!mRequestHandler.hasMessages(0x118)) {
                                                mRequestHandler.sendEmptyMessageDelayed(0x118, 5000);
                                            }
                                        }
                                    }
                                } else {
                                    // The last candle's first field is compared with the clock in
                                    // the same two-field form. A new request for the period goes
                                    // out once the clock has moved past it.
                                    int[][] datasPerK = mStockData.getKData();
                                    long[] datasVol = mStockData.getKVolData();
                                    if (datasPerK != null && datasVol != null && datasPerK.length > 0) {
                                        mStockData.getmDecimalLen();
                                        int[] datas = datasPerK[datasPerK.length - 1];
                                        // A branch runs only when MyViewBiaoshi and the chart's
                                        // current period agree. If klinesview is null, this call
                                        // throws and the catch below absorbs it.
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
                                            // The day, week and month views never trigger a
                                            // refresh from this poll.
                                            if (klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_MONTH) {
                                            }
                                        }
                                    }
                                }
                            }
                        }catch (Exception e){
                            // Exceptions are swallowed so the poll below still reschedules and the
                            // 15 s cycle keeps running.
                            e.printStackTrace();
                        }
                    }
                    // The poll re-arms itself every 15 s until the activity finishes.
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
}
