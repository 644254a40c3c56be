/*
 * Builds and drives an intraday price chart: a horizontal row holding a column of price chart,
 * volume chart and time labels, plus a detail switch view, with a cursor overlay stacked on top in
 * the same frame. The child chart views get this container through setHolder, and data, colors and
 * cursor position come from it and from the ActivityHolder that must be attached with setHolder
 * before the first size change. Long-pressing either chart shows the cursor overlay, and later
 * setScreenIndex calls move it. initViewData reads the holder's data model to choose which side
 * views and time labels are shown. changeLookFace switches day and night colors.
 */
package com.libs.view.optional.anaother;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.libs.view.optional.util.Dip;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Each child chart registers this container as its click and long-click listener, so all touch
 * decisions are made here.
 */
public class MinChartContainer extends FrameLayout implements View.OnClickListener, View.OnLongClickListener {
    private ActivityHolder mHolder;
    /**
     * Selects the multi-day mode: time labels come from per-day date strings, and lengths and data
     * are read from the Wuri fields of the data model.
     */
    public boolean mIsWuri = false;
    public boolean mHasAvgLine = true;
    public boolean mShowVolume = true;
    private LinearLayout mLayoutBelow;
    private MinChartMoveLineView mMinChartMoveLineViewAbove;
    private MinChartDetailSwitchView mMinChartDetailSwitchView;
    private LinearLayout mLayoutLeft;
    private MinChartTreadPrice mMinChartTreadPrice;
    private RelativeLayout mMinChartTradeVolumnViewLayer;
    private MinChartTradeVolumnView mMinChartTradeVolumnView;
    private TextView mBeginTimeView;
    private TextView mEndTimeView;
    private Typeface fontFace;
    private TextView[] mDateStringView;
    private TextView mChangeLandView;
    private Context mContext;
    private int height;
    private int mWidth;
    private int mDetailsViewHeight;
    /**
     * CURSOR while the crosshair overlay is shown and NORMAL otherwise; only setMoveViewVisibility
     * changes it.
     */
    private MinDisplayModel mDisplayModel = MinDisplayModel.NORMAL;
    /**
     * Cursor index into the minute data. It is -1 until setScreenIndex runs, and setScreenIndex
     * limits it to length - 1.
     */
    private int mScreenIndex = -1;
    private LinearLayout timeLayoutWuri;
    private StockType mStockType;
    private int mTextColor = 0xff222222;
    private int mUpColor = 0xffeb1a28;
    private int mDownColor = 0xff4ca92a;
    android.widget.FrameLayout.LayoutParams flp;
    RelativeLayout.LayoutParams rlp;
    LinearLayout.LayoutParams llp;

    public MinChartContainer(Context context) {
        super(context);
        init(context);
    }

    public MinChartContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The typeface is loaded from the app's assets once and shared with the children through
     * getTypeFace.
     */
    private void init(Context context) {
        mContext = context;
        fontFace = Typeface.createFromAsset(context.getAssets(), "fonts/DIN-Medium.otf");
        setContent();
    }

    /**
     * changeLookFace must run last because it recolors views that setLayout and setChangeLandView
     * create. At this point no holder is set, so isNight is false and day colors apply. Call
     * changeLookFace again after setHolder to get night colors.
     */
    private void setContent() {
        getResources();
        mDetailsViewHeight = FunctionHelper.dp2pxInt(65);
        setLayout();
        setChangeLandView();
        changeLookFace();
    }

    /**
     * The chart row is added first and the cursor overlay second, so the overlay draws on top. It
     * starts invisible so it takes no touches until a long press.
     */
    private void setLayout() {
        mLayoutBelow = new LinearLayout(mContext);
        mLayoutBelow.setOrientation(LinearLayout.HORIZONTAL);
        flp = new FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT);
        flp.leftMargin = Dip.dip2;
        flp.rightMargin = Dip.dip2;
        addView(mLayoutBelow, flp);
        setLayouBelow(mLayoutBelow);

