/*
 * Draws a daily heat sub-chart as a bar panel under a K-line chart, plus routines for candles,
 * volume and several indicator lines, all reading from the shared holder mHolder and its data
 * model. The reset methods scan the visible window, which runs from the offset for getKLineSize
 * bars and is cut at the data length, and cache scale bounds in fields. Those fields are the price
 * high and low, the peak volume and the rounded heat ceiling in mMaxRedu, and the drawing methods
 * turn values into y coordinates through the two getTopDistance overloads. resetMaxMinValue must
 * run before a draw, because paintReduLine returns early while mMaxRedu is still zero. The heat,
 * volume, BOLL, MACD, KDJ, RSI, BIAS, CCI, WR and DMA routines each pass the values at the
 * crosshair, or at the last row, to the holder for display.
 */
package com.libs.view.optional.anaother;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.libs.view.optional.anaother.KChartMiddleLayout.KLinePeriod;
import com.libs.view.optional.util.Dip;

/**
 * K线参数图层
 */
public class KChartParamReduView extends KChartStockChartBaseView {
	/**
	 * K线最高价
	 */
	private long mMaxKDataValue = Integer.MIN_VALUE;

	/**
	 * K线最低价
	 */
	private long mMinKDataValue = Integer.MAX_VALUE;

	/**
	 * k 线成交量最高值
	 */
	private long mMaxKVolValue;
	/**
	 * Heat-bar scale ceiling set by resetMaxMinValue: the visible maximum rounded up to 20, 40,
	 * 60, 80 or 100, or kept as is above 100. It stays 0 when there is no model or no heat array,
	 * and paintReduLine then draws nothing.
	 */
	private double mMaxRedu;
	
	/**
	 * 最大值和最小值的显示颜色
	 */
	private int mMinMaxPriceColor;

	/**
	 * 右边数据的显示大小
	 */
	private int mTextSize;
	private Path mPath = new Path();
	/**
	 * 测量文字边界时复用
	 */
	private Rect mRect = new Rect();
	
	/**
	 * Pixel stroke widths for 0.6, 1.2, 1.4 and 1.6 dp, computed once in init; paintKline picks
	 * one for wick lines according to the current bar width.
	 */
	private float mDipDot6;
	private float dip1Dot2; 
	private float dip1Dot4; 
	private float dip1Dot6; 


	public KChartParamReduView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public KChartParamReduView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KChartParamReduView(Context context) {
		super(context);
	}

