/*
 * Draws a futures candlestick chart with a price scale. paintBackground draws the frame and dashed
 * grid. onDraw then paints the visible candles, the price labels and the latest-price line on top,
 * and finally asks the holder to refresh its detail display. Every vertical position comes from
 * mMaxKDataValue and mMinKDataValue, which resetMaxMinValue recomputes from the visible slice of
 * the K data and the latest price. That method therefore has to run after the data or the offset
 * changes, before the next draw. In each K data row, columns 1 to 4 are open, high, low and close
 * in integer price units.
 */
package com.libs.view.optional.futuresview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.anaother.StockChartUtility;
import com.libs.view.optional.controller.ColorController;
import com.libs.view.optional.util.Dip;

/**
 * 折线K线的view
 * 
 */
public class KChartLineViewFutures extends KChartStockChartBaseViewFutures {

	/**
	 * Extra gap kept under the price area. paintBackground subtracts it before splitting the grid
	 * rows, and onDraw adds it to the bottom padding, so candles and the lowest label end above
	 * it.
	 */
	private int mBottomInnerPadding;
	private int mTextSize;
	/**
	 * When positive, paintBackground draws a solid vertical line this many pixels in from the
	 * right edge. Grid spacing and label placement read the holder's mRightNumber instead of this
	 * field.
	 */
	public int mRightNumber = 0;// 畫網格的右邊預留的空格數

	/**
	 * Text size for the scale labels and for the latest-price tag.
	 */
	private int mTextSizeReal;

	/**
	 * Converted once in init. 6dp is the base text size in paintKline, and the fractional sizes
	 * are shadow stroke widths chosen by candle width.
	 */
	private float mDip6;
	private float mDip1;
	private float mDipDot6;

	private float mDip1Dot6;
	private float mDip1Dot4;
	private float mDip1Dot2;

	// 價格的最大值
	private long mMaxKDataValue = Integer.MIN_VALUE;
	// 價格的最小值
	private long mMinKDataValue = Integer.MAX_VALUE;

	/**
	 * Scratch objects reused on every draw to avoid allocation. mPaintNum is kept apart from the
	 * shared mPaint and draws only the latest-price line and tag.
	 */
	private Rect mRect = new Rect();
	private Path mPath = new Path();
	private Paint mPaintNum = new Paint(Paint.ANTI_ALIAS_FLAG);

	// 最大最小值的颜色
	private int mMinMaxPriceColor;

	public KChartLineViewFutures(Context context) {
		super(context);
	}