        mMinChartMoveLineViewAbove = new MinChartMoveLineView(mContext);
        mMinChartMoveLineViewAbove.setVisibility(View.INVISIBLE);
        flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        flp.leftMargin = Dip.dip2;
        flp.rightMargin = Dip.dip2;
        // The top margin dip3 matches the price area's top margin, and the bottom margin dip11
        // matches the height of the time row, so the overlay covers the charts but not the time
        // labels.
        flp.bottomMargin = Dip.dip11;
        flp.topMargin = Dip.dip3;
        addView(mMinChartMoveLineViewAbove, flp);
        mMinChartMoveLineViewAbove.setHolder(this);
    }

    /**
     * The left column has weight 2 and a zero base width, so it takes the free width of the row.
     * The switch view is added after it, on the right.
     */
    private void setLayouBelow(LinearLayout layout) {
        mLayoutLeft = new LinearLayout(mContext);
        mLayoutLeft.setOrientation(LinearLayout.VERTICAL);
        llp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2);
        layout.addView(mLayoutLeft, llp);
        setLayouLeft(mLayoutLeft);
        mMinChartDetailSwitchView = new MinChartDetailSwitchView(mContext);
        llp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0);
        layout.addView(mMinChartDetailSwitchView, llp);
        mMinChartDetailSwitchView.setHolder(this);
    }

    /**
     * From top to bottom the left column holds the price chart, the volume chart and a time row of
     * fixed height dip11. The price and volume areas share what is left with weights 2 and 1. For
     * example, with 300 px left after the time row and margins, the price area gets 200 px and the
     * volume area 100 px.
     */
    private void setLayouLeft(LinearLayout layout) {

        FrameLayout layoutc = new FrameLayout(mContext);
        llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 2);
        llp.bottomMargin = Dip.dip3;
        llp.topMargin = llp.bottomMargin;
        layout.addView(layoutc, llp);

        mMinChartTreadPrice = new MinChartTreadPrice(mContext);
        mMinChartTreadPrice.setOnClickListener(this);
        flp = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutc.addView(mMinChartTreadPrice, flp);
        mMinChartTreadPrice.setHolder(this);
        mMinChartTreadPrice.setOnLongClickListener(this);

        // The volume chart sits inside its own layer so that setShowVolume can hide the whole
        // area. The price area then takes the freed height.
        mMinChartTradeVolumnViewLayer = new RelativeLayout(mContext);
        llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
        layout.addView(mMinChartTradeVolumnViewLayer, llp);

        mMinChartTradeVolumnView = new MinChartTradeVolumnView(mContext);
        rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mMinChartTradeVolumnViewLayer.addView(mMinChartTradeVolumnView, rlp);
        mMinChartTradeVolumnView.setHolder(this);
        mMinChartTradeVolumnView.setOnLongClickListener(this);
        mMinChartTradeVolumnView.setOnClickListener(this);

        RelativeLayout layoutTime = new RelativeLayout(mContext);
        layout.addView(layoutTime, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Dip.dip11));
        setTimeLayout(layoutTime);
    }

    /**
     * Two overlapping rows are stacked in the same RelativeLayout: one with a begin label and an
     * end label, one with five date labels. initViewData keeps only one of them visible for each
     * mode.
     */
    private void setTimeLayout(RelativeLayout layout) {
        LinearLayout mLayoutSeparator = new LinearLayout(mContext);
        layout.addView(mLayoutSeparator, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        timeLayoutWuri = new LinearLayout(mContext);
        layout.addView(timeLayoutWuri, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        mBeginTimeView = new TextView(mContext);
        mBeginTimeView.setTextColor(mTextColor);
        mBeginTimeView.setTextSize(8f);
        mBeginTimeView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        mLayoutSeparator.addView(mBeginTimeView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        mEndTimeView = new TextView(mContext);
        mEndTimeView.setTextColor(mTextColor);
        mEndTimeView.setTextSize(8f);
        mEndTimeView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        mLayoutSeparator.addView(mEndTimeView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        mLayoutSeparator.measure(-1, -2);

        // Five date labels of equal weight each take a fifth of the width. initViewData fills them
        // in order, one date string each.
        mDateStringView = new TextView[5];
        for (int i = 0; i < mDateStringView.length; i++) {
            mDateStringView[i] = new TextView(mContext);
            mDateStringView[i].setTextColor(mTextColor);
            mDateStringView[i].setTextSize(8f);
            mDateStringView[i].setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            timeLayoutWuri.addView(mDateStringView[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }

    }

    /**
     * The label's id comes from its own hash code, so RelativeLayout rules can refer to it. The
     * label is anchored to the bottom-left.
     */
    private void setChangeLandView() {
        mChangeLandView = new TextView(mContext);
        mChangeLandView.setId(mChangeLandView.hashCode());
        mChangeLandView.setBackgroundColor(0xff2f3136);
        mChangeLandView.setPadding(Dip.dip5, Dip.dip5, Dip.dip5, Dip.dip5);
        mChangeLandView.setText("\u6a2a\u5c4f");
        mChangeLandView.setTextSize(10f);
        mChangeLandView.setOnClickListener(this);
        rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        rlp.addRule(RelativeLayout.CENTER_VERTICAL);
    }

    /**
     * The do-while(false) acts as a jump. Work continues only when the height changed to a
     * positive value or the width changed to a positive value, and any other size change returns
     * early.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        do {
            if (h > 0 && h != oldh) {
                break;
            }
            if (w > 0 && w != oldw) {
                break;
            }
            return;
        } while (false);
        mWidth = w;
        height = h;
        // mHolder must already be set here, because its data model is read to find the stock type.
        mStockType = StockChartUtility.getStockType(mHolder.getDataModel());
        layoutAsNeeded(true);
    }

    private void layoutAsNeeded(boolean forceUpdate) {

    }

    public ActivityHolder getHolder() {
        return mHolder;
    }

    public void setHolder(ActivityHolder holder) {
        mHolder = holder;
    }

    @Override
    public void onClick(View v) {
        if (v == mChangeLandView) {
            mHolder.getActivity().setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 横屏
        }
    }

    public MinChartTreadPrice getTreadPriceView() {
        return mMinChartTreadPrice;
    }

    public MinChartTradeVolumnView getTradeVolumnView() {
        return mMinChartTradeVolumnView;
    }

    public MinChartDetailSwitchView getDetailSwitchView() {
        return mMinChartDetailSwitchView;
    }

    /**
     * Only asks the three chart views to redraw; the data is not reloaded.
     */
    public void resetView() {
        mMinChartTreadPrice.invalidate();
        mMinChartTradeVolumnView.invalidate();
        mMinChartDetailSwitchView.invalidate();
    }

    public double getMinChartTreadPriceMaxValue() {
        return mMinChartTreadPrice.getMaxPrice();
    }

    public double getMinChartTreadPriceMinValue() {
        return mMinChartTreadPrice.getMinPrice();
    }

    public double[] getMinChartTreadCurrentPrice() {
        return mMinChartTreadPrice.getCurrentPrices();
    }

    public int getTreadPriceViewWidth() {
        return mMinChartTreadPrice.getWidth();
    }

    public StockData getDataModel() {
        return mHolder.getDataModel();
    }

    /**
     * 显示或隐藏移动十字光标（长按时显示）
     *
     * @param visibility 十字光标可见性
     */
    public void setMoveViewVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            mMinChartMoveLineViewAbove.setVisibility(View.VISIBLE);
            mDisplayModel = MinDisplayModel.CURSOR;
            mMinChartMoveLineViewAbove.getParent().requestDisallowInterceptTouchEvent(true);
            mHolder.setMinChartDetailViewVisible(true);
        } else {
            mMinChartMoveLineViewAbove.setVisibility(GONE);
            mDisplayModel = MinDisplayModel.NORMAL;
            mMinChartMoveLineViewAbove.getParent().requestDisallowInterceptTouchEvent(false);
            mHolder.setMinChartDetailViewVisible(false);
            mMinChartTradeVolumnView.setCurrentPosition(-1);
        }
    }

    public int getScreenIndex() {
        return mScreenIndex;
    }

    /**
     * 设置当前索引位置及改变十字光标的位置
     *
     * @param screenIndex
     */
    public void setScreenIndex(int screenIndex) {
        int length = getDataModel().getMinLength();
        if (mIsWuri) {
            length = getDataModel().getMinWuriLength();
        }
        mScreenIndex = screenIndex >= length ? length - 1 : screenIndex;
        if (mMinChartMoveLineViewAbove.getVisibility() == View.VISIBLE) { // 移动十字光标可见
            // While the cursor is shown, a negative index, including -1 from empty data, becomes
            // 0. The overlay, the detail view and the volume highlight are then updated with the
            // same index.
            if (mScreenIndex < 0) {
                mScreenIndex = 0;
            }
            mMinChartMoveLineViewAbove.invalidate();
            mHolder.updateMinChartDetailView();
            mMinChartTradeVolumnView.setCurrentPosition(mScreenIndex);
        }
    }

    /**
     * NONE returns before any visibility change and before layoutAsNeeded. For OTHERS the switch
     * view stays hidden, unless the data model reports type 5, which shows it in FIVE_TEN_DATA
     * mode.
     */
    private void setStockType(StockType stockType) {
        this.mStockType = stockType;
        if (this.mStockType == StockType.NONE) {
            return;
        }
        switch (stockType) {
            case INDEX:
                mMinChartDetailSwitchView.setVisibility(View.GONE);
                break;
            case FUND:
                mMinChartDetailSwitchView.setVisibility(View.VISIBLE);
                break;
            case STOCK:
            case STOCKH:
                mMinChartDetailSwitchView.setVisibility(View.VISIBLE);
                break;
            case OTHERS:
                mMinChartDetailSwitchView.setVisibility(View.GONE);
                if (mHolder != null && mHolder.getDataModel() != null) {
                    if (mHolder.getDataModel().getType() == 5) {
                        mMinChartDetailSwitchView.setVisibility(View.VISIBLE);
                        mMinChartDetailSwitchView.setSwitchType(MinChartDetailSwitchView.MinChartDetailSwitchType.FIVE_TEN_DATA);
                    }
                }
                break;
        }
        layoutAsNeeded(false);
    }

    /**
     * setWuri and setStockType both set the switch view's visibility, and the one called last
     * decides it. initViewData calls setStockType, so it can show the view again after setWuri hid
     * it.
     */
    public void setWuri(boolean isWuri) {
        mIsWuri = isWuri;
        if (mIsWuri) {
            mMinChartDetailSwitchView.setVisibility(View.GONE);
        } else {
            mMinChartDetailSwitchView.setVisibility(View.VISIBLE);
        }
    }

    public void setHasAvgLine(boolean hasAvgLine) {
        mHasAvgLine = hasAvgLine;
    }

    /**
     * Hides or shows the whole volume layer, not just the chart inside it.
     */
    public void setShowVolume(boolean showVolume) {
        mShowVolume = showVolume;

        if (!mShowVolume) {
            mMinChartTradeVolumnViewLayer.setVisibility(View.GONE);
        } else {
            mMinChartTradeVolumnViewLayer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (view == mMinChartTreadPrice || view == mMinChartTradeVolumnView) {
            if (mHolder.getDataModel() != null
                    && ((!mIsWuri && mHolder.getDataModel().getMinData() != null) || (mIsWuri && mHolder
                    .getDataModel().getMinWuriData() != null))) {
                setMoveViewVisibility(View.VISIBLE);
                ((MinStockChartBaseView) view).changePosition();
            }
        }
        return true;
    }

    public MinDisplayModel getDisplayModel() {
        return mDisplayModel;
    }

    /**
     * Needs both a holder and a data model; without a data model it returns at once and nothing
     * changes. Single-day mode with a time range shows the begin and end labels, and multi-day
     * mode shows the date row.
     */
    public void initViewData() {
        if (mHolder.getDataModel() == null) {
            return;
        }
        setStockType(StockChartUtility.getStockType(mHolder.getDataModel()));
        // 设置时间范围文本
        if (!mIsWuri && !TextUtils.isEmpty(getDataModel().open_close_time)) {
            String open_close_time = getDataModel().open_close_time;
            List<String> timesList = new ArrayList<String>();
            // Brackets and dashes both split tokens, and tokens equal to "1" are dropped, so only
            // time values are counted. For example, "[570-690][780-900]" gives four tokens. A
            // token that is not a number makes Integer.parseInt throw NumberFormatException.
            StringTokenizer st = new StringTokenizer(open_close_time, "[]-");
            while (st.hasMoreTokens()) {
                String temp = st.nextToken();
                boolean has1 = "1".equals(temp);
                if (!has1) {
                    timesList.add(temp);
                }
            }
            // The token count picks the branch. Eight or more, exactly six, and four, five or
            // seven all take the first token as the begin. The end token is index 7, index 5 or
            // index 3 in those cases. Two tokens use index 1. Three, one or zero tokens leave the
            // old label text.
            if (timesList.size() >= 8) {
                int beginHour = Integer.parseInt(timesList.get(0));
                int beginSec = Integer.parseInt(timesList.get(1));
                int endHour = Integer.parseInt(timesList.get(2));
                int endSec = Integer.parseInt(timesList.get(3));

                int beginHour2 = Integer.parseInt(timesList.get(4));
                int beginSec2 = Integer.parseInt(timesList.get(5));
                int endHour2 = Integer.parseInt(timesList.get(6));
                int endSec2 = Integer.parseInt(timesList.get(7));

                // Each value is treated as minutes and turned into an HHMM number: 570 / 60 = 9,
                // times 100 gives 900, plus 570 % 60 = 30 gives 930.
                int beginTime = (beginHour / 60 * 100) + beginHour % 60;
                int endTime = (endSec2 / 60 * 100) + endSec2 % 60;
                mBeginTimeView.setText(StockChartUtility.formatTime(beginTime));
                mEndTimeView.setText(StockChartUtility.formatTime(endTime));
            } else if (timesList.size() == 6) {
                int beginHour = Integer.parseInt(timesList.get(0));
                int beginSec = Integer.parseInt(timesList.get(1));

                int endHour = Integer.parseInt(timesList.get(2));
                int endSec = Integer.parseInt(timesList.get(3));

                int beginHour2 = Integer.parseInt(timesList.get(4));
                int endHour2 = Integer.parseInt(timesList.get(5));

                int beginTime = (beginHour / 60 * 100) + beginHour % 60;
                int endTime = (endHour2 / 60 * 100) + endHour2 % 60;
                mBeginTimeView.setText(StockChartUtility.formatTime(beginTime));
                mEndTimeView.setText(StockChartUtility.formatTime(endTime));
            } else if (timesList.size() >= 4) {
                int beginHour = Integer.parseInt(timesList.get(0));
                int beginSec = Integer.parseInt(timesList.get(1));
                int endHour = Integer.parseInt(timesList.get(2));
                int endSec = Integer.parseInt(timesList.get(3));

                int beginTime = (beginHour / 60 * 100) + beginHour % 60;
                // For the four-token example above, 900 becomes 15 * 100 + 0 = 1500, so the labels
                // receive 930 and 1500 before formatting.
                int endTime = (endSec / 60 * 100) + endSec % 60;
                mBeginTimeView.setText(StockChartUtility.formatTime(beginTime));
                mEndTimeView.setText(StockChartUtility.formatTime(endTime));
            } else if (timesList.size() == 2) {
                int beginHour = Integer.parseInt(timesList.get(0));
                int endHour = Integer.parseInt(timesList.get(1));

                int beginTime = (beginHour / 60 * 100) + beginHour % 60;
                int endTime = (endHour / 60 * 100) + endHour % 60;
                mBeginTimeView.setText(StockChartUtility.formatTime(beginTime));
                mEndTimeView.setText(StockChartUtility.formatTime(endTime));
            }
            // The labels are shown again even when no branch matched. The visibility is only
            // written when it differs from the current one.
            if (mBeginTimeView.getVisibility()!=View.VISIBLE)
            	mBeginTimeView.setVisibility(View.VISIBLE);
            if (mEndTimeView.getVisibility()!=View.VISIBLE)
            	mEndTimeView.setVisibility(View.VISIBLE);
            if (timeLayoutWuri.getVisibility()!= View.INVISIBLE)
            	timeLayoutWuri.setVisibility(View.INVISIBLE);
        } else if (mIsWuri) {
            // In multi-day mode the begin and end labels become INVISIBLE rather than GONE, so the
            // time row keeps its layout while the date row shows.
            if (mDateStringView == null) {
                return;
            }
            if (mBeginTimeView.getVisibility()!= View.INVISIBLE)
            	mBeginTimeView.setVisibility(View.INVISIBLE);
            if (mEndTimeView.getVisibility()!= View.INVISIBLE)
            	mEndTimeView.setVisibility(View.INVISIBLE);
            if (timeLayoutWuri.getVisibility()!= View.VISIBLE)
            	timeLayoutWuri.setVisibility(View.VISIBLE);
            String[] dateString = getDataModel().getMinWuriDateString();
            if (dateString == null || dateString.length <= 0) {
                return;
            }
            // Date strings past the fifth are ignored. With fewer strings, the remaining labels
            // keep their earlier text.
            for (int i = 0; i < dateString.length; i++) {
                if (i >= mDateStringView.length) {
                    return;
                }
                mDateStringView[i].setText(dateString[i]);
            }
        }
    }

    /**
     * Read through getDisplayModel, so callers can tell whether the crosshair is active.
     */
    public enum MinDisplayModel {
        /**
         * 正常模式
         */
        NORMAL,
        /**
         * 光标模式（移动十字光标）
         */
        CURSOR,
    }

    /**
     * postInvalidate only schedules a redraw of the switch view, so this may be called from a
     * thread other than the UI thread.
     */
    public void updata2940() {
        mMinChartDetailSwitchView.postInvalidate();
    }

    public int getUpColor() {
        return mUpColor;
    }

    public int getDownColor() {
        return mDownColor;
    }

    public Typeface getTypeFace() {
        return fontFace;
    }

    /**
     * Both themes use the same up and down colors; only the toggle label and the time label colors
     * differ. The new text color is written to every time and date label, and then the price chart
     * reloads its own colors.
     */
    public void changeLookFace() {
        if (isNight()) {
            mChangeLandView.setBackgroundColor(0x8f666666);
            mChangeLandView.setTextColor(0xff11141a);

            mTextColor = 0xffffffff;
            mUpColor = 0xffef5a3c;
            mDownColor = 0xff39a44d;
        } else {
            mChangeLandView.setBackgroundColor(0x8fc9c9c9);
            mChangeLandView.setTextColor(0xff90b7e8);

            mTextColor = 0xff999999;
            mUpColor = 0xffef5a3c;
            mDownColor = 0xff39a44d;
        }
        mBeginTimeView.setTextColor(mTextColor);
        mEndTimeView.setTextColor(mTextColor);
        for (int i = 0; i < mDateStringView.length; i++) {
            mDateStringView[i].setTextColor(mTextColor);
        }
        mMinChartTreadPrice.initColor();
    }

    /**
     * Without a holder the day theme is used.
     */
    public boolean isNight() {
        if (mHolder != null)
            return mHolder.isNight();
        else
            return false;
    }
}
