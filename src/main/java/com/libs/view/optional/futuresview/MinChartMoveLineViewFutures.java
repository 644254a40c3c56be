/*
 * Draws the dashed crosshair for the selected minute-chart point, with a price tag at the right
 * end of its horizontal line. The vertical line follows the holder's last touch x, clamped to the
 * right margin. The horizontal line sits at the selected price's height, mapped between the
 * holder's min and max values by getTopPaddingByRatio. Whenever a data model exists, each draw
 * then calls the holder's displayIndexDetailByScreenIndex, so redrawing this view also drives the
 * detail display. setHolder must be called before the first draw.
 */
package com.libs.view.optional.futuresview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.anaother.StockChartUtility;
import com.libs.view.optional.util.Dip;

/**
 * 手指触屏滑动画虚线显示触屏点位置对应的价格是多少的View（会重复调用的画面）
 */
public class MinChartMoveLineViewFutures extends View {

	/**
	 * The dash pattern is 2 px on and 2 px off, and it applies to both crosshair lines.
	 */
	protected final PathEffect EFFECT = new DashPathEffect(new float[] { 2, 2 },
			0);
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint mPaintNum = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int mLineColor = 0xFFB7B7B7;
	private Rect mRect = new Rect();
	private MinChartContainerFutures mHolder;
	private int mWidth;
	private int mHeight;

    private int mTextSize;
    private int mTextSizeReal;

    public MinChartMoveLineViewFutures(Context context) {
		super(context);
        init();
	}

	public MinChartMoveLineViewFutures(Context context,
                                       AttributeSet attrs) {
        super(context, attrs);
        init();
	}

	public MinChartMoveLineViewFutures(Context context, AttributeSet attrs,
                                       int defStyle) {
        super(context, attrs, defStyle);
        init();
	}

	private void init(){
		// Renders this view through a software layer. Of the two text sizes, only the 9sp one is
		// used, for the price tag.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mTextSize = FunctionHelper.sp2pxInt(12);
        mTextSizeReal = FunctionHelper.sp2pxInt(9);
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

        int leftPadding = 0;
        int wuri_leftPadding = 0;

        // In landscape the horizontal line is inset by dip35 from both sides.
        if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            leftPadding = Dip.dip35;
            wuri_leftPadding = Dip.dip5;
        }

		canvas.save();

		if (mHolder.getDataModel() != null) {
				int minLength = mHolder.getDataModel().getMinLength();
				int realPointsLength = minLength;
				if(mHolder.mIsWuri){
					realPointsLength = mHolder.getDataModel().getMinWuriLength();
				}
				int index = mHolder.getScreenIndex();
				// Outside the valid range nothing is drawn, but the detail display below is still
				// triggered.
				if (index >= 0 && index < realPointsLength) {

					int width = mHolder.getTreadPriceViewWidth();
					int height = getHeight();
					int paddingLeft = getPaddingLeft();

					mPaint.setStyle(Paint.Style.STROKE);
					double maxVaule = mHolder.getMinChartTreadPriceMaxValue();
					double minValue = mHolder.getMinChartTreadPriceMinValue();
					double[] price = mHolder.getMinChartTreadCurrentPrice();

					final double yRange = maxVaule - minValue;

					int totalPoint;
					if(mHolder.mIsWuri){
						totalPoint = (int)mHolder.getDataModel().getMinWuriTotalPoint();
					}else{
						totalPoint = (int) mHolder.getDataModel().getMinTotalPoint();
					}
					float xPosition = mHolder.lastTouchX;


					if( xPosition > width - mHolder.mRightNumber){
						xPosition = width - mHolder.mRightNumber;
					}

					// price must have an entry for every valid index, since the screen index is
					// used on it directly.
					double topPadding = getTopPaddingByRatio(
							price[index] - minValue,
							yRange);

					mPaint.setColor(mLineColor);
					mPaint.setStrokeWidth(2);
					mPaint.setPathEffect(EFFECT);
					// The vertical line spans the full view height recorded in onSizeChanged.
					canvas.drawLine(xPosition, 0, xPosition, mHeight, mPaint);

					canvas.drawLine(leftPadding, (float) topPadding, width-leftPadding, (float) topPadding,
								mPaint);

                    if (mHolder.getScreenIndex() >= 0) {
                        double[][] details = mHolder.getTreadPriceView()
                                .getDetailByIndex(mHolder.getScreenIndex());
                        if (details != null) {
                        String str = StockChartUtility.formatPrice(details[1][0],mHolder.getDataModel().getmRealLen());

                        mPaintNum.setStyle(Paint.Style.FILL);
                        mPaintNum.setTextSize(mTextSizeReal);
                        mPaintNum.setTextAlign(Paint.Align.LEFT);
                        mPaintNum.getTextBounds(str, 0, str.length(), mRect);
                        int textHeight = mRect.height();
                        int textWidth = mRect.width() + Dip.dip2;
                        // Keeps the tag 2 px inside the top and bottom edges. Example: textHeight
                        // 10, topPadding 3 gives 3 − 10 − 2 ≤ 0, so yPosition becomes 12.
                        double yPosition = topPadding;
                        // 价格标签超出上下边界时调整位置
                        if( (topPadding - textHeight - 2) <= 0){
                            yPosition = textHeight + 2;
                        }else if((topPadding + textHeight + 2) > height){
                            yPosition = (double) (height - textHeight - 2);
                        }
						mPaintNum.setColor(mHolder.getEqualColor());
                        mPaintNum.setStyle(Paint.Style.FILL);

                        // The tag box is textWidth wide against the right edge and twice the text
                        // height tall, centred on yPosition.
                        canvas.drawRect(width- textWidth,(float)(yPosition - textHeight),width,(float)(yPosition + textHeight),mPaintNum);


                        mPaintNum.setStyle(Paint.Style.FILL);
                        mPaintNum.setTextSize(mTextSizeReal);
                        mPaintNum.setTextAlign(Paint.Align.CENTER);
                        mPaintNum.setColor(0xFFFFFFFF);
                        // The white text is centred in the box, with its baseline half a text
                        // height below the line.
                        canvas.drawText(str, (float)(width-textWidth/2), (float) (yPosition + textHeight /2), mPaintNum);
                        }
                    }
				}
		// Called on every draw that has a data model, including when the index is out of range.
		mHolder.displayIndexDetailByScreenIndex();
		}
		canvas.restore();
	}

	/**
	 * 根据价格比率得出顶部占得高度
	 */
	private double getTopPaddingByRatio(double value, double yRange) {
		// Maps a price offset above the minimum to a y coordinate in the trade price view, leaving
		// 2 px at the bottom. Example: height 202, value 5 and yRange 10 give a ratio of 100 and a
		// top of 100. Any value at or above yRange yields 0.
		int height = mHolder.getTreadPriceView().getHeight();

		// 负值按0处理
		if (value < 0) {
			value = 0;
		}

		double ratio = value * (height - 2) * 1.0 / yRange;
		double top = height - ratio - 2;
		// A zero yRange makes the ratio infinite or NaN. Both fail this test and return 0, as does
		// any result above the top edge.
		if (top > 0) {
			return top;
		} else {
			top = 0;
		}
		return top;
	}

	public void setHolder(MinChartContainerFutures holder) {
		this.mHolder = holder;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// mHeight bounds the vertical line and stays 0 until the first layout.
		mWidth = w;
		mHeight = h;
	}
}
