/*
 * A LinearLayout panel that shows the details of the K-line candle at the chart's current screen
 * index. setHolder supplies the chart container, whose data model gives the candle rows, volumes
 * and decimal settings. setDetailData fills twelve parallel text and color slots from the selected
 * row and the row before it. SetTopValues then copies a subset of those slots into the text views
 * bound in onFinishInflate. The holder must be set before setDetailData, or nothing is filled.
 */
package com.vallatec.fx_hang_qing_library.optional.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallatec.fx_hang_qing_library.R;
import com.vallatec.fx_hang_qing_library.entity.markentity.MyRealTime2;
import com.vallatec.fx_hang_qing_library.optional.anaother.DrawHelper;
import com.vallatec.fx_hang_qing_library.optional.anaother.FunctionHelper;
import com.vallatec.fx_hang_qing_library.optional.anaother.KChartMiddleLayout;
import com.vallatec.fx_hang_qing_library.optional.anaother.StockChartUtility;
import com.vallatec.fx_hang_qing_library.optional.waihuiview.KChartContainerWaihuiTianyan;

import java.util.Locale;

import protect.strings.StringDecoder;

/**
 * 自定义view显示k线详细信息
 */
public class KChartMoveDetailView extends LinearLayout {
    //保存实时数据
    public MyRealTime2 myRealTime2;

    /**
     * Source of the data model, screen index, period and up/down/equal colors; null until
     * setHolder, and both data methods return early while it is null.
     */
    private KChartContainerWaihuiTianyan mHolder;

    /**
     * Only the length of this array (twelve) is used here, to size mTexts and mColors.
     */
    private String[] mLable = {StringDecoder.decode("keDB"),
            StringDecoder.decode("ksv3"), StringDecoder.decode("ntzv"),
            StringDecoder.decode("ks7y"), StringDecoder.decode("kf_nk83T"),
            StringDecoder.decode("kePB"), StringDecoder.decode("k8r5"),
            StringDecoder.decode("ntXq"), StringDecoder.decode("kfrVkf78"),
            StringDecoder.decode("kfvYks7y"), StringDecoder.decode("kcHfn8D7"),
            StringDecoder.decode("ke_fkePB")};
    /**
     * Parallel to mColors, by slot: 0 time, 1 open, 2 high, 3 change percent, 4 volume, 5 close, 6
     * low, 7 column-6 amount, 8 turnover rate, 9 amplitude, 10 change, 11 previous close.
     */
    private String[] mTexts;
    private int[] mColors;
    private Paint mPaint;
    private int mTextSize;
    /**
     * Neutral color for the time, volume and amount slots; readLookFaceColor replaces it.
     */
    private int mTextColor = Color.WHITE;

    protected Typeface mTypeFace;


    private TextView maxvalues;//最高
    private TextView tv_minvalues;//最低
    private TextView tv_zuoshou;//昨收
    private TextView tv_maichujia;//卖出价
    private TextView tv_mairujia;//买入价
    private TextView tv_zhenfu;//振幅
    private TextView tv_kaipan;//开盘价
    private TextView tv_zhangdie;//涨跌

    private TextView tv_newValues;//最新
    private TextView tv_zhangdiefu;//涨跌幅

    public KChartMoveDetailView(Context context) {
        super(context);
        init();
    }

