/*
 * Draws a price line chart for the selected series: minute data by default, or the five-day series
 * when mHolder.mIsWuri is set. resetDataModel copies each point's price from column 1, derives
 * per-point volume and a running volume-weighted average, then calls resetMaxPriceAndMinPrice to
 * set a padded price scale from the visible window. onDraw maps the same window onto a filled
 * price path and an average path, draws the right-hand price labels, then a line and a boxed label
 * at the latest price. paintBackground draws the border and dashed grid. Until resetDataModel has
 * run, mCurrentPrice is null and onDraw draws no curves.
 */
package com.libs.view.optional.waihuiview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.anaother.StockChartUtility;
import com.libs.view.optional.controller.ColorController;

import java.lang.reflect.Array;

public class MinChartTreadPriceWaihuiTianyan extends MinStockChartBaseViewWaihuiTianyan {
    /**
     * 最高价
     */
    private double mMaxPrice;
    /**
     * 最低价
     */
    private double mMinPrice;

    /**
     * 成交量
     */
    private double[] mDataDeals;
    /**
     * 均价
     */
    private double[] mAvgPrice;
    /**
     * 现价
     */
    private double[] mCurrentPrice;


    /**
     * Stroke width of the price line; init first sets it in dp, then replaces it with a fixed
     * value that depends on screen width.
     */
    private float mLineWidth;
    private float mAvgLineWidth;
    /**
     * 价格线path
     */
    private Path mPricePath = new Path();
    /**
     * 均线path
     */
    private Path mAvgPath = new Path();
    private Rect mRect = new Rect();// 文字边界
    private int mTextSize;// text大小
    private boolean mPortrait = true;// 是否竖屏
    /**
     * Gradient fills are built once per orientation on first draw, using the view height at that
     * moment.
     */
    private LinearGradient mLinearGradientLanscape;


    private LinearGradient mLinearGradientPortrait;
    private int leftPadding;
    private int width;
    /**
     * Gradient colour at the top of the fill; at the bottom the same RGB is used with alpha zero
     * (jbColor & 0xffffff).
     */
    private int jbColor = 0x252a92eb;
    /**
     * Text size for the right-hand price labels and the latest-price label; paintRightPart may
     * shrink it per draw.
     */
    private int mTextSizeReal;
    private int mAvgPathColor;
    private int mPricePathColor;

    private int mode;

