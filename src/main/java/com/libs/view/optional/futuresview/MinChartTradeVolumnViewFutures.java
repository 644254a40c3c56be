/*
 * Draws the volume panel of a futures minute chart. resetDataModel reads the holder's data model,
 * picking the multi-day series when mIsWuri is set, and fills per-minute volumes and prices. It
 * also computes the scaled maximum over the visible window, then invalidates. onDraw turns those
 * arrays into one vertical bar per visible minute, colored by price direction, and hands a volume
 * label to paintPara. resetDataModel must run before bars appear, and clearData empties the arrays
 * so drawing stops early.
 */
package com.libs.view.optional.futuresview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.libs.view.optional.anaother.DrawHelper;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.controller.ColorController;
import com.libs.view.optional.util.Dip;

public class MinChartTradeVolumnViewFutures extends MinStockChartBaseViewFutures implements  View.OnClickListener{

	private double mMaxVolumn; // 成交量最大值（股票分时交易中成交量）
	private double mTradeVol[];
	private double mCurrentPrice[];
	/**
	 * Bar color carried from one minute to the next, so a minute whose price did not change
	 * repeats the previous bar's color.
	 */
	private int mSaveColor;
	private int mTextSize;
	/**
	 * Label name/value pairs built in onDraw and read by paintPara, with one color per pair in
	 * mCurrentIndexColor.
	 */
	protected String mCurrentIndexValues[][];
	protected int       mCurrentIndexColor[];
	private int textColor;
	private Rect mRect = new Rect();
    private int mTextSize12 = FunctionHelper.sp2pxInt(12);
	
	public MinChartTradeVolumnViewFutures(Context context) {
		super(context);
		
	}

