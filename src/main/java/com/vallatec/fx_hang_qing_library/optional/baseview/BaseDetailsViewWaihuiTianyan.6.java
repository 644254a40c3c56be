package com.vallatec.fx_hang_qing_library.optional.baseview;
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
import com.vallatec.fx_hang_qing_library.optional.controller.SocketBrookeController;
import com.vallatec.fx_hang_qing_library.optional.waihuiview.MinChartContainerWaihuiTianyan;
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

@SuppressWarnings("All")
public class BaseDetailsViewWaihuiTianyan extends BaseFragmentActivity implements ActivityHolder, OnLoadMoreListener, OnRefreshListener {
    protected FragmentActivity mContext;
    protected FrameLayout fl_fragmen;
    protected String code;
    protected String name;
    protected MyRealTime2 myRealTime2;
    protected String m_lPreClose1;
    protected MinChartContainerWaihuiTianyan fenshi_view;
    protected short code_type;
    protected MessageFenshi mMessageFenshi_fenbi_data;
    protected StockData mStockData = new StockData();
    protected MinChartContainer dt_wuri_timesview;
    protected double priceunt;
    protected String open_close_time;
    protected int MyViewBiaoshi = 0;
    protected static ArrayList<CodeBean> list;
    protected boolean fenshiAll = false;
    protected List<TimeShare> listtimeShares = new ArrayList<TimeShare>();
    private Handler mSubThreadHandler;
    protected int myindex = 0;
    protected List<String> MyDateTime = new ArrayList<String>();
    protected List<Integer> MyDateTimeInt = new ArrayList<Integer>();
    protected List<TimeShare> timeSharesWuri = new ArrayList<TimeShare>();
    protected BaseDetailsView.CODE_TYPE mCodeType = BaseDetailsView.CODE_TYPE.CODE_TYPE_GUPIAO;
    /**
     * Fallback day value for messages whose date field is 0.
     */
    protected String dataString = StringDecoder.decode("Rw");
    private boolean mPreGetData_KLINE_DAY = true;
    private boolean mPreGetData_KLINE_1_MIN = false;

