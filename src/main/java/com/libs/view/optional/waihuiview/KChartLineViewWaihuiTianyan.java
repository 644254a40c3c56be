/*
 * Draws a candlestick price chart with a dashed grid, a right-hand price axis and a highlighted
 * current-price line. It reads bar rows, the visible window offset, bar width and colors from the
 * shared mHolder. resetMaxMinValue must run before drawing: it scans the visible bars, pads the
 * range and stores it in mMaxKDataValue and mMinKDataValue. Every painter then feeds that range
 * through getTopDistance to turn scaled integer prices into y coordinates. onDraw paints the bars
 * first, then the axis labels and the price box, then asks the holder to show index details. Bar
 * rows are read by column (1 open, 2 high, 3 low, 4 close) as integers scaled by 10 to the decimal
 * length.
 */
package com.libs.view.optional.waihuiview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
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

public class KChartLineViewWaihuiTianyan extends KChartStockChartBaseViewWaihuiTianyan{
	/**
	 * Upper bound of the visible price range, in the K data's scaled integer units. It starts at
	 * the int sentinel so the first scanned high replaces it, and it stays there when
	 * resetMaxMinValue finds no data model or no bars.
	 */
	private long mMaxKDataValue = Integer.MIN_VALUE;

	/**
	 * Lower bound paired with mMaxKDataValue; the padding steps in resetMaxMinValue never push it
	 * below zero.
	 */
	private long mMinKDataValue = Integer.MAX_VALUE;

	/**
	 * Extra gap reserved under the chart area: onDraw adds it to the bottom padding and
	 * paintBackground subtracts it from the grid height, so grid rows and axis labels line up.
	 */
	private int mBottomInnerPadding;

	private int mTextSize;
	private int mTextSizeReal;
	/**
	 * Width of the right-hand price column (50dp). paintBackground draws the solid separator this
	 * far from the right edge, while label placement and the price box use mHolder.mRightNumber
	 * instead.
	 */
	public int mRightNumber=FunctionHelper.dp2pxInt(50);
	private Rect mRect = new Rect();
	private Path mPath = new Path();

	/**
	 * Density-scaled sizes filled in init: mDip6 is the base candle text size, mDip1 is the
	 * minimum body width, and the rest are wick stroke widths chosen by bar width.
	 */
	private float mDip6;
	private float mDip1;
	private float mDipDot6;
	private float mDip1Dot2;
	private float mDip1Dot4;
	private float mDip1Dot6;

	/**
	 * Highlight color for price extremes, chosen by readLookFaceColor from the holder's night
	 * flag.
	 */
	private int mMinMaxPriceColor;

