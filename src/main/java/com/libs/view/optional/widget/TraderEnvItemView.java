/*
 * Shows one trading-environment detail as a value line and a name line inside an inflated
 * RelativeLayout. setData fills both TextViews from a details bean, appending the unit to the
 * value and adding it in parentheses to the name, then toggles visibility. show and hide switch
 * between visible and gone. The public isLongLanguage flag, checked in the constructor and again
 * in onAttachedToWindow, raises the item group to 70dp. The touch overrides and lifecycle hooks
 * only delegate to the superclass, apart from logging.
 */
package com.libs.view.optional.widget;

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

import com.braredex.foreignexchangeeye.R;
import com.google.gson.Gson;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.model.TradeExperienceBeanWrapper;
import com.libs.view.optional.util.Logx;

import java.util.Random;

/**
 * @Description 交易环境说明（平台、账户类型、资金流动性。。。）
 */
public class TraderEnvItemView extends RelativeLayout implements View.OnClickListener {

    private static final String CLASS = TraderEnvItemView.class.getSimpleName() + " ";
    private Context mContext;

    private LayoutInflater mInflater;
    private Scroller mScroller;
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    private int mWidth = 0;
    private int mHeight = 0;
    private View mRootView;
    private Gson gson = new Gson();
    private TextView tv_trader_item_value;
    private TextView tv_trader_item;

    private Random random = new Random();
    private int randomSize = 0;

    public TraderEnvItemView(Context context) {
        this(context, null);
    }

    public TraderEnvItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this view itself, so the ids looked up below resolve against its
     * own children; if an id is missing, findViewById returns null and the text setters in setData
     * throw.
     */
    public TraderEnvItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mScroller = new Scroller(context, new LinearInterpolator());

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;

        mInflater.inflate(R.layout.base_trader_env_diff_item_layout, this);
        mRootView = findViewById(R.id.root_view);
        tv_trader_item_value = findViewById(R.id.tv_trader_item_value);
        tv_trader_item = findViewById(R.id.tv_trader_item);

        // Read here and again when the view is attached to a window, so a value assigned after
        // construction still applies the taller group height.
        if (isLongLanguage) {
            View group = findViewById(R.id.trader_item_group);
            LayoutParams layoutParams = (LayoutParams) group.getLayoutParams();
            layoutParams.height = FunctionHelper.dp2pxInt(70f);
            group.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onAttachedToWindow() {
        Logx.d(CLASS + "onAttachedToWindow");
        super.onAttachedToWindow();
        // isLongLanguage is a plain field with no setter, so a caller must assign it before the
        // view is attached for the 70dp height to apply; assigning it later has no effect until
        // the next attach.
        if (isLongLanguage) {
            View group = findViewById(R.id.trader_item_group);
            LayoutParams layoutParams = (LayoutParams) group.getLayoutParams();
            layoutParams.height = FunctionHelper.dp2pxInt(70f);
            group.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        Logx.d(CLASS + "onDetachedFromWindow");
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    private OnClickListener mClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * Runs on the main looper, so messages are handled on the UI thread. Messages are dropped once
     * the context is null or its Activity is finishing. The cast assumes the context is an
     * Activity; with any other context the ClassCastException is swallowed by the catch below and
     * the message is ignored.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            try {
                if (null == getContext() || ((Activity) getContext()).isFinishing())
                    return;
                switch (msg.what) {
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Zero or negative sizes are ignored, so mWidth and mHeight keep the last real size.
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

    public void show() {
        if (getVisibility() != View.VISIBLE) {
            setVisibility(VISIBLE);
        }
    }

    /**
     * hide uses GONE, which frees the item's space in its parent, while setData with a null bean
     * uses INVISIBLE, which keeps that space.
     */
    public void hide() {
        if (getVisibility() != View.GONE) {
            setVisibility(GONE);
        }
    }

    private TradeExperienceBeanWrapper.ContentBean.ResultBean.DetailsBean bean;

    /**
     * Example: value "1.5" with unit "ms" shows "1.5ms" and "Spread (ms)"; with an empty unit the
     * value and name show alone. A null bean keeps the previous bean and texts but makes the view
     * INVISIBLE, so the row still occupies its slot.
     */
    public void setData(TradeExperienceBeanWrapper.ContentBean.ResultBean.DetailsBean bean) {
        if (bean != null) {
            this.bean = bean;
            tv_trader_item_value.setText(bean.getValue() + (TextUtils.isEmpty(bean.getUnit()) ? "" : bean.getUnit()));
            tv_trader_item.setText(bean.getName() + (!TextUtils.isEmpty(bean.getUnit()) ? " (" + bean.getUnit() + ")" : ""));
            setVisibility(VISIBLE);
        } else {
            setVisibility(INVISIBLE);
        }
    }

    public boolean isLongLanguage;


    public void readLookFaceColor(boolean isLBB) {
    }

}
