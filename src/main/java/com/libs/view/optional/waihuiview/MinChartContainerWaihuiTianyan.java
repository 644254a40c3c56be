/*
 * A frame layout that assembles a forex intraday chart from a price view, a volume view, a
 * time-label row and a hidden cursor overlay, and keeps their shared display state. The
 * ActivityHolder passed to setHolder supplies the data model, the night flag and the activity.
 * Child views get this container back through setHolder and read its public fields and colour
 * getters. initViewData turns the model's open_close_time string, or its Wuri date strings, into
 * axis labels. Cursor mode starts on a long press of the price view and is driven through
 * setMoveViewVisibility and setScreenIndex. changeStockOffset shifts the visible window.
 */
package com.libs.view.optional.waihuiview;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.libs.view.optional.anaother.ActivityHolder;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.anaother.MinChartContainer;
import com.libs.view.optional.anaother.MinChartDetailSwitchView;
import com.libs.view.optional.anaother.StockChartUtility;
import com.libs.view.optional.anaother.StockData;
import com.libs.view.optional.anaother.StockType;
import com.libs.view.optional.futuresview.MinChartContainerFutures;
import com.libs.view.optional.util.Dip;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

public class MinChartContainerWaihuiTianyan extends FrameLayout implements OnClickListener, OnLongClickListener {
    public static final SimpleDateFormat FORMAT_DATE = new SimpleDateFormat("MMdd");

    /**
     * Shared month/day formatter, two digits each, that prefixes every time-axis label with
     * today's or tomorrow's date.
     */
    public static final SimpleDateFormat format = new SimpleDateFormat("MM/dd");

    private LinearLayout mLayoutBelow;

    private LinearLayout mLayoutLeft; // 放左边各个k线

    private RelativeLayout mMinChartTradeVolumnViewLayer; // 容纳分时量图的容器

    private TextView mChangeLandView;

    private Context mContext;

    private MinChartTreadPriceWaihuiTianyan mMinChartTreadPrice;

    private MinChartMoveLineViewWaihuiTianyan mMinChartMoveLineViewAbove;

    private ActivityHolder mHolder;

    private MinChartTradeVolumnViewWaihuiTianyan mMinChartTradeVolumnView;

    private TextView mDateStringView[];

    private TextView mBeginTimeView, mMidTimeView, mEndTimeView;

    private MinChartMoveLineWaihuiTianyanDetailTimeView mKChartMoveLineDetailTimeView;

    private int mDetailsViewHeight;// 详情显示的高度

    /** 需要显示的k线范围总数 */
    public int mDisplayCount = 180;

    /** 当前screenIndex在所有k线中的的位置偏移量 */
    public int mDisplayOffset = 0;

    /** 需要显示的k线范围的起点 */
    public int mDisplayStart = 0;

    /**
     * Right gutter of 50dp converted to pixels. It is applied as right padding on the mid and end
     * time labels and subtracted from the width in mBlank.
     */
    public int mRightNumber = FunctionHelper.dp2pxInt(50);

    /**
     * Derived in onSizeChanged from the width less the right gutter. Stays 0 until the first
     * non-zero size change.
     */
    public float mBlank = 0;

    public int lastTouchX = 0;

    LinearLayout.LayoutParams llp;

    android.widget.RelativeLayout.LayoutParams rlp;

    android.widget.FrameLayout.LayoutParams flp;

    private LinearLayout timeLayoutWuri;

    /**
     * Selects the Wuri data set (getMinWuriLength, getMinWuriData, getMinWuriDateString) instead
     * of the single-day minute data. It also swaps the three-label time row for the five-date row.
     */
    public boolean mIsWuri = false;

    public boolean mHasAvgLine = true;

    public boolean mShowVolume = true;

    public int mTimeSize = 12;

    private StockType mStockType;

    private int mWidth;

    private int height;

    /**
     * NORMAL while browsing and CURSOR while the move-line overlay is shown. Only
     * setMoveViewVisibility switches it.
     */
    private MinChartContainer.MinDisplayModel mDisplayModel = MinChartContainer.MinDisplayModel.NORMAL;

    /**
     * -1 means no cursor position has been chosen. setScreenIndex clamps it against the current
     * data length.
     */
    private int mScreenIndex = -1;

    private MinChartWaihuiTianyanContentLayout mMinChartWaihuiTianyanContentLayout;

    /**
     * Height of the time-label row. It is also the overlay's bottom margin, so the cursor overlay
     * stops above the time labels.
     */
    private int mTimeHeight = Dip.dip16;

