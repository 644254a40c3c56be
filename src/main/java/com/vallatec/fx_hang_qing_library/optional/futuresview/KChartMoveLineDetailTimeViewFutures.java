/*
 * Shows one date/time label that follows the crosshair over a futures K-line chart. setDetailData
 * turns the holder's screen index into a data row: it adds the data model's offset, caps the
 * result at the last avgPrice row, then reads column 0 of that kData row. onDraw centres the label
 * over that bar on screen and puts a grey box behind it. When centring would push the text past
 * the left or right edge, the label is pinned to that edge instead. setHolder must run first;
 * without it, both setDetailData and onDraw return before doing anything.
 */
package com.vallatec.fx_hang_qing_library.optional.futuresview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.vallatec.fx_hang_qing_library.optional.anaother.FunctionHelper;
import com.vallatec.fx_hang_qing_library.optional.anaother.KChartMiddleLayout;
import com.vallatec.fx_hang_qing_library.optional.util.Dip;

import protect.strings.StringDecoder;

public class KChartMoveLineDetailTimeViewFutures extends View {

	/**
	 * Source of the data model, screen index, bar width, avgPrice, period and theme flag; stays
	 * null until setHolder.
	 */
	private KChartContainerFutures mHolder;

	private Rect mRect = new Rect();
	private Paint mPaint;
	private Paint mPaintBg;

	private int mTextSize;

	/**
	 * -1 is opaque white as an ARGB int; readLookFaceColor replaces it in init.
	 */
	private int mTextColor = -1;// 当前主题字体颜色

	/**
	 * Holds one slot per label; null means onDraw skips drawing.
	 */
	private String[] mTexts;// 需要显示的文本
	private String[] mLable = { StringDecoder.decode("keDB") };
	private int[] mColors;// 需要显示的文本颜色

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
	 * readLookFaceColor runs before any holder exists, so it picks the day colours; the 8sp size
	 * is replaced by setHolder.
	 */
	private void init() {
		readLookFaceColor();
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mTextSize = FunctionHelper.sp2pxInt(8);
		mPaint.setTextSize(mTextSize);
		mPaintBg = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaintBg.setTextAlign(Paint.Align.CENTER);
	}

	public void setDetailData() {
		if (mHolder == null || mHolder.getDataModel() == null) {
			return;
		}
		// Example: screen index 3 with offset 100 gives row 103; if avgPrice has only 50 rows, the
		// row is capped at 49.
		int offset = mHolder.getDataModel().getKLineOffset();
		int[][] kData = mHolder.getDataModel().getKData();
		if (kData == null) {
			return;
		}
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
		if (mTexts[0].length() <= 2)// 脏数据
		{
			mTexts = null;
			invalidate();
			return;
		}

		// Day, week and month bars keep the raw number from column 0. Other periods are
		// reformatted with getDay, and the result is rejected as dirty if it has five characters
		// or fewer.
		if (mHolder.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_DAY
				|| mHolder.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_WEEK
				|| mHolder.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_MONTH) {
			// 天 周 月

		} else {
			// 目前只有分钟K线 除周K线月k线
			mTexts[0] = FunctionHelper.getDay(kData[index][0]);
			if (mTexts[0].length() <= 5)// 脏数据
			{
				mTexts = null;
				invalidate();
				return;
			}
		}
		mColors[0] = mTextColor;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mHolder == null || mHolder.getDataModel() == null) {
			return;
		}
		int index = mHolder.getScreenIndex();
		if (mTexts == null || mColors == null || mLable == null || index == -1) {
			return;
		}
		if (mTexts.length < 1) {
			return;
		}
		if (mLable.length < 1) {
			return;
		}
		if (mColors.length < 1) {
			return;
		}

		// Re-read on every frame, so a theme change shows up on the next draw.
		readLookFaceColor();

		canvas.save();
		int[][] kData = mHolder.getDataModel().getKData();
		int index2 = mHolder.getScreenIndex();
		int KLineWidth = mHolder.getKLineWidth();
		long[][] avgPrice = mHolder.getAvgPrice();
		int padding = getPaddingLeft();
		if (padding == 0) {
			padding = 2;
		}
		int width = getWidth();
		int height = getHeight();
		// Top of a vertically centred text line; subtracting the ascent (a negative number) turns
		// it into the baseline.
		int y = (height - mTextSize) / 2 ;
		if (index2 == -1 || avgPrice == null || kData == null) {
			canvas.restore();
			return;
		}

		// Screen centre of the bar. Example: padding 2, screen index 5, bar width 10 gives 2 + 50
		// + 5 = 57.
		float left = padding + index2 * KLineWidth + KLineWidth / 2;

		if (mTexts[0] == null) {
			mTexts[0] = "";
		}

		mPaint.setColor(mTextColor);
		mPaint.getTextBounds(mTexts[0], 0, mTexts[0].length(), mRect);
		// Half the text width is larger than the space to the left, so centred text would be cut
		// off; pin it left-aligned at dip3 instead.
		if ((mRect.width() / 2) > left) {
			left = Dip.dip3;
			mPaint.setTextAlign(Paint.Align.LEFT);
			int h = mRect.height();
			int w = mRect.width();
			mPaintBg.setStyle(Paint.Style.FILL);
			mPaintBg.setColor(0xFF585858);
			canvas.drawRect(left - Dip.dip3, 0, left + w + Dip.dip3, height, mPaintBg);
		} else if ((width - left) < (mRect.width() / 2)) {
			left = width - Dip.dip3;
			mPaint.setTextAlign(Paint.Align.RIGHT);
			int h = mRect.height();
			int w = mRect.width();
			mPaintBg.setStyle(Paint.Style.FILL);
			mPaintBg.setColor(0xFF585858);
			canvas.drawRect(left - w - Dip.dip3, 0, left + Dip.dip3, height, mPaintBg);
		} else {
			mPaint.setTextAlign(Paint.Align.CENTER);
			int h = mRect.height();
			int w = mRect.width();
			mPaintBg.setStyle(Paint.Style.FILL);
			mPaintBg.setColor(0xFF585858);
			canvas.drawRect(left - w / 2 - Dip.dip3, 0, left + w / 2 + Dip.dip3, height, mPaintBg);
		}
		canvas.drawText(mTexts[0], left, y - mPaint.getFontMetrics().ascent, mPaint);

		canvas.restore();
	}

	/**
	 * Text size now comes from the holder's mTimeSize, given in sp.
	 */
	public void setHolder(KChartContainerFutures holder) {
		this.mHolder = holder;
		mTextSize = FunctionHelper.sp2pxInt(holder.mTimeSize);
		mPaint.setTextSize(mTextSize);
	}

	/**
	 * The background is transparent in both themes; only the text colour changes.
	 */
	private void readLookFaceColor() {
		if (mHolder != null && mHolder.isNight()) {
			mTextColor = 0xFF666666;
			setBackgroundColor(0x00000000);
		} else {
			mTextColor = 0xFFFFFFFF;
			setBackgroundColor(0x00000000);
		}
	}

	public void changeLookFace() {
		readLookFaceColor();
	}

}
