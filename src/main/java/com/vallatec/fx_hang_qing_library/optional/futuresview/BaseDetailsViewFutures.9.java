package com.vallatec.fx_hang_qing_library.optional.futuresview;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallatec.fx_hang_qing_library.base.BaseFragmentActivity;
import com.vallatec.fx_hang_qing_library.optional.anaother.ActivityHolder;
import com.vallatec.fx_hang_qing_library.optional.anaother.CodeBean;
import com.vallatec.fx_hang_qing_library.optional.anaother.FunctionHelper;
import com.vallatec.fx_hang_qing_library.optional.anaother.KChartMiddleLayout.KLinePeriod;
import com.vallatec.fx_hang_qing_library.optional.anaother.StockData;
import com.vallatec.fx_hang_qing_library.optional.baseview.BaseDetailsView;
import com.vallatec.fx_hang_qing_library.optional.controller.ReduDataManager;
import com.vallatec.fx_hang_qing_library.optional.util.MarketUtil;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.TrendaPackage;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.evbus_entity.MessageHistroy;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils.TCPResultUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import protect.strings.StringDecoder;

public class BaseDetailsViewFutures extends BaseFragmentActivity implements ActivityHolder, OnLoadMoreListener, OnRefreshListener {

	public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExMoPz8aGgQE"));
	protected String code;
	protected short code_type;

	/**
	 * Static, so one list is shared by every instance.
	 */
	protected static ArrayList<CodeBean> list;

	/**
	 * getKChartValue maps 2 or 100 to day, then 3 through 11 to week up to one minute.
	 */
	protected int MyViewBiaoshi = 0;
	protected KChartContainerFutures klinesview;
	protected StockData mStockData = new StockData();
	protected BaseDetailsView.CODE_TYPE mCodeType = BaseDetailsView.CODE_TYPE.CODE_TYPE_GUPIAO;

	protected String open_close_time;
	protected String dataString = StringDecoder.decode("Rw");

	private ReduDataManager mReduDataManager;

	/**
	 * True means no prefetch. Week, month, 60 and 120 start true, so this method does not request
	 * them until they are set false.
	 */
	private boolean mPreGetData_KLINE_WEEK = true;
	private boolean mPreGetData_KLINE_MONTH = true;
	private boolean mPreGetData_KLINE_1_MIN = false;
	private boolean mPreGetData_KLINE_5_MIN = false;
	private boolean mPreGetData_KLINE_15_MIN = false;
	private boolean mPreGetData_KLINE_30_MIN = false;

	private boolean mPreGetData_KLINE_60_MIN = true;
	private boolean mPreGetData_KLINE_120_MIN = true;

