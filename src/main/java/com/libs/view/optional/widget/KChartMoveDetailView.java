/*
 * Shows the price details of the K-line bar the chart holder marks as selected, in a row of text
 * views. After inflation binds the views, a holder is set with setHolder; each setDetailData call
 * then reads that holder's data model, screen index and colors. It builds a twelve-slot text array
 * and a matching color array, and SetTopValues copies eight of those slots into the views. Up,
 * down and equal colors come from the holder, and the neutral text color comes from the day or
 * night setting.
 */
package com.libs.view.optional.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.markentity.MyRealTime2;
import com.libs.view.optional.anaother.DrawHelper;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.anaother.KChartMiddleLayout;
import com.libs.view.optional.anaother.StockChartUtility;
import com.libs.view.optional.waihuiview.KChartContainerWaihuiTianyan;

public class KChartMoveDetailView extends LinearLayout {

    private int mTextSize;
    private Paint mPaint;
    private String[] mTexts;
    private int[] mColors;
    /**
     * Only the length of this array is used here: it sizes mTexts and mColors, so it must keep at
     * least twelve entries for SetTopValues to do anything.
     */
    private String[] mLable = {
            "时", "开", "高", "幅", "成交", "收", "低", "额", "换手", "振幅","涨跌", "昨收", };
    /**
     * Neutral color for slots that are not compared with a reference price (slots 0, 4 and 7);
     * readLookFaceColor overwrites it.
     */
    private int mTextColor = Color.WHITE;

    private KChartContainerWaihuiTianyan mHolder;

    public MyRealTime2 myRealTime2;
    private TextView tv_mairujia, tv_maichujia, tv_zuoshou, tv_zhangdiefu, tv_zhangdie, tv_newValues,tv_kaipan,maxvalues,tv_minvalues,tv_zhenfu;

    protected Typeface mTypeFace;

    public KChartMoveDetailView(Context context) {
        super(context);
        init();
    }

    public KChartMoveDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KChartMoveDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        readLookFaceColor();
        // The paint and text size are set up here but are not read anywhere else in this class.
        mTextSize = FunctionHelper.sp2pxInt(14);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(mTextSize);

        FunctionHelper.dp2pxInt(3);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The font is loaded from the app's assets, so a missing file fails here during inflation.
        mTypeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN-Medium.otf");
        tv_newValues = (TextView) findViewById(R.id.tv_newValues2);
        tv_newValues.setTypeface(mTypeFace);

        tv_zhangdie = (TextView) findViewById(R.id.tv_zhangdie2);
        tv_zhangdie.setTypeface(mTypeFace);

        tv_zhangdiefu = (TextView) findViewById(R.id.tv_zhangdiefu2);
        tv_zhangdiefu.setTypeface(mTypeFace);

        tv_kaipan = (TextView) findViewById(R.id.tv_kaipan2);
        tv_kaipan.setTypeface(mTypeFace);

        tv_zuoshou = (TextView) findViewById(R.id.tv_zuoshou2);
        tv_zuoshou.setTypeface(mTypeFace);

        maxvalues = (TextView) findViewById(R.id.maxvalues2);
        maxvalues.setTypeface(mTypeFace);


        tv_minvalues = (TextView) findViewById(R.id.tv_minvalues2);
        tv_minvalues.setTypeface(mTypeFace);

        tv_mairujia = (TextView) findViewById(R.id.tv_mairujia2);
        tv_mairujia.setTypeface(mTypeFace);

        tv_maichujia = (TextView) findViewById(R.id.tv_maichujia2);
        tv_maichujia.setTypeface(mTypeFace);

