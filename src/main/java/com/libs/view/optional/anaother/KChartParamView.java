/*
 * Draws the indicator pane below a K-line chart. Depending on the holder's index code it draws one
 * of: volume with moving averages, an oscillator (MACD, KDJ, RSI, BIAS, CCI, WR, DMA, DMI, TaiJi),
 * the redu bars labelled in ℃, or candles with BOLL, EXPMA or ENE bands or B/S markers. The reset
 * methods scan the visible rows, set by the holder's offset and bars-per-screen, and store price,
 * volume and redu extremes in fields; the candle, volume and redu painters later map those
 * extremes to pixels. Each indicator painter saves the canvas and restores it before returning,
 * including on an early exit for missing data or, for most, a zero range. It clips to the plot
 * area, draws, and passes label/value pairs with colors to
 * mHolder.displayMiddleLayoutIndexDetailByScreenIndex for the selected or last row. The right-hand
 * scale is three labels spaced down the pane by one of the two paintRightPart overloads.
 */
package com.libs.view.optional.anaother;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.libs.view.optional.util.Dip;

/**
 * 说明：K线图布局--指标面板视图
 */
public class KChartParamView extends KChartStockChartBaseView {

	/**
	 * Largest volume among the visible rows, set by resetMaxKVolDataValue with a floor of 2. It is
	 * 0 until that method runs, and paintVolAvgLine draws nothing while it is 0. It is the
	 * full-height value for volume bars, their averages and the volume scale labels.
	 */
	private long mMaxKVolValue;
	/**
	 * Highest visible price, in the integer units of getKData (column 2, widened by BOLL for code
	 * 7). The Integer.MIN_VALUE start is restored by resetMaxMinKdataValue before every scan, so
	 * any real row replaces it. Candles in paintKline, paintBS and paintCPS, and the BOLL lines,
	 * are mapped against mMinKDataValue..mMaxKDataValue.
	 */
	private long mMaxKDataValue = Integer.MIN_VALUE;
	/**
	 * Lowest visible price (column 3). After a reset it is at least 4 below mMaxKDataValue, so the
	 * candle scale's divisor max - min is at least 4.
	 */
	private long mMinKDataValue = Integer.MAX_VALUE;

	/**
	 * Pixel text size for the scale labels and the B/S markers, set in init from
	 * FunctionHelper.sp2pxInt(8.0f).
	 */
	private int mTextSize;
	/**
	 * Largest redu value among the visible rows, at least 100 after resetMaxMinValue. It is the
	 * top of the redu bar scale. It is the divisor in paintReduLine, which draws nothing while it
	 * is 0.
	 */
	private double mMaxRedu;

	private Path mPath = new Path();
	/**
	 * Scratch rectangle reused for every getTextBounds measurement, so measuring labels allocates
	 * no new object per draw.
	 */
	private Rect mRect = new Rect();

	/**
	 * Wick stroke widths, converted from dp to pixels once in init. The candle painters then pick
	 * one by bar width without converting during each draw.
	 */
	private float mDipDot6;
	private float dip1Dot2;
	private float dip1Dot4;
	private float dip1Dot6;

	public KChartParamView(Context context) {
		super(context);
	}

