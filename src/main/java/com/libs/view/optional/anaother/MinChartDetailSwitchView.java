/*
 * Draws a minute chart's detail panel in one of two modes: a ten-row order book, with five sell
 * levels in the top half and five buy levels in the bottom half, or a list of recent trades. All
 * data is read from the MinChartContainer given to setHolder, and onDraw draws nothing until that
 * holder, its data model and its minute data all exist. When mode changing is enabled, a click
 * toggles the mode. When it is disabled, a press highlights the touched order-book row instead.
 * onTouchEvent stores the last touch point, which setTheTouchPosition and getClickPositonPrice
 * both map to a row index.
 */
package com.libs.view.optional.anaother;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.libs.view.optional.util.Dip;

import java.text.DecimalFormat;
import java.util.List;

public class MinChartDetailSwitchView extends StockChartBaseView implements View.OnClickListener {
    /**
     * Scratch values that paintFiveRange overwrites for each order-book row before drawing it.
     */
    String time = "--";
    String price = "--";
    int color;
    private MinChartContainer mHolder;
    private Paint mPaint;
    private int mTextcolor;
    private int mDetailColor;
    private int mTimerColor = 0xFF222222;
    private int mPopRecColor;
    /**
     * -1 means no row gets the long-press outline.
     */
    private int longClickPostion = -1;
    /**
     * Index of the highlighted order-book row, 0–4 for sell rows and 5–9 for buy rows, or -1 for
     * none; set on press and reset on release.
     */
    private int theTouchPosition = -1;
    /**
     * The order-book array last read by paintFiveRange; each entry holds price, volume and text
     * color at indexes 0, 1 and 2.
     */
    int[][] fiveRange;
    private int[] iFutureOneColor;
    private int[] iFutureTwoColor;
    private String[] sFutureOneDetail;
    private String[] sFutureTwoDetail;
    private int mFurtherColor;
    private int mFurcherColorNumber;
    private int mTotalColor;
    private boolean isLand;
    private int mTextSize;
    private int mFiveTextSize;
    /**
     * Derived from the shrunken text size in paintFiveRange and exposed through the getters; both
     * stay 0 until the order book has been drawn once.
     */
    public int theItemWidth = 0;
    public int theTopOffset = 0;
    private DecimalFormat df = new DecimalFormat(".#");
    private String[] mFiveRangeSell = {
            "卖一", "卖二", "卖三", "卖四", "卖五"
    };
    private String[] mFiveRangeBuy = {
            "买一", "买二", "买三", "买四", "买五"
    };

    private String[] mTenRangeSell = {
            "卖一", "卖二", "卖三", "卖四", "卖五", "卖六", "卖七", "卖八", "卖九", "卖十"
    };
    private String[] mTenRangeBuy = {
            "买一", "买二", "买三", "买四", "买五", "买六", "买七", "买八", "买九", "买十"
    };
    private Rect mRect = new Rect();
    /**
     * 港股：今开，昨收，均价，振幅，换手，现手，总手，金额，量比，内盘，外盘
     */
    private String[] detailsHk = {
            "今开", "昨收", "均价", "振幅", "换手", "现手", "总手", "金额", "量比", "内盘", "外盘"
    };
    /**
     * 期权：卖出，买入，最新，涨幅，涨跌，均价，总手，现手，持仓，增仓，日增，结算，前结
     */
    private String[] detailsOptionOne = {
            "卖出", "买入", "最新", "涨幅", "涨跌", "均价", "总手", "现手", "持仓", "增仓", "日增", "结算", "前结"
    };
    /**
     * 期权：卖出，买入，最新，涨幅，最高，最低，昨收，振幅，量比，内盘，外盘，涨停，跌停
     */
    private String[] detailsOptionTwo = {
            "卖出", "买入", "最新", "涨幅", "最高", "最低", "昨收", "振幅", "量比", "内盘", "外盘", "涨停", "跌停"
    };
    /**
     * 最新，今开，均价，涨跌，涨幅，总手，换手，量比，内盘，外盘，最高，最低，昨收
     */
    private String[] detailsMoney = {
            "最新", "今开", "均价", "涨跌", "涨幅", "总手", "换手", "量比", "内盘", "外盘", "最高", "最低", "昨收"
    };
    private String[] mOtherIndex = new String[]{
            "今开", "昨收", "最高", "最低", "涨跌", "涨幅", "金额"
    };
    private String[] mOptionIndex = new String[]{
            "今开", "昨结", "均价", "涨停", "跌停", "持仓", "增仓", "行权日", "行权价", "量比", "内盘", "外盘", "总手"
    };
    private String[] mDetailsData;
    private int[] mDetailsDataColor;
    int mLastMotionX;
    int mLastMotionY;
    /**
     * True by default: clicks toggle the mode and touch highlighting is off. False reverses this,
     * and a click in order-book mode then only looks up the touched price.
     */
    private boolean mSwitched = true;

