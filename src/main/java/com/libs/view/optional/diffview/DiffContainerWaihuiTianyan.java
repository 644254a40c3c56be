/*
 * Draws up to three value series on one shared axis inside a frame that holds one inner chart
 * view. The setData methods store the lists in mSeries, putting empty lists in place of nulls,
 * then have the inner view recompute its range and point count and redraw. onDraw reads mSeries
 * again on every pass, so the caller keeps owning the lists. The inner view draws a dashed grid
 * and value labels, then x labels taken from the first series, then lines or columns for each
 * series, then an optional cursor. A touch sets mCursor, which drives the cursor drawing; the
 * outer class also reports it through changeStockOffsetCheck.
 */
package com.libs.view.optional.diffview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.anaother.StockChartUtility;
import com.libs.view.optional.model.DiffDataBean;
import com.libs.view.optional.util.Dip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Chart of spread and trader-environment series (DiffDataBean points: value = getValue(), x label =
 * getTimeString()). One to three series share one value axis; they are drawn as lines (smoothed
 * when isBesselEffect) or, when isTraderEnvKline, as grouped columns. A drag on the chart shows a
 * cursor with the values under the finger; while it shows, the hosting pager does not turn pages.
 */
public class DiffContainerWaihuiTianyan extends FrameLayout {

    /**
     * Used by colorOf for the third series and for any higher index.
     */
    private static final int COLOR_THIRD = 0xfff49331;

    /**
     * Names shown before each value in the cursor text for series 0 and 1; an empty name or the
     * "--" placeholder prints no name, and a third series never gets one.
     */
    public String dataName1 = "--";
    public String dataName2 = "--";
    /**
     * ARGB colors for series 0 and 1.
     */
    public int dataColor1 = 0xff3e9ae8;
    public int dataColor2 = 0xff5abc80;
    /** Columns instead of lines. */
    public boolean isTraderEnvKline;
    /** Smoothed lines. */
    public boolean isBesselEffect;

    /**
     * When true, series are drawn as columns and the axis is stretched to include zero, the same
     * as when isTraderEnvKline is set.
     */
    private boolean mBusinessEffect;
    private boolean mTraderEnv;
    /**
     * One inner list per series, in setData order; index 0 also supplies the x labels. It holds no
     * null lists, because setSeries puts empty lists in their place.
     */
    private final List<List<DiffDataBean.ContentBean.DBean>> mSeries = new ArrayList<>();
    private final DiffTreadPriceView mTreadPriceView;
    /**
     * Optional; when set, a drag on the chart also asks it to stop intercepting touches.
     */
    private ViewPager mViewPager;

    public DiffContainerWaihuiTianyan(Context context) {
        this(context, null);
    }

