/*
 * Lays out a candlestick chart area with a cursor overlay above a three-label date strip. It also
 * computes the moving averages and the currently selected technical indicator from the K-line rows
 * that the ActivityHolder's data model supplies. Width changes and zoom calls work out how many
 * bars fit on screen. Every scroll and zoom path ends in setKLineOffset, which stores the offset
 * in the data model and relabels the dates. Child views get this container through setHolder(this)
 * and read the computed arrays, colours and sizes from it. setHolder is expected before any
 * data-driven call; scrolling near the oldest bars posts one request for older rows until a forced
 * period reload clears requestPastData.
 */
package com.libs.view.optional.waihuiview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.libs.view.optional.anaother.ActivityHolder;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.anaother.KChartContainer.DisplayModel;
import com.libs.view.optional.anaother.KChartMiddleLayout.KLinePeriod;
import com.libs.view.optional.anaother.KChartParamManager;
import com.libs.view.optional.anaother.StockData;
import com.libs.view.optional.util.Dip;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * k线图容器界面，常属性以及相关子布局初始化和控制
 */
public class KChartContainerWaihuiTianyan  extends FrameLayout implements View.OnClickListener,View.OnLongClickListener{

    /**
     * Only message mPastHandler handles. It is posted with a 0 or 50 ms delay when the visible
     * window comes within reach of the oldest loaded row.
     */
    private static final int MSG_REQUEST_PAST_KDATA = 0;    //获取更多历史K线数据的请求

    /**
     * Each tip message goes to mHandler twice: first carrying text that gets toasted, then empty
     * as a 3-second marker. While the marker is queued, hasMessages stays true and the runnables
     * post no repeat tip.
     */
    public static final int MSG_SHOW_KLINE_MOVE_TIPS_NEW = 4097;//显示K线滚动到最新的tips
    public static final int MSG_SHOW_KLINE_MOVE_TIPS_OLD = 4098;//显示K线滚动到最老的tips

    private Typeface fontFace;
    public boolean isDisplayZhenFu=false;//是否显示振幅
    /**
     * Recomputed on every width change as (view width - mRightNumber) / 16, because 0.4 / 6.4 =
     * 1/16. That amount is taken off the drawable width before counting bars.
     */
    public float mBlank = 0;;//y轴右边留白部分
    /**
     * Width reserved at the right edge. It is subtracted from the bar area and also used as the
     * right padding or margin of the middle and end date labels.
     */
    public int mRightNumber=FunctionHelper.dp2pxInt(50);

    public int mTimeSize=12;//时间

    /**
     * Set to true when a past-data request is posted, so further scrolling posts no second one.
     * Only setKLinePeriodValue with forceUpdate clears it; the moving-old runnable also reads it
     * to slow its repeat from 50 to 100 ms.
     */
    public boolean requestPastData = false;//获取过去历史K线数据的条件标志

    private Context mContext;
    private int mTextColor=-14540254;//文字颜色

    private ActivityHolder mHolder;

