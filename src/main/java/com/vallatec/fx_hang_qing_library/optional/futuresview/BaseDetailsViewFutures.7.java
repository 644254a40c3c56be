package com.vallatec.fx_hang_qing_library.optional.futuresview;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallatec.fx_hang_qing_library.base.BaseFragmentActivity;
import com.vallatec.fx_hang_qing_library.entity.markentity.MyRealTime2;
import com.vallatec.fx_hang_qing_library.optional.anaother.ActivityHolder;
import com.vallatec.fx_hang_qing_library.optional.anaother.CodeBean;
import com.vallatec.fx_hang_qing_library.optional.anaother.FunctionHelper;
import com.vallatec.fx_hang_qing_library.optional.anaother.KChartMiddleLayout;
import com.vallatec.fx_hang_qing_library.optional.anaother.MinChartContainer;
import com.vallatec.fx_hang_qing_library.optional.anaother.StockData;
import com.vallatec.fx_hang_qing_library.optional.baseview.BaseDetailsView;
import com.vallatec.fx_hang_qing_library.optional.controller.SocketBrookeController;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.TimeShare;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.evbus_entity.MessageFenshi;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.evbus_entity.MessageWuri;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils.ConstUtils;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils.DataByteUtil;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils.Tcp_Conn_Controller;
import com.vallatec.fx_hang_qing_library.util_tool.DoubleUtil;

import java.util.ArrayList;
import java.util.List;

import protect.strings.StringDecoder;

/**
 * Detail screen for futures. It fills the intraday and five-day minute charts from socket
 * messages, and after the first data arrives it chains further requests through mRequestHandler.
 */
