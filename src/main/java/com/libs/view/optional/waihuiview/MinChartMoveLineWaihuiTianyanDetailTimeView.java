/*
 * Draws the cursor point's time as a tag that follows the crosshair along the time axis.
 * setDetailData must run first. It reads the detail array from the holder's trend price view at
 * the screen index and caches the formatted time in mTexts and a colour in mColors. onDraw draws
 * only that cached text over a grey box. It centres the text on the clamped touch x, or pins it to
 * the left or right edge when it would overflow. setHolder also sets the text size from the
 * holder's mTimeSize, so it must run before drawing.
 */
package com.libs.view.optional.waihuiview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.anaother.StockChartUtility;
import com.libs.view.optional.util.Dip;

public class MinChartMoveLineWaihuiTianyanDetailTimeView extends View {

    private Paint mPaint, mPaintBg;

    private int mTextSize;
    private Rect mRect = new Rect();

    /**
     * The array's length sizes mTexts and mColors in setDetailData.
     */
    private String[] mLable = new String[] {
            "时"
    };

    private String[] mTexts;
    private int[] mColors;

    public MinChartMoveLineWaihuiTianyanDetailTimeView(Context context) {
        super(context);
        init();
    }

    public MinChartMoveLineWaihuiTianyanDetailTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MinChartMoveLineWaihuiTianyanDetailTimeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * mHolder is still null here, so the day text colour applies. The 8 sp text size holds until
     * setHolder replaces it.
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

    /**
     * On any early return, the earlier cached text is left as it was, so onDraw shows the previous
     * time.
     */
    public void setDetailData() {
        if (mHolder == null || mHolder.getDataModel() == null) return;

        if (mHolder.getScreenIndex() <0) return;

        if (mHolder.getDataModel() == null) return;
        double[][] upinfo = mHolder.getTreadPriceView().getDetailByIndex(mHolder.getScreenIndex());
        if (upinfo == null) {
            return;
        }
        if (upinfo == null || upinfo.length <= 0) {
            return;
        }

        mTexts = new String[mLable.length];
        mColors = new int[mLable.length];

        mTexts[0] = StockChartUtility.formatTime(upinfo[0][0]);
        mColors[0] = mTextColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mHolder == null || mHolder.getDataModel() == null) return;

        int index = mHolder.getScreenIndex();
        // Nothing is drawn until setDetailData has filled the cache and a cursor index is set.
        if (mTexts == null || mColors == null || mLable == null
                || index == -1
                || mTexts.length < 1 || mLable.length < 1 || mColors.length < 1) return;

        canvas.save();
        if (mHolder.getDataModel() == null) {
            canvas.restore();
            return;
        }

        int fullLen = mHolder.getDataModel().getMinLength();

        if (mHolder.mIsWuri) {
            fullLen = mHolder.getDataModel().getMinWuriLength();
        }
        if (index < 0 || index >= fullLen) {
            canvas.restore();
            return;
        }

        int width = mHolder.getTreadPriceViewWidth();
        int height = getHeight();
        int offset = getPaddingLeft();

        mPaint.setStyle(Paint.Style.STROKE);
        // 绘制分时图十字线

        int totalPoint = 0;
        if (mHolder.mIsWuri) {
            totalPoint = mHolder.getDataModel().getMinWuriTotalPoint();
        } else {
            totalPoint = mHolder.getDataModel().getMinTotalPoint();
        }

        // Uses the same clamp as the crosshair view, so the tag stays aligned with the vertical
        // line.
        float startMoveLineX = mHolder.lastTouchX;
        if (mHolder.lastTouchX > width - mHolder.mRightNumber) {
            startMoveLineX = width - mHolder.mRightNumber;
        }

        // Vertical centring; subtracting the ascent in drawText puts the text top at startY.
        int startY = (height - mTextSize) / 2;
        if (mTexts[0] == null) {
            mTexts[0] = "";
        }
        mPaint.setColor(mTextColor);
        mPaint.getTextBounds(mTexts[0], 0, mTexts[0].length(), mRect);
        // The label would be cut at the left edge. For example, a 60 px label at x 20 gives 30 >
        // 20, so it is left-aligned at Dip.dip3 with its box starting at 0.
        if (mRect.width()/2 > startMoveLineX) {//超出宽度
            startMoveLineX = Dip.dip3;
            mPaint.setTextAlign(Paint.Align.LEFT);

            int rectH = mRect.height();
            int rectW = mRect.width();

            mPaintBg.setStyle(Paint.Style.FILL);
            mPaintBg.setColor(0xFF585858);

            canvas.drawRect(startMoveLineX - Dip.dip3, 0, rectW + startMoveLineX + Dip.dip3 , height, mPaintBg);
        } else if (width - startMoveLineX < mRect.width()/2) {
            startMoveLineX = width - Dip.dip3;
            mPaint.setTextAlign(Paint.Align.RIGHT);

            int rectH = mRect.height();
            int rectW = mRect.width();

            mPaintBg.setStyle(Paint.Style.FILL);
            mPaintBg.setColor(0xFF585858);

            canvas.drawRect(startMoveLineX - rectW - Dip.dip3, 0, startMoveLineX + Dip.dip3, height, mPaintBg);
        } else {
            // Centred on the line, with the box padded by Dip.dip3 on each side and filling the
            // view height.
            mPaint.setTextAlign(Paint.Align.CENTER);

            int rectH = mRect.height();
            int rectW = mRect.width();

            mPaintBg.setStyle(Paint.Style.FILL);
            mPaintBg.setColor(0xFF585858);

            canvas.drawRect(startMoveLineX - rectW / 2 - Dip.dip3, 0, startMoveLineX + rectW / 2 + Dip.dip3, height, mPaintBg);
        }

        // The x is read according to whichever text alignment the branch above set.
        canvas.drawText(mTexts[0], startMoveLineX, startY - mPaint.getFontMetrics().ascent, mPaint);


        canvas.restore();
    }

    private MinChartContainerWaihuiTianyan mHolder;

    /**
     * Reads mHolder immediately, so the holder passed in must not be null.
     */
    public void setHolder(MinChartContainerWaihuiTianyan holder) {
        mHolder = holder;
        mTextSize = FunctionHelper.sp2pxInt(mHolder.mTimeSize);
        mPaint.setTextSize(mTextSize);
    }

    private int mTextColor = 0xffffffff;

    /**
     * Both branches keep a transparent background; only the text colour differs. No redraw is
     * requested here.
     */
    private void readLookFaceColor() {
        if (mHolder != null && mHolder.isNight()) {
            mTextColor = 0xFF666666;
            setBackgroundColor(0x00000000);
        } else {
            mTextColor = 0xffffffff;
            setBackgroundColor(0x00000000);
        }
    }

    public void changeLookFace() {
        readLookFaceColor();
    }

}