    /**
     * Initial colour for the labels built in setTimeLayout. changeLookFace overwrites it at the
     * end of construction, so this value is never what ends up shown.
     */
    private int mTextColor = 0xff222222;

    private int mUpColor = 0xffEB1A28;

    private int mDownColor = 0xff4CA92A;

    private int cpColor = 0xff858C93;

    private Typeface fontFace;

    public MinChartContainerWaihuiTianyan(Context context) {
        super(context);
        init(context);
    }

    public MinChartContainerWaihuiTianyan(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The DIN typeface is loaded once here and handed to child views through getTypeFace. Building
     * the content must follow, because it creates every child view.
     */
    private void init(Context context) {
        mContext = context;
        fontFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/DIN-Medium.otf");
        setContent();
    }

    /**
     * Order matters: setLayout and setChangeLandView create the views that changeLookFace
     * recolours, so changeLookFace must run last. At this point mHolder is still null, so isNight
     * is false and the day palette is applied.
     */
    private void setContent() {
        getResources();
        mDetailsViewHeight = FunctionHelper.dp2pxInt(65);
        setLayout();
        setChangeLandView();
        changeLookFace();
    }

    /**
     * Two layers are stacked in this frame: the chart column fills it, and the move-line overlay
     * is added after it so it draws on top.
     */
    private void setLayout() {
        mLayoutBelow = new LinearLayout(mContext);
        mLayoutBelow.setOrientation(LinearLayout.HORIZONTAL);
        flp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        flp.leftMargin = 0;
        flp.rightMargin = 0;
        addView(mLayoutBelow, flp);
        setLayouBelow(mLayoutBelow);

        mMinChartMoveLineViewAbove = new MinChartMoveLineViewWaihuiTianyan(mContext);
        // Hidden until a long press puts the chart into cursor mode through setMoveViewVisibility.
        mMinChartMoveLineViewAbove.setVisibility(INVISIBLE);
        flp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        flp.leftMargin = 0;
        flp.rightMargin = 0;
        flp.topMargin = FunctionHelper.dp2pxInt(3);
        flp.bottomMargin = mTimeHeight;
        addView(mMinChartMoveLineViewAbove, flp);
        // The overlay receives this container, not the ActivityHolder, so it can read mScreenIndex
        // and the display fields.
        mMinChartMoveLineViewAbove.setHolder(this);
    }

    /**
     * The horizontal row holds only the chart column. Its weight of 2 has no effect while it is
     * the only child.
     */
    private void setLayouBelow(LinearLayout linearLayout) {
        mLayoutLeft = new LinearLayout(mContext);
        mLayoutLeft.setOrientation(LinearLayout.VERTICAL);
        llp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 2.0f);
        linearLayout.addView(mLayoutLeft, llp);
        setLayouLeft(mLayoutLeft);
    }

    private void setLayouLeft(LinearLayout linearLayout) {
        FrameLayout chartLayoutAbove = new FrameLayout(mContext);
        // Price area and volume area share the leftover height 2:1 by weight. For example, with
        // 300px left after the time row and the top margin, the price area gets 200px and the
        // volume area 100px.
        llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 2.0f);
        llp.topMargin = FunctionHelper.dp2pxInt(3);
        linearLayout.addView(chartLayoutAbove, llp);
        setKChartContentLayout(chartLayoutAbove);

