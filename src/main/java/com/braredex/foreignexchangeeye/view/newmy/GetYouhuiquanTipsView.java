/*
 * A RelativeLayout row that inflates get_youhuiquan_tips_layout into itself and shows one line of
 * text beside a dot image. The owner sets the text with setTipsText, hides the dot with hideImg,
 * and toggles the row with show and hide. The touch, attach and inflate overrides all delegate to
 * the superclass; the attach and detach overrides also log. The handler, click listeners and
 * readLookFaceColor perform no actions.
 */
package com.braredex.foreignexchangeeye.view.newmy;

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

/**
 * 优惠券tips view
 */
public class GetYouhuiquanTipsView extends RelativeLayout implements View.OnClickListener {

    private static final String CLASS = GetYouhuiquanTipsView.class.getSimpleName() + " ";

    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    /**
     * Last positive measured size of this row, written only by onSizeChanged.
     */
    private int mWidth = 0;
    private int mHeight = 0;
    //布局器
    private LayoutInflater mInflater;
    private Scroller mScroller;
    private Context mContext;
    private Gson gson = new Gson();

    //-----------UI------------

    private View mRootView;

    private ImageView im_dot_tips_tips;

    private TextView tv_tips_tips;

    private Random random = new Random();

    private int randomSize = 0;

    public GetYouhuiquanTipsView(Context context) {
        this(context, null);
    }

    public GetYouhuiquanTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GetYouhuiquanTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // A linear interpolator gives any scroll a constant speed.
        mScroller = new Scroller(context, new LinearInterpolator());
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        mScreenWidth = displayMetrics.widthPixels;
        mScreenHeight = displayMetrics.heightPixels;
        // Inflating with this view as the root attaches the layout's children directly to this
        // row. The findViewById calls below must therefore come after it.
        mInflater.inflate(R.layout.get_youhuiquan_tips_layout, this);
        mRootView = findViewById(R.id.root_view);
        im_dot_tips_tips = findViewById(R.id.im_dot_tips_tips);
        tv_tips_tips = findViewById(R.id.tv_tips_tips);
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
        // A zero-size pass is ignored, so mWidth and mHeight keep the last real size.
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
        // The visibility check avoids a redundant setVisibility call when the row is already
        // shown; hide does the same for GONE.
        if (getVisibility() != View.VISIBLE) {
            setVisibility(VISIBLE);
        }
    }

    public void hide() {
        if (getVisibility() != View.GONE) {
            setVisibility(GONE);
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Assumes the row was built with an Activity context. Any other context throws,
                // and the catch below swallows it.
                if (getContext() == null || ((Activity)getContext()).isFinishing()) {
                    return;
                }
                switch (msg.what) {
                    case 1:

                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private OnClickListener mClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    public void readLookFaceColor(boolean isReadType) {

    }



    public void setTipsText(String text) {
        tv_tips_tips.setText(text);
    }

    public void hideImg(){
        // Hides the dot and lets GONE drop its space, so the text can sit without the marker.
        if(im_dot_tips_tips!=null){
            im_dot_tips_tips.setVisibility(GONE);
        }
    }
}
