/*
 * Draws one time label for the K-line bar the user has selected, placed under that bar inside the
 * chart. setDetailData reads the selected row from the holder's data model, turns its first value
 * into text in mTexts and a colour in mColors, then invalidates. onDraw reads those fields back
 * and uses the holder's screen index and bar width to position the text. Both methods return early
 * while the holder is null, so setHolder must come first. The text colour follows the holder's
 * night flag and is re-read on every draw.
 */
package com.vallatec.fx_hang_qing_library.optional.anaother;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.vallatec.fx_hang_qing_library.optional.anaother.KChartMiddleLayout.KLinePeriod;

import protect.strings.StringDecoder;

/**
 * K线图移动线的明细时间<br/>
 * 时间类明细
 */
public class KChartMoveLineDetailTimeView extends View {
    /**
     * 文本绘制区域
     */
    private Rect mRect = new Rect();
    /**
     * 文本值
     */
    private String[] mTexts;
    /**
     * 文本绘制颜色
     */
    private int[] mColors;
    /**
     * 持有者
     */
    private KChartContainer mHolder;
    /**
     * 标签
     */
    private String[] mLable = {StringDecoder.decode("vcY")};
    /**
     * 文本绘制句柄
     */
    private Paint mPaint;
    /**
     * 文本大小
     */
    private int mTextSize;
    /**
     * 文本色
     */
    private int mTextColor = Color.WHITE;

    /**
     * 构造函数
     *
     * @param context 上下文得资源
     */
    public KChartMoveLineDetailTimeView(Context context) {
        super(context);
        init();
    }

    /**
     * 构造函数
     *
     * @param context 上下文得资源
     * @param attrs   配置
     */
    public KChartMoveLineDetailTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 构造函数
     *
     * @param context      上下文得资源
     * @param attrs        配置
     * @param defStyleAttr 配置
     */
    public KChartMoveLineDetailTimeView(Context context, AttributeSet attrs,
                                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化函数
     */
    private void init() {
        // mHolder is still null here, so this always picks the day colour; onDraw reads the colour
        // again once a holder is set.
        readLookFaceColor();
        mTextSize = FunctionHelper.sp2pxInt(8);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Align.CENTER);
        mPaint.setTextSize(mTextSize);
    }

    /**
     * 设置当前选中的明细
     */
    public void setDetailData() {
        // Without a holder and data model nothing changes, so any earlier mTexts stays on screen.
        if (null != mHolder && null != mHolder.getDataModel()) {
            int kOffset = mHolder.getDataModel().getKLineOffset();
            int[][] mKData = mHolder.getDataModel().getKData();
            if (null == mKData) {
                return;
            }
            long[][] mAvgPrice = mHolder.getAvgPrice();

            // -1 means no bar is selected; invalidating lets onDraw's own -1 check hide the label.
            int screenIndex = mHolder.getScreenIndex();
            if (-1 == screenIndex || null == mAvgPrice || null == mKData) {
                invalidate();
                return;
            }
            mTexts = new String[mLable.length];
            mColors = new int[mLable.length];
            // screenIndex counts from the first visible bar, so kOffset turns it into a row of the
            // whole data set; e.g. screenIndex 5 with kOffset 100 gives row 105, clamped to 102
            // when mAvgPrice has 103 rows.
            int showIndex = screenIndex + kOffset;
            if (showIndex > mAvgPrice.length - 1) {
                showIndex = mAvgPrice.length - 1;
            }
            // Returning here leaves the new arrays with a null text, which onDraw replaces with an
            // empty string.
            if (showIndex < 0 || showIndex >= mKData.length) {
                return;
            }
            mTexts[0] = String.valueOf(mKData[showIndex][0]);
            // A value this short is dirty data: the text is cleared and the view redrawn without it.
            if (mTexts[0].length() <= 2) {
                mTexts = null;
                invalidate();
                return;
            }
            // For day, week and month periods the raw number stays as the label; any other period
            // reformats it with getDay and rejects results of five characters or fewer.
            if (mHolder.getKLinePeriod() == KLinePeriod.PERIOD_DAY
                    || mHolder.getKLinePeriod() == KLinePeriod.PERIOD_WEEK
                    || mHolder.getKLinePeriod() == KLinePeriod.PERIOD_MONTH) {
            } else {
                mTexts[0] = FunctionHelper.getDay(mKData[showIndex][0]);
                if (mTexts[0].length() <= 5) {
                    mTexts = null;
                    invalidate();
                    return;
                }
            }
            mColors[0] = mTextColor;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null == mHolder || null == mHolder.getDataModel()) {
            return;
        }
        int screenIndex = mHolder.getScreenIndex();
        if (null == mTexts || null == mColors || null == mLable
                || -1 == screenIndex || mTexts.length < 1 || mLable.length < 1
                || mColors.length < 1) {
            return;
        }
        // Re-reading here lets a change of the holder's night flag show without a call to
        // changeLookFace.
        readLookFaceColor();
        canvas.save();
        int[][] mKData = mHolder.getDataModel().getKData();
        int index = mHolder.getScreenIndex();
        int width = mHolder.getKLineWidth();
        long[][] mAvgPrice = mHolder.getAvgPrice();
        int pedding = getPaddingLeft();
        // A zero left padding falls back to 2 px so the label position is not flush with the
        // view's left edge.
        if (pedding == 0) {
            pedding = 2;
        }
        int w = getWidth();
        int h = getHeight();

        int xOffset = 0;
        // This is the top of a text box centred vertically; subtracting the negative ascent below
        // turns it into a baseline.
        int yOffset = (h - mTextSize) / 2;

        if (index == -1 || null == mAvgPrice || null == mKData) {
            canvas.restore();
            return;
        }
        // Centre of the selected bar: padding, plus index whole bar widths, plus half a bar; e.g.
        // padding 2, index 3 and width 10 give 2 + 30 + 5 = 37.
        float startXAtI = pedding + index * width + width / 2;
        if (null == mTexts[0]) {
            mTexts[0] = "";
        }
        mPaint.setColor(mTextColor);

        // 文本靠近左右边缘时改变对齐方式，避免超出视图
        mPaint.getTextBounds(mTexts[0], 0, mTexts[0].length(), mRect);
        // With text 60 px wide at x = 20, half the width (30) exceeds 20, so the text is
        // left-aligned and starts at x; the right-edge case mirrors this with the space left to
        // the view's width.
        if (mRect.width() / 2 > startXAtI) {
            mPaint.setTextAlign(Align.LEFT);
        } else if (w - startXAtI < mRect.width() / 2) {
            mPaint.setTextAlign(Align.RIGHT);
        } else {
            mPaint.setTextAlign(Align.CENTER);
        }
        canvas.drawText(mTexts[0], startXAtI + xOffset, yOffset
                - mPaint.getFontMetrics().ascent, mPaint);

        canvas.restore();
    }

    /**
     * 持有者初始化
     * @param e 设置持有者
     */
    public void setHolder(KChartContainer e) {
        this.mHolder = e;
    }

    /**
     * 读取皮肤背景色
     */
    private void readLookFaceColor() {
        // Both branches make the background transparent; only the grey of the text differs between
        // night and day.
        if (null != mHolder && mHolder.isNight()) {
            mTextColor = 0xff666666;
            setBackgroundColor(Color.TRANSPARENT);
        } else {
            mTextColor = 0xff999999;
            setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * 切换皮肤
     */
    public void changeLookFace() {
        readLookFaceColor();
    }

}
