/*
 * Builds and drives an intraday futures chart: a FrameLayout whose lower layer stacks a price
 * chart, a volume chart and a time-axis row, with a crosshair overlay drawn above them. An
 * ActivityHolder supplies the data model, the host activity and night mode, and it must be set
 * with setHolder before onSizeChanged, initViewData or any offset or cursor call, because those
 * dereference it. initViewData turns the model's open_close_time sessions (or, when mIsWuri is
 * set, the model's date strings) into axis labels. It then hands off to updateTime, which relabels
 * from the displayed window mDisplayStart..mDisplayStart+mDisplayCount-1. Long-pressing the price
 * chart enters cursor mode through setMoveViewVisibility, and setScreenIndex then keeps the
 * overlay, the volume cursor and the holder's detail view on one clamped index.
 */
package com.libs.view.optional.futuresview;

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

import com.libs.view.optional.anaother.ActivityHolder;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.anaother.MinChartContainer;
import com.libs.view.optional.anaother.MinChartDetailSwitchView;
import com.libs.view.optional.anaother.StockChartUtility;
import com.libs.view.optional.anaother.StockData;
import com.libs.view.optional.anaother.StockType;
import com.libs.view.optional.util.Dip;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Acts as the click and long-click listener for its own children, telling them apart by comparing
 * the view argument with the stored child references.
 */
public class MinChartContainerFutures extends FrameLayout implements View.OnClickListener,View.OnLongClickListener {

    private Context mContext;
    private StockType mStockType;

    private LinearLayout mLayoutLeft;
    private LinearLayout mLayoutBelow;
    /**
     * Assigned in setKChartContentLayout(MinChartContentLayoutFutures) during construction; the
     * getters, resetView, changeLookFace and onLongClick all dereference it.
     */
    private MinChartTreadPriceFutures mMinChartTreadPrice;
    private MinChartContentLayoutFutures mMinChartContentLayoutFutures;
    private MinChartTradeVolumnViewFutures mMinChartTradeVolumnView;

    /**
     * Scratch layout-param fields reused while building the hierarchy; each addView takes the
     * object current at that moment, so reassigning a field later does not affect views already
     * added.
     */
    FrameLayout.LayoutParams flp;
    RelativeLayout.LayoutParams rlp;
    LinearLayout.LayoutParams llp;

    private ActivityHolder mHolder;
    private TextView mChangeLandView;

    private TextView mBeginTimeView;
    private TextView mEndTimeView;
    private TextView mMidTimeView;
    private TextView[] mDateStringView;
    private LinearLayout timeLayoutWuri;

    private MinChartMoveLineViewFutures mMinChartMoveLineViewAbove;
    private MinChartMoveLineDetailTimeViewFutures mKChartMoveLineDetailTimeView;

    private RelativeLayout mMinChartTradeVolumnViewLayer;

    /**
     * Window of data points the time labels describe; updateTime skips relabelling when it equals
     * the model's total point count, and changeStockOffset caps the offset at the data size minus
     * this count.
     */
    public int mDisplayCount = 180;//显示的数据个数
    /**
     * Kept between 0 and the maximum offset by changeStockOffset.
     */
    public int mDisplayOffset = 0;//偏移个数
    /**
     * First index of the displayed window; updateTime reads the begin, middle and end label times
     * relative to it.
     */
    public int mDisplayStart = 0;//起始数据位置
    /**
     * Applied as right padding to the middle and end time labels only when setTimeLayout builds
     * them, so changing it afterwards does not move the labels.
     */
    public int mRightNumber = 0;// 时间最后面的边距
    private int mDetailsViewHeight;

    public int lastTouchX = 0;

    /**
     * Selects the date-string axis and the Wuri length/data getters, instead of the session labels
     * and the min length/data, in initViewData, setScreenIndex, onLongClick and changeStockOffset.
     */
    public boolean mIsWuri = false;
    public boolean mHasAvgLine = true;
    public boolean mShowVolume = true;

    private int mWidth;

    private int height;
    public int mTimeSize = 12;
    private MinChartContainer.MinDisplayModel mDisplayModel = MinChartContainer.MinDisplayModel.NORMAL;

    /**
     * -1 means no cursor point; setScreenIndex keeps it within the series.
     */
    private int mScreenIndex = -1;
    /**
     * Height of the time row; it is also the crosshair overlay's bottom margin and the detail time
     * view's height, so all three line up.
     */
    private int mTimeHeight = Dip.dip16;

    private Typeface fontFace;

