/*
 * Draws a bar chart from the first column of the holder's data-model array, covering only the
 * visible window that starts at the K-line offset and spans the screen count. It also draws three
 * scale labels on the right and sends the value at the selected row (or the last row) to the
 * holder for display. resetMaxMinValue must run before drawing: it finds the window's largest
 * value, rounds it up to a scale top and posts an invalidate. While that top is still zero,
 * paintReduLine draws nothing. paintBackground draws the frame and a dotted midline, and the
 * frame's shape depends on screen orientation.
 */
package com.libs.view.optional.diffview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.anaother.KChartStockChartBaseView;
import com.libs.view.optional.util.Dip;

public class DiffParamReduView extends KChartStockChartBaseView {

    /**
     * Label text size: 8 sp converted to pixels in init.
     */
    private int mTextSize;

    /**
     * Top of the vertical scale, set by resetMaxMinValue; zero means no scale has been computed
     * yet.
     */
    private double mMaxRedu;

    /**
     * Reused on every draw to measure digit height, so no Rect is allocated per frame.
     */
    private Rect mRect = new Rect();

    public DiffParamReduView(Context context) {
        super(context);
    }

    public DiffParamReduView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiffParamReduView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();
        mTextSize = FunctionHelper
                .sp2pxInt(8.0F);
        mPaint.setStrokeWidth(Dip.dip1);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        paintReduLine(canvas);
        canvas.restore();
    }

    private void paintReduLine(Canvas canvas) {
        // Every early return below restores first, keeping save and restore balanced against this
        // save.
        canvas.save();

        if (null == mHolder.getDataModel()) {
            canvas.restore();
            return;
        }

        double[][] reduDatas = mHolder.getDataModel().getRedu();
        if (null == reduDatas) {
            canvas.restore();
            return;
        }

        if (mMaxRedu == 0) {
            canvas.restore();
            return;
        }

        int viewWidth = getWidth();
        int viewHeight = getHeight();
        int top = getPaddingTop() + Dip.dip1;
        int left = getPaddingLeft();
        int rignt = getPaddingRight();
        int bottom = getPaddingBottom() + Dip.dip1;
        // A zero padding becomes 2 px, so the clip keeps a small margin from the edges.
        if (left == 0) {
            left = 2;
        }

        if (rignt == 0) {
            rignt = 2;
        }
        canvas.clipRect(left, top, viewWidth - rignt, viewHeight - bottom);
        int reduHeight = viewHeight - (top + bottom);
        int screenCount = mHolder.getKLineSize();
        int start = mHolder.getDataModel().getKLineOffset();
        int selectedIndex = mHolder.getScreenIndex();

        final int kLineWidth = mHolder.getKLineWidth();
        // Bars are one dip narrower than their slot to leave a gap, but never thinner than one
        // dip.
        float lineWidth = kLineWidth - Dip.dip1;
        if (lineWidth < Dip.dip1) {
            lineWidth = Dip.dip1;
        }
        // Clamped so a window that runs past the data stops at the last row.
        int end = screenCount + start;
        if (end > reduDatas.length) {
            end = reduDatas.length;
        }

        this.mPaint.setStrokeWidth(Dip.dip1);

        // 绘制柱线图
        for (int i = start; i < end; i++) {
            double reduCur = reduDatas[i][0];
            double maxRedu = this.mMaxRedu;

            // Each row gets a fixed slot, e.g. start 10, i 13, kLineWidth 8, left 2 gives x 26.
            int startX = (i - start) * kLineWidth + left;

            int startY = (int) getTopDistance(reduCur, maxRedu,
                    top, reduHeight);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(-0xca6120);

            // Only positive values get a bar; zero or negative rows leave their slot empty.
            if (reduDatas[i][0]>0) {
                canvas.drawRect(startX, startY, startX + lineWidth, getHeight()
                        - Dip.dip1, mPaint);
            }
        }

        // 绘制刻度
        mPaint.setTextAlign(Paint.Align.RIGHT);
        mPaint.setColor(mHolder.getKlineRightPartColor());
        mPaint.setTextSize(mTextSize);
        mPaint.setStyle(Paint.Style.FILL);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float topMargin = fm.ascent;
        mPaint.getTextBounds("1234567890", 0, 10, mRect);
        int textHeight = mRect.height();
        // Gap between the three labels: half of the height left after the border allowances and
        // 1.5 digit heights.
        int vPartSpace = (int) (getHeight() - 2 - Dip.dip1
                - Dip.dip1 - textHeight * 1.5) / 2;

        int x = Dip.dip1 + 1;
        // Labels are max, max/2 and 0, e.g. a top of 40 gives 40.00, 20.00 and 0.00 from top to
        // bottom.
        for (int i = 0; i < 3; i++) {
            double reduMax = this.mMaxRedu - i * this.mMaxRedu / 2;
            // Ascent is negative, so subtracting it lowers the baseline enough for the text's top
            // to sit near x.
            canvas.drawText(String.format("%.2f", (float) reduMax) + "℃", getWidth() - 1,
                    x - topMargin, mPaint);
            x += vPartSpace;
        }

        if (reduDatas.length == 0) {
            canvas.restore();
            return;
        }
        // Defaults to the last row; a selection is screen-relative, so start is added, and the
        // result is clamped to the array.
        int index = reduDatas.length - 1;
        if (selectedIndex != -1) {
            index = selectedIndex + start;
        }

        if (index > reduDatas.length - 1) {
            index = reduDatas.length - 1;
        }

        // One label/value pair; the value uses the same colour as the bars.
        String[][] indexDetails = new String[1][2];
        indexDetails[0][0] = "  ";
        indexDetails[0][1] = String.format("%.2f", reduDatas[index][0]) + "℃";
        int[] indexColors = new int[1];
        indexColors[0] = -0xca6120;

        mHolder.displayMiddleLayoutIndexDetailByScreenIndex(indexDetails,
                indexColors);

        canvas.restore();
    }

    @Override
    protected void paintBackground(final Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int top = getPaddingTop();
        int left = getPaddingLeft();
        int right = getPaddingRight();
        int bottom = getPaddingBottom();
        if (left == 0) {
            left = 1;
        }
        if (right == 0) {
            right = 1;
        }
        canvas.save();
        // draw background line
        this.mPaint.setColor(mLineCol);
        this.mPaint.setStyle(Paint.Style.STROKE);
        final float originalStrokeWidth = this.mPaint.getStrokeWidth();
        this.mPaint.setStrokeWidth(2);
        // Portrait draws only the top and bottom edges, other orientations a full rectangle; both
        // side lines follow in either case.
        boolean isTiming = this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isTiming) {
            canvas.drawLine(left, top, width - right, top, this.mPaint);
            canvas.drawLine(left, height - bottom, width - right, height
                    - bottom, this.mPaint);
        } else {
            canvas.drawRect(left, top, width - right, height - bottom,
                    this.mPaint);
        }
        canvas.drawLine(width - right, top, width - right, height - bottom,
                this.mPaint);
        canvas.drawLine(left, top, left, height - bottom, this.mPaint);
        // Dotted midline: 1 px dashes every 6 px at half the inner height.
        int rowWidth = (height - top - bottom) / 2;
        int rowHeight = top + rowWidth;
        for (int i = 6 + left; i < width - right; i = i + 6) {
            canvas.drawLine(i, rowHeight, i + 1, rowHeight, this.mPaint);
        }
        // The paint is shared with onDraw, so its stroke width is put back.
        this.mPaint.setStrokeWidth(originalStrokeWidth);
        canvas.restore();
    }

    public void resetMaxMinValue() {
        this.mMaxRedu = 0.0;
        double[][] reduDatas = mHolder.getDataModel().getRedu();
        if (null == reduDatas) {
            return;
        }

        int screenCount = mHolder.getKLineSize();
        int start = mHolder.getDataModel().getKLineOffset();
        int end = screenCount + start;
        if (end > reduDatas.length) {
            end = reduDatas.length;
        }

        for (int i = start; i < end; i++) {
            if (reduDatas[i][0] > this.mMaxRedu) {
                this.mMaxRedu = reduDatas[i][0];
            }
        }

        // Rounds the top up in steps of 20, e.g. 33 becomes 40; a window with no positive value
        // gets 20, and 100 or more is kept as found.
        if (mMaxRedu < 20){
            mMaxRedu = 20;
        }else if (mMaxRedu<40){
            mMaxRedu = 40;
        }else if (mMaxRedu<60){
            mMaxRedu = 60;
        }else if (mMaxRedu<80){
            mMaxRedu = 80;
        }else if (mMaxRedu<100){
            mMaxRedu = 100;
        }
        postInvalidate();
    }

    private double getTopDistance(double value, double maxValue, int top,
                                  int reduHeigth) {
        // Linear map: 0 lands at top + height - 1 and maxValue at top; e.g. height 101, top 5,
        // value 20, max 40 gives 55.
        return (reduHeigth - 1) - (reduHeigth - 1) * value / maxValue + top;
    }
}