    public MinChartTreadPriceWaihuiTianyan(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MinChartTreadPriceWaihuiTianyan(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinChartTreadPriceWaihuiTianyan(Context context) {
        super(context);
    }

    private int height;
    private Paint mPaintShadowLine =new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path mPathShadowLine = new Path();
    /**
     * Paint for the latest-price line and its label box, kept apart from mPaint so it does not
     * disturb the grid and curve settings.
     */
    private Paint mPaintNum = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    protected void init() {
        super.init();
        // Line widths come from buckets of screen pixel width. At 1080 px or more: 3 and 2.8. At
        // 720 px or more: 2.4 and 2.2. Any other non-zero width: 1.6 and 1.4. A width of 0 keeps
        // the dp-based values from above.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initColor();
        mTextSize = FunctionHelper.sp2pxInt(12f);
        mLineWidth = FunctionHelper.dp2pxInt(1.5f);
        mAvgLineWidth = FunctionHelper.dp2pxInt(1.5f);
        mTextSizeReal = FunctionHelper.sp2pxInt(9f);
        DisplayMetrics dm = new DisplayMetrics();
        dm = getResources().getDisplayMetrics();
        if (dm.widthPixels >= 1080) {
            mLineWidth = 3;
            mAvgLineWidth = 2.8f;
        } else if (dm.widthPixels >= 720) {
            mLineWidth = 2.4f;
            mAvgLineWidth = 2.2f;
        } else if (dm.widthPixels != 0) {
            mLineWidth = 1.6f;
            mAvgLineWidth = 1.4f;
        }
        makeBackground(getWidth(), getHeight());
        postInvalidate();
    }

    /**
     * Sets the grid colour that paintBackground uses and the two path colours that onDraw uses.
     * The night and day branches assign the same values.
     */
    public void initColor() {
        if (mHolder != null && mHolder.isNight()) {
            mLineCol = 0xffd6d6d6;
            mAvgPathColor = 0xfff49331;
            mPricePathColor = 0xff2a92eb;
        } else {
            mAvgPathColor = 0xfff49331;
            mPricePathColor = 0xff2a92eb;
            mLineCol = 0xffd6d6d6;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mHolder == null) {
            return;
        }
        if (mHolder.getDataModel() == null) {
            return;
        }
        // Five-day mode swaps in its own series. All later length and total-point lookups in this
        // method follow the same flag.
        double[][] currentData = mHolder.getDataModel().getMinData();
        if (mHolder.mIsWuri) {
            currentData = mHolder.getDataModel().getMinWuriData();
        }
        if (currentData == null) {
            return;
        }



        canvas.save();
        int top = 0;
        int height = getHeight();
        // 界线和网格的底部
        float bottomPadding = height - 1;

        // 竖屏
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait reserves mHolder.mRightNumber on the right for price labels, and uses a
            // left inset of 2 when there is no padding. Landscape shifts the plot right by
            // mMarginLen instead.
            width = getWidth() - mHolder.mRightNumber;
            leftPadding = getPaddingLeft();
            if (leftPadding == 0) {
                leftPadding = 2;
            }
            mPortrait = true;
            // 创建一个线性渐变的渲染器
            if (mLinearGradientPortrait == null) {
                // Vertical gradient from the bottom edge (transparent) up to top + 1 (jbColor). It
                // fills the area under the price line.
                mLinearGradientPortrait = new LinearGradient(leftPadding, bottomPadding, leftPadding, top + 1, jbColor & 0xffffff, jbColor, Shader.TileMode.MIRROR);
            }
            mPathShadowLine.reset();
            mPaintShadowLine.setShader(mLinearGradientPortrait);
        } else {
            width = getWidth() - mMarginLen ;
            leftPadding = getPaddingLeft() + mMarginLen;
            mPortrait = false;
            // 横屏
            if (mLinearGradientLanscape == null) {
                mLinearGradientLanscape = new LinearGradient(leftPadding, bottomPadding, leftPadding, top + 1, jbColor & 0xffffff, jbColor, Shader.TileMode.MIRROR);
            }
            mPathShadowLine.reset();
            mPaintShadowLine.setShader(mLinearGradientLanscape);
        }
        // mCurrentPrice is filled only by resetDataModel; the canvas saved above has to be
        // restored on this early return.
        if (mHolder.getDataModel() == null || mCurrentPrice == null) {
            canvas.restore();
            return;
        }
        // 添加曲线的path
        mPricePath.reset();
        mAvgPath.reset();
        // The fill path starts at the bottom-left, follows the price points, and drops back to the
        // bottom at the last drawn point before close(), so it encloses the area under the line.
        mPathShadowLine.moveTo(leftPadding, bottomPadding);
        int index = 0;

        // If every visible price is equal, the scale is padded around that price, so interval is
        // 0 only when that price is 0 as well.
        double interval = mMaxPrice - mMinPrice;
        int min_len;
        int totalPoint;
        if (mHolder.mIsWuri) {
            min_len = mHolder.getDataModel().getMinWuriLength();
            totalPoint = mHolder.getDataModel().getMinWuriTotalPoint();
        } else {
            min_len = mHolder.getDataModel().getMinLength();
            totalPoint = mHolder.getDataModel().getMinTotalPoint();
        }
        // Window selection. At most mDisplayCount slots; the start shows the newest points and
        // moves back by mDisplayOffset only if it stays at 0 or above. Example: min_len 300,
        // mDisplayCount 240 gives start 60. An offset of 30 gives 30; an offset of 70 would go
        // negative, so start stays 60. resetMaxPriceAndMinPrice repeats this exact logic, so both
        // must change together or the scale will not match the drawn points.
        if (totalPoint > mHolder.mDisplayCount) {
            totalPoint = mHolder.mDisplayCount;
        }
        int start = 0;
        if (min_len >= mHolder.mDisplayCount) {
            start = min_len - mHolder.mDisplayCount;
        }
        if (mHolder.mDisplayOffset > 0) {
            if ((start - mHolder.mDisplayOffset) >= 0) {
                start -= mHolder.mDisplayOffset;
            }
        }
        mHolder.mDisplayStart = start;
        // 经过的交易时间index 绘制到当前时间，和交易总时间比较，用来画分时图曲线和均价
        for (int i = start; i < min_len; i++) {
            index = i;
            // When totalPoint is 0 or less, this break fires before the division below is reached.
            if (index - start >= totalPoint) {
                break;
            }
            // X is spread evenly over width minus mHolder.mBlank, by slot position rather than by
            // time. Example: width 1000, mBlank 0, totalPoint 240, and the 120th point after start
            // gives leftPadding + 500.
            float targetX = leftPadding + ((width - mHolder.mBlank) * 1.0f) * (index - start) / totalPoint;
            float targetY = 0;
            double currentPrice = mCurrentPrice[index];
            double averagePrice = mAvgPrice[index];

            targetY = (float)(getTopPaddingByRatio(currentPrice - mMinPrice , interval));

            float targetYAvg = (float)getTopPaddingByRatio(averagePrice - mMinPrice, interval);
            if (i == start) {
                mPricePath.moveTo(targetX, targetY);
                mAvgPath.moveTo(targetX, targetYAvg);
                mPathShadowLine.lineTo(targetX, targetY);
            } else {
                mPricePath.lineTo(targetX, targetY);
                mAvgPath.lineTo(targetX, targetYAvg);
                mPathShadowLine.lineTo(targetX, targetY);
            }
            // Closes the fill down to the baseline at the last drawn point, whether the data or
            // the slot count runs out first.
            if (index == min_len - 1 || index - start == totalPoint - 1){
                mPathShadowLine.lineTo(targetX, bottomPadding);
            }
        }
        mPathShadowLine.close();
        canvas.drawPath(mPathShadowLine, mPaintShadowLine);
        //绘制
        float old = mPaint.getStrokeWidth();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mAvgLineWidth);
        if (mHolder.mHasAvgLine) {
            mPaint.setColor(mAvgPathColor);
            canvas.drawPath(mAvgPath, mPaint);
        }
        mPaint.setColor(mPricePathColor);
        mPaint.setStrokeWidth(mHolder.mIsWuri ? mLineWidth - 1 : mLineWidth);
        canvas.drawPath(mPricePath, mPaint);
        mPaint.setStrokeWidth(old);
        paintRightPart(canvas);  // 右侧的数字

        if (mHolder != null && mHolder.getDataModel() != null && mHolder.getDataModel().getMinData() != null) {
            double mNewPrice = mHolder.getDataModel().mNewPrice; // 实时价格
            double mNewPrice_old = mHolder.getDataModel().mNewPrice_old;

            if (mHolder.getDataModel().getMinData() != null) {
                // 与旧价格比较
                int color1 = mNewPrice == mNewPrice_old ? mHolder.getEqualColor() :
                        (mNewPrice > mNewPrice_old ? mHolder.getUpColor() : mHolder.getDownColor());
                // When ColorController.isUpRed is false, the comparison is reversed: a drop from
                // the old price gets the up colour and a rise gets the down colour. Equal prices
                // keep the equal colour in both cases.
                if (!ColorController.isUpRed(getContext())) {
                    color1 = mNewPrice == mNewPrice_old ? mHolder.getEqualColor() :
                            (mNewPrice < mNewPrice_old ? mHolder.getUpColor() : mHolder.getDownColor());
                }


                // The horizontal line is drawn at the unclamped Y. The label below may be moved
                // away from it near the top or bottom edge.
                int targetY = (int) getTopPaddingByRatio((mNewPrice - mMinPrice), interval);
                // 画一条横线
                mPaintNum.setStrokeWidth(2f);
                mPaintNum.setColor(color1);

                canvas.drawLine(1, targetY, getWidth() - 1, targetY, mPaintNum);
                //右侧坐标的背景色
                String bigSmall = StockChartUtility.formatPrice(mNewPrice, mHolder.getDataModel().getmRealLen());

                mPaintNum.setStyle(Paint.Style.FILL);
                mPaintNum.setTextSize(mTextSizeReal);
                mPaintNum.setTextAlign(Paint.Align.LEFT);

                mPaintNum.getTextBounds(bigSmall, 0, bigSmall.length(), mRect);
                int h = mRect.height();
                // Keeps the label inside the view. If its top would be at or above 0, it is
                // centred at h/2 + 2. If its bottom would pass the view height, it is raised by
                // h/2 + 2.
                int labelY = targetY - h / 2 - 2;
                if (labelY <= 0) {
                    targetY = h / 2 + 2;
                } else if (targetY + h / 2 + 2 > height) {
                    targetY = labelY;
                }
                // 画矩形
                int labelLef = getWidth() - 1;
                int labelTop = targetY;
                mPaintNum.setStyle(Paint.Style.FILL);
                // Box spans mRightNumber wide at the right edge and 2h tall around labelTop. The
                // text is centred horizontally in it, with its baseline at labelTop + h/2.
                canvas.drawRect((float) labelLef - mHolder.mRightNumber, (float) labelTop - h, (float) labelLef, (float) labelTop + h, mPaintNum);
                // 画矩形内的文字
                mPaintNum.setStyle(Paint.Style.FILL);
                mPaintNum.setTextSize(mTextSizeReal);
                mPaintNum.setTextAlign(Paint.Align.CENTER);
                mPaintNum.setColor(0xffffffff);
                canvas.drawText(bigSmall, (float) labelLef - mHolder.mRightNumber / 2, labelTop + h / 2, mPaintNum);
            }
        }


        mHolder.updateTime();
        canvas.restore();
    }


