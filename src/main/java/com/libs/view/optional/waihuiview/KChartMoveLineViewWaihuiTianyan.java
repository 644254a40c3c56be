/*
 * Draws the crosshair for the selected candle. It has a dashed vertical line through the K-line
 * area and through the parameter area below the middle layout, a dashed horizontal line at the
 * candle's close, and a filled price tag at the right edge. All positions come from the shared
 * holder: candle width, screen index, value range and area heights. The vertical line uses the
 * on-screen index, while the price uses that index plus kLineOffset, clamped to avgPrice and
 * kData.
 */
package com.libs.view.optional.waihuiview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.anaother.StockChartUtility;
import com.libs.view.optional.util.Dip;

/**
 * K线图上的移动线及右侧的价格标签
 */
public class KChartMoveLineViewWaihuiTianyan extends View
{
    /**
     * Two-pixel dashes with two-pixel gaps, applied to every crosshair line.
     */
    protected final PathEffect EFFECT = new DashPathEffect(new float[]{2, 2}, 0);

    private KChartContainerWaihuiTianyan mHolder;
    private Paint mPaintNum = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mPaint;
    private int mBottomInnerPadding;
    private int mTextSize;
    private int mTextSizeReal;
    private Rect mRect = new Rect();

    public KChartMoveLineViewWaihuiTianyan(Context context)
    {
        super(context);
        init();
    }

    public KChartMoveLineViewWaihuiTianyan(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public KChartMoveLineViewWaihuiTianyan(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    protected void init()
    {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Style.FILL);
        mPaint.setStrokeWidth(2);

        mTextSize = FunctionHelper.sp2pxInt(12);
        mTextSizeReal = FunctionHelper.sp2pxInt(9);

        mBottomInnerPadding = Dip.dip5;

        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        canvas.save();
        // mHolder is used without a null check, so setHolder must run before the first draw.
        mPaint.setColor(mHolder.getMoveLineColor());
        mPaint.setPathEffect(EFFECT);
        int[][] kData = mHolder.getDataModel().getKData();
        int kLineOffset = mHolder.getDataModel().getKLineOffset();
        int index = mHolder.getScreenIndex();
        int kLineWidth = mHolder.getKLineWidth();
        long[][] avgPrice = mHolder.getAvgPrice();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom() + mBottomInnerPadding;

        // 设置边
        int width = getWidth();
        int leftPadding = (paddingLeft == 0) ? 2 : paddingLeft;
        if (leftPadding == 0)
            leftPadding = 2;

        long maxVlaue = mHolder.getKLineViewMaxValue();
        long minValue = mHolder.getKLineViewMinValue();

        int realKLineHeight = mHolder.getKLineViewHeight() - paddingTop - paddingBottom;

        if (index == -1 || avgPrice == null || kData == null)
        {
            canvas.restore();
            return;
        }
        // This is the centre of the candle: left padding 2, index 3 and width 10 give x = 2 + 30 +
        // 5 = 37.
        int x = leftPadding + ((int) (index * kLineWidth)) + kLineWidth / 2;
        canvas.drawLine(x, 0, x, mHolder.getKLineViewHeight(), mPaint);

        // The lower line starts below the K-line area plus the middle layout and spans the
        // parameter view's height, so it does not cross the middle layout.
        int bottomMaxHeight = mHolder.getKLineViewHeight() + mHolder.getMiddleLayoutHeight();

        canvas.drawLine(x, bottomMaxHeight, x, bottomMaxHeight + mHolder.getParamsViewHeight(), mPaint);

        index = index + kLineOffset;
        if (index > avgPrice.length - 1)
            index = avgPrice.length - 1;

        if (index < 0 || index >= kData.length)
        {
            canvas.restore();
            return;
        }

        long kPriceIndex = kData[index][4];

        // The close is measured from minValue against the whole max-min range and mapped to a row
        // inside the padded K-line height.
        int y = getTopDistance(kPriceIndex - minValue, maxVlaue - minValue, paddingTop, realKLineHeight);

        canvas.drawLine(leftPadding + 1, y, getWidth() - 1, y, mPaint);

        // 这里开始绘制右边的矩形
        int height = getHeight();
        if (mHolder.getScreenIndex() < 0 || kData == null)
        {
            canvas.restore();
            return;
        }

        String distance = StockChartUtility.formatPrice(kData[index][4], mHolder.getDataModel().getmDecimalLen(), mHolder.getDataModel().getmRealLen());

        mPaintNum.setStyle(Style.FILL);
        mPaintNum.setTextSize(mTextSizeReal);
        mPaintNum.setTextAlign(Align.LEFT);
        mPaintNum.setColor(mHolder.getEqualColor());
        mPaintNum.getTextBounds(distance, 0, distance.length(), mRect);
        int fontheight = mRect.height();
        // Half the text height plus a 2px margin keeps the tag inside the view. Near the top the
        // tag is pinned at k + 2, and near the bottom it is moved up by k + 2.
        int k = fontheight / 2;
        int prefix = 2;
        // 标签不超出视图的上下边界
        int numHei = y;
        if (numHei - k - prefix <= 0)
        {
            numHei = k + prefix;
        }
        else if (numHei + k + prefix > height)
        {
            numHei = numHei - k - prefix;
        }
        width = getWidth();
        mPaintNum.setStyle(Style.FILL);
        // The tag box is mRightNumber wide at the right edge and spans one text height above and
        // below numHei. The price is centred in it with its baseline at numHei + k.
        canvas.drawRect(width - mHolder.mRightNumber, numHei - fontheight, width, numHei + fontheight, mPaintNum);
        mPaintNum.setStyle(Style.FILL);
        mPaintNum.setTextSize(mTextSizeReal);
        mPaintNum.setTextAlign(Align.CENTER);
        mPaintNum.setColor(Color.WHITE);
        canvas.drawText(distance, width - mHolder.mRightNumber / 2, numHei + k, mPaintNum);

        canvas.restore();
    }

    // 获取移动线Y轴坐标
    private int getTopDistance(long data, long maxDistance, int top, int roundHeight)
    {
        // Scales data into roundHeight - 1 rows and flips it so larger values sit higher. Example:
        // roundHeight 201, data 25 and range 100 give 200 - 50 = 150, plus top. The range must be
        // nonzero, since long division by zero throws ArithmeticException.
        long tempMax = roundHeight - 1;

        int height = (int) (tempMax - data * tempMax / maxDistance);
        return height + top;
    }

    public void setHolder(KChartContainerWaihuiTianyan mHolder)
    {
        this.mHolder = mHolder;
    }
}