    /**
     * Day-mode defaults; changeLookFace overwrites all four during construction and on each later
     * call.
     */
    private int mTextColor=-14540254;
    private int mUpColor=-1369560;
    private int mDownColor=-11753174;
    private int cpColor=-8024941;

    /**
     * Both constructors share init, so creating the view in code and inflating it from XML build
     * the same hierarchy.
     */
    public MinChartContainerFutures(Context context){
        super(context);
        init(context);
    }

    public MinChartContainerFutures(Context context,AttributeSet attrs) {
        super(context,attrs);
        init(context);
    }

    /**
     * The context is stored before setContent because every builder creates its children from
     * mContext; Typeface.createFromAsset throws a RuntimeException if the font asset cannot be
     * found.
     */
    private void init(Context context){
        mContext = context;
        fontFace =  Typeface.createFromAsset(context.getAssets(), "fonts/DIN-Medium.otf");
        setContent();
    }

    private void setContent(){
        getResources();
        mDetailsViewHeight = FunctionHelper.dp2pxInt(65.0F);
        // Order matters: setLayout creates the labels, date views and price view, and
        // setChangeLandView creates the switch label, and changeLookFace dereferences all of them.
        setLayout();
        setChangeLandView();
        changeLookFace();
    }

    /**
     * Adds the chart stack first and the crosshair overlay second, so the overlay draws on top in
     * this FrameLayout; the overlay stays INVISIBLE until setMoveViewVisibility shows it.
     */
    private void setLayout(){
        mLayoutBelow = new LinearLayout(mContext);
        mLayoutBelow.setOrientation(LinearLayout.HORIZONTAL);
        flp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        flp.leftMargin = 0;
        flp.rightMargin = 0;
        addView(mLayoutBelow, flp);
        setLayouBelow(mLayoutBelow);

        mMinChartMoveLineViewAbove = new MinChartMoveLineViewFutures(mContext);
        mMinChartMoveLineViewAbove.setVisibility(View.INVISIBLE);
        flp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        flp.leftMargin = 0;
        flp.rightMargin = 0;
        // The 3dp top margin matches the price content's top margin, and the bottom margin stops
        // the overlay at the time row, so the overlay covers the same vertical band as the charts.
        flp.topMargin = FunctionHelper.dp2pxInt(3.0F);
        flp.bottomMargin = mTimeHeight;
        addView(mMinChartMoveLineViewAbove, flp);
        mMinChartMoveLineViewAbove.setHolder(this);
    }

