/*
 * Draws the price line and the volume-weighted average-price line of a minute chart, over a
 * gradient-filled area, with grid, price scale and a marker for the latest price. resetDataModel
 * copies prices out of the holder's data model, builds per-point volumes and a running average
 * price, then calls resetMaxPriceAndMinPrice to set the padded vertical range. onDraw and
 * getDetailByIndex read those arrays, so resetDataModel must run after each data change and before
 * drawing or lookups. onDraw and resetMaxPriceAndMinPrice compute the same visible window and both
 * write it to mHolder.mDisplayStart. Every vertical position goes through getTopPaddingByRatio
 * against mMinPrice..mMaxPrice.
 */
package com.libs.view.optional.futuresview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.anaother.StockChartUtility;
import com.libs.view.optional.controller.ColorController;
import com.libs.view.optional.util.Dip;

/**
 * 分时k线价格折线（包括均价折线）
 */
public class MinChartTreadPriceFutures extends MinStockChartBaseViewFutures {

	private Path mPricePath = new Path();

	private Path mAvgPath = new Path();

	private Rect mRect = new Rect();

	/**
	 * Per-point traded volume, filled by resetDataModel; getDetailByIndex multiplies it by price
	 * to get the amount.
	 */
	private double[] mDataDeals;

	/**
	 * Running volume-weighted average price, restarted at the first point of each trading day;
	 * drawn as the average line.
	 */
	private double[] mAvgPrice;

	/**
	 * Price column (index 1) of each data row; while this is null onDraw draws none of the lines.
	 */
	private double[] mCurrentPrice;

	/**
	 * Lower bound of the vertical scale after resetMaxPriceAndMinPrice has widened the observed
	 * range.
	 */
	private double mMinPrice;

	/**
	 * Upper bound of the vertical scale, widened the same way as mMinPrice.
	 */
	private double mMaxPrice;

	private float mLineWidth;

	private float mAvgLineWidth;

	private int mTextSize;

	private int mTextSizeReal;

	private int width;

	private int height;

	private int leftPadding;

	private int mode;

	private boolean mPortrait = true;

	/**
	 * Fill colour of the area under the price line; masking with 0x00ffffff keeps its RGB at zero
	 * alpha for the transparent bottom of the gradient.
	 */
	private int jbColor = 0x252A92EB;

	private Paint mPaintShadowLine = new Paint(Paint.ANTI_ALIAS_FLAG);

	private Path mPathShadowLine = new Path();

	private Paint mPaintNum = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Each gradient is built once, on the first draw in that orientation, using the height at that
	 * moment, and then reused.
	 */
	private LinearGradient mLinearGradientLanscape;// 横屏的阴影颜色
	private LinearGradient mLinearGradientPortrait;// 竖屏的阴影颜色

	/**
	 * 均价线颜色 value
	 */
	private int mAvgPathColor;

	/**
	 * 价格线颜色 value
	 */
	private int mPricePathColor;

