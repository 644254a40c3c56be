/*
 * Draws a one-line time label for the candle at the holder's screen index, inside a grey box
 * within a thin strip. setDetailData turns that candle's first data column into text, and onDraw
 * places it over the candle's centre, shifting it so it stays inside the view. setHolder supplies
 * the data, the text size and night mode. Without a holder, both methods do nothing.
 */
package com.libs.view.optional.futuresview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.anaother.KChartMiddleLayout;
import com.libs.view.optional.util.Dip;

public class KChartMoveLineDetailTimeViewFutures extends View {

	private KChartContainerFutures mHolder;
	private Paint mPaint, mPaintBg;
	private Rect mRect = new Rect();

	private int mTextSize;
	private String[] mTexts;

	/**
	 * A single label, so mTexts and mColors each get one slot.
	 */
	private String[] mLable = new String[] { "时" };
	private int[] mColors;
	/**
	 * White in day mode; readLookFaceColor switches it to grey when the holder reports night mode.
	 */
	private int mTextColor = 0xffffffff;

	public KChartMoveLineDetailTimeViewFutures(Context context) {
		super(context);
		init();
	}

	public KChartMoveLineDetailTimeViewFutures(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public KChartMoveLineDetailTimeViewFutures(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * No holder is set yet, so the day color applies until one is.
	 */
	private void init() {
		readLookFaceColor();
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// 居中对齐
		mPaint.setTextAlign(Paint.Align.CENTER);
		// 固定值
		mTextSize = FunctionHelper.sp2pxInt(8);
		// A fixed 8sp at first; setHolder replaces it with the holder's time size.
		mPaint.setTextSize(mTextSize);

		mPaintBg = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaintBg.setTextAlign(Paint.Align.CENTER);// 居中对齐
	}

	/**
	 * 设置周期数据
	 */
	public void setDetailData() {
		if (mHolder != null && mHolder.getDataModel() != null) {
			// The offset turns an on-screen index into a data index. For example, a screen index
			// of 5 with an offset of 100 gives 105. If avg has 103 rows, that is clamped to 102.
			int offset = mHolder.getDataModel().getKLineOffset();
			int[][] k_data = mHolder.getDataModel().getKData();

			if (k_data == null) {
				return;
			}
			long[][] avg = mHolder.getAvgPrice();
			int index = mHolder.getScreenIndex();
			if (index != -1 && avg != null && k_data != null) {
				mTexts = new String[mLable.length];
				mColors = new int[mLable.length];
				index = index + offset;
				if (index > avg.length - 1) {
					index = avg.length - 1;
				}

				// Returning here leaves the previous text in place.
				if (index < 0 || index >= k_data.length) {
					return;
				}

				// Column 0 of the candle's row is the raw value shown.
				mTexts[0] = String.valueOf(k_data[index][0]);
				// Values of two characters or fewer clear the text and redraw without it.
				if (mTexts[0].length() <= 2) {
					mTexts = null;
					invalidate();
					return;
				}
				// Day, week and month periods keep the raw number. Every other period formats it
				// with FunctionHelper.getDay, and a result of five characters or fewer clears the
				// text.
				if (mHolder.getKLinePeriod() != KChartMiddleLayout.KLinePeriod.PERIOD_DAY && mHolder.getKLinePeriod() != KChartMiddleLayout.KLinePeriod.PERIOD_WEEK && mHolder.getKLinePeriod() != KChartMiddleLayout.KLinePeriod.PERIOD_MONTH) {//日线、周线、月线不显示时间
					mTexts[0] = FunctionHelper.getDay(k_data[index][0]);
					if (mTexts[0].length() <=5) {
						mTexts = null;
						invalidate();
						return;
					}
				}

				mColors[0] = mTextColor;
			}
			// Also reached when the screen index is -1. The text is then left unchanged, but
			// onDraw draws nothing.
			invalidate();
		}

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mHolder == null || mHolder.getDataModel() == null)
			return;

		int screenIndex = mHolder.getScreenIndex();
		if (mTexts == null || mColors == null || mLable == null || screenIndex == -1 || mTexts.length < 1 || mLable.length < 1 || mColors.length < 1) {
			return;
		}
		// Re-read on each draw so a change to night mode shows without an explicit changeLookFace
		// call.
		readLookFaceColor();
		canvas.save();

		int[][] kData = mHolder.getDataModel().getKData();
		int index = mHolder.getScreenIndex();
		int sp = mHolder.getKLineWidth();
		long[][] avg = mHolder.getAvgPrice();
		// A left padding of 0 is treated as 2 px.
		int left = getPaddingLeft() == 0 ? 2 : getPaddingLeft();

		int width = getWidth();
		int height = getHeight();
		// Top of a text band centred vertically. The baseline is y minus the ascent, which is
		// negative.
		int y = (height - mTextSize) / 2;

		// 绘制分时文字
		if (index != -1) {
			if (avg != null && kData != null) {
				// Centre of the candle on screen, using the unshifted screen index. For example,
				// left 2, index 4 and width 10 give 2 + 40 + 5 = 47.
				float x = left + index * sp + sp / 2;
				if (mTexts[0] == null)
					mTexts[0] = "";
				mPaint.setColor(mTextColor);
				mPaint.getTextBounds(mTexts[0], 0, mTexts[0].length(), mRect);
				// If half the text would pass the left edge, as with text 60 wide at x = 20 (30 >
				// 20), it is left-aligned at dip3 instead. Each branch resets the alignment,
				// because mPaint keeps it between draws.
				if (mRect.width() / 2 > x) {
					// 小于字符串一半宽
					x = Dip.dip3;
					mPaint.setTextAlign(Paint.Align.LEFT);
					int textH = mRect.height();
					int textW = mRect.width();
					mPaintBg.setStyle(Paint.Style.FILL);
					mPaintBg.setColor(0xff585858);
					canvas.drawRect(x - Dip.dip3, 0, x + textW + Dip.dip3, height, mPaintBg);
				} else if (width - x < mRect.width() / 2) {
					x = width - Dip.dip3;
					mPaint.setTextAlign(Paint.Align.RIGHT);
					int textH = mRect.height();
					int textW = mRect.width();
					mPaintBg.setStyle(Paint.Style.FILL);
					mPaintBg.setColor(0xff585858);
					canvas.drawRect(x - textW - Dip.dip3, 0, x + Dip.dip3, height, mPaintBg);
				} else {
					// Otherwise the text is centred on the candle, with a box dip3 wider on each
					// side.
					mPaint.setTextAlign(Paint.Align.CENTER);
					int textH = mRect.height();
					int textW = mRect.width();
					mPaintBg.setStyle(Paint.Style.FILL);
					mPaintBg.setColor(0xff585858);
					canvas.drawRect(x - textW / 2 - Dip.dip3, 0, x + textW / 2 + Dip.dip3, height, mPaintBg);
				}
				canvas.drawText(mTexts[0], x, y - mPaint.getFontMetrics().ascent, mPaint);
			}
		}
		canvas.restore();
	}

	/**
	 * The holder must not be null, since its time size is read here.
	 */
	public void setHolder(KChartContainerFutures holder) {
		mHolder = holder;
		mTextSize = FunctionHelper.sp2pxInt(mHolder.mTimeSize);
		mPaint.setTextSize(mTextSize);
	}


	private void readLookFaceColor() {
		if (mHolder != null && mHolder.isNight()) {//显示夜间模式
			mTextColor = 0xff666666;
			setBackgroundColor(Color.TRANSPARENT);
		} else {
			mTextColor = 0xffffffff;
			setBackgroundColor(Color.TRANSPARENT);
		}
	}

	/**
	 * Only updates the colors; the new colors show on the next draw.
	 */
	public void changeLookFace() {
		this.readLookFaceColor();
	}

}