    /**
     * The vertical chart column has zero width and weight 2; as the only child of the horizontal
     * row, it takes all of the width.
     */
    private void setLayouBelow(LinearLayout mLayoutBelow){
        mLayoutLeft = new LinearLayout(mContext);
        mLayoutLeft.setOrientation(LinearLayout.VERTICAL);
        llp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 2.0F);
        mLayoutBelow.addView(mLayoutLeft, llp);
        setLayouLeft(mLayoutLeft);
    }

    /**
     * Stacks the price content (weight 2), the volume layer (weight 1) and a fixed-height time
     * row; the weights split the height left after the time row and margins, e.g. 300px left gives
     * 200px to price and 100px to volume.
     */
    private void setLayouLeft(LinearLayout mLayout){

        FrameLayout mContentLayout = new FrameLayout(mContext);
        llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 2.0F);
        llp.topMargin = FunctionHelper.dp2pxInt(3.0F);
        llp.bottomMargin = FunctionHelper.dp2pxInt(5.0F);
        mLayout.addView(mContentLayout, llp);
        setKChartContentLayout(mContentLayout);

        // The volume view sits in its own RelativeLayout layer so setShowVolume can hide the whole
        // layer; a GONE layer drops out of the weighting and the price content takes its height.
        mMinChartTradeVolumnViewLayer = new RelativeLayout(mContext);
        llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0F);
        mLayout.addView(mMinChartTradeVolumnViewLayer, llp);

        mMinChartTradeVolumnView = new MinChartTradeVolumnViewFutures(mContext);
        rlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mMinChartTradeVolumnViewLayer.addView(mMinChartTradeVolumnView, rlp);
        mMinChartTradeVolumnView.setHolder(this);
        // Long presses here are consumed, because onLongClick returns true for every view, but
        // they enter cursor mode only when the price view is pressed.
        mMinChartTradeVolumnView.setOnLongClickListener(this);
        mMinChartTradeVolumnView.setOnClickListener(this);

        RelativeLayout mTimeLayout = new RelativeLayout(mContext);
        mLayout.addView(mTimeLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mTimeHeight));

        setTimeLayout(mTimeLayout);
    }

    private void setMinChartTreadPrice(FrameLayout mMinChartContentLayout){
        mMinChartTreadPrice = new MinChartTreadPriceFutures(mContext);
        mMinChartTreadPrice.setOnClickListener(this);
        flp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mMinChartContentLayout.addView(mMinChartTreadPrice, flp);
        mMinChartTreadPrice.setHolder(this);
        mMinChartTreadPrice.setOnLongClickListener(this);
    }

    /**
     * The nested call resolves to the MinChartContentLayoutFutures overload, the more specific
     * parameter type, so the price view is built inside the content layout rather than this method
     * calling itself.
     */
    private void setKChartContentLayout(FrameLayout mContentLayout){
        mMinChartContentLayoutFutures = new MinChartContentLayoutFutures(mContext);
        mContentLayout.addView(mMinChartContentLayoutFutures, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mMinChartContentLayoutFutures.setHolder(this);
        setKChartContentLayout(mMinChartContentLayoutFutures);
    }

    /**
     * Creates the price chart that the container's getters and listeners refer to, attaches it to
     * the content layout and registers this container as its holder.
     */
    private void setKChartContentLayout(MinChartContentLayoutFutures mContentLayout){
        mMinChartTreadPrice = new MinChartTreadPriceFutures(mContext);
        mMinChartTreadPrice.setOnClickListener(this);
        llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mContentLayout.addView(mMinChartTreadPrice, llp);
        mMinChartTreadPrice.setHolder(this);
        mMinChartTreadPrice.setOnLongClickListener(this);
    }

    /**
     * Puts three layers in one RelativeLayout with no position rules, so they overlap at the
     * top-left: the begin/middle/end label row, the row of five date labels, and the detail time
     * view. initViewData picks which label row is visible, and setMoveViewVisibility shows the
     * detail view in cursor mode.
     */
    private void setTimeLayout(RelativeLayout mTimeLayout){
        LinearLayout mTimeLO = new LinearLayout(mContext);
        mTimeLayout.addView(mTimeLO, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, mTimeHeight));


        timeLayoutWuri = new LinearLayout(mContext);
        mTimeLayout.addView(timeLayoutWuri, new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, mTimeHeight));

        mBeginTimeView = new TextView(mContext);
        mBeginTimeView.setTextColor(mTextColor);
        mBeginTimeView.setTextSize(mTimeSize);
        mBeginTimeView.setGravity(Gravity.LEFT | Gravity.CENTER);
        mTimeLO.addView(mBeginTimeView, new LinearLayout.LayoutParams(0, mTimeHeight, 1.0F));

        mMidTimeView = new TextView(mContext);
        mMidTimeView.setTextColor(mTextColor);
        mMidTimeView.setTextSize(mTimeSize);
        mMidTimeView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
        mMidTimeView.setPadding(0, 0, mRightNumber, 0);
        mTimeLO.addView(mMidTimeView, new LinearLayout.LayoutParams(0, mTimeHeight, 1.0F));

        mEndTimeView = new TextView(mContext);
        mEndTimeView.setTextColor(mTextColor);
        mEndTimeView.setTextSize(mTimeSize);
        mEndTimeView.setGravity(Gravity.RIGHT | Gravity.CENTER);
        mEndTimeView.setPadding(0, 0, mRightNumber, 0);
        mTimeLO.addView(mEndTimeView,
                new LinearLayout.LayoutParams(0, mTimeHeight, 1.0F));

        // Five slots: initViewData writes at most this many dates, and changeLookFace recolors
        // exactly five.
        mDateStringView = new TextView[5];

        for (int i = 0; i < 5; i++) {
            mDateStringView[i] = new TextView(mContext);
            mDateStringView[i].setTextColor(mTextColor);
            mDateStringView[i].setTextSize(mTimeSize);
            mDateStringView[i].setGravity(Gravity.LEFT | Gravity.CENTER);
            timeLayoutWuri.addView(mDateStringView[i], new LinearLayout.LayoutParams(
                    0, mTimeHeight, 1.0F));
        }
        mKChartMoveLineDetailTimeView = new MinChartMoveLineDetailTimeViewFutures(mContext);
        rlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, mTimeHeight);
        mKChartMoveLineDetailTimeView.setVisibility(View.INVISIBLE);
        mKChartMoveLineDetailTimeView.setHolder(this);
        mTimeLayout.addView(mKChartMoveLineDetailTimeView, rlp);
    }


    /**
     * Builds the small landscape-switch label, whose id comes from its own hashCode; onClick
     * recognizes it by identity and asks the holder's activity for landscape orientation.
     */
    private void setChangeLandView(){

        mChangeLandView = new TextView(mContext);
        mChangeLandView.setId(mChangeLandView.hashCode());
        mChangeLandView.setBackgroundColor(-13684426);
        mChangeLandView.setPadding(Dip.dip5, Dip.dip5, Dip.dip5, Dip.dip5);
        mChangeLandView.setText("横屏");
        mChangeLandView.setTextSize(10.0F);
        mChangeLandView.setOnClickListener(this);
        rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        rlp.addRule(RelativeLayout.CENTER_VERTICAL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Only a real change with a positive new dimension refreshes the cached size and stock
        // type, so repeated layouts at the same size do nothing; mHolder must be set by now, or
        // getDataModel fails with a NullPointerException.
        if ((h > 0 && h != oldh) || (w > 0 && w != oldw)) {
            mWidth = w;
            height = h;
            mStockType = StockChartUtility.getStockType(mHolder.getDataModel());


            layoutAsNeeded(true);
        }
    }

    private void layoutAsNeeded(boolean force) {
    }

    public ActivityHolder getHolder() {
        return mHolder;
    }

    /**
     * Set this before any data or cursor call; changeLookFace has to run again afterwards to apply
     * the holder's night mode.
     */
    public void setHolder(ActivityHolder mHolder) {
        this.mHolder = mHolder;
    }

    /**
     * Always returns null, so callers must handle a missing switch view.
     */
    public MinChartDetailSwitchView getDetailSwitchView(){
        return null;
    }

    @Override
    public void onClick(View v) {
        // Only the landscape label reacts; clicks on the price and volume views pass through
        // without effect.
        if (v == mChangeLandView){
            mHolder.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public MinChartTreadPriceFutures getTreadPriceView(){
        return mMinChartTreadPrice;
    }

    public MinChartTradeVolumnViewFutures getTradeVolumnView(){
        return mMinChartTradeVolumnView;
    }

    /**
     * Only schedules redraws of both charts; their data models are reset elsewhere, for example in
     * changeStockOffset.
     */
    public void resetView(){
        mMinChartTreadPrice.invalidate();
        mMinChartTradeVolumnView.invalidate();
    }

    /**
     * Thin delegates to the price chart, which exists from construction onward.
     */
    public double getMinChartTreadPriceMaxValue(){
        return mMinChartTreadPrice.getMaxPrice();
    }

    public double getMinChartTreadPriceMinValue(){
        return mMinChartTreadPrice.getMinPrice();
    }

    public double[] getMinChartTreadCurrentPrice(){
        return mMinChartTreadPrice.getCurrentPrices();
    }

    public int getTreadPriceViewWidth(){
        return mMinChartTreadPrice.getWidth();
    }

    /**
     * Throws a NullPointerException when no holder is set; setScreenIndex and initViewData read
     * the model through this method.
     */
    public StockData getDataModel() {
        return mHolder.getDataModel();
    }

    /**
     * Refreshes the detail time view's data on every call but requests a redraw only while it is
     * visible; postInvalidate allows calling this off the UI thread.
     */
    public void displayIndexDetailByScreenIndex() {
        if (mKChartMoveLineDetailTimeView != null) {
            mKChartMoveLineDetailTimeView.setDetailData();
            if (mKChartMoveLineDetailTimeView.getVisibility() == View.VISIBLE)
                mKChartMoveLineDetailTimeView.postInvalidate();
        }
    }

    /**
     * Switches between cursor and normal mode. Entering cursor mode stops the overlay's parent
     * from intercepting touches, so drags reach the crosshair instead of scrolling an ancestor.
     * Leaving it sets the overlay to GONE, clears the volume cursor with -1 and then calls
     * setScreenIndex(-1); because the overlay is already hidden, the -1 is stored unchanged and no
     * redraw follows.
     */
    public void setMoveViewVisibility(int visibility) {

        if (visibility == View.VISIBLE) {
            mMinChartMoveLineViewAbove.setVisibility(View.VISIBLE);
            this.mDisplayModel = MinChartContainer.MinDisplayModel.CURSOR;
            mMinChartMoveLineViewAbove.getParent()
                    .requestDisallowInterceptTouchEvent(true);
            mHolder.setMinChartDetailViewVisible(true);

            mKChartMoveLineDetailTimeView.setVisibility(View.VISIBLE);
        } else {
            mMinChartMoveLineViewAbove.setVisibility(View.GONE);
            this.mDisplayModel = MinChartContainer.MinDisplayModel.NORMAL;
            mMinChartMoveLineViewAbove.getParent()
                    .requestDisallowInterceptTouchEvent(false);
            mHolder.setMinChartDetailViewVisible(false);

            mMinChartTradeVolumnView.setCurrentPosition(-1);
            mKChartMoveLineDetailTimeView.setVisibility(View.INVISIBLE);

            setScreenIndex(-1);
        }
    }

    public int getScreenIndex() {
        return mScreenIndex;
    }

    public void setScreenIndex(int screenIndex) {

        // Clamps against the last point of whichever series mIsWuri selects: with 240 points, 300
        // becomes 239, and with no points the result is -1.
        int length = getDataModel().getMinLength();
        if (mIsWuri)
            length = getDataModel().getMinWuriLength();

        if (screenIndex >= length)
            mScreenIndex = length - 1;
        else
            mScreenIndex = screenIndex;

        // The lower clamp to 0 applies only while the overlay is visible; the overlay, the
        // holder's detail view and the volume cursor are then updated together from the same
        // index.
        if (mMinChartMoveLineViewAbove.getVisibility() == View.VISIBLE) {
            if (mScreenIndex < 0)
                mScreenIndex = 0;
            mMinChartMoveLineViewAbove.invalidate();
            mHolder.updateMinChartDetailView();
            mMinChartTradeVolumnView.setCurrentPosition(mScreenIndex);

        }

    }

    /**
     * Stores the type and runs layoutAsNeeded(false) unless the type is StockType.NONE.
     */
    private void setStockType(StockType stockType){
        mStockType = stockType;
        if (mStockType == StockType.NONE)
            return;
        layoutAsNeeded(false);

    }

    /**
     * Only stores the flag; the axis rows switch on the next initViewData.
     */
    public void setWuri(boolean mIsWuri) {
        this.mIsWuri = mIsWuri;
    }

    public void setHasAvgLine(boolean mHasAvgLine) {
        this.mHasAvgLine = mHasAvgLine;
    }

    public void setShowVolume(boolean mShowVolume) {
        this.mShowVolume = mShowVolume;
        // Uses GONE rather than INVISIBLE so the weighted column gives the volume layer's share of
        // the height to the price content.
        if (mShowVolume == false) {
            mMinChartTradeVolumnViewLayer.setVisibility(View.GONE);
        } else {
            mMinChartTradeVolumnViewLayer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onLongClick(View view) {

        // Cursor mode starts only for the price view, when the content layout reports touch model
        // 1 and the series for the current mode exists; the view must be a
        // MinStockChartBaseViewFutures for the changePosition cast to succeed.
        if(view == mMinChartTreadPrice){
            if(mMinChartContentLayoutFutures.getTouchModel() == 1
                    && mHolder.getDataModel()!=null &&((!mIsWuri&&mHolder.getDataModel().getMinData()!=null)
                    ||(mIsWuri && mHolder.getDataModel().getMinWuriData()!=null)  )){
                setMoveViewVisibility(View.VISIBLE);
                ((MinStockChartBaseViewFutures)view).changePosition();
            }
        }
        // Returning true consumes the long press for every view, so no click follows it.
        return true;
    }

    public MinChartContainer.MinDisplayModel getDisplayModel() {
        return mDisplayModel;
    }


    /**
     * Rebuilds the axis labels from the holder's model and returns early when there is none;
     * enlargeKLineWidth, reduceKLineWidth and changeStockOffset all end by calling it.
     */
    public void initViewData() {
        if (mHolder.getDataModel() == null)
            return;
        setStockType(StockChartUtility.getStockType((mHolder.getDataModel())));
        // Session mode needs a non-empty open_close_time; in Wuri mode the date row is used
        // instead, and when neither applies the labels stay as they were.
        if (!mIsWuri && !TextUtils.isEmpty(getDataModel().open_close_time)) {

            String strOpen = getDataModel().open_close_time;

            // Brackets and dashes are all delimiters, so a value such as [570-690][780-900] yields
            // the tokens 570, 690, 780 and 900 in begin/end order; Integer.parseInt later throws
            // NumberFormatException on any non-numeric token.
            StringTokenizer tokenizer = new StringTokenizer(strOpen,
                    "[]-");
            List<String> list = new ArrayList<String>();
            while (tokenizer.hasMoreTokens()) {
                String str = tokenizer.nextToken();
                // 跳过值为1的标记
                if (!"1".equals(str)) {
                    list.add(str);
                }
            }

            // The values are minutes since midnight, and the branch depends on the token count: 8
            // or more reads the first four pairs, exactly 6 reads three pairs, 4, 5 or 7 reads the
            // first two pairs, and exactly 2 reads one pair. With 0, 1 or 3 tokens the text is
            // left unchanged, though the rows are still shown.
            int amb = 0, ame = 0, mb = 0, me = 0, nb = 0, ne = 0, pb = 0, pe = 0;
            int amBegin, amEnd, pmEnd, midBegin;

            // With four or more sessions, the end labels show the first begin and the last end;
            // the middle label is the middle of the trading time of all sessions.
            if (list.size() >= 8) {
                String strAmB = list.get(0);
                String strAmE = list.get(1);
                String strMB = list.get(2);
                String strME = list.get(3);
                String strNB = list.get(4);
                String strNE = list.get(5);
                String strPB = list.get(6);
                String strPE = list.get(7);
                amb = Integer.parseInt(strAmB);
                ame = Integer.parseInt(strAmE);
                mb = Integer.parseInt(strMB);
                me = Integer.parseInt(strME);
                nb = Integer.parseInt(strNB);
                ne = Integer.parseInt(strNE);
                pb = Integer.parseInt(strPB);
                pe = Integer.parseInt(strPE);

                // Minutes become an HHMM integer for formatTime: 570 gives 9*100+30 = 930.
                amBegin = amb / 60 * 100 + amb % 60;
                pmEnd = pe / 60 * 100 + pe % 60;
                mBeginTimeView.setText(StockChartUtility.formatTime(amBegin));
                mEndTimeView.setText(StockChartUtility.formatTime(pmEnd));
                mMidTimeView.setText(StockChartUtility.formatTime(midSessionTime(new int[]{amb, ame, mb, me, nb, ne, pb, pe})));

            } else if (list.size() == 6) {
                String strAmB = list.get(0);
                String strAmE = list.get(1);
                String strNB = list.get(2);
                String strNE = list.get(3);
                String strPB = list.get(4);
                String strPE = list.get(5);
                amb = Integer.parseInt(strAmB);
                ame = Integer.parseInt(strAmE);
                nb = Integer.parseInt(strNB);
                ne = Integer.parseInt(strNE);
                pb = Integer.parseInt(strPB);
                pe = Integer.parseInt(strPE);

                amBegin = amb / 60 * 100 + amb % 60;
                pmEnd = pe / 60 * 100 + pe % 60;
                mBeginTimeView.setText(StockChartUtility.formatTime(amBegin));
                mEndTimeView.setText(StockChartUtility.formatTime(pmEnd));
                mMidTimeView.setText(StockChartUtility.formatTime(midSessionTime(new int[]{amb, ame, nb, ne, pb, pe})));

            } else if (list.size() >= 4) {
                String strAmB = list.get(0);
                String strAmE = list.get(1);
                String strMb = list.get(2);
                String strME = list.get(3);

                amb = Integer.parseInt(strAmB);
                ame = Integer.parseInt(strAmE);
                mb = Integer.parseInt(strMb);
                me = Integer.parseInt(strME);

                // 取两段交易时长的中点，超出上午收盘时顺延到下午开盘之后
                midBegin = (ame - amb + me - mb) / 2 + amb;
                // Example: sessions 570-630 and 780-900 give (60+120)/2+570 = 660, which is past
                // 630, so 660-630+780 = 810, labelled 1330. The lengths here are plain
                // differences, with no wrap past midnight.
                if (midBegin > ame)
                    midBegin = midBegin - ame + mb;

                int sb = amb / 60 * 100 + amb % 60;
                int se = me / 60 * 100 + me % 60;
                int mi = midBegin / 60 * 100 + midBegin % 60;
                mBeginTimeView.setText(StockChartUtility.formatTime(sb));
                mEndTimeView.setText(StockChartUtility.formatTime(se));
                mMidTimeView.setText(StockChartUtility.formatTime(mi));

            } else if (list.size() == 2) {
                String strAmB = list.get(0);
                String strAmE = list.get(1);
                amb = Integer.parseInt(strAmB);
                ame = Integer.parseInt(strAmE);
                amBegin = amb / 60 * 100 + amb % 60;
                amEnd = ame / 60 * 100 + ame % 60;
                mBeginTimeView.setText(StockChartUtility.formatTime(amBegin));
                mEndTimeView.setText(StockChartUtility.formatTime(amEnd));
                mMidTimeView.setText(StockChartUtility.formatTime(midSessionTime(new int[]{amb, ame})));
            }

            // Session mode shows the three labels and hides the date row; updateTime may then
            // replace the session-based text with times from the displayed window.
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

            String[] date = getDataModel().getMinWuriDateString();
            if (date == null || date.length <= 0)
                return;
            for (int i = 0; i < date.length; i++) {
                if (i >= mDateStringView.length)
                    break;
                mDateStringView[i].setText(date[i]);
            }
        }

    }

    /**
     * 更新时间显示
     */
    public void updateTime() {

        // Returns silently without a holder or model.
        if (mHolder == null || mHolder.getDataModel() == null)
            return;

        if (!mIsWuri && !TextUtils.isEmpty(getDataModel().open_close_time)) {
            // When the window covers every point, the session labels from initViewData already
            // describe it, so they are kept.
            if (mDisplayCount == mHolder.getDataModel().getMinTotalPoint())// 都是全屏显示的情况
                return;

            int length = mHolder.getDataModel().getMinLength();
            if (mIsWuri)
                length = mHolder.getDataModel().getMinWuriLength();

            // Each label is set only when its index lies inside the series, using the first column
            // of the first row of the price view's detail; a null detail returns at once, so later
            // labels keep their old text.
            if (mDisplayStart >= 0 && mDisplayStart < length) {
                double[][] pricePoints = getTreadPriceView().getDetailByIndex(mDisplayStart);
                if (pricePoints == null)
                    return;
                if (pricePoints != null && pricePoints.length > 0) {
                    mBeginTimeView.setText(StockChartUtility.formatTime(pricePoints[0][0]));
                }
            }
            // The end index is mDisplayStart+mDisplayCount-1; when that falls outside the data,
            // the last point labels the end instead.
            if (mDisplayStart + mDisplayCount - 1 >= 0 && mDisplayStart + mDisplayCount - 1 < length) {
                double[][] pricePoints = getTreadPriceView().getDetailByIndex(mDisplayStart + mDisplayCount - 1);
                if (pricePoints == null)
                    return;
                if (pricePoints != null && pricePoints.length > 0) {
                    mEndTimeView.setText(StockChartUtility.formatTime(pricePoints[0][0]));
                }
            } else {
                double[][] pricePoints = getTreadPriceView().getDetailByIndex(length - 1);
                if (pricePoints == null)
                    return;
                if (pricePoints != null && pricePoints.length > 0) {
                    mEndTimeView.setText(StockChartUtility.formatTime(pricePoints[0][0]));
                }
            }

            // The middle index is the integer average of the window's first and last indexes:
            // start 30 with count 180 gives (30+209)/2 = 119.
            int mid = (mDisplayStart + (mDisplayCount + mDisplayStart - 1)) / 2;
            if (mid >= 0 && mid < length) {
                double[][] pricePoints = getTreadPriceView().getDetailByIndex(mid);
                if (pricePoints == null)
                    return;
                if (pricePoints != null && pricePoints.length > 0) {
                    mMidTimeView.setText(StockChartUtility.formatTime(pricePoints[0][0]));
                }
            }
        }
    }

    public void updata2940(){

    }

    /**
     * Middle of the total trading time over begin/end minute pairs, as an HHMM int.
     * Sessions ending before they begin are taken to run past midnight.
     */
    public static int midSessionTime(int[] bounds) {
        int total = 0;
        for (int i = 0; i + 1 < bounds.length; i += 2) {
            // Adding 1440 before the modulo keeps overnight lengths positive: 1260 to 150 gives
            // (150-1260+1440)%1440 = 330; equal begin and end count as zero, not a full day.
            total += (bounds[i + 1] - bounds[i] + 1440) % 1440;
        }
        int half = total / 2;
        // Walks the sessions, subtracting each length until the remaining half falls inside one.
        // Example: 1260-150 (330) and 540-900 (360) total 690, half 345; 345 > 330 leaves 15, so
        // 540+15 = 555 is returned as 915. A half exactly equal to a session's length returns that
        // session's end.
        for (int i = 0; i + 1 < bounds.length; i += 2) {
            int len = (bounds[i + 1] - bounds[i] + 1440) % 1440;
            if (half <= len) {
                int t = (bounds[i] + half) % 1440;
                return t / 60 * 100 + t % 60;
            }
            half -= len;
        }
        // Reached only when the array holds fewer than two values, because with at least one pair
        // the loop above always returns; an empty array throws ArrayIndexOutOfBoundsException
        // here.
        return bounds[0] / 60 * 100 + bounds[0] % 60;
    }

    /**
     * These getters return the palette most recently chosen by changeLookFace.
     */
    public int getUpColor(){
        return mUpColor;
    }

    public int getDownColor(){
        return mDownColor;
    }

    public int getEqualColor(){
        return cpColor;
    }

    public Typeface getTypeFace(){
        return fontFace;
    }

    /**
     * Picks the night or day palette from the holder, applies the text color to every axis label
     * and asks the price and detail time views to recolor. Up and down colors are the same in both
     * modes; only the text, equal and switch-label colors differ. It first runs in the constructor
     * while mHolder is unset, so isNight is false and the day palette applies until a later call.
     */
    public void changeLookFace(){

        if(isNight()){
            mChangeLandView.setBackgroundColor(-1889114522);
            mChangeLandView.setTextColor(-15657958);

            mTextColor=-1;
            mUpColor=-1091012;
            mDownColor=-12999603;
            cpColor=-1;

        }else{
            mChangeLandView.setBackgroundColor(-1882601015);
            mChangeLandView.setTextColor(-7292952);

            mTextColor=-6710887;
            mUpColor=-1091012;
            mDownColor=-12999603;
            cpColor=-8024941;

        }
        mBeginTimeView.setTextColor(mTextColor);
        mEndTimeView.setTextColor(mTextColor);
        mMidTimeView.setTextColor(mTextColor);

        for(int i=0;i<5;i++){
            mDateStringView[i].setTextColor(mTextColor);
        }
        mMinChartTreadPrice.initColor();
        if(mKChartMoveLineDetailTimeView!=null){
            mKChartMoveLineDetailTimeView.changeLookFace();
        }
    }

    /**
     * Falls back to day mode when no holder is set.
     */
    public boolean isNight(){
        if(mHolder!=null){
            return mHolder.isNight();
        }else{
            return false;
        }
    }


    /**
     * 放大
     */
    public void enlargeKLineWidth()
    {
        // Needs the intraday series; both chart views then reset their data models, and
        // initViewData rebuilds the labels. This method changes none of the container's window
        // fields.
        if(mHolder.getDataModel()==null||mHolder.getDataModel().getMinData()==null){
            return;
        }
        getTreadPriceView().resetDataModel();
        getTradeVolumnView().resetDataModel();
        initViewData();

    }

    /**
     * 缩小
     */
    public void reduceKLineWidth()
    {
        // Same guard and refresh sequence as enlargeKLineWidth.
        if(mHolder.getDataModel()==null||mHolder.getDataModel().getMinData()==null){
            return;
        }
        mHolder.getDataModel().getMinTotalPoint();
        getTreadPriceView().resetDataModel();
        getTradeVolumnView().resetDataModel();
        initViewData();

    }

    /**
     * 整体偏移量
     *
     * @param changeCount
     *            变化缩小量
     */
    public void changeStockOffset(int changeCount)
    {
        if(mHolder.getDataModel()==null||mHolder.getDataModel().getMinData()==null){
            return;
        }
        // Positive changes are capped at the data size minus mDisplayCount: with 240 points and a
        // count of 180 the maximum is 60, so an offset of 50 plus 20 becomes 60. Negative changes
        // stop at 0 and zero keeps the offset, yet every path still resets both views and rebuilds
        // the labels.
        int count;
        if (changeCount > 0) {
            int size;
            if (mIsWuri) {
                size = mHolder.getDataModel().getMinWuriLength();

            } else {
                size = mHolder.getDataModel().getMinLength();
            }

            int maxOffset;// 用来限制偏移的范围
            // With fewer points than the window there is no room to shift, so the maximum is 0.
            if (size >= mDisplayCount)
                maxOffset = size - mDisplayCount;
            else
                maxOffset = 0;

            if (mDisplayOffset + changeCount >= 0 && mDisplayOffset + changeCount <= maxOffset) {
                count = mDisplayOffset + changeCount;
            } else {
                // A target outside the range snaps to maxOffset.
                count = maxOffset;
            }
        } else if(changeCount < 0){
            if(mDisplayOffset+changeCount>=0){
                count = mDisplayOffset+changeCount;
            }else{
                count = 0;
            }
        }else{
            count = mDisplayOffset;
        }
        mDisplayOffset = count;

        getTreadPriceView().resetDataModel();
        getTradeVolumnView().resetDataModel();
        initViewData();

    }
}
