/*
 * A view that shows a label-and-value detail row for the candle currently selected on the chart
 * owned by a KChartContainerWaihuiTianyan holder. setDetailData reads the holder's data model and
 * screen index, turns the chosen k-line row into parallel text and color arrays, and invalidates.
 * onDraw then lays out those pairs on two lines. setHolder must run before the view first draws,
 * because onDraw reads the holder's screen index without checking for null. Day or night colors
 * are read from the holder on every draw and again through changeLookFace.
 */
package com.vallatec.fx_hang_qing_library.optional.waihuiview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.vallatec.fx_hang_qing_library.FXMyApplication;
import com.vallatec.fx_hang_qing_library.R;
import com.vallatec.fx_hang_qing_library.optional.anaother.DrawHelper;
import com.vallatec.fx_hang_qing_library.optional.anaother.FunctionHelper;
import com.vallatec.fx_hang_qing_library.optional.anaother.KChartMiddleLayout;
import com.vallatec.fx_hang_qing_library.optional.anaother.StockChartUtility;
import com.vallatec.fx_hang_qing_library.optional.util.Dip;
import com.vallatec.fx_hang_qing_library.util_tool.BasicUtils;

import java.util.Locale;

import protect.strings.StringDecoder;

public class KChartMoveLineDetailViewWaihuiTianyan extends View {
	private KChartContainerWaihuiTianyan mHolder;
	private Paint mPaint;
	private Rect mRect = new Rect();
	private int mTextSize;
	private Rect mRect2 = new Rect();
	//第一个value改为当前点的k数据 所属日期或者时间
	private String[] mLable = {StringDecoder.decode("keDB"), StringDecoder.decode("ksv3"), StringDecoder.decode("ntzv"), StringDecoder.decode("ks7y"), StringDecoder.decode("ntXq"), StringDecoder.decode("kePB"), StringDecoder.decode("k8r5"),StringDecoder.decode("kfvYks7y"),StringDecoder.decode("kfrVkf78"),StringDecoder.decode("kf_nk83T")};
	/**
	 * Parallel to mLable by index. They stay null until setDetailData first fills them, and onDraw
	 * draws nothing while they are null.
	 */
	private String[] mTexts;
	private int[] mColors;
	private int mTextColor = Color.WHITE;
	private int mLeftPadding = 0;
	private String languageCode;
	
	public KChartMoveLineDetailViewWaihuiTianyan(Context context) {
		super(context);
		init();
	}

