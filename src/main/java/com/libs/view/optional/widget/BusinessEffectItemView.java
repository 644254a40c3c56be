/*
 * A RelativeLayout that inflates a row layout and shows one statistics record. setData writes a
 * ResultBean's date and four counts into text views, or hides the row as INVISIBLE when the bean
 * is null. show and hide switch between VISIBLE and GONE. The latest non-zero size is kept in
 * mWidth and mHeight. The touch and lifecycle overrides pass through to RelativeLayout, and the
 * lifecycle ones also log.
 */
package com.libs.view.optional.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import com.libs.view.optional.model.GetFansStatisticsListBean;
import com.libs.view.optional.util.Logx;

import java.util.Random;

public class BusinessEffectItemView extends RelativeLayout implements View.OnClickListener {
    /**
     * Prefix for log lines, e.g. "BusinessEffectItemView onAttachedToWindow".
     */
    private static final String CLASS = BusinessEffectItemView.class.getSimpleName() + " ";
    private Context mContext;
    private LayoutInflater mInflater;
    private View mRootView;
    private Scroller mScroller;
    /**
     * The last non-null bean passed to setData; a null call leaves it unchanged.
     */
    private GetFansStatisticsListBean.ContentBean.ResultBean bean;
    private int mScreenWidth = 0;   //  屏幕宽度
    private int mScreenHeight = 0;  //  屏幕高度
    private int mWidth = 0;         // view宽度
    private int mHeight = 0;
    private Gson gson = new Gson();

    private Random random = new Random();
    private int randomSize = 0;

    private TextView tv_date_value;
    private TextView tv_vip_invitevalue;
    private TextView tv_register_invite_value;
    private TextView tv_magazine_invite_value;
    private TextView tv_total_value;

    private OnClickListener mClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * Runs on the main looper, so messages are handled on the UI thread whichever thread posts
     * them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Drops messages once the host Activity is finishing. The cast assumes the view's
                // context is an Activity; if it is not, the ClassCastException is caught and
                // printed below.
                if (getContext() == null || ((Activity) getContext()).isFinishing()) {
                    return;
                }
                switch (msg.what) {

                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }

    };

    public BusinessEffectItemView(Context context) {
        this(context, null);
    }

    public BusinessEffectItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here. Screen size is read once from the display metrics.
     */
    public BusinessEffectItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mScroller = new Scroller(context, new LinearInterpolator());
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        this.mScreenWidth = dm.widthPixels;
        this.mScreenHeight = dm.heightPixels;
        // The layout is inflated with this view as parent and attached to it. That is why the
        // findViewById calls that follow can find its children, and they must come after this
        // line.
        mInflater.inflate(R.layout.base_business_effect_item_layout, this);
        this.mRootView = findViewById(R.id.root_view);
        this.tv_date_value = findViewById(R.id.tv_date_value);
        this.tv_vip_invitevalue = findViewById(R.id.tv_vip_invitevalue);
        this.tv_register_invite_value = findViewById(R.id.tv_register_invite_value);
        this.tv_magazine_invite_value = findViewById(R.id.tv_magazine_invite_value);
        this.tv_total_value = findViewById(R.id.tv_total_value);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onAttachedToWindow() {
        Logx.d(CLASS + "onAttachedToWindow");
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        Logx.d(CLASS + "onDetachedFromWindow");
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
        // Zero sizes, as when the view is GONE, are ignored, so mWidth and mHeight keep the last
        // non-zero size.
        if (w > 0 && h > 0) {
            this.mWidth = w;
            this.mHeight = h;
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

    // 显示
    public void show() {
        // Calls setVisibility only when the state actually changes.
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
    }

    // 隐藏
    public void hide() {
        if (getVisibility() != View.GONE) {
            setVisibility(View.GONE);
        }
    }

    /**
     * A null bean makes the row INVISIBLE, not GONE, so it keeps its layout space. A later
     * non-null bean restores visibility only from INVISIBLE, so a row hidden with hide() (GONE)
     * stays gone.
     */
    public void setData(GetFansStatisticsListBean.ContentBean.ResultBean bean) {
        if (bean != null) {
            this.bean = bean;
            if (getVisibility() == View.INVISIBLE) {
                setVisibility(View.VISIBLE);
            }
            tv_date_value.setText(bean.getDate());
            // Appending "" turns each count into its text form, e.g. 12 becomes "12". If a getter
            // returns an int, passing it to setText directly would pick the resource-id overload
            // instead.
            tv_vip_invitevalue.setText(bean.getVipCount()+"");
            tv_register_invite_value.setText(bean.getRegisterCount()+"");
            tv_magazine_invite_value.setText(bean.getMagazineCount()+"");
            tv_total_value.setText(bean.getSum()+"");
        } else {
            setVisibility(View.INVISIBLE);
        }
    }

    public void readLookFaceColor(boolean b) {

    }
}