	public void getKChartValue(MessageHistroy hMessageHistroy) {
		String fallbackCode = StringDecoder.decode("GQIbGw");
		// Replies for a null message or for another code are logged and ignored.
		if (hMessageHistroy == null || hMessageHistroy.m_code == null || !hMessageHistroy.m_code.equals(code)) {
			FunctionHelper.logE(StringDecoder.decode("HBseGRJXExYDFlcUGBoeGRBXMiUlOCVZWVkTFgMWVxQYExJK") + (hMessageHistroy != null ? hMessageHistroy.m_code : fallbackCode)
					+ StringDecoder.decode("VxQCBQUSGQNXFBgTEko") + code);
			return;
		}

		FunctionHelper.logI(StringDecoder.decode("HBseGRJXExYDFlcUGBoeGRBZWVkUGBMSSg") + (hMessageHistroy != null ? hMessageHistroy.m_code : fallbackCode));

		byte[] mydate = hMessageHistroy.date;
		if (mydate == null)
			return;
		List<TrendaPackage> tempData = TCPResultUtils.getTrendPackage(mydate);

		List<TrendaPackage> remove = new ArrayList<>();
		for (TrendaPackage action : tempData) {
			// Drops packets whose fields are all zero or negative. Null entries are not removed
			// here.
			if (action != null && action.getM_lDate() <= 0 && action.getM_lOpenPrice() <= 0
					&& action.getM_lMaxPrice() <= 0 && action.getM_lMinPrice() <= 0
					&& action.getM_lClosePrice() <= 0 && action.getM_lTotal() <= 0 && action.getM_lMoney() <= 0) {
				//用于清除数据都为0的数据
				remove.add(action);
			}
		}

		if (remove.size() > 0) {
			tempData.removeAll(remove);
		}

		KLinePeriod currentPeriod = klinesview.getKLinePeriod();
		String hPeriod = hMessageHistroy.type;

		// 根据当前显示标识、当前周期和返回数据的周期确定数据所属的周期
		KLinePeriod period;
		// A period is chosen from the view flag only when the flag, the displayed period and the
		// reply type all agree. Otherwise it comes from the reply type alone.
		if (MyViewBiaoshi == 11 && currentPeriod == KLinePeriod.PERIOD_MIN_1 && hPeriod.equals(StringDecoder.decode("HA"))) {//分时切换到了一分钟
			period = KLinePeriod.PERIOD_MIN_1;
		} else if (MyViewBiaoshi == 10 && currentPeriod == KLinePeriod.PERIOD_HOUR_4 && hPeriod.equals(StringDecoder.decode("HQ"))) { //分时切换到了四小时
			period = KLinePeriod.PERIOD_HOUR_4;
		} else if (MyViewBiaoshi == 9 && currentPeriod == KLinePeriod.PERIOD_HOUR_2 && hPeriod.equals(StringDecoder.decode("Hg"))) { //分时切换到了二小时
			period = KLinePeriod.PERIOD_HOUR_2;
		} else if (MyViewBiaoshi == 8 && currentPeriod == KLinePeriod.PERIOD_MIN_60 && hPeriod.equals(StringDecoder.decode("Hw"))) {//分时切换到了60分钟
			period = KLinePeriod.PERIOD_MIN_60;
		} else if (MyViewBiaoshi == 7 && currentPeriod == KLinePeriod.PERIOD_MIN_30 && hPeriod.equals(StringDecoder.decode("EA"))) {//分时切换到了30分钟
			period = KLinePeriod.PERIOD_MIN_30;
		} else if (MyViewBiaoshi == 6 && currentPeriod == KLinePeriod.PERIOD_MIN_15 && hPeriod.equals(StringDecoder.decode("EQ"))) {//分时切换到了15分钟
			period = KLinePeriod.PERIOD_MIN_15;
		} else if (MyViewBiaoshi == 5 && currentPeriod == KLinePeriod.PERIOD_MIN_5 && hPeriod.equals(StringDecoder.decode("Eg"))) {//分时切换到了五分钟
			period = KLinePeriod.PERIOD_MIN_5;
		} else if (MyViewBiaoshi == 4 && currentPeriod == KLinePeriod.PERIOD_MONTH && hPeriod.equals(StringDecoder.decode("Ew"))) {//分时切换到了月
			period = KLinePeriod.PERIOD_MONTH;
		} else if (MyViewBiaoshi == 3 && currentPeriod == KLinePeriod.PERIOD_WEEK && hPeriod.equals(StringDecoder.decode("FA"))) {//分时切换到了周
			period = KLinePeriod.PERIOD_WEEK;
		} else if ((MyViewBiaoshi == 2 || MyViewBiaoshi == 100) && currentPeriod == KLinePeriod.PERIOD_DAY && hPeriod.equals(StringDecoder.decode("FQ"))) {//分时切换到了日
			period = KLinePeriod.PERIOD_DAY;
		} else {
			FunctionHelper.logE(StringDecoder.decode("EBIDPDQfFgUDIRYbAhJXOg4hHhIANR4WGAQfHko") + MyViewBiaoshi + StringDecoder.decode("VwcSBR4YE0o") + currentPeriod
					+ StringDecoder.decode("VwMOBxJXSg") + hPeriod);
			if (hPeriod.equals(StringDecoder.decode("HA"))) {//一分钟切换中
				period = KLinePeriod.PERIOD_MIN_1;
			} else if (hPeriod.equals(StringDecoder.decode("HQ"))) { //4小时切换中
				period = KLinePeriod.PERIOD_HOUR_4;
			} else if (hPeriod.equals(StringDecoder.decode("Hg"))) { //二小时切换中
				period = KLinePeriod.PERIOD_HOUR_2;
			} else if (hPeriod.equals(StringDecoder.decode("Hw"))) {//60分钟切换中
				period = KLinePeriod.PERIOD_MIN_60;
			} else if (hPeriod.equals(StringDecoder.decode("EA"))) {//30分钟切换中
				period = KLinePeriod.PERIOD_MIN_30;
			} else if (hPeriod.equals(StringDecoder.decode("EQ"))) {//15分钟切换中
				period = KLinePeriod.PERIOD_MIN_15;
			} else if (hPeriod.equals(StringDecoder.decode("Eg"))) {//五分钟切换中
				period = KLinePeriod.PERIOD_MIN_5;
			} else if (hPeriod.equals(StringDecoder.decode("Ew"))) {//月切换中
				period = KLinePeriod.PERIOD_MONTH;
			} else if (hPeriod.equals(StringDecoder.decode("FA"))) {//周切换中
				period = KLinePeriod.PERIOD_WEEK;
			} else if (hPeriod.equals(StringDecoder.decode("FQ"))) {//日切换中
				period = KLinePeriod.PERIOD_DAY;
			} else {
				// An unknown reply type leaves all stored data untouched.
				return;
			}
		}

		int length = tempData.size();

		int[][] kData = mStockData.getKData(period);
		long[] kVolData = mStockData.getKVolData(period);

		// Columns are 0 date, 1 open, 2 max, 3 min, 4 close, 5 scaled volume, 6 money. Column 7 is
		// never written and stays 0.
		int[][] trendData = new int[length][8];
		long[] volData = new long[length];
		boolean isFullMerge = false;
		int mergetIndex = 0;

		FunctionHelper.logI(StringDecoder.decode("EBIDPDQfFgUDIRYbAhJXFBgCGQNK") + length + StringDecoder.decode("VwcSBR4YEzMWAxZK") + period + StringDecoder.decode("VwcSBR4YE0o") + currentPeriod + StringDecoder.decode("VzoOIR4SADUeFhgEHx5K") + MyViewBiaoshi);
		if (length > 0) {
			int k_interval = 1;
			if (mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_WAIHUI) {

			} else if (mCodeType == BaseDetailsView.CODE_TYPE.CODE_TYPE_DAZONG) {
				if (22272 == code_type) {

				} else {

				}
			}

			for (int index = 0; index < length; index++) {
				TrendaPackage trendaPackage = tempData.get(index);
				trendData[index][0] = trendaPackage.getM_lDate();
				trendData[index][1] = trendaPackage.getM_lOpenPrice() / k_interval;
				trendData[index][2] = trendaPackage.getM_lMaxPrice() / k_interval;
				trendData[index][3] = trendaPackage.getM_lMinPrice() / k_interval;
				trendData[index][4] = trendaPackage.getM_lClosePrice() / k_interval;
				long temp = trendaPackage.getM_lTotal();
				// A negative total is read as a wrapped 32-bit count. Example: -1 becomes
				// 4294967294.
				volData[index] = temp < 0 ? temp + 0xFFFFFFFFl : temp;
				// Column 5 holds volume divided by 10000. Example: 123456 gives 12.
				trendData[index][5] = (int) (volData[index] / 1000 / 10);
				trendData[index][6] = (int) (trendaPackage.getM_lMoney() / k_interval);
			}

			if (kData != null) {
				// 历史数据时间的计算
				if (trendData[length - 1][0] < kData[0][0]) {
					mergetIndex = length;
					isFullMerge = true;
				} else if (trendData[length - 1][0] == kData[0][0]) // 检索trend数据最后一条是否和k数据中第一条数据一样
				{
					mergetIndex = length - 1;

					if (length == 1) {
						klinesview.requestPastData = false;
						return;
					} else {
						isFullMerge = true;
					}
				} else if (trendData[length - 1][0] < kData[kData.length - 1][0]) {
					if (trendData[0][0] >= kData[0][0]) {
						klinesview.requestPastData = false;
						return;
					}

					// 需要 merget
					mergetIndex = length;
					// Counts only rows older than kData[0][0]. Example: incoming dates 1..5 and
					// stored start 4 give mergetIndex 3.
					for (int j = length - 1; j >= 0; j--) {
						if (trendData[j][0] >= kData[0][0]) {
							mergetIndex--;
						}
					}
					isFullMerge = true;
				} else {
					mergetIndex = length; // 不需要merge
				}
			}

			// 代表需要merge
			if (isFullMerge) {
				int[][] newData = new int[kData.length + mergetIndex][];
				// Only the first mergetIndex rows are kept, so the older rows must come first in
				// tempData.
				System.arraycopy(trendData, 0, newData, 0, mergetIndex);
				System.arraycopy(kData, 0, newData, mergetIndex, kData.length);
				trendData = newData;
				// 对用于柱状显示的数据进行合并
				long[] newVolData = new long[kData.length + mergetIndex];
				System.arraycopy(volData, 0, newVolData, 0, mergetIndex);
				System.arraycopy(kVolData, 0, newVolData, mergetIndex, kData.length);
				volData = newVolData;
				// 如果合并后的数据超出size就需要重新刷新index
				int offset = Math.min(mStockData.getKLineOffset()
						+ mergetIndex, Math.max(0, trendData.length
						- klinesview.getKLineSize()));
				if (currentPeriod == period)
					klinesview.setKLineOffset(offset);
			} // 否则生数据被覆盖

			// 创建原先对应周期的k线数组
			mStockData.setKData(trendData, period);
			mStockData.setKVolData(volData, period);
		}

		if (isFullMerge) {
			klinesview.requestPastData = false;
		}

		length = tempData.size();
		if (period == KLinePeriod.PERIOD_DAY && mReduDataManager != null) {
			mReduDataManager.initRedu();
		}
		// The current index is refreshed only when data was replaced, not merged, and only for the
		// displayed period.
		klinesview.updateCurrentIndexData(!isFullMerge && period == currentPeriod);

		if (length > 0) {
			// Each loaded period may prefetch the next one if that one is still empty. The flag is
			// set after one request so it is never sent twice.
			if (period == KLinePeriod.PERIOD_DAY && !mPreGetData_KLINE_WEEK) {
				//规则让其周期完善
				if (mStockData.getKData(KLinePeriod.PERIOD_WEEK) == null || mStockData.getKData(KLinePeriod.PERIOD_WEEK).length <= 0) {
					//拉取其他周期数据
					mRequestHandler.sendEmptyMessage(261);
					mPreGetData_KLINE_WEEK = true;
				}
			} else if (period == KLinePeriod.PERIOD_WEEK && !mPreGetData_KLINE_MONTH) {
				if (mStockData.getKData(KLinePeriod.PERIOD_MONTH) == null || mStockData.getKData(KLinePeriod.PERIOD_MONTH).length <= 0) {
					mRequestHandler.sendEmptyMessage(262);
					mPreGetData_KLINE_MONTH = true;
				}
			} else if (period == KLinePeriod.PERIOD_MONTH && !mPreGetData_KLINE_1_MIN) {
				if (mStockData.getKData(KLinePeriod.PERIOD_MIN_1) == null || mStockData.getKData(KLinePeriod.PERIOD_MIN_1).length <= 0) {
					mRequestHandler.sendEmptyMessage(263);
					mPreGetData_KLINE_1_MIN = true;
				}
			} else if (period == KLinePeriod.PERIOD_MIN_1 && !mPreGetData_KLINE_5_MIN) {
				if (mStockData.getKData(KLinePeriod.PERIOD_MIN_5) == null || mStockData.getKData(KLinePeriod.PERIOD_MIN_5).length <= 0) {
					mRequestHandler.sendEmptyMessage(264);
					mPreGetData_KLINE_5_MIN = true;
				}
			} else if (period == KLinePeriod.PERIOD_MIN_5 && !mPreGetData_KLINE_15_MIN) {
				if (mStockData.getKData(KLinePeriod.PERIOD_MIN_15) == null || mStockData.getKData(KLinePeriod.PERIOD_MIN_15).length <= 0) {
					mRequestHandler.sendEmptyMessage(265);
					mPreGetData_KLINE_15_MIN = true;
				}
			} else if (period == KLinePeriod.PERIOD_MIN_15 && !mPreGetData_KLINE_30_MIN) {
				if (mStockData.getKData(KLinePeriod.PERIOD_MIN_30) == null || mStockData.getKData(KLinePeriod.PERIOD_MIN_30).length <= 0) {
					mRequestHandler.sendEmptyMessage(272);
					mPreGetData_KLINE_30_MIN = true;
				}
			} else if (period == KLinePeriod.PERIOD_MIN_30 && !mPreGetData_KLINE_60_MIN) {
				if (mStockData.getKData(KLinePeriod.PERIOD_MIN_60) == null || mStockData.getKData(KLinePeriod.PERIOD_MIN_60).length <= 0) {
					mRequestHandler.sendEmptyMessage(273);
					mPreGetData_KLINE_60_MIN = true;
				}
			} else if (period == KLinePeriod.PERIOD_MIN_60 && !mPreGetData_KLINE_120_MIN) {
				//规则让其周期完善
				if (mStockData.getKData(KLinePeriod.PERIOD_HOUR_2) == null || mStockData.getKData(KLinePeriod.PERIOD_HOUR_2).length <= 0) {
					mRequestHandler.sendEmptyMessage(274);
					mPreGetData_KLINE_120_MIN = true;
				}
			}
		}


	}