        mMinChartTradeVolumnViewLayer = new RelativeLayout(mContext);
        llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f);
        // Kept as a field so setShowVolume can hide it. With GONE, LinearLayout drops its weight
        // and the price area takes the full leftover height.
        linearLayout.addView(mMinChartTradeVolumnViewLayer, llp);
        mMinChartTradeVolumnView = new MinChartTradeVolumnViewWaihuiTianyan(mContext);
        rlp = new android.widget.RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mMinChartTradeVolumnViewLayer.addView(mMinChartTradeVolumnView, rlp);
        mMinChartTradeVolumnView.setHolder(this);
        // Long presses and clicks from the volume view come back to this container's onLongClick
        // and onClick. onLongClick only acts on the price view, so a long press here is consumed
        // with no effect.
        mMinChartTradeVolumnView.setOnLongClickListener(this);
        mMinChartTradeVolumnView.setOnClickListener(this);

        RelativeLayout rLayout = new RelativeLayout(mContext);
        // Fixed-height row at the bottom of the column for time labels, with no weight.
        linearLayout.addView(rLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mTimeHeight));
        setTimeLayout(rLayout);
    }

    private void setMinChartTreadPrice(FrameLayout chartLayoutAbove) {
        mMinChartTreadPrice = new MinChartTreadPriceWaihuiTianyan(mContext);
        mMinChartTreadPrice.setOnClickListener(this);
        flp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        chartLayoutAbove.addView(mMinChartTreadPrice, flp);
        mMinChartTreadPrice.setHolder(this);
        mMinChartTreadPrice.setOnLongClickListener(this);
    }

    /**
     * The price view is nested inside MinChartWaihuiTianyanContentLayout. onLongClick consults
     * that layout's getTouchModel before entering cursor mode.
     */
    private void setKChartContentLayout(FrameLayout chartLayoutAbove) {
        mMinChartWaihuiTianyanContentLayout = new MinChartWaihuiTianyanContentLayout(mContext);
        chartLayoutAbove.addView(mMinChartWaihuiTianyanContentLayout, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mMinChartWaihuiTianyanContentLayout.setHolder(this);
        setKChartContentLayout(mMinChartWaihuiTianyanContentLayout);
    }

    /**
     * Builds the price view that the getters and onLongClick refer to, and wires its click and
     * long-click events back to this container.
     */
    private void setKChartContentLayout(MinChartWaihuiTianyanContentLayout minChartContentLayout) {
        mMinChartTreadPrice = new MinChartTreadPriceWaihuiTianyan(mContext);
        mMinChartTreadPrice.setOnClickListener(this);
        llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        minChartContentLayout.addView(mMinChartTreadPrice, llp);
        mMinChartTreadPrice.setHolder(this);
        mMinChartTreadPrice.setOnLongClickListener(this);
    }

    private void setTimeLayout(RelativeLayout rLayout) {
        LinearLayout timeLayout = new LinearLayout(mContext);
        // The two label rows overlap in the same RelativeLayout cell. initViewData makes exactly
        // one of them visible, depending on mIsWuri.
        rLayout.addView(timeLayout, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, mTimeHeight));

        timeLayoutWuri = new LinearLayout(mContext);
        rLayout.addView(timeLayoutWuri, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, mTimeHeight));

        mBeginTimeView = new TextView(mContext);
        mBeginTimeView.setTextColor(mTextColor);
        mBeginTimeView.setTextSize(mTimeSize);
        mBeginTimeView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        timeLayout.addView(mBeginTimeView, new LinearLayout.LayoutParams(0, mTimeHeight, 1.0f));

        mMidTimeView = new TextView(mContext);
        mMidTimeView.setTextColor(mTextColor);
        mMidTimeView.setTextSize(mTimeSize);
        mMidTimeView.setGravity(Gravity.CENTER | Gravity.CENTER_VERTICAL);
        // Right padding keeps the centred mid label aligned with the plotted area rather than the
        // full width including the gutter.
        mMidTimeView.setPadding(0, 0, mRightNumber, 0);
        timeLayout.addView(mMidTimeView, new LinearLayout.LayoutParams(0, mTimeHeight, 1.0f));

        mEndTimeView = new TextView(mContext);
        mEndTimeView.setTextColor(mTextColor);
        mEndTimeView.setTextSize(mTimeSize);
        mEndTimeView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mEndTimeView.setPadding(0, 0, mRightNumber, 0);
        timeLayout.addView(mEndTimeView, new LinearLayout.LayoutParams(0, mTimeHeight, 1.0f));

        // Exactly five date slots. initViewData fills at most this many from the Wuri date
        // strings, and changeLookFace recolours all five.
        mDateStringView = new TextView[5];
        for (int i = 0; i < 5; i++) {
            mDateStringView[i] = new TextView(mContext);
            mDateStringView[i].setTextColor(mTextColor);
            mDateStringView[i].setTextSize(mTimeSize);
            mDateStringView[i].setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            timeLayoutWuri.addView(mDateStringView[i], new LinearLayout.LayoutParams(0, mTimeHeight, 1.0f));
        }

        // Added last so it draws over both label rows. It stays invisible except in cursor mode.
        mKChartMoveLineDetailTimeView = new MinChartMoveLineWaihuiTianyanDetailTimeView(mContext);
        rlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, mTimeHeight);
        mKChartMoveLineDetailTimeView.setVisibility(INVISIBLE);
        mKChartMoveLineDetailTimeView.setHolder(this);
        rLayout.addView(mKChartMoveLineDetailTimeView, rlp);
    }

    /**
     * Builds the landscape-switch label. onClick compares views against this instance, and
     * changeLookFace recolours it.
     */
    private void setChangeLandView() {
        mChangeLandView = new TextView(mContext);
        mChangeLandView.setId(mChangeLandView.hashCode());
        mChangeLandView.setBackgroundColor(0xff2f3136);
        mChangeLandView.setPadding(Dip.dip5, Dip.dip5, Dip.dip5, Dip.dip5);
        mChangeLandView.setText("横屏");
        mChangeLandView.setTextSize(10);
        mChangeLandView.setOnClickListener(this);
        rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        rlp.addRule(RelativeLayout.CENTER_VERTICAL);
    }

    /**
     * setHolder must have been called before the first non-zero size change, because this
     * dereferences mHolder to read the data model.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if ((h > 0 && h != oldh) || (w > 0 && w != oldw)) {
            mWidth = w;
            height = h;
            mStockType = StockChartUtility.getStockType(mHolder.getDataModel());
            layoutAsNeeded(true);
            // Worked example: width 1080 with mRightNumber 150 gives (1080 - 150) / 6.4 * 0.4 =
            // 58.125 pixels.
            mBlank = (getWidth() - mRightNumber) / 6.4f * 0.4f;
        }
    }

    private void layoutAsNeeded(boolean isForce) {
    }

    public ActivityHolder getHolder() {
        return mHolder;
    }

    /**
     * The holder must be set before the view is laid out, before any click or long press, and
     * before initViewData or setScreenIndex. Calling changeLookFace again afterwards picks up the
     * holder's night mode.
     */
    public void setHolder(ActivityHolder mHolder) {
        this.mHolder = mHolder;
    }

    /**
     * Only the landscape label acts on click. Clicks from the price and volume views fall through
     * without effect.
     */
    @Override
    public void onClick(View v) {
        if (v == mChangeLandView) {
            mHolder.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public MinChartTreadPriceWaihuiTianyan getTreadPriceView() {
        return mMinChartTreadPrice;
    }

    public MinChartTradeVolumnViewWaihuiTianyan getTradeVolumnView() {
        return mMinChartTradeVolumnView;
    }

    /**
     * Only requests redraws. Neither view's data is reset here.
     */
    public void resetView() {
        mMinChartTreadPrice.invalidate();
        mMinChartTradeVolumnView.invalidate();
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
     * Refreshes the detail time view's data every time. The redraw is queued only while the view
     * is visible; postInvalidate may be called off the UI thread.
     */
    public void displayIndexDetailByScreenIndex() {
        if (mKChartMoveLineDetailTimeView != null) {
            mKChartMoveLineDetailTimeView.setDetailData();
            if (mKChartMoveLineDetailTimeView.getVisibility() == View.VISIBLE) {
                mKChartMoveLineDetailTimeView.postInvalidate();
            }
        }
    }

    /**
     * Any value other than VISIBLE, including INVISIBLE, takes the hide branch.
     */
    public void setMoveViewVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            mMinChartMoveLineViewAbove.setVisibility(View.VISIBLE);
            mDisplayModel = MinChartContainer.MinDisplayModel.CURSOR;
            // Stops the parent from stealing touch moves while the cursor is dragged. The else
            // branch gives interception back.
            mMinChartMoveLineViewAbove.getParent().requestDisallowInterceptTouchEvent(true);
            mHolder.setMinChartDetailViewVisible(true);
            mKChartMoveLineDetailTimeView.setVisibility(View.VISIBLE);
        } else {
            mMinChartMoveLineViewAbove.setVisibility(View.GONE);
            mDisplayModel = MinChartContainer.MinDisplayModel.NORMAL;
            mMinChartMoveLineViewAbove.getParent().requestDisallowInterceptTouchEvent(false);
            mHolder.setMinChartDetailViewVisible(false);
            // -1 clears the volume view's highlighted position, matching the unset value used for
            // mScreenIndex.
            mMinChartTradeVolumnView.setCurrentPosition(-1);
            mKChartMoveLineDetailTimeView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * @return the mScreenIndex
     */
    public int getScreenIndex() {
        return mScreenIndex;
    }

    /**
     * @param screenIndex the mScreenIndex to set
     */
    public void setScreenIndex(int screenIndex) {
        // The upper bound comes from whichever data set is active. For example, with 240 minute
        // points, a request for 300 becomes 239.
        int length = getDataModel().getMinLength();
        if (mIsWuri) {
            length = getDataModel().getMinWuriLength();
        }
        mScreenIndex = screenIndex >= length ? length - 1 : screenIndex;
        if (mMinChartMoveLineViewAbove.getVisibility() == View.VISIBLE) {
            // The lower clamp to 0 applies only while the overlay is visible. When hidden, a
            // negative index is stored as given, and an empty data set yields -1.
            if (mScreenIndex < 0) {
                mScreenIndex = 0;
            }
            // The overlay, the holder's detail view and the volume highlight are all updated from
            // the same clamped index.
            mMinChartMoveLineViewAbove.invalidate();
            mHolder.updateMinChartDetailView();
            mMinChartTradeVolumnView.setCurrentPosition(mScreenIndex);
        }
    }

    /**
     * @param stockType the mStockType to set
     */
    private void setStockType(StockType stockType) {
        mStockType = stockType;
        // A NONE type stops here, so no layout pass is requested for unknown securities.
        if (mStockType == StockType.NONE) {
            return;
        }
        layoutAsNeeded(false);
    }

    /**
     * @param isWuri the mIsWuri to set
     */
    public void setWuri(boolean isWuri) {
        mIsWuri = isWuri;
    }

    /**
     * @param hasAvgLine the mHasAvgLine to set
     */
    public void setHasAvgLine(boolean hasAvgLine) {
        mHasAvgLine = hasAvgLine;
    }

    /**
     * Only the visibility of the volume container changes. The volume view and its data stay in
     * place.
     */
    public void setShowVolume(boolean showVolume) {
        mShowVolume = showVolume;
        if (!showVolume) {
            mMinChartTradeVolumnViewLayer.setVisibility(View.GONE);
        } else {
            mMinChartTradeVolumnViewLayer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Cursor mode starts only from the price view, only when the content layout reports touch
        // model 1, and only if the data set matching mIsWuri is loaded.
        if (v == mMinChartTreadPrice && mMinChartWaihuiTianyanContentLayout.getTouchModel() == 1) {
            if (mHolder.getDataModel() != null) {
                if ((!mIsWuri && mHolder.getDataModel().getMinData() != null)
                        || (mIsWuri && mHolder.getDataModel().getMinWuriData() != null)) {
                    setMoveViewVisibility(View.VISIBLE);
                    ((MinStockChartBaseViewWaihuiTianyan) v).changePosition();
                }
            }
        }
        // Always returns true, so the long press is consumed even when cursor mode was not
        // entered.
        return true;
    }

    public com.libs.view.optional.anaother.MinChartContainer.MinDisplayModel getDisplayModel() {
        return mDisplayModel;
    }

    /**
     * 初始化横向控件数据
     */
    public void initViewData() {
        // Nothing changes until the holder has a data model.
        if (mHolder.getDataModel() == null) {
            return;
        }

        setStockType(StockChartUtility.getStockType(mHolder.getDataModel()));

        // The time-of-day branch runs for the single-day view when a session string exists. With
        // an empty string and mIsWuri false, no label is touched.
        if (!mIsWuri && !TextUtils.isEmpty(getDataModel().open_close_time)) {
            String dateStr = getDataModel().open_close_time;
            List<String> times = new ArrayList<String>();
            // Brackets and dashes split the session string into numbers. Tokens equal to "1" are
            // dropped, and the rest are read as minutes since midnight. A token that is not an
            // integer makes parseInt throw out of this method.
            StringTokenizer strToken = new StringTokenizer(dateStr, "[]-");
            while (strToken.hasMoreTokens()) {
                String str = strToken.nextToken();
                if (!"1".equals(str)) {
                    times.add(str);
                }
            }
            // Tomorrow's date is kept for sessions that run past midnight. It is used only in the
            // four-value branch.
            String date = format.format(new Date());
            String nextDate = date;
            try {
                long time = new Date().getTime();
                nextDate = format.format(new Date(time + (24 * 60 * 60 * 1000)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Branch order decides which layout is used: 8 or more values, then exactly 6, then 4,
            // 5 or 7, then exactly 2. With 0, 1 or 3 values, the labels keep their old text but
            // are still made visible.
            if (times.size() >= 8) {
                int beginMin = Integer.parseInt(times.get(0));
                int pauseMin_1 = Integer.parseInt(times.get(1));
                int reStartMin_1 = Integer.parseInt(times.get(2));
                int endMin_1 = Integer.parseInt(times.get(3));

                int pauseMin_2 = Integer.parseInt(times.get(4));
                int reStartMin_2 = Integer.parseInt(times.get(5));
                int endMin_2 = Integer.parseInt(times.get(6));

                int endMin = Integer.parseInt(times.get(7));

                // minutes since midnight to HHMM
                int beginTime = beginMin / 60 * 100 + beginMin % 60;

                // For example, endMin 900 becomes 15 * 100 + 0 = 1500.
                int endTime = endMin / 60 * 100 + endMin % 60;

                mBeginTimeView.setText(date + " " + StockChartUtility.formatTime(beginTime));
                mEndTimeView.setText(date + " " + StockChartUtility.formatTime(endTime));
                // The mid label is computed by MinChartContainerFutures.midSessionTime from all
                // eight boundaries.
                mMidTimeView.setText(date + " " + StockChartUtility.formatTime(MinChartContainerFutures.midSessionTime(new int[]{beginMin, pauseMin_1,
                        reStartMin_1, endMin_1, pauseMin_2, reStartMin_2, endMin_2, endMin})));
            } else if (times.size() == 6) {
                int beginMin = Integer.parseInt(times.get(0));
                int pauseMin_1 = Integer.parseInt(times.get(1));
                int reStartMin_1 = Integer.parseInt(times.get(2));
                int endMin_1 = Integer.parseInt(times.get(3));

                int pauseMin_2 = Integer.parseInt(times.get(4));

                int endMin_2 = Integer.parseInt(times.get(5));

                // For example, beginMin 570 becomes 9 * 100 + 30 = 930.
                int beginTime = beginMin / 60 * 100 + beginMin % 60;

                int endTime = endMin_2 / 60 * 100 + endMin_2 % 60;

                mBeginTimeView.setText(date + " " + StockChartUtility.formatTime(beginTime));
                mEndTimeView.setText(date + " " + StockChartUtility.formatTime(endTime));
                mMidTimeView.setText(date + " " + StockChartUtility.formatTime(MinChartContainerFutures.midSessionTime(new int[]{beginMin, pauseMin_1,
                        reStartMin_1, endMin_1, pauseMin_2, endMin_2})));
            } else if (times.size() >= 4) {
                int beginMin = Integer.parseInt(times.get(0));
                int pauseMin = Integer.parseInt(times.get(1));
                int reStartMin = Integer.parseInt(times.get(2));
                int endMin = Integer.parseInt(times.get(3));
                // This is half the traded minutes added to the open, moved past the break if it
                // lands after the pause. Example: 570, 630, 780, 900 gives (60 + 120) / 2 + 570 =
                // 660 > 630, so 660 - 630 + 780 = 810, which shows as 1330. With 570, 690, 780,
                // 900 the result is 690 and stays put.
                int midMin = (pauseMin - beginMin + endMin - reStartMin) / 2 + beginMin;
                if (midMin > pauseMin) {
                    midMin = midMin - pauseMin + reStartMin;
                }
                int beginTime = beginMin / 60 * 100 + beginMin % 60;
                int endTime = endMin / 60 * 100 + endMin % 60;
                int midTime = midMin / 60 * 100 + midMin % 60;
                mBeginTimeView.setText(date + " " + StockChartUtility.formatTime(beginTime));
                // A restart at minute 0 means trading resumes at midnight, so the end label shows
                // tomorrow's date.
                mEndTimeView.setText((reStartMin != 0 ? date : nextDate) + " " + StockChartUtility.formatTime(endTime));
                mMidTimeView.setText(date + " " + StockChartUtility.formatTime(midTime));
            } else if (times.size() == 2) {
                int beginMin = Integer.parseInt(times.get(0));
                int endMin = Integer.parseInt(times.get(1));
                int beginTime = beginMin / 60 * 100 + beginMin % 60;
                int endTime = endMin / 60 * 100 + endMin % 60;
                mBeginTimeView.setText(date + " " + StockChartUtility.formatTime(beginTime));
                mEndTimeView.setText(date + " " + StockChartUtility.formatTime(endTime));
                mMidTimeView.setText(date + " " + StockChartUtility.formatTime(MinChartContainerFutures.midSessionTime(new int[]{beginMin, endMin})));
            }
            // All three labels are forced visible in case Wuri mode had hidden them earlier.
            if (mBeginTimeView.getVisibility() != View.VISIBLE) {
                mBeginTimeView.setVisibility(View.VISIBLE);
            }
            if (mEndTimeView.getVisibility() != View.VISIBLE) {
                mEndTimeView.setVisibility(View.VISIBLE);
            }
            if (mMidTimeView.getVisibility() != View.VISIBLE) {
                mMidTimeView.setVisibility(View.VISIBLE);
            }
            if (timeLayoutWuri.getVisibility() != View.INVISIBLE) {
                timeLayoutWuri.setVisibility(View.INVISIBLE);
            }
            // updateTime may replace these session-based labels with times read from the visible
            // window.
            updateTime();
        } else if (mIsWuri && mDateStringView != null) {
            if (mBeginTimeView.getVisibility() != View.INVISIBLE) {
                mBeginTimeView.setVisibility(View.INVISIBLE);
            }
            if (mEndTimeView.getVisibility() != View.INVISIBLE) {
                mEndTimeView.setVisibility(View.INVISIBLE);
            }
            if (mMidTimeView.getVisibility() != View.INVISIBLE) {
                mMidTimeView.setVisibility(View.INVISIBLE);
            }
            if (timeLayoutWuri.getVisibility() != View.VISIBLE) {
                timeLayoutWuri.setVisibility(View.VISIBLE);
            }

            String[] dateString = getDataModel().getMinWuriDateString();
            if (dateString != null && dateString.length > 0) {
                // Dates beyond the fifth are ignored. If fewer than five are supplied, the
                // remaining slots keep their earlier text.
                for (int i = 0; i < dateString.length; i++) {
                    if (i < mDateStringView.length) {
                        mDateStringView[i].setText(dateString[i]);
                    } else {
                        break;
                    }
                }
            }
        }
    }

    /**
     * This rewrites the begin, mid and end labels from the price view's rows at the first, middle
     * and last visible indices. The early returns leave the session labels from initViewData in
     * place.
     */
    public void updateTime() {
        if (mHolder != null && mHolder.getDataModel() != null) {

            if (mIsWuri || TextUtils.isEmpty(getDataModel().open_close_time)) {
                return;
            }
            // When the window already covers every point of the day, the session labels from
            // initViewData are correct and nothing is replaced.
            if (mDisplayCount == mHolder.getDataModel().getMinTotalPoint()) {
                return;
            }
            String date = format.format(new Date());
            try {
                long time = new Date().getTime();
                format.format(new Date(time + (24 * 60 * 60 * 1000)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            int length = 0;
            if (mIsWuri) {
                length = mHolder.getDataModel().getMinWuriLength();

            } else {
                length = mHolder.getDataModel().getMinLength();
            }
            // mDisplayStart is the first visible index. Column 0 of the first row returned by
            // getDetailByIndex is formatted as the time.
            if (mDisplayStart >= 0 && mDisplayStart < length) {
                double[][] currentPrices = getTreadPriceView().getDetailByIndex(mDisplayStart);
                if (currentPrices == null) {
                    // A null row aborts the whole update, so the end and mid labels keep their
                    // previous text.
                    return;
                }
                if (currentPrices != null && currentPrices.length > 0) {
                    mBeginTimeView.setText(date + " " + StockChartUtility.formatTime(currentPrices[0][0]));
                }
            }

            // The last visible index is start + count - 1. If that runs past the data, the last
            // available point (length - 1) is used instead.
            if (mDisplayStart + mDisplayCount - 1 >= 0 && mDisplayStart + mDisplayCount - 1 < length) {
                double[][] currentPrices = getTreadPriceView().getDetailByIndex(
                        (mDisplayStart + mDisplayCount - 1));
                if (currentPrices == null) {
                    return;
                }
                if (currentPrices != null && currentPrices.length > 0) {
                    mEndTimeView.setText(date + " " + StockChartUtility.formatTime(currentPrices[0][0]));
                }
            } else {
                double[][] currentPrices = getTreadPriceView().getDetailByIndex((length - 1));
                if (currentPrices == null) {
                    return;
                }
                if (currentPrices != null && currentPrices.length > 0) {
                    mEndTimeView.setText(date + " " + StockChartUtility.formatTime(currentPrices[0][0]));
                }
            }

            // For example, start 0 and count 180 give (0 + 179) / 2 = 89 as the mid index.
            int midInde = (mDisplayStart + (mDisplayStart + mDisplayCount - 1)) / 2;
            if (midInde >= 0 && midInde < length) {
                double[][] currentPrices = getTreadPriceView().getDetailByIndex(midInde);
                if (currentPrices == null) {
                    return;
                }
                if (currentPrices != null && currentPrices.length > 0) {
                    mMidTimeView.setText(date + " " + StockChartUtility.formatTime(currentPrices[0][0]));
                }
            }
        }
    }

    public void updata2940() {

    }

    public int getUpColor() {
        return mUpColor;
    }

    public int getDownColor() {
        return mDownColor;
    }

    public int getEqualColor() {
        return cpColor;
    }

    public Typeface getTypeFace() {
        return fontFace;
    }

    /**
     * Up and down colours are the same in both palettes. Only the label text colour, the equal
     * colour and the landscape label's colours change.
     */
    public void changeLookFace() {
        if (isNight()) {
            mChangeLandView.setBackgroundColor(0x8f666666);
            mChangeLandView.setTextColor(0xff11141a);
            mTextColor = 0xffffffff;
            mUpColor = 0xffEF5A3C;
            mDownColor = 0xff39A44D;
            cpColor = 0xffffffff;
        } else {
            mChangeLandView.setBackgroundColor(0x8fc9c9c9);
            mChangeLandView.setTextColor(0xff90b7e8);
            mTextColor = 0xff999999;
            mUpColor = 0xffEF5A3C;
            mDownColor = 0xff39A44D;
            cpColor = 0xff858C93;
        }
        mBeginTimeView.setTextColor(mTextColor);
        mEndTimeView.setTextColor(mTextColor);
        mMidTimeView.setTextColor(mTextColor);
        // The loop is fixed at five, matching the size of mDateStringView.
        for (int i = 0; i < 5; i++) {
            mDateStringView[i].setTextColor(mTextColor);
        }
        // The price view refreshes its colours after this container's colour fields are updated.
        mMinChartTreadPrice.initColor();
        if (mKChartMoveLineDetailTimeView != null) {
            mKChartMoveLineDetailTimeView.changeLookFace();
        }
    }

    /**
     * Falls back to day mode while no holder is set.
     */
    public boolean isNight() {
        if (mHolder != null) {
            return mHolder.isNight();
        }
        return false;
    }

    /**
     * Requires minute data even in Wuri mode. It resets both views' data models and then rebuilds
     * the labels; mDisplayCount is not changed here.
     */
    public void enlargeKLineWidth() {
        if (mHolder.getDataModel() != null) {
            if (mHolder.getDataModel().getMinData() != null) {
                getTreadPriceView().resetDataModel();
                getTradeVolumnView().resetDataModel();
                initViewData();
            }
        }
    }

    /**
     * Does the same reset and label rebuild as enlargeKLineWidth, again without changing
     * mDisplayCount.
     */
    public void reduceKLineWidth() {
        if (mHolder.getDataModel() != null) {
            if (mHolder.getDataModel().getMinData() != null) {
                mHolder.getDataModel().getMinTotalPoint();
                getTreadPriceView().resetDataModel();
                getTradeVolumnView().resetDataModel();
                initViewData();
            }
        }
    }

    /**
     * Shifts mDisplayOffset by offset within 0 to maxOffset, then rebuilds both views and the
     * labels. An offset of 0 only rebuilds.
     */
    public void changeStockOffset(int offset) {
        if (mHolder.getDataModel() != null) {
            if (mHolder.getDataModel().getMinData() != null) {
                int maxOffset = 0;
                int length;
                if (offset > 0) {
                    if (mIsWuri) {
                        length = mHolder.getDataModel().getMinWuriLength();
                    } else {
                        length = mHolder.getDataModel().getMinLength();
                    }

                    // When there are fewer points than mDisplayCount, maxOffset stays 0 and the
                    // offset cannot move forward.
                    if (length >= mDisplayCount) {
                        maxOffset = length - mDisplayCount;
                    }
                    if ((mDisplayOffset + offset >= 0) && (mDisplayOffset + offset <= maxOffset)) {
                        mDisplayOffset = mDisplayOffset + offset;
                    } else {
                        // An overshoot snaps to the limit. For example, length 240 and count 180
                        // give maxOffset 60, so offset 50 from 20 lands on 60 instead of 70.
                        mDisplayOffset = maxOffset;
                    }
                } else if (offset < 0) {
                    // A backward step that would go below zero stops at 0.
                    if ((mDisplayOffset + offset >= 0)) {
                        mDisplayOffset = mDisplayOffset + offset;
                    } else {
                        mDisplayOffset = 0;
                    }
                }

                // The resets come before initViewData so the labels are read from the rebuilt
                // views.
                getTreadPriceView().resetDataModel();
                getTradeVolumnView().resetDataModel();
                initViewData();
            }
        }
    }

    /**
     * Always returns null, so callers must handle the absence of a switch view.
     */
    public MinChartDetailSwitchView getDetailSwitchView() {
        return null;
    }
}