    public MinChartDetailSwitchView(Context context) {
        super(context);
    }

    public MinChartDetailSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinChartDetailSwitchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextSize = FunctionHelper.sp2pxInt(12);
        mFiveTextSize = FunctionHelper.sp2pxInt(15);
        // Registering a click listener also makes the view clickable, so the super.onTouchEvent
        // call in onTouchEvent turns a release into onClick.
        setOnClickListener(this);
        initColor();
    }

    /**
     * init color
     */
    public void initColor() {
        mLineCol = 0xFFD6D6D6;
        mTextcolor = 0xFF222222;
        mDetailColor = 0xFF000000;
        mTimerColor = 0xFF222222;
        mPopRecColor = 0xFFFFA200;
        mFurtherColor = 0xFF666666;
        mFurcherColorNumber = 0xFF666666;
        mTotalColor = 0xFF666666;
        // Before layout the width and height are still 0.
        makeBackground(this.getWidth(), this.getHeight());
        postInvalidate();
    }

    /**
     * 触摸事件
     */
    public void setTheTouchPosition() {
        if (mSwitched)
            return;
        if (mHolder.getDataModel() == null)
            return;
        int[][] f = mHolder.getDataModel().getMinFiveRange();
        if (f != null && f.length != 0) {
            int num = 10;
            int height = getHeight();
            // Splits the height into ten equal bands; for example, with height 200 and a touch at
            // y 45, m is 450 / 200 = 2, the third sell row. The index is accepted only when the
            // order book has that many entries.
            int m = (mLastMotionY * num) / height;
            if (m > -1 && m < f.length) {
                theTouchPosition = m;
                this.invalidate();
            }
        }
    }

    /**
     * 触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Every event overwrites the stored point, so onClick, which runs after ACTION_UP, sees
        // the release position.
        mLastMotionX = x;
        mLastMotionY = y;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            theTouchPosition = -1;
            if (!mSwitched)
                postInvalidate();
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            setTheTouchPosition();

        }
        return super.onTouchEvent(event);
    }

    /**
     * 背景
     */
    @Override
    protected void paintBackground(Canvas canvas) {

        final int width = getWidth();
        final int height = getHeight();
        final int paddingTop = getPaddingTop();
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingBottom = getPaddingBottom();

        canvas.save();

        mPaint.setColor(mLineCol);
        mPaint.setStyle(Paint.Style.STROKE);

        float size = mPaint.getStrokeWidth();
        mPaint.setStrokeWidth(Dip.dip1);
        // Orientation 1 draws only the left axis and the bottom axis; any other value outlines the
        // whole padded area.
        if (mOrientation == 1) {
            // 竖： 左边纵轴与横轴
            canvas.drawLine(paddingLeft, paddingTop, paddingLeft, height - paddingBottom, mPaint);
            canvas.drawLine(paddingLeft, height - paddingBottom, width - paddingRight, height - paddingBottom, mPaint);
        } else {
            canvas.drawRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom, mPaint);
        }
        // Restores the stroke width so later text and line drawing are unaffected.
        mPaint.setStrokeWidth(size);
        canvas.restore();
    }

    /**
     * 画中间横线
     */
    private void paintCenterLine(Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();
        final int paddingTop = getPaddingTop();
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingBottom = getPaddingBottom();

        canvas.save();

        int y;

        mPaint.setColor(mLineCol);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1f);

        // 中间的横线
        y = (height - paddingTop - paddingBottom) / 2;
        // For example, with height 200 and no padding, y is 100 - 1 = 99.
        y = paddingTop + y - 1;
        canvas.drawLine(paddingLeft, y, width - paddingRight, y, mPaint);
        canvas.restore();
    }


    public enum MinChartDetailSwitchType {
        FIVE_TEN_DATA,
        DEAL_DETAIL_DATA,
    }

    /**
     * The order book is shown first; onClick and setSwitchType change the mode.
     */
    private MinChartDetailSwitchType mSwitchType = MinChartDetailSwitchType.FIVE_TEN_DATA;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mHolder == null) {
            return;
        }
        if (mHolder.getDataModel() == null) {
            return;
        }
        if (mHolder.getDataModel().getMinData() == null) {
            return;
        }

        if (mSwitchType == MinChartDetailSwitchType.FIVE_TEN_DATA) {
            if (mHolder.getDataModel() != null) {
                paintFiveRange(canvas);
            }
        } else if (mSwitchType == MinChartDetailSwitchType.DEAL_DETAIL_DATA) {
            paintDealData(canvas);
        }
    }

    private void paintFiveRange(Canvas canvas) {
        paintCenterLine(canvas);
        if (mHolder.getDataModel() == null) {
            return;
        }
        fiveRange = mHolder.getDataModel().getMinFiveRange();
        if (fiveRange == null) {
            fiveRange = new int[0][];
        }
        canvas.save();

        final int width = getWidth();
        final int height = getHeight();

        String[] five = mFiveRangeSell;
        int textSize = mFiveTextSize;
        // Shrinks the font in steps of 2 px until ten rows of text plus 2 px each fit the height.
        // For example, starting at 45 px with height 150, the loop stops at 13, since (13 + 2) ×
        // 10 = 150 is not greater than the height.
        while ((textSize + 2) * 10 > height) {
            textSize = textSize - 2;
        }
        mPaint.setTextSize(textSize);
        mPaint.setStyle(Paint.Style.FILL);

        int left = Dip.dip1;
        int right = Dip.dip1;

        int heightEnviroment = height / 2;
        // Each half holds five rows that share the leftover space. For example, with height 300
        // and text size 15, the half is 150, the spare space is (150 - 75) / 5 = 15, rows are 30
        // apart, and the first row starts 7 px down.
        int heightItem = textSize + (heightEnviroment - 5 * textSize) / 5;
        int topItem = (heightEnviroment - 5 * textSize) / 5 / 2;
        if (topItem <= 0)
            topItem = 1;
        // The baseline is aligned with the top.
        mPaint.getTextBounds(five[0], 0, five[0].length(), mRect);
        mPaint.setTextSize(textSize);
        // The ascent is negative, so drawing at y - top puts the top of the text at y instead of
        // its baseline.
        int top = (int) mPaint.getFontMetrics().ascent;

        theTopOffset = topItem + textSize;
        theItemWidth = textSize + topItem / 2;
        for (int i = 0; i < 5; i++) {

            mPaint.setColor(mTextcolor);
            mPaint.setTextAlign(Paint.Align.LEFT);

            int y = topItem + i * heightItem;
            // The highlight box uses height / 10 bands from drawRect, not the heightItem spacing
            // used for the text.
            if (i == theTouchPosition) {
                drawRect(canvas, theTouchPosition, true);
            }
            // Labels are drawn in reverse, so the fifth sell level is at the top and the first
            // sell level sits next to the center line. Data row i always comes from fiveRange[i].
            canvas.drawText(five[5 - i - 1], left, y - top, mPaint);

            mPaint.setTextAlign(Paint.Align.RIGHT);
            // When the model has fewer than ten entries, the missing rows show "--" in the plain
            // text color.
            if (i < fiveRange.length) {
                time = StockChartUtility.formatVolumn(fiveRange[i][1]);
                price = StockChartUtility.formatPrice(fiveRange[i][0], mHolder.getDataModel().getmDecimalLen());
                time = formatPrice(time);
                color = fiveRange[i][2];
            } else {
                time = "--";
                price = "--";
                color = mTextcolor;
            }
            canvas.drawText(time, width - right, y - top, mPaint);

            mPaint.setColor(color);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(price, (width - 5) / 2, y - top, mPaint);

            if (longClickPostion == i) {
                drawRect(canvas, longClickPostion, true);
            }
        }

        String[] five1 = mFiveRangeBuy;

        for (int i = 0; i < 5; i++) {
            mPaint.setColor(mTextcolor);
            mPaint.setTextAlign(Paint.Align.LEFT);
            int y = topItem + i * heightItem + heightEnviroment;
            canvas.drawText(five1[i], left, y - top, mPaint);

            mPaint.setTextAlign(Paint.Align.RIGHT);
            // Buy rows take entries 5–9 of the same array.
            if (i + 5 < fiveRange.length) {
                time = StockChartUtility.formatVolumn(fiveRange[i + 5][1]);
                price = StockChartUtility.formatPrice(fiveRange[i + 5][0], mHolder.getDataModel().getmDecimalLen());
                time = formatPrice(time);
                color = fiveRange[i + 5][2];
            } else {
                time = "--";
                price = "--";
                color = mTextcolor;
            }
            canvas.drawText(time, width - right, y - top, mPaint);

            mPaint.setColor(color);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(price, width / 2, y - top, mPaint);

            // theTouchPosition covers all ten rows, so subtracting 5 maps it onto the buy loop
            // index.
            if (theTouchPosition - 5 == i) {
                drawRect(canvas, theTouchPosition, true);
            }
            if (longClickPostion - 5 == i) {
                drawRect(canvas, longClickPostion, true);
            }
        }
        canvas.restore();
    }

    /**
     * Outlines band i in the popup color with a 2 px stroke. It then restores the stroke width and
     * color, but always sets the style to FILL rather than the style it found.
     */
    private void drawRect(Canvas canvas, int i, boolean isFive) {
        float width = mPaint.getStrokeWidth();
        int color = mPaint.getColor();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2);
        mPaint.setColor(mPopRecColor);
        if (isFive) {
            // With isFive the height is split into 10 bands; otherwise it is split into 20.
            canvas.drawRect(0, (getHeight() * i) / 10, getWidth(), getHeight() * (i + 1) / 10, mPaint);
        } else {
            canvas.drawRect(0, (getHeight() * i) / 20, getWidth(), getHeight() * (i + 1) / 20, mPaint);
        }
        mPaint.setStrokeWidth(width);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
    }

    /**
     * 格式化数量，超过一万以“万”为单位，超过一亿以“亿”为单位
     */
    private String formatPrice(String value) {
        try {
            long amount = Long.parseLong(value);
            // From 10,000 up to 99,999,999 the value is shown in units of ten thousand, with at
            // most one decimal; for example, 12345 becomes "1.2万". From 100,000,000 up, integer
            // division is used, so 250,000,000 becomes "2亿".
            if (amount >= 10000 && amount < 100000000) {
                float mT = amount * 1.0f;
                float tDiv = 10000.0f;
                value = df.format(mT / tDiv) + "万";
            } else if (amount >= 100000000) {
                long tDivs = 100000000;
                value = amount / tDivs + "亿";
            }
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * 成交明细
     *
     * @param canvas
     */
    private void paintDealData(Canvas canvas) {
        if (mHolder.getDataModel() == null) {
            return;
        }
        List<int[]> minDealData = mHolder.getDataModel().getMinDealData();
        if (minDealData == null || minDealData.size() <= 0) {
            return;
        }
        canvas.save();

        final int width = getWidth();
        final int height = getHeight();
        final int paddingTop = getPaddingTop();
        final int paddingLeft = getPaddingLeft();

        final int left = Dip.dip1 + paddingLeft;

        int right = Dip.dip1;
        // The gap is sized as if the panel held 20 rows with 21 gaps. The gap stays fixed while
        // the font shrinks until all the available trades fit.
        int textSize = mTextSize + 3;
        int gap = (height - 20 * textSize) / 21;
        int itemHeight = textSize + gap;
        while ((itemHeight) * minDealData.size() + gap > height) {
            textSize = textSize - 1;
            itemHeight = textSize + gap;
        }
        // Keeps the row font for time and price, because the volume loop below may lower textSize.
        float rowTextSize = textSize;
        mPaint.setTextSize(rowTextSize);
        mPaint.setStyle(Paint.Style.FILL);
        int top = (int) mPaint.getFontMetrics().ascent;
        int startDetailY = paddingTop + gap;
        for (int i = 0; i < minDealData.size(); i++) {
            mPaint.setTextSize(rowTextSize);
            mPaint.setColor(mTimerColor);
            int y = startDetailY + i * itemHeight;
            // Each trade entry holds time, price, volume, price color and volume color at indexes
            // 0 through 4.
            String text = StockChartUtility.formatTime(minDealData.get(i)[0]);

            mPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(text, left, y - top, mPaint);

            mPaint.setColor(minDealData.get(i)[3]);
            text = StockChartUtility.formatPrice(minDealData.get(i)[1], mHolder.getDataModel().getmDecimalLen());

            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, (width - Dip.dip1 * 3) / 2, y - top, mPaint);

            mPaint.setColor(minDealData.get(i)[4]);

            mPaint.setTextAlign(Paint.Align.RIGHT);
            int priceWidth = DrawHelper.stringWidthPaint(text, mPaint);
            text = StockChartUtility.formatVolumn(minDealData.get(i)[2]);
            text = formatPrice(text);
            // 成交量字号缩小直到不与价格重叠，缩小后的字号沿用到后续行
            mPaint.setTextSize(textSize);
            int volSize = DrawHelper.stringWidthPaint(text, mPaint);
            // The volume's left edge must stay clear of the price's right edge plus 2 dip. For
            // example, with width 300, dip1 equal to 2 and a 40 px price, the price ends at 147 +
            // 20 = 167, so the volume may be at most 300 - 171 = 129 px wide.
            while ((width - Dip.dip1 * 3) / 2 + priceWidth / 2 + Dip.dip1 * 2 + volSize > width) {
                textSize = textSize - 1;
                mPaint.setTextSize(textSize);
                volSize = DrawHelper.stringWidthPaint(text, mPaint);
            }
            canvas.drawText(text, width - right, y - top, mPaint);
        }
        canvas.restore();
    }

    /**
     * set stock model
     *
     * @param holder
     */
    public void setHolder(MinChartContainer holder) {
        mHolder = holder;
    }

    /**
     * Redraws only when the caller's type is the mode being shown, so updates for the hidden mode
     * cause no redraw.
     */
    public void updateView(MinChartDetailSwitchType type) {
        if (mSwitchType == type) {
            postInvalidate();
        }
    }

    public String getClickPositonPrice() {
        // Uses the same ten-band mapping of mLastMotionY as setTheTouchPosition, but does not
        // check mSwitched. It returns null when there is no order book or the row is out of range.
        int[][] f = mHolder.getDataModel().getMinFiveRange();
        if (f != null && f.length != 0) {
            int num = 10;
            int height = getHeight();
            int m = (mLastMotionY * num) / height;
            if (m > -1 && m < f.length) {
                String clickedPrice = StockChartUtility.formatPrice(f[m][0], mHolder.getDataModel().getmDecimalLen());
                // An empty price formatted as "--" is reported as "0".
                if (clickedPrice.equals("--"))
                    clickedPrice = "0";
                return clickedPrice;
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        if (mHolder.getDataModel() == null) {
            return;
        }
        if (mHolder.getDataModel().getMarketType() == 2) {
            boolean land = isLand;
        }
        // With changing disabled, a click in order-book mode only looks up the price and never
        // switches the mode.
        if (!mSwitched && mSwitchType == MinChartDetailSwitchType.FIVE_TEN_DATA) {
            getClickPositonPrice();
            return;
        }
        if (v == this) {
            if (mSwitchType == MinChartDetailSwitchType.FIVE_TEN_DATA) {
                mSwitchType = MinChartDetailSwitchType.DEAL_DETAIL_DATA;
            } else if (mSwitchType == MinChartDetailSwitchType.DEAL_DETAIL_DATA) {
                // Leaving the trade list depends on the model: US stocks return without redrawing,
                // type 0x5 and Hong Kong stocks stay on the trade list, and all others go back to
                // the order book.
                if (FunctionHelper.isUSStock(mHolder.getDataModel().getType(), mHolder.getDataModel().getMarketType())) {
                    return;
                } else if (mHolder.getDataModel().getType() == 0x5 || FunctionHelper.isHKStock(mHolder.getDataModel().getType(), mHolder.getDataModel().getMarketType())) {

                } else {
                    mSwitchType = MinChartDetailSwitchType.FIVE_TEN_DATA;
                }
            }
            updateView(mSwitchType);
        }
    }

    public void setSwitchType(MinChartDetailSwitchType type) {
        mSwitchType = type;
    }

    public void setEnableChange(boolean enable) {
        // Passing false turns off click switching and turns on touch highlighting; see mSwitched.
        mSwitched = enable;
    }

    public int getTheTopoffSet() {
        return theTopOffset;
    }

    public int getTheItemWidth() {
        return theItemWidth;
    }
}