    /**
     * Shows the scroll-limit toasts. If the context is an Activity that is finishing, every
     * message is dropped.
     */
    protected Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if(mContext instanceof Activity){
                if(((Activity)mContext).isFinishing()){
                    return;
                }
            }
            switch (msg.what) {
                case MSG_SHOW_KLINE_MOVE_TIPS_NEW:
                    // obj carries the tip text only on the first message. The follow-up sent below
                    // has no obj, so it shows nothing and just keeps the message pending for 3
                    // seconds.
                    String text = (String)msg.obj;
                    if(!TextUtils.isEmpty(text)){
                        DUtils.toastShow(text);
                        mHandler.sendEmptyMessageDelayed(MSG_SHOW_KLINE_MOVE_TIPS_NEW, 3000);
                    }
                    break;
                case MSG_SHOW_KLINE_MOVE_TIPS_OLD:
                    String txt = (String)msg.obj;
                    if(!TextUtils.isEmpty(txt)){
                        DUtils.toastShow(txt);
                        mHandler.sendEmptyMessageDelayed(MSG_SHOW_KLINE_MOVE_TIPS_OLD, 3000);
                    }
                    break;
            }
        }
    };

    //横竖屏切换按钮
    private TextView mChangeOrientationView;
    //k线图主体
    private KChartWaihuiTianyanContentLayout mKChartContentLayout;
    private KChartLineViewWaihuiTianyan mKChartLineView;//k线线图部分
    //移动横线
    private KChartMoveLineViewWaihuiTianyan mKChartMoveLineView;
    private KChartMoveLineWaihuiTianyanDetailTimeView mKChartMoveLineDetailTimeView;//移动时显示详情的时间view
    //popup窗口
    private PopupWindow mPopup;
    private RelativeLayout mIndexParamPopupLayout;
    private LinearLayout mIndexParamPopupLayoutLand;
    private LinearLayout mIndexParamPopupLayoutLandOther;
    private int mPopupHeight;
    private TextView mBeginTimeView;//最左边的时间
    private TextView mMidTimeView;//中间的时间
    private TextView mEndTimeView;//最右边的时间
    /**
     * An item's position here is the indicator model number used by mIndexModel, the popup tags
     * and updateCurrentIndexData. The numbers are 0 volume, 1 MACD, 2 KDJ, 3 RSI, 4 BIAS, 5 CCI, 6
     * W&R, 7 BOLL, 8 DMA, 9 热度, 10 DMI, 11 EXPMA, 12 ENE.
     */
    private String[] mParamIndexNames = new String[]{"成交量", "MACD", "KDJ", "RSI", "BIAS", "CCI", "W&R", "BOLL",
            "DMA", "热度", "DMI", "EXPMA", "ENE"};
    private int mTimeHeight=Dip.dip16;

    private int mEqualColor = -8024941;

    //绘图的基本数据
    private int mDefaultKLineWidth=Dip.dip7;
    /**
     * Current bar width in px. It starts at mDefaultKLineWidth and zoom moves it one px at a time
     * between 2*Dip.dip1 and getWidth()/30; resetKLineWidth puts the default back.
     */
    private int mKLineWidth;
    /**
     * Number of bars the visible area holds. Together with the data model's offset it defines the
     * visible window [offset, offset + this) of K-line rows.
     */
    private int mFullWidthContainKLineSize;//全屏时能容纳k线数量
    private int mHeight;
    private int mWidth;
    //均线数据
    private long[][] mAvgPrice;
    /**
     * One row per K-line row, one column per volume period from getVOLParams, stored unscaled.
     */
    private long[][] mAvgVol;
    //当前指标类型
    private int mIndexModel = 0;
    /**
     * Each indicator array is rebuilt by its do* method, one row per K-line row, and only for the
     * selected model. The arrays from mBoll to mDma are set to null on reload, so getter callers
     * can receive null.
     */
    private int[][] mBoll;
    private double[][] mMacd;
    private int[][] mKdj;
    private int[][] mRsi;
    private int[][] mBias;
    private int[]   mCci;
    private int[][] mWr;
    private int[][] mDma;
    private double[][] mDmi;
    private double[][] mEXPMA;
    private double[][] mENE;
    private int[]   mAvgs=new int[]{5,10};
    private int[]  mMAs=new int[]{5,10,20};
    /**
     * readLookFaceColor overwrites all six entries in place, so the array returned by
     * getAvgsColors always holds the current day or night palette.
     */
    private int[]   mAvgsColors=new int[]{-1,-409087,-65281,-16711936,-12686651,-3770608};//绘制K线均线颜色数组

    //涨跌颜色
    private int mUpColor=-1369560;
    private int mDownColor=-11753174;
    private int mKlineRightPartColor=-65536;//右侧留白区域颜色
    private int mMoveLineColor=-1;    //移动横线颜色
    private int mPopupWindowTextColor=-5395027;//popup界面字体颜色
    private int mKchartParamDetailColor=-1291845632;//指数标号显示颜色
    /**
     * Cursor position as a bar index counted from the left edge of the visible window; -1 means no
     * cursor. The scroll runnables pin it to the first or last visible slot, and setScreenIndex
     * clamps it from above.
     */
    private int mScreenIndex = -1;//k线图显示内容位置，比如螺旋悬停模式选择到k线后，记录数据数组的位置

    /**
     * Becomes CURSOR while the move-line overlay is shown and goes back to NORMAL when it is
     * hidden; updateView redraws the overlay only in CURSOR.
     */
    private DisplayModel mDisplayModel = DisplayModel.NORMAL;//界面显示模式，横线为其他模式，正常为普通模式

    //横竖切换按钮
    private int mChangeOrientationViewBg=-1889114522;
    private int mChangeOrientationViewTextColor=-15657958;

    //对应的k线类型
    private KLinePeriod mPeriodType = KLinePeriod.PERIOD_DAY;

    /**
     * Parses the yyyyMMdd integer in column 0 of a row for the day, week and month periods. format
     * then writes it back with slashes for the labels.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    private DateFormat format = new SimpleDateFormat("yyyy/MM/dd");

    //请求更多的历史K线数据
    private Handler mPastHandler= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REQUEST_PAST_KDATA:
                    removeMessages(MSG_REQUEST_PAST_KDATA);
                    if(mHolder!=null){
                        if(mHolder.getDataModel()!=null){
                            mHolder.requestPastKData(mHolder.getDataModel().getKData()!=null?mHolder.getDataModel().getKData().length:0);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    //向最新方向滑动的runnable
    private Runnable mMoveNewTimeRunnable=new Runnable(){
        @Override
        public void run(){

            // With no model or rows the runnable returns without reposting, so the repeat chain
            // ends here.
            if(mHolder.getDataModel()==null||mHolder.getDataModel().getKData()==null){
                return ;
            }

            int offset=mHolder.getDataModel().getKLineOffset();
            if(offset>=0){
                if(mFullWidthContainKLineSize+offset<=mHolder.getDataModel().getKData().length){
                    //滑动有数据
                    mScreenIndex=mFullWidthContainKLineSize-1;
                    if(mFullWidthContainKLineSize+offset<mHolder.getDataModel().getKData().length){
                        setKLineOffset(++offset);
                    }else if(!mHandler.hasMessages(MSG_SHOW_KLINE_MOVE_TIPS_NEW)){
                        Message msg=mHandler.obtainMessage(MSG_SHOW_KLINE_MOVE_TIPS_NEW, "最新k线了");
                        mHandler.sendMessageDelayed(msg, 200);
                    }
                } else {
                    //滑到末尾
                    mScreenIndex=mHolder.getDataModel().getKData().length-1;
                    setKLineOffset(0);
                    if(!mHandler.hasMessages(MSG_SHOW_KLINE_MOVE_TIPS_NEW)){
                        Message msg=mHandler.obtainMessage(MSG_SHOW_KLINE_MOVE_TIPS_NEW, "最新k线了");
                        mHandler.sendMessageDelayed(msg, 500);
                    }
                }
            }
            updateView();
            postDelayed(this,50);
        }
    };

    //向最老方向滑动的runnable
    private Runnable mMoveOldTimeRunnable=new Runnable(){
        @Override
        public void run(){
            mScreenIndex=0;

            if(mHolder.getDataModel()!=null){
                int offset=mHolder.getDataModel().getKLineOffset();
                if(offset>0){
                    setKLineOffset(--offset);
                }

                // offset already holds the decremented value here. The 50-row margin gives older
                // data time to arrive before the window reaches row 0.
                if(offset<=50){
                    FunctionHelper.logD("MoveOld offset="+offset+" requestPastData="+requestPastData);
                    if(!requestPastData){
                        requestPastData=true;
                        mPastHandler.sendEmptyMessageDelayed(MSG_REQUEST_PAST_KDATA, 0);
                    }

                    if(offset==0){
                        if(!mHandler.hasMessages(MSG_SHOW_KLINE_MOVE_TIPS_OLD)) {
                            Message msg = mHandler.obtainMessage(MSG_SHOW_KLINE_MOVE_TIPS_OLD, "最老k线了");
                            mHandler.sendMessageDelayed(msg, 500);
                        }
                    }
                }
                updateView();
                int delay=50;
                // While a past-data request is pending the tick interval doubles, which slows
                // scrolling toward the edge until requestPastData is cleared.
                if(requestPastData){
                    delay=100;
                }
                postDelayed(this,delay);
            }
        }
    };

    public KChartContainerWaihuiTianyan(Context context) {
        super(context);
        init(context);
    }

    public KChartContainerWaihuiTianyan(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The order matters. readLookFaceColor runs before setHolder can have been called, so isNight
     * returns false and the day palette is in place when setContent creates the labels. The later
     * null checks in readLookFaceColor cover views that do not exist yet.
     */
    private void init(Context context) {
        mContext=context;
        fontFace = Typeface.createFromAsset(context.getAssets(), "fonts/DIN-Medium.otf");
        readLookFaceColor();
        setContent();
        initPopupLayout(context);//将弹窗popupwindow的布局定义在这里
    }

    //重置指标数据并重新加载
    public void initViewData(){

        mAvgPrice=mAvgVol=null;
        mBoll=null;
        mMacd=null;
        mKdj=null;
        mRsi=null;
        mBias=null;
        mCci=null;
        mWr=null;
        mDma=null;

        mScreenIndex=-1;

        // Without a data model the arrays stay cleared and the indicator model and layout are left
        // as they were.
        if(mHolder.getDataModel()==null){
            return ;
        }

        if (FunctionHelper.isHsStock(mHolder.getDataModel().getType(), FunctionHelper.getMarket(mHolder.getDataModel().getCode()))
                || FunctionHelper.isDPIndex(mHolder.getDataModel().getCode())
                || FunctionHelper.isFundStock(mHolder.getDataModel().getType())) {
            //有成交量
            mIndexModel = 0;
        } else {
            //其它
            mIndexModel = 1;
        }

        //重新加载指标布局
        layoutAsNeeded();

        // forceUpdate is true so the reload and recalculation run even though the period does not
        // change.
        setKLinePeriodValue(getKLinePeriod(), true);
    }

    /**
     * Builds a vertical stack. The chart frame takes all remaining height through weight 1 with
     * height 0, and the time strip below it gets the fixed mTimeHeight.
     */
    private void setContent() {
        mKLineWidth = mDefaultKLineWidth;

        LinearLayout linearLayout=new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        LayoutParams lp=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.leftMargin=0;
        lp.rightMargin=0;

        addView(linearLayout,lp);

        //k线图线图
        FrameLayout mKChartFrameLayout=new FrameLayout(mContext);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0,1f);
        linearLayout.addView(mKChartFrameLayout,layoutParams);
        setKChartContentLayout(mKChartFrameLayout);
        //最下部时间区域
        RelativeLayout mTimeLayout=new RelativeLayout(mContext);
        linearLayout.addView(mTimeLayout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mTimeHeight));
        setTimeLayout(mTimeLayout);

        //横竖屏切换按钮
        setChangeOrientationView();
        LayoutParams lpFrame=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpFrame.gravity=Gravity.BOTTOM|Gravity.LEFT;
        lpFrame.bottomMargin=mTimeLayout.getMeasuredHeight();

        onFinishInflate();
    }

    //k线图线图布局
    private void setKChartContentLayout(FrameLayout mKChartFrameLayout) {
        mKChartContentLayout=new KChartWaihuiTianyanContentLayout(mContext);

        LayoutParams lp=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.topMargin= FunctionHelper.dp2pxInt(3f);
        mKChartFrameLayout.addView(mKChartContentLayout,lp);
        //这是把当前窗口传入到holder中进行数据更新
        mKChartContentLayout.setHolder(this);
        // Calls the overload below, which takes the content layout and adds the line view inside
        // it.
        setKChartContentLayout(mKChartContentLayout);

        //移动横线界面
        mKChartMoveLineView=new KChartMoveLineViewWaihuiTianyan(mContext);
        mKChartMoveLineView.setVisibility(INVISIBLE);
        lp=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.topMargin= FunctionHelper.dp2pxInt(3f);
        mKChartFrameLayout.addView(mKChartMoveLineView,lp);

        mKChartMoveLineView.setHolder(this);
    }

    //设置k线图线图布局
    private void setKChartContentLayout(KChartWaihuiTianyanContentLayout mKChartContentLayout) {
        //在KChartContentLayout上面布局
        RelativeLayout mKChartLayout=new RelativeLayout(mContext);
        mKChartContentLayout.addView(mKChartLayout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 2.0f));

        //K线线图部分
        mKChartLineView=new KChartLineViewWaihuiTianyan(mContext);
        mKChartLineView.setOnClickListener(this);
        mKChartLineView.setOnLongClickListener(this);
        mKChartLineView.setPadding(0, 0, 0, 0);
        mKChartLineView.setHolder(this);
        mKChartLayout.addView(mKChartLineView,RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    //设置时间区域布局
    private void setTimeLayout(RelativeLayout mTimeLayout) {
        //最左边的时间view
        mBeginTimeView=new TextView(mContext);
        mBeginTimeView.setTextColor(mTextColor);
        mBeginTimeView.setTextSize(mTimeSize);
        RelativeLayout.LayoutParams rlp=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, mTimeHeight);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mTimeLayout.addView(mBeginTimeView,rlp);

        //中间的时间view
        mMidTimeView=new TextView(mContext);
        mMidTimeView.setTextColor(mTextColor);
        mMidTimeView.setTextSize(mTimeSize);

        rlp=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, mTimeHeight);
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mMidTimeView.setPadding(0,0,mRightNumber,0);

        mTimeLayout.addView(mMidTimeView,rlp);

        //最右边的时间view
        mEndTimeView=new TextView(mContext);
        mEndTimeView.setTextColor(mTextColor);
        mEndTimeView.setTextSize(mTimeSize);

        rlp=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, mTimeHeight);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlp.rightMargin=mRightNumber;
        mTimeLayout.addView(mEndTimeView,rlp);

        //移动界面查看的时间view
        mKChartMoveLineDetailTimeView=new KChartMoveLineWaihuiTianyanDetailTimeView(mContext);
        RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, mTimeHeight);
        mKChartMoveLineDetailTimeView.setVisibility(INVISIBLE);
        mKChartMoveLineDetailTimeView.setHolder(this);
        mTimeLayout.addView(mKChartMoveLineDetailTimeView,lp);
    }

    //横竖屏切换按钮view
    private void setChangeOrientationView(){
        mChangeOrientationView=new TextView(mContext);
        mChangeOrientationView.setId(mChangeOrientationView.hashCode());
        mChangeOrientationView.setBackgroundColor(mChangeOrientationViewBg);
        mChangeOrientationView.setTextColor(mChangeOrientationViewTextColor);
        mChangeOrientationView.setPadding(Dip.dip5, Dip.dip5, Dip.dip5, Dip.dip5);
        mChangeOrientationView.setTextSize(10);
        mChangeOrientationView.setText("横屏");
        mChangeOrientationView.setOnClickListener(this);
    }

    /**
     * Looks up the parameter array for a display name and renders it as '(a,b,c)'; indexName must
     * not be null. The comma test sb.length()!=1 fails only right after the '('. Example: params
     * {12,26,9} give '(12,26,9)'. Names without a branch, such as 'DMI' or '热度', return the empty
     * string.
     */
    public String getCurrentParamSettings(String indexName){
        int[] params=null;
        if(indexName.equals("成交量")){
            params=KChartParamManager.getInstance().getVOLParams();
        }else if(indexName.equals("MACD")){
            params=KChartParamManager.getInstance().getMACDParams();
        }else if(indexName.equals("KDJ")){
            params=KChartParamManager.getInstance().getKDJParams();
        }else if(indexName.equals("RSI")){
            params=KChartParamManager.getInstance().getRSIParams();
        }else if(indexName.equals("BIAS")){
            params=KChartParamManager.getInstance().getBIASParams();
        }else if(indexName.equals("CCI")){
            params=KChartParamManager.getInstance().getCCIParams();
        }else if(indexName.equals("W&R")){
            params=KChartParamManager.getInstance().getWRParams();
        }else if(indexName.equals("BOLL")){
            params=KChartParamManager.getInstance().getBOLLParams();
        }else if(indexName.equals("DMA")){
            params=KChartParamManager.getInstance().getDMAParams();
        }else if(indexName.equals("MA")){
            params=KChartParamManager.getInstance().getMAParams();
        }

        StringBuffer sb=new StringBuffer();
        if(params!=null){
            sb.append("(");
            for(int temp:params){
                if(sb.length()!=1){
                    sb.append(",");
                }
                sb.append(temp);
            }

            sb.append(")");
            return sb.toString();
        }
        return "";
    }

    //popup window start
    private void initPopupLayout(Context context){
        //指标选择popup界面
        initIndexParamPopupLandLayout(context);
        initIndexParamPopupLandOtherLayout(context);
        mPopup=new PopupWindow();
        mPopup.setWidth(LayoutParams.WRAP_CONTENT);
        mPopup.setHeight(LayoutParams.WRAP_CONTENT);
        mPopup.setOutsideTouchable(true);
        mPopup.setBackgroundDrawable(new ColorDrawable(0));
        mPopup.setFocusable(true);
    }

    //指标选择popup界面
    private void initIndexParamPopupLandLayout(Context context) {
        mIndexParamPopupLayoutLand=new LinearLayout(context);
        mIndexParamPopupLayoutLand.setOrientation(LinearLayout.VERTICAL);

        LinearLayout indexesLayout=new LinearLayout(context);
        indexesLayout.setOrientation(LinearLayout.VERTICAL);
        indexesLayout.setGravity(Gravity.CENTER);
        indexesLayout.setBackgroundColor(-1576971);

        LinearLayout line=null;
        TextView indexNameTextView=null;
        LinearLayout.LayoutParams lp=null;
        int length = mParamIndexNames.length;
        for(int i=0;i<4;i++){
            line=new LinearLayout(context);
            line.setOrientation(LinearLayout.HORIZONTAL);
            for(int k=0;k<4;k++){
                int index=i*4+k;
                // Stops filling cells once the names run out. The outer loop still adds the row,
                // so a partly empty last row keeps its full width.
                if(index>length-1){
                    break;
                }
                //画出条目
                indexNameTextView=new TextView(context);
                indexNameTextView.setTextColor(mPopupWindowTextColor);
                indexNameTextView.setTextSize(12);
                indexNameTextView.setGravity(Gravity.CENTER);
                indexNameTextView.setText(mParamIndexNames[index]);
                lp=new LinearLayout.LayoutParams(Dip.dip10*5,Dip.dip10*3);
                line.addView(indexNameTextView,lp);
                indexNameTextView.setOnClickListener(this);
                //tag为指标标志位0x20000000加上指标类型
                if(index==0){
                    indexNameTextView.setTag(0x20000000);
                }else if(index==1){
                    indexNameTextView.setTag(0x20000001);
                }else if(index==2){
                    indexNameTextView.setTag(0x20000002);
                }else if(index==3){
                    indexNameTextView.setTag(0x20000003);
                }else if(index==4){
                    indexNameTextView.setTag(0x20000004);
                }else if(index==5){
                    indexNameTextView.setTag(0x20000005);
                }else if(index==6){
                    indexNameTextView.setTag(0x20000006);
                }else if(index==7){
                    indexNameTextView.setTag(0x20000007);
                }else if(index==8){
                    indexNameTextView.setTag(0x20000008);
                }
            }
            lp=new LinearLayout.LayoutParams(Dip.dip10*5*4,Dip.dip10*3);
            indexesLayout.addView(line,lp);
        }
        // The container height is four rows of Dip.dip10*3, matching the four row layouts added
        // above.
        lp=new LinearLayout.LayoutParams(Dip.dip10*5*4,Dip.dip10*3*4);
        mIndexParamPopupLayoutLand.addView(indexesLayout,lp);
    }

    //指标选择popup界面（其他指标）
    private void initIndexParamPopupLandOtherLayout(Context context) {
        mIndexParamPopupLayoutLandOther=new LinearLayout(context);
        mIndexParamPopupLayoutLandOther.setOrientation(LinearLayout.VERTICAL);

        LinearLayout indexesLayout=new LinearLayout(context);
        indexesLayout.setOrientation(LinearLayout.VERTICAL);
        indexesLayout.setGravity(Gravity.CENTER);
        indexesLayout.setBackgroundColor(-1576971);

        LinearLayout line=null;
        TextView indexNameTextView=null;
        LinearLayout.LayoutParams lp=null;
        int length = mParamIndexNames.length;
        for(int i=0;i<3;i++){
            line=new LinearLayout(context);
            line.setOrientation(LinearLayout.HORIZONTAL);
            for(int k=0;k<4;k++){
                int index=i*4+k;
                if(index>length-1-2){
                    break;
                }
                //画出条目
                indexNameTextView=new TextView(context);
                indexNameTextView.setTextColor(mPopupWindowTextColor);
                indexNameTextView.setTextSize(12);
                indexNameTextView.setGravity(Gravity.CENTER);
                indexNameTextView.setText(mParamIndexNames[index]);
                lp=new LinearLayout.LayoutParams(Dip.dip10*5,Dip.dip10*3);
                line.addView(indexNameTextView,lp);
                indexNameTextView.setOnClickListener(this);
                if(index==0){
                    indexNameTextView.setTag(0x20000000);
                }else if(index==1){
                    indexNameTextView.setTag(0x20000001);
                }else if(index==2){
                    indexNameTextView.setTag(0x20000002);
                }else if(index==3){
                    indexNameTextView.setTag(0x20000003);
                }else if(index==4){
                    indexNameTextView.setTag(0x20000004);
                }else if(index==5){
                    indexNameTextView.setTag(0x20000005);
                }else if(index==6){
                    indexNameTextView.setTag(0x20000006);
                }else if(index==7){
                    indexNameTextView.setTag(0x20000007);
                }else if(index==8){
                    indexNameTextView.setTag(0x20000008);
                }
            }
            lp=new LinearLayout.LayoutParams(Dip.dip10*5*4,Dip.dip10*3);
            indexesLayout.addView(line,lp);
        }
        lp=new LinearLayout.LayoutParams(Dip.dip10*5*4,Dip.dip10*3*3);
        mIndexParamPopupLayoutLandOther.addView(indexesLayout,lp);
    }

    //popup window end



    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //高度或者宽度发生变化，则需要重新加载布局
        if ((h > 0 && h != oldh)
                || (w > 0 && w != oldw)) {
            this.mWidth=w;
            this.mHeight=h;
            //关闭popup
            if(mPopup!=null&&mPopup.isShowing()){
                mPopup.dismiss();
            }
            layoutAsNeeded();
        }
    }

    //根据指标等情况，选择加载合适的布局
    private void layoutAsNeeded() {
        //设置横竖切换按钮的显示模式
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            //竖屏
            mChangeOrientationView.setVisibility(VISIBLE);
        }else{
            //横屏
            mChangeOrientationView.setVisibility(GONE);
        }

        //根据窗口宽度，更新每条k线的宽度
        resetKLineWidth();
    }

    //重新计算k线宽度和长度等
    private void resetKLineWidth() {
        //重新计算k线宽度和长度
        mKLineWidth=mDefaultKLineWidth;

        int width=getWidth()-6;
        width-=mRightNumber;
        int oldFullSize = mFullWidthContainKLineSize;

        mBlank = ((getWidth() - mRightNumber) / 6.4f) * 0.4f;
        mFullWidthContainKLineSize=(int) ((width - mBlank) * 1.0f / mKLineWidth);

        // Only a changed capacity scrolls to the newest bars and refreshes, so a same-size
        // relayout keeps the user's scroll position.
        if(oldFullSize!=mFullWidthContainKLineSize){
            resetKlineOffset();
            updateView();
        }
    }

    /**
     * Scrolls so the last loaded row sits at the right edge: offset = max(0, rows - capacity).
     * Example: 100 rows with 73 bars fitting gives 27, and 50 rows gives 0. It does nothing when
     * the rows are null or empty.
     */
    private void resetKlineOffset() {
        if(mHolder.getDataModel()!=null){
            int[][] kdata=mHolder.getDataModel().getKData();
            if(kdata!=null&&kdata.length>0){
                setKLineOffset(Math.max(0, kdata.length-mFullWidthContainKLineSize));
            }
        }
    }

    //设置开始和结束时间
    private void setBeginEndTime(){
        if(mHolder.getDataModel()==null){
            return ;
        }
        int offset=mHolder.getDataModel().getKLineOffset();
        //获取k线图最后一个的交易日方法
        int[][] kdata=mHolder.getDataModel().getKData();

        if(kdata!=null&&kdata.length>0){
            int stopIndex;
            int offsetIndex;
            if(offset==0){
                //offset为0，开始时间为起始，结束时间为显示的k线图所覆盖的时间
                offsetIndex=0;
                stopIndex = kdata.length - 1;
                if (mFullWidthContainKLineSize > 0) {
                    if (offset + mFullWidthContainKLineSize > kdata.length) {
                        stopIndex = kdata.length;
                    } else {
                        stopIndex = offset + mFullWidthContainKLineSize;
                    }
                    stopIndex--;
                }
            }else{
                //offset>0,起始时间为offset位置,超出范围时为第一个
                offsetIndex=offset>kdata.length-1?0:offset;

                if (mFullWidthContainKLineSize > 0) {
                    if (offset + mFullWidthContainKLineSize > kdata.length) {
                        stopIndex = kdata.length;
                    } else {
                        stopIndex = offset + mFullWidthContainKLineSize;
                    }
                    stopIndex--;
                }else{
                    stopIndex = 0;
                }
            }

            int beginTime = kdata[offsetIndex][0];
            int endTime = kdata[stopIndex][0];
            int midTime = kdata[(offsetIndex+stopIndex)/2][0];

            //将时间拼接，年/月/日
            getKLinePeriodValue();
            // Day, week and month rows hold yyyyMMdd integers and are reformatted with slashes; a
            // parse failure leaves that label's previous text. Other periods are formatted by
            // FunctionHelper.getDay.
            if(getKLinePeriod()==KLinePeriod.PERIOD_DAY||getKLinePeriod()==KLinePeriod.PERIOD_WEEK
                    ||getKLinePeriod()==KLinePeriod.PERIOD_MONTH){
                try {
                    Date beginDate = dateFormat.parse(String.valueOf(beginTime));
                    mBeginTimeView.setText(format.format(beginDate));
                } catch (ParseException e) {
                }
                try {
                    Date midDate = dateFormat.parse(String.valueOf(midTime));
                    mMidTimeView.setText(format.format(midDate));
                } catch (ParseException e) {
                }
                try {
                    Date endDate = dateFormat.parse(String.valueOf(endTime));
                    mEndTimeView.setText(format.format(endDate));
                } catch (ParseException e) {
                }
            }else{
                mBeginTimeView.setText(FunctionHelper.getDay(beginTime));
                mEndTimeView.setText(FunctionHelper.getDay(endTime));
                mMidTimeView.setText(FunctionHelper.getDay(midTime));
            }
        }else{
            mBeginTimeView.setText(" ");
            mEndTimeView.setText(" ");
            mMidTimeView.setText("");
        }
    }

    @Override
    public void onClick(View v) {

        if(v==mKChartLineView){
            if(mHolder!=null){
                int ori=getResources().getConfiguration().orientation;
            }
        } else if (v == mChangeOrientationView){
            //横竖屏切换按钮点击事件
            mHolder.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else{
            //指标点击事件
            if(v instanceof TextView){
                Object tag = v.getTag();
                if (tag != null) {
                    int index = (Integer) tag;
                    if ((index & 0x20000000) == 0x20000000) {
                        changeIndexModelType(index & 0xfffffff);
                        //关闭popup
                        mPopup.dismiss();
                    }
                }
            }
        }
    }

    /**
     * Model 9 does not change the selection. It only recomputes the current indicator and redraws,
     * and only for the day period. Any other number becomes mIndexModel and is recomputed without
     * moving the offset, because fromRequestBack is false.
     */
    public void changeIndexModelType(int indexModel) {
        if (indexModel == 9) {
            if(getKLinePeriod()==KLinePeriod.PERIOD_DAY){
                updateCurrentIndexData(false);
                mKChartLineView.invalidate();
            }
            return;
        }
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            mIndexModel=indexModel;

            updateCurrentIndexData(false);
        } else {
            mIndexModel=indexModel;

            updateCurrentIndexData(false);
        }

        //更新布局
        mKChartLineView.invalidate();
    }

    public void setHolder(ActivityHolder holder) {
        mHolder=holder;
    }

    public StockData getDataModel() {
        return mHolder.getDataModel();
    }

    //获取数据请求中的value值
    public int getKLinePeriodValue() {
        return mPeriodType.getValue();
    }

    /**
     * Falls back to the day period when no period is stored.
     */
    public KLinePeriod getKLinePeriod() {
        if(mPeriodType!=null){
            return mPeriodType;
        }
        return KLinePeriod.PERIOD_DAY;
    }

    /**
     * On a new period, or always when forceUpdate is set, and only when a holder and data model
     * exist, it stores the period. It then drops the cached MA and mBoll..mDma arrays and the
     * cursor, switches the data model's period, refreshes the labels, and finally notifies the
     * holder.
     */
    public void setKLinePeriodValue(KLinePeriod period, boolean forceUpdate) {
        if(mPeriodType!=period||forceUpdate){

            if(mHolder!=null&&mHolder.getDataModel()!=null){

                mPeriodType=period;

                mAvgPrice=mAvgVol=null;
                mBoll=null;
                mMacd=null;
                mKdj=null;
                mRsi=null;
                mBias=null;
                mCci=null;
                mWr=null;
                mDma=null;
                mScreenIndex=-1;

                //主动变更datamodel对应k线图周期
                mHolder.getDataModel().changeKLinePeriod(period);

                updateView();
                mHolder.changeKLinePeriod(period);
            }
        }

        // forceUpdate also recomputes indicators with the offset reset to the newest bars. It
        // re-arms past-data requests by clearing requestPastData.
        if(forceUpdate){
            updateCurrentIndexData(true);
            requestPastData=false;
        }
    }

    public int getKLineSize(){
        return mFullWidthContainKLineSize;
    }

    public int getKLineWidth() {
        return mKLineWidth;
    }

    public int getDefaultKLineWidth() {
        return mDefaultKLineWidth;
    }

    //改变偏移量，同时改变时间显示
    public void setKLineOffset(int offset){
        if(mHolder==null||mHolder.getDataModel()==null){
            return ;
        }
        mHolder.getDataModel().setKLineOffset(offset);

        //改变时间显示
        setBeginEndTime();
    }

    /**
     * Zooms in by one px and shrinks capacity. The offset moves forward by the number of bars
     * lost, so the right edge stays on the same bar. Example: capacity 73 becomes 64 and offset 27
     * becomes 36, since 27+73 = 36+64 = 100. The result is clamped to [0, rows - capacity].
     */
    public void enlargeKLineWidth(){
        if(mHolder.getDataModel()==null||mHolder.getDataModel().getKData()==null){
            return ;
        }
        //加宽k线，将显示k线的根数减少
        int oldFullSize=mFullWidthContainKLineSize;

        int offset = mHolder.getDataModel().getKLineOffset();

        // Upper limit on bar width: at 900 px wide, bars stop growing at 30 px.
        if(mKLineWidth<getWidth()/30){
            mKLineWidth++;
        }

        int width=getWidth()-6;
        width-=mRightNumber;
        mBlank = ((getWidth() - mRightNumber) / 6.4f) * 0.4f;
        mFullWidthContainKLineSize=(int) ((width - mBlank) * 1.0f / mKLineWidth);

        //改变偏移量
        int delta=oldFullSize-mFullWidthContainKLineSize;

        //根据可容纳数量的变化调整offset
        delta=offset+delta;

        // Largest offset that still fills the screen. When rows are fewer than capacity it is 0,
        // so the series starts at the left edge.
        int stockMaxOffset = Math.max(0, mHolder.getDataModel().getKData().length-mFullWidthContainKLineSize);
        if(delta<0){
            delta=0;
        }else if(delta>stockMaxOffset){
            delta=stockMaxOffset;
        }

        setKLineOffset(delta);
        updateView();
    }

    /**
     * Zooms out: one px narrower, down to 2*Dip.dip1, so more bars fit. The offset drops by the
     * number of bars gained so the right edge holds.
     */
    public void reduceKLineWidth(){

        if(mHolder.getDataModel()==null||mHolder.getDataModel().getKData()==null){
            return ;
        }
        //扩大显示范围，将显示k线的根数增加
        int oldFullSize=mFullWidthContainKLineSize;

        int offset=mHolder.getDataModel().getKLineOffset();

        if(mKLineWidth>Dip.dip1*2){
            mKLineWidth--;
        }

        int width=getWidth()-6;
        width-=mRightNumber;
        mBlank = ((getWidth() - mRightNumber) / 6.4f) * 0.4f;
        mFullWidthContainKLineSize=(int) ((width - mBlank) * 1.0f / mKLineWidth);

        int delta=oldFullSize-mFullWidthContainKLineSize;
        //根据可容纳数量的变化调整offset
        delta=offset+delta;
        int stockMaxOffset = Math.max(0, mHolder.getDataModel().getKData().length - mFullWidthContainKLineSize);
        if(delta<0){
            delta=0;

            // If the widened window would run past the oldest row, it pins to row 0 and schedules
            // a past-data request 50 ms later, replacing any queued one. This path does not check
            // requestPastData.
            mPastHandler.removeMessages(MSG_REQUEST_PAST_KDATA);
            mPastHandler.sendEmptyMessageDelayed(MSG_REQUEST_PAST_KDATA, 50);
        }else if(delta>stockMaxOffset){
            delta=stockMaxOffset;
        }
        setKLineOffset(delta);
        updateView();
    }

    public int getIndexModel() {
        return mIndexModel;
    }

    public int getScreenIndex() {
        return mScreenIndex;
    }

    /**
     * Clamps the cursor from above to the last visible slot, or to the last row when rows are
     * fewer than capacity (capacity 73 with 40 rows gives 39). Values below 0 pass through
     * unchanged. It then redraws the overlay if it is showing.
     */
    public void setScreenIndex(int mScreenIndex) {
        int maxIndex=mFullWidthContainKLineSize-1;
        if(mHolder.getDataModel()!=null){
            if(mHolder.getDataModel().getKData()!=null){
                int maxDataSize=mHolder.getDataModel().getKData().length;
                if(mFullWidthContainKLineSize>maxDataSize){
                    maxIndex=maxDataSize-1;
                }
            }
        }
        if(mScreenIndex>maxIndex){
            this.mScreenIndex=maxIndex;
        }else{
            this.mScreenIndex=mScreenIndex;
        }

        displayKLineDetailByScreenIndex();
    }

    //滑动至最新点
    public void moveKlineToNew(){
        // Starts the self-reposting runnable on the view's message queue; cancelMoveKline stops
        // it.
        post(mMoveNewTimeRunnable);
    }

    //滑动至最之前的点
    public void moveKlineToOld(){
        post(mMoveOldTimeRunnable);
    }

    /**
     * Drag scroll: a positive delta lowers the offset, which moves toward older bars (offset 30
     * with delta 5 gives 25). If offset + capacity would pass the row count, it pins to the newest
     * window. Either way the cursor goes to the last visible slot, and negative offsets become 0.
     */
    public void changeStockOffset(int delta){

        if(mHolder.getDataModel()==null||mHolder.getDataModel().getKData()==null){
            return ;
        }
        int offset=mHolder.getDataModel().getKLineOffset()-delta;
        if(offset+mFullWidthContainKLineSize>mHolder.getDataModel().getKData().length){

            //滑到末尾
            mScreenIndex=Math.min(mHolder.getDataModel().getKData().length, mFullWidthContainKLineSize)-1;
            offset=Math.max(mHolder.getDataModel().getKData().length-mFullWidthContainKLineSize, 0);
        }else{
            mScreenIndex=mFullWidthContainKLineSize-1;
        }

        if(offset>0){
            setKLineOffset(offset);
        }else{
            offset=0;
            setKLineOffset(offset);
        }

        // Landing within 50 rows of the oldest row posts one past-data request unless one is
        // already pending.
        if(offset<=50){
            if(!requestPastData){
                requestPastData=true;
                mPastHandler.sendEmptyMessageDelayed(MSG_REQUEST_PAST_KDATA, 0);
            }
        }

        updateView();
    }

    /**
     * Leaves cursor mode and removes both scroll runnables, whichever of them is running.
     */
    public void cancelMoveKline(){
        setMoveViewVisibility(GONE);
        removeCallbacks(mMoveNewTimeRunnable);
        removeCallbacks(mMoveOldTimeRunnable);
    }

    //根据screenIndex显示数据
    private void displayKLineDetailByScreenIndex() {
        if(mKChartMoveLineView.getVisibility()==View.VISIBLE){
            mKChartMoveLineView.invalidate();
        }
    }

    public void displayMiddleLayoutIndexDetailByScreenIndex(String[][] macdStrings,int[] colors){

        //读取指数图数据
        mHolder.updateKChartDetailView();
        if(mKChartMoveLineDetailTimeView!=null){
            mKChartMoveLineDetailTimeView.setDetailData();
            mKChartMoveLineDetailTimeView.postInvalidate();
        }
    }

    /**
     * Refreshes the holder's detail view and the detail time view's data. Unlike the two methods
     * around it, it repaints the time view only when that view is visible.
     */
    public void displayIndexDetailByScreenIndex(){

        //读取指数图数据
        mHolder.updateKChartDetailView();
        if(mKChartMoveLineDetailTimeView!=null){
            mKChartMoveLineDetailTimeView.setDetailData();
            if(mKChartMoveLineDetailTimeView.getVisibility()==View.VISIBLE){
                mKChartMoveLineDetailTimeView.postInvalidate();
            }
        }
    }

    public void displayTopLayoutIndexDetailByScreenIndex(String[][] macdStrings,int[] colors){

        //读取指数图数据
        mHolder.updateKChartDetailView();
        if(mKChartMoveLineDetailTimeView!=null){
            mKChartMoveLineDetailTimeView.setDetailData();
            mKChartMoveLineDetailTimeView.postInvalidate();
        }
    }

    //更新界面，比如横屏时k线宽度改变后
    public void updateView(){
        if(mHolder!=null&&mHolder.getDataModel()!=null){

            int offset=mHolder.getDataModel().getKLineOffset();
            int[][] kdata=mHolder.getDataModel().getKData();

            if(kdata!=null&&kdata.length>0){
                if(offset<0){
                    offset=Math.max(0, kdata.length-mFullWidthContainKLineSize);
                    setKLineOffset(offset);
                }else{
                    setKLineOffset(offset);
                }

            }else{
                mBeginTimeView.setText(" ");
                mEndTimeView.setText(" ");
                mMidTimeView.setText(" ");
            }
        }
        mKChartLineView.resetMaxMinValue();
        // The overlay is redrawn only in cursor mode, because it is hidden otherwise.
        if(mDisplayModel==DisplayModel.CURSOR){
            mKChartMoveLineView.invalidate();
        }
    }

    public void updateKLineView(){
        mKChartLineView.invalidate();
    }

    /**
     * Recomputes the MAs plus only the selected indicator; fromRequestBack first jumps to the
     * newest bars, and with no rows it just refreshes. Model 0 (volume) needs only doAvg.
     * Exceptions from the indicator calculations are printed and the view still refreshes.
     */
    public void updateCurrentIndexData(boolean fromRequestBack){

        if(fromRequestBack){
            resetKlineOffset();
        }

        if(mHolder==null||mHolder.getDataModel()==null||mHolder.getDataModel().getKData()==null||
                mHolder.getDataModel().getKData().length<=0){
            updateView();
            return ;
        }

        doAvg();

        try {
            // BOLL (model 7) also runs doMACD for instruments that are not stock, index or fund.
            if (mIndexModel == 7) {
                if (!FunctionHelper.isHsStock(mHolder.getDataModel().getType(), FunctionHelper.getMarket(mHolder.getDataModel().getCode()))
                        && !FunctionHelper.isDPIndex(mHolder.getDataModel().getCode())
                        && !FunctionHelper.isFundStock(mHolder.getDataModel().getType())) {
                    //非股票、指数、基金时同时计算MACD
                    doMACD();
                }
                doBOLL();
            }
            //指标判断
            if (mIndexModel == 6) {
                doWR();
            }
            if (mIndexModel == 8) {
                doDMA();
            }
            if (mIndexModel == 1) {
                doMACD();
            }
            if (mIndexModel == 2) {
                doKDJ();
            }
            if (mIndexModel == 3) {
                doRSI();
            }
            if (mIndexModel == 4) {
                doBIAS();
            }
            if (mIndexModel == 5) {
                doCCI();
            }
            if (mIndexModel == 10) {
                doDMI();
            }
            if (mIndexModel == 11) {
                doEXPMA();
            }
            if (mIndexModel == 12) {
                doENE();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        updateView();
    }

    public long getKLineViewMaxValue() {
        return mKChartLineView.getMaxValue();
    }

    public long getKLineViewMinValue() {
        return mKChartLineView.getMinValue();
    }

    public int getKLineViewHeight() {
        return mKChartLineView.getHeight();
    }

    /**
     * Enters cursor mode only for long presses on the line view while the content layout reports
     * touch model 1 and rows exist. It always returns true, so the press is consumed. The cast
     * requires the line view to be a KChartStockChartBaseViewWaihuiTianyan.
     */
    @Override
    public boolean onLongClick(View v) {
        //长按事件
        if(v==mKChartLineView){
            if(mKChartContentLayout.getTouchModel() == 1){
                //触摸模式为1时才响应长按
                if(mHolder.getDataModel()==null||mHolder.getDataModel().getKData()==null){
                    //无需要显示移动界面
                    return true;
                }

                setMoveViewVisibility(VISIBLE);

                //通知外部消息的view
                ((KChartStockChartBaseViewWaihuiTianyan)v).showCursorModel();
            }
            return true;
        }
        return true;
    }

    /**
     * VISIBLE enters cursor mode: the overlay shows, its parent stops intercepting touches so
     * drags reach the overlay, and both detail views show. Any other value leaves cursor mode: the
     * cursor goes back to -1, interception is allowed again and the details hide.
     */
    public void setMoveViewVisibility(int visibility) {
        if (visibility == VISIBLE) {
            mDisplayModel = DisplayModel.CURSOR;
            mKChartMoveLineView.setVisibility(VISIBLE);
            //拦截触摸事件
            mKChartMoveLineView.getParent().requestDisallowInterceptTouchEvent(true);
            //指标悬浮窗VISIBLE
            mHolder.setKChartDetailViewVisible(true);
            mKChartMoveLineDetailTimeView.setVisibility(VISIBLE);
        } else {
            mScreenIndex = -1;
            mDisplayModel = DisplayModel.NORMAL;
            mKChartMoveLineView.setVisibility(GONE);
            //重新允许父布局拦截触摸事件
            mKChartMoveLineView.getParent().requestDisallowInterceptTouchEvent(false);

            //指标悬浮窗GONE
            mHolder.setKChartDetailViewVisible(false);
            mKChartMoveLineDetailTimeView.setVisibility(INVISIBLE);
        }
    }

    public DisplayModel getDisplayModel(){
        return mDisplayModel;
    }

    /**
     * Chooses the day or night palette from the holder, using day when there is no holder. It
     * pushes the text colour to existing labels and asks the line view and the detail time view to
     * recolour themselves.
     */
    public void readLookFaceColor(){
        if(!isNight()){
            mTextColor=-6710887;
            mAvgsColors[0]=-11513776;
            mAvgsColors[1]=-1014504;
            mAvgsColors[2]=-780823;
            mAvgsColors[3]=-13070532;
            mAvgsColors[4]=-12686651;
            mAvgsColors[5]=-9233261;

            mUpColor=-1091012;
            mDownColor=-12999603;
            mKlineRightPartColor=-8024941;
            mMoveLineColor=-4737097;
            mPopupWindowTextColor=0xFF222222;
            mKchartParamDetailColor=-1275068417;
            mChangeOrientationViewBg=-1882601015;
            mChangeOrientationViewTextColor=-7292952;

            mEqualColor = -8024941;
        }else{
            mTextColor=-5395027;
            mAvgsColors[0]=-1;
            mAvgsColors[1]=-2176256;
            mAvgsColors[2]=-16731137;
            mAvgsColors[3]=-16711936;
            mAvgsColors[4]=-12686651;
            mAvgsColors[5]=-3770608;

            mUpColor=-1091012;
            mDownColor=-12999603;
            mKlineRightPartColor=-6250336;
            mMoveLineColor=-1;
            mPopupWindowTextColor=-5395027;
            mKchartParamDetailColor=-1291845632;
            mChangeOrientationViewBg=-1889114522;
            mChangeOrientationViewTextColor=-15657958;

            mEqualColor = -1;
        }

        //时间显示
        if(mBeginTimeView!=null){
            mBeginTimeView.setTextColor(mTextColor);
        }
        if(mEndTimeView!=null){
            mEndTimeView.setTextColor(mTextColor);
        }
        if(mMidTimeView!=null){
            mMidTimeView.setTextColor(mTextColor);
        }

        //设置指标和其它view日夜颜色变化
        if(mKChartLineView!=null){
            mKChartLineView.readLookFaceColor();
        }

        // 指标提示窗口
        if (mKChartMoveLineDetailTimeView != null) {
            mKChartMoveLineDetailTimeView.changeLookFace();
        }
    }

    public int getUpColor() {
        return mUpColor;
    }

    public int getDownColor() {
        return mDownColor;
    }

    public int getEqualColor() {
        return mEqualColor;
    }

    public Typeface getTypeFace(){
        return fontFace;
    }

    public int getKlineRightPartColor() {
        return mKlineRightPartColor;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public int getMoveLineColor() {
        return mMoveLineColor;
    }

    /**
     * Returns false without a holder, which is why the colours applied during construction are the
     * day palette.
     */
    public boolean isNight(){
        if(mHolder!=null){
            return mHolder.isNight();
        }
        return false;
    }

    public int[] getMAs(){
        return mMAs;
    }

    public long[][] getAvgPrice(){
        return mAvgPrice;
    }


    public long[][] getAvgVol(){
        return mAvgVol;
    }

    public double[][] getMacd() {
        return mMacd;
    }

    public int[][] getKdj() {
        return mKdj;
    }

    public int[][] getRsi() {
        return mRsi;
    }

    public int[][] getBias() {
        return mBias;
    }

    public int[] getCci() {
        return mCci;
    }

    public int[][] getWr() {
        return mWr;
    }
    public int[][] getDma() {
        return mDma;
    }

    public double[][] getDmi(){
        return mDmi;
    }

    public double[][] getEXPMA(){
        return mEXPMA;
    }

    public double[][] getENE(){
        return mENE;
    }

    //计算均线
    private void doAvg(){
        mMAs=KChartParamManager.getInstance().getMAParams();

        long sum = 0;
        mAvgPrice = new long[mHolder.getDataModel().getKData().length][mMAs.length];

        int myArrayLength = mHolder.getDataModel().getKData().length;

        // 注：短范围的指标只覆盖对应合适的显示位置
        for (int j = 0; j < mMAs.length; j++) {
            sum = 0;
            for (int i = 0; i < myArrayLength; i++) {
                if (i >= mMAs[j]) {
                    sum -=  mHolder.getDataModel().getKData()[i - mMAs[j]][4];
                }
                sum +=  mHolder.getDataModel().getKData()[i][4];
                if (i >= mMAs[j] - 1) {
                    mAvgPrice[i][j] = (10L*sum) / Math.min(i+1, mMAs[j]);//Math.min用于MA10以下不参加MA20计算一类问题
                }
            }
        }

        // Volume averages use getKVolData unscaled, so that array must be at least as long as the
        // K-line rows.
        mAvgs=KChartParamManager.getInstance().getVOLParams();

        //成交量均线
        mAvgVol = new long[mHolder.getDataModel().getKData().length][mAvgs.length];
        long[] mVolList = mHolder.getDataModel().getKVolData();
        for (int j = 0; j < mAvgs.length; j++) {
            sum = 0;
            for (int i = 0; i < myArrayLength; i++) {
                if (i >= mAvgs[j]) {
                    sum -=  mVolList[i - mAvgs[j]];
                }
                sum +=  mVolList[i];
                if (i >= mAvgs[j] - 1) {
                    mAvgVol[i][j] = sum / Math.min(i+1, mAvgs[j]);//Math.min用于MA10以下不参加MA20计算一类问题
                }
            }
        }
    }

    public int[] getAvgs() {
        return mAvgs;
    }

    public int[] getAvgsColors() {
        return mAvgsColors;
    }

    public int[][] getBoll() {
        return mBoll;
    }

    /**
     * Moving average of column 4 over param rows in 10x units, plus and minus sigma standard
     * deviations; rows below param stay 0. Example: param 2, closes 10 and 12: MA = 110, squares
     * sum to 200, tmp = 10000, sqrt 100, and with sigma 2 dj1 = 20, giving 110, 130, 90.
     */
    private void doBOLL(){
        //布林线：MID为N日均线，UPPER/LOWER为MID加减倍数标准差
        int[] bollParams = KChartParamManager.getInstance().getBOLLParams();
        int sigma = bollParams[1];
        int param = bollParams[0];

        // 注：因短范围和长范围指标的起始位置都是param位置，所以都要填充日期范围为0,param
        // 10倍的放大系数，为了显示精读REAL
        mBoll = new int[mHolder.getDataModel().getKData().length][3];
        // 注：短范围的指标只覆盖对应合适的显示位置
        for (int i = 0; i < param; i++) {
            mBoll[i][0] = 0;
            mBoll[i][1] = 0;
            mBoll[i][2] = 0;
        }

        int m = 10;
        int myArrayLength = mHolder.getDataModel().getKData().length;
        for (int i = param; i < myArrayLength; i++) {
            int factPeriod = i - param + 1;
            // N天内收盘价的和
            double sum_temp = 0;
            for (int j = factPeriod; j <= i; j++) {
                sum_temp += mHolder.getDataModel().getKData()[j][4];
            }
            // 均价取整，乘10放大
            double MA_temp = (int) (sum_temp * m / param);

            double MA2_temp = 0;
            for (int j = factPeriod; j <= i; j++) {
                // 实际计算时乘以10,区域数值计算精度
                MA2_temp += (mHolder.getDataModel().getKData()[j][4] * m - MA_temp)
                        * (mHolder.getDataModel().getKData()[j][4] * m - MA_temp);
            }
            boolean isZhengshu = true;
            if (MA2_temp > 0) {
                isZhengshu = true;
            } else {
                isZhengshu = false;
            }
            // Variance of the 10x values times 100, so the square root is the standard deviation
            // in 100x units. Multiplying by sigma and dividing by 10 in dj1 brings it back to 10x.
            double tmp = (MA2_temp * 100 / param);
            int tmp2 = (isZhengshu ? 1 : -1) * (int) Math.sqrt(Math.abs(tmp));

            int dj1 = sigma * tmp2 / 10;
            // 乘以10是用来显示
            mBoll[i][0] = (int) MA_temp;
            mBoll[i][1] = (int) (MA_temp + dj1);
            mBoll[i][2] = (int) (MA_temp - dj1);
        }
    }

    public void setMoveResource(int width,int top,int screenX){
    }

    public int getMiddleLayoutHeight(){
        return 0;
    }

    public int getParamsViewHeight(){
        return 0;
    }

    /**
     * Two Williams %R lines, over windows N and M from getWRParams, in 1/10000 units; rows before
     * each window fills are 0. Both compute (highest column 2 - close) / (highest column 2 -
     * lowest column 3). The variable names lowerRank and higherRank hold opposite extremes in the
     * two loops.
     */
    private void doWR(){
        int[] wrParam = KChartParamManager.getInstance().getWRParams();
        int N = wrParam[0];
        int M = wrParam[1];

        // 注：因短范围和长范围指标的起始位置都是param位置，所以都要填充日期范围为0,param
        mWr = new int[mHolder.getDataModel().getKData().length][2];
        // 注：短范围的指标只覆盖对应合适的显示位置
        int m = 10000;
        for (int i = 0; i < mHolder.getDataModel().getKData().length; i++) {
            // 注：短范围的指标只覆盖对应合适的显示位置
            if (i < N)
                mWr[i][0] = 0;
            else {
                int lowerRank = 0;
                int higherRank = 100000;
                int factPeriod = i - N + 1;
                // 注意，最新N天内的高低
                for (int j = factPeriod; j <= i; j++) {
                    if (lowerRank < mHolder.getDataModel().getKData()[j][2]) {
                        lowerRank = mHolder.getDataModel().getKData()[j][2];
                    }
                    if (higherRank > mHolder.getDataModel().getKData()[j][3]) {
                        higherRank = mHolder.getDataModel().getKData()[j][3];
                    }
                }
                // Example: window maximum 110, minimum 90, close 100 gives (110 - 100) * 10000 /
                // 20 = 5000. A window where maximum equals minimum divides by 1 and gives 0.
                int wr = (lowerRank - mHolder.getDataModel().getKData()[i][4]) * m
                        / (lowerRank == higherRank ? 1 : lowerRank - higherRank);
                mWr[i][0] = wr;
            }// end else
            // 注：短范围的指标只覆盖对应合适的显示位置
            if (i < M)
                mWr[i][1] = 0;
            else {
                int lowerRank = 100000;
                int higherRank = 0;
                int factPeriod = i - M + 1;
                // 注意，最新M天内的高低
                for (int j = factPeriod; j <= i; j++) {
                    if (lowerRank > mHolder.getDataModel().getKData()[j][3]) {
                        lowerRank = mHolder.getDataModel().getKData()[j][3];
                    }
                    if (higherRank < mHolder.getDataModel().getKData()[j][2]) {
                        higherRank = mHolder.getDataModel().getKData()[j][2];
                    }
                }
                int wr2 = ((higherRank) - mHolder.getDataModel().getKData()[i][4]) * m
                        / (higherRank == lowerRank ? 1 : higherRank - lowerRank);
                mWr[i][1] = wr2;
            }// end else
        }
    }

    /**
     * Difference of the M1-row and M2-row closing averages, each truncated to int, in column 0,
     * and its M3-row average in column 1. Example: M1 10, M2 50, M3 10: DIF starts at row 50 and
     * its average at row 60, so every averaged DIF is already set.
     */
    private void doDMA(){
        int[] dmaParam = KChartParamManager.getInstance().getDMAParams();
        int M1 = dmaParam[0];
        int M2 = dmaParam[1];
        int M3 = dmaParam[2];

        // 注：因短范围和长范围指标的起始位置都是period位置，所以都要填充日期范围为0,period
        // 注：短范围的指标只覆盖对应合适的显示位置
        mDma = new int[mHolder.getDataModel().getKData().length][2];
        for (int i = 0; i < mHolder.getDataModel().getKData().length; i++) {
            // 计算M1日的均价
            int MA_temp1;
            if (i < M1) {
                MA_temp1 = 0;
            } else {
                double sum_temp = 0;
                for (int j = i - M1 + 1; j <= i; j++) {
                    sum_temp += mHolder.getDataModel().getKData()[j][4];
                }
                MA_temp1 = (int) (sum_temp / M1);
            }
            // 计算M2日的均价
            int MA_temp2;
            if (i < M2) {
                MA_temp2 = 0;
            } else {
                double sum_temp = 0;
                for (int j = i - M2 + 1; j <= i; j++) {
                    sum_temp += mHolder.getDataModel().getKData()[j][4];
                }
                MA_temp2 = (int) (sum_temp / M2);
            }
            // 使用最长周期均线
            int maxperiod = (M1 > M2) ? M1 : M2;
            // 求出两条均线的差值
            int dif_temp = i < maxperiod ? 0 : MA_temp1 - MA_temp2;
            mDma[i][0] = dif_temp;
            if (i < maxperiod + M3) {
                mDma[i][1] = 0;
            } else {
                double sum_temp = 0;
                // 计算M3日的差值均值
                for (int j = i - M3 + 1; j <= i; j++) {
                    sum_temp += mDma[j][0];
                }
                int adma_temp = (int) (sum_temp / M3);

                mDma[i][1] = adma_temp;
            }// end else
        }
    }

    /**
     * +DI and -DI over a fixed 14-row window. True range is the largest of high-low, |high -
     * previous close| and |low - previous close|. Up and down moves count only when positive and
     * larger than the other. Columns 0 and 1 are their sums times 100 over summed TR, starting at
     * row 14 so that row j-1 exists.
     */
    private void doDMI(){
        // 注：因短范围和长范围指标的起始位置都是N位置，所以都要填充日期范围为0,N
        // 注：短范围的指标只覆盖对应合适的显示位置
        mDmi = new double[mHolder.getDataModel().getKData().length][4];
        int day = 14;
        for (int i = day; i < mHolder.getDataModel().getKData().length; i++) {
            double ptemp = 0;
            double tr = 0;
            double mtemp = 0;
            for (int j = i - day + 1; j <= i; j++) {
                int r1 = mHolder.getDataModel().getKData()[j][2]
                        - mHolder.getDataModel().getKData()[j][3];
                int r2 = Math.abs(mHolder.getDataModel().getKData()[j][2] - mHolder.getDataModel().getKData()[j - 1][4]);// 今日最高价减去昨日收盘价
                int r3 = Math.abs(mHolder.getDataModel().getKData()[j][3] - mHolder.getDataModel().getKData()[j - 1][4]);
                tr += Math.max(Math.max(r1, r2), r3);

                double hd = mHolder.getDataModel().getKData()[j][2]
                        - mHolder.getDataModel().getKData()[j - 1][2];
                double ld = mHolder.getDataModel().getKData()[j - 1][3]
                        - mHolder.getDataModel().getKData()[j][3];

                ptemp += (hd > 0 && hd > ld) ? hd : 0;
                mtemp += (ld > 0 && ld > hd) ? ld : 0;
            }
            mDmi[i][0] = ptemp * 100 / tr;
            mDmi[i][1] = mtemp * 100 / tr;
        }
        // Column 2 is the 6-row mean of DX = |+DI - -DI| / (+DI + -DI) * 100, so +DI 30 and -DI 10
        // give DX 50. Column 3 averages column 2 with its value 6 rows earlier.
        for (int i = 6; i < mHolder.getDataModel().getKData().length; i++) {
            double mtemp = 0;
            for (int j = i - 5; j <= i; j++) {
                mtemp += Math.abs(mDmi[j][0] - mDmi[j][1]) / (mDmi[j][0] + mDmi[j][1]) * 100;
            }
            mDmi[i][2] = mtemp / 6;
            mDmi[i][3] = (mDmi[i][2] + mDmi[i - 6][2]) / 2;
        }
    }

    /**
     * Four exponential averages of the raw close with fixed periods 5, 10, 20 and 60, seeded with
     * the first close. Each step moves 2/(n+1) of the gap toward the new close. Example: n 5,
     * previous 10, close 13 gives 10 + 3*2/6 = 11.
     */
    private void doEXPMA(){

        // 注：因短范围和长范围指标的起始位置都是n位置，所以都要填充日期范围为0,n
        // 注：短范围的指标只覆盖对应合适的显示位置
        mEXPMA = new double[mHolder.getDataModel().getKData().length][4];
        int n1 = 5, n2 = 10, n3 = 20, n4 = 60;
        if(mHolder.getDataModel().getKData().length >= 1){
            mEXPMA[0][0] = mHolder.getDataModel().getKData()[0][4];
            mEXPMA[0][1] = mHolder.getDataModel().getKData()[0][4];
            mEXPMA[0][2] = mHolder.getDataModel().getKData()[0][4];
            mEXPMA[0][3] = mHolder.getDataModel().getKData()[0][4];
        }
        for (int i = 1; i < mHolder.getDataModel().getKData().length; i++) {
            mEXPMA[i][0] = (mHolder.getDataModel().getKData()[i][4]-mEXPMA[i-1][0])*2.0/(n1+1) + mEXPMA[i-1][0];
            mEXPMA[i][1] = (mHolder.getDataModel().getKData()[i][4]-mEXPMA[i-1][1])*2.0/(n2+1) + mEXPMA[i-1][1];
            mEXPMA[i][2] = (mHolder.getDataModel().getKData()[i][4]-mEXPMA[i-1][2])*2.0/(n3+1) + mEXPMA[i-1][2];
            mEXPMA[i][3] = (mHolder.getDataModel().getKData()[i][4]-mEXPMA[i-1][3])*2.0/(n4+1) + mEXPMA[i-1][3];
        }
    }

    /**
     * Upper line is the 10-row mean close times 1.11, lower is times 0.91, and middle is their
     * average. Example: mean 100 gives 111, 101 and 91. Rows before 9 stay 0.
     */
    private void doENE(){
        // 注：因短范围和长范围指标的起始位置都是N位置，所以都要填充日期范围为0,N
        // 注：短范围的指标只覆盖对应合适的显示位置
        mENE = new double[mHolder.getDataModel().getKData().length][3];
        int day = 10;
        double up = 1.11, low = 0.91;
        for (int i = day-1; i < mHolder.getDataModel().getKData().length; i++) {
            double sumTemp = 0, MATemp = 0;
            // 计算初始day天的均价
            for (int j = i-day+1; j <= i; j++) {
                sumTemp += mHolder.getDataModel().getKData()[j][4];
            }

            MATemp = sumTemp / day;
            mENE[i][0] = MATemp * up;
            mENE[i][1] = (mENE[i][0] + MATemp * low) / 2;
            mENE[i][2] = MATemp * low;
        }
    }

    private void doOBV(){
        // 注：因短范围和长范围指标的起始位置都是N位置，所以都要填充日期范围为0,N
        // 注：短范围的指标只覆盖对应合适的显示位置
        mENE = new double[mHolder.getDataModel().getKData().length][3];
        int day = 10;
        double up = 1.11, low = 0.91;
        for (int i = day-1; i < mHolder.getDataModel().getKData().length; i++) {
            double sumTemp = 0, MATemp = 0;
            // 计算初始day天的均价
            for (int j = i-day+1; j <= i; j++) {
                sumTemp += mHolder.getDataModel().getKData()[j][4];
            }

            MATemp = sumTemp / day;
            mENE[i][0] = MATemp * up;
            mENE[i][1] = (mENE[i][0] + MATemp * low) / 2;
            mENE[i][2] = MATemp * low;
        }
    }






    /**
     * Fast and slow EMAs of close times 10, with weight 2/(N+1) written as (prev*(N-1) +
     * 2*x)/(N+1). DIF = fast - slow, DEA is the EMA of DIF over Mdea, and column 4 = 2*(DIF -
     * DEA). Example: N 12, previous 1000, close 110 gives (11000 + 2200)/13 ≈ 1015.4.
     */
    private void doMACD(){

        int[] macdParams = KChartParamManager.getInstance().getMACDParams();

        int Ndif = macdParams[0];
        int Xdif = macdParams[1];
        int Mdea = macdParams[2];

        // 注：因短范围和长范围指标的起始位置都是N位置，所以都要填充日期范围为0,N
        // 注：短范围的指标只覆盖对应合适的显示位置
        double ya = 0;
        double yb = 0;
        double yDIF = 0;
        double yDEA = 0;
        double yMacd = 0;
        double[] macd_hist = new double[mHolder.getDataModel().getKData().length];
        double[] macd_dea_list = new double[mHolder.getDataModel().getKData().length];
        double[] macd_diff_list = new double[mHolder.getDataModel().getKData().length];
        mMacd = new double[mHolder.getDataModel().getKData().length][5];

        // Row 0 seeds both EMAs with the first close, so DIF, DEA and MACD all start at 0. At
        // least one row is required, which updateCurrentIndexData checks.
        mMacd[0][0] = mHolder.getDataModel().getKData()[0][4] * 10;
        mMacd[0][1] = mHolder.getDataModel().getKData()[0][4] * 10;
        mMacd[0][2] = mMacd[0][0] - mMacd[0][1];
        mMacd[0][3] = mMacd[0][2];
        mMacd[0][4] = mMacd[0][2] - mMacd[0][3];

        ya = mMacd[0][0];
        yb = mMacd[0][0];
        yDIF = ya - yb;
        yDEA = yDIF;
        yMacd = yDIF - yDEA;

        macd_diff_list[0] = yDIF;
        macd_dea_list[0] = yDEA;
        macd_hist[0] = yMacd;

        for (int i = 1; i < mHolder.getDataModel().getKData().length; i++) {

            // 快速平均值，10倍放大系数
            ya = (ya * (Ndif - 1) + mHolder.getDataModel().getKData()[i][4] * 10 * 2) / (Ndif + 1);

            // 慢速平均值，10倍放大系数
            yb = (yb * (Xdif - 1) + mHolder.getDataModel().getKData()[i][4] * 10 * 2) / (Xdif + 1);

            // diffNumber为10倍的放大系数,不填充到整数是为了精确度
            double diffNumber = ya - yb;
            yDIF = diffNumber;
            macd_diff_list[i] = yDIF;

            // DEA为10倍的放大系数,不填充到整数是为了精确度
            yDEA = (yDEA * (Mdea - 1) + yDIF * 2) / (Mdea + 1);
            macd_dea_list[i] = yDEA;

            yMacd = (yDIF - yDEA);
            macd_hist[i] = yMacd;

            mMacd[i][0] = ya; // XVALUE 10倍放大系数，为了显示精确MACD
            mMacd[i][1] = yb; // YVALUE 10倍放大系数，为了显示精确MACD
            mMacd[i][2] = diffNumber; // DIF
            mMacd[i][3] = yDEA; // DEA
            mMacd[i][4] = 2 * yMacd; // MACD
        }
    }

    //计算kdj
    private void doKDJ(){

        int[] kdjParams = KChartParamManager.getInstance().getKDJParams();

        int N = kdjParams[0];
        int M1 = kdjParams[1];
        int M2 = kdjParams[2];
        // 注：因短范围和长范围指标的起始位置都是N位置，所以都要填充日期范围为0,N
        // 注：短范围的指标只覆盖对应合适的显示位置
        mKdj = new int[mHolder.getDataModel().getKData().length][3];
        mKdj[0][0] = 5000;
        mKdj[0][1] = 5000;
        mKdj[0][2] = 5000;
        int LOWN = 0;
        int HIGHN = 0;
        for (int i = 1; i < mHolder.getDataModel().getKData().length; i++) {
            // Near the start the window is shorter, because indexes below 0 are skipped by the
            // check inside the loop.
            for (int count = 0; count < N; count++) {
                // 取最大值和最小值
                if (count == 0) {
                    LOWN = (int) (mHolder.getDataModel().getKData()[i - count][3]);
                    HIGHN = (int) (mHolder.getDataModel().getKData()[i - count][2]);
                }

                if ((i - count) >= 0) {
                    if (LOWN > mHolder.getDataModel().getKData()[i - count][3]) {
                        LOWN = (int) (mHolder.getDataModel().getKData()[i - count][3]);
                    }

                    if (HIGHN < mHolder.getDataModel().getKData()[i - count][2]) {
                        HIGHN = (int) (mHolder.getDataModel().getKData()[i - count][2]);
                    }
                }
            }

            int a = mHolder.getDataModel().getKData()[i][4] - LOWN;
            int b = HIGHN - LOWN;
            // 为了显示的精读，适用10000倍放大!
            int RSV_temp = 0;
            if (b == 0) {
                RSV_temp = (int) (a * 10000.0 / 1);
            } else {
                RSV_temp = (int) (a * 10000.0 / b);
            }

            int K_temp = (mKdj[i - 1][0] * (M1 - 1) + RSV_temp) / M1;
            int D_temp = (mKdj[i - 1][1] * (M2 - 1) + K_temp) / M2;
            int J_temp = 3 * K_temp - 2 * D_temp;
            // 为了显示的精读，适用10000倍放大
            mKdj[i][0] = K_temp;
            mKdj[i][1] = D_temp;
            mKdj[i][2] = J_temp;
        }
    }

    //计算rsi
    private void doRSI(){
        int[] rsiParams = KChartParamManager.getInstance().getRSIParams();

        int N1 = rsiParams[0];
        int N2 = rsiParams[1];
        int N3 = rsiParams[2];

        // 注：因短范围和长范围指标的起始位置都是max(N)位置，所以都要填充日期范围为0,maxValue
        // 注：短范围的指标只覆盖对应合适的显示位置
        mRsi = new int[mHolder.getDataModel().getKData().length][3];

        double[] a1 = new double[mHolder.getDataModel().getKData().length];
        double[] b1 = new double[mHolder.getDataModel().getKData().length];
        double[] a2 = new double[mHolder.getDataModel().getKData().length];
        double[] b2 = new double[mHolder.getDataModel().getKData().length];
        double[] a3 = new double[mHolder.getDataModel().getKData().length];
        double[] b3 = new double[mHolder.getDataModel().getKData().length];

        // 累计上涨值
        double cc_fhvalue = 0;
        // 累计下跌值（负数）
        double cc_fxvalue = 0;

        for (int i = 1; i < mHolder.getDataModel().getKData().length; i++) {

            double aValue = mHolder.getDataModel().getKData()[i][4];
            double bValue = mHolder.getDataModel().getKData()[i - 1][4];
            // 昨天收盘
            double yesterday = mHolder.getDataModel().getKData()[i - 1][4];

            // 今日收盘是否上涨计算
            double temp2 = aValue - yesterday;
            double fvalue = temp2;
            double cc_fvalue = (fvalue > 0) ? (fvalue) : 0;

            // 涨跌幅绝对值
            double fxvalue = Math.abs(aValue - bValue);

            // 累计涨跌值
            if (fvalue > 0) {
                cc_fhvalue += fvalue;
            } else {
                cc_fxvalue += fvalue;
            }

            // 注：短范围的指标只覆盖对应合适的显示位置
            if (i < N1) {
                a1[i] = 0;
                b1[i] = 0;

            } else {
                if (i == N1) {
                    a1[i] = cc_fhvalue / N1;
                    b1[i] = (Math.abs(cc_fxvalue) + cc_fhvalue) / N1;
                } else {
                    a1[i] = (cc_fvalue + (N1 - 1) * a1[i - 1]) / N1;
                    b1[i] = (fxvalue + (N1 - 1) * b1[i - 1]) / N1;
                }
            }
            // 注：短范围的指标只覆盖对应合适的显示位置
            if (i < N2) {
                a2[i] = 0;
                b2[i] = 0;

            } else {
                if (i == N2) {
                    a2[i] = cc_fhvalue / N2;
                    b2[i] = (Math.abs(cc_fxvalue) + cc_fhvalue) / N2;
                } else {
                    a2[i] = (cc_fvalue + (N2 - 1) * a2[i - 1]) / N2;
                    b2[i] = (fxvalue + (N2 - 1) * b2[i - 1]) / N2;
                }
            }
            // 注：短范围的指标只覆盖对应合适的显示位置
            if (i < N3) {
                a3[i] = 0;
                b3[i] = 0;

            } else {
                if (i == N3) {
                    a3[i] = cc_fhvalue / N3;
                    b3[i] = (Math.abs(cc_fxvalue) + cc_fhvalue) / N3;
                } else {
                    a3[i] = (cc_fvalue + (N3 - 1) * a3[i - 1]) / N3;
                    b3[i] = (fxvalue + (N3 - 1) * b3[i - 1]) / N3;
                }
            }
        }

        // RSI = average gain / average |change| times 1000, rounded half up, so 6 over 10 gives
        // 600. It stays 0 before row N or when the divisor is 0.
        for (int i = 1; i < mHolder.getDataModel().getKData().length; i++) { // RSI
            // 注：短范围的指标只覆盖对应合适的显示位置
            if (i < N1 || b1[i] == 0) {
                mRsi[i][0] = 0;
            } else {
                // RSI为了计算提升精度，乘以1000的放大系数
                mRsi[i][0] = doubleToInt((a1[i] * 1000 / b1[i]));
            }
            // 注：短范围的指标只覆盖对应合适的显示位置
            if (i < N2 || b2[i] == 0) {
                mRsi[i][1] = 0;
            } else {
                // RSI为了计算提升精度，乘以1000的放大系数
                mRsi[i][1] = doubleToInt((a2[i] * 1000 / b2[i]));
            }
            // 注：短范围的指标只覆盖对应合适的显示位置
            if (i < N3 || b3[i] == 0) {
                mRsi[i][2] = 0;
            } else {
                // RSI显示则乘以1000
                mRsi[i][2] = doubleToInt((a3[i] * 1000 / b3[i]));
            }
        } // eof for
    }

    //计算bias
    private void doBIAS(){

        int[] biasParams = KChartParamManager.getInstance().getBIASParams();

        int N1 = biasParams[0];
        int N2 = biasParams[1];
        int N3 = biasParams[2];
        // 注：因短范围和长范围指标的起始位置都是max位置，所以都要填充日期范围为0,max
        int Max = Math.max(Math.max(N1, N2), N3);
        mBias = new int[mHolder.getDataModel().getKData().length][3];
        mBias[0][0] = 0;
        mBias[0][1] = 0;
        mBias[0][2] = 0;
        int avg1 = 0;
        int avg2 = 0;
        int avg3 = 0;
        for (int i = 1; i < mHolder.getDataModel().getKData().length; i++) {
            int sumTemp = 0;
            int lclose = mHolder.getDataModel().getKData()[i][4];
            for (int count = 0; count < Max; count++) {
                if (i - count <= 0) {
                    break;
                }

                sumTemp += mHolder.getDataModel().getKData()[i - count][4];
                if (count < N1)
                    avg1 = sumTemp / (count + 1);

                if (count < N2) {
                    avg2 = sumTemp / (count + 1);
                }
                if (count < N3) {
                    avg3 = sumTemp / (count + 1);
                }
            }
            mBias[i][0] = (int) ((lclose - avg1) * 1000.0 / avg1);
            mBias[i][1] = (int) ((lclose - avg2) * 1000.0 / avg2);
            mBias[i][2] = (int) ((lclose - avg3) * 1000.0 / avg3);
        }
    }

    //计算cci
    private void doCCI() {

        int cciParams = KChartParamManager.getInstance().getCCIParams()[0];

        int N = cciParams;
        double[] TYPs = new double[mHolder.getDataModel().getKData().length];
        double[] MAs = new double[mHolder.getDataModel().getKData().length];
        mCci = new int[mHolder.getDataModel().getKData().length];

        for (int i = 0; i < mHolder.getDataModel().getKData().length; i++)
            TYPs[i] = ((double) mHolder.getDataModel().getKData()[i][2] + mHolder.getDataModel().getKData()[i][3] + mHolder.getDataModel().getKData()[i][4]) / 3;

        for (int i = N - 1; i < mHolder.getDataModel().getKData().length; i++) {
            double sum = 0;

            for (int j = 0; j < N; j++) {
                if ((i - j) < 0) {
                    break;
                } else {
                    sum += TYPs[i - j];
                }
            }

            MAs[i] = sum / N;

            double MD = 0;

            for (int k = 0; k < N; k++) {
                if ((i - k) < 0) {
                    break;
                } else {
                    MD += Math.abs(TYPs[i - k] - MAs[i]);
                }
            }

            MD /= N;
            if (MD != 0) {
                mCci[i] = doubleToInt((TYPs[i] - MAs[i]) * 2000 / 3 / MD);
            } else {
                mCci[i] = 0;
            }

        }
    }

    /**
     * Rounds half away from zero through BigDecimal HALF_UP: 2.5 gives 3, -2.5 gives -3, and 2.4
     * gives 2. intValue keeps only the low 32 bits of values outside the int range.
     */
    private int doubleToInt(double doubleTemp) {
        BigDecimal big = new BigDecimal(doubleTemp);
        int bitNum = 0;
        big = big.setScale(bitNum, BigDecimal.ROUND_HALF_UP);
        return big.intValue();
    }

}
