package com.vallatec.fx_hang_qing_library.optional.baseview;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallatec.fx_hang_qing_library.base.BaseFragmentActivity;
import com.vallatec.fx_hang_qing_library.optional.anaother.ActivityHolder;
import com.vallatec.fx_hang_qing_library.optional.anaother.CodeBean;
import com.vallatec.fx_hang_qing_library.optional.anaother.FunctionHelper;
import com.vallatec.fx_hang_qing_library.optional.anaother.KChartMiddleLayout.KLinePeriod;
import com.vallatec.fx_hang_qing_library.optional.anaother.StockData;
import com.vallatec.fx_hang_qing_library.optional.controller.ReduDataManager;
import com.vallatec.fx_hang_qing_library.optional.util.MarketUtil;
import com.vallatec.fx_hang_qing_library.optional.waihuiview.KChartContainerWaihuiTianyan;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.TrendaPackage;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.evbus_entity.MessageHistroy;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils.TCPResultUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import protect.strings.StringDecoder;

/**
 * Detail screen base that stores K-line bars per period in mStockData and feeds them to
 * klinesview. It also handles refresh and load-more.
 */
public class BaseDetailsViewWaihuiTianyan extends BaseFragmentActivity implements ActivityHolder, OnLoadMoreListener,
        OnRefreshListener {

    protected BaseDetailsView.CODE_TYPE mCodeType = BaseDetailsView.CODE_TYPE.CODE_TYPE_GUPIAO;

    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat(
            StringDecoder.decode("Dg4ODjo6ExMoPz8aGgQE"));
    protected KChartContainerWaihuiTianyan klinesview;
    protected short code_type;
    protected String code;
    protected String open_close_time;
    protected static ArrayList<CodeBean> list;
    protected String dataString = StringDecoder.decode("Rw");// 行情基准时间
    private ReduDataManager mReduDataManager;
    protected StockData mStockData = new StockData();
    protected int MyViewBiaoshi = 0;

    /**
     * Turns a history reply into K-line bars for one period. It merges them with the stored bars,
     * updates the view and may preload the next period.
     */
    public void getKChartValue(MessageHistroy messageHistroy) {
        String fallbackCode = StringDecoder.decode("GQIbGw");
        // Replies that are null or for another code are logged and ignored, so a late reply for an
        // earlier code cannot overwrite this one.
        if (messageHistroy == null || messageHistroy.m_code == null || !messageHistroy.m_code.equals(code)) {
            FunctionHelper.logE(StringDecoder.decode("HBseGRJXExYDFlcUGBoeGRBXMiUlOCVZWVkTFgMWVxQYExJK") + (messageHistroy != null ? messageHistroy.m_code : fallbackCode) + StringDecoder.decode("VxQCBQUSGQNXFBgTEko") + code);
            return;
        }
        FunctionHelper.logI(StringDecoder.decode("HBseGRJXExYDFlcUGBoeGRBZWVkUGBMSSg") + (messageHistroy != null ? messageHistroy.m_code : fallbackCode));

        byte[] data = messageHistroy.date;
        // With no payload the method returns before any view update.
        if (data == null) {
            return;
        }

        java.util.List<TrendaPackage> trendaPackageList = TCPResultUtils.getTrendPackage(data);

        // 去掉全部字段都不大于0的空数据
        java.util.List<TrendaPackage> listTemp = new ArrayList<>();
        for (TrendaPackage trenda : trendaPackageList) {
            // A packet is dropped only when every field is zero or negative. One positive field
            // keeps it. Null entries are not removed.
            if (trenda != null && trenda.getM_lDate() <= 0 && trenda.getM_lOpenPrice() <= 0
                    && trenda.getM_lMaxPrice() <= 0
                    && trenda.getM_lMinPrice() <= 0
                    && trenda.getM_lClosePrice() <= 0
                    && trenda.getM_lTotal() <= 0
                    && trenda.getM_lMoney() <= 0) {
                listTemp.add(trenda);
            }
        }
        if (listTemp.size() > 0) {
            trendaPackageList.removeAll(listTemp);
        }

        KLinePeriod resourcesK = klinesview.getKLinePeriod();
        KLinePeriod currentPeriod = resourcesK;
        String kLineType = messageHistroy.type;

        String periodLogTag = StringDecoder.decode("VwcSBR4YE0o");
        String typeMin1 = StringDecoder.decode("HA");
        String typeHour4 = StringDecoder.decode("HQ");
        String typeHour2 = StringDecoder.decode("Hg");
        String typeMin60 = StringDecoder.decode("Hw");
        String typeMin30 = StringDecoder.decode("EA");
        String typeMin15 = StringDecoder.decode("EQ");
        String typeMin5 = StringDecoder.decode("Eg");
        String typeMonth = StringDecoder.decode("Ew");
        String typeWeek = StringDecoder.decode("FA");
        String typeDay = StringDecoder.decode("FQ");

        // 当前界面、当前周期与返回数据的类型一致时沿用当前周期，否则按返回数据的类型确定周期
        if ((MyViewBiaoshi == 11 && currentPeriod == KLinePeriod.PERIOD_MIN_1
                && kLineType.equals(typeMin1))) {
            currentPeriod = KLinePeriod.PERIOD_MIN_1;
        } else if ((MyViewBiaoshi == 10
                && currentPeriod == KLinePeriod.PERIOD_HOUR_4 && kLineType
                .equals(typeHour4))) {
            currentPeriod = KLinePeriod.PERIOD_HOUR_4;
        } else if ((MyViewBiaoshi == 9
                && currentPeriod == KLinePeriod.PERIOD_HOUR_2 && kLineType
                .equals(typeHour2))) {
            currentPeriod = KLinePeriod.PERIOD_HOUR_2;
        } else if ((MyViewBiaoshi == 8
                && currentPeriod == KLinePeriod.PERIOD_MIN_60 && kLineType
                .equals(typeMin60))) {
            currentPeriod = KLinePeriod.PERIOD_MIN_60;
        } else if ((MyViewBiaoshi == 7
                && currentPeriod == KLinePeriod.PERIOD_MIN_30 && kLineType
                .equals(typeMin30))) {
            currentPeriod = KLinePeriod.PERIOD_MIN_30;
        } else if ((MyViewBiaoshi == 6
                && currentPeriod == KLinePeriod.PERIOD_MIN_15 && kLineType
                .equals(typeMin15))) {
            currentPeriod = KLinePeriod.PERIOD_MIN_15;
        } else if ((MyViewBiaoshi == 5
                && currentPeriod == KLinePeriod.PERIOD_MIN_5 && kLineType
                .equals(typeMin5))) {
            currentPeriod = KLinePeriod.PERIOD_MIN_5;
        } else if ((MyViewBiaoshi == 4
                && currentPeriod == KLinePeriod.PERIOD_MONTH && kLineType
                .equals(typeMonth))) {

            currentPeriod = KLinePeriod.PERIOD_MONTH;
        } else if ((MyViewBiaoshi == 3
                && currentPeriod == KLinePeriod.PERIOD_WEEK && kLineType
                .equals(typeWeek))) {

            currentPeriod = KLinePeriod.PERIOD_WEEK;
        } else if (((MyViewBiaoshi == 2 || MyViewBiaoshi == 100)
                && currentPeriod == KLinePeriod.PERIOD_DAY && kLineType
                .equals(typeDay))) {

            currentPeriod = KLinePeriod.PERIOD_DAY;
        } else {
            FunctionHelper.logE(StringDecoder.decode("EBIDPDQfFgUDIRYbAhJXOg4hHhIANR4WGAQfHko") + MyViewBiaoshi + periodLogTag + currentPeriod + StringDecoder.decode("VwMOBxJXSg") + kLineType);
            if (kLineType.equals(typeMin1)) {
                currentPeriod = KLinePeriod.PERIOD_MIN_1;
            } else if (kLineType.equals(typeHour4)) {
                currentPeriod = KLinePeriod.PERIOD_HOUR_4;
            } else if (kLineType.equals(typeHour2)) {
                currentPeriod = KLinePeriod.PERIOD_HOUR_2;
            } else if (kLineType.equals(typeMin60)) {
                currentPeriod = KLinePeriod.PERIOD_MIN_60;
            } else if (kLineType.equals(typeMin30)) {
                currentPeriod = KLinePeriod.PERIOD_MIN_30;
            } else if (kLineType.equals(typeMin15)) {
                currentPeriod = KLinePeriod.PERIOD_MIN_15;
            } else if (kLineType.equals(typeMin5)) {
                currentPeriod = KLinePeriod.PERIOD_MIN_5;
            } else if (kLineType.equals(typeMonth)) {
                currentPeriod = KLinePeriod.PERIOD_MONTH;
            } else if (kLineType.equals(typeWeek)) {
                currentPeriod = KLinePeriod.PERIOD_WEEK;
            } else if (kLineType.equals(typeDay)) {
                currentPeriod = KLinePeriod.PERIOD_DAY;
            } else {
                // An unknown type returns before any stored data or view state is touched.
                return;
            }
        }

        int getNetNewDatalength = trendaPackageList.size();

        int[][] currentVolume_kData = mStockData.getKData(currentPeriod);//原有数据
        long[] currentVolue_kVolData = mStockData.getKVolData(currentPeriod);
        int[][] getNewDataKData = new int[getNetNewDatalength][8];
        long[] getNewDataKVolData = new long[getNetNewDatalength];
        FunctionHelper.logI(StringDecoder.decode("EBIDPDQfFgUDIRYbAhJXFBgCGQNK") + getNetNewDatalength + StringDecoder.decode("VwcSBR4YEzMWAxZK") + currentPeriod + periodLogTag + resourcesK + StringDecoder.decode("VzoOIR4SADUeFhgEHx5K") + MyViewBiaoshi);
        boolean isMerged = false;// 是否与本地数据拼接
        if (getNetNewDatalength > 0) {
            if (mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_DAZONG && 22272 != code_type) {
            }

            for (int i = 0; i < getNetNewDatalength; i++) {// 获取 所有的网络数据
                getNewDataKData[i][0] = trendaPackageList.get(i).getM_lDate();
                getNewDataKData[i][1] = trendaPackageList.get(i).getM_lOpenPrice();
                getNewDataKData[i][2] = trendaPackageList.get(i).getM_lMaxPrice();
                getNewDataKData[i][3] = trendaPackageList.get(i).getM_lMinPrice();
                getNewDataKData[i][4] = trendaPackageList.get(i).getM_lClosePrice();
                long temp = trendaPackageList.get(i).getM_lTotal();
                if (temp < 0) {
                    // A negative total is lifted by 4294967295 before it is stored. Example: -1
                    // becomes 4294967294.
                    temp = temp + 4294967295L;
                }
                getNewDataKVolData[i] = temp;
                // Column 5 holds the volume divided by 10000 and truncated. Example: 1234567
                // becomes 123. Column 7 of each row is left at 0.
                getNewDataKData[i][5] = (int) (getNewDataKVolData[i] / (10000L));
                getNewDataKData[i][6] = trendaPackageList.get(i).getM_lMoney();
            }

            int reallyAddLength;// 实际上需要追加数据的长度
            if (currentVolume_kData != null) {// 需要累加
                reallyAddLength = getNetNewDatalength - 1;
                // New packets are treated as older history placed in front of the stored bars, and
                // both arrays are taken to be in ascending date order. Column 0 is the date
                // compared here.
                if (getNewDataKData[reallyAddLength][0] < currentVolume_kData[0][0]) {// 直接拼接
                    reallyAddLength = getNetNewDatalength;
                    isMerged = true;
                } else if (getNewDataKData[reallyAddLength][0] == currentVolume_kData[0][0]) {// 最后一条与本地第一条重复
                    if (getNetNewDatalength == 1) {// 如果只有一条数据
                        klinesview.requestPastData = false;
                        return;// 直接结束
                    }
                    isMerged = true;
                } else if (getNewDataKData[reallyAddLength][0] >= currentVolume_kData[currentVolume_kData.length - 1][0]) {// 网络数据覆盖全部本地数据，直接替换
                    reallyAddLength = getNetNewDatalength;
                } else if (getNewDataKData[0][0] >= currentVolume_kData[0][0]) {// 网络数据都在本地数据范围内，直接结束
                    klinesview.requestPastData = false;
                    return;
                } else {// 只拼接早于本地第一条的网络数据
                    // Keeps only the packets dated before the first local bar. It counts from the
                    // newest packet backwards and assumes ascending dates, so the excluded ones
                    // sit at the tail. Example: local first date 100, packet dates 90, 95, 100,
                    // 105 gives 4 - 2 = 2, so 90 and 95 are prepended.
                    int olderLength = getNetNewDatalength;
                    for (; reallyAddLength >= 0; reallyAddLength--) {
                        if (getNewDataKData[reallyAddLength][0] >= currentVolume_kData[0][0]) {
                            olderLength--;
                        }
                    }
                    reallyAddLength = olderLength;
                    isMerged = true;
                }
            } else {// 如果是第一次请求
                reallyAddLength = getNetNewDatalength;
            }

            int[][] finalRealyKData;
            long[] finalRealyKVolData;
            if (isMerged) {
                // The merged order is the new bars first, then all stored bars. The volume array
                // is built the same way, so row i of both arrays stays the same bar.
                int totalLength = currentVolume_kData.length + reallyAddLength;
                finalRealyKData = new int[totalLength][];
                System.arraycopy(getNewDataKData, 0, finalRealyKData, 0,
                        reallyAddLength);
                System.arraycopy(currentVolume_kData, 0, finalRealyKData,
                        reallyAddLength, currentVolume_kData.length);

                finalRealyKVolData = new long[totalLength];
                System.arraycopy(getNewDataKVolData, 0, finalRealyKVolData, 0,
                        reallyAddLength);
                System.arraycopy(currentVolue_kVolData, 0, finalRealyKVolData,
                        reallyAddLength, currentVolume_kData.length);

                // The offset grows by the number of prepended bars so the visible window does not
                // jump. It is capped so it never passes totalLength minus the view size. Example:
                // total 300 and view size 100 give a cap of 200; an old offset of 50 with 20 added
                // gives 70. It is applied only when the period is the one on screen.
                int currentKLineSize = Math.max(0, totalLength - klinesview.getKLineSize());
                currentKLineSize = Math.min(mStockData.getKLineOffset()
                        + reallyAddLength, currentKLineSize);
                if (currentPeriod == resourcesK) {
                    klinesview.setKLineOffset(currentKLineSize);
                }
            } else {
                finalRealyKData = getNewDataKData;
                finalRealyKVolData = getNewDataKVolData;
            }
            mStockData.setKData(finalRealyKData, currentPeriod);
            mStockData.setKVolData(finalRealyKVolData, currentPeriod);
        }

        // After any merge, paging for older bars is switched off until the next request sets it
        // again.
        if (isMerged) {
            klinesview.requestPastData = false;
        }

        if (currentPeriod == KLinePeriod.PERIOD_DAY) {
            if (mReduDataManager != null) {
                mReduDataManager.initRedu();
            }
        }

        // The current index is reset only when the data was replaced, not merged, and only for the
        // period on screen.
        klinesview.updateCurrentIndexData(!isMerged && currentPeriod == resourcesK);

		// The preload chain runs day, week, month, 1, 5, 15, 30 and 60 minutes, then 2 hours. Each
		// step asks for the next period only when that period holds no bars yet.
		if (getNetNewDatalength > 0) {
            if (currentPeriod == KLinePeriod.PERIOD_DAY && !mPreGetData_KLINE_WEEK) {//周期转換前預加載
                if (mStockData.getKData(KLinePeriod.PERIOD_WEEK) == null || mStockData.getKData(KLinePeriod.PERIOD_WEEK).length <= 0) {
                    mRequestHandler.sendEmptyMessage(261);
                    mPreGetData_KLINE_WEEK = true;
                }
            } else if (currentPeriod == KLinePeriod.PERIOD_WEEK && !mPreGetData_KLINE_MONTH) {//周期转換前預加載
                if (mStockData.getKData(KLinePeriod.PERIOD_MONTH) == null || mStockData.getKData(KLinePeriod.PERIOD_MONTH).length <= 0) {
                    mRequestHandler.sendEmptyMessage(262);
                    mPreGetData_KLINE_MONTH = true;
                }
            } else if (currentPeriod == KLinePeriod.PERIOD_MONTH && !mPreGetData_KLINE_1_MIN) {//周期转換前預加載
                if (mStockData.getKData(KLinePeriod.PERIOD_MIN_1) == null || mStockData.getKData(KLinePeriod.PERIOD_MIN_1).length <= 0) {
                    mRequestHandler.sendEmptyMessage(263);
                    mPreGetData_KLINE_1_MIN = true;
                }
            } else if (currentPeriod == KLinePeriod.PERIOD_MIN_1 && !mPreGetData_KLINE_5_MIN) {//周期转換前預加載
                if (mStockData.getKData(KLinePeriod.PERIOD_MIN_5) == null || mStockData.getKData(KLinePeriod.PERIOD_MIN_5).length <= 0) {
                    mRequestHandler.sendEmptyMessage(264);
                    mPreGetData_KLINE_5_MIN = true;
                }
            } else if (currentPeriod == KLinePeriod.PERIOD_MIN_5 && !mPreGetData_KLINE_15_MIN) {//周期转換前預加載
                if (mStockData.getKData(KLinePeriod.PERIOD_MIN_15) == null || mStockData.getKData(KLinePeriod.PERIOD_MIN_15).length <= 0) {
                    mRequestHandler.sendEmptyMessage(265);
                    mPreGetData_KLINE_15_MIN = true;
                }
            } else if (currentPeriod == KLinePeriod.PERIOD_MIN_15 && !mPreGetData_KLINE_30_MIN) {//周期转換前預加載
                if (mStockData.getKData(KLinePeriod.PERIOD_MIN_30) == null || mStockData.getKData(KLinePeriod.PERIOD_MIN_30).length <= 0) {
                    mRequestHandler.sendEmptyMessage(272);
                    mPreGetData_KLINE_30_MIN = true;
                }
            } else if (currentPeriod == KLinePeriod.PERIOD_MIN_30 && !mPreGetData_KLINE_60_MIN) {//周期转換前預加載
                if (mStockData.getKData(KLinePeriod.PERIOD_MIN_60) == null || mStockData.getKData(KLinePeriod.PERIOD_MIN_60).length <= 0) {
                    mRequestHandler.sendEmptyMessage(273);
                    mPreGetData_KLINE_60_MIN = true;
                }
            } else if (currentPeriod == KLinePeriod.PERIOD_MIN_60 && !mPreGetData_KLINE_120_MIN) {//周期转換前預加載
                if (mStockData.getKData(KLinePeriod.PERIOD_HOUR_2) == null || mStockData.getKData(KLinePeriod.PERIOD_HOUR_2).length <= 0) {
                    mRequestHandler.sendEmptyMessage(274);
                    mPreGetData_KLINE_120_MIN = true;
                }
            }
		}

    }
    /**
     * Only this method sets these flags, and only to true. Week, month, 60-minute and 2-hour start
     * true, so their preloads are skipped. The others fire at most once per instance.
     */
    private boolean mPreGetData_KLINE_WEEK = true;
    private boolean mPreGetData_KLINE_MONTH = true;
    private boolean mPreGetData_KLINE_1_MIN = false;
    private boolean mPreGetData_KLINE_5_MIN = false;
    private boolean mPreGetData_KLINE_15_MIN = false;
    private boolean mPreGetData_KLINE_30_MIN = false;
    private boolean mPreGetData_KLINE_60_MIN = true;
    private boolean mPreGetData_KLINE_120_MIN = true;

    /**
     * True only for a non-null value that is not blank after trimming.
     */
    protected boolean isOpenCloseTimeCorrect() {
        if (open_close_time != null && !"".equals(open_close_time.trim())) {
            return true;
        } else {
            return false;
        }
    }

    // 是否在开盘时间
    protected boolean isInkaipanTime() {
        boolean isInkaipanTime_next = false;
        // With blank or missing session info the result is false without parsing.
        if (open_close_time == null || "".equals(open_close_time.trim())) {

            return isInkaipanTime_next;// 没有开盘时间信息，默认为假
        }
        List<String> list = MarketUtil.getString(open_close_time);
        String time_sys = DATE_FORMAT_DATE.format(new Date());//获取的是本地时间

        long timeBeginMs = MarketUtil.GetDataLongTime(dataString);
        // The last parsed item is read as minutes. Example: 480 adds 28,800,000 ms to the base
        // time. A non-numeric item throws NumberFormatException.
        long timeOpenAndCloseDiff = Long.parseLong(list
                .get(list.size() - 1)) * 60 * 1000;
        long checkTimeCloseChushihua = timeBeginMs + timeOpenAndCloseDiff;

        long timeCurrent = System.currentTimeMillis();
        // The fourth item is compared only when there are more than three items and it is not the
        // marker value. When the first item is larger than the fourth, the close moves forward
        // 86,400,000 ms.
        if (list.size() > 3 && !list.get(3).equals(StringDecoder.decode("Rg"))) {
            double item1 = Double.parseDouble(list.get(0));
            double item2 = Double.parseDouble(list.get(3));
            if (item1 - item2 > 0) {
                checkTimeCloseChushihua += 1000 * 60 * 60 * 24;// 如果开盘时间大于收盘时间则加一天
            }

        }

        // Only the close bound is checked against the device clock. Open time is not compared.
        isInkaipanTime_next = timeCurrent < checkTimeCloseChushihua;
        FunctionHelper.logD(StringDecoder.decode("HgQ8Fh4nFhlK") + isInkaipanTime_next + StringDecoder.decode("VxkYADMWAxJK") + time_sys + StringDecoder.decode("VxMWAxYkAwUeGRBK") + dataString);
        return isInkaipanTime_next;
    }


}
