/*
 * Shows a two-row panel of label/value pairs for the K-line bar the user has selected.
 * setDetailData reads that bar and the row before it from the holder's data model, formats entries
 * 1 to 9 of mTexts (prices and several derived ratios) with matching colours in mColors, then
 * invalidates. onDraw lays the pairs out from index 1 on, four slots per row, and hides either
 * entry 9 or entries 4 and 8 depending on the holder's isDisplayZhenFu flag. Entry 0 holds the
 * bar's time text and only gates the other entries; it is never drawn here.
 */
package com.vallatec.fx_hang_qing_library.optional.anaother;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.vallatec.fx_hang_qing_library.optional.anaother.KChartMiddleLayout.KLinePeriod;
import com.vallatec.fx_hang_qing_library.optional.util.Dip;

import java.util.Locale;

import protect.strings.StringDecoder;

/**
 * K线图移动线的明细
 */
public class KChartMoveLineDetailView extends View  {
	/**
	 * 文本绘制区域
	 */
	private Rect mRect = new Rect();
	/**
	 * 文本值
	 */
	private String[] mTexts;
	/**
	 * 文本颜色
	 */
	private int[] mColors;
	/**
	 * 持有的数据结构
	 */
	private KChartContainer mHolder;
	/**
	 * 标签
	 */
	private String[] mLable = { StringDecoder.decode("keDB"),
			StringDecoder.decode("ksv3"), StringDecoder.decode("ntzv"),
			StringDecoder.decode("ks7y"), StringDecoder.decode("kf_nk83T"),
			StringDecoder.decode("kePB"), StringDecoder.decode("k8r5"),
			StringDecoder.decode("ntXq"), StringDecoder.decode("kfrVkf78"),
			StringDecoder.decode("kfvYks7y") };
	/**
	 * 绘制句柄
	 */
	private Paint mPaint;
	/**
	 * 文字大小
	 */
	private int mTextSize;
	/**
	 * 文字颜色
	 */
	private int mTextColor = Color.WHITE;
	/**
	 * 绘制边界距离
	 */
	private int mLeftPadding = 0;

	/**
	 * 构造函数
	 *
	 * @param context 上下文得资源
	*/
	public KChartMoveLineDetailView(Context context) {
		super(context);
		init();
	}

	/**
	 * 构造函数
	 *
	 * @param context 上下文得资源
	 * @param attrs   配置
	*/
	public KChartMoveLineDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * 构造函数
	 *
	 * @param context      上下文得资源
	 * @param attrs        配置
	 * @param defStyleAttr 配置
	*/
	public KChartMoveLineDetailView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * 初始化函数
	*/
	private void init() {
		// mHolder is still null here, so this always sets the day colours; onDraw reads them again
		// later.
		readLookFaceColor();
		mTextSize = FunctionHelper.sp2pxInt(14);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setTextSize(mTextSize);
		mLeftPadding = Dip.dip3;
	}

