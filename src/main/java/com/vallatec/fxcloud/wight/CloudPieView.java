package com.vallatec.fxcloud.wight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.vallatec.exposure.framework.utils.DensityUtils;
import com.vallatec.fxcloud.data.PieModel;

import java.util.List;

/**
 * 饼图: a ring of slices, one per model (its share of the whole), with a total and a caption in
 * the middle. The view is drawn square, from its width.
 */
public class CloudPieView extends View {

    private static Typeface sDinTypeface;

    /**
     * A ninth of the width, set in onSizeChanged.
     */
    private int padding;
    private List<PieModel> mPieModelList;
    private final Paint mChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRectF = new RectF();
    private String orderAll = "";
    private String centerName = "";

    public CloudPieView(Context context) {
        this(context, null);
    }

    public CloudPieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudPieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mChartPaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setColor(Color.WHITE);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    private Typeface numberTypeface() {
        if (sDinTypeface == null) {
            try {
                sDinTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN-Medium.otf");
            } catch (RuntimeException e) {
                sDinTypeface = Typeface.DEFAULT_BOLD;
            }
        }
        return sDinTypeface;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPieModelList == null || mPieModelList.isEmpty()) {
            return;
        }
        float centerX = getWidth() / 2f;
        for (PieModel pieModel : mPieModelList) {
            if (pieModel.percent <= 0) {
                continue;
            }
            RectF rect = mRectF;
            if (pieModel.selected) {
                // the selected slice stands 10 px out along its middle
                double angle = (pieModel.startAngle + pieModel.sweepAngle / 2) * Math.PI / 180;
                float dx = 10 * (float) Math.cos(angle);
                float dy = 10 * (float) Math.sin(angle);
                rect = new RectF(mRectF.left + dx, mRectF.top + dy, mRectF.right + dx, mRectF.bottom + dy);
            }
            mChartPaint.setColor(pieModel.color);
            mChartPaint.setAlpha(255);
            canvas.drawArc(rect, pieModel.startAngle, pieModel.sweepAngle, true, mChartPaint);
        }
        canvas.drawCircle(centerX, centerX, padding * 2.25f, mCirclePaint);

        mTextPaint.setTypeface(numberTypeface());
        mTextPaint.setTextSize(DensityUtils.sp2px(getContext(), 32));
        mTextPaint.setColor(Color.parseColor("#324354"));
        canvas.drawText(orderAll, centerX, centerX - padding * 0.1f, mTextPaint);
        mTextPaint.setTypeface(Typeface.DEFAULT);
        mTextPaint.setTextSize(DensityUtils.sp2px(getContext(), 13));
        mTextPaint.setColor(Color.parseColor("#999999"));
        canvas.drawText(centerName, centerX, centerX + padding * 0.8f, mTextPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth();
        setMeasuredDimension(w, resolveSize(w, heightMeasureSpec));
    }

    /**
     * Lays the slices out one after another from angle 0; each model's percent is its fraction of
     * the circle. The models get their start and sweep angles written in.
     */
    public void setData(List<PieModel> pieModelList) {
        this.mPieModelList = pieModelList;
        if (pieModelList == null) {
            return;
        }
        float start = 0;
        for (PieModel pieModel : pieModelList) {
            pieModel.startAngle = start;
            pieModel.sweepAngle = 360f * pieModel.percent;
            start += pieModel.sweepAngle;
        }
    }

    /**
     * The total (cut to ten characters) and its caption in the middle.
     */
    public void setCenterString(String orderAll, String centerName) {
        String total = orderAll == null ? "" : orderAll;
        this.orderAll = total.length() > 10 ? total.substring(0, 10) : total;
        this.centerName = centerName == null ? "" : centerName;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        padding = w / 9;
        mRectF = new RectF(padding, padding, w - padding, w - padding);
    }
}