public class BaseDetailsViewFutures extends BaseFragmentActivity implements ActivityHolder, OnLoadMoreListener,
        OnRefreshListener
{


    /**
     * Static, so this list is shared by every instance of this activity.
     */
    protected static ArrayList<CodeBean> list;
    protected FrameLayout fl_fragmen;
    protected FragmentActivity mContext;
    protected String code;
    protected String name;
    protected short code_type;

    protected MinChartContainer dt_wuri_timesview;//日 分图表
    protected MinChartContainerFutures fenshi_view;//分时图
    protected String m_lPreClose1;//昨日收盘价格

    protected StockData mStockData = new StockData();
    protected MyRealTime2 myRealTime2;
    protected MessageFenshi mMessageFenshi_fenbi_data;

    protected int MyViewBiaoshi = 0;
    protected boolean fenshiAll = false;//判断分时图是否满屏数据

    //分时所需参数
    protected List<TimeShare> listtimeShares = new ArrayList<TimeShare>();
    protected List<TimeShare> timeSharesWuri = new ArrayList<TimeShare>();

    //多日分时所需参数
    protected int myindex = 0; //日图时的  计数器
    protected List<String> MyDateTime = new ArrayList<String>(); //  日图 的分时图的日期
    protected List<Integer> MyDateTimeInt = new ArrayList<Integer>(); //  日图 的分时图的日期

    protected BaseDetailsView.CODE_TYPE mCodeType = BaseDetailsView.CODE_TYPE.CODE_TYPE_GUPIAO;
    protected String dataString = StringDecoder.decode("Rw");
    protected double priceunt;
    protected String open_close_time;//开收盘的时间
    private Handler mSubThreadHandler;
    private boolean mPreGetData_KLINE_DAY = true;
    private boolean mPreGetData_KLINE_1_MIN = false;
    private boolean mPreGetData_FEN_BI = false;

    /**
     * Merges one day of multi-day minute data into timeSharesWuri, ordered by date, then rebuilds
     * the five-day chart. Messages for another code or code type are ignored.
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
        myindex++;
        // The first message of a new round clears the previous multi-day data before anything is
        // added.
        if (myindex == 1) {
            MyDateTime.clear();
            timeSharesWuri.clear();
            MyDateTimeInt.clear();
        }
        // A date of 0 stands for the current day. If dataString cannot be parsed, dateCurrent
        // stays 0.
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
        // Any exception below is swallowed, which leaves the lists in whatever state they reached.
        try {
            // A date that is already stored is ignored, and the counter is rolled back so it still
            // counts distinct days only.
            if (MyDateTimeInt.contains(dateCurrent)) {
                myindex--;
                FunctionHelper.logE(StringDecoder.decode("IAIFHlc6KBMWAxJK") + dateCurrent + StringDecoder.decode("V5Hix5H62Z7w-pLT-lcaDh4ZExIPWlpXTVc") + myindex);
                return;
            }
            // Only the first five distinct days are merged. The chart buffers below are sized for
            // five days.
            if (myindex >= 1 && myindex <= 5) {
                byte[] timeTem = new byte[tem.length];
                System.arraycopy(tem, 0, timeTem, 0, tem.length);
                // Parses a copy, so the bytes in messageWuri are not changed.
                List<TimeShare> mytimeShare = getHTimeSharesWuri(mContext, lprecloseInt, priceunt, codeRecvice, timeTem, m_nSize, null, mStockData.getMinTotalPoint());
                //插入数据，按照时间顺序进行排序

                int index = 0;
                // Finds the first stored date later than this one, so days stay in ascending date
                // order.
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
                    timeSharesWuri.addAll(mStockData.getMinTotalPoint() * index, mytimeShare);
                    MyDateTimeInt.add(index, dateCurrent);
                    MyDateTime.add(index, dateCurrent + "");
                }
                String[] addTitle = new String[MyDateTime.size()];
                addTitle = MyDateTime.toArray(addTitle);
                double[][] wuridata = new double[mStockData.getMinTotalPoint() * 5][];
                double[] wuritradevolume = new double[mStockData.getMinTotalPoint() * 5];
                double[][] data = new double[timeSharesWuri.size()][4];

                double hc = 0;//总和
                for (int i = 0; i < timeSharesWuri.size(); i++) {
                    TimeShare stopTime_jp = timeSharesWuri.get(i);
                    double volume = stopTime_jp.getM_lTotal(); //成交量

                    double price = stopTime_jp.getM_lNewPrice(); //收盘价

                    if (volume < 0) volume = 0;

                    data[i][0] = getStockDataTimes(open_close_time, i % mStockData.getMinTotalPoint());

                    data[i][1] = price;
                    data[i][3] = volume;

                    // The weighted sum and running volume restart at each day boundary, so every
                    // day gets its own average line.
                    if (i % mStockData.getMinTotalPoint() == 0) hc = 0;
                    if (i % mStockData.getMinTotalPoint() == 0) {
                        wuritradevolume[i] = volume;
                    } else {
                        wuritradevolume[i] = volume + wuritradevolume[i - 1];
                    }
                    // The average line is sum(price × volume) / sum(volume). Dividing by 10000 and
                    // multiplying back keeps the sum small. For example, prices 10 and 12 with
                    // volumes 100 and 300 give 4600 / 400 = 11.5.
                    hc = hc + data[i][1] / 10000 * data[i][3];//收盘价*成交量
                    if (wuritradevolume[i] > 0) {
                        data[i][2] = hc / wuritradevolume[i] * 10000;//均线=总成交额/总成交量
                    } else {
                        data[i][2] = data[i][1];//无成交量时均线=收盘价
                    }
                }
                // With only one point, wuridata stays all empty rows.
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
                if (myindex == 5 && !mPreGetData_KLINE_DAY && (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_DAY) == null || mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_DAY).length <= 0)) {
                    mRequestHandler.sendEmptyMessage(260);
                    mPreGetData_KLINE_DAY = true;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Parses 20-byte records into per-point prices and volumes, appending them to listTimeShare or
     * to a new list when that is null. Data shorter than 4 bytes returns the list unchanged.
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
        // Records are 20 bytes apart, with price at offset 0 and cumulative volume at offset 4, so
        // a trailing piece of at least 8 bytes still counts as a record. For example, 108 bytes
        // gives 5 + 1 = 6 records, and 100 bytes gives 5, both capped by headList.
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
            // The price is scaled by priceunt and rounded to three decimals.
            price = Double.parseDouble(DoubleUtil.getDoubleToStringThree(price_tem / priceunt));

            // A zero first price falls back to the previous close, and a later zero price repeats
            // the previous point.
            if (i == 0 && price == 0) {
                price = last / priceunt;
            }

            if (i > 0 && price == 0) {
                price = listTimeShare.get(listTimeShare.size() - 1).getM_lNewPrice();

            }

            double hc_long = DataByteUtil.byteToInt(sale);

            double hc_v = 0;
            if (mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_GUONEIZHISHU //指数
                    || mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_ZHISHU//指数
                    ) {
                hc_v = hc_long;
            } else {

                // Indices keep the raw volume. Other types are divided by 100 into lots, so 12300
                // becomes 123.
                hc_v = hc_long / 100.0 *1.0;//手数
            }

            // Volume is cumulative within each day and restarts every minTotalPoint points. A
            // negative value or a drop keeps the previous total, so the running total never falls
            // inside a day. For example, raw 10, 0, 25 becomes 10, 10, 25 and is stored as 10, 0,
            // 15.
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

        // Each record is 8 bytes, a price followed by a cumulative volume. Null data gives no
        // records.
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
        // With fewer than two records the chart and the stored minute data are left unchanged.
        if (listTimeShare.size() > 1) {

            double[][] data = new double[listTimeShare.size()][4];//时间 ，当前分时 ，均线 ，成交量
            // The record count must not exceed getMinTotalPoint(), because freshArr and odata1 are
            // sized to it.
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
                    // Index and bulk types keep the raw volume. Everything else is divided by 100
                    // into lots.
                    hc_v = hc_v / 100.0 * 1;//转成手数
                }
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

                double price_jp = stopTime_jp.getM_lNewPrice() / priceunt; //收盘价
                // A non-positive first price uses the open when it is positive, otherwise the
                // previous close scaled by priceunt.
                if (i == 0 && price_jp <= 0) {
                    //第一个点为 0 则直接 预收价
                    if (myRealTime2 == null || myRealTime2.getM_lOpen() == null || myRealTime2.getM_lOpen() <= 0) {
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

                data[i][0] = getStockDataTimes(open_close_time, i);
                data[i][1] = price_jp;

                if (i == 0) {
                    data[i][3] = hc_v;
                } else {
                    // vh is cumulative, so the per-point volume is the difference from the
                    // previous total.
                    data[i][3] = hc_v - vh.get(i - 1);
                }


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
                // freshArr holds the cumulative volume, not the per-point amount.
                freshArr[i] = hc_v;
            }
            if (listTimeShare.size() > 1) {
                System.arraycopy(data, 0, odata1, 0, listTimeShare.size());
            }

            mStockData.setMinTotalPoint(mStockData.getMinTotalPoint());
            mStockData.setMinData(odata1);
            mStockData.setMinLength(listTimeShare.size());
            mStockData.setMinTradeVolum(freshArr);
            // Full mode shows a whole day of points. Otherwise the view shows 6 * 60 / 2 = 180
            // points.
            if (fenshiAll) {
                fenshi_view.mDisplayCount = mStockData.getMinTotalPoint();
            } else {
                fenshi_view.mDisplayCount = (6 * 60 / 2);
            }
            fenshi_view.getTreadPriceView().resetDataModel();
            fenshi_view.getTradeVolumnView().resetDataModel();

            fenshi_view.initViewData();
            // Once the minute chart has data, the 1-minute K-line and tick data are each requested
            // at most once per instance, because the flags are never reset here.
            if (listTimeShare.size() > 1) {
                if (!mPreGetData_KLINE_1_MIN && (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1) == null || mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_MIN_1).length <= 0)) {
                    mRequestHandler.sendEmptyMessage(263);
                    mPreGetData_KLINE_1_MIN = true;
                }
                if (!mPreGetData_FEN_BI && mMessageFenshi_fenbi_data == null) {
                    mPreGetData_FEN_BI = true;
                    // The tick request is delayed by 100 ms.
                    mRequestHandler.sendEmptyMessageDelayed(278, 100);
                }
            }
        }
    }


    /**
     * 分笔数据设置
     */
    protected void setFenBiData(MessageFenshi fenbi_data) {
        // Only the code is compared here, not the code type as in the other handlers.
        if (fenbi_data != null && fenbi_data.m_code != null && fenbi_data.m_code.equals(code)) {
            FunctionHelper.logD(StringDecoder.decode("ERIZVxUeVxMWAxZXFBgaHhkQWVlZFBgTEko") + (fenbi_data != null ? fenbi_data.m_code : StringDecoder.decode("GQIbGw")));
        } else {
            FunctionHelper.logE(StringDecoder.decode("ERIZVxUeVxMWAxZXFBgaHhkQVzIlJTglWVlZExYDFlcUGBMSSg") + (fenbi_data != null ? fenbi_data.m_code : StringDecoder.decode("GQIbGw")) + StringDecoder.decode("VxQCBQUSGQNXFBgTEko") + code);
            return;
        }
        mMessageFenshi_fenbi_data = fenbi_data;
         mSubThreadHandler.sendEmptyMessage(4114);
        // The fragment container is hidden only when MyViewBiaoshi is 0.
        if (MyViewBiaoshi == 0) {
            fl_fragmen.setVisibility(View.GONE);
        }
    }

    /**
     * 日分时数据请求（）
     */
    protected void GetWuriFirstData() {

        // No request is built once the activity is finishing or when no code is set.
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
}
