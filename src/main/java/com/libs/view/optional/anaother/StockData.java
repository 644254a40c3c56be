/*
 * Holds one security's quote state, its intraday and five-day intraday chart arrays, order book
 * and trade detail, and K-line bar and volume arrays kept per period. The field mKLinePeriod
 * selects which per-period array the no-argument K-line accessors read and write, and
 * changeKLinePeriod switches it while keeping earlier arrays cached. The display strings for
 * price, change and change rate are recomputed and stored by their getters whenever mNewPrice is
 * nonzero, using StockChartUtility. Parcel transport carries only identity and those display
 * strings, so a parceled copy has no prices or chart data, and its getters return the parceled
 * strings unchanged.
 */
package com.libs.view.optional.anaother;

import android.os.Parcel;
import android.os.Parcelable;

import com.libs.view.optional.anaother.KChartMiddleLayout.KLinePeriod;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements both Parcelable, for passing between Android components, and Serializable, for which
 * every field type here (arrays, ArrayList, enum, String) is serializable.
 */
public class StockData implements Parcelable, Serializable {

	/**
	 * Fixed so that serialized instances stay readable while the field layout stays compatible.
	 */
	private static final long serialVersionUID = 255249287665569401L;
	public String mName;
	/**
	 * Defaults to an empty string so a default-constructed instance returns "" rather than null
	 * from getCode.
	 */
	public String mCode = "";
	public int mType = 1;
	public boolean mLoanable;
	public int mDecimalLen = 0;// 小数位数,展现
	/**
	 * setmDecimalLen copies its value here too, so a separate calculation precision must be set
	 * with setmRealLen after it, not before.
	 */
	public int mRealLen = 0;// 小数位数,计算
	public double mPreClosePrice;
	public double mNewPrice;
	/**
	 * Previous value of mNewPrice, shifted in only by setmNewPrice; writing mNewPrice directly
	 * bypasses it.
	 */
	public double mNewPrice_old;
	public double mOpenPrice;
	public double mMaxPrice;
	public double mMinPrice;
	public static final String CACHE_DIR = "StockData";
	public static final int KLINE_MAX_SIZE = 150;

	public int mVol;
	public int mXsVol;// 现手
	public int mMinLength;
	public String open_close_time;
	public int mMinTotalPoint = 241;
	public int mTotalAmount;
	/**
	 * Reset to 0 by cleanData, which touches nothing else.
	 */
	public long totalVol = 0;

	/**
	 * Cleared together with mMinLength, mMinTradeVolum, mMinFiveRange and the deal list by
	 * cleanMinData.
	 */
	public double[][] mMinData;
	public double[] mMinTradeVolum;

	/*
	 * 五日分时
	 */
	public double[] mMinWuriTradeVolum;
	public String[] mMinWuriDateString;
	/**
	 * cleanMinData does not reset the five-day arrays or mRedu; they persist until replaced
	 * through their setters.
	 */
	public double[][] mMinWuriData;
	public int mMinWuriLength;
	public int mMinWuriTotalPoint;

	/*
	 * 分时红绿柱线
	 */
	public double[][] mRedu;

	/*
	 * 五档行情
	 */
	public int[][] mMinFiveRange;

	/*
	 * 盘口成交明细
	 */

	public List<int[]> mMinDealData = new ArrayList<int[]>();

	/*
	 * K线
	 */
	public int[][] mKData;
	/**
	 * Each per-period array holds the bars last stored for that one period, while mKData holds
	 * whatever bars were stored most recently for any period.
	 */
	public int[][] mKDataPeriodDay;
	public int[][] mKDataPeriodWeek;
	public int[][] mKDataPeriodMonth;
	public int[][] mKDataPeriodMin1;
	public int[][] mKDataPeriodMin5;
	public int[][] mKDataPeriodMin15;
	public int[][] mKDataPeriodMin30;
	public int[][] mKDataPeriodMin60;
	public int[][] mKDataPeriodMin120;
	public int[][] mKDataPeriodMin240;