    public KChartMoveDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KChartMoveDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // mHolder is still null here, so a freshly built view always starts with the day colors
        // and white background.
        readLookFaceColor();
        mTextSize = FunctionHelper.sp2pxInt(14f);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(mTextSize);
        int space = FunctionHelper.dp2pxInt(3f);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The same asset typeface is applied to every value view bound below.
        mTypeFace = Typeface.createFromAsset(getContext().getAssets(),
                StringDecoder.decode("ERgZAwRYMz45WjoSEx4CGlkYAxE"));
        tv_newValues = (TextView) this.findViewById(R.id.tv_newValues2);
        tv_newValues.setTypeface(mTypeFace);
        tv_zhangdie = (TextView) this.findViewById(R.id.tv_zhangdie2);
        tv_zhangdie.setTypeface(mTypeFace);
        tv_zhangdiefu = (TextView) this.findViewById(R.id.tv_zhangdiefu2);
        tv_zhangdiefu.setTypeface(mTypeFace);
        tv_kaipan = (TextView) this.findViewById(R.id.tv_kaipan2);
        tv_kaipan.setTypeface(mTypeFace);
        tv_zuoshou = (TextView) this.findViewById(R.id.tv_zuoshou2);
        tv_zuoshou.setTypeface(mTypeFace);
        maxvalues = (TextView) this.findViewById(R.id.maxvalues2);
        maxvalues.setTypeface(mTypeFace);
        tv_minvalues = (TextView) this.findViewById(R.id.tv_minvalues2);
        tv_minvalues.setTypeface(mTypeFace);
        tv_mairujia = (TextView) this.findViewById(R.id.tv_mairujia2);
        tv_mairujia.setTypeface(mTypeFace);
        tv_maichujia = (TextView) this.findViewById(R.id.tv_maichujia2);
        tv_maichujia.setTypeface(mTypeFace);
        tv_zhenfu = (TextView) this.findViewById(R.id.tv_zhenfu2);
        tv_zhenfu.setTypeface(mTypeFace);
        // The panel starts hidden; showing it is left to the caller.
        setVisibility(View.GONE);
    }

    /**
     * 设置顶部显示的数据
     */
    public void SetTopValues() {
        // mTexts is null until setDetailData gets past its early returns, and at least twelve
        // slots are required because index 11 is read.
        if (mTexts == null || mTexts.length < 12
                || mHolder == null || mHolder.getDataModel() == null) {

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
        maxvalues.setText(mTexts[2]);
        maxvalues.setTextColor(mColors[2]);
        tv_minvalues.setText(mTexts[6]);
        tv_minvalues.setTextColor(mColors[6]);
        tv_zhenfu.setText(mTexts[9]);
        tv_zhenfu.setTextColor(mColors[9]);
        // This view shows a fixed decoded string; only its color comes from slot 11.
        tv_zuoshou.setText(StringDecoder.decode("Wlo"));
        tv_zuoshou.setTextColor(mColors[11]);
    }

    public void setDetailData() {
        if (mHolder == null || mHolder.getDataModel() == null) {
            return;
        }
        // Circulating amount, used as the divisor for the turnover rate in slot 8.
        double liuTong = mHolder.getDataModel().getLiuTong();
        int kLineOffset = mHolder.getDataModel().getKLineOffset();
        int[][] mkData = mHolder.getDataModel().getKData();
        long[] kVolData = mHolder.getDataModel().getKVolData();
        int mDecimalLen = mHolder.getDataModel().getmDecimalLen();
        int mRealLen = mHolder.getDataModel().getmRealLen();
        long[][] avg = mHolder.getAvgPrice();

        // -1 means no candle is selected. Otherwise adding kLineOffset turns the on-screen
        // position into an absolute row index.
        int lstDataIndex = mHolder.getScreenIndex();
        if (lstDataIndex != -1 && avg != null && mkData != null) {

            mTexts = new String[mLable.length];
            mColors = new int[mLable.length];
            int index = lstDataIndex + kLineOffset;
            // The row is clamped to the last row of avg and then checked again against mkData's
            // length, so both arrays can be read at index.
            if (index > avg.length - 1) {
                index = avg.length - 1;
            }
            if (index >= 0 && index < mkData.length) {
                mTexts[0] = String.valueOf(mkData[index][0]);
                mColors[0] = mTextColor;
                // For the first row, preIndex stays equal to index. Colors then compare the row
                // with itself (equal color), and the amplitude in slot 9 keeps its placeholder.
                int preIndex = index;
                if (index > 0) {
                    preIndex = index - 1;
                }
                // A time value of two digits or fewer makes the method return without touching the
                // views.
                if (mTexts[0].length() <= 2) {
                    return;
                } else if (mHolder.getKLinePeriod() != KChartMiddleLayout.KLinePeriod.PERIOD_DAY
                        && mHolder.getKLinePeriod() != KChartMiddleLayout.KLinePeriod.PERIOD_WEEK
                        && mHolder.getKLinePeriod() != KChartMiddleLayout.KLinePeriod.PERIOD_MONTH) {
                    // 非日/周/月周期时重新格式化时间
                    mTexts[0] = FunctionHelper.getDay(mkData[index][0]);
                    // For intraday periods, the reformatted time must be longer than five
                    // characters, or the method returns without updating the views.
                    if (mTexts[0].length() <= 5) {
                        return;
                    }
                }

                mTexts[1] = StockChartUtility.formatPrice(mkData[index][1], mDecimalLen, mRealLen);//开盘
                // Every price color compares with the previous row's close (column 4): up if
                // higher, down if lower, equal otherwise.
                mColors[1] = getColor(mkData[index][1], mkData[preIndex][4]);

                mTexts[2] = StockChartUtility.formatPrice(mkData[index][2], mDecimalLen, mRealLen);//最高
                mColors[2] = getColor(mkData[index][2], mkData[preIndex][4]);

                String placeholder = mTexts[3] = StringDecoder.decode("Wlo");//涨跌幅
                mColors[3] = mHolder.getEqualColor();
                String fallPrefix = StringDecoder.decode("Wg");
                String suffix = StringDecoder.decode("Ug");
                String format = StringDecoder.decode("UllFEQ");
                // Example: previous close 10000, close 10150 gives |150|*100/10000 = 1.5, which is
                // formatted and given the suffix. A falling close adds fallPrefix. On the first
                // row, or when the previous close is 0, the placeholder stays, in the equal color.
                if (index >= 1 && mkData[index - 1][4] != 0) {
                    double f = Math.abs(mkData[index][4] - mkData[index - 1][4]);
                    double preClose = mkData[index - 1][4];
                    f = f * 100.0 / preClose;
                    String data = String.format(Locale.US, format, f) + suffix;
                    mColors[3] = getColor(mkData[index][4], mkData[index - 1][4]);
                    mTexts[3] = mkData[index][4] < mkData[index - 1][4] ? fallPrefix + data : data;
                }

                // Slot 4 is the raw volume of the row, formatted by DrawHelper.
                mTexts[4] = DrawHelper.formatSpecialNumber(kVolData[index]);

                mColors[4] = mTextColor;
                mTexts[5] = StockChartUtility.formatPrice(mkData[index][4], mDecimalLen, mRealLen);//最新
                mColors[5] = getColor(mkData[index][4], mkData[preIndex][4]);

                mTexts[6] = StockChartUtility.formatPrice(mkData[index][3], mDecimalLen, mRealLen);
                mColors[6] = getColor(mkData[index][3], mkData[preIndex][4]);

                int dec = mHolder.getDataModel().getmDecimalLen();
                // Column 6 is scaled by 10^dec. A negative value is first shifted up by
                // 4294967296, so -1 becomes 4294967295.
                double volume2 = mkData[index][6] * (Math.pow(10, dec));
                if (mkData[index][6] < 0) {
                    volume2 = (mkData[index][6] + 4294967296L) * (Math.pow(10, dec));
                }
                // A zero in column 6 shows the placeholder instead of a formatted amount.
                mTexts[7] = mkData[index][6] == 0 ? placeholder : DrawHelper.StringToBill(volume2);
                mColors[7] = mTextColor;

                mTexts[8] = placeholder;
                mColors[8] = mHolder.getEqualColor();
                // The rate works out to volume/liuTong, e.g. 5000/1000000 = 0.005. It stays at the
                // placeholder unless both values are positive, and its color is always the equal
                // color.
                if (liuTong > 0 && kVolData[index] > 0) {
                    double rate = kVolData[index] * 100.0 / liuTong / 100.0;
                    String data = String.format(Locale.US, format, rate) + suffix;
                    mTexts[8] = data;
                }
                mTexts[9] = placeholder;
                mColors[9] = mHolder.getEqualColor();
                if (index != preIndex && mkData[preIndex][4] > 0) {
                    // Amplitude = (high - low) * 100 / previous close; e.g. high 10200, low 9900
                    // and close 10000 give 3.0.
                    double rate = Math.abs(mkData[index][2] - mkData[index][3]) * 100.0 / mkData[preIndex][4];
                    String data = String.format(Locale.US, format, rate) + suffix;
                    mTexts[9] = data;
                }
                mTexts[10] = placeholder;
                mColors[10] = mHolder.getEqualColor();
                if (index >= 1) {
                    // The absolute close-to-close difference is formatted as a price, and its sign
                    // comes only from fallPrefix, as in slot 3.
                    int diff = Math.abs(mkData[index][4] - mkData[index-1][4]);
                    String data = StockChartUtility.formatPrice((double) diff, mDecimalLen, mRealLen);
                    mColors[10] = getColor(mkData[index][4], mkData[index-1][4]);
                    mTexts[10] = mkData[index][4] < mkData[index - 1][4] ? fallPrefix + data : data;
                }

                // The previous close, or the placeholder on the first row, where there is none.
                int ddata = index < 1 ? 0: mkData[index-1][4];
                mTexts[11] = index < 1 ? placeholder : StockChartUtility.formatPrice(ddata, mDecimalLen, mRealLen);
                mColors[11] = mHolder.getEqualColor();

                // Pushes the newly filled slots into the text views.
                SetTopValues();

            }
        }

    }

    /**
     * Returns the holder's up color if mdataC > lastVal, the down color if it is lower, and the
     * equal color if they match.
     */
    private int getColor(int mdataC, int lastVal) {
        return mdataC > lastVal ? mHolder.getUpColor() : mdataC < lastVal ? mHolder.getDownColor() : mHolder.getEqualColor();
    }

    public void setHolder(KChartContainerWaihuiTianyan holder) {
        mHolder = holder;
    }

    private void readLookFaceColor() {
        // Night mode uses a darker gray text on black; otherwise, including when there is no
        // holder yet, a lighter gray on white.
        if (mHolder != null && mHolder.isNight()) {
            mTextColor = 0xFF666666;
            setBackgroundColor(Color.BLACK);
        } else {
            mTextColor = 0xFF999999;
            setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Lets callers reapply the colors once a holder is set or its night mode changes.
     */
    public void changeLookFace() {
        readLookFaceColor();
    }
}