    /**
     * Creates the inner chart and adds it as a match-parent child, so it fills the frame.
     */
    public DiffContainerWaihuiTianyan(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTreadPriceView = new DiffTreadPriceView(context);
        addView(mTreadPriceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an exact height, the height becomes three fifths of the width, e.g. 500 px wide
        // gives 300 px; a zero width falls back to twenty times Dip.dip10.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = width > 0 ? width * 3 / 5 : Dip.dip10 * 20;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** One series (the spread of one symbol); the list is read again on every redraw. */
    public void setData(List<DiffDataBean.ContentBean.DBean> list) {
        setSeries(list);
    }

    /**
     * The first list also supplies the x labels and the first name in the cursor text.
     */
    public void setData2(List<DiffDataBean.ContentBean.DBean> list1, List<DiffDataBean.ContentBean.DBean> list2) {
        setSeries(list1, list2);
    }

    /**
     * The third series is drawn in COLOR_THIRD, and its cursor line shows no name.
     */
    public void setData3(List<DiffDataBean.ContentBean.DBean> list1, List<DiffDataBean.ContentBean.DBean> list2,
                         List<DiffDataBean.ContentBean.DBean> list3) {
        setSeries(list1, list2, list3);
    }

    @SafeVarargs
    private final void setSeries(List<DiffDataBean.ContentBean.DBean>... lists) {
        // Clearing first means a call with fewer lists drops the series left over from an earlier
        // call with more.
        mSeries.clear();
        for (List<DiffDataBean.ContentBean.DBean> l : lists) {
            // Null lists become empty ones so the drawing loops can call size() without checks; an
            // empty series still takes a share of the column width.
            mSeries.add(l != null ? l : Collections.<DiffDataBean.ContentBean.DBean>emptyList());
        }
        mTreadPriceView.resetDataModel();
        initViewData();
    }

    public DiffTreadPriceView getTreadPriceView() {
        return mTreadPriceView;
    }

    /** Redraws with the current data. */
    public void initViewData() {
        // The range is recomputed before the redraw is posted, so the next onDraw uses the new
        // bounds; postInvalidate may be called from any thread.
        mTreadPriceView.resetDataModel();
        mTreadPriceView.postInvalidate();
    }

    /**
     * Takes effect at the next resetDataModel and draw; it does not redraw by itself.
     */
    public void setBusinessEffect(boolean businessEffect) {
        mBusinessEffect = businessEffect;
    }

    public void setTraderEnv(boolean traderEnv) {
        mTraderEnv = traderEnv;
    }

    /**
     * Like the public field, this takes effect only at the next draw.
     */
    public void setBesselEffect(boolean besselEffect) {
        isBesselEffect = besselEffect;
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
    }

    /** May the pager turn the page on this gesture? Not while the cursor shows. */
    public boolean changeStockOffsetCheck(MotionEvent ev) {
        // mCursor is -1 except during a drag, so this returns true only when no cursor shows.
        return mTreadPriceView.mCursor < 0;
    }

    public boolean changeStockOffsetCheck(int direction) {
        return mTreadPriceView.mCursor < 0;
    }

    private int colorOf(int series) {
        // Series 0 and 1 use the public colors; every other index uses COLOR_THIRD.
        return series == 0 ? dataColor1 : series == 1 ? dataColor2 : COLOR_THIRD;
    }

    /** The chart itself. */
    public class DiffTreadPriceView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        /**
         * 4 px dashes with 4 px gaps for the grid lines.
         */
        private final DashPathEffect mDash = new DashPathEffect(new float[]{4, 4}, 0);
        /**
         * Padded axis bounds set by resetDataModel; yOf maps mMin to the bottom of the plot and
         * mMax to the top.
         */
        private double mMax;
        private double mMin;
        /**
         * Length of the longest series; each point gets a slot of width (right - left) / mCount.
         */
        private int mCount;
        /**
         * Index of the point under the finger, or -1 when no cursor shows; package-visible so the
         * outer class can read it.
         */
        int mCursor = -1;

        DiffTreadPriceView(Context context) {
            super(context);
        }

        /** Takes the value range and the number of points from the data. */
        public void resetDataModel() {
            // Starting from the extremes lets the first non-null value set both bounds.
            double max = -Double.MAX_VALUE;
            double min = Double.MAX_VALUE;
            int count = 0;
            for (List<DiffDataBean.ContentBean.DBean> l : mSeries) {
                // Null entries still count towards the length, so they keep their slot on the x
                // axis.
                count = Math.max(count, l.size());
                for (DiffDataBean.ContentBean.DBean b : l) {
                    if (b != null) {
                        max = Math.max(max, b.getValue());
                        min = Math.min(min, b.getValue());
                    }
                }
            }
            // With no points at all, the axis falls back to 0..1.
            if (count == 0) {
                max = 1;
                min = 0;
            }
            // Columns grow from zero, so zero is brought into the range, e.g. values 3..7 give a
            // min of 0.
            if (isTraderEnvKline || mBusinessEffect) {
                min = Math.min(0, min);
            }
            // A flat series would make max - min zero and yOf divide by zero; it is widened by one
            // on each side, e.g. all 5 gives 4..6.
            if (max == min) {
                max += 1;
                min -= 1;
            }
            // Adds 8% headroom. E.g. 0..10 in column mode gives mMax 10.8 while mMin stays 0,
            // because the bottom pad is skipped when min is non-negative; in line mode 2..12 gives
            // 1.2..12.8.
            double pad = (max - min) * 0.08;
            mMax = max + pad;
            mMin = (isTraderEnvKline || mBusinessEffect) && min >= 0 ? min : min - pad;
            mCount = count;
            // New data shorter than the cursor index would leave the cursor past the end, so the
            // cursor is hidden instead.
            if (mCursor >= count) {
                mCursor = -1;
            }
        }

        private int decimals() {
            double range = mMax - mMin;
            // A range of 100 or more shows whole numbers, 1 up to 100 shows two decimals, and
            // below 1 shows four; e.g. 1.2..12.8 is a range of 11.6, so two.
            return range >= 100 ? 0 : range >= 1 ? 2 : 4;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int textSize = FunctionHelper.sp2pxInt(10);
            mPaint.setTextSize(textSize);
            float left = getPaddingLeft() + Dip.dip5;
            float top = getPaddingTop() + Dip.dip10;
            float right = getWidth() - getPaddingRight() - Dip.dip5;
            // Leaves room at the bottom for the x labels, which are drawn against the bottom edge.
            float bottom = getHeight() - getPaddingBottom() - textSize - Dip.dip8;
            // Draws nothing in a view too small to hold a plot.
            if (right <= left || bottom <= top) {
                return;
            }
            // grid and value labels
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(1);
            mPaint.setColor(0xFFE5E5E5);
            mPaint.setPathEffect(mDash);
            // Five lines, at quarter steps from top to bottom.
            for (int i = 0; i <= 4; i++) {
                float y = top + (bottom - top) * i / 4;
                canvas.drawLine(left, y, right, y, mPaint);
            }
            mPaint.setPathEffect(null);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xFF999999);
            // Labels appear only at the top, middle and bottom lines (i = 0, 2, 4), just above
            // each line; e.g. 12.8..1.2 gives 12.80, 7.00 and 1.20.
            for (int i = 0; i <= 4; i += 2) {
                double v = mMax - (mMax - mMin) * i / 4;
                float y = top + (bottom - top) * i / 4;
                canvas.drawText(StockChartUtility.formatNumberWithDecimal(v, decimals()), left, y - Dip.dip2, mPaint);
            }
            // With no points, only the grid and the value labels show.
            if (mCount == 0) {
                return;
            }
            // Each point owns one slot of this width and sits at its center, e.g. 300 px over 60
            // points gives 5 px slots.
            float step = (right - left) / mCount;
            // x labels: first, middle and last point
            List<DiffDataBean.ContentBean.DBean> first = mSeries.get(0);
            // Label positions come from the first series even when a later series is longer; with
            // one point all three are index 0, and with two points they are 0, 0 and 1.
            int[] labelAt = {0, (first.size() - 1) / 2, first.size() - 1};
            // An empty first series skips the labels; because the check is in the loop condition,
            // index -1 is never read.
            for (int k = 0; k < labelAt.length && !first.isEmpty(); k++) {
                DiffDataBean.ContentBean.DBean b = first.get(labelAt[k]);
                String label = b == null || TextUtils.isEmpty(b.getTimeString()) ? "" : b.getTimeString();
                float w = mPaint.measureText(label);
                float x = left + step * labelAt[k] + step / 2 - w / 2;
                // The clamp keeps each label inside the plot, so the first label usually sits at
                // the left edge and the last at the right.
                x = Math.max(left, Math.min(right - w, x));
                canvas.drawText(label, x, getHeight() - getPaddingBottom() - Dip.dip2, mPaint);
            }
            // Series are drawn in order, so later series paint over earlier ones.
            for (int s = 0; s < mSeries.size(); s++) {
                if (isTraderEnvKline || mBusinessEffect) {
                    drawColumns(canvas, s, left, step, top, bottom);
                } else {
                    drawLine(canvas, s, left, step, top, bottom);
                }
            }
            // The cursor is drawn last so it lies over the data.
            if (mCursor >= 0) {
                drawCursor(canvas, left, step, top, bottom, textSize);
            }
        }

        private float yOf(double v, float top, float bottom) {
            // Linear map, e.g. mMin 0, mMax 10, top 10 and bottom 110 put the value 5 at y 60.
            return (float) (bottom - (v - mMin) / (mMax - mMin) * (bottom - top));
        }

        private void drawLine(Canvas canvas, int s, float left, float step, float top, float bottom) {
            List<DiffDataBean.ContentBean.DBean> l = mSeries.get(s);
            mPath.reset();
            // The previous point, kept for the curve's control points.
            float px = 0;
            float py = 0;
            boolean started = false;
            for (int i = 0; i < l.size(); i++) {
                // Null points are skipped, so the path joins straight across the gap instead of
                // breaking.
                if (l.get(i) == null) {
                    continue;
                }
                float x = left + step * i + step / 2;
                float y = yOf(l.get(i).getValue(), top, bottom);
                if (!started) {
                    mPath.moveTo(x, y);
                    started = true;
                } else if (isBesselEffect) {
                    float cx = (px + x) / 2;
                    mPath.cubicTo(cx, py, cx, y, x, y);
                } else {
                    mPath.lineTo(x, y);
                }
                px = x;
                py = y;
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(Dip.dip1 * 1.5f);
            mPaint.setColor(colorOf(s));
            canvas.drawPath(mPath, mPaint);
        }

        private void drawColumns(Canvas canvas, int s, float left, float step, float top, float bottom) {
            List<DiffDataBean.ContentBean.DBean> l = mSeries.get(s);
            int n = mSeries.size();
            // A group uses 70% of the slot and each series gets an equal bar inside it, e.g. step
            // 10 with three series gives a 7 px group of 2.33 px bars, offset 1.5 px from the slot
            // edge.
            float groupWidth = step * 0.7f;
            float barWidth = groupWidth / n;
            // The baseline is the y of zero, or of mMin when the axis starts above zero.
            float zero = yOf(Math.max(0, mMin), top, bottom);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(colorOf(s));
            for (int i = 0; i < l.size(); i++) {
                if (l.get(i) == null) {
                    continue;
                }
                float x = left + step * i + (step - groupWidth) / 2 + barWidth * s;
                float y = yOf(l.get(i).getValue(), top, bottom);
                // Ordering with min and max lets bars for negative values hang below the baseline.
                canvas.drawRect(x, Math.min(y, zero), x + barWidth, Math.max(y, zero), mPaint);
            }
        }

        private void drawCursor(Canvas canvas, float left, float step, float top, float bottom, int textSize) {
            float x = left + step * mCursor + step / 2;
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(1);
            mPaint.setColor(0xFF666666);
            canvas.drawLine(x, top, x, bottom, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            // Text lines stack downward from the top of the plot, one per series.
            float ty = top + textSize;
            for (int s = 0; s < mSeries.size(); s++) {
                List<DiffDataBean.ContentBean.DBean> l = mSeries.get(s);
                // A series shorter than the cursor index, or with a null at that index, adds no
                // line, so the later lines move up.
                if (mCursor >= l.size() || l.get(mCursor) == null) {
                    continue;
                }
                DiffDataBean.ContentBean.DBean b = l.get(mCursor);
                String name = s == 0 ? dataName1 : s == 1 ? dataName2 : "";
                // Uses the raw s string when present in place of the formatted value, and appends
                // the time label when there is one.
                String text = (TextUtils.isEmpty(name) || "--".equals(name) ? "" : name + " ")
                        + (TextUtils.isEmpty(b.getS()) ? StockChartUtility.formatNumberWithDecimal(b.getValue(), decimals()) : b.getS())
                        + (TextUtils.isEmpty(b.getTimeString()) ? "" : "  " + b.getTimeString());
                mPaint.setColor(colorOf(s));
                float w = mPaint.measureText(text);
                // Moves the text to the left of the cursor line when it would run past the right
                // edge.
                float tx = x + Dip.dip5 + w > getWidth() ? x - Dip.dip5 - w : x + Dip.dip5;
                canvas.drawText(text, tx, ty, mPaint);
                ty += textSize + Dip.dip3;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // With no data there is no cursor, and the event gets default handling.
            if (mCount == 0) {
                return super.onTouchEvent(ev);
            }
            float left = getPaddingLeft() + Dip.dip5;
            float right = getWidth() - getPaddingRight() - Dip.dip5;
            float step = (right - left) / mCount;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    // Stops the parents, and the pager if set, from taking over the drag, so the
                    // cursor keeps following the finger.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (mViewPager != null) {
                        mViewPager.requestDisallowInterceptTouchEvent(true);
                    }
                    // Turns the finger's x into a slot index and clamps it, e.g. left 5, step 5
                    // and x 27 give (27 - 5) / 5 = 4.4, so index 4.
                    mCursor = Math.max(0, Math.min(mCount - 1, (int) ((ev.getX() - left) / step)));
                    invalidate();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Releasing hides the cursor, after which changeStockOffsetCheck returns true
                    // again.
                    mCursor = -1;
                    invalidate();
                    return true;
                default:
                    // Other actions are consumed too, so the gesture stays with this view.
                    return true;
            }
        }
    }
}
