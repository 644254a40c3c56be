/*
 * Draws a bar chart from the first column of the holder's data model's redu rows, for the window
 * of K-line slots that starts at the model's K-line offset. resetMaxMinValue must run first: it
 * scans that window, rounds the peak up into mMaxRedu and requests a redraw. onDraw then calls
 * paintReduLine, which scales each bar against mMaxRedu, writes three scale labels and hands the
 * holder one label and value pair for the selected or last row. paintBackground draws the frame
 * and a dotted middle line, and the methods share the base class's mPaint.
 */
package com.vallatec.fx_hang_qing_library.optional.diffview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.vallatec.fx_hang_qing_library.optional.anaother.FunctionHelper;
import com.vallatec.fx_hang_qing_library.optional.anaother.KChartStockChartBaseView;
import com.vallatec.fx_hang_qing_library.optional.util.Dip;

import java.util.Locale;

import protect.strings.StringDecoder;

public class DiffParamReduView extends KChartStockChartBaseView {

    //K线区画某一柱状图的Y坐标最大值
    private double mMaxRedu;

    private int mTextSize;
    private Rect mRect = new Rect();

    public DiffParamReduView(Context context) {
        super(context);
    }

    public DiffParamReduView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public DiffParamReduView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mTextSize = FunctionHelper.sp2pxInt(8f);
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
        canvas.save();
        // The save above is matched by a restore on every early return, so the canvas save stack
        // stays balanced.
        if (null == mHolder.getDataModel()) {
            canvas.restore();
            return;
        }

        double[][] redu = mHolder.getDataModel().getRedu();
        if (null == redu || redu.length == 0) {
            canvas.restore();
            return;
        }

        if (mMaxRedu == 0) {
            canvas.restore();
            return;
        }

        int width = getWidth();
        int height = getHeight();
        int padding_left = getPaddingLeft();
        int padding_top = getPaddingTop() + 1 * Dip.dip1;
        int padding_right = getPaddingRight();
        int padding_bottom = getPaddingBottom() + 1 * Dip.dip1;

        // A zero padding is widened to 2 px so the clip keeps the bars off the frame, which
        // paintBackground draws at 1 px when its padding is zero.
        if (padding_left == 0)
            padding_left = 2;
        if (padding_right == 0)
            padding_right = 2;
        canvas.clipRect(padding_left, padding_top, (width - padding_right), (height - padding_bottom));

        int dis_y = height - (padding_bottom + padding_top);
        int width_line = mHolder.getKLineSize();
        int kline_current_index = mHolder.getDataModel().getKLineOffset();
        int klineWidth = mHolder.getKLineWidth();
        // Bars are 1 dp narrower than their slot to leave a gap, but never thinner than 1 dp.
        float k_width = klineWidth - 1 * Dip.dip1;
        if (k_width < 1 * Dip.dip1)
            k_width = 1 * Dip.dip1;
        // This keeps the window inside the array, e.g. offset 90, 60 slots and 120 rows give end
        // 120.
        int end = (kline_current_index + width_line) > redu.length ? redu.length : (kline_current_index + width_line);

        mPaint.setStrokeWidth(Dip.dip1);