	/**
	 * 设置数据
	*/
	public void setDetailData() {
		if (null == mHolder || null == mHolder.getDataModel()) {
			return;
		}

		double mLiuTong = mHolder.getDataModel().getLiuTong();
		int kOffset = mHolder.getDataModel().getKLineOffset();
		int[][] mKData = mHolder.getDataModel().getKData();
		long[] mKVolData = mHolder.getDataModel().getKVolData();
		int mDecimalLen = mHolder.getDataModel().getmDecimalLen();
		int mRealLen = mHolder.getDataModel().getmRealLen();
		long[][] mAvgPrice = mHolder.getAvgPrice();

		int screenIndex = mHolder.getScreenIndex();
		if (-1 == screenIndex || null == mAvgPrice || null == mKData) {
			invalidate();
			return;
		}
		mTexts = new String[mLable.length];
		mColors = new int[mLable.length];
		// Turns the on-screen index into a data row and clamps it to the last row of mAvgPrice.
		int showIndex = screenIndex + kOffset;
		if (showIndex > mAvgPrice.length - 1) {
			showIndex = mAvgPrice.length - 1;
		}
		if (showIndex < 0 || showIndex >= mKData.length) {
			return;
		}
		mTexts[0] = String.valueOf(mKData[showIndex][0]);
		mColors[0] = mTextColor;
		// This return and the one below leave entries 1 to 9 null; onDraw then draws each of them
		// as an empty string in colour 0.
		if (mTexts[0].length() <= 2) {
			return;
		}
		if (mHolder.getKLinePeriod() == KLinePeriod.PERIOD_DAY
				|| mHolder.getKLinePeriod() == KLinePeriod.PERIOD_WEEK
				|| mHolder.getKLinePeriod() == KLinePeriod.PERIOD_MONTH) {
		} else {
			mTexts[0] = FunctionHelper.getDay(mKData[showIndex][0]);
			if (mTexts[0].length() <= 5) {
				return;
			}
		}

		// Previous row, or the same row for the first bar; with no earlier row, colours compare a
		// value with its own row's column 4, and entry 9 keeps its placeholder.
		int yestodayIndex = showIndex;
		if (showIndex > 0) {
			yestodayIndex--;
		}

		mTexts[1] = StockChartUtility.formatPrice(
				mKData[showIndex][1], mDecimalLen,
				mRealLen);
		mColors[1] = getColor(mKData[showIndex][1],
				mKData[yestodayIndex][4]);

		mTexts[2] = StockChartUtility.formatPrice(
				mKData[showIndex][2], mDecimalLen,
				mRealLen);
		mColors[2] = getColor(mKData[showIndex][2],
				mKData[yestodayIndex][4]);
		// Placeholder text used wherever a figure cannot be computed.
		String defaultText = StringDecoder.decode("Wlo");
		mTexts[3] = defaultText;
		mColors[3] = mHolder.getEqualColor();
		String suffix = StringDecoder.decode("Ug");
		String format = StringDecoder.decode("UllFEQ");
		// Change of column 4 from the previous row as an absolute percentage of that row's value;
		// e.g. 2000 to 2100 gives 100 * 100 / 2000 = 5.0 before formatting. A fall gets the
		// decoded prefix. This is skipped for the first row and when the previous value is 0, to
		// avoid dividing by zero.
		if (showIndex >= 1 && mKData[showIndex - 1][4] != 0) {
			String addPrice = String.format(Locale.US, format,
					(double) Math.abs(mKData[showIndex][4] - mKData[showIndex - 1][4]) * 100.0
							/ mKData[showIndex - 1][4])
					+ suffix;
			mColors[3] = getColor(
					mKData[showIndex][4],
					mKData[showIndex - 1][4]);
			mTexts[3] = mKData[showIndex][4] < mKData[showIndex - 1][4] ? StringDecoder.decode("Wg")
					+ addPrice : addPrice;
		}

		mTexts[4] = DrawHelper.formatSpecialNumber(mKVolData[showIndex]);
		mColors[4] = mTextColor;

		mTexts[5] = StockChartUtility.formatPrice(
				mKData[showIndex][4], mDecimalLen,
				mRealLen);
		mColors[5] = mHolder.getEqualColor();

		mTexts[6] = StockChartUtility.formatPrice(
				mKData[showIndex][3], mDecimalLen,
				mRealLen);
		mColors[6] = getColor(mKData[showIndex][3],
				mKData[yestodayIndex][4]);
		// Column 6 is scaled by 10 to the decimal length; e.g. 1234 with a decimal length of 2
		// becomes 123400.
		int mScale = mHolder.getDataModel().getmDecimalLen();
		double grapl = 1;
		grapl = grapl * mKData[showIndex][6];
		grapl = grapl * Math.pow(10, mScale);
		// 负数按无符号值处理
		if (mKData[showIndex][6] < 0) {
			grapl = 1;
			double mValue = 0;
			mValue = mValue + mKData[showIndex][6];
			// Adding 2^32 reads the int as unsigned 32-bit, e.g. -1 becomes 4294967295, before the
			// same scaling.
			mValue = mValue + 4294967296L;
			grapl = grapl * mValue;
			grapl = grapl * Math.pow(10, mScale);
		}
		// A zero in column 6 shows the placeholder instead of a formatted amount.
		mTexts[7] = mKData[showIndex][6] == 0 ? defaultText : DrawHelper.StringToBill(grapl);
		mColors[7] = mTextColor;

		mTexts[8] = defaultText;
		mColors[8] = mHolder.getEqualColor();
		if (mLiuTong > 0 && mKVolData[showIndex] > 0) {
			// kVol * 100 / liuTong / 100 equals kVol / liuTong; e.g. 5000 over 100000 gives 0.05
			// before formatting. Both values must be positive, or the placeholder stays.
			String zf = String.format(Locale.US, format, (double) mKVolData[showIndex] * 100.00/ mLiuTong/100) + suffix;
			mTexts[8] = zf;
		}
		mTexts[9] = defaultText;
		mColors[9] = mHolder.getEqualColor();
		if (showIndex != yestodayIndex && mKData[yestodayIndex][4] > 0) {
			// Difference of columns 2 and 3 as a percentage of the previous row's column 4; e.g.
			// 2100 and 2000 against 2000 give 5.0.
			String cje = String.format(Locale.US, format, (double) Math.abs(mKData[showIndex][2] - mKData[showIndex][3]) * 100 /
					mKData[yestodayIndex][4]) + suffix;
			mTexts[9] = cje;
		}
		invalidate();
	}
	/**
	 * 获取当前的各种颜色
	 * @param todyInfoClose 当前显示
	 * @param closePriceYestoday 昨日数据
	 * @return 获取当前色彩
	 */
	private int getColor(int todyInfoClose,int closePriceYestoday){
		// Compares two raw values: higher gives the holder's up colour, lower its down colour, and
		// equal its equal colour.
		if(todyInfoClose>closePriceYestoday){
			return mHolder.getUpColor();
		}
		if(todyInfoClose<closePriceYestoday){
			return mHolder.getDownColor();
		}
		return mHolder.getEqualColor();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int screenIndex = mHolder.getScreenIndex();
		if (null == mTexts || null == mColors || null == mLable
				|| -1 == screenIndex) {
			return;
		}
		// Re-read on each draw so the holder's night flag takes effect without a call to
		// changeLookFace.
		readLookFaceColor();
		canvas.save();
		int startIndex = 1;
		int w = getWidth();
		int h = getHeight();
		int maxColums = 8;
		int mPaddingLeft = mLeftPadding;
		// Width is split into eight units and each pair advances two, so four slots fit per row;
		// e.g. width 403 and padding 3 give 50-px units and x positions 3, 103, 203 and 303.
		int maxLenght = (w - mPaddingLeft) / maxColums;
		// Equal gaps above, between and below two text rows: h 90 and text size 30 give a gap of
		// 10, so the rows start at 10 and 50.
		int yOffset = (h - mTextSize * 2) / 3;
		int halfLenght = mTextSize / 2;
		for (int i = startIndex; i < mTexts.length; i++) {
			if (mTexts.length < i + 1 || mLable.length < i + 1
					|| mColors.length < i + 1) {
				break;
			}
			// With the flag off only entry 9 is hidden; with it on, entries 4 and 8 are hidden
			// instead, leaving three pairs on the first row.
			if (i == 9 && mHolder.isDisplayZhenFu == false) {
				continue;
			} else if (mHolder.isDisplayZhenFu == true && (i == 8 || i == 4)) {
				continue;
			}
			if (null == mTexts[i]) {
				mTexts[i] = "";
			}
			// 第二行从左边重新开始
			if (i == 5) {
				mPaddingLeft = mLeftPadding;
				// The second row's top is gap + text size + gap, matching the worked example
				// above.
				yOffset = yOffset + mTextSize + yOffset;
			}
			mPaint.setColor(mTextColor);
			String tmpLabel = mLable[i];
			canvas.drawText(tmpLabel, mPaddingLeft, yOffset
					- mPaint.getFontMetrics().ascent, mPaint);
			mPaint.getTextBounds(tmpLabel, 0, (tmpLabel).length(), mRect);
			mPaint.setColor(mColors[i]);
			// The value starts after the label's measured width plus half the text size, in the
			// entry's own colour.
			canvas.drawText(mTexts[i], mPaddingLeft + mRect.width()
					+ halfLenght, yOffset - mPaint.getFontMetrics().ascent,
					mPaint);
			// Skipped entries do not advance the position, so the remaining pairs close up.
			mPaddingLeft += maxLenght * 2;
		}
		canvas.restore();
	}

	/**
	 * 设置持有者
	 * @param holder 设置持有者
	 */
	public void setHolder(KChartContainer holder) {
		this.mHolder = holder;
	}

	/**
	 * 读取皮肤
	 */
	private void readLookFaceColor() {
		// Night uses a black background and dark grey text; day uses a light grey background with
		// lighter grey text.
		if (null != mHolder && mHolder.isNight()) {
			mTextColor = 0xff666666;
			setBackgroundColor(Color.BLACK);
		} else {
			mTextColor = 0xff999999;
			setBackgroundColor(0xFFF3F3F7);
		}
	}

	/**
	 * 切换皮肤
	 */
	public void changeLookFace() {
		readLookFaceColor();
	}

}