    /**
     * Merges one day of multi-day minute data into the five-day series. Only messages for the
     * current code and code type are used. The first accepted day clears the previous series.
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
            // Counts the distinct days received. It decides when to reset, the five-day limit and
            // when K-line data is requested.
            myindex++;
            if (myindex == 1) {
                MyDateTime.clear();
                timeSharesWuri.clear();
                MyDateTimeInt.clear();
            }
            try {
				if (date == 0) {
				    try{
				    	// When the message has date 0, dataString is parsed as the day. If parsing
				    	// fails, date stays 0.
				    	date = Integer.parseInt(dataString);
				    }catch(Exception e){}
					FunctionHelper.logD(StringDecoder.decode("IAIFHlcTFgMWJAMFHhkQSg") + dataString + StringDecoder.decode("VxoOHhkTEg9K") + myindex);
				} else {
					FunctionHelper.logD(StringDecoder.decode("IAIFHlc6KBMWAxJK") + date + StringDecoder.decode("VxoOHhkTEg9K") + myindex);
				}
				
				// A repeated date is dropped and the counter is stepped back, so a resent day does
				// not use up one of the five slots.
				if (MyDateTimeInt.contains(date)){
					myindex = myindex -1;
					FunctionHelper.logE(StringDecoder.decode("IAIFHlc6KBMWAxJK") + date + StringDecoder.decode("V5Hix5H62Z7w-pLT-lcaDh4ZExIPWlpXTVc") + myindex);
					return;
				}else {
					if (myindex <= 5 && myindex >= 1) {//只获取5日分时的数据
					// Parses from a private copy of the message bytes.
					byte[] mLinetempdata = new byte[data.length];
					System.arraycopy(data, 0, mLinetempdata, 0, data.length);
					// Reads five-day minute points into TimeShare items. Prices are divided by
					// unit and rounded to three decimals. Parsing stops at length records or when
					// data is under 4 bytes. When list2 is given, the points are appended to it.
					List<TimeShare> timeShares = getHTimeSharesWuri(mContext, m_lPreClose, priceunt, m_code, mLinetempdata, size, null, mStockData.getMinTotalPoint());
					int i = 0;
					// Finds the first stored date later than this one, keeping days in ascending
					// date order whatever order the messages arrive in.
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
						// A middle insert assumes every earlier day holds exactly
						// getMinTotalPoint() points, so day i starts at i * totalPoint; with 240
						// points per day, i = 2 inserts at index 480. If the guard fails, the day
						// is not stored but myindex keeps its increment.
						if (((i * mStockData.getMinTotalPoint())) <= timeSharesWuri.size() && i <= MyDateTimeInt.size() && i <= MyDateTime.size()) {
							timeSharesWuri.addAll((i * mStockData.getMinTotalPoint()), timeShares);
							MyDateTimeInt.add(i, date);
							MyDateTime.add(i, date + "");
						}
					}

					final String[] WuriDateString = MyDateTime.toArray(new String[MyDateTime.size()]);
					// The arrays are sized for five full days. Rows past the received data stay
					// null.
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
						// The time axis repeats for each day, because the index is taken modulo
						// the points per day.
						minData[j][0] = getStockDataTimes(open_close_time, j % mStockData.getMinTotalPoint());
						minData[j][1] = applyPrice;
						minData[j][3] = amount;  //成交量
						// The running turnover restarts at each day start, and WuritradVol
						// accumulates volume only within its day. The average price is turnover
						// divided by cumulative volume. The /10000 and *10000 scale the products
						// down while summing and back afterwards.
						if (j % mStockData.getMinTotalPoint() == 0) {
							total = 0;
						}
						if (j % mStockData.getMinTotalPoint() == 0) {
							WuritradVol[j] = amount;
						} else {
							WuritradVol[j] = amount + WuritradVol[j - 1];
						}
						total += minData[j][1] / 10000 * minData[j][3];
						minData[j][2] = (total / WuritradVol[j]) * 10000;
					}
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
					// The day K-line request (260) is tied to the fifth day and is blocked after
					// it has been sent once.
					if (!mPreGetData_KLINE_DAY && (mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_DAY) == null || mStockData.getKData(KChartMiddleLayout.KLinePeriod.PERIOD_DAY).length <= 0)
							&& myindex == 5) {
						mRequestHandler.sendEmptyMessage(260);
						mPreGetData_KLINE_DAY = true;
					}
				} 
				}
            } catch (Exception e) {
            }
        } else {
        	FunctionHelper.logE(StringDecoder.decode("IAIFHlcTFgMWVxQYGh4ZEFcyJSU4JVlZWVcfFBgTEko") + m_code + StringDecoder.decode("VxQYExJK") + code);
        }
    }
   
    /**
     * 分时5日数据转化
     */
    public List<TimeShare> getHTimeSharesWuri(Context context, double lprePrice, double unit, String code, byte[] data, int length, List<TimeShare> list2, int totalpoint) {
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
            // Each record is 20 bytes: a 4-byte price at offset 0 and a 4-byte cumulative volume
            // at offset 4. The other 12 bytes are not read. If data holds fewer than length * 20
            // bytes, arraycopy throws.
            System.arraycopy(data, 20 * i, buyandsell, 0, 4);
            System.arraycopy(data, 20 * i + 4, buy, 0, 4);
            if ("".equals(buyandsell) || "".equals(buy))
                break;
            double a = DataByteUtil.byteToInt(buyandsell);
            double buyAndsell = Double.parseDouble(DoubleUtil.getDoubleToStringThree(a / unit));
            // A zero first price falls back to the previous close in display units. A later zero
            // repeats the last converted price.
            if (i == 0 & buyAndsell == 0) {
                buyAndsell = lprePrice / unit;
            }
            if (i > 0 & buyAndsell == 0) {
                buyAndsell = timeShares.get(timeShares.size() - 1).getM_lNewPrice();
            }
            double amount = DataByteUtil.byteToInt(buy);
            // Volumes are divided by 100 except for the two index code types.
            if (((BaseDetailsView.CODE_TYPE.CODE_TYPE_GUONEIZHISHU != mCodeType) &&
                    (BaseDetailsView.CODE_TYPE.CODE_TYPE_ZHISHU != mCodeType))) {
                amount = amount / 100;
            }

            // Volume is cumulative within each day. At a day boundary the raw value starts a new
            // run; otherwise a non-positive or falling value repeats the previous total. The
            // per-point volume is the difference, so it is never negative. For example, totals
            // 100, 0, 150 become 100, 100, 150, giving 100, 0, 50.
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
     * Parses the live minute reply for the current code and code type, then rebuilds the
     * single-day chart data.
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
                // Live minute records are 8 bytes each: a 4-byte price, then a 4-byte cumulative
                // volume.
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
            // A single point or an empty reply leaves the stored minute data and the view
            // unchanged.
            if (timeShares.size() > 1) {
                double[][] minData = new double[timeShares.size()][4];
                for (int i = 0; i < timeShares.size(); i++) {
                    TimeShare minTestData = timeShares.get(i);
                    double amount = minTestData.getM_lTotal();
                    // Unlike the five-day parser, DAZONG volumes are also left undivided here.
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

                    double applyPrice = minTestData.getM_lNewPrice() / priceunt;
                    // A non-positive first price uses the realtime open as is when it is positive.
                    // Otherwise it uses the previous-close string divided by priceunt. Later
                    // non-positive prices repeat the previous converted price.
                    if (i == 0 && applyPrice <= 0) {
                        if (myRealTime2 != null && myRealTime2.getM_lOpen() != null && myRealTime2.getM_lOpen() > 0) {
                            applyPrice = myRealTime2.getM_lOpen();
                        } else {
                            // Throws if m_lPreClose1 is null or not numeric; nothing in this
                            // method catches it.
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
                    minData[i][0] = getStockDataTimes(open_close_time, i);
                    minData[i][1] = applyPrice;
                    if (i == 0) {
                        minData[i][3] = amount;
                    } else {
                        minData[i][3] = amount - (list.get(i - 1));  //成交量
                    }
                    price += minData[i][1] / 10000 * minData[i][3];
                    amountAll += minData[i][3];
                    // The average line equals the price itself until some volume has traded, or
                    // when the view has no average line.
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
                // Shows the whole session when fenshiAll is set, otherwise a 180-point window.
                if (fenshiAll) {
                    fenshi_view.mDisplayCount = mStockData.getMinTotalPoint();
                } else {
                    fenshi_view.mDisplayCount = 180;
                }
                fenshi_view.getTreadPriceView().resetDataModel();
                fenshi_view.getTradeVolumnView().resetDataModel();
                fenshi_view.initViewData();

                // The 1-minute K-line request (263) goes out at most once, and only while that
                // series is still empty.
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
     * Stores the tick message for the sub-thread handler (4114) instead of parsing it on the
     * calling thread. The fragment container is hidden while MyViewBiaoshi is 0.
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
     * Skipped once the activity is finishing or before a code is set.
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
        // Builds request type 5 for the current code and code type and sends it straight to the
        // socket controller.
        byte[] sendByte = Tcp_Conn_Controller.CompAskDataPackage(5, code_type, code);
        //在此区分界面(分时页面还是详情页面)
        String busAction = ConstUtils.BORDCAS_DETAILS_ACTIVITY;
        intent.putExtra(StringDecoder.decode("FhQDHhgZ"), busAction);
        intent.putExtra(StringDecoder.decode("FQ4DEgQoBxYUHBYQEg"), sendByte);
        SocketBrookeController.getInstance().send(sendByte);
    }
}