	public MinChartTradeVolumnViewFutures(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	public MinChartTradeVolumnViewFutures(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Sets the paint text size to 12sp converted to pixels, then applies line and text colors
	 * through initColor.
	 */
	protected void init() {
		super.init();
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		mTextSize = FunctionHelper.sp2pxInt(12);
		mPaint.setTextSize(mTextSize);
		initColor();
	}
    
	public void initColor() {
		mLineCol      = 0xffd6d6d6;
		textColor    = 0xff222222;
		// Rebuilds the background at the current size before posting a redraw, so a color change
		// shows at once.
		this.makeBackground(this.getWidth(), this.getHeight());
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		if (mHolder == null)
			return;
		
		if (mHolder.getDataModel() == null)
			return;
	
		double[][] min0AnsArray = mHolder.getDataModel().getMinData();
		if (mHolder.mIsWuri) {
			min0AnsArray = mHolder.getDataModel().getMinWuriData();
		}
		if (min0AnsArray == null) 
			return;
		
		canvas.save();

		if (mTradeVol == null) {
			canvas.restore();
			return;
		}
		
		int mWidth   = this.getWidth();
		int mHeight  = this.getHeight();
		int mPadLeft = this.getPaddingLeft();
		
		// Outside portrait, the left edge moves right by mMarginLen and the drawable width shrinks
		// by the same amount.
		if (mOrientation != Configuration.ORIENTATION_PORTRAIT) {
			mWidth   = this.getWidth() - mMarginLen;
			mPadLeft = this.getPaddingLeft() + mMarginLen;
		}
		
		// A zero left padding becomes 2 px so the first bar does not sit on the border line.
		if (mPadLeft == 0) {
			mPadLeft = 2;
		}
		
		int len = mHolder.getDataModel().getMinLength();
		if (mHolder.mIsWuri) {
			len = mHolder.getDataModel().getMinWuriLength();
		}
		if (len == 0) {
			canvas.restore();
			return;
		}
		float oldStrokeWidth = mPaint.getStrokeWidth();
		mPaint.setTextSize(mTextSize);
		mPaint.setStrokeWidth(2);
		mPaint.setStyle(Style.STROKE);
		double yc = mHolder.getDataModel().getmPreClosePrice();
			
		int fenshi_len = mHolder.getDataModel().getMinLength();
		if (mHolder.mIsWuri) {
			fenshi_len = mHolder.getDataModel().getMinWuriLength();
		}
		int total_no = mHolder.getDataModel().getMinTotalPoint();
		if (mHolder.mIsWuri) {
			total_no = mHolder.getDataModel().getMinWuriTotalPoint();
		}
		// Bar spacing is based on the full period length, capped by the display count, so a partly
		// filled period leaves empty space on the right.
		if (total_no > mHolder.mDisplayCount) {
			total_no = mHolder.mDisplayCount;
		}
		 
		int left_side = mHolder.mDisplayStart;
		
		int startItem = left_side;
		
		for (int i = startItem; i < fenshi_len; i++) {
			int curItem = i - startItem;
			if (curItem >= total_no)
				break;
			
			// Example: width 401, total_no 240, curItem 120 gives x = mPadLeft + 120 × 400 / 240 =
			// mPadLeft + 200.
			float H = mPadLeft + ((float)curItem * (mWidth - 1) / total_no);
			int yBegin = getYBegin(mTradeVol[i]);
			
			int color = 0;
			
			// The first minute compares against the previous close yc. Later minutes compare
			// against the previous minute's price, and an equal price reuses mSaveColor.
			if (i == 0) {
				if ((mCurrentPrice[i] - yc) >= 0) {
					color = mHolder.getUpColor();
				} else {
					color = mHolder.getDownColor();
				}
			} else if (mCurrentPrice[i] - mCurrentPrice[i - 1] != 0) {
				if (mCurrentPrice[i] - mCurrentPrice[i - 1] > 0) {
					color = mHolder.getUpColor();
				} else {
					color = mHolder.getDownColor();
				}
			} else {
				color = mSaveColor;
			}
			// Saved before the swap below, so the next comparison uses the unswapped up/down
			// colors.
			mSaveColor = color;
			
			// When the color scheme is not up-red, up and down colors trade places. Colors that
			// match neither are left as they are.
			if (ColorController.isUpRed(getContext()) == false) {
				if (color == mHolder.getUpColor()) {
					color = mHolder.getDownColor();
				} else if (color == mHolder.getDownColor()) {
					color = mHolder.getUpColor();
				}
			}
			
			mPaint.setColor(color);
			
			// Each bar runs from its scaled top down to the baseline at height minus 2.
			canvas.drawLine(H, yBegin, H, mHeight - 2, mPaint);
			
		}
		
		mPaint.setStrokeWidth(oldStrokeWidth);
		
		//绘制成交量数值
		if (mTradeVol != null && mTradeVol.length > 0)
		{
			// The label shows the last filled minute unless the holder reports a screen index.
			// Either value is clamped into the bounds of mTradeVol.
			int mIndex = len - 1;

			if (mHolder.getScreenIndex() != -1) {
				mIndex = mHolder.getScreenIndex();
			}

			if (mIndex > mTradeVol.length - 1) {
				mIndex = mTradeVol.length - 1;
			}
			
			if (mIndex < 0) {
				mIndex = 0;
			}

			String volume = DrawHelper.formatSpecialNumber(mTradeVol[mIndex]);
			int color = 0xff999999;
			String[][] tif = new String[1][2];
			tif[0][0] = "成交量 ";
			tif[0][1] = volume;
			int[] col = new int[1];
			col[0] = color;
			mCurrentIndexValues = tif;
			mCurrentIndexColor  = col;
			paintPara(canvas);
		}
		
		canvas.restore();
	}

    /**
     * Draws each label pair right-aligned, starting dip6 from the right edge and moving left.
     */
    protected void paintPara(Canvas canvas) {	
    	canvas.save();
    	if (mCurrentIndexValues != null && mCurrentIndexValues.length > 0) {
    		mPaint.setTextAlign(Align.RIGHT);
    		mPaint.setStyle(Style.FILL);
            int textSize    = mTextSize12;
            mPaint.setTextSize(textSize);
            int y    = 0;
    		int yPad = y + Dip.dip1;
    		int gapDistance = Dip.dip10;
    		int startX = this.getWidth() - Dip.dip6; 
    		StringBuffer sb = new StringBuffer();
            for (String[] strings : mCurrentIndexValues) {
				sb.append(strings[0] + strings[1]);
			}
            mPaint.getTextBounds(sb.toString(), 0, sb.length(), mRect);
            // Shrinks the text by 1 px at a time until the joined text plus the gaps between pairs
            // is narrower than the view.
            while (mRect.width() + gapDistance * (mCurrentIndexValues.length - 1) >= this.getWidth()) {
            	textSize --;
    			mPaint.setTextSize(textSize);
    			mPaint.getTextBounds(sb.toString(), 0, sb.length(), mRect);
            }
			for (int i = 0; i < mCurrentIndexValues.length; i++) {
				String tail = mCurrentIndexValues[i][0] + mCurrentIndexValues[i][1];
				mPaint.setColor(mCurrentIndexColor[i]);
				// A baseline of yPad minus ascent places the top of the text about dip1 below the
				// view's top.
				canvas.drawText(tail, startX, yPad - mPaint.getFontMetrics().ascent, mPaint);
				mPaint.getTextBounds(tail, 0, tail.length(), mRect);
				// Steps left by this pair's width plus a dip10 gap for the next pair.
				startX -= mRect.width() + Dip.dip10;
			}
    	}
    	canvas.restore();
    }
    
    /**
     * Scales a volume to a top y over height minus 1, offset from height plus 1. A zero maximum
     * gives height minus 2.
     */
    private int getTopPaddingByRatio(int tradeVol) {
    	int mHeight = this.getHeight(); 
		int yDiffer = (int)((tradeVol * 1.0f / mMaxVolumn) * (mHeight - 1));
		int top = 0;
		if (mMaxVolumn == 0) {
			top = mHeight - 2;
		} else {
			top = mHeight + 1 - yDiffer;
		}
		return top;
	}
	
	/**
	 * Maps a volume to the bar's top y over height minus 4 pixels. Example: height 104, max 1000,
	 * value 500 gives yDiffer 50 and top 52.
	 */
	private int getYBegin(double value) {
		int yDiffer = (int)((value * 1.0 / mMaxVolumn) * (this.getHeight() - 4));
		int top = 0;
		// The division above runs first, but with a zero maximum its result is discarded and the
		// baseline is returned.
		if (mMaxVolumn == 0) {
			return this.getHeight() - 2;
		} else {
			top = this.getHeight() - 2 - yDiffer;
			// A negative or too-tall scaled height falls back to the baseline, which draws a
			// zero-length bar.
			if (yDiffer > this.getHeight() - 2 || yDiffer < 0) {
				return this.getHeight() - 2;
			}
		}
		return top;
	}
	/**
	 * Portrait draws only the top and bottom edges plus the two side lines, with zero paddings
	 * raised to 1. Landscape draws a full rectangle.
	 */
	protected void paintBackground(Canvas canvas) {
		float W = this.getWidth();
		float H = this.getHeight();
		float padTop = this.getPaddingTop();
		float padLeft = this.getPaddingLeft();
		float padRight = this.getPaddingRight();
		float padBottom = this.getPaddingBottom();
		
		if (mOrientation != Configuration.ORIENTATION_PORTRAIT) {
			W = this.getWidth() - mMarginLen;
			padLeft = this.getPaddingLeft() + mMarginLen;
		} else {
			W = this.getWidth();
			padLeft = this.getPaddingLeft();
			if (padLeft == 0)
				padLeft = 1;
			if (padRight == 0)
				padRight = 1;
			if (padTop == 0)
				padTop = 1;
			if (padBottom == 0)
				padBottom = 1;
		}
		
		canvas.save();
		mPaint.setColor(mLineCol);
		mPaint.setStyle(Style.STROKE);
		float mOldStrokeWidth = mPaint.getStrokeWidth();
		mPaint.setStrokeWidth(1);
		//竖屏只画上下边线，横屏画整个边框
		if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
			canvas.drawLine(0.5f, 0.5f, W - 0.5f, 0.5f, mPaint);
			canvas.drawLine(0.5f, H - 0.5f, W - 0.5f, H - 0.5f, mPaint);
		} else {
			canvas.drawRect(0.5f, 0.5f, W - 0.5f, H - 0.5f, mPaint);
		}
		canvas.drawLine(W - 0.5f, 0.5f, W - 0.5f, H - 0.5f, mPaint);
		canvas.drawLine(0.5f, 0.5f, 0.5f, H - 0.5f, mPaint);

		W = W - padLeft  - padRight;
		float dW = W / 4;
		H = H - padTop - padBottom;
		// A solid horizontal line marks half of the inner height.
		float y = padTop + H / 2;
		
		canvas.drawLine(padLeft, y, W + padLeft, y, mPaint);
		int dividNo = 3;
		// Dashed vertical dividers split the width into quarters, or into fifths when mIsWuri is
		// set.
		if (mHolder.mIsWuri) {
			dividNo = 4;
			dW = W / 5;
		}
		for (int i = 0; i < dividNo; i++) {
			float x = dW * (i + 1) + padLeft;
			mPaint.setPathEffect(EFFECT);
			mPaint.setStrokeWidth(1);
			canvas.drawLine(x, padTop, x, padTop + H, mPaint);
		}
		mPaint.setStrokeWidth(mOldStrokeWidth);
		mPaint.setPathEffect(null);
		canvas.restore();
	}
	
	/**
	 * Returns the volume of the last filled minute, or 0 when the arrays, holder or model are
	 * missing or the series is empty.
	 */
	public double getLastVol() {
		if (mTradeVol == null ||
				mHolder == null ||
				mHolder.getDataModel() == null)
			return 0;
		
		int len = mHolder.getDataModel().getMinLength();
		if (mHolder.mIsWuri) {
			len = mHolder.getDataModel().getMinWuriLength();
		}
		if (len == 0)
			return 0;
		
		return mTradeVol[(mHolder.mIsWuri ? mHolder.getDataModel().getMinWuriLength() :
			mHolder.getDataModel().getMinLength()) - 1];
	}
	
	public void resetDataModel() {
		if (mHolder == null)
			return;
		
		if (mHolder.getDataModel() == null) {
			this.invalidate();
			return;
		}
		
		double min0AnsArray[][] = mHolder.getDataModel().getMinData();
		if (mHolder.mIsWuri) {
			min0AnsArray = mHolder.getDataModel().getMinWuriData();
		}
		if (min0AnsArray == null) {
			this.invalidate();
			return;
		}
		
		// Starting at Integer.MIN_VALUE lets the first visible volume replace it.
		mMaxVolumn = Integer.MIN_VALUE;
		
		double[] minTradeVolum = mHolder.getDataModel().getMinTradeVolum();
		if (mHolder.mIsWuri) {
			minTradeVolum = mHolder.getDataModel().getMinWuriTradeVolum();
		}
		
		// Both arrays are reallocated only when the data length changes. Otherwise they are
		// overwritten in place.
		if (mCurrentPrice == null || mCurrentPrice.length != min0AnsArray.length) {
			mCurrentPrice = new double[min0AnsArray.length];
			mTradeVol = new double[min0AnsArray.length];
		}

		int max = mHolder.getDataModel().getMinLength();
		if (mHolder.mIsWuri) {
			max = mHolder.getDataModel().getMinWuriLength();
		}
		
		for (int i = 0; i < max; i++) {
			mCurrentPrice[i] = min0AnsArray[i][1];
			//每个交易周期的第一个点直接取该点成交量
			if (i % mHolder.getDataModel().getMinTotalPoint() == 0) {
				mTradeVol[i] = min0AnsArray[i][3];
			} else {
				// Other points are the difference of the running volume. Example: with 240 points
				// per period, index 0 and index 240 take column 3 directly, while index 241 takes
				// cumulative[241] minus cumulative[240].
				mTradeVol[i] = minTradeVolum[i] - minTradeVolum[i - 1];
			}
		}
		
		int fenshi_len = mHolder.getDataModel().getMinLength();
		if (mHolder.mIsWuri) {
			fenshi_len = mHolder.getDataModel().getMinWuriLength();
		}
		int total_no = mHolder.getDataModel().getMinTotalPoint();
		if (mHolder.mIsWuri) {
			total_no = mHolder.getDataModel().getMinWuriTotalPoint();
		}
		if (total_no > mHolder.mDisplayCount) {
			total_no = mHolder.mDisplayCount;
		}

		int left_side = mHolder.mDisplayStart;
		
		int startItem = left_side;
		// The maximum is searched over the same visible window that onDraw walks, so bars scale to
		// what is on screen.
		for (int i = startItem; i < fenshi_len; i++) {	
			int curItem = i - startItem;
			if (curItem >= total_no)
				break;
			
			if (mTradeVol[i] > mMaxVolumn) {
				mMaxVolumn = mTradeVol[i];
			}
		}
		
		// Adds 10% headroom, for example 2000 becomes 2200, so the tallest bar reaches about 91%
		// of the height.
		if (mMaxVolumn > 0) {
			mMaxVolumn = mMaxVolumn * 1.1;
		}

		this.invalidate();
	}
	
	@Override
	public void onClick(View v) {
		// In landscape, clicks are ignored. Otherwise a click only triggers a redraw.
		if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) //横屏屏蔽onclick事件
			return;
		
		this.invalidate();
	}
	
	/**
	 * With both arrays null, onDraw returns before drawing bars and getLastVol returns 0 until
	 * resetDataModel fills them again.
	 */
	public void clearData() {
		mCurrentPrice = null;
		mTradeVol = null;
	}
}