        for (int i = kline_current_index; i < end; i++) {

            double stc3 = redu[i][0];

            double highStc3 = mMaxRedu;

            int start_x = (i - kline_current_index) * klineWidth + padding_left;
            double height_stc3 = getTopDistance(stc3, highStc3, padding_top, dis_y);

            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xff359ee0);
            // Only positive values get a bar. The bottom edge is the view height minus 1 dp and is
            // cut by the clip rectangle set above.
            if (redu[i][0] > 0) {
                canvas.drawRect(start_x, (int) height_stc3, start_x + k_width, getHeight() - 1 * Dip.dip1, mPaint);
            }
        }

        //刻度值
        mPaint.setTextAlign(Paint.Align.RIGHT);
        mPaint.setColor(mHolder.getKlineRightPartColor());
        mPaint.setTextSize(mTextSize);
        mPaint.setStyle(Paint.Style.FILL);

        // The ascent is negative, so subtracting it below moves each baseline down until the
        // text's top sits at current_y.
        float lineDis = mPaint.getFontMetrics().ascent;
        mPaint.getTextBounds(StringDecoder.decode("RkVEQ0JBQE9ORw"), 0, 10, mRect);
        int textSpace = mRect.height();

        int topArea = 1;
        int bottomArea = 2;
        // The vertical space left for the labels is split into two steps, giving a top, middle and
        // bottom label.
        double middleArea = getHeight() - bottomArea - topArea * Dip.dip1 - 1 * Dip.dip1 - textSpace * 1.5;
        int lineSpace = (int) middleArea / 2;

        int current_y = topArea + 1 * Dip.dip1;
        for (int index = 0; index < 3; index++) {
            // With mMaxRedu 40 the labels read 40, 20 and 0, right-aligned 1 px inside the view's
            // right edge.
            canvas.drawText(String.format(Locale.US,
                    StringDecoder.decode("UllFEQ"),
                    (float) (mMaxRedu - index * mMaxRedu / 2.0)) + StringDecoder.decode("lfP0"), getWidth() - 1, (current_y - lineDis), mPaint);
            current_y = current_y + lineSpace;
        }

        int screenIndex = redu.length - 1;

        // A screen index of -1 means nothing is selected, so the last row is reported. Otherwise
        // the on-screen slot is turned into an array index by adding the offset and is clamped to
        // the last row.
        if (mHolder.getScreenIndex() != -1) {
            screenIndex = mHolder.getScreenIndex() + kline_current_index;
        }
        if (screenIndex > redu.length - 1) {
            screenIndex = redu.length - 1;
        }

        String[][] pairs = new String[1][2];
        pairs[0][0] = StringDecoder.decode("V1c");
        pairs[0][1] = String.format(Locale.US,
                StringDecoder.decode("UllFEQ"),
                redu[screenIndex][0]) + StringDecoder.decode("lfP0");

        int[] pairsColor = new int[1];
        pairsColor[0] = 0xff359ee0;
        mHolder.displayMiddleLayoutIndexDetailByScreenIndex(pairs, pairsColor);

        canvas.restore();
    }


    //y坐标
    private double getTopDistance(double cjl, double maxVol, int paddingTop, int disY) {
        return (double) (disY - 1 - cjl * (disY - 1) / maxVol + paddingTop);
    }


    @Override
    protected void paintBackground(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int padding_top = getPaddingTop();
        int padding_left = getPaddingLeft();
        int padding_right = getPaddingRight();
        int padding_bottom = getPaddingBottom();

        if (padding_left == 0)

            padding_left = 1;

        if (padding_right == 0)

            padding_right = 1;

        canvas.save();

        //边框画笔
        mPaint.setColor(mLineCol);
        mPaint.setStyle(Paint.Style.STROKE);
        // The stroke width is saved because mPaint is shared with the bar drawing, and it is put
        // back after the frame is drawn.
        float tmpStrokeWidth = mPaint.getStrokeWidth();
        mPaint.setStrokeWidth(2.0f);


        // In portrait only the top and bottom edges are drawn here. In landscape the full
        // rectangle is drawn. Both cases add the two vertical lines below.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏的时候 上下各有一边

            //上边框
            canvas.drawLine(padding_left,
                    padding_top,
                    width - padding_right,
                    padding_top,
                    mPaint);

            //下边框
            canvas.drawLine(padding_left,
                    height - padding_bottom,
                    width - padding_right,
                    height - padding_bottom,
                    mPaint);

        } else {

            //画矩形
            canvas.drawRect(padding_left,
                    padding_top,
                    width - padding_right,
                    height - padding_bottom,
                    mPaint);
        }


        //右边框的竖线
        canvas.drawLine(width - padding_right,
                padding_top,
                width - padding_right,
                height - padding_bottom,
                mPaint);

        //左边框的竖线（自动根据padding_left调整
        canvas.drawLine(padding_left, padding_top, padding_left, height - padding_bottom, mPaint);

        int mid_line_y = padding_top + (height - padding_top - padding_bottom) / 2;

        //中间(水平虚线)

        int length = width - padding_right;
        // This draws 1 px segments every 6 px, starting 6 px right of the left edge, to form a
        // dotted line.
        for (int i = padding_left + 6; i < length; i += 6) {
            canvas.drawLine(i, mid_line_y, i + 1, mid_line_y, mPaint);
        }

        mPaint.setStrokeWidth(tmpStrokeWidth);

        canvas.restore();
    }


    public void resetMaxMinValue() {
        mMaxRedu = 0;


        // The data model is dereferenced here without a null check, so this method needs a model
        // to be set.
        double[][] redu = mHolder.getDataModel().getRedu();
        if (redu != null) {

            int screenWidth = mHolder.getKLineSize();

            int begin = mHolder.getDataModel().getKLineOffset();
            // The scan covers the same window that paintReduLine draws, clamped to the array
            // length. If the window is empty, the peak stays 0.
            int end = screenWidth + begin;
            if (end > redu.length) {
                end = redu.length;
            }
            for (int i = begin; i < end; i++) {

                if (mMaxRedu < redu[i][0]) {
                    mMaxRedu = redu[i][0];
                }

            }

            // The peak is rounded up to the next step of 20 below 100, e.g. 35 becomes 40 and a
            // peak of 0 becomes 20. Peaks of 100 or more are kept as they are.
            if (mMaxRedu < 20.0) {
                mMaxRedu = 20.0;
            } else if (mMaxRedu < 40) {
                mMaxRedu = 40.0;
            } else if (mMaxRedu < 60) {
                mMaxRedu = 60.0;
            } else if (mMaxRedu < 80) {
                mMaxRedu = 80.0;
            } else if (mMaxRedu < 100) {
                mMaxRedu = 100.0;
            }

            // postInvalidate lets this method be called from a thread other than the UI thread to
            // schedule the redraw.
            postInvalidate();
        }
    }


}