	public KChartLineViewWaihuiTianyan(Context context, AttributeSet attrs,int size)
	{
		super(context, attrs, size);
	}
	public KChartLineViewWaihuiTianyan(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	public KChartLineViewWaihuiTianyan(Context context)
	{
		super(context);
	}

	@Override
	protected void init()
	{
		super.init();
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);// 此句代码不要去掉 , 須添加此行代碼,以让pathenffect生效，否则绘制虚线无效果
		// Reads the night flag from mHolder, so the color reflects the mode at init time.
		readLookFaceColor();
		mBottomInnerPadding = Dip.dip5;
		mTextSize = FunctionHelper.sp2pxInt(12);
		mTextSizeReal = FunctionHelper.sp2pxInt(9);
		// Sizes come from the display metrics, so strokes keep the same physical width across
		// screen densities.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		this.mDip6 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, dm);
		this.mDipDot6 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.6f, dm);
		this.mDip1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm);
		this.mDip1Dot2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.2f, dm);
		this.mDip1Dot4 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.4f, dm);
		this.mDip1Dot6 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.6f, dm);
	}

	/**
	 * Separate paint for the current-price line and box, so its stroke, style and alignment don't
	 * change mPaint, which the other painters share.
	 */
	private Paint mPaintNum=new Paint(Paint.ANTI_ALIAS_FLAG);

	/** 绘制背景；画横线和竖线 */
	@Override
	protected void paintBackground(Canvas canvas)
	{
		int width = getWidth();
		int height = getHeight();

		int paddingTop = getPaddingTop();
		int paddingLeft = getPaddingLeft();
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom();

		/* 防止有padding值为0时矩阵右边线和下变线不显示 */
		if (paddingLeft == 0)
		{
			paddingLeft = 1;
		}
		if (paddingRight == 0)
		{
			paddingRight = 1;
		}

		canvas.save();
		mPaint.setColor(mLineCol);
		mPaint.setStyle(Paint.Style.STROKE);
		// mPaint is shared, so its stroke width is stored here and put back at the end.
		float defaultStroke = mPaint.getStrokeWidth();
		mPaint.setStrokeWidth(2);
		// Portrait draws only the top and bottom borders, landscape draws a full rectangle, and
		// the left edge is drawn in both cases.
		int orientation = getResources().getConfiguration().orientation;
		// 画外框线；
		if (Configuration.ORIENTATION_PORTRAIT == orientation)
		{
			canvas.drawLine(paddingLeft, paddingTop, width - paddingRight, paddingTop, mPaint);
			canvas.drawLine(paddingLeft, height - paddingBottom, width - paddingRight, height - paddingBottom, mPaint);
		} else
		{
			canvas.drawRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom, mPaint);
		}

		canvas.drawLine(paddingLeft, paddingTop, paddingLeft, height - paddingBottom, mPaint);

		// 画横线+虚线，Path;
		int space = (height - mBottomInnerPadding - paddingTop - paddingBottom) / 12;
		mPaint.setStrokeWidth(1f);
		for (int i = 1; i <= 11; i++)
		{
			mPaint.setPathEffect(EFFECT);
			canvas.drawLine(paddingLeft, paddingTop + space * i, width - paddingRight, paddingTop + space * i, mPaint);
		}

		// 画竖线-虚线;
		float kLineWidth = (width - (mHolder != null ? mHolder.mRightNumber : 0) - paddingLeft - paddingRight)
				/ (8 - 1 - 0.6f);

		for (int i = 1; i < 7; i++)
		{
			float startX = paddingLeft + i * kLineWidth;
			mPaint.setPathEffect(EFFECT);
			canvas.drawLine(startX, paddingTop, startX, height - paddingBottom, mPaint);
		}
		mPaint.setPathEffect(null);
		mPaint.setStrokeWidth(2);
		// Solid separator between the plot and the price column.
		canvas.drawLine(width - paddingRight - mRightNumber, paddingTop, width - paddingRight - mRightNumber, height - paddingBottom, mPaint);

		mPaint.setStrokeWidth(defaultStroke);
		mPaint.setPathEffect(null);
		// 上面竖线是按照虚线绘制的，这里为了和后面的线类型一致，所以又设置实线；
		{
			mPaint.setStrokeWidth(defaultStroke);
		}

		canvas.restore();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		canvas.save();

		if (mHolder.getDataModel() != null)
		{
			int[][] mKData = mHolder.getDataModel().getKData();
			// With no bars nothing is drawn; the early return still restores the canvas, so save
			// and restore stay balanced.
			if (mKData == null || mKData.length <= 0)
			{
				canvas.restore();
				return;
			}

			int paddingLeft = getPaddingLeft();
			int paddingRight = getPaddingRight();

			// Zero paddings become 2 px before being used as the clip edges and the x origin of
			// the first bar.
			paddingLeft = (paddingLeft == 0) ? 2 : paddingLeft;
			paddingRight = (paddingRight == 0) ? 2 : paddingRight;

			int top = getPaddingTop();
			int bottom = getPaddingBottom() + mBottomInnerPadding;

			// 画K线；
			paintKline(paddingLeft, top, paddingRight, bottom, canvas);

			// 右部信息区域；
			paintRightPart(top, bottom, canvas);
			mHolder.displayIndexDetailByScreenIndex();
		}
		canvas.restore();
	}

	/** 画BOLL指标线 */
	private void paintBoll(int paddingLeft, int top, int render, int height, Canvas canvas)
	{
		canvas.save();

		if (mHolder.getDataModel() != null)
		{
			int[][] mKData = mHolder.getDataModel().getKData();
			if (mKData == null)
			{
				canvas.restore();
				return;
			}

			int[][] boll = mHolder.getBoll();
			if (boll == null)
			{
				return;
			}
			int[] MAcolor = new int[]
			{ mHolder.getAvgsColors()[0], mHolder.getAvgsColors()[1], mHolder.getAvgsColors()[2] };
			// Clipped to the plot area, so segments running past the visible window are cut off.
			canvas.clipRect(paddingLeft, top, getWidth() - render, getHeight() - height);

			int startIndex = mHolder.getDataModel().getKLineOffset();
			int kLineWidth = mHolder.getKLineWidth();
			int contentHeight = getHeight() - top - height;

			for (int k = 0; k < MAcolor.length; k++)
			{
				if (mKData.length >= 25 + 1)
				{
					mPaint.setColor(MAcolor[k]);

					int firstIndex = Math.max(startIndex, 25);
					if (firstIndex <= boll.length && firstIndex >= 0)
					{
						int lineWidthHalf = (int) (kLineWidth / 2);

						long preBoll = boll[firstIndex][k];
						long interval = (mMaxKDataValue - mMinKDataValue) * 10;
						// x is the center of a bar slot relative to the window start. Example:
						// index 30, offset 25, width 10 and padding 2 give 50 + 2 + 5 = 57.
						float startX = firstIndex * kLineWidth + paddingLeft + lineWidthHalf - (startIndex * kLineWidth);
						int startY = getTopDistance(preBoll - mMinKDataValue * 10, interval, top, contentHeight);

						for (int i = firstIndex; i < boll.length; i++)
						{
							long stopBoll = boll[i][k];

							float stopX = i * kLineWidth + paddingLeft + lineWidthHalf - startIndex * kLineWidth;
							int stopY = getTopDistance(stopBoll - mMinKDataValue * 10, (mMaxKDataValue - mMinKDataValue) * 10,
									top, contentHeight);
							// A segment is drawn only when the point it ends at is positive; the
							// start point moves on either way.
							if (boll[i][k] > 0)
							{
								canvas.drawLine(startX, startY, stopX, stopY, mPaint);
							}

							startX = stopX;
							startY = stopY;
						}
					}
				}
			}
			
			

			int showIndex = mHolder.getScreenIndex();
			// Screen index -1 means no bar is selected, so the last row is shown. Otherwise the
			// slot is turned into a data index and capped at the last row.
			int selectIndex = showIndex == -1 ? boll.length - 1 : showIndex + startIndex;
			if(selectIndex > boll.length - 1)
				selectIndex = boll.length - 1;
			String[][] IndexDetail = new String[][]
			{
					{"MID:", StockChartUtility.formatPrice(boll[selectIndex][0], 3)},
					{"UPP:", StockChartUtility.formatPrice(boll[selectIndex][1], 3)},
					{"LOW:", StockChartUtility.formatPrice(boll[selectIndex][2], 3)} };
			mHolder.displayMiddleLayoutIndexDetailByScreenIndex(IndexDetail, MAcolor);

		}
		canvas.restore();

	}

	/**
	 * Draws one moving-average line per period in mHolder.getMAs(), reading column k of
	 * getAvgPrice(), at the same 10x scale as paintBoll. Each line runs from the later of the
	 * offset and period minus one up to the end of the visible window or of the data, whichever
	 * comes first.
	 */
	private void paintMALine(int paddingLeft, int top, int paddingRight, int bottom, Canvas canvas)
	{
		canvas.save();
		if (mHolder.getDataModel() != null)
		{
			int[][] mKData = mHolder.getDataModel().getKData();
			if (mKData == null)
			{
				canvas.restore();
				return;
			}

			int kLineSize = mHolder.getKLineSize();
			int startIndex = mHolder.getDataModel().getKLineOffset();
			int kLineWidth = mHolder.getKLineWidth();
			int[] MA = mHolder.getMAs();
			long[][] avg = mHolder.getAvgPrice();
			int[] MAcolor = mHolder.getAvgsColors();

			int contentHeight = getHeight() - top - bottom;

			// 画MA；
			if (avg == null)
			{
				return;
			}
			canvas.clipRect(paddingLeft, top, getWidth() - paddingRight, getHeight() - bottom);
			for (int k = 0; k < MA.length; k++)
			{
				if (mKData.length >= MA[k])
				{
					mPaint.setColor(MAcolor[k]);
					// Example: a 5-period average with offset 0 starts at index 4, the first row
					// with five bars up to it.
					int firstIndex = Math.max(startIndex, MA[k] - 1);
					// Once the first index is past the averages array, this period and all
					// remaining periods are skipped.
					if (firstIndex >= avg.length)
					{
						break;
					}

					int lineWidthHalf = (int) (kLineWidth / 2);

					long preAvg = avg[firstIndex][k];
					long interval = (mMaxKDataValue - mMinKDataValue) * 10;
					float startX = firstIndex * kLineWidth + paddingLeft + lineWidthHalf - (startIndex * kLineWidth);
					int startY = getTopDistance(preAvg - mMinKDataValue * 10, interval, top, contentHeight);

					int EndIndex = startIndex + kLineSize;
					if(EndIndex > mKData.length)
						EndIndex = mKData.length;
					for (int i = firstIndex; i < EndIndex; i++)
					{
						long stopAvg = avg[i][k];

						float stopX = i * kLineWidth + paddingLeft + lineWidthHalf - startIndex * kLineWidth;
						int stopY = getTopDistance(stopAvg - mMinKDataValue * 10, (mMaxKDataValue - mMinKDataValue) * 10, top,
								contentHeight);

						if (avg[i][k] > 0)
						{
							canvas.drawLine(startX, startY, stopX, stopY, mPaint);
						}
						startX = stopX;
						startY = stopY;
					}
				}
			}

		}
		canvas.restore();
	}

	/** 画K线右侧的数据，包括轴的数据和当前价的数据； */
	private void paintRightPart(int top, int bottom, Canvas canvas)
	{
		canvas.save();

		int canvasHeight = getHeight();
		int contentHeight = canvasHeight - bottom - top;

		// Uses the same 12-row split as the grid, so the labels sit on the dashed lines.
		int distance = contentHeight / 12;
		// 画轴的值，12份，从上到下，从左到右，value都是逐渐减小；
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setColor(mHolder.getKlineRightPartColor());
		mPaint.setTextSize(mTextSizeReal);
		mPaint.setStyle(Paint.Style.FILL);
		// The ascent is negative, so subtracting it places a top-row label fully below the top
		// edge.
		float yoffset = mPaint.getFontMetrics().ascent;
		String maxText = StockChartUtility.format((int) mMaxKDataValue, this.mHolder.getDataModel().getmDecimalLen(),
				this.mHolder.getDataModel().getmRealLen());
		mPaint.getTextBounds(maxText, 0, maxText.length(), mRect);
		int textHeight = mRect.height();
		int textWidth = mRect.width();
		// The text size drops one pixel at a time until the label for the maximum fits the
		// holder's right column width.
		int tempsize = mTextSizeReal;
		while (true)
		{
			if (textWidth <= (mHolder.mRightNumber))
			{
				break;
			} else
			{
				tempsize--;
				mPaint.setTextSize(tempsize);
				mPaint.getTextBounds(maxText, 0, maxText.length(), mRect);
				textHeight = mRect.height();
				textWidth = mRect.width();
			}
		}
		// The value for row i falls linearly from max to min; for example, max 1200, min 0 and i 3
		// give 900. Rows 0 and 12 are excluded just below, so only the 11 inner lines get labels,
		// and negative values are skipped.
		for (int i = 0; i < 13; i++)
		{
			int value = (int) (mMaxKDataValue - (mMaxKDataValue - mMinKDataValue) * i / 12);
			if (value < 0)
			{
				continue;
			}
			if (i != 0 && i != 12)
			{
				String text = StockChartUtility.format(value, this.mHolder.getDataModel().getmDecimalLen(),
						this.mHolder.getDataModel().getmRealLen());
				switch (i)
				{
				case 0:
					break;
				case 12:
					break;
				default:
					// The label is centered in the right column and moved down by half the text
					// height, so it straddles its grid line.
					canvas.drawText(text, getWidth() - mHolder.mRightNumber / 2, distance * i + top + textHeight / 2, mPaint);
					break;
				}
				switch (i)
				{
				case 0:

					canvas.drawText(text, getWidth() - mHolder.mRightNumber / 2, top - yoffset, mPaint);

					break;

				case 12:
					{
						canvas.drawText(text, getWidth() - mHolder.mRightNumber / 2, canvasHeight - bottom, mPaint);
					}
					break;
				default:
					break;
				}
			}
		}

		// oldPrice is the close of the second-to-last bar, formatted to a decimal string and
		// parsed back so it compares with mNewPrice in the same units. With a single bar it stays
		// equal to newPrice, which gives the equal color.
		if (mHolder != null && mHolder.getDataModel() != null && mHolder.getDataModel().getKData() != null)
		{
			double newPrice;
			double oldPrice;
			int[][] data;
			newPrice = mHolder.getDataModel().mNewPrice;
			oldPrice = mHolder.getDataModel().mNewPrice;
			data = null;
			if (mHolder.getDataModel().getKData() != null)
			{
				data = mHolder.getDataModel().getKData();
				if (data.length > 1)
				{
					oldPrice = Double.parseDouble(data[data.length - 2][4] != 0 ? StockChartUtility.formatPrice(
							data[data.length - 2][4], mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen())
							: "0");
				}
			}
			int zdsyColor, pricecolor;
			// zdsyColor gives a rise the up color. When the up-red setting is off, pricecolor
			// reverses the comparison, so a rise gets the down color.
			zdsyColor = newPrice == oldPrice ? mHolder.getEqualColor() : (newPrice > oldPrice ? mHolder.getUpColor() : mHolder
					.getDownColor());

			pricecolor = !ColorController.isUpRed(getContext()) ? (newPrice == oldPrice ? mHolder.getEqualColor()
					: (newPrice < oldPrice ? mHolder.getUpColor() : mHolder.getDownColor())) : zdsyColor;

			// The decimal price is scaled by 10 to the decimal length to match the K data; for
			// example, 1.2345 with 4 decimals becomes 12345.
			double dvalue = newPrice * Math.pow(10, this.mHolder.getDataModel().getmDecimalLen());
			int curPriceY = getTopDistance((long) (dvalue - mMinKDataValue), mMaxKDataValue - mMinKDataValue, top,
					contentHeight);
			mPaintNum.setStrokeWidth(2);
			mPaintNum.setColor(pricecolor);
		 	canvas.drawLine(1, curPriceY, getWidth() - 1, curPriceY, mPaintNum);
			String val = StockChartUtility.formatPrice(newPrice, mHolder.getDataModel().getmRealLen());
			mPaintNum.setStyle(Paint.Style.FILL);
			mPaintNum.setTextSize(mTextSizeReal);
			mPaintNum.setTextAlign(Paint.Align.LEFT);
			mPaintNum.getTextBounds(val, 0, val.length(), mRect);
			int textH = mRect.height();
			int textTop;
			textTop = curPriceY - textH / 2 - 2;
			// 价格框超出上下边界时调整其位置
			if (textTop <= 0)
			{
				curPriceY = textH / 2 + 2;
			} else if (curPriceY + textH / 2 + 2 > canvasHeight)
			{
				curPriceY = textTop;
			}
			int rightBoxWidth = this.getWidth();
			mPaintNum.setStyle(Paint.Style.FILL);

			// The box is twice the text height tall, centered on curPriceY, and spans the right
			// column; the price is then drawn over it in white.
			canvas.drawRect(rightBoxWidth-mHolder.mRightNumber, curPriceY - textH, rightBoxWidth, curPriceY + textH, mPaintNum);
			mPaintNum.setStyle(Paint.Style.FILL);
			mPaintNum.setTextSize(mTextSizeReal);
			mPaintNum.setTextAlign(Paint.Align.CENTER);
			mPaintNum.setColor(Color.WHITE);

			canvas.drawText(val, rightBoxWidth-mHolder.mRightNumber / 2,curPriceY + textH / 2, mPaintNum);

		}
		canvas.restore();
	}

	/**
	 * Draws one candle per visible bar in integer slots of kLineWidth, counted from the window
	 * offset and clipped to the plot area.
	 */
	private void paintKline(int paddingLeft, int top, int render, int height, Canvas canvas)
	{
		canvas.save();

		if (mHolder.getDataModel() != null)
		{
			int[][] mKData = mHolder.getDataModel().getKData();
			if (mKData == null)
			{
				canvas.restore();
				return;
			}

			int contentHeight = getHeight() - top - height;

			int kLineSize = mHolder.getKLineSize();
			int startIndex = mHolder.getDataModel().getKLineOffset();
			int kLineWidth = mHolder.getKLineWidth();
			// The body is the slot width minus 2dp but never under 1dp; increment is half the
			// body, so the wick runs through the body's center.
			float rectWidth = kLineWidth - Dip.dip2;
			float margin = (rectWidth < mDip1) ? mDip1 : rectWidth;
			float increment = margin / 2;
			int kLineWidthMin = mHolder.getDefaultKLineWidth();

			canvas.clipRect(paddingLeft, top, getWidth() - render, getHeight() - height);

			int endIndex = startIndex + kLineSize > mKData.length ? mKData.length : startIndex + kLineSize;
			int[][] easyPoint = new int[2][3];
			int angleTextSize = (int) mDip6;
			// The text size grows in steps as bars get wider than the holder's default width.
			if (kLineWidth <= kLineWidthMin - 3)
				mPaint.setTextSize(angleTextSize);

			else if (kLineWidth <= kLineWidthMin)
				mPaint.setTextSize(angleTextSize + 4);
			else if (kLineWidth <= kLineWidthMin + 4)
				mPaint.setTextSize(angleTextSize + 8);
			else if (kLineWidth <= kLineWidthMin + 12)
				mPaint.setTextSize(angleTextSize + 14);
			else
				mPaint.setTextSize(angleTextSize + 18);
			mPaint.setTextAlign(Paint.Align.CENTER);
			for (int i = startIndex; i < endIndex; i++)
			{
				// A bar rises when open <= close. A flat bar instead follows the previous close:
				// it rises unless its close fell below that close.
				boolean isRise = mKData[i][1] <= mKData[i][4];
				if (i > 0 && mKData[i][1] == mKData[i][4])
				{
					if (mKData[i][4] < mKData[i - 1][4])
					{
						isRise = false;
					} else
					{
						isRise = true;
					}
				}
				// Rising bars are red and falling bars green by default; turning off the up-red
				// setting swaps them.
				int kcolor = isRise ? 0xFFF56262 : 0xFF00B395;
				if (!ColorController.isUpRed(getContext()))
				{
					kcolor = isRise ? 0xFF00B395 : 0xFFF56262;
				}
				mPaint.setColor(kcolor);

				int startX = i * kLineWidth + paddingLeft - (startIndex * kLineWidth);
				int[] avgArray = new int[4];
				// avgArray holds the y for open, high, low and close in that order. Example: top
				// 0, height 101 and range 0..200 map a high of 150 to 100 - 75 = 25.
				for (int j = 0; j < 4; j++)
				{
					avgArray[j] = getTopDistance(mKData[i][j + 1] - mMinKDataValue, (mMaxKDataValue - mMinKDataValue), top,
							contentHeight);

				}

				// Gray wicks are drawn for bars with a nonzero open: one line runs from open to
				// low and one from high to close, and together with the body they cover the full
				// high-low span.
				if (mKData[i][1] != 0)
				{

					float mHighLowLineWidth;
					if (kLineWidth <= kLineWidthMin - 3)
						mHighLowLineWidth = mDipDot6;
					else if (kLineWidth <= kLineWidthMin + 4)
						mHighLowLineWidth = mDip1;
					else if (kLineWidth <= kLineWidthMin + 8)
						mHighLowLineWidth = mDip1Dot2;
					else if (kLineWidth <= kLineWidthMin + 10)
						mHighLowLineWidth = mDip1Dot4;
					else
						mHighLowLineWidth = mDip1Dot6;
					mPaint.setColor(0xFF8F8F90);
					mPaint.setStrokeWidth(mHighLowLineWidth);
					canvas.drawLine(startX + increment, avgArray[0], startX + margin / 2, avgArray[2], mPaint);
					canvas.drawLine(startX + increment, avgArray[1], startX + margin / 2, avgArray[3], mPaint);
					mPaint.setStrokeWidth(mDip1);
				}

				// Row 0 of easyPoint tracks the lowest low in the window and row 1 the highest
				// high, each with the wick's x and y; a stored value of zero marks the row as
				// unset.
				if (easyPoint[0][0] == 0 || easyPoint[0][0] >= (mKData[i][3]))
				{
					easyPoint[0][0] = (mKData[i][3]);
					easyPoint[0][1] = (int) (startX + increment);
					easyPoint[0][2] = avgArray[2];
				}
				if (easyPoint[1][0] == 0 || easyPoint[1][0] <= (mKData[i][2]))
				{
					easyPoint[1][0] = (mKData[i][2]);
					easyPoint[1][1] = (int) (startX + increment);
					easyPoint[1][2] = avgArray[1];
				}

					
					if (isRise)
					{

						// A zero in column 1 (untraded) skips this bar; later bars are still drawn.
						if (mKData[i][1] == 0)
						{
							continue;
						}
						// The rising body spans from the close y down to the open y; a zero height
						// is raised to 1 px so flat bars stay visible.
						int boxHeight = (int) ((avgArray[0]) - (avgArray[3]));
						if (boxHeight == 0)
						{
							boxHeight = 1;
						}

						mPaint.setColor(kcolor);
						if (margin <= mDip1)
						{
							mPaint.setStyle(Style.FILL);
						} else
						{
							mPaint.setStyle(margin - 1 > 0 ? Style.FILL : Style.FILL);
						}
						canvas.drawRect(startX, avgArray[3],
								startX + margin, avgArray[3] + boxHeight, mPaint);
						mPaint.setStyle(Style.STROKE);
						mPaint.setColor(0xFF8F8F90);
						// The gray outline is drawn over the filled body in the same rectangle.
						canvas.drawRect(startX, avgArray[3], startX
								+ margin, avgArray[3] + boxHeight, mPaint);
						mPaint.setStyle(Style.FILL);

					} else
					{
						if (mKData[i][1] == 0)
						{
							continue;
						}
						mPaint.setColor(kcolor);
						mPaint.setStyle(Style.FILL);
						// The falling body runs from the open y down to one pixel below the close
						// y.
						canvas.drawRect(startX, avgArray[0], startX
								+ margin, avgArray[3] + 1, mPaint);

						mPaint.setStyle(Style.STROKE);
						mPaint.setColor(0xFF8F8F90);
						canvas.drawRect(startX, avgArray[0], startX
								+ margin, avgArray[3] + 1, mPaint);
					}

			}
		}

		canvas.restore();
	}

	private int getTopDistance(long value, long interval, int top, int height)
	{
		// Maps a value, already offset from the minimum, linearly onto the content height, with 0
		// on the bottom row and interval on the top row; interval must be nonzero. Example: top
		// 10, height 101, interval 200 and value 50 give 10 + 100 - 25 = 85.
		return (int) (top + (height - 1) - value * (height - 1) / interval);
	}

	/** 重新计算最大最小值 */
	public void resetMaxMinValue()
	{
		mMaxKDataValue = Integer.MIN_VALUE;
		mMinKDataValue = Integer.MAX_VALUE;

		if (mHolder.getDataModel() == null)
		{
			return;
		}
		int kLineSize = mHolder.getKLineSize();
		int startIndex = mHolder.getDataModel().getKLineOffset();
		int[][] mKData = mHolder.getDataModel().getKData();

		if (mKData == null)
		{
			return;
		}

		// Only bars inside the visible window count, so the range follows scrolling and zooming.
		int endIndex = startIndex + kLineSize > mKData.length ? mKData.length : startIndex + kLineSize;
		for (int i = startIndex; i < endIndex; i++)
		{
			if ((mKData[i][2]) > mMaxKDataValue)
			{
				// 最高价
				mMaxKDataValue = mKData[i][2];
			}
			// This changes the shared bar data: negative lows are clamped to 0 before the minimum
			// is taken, and a zero high is replaced by the close after the maximum check.
			if (mKData[i][3] <= 0) mKData[i][3] = 0;
			if ((mKData[i][3]) < mMinKDataValue)
			{
				// 最低价
				mMinKDataValue = mKData[i][3];
			}
			
			if( mKData[i][2] ==0)
				mKData[i][2]=mKData[i][4];
		}

		if (mHolder != null && mHolder.getDataModel() != null && mHolder.getDataModel().getKData() != null)
		{

			double newPrice = mHolder.getDataModel().mNewPrice;
			// The current price is folded in so its line stays inside the range; a new maximum
			// from it gets an extra unit.
			if (newPrice > 0)
			{

				final long closePriceConvert = (long) (newPrice * Math.pow(10, mHolder.getDataModel().getmDecimalLen()));

				if (mMaxKDataValue < closePriceConvert)
				{
					mMaxKDataValue = closePriceConvert + 1;
				}

				if (mMinKDataValue > closePriceConvert)
				{
					mMinKDataValue = closePriceConvert;
				}
			}
		}

		// Padding adds 1 on each side, then 7 if the range is empty, then 2 more if it is under 4,
		// and the minimum never drops below 0. Example: max 100, min 100 becomes 101/99, and since
		// 2 < 4 it ends at 103/97.
		mMaxKDataValue += 1;
		if (mMinKDataValue - 1 >= 0) mMinKDataValue -= 1;

		if (mMaxKDataValue == mMinKDataValue)
		{
			mMaxKDataValue += 7;
			if (mMinKDataValue - 7 >= 0)
			{
				mMinKDataValue -= 7;
			} else
			{
				mMinKDataValue = 0;
			}
		}

		if (mMaxKDataValue - mMinKDataValue < 4)
		{
			mMaxKDataValue += 2;
			if (mMinKDataValue - 2 >= 0)
			{
				mMinKDataValue -= 2;
			} else
			{
				mMinKDataValue = 0;
			}
		}

		// Requests a redraw so the painters use the new range.
		invalidate();
	}

	/**
	 * @Description 获取最大值
	 * @return
	 */
	public long getMaxValue()
	{
		return mMaxKDataValue;
	}

	/**
	 * @Description 获取最小值
	 * @return
	 */
	public long getMinValue()
	{
		return mMinKDataValue;
	}

	public void readLookFaceColor()
	{
		// When mHolder is still null, the day color is chosen.
		if (mHolder != null && mHolder.isNight())
		{
			mMinMaxPriceColor = 0xFFF9C201;
		} else
		{
			mMinMaxPriceColor = 0xFFFF8800;
		}
	}

	
}
