/*
 * A pop-up panel of quote figures for a futures instrument, shown over a host screen and toggled
 * by a separate control view. The constructor inflates the panel into itself, caches every value
 * TextView, applies one asset font and starts the panel hidden. setControlView wires an outside
 * view whose clicks alternate show and hide, and the close view inside the panel hides it.
 * setBottomView is the single data entry point. It fills each cached view from one MyRealTime2
 * snapshot, using the instrument's price length from StockData.
 */
package com.libs.view.optional.widget;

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

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.entity.markentity.MyRealTime2;
import com.braredex.foreignexchangeeye.util_tool.DoubleUtil;
import com.libs.view.optional.anaother.DrawHelper;
import com.libs.view.optional.anaother.StockChartUtility;
import com.libs.view.optional.anaother.StockData;
import com.libs.view.optional.controller.ColorController;
import com.libs.view.optional.util.Dip;

/**
 * Has to be created before setBottomView or the visibility calls are used, because every view
 * reference is resolved in the constructor.
 */
public class FuturesPankouPopGroup extends RelativeLayout implements View.OnClickListener {

    private Context mContext;

    private LayoutInflater mInflater;

    private static final int MSG_MOVE = 100;

    private View mControl;

    /**
     * These margin fields are only initialised here.
     */
    int leftMargin = Dip.dip2;
    int topMargin = Dip.dip2;

    private Scroller mScroller;

    private ImageView mClose;

    private int mColor;

    private int mSelectColor;

    private int mScreenWidth = 0;

    private int mScreenHeight = 0;

    /**
     * Last non-zero width and height reported to onSizeChanged.
     */
    private int mWidth = 0;

    private int mHeight = 0;

    // 涨
    private int upColor;
    // 跌
    private int downColor;
    /**
     * Colour used for unchanged values and for the "--" placeholders on the two volume views.
     */
    private int equalColor;

    private TextView tv_bottom_cangcha, tv_boottm_junjia, tv_bottom_zongliang,
            tv_boottm_dieting, tv_bottom_zongshou,
            tv_boottm_zonge, tv_bottom_jinkai, tv_boottm_qianjie,
            tv_bottom_rizeng, tv_boottm_kaiping, tv_bottom_neipan,
            tv_boottm_waipan, tv_boottm_zhenfu, tv_bottom_zuoshou,
            tv_bottom_shiyinglv, tv_boottm_jingshizhi, tv_bottom_zongguben,
            tv_boottm_liutonggu,
            tv_bottom_jiesuan,
            tv_boottm_chicang;

    /**
     * Loaded once per instance from the asset font file and shared by all value views.
     */
    protected Typeface mTypeFace;

    public FuturesPankouPopGroup(Context context) {
        this(context, null);
    }

    public FuturesPankouPopGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FuturesPankouPopGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mContext = context;
        mInflater = LayoutInflater.from(context);
        mScroller = new Scroller(context, new LinearInterpolator());

        DisplayMetrics dm = new DisplayMetrics();
        dm = mContext.getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;

        // The layout is inflated with this view as its parent, so its children can be looked up
        // with findViewById straight afterwards.
        mInflater.inflate(R.layout.base_pop_pankou_futures_top, this);

        // 涨
        upColor = getResources().getColor(R.color.redu_shang);
        // 跌
        downColor = getResources().getColor(R.color.redu_xia);

        equalColor = getResources().getColor(R.color.heatguite_text_gray);

        mTypeFace = Typeface.createFromAsset(context.getAssets(),
                "fonts/DIN-Medium.otf");

        tv_bottom_cangcha = (TextView) findViewById(R.id.tv_bottom_cangcha);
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

        // The click listener makes the panel area clickable, so taps inside it are consumed here
        // instead of reaching views underneath. onClick only acts on the close view.
        findViewById(R.id.pankou_area).setOnClickListener(this);
        View vClose = findViewById(R.id.menu_close);
        vClose.setOnClickListener(this);
        // 半透明黑色背景
        vClose.setBackgroundColor(0x66000000);

        // The panel starts hidden and appears only after show() or a click on the control view.
        setVisibility(View.GONE);