	public KChartLineViewFutures(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KChartLineViewFutures(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Sets up the layer type and the colour for the current look, then turns the fixed sp and dp
	 * sizes into pixels.
	 */
	protected void init() {
		super.init();
		this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		readLookFaceColor();
		mBottomInnerPadding = Dip.dip5;
		mTextSize = FunctionHelper.sp2pxInt(12);
		mTextSizeReal = FunctionHelper.sp2pxInt(9);

		DisplayMetrics dm = getResources().getDisplayMetrics();

		mDip6 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, dm);
		mDipDot6 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.6f, dm);
		mDip1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm);
		mDip1Dot2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.2f, dm);
		mDip1Dot4 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.4f, dm);
		mDip1Dot6 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.6f, dm);

	}

	@Override
	protected void paintBackground(Canvas canvas) {
		int width, height;
		width = this.getWidth();
		height = this.getHeight();
		int paddingTop = getPaddingTop();
		int paddingLeft = getPaddingLeft();
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom();
		// A zero padding is raised to 1. Otherwise the 2px border lines, which are centred on
		// their coordinate, would lose half their width at the view edge.
		if (paddingLeft == 0) {
			paddingLeft = 1;
		}
		if (paddingRight == 0) {
			paddingRight = 1;
		}

		canvas.save();

		// 网格
		mPaint.setColor(mLineCol);
		mPaint.setStyle(Style.STROKE);
		// The stroke width is saved here and restored at the end because mPaint is shared with the
		// candle and label drawing.
		float strokeWidth = mPaint.getStrokeWidth();
		mPaint.setStrokeWidth(2);
		// In portrait only the top and bottom borders are drawn; in landscape a full rectangle is
		// drawn. The left border line follows in both cases.
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
			canvas.drawLine(paddingLeft, paddingTop, width - paddingRight, paddingTop, mPaint);
			canvas.drawLine(paddingLeft, height - paddingBottom, width - paddingRight, height - paddingBottom, mPaint);
		}else{
			canvas.drawRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom, mPaint);
		}
		canvas.drawLine(paddingLeft, paddingTop, paddingLeft, height - paddingBottom, mPaint);
		// Y軸绘制问题，三段。四段
		int hPart = (height - mBottomInnerPadding - paddingTop - paddingBottom) / 4;
		mPaint.setStrokeWidth(1);
		for (int i = 1; i <= 3; i++) {
			mPaint.setPathEffect(EFFECT);
			canvas.drawLine(paddingLeft, hPart * i + paddingTop, width - paddingRight, hPart * i + paddingTop, mPaint);
		}

		float vPart = 0;
		// 四段
		int offset = 0;
		if (mHolder != null)
			offset = mHolder.mRightNumber;

		// With a right label column, the width left of the column is divided by 3.4, so the three
		// lines leave a 0.6-part strip before the column. Without one it is divided by 4. Example:
		// width 350, paddings 1, no column gives 348/4 = 87, so lines fall at x 88, 175 and 262.
		vPart = (width - offset - paddingLeft - paddingRight) / (5 - 1 - 0.6f);
		if (this.mHolder.mRightNumber == 0) {
			int num = 0;
			if (mHolder != null)
				num = mHolder.mRightNumber;
			vPart = (width - num - paddingLeft - paddingRight) / (5 - 1 - 0f);
		}
		for (int i = 1; i < 4; i++) {
			mPaint.setPathEffect(EFFECT);
			canvas.drawLine(paddingLeft + i * vPart, paddingTop, paddingLeft + i * vPart, height - paddingBottom, mPaint);
		}
		mPaint.setPathEffect(null);

		// Uses this view's own mRightNumber, not the holder's.
		if (mRightNumber > 0) {
			mPaint.setStrokeWidth(2);
			canvas.drawLine(width - paddingRight - mRightNumber, paddingTop, width - paddingRight - mRightNumber, height - paddingBottom, mPaint);
		}
		mPaint.setStrokeWidth(strokeWidth);

		canvas.restore();

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		// Without a data model or with empty K data, only the base drawing and the background
		// remain. Candles are painted before the scale so the labels and the price line lie on top
		// of them.
		if (mHolder.getDataModel() != null) {
			int[][] modeldata = mHolder.getDataModel().getKData();
			if (modeldata == null || modeldata.length <= 0) {
				canvas.restore();
				return;
			}
			int width, height;
			width = this.getWidth();
			height = this.getHeight();
			int paddingTop = getPaddingTop();
			int paddingLeft = getPaddingLeft();
			int paddingRight = getPaddingRight();
			int paddingBottom = getPaddingBottom();
			if (paddingLeft == 0) {
				paddingLeft = 2;
			}
			if (paddingRight == 0) {
				paddingRight = 2;
			}
			paddingTop = getPaddingTop();
			// Adds the inner gap to the bottom padding, so every later y computation ends above
			// it.
			paddingBottom = getPaddingBottom() + mBottomInnerPadding;

			paintKline(paddingLeft, paddingTop, paddingRight, paddingBottom, canvas);
			paintRightPart(paddingTop, paddingBottom, canvas);
			mHolder.displayIndexDetailByScreenIndex();
		}
		canvas.restore();
	}

	/**
	 * 绘制布林指标
	 */
	private void paintBoll(int pl, int pt, int pr, int pb, Canvas canvas) {
		canvas.save();
		if (mHolder.getDataModel() != null) {
			int[][] kData = mHolder.getDataModel().getKData();
			if (kData == null) {
				canvas.restore();
				return;
			}

			// Columns 0, 1 and 2 of each row are the middle, upper and lower band, matching the
			// MID, UPP and LOW labels below.
			int[][] bolls = mHolder.getBoll();
			if (bolls == null) {
				return;
			}
			int BollColors[] = { mHolder.getAvgsColors()[0], mHolder.getAvgsColors()[1], mHolder.getAvgsColors()[2] };

			canvas.clipRect(pl, pt, getWidth() - pr, getHeight() - pb);

			// K线开始下标
			int offset = mHolder.getDataModel().getKLineOffset();
			int w = mHolder.getKLineWidth();

			int kArea = getHeight() - pt - pb;

			// 绘制布林线
			for (int m = 0; m < BollColors.length; m++) {
				// 数据不足以显示布林线
				if (kData.length <= 20 + 5) {
					continue;
				}
				mPaint.setColor(BollColors[m]);
				// Drawing starts no earlier than index 25 and no earlier than the first visible
				// candle.
				int startIndex = Math.max(offset, 20 + 5);
				if (startIndex >= bolls.length) {
					continue;
				}
				if (startIndex < 0) {
					continue;
				}
				int avgOffset = w / 2;
				int price0 = bolls[startIndex][m];
				long min = mMinKDataValue;
				long max = mMaxKDataValue;
				// Band values are on a scale 10 times the K data units. Both the minimum and the
				// range are multiplied by 10 so getTopDistance maps them on the same axis.
				long d = (max - min) * 10;
				// x is the centre of the candle slot: the slot index relative to offset, times the
				// width, plus half the width.
				float p = (startIndex - offset) * w + pl + avgOffset;
				int q1 = getTopDistance(price0 - min * 10, d, pt, kArea);
				float p2;
				int q2;
				for (int j = startIndex; j < bolls.length; j++) {
					price0 = bolls[j][m];
					min = mMinKDataValue;
					max = mMaxKDataValue;
					d = (max - min) * 10;
					p2 = (j - offset) * w + pl + avgOffset;
					q2 = getTopDistance(price0 - min * 10, d, pt, kArea);
					// A segment ending on a non-positive value is not drawn, but the start point
					// still moves to it for the next segment.
					if (bolls[j][m] > 0) {
						canvas.drawLine(p, q1, p2, q2, mPaint);
					}
					p = p2;
					q1 = q2;
				}
			}

			// 显示布林线的数值
			int areaIndex = mHolder.getScreenIndex();
			int index = bolls.length - 1;
			if (areaIndex != -1) {
				index = areaIndex + offset;
			}
			if (index > bolls.length - 1) {
				index = bolls.length - 1;
			}
			String[][] indexData = {
					{ "MID:", StockChartUtility.formatPrice(bolls[index][0], 3) }, { "UPP:", StockChartUtility.formatPrice(bolls[index][1], 3) },
					{ "LOW:", StockChartUtility.formatPrice(bolls[index][2], 3) } };
			mHolder.displayMiddleLayoutIndexDetailByScreenIndex(indexData, BollColors);
		}
		canvas.restore();
	}

	/**
	 * 绘制均线
	 */
	private void paintMALine(int pl, int pt, int pr, int pb, Canvas canvas) {
		canvas.save();
		if (mHolder.getDataModel() != null) {
			int[][] kData = mHolder.getDataModel().getKData();
			if (kData == null) {
				canvas.restore();
				return;
			}

			int size = mHolder.getKLineSize();
			// K线开始下标
			int offset = mHolder.getDataModel().getKLineOffset();
			int w = mHolder.getKLineWidth();
			// mas holds the period of each average, and column m of avgPrice and colors belongs to
			// the average with period mas[m].
			int[] mas = mHolder.getMAs();// 获得均线的类型。
			long[][] avgPrice = mHolder.getAvgPrice();// 获取价格
			int[] colors = mHolder.getAvgsColors();
			int kArea = getHeight() - pt - pb;

			if (avgPrice == null) {
				return;
			}

			canvas.clipRect(pl, pt, getWidth() - pr, getHeight() - pb);
			// 绘制均线
			for (int m = 0; m < mas.length; m++) {
				if (kData.length < mas[m]) {
					continue;
				}
				mPaint.setColor(colors[m]);
				// An average of period n first exists at index n-1, so drawing starts there or at
				// the first visible candle, whichever is later.
				int startIndex = Math.max(offset, mas[m] - 1);
				// break ends the whole loop, so later averages in mas are not drawn either.
				if (startIndex >= avgPrice.length) {
					break;
				}
				int avgOffset = w / 2;
				long price0 = avgPrice[startIndex][m];
				long min = mMinKDataValue;
				long max = mMaxKDataValue;
				// Average prices use the same 10-times scale as the bands, hence the scaled
				// minimum and range.
				long d = (max - min) * 10;
				float p = (startIndex - offset) * w + avgOffset + pl;
				int q1 = getTopDistance(price0 - min * 10, d, pt, kArea);
				float p2;
				int q2;
				// Stops at the end of the visible window, clamped to the data length.
				int len = offset + size;
				if (len > kData.length) {
					len = kData.length;
				}
				for (int n = startIndex; n < len; n++) {
					price0 = avgPrice[n][m];
					min = mMinKDataValue;
					max = mMaxKDataValue;

					d = (max - min) * 10;
					p2 = (n - offset) * w + avgOffset + pl;
					q2 = getTopDistance(price0 - min * 10, d, pt, kArea);
					if (avgPrice[n][m] > 0) {
						canvas.drawLine(p, q1, p2, q2, mPaint);
					}
					p = p2;
					q1 = q2;
				}
			}
		}
		canvas.restore();
	}

	/**
	 * 最右边的部分
	 */
	private void paintRightPart(int pt, int pb, Canvas canvas) {
		canvas.save();

		int row = 4;
		int height = getHeight();
		int kArea = height - pb - pt;
		// Four rows give five labels, stepping from the maximum down to the minimum.
		int hPart = kArea / row;

		// 价格数字
		mPaint.setTextAlign(Align.CENTER);
		mPaint.setColor(mHolder.getKlineRightPartColor());
		mPaint.setTextSize(mTextSizeReal);
		mPaint.setStyle(Style.FILL);
		FontMetrics fontMetrics = mPaint.getFontMetrics();
		// ascent is negative, so pt - offset puts the top label's baseline low enough that its
		// glyph top touches pt.
		float offset = fontMetrics.ascent;
		// 当前最大值填充的字符串
		String strCurrent = StockChartUtility.format((int) mMaxKDataValue, mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel()
				.getmRealLen());
		// The maximum label is measured as the widest likely text. With a right column, the text
		// size drops one step at a time until that label fits the column width.
		mPaint.getTextBounds(strCurrent, 0, strCurrent.length(), mRect);
		// 网格字体的高度和宽度
		int textHeight = mRect.height();
		int textWidth = mRect.width();
		int textSize = mTextSizeReal;
		// 文字通用的宽度
		if (mHolder.mRightNumber > 0) {
			while (textWidth > mHolder.mRightNumber) {
				textSize--;
				mPaint.setTextSize(textSize);
				mPaint.getTextBounds(strCurrent, 0, strCurrent.length(), mRect);
				textHeight = mRect.height();
				textWidth = mRect.width();
			}
		}

		for (int i = 0; i < row + 1; i++) {
			// Each label is max - range*i/4 in integer division. Example: max 2205, min 2100 gives
			// 2205, 2179, 2153, 2127 and 2100.
			int optTop = (int) (mMaxKDataValue - ((mMaxKDataValue - mMinKDataValue) * i / row));
			if (optTop >= 0) {// 不能小于0，屏蔽掉算误差时产生的错误数据
				String str = StockChartUtility.format(optTop, mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen());
				// The top label hangs from pt and the bottom label sits on the bottom edge. Middle
				// labels are centred on their grid line by half the text height. x is the centre
				// of the right column, or half a label width in from the left padding.
				if (i == 0) {// 这个地方必须处理，e.g.21.800的最大
					if (mHolder.mRightNumber > 0) {
						canvas.drawText(str, getWidth() - mHolder.mRightNumber / 2, pt - offset, mPaint);
					} else {
						canvas.drawText(str, getPaddingLeft() + textWidth / 2, pt - offset, mPaint);
					}
				} else if (i == row) {
					if (mHolder.mRightNumber > 0) {
						canvas.drawText(str, getWidth() - mHolder.mRightNumber / 2, height - pb, mPaint);
					} else {
						canvas.drawText(str, getPaddingLeft() + textWidth / 2, height - pb, mPaint);
					}
				} else {
					if (mHolder.mRightNumber > 0) {
						canvas.drawText(str, getWidth() - mHolder.mRightNumber / 2, pt + i * hPart + textHeight / 2, mPaint);
					} else {
						canvas.drawText(str, getPaddingLeft() + textWidth / 2, pt + i * hPart + textHeight / 2, mPaint);
					}
				}
			}
		}
		// 当前价格
		if (mHolder == null || mHolder.getDataModel() == null || mHolder.getDataModel().getKData() == null) {

		} else {
			// lastPrice starts equal to the newest price, which gives the equal colour. It is
			// replaced by the close of the second-to-last row when more than one row exists.
			double tp = mHolder.getDataModel().mNewPrice;// 最新报价
			double lastPrice = mHolder.getDataModel().mNewPrice;// 上一笔（线）的收盘价
			if (mHolder.getDataModel().getKData() != null) {
				int[][] mKData = mHolder.getDataModel().getKData();
				if (mKData.length > 1) {
					int iPrecision = mHolder.getDataModel().getmDecimalLen();
					int iRealLen = mHolder.getDataModel().getmRealLen();

					// The close is formatted and then parsed back, so it is compared with tp in
					// the same decimal units.
					String s = mKData[mKData.length - 2][4] == 0 ? "0" : StockChartUtility
							.formatPrice(mKData[mKData.length - 2][4], iPrecision, iRealLen);
					lastPrice = Double.parseDouble(s);
				}
			}

			// With the up-is-red setting, a rise picks the up colour. Otherwise the comparison is
			// mirrored, so a fall picks the up colour.
			int lastPriceLineColor = tp == lastPrice ? mHolder.getEqualColor() : tp > lastPrice ? mHolder.getUpColor() : mHolder.getDownColor();
			int color = !ColorController.isUpRed(getContext()) ? (tp == lastPrice ? mHolder.getEqualColor() : tp < lastPrice ? mHolder.getUpColor()
					: mHolder.getDownColor()) : lastPriceLineColor;
			// Converts the price into K data integer units. For example, 21.8 with 3 decimals
			// becomes 21800.
			double d = (tp) * Math.pow(10, mHolder.getDataModel().getmDecimalLen());

			// 绘制当前成交价的线
			int top = getTopDistance((long) (d - mMinKDataValue), mMaxKDataValue - mMinKDataValue, pt, kArea);
			// The latest-price line spans the full width, almost edge to edge, at that price's
			// height.
			mPaintNum.setStrokeWidth(2);
			mPaintNum.setColor(color);
			canvas.drawLine(1, top, getWidth() - 1, top, mPaintNum);

			String priceString = StockChartUtility.formatPrice(tp, mHolder.getDataModel().getmRealLen());
			mPaintNum.setStyle(Style.FILL);
			// 绘制价格的矩形与值
			mPaintNum.setTextSize(mTextSizeReal);
			mPaintNum.setTextAlign(Align.LEFT);
			mPaintNum.getTextBounds(priceString, 0, priceString.length(), mRect);
			int height2 = mRect.height();// priceString

			int width2 = mRect.width() + Dip.dip3;// priceString
			int height2Div2 = height2 / 2;// priceString

			// 价格标签超出上下边界时调整位置
			int top2 = top - height2Div2 - 2;
			if (top2 <= 0) {
				top = height2Div2 + 2;
			} else if (top + height2Div2 + 2 > height) {
				top = top2;
			}

			// The filled box runs from x 0 to the text width plus Dip.dip3 and is twice the text
			// height tall. The white text is centred in it with its baseline half a text height
			// below the line.
			mPaintNum.setStyle(Style.FILL);
			// 绘制矩形
			canvas.drawRect(0, top - height2, width2, top + height2, mPaintNum);
			// 绘制当前价格细字
			mPaintNum.setStyle(Style.FILL);
			mPaintNum.setTextSize(mTextSizeReal);
			mPaintNum.setTextAlign(Align.CENTER);

			mPaintNum.setColor(Color.WHITE);
			canvas.drawText(priceString, width2 / 2, top + height2Div2, mPaintNum);

		}
		canvas.restore();
	}

	private void paintKline(int pl, int pt, int pr, int pb, Canvas canvas) {
		canvas.save();
		if (mHolder.getDataModel() != null) {
			// 获得K线的数据
			int[][] kData = mHolder.getDataModel().getKData();
			if (kData == null) {
				canvas.restore();
				return;
			}

			int mKHeight = getHeight() - pt - pb;

			int size = mHolder.getKLineSize();
			// K线开始下标
			int offset = mHolder.getDataModel().getKLineOffset();
			int w = mHolder.getKLineWidth();// 蜡烛的宽度。

			// The body is narrower than the slot by Dip.dip2, which leaves a gap between candles.
			// Half the body width, never less than half of 1dp, places the shadow line.
			float lineKLinew = w - Dip.dip2;// K线实体的宽度
			float lineKLinew_del_Flag = lineKLinew;
			if (lineKLinew < mDip1) {
				lineKLinew_del_Flag = mDip1;
			}

			float lineOffset = lineKLinew_del_Flag / 2;

			int KLineDefaultWidth = mHolder.getDefaultKLineWidth();
			canvas.clipRect(pl, pt, getWidth() - pr, getHeight() - pb);

			// 根据范围，偏移
			int xEnd = offset + size;
			if (xEnd > kData.length) {
				xEnd = kData.length;
			}
			// Row 0 holds the lowest low and row 1 the highest high of the visible candles, each
			// with its x and its y.
			int[][] yAxisEx = new int[2][3];// 界面上最高最低价及其位置
			int txtSize = (int) mDip6;
			// Text size grows in steps as the candle width rises past the holder's default width.
			if (w <= KLineDefaultWidth - 3) {// 根据蜡烛宽度调整文字大小
				mPaint.setTextSize(txtSize);
			} else if (w <= KLineDefaultWidth) {
				mPaint.setTextSize(txtSize + 4);
			} else if (w <= KLineDefaultWidth + 4) {
				mPaint.setTextSize(txtSize + 8);
			} else if (w <= KLineDefaultWidth + 12) {
				mPaint.setTextSize(txtSize + 14);
			} else {
				mPaint.setTextSize(txtSize + 18);
			}
			mPaint.setTextAlign(Align.CENTER);
			for (int m = offset; m < xEnd; m++) {
				// Open at or below close counts as up. When open equals close and a previous row
				// exists, the candle is down only if its close is below the previous close.
				boolean upflag = kData[m][1] <= kData[m][4];// 开盘价不高于收盘价为涨
				if (m > 0 && kData[m][1] == kData[m][4]) {
					if (kData[m][4] < kData[m - 1][4]) {
						upflag = false;
					} else {
						upflag = true;
					}
				}

				int upDownColor = upflag ? 0xFFF56262 : 0xFF00B395;// 涨：红，跌：绿
				if (!ColorController.isUpRed(getContext())) {
					upDownColor = upflag ? 0xFF00B395 : 0xFFF56262;// 涨：绿，跌：红
				}
				mPaint.setColor(upDownColor);// 涨：红，跌：绿

				int yCtrl = (upflag) ? 0xFF8f8f90 : 0xFF8f8f90;// 影线与边框颜色
				// 4段，1：开盘，2：上阴线，3：下阴线，4：收盘
				int[] top = new int[4];
				for (int i = 0; i < 4; i++) {
					// Maps open, high, low and close to y positions, in that order, with the same
					// minimum and range as the scale labels.
					top[i] = getTopDistance(kData[m][i + 1] - mMinKDataValue, mMaxKDataValue - mMinKDataValue, pt, mKHeight);
				}
				// 开盘有数据，则是交易了
				if (kData[m][1] != 0) {
					float yLine = lineOffset;
					// Shadow width grows in steps with candle width, from 0.6dp to 1.6dp.
					if (w <= KLineDefaultWidth - 3) {
						yLine = mDipDot6;
					} else if (w <= KLineDefaultWidth + 4) {
						yLine = mDip1;
					} else if (w <= KLineDefaultWidth + 8) {
						yLine = mDip1Dot2;
					} else if (w <= KLineDefaultWidth + 10) {
						yLine = mDip1Dot4;
					} else {
						yLine = mDip1Dot6;
					}
					mPaint.setColor(yCtrl);
					mPaint.setStrokeWidth(yLine);// 调整影线的线宽
					// The two segments, open to low and high to close, together cover high to low
					// whichever way the candle moved. The body drawn afterwards covers the part
					// inside it.
					float x1 = pl + (m - offset) * w + lineOffset;
					float y1 = top[0];// top[0]开盘
					float y2 = top[2];// top[2]最低
					canvas.drawLine(x1, y1, x1, y2, mPaint);// 画影线
					y1 = top[1];// top[1]最高
					y2 = top[3];// top[3]收盘
					canvas.drawLine(x1, y1, x1, y2, mPaint);

					mPaint.setStrokeWidth(mDip1);// 修复线宽
				}

				// A stored price of 0 counts as unset. Ties are replaced by the later candle, so
				// the rightmost extreme is kept.
				if (yAxisEx[0][0] == 0 || yAxisEx[0][0] >= kData[m][3]) {
					yAxisEx[0][0] = kData[m][3];// 记录最低价格
					yAxisEx[0][1] = (int) (pl + (m - offset) * w + lineOffset);
					yAxisEx[0][2] = top[2];
				}
				if (yAxisEx[1][0] == 0 || yAxisEx[1][0] <= kData[m][2]) {
					yAxisEx[1][0] = kData[m][2];// 记录最高价格
					yAxisEx[1][1] = (int) (pl + (m - offset) * w + lineOffset);
					yAxisEx[1][2] = top[1];
				}
				// The body is at least 1dp wide so it stays visible when candles are very narrow.
				float bodyW = lineKLinew;
				if (this.mDip1 >= bodyW) {
					bodyW = this.mDip1;
				}

				if (upflag) {
					// 上涨==0:未交易；上阳线
					if (kData[m][1] == 0) {
						continue;
					}
					// An up body runs from the close y down to the open y and is at least 1px
					// tall. It is filled in the up/down colour, then outlined in the grey shadow
					// colour.
					int top1 = top[0] - top[3];
					if (top1 == 0) {
						top1 = 1;
					}
					mPaint.setColor(upDownColor);

					if (bodyW > mDip1) {
						mPaint.setStyle(Style.FILL);
					} else {
						mPaint.setStyle(Style.FILL);
					}

					canvas.drawRect(pl + (m - offset) * w, top[3], pl + (m - offset) * w + bodyW, top[3] + top1, mPaint);// 画实体
					mPaint.setStyle(Style.STROKE);
					mPaint.setColor(yCtrl);
					canvas.drawRect(pl + (m - offset) * w, top[3], pl + (m - offset) * w + bodyW, top[3] + top1, mPaint);

					mPaint.setStyle(Style.FILL);
				} else {
					// 下跌
					if (kData[m][1] == 0) {
						continue;
					}
					mPaint.setColor(upDownColor);
					mPaint.setStyle(Style.FILL);
					// A down body runs from the open y to one pixel below the close y, filled and
					// then outlined the same way.
					canvas.drawRect(pl + (m - offset) * w, top[0], pl + (m - offset) * w + bodyW, top[3] + 1, mPaint);// 画实体
					mPaint.setStyle(Style.STROKE);
					mPaint.setColor(yCtrl);

					canvas.drawRect(pl + (m - offset) * w, top[0], pl + (m - offset) * w + bodyW, top[3] + 1, mPaint);// 画边框
				}

			}
		}
		canvas.restore();
	}

	/**
	 * 得到两个数的离上面的距离
	 */
	private int getTopDistance(long value, long max, int pt, int height) {
		// Maps a value in [0, max] to a y position: 0 lands on pt + height - 1 and max lands on
		// pt, using integer division. Example: height 201, pt 10, max 100, value 25 gives 200 - 50
		// + 10 = 160. max must not be zero.
		long u = height - 1;

		return (int) (u - (value * u) / (max)) + pt;
	}

	/**
	 * 用于属性变化后，重新计算最大价格，最小价格
	 */
	public void resetMaxMinValue() {
		// The bounds are reset to sentinels first. They stay at those sentinels if there is no
		// data model or no K data.
		mMaxKDataValue = Integer.MIN_VALUE;
		mMinKDataValue = Integer.MAX_VALUE;
		if (mHolder.getDataModel() == null) {
			return;
		}
		// K线显示数量
		int size = mHolder.getKLineSize();
		// K线开始下标
		int offset = mHolder.getDataModel().getKLineOffset();
		// 数据源
		int[][] kData = mHolder.getDataModel().getKData();
		if (kData == null) {
			return;
		}
		// 根据范围，偏移
		int xEnd = offset + size;
		if (xEnd > kData.length) {
			xEnd = kData.length;
		}
		// Scans only the visible window. It also writes into the shared array: lows of 0 or below
		// are set to 0, and a high of 0 is replaced by the close.
		for (int m = offset; m < xEnd; m++) {
			if (kData[m][2] > mMaxKDataValue) {// 最高价格
				mMaxKDataValue = kData[m][2];
			}
			if (kData[m][3] <= 0) {// 最低价格不小于0，因为误差问题的存在，转换为整型时得到的是负数
				kData[m][3] = 0;
			}
			if (kData[m][3] < mMinKDataValue) {
				mMinKDataValue = kData[m][3];
			}
			// 判断是否是报一个价格的特殊情况
			if (kData[m][2] == 0) {
				kData[m][2] = kData[m][4];
			}
		}

		// 最新成交数据数据
		if (mHolder != null && mHolder.getDataModel() != null && mHolder.getDataModel().getKData() != null) {
			// The latest price, in integer units, widens the range. If it is above the maximum,
			// the maximum becomes that price plus 1.
			double dbPrice = mHolder.getDataModel().mNewPrice;// 最新报价
			if (dbPrice > 0) {
				long max = (long) (dbPrice * Math.pow(10, mHolder.getDataModel().getmDecimalLen()));
				if (mMaxKDataValue < max) {
					mMaxKDataValue = max + 1;
				}
				if (mMinKDataValue > max) {
					mMinKDataValue = max;
				}
			}
		}

		// Pads the bounds by one unit on each side, but never lowers the minimum below 0.
		mMaxKDataValue = mMaxKDataValue + 1;
		if ((mMinKDataValue - 1) >= 0) {// 最小值的修正
			mMinKDataValue = mMinKDataValue - 1;
		}

		// 當最大值等於最小值时候进行调节，否则无法划线
		if (mMaxKDataValue == mMinKDataValue) {
			// Equal bounds would give a zero range, so they are spread 7 units each way, with the
			// minimum floored at 0.
			mMaxKDataValue = mMaxKDataValue + 7;
			if (mMinKDataValue - 7 >= 0) {
				mMinKDataValue = mMinKDataValue - 7;
			} else {
				mMinKDataValue = 0;
			}
		}
		// 如果最大值与最小值只有一两跳的时候，拉开一些距离
		if (mMaxKDataValue - mMinKDataValue < 4) {
			// A range under 4 is widened by 2 each way. Example: high 2101 and low 2100 pad to
			// 2102 and 2099, a range of 3, which widens to 2104 and 2097.
			mMaxKDataValue = mMaxKDataValue + 2;
			if (mMinKDataValue - 2 >= 0) {
				mMinKDataValue = mMinKDataValue - 2;
			} else {
				mMinKDataValue = 0;
			}
		}
		// Requests a redraw so the candles and labels use the new bounds.
		invalidate();
	}

	public long getMaxValue() {
		return mMaxKDataValue;
	}

	public long getMinValue() {
		return mMinKDataValue;
	}

	/**
	 * 切换昼夜颜色
	 */
	public void readLookFaceColor() {
		// Picks the min/max price colour for the night or day look. The day colour is used when no
		// holder is set.
		if (mHolder != null && mHolder.isNight()) {
			mMinMaxPriceColor = 0xFFF9C201;
		} else {
			mMinMaxPriceColor = 0XFFFF8800;
		}
	}

}