	public KChartMoveLineDetailViewWaihuiTianyan(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public KChartMoveLineDetailViewWaihuiTianyan(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	/**
	 * Replaces labels 1, 2, 3, 5, 6 and 7 with localized resources, while 0, 4, 8 and 9 keep their
	 * initial values. The listed language codes get 10sp text instead of 13sp. The holder is not
	 * set yet, so readLookFaceColor applies the day colors here.
	 */
	private void init() {
		mLable[1] = FXMyApplication.getInstance().getString(R.string._004026);
		mLable[2] = FXMyApplication.getInstance().getString(R.string._004028);
		mLable[3] = FXMyApplication.getInstance().getString(R.string._004030);
		mLable[5] = FXMyApplication.getInstance().getString(R.string._004027);
		mLable[6] = FXMyApplication.getInstance().getString(R.string._004029);
		mLable[7] = FXMyApplication.getInstance().getString(R.string._004031);
		readLookFaceColor();
		languageCode = BasicUtils.GetLanguageString(FXMyApplication.getInstance());
		if (StringDecoder.decode("BQI").equals(languageCode)||
				StringDecoder.decode("ExI").equals(languageCode)||
				StringDecoder.decode("EQU").equals(languageCode)||
				StringDecoder.decode("AR4").equals(languageCode)||
				StringDecoder.decode("Ax8").equals(languageCode)||
				StringDecoder.decode("HhM").equals(languageCode)||
				StringDecoder.decode("Hx4").equals(languageCode)) {
			mTextSize = FunctionHelper.sp2pxInt(10);
		} else {
			mTextSize = FunctionHelper.sp2pxInt(13);
		}
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setTextSize(mTextSize);
		mLeftPadding = Dip.dip3;
	}

	/**
	 * Picks the row as screen index plus the k-line offset, clamped to the last avgPrice entry.
	 * For example, index 5 with offset 120 gives row 125, which becomes 99 if avgPrice has 100
	 * entries. A negative row, or a row past nKdata, returns without invalidating.
	 */
	public void setDetailData() {
		if (mHolder == null || mHolder.getDataModel() == null)
			return;
		double dLiuTong = mHolder.getDataModel().getLiuTong();
		int nZhouQi = mHolder.getDataModel().getKLineOffset();
		int[][] nKdata = mHolder.getDataModel().getKData();
		long[] dVolDatas = mHolder.getDataModel().getKVolData();
		int decimalLength = mHolder.getDataModel().getmDecimalLen();
		int realLength = mHolder.getDataModel().getmRealLen();
		long[][] avgPrice = mHolder.getAvgPrice();
		int i = mHolder.getScreenIndex();
		
		if (i == -1 || avgPrice == null) {
			this.invalidate();
			return;
		}

		if (nKdata == null) {
			this.invalidate();
			return;
		}

		mTexts = new String[mLable.length];
		mColors = new int[mLable.length];
		//日期
		i = i + nZhouQi;
		if (i > avgPrice.length - 1) {
			i = avgPrice.length - 1;
		}
		if (i < 0) {
			return;
		}
		if (i >= nKdata.length) {
			return;
		}
		
		// Column 0 holds the row's date or time as an int. Fewer than three digits aborts, leaving
		// the freshly allocated arrays mostly null, and onDraw draws those null entries as empty
		// strings.
		mTexts[0] = String.valueOf(nKdata[i][0]);
		mColors[0] = mTextColor;
		if(mTexts[0].length() <= 2){
			return;
		}
		//非日、周、月线时转换为带时间的格式
		if (mHolder.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_DAY || mHolder.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_WEEK || mHolder.getKLinePeriod() == KChartMiddleLayout.KLinePeriod.PERIOD_MONTH) {
		}else{
			
			// Intraday periods reformat the value through getDay. A result of five characters or
			// fewer aborts in the same way.
			mTexts[0] = FunctionHelper.getDay(nKdata[i][0]);
			if(mTexts[0].length() <= 5){
				return;
			}
		}
		
		// g is the previous row, or the same row when i is 0. The close of row g (column 4) is the
		// reference that colors open, high and low.
		int g = i > 0 ? (i - 1) : i;
		//开盘价
		mTexts[1] = StockChartUtility.formatPrice(nKdata[i][1], decimalLength, realLength);
		mColors[1] = getColor(nKdata[i][1], nKdata[g][4]);
		//最高价
		mTexts[2] = StockChartUtility.formatPrice(nKdata[i][2], decimalLength, realLength);
		mColors[2] = getColor(nKdata[i][2], nKdata[g][4]);
		//涨跌幅
		mTexts[3] = StringDecoder.decode("Wlo");
		mColors[3] = mHolder.getEqualColor();
		
		String percent = StringDecoder.decode("Ug");
		String format = StringDecoder.decode("UllFEQ");
		// Change percent is |close − previous close| × 100 / previous close. For example, 10150
		// against 10000 gives 1.5. The text gets a prefix only when the close fell, and the step
		// is skipped for the first row or a zero previous close.
		if (i >= 1 && nKdata[i - 1][4] != 0) {
			double zhangdiefu = Math.abs(nKdata[i][4] - nKdata[i - 1][4]);
			zhangdiefu = zhangdiefu * 100 / (double) nKdata[i - 1][4];
			String sValue = String.format(Locale.US, format, zhangdiefu) + percent;
			mColors[3] = getColor(nKdata[i][4], nKdata[i - 1][4]);
			mTexts[3] = nKdata[i][4] >= nKdata[i - 1][4] ? sValue : StringDecoder.decode("Wg") + sValue;
			// If the formatted value matches this fixed constant, the color reverts to the equal
			// color and no prefix is added.
			if (StringDecoder.decode("R1lHR1I").equals(sValue)) {
				mColors[3] = mHolder.getEqualColor();
				mTexts[3] = sValue;
			}
		}
		//振幅
		mTexts[7] = StringDecoder.decode("Wlo");
		mColors[7] = mHolder.getEqualColor();
		// Amplitude is (high − low) × 100 / previous close. It is computed only when a previous
		// row exists and its close is positive. For example, high 10200 and low 9900 over 10000
		// gives 3.0.
		if(i != g){
			if (nKdata[g][4] > 0) {
				double zhangdiefu = Math.abs(nKdata[i][2] - nKdata[i][3]);
				zhangdiefu = zhangdiefu * 100 / (double) nKdata[g][4];
				String sValue = String.format(Locale.US, format, zhangdiefu) + percent;
				mTexts[7] = sValue;
			}
		}
		//收盘价
		mTexts[5] = StockChartUtility.formatPrice(nKdata[i][4], decimalLength, realLength);
		mColors[5] = mHolder.getEqualColor();
		//最低价
		mTexts[6] = StockChartUtility.formatPrice(nKdata[i][3], decimalLength, realLength);
		mColors[6] = getColor(nKdata[i][3], nKdata[g][4]);
		//成交量
		int nDecimalLen = mHolder.getDataModel().getmDecimalLen();
		// A negative stored volume is shifted up by 4294967296 so it reads as a large positive
		// count. The result is then scaled by 10^decimalLen.
		if (nKdata[i][6] < 0) {
			double dValue = nKdata[i][6] + 4294967296L;
			dValue = dValue * Math.pow(10, nDecimalLen);
			mTexts[4] = DrawHelper.StringToBill(dValue);
		} else {
			double dValue = nKdata[i][6] * Math.pow(10, nDecimalLen);
			// A zero volume shows the placeholder text instead of a formatted amount.
			mTexts[4] = nKdata[i][6] == 0 ? StringDecoder.decode("Wlo") : DrawHelper.StringToBill(dValue);
		}
		mColors[4] = mTextColor;
		
		
		//换手率
		mTexts[8] = StringDecoder.decode("Wlo");
		mColors[8] = mHolder.getEqualColor();
		// Turnover multiplies by 100 and then divides by 100 again, so it shows volume / dLiuTong.
		// For example, 5000 over 1000000 formats 0.005.
		if (dLiuTong > 0 && dVolDatas[i] > 0) {
			double dvv = dVolDatas[i];
			double va = dvv * 100 / dLiuTong;
			String sv = String.format(Locale.US, format, va / 100) + percent;
			mTexts[8] = sv;
		}
		
		mTexts[9] = DrawHelper.formatSpecialNumber(dVolDatas[i]);
		mColors[9] = mTextColor;
		this.invalidate();
	}

	/**
	 * Returns the holder's up color when dvalue is greater, down when smaller, and equal
	 * otherwise. It needs mHolder to be set.
	 */
	private int getColor(int dvalue, int dDivi) {
		if(dvalue > dDivi){
			return mHolder.getUpColor();
		}else if(dvalue < dDivi){
			return mHolder.getDownColor();
		}else{
			return mHolder.getEqualColor();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Called before the null checks, so a missing holder throws here.
		int i = mHolder.getScreenIndex();
		if (mTexts == null || mColors == null || mLable == null) {
			return;
		}
		if (i == -1) {
			return;
		}
		
		// Re-reads night mode on every draw so a theme change in the holder shows without another
		// call.
		readLookFaceColor();
		canvas.save();
		
		int nWidth = this.getWidth();
		int nHeight = this.getHeight();
		
		// Index 0 (the date) is never drawn here, so the loop starts at 1. With isDisplayZhenFu
		// set, amplitude (7) is shown and entries 4, 8 and 9 are hidden; otherwise amplitude is
		// hidden.
		int y = ((nHeight - mTextSize * 2)) / 3;
		int x = mLeftPadding;
		for (int k = 1; k < mTexts.length && k < mLable.length && k < mColors.length; k++) {
			if (k == 7 && !mHolder.isDisplayZhenFu) {
				continue;
			}
			
			if (mHolder.isDisplayZhenFu && (k == 4 || k == 8 || k == 9)) {
				continue;
			}
			
			if (mTexts[k] == null) {
				mTexts[k] = "";
			}
			
			// Index 5 starts the second line. With height 90 and text size 30, y is 10, and the
			// second line sits at 10 + 30 + 10 = 50, so the three gaps are equal.
			if (k == 5) {
				x = mLeftPadding;
				y += mTextSize + (y);
			}
			
			mPaint.setColor(mTextColor);
			// Drawing at y − ascent puts the top of the text at y.
			canvas.drawText(mLable[k], x, y
					- mPaint.getFontMetrics().ascent, mPaint);
			mPaint.getTextBounds(mLable[k], 0,
					mLable[k].length(), mRect);
			
			
			mPaint.setColor(mColors[k]);
			canvas.drawText(mTexts[k], mRect.width() + x + Dip.dip3, y
					- mPaint.getFontMetrics().ascent, mPaint);
			mPaint.getTextBounds(mTexts[k], 0,
					mTexts[k].length(), mRect2);
			
			if (StringDecoder.decode("BQI").equals(languageCode)||
				StringDecoder.decode("ExI").equals(languageCode)||
				StringDecoder.decode("EQU").equals(languageCode)||
				StringDecoder.decode("AR4").equals(languageCode)||
				StringDecoder.decode("Ax8").equals(languageCode)||
				StringDecoder.decode("HhM").equals(languageCode)||
				StringDecoder.decode("Hx4").equals(languageCode)) {
				// Each pair advances x by label width + dip3 + value width, and then dip10 more
				// before the next pair.
				x += mRect.width() + Dip.dip3 + mRect2.width();
			} else {
				x += mRect.width() + Dip.dip3 + mRect2.width();
			}
			
			x += Dip.dip10;
		}
		canvas.restore();
	}

	/**
	 * Only stores the holder. Data and colors update on the next setDetailData or draw.
	 */
	public void setHolder(KChartContainerWaihuiTianyan mHolder) {
		this.mHolder = mHolder;
	}
	
	/**
	 * Night mode gives dark grey text on black; otherwise lighter grey text on a pale background.
	 */
	private void readLookFaceColor() {
		if(mHolder != null && mHolder.isNight()){
			mTextColor = 0XFF666666;
			this.setBackgroundColor(Color.BLACK);		
		}else{
			mTextColor = 0XFF999999;
			this.setBackgroundColor(0XFFF3F3F7);
		}
	}
	/**
	 * 切换明暗的背景
	 */
	public void changeLookFace() {
		readLookFaceColor();
	}
}
