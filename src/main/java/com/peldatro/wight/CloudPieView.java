/*
 * Draws a pie chart from PieModel slices. setData gives each slice a start angle where the
 * previous one ends and a sweep of 360 times its percent. onSizeChanged derives the padding and
 * the square pie bounds from the width, and onDraw paints each slice clipped to mAnimaAngle,
 * shifts selected slices outward, then covers the middle with a white circle and the orderAll
 * text. startAnima drives mAnimaAngle from 0 to 360; without it the angle stays 360 and the full
 * chart is drawn.
 */
package com.peldatro.wight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.peldatro.entity.PieModel;
import com.vallatec.exposure.framework.utils.DensityUtils;
import com.vallatec.fx_hang_qing_library.FXMyApplication;

import java.util.List;

import protect.strings.StringDecoder;

/**
 * 饼图
 */

public class CloudPieView extends View {

    private int padding;
    private List<PieModel> mPieModelList;
    private Paint mChartPaint;
    private Paint mCirclePaint;
    private Paint mTextPaint;
    private RectF mSelectedRectF = new RectF();
    private RectF mRectF;
    private String orderAll = "";
    private String centerName = "";

    /**
     * Upper bound on the drawn angle; onDraw clips each slice's sweep to it.
     */
    private float mAnimaAngle = 360f;

    public CloudPieView(Context context) {
        this(context, null);
    }

    public CloudPieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudPieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        //初始化画笔
        mChartPaint = new Paint();
        mChartPaint.setAntiAlias(true);
        mChartPaint.setDither(true);
        mChartPaint.setStrokeWidth(100);
        mChartPaint.setStyle(Paint.Style.FILL);
        //初始化中心圆画笔
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mChartPaint.setDither(true);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setColor(Color.WHITE);
        //初始化文字画笔
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(mPieModelList==null || mPieModelList.isEmpty())
            return;
        for (int i = 0; i < mPieModelList.size(); i++) {
            PieModel pieModel = mPieModelList.get(i);
            if (pieModel.percent <= 0) {
                continue;
            }
            // Example: slices with sweeps 90, 180 and 90 start at 0, 90 and 270; at mAnimaAngle
            // 120 they draw 90, 30 and nothing, since 120 - 270 is negative.
            float sweep = Math.min(pieModel.sweepAngle, mAnimaAngle - pieModel.startAngle);
            if (sweep <= 0) {
                continue;
            }

            if (pieModel.selected) {
                //找到中心点坐标
                float centetX = getWidth() / 2;
                float centerY = getHeight() / 2;
                //计算圆的半径
                float radius = (getWidth() - padding * 2) / 2;
                double hudu = (float) ((pieModel.startAngle + pieModel.sweepAngle/2) * Math.PI / 180);
                //算出圆心的坐标
                float x = centetX + 10 * (float) Math.cos(hudu);
                float y = centerY + 10 * (float) Math.sin(hudu);
                mSelectedRectF = new RectF(x - radius, y - radius, x + radius, y + radius);
                drawSelectedView(canvas, pieModel.color, pieModel.startAngle, sweep);
                // A white wedge of radius padding + 20 around the true center is drawn over the
                // inner part of the shifted slice.
                float mRadius = 20+padding;

                RectF rectF = new RectF(centetX - mRadius,
                        centerY - mRadius,
                        centetX + mRadius,
                        centerY + mRadius);
                canvas.drawArc(rectF, pieModel.startAngle, sweep, true, mCirclePaint);
            } else {
                drawColor(canvas, pieModel.color, pieModel.startAngle, sweep);
            }
        }
        // Both coordinates use the measured width, so the hole is centered only if the view is
        // square; its radius is 2.25 × padding, e.g. 225 for width 900.
        canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredWidth() / 2, padding*2.25f, mCirclePaint);
        drawCenterTv(canvas);
    }

    /**
     * 绘制中心文字
     */
    private void drawCenterTv(Canvas canvas) {
        AssetManager mgr = FXMyApplication.getInstance().getAssets();//得到AssetManager
        // The typeface is loaded from assets on every draw.
        Typeface tf = Typeface.createFromAsset(mgr, StringDecoder.decode("ERgZAwRYMz45WjoSEx4CGlkYAxE"));//根据路径得到Typeface
        mTextPaint.setTextSize(DensityUtils.sp2px(getContext(), 32));
        mTextPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
        mTextPaint.setTypeface(tf);
        mTextPaint.setColor(Color.parseColor(StringDecoder.decode("VBFGQU9GQQ")));
        // The baseline sits at height / 2.1, a little above the vertical center, and the text is
        // centered horizontally.
        canvas.drawText(orderAll, getMeasuredWidth() / 2, getMeasuredHeight() / 2.1f, mTextPaint);
    }

    private void drawColor(Canvas canvas, int color, float startAngle, float sweepAngle) {
        mChartPaint.setColor(color);
        mChartPaint.setAlpha(255);
        // mRectF is set only in onSizeChanged, so a size change must happen before unselected
        // slices can be drawn.
        canvas.drawArc(mRectF, startAngle, sweepAngle, true, mChartPaint);
    }

    private void drawSelectedView(Canvas canvas, int color, float startAngle, float sweepAngle) {
        mChartPaint.setColor(color);
        mChartPaint.setAlpha(255);
        canvas.drawArc(mSelectedRectF, startAngle, sweepAngle, true, mChartPaint);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void startAnima() {
        // Over 3000 ms each animation frame stores the new angle and invalidates, so onDraw
        // reveals the slices in order.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 360);
        valueAnimator.setDuration(3000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mAnimaAngle = (float) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.start();
    }

    /**
     * percent is treated as a fraction of the circle, so percents summing to 1 fill it; each start
     * is the previous start plus its sweep. A null list throws here, while onDraw returns early
     * for null.
     */
    public void setData(List<PieModel> pieModelList) {
        this.mPieModelList = pieModelList;
        for (int i = 0; i < mPieModelList.size(); i++) {
            PieModel pieModel = mPieModelList.get(i);
            if (i == 0) {
                pieModel.startAngle = 0;
            } else {
                pieModel.startAngle = mPieModelList.get(i - 1).startAngle + mPieModelList.get(i - 1).sweepAngle;

            }
            pieModel.sweepAngle = 360f * pieModel.percent;
        }

    }

    public void setCenterString(String orderAll, String centerName) {
        // Keeps at most the first 10 characters; a null orderAll throws NullPointerException.
        if (orderAll.length() > 10) {
            this.orderAll = orderAll.substring(0, 10);
        } else {
            this.orderAll = orderAll;
        }
        this.centerName = centerName;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: width 900 gives padding 100 and a pie square from 100 to 800; the height is not
        // used.
        padding = w / 9;
        mRectF = new RectF(padding, padding, w - padding, w - padding);
    }
}
