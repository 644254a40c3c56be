/*
 * Shows a list one item at a time and rotates through it, sliding the new item in while the
 * previous one slides out. The constructor inflates field_bit_layout into this layout and then
 * looks up two FieldSurveyItemView children and builds a 300 ms animation for each. initData
 * copies the list, and when there are at least two items it posts a delayed message. Each message
 * advances displayIndex with wrap-around and calls setListItem, which rebinds both views, starts
 * both animations and posts the next message. The loop runs until destroy removes the pending
 * message. Taps on the first content view report the item currently shown.
 */
package com.braredex.foreignexchangeeye.view.firstpage.mergetrader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.graphics.drawable.StateListDrawable;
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
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.util.Logx;
import com.telbelix.view.widget.FieldSurveyItemView;

import java.util.ArrayList;
import java.util.List;

public class BitListView<T> extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = BitListView.class.getSimpleName();
    private final static int MSG_MOVE = 100;

    private List<T> mList;
    /**
     * Position in mList of the item bound to the first view; setListItem resets it to 0 when it
     * falls outside the list.
     */
    private int displayIndex = 0;
    private ObjectAnimator fadeIn, fadeOut;     //属性动画
    private FieldSurveyItemView<T> fieldSurveyItemView1, fieldSurveyItemView2;
    private View mRootView;
    private Context mContext;
    private LayoutInflater mInflater;
    OnItemViewClickListener<T> onItemViewClickListener;
    private ACache mCache;
    private StateListDrawable stateListDrawable;

    //<editor-fold desc="布局相关内容">
    /* 屏幕宽度 */
    private int mScreenWidth = 0;
    /* 屏幕高度 */
    private int mScreenHeight = 0;
    private int mWidth = 0, mHeight = 0;
    /* 滚动对象 */
    private Scroller mScroller;
    //</editor-fold>
    public BitListView(Context context) {
        this(context, null);
    }

    public BitListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * onCreate must run before initView, because initView finds children that exist only after the
     * layout has been inflated into this view; in the other order findViewById returns null.
     */
    public BitListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mList = new ArrayList<T>();
        onCreate(context);
        initView();
    }

    private void initView() {
        mRootView = findViewById(R.id.root_view);
        mRootView.setOnClickListener(this);
        fieldSurveyItemView1 = findViewById(R.id.hot_bazaar_content_1);
        fieldSurveyItemView1.setOnClickListener(this);
        fieldSurveyItemView2 = findViewById(R.id.hot_bazaar_content_2);
        fieldSurveyItemView2.setOnClickListener(this);
        // Moves the first view from 50 dp below its resting place up to 0, bringing the incoming
        // item into view.
        fadeIn = ObjectAnimator.ofFloat(fieldSurveyItemView1, "translationY", FunctionHelper.dp2px(50.0F), 0).setDuration(300);
        fadeIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
                fieldSurveyItemView1.setVisibility(View.VISIBLE);
                fieldSurveyItemView2.setVisibility(View.VISIBLE);
            }
        });
        // Moves the second view from 0 up to 50 dp above, carrying the outgoing item away while
        // fadeIn plays.
        fadeOut = ObjectAnimator.ofFloat(fieldSurveyItemView2, "translationY", 0, -FunctionHelper.dp2px(50.0F)).setDuration(300);
        fadeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                fieldSurveyItemView1.setVisibility(View.VISIBLE);
                fieldSurveyItemView2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
    }

    /**
     * Inflates with this as the parent and attaches the result, so the layout's views become
     * direct children of this RelativeLayout.
     */
    private void onCreate(Context pContext) {
        mContext = pContext;
        mInflater = LayoutInflater.from(pContext);
        mScroller = new Scroller(mContext, new LinearInterpolator());
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        //获取屏幕宽高
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        mInflater.inflate(R.layout.field_bit_layout, this);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onAttachedToWindow() {
        Logx.d(TAG + "onAttachedToWindow");
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        Logx.d(TAG + "onDetachedFromWindow");
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View view) {
        // Only the first content view forwards clicks. The root view and second view register this
        // listener but fall through this check.
        if (view.getId() == R.id.hot_bazaar_content_1) {
            if (mList.size() > 0) {
                // Guards the lookup so that an index left over from a larger list cannot throw.
                if (displayIndex >= 0 && displayIndex < mList.size()) {
                    if (onItemViewClickListener != null) {
                        onItemViewClickListener.onItemClick(view, mList.get(displayIndex), displayIndex);
                    }
                }
            } else {
                Logx.e("交易商详情实勘 data size==0");
            }
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Zero sizes, such as while the view is GONE, are ignored, so mWidth and mHeight keep the
        // last real measurement.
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
        if (getVisibility() != View.VISIBLE)
            setVisibility(View.VISIBLE);
    }

    public void hide() {
        if (getVisibility() != View.GONE)
            setVisibility(View.GONE);
    }

    public void initCache(String data) {
        if (!TextUtils.isEmpty(data)) {
            mList.size();
        }
    }

    public void setACache(ACache cache) {
        if (cache != null)
            mCache = cache;
    }

    public void initData(List<T> list, FieldSurveyItemView.ViewInflater<T> viewInflater , int id) {
        setData(list, viewInflater, id);
    }

    /**
     * Copies the caller's elements into its own list and restarts from index 0. Later changes to
     * the caller's list do not affect what is shown.
     */
    private void setData(List<T> pData, FieldSurveyItemView.ViewInflater<T> viewInflater, int id) {
        mList.clear();
        mList.addAll(pData);
        displayIndex = 0;
        fieldSurveyItemView1.setViewInflater(viewInflater ,  id);
        fieldSurveyItemView2.setViewInflater(viewInflater ,  id);
        if (mList.size() > 0) {
            T mTraderBrief = mList.get(displayIndex);
            // The second view gets whatever the first view showed before, falling back to the new
            // first item when the first view has no data yet, so the outgoing item is ready to
            // slide away.
            fieldSurveyItemView2.setListItem(fieldSurveyItemView1.getData() != null ? fieldSurveyItemView1.getData() : mTraderBrief, fieldSurveyItemView1.getDisplayIndex() != 0 ? fieldSurveyItemView1.getDisplayIndex() : displayIndex);
            fieldSurveyItemView1.setListItem(mTraderBrief, displayIndex);
            fieldSurveyItemView1.setVisibility(View.VISIBLE);
            if (mList.size() > 1) {
                // The rotation starts only with two or more items. With a single item the view
                // stays static and no message is posted.
                mHandler.sendEmptyMessageDelayed(2000, 2500);
            }
        } else {
            Logx.e("交易商详情实勘 data size==0");
        }

    }

    /**
     * Performs one rotation step: it rebinds both views, plays both slides together and schedules
     * the next step 2.5 s later.
     */
    public void setListItem() {
        if (mList.size() > 0) {
            if (displayIndex < 0 || displayIndex >= mList.size())
                displayIndex = 0;
            T traderBrief = mList.get(displayIndex);
            fieldSurveyItemView2.setListItem(fieldSurveyItemView1.getData() != null ? fieldSurveyItemView1.getData() : traderBrief, fieldSurveyItemView1.getDisplayIndex() != 0 ? fieldSurveyItemView1.getDisplayIndex() : displayIndex);
            fieldSurveyItemView1.setListItem(traderBrief, displayIndex);
            fadeIn.start();
            fadeOut.start();
            // Reposting here is what keeps the rotation going indefinitely; only destroy or the
            // handler's own removeMessages stop it.
            mHandler.sendEmptyMessageDelayed(2000, 2500);
        } else {
            Logx.e("交易商详情实勘 data size==0");
        }
    }

    /**
     * Must be called when the view is discarded, otherwise the delayed message keeps firing
     * setListItem every 2.5 s.
     */
    public void destroy() {
        mHandler.removeMessages(2000);
        fadeIn.cancel();
        fadeOut.cancel();
    }

    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that built this view.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2000) {
                // Clears any other pending tick first. A second setData call while a message is
                // queued would otherwise run two interleaved rotation chains.
                removeMessages(2000);
                // Advances and wraps around; with 3 items the index goes 0, 1, 2 and then back to
                // 0 because 2 is not below size - 1 = 2.
                if (displayIndex >= 0 && displayIndex < mList.size() - 1) {
                    displayIndex += 1;
                } else {
                    displayIndex = 0;
                }
                setListItem();
            }
        }
    };

    public void setOnItemViewClickListener(OnItemViewClickListener pOnItemViewClickListener) {
        onItemViewClickListener = pOnItemViewClickListener;
    }

    public interface OnItemViewClickListener<T> {
        void onItemClick(View pView, T pTraderBrief, int pDisplayIndex);
    }

    public void readLookFaceColor(boolean pLookFace) {
    }
    //--------------------设置信息--------------------------------

    public void setRootViewColor(String colorStr) {
        findViewById(R.id.root_view).setBackgroundColor(Color.parseColor(colorStr));
        // Alpha 25 of 255 leaves the background at about 10% opacity; Color.parseColor throws
        // IllegalArgumentException for an unparseable string.
        findViewById(R.id.root_view).getBackground().setAlpha(25);
    }
    public void setRootViewColor(int pressColor, int defaultColor) {
        // Replaces the root background with a state list built by DUtils from the two colours,
        // dropping any colour set by the String overload.
        stateListDrawable = DUtils.getStateListDrawable(new ColorDrawable(pressColor), new ColorDrawable(defaultColor));
        findViewById(R.id.root_view).setBackground(stateListDrawable);
    }

    public void setLineColor(String colorStr) {
        findViewById(R.id.v_fi_line).setBackgroundColor(Color.parseColor(colorStr));
        // Alpha 180 of 255 gives the divider about 71% opacity.
        findViewById(R.id.v_fi_line).getBackground().setAlpha(180);
    }

    public void setNumBackground(String colorStr) {
        // mutate gives this view its own copy of the drawable, so recolouring does not change
        // other users of the same resource.
        GradientDrawable gradientDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.shape_trader_field_survey_num_bg).mutate();
        gradientDrawable.setColor(Color.parseColor(colorStr));
        findViewById(R.id.tv_trader_field_survey_num).setBackground(gradientDrawable);
    }

    public void setJumpIconColor(String colorStr) {
        ImageView imageView = (ImageView) findViewById(R.id.tv_trader_field_survey_more);
        Drawable drawable = imageView.getDrawable().mutate();
        // Expects a LayerDrawable whose first two layers are RotateDrawables wrapping
        // GradientDrawables, and any other layer type throws ClassCastException. A non-layer
        // drawable leaves the icon unchanged.
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            GradientDrawable gradientDrawable = (GradientDrawable) ((RotateDrawable) layerDrawable.getDrawable(0).mutate()).getDrawable().mutate();
            gradientDrawable.setColor(Color.parseColor(colorStr));
            GradientDrawable gradientDrawable2 = (GradientDrawable) ((RotateDrawable) layerDrawable.getDrawable(1).mutate()).getDrawable().mutate();
            gradientDrawable2.setColor(Color.parseColor(colorStr));
            imageView.setImageDrawable(layerDrawable);
        }
    }

    public Drawable getNumBackground() {
        return findViewById(R.id.tv_trader_field_survey_num).getBackground();
    }

    public void setNumText(String data) {
        ((TextView) findViewById(R.id.tv_trader_field_survey_num)).setText(data);
    }

}