	public KChartParamView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KChartParamView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Calls super.init before touching mPaint. It then sets a dip1 stroke and FILL style as the
	 * defaults for the bar painters. TypedValue.applyDimension turns 0.6, 1.2, 1.4 and 1.6 dp into
	 * pixels using this display's density.
	 */
	@Override
	protected void init() {
		super.init();
		this.mTextSize = FunctionHelper.sp2pxInt(8.0f);
		this.mPaint.setStrokeWidth(Dip.dip1);
		this.mPaint.setStyle(Style.FILL);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		mDipDot6 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.6f, dm);
		dip1Dot2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.2f, dm);
		dip1Dot4 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.4f, dm);
		dip1Dot6 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.6f, dm);

	}

	/**
	 * Dispatches on mHolder.getIndexModel(): each listed code runs one painter, or candles plus an
	 * overlay for codes 7 and 11. Codes not listed add nothing to what super.onDraw drew. Code 9
	 * draws the redu bars only for the daily period. The outer save/restore removes the clip that
	 * codes 7 and 11 set here, so it cannot leak into later drawing.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		canvas.save();

		// The candle, volume and redu painters read the extremes held in fields. resetMaxMinValue,
		// or the matching reset method, must have run for the current offset and data before this
		// draw, or the scales are stale.
		int type = mHolder.getIndexModel();

		if (type == 9) {
			if (mHolder.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_DAY) {
				paintReduLine(canvas);
			}
		}else if (type == 0) {
			paintVolAvgLine(canvas);
		} else if (type == 1) {
			paintMacdLine(canvas);
		} else if (type == 2) {
			paintKdjLine(canvas);
		} else if (type == 3) {
			paintRsiLine(canvas);
		} else if (type == 4) {
			paintBiasLine(canvas);
		} else if (type == 5) {
			paintCciLine(canvas);
		} else if (type == 6) {
			paintWR(canvas);
		} else if (type == 8) {
			paintDMA(canvas);
		} else if (type == 7) {
			// Overlay codes draw the candles first, clipped to the raw padding without the dip1
			// inset the oscillators add, and the indicator lines then go on top.
			int width = getWidth();
			int height = getHeight();
			int paddingTop = getPaddingTop();
			int paddingLeft = getPaddingLeft();
			int paddingRight = getPaddingRight();
			int paddingBottom = getPaddingBottom();
			canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);
			paintKline(paddingLeft, paddingTop, paddingRight, paddingBottom, canvas);
			paintBoll(canvas);
		} else if (type == 10) {
			paintDMI(canvas);
		} else if (type == 11) {
			int width = getWidth();
			int height = getHeight();
			int paddingTop = getPaddingTop();
			int paddingLeft = getPaddingLeft();
			int paddingRight = getPaddingRight();
			int paddingBottom = getPaddingBottom();
			canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);

			paintKline(paddingLeft, paddingTop, paddingRight, paddingBottom, canvas);
			paintEXPMA(canvas);
		} else if (type == 12) {
			paintENE(canvas);
		} else if (type == 13) {
			paintTaiJi(canvas);
		} else if (type == 15) {
			paintBS(canvas);
		} else if (type == 16) {
			paintCPS(canvas);
		}

		canvas.restore();
	}

	/**
	 * Draws the visible candles: rows offset up to min(offset + bars-per-screen, data.length) - 1,
	 * on the range mMinKDataValue..mMaxKDataValue. Columns 1 to 4 of each row are mapped to y and
	 * held in temp[0..3] in that order. Column 1 against column 4 picks the up or down color, and
	 * resetMaxMinKdataValue takes column 2 for the maximum and column 3 for the minimum. Bar i
	 * starts at x = paddingLeft + (i - offset) * klineWidth, so the first visible bar touches the
	 * left padding.
	 */
	private void paintKline(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, Canvas canvas) {

		canvas.save();
		// Each early exit restores first, so the save above stays balanced.
		if (mHolder.getDataModel() == null) {
			canvas.restore();
			return;
		}

		int[][] data = mHolder.getDataModel().getKData();
		if (null == data) {
			canvas.restore();
			return;
		}

		int width = getWidth();
		int height = getHeight();
		int hei = height - paddingTop - paddingBottom;
		// k线一屏显示的数目
		int size = mHolder.getKLineSize();
		// 第一根K线的偏移量
		int offset = mHolder.getDataModel().getKLineOffset();
		// k线的宽度
		int klineWidth = mHolder.getKLineWidth();
		// 中间的K线的宽度
		float ridus = klineWidth - Dip.dip1 < Dip.dip1 ? Dip.dip1 : klineWidth - Dip.dip1;

		// The body is klineWidth minus dip1 wide, but never narrower than dip1, which leaves a
		// dip1 gap between neighbours; rect is half of it and is the wick's x offset. Example:
		// klineWidth 10 and dip1 3 give ridus 7, so the wick sits 3.5 px right of the bar's left
		// edge.
		float rect = ridus / 2;

		int defaultWidth = mHolder.getDefaultKLineWidth();
		// 多出来的两个点 0代表最低值，1代表最高值
		// 数组的值代表 0:value 1:x position 2: y postion
		canvas.clipRect(paddingLeft, paddingTop, getWidth() - paddingRight, getHeight() - paddingBottom);
		// The window ends at offset + size, capped at data.length, so a short series or a window
		// scrolled to the end reads no row past the array.
		int maxLen = size + offset;
		int[][] highAndLow = new int[2][3];
		if (maxLen > data.length) {
			maxLen = data.length;
		}

		int tempSize = Dip.dip6;
		int maxSize = defaultWidth - 3;
		if (klineWidth <= maxSize) {
			mPaint.setTextSize(tempSize);
		} else if (klineWidth <= defaultWidth) {
			mPaint.setTextSize(tempSize + 4);
		} else if (klineWidth <= defaultWidth + 4) {
			mPaint.setTextSize(tempSize + 4 + 4);
		} else if (klineWidth <= defaultWidth + 12) {
			mPaint.setTextSize(tempSize + 4 + 10);
		} else {
			mPaint.setTextSize(tempSize + 4 + 14);
		}

		mPaint.setTextAlign(Align.CENTER);
		for (int i = offset; i < maxLen; i++) {
			int index = 0;
			// A bar is up when column 1 is below column 4. When the two are equal, it is up if
			// column 4 did not fall from the previous row. Row 0 with equal values has no previous
			// row and stays down. Example: 100/100 after a row ending at 98 is up; after 102 it is
			// down.
			boolean raiseOrFall = data[i][1] < data[i][4];

			if (i > 0 && data[i][1] == data[i][4]) {
				raiseOrFall = data[i][4] >= data[i - 1][4];
			}
			int color = raiseOrFall ? mHolder.getUpColor() : mHolder.getDownColor();

			mPaint.setColor(color);
			int[] temp = new int[4];
			for (int k = 0; k < 4; k++) {
				// Each of columns 1 to 4 is shifted by the minimum and passed to the long
				// getTopDistance, so the minimum lands on the bottom pixel row and the maximum on
				// paddingTop. Example: hei 101, min 1000, max 1100 and a value of 1050 give
				// paddingTop + 100 - 50.
				temp[k] = (int) (getTopDistance(data[i][k + 1] - mMinKDataValue, mMaxKDataValue - mMinKDataValue, paddingTop, hei));
			}

			int x = paddingLeft + (i - offset) * klineWidth;
			// A zero open draws no wick and no body for this bar.
			if (data[i][1] != 0) {
				float strokeWidth = 1.6f;
				// Wick thickness steps up with bar width relative to the holder's default width:
				// 0.6dp up to default - 3, then dip1 up to default + 4, 1.2dp up to + 8, 1.4dp up
				// to + 10, and 1.6dp beyond. Example: default 12 and klineWidth 18 fall in the + 8
				// tier, 1.2dp. The 1.6f starting value is replaced in every branch.
				if (klineWidth <= maxSize) {
					strokeWidth = mDipDot6;
				} else if (klineWidth <= (defaultWidth + 4)) {
					strokeWidth = Dip.dip1;
				} else if (klineWidth <= (defaultWidth + 8)) {
					strokeWidth = dip1Dot2;
				} else if (klineWidth <= (defaultWidth + 10)) {
					strokeWidth = dip1Dot4;
				} else {
					strokeWidth = dip1Dot6;
				}
				mPaint.setStrokeWidth(strokeWidth);
				// Two wick segments: column 1's y to column 3's y, and column 2's y to column 4's
				// y. For an up bar the gap between them is exactly the body, so the outlined body
				// shows no line inside. For a down bar the solid body drawn later covers the
				// overlap.
				canvas.drawLine(x + rect, temp[0], x + rect, temp[2], mPaint);
				canvas.drawLine(x + rect, temp[1], x + rect, temp[3], mPaint);
				// Puts the stroke back to dip1 so the body outlines below do not take on the wick
				// width.
				mPaint.setStrokeWidth(Dip.dip1);
			}
			if (highAndLow[0][0] == 0 || highAndLow[0][0] >= data[i][3]) {
				highAndLow[0][0] = data[i][3];
				highAndLow[0][1] = (int) (x + rect);
				highAndLow[0][2] = temp[2];
			}
			if (highAndLow[1][0] == 0 || highAndLow[1][0] <= data[i][2]) {
				highAndLow[1][0] = data[i][2];
				highAndLow[1][1] = (int) (x + rect);
				highAndLow[1][2] = temp[1];
			}
			if (raiseOrFall) {
				// A zero open (untraded) skips this bar's body; later bars are still drawn.
				if (data[i][1] == 0) {
					continue;
				}
				// Body height in pixels, from column 4's y down to column 1's y. A flat body of 0
				// becomes 1 so it still shows.
				index = temp[0] - temp[3];

				if (index == 0) {
					index = 1;
				}
				mPaint.setColor(color);
				// Bars at most dip1 wide are filled, since an outline would leave no visible
				// inside. Wider up bars are outlined, inset 1 px on each side when ridus exceeds
				// 1. The style then returns to FILL for the next bar.
				if (ridus <= Dip.dip1) {
					mPaint.setStyle(Style.FILL);
					canvas.drawRect(x, temp[3], x + ridus, temp[3] + index, mPaint);
				} else {
					mPaint.setStyle(Style.STROKE);
					canvas.drawRect(x + (ridus - 1 > 0 ? 1 : 0), temp[3], x + ridus - (ridus - 1 > 0 ? 1 : 0), temp[3] + index, mPaint);
					mPaint.setStyle(Style.FILL);
				}

			} else {
				if (data[i][1] == 0) {
					continue;
				}
				mPaint.setColor(color);
				mPaint.setStyle(Style.FILL);
				// Down bars are solid from column 1's y to one pixel past column 4's y, so even a
				// flat down bar is 1 px tall.
				canvas.drawRect(x, temp[0], x + ridus, temp[3] + 1, mPaint);
			}
		}

		canvas.restore();
	}

	/**
	 * Writes three volume labels right-aligned at getWidth() - 1: mMaxKVolValue, that minus half
	 * of it, and that minus all of it. Long division truncates, so a maximum of 1001 gives 1001,
	 * 501 and 0. Callers pass dip1 for both insets rather than the view padding.
	 */
	private void paintRightPart(int paddingTop, int paddingBottom, Canvas canvas) {
		canvas.save();
		mPaint.setTextAlign(Align.RIGHT);
		mPaint.setColor(mHolder.getKlineRightPartColor());
		mPaint.setTextSize(mTextSize);
		mPaint.setStyle(Style.FILL);
		FontMetrics metrics = mPaint.getFontMetrics();
		// ascent is negative, so a baseline of startY - ascent puts each label's top at startY.
		float off = metrics.ascent;

		// Measured over all ten digits so the height covers the tallest digit, whatever the labels
		// contain.
		mPaint.getTextBounds("1234567890", 0, 10, mRect);
		int height = mRect.height();
		// The gap between labels is the usable height, less 2 px and one and a half digit heights,
		// then halved. Example: height 100, insets 3 and 3 and digit height 10 give (100 - 2 - 6 -
		// 15) / 2 = 38.5, truncated to 38. The label tops land at y 4, 42 and 80.
		int paddingH = (int) ((getHeight() - 2 - paddingTop - paddingBottom - height * 1.5) / 2);
		int hei = paddingTop + 1;
		int startY = hei;
		for (int i = 0; i < 3; i++) {
			canvas.drawText(DrawHelper.formatSpecialNumber(mMaxKVolValue - (mMaxKVolValue * i / 2l)), getWidth() - 1, startY - off, mPaint);
			startY += paddingH;
		}
		canvas.restore();
	}

	/**
	 * Same layout as the volume overload, but the three strings come from the caller. The painters
	 * pass their formatted maximum, midpoint and minimum, and they call it before setting their
	 * clip.
	 */
	private void paintRightPart(int paddingTop, int paddingBottom, Canvas canvas, String top, String middle, String bottom) {
		canvas.save();
		mPaint.setTextAlign(Align.RIGHT);
		mPaint.setColor(mHolder.getKlineRightPartColor());
		mPaint.setTextSize(mTextSize);
		mPaint.setStyle(Style.FILL);
		FontMetrics metrics = mPaint.getFontMetrics();
		float off = metrics.ascent;

		mPaint.getTextBounds("1234567890", 0, 10, mRect);
		int height = mRect.height();
		int paddingH = (int) ((getHeight() - 2 - paddingTop - paddingBottom - height * 1.5) / 2);
		int hei = paddingTop + 1;
		int startY = hei;

		canvas.drawText(top, getWidth() - 1, startY - off, mPaint);
		startY += paddingH;
		canvas.drawText(middle, getWidth() - 1, startY - off, mPaint);
		startY += paddingH;
		canvas.drawText(bottom, getWidth() - 1, startY - off, mPaint);

		canvas.restore();
	}

	/**
	 * Draws the three BOLL series, columns 0, 1 and 2, labelled MID, UPP and LOW, over the candles
	 * on the candle price scale. BOLL values are ten times the K data units. resetMaxMinKdataValue
	 * divides them by 10 when widening the range; here the range is multiplied by 10 instead, and
	 * labels divide by 10^(decimalLen + 1).
	 */
	private void paintBoll(Canvas canvas) {
		canvas.save();

		if (mHolder.getDataModel() == null) {
			canvas.restore();
			return;
		}

		int[][] data = mHolder.getDataModel().getKData();
		if (null == data) {
			canvas.restore();
			return;
		}

		// The plot is inset by dip1 above and below the padding, the same inset the oscillator
		// painters use.
		int paddingTop = getPaddingTop() + Dip.dip1;
		int paddingLeft = getPaddingLeft();
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom() + Dip.dip1;

		int[][] boll = mHolder.getBoll();
		if (boll == null) {
			canvas.restore();
			return;
		}
		// mid --- upper -- lower
		int[] colors = new int[] { mHolder.getAvgsColors()[0], mHolder.getAvgsColors()[1], mHolder.getAvgsColors()[2] };

		canvas.clipRect(paddingLeft, paddingTop, getWidth() - paddingRight, getHeight() - paddingBottom);
		int off = mHolder.getDataModel().getKLineOffset();
		int width = mHolder.getKLineWidth();
		int height = getHeight() - paddingTop - paddingBottom;
		int min = Integer.MAX_VALUE;
		int max = 0;
		// The label range covers every row from the offset to the second-last row, not only the
		// visible window, and zero values count too.
		for (int i = off; i < boll.length - 1; i++) {
			for (int j = 0; j < 3; j++) {
				max = Math.max(Math.max(Math.max(boll[i][0], boll[i][1]), boll[i][2]), max);
				min = Math.min(Math.min(Math.min(boll[i][0], boll[i][1]), boll[i][2]), min);
			}
		}

		// When every scanned value is 0, max and min are both 0 and the method returns before
		// drawing labels or lines.
		if (Math.abs(max) + Math.abs(min) == 0) {
			canvas.restore();
			return;
		}

		// Scale labels come from the BOLL range above, turned into prices with one extra decimal
		// and formatted to the model's real length.
		String topStr = StockChartUtility.formatNumberWithDecimal((float) (max / Math.pow(10, mHolder.getDataModel().getmDecimalLen() + 1)), mHolder
				.getDataModel().getmRealLen());
		String midStr = StockChartUtility.formatNumberWithDecimal((float) ((max + min) / 2 / Math.pow(10, mHolder.getDataModel().getmDecimalLen() + 1)), mHolder
				.getDataModel().getmRealLen());
		String botStr = StockChartUtility.formatNumberWithDecimal((float) ((min) / Math.pow(10, mHolder.getDataModel().getmDecimalLen() + 1)), mHolder.getDataModel().getmRealLen());
		paintRightPart(Dip.dip1, Dip.dip1, canvas, topStr, midStr, botStr);

		// Lines need at least 26 rows of K data.
		for (int i = 0; i < colors.length; i++) {
			if (data.length < 26)
				continue;
			mPaint.setColor(colors[i]);
			// Lines start at row 25 or at the offset, whichever is later, so the first 25 rows
			// never get a BOLL line.
			int start = Math.max(off, 25);
			if (start > boll.length || start < 0) {
				continue;
			}
			int size = width / 2;
			// 坐标值
			float startX = paddingLeft + (start - off) * width + size;
			// y uses the long getTopDistance with value - min * 10 over (max - min) * 10, matching
			// the candles. Example: min 1000, max 1100 and a BOLL value of 10500 give 500 over
			// 1000, which is half the plot height.
			int startY = (int) (getTopDistance(boll[start][i] - mMinKDataValue * 10, (mMaxKDataValue - mMinKDataValue) * 10, paddingTop, height));
			for (int j = start; j < boll.length; j++) {
				long value = boll[j][i];
				long lower = mMinKDataValue;
				long disValue = mMaxKDataValue - mMinKDataValue;
				float x = paddingLeft + (j - off) * width + size;
				int y = (int) (getTopDistance(value - lower * 10, disValue * 10, paddingTop, height));
				// A segment is drawn only when its end value is positive. The start point still
				// advances through zero rows, so the segment after a zero row starts at that row's
				// mapped position.
				if (boll[j][i] > 0) {
					canvas.drawLine(startX, startY, x, y, mPaint);
				}
				startX = x;
				startY = y;
			}
		}
		// A screen index of -1 means no selection, and the last row is reported. Otherwise the row
		// is the screen index plus the offset, capped at the last row. Example: offset 40 and
		// screen index 5 report row 45; every painter below picks its detail row the same way.
		int selectPos = mHolder.getScreenIndex();
		int index = boll.length - 1;
		if (selectPos != -1) {
			index = selectPos + off;
		}
		if (index > boll.length - 1) {
			index = boll.length - 1;
		}
		// mid upper lower
		String[][] temp = new String[3][2];
		temp[0][0] = "MID:";
		temp[0][1] = StockChartUtility.formatNumberWithDecimal((float) (boll[index][0] / Math.pow(10, mHolder.getDataModel().getmDecimalLen() + 1)), mHolder
				.getDataModel().getmRealLen());
		temp[1][0] = "UPP:";
		temp[1][1] = StockChartUtility.formatNumberWithDecimal((float) (boll[index][1] / Math.pow(10, mHolder.getDataModel().getmDecimalLen() + 1)), mHolder
				.getDataModel().getmRealLen());
		temp[2][0] = "LOW:";
		temp[2][1] = StockChartUtility.formatNumberWithDecimal((float) (boll[index][2] / Math.pow(10, mHolder.getDataModel().getmDecimalLen() + 1)), mHolder
				.getDataModel().getmRealLen());

		// The label/value pairs and series colors go to the holder for its detail display; nothing
		// here draws them.
		mHolder.displayMiddleLayoutIndexDetailByScreenIndex(temp, colors);
		canvas.restore();
	}

	/**
	 * Draws column 0 of the redu data as bars from each value's height down to getHeight() - dip1,
	 * scaled so mMaxRedu reaches the top. The scale is labelled in ℃. onDraw reaches it only for
	 * code 9 on the daily period, and it needs mMaxRedu from resetMaxMinValue.
	 */
	private void paintReduLine(Canvas canvas) {
		canvas.save();
		if (mHolder.getDataModel() == null) {
			canvas.restore();
			return;
		}

		double[][] redu = mHolder.getDataModel().getRedu();
		if (redu == null) {
			canvas.restore();
			return;
		}
		// mMaxRedu is the divisor in getTopDistance below and stays 0 until resetMaxMinValue finds
		// data, so nothing is drawn until then.
		if (mMaxRedu == 0) {
			canvas.restore();
			return;
		}

		int width = getWidth();
		int height = getHeight();

		// 真实topMargin = topMargin + Dip.dip1，bottomMargin = bottomMargin + Dip.dip1;
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop() + Dip.dip1;
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom() + Dip.dip1;

		// A zero side padding is replaced by 2 px; the replacement sets both the clip and the x of
		// every bar.
		if (paddingLeft == 0) {
			paddingLeft = 2;
		}

		if (paddingRight == 0) {
			paddingRight = 2;
		}

		canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);

		int hei = height - paddingBottom - paddingTop;
		// k线一屏显示的数目
		int size = mHolder.getKLineSize();
		// 第一根K线的偏移量
		int off = mHolder.getDataModel().getKLineOffset();
		// k线的宽度
		int klineWidth = mHolder.getKLineWidth();
		// 中间的K线的宽度
		float ridus = klineWidth - Dip.dip1 < Dip.dip1 ? Dip.dip1 : klineWidth - Dip.dip1;

		int maxLen = size + off;
		if (maxLen > redu.length) {
			maxLen = redu.length;
		}

		mPaint.setStrokeWidth(Dip.dip1);
		/**
		 * 柱状图
		 */
		for (int i = off; i < maxLen; i++) {
			int x = paddingLeft + (i - off) * klineWidth;
			double value = redu[i][0];
			double max = mMaxRedu;
			// Double getTopDistance: with hei 101 and mMaxRedu 100, a value of 50 maps to 100 - 50
			// * 100 / 100 = 50 px below paddingTop.
			int y = (int) (getTopDistance(value, max, paddingTop, hei));

			mPaint.setStyle(Style.FILL);
			mPaint.setColor(0xff359EE0);

			// Only positive values get a bar. The same fixed color is sent with the detail entry
			// below.
			if (redu[i][0] > 0) {
				canvas.drawRect(x, y, x + ridus, getHeight() - Dip.dip1, mPaint);
			}
		}

		/**
		 * 右边文字
		 */
		mPaint.setTextAlign(Align.RIGHT);
		mPaint.setColor(mHolder.getKlineRightPartColor());
		mPaint.setTextSize(mTextSize);
		mPaint.setStyle(Style.FILL);
		FontMetrics metrics = mPaint.getFontMetrics();
		float off2 = metrics.ascent;

		mPaint.getTextBounds("1234567890", 0, 10, mRect);
		int height2 = mRect.height();
		// Same spacing rule as paintRightPart with dip1 insets. The labels read mMaxRedu, half of
		// it and 0, each to two decimals: 100.00℃, 50.00℃ and 0.00℃ when the maximum sits at its
		// floor of 100.
		int paddingH = (int) ((getHeight() - 2 - Dip.dip1 - Dip.dip1 - height2 * 1.5) / 2);
		int hei2 = Dip.dip1 + 1;
		int startY = hei2;
		for (int i = 0; i < 3; i++) {
			float value = (float) (mMaxRedu - (mMaxRedu * i / 2.0));
			canvas.drawText(String.format("%.2f", value) + "℃", getWidth() - 1, startY - off2, mPaint);
			startY += paddingH;
		}

		int selectPos = mHolder.getScreenIndex();
		int index = redu.length - 1;
		if (selectPos != -1) {
			index = selectPos + off;
		}
		if (index > redu.length - 1) {
			index = redu.length - 1;
		}
		// A single detail entry with a blank label, holding the selected or last row's value.
		String[][] temp = new String[1][2];
		temp[0][0] = "  ";
		temp[0][1] = String.format("%.2f", redu[index][0]) + "℃";

		int[] temp2 = { 0xff359EE0 };
		mHolder.displayMiddleLayoutIndexDetailByScreenIndex(temp, temp2);
		canvas.restore();
	}

	/**
	 * Draws volume bars for the visible rows, the volume scale, one moving-average line per
	 * configured period, and the detail entries. Volume comes from getKVolData, indexed like the K
	 * rows and scaled against mMaxKVolValue. Each bar runs from its mapped height down to
	 * getHeight() - dip1.
	 */
	private void paintVolAvgLine(Canvas canvas) {
		canvas.save();
		if (mHolder.getDataModel() == null) {
			canvas.restore();
			return;
		}

		int[][] data = mHolder.getDataModel().getKData();
		if (null == data) {
			canvas.restore();
			return;
		}

		int width = getWidth();
		int height = getHeight();

		// 真实topMargin = topMargin + Dip.dip1，bottomMargin = bottomMargin + Dip.dip1;
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop() + Dip.dip1;
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom() + Dip.dip1;

		if (paddingLeft == 0) {
			paddingLeft = 2;
		}

		if (paddingRight == 0) {
			paddingRight = 2;
		}

		canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);

		int hei = height - paddingBottom - paddingTop;
		// k线一屏显示的数目
		int size = mHolder.getKLineSize();
		// 第一根K线的偏移量
		int off = mHolder.getDataModel().getKLineOffset();
		// k线的宽度
		int klineWidth = mHolder.getKLineWidth();
		// 中间的K线的宽度
		float ridus = klineWidth - Dip.dip1 < Dip.dip1 ? Dip.dip1 : klineWidth - Dip.dip1;

		int maxLen = size + off;
		if (maxLen > data.length) {
			maxLen = data.length;
		}

		// The previous close price is used only for row 0, which has no earlier row to compare
		// with.
		double preClose = mHolder.getDataModel().getmPreClosePrice();

		long[] volData = mHolder.getDataModel().getKVolData();

		mPaint.setStrokeWidth(Dip.dip1);
		/**
		 * 柱状图
		 */
		for (int i = off; i < maxLen; i++) {
			int x = paddingLeft + (i - off) * klineWidth;

			int unRaisedRed = mHolder.getUpColor();
			boolean raised = false;

			// A bar is down when column 4 fell from the previous row, or, for row 0, fell below
			// the previous close price. An unchanged value counts as up. Up bars are outlined when
			// wider than dip1; down bars are solid.
			if (i > 0 && data[i][4] < data[i - 1][4]) {
				unRaisedRed = mHolder.getDownColor();
			} else if (i == 0 && data[i][4] < preClose) {
				unRaisedRed = mHolder.getDownColor();
			} else {
				raised = true;
			}

			// Checked inside the loop, so a zero maximum returns on the first visible row, before
			// any bar, label or detail is drawn. The restore keeps the save balanced.
			if (mMaxKVolValue == 0) {
				canvas.restore();
				return;
			}

			int y = (int) (getTopDistance(volData[i], mMaxKVolValue, paddingTop, hei));

			if (raised) {
				mPaint.setColor(unRaisedRed);
				if (ridus <= Dip.dip1) {
					mPaint.setStyle(Style.FILL);
					canvas.drawRect(x, y, x + ridus, getHeight() - Dip.dip1, mPaint);
				} else {
					mPaint.setStyle(Style.STROKE);
					canvas.drawRect(x + (ridus - 1 > 0 ? 1 : 0), y, x + ridus - (ridus - 1 > 0 ? 1 : 0), getHeight() - Dip.dip1, mPaint);
				}
			} else {
				mPaint.setStyle(Style.FILL);
				mPaint.setColor(unRaisedRed);
				canvas.drawRect(x, y, x + ridus, getHeight() - Dip.dip1, mPaint);
			}
		}

		// The volume overload labels mMaxKVolValue, half of it and 0.
		paintRightPart(Dip.dip1, Dip.dip1, canvas);

		/**
		 * VOL
		 */

		long[][] avgs = mHolder.getAvgVol();
		int[] colors = mHolder.getAvgsColors();
		int[] paramList = mHolder.getAvgs();

		if (avgs == null) {
			canvas.restore();
			return;
		}

		mPaint.setStyle(Style.FILL);

		// Periods come from getAvgs. A period is skipped when there are fewer K rows than the
		// period, or when the averages array does not reach the offset. A line starts at period -
		// 1, the first row with a full window, or at the offset if later. Example: period 5 with
		// offset 0 starts at row 4; with offset 30 it starts at row 30.
		for (int j = 0; j < paramList.length; j++) {
			if (data.length < paramList[j]) {
				continue;
			}

			if (avgs.length <= off) {
				continue;
			}

			mPaint.setColor(colors[j]);
			// 起始点
			int start = Math.max(off, paramList[j] - 1);
			// k的一半
			int ridus2 = klineWidth / 2;
			// 画第一个点
			int startY = (int) (getTopDistance(avgs[start][j], mMaxKVolValue, paddingTop, hei));
			// Line points sit at bar centres, klineWidth / 2 in from each bar's left edge, while
			// the volume bars start at that edge.
			int startX = paddingLeft + (start - off) * klineWidth + ridus2;
			// 循环画点
			for (int i = start; i < maxLen; i++) {
				long value = avgs[i][j];
				long max = mMaxKVolValue;
				int x = paddingLeft + (i - off) * klineWidth + ridus2;
				int y = (int) (getTopDistance(value, max, paddingTop, hei));
				// A segment is drawn only when its end value is positive; the start point advances
				// either way.
				if (avgs[i][j] > 0) {
					canvas.drawLine(startX, startY, x, y, mPaint);
				}
				startX = x;
				startY = y;
			}
		}

		// 处理中间的详细说明信息
		int selectPos = mHolder.getScreenIndex();
		int index = avgs.length - 1;
		if (selectPos != -1) {
			index = selectPos + off;
		}
		if (index > avgs.length - 1) {
			index = avgs.length - 1;
		}

		// Row 0 shows the selected volume with a blank label. Rows 1 onward pair each VOL
		// parameter from KChartParamManager with its average: the first labelled "MA n:" and the
		// rest "n:". ids also indexes temp, tempColors and the averages row, so it cannot be
		// longer than paramList, colors or avgs[index].
		String[][] temp = new String[paramList.length + 1][2];
		temp[0][0] = " ";
		temp[0][1] = DrawHelper.formatSpecialNumber(volData[index]);
		long[] nowData = avgs[index];
		int[] ids = KChartParamManager.getInstance().getVOLParams();

		int[] tempColors = new int[colors.length + 1];
		// The volume entry uses a fixed color; each average keeps its series color, shifted one
		// slot.
		tempColors[0] = 0xff1B7BB8;

		for (int i = 0; i < ids.length; i++) {
			if (i == 0) {
				temp[i + 1][0] = "MA " + ids[i] + ":";
			} else {
				temp[i + 1][0] = ids[i] + ":";
			}
			temp[i + 1][1] = DrawHelper.formatSpecialNumber(nowData[i]);
			tempColors[i + 1] = colors[i];
		}

		mHolder.displayMiddleLayoutIndexDetailByScreenIndex(temp, tempColors);
		canvas.restore();

	}

	/**
	 * Maps a value in 0..max to a y pixel: max lands on paddingTop and 0 on paddingTop + height -
	 * 1. Long arithmetic truncates the scaled part, which rounds y toward the bottom. Example:
	 * paddingTop 2, height 101, value 50 and max 100 give 2 + 100 - 50 = 52. max must not be 0.
	 * Values outside 0..max fall outside the band and are cut by the caller's clip.
	 */
	private long getTopDistance(long value, long max, int paddingTop, int height) {
		return (long) (paddingTop + height - 1 - (height - 1) * value / max);
	}

	/**
	 * Draws DIFF (column 2) and DEA (column 3) as lines, and the MACD value (column 4) as vertical
	 * bars from a zero line. max and min start at 0, so the range always contains zero, and height
	 * = |max| + |min| equals max - min.
	 */
	private void paintMacdLine(Canvas canvas) {
		canvas.save();

		if (mHolder.getDataModel() == null) {
			canvas.restore();
			return;
		}

		int off = mHolder.getDataModel().getKLineOffset();
		double[][] macd = mHolder.getMacd();

		if (macd == null) {
			canvas.restore();
			return;
		}

		double max = 0;
		double min = 0;

		// Range is scanned from the offset to the second-last row, beyond the visible window.
		for (int i = off; i < macd.length - 1; i++) {
			max = Math.max(Math.max(Math.max(macd[i][2], macd[i][3]), macd[i][4]), max);
			min = Math.min(Math.min(Math.min(macd[i][2], macd[i][3]), macd[i][4]), min);
		}

		double height = Math.abs(max) + Math.abs(min);
		if (height == 0) {
			canvas.restore();
			return;
		}
		// Labels divide by 10^(decimalLen + 1) and show 2 decimals. They are drawn before the clip
		// below is set.
		String topStr = StockChartUtility.formatNumberWithDecimal((float) (max / Math.pow(10, mHolder.getDataModel().getmDecimalLen() + 1)), 2);
		String midStr = StockChartUtility.formatNumberWithDecimal((float) ((max + min) / 2 / Math.pow(10, mHolder.getDataModel().getmDecimalLen() + 1)), 2);
		String botStr = StockChartUtility.formatNumberWithDecimal((float) ((min) / Math.pow(10, mHolder.getDataModel().getmDecimalLen() + 1)), 2);
		paintRightPart(Dip.dip1, Dip.dip1, canvas, topStr, midStr, botStr);

		int width = getWidth();
		int screenHeight = getHeight();
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop() + Dip.dip1;
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom() + Dip.dip1;

		canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, screenHeight - paddingBottom);

		int hei = (int) (screenHeight - paddingTop - paddingBottom);
		int klineWidth = mHolder.getKLineWidth();

		float ratio = (float) Math.abs(min) / (float) height;
		int topPosition = (int) (hei * ratio);
		int MACDTop = min < 0 ? (hei - topPosition) : hei;
		int[] colors = mHolder.getAvgsColors(); // m1, m2, m3
		for (int i = off; i < macd.length; i++) {
			int size2 = klineWidth / 2;
			int startX = paddingLeft + (i - off) * klineWidth + size2;
			int endX = paddingLeft + (i + 1 - off) * klineWidth + size2;

			// The last row has no next point, so it gets a bar but no line segments.
			if (i < macd.length - 1) {
				// 快线
				mPaint.setColor(colors[0]);

				int startY1 = (int) ((double) paddingTop + MACDTop - hei * (macd[i][2] / height));
				int endX1 = (int) ((double) paddingTop + MACDTop - hei * (macd[i + 1][2] / height));
				canvas.drawLine(startX, startY1, endX, endX1, mPaint);
				// 慢线
				mPaint.setColor(colors[1]);
				startY1 = (int) ((double) paddingTop + MACDTop - hei * (macd[i][3] / height));
				endX1 = (int) ((double) paddingTop + MACDTop - hei * (macd[i + 1][3] / height));
				canvas.drawLine(startX, startY1, endX, endX1, mPaint);
			}

			int startY = paddingTop + MACDTop;
			// Positive values use the up color; zero and negative values use the down color. Each
			// bar runs from the zero line by hei * value / height, upward for positive values.
			if (macd[i][4] > 0) {
				mPaint.setColor(mHolder.getUpColor());
			} else {
				mPaint.setColor(mHolder.getDownColor());
			}

			// draw indicator

			canvas.drawLine(startX, startY, startX, (float) (startY - (hei) * (double) (macd[i][4] / height)), mPaint);
		}

		int selectPos = mHolder.getScreenIndex();
		int index = macd.length - 1;
		if (selectPos != -1) {
			index = selectPos + off;
		}
		if (index > macd.length - 1) {
			index = macd.length - 1;
		}
		String[][] temp = new String[3][2];
		temp[0][0] = "DIFF:";
		temp[0][1] = StockChartUtility.formatNumberWithDecimal((float) (macd[index][2] / Math.pow(10, mHolder.getDataModel().getmDecimalLen() + 1)), 2);
		temp[1][0] = "DEA:";
		temp[1][1] = StockChartUtility.formatNumberWithDecimal((float) (macd[index][3] / Math.pow(10, mHolder.getDataModel().getmDecimalLen() + 1)), 2);
		temp[2][0] = "MACD:";
		temp[2][1] = StockChartUtility.formatNumberWithDecimal((float) (macd[index][4] / Math.pow(10, mHolder.getDataModel().getmDecimalLen() + 1)), 2);

		// 处理中间的详细说明信息
		mHolder.displayMiddleLayoutIndexDetailByScreenIndex(temp, colors);
		canvas.restore();
	}

	/**
	 * Draws K, D and J (columns 0, 1 and 2) on a fixed scale where 10000 is the top and 0 the
	 * bottom. The detail divides by 100, so 10000 reads as 100.0. Example: hei 200 and K 5000 give
	 * bottom - 100, the middle of the plot.
	 */
	private void paintKdjLine(Canvas canvas) {
		canvas.save();

		if (mHolder.getDataModel() == null) {
			canvas.restore();
			return;
		}

		// The scale labels are fixed values, not taken from the data.
		String topStr = StockChartUtility.formatPrice(1000, 1);
		String midStr = StockChartUtility.formatPrice(500, 1);
		String botStr = StockChartUtility.format(0, 1);
		paintRightPart(Dip.dip1, Dip.dip1, canvas, topStr, midStr, botStr);

		int width = getWidth();
		int screenHeight = getHeight();
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop() + Dip.dip1;
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom() + Dip.dip1;

		canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, screenHeight - paddingBottom);

		int hei = screenHeight - paddingBottom - paddingTop;
		int off = mHolder.getDataModel().getKLineOffset();
		int[][] kdj = mHolder.getKdj();
		int klineWidth = mHolder.getKLineWidth();
		int[] colors = mHolder.getAvgsColors();

		if (kdj == null) {
			canvas.restore();
			return;
		}

		// Segments join the bar centres of rows i and i + 1, so the loop stops one row early. It
		// runs to the end of the data and leaves off-screen parts to the clip.
		for (int i = off; i < kdj.length - 1; i++) {
			int halfklinewidth = klineWidth / 2;
			int bottom = paddingTop + hei;
			int startY1 = bottom - hei * kdj[i][0] / 10000;
			int endY1 = bottom - hei * kdj[i + 1][0] / 10000;
			mPaint.setColor(colors[0]);
			canvas.drawLine(paddingLeft + (i - off) * klineWidth + halfklinewidth, startY1, paddingLeft + (i + 1 - off) * klineWidth + halfklinewidth, endY1, mPaint);

			startY1 = bottom - hei * kdj[i][1] / 10000;
			endY1 = bottom - hei * kdj[i + 1][1] / 10000;
			mPaint.setColor(colors[1]);
			canvas.drawLine(paddingLeft + (i - off) * klineWidth + halfklinewidth, startY1, paddingLeft + (i + 1 - off) * klineWidth + halfklinewidth, endY1, mPaint);

			startY1 = bottom - hei * kdj[i][2] / 10000;
			endY1 = bottom - hei * kdj[i + 1][2] / 10000;

			// Only J is pinned: values above 10000 are drawn 1 px below the top and negatives 1 px
			// above the bottom, which keeps its line inside the plot. K and D are left to the
			// clip.
			if (kdj[i][2] > 10000) {
				startY1 = paddingTop + 1;
			} else if (kdj[i][2] < 0) {
				startY1 = bottom - 1;
			}

			if (kdj[i + 1][2] > 10000) {
				endY1 = paddingTop + 1;
			} else if (kdj[i + 1][2] < 0) {
				endY1 = bottom - 1;
			}
			mPaint.setColor(colors[2]);
			canvas.drawLine(paddingLeft + (i - off) * klineWidth + halfklinewidth, startY1, paddingLeft + (i + 1 - off) * klineWidth + halfklinewidth, endY1, mPaint);
		}

		int selectPos = mHolder.getScreenIndex();
		int index = kdj.length - 1;
		if (selectPos != -1) {
			index = selectPos + off;
		}
		if (index > kdj.length - 1) {
			index = kdj.length - 1;
		}
		String[][] temp = new String[3][2];
		temp[0][0] = "K:";
		temp[0][1] = StockChartUtility.formatNumberWithDecimal((float) (kdj[index][0] / 100f), 1);
		temp[1][0] = "D:";
		temp[1][1] = StockChartUtility.formatNumberWithDecimal((float) (kdj[index][1] / 100f), 1);
		temp[2][0] = "J:";
		temp[2][1] = StockChartUtility.formatNumberWithDecimal((float) (kdj[index][2] / 100f), 1);
		mHolder.displayMiddleLayoutIndexDetailByScreenIndex(temp, colors);
		canvas.restore();
	}

	/**
	 * Same layout as paintKdj with a fixed scale of 0 to 1000. Only the third series is pinned 1
	 * px inside the plot when it leaves that range. The detail values go through formatPrice with
	 * one digit.
	 */
	private void paintRsiLine(Canvas canvas) {
		canvas.save();

		if (mHolder.getDataModel() == null) {
			canvas.restore();
			return;
		}

		String topStr = StockChartUtility.formatPrice(1000, 1);
		String midStr = StockChartUtility.formatPrice(500, 1);
		String botStr = StockChartUtility.format(0, 1);
		paintRightPart(Dip.dip1, Dip.dip1, canvas, topStr, midStr, botStr);

		int width = getWidth();
		int screenHeight = getHeight();
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop() + Dip.dip1;
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom() + Dip.dip1;

		canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, screenHeight - paddingBottom);

		int hei = screenHeight - paddingBottom - paddingTop;
		int off = mHolder.getDataModel().getKLineOffset();
		int[][] rsi = mHolder.getRsi();
		int klineWidth = mHolder.getKLineWidth();
		int[] colors = mHolder.getAvgsColors();

		if (rsi == null) {
			canvas.restore();
			return;
		}

		for (int i = off; i < rsi.length - 1; i++) {
			int halfklinewidth = klineWidth / 2;
			int bottom = paddingTop + hei;
			// Example: hei 200 and a value of 250 map to bottom - 50.
			int startY1 = bottom - hei * rsi[i][0] / 1000;
			int endY1 = bottom - hei * rsi[i + 1][0] / 1000;
			mPaint.setColor(colors[0]);
			canvas.drawLine(paddingLeft + (i - off) * klineWidth + halfklinewidth, startY1, paddingLeft + (i + 1 - off) * klineWidth + halfklinewidth, endY1, mPaint);

			startY1 = bottom - hei * rsi[i][1] / 1000;
			endY1 = bottom - hei * rsi[i + 1][1] / 1000;
			mPaint.setColor(colors[1]);
			canvas.drawLine(paddingLeft + (i - off) * klineWidth + halfklinewidth, startY1, paddingLeft + (i + 1 - off) * klineWidth + halfklinewidth, endY1, mPaint);

			startY1 = bottom - hei * rsi[i][2] / 1000;
			endY1 = bottom - hei * rsi[i + 1][2] / 1000;

			if (rsi[i][2] > 1000) {
				startY1 = paddingTop + 1;
			} else if (rsi[i][2] < 0) {
				startY1 = bottom - 1;
			}

			if (rsi[i + 1][2] > 1000) {
				endY1 = paddingTop + 1;
			} else if (rsi[i + 1][2] < 0) {
				endY1 = bottom - 1;
			}

			mPaint.setColor(colors[2]);
			canvas.drawLine(paddingLeft + (i - off) * klineWidth + halfklinewidth, startY1, paddingLeft + (i + 1 - off) * klineWidth + halfklinewidth, endY1, mPaint);
		}

		int selectPos = mHolder.getScreenIndex();
		int index = rsi.length - 1;
		if (selectPos != -1) {
			index = selectPos + off;
		}
		if (index > rsi.length - 1) {
			index = rsi.length - 1;
		}
		String[][] temp = new String[3][2];
		temp[0][0] = "RSI1:";
		temp[0][1] = StockChartUtility.formatPrice(rsi[index][0], 1);
		temp[1][0] = "RSI2:";
		temp[1][1] = StockChartUtility.formatPrice(rsi[index][1], 1);
		temp[2][0] = "RSI3:";
		temp[2][1] = StockChartUtility.formatPrice(rsi[index][2], 1);
		mHolder.displayMiddleLayoutIndexDetailByScreenIndex(temp, colors);
		canvas.restore();
	}

	/**
	 * Draws three BIAS series around a zero line. max and min start at 0, so height = |max| +
	 * |min| spans from the lowest negative to the highest positive value.
	 */
	private void paintBiasLine(Canvas canvas) {
		canvas.save();

		if (mHolder.getDataModel() == null) {
			canvas.restore();
			return;
		}

		int off = mHolder.getDataModel().getKLineOffset();
		int[][] bias = mHolder.getBias();

		if (bias == null) {
			canvas.restore();
			return;
		}

		int max = 0;
		int min = 0;

		// Scanned from the offset to the second-last row. The inner loop repeats the same
		// comparison, which does not change the result.
		for (int i = off; i < bias.length - 1; i++) {
			for (int j = 0; j < 3; j++) {
				max = Math.max(Math.max(Math.max(bias[i][0], bias[i][1]), bias[i][2]), max);
				min = Math.min(Math.min(Math.min(bias[i][0], bias[i][1]), bias[i][2]), min);
			}
		}

		int height = Math.abs(max) + Math.abs(min);
		if (height == 0) {
			canvas.restore();
			return;
		}
		String topStr = StockChartUtility.formatPrice(max, 1);
		// The midpoint uses integer division: max 7 and min -2 give (7 + -2) / 2 = 2.
		String midStr = StockChartUtility.formatPrice((max + min) / 2, 1);
		String botStr = StockChartUtility.formatPrice(min, 1);
		paintRightPart(Dip.dip1, Dip.dip1, canvas, topStr, midStr, botStr);

		int width = getWidth();
		int screenHeight = getHeight();
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop() + Dip.dip1;
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom() + Dip.dip1;

		canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, screenHeight - paddingBottom);

		int hei = screenHeight - paddingBottom - paddingTop;
		// base is the zero line's distance below the plot top. Example: hei 100, max 60 and min
		// -40 give height 100 and base 60. 60 then maps to 60 - 60 = 0 px, the top, and -40 to 60
		// + 40 = 100, the bottom. Integer division truncates each step.
		int base = hei;
		if (min < 0) {
			base = hei - Math.abs(min) * hei / height;
		}

		int klineWidth = mHolder.getKLineWidth();
		int[] colors = mHolder.getAvgsColors(); // b1, b2, b3
		for (int i = off; i < bias.length - 1; i++) {
			int success = klineWidth / 2;
			int bottom = paddingTop + base;
			int startY = bottom - bias[i][0] * hei / height;
			int endY = bottom - bias[i + 1][0] * hei / height;
			mPaint.setColor(colors[0]);
			canvas.drawLine(paddingLeft + (i - off) * klineWidth + success, startY, paddingLeft + (i + 1 - off) * klineWidth + success, endY, mPaint);

			startY = bottom - bias[i][1] * hei / height;
			endY = bottom - bias[i + 1][1] * hei / height;
			mPaint.setColor(colors[1]);
			canvas.drawLine(paddingLeft + (i - off) * klineWidth + success, startY, paddingLeft + (i + 1 - off) * klineWidth + success, endY, mPaint);

			startY = bottom - bias[i][2] * hei / height;
			endY = bottom - bias[i + 1][2] * hei / height;
			mPaint.setColor(colors[2]);
			canvas.drawLine(paddingLeft + (i - off) * klineWidth + success, startY, paddingLeft + (i + 1 - off) * klineWidth + success, endY, mPaint);
		}

		// 处理中间的详细说明信息
		int selectPos = mHolder.getScreenIndex();
		int index = bias.length - 1;
		if (selectPos != -1) {
			index = selectPos + off;
		}
		if (index > bias.length - 1) {
			index = bias.length - 1;
		}
		String[][] temp = new String[3][2];
		temp[0][0] = "BIAS1:";
		temp[0][1] = StockChartUtility.formatPrice(bias[index][0], 1);
		temp[1][0] = "BIAS2:";
		temp[1][1] = StockChartUtility.formatPrice(bias[index][1], 1);
		temp[2][0] = "BIAS3:";
		temp[2][1] = StockChartUtility.formatPrice(bias[index][2], 1);

		mHolder.displayMiddleLayoutIndexDetailByScreenIndex(temp, colors);
		canvas.restore();
	}

	/**
	 * A single CCI series on the same zero-anchored scale as paintBias, with one detail entry in
	 * the first series color.
	 */
	private void paintCciLine(Canvas canvas) {
		canvas.save();

		if (mHolder.getDataModel() == null) {
			canvas.restore();
			return;
		}

		int off = mHolder.getDataModel().getKLineOffset();
		int[] cci = mHolder.getCci();

		if (cci == null) {
			canvas.restore();
			return;
		}

		int max = 0;
		int min = 0;

		// Range runs from the offset to the second-last value and always includes 0, since max and
		// min start there.
		for (int i = off; i < cci.length - 1; i++) {
			max = Math.max(cci[i], max);
			min = Math.min(cci[i], min);
		}

		int height = Math.abs(max) + Math.abs(min);
		if (height == 0) {
			canvas.restore();
			return;
		}
		String topStr = StockChartUtility.formatPrice(max, 1);
		String midStr = StockChartUtility.formatPrice((max + min) / 2, 1);
		String botStr = StockChartUtility.formatPrice(min, 1);
		paintRightPart(Dip.dip1, Dip.dip1, canvas, topStr, midStr, botStr);

		int width = getWidth();
		int screenHeight = getHeight();
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop() + Dip.dip1;
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom() + Dip.dip1;

		canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, screenHeight - paddingBottom);

		int hei = (int) (screenHeight - paddingTop - paddingBottom);
		int base = hei;
		if (min < 0) {
			base = (hei - Math.abs(min) * hei / (height));
		}

		int klineWidth = mHolder.getKLineWidth();
		int[] colors = mHolder.getAvgsColors(); // c
		for (int i = off; i < cci.length - 1; i++) {
			int success = klineWidth / 2;
			int bottom = paddingTop + base;
			int startY = bottom - cci[i] * hei / height;
			int endY = bottom - cci[i + 1] * hei / height;

			mPaint.setColor(colors[0]);
			canvas.drawLine(paddingLeft + (i - off) * klineWidth + success, startY, paddingLeft + (i + 1 - off) * klineWidth + success, endY, mPaint);

		}

		int selectPos = mHolder.getScreenIndex();
		int index = cci.length - 1;
		if (selectPos != -1) {
			index = selectPos + off;
		}
		if (index > cci.length - 1) {
			index = cci.length - 1;
		}
		String[][] temp = new String[1][2];
		temp[0][0] = "CCI:";
		temp[0][1] = StockChartUtility.formatPrice(cci[index], 1);

		mHolder.displayMiddleLayoutIndexDetailByScreenIndex(temp, colors);
		canvas.restore();
	}

	/**
	 * Draws WR1 and WR2 (columns 0 and 1) between their minimum and maximum. max starts at 0 and
	 * min at Integer.MAX_VALUE, so the top of the scale is never below 0, while the bottom is the
	 * true minimum.
	 */
	private void paintWR(Canvas canvas) {
		canvas.save();

		if (mHolder.getDataModel() == null) {
			canvas.restore();
			return;
		}

		int off = mHolder.getDataModel().getKLineOffset();
		int[][] wr = mHolder.getWr();

		if (wr == null) {
			canvas.restore();
			return;
		}

		int max = 0;
		int min = Integer.MAX_VALUE;

		for (int i = off; i < wr.length - 1; i++) {
			for (int j = 0; j < 2; j++) {
				if (max < wr[i][j]) {
					max = wr[i][j];
				}

				if (min > wr[i][j]) {
					min = wr[i][j];
				}
			}
		}

		// height 0 means every scanned value equals the maximum, and the method returns before
		// labels or lines.
		int height = max - min;
		if (height == 0) {
			canvas.restore();
			return;
		}
		String topStr = StockChartUtility.formatPrice(max, 2);
		String midStr = StockChartUtility.formatPrice((max + min) / 2, 2);
		String botStr = StockChartUtility.formatPrice(min, 2);
		paintRightPart(Dip.dip1, Dip.dip1, canvas, topStr, midStr, botStr);

		int width = getWidth();
		int screenHeight = getHeight();
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop() + Dip.dip1;
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom() + Dip.dip1;

		canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, screenHeight - paddingBottom);

		int hei = (int) (screenHeight - paddingTop - paddingBottom);
		int klineWidth = mHolder.getKLineWidth();
		int[] colors = mHolder.getAvgsColors(); // WR1, WR2
		for (int i = off; i < wr.length - 1; i++) {
			int success = klineWidth / 2;
			int bottom = paddingTop + hei;
			// Example: min 20, max 80 and hei 120 map a value of 50 to bottom - 30 * 120 / 60 =
			// bottom - 60, the middle.
			int startY = bottom - (wr[i][0] - min) * hei / height;
			int endY = bottom - (wr[i + 1][0] - min) * hei / height;

			mPaint.setColor(colors[0]);
			canvas.drawLine(paddingLeft + (i - off) * klineWidth + success, startY, paddingLeft + (i + 1 - off) * klineWidth + success, endY, mPaint);
			startY = bottom - (wr[i][1] - min) * hei / height;
			endY = bottom - (wr[i + 1][1] - min) * hei / height;
			mPaint.setColor(colors[1]);
			canvas.drawLine(paddingLeft + (i - off) * klineWidth + success, startY, paddingLeft + (i + 1 - off) * klineWidth + success, endY, mPaint);
		}

		int selectPos = mHolder.getScreenIndex();
		int index = wr.length - 1;
		if (selectPos != -1) {
			index = selectPos + off;
		}
		if (index > wr.length - 1) {
			index = wr.length - 1;
		}
		String[][] temp = new String[2][2];
		temp[0][0] = "WR1:";
		temp[0][1] = StockChartUtility.formatPrice(wr[index][0], 2);
		temp[1][0] = "WR2:";
		temp[1][1] = StockChartUtility.formatPrice(wr[index][1], 2);

		mHolder.displayMiddleLayoutIndexDetailByScreenIndex(temp, colors);
		canvas.restore();
	}

	/**
	 * Draws DDD and AMA (columns 0 and 1) over their min..max range. Labels and detail values are
	 * divided by 10^decimalLen and shown with 2 decimals.
	 */
	private void paintDMA(Canvas canvas) {
		canvas.save();

		if (mHolder.getDataModel() == null) {
			canvas.restore();
			return;
		}

		int[][] dma = mHolder.getDma();
		int off = mHolder.getDataModel().getKLineOffset();

		if (dma == null) {
			canvas.restore();
			return;
		}

		int max = 0;
		int min = Integer.MAX_VALUE;

		for (int i = off; i < dma.length - 1; i++) {
			for (int j = 0; j < 2; j++) {
				if (max < dma[i][j]) {
					max = dma[i][j];
				}

				if (min > dma[i][j]) {
					min = dma[i][j];
				}
			}
		}

		int height = max - min;
		if (height == 0) {
			canvas.restore();
			return;
		}

		String topStr = StockChartUtility.formatNumberWithDecimal((float) (max / Math.pow(10, mHolder.getDataModel().getmDecimalLen())), 2);
		String midStr = StockChartUtility.formatNumberWithDecimal((float) ((max + min) / 2 / Math.pow(10, mHolder.getDataModel().getmDecimalLen())), 2);
		String botStr = StockChartUtility.formatNumberWithDecimal((float) ((min) / Math.pow(10, mHolder.getDataModel().getmDecimalLen())), 2);
		paintRightPart(Dip.dip1, Dip.dip1, canvas, topStr, midStr, botStr);

		int width = getWidth();
		int screenHeight = getHeight();
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop() + Dip.dip1;
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom() + Dip.dip1;

		canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, screenHeight - paddingBottom);

		int hei = (int) (screenHeight - paddingTop - paddingBottom);
		int klineWidth = mHolder.getKLineWidth();
		int[] colors = mHolder.getAvgsColors(); // DDD,AMA

		for (int i = off; i < dma.length - 1; i++) {
			int success = klineWidth / 2;
			int startX = paddingLeft + (i - off) * klineWidth + success;
			int endX = paddingLeft + (i + 1 - off) * klineWidth + success;

			// The row thresholds are absolute, not relative to the offset. DDD segments start at
			// row 50 and AMA at row 60, so those early rows stay blank wherever the chart is
			// scrolled.
			if (i >= 50) {
				mPaint.setColor(colors[0]);
				int bottom = paddingTop + hei;
				int startY = bottom - (dma[i][0] - min) * hei / height;
				int endY = bottom - (dma[i + 1][0] - min) * hei / height;
				canvas.drawLine(startX, startY, endX, endY, mPaint);

				if (i >= 60) {
					startY = bottom - (dma[i][1] - min) * hei / height;
					endY = bottom - (dma[i + 1][1] - min) * hei / height;
					mPaint.setColor(colors[1]);
					canvas.drawLine(startX, startY, endX, endY, mPaint);
				}
			}
		}

		int selectPos = mHolder.getScreenIndex();
		int index = dma.length - 1;
		if (selectPos != -1) {
			index = selectPos + off;
		}
		if (index > dma.length - 1) {
			index = dma.length - 1;
		}
		String[][] temp = new String[2][2];

		temp[0][0] = "DDD:";
		temp[0][1] = StockChartUtility.formatNumberWithDecimal((float) (dma[index][0] / Math.pow(10, mHolder.getDataModel().getmDecimalLen())), 2);
		temp[1][0] = "AMA:";
		temp[1][1] = StockChartUtility.formatNumberWithDecimal((float) (dma[index][1] / Math.pow(10, mHolder.getDataModel().getmDecimalLen())), 2);

		mHolder.displayMiddleLayoutIndexDetailByScreenIndex(temp, colors);
		canvas.restore();
	}

	/**
	 * Draws PDI, MDI, ADX and ADXR (columns 0 to 3) in double arithmetic over their shared
	 * min..max range, and casts each y to int when drawing. max starts at 0 and min at
	 * Integer.MAX_VALUE.
	 */
	private void paintDMI(Canvas canvas) {
		canvas.save();

		if (mHolder.getDataModel() == null) {
			canvas.restore();
			return;
		}

		int off = mHolder.getDataModel().getKLineOffset();
		double[][] dmi = mHolder.getDmi();

		if (dmi == null) {
			canvas.restore();
			return;
		}

		double max = 0;
		double min = Integer.MAX_VALUE;

		for (int i = off; i < dmi.length - 1; i++) {
			if (max < dmi[i][0]) {
				max = dmi[i][0];
			}

			if (max < dmi[i][1]) {
				max = dmi[i][1];
			}

			if (max < dmi[i][2]) {
				max = dmi[i][2];
			}

			if (max < dmi[i][3]) {
				max = dmi[i][3];
			}

			if (min > dmi[i][0]) {
				min = dmi[i][0];
			}

			if (min > dmi[i][1]) {
				min = dmi[i][1];
			}

			if (min > dmi[i][2]) {
				min = dmi[i][2];
			}

			if (min > dmi[i][3]) {
				min = dmi[i][3];
			}
		}

		double height = max - min;
		if (height == 0) {
			canvas.restore();
			return;
		}

		String topStr = StockChartUtility.formatPrice(max, 2);
		String midStr = StockChartUtility.formatPrice((max + min) / 2, 2);
		String botStr = StockChartUtility.formatPrice(min, 2);
		paintRightPart(Dip.dip1, Dip.dip1, canvas, topStr, midStr, botStr);

		int width = getWidth();
		int screenHeight = getHeight();
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop() + Dip.dip1;
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom() + Dip.dip1;

		canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, screenHeight - paddingBottom);

		int hei = (int) (screenHeight - paddingTop - paddingBottom);
		int klineWidth = mHolder.getKLineWidth();
		int[] colors = mHolder.getAvgsColors(); // PDI,MDI,ADX,ADXR
		for (int i = off; i < dmi.length - 1; i++) {
			int success = klineWidth / 2;
			int startX = paddingLeft + (i - off) * klineWidth + success;
			int endX = paddingLeft + (i + 1 - off) * klineWidth + success;

			mPaint.setColor(colors[0]);
			int bottom = paddingTop + hei;
			// Example: min 10, max 50 and hei 80 map 30 to bottom - 20 * 80 / 40 = bottom - 40.
			double startY = bottom - (dmi[i][0] - min) * hei / height;
			double endY = bottom - (dmi[i + 1][0] - min) * hei / height;
			canvas.drawLine(startX, (int) (startY), endX, (int) (endY), mPaint);

			startY = bottom - (dmi[i][1] - min) * hei / height;
			endY = bottom - (dmi[i + 1][1] - min) * hei / height;
			mPaint.setColor(colors[1]);
			canvas.drawLine(startX, (int) (startY), endX, (int) (endY), mPaint);

			startY = bottom - (dmi[i][2] - min) * hei / height;
			endY = bottom - (dmi[i + 1][2] - min) * hei / height;
			mPaint.setColor(colors[2]);
			canvas.drawLine(startX, (int) (startY), endX, (int) (endY), mPaint);

			startY = bottom - hei * (dmi[i][3] - min) / height;
			endY = bottom - (dmi[i + 1][3] - min) * hei / height;
			mPaint.setColor(colors[3]);
			canvas.drawLine(startX, (int) (startY), endX, (int) (endY), mPaint);
		}

		int selectPos = mHolder.getScreenIndex();
		int index = dmi.length - 1;
		if (selectPos != -1) {
			index = selectPos + off;
		}
		if (index > dmi.length - 1) {
			index = dmi.length - 1;
		}
		String[][] temp = new String[4][2];
		temp[0][0] = "PDI:";
		temp[0][1] = StockChartUtility.formatPrice(dmi[index][0], 2);
		temp[1][0] = "MDI:";
		temp[1][1] = StockChartUtility.formatPrice(dmi[index][1], 2);
		temp[2][0] = "ADX:";
		temp[2][1] = StockChartUtility.formatPrice(dmi[index][2], 2);
		temp[3][0] = "ADXR:";
		temp[3][1] = StockChartUtility.formatPrice(dmi[index][3], 2);

		mHolder.displayMiddleLayoutIndexDetailByScreenIndex(temp, colors);
		canvas.restore();
	}

	/**
	 * Draws four EXPMA series, labelled MA1 to MA4, over the candles that onDraw drew for code 11.
	 * The lines use their own min..max range, not mMinKDataValue..mMaxKDataValue. Values are
	 * formatted with the model's decimal length and 2 digits.
	 */
	private void paintEXPMA(Canvas canvas) {
		canvas.save();

		if (mHolder.getDataModel() == null) {
			canvas.restore();
			return;
		}

		int off = mHolder.getDataModel().getKLineOffset();
		double[][] expma = mHolder.getEXPMA();

		if (expma == null) {
			canvas.restore();
			return;
		}

		double max = 0.0;
		double min = Integer.MAX_VALUE;

		// Range runs from the offset to the second-last row across all four columns.
		for (int i = off; i < expma.length - 1; i++) {
			if (max < expma[i][0]) {
				max = expma[i][0];
			}

			if (max < expma[i][1]) {
				max = expma[i][1];
			}

			if (max < expma[i][2]) {
				max = expma[i][2];
			}

			if (max < expma[i][3]) {
				max = expma[i][3];
			}

			if (min > expma[i][0]) {
				min = expma[i][0];
			}

			if (min > expma[i][1]) {
				min = expma[i][1];
			}

			if (min > expma[i][2]) {
				min = expma[i][2];
			}

			if (min > expma[i][3]) {
				min = expma[i][3];
			}
		}

		double height = max - min;
		if (height == 0) {
			canvas.restore();
			return;
		}

		String topStr = StockChartUtility.formatPrice(max, mHolder.getDataModel().getmDecimalLen(), 2);
		String midStr = StockChartUtility.formatPrice((max + min) / 2, mHolder.getDataModel().getmDecimalLen(), 2);
		String botStr = StockChartUtility.formatPrice(min, mHolder.getDataModel().getmDecimalLen(), 2);
		paintRightPart(Dip.dip1, Dip.dip1, canvas, topStr, midStr, botStr);

		int width = getWidth();
		int screenHeight = getHeight();
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop() + Dip.dip1;
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom() + Dip.dip1;

		canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, screenHeight - paddingBottom);

		int hei = (int) (screenHeight - paddingTop - paddingBottom);
		int klineWidth = mHolder.getKLineWidth();
		int[] colors = mHolder.getAvgsColors(); // MA1,MA2,MA3,MA4

		for (int i = off; i < expma.length - 1; i++) {
			int success = klineWidth / 2;
			int startX = paddingLeft + (i - off) * klineWidth + success;
			int endX = paddingLeft + (i + 1 - off) * klineWidth + success;

			mPaint.setColor(colors[0]);
			int bottom = paddingTop + hei;
			double startY = bottom - (expma[i][0] - min) * hei / height;
			double endY = bottom - (expma[i + 1][0] - min) * hei / height;
			canvas.drawLine(startX, (int) (startY), endX, (int) (endY), mPaint);

			startY = bottom - (expma[i][1] - min) * hei / height;
			endY = bottom - (expma[i + 1][1] - min) * hei / height;
			mPaint.setColor(colors[1]);
			canvas.drawLine(startX, (int) (startY), endX, (int) (endY), mPaint);

			startY = bottom - (expma[i][2] - min) * hei / height;
			endY = bottom - (expma[i + 1][2] - min) * hei / height;
			mPaint.setColor(colors[2]);
			canvas.drawLine(startX, (int) (startY), endX, (int) (endY), mPaint);

			startY = bottom - hei * (expma[i][3] - min) / height;
			endY = bottom - (expma[i + 1][3] - min) * hei / height;
			mPaint.setColor(colors[3]);
			canvas.drawLine(startX, (int) (startY), endX, (int) (endY), mPaint);
		}

		int selectPos = mHolder.getScreenIndex();
		int index = expma.length - 1;
		if (selectPos != -1) {
			index = selectPos + off;
		}
		if (index > expma.length - 1) {
			index = expma.length - 1;
		}
		String[][] temp = new String[4][2];
		temp[0][0] = "MA1:";
		temp[0][1] = StockChartUtility.formatPrice(expma[index][0], mHolder.getDataModel().getmDecimalLen(), 2);
		temp[1][0] = "MA2:";
		temp[1][1] = StockChartUtility.formatPrice(expma[index][1], mHolder.getDataModel().getmDecimalLen(), 2);
		temp[2][0] = "MA3:";
		temp[2][1] = StockChartUtility.formatPrice(expma[index][2], mHolder.getDataModel().getmDecimalLen(), 2);
		temp[3][0] = "MA4:";
		temp[3][1] = StockChartUtility.formatPrice(expma[index][3], mHolder.getDataModel().getmDecimalLen(), 2);

		mHolder.displayMiddleLayoutIndexDetailByScreenIndex(temp, colors);
		canvas.restore();
	}

	/**
	 * Draws candles and the UPPER, ENE and LOWER bands on one price scale. The band extremes are
	 * widened to include mMaxKDataValue and mMinKDataValue. Both the candles, through the double
	 * getTopDistance, and the bands are mapped over that combined range.
	 */
	private void paintENE(Canvas canvas) {
		canvas.save();
		if (mHolder.getDataModel() == null) {
			canvas.restore();
			return;
		}

		int[][] data = mHolder.getDataModel().getKData();
		if (null == data) {
			canvas.restore();
			return;
		}

		int paddingTop = getPaddingTop();
		int paddingLeft = getPaddingLeft();
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom();

		int width = getWidth();
		int height = getHeight();
		int hei = height - paddingTop - paddingBottom;
		// k线一屏显示的数目
		int size = mHolder.getKLineSize();
		// 第一根K线的偏移量
		int offset = mHolder.getDataModel().getKLineOffset();
		// k线的宽度
		int klineWidth = mHolder.getKLineWidth();
		// 中间的K线的宽度
		float ridus = klineWidth - Dip.dip1 < Dip.dip1 ? Dip.dip1 : klineWidth - Dip.dip1;
		float rect = ridus / 2;

		int defaultWidth = mHolder.getDefaultKLineWidth();
		// 多出来的两个点 0代表最低值，1代表最高值
		// 数组的值代表 0:value 1:x position 2: y postion

		double[][] enes = mHolder.getENE();

		if (enes == null) {
			canvas.restore();
			return;
		}

		double maxPrice = 0;
		double minPrice = Integer.MAX_VALUE;

		// 获取enes中的最大值和最小值
		for (int i = offset; i < enes.length - 1; i++) {
			if (maxPrice < enes[i][0]) {
				maxPrice = enes[i][0];
			}

			if (maxPrice < enes[i][1]) {
				maxPrice = enes[i][1];
			}

			if (maxPrice < enes[i][2]) {
				maxPrice = enes[i][2];
			}
			if (minPrice > enes[i][0]) {
				minPrice = enes[i][0];
			}

			if (minPrice > enes[i][1]) {
				minPrice = enes[i][1];
			}

			if (minPrice > enes[i][2]) {
				minPrice = enes[i][2];
			}

		}

		// Widening to the candle extremes keeps every visible candle inside the scale even when it
		// leaves the band. Example: bands 95..105 and candles 90..108 give a scale of 90..108.
		if (maxPrice < mMaxKDataValue) {
			maxPrice = mMaxKDataValue;
		}

		if (minPrice > mMinKDataValue) {
			minPrice = mMinKDataValue;
		}

		double height2 = maxPrice - minPrice;
		if (height2 == 0) {
			canvas.restore();
			return;
		}


		// Candles use the raw padding. The band section below clips again with a dip1 inset, which
		// narrows the clip for the rest of the method.
		canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);

		int maxLen = size + offset;
		int[][] highAndLow = new int[2][3];
		if (maxLen > data.length) {
			maxLen = data.length;
		}

		int tempSize = Dip.dip6;
		int maxSize = defaultWidth - 3;
		if (klineWidth <= maxSize) {
			mPaint.setTextSize(tempSize);
		} else if (klineWidth <= defaultWidth) {
			mPaint.setTextSize(tempSize + 4);
		} else if (klineWidth <= defaultWidth + 4) {
			mPaint.setTextSize(tempSize + 4 + 4);
		} else if (klineWidth <= defaultWidth + 12) {
			mPaint.setTextSize(tempSize + 4 + 10);
		} else {
			mPaint.setTextSize(tempSize + 4 + 14);
		}

		mPaint.setTextAlign(Align.CENTER);
		for (int i = offset; i < maxLen; i++) {
			int index = 0;
			int x = paddingLeft + (i - offset) * klineWidth;

			boolean raiseOrFall = data[i][1] < data[i][4];

			if (i > 0 && data[i][1] == data[i][4]) {
				raiseOrFall = data[i][4] >= data[i - 1][4];
			}

			int color = raiseOrFall ? mHolder.getUpColor() : mHolder.getDownColor();

			mPaint.setColor(color);
			int[] temp = new int[4];
			for (int k = 0; k < 4; k++) {
				// The double overload is used here because minPrice is a double; the result is
				// truncated to int.
				temp[k] = (int) (getTopDistance(data[i][k + 1] - minPrice, maxPrice - minPrice, paddingTop, hei));
			}

			if (data[i][1] != 0) {
				float strokeWidth = 1.6f;
				if (klineWidth <= maxSize) {
					strokeWidth = mDipDot6;
				} else if (klineWidth <= (defaultWidth + 4)) {
					strokeWidth = Dip.dip1;
				} else if (klineWidth <= (defaultWidth + 8)) {
					strokeWidth = dip1Dot2;
				} else if (klineWidth <= (defaultWidth + 10)) {
					strokeWidth = dip1Dot4;
				} else {
					strokeWidth = dip1Dot6;
				}
				mPaint.setStrokeWidth(strokeWidth);
				// 绘制中间的竖线
				canvas.drawLine(x + rect, temp[0], x + rect, temp[2], mPaint);
				canvas.drawLine(x + rect, temp[1], x + rect, temp[3], mPaint);
				mPaint.setStrokeWidth(Dip.dip1);
			}

			// 用来记录当前分钟的最高价和最低价
			if (highAndLow[0][0] == 0 || highAndLow[0][0] >= data[i][3]) {
				highAndLow[0][0] = data[i][3];
				highAndLow[0][1] = (int) (x + rect);
				highAndLow[0][2] = temp[2];
			}

			if (highAndLow[1][0] == 0 || highAndLow[1][0] <= data[i][2]) {
				highAndLow[1][0] = data[i][2];
				highAndLow[1][1] = (int) (x + rect);
				highAndLow[1][2] = temp[1];
			}

			if (raiseOrFall) {
				if (data[i][1] == 0) {
					continue;
				}

				// 开盘价和收盘价
				index = temp[0] - temp[3];

				if (index == 0) {
					index = 1;
				}

				mPaint.setColor(color);

				// 绘制箱子
				if (ridus <= Dip.dip1) {
					mPaint.setStyle(Style.FILL);
					canvas.drawRect(x, temp[3], x + ridus, temp[3] + index, mPaint);
				} else {
					mPaint.setStyle(Style.STROKE);
					canvas.drawRect(x + (ridus - 1 > 0 ? 1 : 0), temp[3], x + ridus - (ridus - 1 > 0 ? 1 : 0), temp[3] + index, mPaint);
					mPaint.setStyle(Style.FILL);
				}

			} else {
				if (data[i][1] == 0) {
					continue;
				}

				mPaint.setColor(color);
				mPaint.setStyle(Style.FILL);
				canvas.drawRect(x, temp[0], x + ridus, temp[3] + 1, mPaint);
			}
		}

		// The scale labels come from the combined range, so they describe both the candles and the
		// bands.
		String top = StockChartUtility.formatPrice(maxPrice, mHolder.getDataModel().getmDecimalLen(), 2);
		String midStr = StockChartUtility.formatPrice((maxPrice + minPrice) / 2, mHolder.getDataModel().getmDecimalLen(), 2);
		String botStr = StockChartUtility.formatPrice(minPrice, mHolder.getDataModel().getmDecimalLen(), 2);
		paintRightPart(Dip.dip1, Dip.dip1, canvas, top, midStr, botStr);

		// UPPER,ENE,LOWER
		int width2 = getWidth();
		int screenHeight = getHeight();
		int paddingLeft2 = getPaddingLeft();
		int paddingTop2 = getPaddingTop() + Dip.dip1;
		int paddingRight2 = getPaddingRight();
		int paddingBottom2 = getPaddingBottom() + Dip.dip1;

		canvas.clipRect(paddingLeft2, paddingTop2, width2 - paddingRight2, screenHeight - paddingBottom2);

		int hei2 = (int) (screenHeight - paddingTop2 - paddingBottom2);
		int klineWidth2 = klineWidth;
		int[] colors2 = mHolder.getAvgsColors(); // UPPER,ENE,LOWER

		// Bands run from the offset to the second-last row and join bar centres, like the
		// oscillator lines.
		for (int i = offset; i < enes.length - 1; i++) {
			int success = klineWidth2 / 2;
			int startX = paddingLeft2 + (i - offset) * klineWidth2 + success;
			int endX = paddingLeft2 + (i + 1 - offset) * klineWidth2 + success;

			mPaint.setColor(colors2[0]);
			int bottom = paddingTop2 + hei2;
			double startY = bottom - ((enes[i][0] - minPrice) * hei2 / height2);
			double endY = bottom - ((enes[i + 1][0] - minPrice) * hei2 / height2);
			canvas.drawLine(startX, (int) (startY), endX, (int) (endY), mPaint);

			startY = bottom - (enes[i][1] - minPrice) * hei2 / height2;
			endY = bottom - (enes[i + 1][1] - minPrice) * hei2 / height2;
			mPaint.setColor(colors2[1]);
			canvas.drawLine(startX, (int) (startY), endX, (int) (endY), mPaint);

			startY = bottom - (enes[i][2] - minPrice) * hei2 / height2;
			endY = bottom - hei2 * (enes[i + 1][2] - minPrice) / height2;
			mPaint.setColor(colors2[2]);
			canvas.drawLine(startX, (int) (startY), endX, (int) (endY), mPaint);
		}

		int selectPos = mHolder.getScreenIndex();
		int index = enes.length - 1;
		if (selectPos != -1) {
			index = selectPos + offset;
		}
		if (index > enes.length - 1) {
			index = enes.length - 1;
		}
		String[][] temp = new String[3][2];
		temp[0][0] = "UPPER:";
		temp[0][1] = StockChartUtility.formatPrice(enes[index][0], mHolder.getDataModel().getmDecimalLen(), 2);
		temp[1][0] = "ENE:";
		temp[1][1] = StockChartUtility.formatPrice(enes[index][1], mHolder.getDataModel().getmDecimalLen(), 2);
		temp[2][0] = "LOWER:";
		temp[2][1] = StockChartUtility.formatPrice(enes[index][2], mHolder.getDataModel().getmDecimalLen(), 2);

		mHolder.displayMiddleLayoutIndexDetailByScreenIndex(temp, colors2);
		canvas.restore();
	}

	/**
	 * Draws five TaiJi series (MID, UP1, UP2, DOWN1, DOWN2, columns 0 to 4) over their shared
	 * min..max range. Labels and details use formatPrice with the model's decimal and real
	 * lengths.
	 */
	private void paintTaiJi(Canvas canvas) {
		canvas.save();

		if (mHolder.getDataModel() == null) {
			canvas.restore();
			return;
		}

		int off = mHolder.getDataModel().getKLineOffset();
		double[][] tjd = mHolder.getTaiJi();

		if (tjd == null) {
			canvas.restore();
			return;
		}

		double max = 0.0;
		double min = Integer.MAX_VALUE;

		for (int i = off; i < tjd.length - 1; i++) {
			if (max < tjd[i][0]) {
				max = tjd[i][0];
			}

			if (max < tjd[i][1]) {
				max = tjd[i][1];
			}

			if (max < tjd[i][2]) {
				max = tjd[i][2];
			}

			if (max < tjd[i][3]) {
				max = tjd[i][3];
			}

			if (max < tjd[i][4]) {
				max = tjd[i][4];
			}

			if (min > tjd[i][0]) {
				min = tjd[i][0];
			}

			if (min > tjd[i][1]) {
				min = tjd[i][1];
			}

			if (min > tjd[i][2]) {
				min = tjd[i][2];
			}

			if (min > tjd[i][3]) {
				min = tjd[i][3];
			}

			if (min > tjd[i][4]) {
				min = tjd[i][4];
			}
		}

		// height 0 means all five series hold one value everywhere in the scanned rows, and
		// nothing is drawn.
		double height = max - min;
		if (height == 0) {
			canvas.restore();
			return;
		}

		String topStr = StockChartUtility.formatPrice(max, mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen());
		String midStr = StockChartUtility.formatPrice((max + min) / 2, mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen());
		String botStr = StockChartUtility.formatPrice(min, mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen());
		paintRightPart(Dip.dip1, Dip.dip1, canvas, topStr, midStr, botStr);

		int width = getWidth();
		int screenHeight = getHeight();
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop() + Dip.dip1;
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom() + Dip.dip1;

		canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, screenHeight - paddingBottom);

		int hei = (int) (screenHeight - paddingTop - paddingBottom);
		int klineWidth = mHolder.getKLineWidth();
		int[] colors = mHolder.getAvgsColors(); // MID,UP1,UP2,DOWN1,DOWN2

		for (int i = off; i < tjd.length - 1; i++) {
			int success = klineWidth / 2;
			int startX = paddingLeft + (i - off) * klineWidth + success;
			int endX = paddingLeft + (i + 1 - off) * klineWidth + success;

			mPaint.setColor(colors[0]);
			int bottom = paddingTop + hei;
			double startY = bottom - (tjd[i][0] - min) * hei / height;
			double endY = bottom - (tjd[i + 1][0] - min) * hei / height;
			canvas.drawLine(startX, (int) (startY), endX, (int) (endY), mPaint);

			startY = bottom - (tjd[i][1] - min) * hei / height;
			endY = bottom - (tjd[i + 1][1] - min) * hei / height;
			mPaint.setColor(colors[1]);
			canvas.drawLine(startX, (int) (startY), endX, (int) (endY), mPaint);

			startY = bottom - (tjd[i][2] - min) * hei / height;
			endY = bottom - (tjd[i + 1][2] - min) * hei / height;
			mPaint.setColor(colors[2]);
			canvas.drawLine(startX, (int) (startY), endX, (int) (endY), mPaint);

			startY = bottom - (tjd[i][3] - min) * hei / height;
			endY = bottom - (tjd[i + 1][3] - min) * hei / height;
			mPaint.setColor(colors[3]);
			canvas.drawLine(startX, (int) (startY), endX, (int) (endY), mPaint);

			startY = bottom - (tjd[i][4] - min) * hei / height;
			endY = bottom - hei * (tjd[i + 1][4] - min) / height;
			mPaint.setColor(colors[4]);
			canvas.drawLine(startX, (int) (startY), endX, (int) (endY), mPaint);
		}

		int selectPos = mHolder.getScreenIndex();
		int index = tjd.length - 1;
		if (selectPos != -1) {
			index = selectPos + off;
		}
		if (index > tjd.length - 1) {
			index = tjd.length - 1;
		}
		String[][] temp = new String[5][2];
		temp[0][0] = "MID:";
		temp[0][1] = StockChartUtility.formatPrice(tjd[index][0], mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen());
		temp[1][0] = "UP1:";
		temp[1][1] = StockChartUtility.formatPrice(tjd[index][1], mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen());
		temp[2][0] = "UP2:";
		temp[2][1] = StockChartUtility.formatPrice(tjd[index][2], mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen());
		temp[3][0] = "DOWN1:";
		temp[3][1] = StockChartUtility.formatPrice(tjd[index][3], mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen());
		temp[4][0] = "DOWN2:";
		temp[4][1] = StockChartUtility.formatPrice(tjd[index][4], mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen());

		mHolder.displayMiddleLayoutIndexDetailByScreenIndex(temp, colors);
		canvas.restore();
	}

	/**
	 * Draws candles the same way as paintKline and marks bars where the two BS columns change
	 * relation. S marks a row with column 0 below column 1 after a row where they were equal. B
	 * marks a row where they are equal after a row with column 0 below column 1. The two columns
	 * appear in the detail as T1 and T2.
	 */
	private void paintBS(Canvas canvas) {
		canvas.save();
		if (mHolder.getDataModel() == null) {
			canvas.restore();
			return;
		}

		int[][] data = mHolder.getDataModel().getKData();
		if (null == data) {
			canvas.restore();
			return;
		}

		double[][] aabbData = mHolder.getBS();
		// BS rows are indexed with the K rows, so a length mismatch skips all drawing.
		if (aabbData == null || aabbData.length != data.length) {
			canvas.restore();
			return;
		}

		int paddingTop = getPaddingTop();
		int paddingLeft = getPaddingLeft();
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom();

		int width = getWidth();
		int height = getHeight();
		int hei = height - paddingTop - paddingBottom;
		// k线一屏显示的数目
		int size = mHolder.getKLineSize();
		// 第一根K线的偏移量
		int offset = mHolder.getDataModel().getKLineOffset();
		// k线的宽度
		int klineWidth = mHolder.getKLineWidth();
		// 中间的K线的宽度
		float ridus = klineWidth - Dip.dip1 < Dip.dip1 ? Dip.dip1 : klineWidth - Dip.dip1;
		float rect = ridus / 2;
		int defaultWidth = mHolder.getDefaultKLineWidth();
		// 多出来的两个点 0代表最低值，1代表最高值
		// 数组的值代表 0:value 1:x position 2: y postion
		canvas.clipRect(paddingLeft, paddingTop, getWidth() - paddingRight, getHeight() - paddingBottom);
		int maxLen = size + offset;
		int[][] highAndLow = new int[2][3];
		if (maxLen > data.length) {
			maxLen = data.length;
		}

		int tempSize = Dip.dip6;
		int maxSize = defaultWidth - 3;
		if (klineWidth <= maxSize) {
			mPaint.setTextSize(tempSize);
		} else if (klineWidth <= defaultWidth) {
			mPaint.setTextSize(tempSize + 4);
		} else if (klineWidth <= defaultWidth + 4) {
			mPaint.setTextSize(tempSize + 4 + 4);
		} else if (klineWidth <= defaultWidth + 12) {
			mPaint.setTextSize(tempSize + 4 + 10);
		} else {
			mPaint.setTextSize(tempSize + 4 + 14);
		}

		mPaint.setTextAlign(Align.CENTER);

		for (int i = offset; i < maxLen; i++) {
			int index = 0;

			double a = aabbData[i][0];
			double b = aabbData[i][1];
			double l_a = a;
			double l_b = b;
			// Row 0 is compared with itself: l_a and l_b equal a and b, so neither marker
			// condition can hold there.
			if (i >= 1) {
				l_a = aabbData[i - 1][0];
				l_b = aabbData[i - 1][1];
			}
			int x = paddingLeft + (i - offset) * klineWidth;

			boolean raiseOrFall = data[i][1] < data[i][4];

			if (i > 0 && data[i][1] == data[i][4]) {
				raiseOrFall = data[i][4] >= data[i - 1][4];
			}
			int color = raiseOrFall ? mHolder.getUpColor() : mHolder.getDownColor();

			mPaint.setColor(color);
			int[] temp = new int[4];
			for (int k = 0; k < 4; k++) {
				temp[k] = (int) (getTopDistance(data[i][k + 1] - mMinKDataValue, mMaxKDataValue - mMinKDataValue, paddingTop, hei));
			}

			if (data[i][1] != 0) {
				float strokeWidth = 1.6f;
				if (klineWidth <= maxSize) {
					strokeWidth = mDipDot6;
				} else if (klineWidth <= (defaultWidth + 4)) {
					strokeWidth = Dip.dip1;
				} else if (klineWidth <= (defaultWidth + 8)) {
					strokeWidth = dip1Dot2;
				} else if (klineWidth <= (defaultWidth + 10)) {
					strokeWidth = dip1Dot4;
				} else {
					strokeWidth = dip1Dot6;
				}
				mPaint.setStrokeWidth(strokeWidth);
				canvas.drawLine(x + rect, temp[0], x + rect, temp[2], mPaint);
				canvas.drawLine(x + rect, temp[1], x + rect, temp[3], mPaint);
				mPaint.setStrokeWidth(Dip.dip1);
			}
			if (highAndLow[0][0] == 0 || highAndLow[0][0] >= data[i][3]) {
				highAndLow[0][0] = data[i][3];
				highAndLow[0][1] = (int) (x + rect);
				highAndLow[0][2] = temp[2];
			}
			if (highAndLow[1][0] == 0 || highAndLow[1][0] <= data[i][2]) {
				highAndLow[1][0] = data[i][2];
				highAndLow[1][1] = (int) (x + rect);
				highAndLow[1][2] = temp[1];
			}
			if (raiseOrFall) {
				// This continue for a zero open also skips the marker check below, so such bars
				// never carry an S or a B.
				if (data[i][1] == 0) {
					continue;
				}
				index = temp[0] - temp[3];

				if (index == 0) {
					index = 1;
				}
				mPaint.setColor(color);
				if (ridus <= Dip.dip1) {
					mPaint.setStyle(Style.FILL);
					canvas.drawRect(x, temp[3], x + ridus, temp[3] + index, mPaint);
				} else {
					mPaint.setStyle(Style.STROKE);
					canvas.drawRect(x + (ridus - 1 > 0 ? 1 : 0), temp[3], x + ridus - (ridus - 1 > 0 ? 1 : 0), temp[3] + index, mPaint);
					mPaint.setStyle(Style.FILL);
				}

			} else {
				if (data[i][1] == 0) {
					continue;
				}
				mPaint.setColor(color);
				mPaint.setStyle(Style.FILL);
				canvas.drawRect(x, temp[0], x + ridus, temp[3] + 1, mPaint);
			}

			// S is drawn left-aligned at the bar's left edge with its baseline one text height
			// down, against the top of the view. B has its baseline at hei, near the bottom. The
			// marker leaves the paint black, left-aligned and at mTextSize; the next bar's candle
			// code sets color and style again.
			if (a < b && l_a == l_b) {
				mPaint.setStyle(Style.FILL);
				mPaint.setTextSize(mTextSize);
				mPaint.setColor(0xff000000);
				mPaint.setTextAlign(Align.LEFT);

				String str = "S";
				mPaint.getTextBounds(str, 0, str.length(), mRect);
				int tHeight = mRect.height();
				canvas.drawText(str, x, 0 + tHeight, mPaint);
			} else if (a == b && l_a < l_b) {
				mPaint.setStyle(Style.FILL);
				mPaint.setTextSize(mTextSize);
				mPaint.setColor(0xff000000);
				mPaint.setTextAlign(Align.LEFT);
				String str = "B";
				mPaint.getTextBounds(str, 0, str.length(), mRect);
				int tHeight = mRect.height();
				canvas.drawText(str, x, hei, mPaint);
			}
		}

		int[] colors2 = mHolder.getAvgsColors(); // T1, T2
		int selectPos = mHolder.getScreenIndex();
		int index = aabbData.length - 1;
		if (selectPos != -1) {
			index = selectPos + offset;
		}
		if (index > aabbData.length - 1) {
			index = aabbData.length - 1;
		}
		String[][] temp = new String[2][2];
		temp[0][0] = "T1:";
		temp[0][1] = StockChartUtility.formatPrice(aabbData[index][0], mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen());
		temp[1][0] = "T2:";
		temp[1][1] = StockChartUtility.formatPrice(aabbData[index][1], mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen());
		mHolder.displayMiddleLayoutIndexDetailByScreenIndex(temp, colors2);
		canvas.restore();
	}

	/**
	 * Same candle drawing and marker rule as paintBS, fed by mHolder.getCPS(), with the two
	 * columns shown as T1 and T2.
	 */
	private void paintCPS(Canvas canvas) {
		canvas.save();
		if (mHolder.getDataModel() == null) {
			canvas.restore();
			return;
		}

		int[][] data = mHolder.getDataModel().getKData();
		if (null == data) {
			canvas.restore();
			return;
		}

		double[][] aabbData = mHolder.getCPS();
		// As in paintBS, rows must line up one-to-one with the K rows or nothing is drawn.
		if (aabbData == null || aabbData.length != data.length) {
			canvas.restore();
			return;
		}

		int paddingTop = getPaddingTop();
		int paddingLeft = getPaddingLeft();
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom();

		int width = getWidth();
		int height = getHeight();
		int hei = height - paddingTop - paddingBottom;
		// k线一屏显示的数目
		int size = mHolder.getKLineSize();
		// 第一根K线的偏移量
		int offset = mHolder.getDataModel().getKLineOffset();
		// k线的宽度
		int klineWidth = mHolder.getKLineWidth();
		// 中间的K线的宽度
		float ridus = klineWidth - Dip.dip1 < Dip.dip1 ? Dip.dip1 : klineWidth - Dip.dip1;
		float rect = ridus / 2;
		int defaultWidth = mHolder.getDefaultKLineWidth();
		// 多出来的两个点 0代表最低值，1代表最高值
		// 数组的值代表 0:value 1:x position 2: y postion
		canvas.clipRect(paddingLeft, paddingTop, getWidth() - paddingRight, getHeight() - paddingBottom);
		int maxLen = size + offset;
		int[][] highAndLow = new int[2][3];
		if (maxLen > data.length) {
			maxLen = data.length;
		}

		int tempSize = Dip.dip6;
		int maxSize = defaultWidth - 3;
		if (klineWidth <= maxSize) {
			mPaint.setTextSize(tempSize);
		} else if (klineWidth <= defaultWidth) {
			mPaint.setTextSize(tempSize + 4);
		} else if (klineWidth <= defaultWidth + 4) {
			mPaint.setTextSize(tempSize + 4 + 4);
		} else if (klineWidth <= defaultWidth + 12) {
			mPaint.setTextSize(tempSize + 4 + 10);
		} else {
			mPaint.setTextSize(tempSize + 4 + 14);
		}

		mPaint.setTextAlign(Align.CENTER);

		for (int i = offset; i < maxLen; i++) {
			int index = 0;

			double a = aabbData[i][0];
			double b = aabbData[i][1];
			double l_a = a;
			double l_b = b;
			if (i >= 1) {
				l_a = aabbData[i - 1][0];
				l_b = aabbData[i - 1][1];
			}
			int x = paddingLeft + (i - offset) * klineWidth;

			boolean raiseOrFall = data[i][1] < data[i][4];

			if (i > 0 && data[i][1] == data[i][4]) {
				raiseOrFall = data[i][4] >= data[i - 1][4];
			}
			int color = raiseOrFall ? mHolder.getUpColor() : mHolder.getDownColor();

			mPaint.setColor(color);
			int[] temp = new int[4];
			for (int k = 0; k < 4; k++) {
				temp[k] = (int) (getTopDistance(data[i][k + 1] - mMinKDataValue, mMaxKDataValue - mMinKDataValue, paddingTop, hei));
			}

			if (data[i][1] != 0) {
				float strokeWidth = 1.6f;
				if (klineWidth <= maxSize) {
					strokeWidth = mDipDot6;
				} else if (klineWidth <= (defaultWidth + 4)) {
					strokeWidth = Dip.dip1;
				} else if (klineWidth <= (defaultWidth + 8)) {
					strokeWidth = dip1Dot2;
				} else if (klineWidth <= (defaultWidth + 10)) {
					strokeWidth = dip1Dot4;
				} else {
					strokeWidth = dip1Dot6;
				}
				mPaint.setStrokeWidth(strokeWidth);
				canvas.drawLine(x + rect, temp[0], x + rect, temp[2], mPaint);
				canvas.drawLine(x + rect, temp[1], x + rect, temp[3], mPaint);
				mPaint.setStrokeWidth(Dip.dip1);
			}
			if (highAndLow[0][0] == 0 || highAndLow[0][0] >= data[i][3]) {
				highAndLow[0][0] = data[i][3];
				highAndLow[0][1] = (int) (x + rect);
				highAndLow[0][2] = temp[2];
			}
			if (highAndLow[1][0] == 0 || highAndLow[1][0] <= data[i][2]) {
				highAndLow[1][0] = data[i][2];
				highAndLow[1][1] = (int) (x + rect);
				highAndLow[1][2] = temp[1];
			}
			if (raiseOrFall) {
				if (data[i][1] == 0) {
					continue;
				}
				index = temp[0] - temp[3];

				if (index == 0) {
					index = 1;
				}
				mPaint.setColor(color);
				if (ridus <= Dip.dip1) {
					mPaint.setStyle(Style.FILL);
					canvas.drawRect(x, temp[3], x + ridus, temp[3] + index, mPaint);
				} else {
					mPaint.setStyle(Style.STROKE);
					canvas.drawRect(x + (ridus - 1 > 0 ? 1 : 0), temp[3], x + ridus - (ridus - 1 > 0 ? 1 : 0), temp[3] + index, mPaint);
					mPaint.setStyle(Style.FILL);
				}

			} else {
				if (data[i][1] == 0) {
					continue;
				}
				mPaint.setColor(color);
				mPaint.setStyle(Style.FILL);
				canvas.drawRect(x, temp[0], x + ridus, temp[3] + 1, mPaint);
			}

			// S goes on the row where column 0 drops below column 1 from equal, and B on the row
			// where they become equal again.
			if (a < b && l_a == l_b) {
				mPaint.setStyle(Style.FILL);
				mPaint.setTextSize(mTextSize);
				mPaint.setColor(0xff000000);
				mPaint.setTextAlign(Align.LEFT);

				String str = "S";
				mPaint.getTextBounds(str, 0, str.length(), mRect);
				int tHeight = mRect.height();
				canvas.drawText(str, x, 0 + tHeight, mPaint);
			} else if (a == b && l_a < l_b) {
				mPaint.setStyle(Style.FILL);
				mPaint.setTextSize(mTextSize);
				mPaint.setColor(0xff000000);
				mPaint.setTextAlign(Align.LEFT);
				String str = "B";
				mPaint.getTextBounds(str, 0, str.length(), mRect);
				int tHeight = mRect.height();
				canvas.drawText(str, x, hei, mPaint);
			}
		}

		int[] colors2 = mHolder.getAvgsColors(); // T1, T2
		int selectPos = mHolder.getScreenIndex();
		int index = aabbData.length - 1;
		if (selectPos != -1) {
			index = selectPos + offset;
		}
		if (index > aabbData.length - 1) {
			index = aabbData.length - 1;
		}
		String[][] temp = new String[2][2];
		temp[0][0] = "T1:";
		temp[0][1] = StockChartUtility.formatPrice(aabbData[index][0], mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen());
		temp[1][0] = "T2:";
		temp[1][1] = StockChartUtility.formatPrice(aabbData[index][1], mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen());
		mHolder.displayMiddleLayoutIndexDetailByScreenIndex(temp, colors2);
		canvas.restore();
	}

	/**
	 * Frames the plot area in mLineCol with a 2 px stroke and draws a dotted middle line. Portrait
	 * draws the top and bottom edges as lines, landscape a full rectangle, and both then add the
	 * two vertical edges. The previous stroke width is put back afterwards, since the painters
	 * reuse mPaint.
	 */
	@Override
	protected void paintBackground(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		int paddingTop = getPaddingTop();
		int paddingLeft = getPaddingLeft();
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom();

		// A zero side padding becomes 1 px, so a 2 px edge line is not half cut off at x 0.
		paddingLeft = (paddingLeft != 0 ? paddingLeft : 1);
		paddingRight = (paddingRight != 0 ? paddingRight : 1);

		canvas.save();
		mPaint.setColor(mLineCol);
		mPaint.setStyle(Style.STROKE);
		float oldWidth = mPaint.getStrokeWidth();
		mPaint.setStrokeWidth(2);
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			canvas.drawLine(paddingLeft, paddingTop, width - paddingRight, paddingTop, mPaint);
			canvas.drawLine(paddingLeft, height - paddingBottom, width - paddingRight, height - paddingBottom, mPaint);
		} else {
			canvas.drawRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom, mPaint);
		}
		canvas.drawLine(width - paddingRight, paddingTop, width - paddingRight, height - paddingBottom, mPaint);
		canvas.drawLine(paddingLeft, paddingTop, paddingLeft, height - paddingBottom, mPaint);
		int mid = paddingTop + (height - paddingTop - paddingBottom) / 2;
		// Dots are 1 px long, every 6 px, starting one step in from the left edge. Example:
		// paddingLeft 1 puts dots at x 7, 13, 19 and so on, up to the right edge.
		int step = 6;
		// 中线虚线，从左边框后一个步长开始
		for (int i = paddingLeft + step; i < width - paddingRight; i += (step)) {
			canvas.drawLine(i, mid, i + 1, mid, mPaint);
		}
		mPaint.setStrokeWidth(oldWidth);
		canvas.restore();
	}

	/**
	 * Recomputes the candle price range over the visible rows and requests a redraw. It must run
	 * after the offset, bars-per-screen or data change, and before the candle painters read
	 * mMaxKDataValue and mMinKDataValue. With no data model or K data it restores the sentinels
	 * and returns without invalidating.
	 */
	public void resetMaxMinKdataValue() {
		this.mMaxKDataValue = Integer.MIN_VALUE;
		this.mMinKDataValue = Integer.MAX_VALUE;
		if (mHolder.getDataModel() == null) {
			return;
		}

		int size = mHolder.getKLineSize();
		int offset = mHolder.getDataModel().getKLineOffset();
		int[][] data = mHolder.getDataModel().getKData();
		if (null == data) {
			return;
		}
		int len = data.length;
		int maxLen = size + offset;
		if (maxLen > len) {
			maxLen = len;
		}

		int[][] boll = mHolder.getBoll();
		for (int i = offset; i < maxLen; i++) {
			if (data[i][2] > this.mMaxKDataValue) {
				this.mMaxKDataValue = data[i][2];
			}

			if (data[i][3] < this.mMinKDataValue) {
				this.mMinKDataValue = data[i][3];
			}

			// A row with a zero high has its close written into column 2 of the shared K array.
			// This happens after that row's max check, and the change persists for every later
			// reader of the array.
			if (data[i][2] == 0) {
				data[i][2] = data[i][4];
			}
			// BOLL 指标时，上下轨也参与最大最小值计算
			if (mHolder.getIndexModel() == 7 && (boll != null && i < boll.length)) {
				// BOLL values are ten times K units, so each is divided by 10 before comparing.
				// Zeros are ignored for the minimum but still compared for the maximum.
				for (int j = 0; j < 3; j++) {
					if (mMaxKDataValue < (boll[i][j] / 10)) {
						mMaxKDataValue = (boll[i][j] / 10);
					}
					if (mMinKDataValue > (boll[i][j] / 10) && boll[i][j] != 0) {
						mMinKDataValue = (boll[i][j] / 10);
					}
				}

			}
		}

		// Keeps the range at least 4 units wide, so the candle divisor is never 0. Example: max
		// 1000 and min 998 set min to 996. An empty window leaves the sentinels, which give a
		// negative width, and min becomes Integer.MIN_VALUE - 4 in long arithmetic.
		if (this.mMaxKDataValue - this.mMinKDataValue < 4) {
			this.mMinKDataValue = this.mMaxKDataValue - 4;
		}
		this.invalidate();
	}

	/**
	 * Finds the largest volume in the visible rows, bounded by the K data length, with a floor of
	 * 2, then invalidates. The volume array is indexed with K row numbers, so it must be at least
	 * as long as the visible part of getKData. If the model or volume data is missing, the
	 * previous maximum is kept.
	 */
	public void resetMaxKVolDataValue() {
		if (mHolder.getDataModel() == null) {
			return;
		}

		long[] data = mHolder.getDataModel().getKVolData();
		int[][] kData = mHolder.getDataModel().getKData();
		if (data == null) {
			return;
		}

		this.mMaxKVolValue = 0;
		int size = mHolder.getKLineSize();
		int offset = mHolder.getDataModel().getKLineOffset();
		int len = kData.length;
		int maxLen = size + offset;
		if (maxLen > len) {
			maxLen = len;
		}

		for (int i = offset; i < maxLen; i++) {
			if (data[i] > mMaxKVolValue) {
				mMaxKVolValue = data[i];
			}
		}
		
		// The floor of 2 keeps the divisor above 0 and gives three distinct labels: 2, 1 and 0.
		if (mMaxKVolValue < 2) {
			mMaxKVolValue = 2;
		}

		this.invalidate();
	}

	/**
	 * Refreshes all three ranges in order: volume, then price, then redu. mMaxRedu is cleared to 0
	 * first, so with no model or redu data paintReduLine draws nothing. Otherwise mMaxRedu becomes
	 * the visible maximum. Unlike the two reset calls, this part does not call invalidate.
	 */
	public void resetMaxMinValue() {
		resetMaxKVolDataValue();
		resetMaxMinKdataValue();

		mMaxRedu = 0.0;

		if (mHolder.getDataModel() == null) {
			return;
		}

		double[][] redu = mHolder.getDataModel().getRedu();

		if (redu == null) {
			return;
		}

		int size = mHolder.getKLineSize();
		int offset = mHolder.getDataModel().getKLineOffset();

		int maxLen = size + offset;
		if (maxLen > redu.length) {
			maxLen = redu.length;
		}

		for (int i = offset; i < maxLen; i++) {
			if (redu[i][0] > mMaxRedu) {
				mMaxRedu = redu[i][0];
			}
		}
		
		// The floor of 100 sets the smallest redu scale, so small values draw as short bars rather
		// than filling the pane.
		if (mMaxRedu < 100) {
			mMaxRedu = 100;
		}
	}

	/**
	 * Floating-point form of the long overload: max maps to paddingTop and 0 to paddingTop +
	 * height - 1. Example: height 101, max 100 and value 25 give 100 - 25 + paddingTop = 75 +
	 * paddingTop. A max of 0 yields infinity or NaN instead of an exception, so callers check
	 * their range first.
	 */
	private double getTopDistance(double value, double max, int paddingTop, int height) {
		double range = height - 1;
		return range - value * range / max + paddingTop;
	}
}
