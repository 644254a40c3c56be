/*
 * A hidden overlay panel that shows a futures quote summary: opening price, previous close,
 * volume, inside and outside volume, amplitude and the change in open interest. The constructor
 * inflates the layout, looks up the value views, gives them an asset font and starts the panel as
 * GONE. A control view registered through setControlView toggles the panel's visibility, and the
 * close view hides it. setBottomView fills the value views from a MyRealTime2 snapshot. It formats
 * prices with the StockData decimal length and picks colors from the up, down and equal colors
 * loaded in the constructor.
 */
package com.vallatec.fx_hang_qing_library.optional.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.vallatec.fx_hang_qing_library.R;
import com.vallatec.fx_hang_qing_library.controller.AboutController;
import com.vallatec.fx_hang_qing_library.entity.markentity.MyRealTime2;
import com.vallatec.fx_hang_qing_library.optional.anaother.DrawHelper;
import com.vallatec.fx_hang_qing_library.optional.anaother.StockChartUtility;
import com.vallatec.fx_hang_qing_library.optional.anaother.StockData;
import com.vallatec.fx_hang_qing_library.optional.controller.ColorController;
import com.vallatec.fx_hang_qing_library.optional.util.Dip;
import com.vallatec.fx_hang_qing_library.util_tool.DoubleUtil;

import protect.strings.StringDecoder;

/**
 * 顶部pop
 */
public class FuturesPankouPopGroup extends RelativeLayout implements View.OnClickListener {
    private Context mContext;
    int leftMargin = Dip.dip2;
    int topMargin = Dip.dip2;
    private LayoutInflater mInflater;
    private Scroller mScroller;
    private ImageView mClose;
    /**
     * Display size in pixels, read once at construction.
     */
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    /**
     * Last nonzero size from onSizeChanged. Zero-sized passes are ignored.
     */
    private int mWidth = 0;
    private int mHeight = 0;
    /**
     * Set in readLookFaceColor, which assigns the same two values whatever mode it is given.
     */
    private int mColor;
    private int mSelectColor;
    private View mControl;
    /**
     * Toggles the panel only for clicks on mControl. Clicks on any other view are ignored.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mControl) {
                if (getVisibility() == View.VISIBLE) {
                    hide();
                } else {
                    show();
                }
            }
        }
    };

    /**
     *  底部
     */
    private int upColor;
    /**
     * Loaded from resources in the constructor and used by setBottomView for rising, falling and
     * unchanged values. upColor and downColor swap roles in some fields depending on
     * ColorController.isUpRed.
     */
    private int downColor;
    private int equalColor;
    /**
     * Created once from an asset and applied to each of the twenty value views below.
     */
    protected Typeface mTypeFace;
    private TextView tv_bottom_cangcha;
    private TextView tv_boottm_junjia;
    private TextView tv_bottom_zongliang;
    private TextView tv_boottm_dieting;
    private TextView tv_bottom_zongshou;
    private TextView tv_boottm_zonge;
    private TextView tv_bottom_jinkai;
    private TextView tv_boottm_qianjie;
    private TextView tv_bottom_rizeng;
    private TextView tv_boottm_kaiping;
    private TextView tv_bottom_neipan;
    private TextView tv_boottm_waipan;
    private TextView tv_boottm_zhenfu;
    private TextView tv_bottom_zuoshou;
    private TextView tv_bottom_shiyinglv;
    private TextView tv_boottm_jingshizhi;
    private TextView tv_bottom_zongguben;
    private TextView tv_boottm_liutonggu;
    private TextView tv_bottom_jiesuan;
    private TextView tv_boottm_chicang;

    private static final int MSG_MOVE = 100;

