/*
 * Builds and draws a two-row readout of one K-line bar: time, open, high, change, volume, close,
 * low, amount, turnover and amplitude. setDetailData reads the holder's data model at the holder's
 * screen index, formats each field into mTexts and colors it against the previous bar's close,
 * then invalidates. onDraw lays the label/value pairs out from those arrays, and readLookFaceColor
 * picks day or night colors on each draw. setHolder must be called before the view draws, since
 * onDraw reads mHolder before any null check.
 */
package com.libs.view.optional.anaother;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.libs.view.optional.util.Dip;

public class KChartMoveLineDetailView extends View {

	private Rect 	mRect	= new Rect();
	private Paint	mPaint;
	private int 	mTextColor	=	Color.WHITE;
	private int 	mTextSize;
	private int[] 	mColors;
	/**
	 * Labels are index-aligned with mTexts and mColors; index 0 (time) is filled but never drawn,
	 * because onDraw starts at 1.
	 */
	private String[]	mLable	= new String[]{"时","开","高","幅","成交","收","低","额","换手","振幅"};
	private String[] 	mTexts;

	private KChartContainer	mHolder;
	private int mLeftPadding = 0;

	public KChartMoveLineDetailView(Context context) {
		super(context);
		init();
	}

	public KChartMoveLineDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public KChartMoveLineDetailView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		readLookFaceColor();
		// A 14sp text size in pixels, used both for the paint and for the row spacing in onDraw.
		mTextSize = FunctionHelper.sp2pxInt(14.0F);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setTextSize(mTextSize);
		mLeftPadding = Dip.dip3;
	}

	// 从 mHolder 中获取 某一个交易日白 的 详细信息
	public void setDetailData() {
		// Without a holder or model, it returns without invalidating, so the last drawn texts
		// stay.
		if (mHolder == null || mHolder.getDataModel() == null)
			return;
		double liutong = mHolder.getDataModel().getLiuTong();
		int k_offset = mHolder.getDataModel().getKLineOffset();
		int[][] kData = mHolder.getDataModel().getKData();
		long[] kVolData = mHolder.getDataModel().getKVolData();
		int mDecimalLen =  mHolder.getDataModel().getmDecimalLen();
		int mRealLen = mHolder.getDataModel().getmRealLen();

		long[][] avgPrice = mHolder.getAvgPrice();
		int screenIndex = mHolder.getScreenIndex();
		if (screenIndex != -1 && avgPrice != null && kData != null) {
			mTexts = new String[mLable.length];
			mColors = new int[mLable.length];
			// The screen index is relative to the visible window, so adding the offset gives the
			// absolute bar index. It is clamped to the last avgPrice entry and then must fall
			// inside kData.
			int kIndex = screenIndex + k_offset;
			if (kIndex > avgPrice.length -1) {
				kIndex = avgPrice.length - 1;
			}
			if (kIndex < 0 || kIndex >= kData.length) {
				return;
			}
			// 交易时间
			mTexts[0] = String.valueOf(kData[kIndex][0]);
			mColors[0] = mTextColor;
			// A time string of two characters or fewer stops filling here, before any field after
			// the time and without invalidate.
			if (mTexts[0].length() <= 2) {
				return;
			}
			// Intraday periods reformat the raw time through FunctionHelper.getDay and stop if the
			// result is five characters or fewer.
			if (mHolder.getKLinePeriod() != KChartMiddleLayout.KLinePeriod.PERIOD_DAY &&
					mHolder.getKLinePeriod() != KChartMiddleLayout.KLinePeriod.PERIOD_WEEK &&
					mHolder.getKLinePeriod() != KChartMiddleLayout.KLinePeriod.PERIOD_MONTH) {
				mTexts[0] = FunctionHelper.getDay(kData[kIndex][0]);
				if (mTexts[0].length() <= 5) {
					return;
				}
			}

			// 当前的数据 和 前一个数据 比较 ,来确定颜色

			int prv = kIndex;
			// The first bar has no predecessor, so it is compared with its own close.
			if (kIndex > 0) {
				prv = kIndex - 1;
			}

			double _new = 0.0, avg = 0.0;
			// 详细数据 A 开
			mTexts[1] = StockChartUtility.formatPrice(kData[kIndex][1], mDecimalLen, mRealLen);
			mColors[1] = getColor(kData[kIndex][1], kData[prv][4]);
			// 详细数据 B 高
			mTexts[2] = StockChartUtility.formatPrice(kData[kIndex][2], mDecimalLen, mRealLen);
			mColors[2] = getColor(kData[kIndex][2], kData[prv][4]);
			// 详细数据 C 幅
			mTexts[3] = "--";
			mColors[3] = mHolder.getEqualColor();
			// Change is |close - previous close| * 100 / previous close, with a minus sign added
			// when falling; e.g. previous 1000 and close 950 give 5.00, shown as "-5.00%".
			if (kIndex >= 1 && kData[kIndex - 1][4] != 0) {
				int higher	= kData[kIndex][4] ;
				int lower	= kData[kIndex - 1][4];
				_new = Math.abs(higher - lower) * 100.0;
				avg = (0.0 + _new) / lower;
				String data =String.format("%.2f", avg)+"%";
				mColors[3] = getColor(kData[kIndex][4], kData[prv][4]);
				//下跌就添加负号
				mTexts[3] = kData[kIndex][4] < kData[kIndex - 1][4] ? "-"+data : data;
			}
			// 详细数据 D 成交
			mTexts[4] = DrawHelper.formatSpecialNumber(kVolData[kIndex]);
			mColors[4] = mTextColor;
			// 详细数据 E 收
			mTexts[5] = StockChartUtility.formatPrice(kData[kIndex][4], mDecimalLen, mRealLen);
			mColors[5] = getColor(kData[kIndex][4], kData[prv][4]);
			// 详细数据 F 低
			mTexts[6] = StockChartUtility.formatPrice(kData[kIndex][3], mDecimalLen, mRealLen);
			mColors[6] = getColor(kData[kIndex][3], kData[prv][4]);
			// 详细数据 G 额
			int mDecimalLenInt = mHolder.getDataModel().getmDecimalLen();
			// Amount is scaled by 10^decimalLen.
			double tmp = (kData[kIndex][6]) * Math.pow(10,mDecimalLenInt);

			// A negative int is read as unsigned by adding 2^32, so -1 becomes 4294967295 before
			// scaling.
			if (kData[kIndex][6] < 0) {// 按无符号整数处理
				tmp = (kData[kIndex][6] + 4294967296L) * Math.pow(10, mDecimalLenInt);
			}
			// A zero amount shows "--".
			mTexts[7] = (kData[kIndex][6] == 0) ? "--" : DrawHelper.StringToBill(tmp);
			mColors[7] = mTextColor;
			// 详细数据 H 换手
			mTexts[8] = "--";
			mColors[8] = mHolder.getEqualColor();
			// Turnover works out to volume / liutong, shown with two decimals and a % sign. It
			// keeps the equal color and needs a positive float and volume.
			if (liutong > 0 && (kVolData[kIndex] > 0)) {
				double turnover = (kVolData[kIndex] * 100.0 / liutong)/100.0;
				String data = String.format("%.2f", turnover)+"%";
				mTexts[8] =  data ;
			}
			// 详细数据 I 振幅
			mTexts[9] = "--";
			mColors[9] = mHolder.getEqualColor();
			// Amplitude is (high - low) * 100 / previous close. It needs a previous bar with a
			// positive close; e.g. high 1100, low 1000 and previous close 1000 give "10.00%".
			if (kIndex != prv) {
				if (kData[prv][4] > 0) {
					double max 	= (kData[kIndex][2]);
					double min 	= (kData[kIndex][3]);
					double dart = Math.abs(max - min) * 100;
					avg = dart/kData[prv][4];
					String dartstr = String.format("%.2f", avg) + "%";
					mTexts[9] 	= dartstr;
				}
			}
		}
		// 刷新
		invalidate();

	}

	/**
	 * Returns the holder's up color when first is greater, its down color when smaller, and its
	 * equal color on a tie.
	 */
	private int getColor(int first,int second){
		int color = 0;

		if (first > second) {
			color = mHolder.getUpColor();
		} else if (first < second) {
			color = mHolder.getDownColor();
		} else {
			color = mHolder.getEqualColor();
		}

		return color;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int screenIndex = mHolder.getScreenIndex();
		if (mTexts == null || mColors == null || mLable == null || screenIndex == -1) {
			return;
		}
		// Colors are re-read on every draw, so a day/night switch shows without another call.
		readLookFaceColor();

		canvas.save();
		int width 		= getWidth();
		int height 		= getHeight();
		int leftPadding = mLeftPadding;
		// The width after padding is cut into 8 steps and each item advances two steps, giving
		// four columns; e.g. width 808 and padding 8 put items at x 8, 208, 408 and 608.
		int dartwidth 	= (width - leftPadding) / (9 - 1);
		// The spare height after two text rows is split into three gaps; the first row's top sits
		// one gap down.
		int dartHeight 	= (height - 2 * mTextSize) / 3;
		int dx = mTextSize / 2 ;

		for (int i = 1; i < mTexts.length; i++) {
			if (mTexts.length < i + 1 || mLable.length < i + 1 || mColors.length < i + 1) {
				break;
			}
			// Amplitude (9) is drawn only when isDisplayZhenFu is set, and then volume (4) and
			// turnover (8) are skipped to make room.
			if (i == 9 && !mHolder.isDisplayZhenFu) {
				continue;
			}
			if(mHolder.isDisplayZhenFu && (i == 8 || i == 4)){
				continue ;
			}

			if (mTexts[i] == null) {
				mTexts[i] = "";
			}
			// 第二行从左边重新开始
			if (i == 5) {
				// Index 5 starts the second row: x resets, and y moves down by one text height
				// plus another gap.
				leftPadding = mLeftPadding;
				dartHeight += (mTextSize + dartHeight);
			}
			mPaint.setColor(mTextColor);
			String lable = mLable[i];
			// Ascent is negative, so subtracting it sets the baseline so that the text's top lands
			// at dartHeight.
			canvas.drawText(lable, leftPadding, dartHeight - mPaint.getFontMetrics().ascent, mPaint);
			// The label's measured width places the colored value just after it, dx further right.
			mPaint.getTextBounds(lable, 0, lable.length(), mRect);
			mPaint.setColor(mColors[i]);
			canvas.drawText(mTexts[i], mRect.width() + leftPadding + dx, dartHeight - mPaint.getFontMetrics().ascent, mPaint);
			leftPadding += 2 * dartwidth;
		}
		canvas.restore();
	}

	public void setHolder(KChartContainer holder) {
		this.mHolder 	= holder;
	}

	/**
	 * Night mode uses a darker text color on a black background; day mode uses a lighter gray text
	 * on a pale background.
	 */
	private void readLookFaceColor(){
		if(mHolder != null && mHolder.isNight()){
			mTextColor = 0xff666666;
			setBackgroundColor(0xff000000);
		}else{
			mTextColor = 0xff999999;
			setBackgroundColor(0xfff3f3f7);
		}
	}

	//改变日夜颜色
	public void changeLookFace(){
		// Only the text color and background change here; the text picks up the new color at its
		// next draw.
		readLookFaceColor();
	}
}