    private int getHeightIndex(int i) {
        int height = getHeight();
        // Integer formula that steps down from the vertical middle. Example: height 400 gives 200
        // - i * 98 / 120, so i = 120 gives 102.
        int heightIndex = (((height - 1) >> 1) + 1 - i * ((height >> 2) - 2) / 120);// 价格字距离上边距的距离
        return heightIndex;
    }


    /**
     * Maps a price offset above mMinPrice to a Y coordinate over height - 2 pixels, with larger
     * offsets higher. Negative offsets are clamped to the bottom (height - 2), and results above
     * the top are clamped to 0. Example: height 402, interval 10, offset 5 gives 402 - 5 * 400 /
     * 10 - 2 = 200.
     */
    private double getTopPaddingByRatio(double ratioStand, double ratioAll) {
        double top = 0.0;
        int height = getHeight();
        if (ratioStand < 0) {
            ratioStand = 0;
        }

        top = height - ratioStand * (height - 2) * 1.0 / (ratioAll) - 2;// 距离上边距与价格的比例关系

        if (top > 0) {
            return top;
        }
        return 0;
    }

    /**
     * Same mapping for long inputs. The product ratioStand * (height - 2) is taken in long
     * arithmetic before the conversion to float.
     */
    private float getTopPaddingByRatio(long ratioStand, long ratioAll) {
        float top = 0;
        int height = getHeight();
        if (ratioStand < 0) {
            ratioStand = 0;
        }
        // 距离上边距与价格的比例关系
        top = height - ratioStand * (height - 2) * 1.0f / (ratioAll) - 2;
        if (top > 0) {
            return top;
        }
        return 0;
    }