	/**
	 * True only for a non-null, non-blank string.
	 */
	protected boolean isOpenCloseTimeCorrect() {
		if (open_close_time != null && !"".equals(open_close_time.trim())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns true while the current time is before the session time. That time is the last list
	 * item in minutes after the day start of dataString. Example: 360 means six hours after it.
	 */
	protected boolean isInkaipanTime() {
		if (open_close_time != null && !"".equals(open_close_time.trim())) {
			List<String> list1 = MarketUtil.getString(open_close_time);
			String currentTime = DATE_FORMAT_DATE.format(new Date());
			long dataLongTime = MarketUtil.GetDataLongTime(dataString);
			// The last item must parse as a long, or this throws.
			Long openTime = Long.parseLong(list1.get(list1.size() - 1)) * 60 * 1000 + dataLongTime;
			if (list1.size() > 3 && !list1.get(3).equals(StringDecoder.decode("Rg")))
			{
				// If the first item is greater than the fourth, the session crosses midnight and
				// one day is added.
				if (Double.parseDouble(list1.get(0)) - Double.parseDouble(list1.get(3)) > 0)//跨过零点  还没有到第二天
				{
					openTime += 1000 * 60 * 60 * 24;
				}
			}
			boolean b = System.currentTimeMillis() < openTime;
			FunctionHelper.logD(StringDecoder.decode("HgQ8Fh4nFhlK") + b +
					StringDecoder.decode("VxkYADMWAxJK") + currentTime + StringDecoder.decode("VxMWAxYkAwUeGRBK") + dataString);
			return b;
		}
		return false;
	}
}