    /**
     * MSG_MOVE only clears any further queued MSG_MOVE messages. It changes no view state.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_MOVE:
                    mHandler.removeMessages(MSG_MOVE);

                    break;
            }
        }
    };

    public FuturesPankouPopGroup(Context context) {
        this(context, null);
    }

    public FuturesPankouPopGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("deprecation")
    public FuturesPankouPopGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mScroller = new Scroller(context, new LinearInterpolator());
        DisplayMetrics dm = new DisplayMetrics();
        dm = mContext.getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;

        // Inflates into this group. It must run before the findViewById calls below, or they would
        // find nothing.
        mInflater.inflate(R.layout.base_pop_pankou_futures_top, this);

        upColor = getResources().getColor(R.color.redu_shang);
        downColor = getResources().getColor(R.color.redu_xia);
        equalColor = getResources().getColor(R.color.heatguite_text_gray);
        mTypeFace = Typeface.createFromAsset(context.getAssets(), StringDecoder.decode("ERgZAwRYMz45WjoSEx4CGlkYAxE"));

        tv_bottom_cangcha = (TextView)findViewById(R.id.tv_bottom_cangcha);
        tv_boottm_junjia = (TextView) findViewById(R.id.tv_boottm_junjia);
        tv_bottom_zongliang = (TextView) findViewById(R.id.tv_bottom_zongliang);
        tv_boottm_dieting = (TextView) findViewById(R.id.tv_boottm_dieting);
        tv_bottom_zongshou = (TextView) findViewById(R.id.tv_bottom_zongshou);
        tv_boottm_zonge = (TextView) findViewById(R.id.tv_boottm_zonge);
        tv_bottom_jinkai = (TextView) findViewById(R.id.tv_bottom_jinkai);
        tv_boottm_qianjie = (TextView) findViewById(R.id.tv_boottm_qianjie);
        tv_bottom_rizeng = (TextView) findViewById(R.id.tv_bottom_rizeng);
        tv_boottm_kaiping = (TextView) findViewById(R.id.tv_boottm_kaiping);
        tv_bottom_neipan = (TextView) findViewById(R.id.tv_bottom_neipan);
        tv_boottm_waipan = (TextView) findViewById(R.id.tv_boottm_waipan);
        tv_boottm_zhenfu = (TextView) findViewById(R.id.tv_boottm_zhenfu);
        tv_bottom_zuoshou = (TextView) findViewById(R.id.tv_bottom_zuoshou);
        tv_bottom_shiyinglv = (TextView) findViewById(R.id.tv_bottom_shiyinglv);
        tv_boottm_jingshizhi = (TextView) findViewById(R.id.tv_boottm_jingshizhi);
        tv_bottom_zongguben = (TextView) findViewById(R.id.tv_bottom_zongguben);
        tv_boottm_liutonggu = (TextView) findViewById(R.id.tv_boottm_liutonggu);
        tv_bottom_jiesuan = (TextView) findViewById(R.id.tv_bottom_jiesuan);
        tv_boottm_chicang = (TextView) findViewById(R.id.tv_boottm_chicang);

        tv_bottom_cangcha.setTypeface(mTypeFace);
        tv_boottm_junjia.setTypeface(mTypeFace);
        tv_bottom_zongliang.setTypeface(mTypeFace);
        tv_boottm_dieting.setTypeface(mTypeFace);
        tv_bottom_zongshou.setTypeface(mTypeFace);
        tv_bottom_rizeng.setTypeface(mTypeFace);
        tv_boottm_kaiping.setTypeface(mTypeFace);
        tv_bottom_neipan.setTypeface(mTypeFace);
        tv_boottm_waipan.setTypeface(mTypeFace);
        tv_boottm_zhenfu.setTypeface(mTypeFace);
        tv_bottom_zuoshou.setTypeface(mTypeFace);
        tv_bottom_shiyinglv.setTypeface(mTypeFace);
        tv_boottm_jingshizhi.setTypeface(mTypeFace);
        tv_bottom_zongguben.setTypeface(mTypeFace);
        tv_boottm_liutonggu.setTypeface(mTypeFace);
        tv_bottom_jiesuan.setTypeface(mTypeFace);
        tv_boottm_chicang.setTypeface(mTypeFace);
        tv_boottm_qianjie.setTypeface(mTypeFace);
        tv_bottom_jinkai.setTypeface(mTypeFace);
        tv_boottm_zonge.setTypeface(mTypeFace);

        // A listener makes the content area clickable, so taps inside the panel are taken here and
        // don't reach views behind it. onClick ignores them, so they don't close the panel.
        findViewById(R.id.pankou_area).setOnClickListener(this);
        View closeView = findViewById(R.id.menu_close);
        closeView.setOnClickListener(this);
        // 0x66 alpha is about 40% opacity (102 / 255) over black.
        closeView.setBackgroundColor(0x66000000);


        // The panel starts hidden and appears only through show() or the control view.
        setVisibility(View.GONE);
        readLookFaceColor(AboutController.getNightModle(mContext));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onClick(View v) {
        // Only the close view reacts. Other views routed here, such as pankou_area, do nothing.
        if (v.getId() == R.id.menu_close) {
            hide();
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w > 0 && h > 0) {
            mWidth = w;
            mHeight = h;
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Replaces any click listener already set on v. Passing null throws when the listener is set.
     */
    public void setControlView(View v) {
        mControl = v;
        mControl.setOnClickListener(mClickListener);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void readLookFaceColor(boolean isNight) {
        setBackgroundColor(0x00000000);

        mColor = 0xFF000000;
        mSelectColor = 0xFF439AFF;
    }


    /**
     * Updates nothing unless rt and its open, new, previous-close, max and min prices are all
     * non-null. mStrokeData must be non-null because its getmRealLen() is read for every price.
     * Views not written in a call keep their earlier text and colors.
     */
    public void setBottomView(MyRealTime2 rt, StockData mStrokeData) {
        if (rt != null && rt.getM_lOpen() != null && rt.getM_lNewPrice() != null && rt.getM_lPreClose1() != null && rt.getM_lMaxPrice() != null && rt.getM_lMinPrice() != null) {
            double lOpen = 0,lClose = 0,mM_lNewPrice = 0;

            // A raw price of zero leaves the local at 0. A nonzero one is formatted with
            // getmRealLen() decimals and parsed back to a double.
            if (rt.getM_lPreClose1() != 0) {
                lClose = Double.parseDouble(StockChartUtility.formatPrice(rt.getM_lPreClose1(), mStrokeData.getmRealLen()));
            }
            if (rt.getM_lNewPrice() != 0) {
                mM_lNewPrice =  Double.parseDouble(StockChartUtility.formatPrice(rt.getM_lNewPrice(), mStrokeData.getmRealLen()));
            }
            if (rt.getM_lOpen() != 0) {
                lOpen = Double.parseDouble(StockChartUtility.formatPrice(rt.getM_lOpen(), mStrokeData.getmRealLen()));
            }

            String total = rt.getM_lTotal();
            // isDigitsOnly rejects values such as "12.5" or "-3", so they show the placeholder
            // text instead of a number.
            if(!TextUtils.isEmpty(total)&& TextUtils.isDigitsOnly(total)){
                tv_bottom_zongshou.setText(DrawHelper.formatSpecialNumber(Double.parseDouble(rt.getM_lTotal())));
            }else {
                tv_bottom_zongshou.setText(StringDecoder.decode("Wlo"));
            }

            // Opening below the previous close, for example close 100 and open 98, picks downColor
            // when isUpRed is true and upColor otherwise. The next branch mirrors this for an open
            // above the close.
            if (lClose > lOpen) {
                tv_bottom_jinkai.setTextColor( ColorController.isUpRed(mContext) ? downColor : upColor);
            } else if (lClose < lOpen) {
                tv_bottom_jinkai.setTextColor(ColorController.isUpRed(mContext) ? upColor : downColor);
            } else if (lClose == lOpen) {
                tv_bottom_jinkai.setTextColor(equalColor);

            }
            // Shows the parsed open again with getmRealLen() decimals. It shows 0 formatted when
            // the raw open was zero.
            tv_bottom_jinkai.setText(StockChartUtility.formatPrice(lOpen, mStrokeData.getmRealLen()));
            tv_bottom_zuoshou.setText(StockChartUtility.formatPrice(lClose, mStrokeData.getmRealLen()));
            //内盘
            tv_bottom_neipan.setText(DrawHelper.formatSpecialNumber(rt.getM_lInside()));
            // Inside volume uses the colors opposite to outside volume below, and isUpRed decides
            // which side gets upColor.
            if(!ColorController.isUpRed(mContext)){
                tv_bottom_neipan.setTextColor(upColor);
            }else {
                tv_bottom_neipan.setTextColor(downColor);
            }
            // Checked after the number and color are set, so a non-positive inside volume
            // overrides both with the placeholder and equalColor.
            if(rt.getM_lInside()<=0){
                tv_bottom_neipan.setText(StringDecoder.decode("Wlo"));
                tv_bottom_neipan.setTextColor(equalColor);
            }
            //外盘
            tv_boottm_waipan.setText(DrawHelper.formatSpecialNumber(rt.getM_lOutside()));
            if(!ColorController.isUpRed(mContext)){
                tv_boottm_waipan.setTextColor(downColor);
            }else {
                tv_boottm_waipan.setTextColor(upColor);
            }
            // Same override as for inside volume: a non-positive outside volume shows the
            // placeholder in equalColor.
            if(rt.getM_lOutside()<=0){
                tv_boottm_waipan.setText(StringDecoder.decode("Wlo"));
                tv_boottm_waipan.setTextColor(equalColor);
            }

            if (lClose != 0) {
                // Amplitude is the raw max minus the raw min, divided by the parsed previous
                // close, times 100. For example, max 105, min 95 and close 100 give 10, shown with
                // a decoded suffix. The lClose != 0 check keeps this from dividing by zero.
                double zhenfu = (rt.getM_lMaxPrice() - rt.getM_lMinPrice()) / lClose * 100;
                tv_boottm_zhenfu.setText(DoubleUtil.getDoubleToString(zhenfu) + StringDecoder.decode("Ug"));
            } else {
                tv_boottm_zhenfu.setText(StringDecoder.decode("Wlo"));
            }

            // Runs only when both today's and the previous close's open interest are positive.
            // Otherwise rizeng and cangcha keep whatever they showed before.
            if (rt.getM_lChiCangLiang() > 0 && rt.getM_lPreCloseChiCang() > 0) {
                // For example, 1200 − 1000 = 200 is shown in both views in upColor. Unlike the
                // open and volume colors, this choice does not consult isUpRed.
                int rize = rt.getM_lChiCangLiang() - rt.getM_lPreCloseChiCang();
                tv_bottom_rizeng.setText(DrawHelper.formatSpecialNumber((double) rize));
                tv_bottom_cangcha.setText(DrawHelper.formatSpecialNumber((double) rize));
                if (rize < 0) {
                    tv_bottom_rizeng.setTextColor(downColor);
                    tv_bottom_cangcha.setTextColor(downColor);
                } else if (rize > 0) {
                    tv_bottom_rizeng.setTextColor(upColor);
                    tv_bottom_cangcha.setTextColor(upColor);
                } else if (rize == 0) {
                    tv_bottom_rizeng.setTextColor(equalColor);
                    tv_bottom_cangcha.setTextColor(equalColor);
                }

            }
            // Open interest is written on every call, including zero or negative values, with no
            // placeholder.
            tv_boottm_chicang.setText(DrawHelper.formatSpecialNumber(rt.getM_lChiCangLiang()));
            // These five views get the same placeholder on every call, whatever data rt holds.
            tv_bottom_jiesuan.setText(StringDecoder.decode("Wlo"));
            tv_boottm_qianjie.setText(StringDecoder.decode("Wlo"));
            tv_boottm_zonge.setText(StringDecoder.decode("Wlo"));
            tv_boottm_junjia.setText(StringDecoder.decode("Wlo"));
            tv_boottm_kaiping.setText(StringDecoder.decode("Wlo"));

        }
    }
}
