/*
 * Builds and draws a strip of figures for the bar under the crosshair on a futures K-line chart.
 * setDetailData finds the same row as the time view, then fills ten slots in mTexts and mColors
 * from kData columns, the volume array and the data model's liuTong figure. Each value is coloured
 * by comparing it with column 4 of the row before. onDraw shows slots 1 to 7 in two rows, four per
 * row, each drawn as a label followed by its value.
 */
package com.vallatec.fx_hang_qing_library.optional.futuresview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.vallatec.fx_hang_qing_library.optional.anaother.DrawHelper;
import com.vallatec.fx_hang_qing_library.optional.anaother.FunctionHelper;
import com.vallatec.fx_hang_qing_library.optional.anaother.KChartMiddleLayout;
import com.vallatec.fx_hang_qing_library.optional.anaother.StockChartUtility;
import com.vallatec.fx_hang_qing_library.optional.util.Dip;

import java.util.Locale;

import protect.strings.StringDecoder;

public class KChartMoveLineDetailViewFutures extends View {

	private KChartContainerFutures mHolder;

	private Rect mRect = new Rect();
	private Paint mPaint;

	private int mTextSize;

	/**
	 * Left margin shared by both rows, set to Dip.dip3 in init.
	 */
	private int mLeftPadding = 0;

	private int mTextColor = -1;// 当前主题字体颜色

	private String[] mTexts;// 需要显示的文本
	/**
	 * One label per slot; the order must match the slot numbers that setDetailData fills.
	 */
	private String[] mLable = { StringDecoder.decode("keDB"), StringDecoder.decode("ksv3"),
			StringDecoder.decode("ntzv"), StringDecoder.decode("kcHfks7y"), StringDecoder.decode("kffMkf78"),
			StringDecoder.decode("kePB"), StringDecoder.decode("k8r5"), StringDecoder.decode("kfvYks7y"),
			StringDecoder.decode("kfrVkf78"), StringDecoder.decode("ntXq") };
	private int[] mColors;// 需要显示的文本颜色

	public KChartMoveLineDetailViewFutures(Context context) {
		super(context);
		init();
	}