	/**
	 * Runs the base setup first, then replaces the paint's stroke width and style and caches an
	 * 8sp label size and the dp-based stroke widths.
	 */
	@Override
	protected void init() {
		super.init();
		
		mTextSize = FunctionHelper.sp2pxInt(8); 
		mPaint.setStrokeWidth(Dip.dip1);  
		mPaint.setStyle(Style.FILL);
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
        // applyDimension with COMPLEX_UNIT_DIP scales by screen density, e.g. 0.6 dp at density
        // 2.0 gives 1.2 px.
        mDipDot6 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                0.6f, dm);
        dip1Dot2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                1.2F, dm);
        dip1Dot4 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                1.4F, dm);
        dip1Dot6 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                1.6F, dm);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The base view draws first, so the heat bars are layered on top of it; for any period
		// other than daily nothing more is drawn here.
		super.onDraw(canvas);
		canvas.save();
		if(mHolder.getKLinePeriod() == KLinePeriod.PERIOD_DAY){
	        paintReduLine(canvas);    
		}
		
		canvas.restore();
	}

	/**
	 * Draws candles for the visible window, scaling kData columns 1 to 4 (open, high, low, close)
	 * between mMinKDataValue and mMaxKDataValue. resetMaxMinKdataValue must have filled those
	 * bounds first, or every y comes from the integer sentinels.
	 */
	private void paintKline(int paddingLeft, int paddingTop, int paddingRight,
			int paddingBottom, Canvas canvas) {
		canvas.save();
		//日、周、月K线的直角坐标系
		if (mHolder.getDataModel() == null) {
			canvas.restore();
			return;
		}
		//开高低收量
		int[][] kData = mHolder.getDataModel().getKData();
		if (null == kData) {
			canvas.restore();
			return;
		}

		int width = getWidth();
		// Plot height excludes top and bottom padding; getTopDistance then maps prices into rows
		// paddingTop through paddingTop + height - 1.
		int height = getHeight() - paddingTop - paddingBottom; 
		//一屏范围内显示K线数量
		int klinesize = mHolder.getKLineSize();
		//本次调用从多少位置开始画K线.
		int klineoffset =mHolder.getDataModel().getKLineOffset();
		//每一个k线所占据的宽度
		int klinewidth = mHolder.getKLineWidth();
		//k线内部所占的矩形实体的宽度, "- dip1"为了保证每一根K线部分离
		float kwidth = klinewidth - Dip.dip1;
		
		// Keeps the body at least 1dp wide when slots are narrower than the 1dp gap, e.g. a 1 px
		// slot would otherwise give a body of zero or negative width.
		if (kwidth < Dip.dip1){
			kwidth = Dip.dip1;
		}
		//k线实体矩形宽度的一半,考虑到单数的情况下不被2整除
		float kwidth2 = kwidth / 2;
		int defalultKLineW = mHolder.getDefaultKLineWidth();
		canvas.clipRect(paddingLeft, paddingTop,
				getWidth() - paddingRight, getHeight() - paddingBottom);// 超出部分不显示
		int index = 0;
		// The end index is the smaller of offset plus visible count and the data length, so a
		// window at the tail of short data stops at the last row.
		if (klinesize + klineoffset > kData.length){
			index = kData.length;
		}else{
			index = klinesize + klineoffset;
		}
		//记录当前屏幕中最高价格,最高值及其坐标,最低价格,最低值及其坐标
		int[][] maxinfos = new int[2][3];
		//其中kData每个元素数组的1~4位依次为开高低收
		int txtsize = Dip.dip6;
		// Threshold three units below the default bar width; bars at or under it get the smallest
		// label size and the thinnest wick.
		int k4p= defalultKLineW - 3;
		//确定显示的字体大小,只考虑K线宽度
		if (klinewidth <=k4p) {
			mPaint.setTextSize(txtsize);
		} else if (klinewidth == defalultKLineW) {
			mPaint.setTextSize(txtsize+4);
		} else if (klinewidth <= defalultKLineW+4 ) {
			mPaint.setTextSize(txtsize + 8);
		} else if (klinewidth <= defalultKLineW+12 ) {
			mPaint.setTextSize(txtsize + 14);
		} else {
			mPaint.setTextSize(txtsize + 18);
		}
		mPaint.setTextAlign(Align.CENTER);
		for (int i = klineoffset; i < index; i++) {
			// Direction: open below close is rising and open above close is falling. When open
			// equals close, the bar is falling only if its close is under the previous close, and
			// on the first bar it stays falling.
			boolean isSg = false;
			int ytop = kData[i][1];
			if (ytop < kData[i][4]) {
				isSg = true;
			} else if ((i > 0) && (kData[i][1] == kData[i][4])) {
				if (kData[i][4] < kData[i - 1][4]) {
					isSg = false;
				} else {
					isSg = true;
				}
			}
			int selColor = isSg ? mHolder.getUpColor() : mHolder
					.getDownColor();
			mPaint.setColor(selColor);
			// Slots are laid out from the left padding by position within the window, so the bar
			// at the offset always starts at paddingLeft.
			int xleft = paddingLeft + (i - klineoffset) * klinewidth;
			int[] pt = new int[4];
			// Maps open, high, low and close to y; a higher price gives a smaller y because
			// getTopDistance measures down from the top.
			for (int k = 0; k < 4; k++) {
				pt[k] = (int) getTopDistance(kData[i][k + 1] - mMinKDataValue,
						mMaxKDataValue - mMinKDataValue, paddingTop, height);
			}
			// 画竖线
			float kDotPerfectWidth = 0;
			// A zero open marks a bar with no data; its wick is skipped, and the body branch below
			// then returns, so later bars in the window are not drawn either.
			if (kData[i][1] != 0) {
				// Wick thickness grows with bar width: at or under the threshold 0.6dp, up to
				// default + 4 1dp, up to + 8 1.2dp, up to + 10 1.4dp, beyond that 1.6dp.
				if (klinewidth <= k4p) {
					kDotPerfectWidth = mDipDot6;
				} else if (klinewidth <= defalultKLineW+4) {
					kDotPerfectWidth = Dip.dip1;
				} else if (klinewidth <= defalultKLineW+8) {
					kDotPerfectWidth = dip1Dot2;
				} else if (klinewidth <= defalultKLineW+10) {
					kDotPerfectWidth = dip1Dot4;
				} else {
					kDotPerfectWidth = dip1Dot6;
				}
				mPaint.setStrokeWidth(kDotPerfectWidth);
				// Two segments, open to low and high to close; together with the body they cover
				// the full high to low span whichever way the bar moved.
				canvas.drawLine(xleft + kwidth2, pt[0], xleft + kwidth2,
						pt[2], mPaint);
				canvas.drawLine(xleft + kwidth2, pt[1], xleft + kwidth2,
						pt[3], mPaint);
				// Puts the stroke back to 1dp so the hollow body outline below is not drawn with
				// the wick width.
				kDotPerfectWidth = Dip.dip1;
				mPaint.setStrokeWidth(kDotPerfectWidth);
			}
			// 确定屏幕开始时,最高和最低价格,以及坐标
			if (maxinfos[0][0] == 0 || maxinfos[0][0] >= kData[i][3]) {
				maxinfos[0][0] = kData[i][3];
				maxinfos[0][1] = (int) (xleft + kwidth2);
				maxinfos[0][2] = pt[2];
			}
			if (maxinfos[1][0] == 0 || maxinfos[1][0] <= kData[i][2]) {
				maxinfos[1][0] = kData[i][2];
				maxinfos[1][1] = (int) (xleft + kwidth2);
				maxinfos[1][2] = pt[1];
			}
			// 开盘:开价<收价,绘制阳线,否则绘制阴线
			if (isSg) {
				if (kData[i][1] == 0) {// 柱子初始化绘制不出来
					canvas.restore();
					return;
				}
				// Open y minus close y is the body height of a rising bar; it is forced to 1 when
				// open and close map to the same row, so a flat bar still shows a line.
				int kDotheight = pt[0] - pt[3];
				if (kDotheight == 0) {
					kDotheight = 1;
				}
				// 阳线 画个框(中空)
				mPaint.setColor(selColor);

				float fct = Dip.dip1;
				int dfWid = 0;
				// Bodies no wider than 1dp are filled. Wider rising bodies are stroked outlines
				// inset one pixel on each side, so the outline stays inside the slot.
				if (kwidth <= fct) {
					kDotPerfectWidth = 0;
					mPaint.setStyle(Style.FILL);
				} else {
					kDotPerfectWidth = (1 * 1);
					if ((kwidth - kDotPerfectWidth) > 0) {
						dfWid = 1;
						kDotPerfectWidth = dfWid;
					} else {
						dfWid = 0;
						kDotPerfectWidth = 0;
					}
					mPaint.setStyle(Style.STROKE);
				}

				canvas.drawRect(xleft + dfWid, pt[3], xleft + kwidth
						- kDotPerfectWidth, pt[3] + kDotheight, mPaint);
				// The style goes back to FILL so the next bar and later routines do not inherit
				// STROKE.
				mPaint.setStyle(Style.FILL);
			} else {
				if (kData[i][1] == 0) {// 柱子初始化绘制不出来
					canvas.restore();
					return;
				}
				mPaint.setColor(selColor);
				mPaint.setStyle(Style.FILL);

				// A falling body runs from the open y down to one pixel past the close y, so even
				// a flat falling bar is at least 1 px tall.
				canvas.drawRect(xleft, pt[0], xleft + kwidth, pt[3] + 1,
						mPaint);
			}
		}

		canvas.restore();
	}

	/**
	 * Writes three right-aligned labels at the top, middle and bottom of the panel, spaced by half
	 * the height left after the padding, two pixels and one and a half digit heights.
	 */
	private void paintRightPart(int paddingTop, int paddingBottom,
			Canvas canvas, String str2, String str3, String str4) {
		canvas.save();

		mPaint.setTextAlign(Align.RIGHT);
		mPaint.setColor(mHolder.getKlineRightPartColor());
		mPaint.setTextSize(mTextSize);
		mPaint.setStyle(Style.FILL);
		// Ascent is negative, so y minus ascent puts the top of the text at y instead of its
		// baseline.
		float base2line = mPaint.getFontMetrics().ascent;
		// Bounds of the digits 0 to 9 give the glyph height that keeps the bottom label inside the
		// panel. Example: view height 200, paddings 2 and 2, digit height 10 gives rightHeight
		// 179, step 89 and label tops at 3, 92 and 181.
		mPaint.getTextBounds("1234567890", 0, 10, mRect);
		int ascent = mRect.height();
		int rightHeight = (int) (getHeight() - 2 - paddingTop - paddingBottom - ascent * 1.5);
		int splitHeight = rightHeight / 2;
		int height = 1 + paddingTop;

		canvas.drawText(str2, getWidth() - 1, height - base2line, mPaint);
		height += splitHeight;
		canvas.drawText(str3, getWidth() - 1, height - base2line, mPaint);
		height += splitHeight;
		canvas.drawText(str4, getWidth() - 1, height - base2line, mPaint);

		canvas.restore();
	}

	/**
	 * Same layout as the three-string overload, but the labels come from mMaxKVolValue: the peak,
	 * the peak minus half of it, and zero.
	 */
	private void paintRightPart(int paddingTop, int paddingBottom, Canvas canvas) {
		canvas.save();

		mPaint.setTextAlign(Align.RIGHT);
		mPaint.setColor(mHolder.getKlineRightPartColor());
		mPaint.setTextSize(mTextSize);
		mPaint.setStyle(Style.FILL);
		float base2line = mPaint.getFontMetrics().ascent;
		mPaint.getTextBounds("1234567890", 0, 10, mRect);
		int ascent = mRect.height();
		int rightHeight = (int) (getHeight() - 2 - paddingTop - paddingBottom - ascent * 1.5);
		int splitHeight = rightHeight / 2;
		int height = 1 + paddingTop;
		// Integer steps: index 1 gives max - max/2 and index 2 gives max - 2*max/2, so a peak of 5
		// prints 5, 3 and 0.
		for (int index = 0; index < 3; index++) {
			canvas.drawText(DrawHelper
					.formatSpecialNumber((mMaxKVolValue - index
							* mMaxKVolValue / 2)), getWidth() - 1, height
					- base2line, mPaint);
			height += splitHeight;
		}

		canvas.restore();
	}
	
	/**
	 * Draws the three BOLL columns (shown as MID, UPP and LOW) as polylines on the price scale.
	 * Both cached price bounds are multiplied by ten, so BOLL values carry one more decimal digit
	 * than kData prices.
	 */
	private void paintBoll(Canvas canvas) {
		canvas.save();
		if (mHolder.getDataModel() == null) {
			canvas.restore();
			return;
		}
		int[][] kData = mHolder.getDataModel().getKData();
		if (null == kData) {
			canvas.restore();
			return;
		}
		// Top and bottom padding are widened by 1dp; the clip below uses these widened bounds.
		int paddingTop = getPaddingTop() + Dip.dip1;
		int paddingLeft = getPaddingLeft();
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom() + Dip.dip1;
		final int[][] boll = mHolder.getBoll();
		if (null == boll) {
			canvas.restore();
			return;
		}
		final int[] colors = new int[3];
		colors[0] = mHolder.getAvgsColors()[0];
		colors[1] = mHolder.getAvgsColors()[1];
		colors[2] = mHolder.getAvgsColors()[2];

		canvas.clipRect(paddingLeft, paddingTop, getWidth() - paddingRight,
				getHeight() - paddingBottom);// 超出部分不显示

		// 当前可视区域起始K线序号
		int startindex = mHolder.getDataModel().getKLineOffset();
		// 每个K线图所占的宽度
		int kwidth = mHolder.getKLineWidth();

		int height = getHeight() - paddingTop - paddingBottom;

		// Range scan from the offset to the second-to-last row; the bound < length - 1 leaves the
		// last row out of the labels.
		int minPrice = Integer.MAX_VALUE;
		int maxPrice = 0;
		for (int i = startindex; i < boll.length - 1; i++) {
			maxPrice = Math.max(
					Math.max(Math.max(boll[i][0], boll[i][1]), boll[i][2]),
					maxPrice);

			minPrice = Math.min(
					Math.min(Math.min(boll[i][0], boll[i][1]), boll[i][2]),
					minPrice);
		}

		// Sum of absolute extremes; the method returns before drawing when both extremes are zero.
		int maxmindisabs = Math.abs(maxPrice) + Math.abs(minPrice);
		if (maxmindisabs == 0) {
			canvas.restore();
			return;
		}
		// Labels divide by 10 to the power decimalLen + 1, e.g. decimalLen 2 and maxPrice 123450
		// gives 123.45, formatted to getmRealLen digits. The maximum is passed first, so it is
		// drawn at the top.
		String str4 = StockChartUtility.formatNumberWithDecimal(
				(float) (maxPrice / (Math.pow(10, mHolder.getDataModel()
						.getmDecimalLen() + 1))), mHolder.getDataModel()
						.getmRealLen());
		String str3 = StockChartUtility.formatNumberWithDecimal(
				(float) (((maxPrice + minPrice) / 2) / (Math.pow(10, mHolder
						.getDataModel().getmDecimalLen() + 1))), mHolder
						.getDataModel().getmRealLen());
		String str2 = StockChartUtility.formatNumberWithDecimal((float) (minPrice / (Math
				.pow(10, mHolder.getDataModel().getmDecimalLen() + 1))), mHolder
				.getDataModel().getmRealLen());
		paintRightPart(Dip.dip1, Dip.dip1, canvas, str4, str3, str2);

		for (int i = 0; i < colors.length; i++) {
			// Bands are drawn only when at least 26 bars exist; each line starts at index 25 or at
			// the offset, whichever is later.
			if (kData.length >= 26) {
				mPaint.setColor(colors[i]);
				int tempMaxIndex = Math.max(startindex, 25);
				// Skips a column whose start index lies beyond the BOLL array instead of reading
				// outside it.
				if (tempMaxIndex > boll.length || tempMaxIndex < 0)
					continue;
				int ballX = tempMaxIndex;
				float kDotX = paddingLeft + (ballX - startindex) * kwidth
                        + kwidth / 2;
                // Uses the long overload, (value - 10*min) against (10*max - 10*min), so BOLL
                // points share the candle scale.
                float kDotY = (int) getTopDistance(boll[ballX][i]
                        - mMinKDataValue* 10, mMaxKDataValue
                        * 10 - mMinKDataValue* 10, paddingTop,
                        height);

				float oldKX = kDotX;
				float oldKY = kDotY;
				// This polyline runs to the end of the BOLL array rather than the window end;
				// points past the right edge are removed by the clip.
				for (ballX = tempMaxIndex; ballX < boll.length; ballX++) {
					kDotX = paddingLeft + (ballX - startindex) * kwidth
							+ kwidth / 2;
                    kDotY = (int) getTopDistance(boll[ballX][i]
                            - mMinKDataValue* 10, mMaxKDataValue
                            * 10 - mMinKDataValue* 10, paddingTop,
                            height);

					// A segment is drawn only when its end value is positive, but the pen still
					// moves there, so zero rows leave gaps.
					if (boll[ballX][i] > 0) {
						canvas.drawLine(oldKX, oldKY, kDotX, kDotY, mPaint);
					}
					oldKY = kDotY;
					oldKX = kDotX;
				}
			}
		}

		// A screen index of -1 means no crosshair and picks the last row; otherwise the index is
		// relative to the window, is shifted by the offset and is capped at the last row.
		int curIndex = mHolder.getScreenIndex();

		if (curIndex == -1) {
			curIndex = boll.length - 1;
		} else {
			curIndex += startindex;
		}

		if (curIndex > boll.length - 1) {
			curIndex = boll.length - 1;
		}

		String[][] nameVals = new String[][] {
				{
						"MID:",
						StockChartUtility.formatNumberWithDecimal((float) (boll[curIndex][0] / Math
								.pow(10, mHolder.getDataModel()
										.getmDecimalLen() + 1)), mHolder
								.getDataModel().getmRealLen()) },
				{
						"UPP:",
						StockChartUtility.formatNumberWithDecimal((float) (boll[curIndex][1] / Math
								.pow(10, mHolder.getDataModel()
										.getmDecimalLen() + 1)), mHolder
								.getDataModel().getmRealLen()) },
				{
						"LOW:",
						StockChartUtility.formatNumberWithDecimal((float) (boll[curIndex][2] / Math
								.pow(10, mHolder.getDataModel()
										.getmDecimalLen() + 1)), mHolder
								.getDataModel().getmRealLen()) } };
		mHolder.displayMiddleLayoutIndexDetailByScreenIndex(nameVals,
				colors);

		canvas.restore();
	}

	/**
	 * Draws the heat column as bars from each positive value up to its level, then three ℃ scale
	 * labels and the value at the crosshair.
	 */
	private void paintReduLine(Canvas canvas) {
		canvas.save();
		//当前有效数据
		if (mHolder.getDataModel() == null) {
			canvas.restore();
			return;
		}
		
		double[][] redu = mHolder.getDataModel().getRedu();
		if (null == redu || redu.length == 0) {
			canvas.restore();
			return;
		}
		// A zero ceiling means resetMaxMinValue found no heat data; returning also keeps
		// getTopDistance from dividing by a zero total.
		if(mMaxRedu == 0){
			canvas.restore();
			return;
		}
		
		// 画柱子
		int width = getWidth();
		int height = getHeight();
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop() + Dip.dip1;
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom() + Dip.dip1;

		// Zero side padding becomes 2 px for the clip and x layout; only these local copies
		// change, not the view's padding.
		if (paddingLeft == 0) {
			paddingLeft = 2;
		}
		if (paddingRight == 0) {
			paddingRight = 2;
		}

		canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height
				- paddingBottom);// 超出部分不显示
		// 绘图区高度
		int rectHeight = height - (paddingBottom + paddingTop);

		// 当前可视区域K线总数
		int kLineSize = mHolder.getKLineSize();

		// 当前可视区域起始K线序号
		int startindex = mHolder.getDataModel().getKLineOffset();

		// 每个K线图所占的宽度
		int kwidth = mHolder.getKLineWidth();

		// Bar body is 1dp narrower than its slot, with 1dp as the floor, leaving a gap between
		// neighbouring bars.
		float kwidth1 = kwidth - Dip.dip1;
		if (kwidth1 < Dip.dip1)
			kwidth1 = Dip.dip1;

		int index = 0;
		// The window end is capped at the heat array's own length, which can differ from the
		// K-line array's.
		if (kLineSize + startindex > redu.length) {
			index = redu.length;
		} else {
				index = kLineSize + startindex;
		}

		// 画线
		int startX = 0;
		int startY = 0;
	
		mPaint.setStrokeWidth(Dip.dip1);

		// 画纵坐标0以上部分
		for (int i = startindex; i < index; i++) {
			Float kDotX = Float.valueOf(paddingLeft + (i - startindex) * kwidth); // 从左向右移动的横坐标
			startX = kDotX.intValue();
			// Example: ceiling 40, value 10, paddingTop 3, rectHeight 101 gives 3 + (100 - 25) =
			// 78.
			startY = (int) getTopDistance(redu[i][0],
					mMaxRedu, paddingTop, rectHeight);
						
			mPaint.setStyle(Style.FILL);
			mPaint.setColor(0xFF359EE0);
			// 画柱状矩形块
			if(redu[i][0] > 0){
				canvas.drawRect(startX, startY, startX + kwidth1, getHeight() - Dip.dip1, mPaint);
			}
		}
		//设置最大值标记字体
		mPaint.setTextAlign(Align.RIGHT);
		mPaint.setColor(mHolder.getKlineRightPartColor());
		mPaint.setTextSize(mTextSize);
		mPaint.setStyle(Style.FILL);
		float base2line = mPaint.getFontMetrics().ascent;
		mPaint.getTextBounds("1234567890", 0, 10, mRect);
		int ascent = mRect.height();
		// Label spacing uses fixed 1dp paddings in place of the view's padding, the same values
		// the other routines pass to paintRightPart.
		int rightHeight = (int) (getHeight() - 2 - Dip.dip1 - Dip.dip1 - ascent * 1.5);
		int splitHeight = rightHeight / 2;
		int temHeight = 1 + Dip.dip1;
		for (int i = 0; i < 3; i++) {
			// Prints the ceiling, half of it and zero, e.g. a ceiling of 40 gives 40.00℃, 20.00℃
			// and 0.00℃; String.format uses the default locale.
			canvas.drawText(
					String.format("%.2f", (float)(mMaxRedu - (i * mMaxRedu / 2)))+"℃",
					getWidth() - 1, temHeight - base2line, mPaint);
			temHeight += splitHeight;
		}
		
		// 计算柱子值显示
		int curIndex = mHolder.getScreenIndex();

		if (curIndex == -1) {
			curIndex = redu.length - 1;
		} else {
			curIndex += startindex;
		}

		if (curIndex > redu.length - 1) {
			curIndex = redu.length - 1;
		}

		// One row with a blank name and the heat value to two decimals, paired with the bar
		// colour.
		String[][] nameVals = new String[1][2];
		// 标识
		nameVals[0][0] = "  ";
		// 显示值
		nameVals[0][1] = String.format("%.2f",(redu[curIndex][0])) + "℃";
		int[] colors = new int[1];
		colors[0] = 0xFF359EE0;// 颜色
		mHolder.displayMiddleLayoutIndexDetailByScreenIndex(nameVals, colors);

		canvas.restore();
	}

	/**
	 * Draws volume bars coloured by close-to-close direction, the volume scale labels, then the
	 * moving-average volume lines from getAvgVol, all scaled against mMaxKVolValue from
	 * resetMaxKVolDataValue.
	 */
	private void paintVolAvgLine(Canvas canvas) {
		canvas.save();

		if (mHolder.getDataModel() == null) {
			canvas.restore();
			return;
		}

		int[][] kData = mHolder.getDataModel().getKData();
		if (null == kData) {
			canvas.restore();
			return;
		}
		// 画柱子
		int width = getWidth();
		int height = getHeight();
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

		canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height
				- paddingBottom);// 超出部分不显示
		// 绘图区高度
		int rectHeight = height - (paddingBottom + paddingTop);

		// 当前可视区域K线总数
		int kLineSize = mHolder.getKLineSize();

		// 当前可视区域起始K线序号
		int startindex = mHolder.getDataModel().getKLineOffset();

		// 每个K线图所占的宽度
		int kwidth = mHolder.getKLineWidth();

		float kwidth1 = kwidth - Dip.dip1;
		if (kwidth1 < Dip.dip1)
			kwidth1 = Dip.dip1;

		int index = startindex;
        if (kLineSize + startindex > kData.length) {
            index = kData.length;
        } else {
            index = kLineSize + startindex;
        }

        // 画线
        int startX = 0;
        int startY = 0;
        // The local copy shadows the field but refers to the same holder object.
        KChartContainer mHolder = this.mHolder;

        mPaint.setStrokeWidth(Dip.dip1);

        // The previous close stands in for the close before bar 0, which has no earlier row to
        // compare with.
        double dataPreClosePrice = mHolder.getDataModel().getmPreClosePrice();

        // 画纵坐标0以上部分
        long[] kVolData = mHolder.getDataModel().getKVolData();
        for (int i = startindex; i < index; i++) {
            boolean isSg = false;
            int volColor = mHolder.getUpColor();
            // A bar is falling when its close is under the previous close, or for bar 0 under the
            // previous close price. Equal or higher closes are rising and get the hollow style.
            if (i > 0 && kData[i][4] < kData[i - 1][4]) {
                isSg = false;
                volColor = mHolder.getDownColor();

            } else if (i == 0 && kData[i][4] < dataPreClosePrice) {
                isSg = false;
                volColor = mHolder.getDownColor();

            } else {
                isSg = true;
            }

            Float kDotX = Float.valueOf(paddingLeft + (i - startindex)
                    * kwidth); // 从左向右移动的横坐标
            // Returns on the first bar when the peak is zero, which also skips the labels and
            // average lines. resetMaxKVolDataValue sets a floor of 2, so this only happens before
            // it has run.
            if (mMaxKVolValue == 0) {
            	canvas.restore();
                return;
            }
            // Example: volume 500, peak 1000, paddingTop 3, rectHeight 101 gives 3 + 100 - 50 =
            // 53.
            Float kDotY = Float.valueOf(getTopDistance(kVolData[i],
                    mMaxKVolValue, paddingTop, rectHeight));

            startX = kDotX.intValue();
            startY = kDotY.intValue();

            if (isSg) {
                mPaint.setColor(volColor);// 颜色

                float kDotPerfectWidth = 0;
                float fct = (float) (Dip.dip1);
                int dfWid = 0;
                // Same hollow-body rule as the candles: bars no wider than 1dp are filled, wider
                // ones are stroked one pixel inside each side.
                if (kwidth1 <= fct) {
                    kDotPerfectWidth = 0;
                    mPaint.setStyle(Style.FILL);
                } else {
                    kDotPerfectWidth = (float) (1);
                    if ((kwidth1 - kDotPerfectWidth) > 0) {
                        dfWid = 1;
                        kDotPerfectWidth = dfWid;
                    } else {
                        dfWid = 0;
                        kDotPerfectWidth = 0;
                    }
                    mPaint.setStyle(Style.STROKE);
                }

                // 空心柱子
                canvas.drawRect(startX + dfWid, startY, startX + kwidth1
                        - kDotPerfectWidth, getHeight() - Dip.dip1, mPaint);
            } else {
                mPaint.setStyle(Style.FILL);
                mPaint.setColor(volColor);// 颜色
                // 画柱状矩形块
                canvas.drawRect(startX, startY, startX + kwidth1, getHeight()
                        - Dip.dip1, mPaint);
            }
        }

		paintRightPart(Dip.dip1, Dip.dip1, canvas);

		// 再画均量线

		long[][] avgVol = mHolder.getAvgVol();
		int[] avgColor = mHolder.getAvgsColors();
		int[] avgs = mHolder.getAvgs();

		if (null == avgVol) {
			canvas.restore();
			return;
		}

		mPaint.setStyle(Style.FILL);
		for (int index2 = 0; index2 < avgs.length; index2++) {
			// An average whose period is longer than the whole data set is skipped, since it has
			// no full window anywhere.
			if (kData.length < avgs[index2]) {
				continue;
			}

			if (avgVol.length > startindex) {
				mPaint.setColor(avgColor[index2]);
				// The line starts at period - 1, the first row with a complete window, or at the
				// offset if that is later.
				int tempMaxIndex = Math.max(startindex, avgs[index2] - 1);
				int ballX = tempMaxIndex;
				float kDotX = paddingLeft + (ballX - startindex) * kwidth
						+ kwidth / 2;
				float kDotY = (int) getTopDistance(avgVol[ballX][index2],
                        mMaxKVolValue, paddingTop, rectHeight);

				float oldKX = kDotX;
				float oldKY = kDotY;
				// Unlike BOLL, these lines stop at the visible window end.
				for (ballX = tempMaxIndex; ballX < index; ballX++) {
					kDotX = paddingLeft + (ballX - startindex) * kwidth + kwidth
							/ 2;
					kDotY = (int) getTopDistance(avgVol[ballX][index2],
                            mMaxKVolValue, paddingTop, rectHeight);

					if (avgVol[ballX][index2] > 0) {
						canvas.drawLine(oldKX, oldKY, kDotX, kDotY, mPaint);
					}
					oldKY = kDotY;
					oldKX = kDotX;
				}

			}
		}

		int curIndex = mHolder.getScreenIndex();

		if (curIndex == -1) {
			curIndex = avgVol.length - 1;
		} else {
			curIndex += startindex;
		}

		if (curIndex > avgVol.length - 1) {
			curIndex = avgVol.length - 1;
		}
		// 显示成交量及各均量
		String[][] nameVals = new String[1 + avgs.length][2];
		nameVals[0][0] = " ";
		// 显示值
		nameVals[0][1] = DrawHelper.formatSpecialNumber(kVolData[curIndex]);

		long[] avgs2 = avgVol[curIndex];
		int[] days = KChartParamManager.getInstance().getVOLParams();
		int[] nAvgColor = new int[avgColor.length + 1];
		nAvgColor[0] = 0xFF1B7BB8;
		for (int i = 0; i < days.length; i++) {
			// Only the first average is labelled with the MA prefix; the rest show just the
			// period, e.g. "MA 5:", "10:", "20:".
			if (i == 0) {
				nameVals[i + 1][0] = "MA " + days[i] + ":";
			} else {
				nameVals[i + 1][0] = days[i] + ":";
			}
			// 显示值
			nameVals[i + 1][1] = DrawHelper.formatSpecialNumber(avgs2[i]);
			nAvgColor[i + 1] = avgColor[i];
		}
		mHolder.displayMiddleLayoutIndexDetailByScreenIndex(nameVals,
				nAvgColor);
		canvas.restore();
	}

	/**
	 * 计算数值相对top位置的纵坐标
	 */
    private long getTopDistance(final long dotnum, final long totalnum,
                                       final int top, final int h) {
        // Integer linear map top + (h-1) - dotnum*(h-1)/totalnum, so 0 lands on the bottom row and
        // totalnum on the top row. Example: h 101, top 3, dotnum 30, totalnum 120 gives 3 + 100 -
        // 25 = 78. A zero totalnum makes long division throw ArithmeticException.
        long kline = h - 1;

        return top+(kline-(dotnum*kline)/totalnum);
    }

	private void paintMacdLine(Canvas canvas) {
		canvas.save();

		if (mHolder.getDataModel() == null) {
			canvas.restore();
			return;
		}
		int startindex = mHolder.getDataModel().getKLineOffset();

		final double[][] macd = mHolder.getMacd();
		if (null == macd) {
			canvas.restore();
			return;
		}

		// Both extremes start at 0, so zero always lies inside the range and the zero axis stays
		// within the panel.
		double minPrice = 0.0f;
		double maxPrice = 0.0f;
		for (int i = startindex; i < macd.length - 1; i++) {
			maxPrice = Math.max(
					Math.max(Math.max(macd[i][2], macd[i][3]), macd[i][4]),
					maxPrice);

			minPrice = Math.min(
					Math.min(Math.min(macd[i][2], macd[i][3]), macd[i][4]),
					minPrice);
		}

		// Span used for scaling is |max| + |min|, the full distance across zero.
		double maxmindisabs = Math.abs(maxPrice) + Math.abs(minPrice);
		if (maxmindisabs == 0) {
			canvas.restore();
			return;
		}
		//最大值
		String str2 = StockChartUtility.formatNumberWithDecimal(
				(float) (maxPrice / (Math.pow(10, mHolder.getDataModel()
								.getmDecimalLen() + 1))), 2);
		String str3 = StockChartUtility.formatNumberWithDecimal(
				(float) (((maxPrice + minPrice) / 2) / Math
								.pow(10, mHolder.getDataModel()
										.getmDecimalLen() + 1)),
				2);
		//最小值
		String str4 = StockChartUtility.formatNumberWithDecimal(
				(float) (minPrice / (Math.pow(10, mHolder.getDataModel()
								.getmDecimalLen() + 1))), 2);
		paintRightPart(Dip.dip1, Dip.dip1, canvas, str2, str3, str4);

		// 画MACD
		int width = getWidth();
		int height = getHeight();
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop() + Dip.dip1;
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom() + Dip.dip1;

		canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height
				- paddingBottom);// 超出部分不显示
		// 绘图区高度
		int rectHeight = height - (paddingBottom + paddingTop);

		// 0轴距顶部的高度
		int size;
		// Zero-axis offset from the top. Example: rectHeight 100, max 30, min -10 gives span 40
		// and size 75; a value of 30 then maps to 75 - 30/40*100 = 0, the top.
		if (minPrice < 0) {
			size = rectHeight - (int) (rectHeight
					* ((float) Math.abs(minPrice) / (float) maxmindisabs));
		} else {
			size = rectHeight;
		}

		// 每个K线图所占的宽度
		int kwidth = mHolder.getKLineWidth();
		int barsWidth = kwidth;

		int colors[] = mHolder.getAvgsColors();

		// Runs through the last row: DIFF and DEA segments link row i to row i + 1 and so stop one
		// row early, while a histogram stick is drawn for every row.
		for (int i = startindex; i < macd.length; i++) {
			int tempx = (barsWidth / 2);
			int startY;
			int stopY;
			int startX = (int) (paddingLeft + (i - startindex) * kwidth + tempx);
			// The segment end is the centre of the next slot.
			int stopX = (int) (paddingLeft + (i + 1 - startindex) * kwidth + tempx);

			if (i < macd.length - 1) {
				double zeroY = paddingTop + size;
				// 画DIFF
				mPaint.setColor(colors[0]);
				startY = (int) (zeroY - macd[i][2] / maxmindisabs
						* rectHeight);
				stopY = (int) (zeroY - macd[i + 1][2] / maxmindisabs
						* rectHeight);

				canvas.drawLine(startX, startY, stopX, stopY, mPaint);

				// 画DEA
				mPaint.setColor(colors[1]);
				startY = (int) (zeroY - macd[i][3] / maxmindisabs
						* rectHeight);
				stopY = (int) (zeroY - macd[i + 1][3] / maxmindisabs
						* rectHeight);

				canvas.drawLine(startX, startY, stopX, stopY, mPaint);
			}
			// 画MACD柱
			startY = paddingTop + size;
			// Positive histogram values use the up colour and zero or negative ones the down
			// colour; each stick is a vertical line from the zero axis.
			if (macd[i][4] > 0) {
				mPaint.setColor(mHolder.getUpColor());
			} else {
				mPaint.setColor(mHolder.getDownColor());
			}
			canvas.drawLine(startX, startY, startX,
					(float) (startY - rectHeight * (macd[i][4] / maxmindisabs)),
					mPaint);

		}

		int curIndex = mHolder.getScreenIndex();

		if (curIndex == -1) {
			curIndex = macd.length - 1;
		} else {
			curIndex += startindex;
		}

		if (curIndex > macd.length - 1) {
			curIndex = macd.length - 1;
		}

		String[][] nameVals = new String[][] {
				{
						"DIFF:",
						StockChartUtility.formatNumberWithDecimal((float) (macd[curIndex][2] / Math
								.pow(10, mHolder.getDataModel()
										.getmDecimalLen() + 1)), 2)},
                {
						"DEA:",
						StockChartUtility.formatNumberWithDecimal((float) (macd[curIndex][3] / Math
								.pow(10, mHolder.getDataModel()
										.getmDecimalLen() + 1)), 2)},
                {
						"MACD:",
						StockChartUtility.formatNumberWithDecimal((float) (macd[curIndex][4] / Math
								.pow(10, mHolder.getDataModel()
										.getmDecimalLen() + 1)), 2) }

		};
		mHolder.displayMiddleLayoutIndexDetailByScreenIndex(nameVals,
				colors);

		canvas.restore();
	}

	private void paintKdjLine(Canvas canvas) {
		canvas.save();

		if (mHolder.getDataModel() == null) {
			canvas.restore();
			return;
		}

		// Scale labels are fixed values, independent of the data.
		String str2 = StockChartUtility.formatPrice(1000, 1);
		String str3 = StockChartUtility.formatPrice(500, 1);
		String str4 = StockChartUtility.format(0, 1);
		paintRightPart(Dip.dip1, Dip.dip1, canvas, str2, str3, str4);

		// 画KDJ
		int width = getWidth();
		int height = getHeight();
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop() + Dip.dip1;
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom() + Dip.dip1;

		canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height
				- paddingBottom);
		// 绘图区高度
		int rectHeight = height - (paddingBottom + paddingTop);

		int startindex = mHolder.getDataModel().getKLineOffset();

		final int[][] kdjs = mHolder.getKdj();
		int barsWidth = mHolder.getKLineWidth();
		int startX;
		int stopX;
		int startY;
		int stopY;
		int[] colors = mHolder.getAvgsColors();

		if (null == kdjs) {
			canvas.restore();
			return;
		}
		int tempK = 0;
		for (int i = startindex; i < kdjs.length - 1; i++) {
			tempK = (barsWidth / 2);
			// 画K
			startX = paddingLeft + (i - startindex) * barsWidth + tempK;
			stopX = paddingLeft + (i + 1 - startindex) * barsWidth + tempK;
			// KDJ values use a 0 to 10000 scale (shown divided by 100). Example: rectHeight 100
			// and K 5000 gives paddingTop + 50.
			startY = paddingTop + rectHeight - kdjs[i][0] * rectHeight / 10000;
			stopY = paddingTop + rectHeight - kdjs[i + 1][0] * rectHeight
					/ 10000;
			mPaint.setColor(colors[0]);
			canvas.drawLine(startX, startY, stopX, stopY, mPaint);
			// 画D
			startY = paddingTop + rectHeight - kdjs[i][1] * rectHeight / 10000;
			stopY = paddingTop + rectHeight - kdjs[i + 1][1] * rectHeight
					/ 10000;
			mPaint.setColor(colors[1]);
			canvas.drawLine(startX, startY, stopX, stopY, mPaint);

			// 画J
			startY = paddingTop + rectHeight - kdjs[i][2] * rectHeight / 10000;

			// J can leave the 0 to 10000 range, so its ends are pinned to one pixel inside the top
			// or bottom edge; K and D out of range are left to the clip.
			if (kdjs[i][2] > 10000) {
				startY = paddingTop + 1;
			} else if (kdjs[i][2] < 0) {
				startY = paddingTop + rectHeight - 1; // 1
			}

			stopY = paddingTop + rectHeight - kdjs[i + 1][2] * rectHeight
					/ 10000;
			if (kdjs[i + 1][2] > 10000) {
				stopY = paddingTop + 1;
			} else if (kdjs[i + 1][2] < 0) {
				stopY = paddingTop + rectHeight - 1; // 1
			}

			mPaint.setColor(colors[2]);
			canvas.drawLine(startX, startY, stopX, stopY, mPaint);
		}

		int curIndex = mHolder.getScreenIndex();

		if (curIndex == -1) {
			curIndex = kdjs.length - 1;
		} else {
			curIndex += startindex;
		}

		if (curIndex > kdjs.length - 1) {
			curIndex = kdjs.length - 1;
		}

		// Displayed values are divided by 100 with one decimal, e.g. 5000 shows as 50.0.
		String[][] nameVals = new String[][] {
				{
						"K:",
						StockChartUtility.formatNumberWithDecimal(
								kdjs[curIndex][0] / 100f, 1) },
                {
						"D:",
						StockChartUtility.formatNumberWithDecimal(
								kdjs[curIndex][1] / 100f, 1) },
                {
						"J:",
						StockChartUtility.formatNumberWithDecimal(
								kdjs[curIndex][2] / 100f, 1) },
                
		};
		mHolder.displayMiddleLayoutIndexDetailByScreenIndex(nameVals,
				colors);

		canvas.restore();
	}

	private void paintRsiLine(Canvas canvas) {
		canvas.save();

		if (mHolder.getDataModel() == null) {
			canvas.restore();
			return;
		}

		// Same fixed scale labels as KDJ.
		String str2 = StockChartUtility.formatPrice(1000, 1);
		String str3 = StockChartUtility.formatPrice(500, 1);
		String str4 = StockChartUtility.format(0, 1);
		paintRightPart(Dip.dip1, Dip.dip1, canvas, str2, str3, str4);

		// 画RSI
		int width = getWidth();
		int height = getHeight();
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop() + Dip.dip1;
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom() + Dip.dip1;

		canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height
				- paddingBottom);
		// 绘图区高度
		int rectHeight = height - (paddingBottom + paddingTop);

		int startindex = mHolder.getDataModel().getKLineOffset();

		final int[][] rsis = mHolder.getRsi();
		int barsWidth = mHolder.getKLineWidth();
		int startX;
		int stopX;
		int startY;
		int stopY;
		int[] colors = mHolder.getAvgsColors();

		if (null == rsis) {
			canvas.restore();
			return;
		}

		for (int i = startindex; i < rsis.length - 1; i++) {
			int tempK = (barsWidth / 2);
			// 画RSI1
			startX = paddingLeft + (i - startindex) * barsWidth + tempK;
			stopX = paddingLeft + (i + 1 - startindex) * barsWidth + tempK;
			// RSI uses a 0 to 1000 scale. Example: rectHeight 100 and RSI1 700 gives paddingTop +
			// 30.
			startY = paddingTop + rectHeight - rsis[i][0] * rectHeight / 1000;
			stopY = paddingTop + rectHeight - rsis[i + 1][0] * rectHeight
					/ 1000;
			mPaint.setColor(colors[0]);
			canvas.drawLine(startX, startY, stopX, stopY, mPaint);
			// 画RSI2
			startY = paddingTop + rectHeight - rsis[i][1] * rectHeight / 1000;
			stopY = paddingTop + rectHeight - rsis[i + 1][1] * rectHeight
					/ 1000;
			mPaint.setColor(colors[1]);
			canvas.drawLine(startX, startY, stopX, stopY, mPaint);

			// 画RSI3
			startY = paddingTop + rectHeight - rsis[i][2] * rectHeight / 1000;

			// As with J, the third series is pinned inside the panel edges when it falls outside 0
			// to 1000.
			if (rsis[i][2] > 1000) {
				startY = paddingTop + 1;

			} else if (rsis[i][2] < 0) {
				startY = paddingTop + rectHeight - 1; // 1
			}

			stopY = paddingTop + rectHeight - rsis[i + 1][2] * rectHeight
					/ 1000;
			if (rsis[i + 1][2] > 1000) {
				stopY = paddingTop + 1;
			} else if (rsis[i + 1][2] < 0) {
				stopY = paddingTop + rectHeight - 1; // 1
			}

			mPaint.setColor(colors[2]);
			canvas.drawLine(startX, startY, stopX, stopY, mPaint);
		}

		int curIndex = mHolder.getScreenIndex();

		if (curIndex == -1) {
			curIndex = rsis.length - 1;
		} else {
			curIndex += startindex;
		}

		if (curIndex > rsis.length - 1) {
			curIndex = rsis.length - 1;
		}

		String[][] nameVals = new String[][] {
				{ "RSI1:",
						StockChartUtility.formatPrice(rsis[curIndex][0], 1) },
                {
						"RSI2:",
						StockChartUtility.formatPrice(rsis[curIndex][1], 1) },
                {
						"RSI3:",
						StockChartUtility.formatPrice(rsis[curIndex][2], 1) }, };
		mHolder.displayMiddleLayoutIndexDetailByScreenIndex(nameVals,
				colors);
		canvas.restore();
	}

	private void paintBiasLine(Canvas canvas) {
		canvas.save();

		if (mHolder.getDataModel() == null) {
			canvas.restore();
			return;
		}
		int startindex = mHolder.getDataModel().getKLineOffset();

		final int[][] bias = mHolder.getBias();
		if (null == bias) {
			canvas.restore();
			return;
		}

		// Extremes start at 0, so the range always includes zero, as in MACD.
		int minPrice = 0;
		int maxPrice = 0;
		for (int i = startindex; i < bias.length - 1; i++) {
			maxPrice = Math
					.max(Math.max(Math.max(bias[i][0], bias[i][1]), bias[i][2]),
							maxPrice);

			minPrice = Math
					.min(Math.min(Math.min(bias[i][0], bias[i][1]), bias[i][2]),
							minPrice);
		}

		int maxmindisabs = Math.abs(maxPrice) + Math.abs(minPrice);
		if (maxmindisabs == 0) {
			canvas.restore();
			return;
		}

		String str2 = StockChartUtility
				.formatPrice(maxPrice, 1);
		String str3 = StockChartUtility.formatPrice(
				(maxPrice + minPrice) / 2, 1);
		String str4 = StockChartUtility
				.formatPrice(minPrice, 1);
		paintRightPart(Dip.dip1, Dip.dip1, canvas, str2, str3, str4);

		// 画BIAS
		int width = getWidth();
		int height = getHeight();
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop() + Dip.dip1;
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom() + Dip.dip1;

		canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height
				- paddingBottom);
		// 绘图区高度
		int rectHeight = height - (paddingBottom + paddingTop);

		// 正数部分0的高度
		int size = rectHeight;
		if (minPrice < 0) {
			// Integer zero-axis offset: rectHeight 100, max 30, min -10 gives span 40 and size 100
			// - 10*100/40 = 75.
			size = rectHeight - Math.abs(minPrice) * rectHeight / maxmindisabs;
		}

		// 每个K线图所占的宽度
		int kwidth = mHolder.getKLineWidth();
		int startX;
		int stopX;
		int startY;
		int stopY;

		int[] colors = mHolder.getAvgsColors();

		for (int i = startindex; i < bias.length - 1; i++) {
			int tempx = (kwidth / 2);
			// 画BIAS1
			mPaint.setColor(colors[0]);
			startX = paddingLeft + (i - startindex) * kwidth + tempx;
			stopX = paddingLeft + (i + 1 - startindex) * kwidth + tempx;
			// y = paddingTop + size - value*rectHeight/span, so positive values rise above the
			// zero axis and negative ones fall below it.
			startY = paddingTop + size - bias[i][0] * rectHeight / maxmindisabs;
			stopY = paddingTop + size - bias[i + 1][0] * rectHeight
					/ maxmindisabs;

			canvas.drawLine(startX, startY, stopX, stopY, mPaint);

			// 画BIAS2
			startY = paddingTop + size - bias[i][1] * rectHeight / maxmindisabs;
			stopY = paddingTop + size - bias[i + 1][1] * rectHeight
					/ maxmindisabs;
			mPaint.setColor(colors[1]);

			canvas.drawLine(startX, startY, stopX, stopY, mPaint);

			// 画BIAS3
			startY = paddingTop + size - bias[i][2] * rectHeight / maxmindisabs;
			stopY = paddingTop + size - bias[i + 1][2] * rectHeight
					/ maxmindisabs;
			mPaint.setColor(colors[2]);

			canvas.drawLine(startX, startY, stopX, stopY, mPaint);

		}

		int curIndex = mHolder.getScreenIndex();

		if (curIndex == -1) {
			curIndex = bias.length - 1;
		} else {
			curIndex += startindex;
		}

		if (curIndex > bias.length - 1) {
			curIndex = bias.length - 1;
		}

		String[][] nameVals = new String[][] {
				{ "BIAS1:",
						StockChartUtility.formatPrice(bias[curIndex][0], 1) },
                {
						"BIAS2:",
						StockChartUtility.formatPrice(bias[curIndex][1], 1) },
                {
						"BIAS3:",
						StockChartUtility.formatPrice(bias[curIndex][2], 1) }, };
		mHolder.displayMiddleLayoutIndexDetailByScreenIndex(nameVals,
				colors);

		canvas.restore();
	}

	private void paintCciLine(Canvas canvas) {
		canvas.save();

		if (mHolder.getDataModel() == null) {
			canvas.restore();
			return;
		}
		int startindex = mHolder.getDataModel().getKLineOffset();

		int[] cci = mHolder.getCci();
		if (null == cci) {
			canvas.restore();
			return;
		}

		int minPrice = 0;
		int maxPrice = 0;
		// The scan skips the last element, though the lines below still reach it.
		for (int i = startindex; i < cci.length - 1; i++) {
			maxPrice = Math.max(cci[i], maxPrice);

			minPrice = Math.min(cci[i], minPrice);
		}

		int maxmindisabs = Math.abs(maxPrice) + Math.abs(minPrice);
		if (maxmindisabs == 0) {
			canvas.restore();
			return;
		}

		String str2 = StockChartUtility.formatPrice(maxPrice,
                        1);
		String str3 = StockChartUtility.formatPrice(
				(maxPrice + minPrice) / 2, 1);
		String str4 = StockChartUtility.formatPrice(minPrice,
                        1);
		paintRightPart(Dip.dip1, Dip.dip1, canvas, str2, str3, str4);

		// 画CCI
		int width = getWidth();
		int height = getHeight();
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop() + Dip.dip1;
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom() + Dip.dip1;

		canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height
				- paddingBottom);
		// 绘图区高度
		int rectHeight = height - (paddingBottom + paddingTop);

		// 正数部分0的高度
		int size = rectHeight;
		if (minPrice < 0) {
			size = rectHeight - Math.abs(minPrice) * rectHeight / maxmindisabs;
		}

		// 每个K线图所占的宽度
		int kwidth = mHolder.getKLineWidth();
		int startX;
		int stopX;
		int startY;
		int stopY;

		int[] colors = mHolder.getAvgsColors();

		for (int i = startindex; i < cci.length - 1; i++) {
			int tempx = (kwidth / 2);
			// 画CCI
			mPaint.setColor(colors[0]);
			startX = paddingLeft + (i - startindex) * kwidth + tempx;
			stopX = paddingLeft + (i + 1 - startindex) * kwidth + tempx;
			startY = paddingTop + size - cci[i] * rectHeight / maxmindisabs;
			stopY = paddingTop + size - cci[i + 1] * rectHeight / maxmindisabs;

			canvas.drawLine(startX, startY, stopX, stopY, mPaint);

		}

		int curIndex = mHolder.getScreenIndex();

		if (curIndex == -1) {
			curIndex = cci.length - 1;
		} else {
			curIndex += startindex;
		}

		if (curIndex > cci.length - 1) {
			curIndex = cci.length - 1;
		}

		String[][] nameVals = new String[][] { { "CCI:",
				StockChartUtility.formatPrice(cci[curIndex], 1) } };
		mHolder.displayMiddleLayoutIndexDetailByScreenIndex(nameVals,
				colors);

		canvas.restore();
	}

	private void paintWR(Canvas canvas) {
		canvas.save();

		if (mHolder.getDataModel() == null) {
			canvas.restore();
			return;
		}
		int startindex = mHolder.getDataModel().getKLineOffset();

		int[][] wr = mHolder.getWr();
		if (null == wr) {
			canvas.restore();
			return;
		}

		// Unlike BIAS and CCI, the range is not forced to include zero: the minimum starts at
		// Integer.MAX_VALUE, so the plot spans only the actual low to high.
		int minPrice = Integer.MAX_VALUE;
		int maxPrice = 0;
		for (int i = startindex; i < wr.length - 1; i++) {
			if (maxPrice < wr[i][0]) {
				maxPrice = wr[i][0];
			}
			if (maxPrice < wr[i][1]) {
				maxPrice = wr[i][1];
			}
			if (minPrice > wr[i][0]) {
				minPrice = wr[i][0];
			}
			if (minPrice > wr[i][1]) {
				minPrice = wr[i][1];
			}
		}

		// A zero span, all scanned values equal, returns before drawing; below, each value is
		// normalised as (value - min)/span.
		int maxmindisabs = maxPrice - minPrice;
		if (maxmindisabs == 0) {
			canvas.restore();
			return;
		}

		String str2 = StockChartUtility.formatPrice(maxPrice,
                        2);
		String str3 = StockChartUtility.formatPrice(
				(maxPrice + minPrice) / 2, 2);
		String str4 = StockChartUtility.formatPrice(minPrice,
                        2);
		paintRightPart(Dip.dip1, Dip.dip1, canvas, str2, str3, str4);

		// 画WR
		int width = getWidth();
		int height = getHeight();
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop() + Dip.dip1;
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom() + Dip.dip1;

		canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height
				- paddingBottom);
		// 绘图区高度
		int rectHeight = height - (paddingBottom + paddingTop);

		// 每个K线图所占的宽度
		int kwidth = mHolder.getKLineWidth();
		int startX;
		int stopX;
		int startY;
		int stopY;

		int[] colors = mHolder.getAvgsColors();

		for (int i = startindex; i < wr.length - 1; i++) {
			int tempx = (kwidth / 2);
			// 画wr0
			mPaint.setColor(colors[0]);
			startX = paddingLeft + (i - startindex) * kwidth + tempx;
			stopX = paddingLeft + (i + 1 - startindex) * kwidth + tempx;
			// Example: min 20, span 60, rectHeight 120, value 50 gives paddingTop + 120 - 60.
			startY = paddingTop + rectHeight - (wr[i][0] - minPrice)
					* rectHeight / maxmindisabs;
			stopY = paddingTop + rectHeight - (wr[i + 1][0] - minPrice)
					* rectHeight / maxmindisabs;

			canvas.drawLine(startX, startY, stopX, stopY, mPaint);

			// 画wr1
			mPaint.setColor(colors[1]);
			startY = paddingTop + rectHeight - (wr[i][1] - minPrice)
					* rectHeight / maxmindisabs;
			stopY = paddingTop + rectHeight - (wr[i + 1][1] - minPrice)
					* rectHeight / maxmindisabs;

			canvas.drawLine(startX, startY, stopX, stopY, mPaint);

		}

		int curIndex = mHolder.getScreenIndex();

		if (curIndex == -1) {
			curIndex = wr.length - 1;
		} else {
			curIndex += startindex;
		}

		if (curIndex > wr.length - 1) {
			curIndex = wr.length - 1;
		}

		String[][] nameVals = new String[][] {
				{ "WR1:", StockChartUtility.formatPrice(wr[curIndex][0], 2) },
                {
						"WR2:",
						StockChartUtility.formatPrice(wr[curIndex][1], 2) },

		};
		mHolder.displayMiddleLayoutIndexDetailByScreenIndex(nameVals,
				colors);

		canvas.restore();
	}

	private void paintDMA(Canvas canvas) {
		canvas.save();

		if (mHolder.getDataModel() == null) {
			canvas.restore();
			return;
		}
		final int[][] dma = mHolder.getDma();

		int startindex = mHolder.getDataModel().getKLineOffset();

		if (null == dma) {
			canvas.restore();
			return;
		}

		int minPrice = Integer.MAX_VALUE;
		int maxPrice = 0;
		for (int i = startindex; i < dma.length - 1; i++) {
			if (maxPrice < dma[i][0]) {
				maxPrice = dma[i][0];
			}

			if (maxPrice < dma[i][1]) {
				maxPrice = dma[i][1];
			}

			if (minPrice > dma[i][0]) {
				minPrice = dma[i][0];
			}

			if (minPrice > dma[i][1]) {
				minPrice = dma[i][1];
			}
		}

		int maxmindisabs = maxPrice - minPrice;
		if (maxmindisabs == 0) {
			canvas.restore();
			return;
		}

		// DMA labels divide by 10 to the power decimalLen, one digit fewer than MACD and BOLL, and
		// show two decimals.
		String str2 = StockChartUtility.formatNumberWithDecimal(
				(float) (maxPrice / (Math.pow(10, mHolder.getDataModel()
						.getmDecimalLen()))), 2);
		String str3 = StockChartUtility.formatNumberWithDecimal(
				(float) ((maxPrice + minPrice) / 2 / Math.pow(10, mHolder
						.getDataModel().getmDecimalLen())), 2);
		String str4 = StockChartUtility.formatNumberWithDecimal(
				(float) (minPrice / (Math.pow(10, mHolder.getDataModel()
						.getmDecimalLen()))), 2);
		paintRightPart(Dip.dip1, Dip.dip1, canvas, str2, str3, str4);

		// 画DMA
		int width = getWidth();
		int height = getHeight();
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop() + Dip.dip1;
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom() + Dip.dip1;

		canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height
				- paddingBottom);
		// 绘图区高度
		int rectHeight = height - (paddingBottom + paddingTop);

		// 每个K线图所占的宽度
		int kwidth = mHolder.getKLineWidth();
		int startX;
		int stopX;
		int startY;
		int stopY;

		int[] colors = mHolder.getAvgsColors();

		for (int i = startindex; i < dma.length - 1; i++) {
			int tempx = (kwidth / 2);
			startX = paddingLeft + (i - startindex) * kwidth + tempx;
			stopX = paddingLeft + (i + 1 - startindex) * kwidth + tempx;

			// The thresholds compare absolute row indexes, not window positions: the DMA line
			// starts at row 50 and AMA at row 60 wherever the window is scrolled.
			if (i >= 50) {
				// 画dma
				mPaint.setColor(colors[0]);
				startY = paddingTop + rectHeight - (dma[i][0] - minPrice)
						* rectHeight / maxmindisabs;
				stopY = paddingTop + rectHeight - (dma[i + 1][0] - minPrice)
						* rectHeight / maxmindisabs;

				canvas.drawLine(startX, startY, stopX, stopY, mPaint);

				if (i >= 60) {
					// 画ama
					mPaint.setColor(colors[1]);
					startY = paddingTop + rectHeight - (dma[i][1] - minPrice)
							* rectHeight / maxmindisabs;
					stopY = paddingTop + rectHeight - (dma[i + 1][1] - minPrice)
							* rectHeight / maxmindisabs;

					canvas.drawLine(startX, startY, stopX, stopY, mPaint);
				}

			}

		}

		int curIndex = mHolder.getScreenIndex();

		if (curIndex == -1) {
			curIndex = dma.length - 1;
		} else {
			curIndex += startindex;
		}

		if (curIndex > dma.length - 1) {
			curIndex = dma.length - 1;
		}

		String[][] nameVals = new String[][] {
				{
						"DDD:",
						StockChartUtility.formatNumberWithDecimal((float) (dma[curIndex][0] / Math.pow(10,
								mHolder.getDataModel().getmDecimalLen())), 2) },
                {
						"AMA:",
						StockChartUtility.formatNumberWithDecimal((float) (dma[curIndex][1] / Math.pow(10,
								mHolder.getDataModel().getmDecimalLen())), 2) },

		};
		mHolder.displayMiddleLayoutIndexDetailByScreenIndex(nameVals,
				colors);

		canvas.restore();
	}

	/**
	 * Draws the panel frame and a dashed middle line with a 2 px stroke, then puts back the
	 * previous stroke width.
	 */
	@Override
	protected void paintBackground(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		int paddingTop = getPaddingTop();
		int paddingLeft = getPaddingLeft();
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom();

		// Zero side padding becomes 1 px so the side lines are not drawn on the view's edge
		// column.
		if (paddingLeft == 0) {
			paddingLeft = 1;
		}

		if (paddingRight == 0) {
			paddingRight = 1;
		}

		canvas.save();

		mPaint.setColor(mLineCol);
		mPaint.setStyle(Style.STROKE);
		float font = mPaint.getStrokeWidth();
		mPaint.setStrokeWidth(2);// 框线加粗

		// Portrait draws only the top and bottom lines and landscape a full rectangle; the
		// vertical sides below are drawn in both cases.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			// 横线
			canvas.drawLine(paddingLeft, paddingTop, width - paddingRight,
					paddingTop, mPaint);
			canvas.drawLine(paddingLeft, height - paddingBottom, width
					- paddingRight, height - paddingBottom, mPaint);

		} else {
			// 画边框
			canvas.drawRect(paddingLeft, paddingTop, width - paddingRight,
					height - paddingBottom, mPaint);
		}
		// 竖线
		canvas.drawLine(width - paddingRight, paddingTop, width - paddingRight,
				height - paddingBottom, mPaint);
		canvas.drawLine(paddingLeft, paddingTop, paddingLeft, height
				- paddingBottom, mPaint);

		// 中间的虚线
		int middleHeight = paddingTop
				+ (height - paddingTop - paddingBottom) / 2;
		int stopX = width - paddingRight;
		// Dots one pixel long every 6 px, starting 6 px in from the left edge and stopping before
		// the right edge.
		for (int tempLeft = paddingLeft + 6; tempLeft < stopX; tempLeft += 6) {
			canvas.drawLine(tempLeft, middleHeight, tempLeft + 1, middleHeight,
					mPaint);
		}

		mPaint.setStrokeWidth(font);// 还原画笔的属性

		canvas.restore();
	}

	/**
	 * Recomputes the visible price high and low from kData columns 2 and 3 and redraws. Missing
	 * data leaves the integer sentinels in place.
	 */
	public void resetMaxMinKdataValue() {
		mMaxKDataValue = Integer.MIN_VALUE;
		mMinKDataValue = Integer.MAX_VALUE;
		if (mHolder.getDataModel() == null) {
			return;
		}

		int klinesize = mHolder.getKLineSize();
		int startKData = mHolder.getDataModel().getKLineOffset();

		int[][] kData = mHolder.getDataModel().getKData();
		if (null == kData) {
			return;
		}

		int index = 0;
		if (klinesize + startKData > kData.length) {
			index = kData.length;
		} else {
			index = klinesize + startKData;
		}

		int[][] boll = mHolder.getBoll();

		for (int i = startKData; i < index; i++) {

			if (kData[i][2] > mMaxKDataValue) {
				mMaxKDataValue = kData[i][2];
			}

			if (kData[i][3] < mMinKDataValue) {
				mMinKDataValue = kData[i][3];
			}
			// A zero high is overwritten with the close in the shared kData array itself; this
			// happens after the high was compared, so it affects later passes and other readers.
			if (kData[i][2] == 0) {
				kData[i][2] = kData[i][4];
			}
		}
		// Enforces a span of at least 4, e.g. high 1000 and low 998 become 1000 and 996, which
		// also keeps the getTopDistance total above zero.
		if (mMaxKDataValue - mMinKDataValue < 4) {
			mMinKDataValue = (mMaxKDataValue - 4);
		}
		// Requests a redraw so the new bounds take effect.
		invalidate();
	}

	public void resetMaxKVolDataValue() {
		if (mHolder.getDataModel() == null) {
			return;
		}
		long[] kVols = mHolder.getDataModel().getKVolData();
		int[][] kData = mHolder.getDataModel().getKData();
		// Only the volume array is null-checked; the window end is taken from kData's length.
		if (null == kVols) {
			return;
		}

		mMaxKVolValue = 0;
		int klinesize = mHolder.getKLineSize();
		int startKData = mHolder.getDataModel().getKLineOffset();
		int index = 0;
		if (klinesize + startKData > kData.length) {
			index = kData.length;
		} else {
			index = klinesize + startKData;
		}
		for (int i = startKData; i < index; i++) {

			if (kVols[i] > mMaxKVolValue) {
				mMaxKVolValue = kVols[i];
			}
		}

		// A floor of 2 keeps the divisor in the bar scaling nonzero and the scale labels at least
		// 2, 1 and 0.
		if (mMaxKVolValue < 2L) {
			mMaxKVolValue = 2L;
		}

		invalidate();
	}

	/**
	 * Order matters: volume and price bounds are refreshed first, then the heat ceiling is reset
	 * to 0 so a missing model or heat array leaves the heat bars undrawn.
	 */
	public void resetMaxMinValue() {
		resetMaxKVolDataValue();
		resetMaxMinKdataValue();
		mMaxRedu = 0.0;
		if (mHolder.getDataModel() == null) {
			return;
		}
		//当前有效数据
		double[][] redu = mHolder.getDataModel().getRedu();
		if(null != redu){
            int klinesize = mHolder.getKLineSize();
            int startKData = mHolder.getDataModel().getKLineOffset();
            int index = 0;
            if (klinesize + startKData > redu.length) {
                index = redu.length;
            } else {
                index = klinesize + startKData;
            }

            for (int i = startKData; i < index; i++) {

                if (redu[i][0] > mMaxRedu) {
                    mMaxRedu = redu[i][0];
                }
            }

            // 最大值向上取整到20的倍数,不超过100
            if (mMaxRedu < 20) {
    			mMaxRedu = 20;
    		}else if(mMaxRedu < 40){
    			mMaxRedu = 40;
    		}else if(mMaxRedu < 60){
    			mMaxRedu = 60;
    		}else if(mMaxRedu < 80){
    			mMaxRedu = 80;
    		}else if(mMaxRedu < 100){
    			mMaxRedu = 100;
    		}
            
		}
	}

    /**
     * Double form of the same map with no truncation, e.g. h 101, top 3, dotnum 10, totalnum 40
     * gives 78.0. A zero totalnum yields an infinite or NaN result here rather than an exception.
     */
    private double getTopDistance(double dotnum, double totalnum, int top,
                                         int h) {
    	double kline = h - 1;
    	double rs = 0;

    	rs = top+(kline-(dotnum*kline)/totalnum);

    	return rs;
    }
}