	/**
	 * Reset to 0 both by changeKLinePeriod and by cleanKlineData.
	 */
	public int mKLineOffset = 0;
	public long[] mKVolData;
	public long[] mKVolDataPeriodDay;
	public long[] mKVolDataPeriodWeek;
	public long[] mKVolDataPeriodMonth;
	public long[] mKVolDataPeriodMin1;
	public long[] mKVolDataPeriodMin5;
	public long[] mKVolDataPeriodMin15;
	public long[] mKVolDataPeriodMin30;
	public long[] mKVolDataPeriodMin60;
	public long[] mKVolDataPeriodMin120;
	public long[] mKVolDataPeriodMin240;

	/**
	 * Selects the per-period slot used by getKData(), setKData(int[][]), getKVolData() and
	 * setKVolData(long[]).
	 */
	public KLinePeriod mKLinePeriod = KLinePeriod.PERIOD_DAY;
	/**
	 * Set by the seven-argument constructor or unparceling; the getters overwrite these three
	 * strings once mNewPrice is nonzero.
	 */
	public String mCurrentValue;
	public String mZf;
	public String mZfValue;

	/*
	 * 市值
	 */
	private double mLiuTong = 0.0;

	/**
	 * Computed from the code by FunctionHelper.getMarket in both argument constructors, so
	 * unparceled copies get it back; the default constructor leaves it 0.
	 */
	public int mMarketType;

	/**
	 * Leaves mName null, mMarketType 0 and the period at day; fields are expected to be filled in
	 * afterwards.
	 */
	public StockData() {

	}

	public StockData(String name, String code, int type, boolean loanable) {
		mName = name;
		mCode = code;
		mType = type;
		mLoanable = loanable;
		mMarketType = FunctionHelper.getMarket(code);
	}