        tv_zhenfu = (TextView) findViewById(R.id.tv_zhenfu2);
        tv_zhenfu.setTypeface(mTypeFace);
        // The view starts hidden.
        setVisibility(GONE);
    }

    /**
     * Needs onFinishInflate to have bound the text views, and needs mColors filled by
     * setDetailData, because the two arrays are indexed together.
     */
    public void SetTopValues() {
        if (mTexts == null || mTexts.length < 12)
            return;
        if (mHolder == null || mHolder.getDataModel() == null) {
            return;
        }
        tv_newValues.setText(mTexts[5]);
        tv_newValues.setTextColor(mColors[5]);

        tv_zhangdie.setText(mTexts[10]);
        tv_zhangdie.setTextColor(mColors[10]);

        tv_zhangdiefu.setText(mTexts[3]);
        tv_zhangdiefu.setTextColor(mColors[3]);

        tv_kaipan.setText(mTexts[1]);
        tv_kaipan.setTextColor(mColors[1]);

        //最高
        maxvalues.setText(mTexts[2]);
        maxvalues.setTextColor(mColors[2]);

        //最低
        tv_minvalues.setText(mTexts[6]);
        tv_minvalues.setTextColor(mColors[6]);

        //振幅
        tv_zhenfu.setText(mTexts[9]);
        tv_zhenfu.setTextColor(mColors[9]);

        //昨收
        tv_zuoshou.setText(mTexts[11]);
        tv_zuoshou.setTextColor(mColors[11]);
    }


    /**
     * Fills mTexts and mColors for the selected bar and then refreshes the views; it returns early
     * without touching them if the holder, its data, the average prices, the bar data or a valid
     * index is missing.
     */
    public void setDetailData() {
        if (mHolder == null || mHolder.getDataModel() == null) {
            return;
        }
        double liuTong = mHolder.getDataModel().getLiuTong();//流通股
        int offset = mHolder.getDataModel().getKLineOffset();
        int[][] mStockData = mHolder.getDataModel().getKData();
        long[] volData = mHolder.getDataModel().getKVolData();
        int mDecimalLen = mHolder.getDataModel().getmDecimalLen();
        int mRealLen = mHolder.getDataModel().getmRealLen();
        long[][] avgprice = mHolder.getAvgPrice();
        int index = mHolder.getScreenIndex();
        // A screen index of -1 means no bar is selected, so the previous text stays as it was.
        if (index == -1 || avgprice == null || mStockData == null) {
            return;
        }
        mTexts = new String[mLable.length];
        mColors = new int[mLable.length];
        // The screen index is relative to the visible window, so the K-line offset is added. For
        // example, screen index 3 with offset 100 gives 103, which is clamped to 49 if the
        // average-price array has length 50.
        index += offset;
        if (index > avgprice.length - 1) {
            index = avgprice.length - 1;
        }
        // Clamping only caps the top, so this also guards against a negative index and against the
        // bar array being shorter than the average-price array.
        if (index >= 0 && index < mStockData.length) {
            mTexts[0] = String.valueOf(mStockData[index][0]);
            mColors[0] = mTextColor;
            // A time value of two digits or fewer is treated as unusable and the update is
            // abandoned; SetTopValues is then not reached.
            if (mTexts[0].length() <= 2) {
                return;
            }
            // For periods other than day, week and month, the raw time is reformatted by
            // FunctionHelper.getDay, and a result of five characters or fewer also abandons the
            // update.
            if (mHolder.getKLinePeriod() != KChartMiddleLayout.KLinePeriod.PERIOD_DAY &&
                    mHolder.getKLinePeriod() != KChartMiddleLayout.KLinePeriod.PERIOD_WEEK &&
                    mHolder.getKLinePeriod() != KChartMiddleLayout.KLinePeriod.PERIOD_MONTH) {
                mTexts[0] = FunctionHelper.getDay(mStockData[index][0]);
                if (mTexts[0].length() <= 5) {
                    return;
                }
            }
            // Column 4 of the previous row is the reference price for the coloring; the first bar
            // falls back to its own column 4, so it compares with itself.
            int lastclose;
            if (index > 0) {
                lastclose = mStockData[index - 1][4];
            } else {
                lastclose = mStockData[index][4];
            }
            mTexts[1] = StockChartUtility.formatPrice(mStockData[index][1], mDecimalLen, mRealLen);

            mColors[1] = getColor(mStockData[index][1], lastclose);

            mTexts[2] = StockChartUtility.formatPrice(mStockData[index][2], mDecimalLen, mRealLen);
            mColors[2] = getColor(mStockData[index][2], lastclose);

            mTexts[3] = "--";
            mColors[3] = mHolder.getEqualColor();
            // Percent change needs a previous row with a nonzero column 4 to avoid division by
            // zero. Example: 10250 against 10000 gives 250*100/10000 = "2.50%", and a "-" is
            // prefixed when the price fell.
            if (index >= 1 && mStockData[index - 1][4] != 0) {
                double rang = Math.abs((mStockData[index][4] - mStockData[index - 1][4])) * 100.00 / mStockData[index - 1][4];
                mTexts[3] = String.format("%.2f", rang) + "%";
                mColors[3] = getColor(mStockData[index][4], mStockData[index - 1][4]);
                if (mStockData[index][4] < mStockData[index - 1][4]) {
                    mTexts[3] = "-" + mTexts[3];
                }
            }
            mTexts[4] =DrawHelper.formatSpecialNumber(volData[index]);
            mColors[4] = mTextColor;

            mTexts[5] = StockChartUtility.formatPrice(mStockData[index][4], mDecimalLen, mRealLen);
            mColors[5] = getColor(mStockData[index][4], lastclose);

            mTexts[6] = StockChartUtility.formatPrice(mStockData[index][3], mDecimalLen, mRealLen);
            mColors[6] = getColor(mStockData[index][3], lastclose);

            // The decimal length scales the column-6 amount by 10^decimalLen before it is
            // formatted.
            int oomLen = mHolder.getDataModel().getmDecimalLen();

            double longVal =  mStockData[index][6] * Math.pow(10,oomLen) ;
            // negative values are stored as signed ints; shift them into the unsigned range
            if(mStockData[index][6] < 0) {
                longVal = (mStockData[index][6] + 4294967296L) * Math.pow(10,oomLen);
            }
            // A zero amount is shown as "--" rather than formatted.
            mTexts[7] = mStockData[index][6] == 0 ? "--" : DrawHelper.StringToBill(longVal);
            mColors[7] = mTextColor;

            mTexts[8] = "--";
            mColors[8] = mHolder.getEqualColor();
            // Turnover is volume over liuTong: volume 500 with liuTong 1000 gives 500*100/1000/100
            // = 0.5, shown as "0.50%". It stays "--" unless both values are positive.
            if (liuTong > 0 && volData[index] > 0)
                mTexts[8] = String.format("%.2f", volData[index] * 100.0 / liuTong / 100.0) + "%";

            mTexts[9] = "--";
            mColors[9] = mHolder.getEqualColor();
            // The range is |column 2 - column 3| * 100 / previous column 4. For example, 10300 and
            // 10100 with 10000 give "2.00%". It is "--" for the first bar or for a non-positive
            // previous value.
            if (index == 0 || mStockData[index - 1][4] <= 0)
                mTexts[9] = "--";
            else {
                mTexts[9] = String.format("%.2f", Math.abs(mStockData[index][2] - mStockData[index][3]) * 100.0 / mStockData[index - 1][4]) + "%";
            }
            mTexts[10] = "--";
            mColors[10] = mHolder.getEqualColor();
            // The absolute change is formatted with the price's decimal settings, and the sign is
            // added by hand when the price fell.
            if (index >= 1) {
                String value = StockChartUtility.formatPrice((double) Math.abs((mStockData[index][4] - mStockData[index - 1][4])), mDecimalLen, mRealLen);

                mColors[10] = getColor(mStockData[index][4], mStockData[index - 1][4]);
                mTexts[10] = value;
                if (mStockData[index][4] < mStockData[index - 1][4]) {
                    mTexts[10] = "-" + mTexts[10];
                }
            }
            // Slot 11 shows the previous row's column 4, or "--" for the first bar.
            mTexts[11] = index >= 1 ? StockChartUtility.formatPrice(mStockData[index - 1][4], mDecimalLen, mRealLen) : "--";
            mColors[11] = mHolder.getEqualColor();

            SetTopValues();

        }
    }

    /**
     * Returns the holder's up color when value1 is greater, the down color when it is smaller and
     * the equal color when they match; the holder must be non-null.
     */
    private int getColor(int value1, int value2) {
        if (value1 > value2) {
            return mHolder.getUpColor();
        } else if (value1 < value2) {
            return mHolder.getDownColor();
        } else {
            return mHolder.getEqualColor();
        }
    }


    /**
     * setDetailData does nothing until a holder with a data model is set.
     */
    public void setHolder(KChartContainerWaihuiTianyan mHolder) {
        this.mHolder = mHolder;
    }

    /**
     * Called from init, before any holder can be set, so that first call always takes the day
     * branch; changeLookFace applies the night branch once a holder exists.
     */
    private void readLookFaceColor() {
        if (mHolder != null && mHolder.isNight()) { //夜晚
            mTextColor = 0xFF666666;
            setBackgroundColor(0xFF000000);
        } else {
            mTextColor = 0xFF999999;
            setBackgroundColor(0xFFffffff);
        }
    }

    /**
     * Only the text color and background change here; colors already stored in mColors appear in
     * the views only after the next setDetailData call.
     */
    public void changeLookFace() {
        readLookFaceColor();

    }


}