        // The colour setup reads the current night-mode flag once, at construction.
        readLookFaceColor(AboutController.getNightModle(mContext));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_MOVE) {
                mHandler.removeMessages(MSG_MOVE);
            }
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.menu_close) {
            hide();
        }
    }

    /**
     * Zero sizes, such as those reported while the view is GONE, are ignored so the last real size
     * is kept.
     */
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
     * The identity check means that after setControlView is called again with another view, clicks
     * still arriving from the earlier view are ignored.
     */
    private OnClickListener mClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mControl) {
                if (FuturesPankouPopGroup.this.getVisibility() == View.VISIBLE) {
                    hide();
                } else {
                    show();
                }
            }
        }
    };

    /**
     * Replaces any click listener the control view already had. The view must not be null.
     */
    public void setControlView(View view) {
        mControl = view;
        mControl.setOnClickListener(mClickListener);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * 设置弹窗的背景颜色
     */
    public void readLookFaceColor(boolean isNightModel) {
        if (!isNightModel) {
            setBackgroundColor(0x00000000);
            mColor = 0xFF000000;
            mSelectColor = 0xFF439AFF;
        } else {
            setBackgroundColor(0x00000000);
            mColor = 0xFF000000;
            mSelectColor = 0xFF439AFF;
        }
    }

    /**
     * Returns without touching any view if the snapshot or any of its boxed open, latest,
     * previous-close, high or low prices is null, so the panel keeps showing its earlier values.
     * stockdata must be non-null, because its price length is read unconditionally further down.
     */
    public void setBottomView(MyRealTime2 myRealTime, StockData stockdata) {

        if (myRealTime == null || myRealTime.getM_lOpen() == null || myRealTime
                .getM_lNewPrice() == null
                || myRealTime.getM_lPreClose1() == null ||
                myRealTime.getM_lMaxPrice() == null || myRealTime
                .getM_lMinPrice() == null) {
            return;
        }

        // A raw price of zero stays 0. A non-zero price is formatted to the instrument's price
        // length and parsed back, so the comparisons below use the rounded values.
        double dzuoshou = 0;
        if (myRealTime.getM_lPreClose1() != 0) {
            dzuoshou = Double.parseDouble(StockChartUtility.formatPrice
                    (myRealTime.getM_lPreClose1(),
                            stockdata.getmRealLen()));
        }

        double dZuixin = 0;
        if (myRealTime.getM_lNewPrice() != 0) {
            dZuixin = Double.parseDouble(StockChartUtility.formatPrice
                    (myRealTime.getM_lNewPrice(),
                            stockdata.getmRealLen()));
        }

        double dJinkai = 0;
        if (myRealTime.getM_lOpen() != 0) {
            dJinkai = Double.parseDouble(StockChartUtility.formatPrice
                    (myRealTime.getM_lOpen(), stockdata.getmRealLen()));
        }

        // Only a non-empty, all-digit string is shown. Values such as "12.5" or "-3" fail
        // isDigitsOnly and show "--".
        if (!TextUtils.isEmpty(myRealTime.getM_lTotal()) && TextUtils
                .isDigitsOnly(myRealTime.getM_lTotal())) {
            tv_bottom_zongshou.setText(DrawHelper.formatSpecialNumber(Double.parseDouble(myRealTime
                    .getM_lTotal())));
        } else {
            tv_bottom_zongshou.setText("--");
        }


        // The opening price is coloured against the previous close, and ColorController.isUpRed
        // decides which colour means higher. For example, a previous close of 100 and an open of
        // 101 gives upColor when isUpRed is true and downColor otherwise.
        if (dzuoshou > dJinkai) {
            if (ColorController.isUpRed(mContext)) {
                tv_bottom_jinkai.setTextColor(downColor);
            } else {
                tv_bottom_jinkai.setTextColor(upColor);
            }
        } else if (dzuoshou < dJinkai) {
            if (ColorController.isUpRed(mContext)) {
                tv_bottom_jinkai.setTextColor(upColor);
            } else {
                tv_bottom_jinkai.setTextColor(downColor);
            }
        } else if (dzuoshou == dJinkai) {
            tv_bottom_jinkai.setTextColor(equalColor);
        }

        tv_bottom_jinkai.setText(StockChartUtility.formatPrice(dJinkai, stockdata.getmRealLen()));

        tv_bottom_zuoshou.setText(StockChartUtility.formatPrice(dzuoshou, stockdata.getmRealLen
                ()));


        // The two volume views use opposite colour mappings. When isUpRed is true, the first gets
        // downColor and the second upColor, and both swap when it is false.
        tv_bottom_neipan.setText(DrawHelper.formatSpecialNumber(myRealTime.getM_lInside()));
        if ((!ColorController.isUpRed(mContext))) {
            tv_bottom_neipan.setTextColor(upColor);
        } else {
            tv_bottom_neipan.setTextColor(downColor);
        }

        // A non-positive count overrides the text and colour set just above with "--" in
        // equalColor.
        if (myRealTime.getM_lInside() <= 0) {
            tv_bottom_neipan.setText("--");
            tv_bottom_neipan.setTextColor(equalColor);
        }

        tv_boottm_waipan.setText(DrawHelper.formatSpecialNumber(myRealTime.getM_lOutside()));
        if (!ColorController.isUpRed(mContext)) {
            tv_boottm_waipan.setTextColor(downColor);
        } else {
            tv_boottm_waipan.setTextColor(upColor);
        }
        if (myRealTime.getM_lOutside() <= 0) {
            tv_boottm_waipan.setText("--");
            tv_boottm_waipan.setTextColor(equalColor);
        }

        double m_lMaxPrice = myRealTime.getM_lMaxPrice();
        double m_lMinPrice = myRealTime.getM_lMinPrice();

        // The ratio is computed before the zero check. With doubles a zero divisor gives Infinity
        // or NaN instead of throwing, and the check below keeps that from being displayed.
        // Example: high 105, low 99 and previous close 100 give 6 / 100 * 100 = 6, shown with a
        // "%" suffix.
        double ret = (m_lMaxPrice - m_lMinPrice) / dzuoshou;
        double rate = ret * 100;

        if (dzuoshou != 0) {
            tv_boottm_zhenfu.setText(DoubleUtil.getDoubleToString(rate) + "%");
        } else {
            tv_boottm_zhenfu.setText("--");
        }

        // Both counts must be positive. Otherwise the two difference views keep whatever text and
        // colour they had before.
        if (myRealTime.getM_lChiCangLiang() > 0 && myRealTime.getM_lPreCloseChiCang() > 0) {

            // Example: a current count of 1200 and a previous count of 1000 give 200, which is
            // shown in upColor. Unlike the price colours, this sign-to-colour mapping does not
            // consult isUpRed.
            int position = myRealTime.getM_lChiCangLiang() - myRealTime.getM_lPreCloseChiCang();
            tv_bottom_rizeng.setText(DrawHelper.formatSpecialNumber((double) position));
            tv_bottom_cangcha.setText(DrawHelper.formatSpecialNumber((double) position));
            if (position < 0) {
                tv_bottom_rizeng.setTextColor(downColor);
                tv_bottom_cangcha.setTextColor(downColor);
            } else if (position > 0) {
                tv_bottom_rizeng.setTextColor(upColor);
                tv_bottom_cangcha.setTextColor(upColor);
            } else if (position == 0) {
                tv_bottom_rizeng.setTextColor(equalColor);
                tv_bottom_cangcha.setTextColor(equalColor);
            }
        }

        // This count is always written, including when it is zero or negative, unlike the
        // difference views above.
        tv_boottm_chicang.setText(DrawHelper.formatSpecialNumber(myRealTime.getM_lChiCangLiang()));
        //期货暂时不接结算价、前结、总额
        tv_bottom_jiesuan.setText("--");
        tv_boottm_qianjie.setText("--");
        tv_boottm_zonge.setText("--");
        // The average-price and open/close views are also always reset to "--".
        tv_boottm_junjia.setText("--");

        tv_boottm_kaiping.setText("--");

    }
}
