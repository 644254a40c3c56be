package com.vallatec.fx_hang_qing_library.optional.baseview;

import android.text.TextUtils;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallatec.fx_hang_qing_library.base.BaseFragmentActivity;
import com.vallatec.fx_hang_qing_library.entity.markentity.MyRealTime2;
import com.vallatec.fx_hang_qing_library.optional.anaother.ActivityHolder;
import com.vallatec.fx_hang_qing_library.optional.anaother.FunctionHelper;
import com.vallatec.fx_hang_qing_library.optional.anaother.KChartMiddleLayout;
import com.vallatec.fx_hang_qing_library.optional.anaother.StockData;
import com.vallatec.fx_hang_qing_library.optional.waihuiview.KChartContainerWaihuiTianyan;
import com.vallatec.fx_hang_qing_library.optional.waihuiview.MinChartContainerWaihuiTianyan;

import java.text.SimpleDateFormat;
import java.util.Date;

import protect.strings.StringDecoder;

/**
 * Detail screen base class that folds pushed real-time quotes into the minute chart and the K-line
 * data held in mStockData, then redraws both chart views.
 */
public class BaseDetailsViewWaihuiTianyan extends BaseFragmentActivity implements ActivityHolder,
       OnLoadMoreListener, OnRefreshListener {
    /**
     * SimpleDateFormat is not thread-safe, so this shared static instance must only be used by one
     * thread at a time.
     */
    public final static SimpleDateFormat FORMAT_DATE = new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExM_Pxoa"));

    protected MinChartContainerWaihuiTianyan fenshi_view;
    protected KChartContainerWaihuiTianyan klinesview;

    protected MyRealTime2 myRealTime2;
    /**
     * Baselines from the previous push; 0 means no push has been seen yet, so the first push
     * yields no volume delta.
     */
    protected double m_lNewPrice_old;
    protected double m_lTotal_old;

    /*StockData信息*/
    protected StockData mStockData = new StockData();
    /**
     * Both K-line amount updates divide by this value twice.
     */
    protected double priceunt;

    /*Activity数据类型标示*/
    protected int MyViewBiaoshi = 0;

    /**
     * 设置推送的实时行情数据
     */
    protected void setRealTimeData() {
        // Nothing is updated unless a non-null, non-zero latest price is present.
        if (null != myRealTime2 && (myRealTime2.getM_lNewPrice() != null && myRealTime2.getM_lNewPrice() != 0 && !"".equals(myRealTime2.getM_lNewPrice()))) {
            /*最新成交量*/
            double curTradeVol = 0;
            /*最新成交价*/
            double curPrice = 0;

            // A failure in this block, such as an unparsable total, only skips the volume step;
            // the price and chart updates below still run.
            try {
                if (!TextUtils.isEmpty(myRealTime2.getM_lTotal())) {
                    curPrice = myRealTime2.getM_lNewPrice();
                    double m_lTotal = Double.parseDouble(myRealTime2.getM_lTotal());
                    // Volume is the rise in cumulative total since the last push, e.g. 1200 then
                    // 1250 gives 50. A first push, a zero value or a falling total gives 0.
                    if (m_lNewPrice_old > 0 && m_lTotal_old > 0 && curPrice > 0 && m_lTotal > 0
                            && m_lTotal_old < m_lTotal) {
                        curTradeVol = m_lTotal - m_lTotal_old;
                    } else {
                        curTradeVol = 0;
                    }
                    // The baselines are replaced even when no delta was counted, so a falling
                    // total becomes the new reference.
                    m_lNewPrice_old = curPrice;
                    m_lTotal_old = m_lTotal;

                    if (curTradeVol > 0) {
                        double[] viewDataVol = mStockData.getMinTradeVolum();
                        // Five-day mode keeps its own volume array and length, so both must be
                        // picked by the same flag.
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

                            // The length counts filled slots; only the last filled one gets the
                            // new volume. A length of 0 or one beyond the array skips the add.
                            if (vlen > 0 && vlen <= viewDataVol.length) {
                                viewDataVol[vlen - 1] += curTradeVol;
                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Missing quote fields are stored as 0.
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
                    // Column 1 of a minute point holds the price and column 0 its time; only the
                    // last point's price moves, and never to 0 or below.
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
                    // Only view type 0 asks for a minute-data reload.
                    if (MyViewBiaoshi == 0 && viewDataPrice != null && mStockData.getMinLength() > 0) {
                        int curTime = (int) (Double.parseDouble(FORMAT_DATE.format(new Date())) % 1000000000);
                        int curTime2 = curTime / 100 % 100 * 60 + curTime % 100;
                        int priceTime2 = (int) viewDataPrice[mStockData.getMinLength() - 1][0];
                        priceTime2 = priceTime2 / 100 % 100 * 60 + priceTime2 % 100;

                        // Once the clock is at least one minute past the last point, a reload is
                        // queued. Across midnight the difference is negative and nothing is
                        // queued.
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
            // The K-line step needs at least one K item and a non-null volume array; the volume
            // array's own length is checked in each branch.
            if (null != tmpKData && null != tmpKVolData && tmpKData.length > 0) {
                int decimalLen = mStockData.getmDecimalLen();
                // Fields of a K item as used here: 0 time, 2 high, 3 low, 4 close, 6 amount.
                int[] lastItemK = tmpKData[tmpKData.length - 1];

                double open = mStockData.getmOpenPrice(); // 新开盘价
                double curhight = mStockData.getmMaxPrice(); // 新最高价
                double curlow = mStockData.getmMinPrice(); // 新最低价
                double curPrice2 = mStockData.getmNewPrice(); // 最新价
                // K prices are stored as ints scaled by 10^decimalLen, e.g. with 5 decimals
                // 1.23456 becomes 123456.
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
                // Only the close of the last K item follows the latest price, and never with a
                // value of 0 or below.
                if (curPrice3 != lastItemK[4] && curPrice3 > 0) {
                    lastItemK[4] = curPrice3; // 收盘价
                    hasUpdateK = true;
                }
                boolean need_updateView = false;
                // Only a close change triggers updateCurrentIndexData; volume and amount changes
                // alone do not.
                if (hasUpdateK)
                    need_updateView = true;

                //check if need to get min
                if (is_kaipanzhong) {
                    try {
                        // Each branch needs both the view type and the chart's current period to
                        // match, so a push arriving during a period switch changes no K data.
                        if (MyViewBiaoshi == 11 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1) { //1分钟k线
                            if (curTradeVol > 0 && tmpKVolData.length > 0) {
                                // The fractional part of the volume delta is dropped by the long
                                // cast.
                                tmpKVolData[tmpKVolData.length - 1] = tmpKVolData[tmpKVolData.length - 1] + (long) curTradeVol / 1;
                                int _vol = lastItemK[6];
                                double mmQuantity = lastItemK[4];
                                // Amount grows by close * delta / priceunt / priceunt, e.g. close
                                // 123456, delta 10, priceunt 100 gives 123456*10/100/100 = 123
                                // after truncation.
                                lastItemK[6] = _vol + (int) ((mmQuantity * curTradeVol) / priceunt
                                        / priceunt);
                            }
                            int curTime = (int) (Double.parseDouble(FORMAT_DATE.format(new Date())) % 1000000000);
                            int curTime2 = curTime / 100 % 100 * 60 + curTime % 100;
                            // The last K item's time is converted to minutes in the same way as
                            // the clock.
                            int curTime3 = lastItemK[0] / 100 % 100 * 60 + lastItemK[0] % 100;

                            int timecha = curTime2 - curTime3;

                            // The 1-minute chart is reloaded only when exactly one minute has
                            // passed since the last bar's start, after a 5 second delay.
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

                            // Minute and hour periods queue their reload while the elapsed minutes
                            // lie strictly between 0 and the period length, here 5.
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

                            // Same window for 15 minutes.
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

                            // Same window for 30 minutes.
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

                            // Same window for 60 minutes.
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

                            // Same window for 2 hours, i.e. 120 minutes.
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

                            // Same window for 4 hours, i.e. 240 minutes.
                            if (timecha > 0 && timecha < 240) {
                                if (!mRequestHandler.hasMessages(277)) {
                                    mRequestHandler.sendEmptyMessageDelayed(277, 5000);
                                }
                            }
                        } else if (MyViewBiaoshi == 2 && klinesview.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_DAY) { //日线
                            // Day, week and month bars only take the volume and amount; no reload
                            // is queued for them.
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
                if (need_updateView) {
                    klinesview.updateCurrentIndexData(false);
                }
            }
        }
    }

}
