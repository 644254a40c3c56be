package com.vallatec.fx_hang_qing_library.optional.futuresview;

import android.text.TextUtils;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallatec.fx_hang_qing_library.base.BaseFragmentActivity;
import com.vallatec.fx_hang_qing_library.entity.markentity.MyRealTime2;
import com.vallatec.fx_hang_qing_library.optional.adapter.FenbiAdapter;
import com.vallatec.fx_hang_qing_library.optional.anaother.ActivityHolder;
import com.vallatec.fx_hang_qing_library.optional.anaother.FunctionHelper;
import com.vallatec.fx_hang_qing_library.optional.anaother.KChartMiddleLayout;
import com.vallatec.fx_hang_qing_library.optional.anaother.StockData;
import com.vallatec.fx_hang_qing_library.optional.widget.XListViewScrollIsGroup;
import java.text.SimpleDateFormat;
import java.util.Date;

import protect.strings.StringDecoder;

/**
 * Base screen for one futures quote. It applies each real-time tick to the shared mStockData
 * arrays, the intraday chart and the K-line chart, and can ask mRequestHandler for a refetch.
 */
public class BaseDetailsViewFutures extends BaseFragmentActivity implements ActivityHolder, OnLoadMoreListener, OnRefreshListener {

    //真实实时数据 新
    protected MyRealTime2 myRealTime2;

    protected StockData mStockData = new StockData();
    /**
     * Its output is parsed with Double.parseDouble further down, so the pattern must produce
     * digits only.
     */
    public static final SimpleDateFormat FORMAT_DATE = new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExM_Pxoa"));



    /**
     * Price and cumulative volume from the previous tick. Both stay 0 until the first tick, so
     * that tick only sets the baseline and adds no trade.
     */
    protected double m_lNewPrice_old = 0, m_lTotal_old = 0;  //前后两个实时报价数据  成交量

    /**
     * Values read here: 0 is intraday; 11, 5, 6, 7, 8, 9 and 10 are the minute and hour K-line
     * views; 2, 3 and 4 are day, week and month.
     */
    protected int MyViewBiaoshi = 0;//用在股票各个界面区分该显示什么指标
    protected XListViewScrollIsGroup ll_fenshilist;
    protected MinChartContainerFutures fenshi_view;
    protected KChartContainerFutures klinesview;
    protected double priceunt;
    protected FenbiAdapter fenbidapter;