    @Override
    protected void paintBackground(Canvas canvas) {
        int right = getWidth();
        int bottom = getHeight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        float rightPadding = getPaddingRight();
        float bottomPadding = getPaddingBottom();
        // 竖屏
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            right = getWidth();
            // This also writes the shared leftPadding field, using 1 when there is no padding;
            // onDraw sets it again with its own default of 2.
            left = leftPadding = getPaddingLeft();
            if (leftPadding == 0) {
                left = leftPadding = 1;
            }
            mPortrait = true;
        } else {
            right = getWidth() - mMarginLen;
            left = getPaddingLeft() + mMarginLen;

            mPortrait = false;
        }

        // Zero paddings become 1 so that grid lines keep a 1 px inset from the border.
        if (rightPadding == 0) {
            rightPadding = 1;
        }
        if (top == 0) {
            top = 1;
        }
        if (bottomPadding == 0) {
            bottomPadding = 1;
        }
        canvas.save();

        mPaint.setColor(mLineCol);
        mPaint.setStyle(Paint.Style.STROKE);
        float oldWidth = mPaint.getStrokeWidth();
        mPaint.setStrokeWidth(1);

        float xInterval = 0;

        int gridHorCount = 8;

        if (mHolder != null) {
            // Outside five-day mode, the plot width (minus the price column and right padding) is
            // divided by 6.4. The 6 lines drawn below therefore leave a narrower last column.
            // Example: a 640 px span gives 100 px steps, lines at 100 through 600, and a last
            // column of 40 px.
            xInterval = (right - mHolder.mRightNumber - left - rightPadding) / (gridHorCount - 1 - 0.6f);// 列之间的距离
        } else {
            xInterval = (right - left - rightPadding) / (gridHorCount - 1 - 0.6f); // 列之间的距离
        }
        // 划线的过程将矩阵分为12行
        float yInterval = (bottom - top - bottomPadding) / 12;// 行之间的距离 虚线