	public MinChartTreadPriceFutures(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MinChartTreadPriceFutures(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public MinChartTreadPriceFutures(Context context) {
		super(context);
	}

	@Override
	protected void init() {
		super.init();
		// Software layer for the whole view, set before any drawing.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		initColor();
		mTextSize = FunctionHelper.sp2pxInt(12);
		mLineWidth = FunctionHelper.dp2pxInt(1.5f);// 分时图中档次直线的宽度设置
		mAvgLineWidth = FunctionHelper.dp2pxInt(1.5f);
		mTextSizeReal = FunctionHelper.sp2pxInt(9);
		DisplayMetrics dm = new DisplayMetrics();
		dm = getResources().getDisplayMetrics();
		// Screen-width buckets replace the dp-based stroke widths with fixed pixel values; a
		// reported width of 0 keeps the dp values from the lines above.
		if (dm.widthPixels >= 1080) {
			mLineWidth = 3;
			mAvgLineWidth = 2.8f;
		} else if (dm.widthPixels >= 720) {
			mLineWidth = 2.4f;
			mAvgLineWidth = 2.2f;
		} else if (dm.widthPixels == 0) {

		} else {
			mLineWidth = 1.6f;
			mAvgLineWidth = 1.4f;
		}
		// Background is prepared at the current size; during init this may still be 0x0.
		makeBackground(getWidth(), getHeight());

		postInvalidate();
	}

	/**
	 * Both the night and day branches assign the same three colours; mHolder may be null here,
	 * which takes the day branch.
	 */
	public void initColor() {
		if (mHolder != null && mHolder.isNight()) {
			mAvgPathColor = 0xFFF49331;
			mPricePathColor = 0xFF2A92EB;
			mLineCol = 0xFFD6D6D6;
		} else {
			mAvgPathColor = 0xFFF49331;
			mPricePathColor = 0xFF2A92EB;
			mLineCol = 0xFFD6D6D6;
		}

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// With no holder or no data model nothing beyond the base class is drawn.
		if (mHolder == null) {
			return;
		}
		if (mHolder.getDataModel() == null) {
			return;
		}

		double[][] mData = mHolder.getDataModel().getMinData();

		// 判断是否是五日数据
		if (mHolder.mIsWuri) {

			mData = mHolder.getDataModel().getMinWuriData();
		}

		if (mData == null) {
			return;
		}
		canvas.save();
		// 获取控件高度
		int height = getHeight();
		// Landscape reserves mMarginLen on the left for scale labels; portrait reserves
		// mHolder.mRightNumber on the right and uses a left padding of at least 2.
		if (mOrientation != Configuration.ORIENTATION_PORTRAIT) {
			width = getWidth() - mMarginLen;
			leftPadding = getPaddingLeft() + mMarginLen;
			mPortrait = false;
			if (mLinearGradientLanscape == null) {
				mLinearGradientLanscape = new LinearGradient(leftPadding,
						height - 1, leftPadding, 1.0f,
						(jbColor & 0x00ffffff), (jbColor), Shader.TileMode.MIRROR);// 横屏的阴影

			}

			// The fill path is cleared in both orientations before new points are added.
			mPathShadowLine.reset();
			mPaintShadowLine.setShader(mLinearGradientLanscape);
		} else {
			width = getWidth() - mHolder.mRightNumber;
			leftPadding = getPaddingLeft();
			if (leftPadding == 0) {
				leftPadding = 2;
			}
			mPortrait = true;
			if (mLinearGradientPortrait == null) {
				mLinearGradientPortrait = new LinearGradient(leftPadding,
						height - 1, leftPadding, 1.0f,
						(jbColor & 0x00ffffff), (jbColor), Shader.TileMode.MIRROR);// 竖屏屏的阴影
			}
			mPathShadowLine.reset();
			mPaintShadowLine.setShader(mLinearGradientPortrait);
		}

		if (mHolder.getDataModel() != null && mCurrentPrice != null) {
			mPricePath.reset();
			mAvgPath.reset();

			// The fill starts at the bottom-left, climbs to the first price point, follows the
			// price line and drops back to the bottom at the last drawn point, so close() yields
			// the area under the line.
			mPathShadowLine.moveTo(leftPadding, height - 1); // 阴影路径起点
			// 价格区间
			double scalePrice = mMaxPrice - mMinPrice;
			int length;
			// 是否显示五日数据
			if (mHolder.mIsWuri) {
				length = mHolder.getDataModel().getMinWuriLength();
			} else {
				length = mHolder.getDataModel().getMinLength();
			}

			int maxPoint;
			if (mHolder.mIsWuri) {
				maxPoint = mHolder.getDataModel().getMinWuriTotalPoint();
			} else {
				maxPoint = mHolder.getDataModel().getMinTotalPoint();
			}

			// maxPoint is the number of horizontal slots: the session's point count, capped at the
			// display count.
			if (maxPoint > mHolder.mDisplayCount)
				maxPoint = mHolder.mDisplayCount;

			// 起始位置
			int start = length >= mHolder.mDisplayCount ? (length - mHolder.mDisplayCount)
					: 0;
			if (mHolder.mDisplayOffset > 0) {
				if (start - mHolder.mDisplayOffset >= 0)
					start = start - mHolder.mDisplayOffset;
			}
			mHolder.mDisplayStart = start;

			for (int i = start; i < length; i++) {
				// Stops after maxPoint points even when more data follow the window.
				if (i - start >= maxPoint)
					break;

				// Spreads maxPoint slots over width-1 pixels; e.g. width 401, maxPoint 240 places
				// point 120 at leftPadding + 200, so a partly filled session stops short of the
				// right edge.
				float offsetX = leftPadding + (1.0f * (width - 1) * (i - start))
						/ maxPoint;

				double yPrice = getTopPaddingByRatio(mCurrentPrice[i]
						- mMinPrice, scalePrice);
				double yAvgPrice = getTopPaddingByRatio(mAvgPrice[i]
						- mMinPrice, scalePrice);
				if (i == start) {
					mPricePath.moveTo(offsetX, (float) yPrice);
					mAvgPath.moveTo(offsetX, (float) yAvgPrice);
					mPathShadowLine.lineTo(offsetX, (float) yPrice);
				} else {
					mPricePath.lineTo(offsetX, (float) yPrice);
					mAvgPath.lineTo(offsetX, (float) yAvgPrice);
					mPathShadowLine.lineTo(offsetX, (float) yPrice);
				}
				// The drop to the bottom edge is added at whichever comes first, the last data
				// point or the last slot.
				if (i == length - 1 || i - start == maxPoint - 1) {

					mPathShadowLine.lineTo(offsetX, height - 1);
				}
			}
			mPathShadowLine.close();

			canvas.drawPath(mPathShadowLine, mPaintShadowLine);

			// 画价格折线
			float lineBold = mPaint.getStrokeWidth();
			mPaint.setAntiAlias(true);
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeWidth(mAvgLineWidth);// 设置画笔宽度
			if (mHolder.mHasAvgLine) {
				mPaint.setColor(mAvgPathColor); // 默认均价线颜色
				canvas.drawPath(mAvgPath, mPaint);
			}
			mPaint.setColor(mPricePathColor); // 价格线颜色
			// Five-day mode draws the price line one pixel thinner.
			mPaint.setStrokeWidth(mHolder.mIsWuri ? mLineWidth - 1 : mLineWidth);// 设置画笔宽度
			canvas.drawPath(mPricePath, mPaint);
			mPaint.setStrokeWidth(lineBold);

			paintRightPart(canvas);

			// Latest-price marker: a full-width line at the newest price, coloured by comparing it
			// with the previous newest price, plus a label at the right edge.
			if (mHolder != null && mHolder.getDataModel() != null
					&& mHolder.getDataModel().getMinData() != null) {
				double newPrice = mHolder.getDataModel().mNewPrice;
				double oldPrice = mHolder.getDataModel().mNewPrice_old;
				int color = Color.RED;
				if (mHolder.getDataModel().getMinData() != null) {

					// 要区别的，不同的处理方法。

					// 如果过，开启了显示红色在上面。就用这个开闭。
					if (ColorController.isUpRed(getContext()) == true) {
						if (newPrice == oldPrice) {
							color = mHolder.getEqualColor();
						} else if (newPrice > oldPrice) {
							color = mHolder.getUpColor();
						} else {
							color = mHolder.getDownColor();
						}
					} else {
						// 否则，就是根据颜色。来现实是不是红色是跌，还是涨
						if (newPrice == oldPrice) {
							color = mHolder.getEqualColor();
						} else if (newPrice < oldPrice) {
							color = mHolder.getUpColor();
						} else {
							color = mHolder.getDownColor();
						}

					}
				}

				// Uses the same range as the lines, so a price outside mMinPrice..mMaxPrice is
				// clamped to the top or bottom edge.
				int lineTop = (int) getTopPaddingByRatio(newPrice - mMinPrice,
						scalePrice);

				{
					// 画分割线
					mPaintNum.setStrokeWidth(2);
					mPaintNum.setColor(color);
					canvas.drawLine(1, lineTop, getWidth() - 1, lineTop,
							mPaintNum);

					String newprice_str = "";
					newprice_str = StockChartUtility.formatPrice(newPrice,
							mHolder.getDataModel().getmRealLen());

					mPaintNum.setStyle(Paint.Style.FILL);
					mPaintNum.setTextSize(mTextSizeReal);
					mPaintNum.setTextAlign(Paint.Align.LEFT);
					mPaintNum.getTextBounds(newprice_str, 0,
							newprice_str.length(), mRect);
					int height2 = mRect.height();
					int width2 = mRect.width() + Dip.dip2;

					int txtoffsety = 2;
					// Keeps the label inside the view: near the top it is pushed down to half its
					// text height plus 2; if it would pass the bottom it is moved up by the same
					// amount.
					int yy = lineTop;
					if (yy - (height2 / 2) - txtoffsety <= 0) {
						yy = (height2 / 2) + txtoffsety;
					} else if ((yy + (height2 / 2) + txtoffsety) > height) {
						yy = yy - (height2 / 2) - txtoffsety;
					}

					int offsetBottom = 0;

					int viewWidth = (getWidth());
					mPaintNum.setStyle(Paint.Style.FILL);

					// Background box runs from one text height above to one below the baseline and
					// is text width plus Dip.dip2 wide, against the right edge.
					canvas.drawRect((viewWidth - 1) - width2, yy - height2,
							(viewWidth - 1), yy + height2 + offsetBottom, mPaintNum);

					mPaintNum.setStyle(Paint.Style.FILL);

					mPaintNum.setTextSize(mTextSizeReal);
					mPaintNum.setTextAlign(Paint.Align.CENTER);
					mPaintNum.setColor(Color.WHITE);

					// Text is centred on the box horizontally; half the text height below yy is
					// used as the baseline.
					canvas.drawText(
							newprice_str,
							(viewWidth - 1) - width2 / 2,
							yy + (height2 / 2),
							mPaintNum);

				}

			}

			// Only reached when prices have been computed, after all chart layers are drawn.
			mHolder.updateTime();
		}
		canvas.restore();
	}

	/**
	 * 得到分钟下标
	 * 
	 * @param inx
	 * @return
	 */
	private int getHeightIndex(int inx) {
		// Maps an index to a y offset from the vertical middle; e.g. height 201 gives midY 101 and
		// step 48, so index 120 maps to 53.
		int height = getHeight();
		int midY = ((height - 1) >> 1) + 1;
		return midY - ((inx * ((height >> 2) - 2)) / 120);
	}

	/**
	 * Converts a price offset above mMinPrice into a y coordinate: height - (height-2)*delta/scale
	 * - 2, e.g. height 202, scale 10, delta 5 gives 100; delta 0 gives height-2 and delta equal to
	 * scale gives 0.
	 */
	private double getTopPaddingByRatio(double delta, double scalePrice) {
		int height = getHeight();
		// Prices below the minimum are clamped to the bottom.
		if (delta < 0) {
			delta = 0;
		}
		double paddingTop = height - ((height - 2) * delta) * 1.0 / scalePrice
				- 2;
		// The negated test also turns NaN into 0, and so does any value at or above the top.
		if (!(paddingTop > 0)) {
			paddingTop = 0;
		}
		return paddingTop;
	}

	/**
	 * Same mapping for long inputs, computed in float.
	 */
	private float getTopPaddingByRatio(long delta, long scalePrice) {
		int height = getHeight();
		if (delta < 0) {
			delta = 0;
		}
		float paddingTop = height - ((height - 2) * delta) * 1.0f / scalePrice
				- 2;
		if (!(paddingTop > 0)) {
			paddingTop = 0;
		}
		return paddingTop;
	}

	/**
	 * 重写基本方法
	 */
	@Override
	protected void paintBackground(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop();
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom();
		int columnNumber = 5;
		// Landscape shifts the grid right by mMarginLen; portrait writes the shared leftPadding
		// field, at least 1, which onDraw later overwrites with its own value.
		if (mOrientation != Configuration.ORIENTATION_PORTRAIT) {
			width = getWidth() - mMarginLen;
			paddingLeft = getPaddingLeft() + mMarginLen;
			mPortrait = false;
		} else {
			width = getWidth();
			leftPadding = getPaddingLeft();
			if (leftPadding == 0) {
				leftPadding = 1;
			}
			paddingLeft = leftPadding;
			mPortrait = true;
		}

		// Zero paddings become 1 so grid lines stay off the border.
		if (paddingRight == 0) {
			paddingRight = 1;
		}
		if (paddingTop == 0) {
			paddingTop = 1;
		}
		if (paddingBottom == 0) {
			paddingBottom = 1;
		}

		canvas.save();
		mPaint.setColor(mLineCol);

		mPaint.setStyle(Paint.Style.STROKE); // 空心

		int FRAME_LINE = 5, AVE_LINE = 4;

		float rowStep = (height - paddingTop - paddingBottom) / (float) AVE_LINE;

		float mColumnWidth = (width
				- (mHolder != null ? mHolder.mRightNumber : 0) - paddingLeft - paddingRight)
				/ (FRAME_LINE - 1.0f - 0);

		float saveWidth = mPaint.getStrokeWidth();
		mPaint.setStrokeWidth(1);
		// Border lines sit on half-pixel coordinates so the 1-pixel stroke covers whole pixels.
		canvas.drawLine(0.5f, 0.5f, width - 0.5f, 0.5f, mPaint);
		canvas.drawLine(0.5f, height - 0.5f, width - 0.5f, height - 0.5f, mPaint);
		canvas.drawLine(width - 0.5f, 0.5f, width - 0.5f, height - 0.5f, mPaint);
		canvas.drawLine(0.5f, 0.5f, 0.5f, height - 0.5f, mPaint);
		mPaint.setStrokeWidth(1);

		// 画中间的水平虚线
		for (int i = 1; i < AVE_LINE; i++) {
			float y = paddingTop + i * rowStep;
			mPaint.setPathEffect(EFFECT);

			canvas.drawLine(paddingLeft, y, width - paddingRight, y, mPaint);
		}
		columnNumber = 5;
		// Five-day mode draws four vertical lines, one between each pair of days, over the full
		// width; otherwise three lines split the width left of the right-hand strip into four
		// columns.
		if (mHolder.mIsWuri) {
			columnNumber = 6;
			mColumnWidth = (width - paddingLeft - paddingRight) / (columnNumber - 1.0f);
		}
		for (int i = 1; i < columnNumber - 1; i++) {
			float x = paddingLeft + i * mColumnWidth;
			mPaint.setPathEffect(EFFECT);
			mPaint.setStrokeWidth(1);
			canvas.drawLine(x, paddingTop, x, height - paddingBottom, mPaint);
		}
		mPaint.setPathEffect(null);
		mPaint.setStrokeWidth(2);
		// 画右侧分隔线
		canvas.drawLine(width - (mHolder != null ? mHolder.mRightNumber : 0),
				paddingTop,
				width - (mHolder != null ? mHolder.mRightNumber : 0), height
						- paddingBottom, mPaint);
		mPaint.setStrokeWidth(saveWidth);

		mPaint.setPathEffect(null);
		canvas.restore();

	}

	/**
	 * 画右侧价格刻度
	 */
	protected void paintRightPart(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop();
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom();
		if (mOrientation != Configuration.ORIENTATION_PORTRAIT) {
			width = getWidth() - mMarginLen;
			paddingLeft = getPaddingLeft() + mMarginLen;
			mPortrait = false;
		} else {
			width = getWidth();
			leftPadding = getPaddingLeft();
			if (leftPadding == 0) {
				leftPadding = 1;
			}
			paddingLeft = leftPadding;
			mPortrait = true;
		}

		if (paddingRight == 0) {
			paddingRight = 1;
		}
		if (paddingTop == 0) {
			paddingTop = 1;
		}
		if (paddingBottom == 0) {
			paddingBottom = 1;
		}
		canvas.save();

		double delta = mMaxPrice - mMinPrice;
		mPaint.setStyle(Paint.Style.FILL);// 设置实心
		mPaint.setStrokeWidth(2);

		// A previous close of 0 is replaced by the range midpoint; this value feeds only the
		// percentage text.
		double dPrePrice = mHolder.getDataModel().getmPreClosePrice();
		if (dPrePrice == 0) {
			dPrePrice = (mMaxPrice + mMinPrice) / 2;
		}

		mPaint.setTextSize(mTextSizeReal);
		int AVE_LINE = 4;
		// Top label baseline is moved down by the font ascent so the text top sits at the padding
		// instead of above the view.
		float lineHalf = paddingTop - mPaint.getFontMetrics().ascent;
		float yy = 0;
		String startPrice = StockChartUtility.formatPrice(mMaxPrice, mHolder
				.getDataModel().getmRealLen());
		mPaint.getTextBounds(startPrice, 0, startPrice.length(), mRect);
		int txtheight = mRect.height();
		int txtwidth = mRect.width();
		int textsize = mTextSizeReal;
		// 文字超出右侧区域时缩小字号
		if (mHolder.mRightNumber > 0) {
			while (txtwidth > mHolder.mRightNumber) {
				textsize--;
				mPaint.setTextSize(textsize);
				mPaint.getTextBounds(startPrice, 0, startPrice.length(), mRect);
				txtheight = mRect.height();
				txtwidth = mRect.width();
			}
		}
		float lineTop2 = height - paddingBottom;
		// 5个数据，刻度
		int columnNumber2 = AVE_LINE + 1;
		float columnStep2 = (lineTop2 - paddingTop) / AVE_LINE;
		for (int i = 0; i < columnNumber2; i++) {
			// Labels stop as soon as a scale value would be negative.
			double curPrice = mMaxPrice - i * delta / AVE_LINE;
			if (curPrice < 0)
				break;

			// Middle labels get their baseline half a text height below their grid line so they
			// sit centred on it; the top and bottom labels are pinned inside the view instead.
			yy = paddingTop + (i * columnStep2) + txtheight / 2;

			// 画数字 最上面的数值,以及最下面的数值
			if (i == 0) {
				yy = lineHalf;
			} else if (i == AVE_LINE) {
				yy = lineTop2;
			}

			String curPriceStr = StockChartUtility.formatPrice(curPrice,
					mHolder.getDataModel().getmRealLen());

			// Percentage change from the previous close, with a minus sign on the two labels below
			// the middle.
			double tmpd = curPrice - dPrePrice;
			tmpd = Math.abs(tmpd);
			String priceRate = String.format("%.2f", tmpd * 100 / dPrePrice)
					+ "%";
			if (i > 2)
				priceRate = "-" + priceRate;

			if (i == 2) {
				mPaint.setColor(mHolder.getEqualColor());
			} else {
				mPaint.setColor(mHolder.getEqualColor());
			}

			// With no right strip, landscape right-aligns labels just left of the chart in the
			// reserved left margin and portrait right-aligns them at the view's right edge; with a
			// strip, labels are centred in it.
			if (!mPortrait) {
				if (mHolder.mRightNumber <= 0) {
					mPaint.setTextAlign(Paint.Align.RIGHT); // 将文字靠右放
					canvas.drawText(curPriceStr, leftPadding - 2, yy, mPaint);
				} else {
					mPaint.setTextAlign(Paint.Align.CENTER);
					canvas.drawText(curPriceStr, (width - mHolder.mRightNumber
							/ 2), yy, mPaint);
				}
			} else {
				if (mHolder.mRightNumber <= 0) {
					mPaint.setTextAlign(Paint.Align.RIGHT); // 将文字靠右放
					canvas.drawText(curPriceStr, width, yy, mPaint);
				} else {
					mPaint.setTextAlign(Paint.Align.CENTER);
					canvas.drawText(curPriceStr, (width - mHolder.mRightNumber
							/ 2), yy, mPaint);
				}

			}
		}

		canvas.restore();
	}

	/**
	 * 外界调用函数，重新设置数据，完成计算和绘制相关工作<br>
	 * 1、重新设置mAvgPrice、mCurrentPrice、mDataDeals三个数组的内容<br>
	 * 2、调用resetMaxPriceAndMinPrice()方法<br>
	 * 3、invalidate()
	 */
	public void resetDataModel() {
		// With no holder the view is only redrawn; with no data model it is not redrawn at all.
		if (mHolder == null) {
			invalidate();
			return;
		}
		if (mHolder.getDataModel() == null) {
			return;
		}
		double[][] mData = mHolder.getDataModel().getMinData();

		// 判断是否是五日数据
		if (mHolder.mIsWuri) {

			mData = mHolder.getDataModel().getMinWuriData();
		}
		if (mData != null) {

			// Arrays are reallocated only when the row count changes; otherwise the old ones are
			// overwritten in place.
			if (mAvgPrice == null || mAvgPrice.length != mData.length) {
				mAvgPrice = new double[mData.length];
				mCurrentPrice = new double[mData.length];
				mDataDeals = new double[mData.length];
			}

			double[] dataDeals = mHolder.getDataModel().getMinTradeVolum();

			// 判断是否是五日数据
			if (mHolder.mIsWuri) {

				dataDeals = mHolder.getDataModel().getMinWuriTradeVolum();
			}

			double amount = 0;// 累计成交金额
			double volume = 0;// 累计成交量，用于计算平均价

			int length;
			if (mHolder.mIsWuri) {
				length = mHolder.getDataModel().getMinWuriLength();
			} else {
				length = mHolder.getDataModel().getMinLength();
			}

			// Only the first length rows are filled, which may be fewer than the array size.
			for (int i = 0; i < length; i++) {
				mCurrentPrice[i] = mData[i][1];
				// 每个交易日的第一个点重新开始累计
				if (i % mHolder.getDataModel().getMinTotalPoint() == 0) {
					mDataDeals[i] = mData[i][3];
					amount = 0;
					volume = 0;
				} else {
					mDataDeals[i] = dataDeals[i] - dataDeals[i - 1];
				}
				// Average price is cumulative price times row volume over cumulative volume, e.g.
				// 10 at 100 then 12 at 300 gives 11.5; until any volume is seen it equals the
				// price.
				amount += mData[i][1] * mData[i][3];
				volume += mData[i][3];
				if (volume > 0) {
					mAvgPrice[i] = amount / volume;
				} else {
					mAvgPrice[i] = mData[i][1];
				}
			}
			resetMaxPriceAndMinPrice();
		}
		invalidate();/* 只需要画图 */
	}

	// 5项信息：时间、价格、价格、成交额、成交量
	public double[][] getDetailByIndex(int inx) {

		double[][] sourceData = null;

		if (mHolder.getDataModel() != null) {
			double[][] mData = mHolder.getDataModel().getMinData();
			int length = mHolder.getDataModel().getMinLength();

			// 判断是否是五日数据
			if (mHolder.mIsWuri) {

				mData = mHolder.getDataModel().getMinWuriData();
				length = mHolder.getDataModel().getMinWuriLength();
			}

			if (mData == null || inx < 0 || inx >= length) {
				return null;
			}

			double dPrePrice = mHolder.getDataModel().getmPreClosePrice();

			// 分时图mInfo的默认的行数是5行
			sourceData = new double[5][2];

			{
				int i = 0;

				sourceData[i][0] = mData[inx][0];
				sourceData[i++][1] = -256;
				// Reads mCurrentPrice and mDataDeals, so resetDataModel must have run for the
				// current data; the three price rows are coloured against the previous close.
				sourceData[i][0] = mCurrentPrice[inx];
				sourceData[i++][1] = StockChartUtility.getFiveColor(
						mCurrentPrice[inx], dPrePrice);
				sourceData[i][0] = mCurrentPrice[inx];
				sourceData[i++][1] = StockChartUtility.getFiveColor(
						mCurrentPrice[inx], dPrePrice);
				sourceData[i][0] = (mCurrentPrice[inx] * mDataDeals[inx]);
				sourceData[i++][1] = StockChartUtility.getFiveColor(
						mCurrentPrice[inx], dPrePrice);
				sourceData[i][0] = mDataDeals[inx];
				sourceData[i++][1] = -256;
				// Time and volume rows carry a fixed colour code, replacing the -256 set above.
				sourceData[0][1] = -14540254;
				sourceData[4][1] = -14540254;
			}

		}
		return sourceData;
	}

	private void resetMaxPriceAndMinPrice() {
		if (mHolder == null) {
			return;
		}
		if (mHolder.getDataModel() == null) {
			return;
		}
		double[][] mData = mHolder.getDataModel().getMinData();

		// 判断是否是五日数据
		if (mHolder.mIsWuri) {
			mData = mHolder.getDataModel().getMinWuriData();
		}

		if (mData == null) {
			return;
		}
		// Sentinels chosen so the first visible price replaces both bounds.
		mMaxPrice = Integer.MIN_VALUE;
		mMinPrice = Integer.MAX_VALUE;

		int length;
		if (mHolder.mIsWuri) {
			length = mHolder.getDataModel().getMinWuriLength();
		} else {
			length = mHolder.getDataModel().getMinLength();
		}

		int maxPoint;
		if (mHolder.mIsWuri) {
			maxPoint = mHolder.getDataModel().getMinWuriTotalPoint();
		} else {
			maxPoint = mHolder.getDataModel().getMinTotalPoint();
		}

		if (maxPoint > mHolder.mDisplayCount)
			maxPoint = mHolder.mDisplayCount;

		// Same window rule as onDraw, so the scale covers exactly the points drawn.
		int start = length >= mHolder.mDisplayCount ? (length - mHolder.mDisplayCount)
				: 0;

		if (mHolder.mDisplayOffset > 0) {
			if (start - mHolder.mDisplayOffset >= 0)
				start = start - mHolder.mDisplayOffset;
		}
		mHolder.mDisplayStart = start;

		// 计算机出最大值与最小值
		for (int i = start; i < length; i++) {
			if (i - start >= maxPoint)// 判断是不是跟踪的分钟数已经超过了
				break;

			if (mData[i][1] > mMaxPrice) {
				mMaxPrice = mData[i][1];
			}
			if (mData[i][1] < mMinPrice) {
				mMinPrice = mData[i][1];
			}
		}
		// An empty window collapses the scale onto the previous close.
		if (mMaxPrice < mMinPrice) {
			mMaxPrice = mMinPrice = mHolder.getDataModel().getmPreClosePrice();
		}
		// Pads the range by 1/20 on each side so the extremes sit off the border, e.g. 100..110
		// becomes 99.5..110.5.
		double offset = Math.abs(mMaxPrice - mMinPrice) / 20;
		// A flat range pads by 1/20 of the price itself, e.g. all points at 100 give 95..105.
		if (offset == 0) {
			offset = Math.abs(mMaxPrice) / 20;
		}
		mMaxPrice += offset;
		mMinPrice -= offset;

	}

	public double getMaxPrice() {
		return mMaxPrice;
	}

	public double getMinPrice() {
		return mMinPrice;
	}

	/**
	 * Returns the field itself, not a copy, so resetDataModel refills the array callers hold.
	 */
	public double[] getCurrentPrices() {
		return mCurrentPrice;
	}

	/**
	 * onDraw, paintBackground and paintRightPart set this flag again from mOrientation on every
	 * pass.
	 */
	public void setPortrait(boolean iPortrait) {
		mPortrait = iPortrait;
	}

}