	/**
	 * Used by CREATOR so that an unparceled copy gets the same display strings the sender had.
	 */
	public StockData(String name, String code, int type, boolean loanable, String currentValue, String zf,
			String zfValue) {
		mName = name;
		mCode = code;
		mType = type;
		mLoanable = loanable;
		mCurrentValue = currentValue;
		mZf = zf;
		mZfValue = zfValue;
		mMarketType = FunctionHelper.getMarket(code);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mName);
		dest.writeString(mCode);
		dest.writeInt(mType);
		dest.writeString(mCurrentValue);
		dest.writeString(mZf);
		dest.writeString(mZfValue);
		// Written as a one-element array; the reader must allocate exactly one element to read it
		// back.
		dest.writeBooleanArray(new boolean[] { mLoanable });
	}

	/**
	 * Rebuilds instances through the seven-argument constructor, which also recomputes mMarketType
	 * from the code.
	 */
	public static final Creator<StockData> CREATOR = new Creator<StockData>() {
		@Override
		public StockData[] newArray(int size) {
			return new StockData[size];
		}

		@Override
		public StockData createFromParcel(Parcel in) {
			String name = in.readString();
			String code = in.readString();
			int type = in.readInt();
			String currentValue = in.readString();
			String zf = in.readString();
			String zfValue = in.readString();
			// readBooleanArray requires the length to match what was written, so this must stay 1
			// to match writeToParcel.
			boolean[] b = new boolean[1];
			in.readBooleanArray(b);
			return new StockData(name, code, type, b[0], currentValue, zf, zfValue);
		}
	};

	/**
	 * Empties the deal list in place rather than replacing it, so any caller still holding the
	 * list from getMinDealData sees it empty.
	 */
	public void cleanMinData() {
		mMinLength = 0;
		mMinData = null;
		mMinTradeVolum = null;
		mMinFiveRange=null;
		mMinDealData.clear();
	}

	/**
	 * Drops every cached K-line and volume array and the offset, but leaves mKLinePeriod
	 * unchanged.
	 */
	public void cleanKlineData() {
		mKData = null;
		mKDataPeriodDay = null;
		mKDataPeriodWeek = null;
		mKDataPeriodMonth = null;
		mKDataPeriodMin1 = null;
		mKDataPeriodMin5 = null;
		mKDataPeriodMin15 = null;
		mKDataPeriodMin30 = null;
		mKDataPeriodMin60 = null;
		mKDataPeriodMin120 = null;
		mKDataPeriodMin240 = null;

		mKVolData = null;
		mKVolDataPeriodDay = null;
		mKVolDataPeriodWeek = null;
		mKVolDataPeriodMonth = null;
		mKVolDataPeriodMin1 = null;
		mKVolDataPeriodMin5 = null;
		mKVolDataPeriodMin15 = null;
		mKVolDataPeriodMin30 = null;
		mKVolDataPeriodMin60 = null;
		mKVolDataPeriodMin120 = null;
		mKVolDataPeriodMin240 = null;

		mKLineOffset = 0;
	}

	public void cleanData() {
		totalVol = 0;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		mName = name;
	}

	public String getCode() {
		return mCode;
	}

	public int getType() {
		return mType;
	}

	public void setType(int type) {
		mType = type;
	}

	/**
	 * With mNewPrice 0 the stored mZf is returned as is; otherwise the rate from formatRate4 is
	 * decorated and cached, e.g. "1.23" becomes "+1.23%", "-0.50" becomes "-0.50%", "0.00" becomes
	 * "0.00%", and "--" stays "--".
	 */
	public String getZf() {
		if (mNewPrice != 0) {
			String t = StockChartUtility.formatRate4(mNewPrice, mPreClosePrice);
			if (!t.equals("--")) {
				if (t.contains("-") || t.equals("0.00"))
					t = t + "%";
				else if (!t.equals("-"))
					t = "+" + t + "%";
			}
			mZf = t;
		}
		return mZf;
	}

	public void setZf(String zf) {
		mZf = zf;
	}

	/**
	 * Formats mNewPrice with the display precision mDecimalLen and caches it; a zero price keeps
	 * the previous string.
	 */
	public String getCurrentValue() {
		if (mNewPrice != 0) {
			mCurrentValue = StockChartUtility.formatPrice(mNewPrice, mDecimalLen);
		}
		return mCurrentValue;
	}

	/**
	 * Equal new and previous-close prices short-circuit to "0.00" without calling the formatter; a
	 * zero new price returns the cached value.
	 */
	public String getZfValue() {
		if (mNewPrice != 0) {
			if (mNewPrice == mPreClosePrice) {
				mZfValue = "0.00";
				return mZfValue;
			} else {
				mZfValue = StockChartUtility.formatDelta2(mNewPrice, mPreClosePrice, mDecimalLen);
			}

		}
		return mZfValue;
	}

	public int getmDecimalLen() {
		return mDecimalLen;
	}

	/**
	 * Sets both precisions, so after this call mRealLen equals mDecimalLen until setmRealLen
	 * changes it.
	 */
	public void setmDecimalLen(int mDecimalLen) {
		this.mDecimalLen = mDecimalLen;
		mRealLen = mDecimalLen;
	}

	public int getmRealLen() {
		return mRealLen;
	}

	public void setmRealLen(int mRealLen) {
		this.mRealLen = mRealLen;
	}

	public double getmPreClosePrice() {
		return mPreClosePrice;
	}

	public void setmPreClosePrice(double mPreClosePrice) {
		this.mPreClosePrice = mPreClosePrice;
	}

	public double getmNewPrice() {
		return mNewPrice;
	}

	/**
	 * Each call shifts the current price into mNewPrice_old, so setting the same price twice
	 * leaves old and new equal.
	 */
	public void setmNewPrice(double mNewPrice) {
		this.mNewPrice_old = this.mNewPrice;
		this.mNewPrice = mNewPrice;
	}

	public double getmOpenPrice() {
		return mOpenPrice;
	}

	public void setmOpenPrice(double mOpenPrice) {
		this.mOpenPrice = mOpenPrice;
	}

	public double getmMaxPrice() {
		return mMaxPrice;
	}

	public void setmMaxPrice(double mMaxPrice) {
		this.mMaxPrice = mMaxPrice;
	}

	public double getmMinPrice() {
		return mMinPrice;
	}

	public void setmMinPrice(double mMinPrice) {
		this.mMinPrice = mMinPrice;
	}

	public int getmVol() {
		return mVol;
	}

	public void setmVol(int mVol) {
		this.mVol = mVol;
	}

	public int getmXsVol() {
		return mXsVol;
	}

	public void setmXsVol(int mXsVol) {
		this.mXsVol = mXsVol;
	}

	public int getMarketType() {
		return mMarketType;
	}

	/**
	 * Drops the last four digits and appends the next two as decimals, e.g. "123456789" becomes
	 * "12345" then "12345.67"; with exactly four characters, "1234" gives ".12"; fewer than four
	 * gives "--".
	 */
	public String StringToBill(String t) {
		int t_start = t.length();
		StringBuffer mm = new StringBuffer(t);
		if(t_start-4>=0){
			mm.delete(t_start - 4, t_start);
			int t_star = mm.length();
			mm.append(".").append(t.substring(t_star, t_star + 2));

			return mm.toString();
		}else{
			return "--";
		}
		
	}

	public double[][] getMinData() {
		return mMinData;
	}

	public void setMinData(double[][] minData) {
		this.mMinData = minData;
	}

	public int getMinLength() {
		return mMinLength;
	}

	public void setMinLength(int minLength) {
		this.mMinLength = minLength;
	}

	public double[] getMinTradeVolum() {
		return mMinTradeVolum;
	}

	public void setMinTradeVolum(double[] minTradeVolum) {
		this.mMinTradeVolum = minTradeVolum;
	}

	public int getMinTotalPoint() {
		return mMinTotalPoint;
	}

	public void setMinTotalPoint(int minTotalPoint) {
		this.mMinTotalPoint = minTotalPoint;
	}

	public String[] getMinWuriDateString() {
		return mMinWuriDateString;
	}

	public void setMinWuriDateString(String[] minWuriDateString) {
		this.mMinWuriDateString = minWuriDateString;
	}

	public double[][] getMinWuriData() {
		return mMinWuriData;
	}

	public void setMinWuriData(double[][] minWuriData) {
		this.mMinWuriData = minWuriData;
	}

	public int getMinWuriLength() {
		return mMinWuriLength;
	}

	public void setMinWuriLength(int minWuriLength) {
		this.mMinWuriLength = minWuriLength;
	}

	public double[] getMinWuriTradeVolum() {
		return mMinWuriTradeVolum;
	}

	public void setMinWuriTradeVolum(double[] minWuriTradeVolum) {
		this.mMinWuriTradeVolum = minWuriTradeVolum;
	}

	public int getMinWuriTotalPoint() {
		return mMinWuriTotalPoint;
	}

	public void setMinWuriTotalPoint(int minWuriTotalPoint) {
		this.mMinWuriTotalPoint = minWuriTotalPoint;
	}

	public double[][] getRedu() {
		return mRedu;
	}

	public void setRedu(double[][] redu) {
		this.mRedu = redu;
	}

	public int[][] getMinFiveRange() {
		return mMinFiveRange;
	}

	public void setMinFiveRange(int[][] minFiveRange) {
		this.mMinFiveRange = minFiveRange;
	}

	/**
	 * Returns the live list, so additions made by the caller are stored here directly.
	 */
	public List<int[]> getMinDealData() {

		return mMinDealData;
	}

	/**
	 * Maps the current period to its cache slot, with PERIOD_HOUR_2 and PERIOD_HOUR_4 reading the
	 * 120 and 240 fields; any other period falls back to mKData.
	 */
	public int[][] getKData() {
		if (KLinePeriod.PERIOD_DAY == mKLinePeriod) {
			return mKDataPeriodDay;
		} else if (KLinePeriod.PERIOD_WEEK == mKLinePeriod) {
			return mKDataPeriodWeek;
		} else if (KLinePeriod.PERIOD_MONTH == mKLinePeriod) {
			return mKDataPeriodMonth;
		} else if (KLinePeriod.PERIOD_MIN_1 == mKLinePeriod) {
			return mKDataPeriodMin1;
		} else if (KLinePeriod.PERIOD_MIN_5 == mKLinePeriod) {
			return mKDataPeriodMin5;
		} else if (KLinePeriod.PERIOD_MIN_15 == mKLinePeriod) {
			return mKDataPeriodMin15;
		} else if (KLinePeriod.PERIOD_MIN_30 == mKLinePeriod) {
			return mKDataPeriodMin30;
		} else if (KLinePeriod.PERIOD_MIN_60 == mKLinePeriod) {
			return mKDataPeriodMin60;
		} else if (KLinePeriod.PERIOD_HOUR_2 == mKLinePeriod) {
			return mKDataPeriodMin120;
		} else if (KLinePeriod.PERIOD_HOUR_4 == mKLinePeriod) {
			return mKDataPeriodMin240;
		} else {
			return mKData;
		}
	}

	/**
	 * Always stores into mKData and also into the slot for the current period; for a period with
	 * no slot only mKData changes.
	 */
	public void setKData(int[][] kData) {
		mKData = kData;
		if (KLinePeriod.PERIOD_DAY == mKLinePeriod) {
			mKDataPeriodDay = kData;
		} else if (KLinePeriod.PERIOD_WEEK == mKLinePeriod) {
			mKDataPeriodWeek = kData;
		} else if (KLinePeriod.PERIOD_MONTH == mKLinePeriod) {
			mKDataPeriodMonth = kData;
		} else if (KLinePeriod.PERIOD_MIN_1 == mKLinePeriod) {
			mKDataPeriodMin1 = kData;
		} else if (KLinePeriod.PERIOD_MIN_5 == mKLinePeriod) {
			mKDataPeriodMin5 = kData;
		} else if (KLinePeriod.PERIOD_MIN_15 == mKLinePeriod) {
			mKDataPeriodMin15 = kData;
		} else if (KLinePeriod.PERIOD_MIN_30 == mKLinePeriod) {
			mKDataPeriodMin30 = kData;
		} else if (KLinePeriod.PERIOD_MIN_60 == mKLinePeriod) {
			mKDataPeriodMin60 = kData;
		} else if (KLinePeriod.PERIOD_HOUR_2 == mKLinePeriod) {
			mKDataPeriodMin120 = kData;
		} else if (KLinePeriod.PERIOD_HOUR_4 == mKLinePeriod) {
			mKDataPeriodMin240 = kData;
		}
	}

	/**
	 * Same lookup as getKData() but for a given period, without changing mKLinePeriod.
	 */
	public int[][] getKData(KLinePeriod period) {
		if (KLinePeriod.PERIOD_DAY == period) {
			return mKDataPeriodDay;
		} else if (KLinePeriod.PERIOD_WEEK == period) {
			return mKDataPeriodWeek;
		} else if (KLinePeriod.PERIOD_MONTH == period) {
			return mKDataPeriodMonth;
		} else if (KLinePeriod.PERIOD_MIN_1 == period) {
			return mKDataPeriodMin1;
		} else if (KLinePeriod.PERIOD_MIN_5 == period) {
			return mKDataPeriodMin5;
		} else if (KLinePeriod.PERIOD_MIN_15 == period) {
			return mKDataPeriodMin15;
		} else if (KLinePeriod.PERIOD_MIN_30 == period) {
			return mKDataPeriodMin30;
		} else if (KLinePeriod.PERIOD_MIN_60 == period) {
			return mKDataPeriodMin60;
		} else if (KLinePeriod.PERIOD_HOUR_2 == period) {
			return mKDataPeriodMin120;
		} else if (KLinePeriod.PERIOD_HOUR_4 == period) {
			return mKDataPeriodMin240;
		} else {
			return mKData;
		}
	}

	/**
	 * mKData is overwritten even when period differs from mKLinePeriod, so getKData() for an
	 * unmatched current period returns these bars.
	 */
	public void setKData(int[][] kData, KLinePeriod period) {
		mKData = kData;
		if (KLinePeriod.PERIOD_DAY == period) {
			mKDataPeriodDay = kData;
		} else if (KLinePeriod.PERIOD_WEEK == period) {
			mKDataPeriodWeek = kData;
		} else if (KLinePeriod.PERIOD_MONTH == period) {
			mKDataPeriodMonth = kData;
		} else if (KLinePeriod.PERIOD_MIN_1 == period) {
			mKDataPeriodMin1 = kData;
		} else if (KLinePeriod.PERIOD_MIN_5 == period) {
			mKDataPeriodMin5 = kData;
		} else if (KLinePeriod.PERIOD_MIN_15 == period) {
			mKDataPeriodMin15 = kData;
		} else if (KLinePeriod.PERIOD_MIN_30 == period) {
			mKDataPeriodMin30 = kData;
		} else if (KLinePeriod.PERIOD_MIN_60 == period) {
			mKDataPeriodMin60 = kData;
		} else if (KLinePeriod.PERIOD_HOUR_2 == period) {
			mKDataPeriodMin120 = kData;
		} else if (KLinePeriod.PERIOD_HOUR_4 == period) {
			mKDataPeriodMin240 = kData;
		}
	}

	/**
	 * Volume counterpart of getKData(), using the same period-to-slot mapping and the same
	 * fallback to mKVolData.
	 */
	public long[] getKVolData() {
		if (KLinePeriod.PERIOD_DAY == mKLinePeriod) {
			return mKVolDataPeriodDay;
		} else if (KLinePeriod.PERIOD_WEEK == mKLinePeriod) {
			return mKVolDataPeriodWeek;
		} else if (KLinePeriod.PERIOD_MONTH == mKLinePeriod) {
			return mKVolDataPeriodMonth;
		} else if (KLinePeriod.PERIOD_MIN_1 == mKLinePeriod) {
			return mKVolDataPeriodMin1;
		} else if (KLinePeriod.PERIOD_MIN_5 == mKLinePeriod) {
			return mKVolDataPeriodMin5;
		} else if (KLinePeriod.PERIOD_MIN_15 == mKLinePeriod) {
			return mKVolDataPeriodMin15;
		} else if (KLinePeriod.PERIOD_MIN_30 == mKLinePeriod) {
			return mKVolDataPeriodMin30;
		} else if (KLinePeriod.PERIOD_MIN_60 == mKLinePeriod) {
			return mKVolDataPeriodMin60;
		} else if (KLinePeriod.PERIOD_HOUR_2 == mKLinePeriod) {
			return mKVolDataPeriodMin120;
		} else if (KLinePeriod.PERIOD_HOUR_4 == mKLinePeriod) {
			return mKVolDataPeriodMin240;
		} else {
			return mKVolData;
		}
	}

	/**
	 * Volume counterpart of setKData(int[][]): always sets mKVolData, plus the slot for the
	 * current period.
	 */
	public void setKVolData(long[] kVolData) {
		mKVolData = kVolData;
		if (KLinePeriod.PERIOD_DAY == mKLinePeriod) {
			mKVolDataPeriodDay = kVolData;
		} else if (KLinePeriod.PERIOD_WEEK == mKLinePeriod) {
			mKVolDataPeriodWeek = kVolData;
		} else if (KLinePeriod.PERIOD_MONTH == mKLinePeriod) {
			mKVolDataPeriodMonth = kVolData;
		} else if (KLinePeriod.PERIOD_MIN_1 == mKLinePeriod) {
			mKVolDataPeriodMin1 = kVolData;
		} else if (KLinePeriod.PERIOD_MIN_5 == mKLinePeriod) {
			mKVolDataPeriodMin5 = kVolData;
		} else if (KLinePeriod.PERIOD_MIN_15 == mKLinePeriod) {
			mKVolDataPeriodMin15 = kVolData;
		} else if (KLinePeriod.PERIOD_MIN_30 == mKLinePeriod) {
			mKVolDataPeriodMin30 = kVolData;
		} else if (KLinePeriod.PERIOD_MIN_60 == mKLinePeriod) {
			mKVolDataPeriodMin60 = kVolData;
		} else if (KLinePeriod.PERIOD_HOUR_2 == mKLinePeriod) {
			mKVolDataPeriodMin120 = kVolData;
		} else if (KLinePeriod.PERIOD_HOUR_4 == mKLinePeriod) {
			mKVolDataPeriodMin240 = kVolData;
		}
	}

	/**
	 * Reads the volume slot for the given period; unmatched periods return mKVolData.
	 */
	public long[] getKVolData(KLinePeriod period) {
		if (KLinePeriod.PERIOD_DAY == period) {
			return mKVolDataPeriodDay;
		} else if (KLinePeriod.PERIOD_WEEK == period) {
			return mKVolDataPeriodWeek;
		} else if (KLinePeriod.PERIOD_MONTH == period) {
			return mKVolDataPeriodMonth;
		} else if (KLinePeriod.PERIOD_MIN_1 == period) {
			return mKVolDataPeriodMin1;
		} else if (KLinePeriod.PERIOD_MIN_5 == period) {
			return mKVolDataPeriodMin5;
		} else if (KLinePeriod.PERIOD_MIN_15 == period) {
			return mKVolDataPeriodMin15;
		} else if (KLinePeriod.PERIOD_MIN_30 == period) {
			return mKVolDataPeriodMin30;
		} else if (KLinePeriod.PERIOD_MIN_60 == period) {
			return mKVolDataPeriodMin60;
		} else if (KLinePeriod.PERIOD_HOUR_2 == period) {
			return mKVolDataPeriodMin120;
		} else if (KLinePeriod.PERIOD_HOUR_4 == period) {
			return mKVolDataPeriodMin240;
		} else {
			return mKVolData;
		}
	}

	/**
	 * Like setKData(int[][], KLinePeriod), this also overwrites mKVolData regardless of the
	 * current period.
	 */
	public void setKVolData(long[] kVolData, KLinePeriod period) {
		mKVolData = kVolData;
		if (KLinePeriod.PERIOD_DAY == period) {
			mKVolDataPeriodDay = kVolData;
		} else if (KLinePeriod.PERIOD_WEEK == period) {
			mKVolDataPeriodWeek = kVolData;
		} else if (KLinePeriod.PERIOD_MONTH == period) {
			mKVolDataPeriodMonth = kVolData;
		} else if (KLinePeriod.PERIOD_MIN_1 == period) {
			mKVolDataPeriodMin1 = kVolData;
		} else if (KLinePeriod.PERIOD_MIN_5 == period) {
			mKVolDataPeriodMin5 = kVolData;
		} else if (KLinePeriod.PERIOD_MIN_15 == period) {
			mKVolDataPeriodMin15 = kVolData;
		} else if (KLinePeriod.PERIOD_MIN_30 == period) {
			mKVolDataPeriodMin30 = kVolData;
		} else if (KLinePeriod.PERIOD_MIN_60 == period) {
			mKVolDataPeriodMin60 = kVolData;
		} else if (KLinePeriod.PERIOD_HOUR_2 == period) {
			mKVolDataPeriodMin120 = kVolData;
		} else if (KLinePeriod.PERIOD_HOUR_4 == period) {
			mKVolDataPeriodMin240 = kVolData;
		}
	}

	public int getKLineOffset() {
		return mKLineOffset;
	}

	public void setKLineOffset(int kLineOffset) {
		mKLineOffset = kLineOffset;
	}

	/**
	 * Clears only the current-period arrays and the offset; the per-period caches stay, so
	 * getKData() at once returns bars already stored for the new period, or null if none.
	 */
	public void changeKLinePeriod(KLinePeriod period) {
		mKLineOffset = 0;
		mKData = null;
		mKVolData = null;
		mKLinePeriod = period;
	}

	/**
	 * Backed by a private field that starts at 0.0 and changes only through setLiuTong.
	 */
	public double getLiuTong() {
		return mLiuTong;
	}

	public void setLiuTong(double liuTong) {
		this.mLiuTong = liuTong;
	}

}
