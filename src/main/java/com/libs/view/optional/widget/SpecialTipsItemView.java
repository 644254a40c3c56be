/*
 * Provides one tips row: a layout with a dot image and a text view, inflated into this
 * RelativeLayout. Callers set the text, toggle the row with show and hide, and can remove the dot
 * with hideImg. The view records its last non-zero size in onSizeChanged, and the touch overrides
 * pass straight to the default handling.
 */
package com.libs.view.optional.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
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
import com.google.gson.Gson;
import com.libs.view.optional.util.Logx;

import java.util.Random;

public class SpecialTipsItemView extends RelativeLayout implements View.OnClickListener {
    /**
     * Used as a prefix in log lines so they can be traced to this view.
     */
    private static final String CLASS = SpecialTipsItemView.class.getSimpleName() + " ";
    private LayoutInflater mInflater;
    private ImageView im_dot_tips_tips;
    private TextView tv_tips_tips;
    private Context mContext;
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    private Scroller mScroller;
    private int mWidth = 0;
    private int mHeight = 0;
    private Gson gson = new Gson();
    private View mRootView;
    private Random random = new Random();
    private int randomSize = 0;
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            try {
                // Messages are dropped once the host Activity is finishing. A context that is not
                // an Activity throws, and the catch absorbs it.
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

    public SpecialTipsItemView(Context context) {
        this(context, null);
    }

    public SpecialTipsItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Each of the shorter constructors chains to this one, so the layout is inflated exactly once
     * whichever constructor is used.
     */
    public SpecialTipsItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // The screen metrics are read here once; rotating the device does not update them.
        mScroller = new Scroller(context, new LinearInterpolator());
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        // Inflating with this as the root attaches the layout's views as children of this view, so
        // the findViewById lookups below search that inflated layout.
        mInflater.inflate(R.layout.special_tips_item_layout, this);
        mRootView = findViewById(R.id.root_view);
        im_dot_tips_tips = (ImageView) findViewById(R.id.im_dot_tips_tips);
        tv_tips_tips = (TextView) findViewById(R.id.tv_tips_tips);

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
        int id = v.getId();
    }


    /**
     * Replaces the whole text of the row each time it is called.
     */
    public void setTipsText(String tipTextStr) {
        tv_tips_tips.setText(tipTextStr);
    }


    public void readLookFaceColor(boolean isNight) {

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Zero sizes, such as when the view becomes GONE, are ignored, so mWidth and mHeight keep
        // the last real size.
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

    public void show() {
        // Visibility is changed only when it differs from the current value, so repeated calls do
        // not trigger another layout.
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (getVisibility() != View.GONE) {
            setVisibility(View.GONE);
        }
    }

    public void hideImg() {
        // Hides only the dot image; the tip text stays visible and can take up the freed space.
        if (im_dot_tips_tips != null) {
            im_dot_tips_tips.setVisibility(GONE);
        }
    }
}