        // The border is drawn at half-pixel offsets so that 1 px strokes sit fully inside the edge
        // pixels.
        canvas.drawLine(0.5f, 0.5f, right - 0.5f, 0.5f, mPaint);
        canvas.drawLine(0.5f, bottom - 0.5f, right - 0.5f, bottom - 0.5f, mPaint);
        canvas.drawLine(right - 0.5f, 0.5f, right - 0.5f, bottom - 0.5f, mPaint);
        canvas.drawLine(0.5f, 0.5f, 0.5f, bottom - 0.5f, mPaint);

        mPaint.setStrokeWidth(1);
        // Eleven dashed lines split the height into 12 rows. Example: bottom 400 with top and
        // bottomPadding of 1 gives steps of 398 / 12 ≈ 33.2 px. paintRightPart places its price
        // labels on the same 12-row division.
        for (int i = 1; i < 12; i++) { // 画横线
            // 行线虚线
            float targetY = top + i * yInterval;
            mPaint.setPathEffect(EFFECT);
            canvas.drawLine(left, targetY, right - rightPadding, targetY, mPaint);
        }

        if (mHolder.mIsWuri) {
            gridHorCount = 6;
            // Five-day mode uses five equal columns, one per day, across the full width minus
            // rightPadding and the price column, matching the span of the price line.
            xInterval = (right - mHolder.mRightNumber - left - rightPadding) / (gridHorCount - 1);// 列之间的距离
        } else {
            gridHorCount = 8;
        }
        // The loop skips the first and last index. That draws 6 lines normally, and 4 lines (five
        // columns) in five-day mode.
        for (int i = 1; i < gridHorCount - 1; i++) {// 画竖线（列）
            float targetX = left + i * xInterval;
            mPaint.setPathEffect(EFFECT);
            mPaint.setStrokeWidth(1);
            canvas.drawLine(targetX, top, targetX, bottom - bottomPadding, mPaint);
        }
        // 最右侧价格显示区域的边框竖线
        mPaint.setPathEffect(null);
        // A solid 2 px line separates the price column. The path effect is cleared first so this
        // line is not dashed.
        mPaint.setStrokeWidth(2);
        canvas.drawLine(right - (mHolder != null ? mHolder.mRightNumber : 0), top, right - (mHolder != null ? mHolder.mRightNumber
                : 0), bottom - bottomPadding, mPaint);
        mPaint.setStrokeWidth(oldWidth);
        // The path effect is cleared again because onDraw strokes its curves with the same mPaint
        // and does not reset the effect itself.
        mPaint.setPathEffect(null);
        canvas.restore();
    }

    protected void paintRightPart(Canvas canvas) {
        int right = getWidth();
        int bottom = getHeight();
        int top = getPaddingTop();
        float bottomPadding = getPaddingBottom();

        // 竖屏
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            right = getWidth();
            leftPadding = getPaddingLeft();
            if (leftPadding == 0) {
                leftPadding = 1;
            }
            mPortrait = true;
        } else {

            right = getWidth() - mMarginLen;
            mPortrait = false;
        }

        if (top == 0) {
            top = 1;
        }
        if (bottomPadding == 0) {
            bottomPadding = 1;
        }
        canvas.save();

        // 最大价格和最小价格的差值
        double interval = mMaxPrice - mMinPrice;

        // 绘制右侧坐标的价格
        {
            mPaint.setStyle(Paint.Style.FILL);

            mPaint.setStrokeWidth(2);
            double prePriceTemp = mHolder.getDataModel().getmPreClosePrice();
            // The reference price is the previous close, or the middle of the scale when the
            // previous close is 0.
            double prePrice = (mMaxPrice + mMinPrice) / 2;// 最大价和最小价之间的中间值

            if (prePriceTemp != 0) {
                prePrice = prePriceTemp;
            }


            int textSize = mTextSizeReal;
            mPaint.setTextSize(textSize);

            float w = mPaint.getFontMetrics().ascent;
            String strMax = StockChartUtility.formatPrice(mMaxPrice, mHolder.getDataModel().getmRealLen());
            mPaint.getTextBounds(strMax, 0, strMax.length(), mRect);
            int h = mRect.height(); // 文字的高度
            int w1 = mRect.width(); // 最大的价格的实际宽度
            // Text size drops by 1 until the top price label fits within mRightNumber. The same
            // size is then used for every label in this pass.
            while (w1 > mHolder.mRightNumber) {
                textSize--;
                mPaint.setTextSize(textSize);
                mPaint.getTextBounds(strMax, 0, strMax.length(), mRect);
                h = mRect.height();
                w1 = mRect.width();
            }

            double labelValue = 0;// 当前要显示的value
            float heightInterval = (bottom - bottomPadding - top) / 12;
            // 将坐标分割系成12个
            for (int i = 0; i < 13; i++) {
                // Labels step evenly from mMaxPrice down to mMinPrice. The top and bottom steps
                // and any negative values are skipped, so at most 11 labels are drawn. Example:
                // max 20.5, min 9.5, i = 6 gives 15.
                labelValue = mMaxPrice - i * interval / 12;
                if (labelValue < 0 || i == 0 || i == 12) {
                    continue;
                }

                float y = top + h / 2;// 当前高度 - 文字高度的一般
                if (i == 0) {
                    y = top - w;
                } else if (i == 12) {
                    y = bottom - bottomPadding;
                } else {
                    // The label sits on grid row i and is shifted down by half the text height, so
                    // the text is centred on the dashed line.
                    y = i * heightInterval + top + h / 2;
                }

                String strPercent = "";
                String strValue = StockChartUtility.formatPrice(labelValue, mHolder.getDataModel().getmRealLen());
                double fuDu = labelValue;
                double percent = (fuDu - prePrice) * 100 / prePrice;
                percent = Math.abs(percent);
                strPercent = String.format("%.2f", (percent < 0 ? percent : percent)) + "%";// 涨幅百分比
                if (i > 6) {
                    strPercent = "-" + strPercent;
                }
                // 颜色
                if (i == 6) {
                    mPaint.setColor(mHolder.getEqualColor());
                } else {
                    mPaint.setColor(mHolder.getEqualColor());
                }

                if (!mPortrait) {
                    // 画右侧坐标的文字
                    mPaint.setTextAlign(Paint.Align.CENTER); // 数字居中
                    // Both orientations centre the label in the price column at right -
                    // mRightNumber / 2.
                    canvas.drawText(strValue, right - (mHolder.mRightNumber / 2), y, mPaint);
                } else {
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(strValue, right - (mHolder.mRightNumber / 2), y, mPaint);
                }
            }
        }

        canvas.restore();
    }


    public void resetDataModel() {
        if (mHolder == null) {
            invalidate();
            return;
        }
        if (mHolder.getDataModel() == null) {
            return;
        }
        double[][] currentData = mHolder.getDataModel().getMinData();
        if (mHolder.mIsWuri) {
            currentData = mHolder.getDataModel().getMinWuriData();
        }
        if (currentData != null) {
            // The arrays are reallocated only when the series length changes. Otherwise they are
            // overwritten in place, which callers of getCurrentPrices can see.
            if (mAvgPrice == null || mAvgPrice.length != currentData.length) {
                mAvgPrice = new double[currentData.length];
                mCurrentPrice = new double[currentData.length];
                mDataDeals = new double[currentData.length];
            }

            double[] mDealsTemp = mHolder.getDataModel().getMinTradeVolum();
            if (mHolder.mIsWuri) {
                mDealsTemp = mHolder.getDataModel().getMinWuriTradeVolum();
            }

            int length = 0;
            if (mHolder.mIsWuri) {
                length = mHolder.getDataModel().getMinWuriLength();
            } else {
                length = mHolder.getDataModel().getMinLength();
            }

            double sumJunPrice = 0;
            double sumJunVolume = 0;
            // Only the first length entries are filled; any slots after them keep values from an
            // earlier pass.
            for (int i = 0; i < length; i++) {
                mCurrentPrice[i] = currentData[i][1];
                // Every getMinTotalPoint() points starts a new block, where volume is read
                // directly and the running average starts over. This uses the non-five-day
                // total-point count even in five-day mode.
                if (i % mHolder.getDataModel().getMinTotalPoint() == 0) {
                    mDataDeals[i] = currentData[i][3];
                    sumJunPrice = 0;
                    sumJunVolume = 0;
                } else {
                    // Within a block, per-point volume is the difference between consecutive
                    // cumulative values from the trade-volume series.
                    mDataDeals[i] = mDealsTemp[i] - mDealsTemp[i - 1];
                }
                // Running volume-weighted average within the block. Example: prices 10 and 12 with
                // column-3 volumes 100 and 300 give (1000 + 3600) / 400 = 11.5 at the second
                // point. When the summed volume is still 0, the point's own price is used.
                sumJunPrice = sumJunPrice + currentData[i][1] * currentData[i][3];// 下标是1时为价格线的y轴参数
                sumJunVolume = sumJunVolume + currentData[i][3]; // 下标是3时为成交量的y轴参数
                if (sumJunVolume > 0) {
                    mAvgPrice[i] = sumJunPrice / sumJunVolume;
                } else {
                    mAvgPrice[i] = currentData[i][1];
                }
            }

            resetMaxPriceAndMinPrice();
        }


        invalidate();
    }


    /**
     * Returns null when there is no data model, no series, or index is outside 0 to length - 1.
     * Otherwise it returns a 5×2 array where each row is a value and a colour: time, price, price
     * again, price × per-point volume, and per-point volume. It needs resetDataModel to have
     * filled the arrays for that index.
     */
    public double[][] getDetailByIndex(int index) {
        double[][] result = null;
        double[][] data = null;
        int length = 0;
        if (mHolder.getDataModel() != null) {
            data = mHolder.getDataModel().getMinData();
            length = mHolder.getDataModel().getMinLength();
            if (mHolder.mIsWuri) {
                data = mHolder.getDataModel().getMinWuriData();
                length = mHolder.getDataModel().getMinWuriLength();
            }

            // 检查要返回的序号
            double preColse = 0.0f;
            if (data == null || index < 0 || index >= length) {
                result = null;
            } else {
                preColse = mHolder.getDataModel().getmPreClosePrice();

                // 每行为数值和颜色
                int[] lens = {4 + 1, 2};
                result = (double[][]) Array.newInstance(double.class, lens);
                result[0][0] = data[index][0];// 时间
                result[0][1] = -256.0;

                result[1][0] = mCurrentPrice[index];// 当前交易价
                // Colours for the price-based rows come from StockChartUtility.getFiveColor,
                // comparing the price with the previous close.
                result[1][1] = StockChartUtility.getFiveColor(mCurrentPrice[index], preColse);

                result[2][0] = mCurrentPrice[index];
                result[2][1] = StockChartUtility.getFiveColor(mCurrentPrice[index], preColse);

                result[3][0] = mCurrentPrice[index] * mDataDeals[index];// 成交额
                result[3][1] = StockChartUtility.getFiveColor(mCurrentPrice[index], preColse);

                result[4][0] = mDataDeals[index];// 成交量
                result[4][1] = -256.0;

                // The time and volume rows end up with this fixed colour; the -256.0 set earlier
                // is overwritten.
                result[0][1] = 0xff222222;
                result[4][1] = 0xff222222;
            }

        }

        return result;
    }

    private void resetMaxPriceAndMinPrice() {
        if (mHolder == null) {
            return;
        }
        if (mHolder.getDataModel() == null) {
            return;
        }
        double[][] data = mHolder.getDataModel().getMinData();
        if (mHolder.mIsWuri) {
            data = mHolder.getDataModel().getMinWuriData();
        }
        if (data == null) {
            return;
        }
        // If the window holds no points, the scale collapses onto the previous close below.
        double maxPrice = Integer.MIN_VALUE;
        // These start values work as sentinels: any price within int range replaces them on the
        // first visible point.
        double minPrice = Integer.MAX_VALUE;
        int min_len;
        int totalPoint;
        if (mHolder.mIsWuri) {
            min_len = mHolder.getDataModel().getMinWuriLength();
            totalPoint = mHolder.getDataModel().getMinWuriTotalPoint();
        } else {
            min_len = mHolder.getDataModel().getMinLength();
            totalPoint = mHolder.getDataModel().getMinTotalPoint();
        }
        if (totalPoint > mHolder.mDisplayCount) {
            totalPoint = mHolder.mDisplayCount;
        }

        int start = 0;
        if (min_len >= mHolder.mDisplayCount) {
            start = min_len - mHolder.mDisplayCount;
        }
        if (mHolder.mDisplayOffset > 0) {
            if ((start - mHolder.mDisplayOffset) >= 0) {
                start -= mHolder.mDisplayOffset;
            }
        }
        mHolder.mDisplayStart = start;
        for (int i = start; i < min_len; i++) {
            if (i - start >= totalPoint) {
                break;
            }
            if (data[i][1] > maxPrice) {
                maxPrice = data[i][1];
            }
            if (data[i][1] < minPrice) {
                minPrice = data[i][1];
            }
        }
        if (maxPrice < minPrice) {
            maxPrice = minPrice = mHolder.getDataModel().getmPreClosePrice();
        }
        // The scale is padded by a twentieth of the range on each side. Example: 10 to 20 becomes
        // 9.5 to 20.5. A flat range is padded by a twentieth of the price itself: 8 becomes 7.6 to
        // 8.4.
        double interval = Math.abs(maxPrice - minPrice);
        if (interval == 0) {
            interval = Math.abs(maxPrice);
        }
        maxPrice = maxPrice + interval / 20;
        minPrice = minPrice - interval / 20;


        // onDraw, paintRightPart and the getters all read these bounds, so a change of series or
        // window needs this method to run before the next draw.
        mMaxPrice = maxPrice;
        mMinPrice = minPrice;
    }


    public double getMaxPrice() {
        return mMaxPrice;
    }


    public double getMinPrice() {
        return mMinPrice;
    }

    /**
     * Returns the field itself, not a copy.
     */
    public double[] getCurrentPrices() {
        return mCurrentPrice;
    }

    /**
     * onDraw, paintBackground and paintRightPart overwrite this from mOrientation, so the value
     * set here lasts only until the next draw.
     */
    public void setPortrait(boolean pPortrait){
        mPortrait = pPortrait;
    }

}