	public KChartMoveLineDetailViewFutures(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public KChartMoveLineDetailViewFutures(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		readLookFaceColor();
		mTextSize = FunctionHelper.sp2pxInt(14);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setTextSize(mTextSize);
		mLeftPadding = Dip.dip3;
	}

	public void setDetailData() {
		if (mHolder == null || mHolder.getDataModel() == null) {
			return;
		}

		// Divisor for slot 8, which is only computed when this is positive.
		double liuTong = mHolder.getDataModel().getLiuTong();

		int offset = mHolder.getDataModel().getKLineOffset();
		int[][] kData = mHolder.getDataModel().getKData();
		long[] kVolData = mHolder.getDataModel().getKVolData();
		int mDecimalLen = mHolder.getDataModel().getmDecimalLen();
		int mRealLen = mHolder.getDataModel().getmRealLen();

		long[][] avgPrice = mHolder.getAvgPrice();
		int index = mHolder.getScreenIndex();
		if (index == -1 || avgPrice == null || kData == null) {
			invalidate();
			return;
		}
		mTexts = new String[mLable.length];
		mColors = new int[mLable.length];
		index = index + offset;
		if (index > avgPrice.length - 1) {
			index = avgPrice.length - 1;
		}

		if (index < 0 || index >= kData.length) {
			return;
		}
		mTexts[0] = String.valueOf(kData[index][0]);
		mColors[0] = mTextColor;
		// An early return leaves the remaining slots null; onDraw then draws them as empty
		// strings.
		if (mTexts[0].length() <= 2)// 脏数据
		{
			return;
		}
		if (mHolder.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_DAY
				|| mHolder.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_WEEK
				|| mHolder.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_MONTH) {
			// 天 周 月

		} else {
			// 目前只有分钟K线 除周K线月k线
			mTexts[0] = FunctionHelper.getDay(kData[index][0]);
			if (mTexts[0].length() <= 5)// 脏数据
			{
				return;
			}
		}
		// Row used as the reference for colours and amplitude. Row 0 has no earlier row, so it
		// compares with itself.
		int offtIndex = index > 0 ? index - 1 : index;
		mTexts[1] = StockChartUtility.formatPrice(kData[index][1], mDecimalLen, mRealLen);
		mColors[1] = getColor(kData[index][1], kData[offtIndex][4]);

		mTexts[2] = StockChartUtility.formatPrice(kData[index][2], mDecimalLen, mRealLen);
		mColors[2] = getColor(kData[index][2], kData[offtIndex][4]);

		/**
		 * 涨幅
		 */
		String emptyText = StringDecoder.decode("Wlo");
		mTexts[3] = emptyText;
		mColors[3] = mHolder.getEqualColor();
		String percent = StringDecoder.decode("Ug");
		String percentFormat = StringDecoder.decode("UllFEQ");
		// Absolute change times 100, divided by the previous row's column 4. Example: 2000 then
		// 2050 gives 50 × 100 / 2000 = 2.5, which is formatted and then the percent suffix added.
		// A fixed prefix is added when the price fell.
		if (index >= 1 && kData[index - 1][4] != 0) {
			long tempValue = Math.abs(kData[index][4] - kData[index - 1][4]);
			double tempDevide = tempValue * 100;
			double tempNumber = kData[index - 1][4];
			String result = String.format(Locale.US, percentFormat, tempDevide / tempNumber);
			result += percent;

			mColors[3] = getColor(kData[index][4], kData[index - 1][4]);
			mTexts[3] = kData[index][4] >= kData[index - 1][4] ? result : StringDecoder.decode("Wg") + result;
			// When the formatted result equals this fixed string, the equal colour and no prefix
			// are used.
			if (StringDecoder.decode("R1lHR1I").equals(result)) {
				mColors[3] = mHolder.getEqualColor();
				mTexts[3] = result;
			}
		}

		/**
		 * 振幅
		 */
		mTexts[7] = emptyText;
		mColors[7] = mHolder.getEqualColor();
		// The range between column 2 and column 3, taken against the previous row's column 4.
		// Example: 110 and 100 with 200 gives 10 × 100 / 200 = 5.
		if (index != offtIndex && kData[offtIndex][4] > 0) {
			long tempValue = Math.abs(kData[index][2] - kData[index][3]);
			double tempDevide = tempValue * 100;
			double tempNumber = kData[offtIndex][4];
			String result = String.format(Locale.US, percentFormat, tempDevide / tempNumber);
			result += percent;
			mTexts[7] = result;
		}

		mTexts[5] = StockChartUtility.formatPrice(kData[index][4], mDecimalLen, mRealLen);
		mColors[5] = mHolder.getEqualColor();

		mTexts[6] = StockChartUtility.formatPrice(kData[index][3], mDecimalLen, mRealLen);
		mColors[6] = getColor(kData[index][3], kData[offtIndex][4]);

		int mMiDecimalLen = mHolder.getDataModel().getmDecimalLen();
		double totalValue = kData[index][6] * Math.pow(10, mMiDecimalLen);
		if (kData[index][6] < 0) {
			// A negative stored value is shifted by 4294967296 before scaling, e.g. -1 becomes
			// 4294967295.
			totalValue = (4294967296L + kData[index][6]) * Math.pow(10, mMiDecimalLen);
		}
		// A zero in column 6 shows the empty placeholder instead of a scaled amount.
		mTexts[9] = kData[index][6] == 0 ? emptyText : DrawHelper.StringToBill(totalValue);
		mColors[9] = mTextColor;

		mTexts[8] = emptyText;
		mColors[8] = mHolder.getEqualColor();

		// Works out to volume divided by liuTong. Example: 5000 / 1,000,000 gives 0.5 after the
		// first step and 0.005 after the division by 100.
		if (liuTong > 0 && kVolData[index] > 0) {
			double tempTransfer = Double.valueOf(kVolData[index]);
			double tempMulti = tempTransfer * 100;
			tempTransfer = tempMulti / liuTong;
			String temp = String.format(Locale.US, percentFormat, tempTransfer / 100) + percent;
			mTexts[8] = temp;
		}
		mTexts[4] = DrawHelper.formatSpecialNumber(kVolData[index]);
		mColors[4] = mTextColor;
		invalidate();
	}

	/**
	 * Returns the up colour when num1 is greater, the down colour when smaller, and the equal
	 * colour when both match.
	 */
	private int getColor(int num1, int num2) {
		int color;
		if (num1 > num2) {
			color = mHolder.getUpColor();
		} else if (num1 < num2) {
			color = mHolder.getDownColor();
		} else {
			color = mHolder.getEqualColor();
		}
		return color;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int index = mHolder.getScreenIndex();
		if (mTexts == null || mColors == null || mLable == null || index == -1) {
			return;
		}
		readLookFaceColor();

		canvas.save();
		int width = getWidth();
		int height = getHeight() ;

		int x = mLeftPadding;
		int median = 8;

		// Each item moves x by 2 × medianW, so a row holds four items. Example: width 403 with
		// padding 3 gives medianW 50 and a step of 100.
		int medianW = (width - mLeftPadding) / median;
		// Splits the height left over after two text lines into three equal gaps. Example: height
		// 60 with text size 14 gives 10, so the rows start at y = 10 and y = 34.
		int medianH = (height - mTextSize * 2) / 3;
		
		int y = medianH;
		// Starts at 1, so slot 0 (the time) is never drawn here; the loop stops at the shortest of
		// the three arrays.
		for (int i = 1; i < mTexts.length && i < mLable.length && i < mColors.length; ++i) {
			if ((i != 9) && (i != 8))// 不绘制第8、9项
			{
				if (mTexts[i] == null) {
					mTexts[i] = "";
				}

				// 第5项起换到第二行
				if (i == 5) {
					x = mLeftPadding;
					y = medianH + medianH + mTextSize;
				}

				mPaint.setColor(mTextColor);
				canvas.drawText(mLable[i], x, y - mPaint.getFontMetrics().ascent, mPaint);

				// Measures the label so its value can start dip3 past the label's right end.
				mPaint.getTextBounds(mLable[i], 0, mLable[i].length(), mRect);

				mPaint.setColor(mColors[i]);
				canvas.drawText(mTexts[i], x + mRect.width()+Dip.dip3, y - mPaint.getFontMetrics().ascent, mPaint);
				x += 2 * medianW;
			}
		}

		canvas.restore();
	}

	public void setHolder(KChartContainerFutures holder) {
		this.mHolder = holder;
	}

	/**
	 * At night, grey text on black; by day, a lighter grey on a pale background.
	 */
	private void readLookFaceColor() {
		if (mHolder != null && mHolder.isNight()) {
			mTextColor = 0xFF666666;
			setBackgroundColor(0xFF000000);
		} else {
			mTextColor = 0xFF999999;
			setBackgroundColor(0xFFF3F3F7);
		}
	}

	public void changeLookFace() {
		readLookFaceColor();
	}
}