    // 实时报价数据
    protected void setRealTimeData() {


        // Nothing is updated unless the tick has a non-null, non-zero new price.
        if (myRealTime2 != null && myRealTime2.getM_lNewPrice() != null && myRealTime2.getM_lNewPrice() != 0.0
                && !"".equals(myRealTime2.getM_lNewPrice())) {

            double _nDeltaVolume = 0;
            double nNewPrice = 0;
            double lTotal = 0;
            try {
                if (!TextUtils.isEmpty(myRealTime2.getM_lTotal())) {
                    nNewPrice = myRealTime2.getM_lNewPrice();
                    lTotal = (double) Double.parseDouble(myRealTime2.getM_lTotal());

                    // A trade is added only when the cumulative total grew and both ticks are
                    // positive. An equal or smaller total adds nothing.
                    if (m_lNewPrice_old > 0 && m_lTotal_old > 0 && nNewPrice > 0 && lTotal > 0 && m_lTotal_old < lTotal) {
                        _nDeltaVolume = lTotal - m_lTotal_old;
                        //添加动态分笔
                        if(fenbidapter != null){
                            fenbidapter.updateListData(myRealTime2.getM_nSecond(),nNewPrice,_nDeltaVolume);
                            ll_fenshilist.setSelection(fenbidapter.getCount()-1);
                        }

                    }
                    // The baseline moves on every parsed tick, even without a delta. A total that
                    // drops becomes the new reference.
                    m_lNewPrice_old = nNewPrice;
                    m_lTotal_old = lTotal;

                    if (_nDeltaVolume > 0) {
                        double[] dataVolume;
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
                        // Guards against an empty series or a length past the array end before
                        // adding to the last minute's volume.
                        if (dataVolume != null && len > 0 && len <= dataVolume.length) {
                            dataVolume[len - 1] += _nDeltaVolume;
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            mStockData.setmOpenPrice(myRealTime2.getM_lOpen() == null ? 0 : myRealTime2.getM_lOpen());
            mStockData.setmMaxPrice(myRealTime2.getM_lMaxPrice() == null ? 0 : myRealTime2.getM_lMaxPrice());
            mStockData.setmMinPrice(myRealTime2.getM_lMinPrice() == null ? 0 : myRealTime2.getM_lMinPrice());

            mStockData.setmPreClosePrice(myRealTime2.getM_lPreClose1() == null ? 0 : myRealTime2.getM_lPreClose1());
            mStockData.setmNewPrice(myRealTime2.getM_lNewPrice() == null ? 0 : myRealTime2.getM_lNewPrice());
            FunctionHelper.logD(StringDecoder.decode("BBIDJRIWGyMeGhIzFgMWV1cTHhERKCMYAxYbSg") + _nDeltaVolume);
            double[][] ma = mStockData.getMinData();
            // The newest price overwrites the last intraday point, so the line ends at the live
            // price.
            if (ma != null && mStockData.getMinLength() > 0) {
                double b = mStockData.getmNewPrice();
                try {
                    if (b != ma[mStockData.getMinLength() - 1][1] && b > 0) {
                        ma[mStockData.getMinLength() - 1][1] = b;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // This runs after mStockData is updated so that both charts redraw from the new
            // values.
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
                            // Only the last four digits are used: digits 3–4 from the right times
                            // 60, plus the last two. For example, ...1435 gives 14*60+35 = 875
                            // minutes.
                            int fHHmmss = (int) (Double.parseDouble(FORMAT_DATE.format(new Date())) % 1000000000);
                            int e = fHHmmss / 100 % 100 * 60 + fHHmmss % 100 ;//当前时间转分钟

                            //用当前时间与分时最后一个数据时间的差值判断是否达到一分钟 达到一分钟需要主动请求数据
                            int lastHHmmss = (int) ma[mStockData.getMinLength() - 1][0];
                            int e1 = lastHHmmss / 100 % 100 * 60 + lastHHmmss % 100;

                            // Fires once the newest intraday point is at least one minute old.
                            // hasMessages keeps repeated ticks from queuing the same request
                            // twice.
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

            // kd is the last K-line bar and is changed in place. Changes are visible wherever
            // getKData's array is used.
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

                // Prices are scaled to the integer units kdata holds, and the cast truncates. With
                // digits=2, 12.345 becomes 1234.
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
                // Only a positive, changed price rewrites the bar's kd[4]. The flag then triggers
                // the single redraw at the end.
                if (lData_New != kd[4] && lData_New > 0) {
                    kd[4] = lData_New;
                    flag = true;
                }




                //开盘时间才有 更新实时数据
                if(inkaipanTime){
                    try {

                        //分钟和小时K线: 当前时间超过最后一根K线的时间时 请求一次K线数据
                        if(MyViewBiaoshi == 11 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1){
                            //1分钟K线
                            if(_nDeltaVolume > 0 && volume.length > 0){
                                // The tick's volume is truncated to a whole number and added to
                                // the last bar.
                                volume[volume.length - 1] += (long) _nDeltaVolume / 1L;
                                // Adds delta * price / priceunt² to kd[6], truncated to int. With
                                // delta 10, kd[4] 123400 and priceunt 100, that is
                                // 10*123400/100/100 = 123.
                                kd[6] = kd[6] + (int) (_nDeltaVolume * kd[4] / priceunt / priceunt);
                            }
                            int nowHHmmss = (int) (Double.parseDouble(FORMAT_DATE.format(new Date())) % 1000000000);
                            // Minutes from the bar's start time in kd[0] to now. For now ...1437
                            // and kd[0] ...1435, that is 877 − 875 = 2.
                            int passMinutes = nowHHmmss / 100 % 100 * 60 + nowHHmmss % 100 - (kd[0] / 100 % 100 * 60 + kd[0] % 100);
                            // For 1-minute bars the refetch is posted only exactly one minute
                            // after the bar start, with a 5000 ms delay.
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
                            // Longer periods refetch while the bar is still open, between 1 and
                            // period−1 minutes in. The pending-message check allows one queued
                            // request per period type.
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



                // The current bar is redrawn only when its price changed. A volume-only change to
                // kd waits for the next redraw.
                if (flag) {
                    klinesview.updateCurrentIndexData(false);
                }

            }
        }


    }
}
