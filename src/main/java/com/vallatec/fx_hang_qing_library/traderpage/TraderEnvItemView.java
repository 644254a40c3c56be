/*
 * A single row that shows one DetailsBean as a value with its unit above the bean's name. The
 * constructor inflates the row layout and caches its two text views, and setData fills them or
 * hides the row.
 */
package com.vallatec.fx_hang_qing_library.traderpage;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.google.gson.Gson;
import com.vallatec.fx_hang_qing_library.R;
import com.vallatec.fx_hang_qing_library.optional.model.TradeExperienceBeanWrapper;
import com.vallatec.fx_hang_qing_library.optional.util.Logx;

import java.util.Random;

import protect.strings.StringDecoder;

public class TraderEnvItemView extends RelativeLayout implements View.OnClickListener {

    private static final String CLASS = TraderEnvItemView.class.getSimpleName() + StringDecoder.decode("Vw");

    private Context   mContext;
    /**
     * Set only by the one-argument constructor, after the chained constructors return, so it stays
     * null when the view is built from XML.
     */
    private Context context;
    private LayoutInflater mInflater;
    private Scroller  mScroller;
    private View      mRootView;

    private int mScreenWidth = 0;// Screen pixel width
    private int mScreenHeight = 0;// Screen pixel height
    private int mWidth = 0;
    private int mHeight = 0;

    private Gson gson = new Gson();

    private Random random = new Random();
    private int randomSize = 0;

    private TextView tv_trader_item_value;
    private TextView tv_trader_item;

    private TradeExperienceBeanWrapper.ContentBean.ResultBean.DetailsBean bean;

    private OnClickListener mClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
        }
    };

    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            try {
                // Assumes the view's context is an Activity; any other context makes the cast
                // throw, and the catch below only prints the error.
                if (getContext() == null || ((Activity) getContext()).isFinishing()) {
                    return;
                }
                switch (msg.what) {

                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Chains through the two-argument constructor to the three-argument one, which does all the
     * inflation.
     */
    public TraderEnvItemView(Context context) {
        this(context, null);
        this.context = context;
    }

    public TraderEnvItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TraderEnvItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mScroller = new Scroller(context, new LinearInterpolator());
        DisplayMetrics dMetrics = context.getResources().getDisplayMetrics();
        mScreenWidth = dMetrics.widthPixels;
        mScreenHeight = dMetrics.heightPixels;
        // The root view and both text views come from this layout, so setData depends on these ids
        // being present.
        mInflater.inflate(R.layout.base_trader_env_diff_item_layout, this);
        mRootView = this.findViewById(R.id.root_view);
        tv_trader_item_value = findViewById(R.id.tv_trader_item_value);
        tv_trader_item = findViewById(R.id.tv_trader_item);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onAttachedToWindow() {
        Logx.d(CLASS + StringDecoder.decode("GBk2AwMWFB8SEyMYIB4ZExgA"));
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        Logx.d(CLASS + StringDecoder.decode("GBkzEgMWFB8SEzEFGBogHhkTGAA"));
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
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
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public void readLookFaceColor(boolean nightModel) {
    }

    public void show(){
        if(getVisibility()!= VISIBLE){
            setVisibility(VISIBLE);
        }
    }

    public void hide(){
        if(getVisibility()!= GONE){
            setVisibility(GONE);
        }
    }

    /**
     * A null bean hides the row with INVISIBLE, which keeps its layout space. The previous bean
     * and texts are kept. A non-null bean makes the row visible again.
     */
    public void setData(TradeExperienceBeanWrapper.ContentBean.ResultBean.DetailsBean bean){
        if(bean != null) {
            this.bean = bean;
            // TextUtils.isEmpty treats both null and "" as empty, so a missing unit adds nothing.
            // For example, value 12 with unit "%" shows "12%", and value 12 with no unit shows
            // "12".
            tv_trader_item_value.setText(bean.getValue() + (TextUtils.isEmpty(bean.getUnit()) ? "" : bean.getUnit()));
            // With no unit, the label is the name alone. Otherwise the unit is placed between two
            // fixed decoded fragments after the name.
            tv_trader_item.setText(bean.getName() + (TextUtils.isEmpty(bean.getUnit()) ? "" : StringDecoder.decode("V18") + bean.getUnit() + StringDecoder.decode("Xg")));
            setVisibility(VISIBLE);
        }else{
            setVisibility(INVISIBLE);
        }
    }
}
