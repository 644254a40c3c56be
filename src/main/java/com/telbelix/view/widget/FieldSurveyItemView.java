/*
 * Serves as a list item container that inflates a default layout into itself and stays hidden
 * (GONE) until show() is called. A caller can pass a binding callback and a layout to
 * setViewInflater, which swaps the default children for that layout and wraps the view in a
 * ViewHolder. setListItem then stores the bean and its position and hands both, with the holder,
 * to the callback. Size changes are recorded, and the touch and lifecycle overrides pass straight
 * to RelativeLayout.
 */
package com.telbelix.view.widget;

import android.content.Context;
import android.os.Handler;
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
import com.libs.view.optional.util.Logx;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 用于 列表item展示用的自定义view
 */
public class FieldSurveyItemView<T> extends RelativeLayout implements View.OnClickListener {

    private static final String CLASS = "FieldSurveyItemView ";
    private Context mContext;
    private LayoutInflater mInflater;
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    private int mWidth = 0;
    private int mHeight = 0;
    private Scroller mScroller;
    private View mRootView;
    private T resultBean;


    public FieldSurveyItemView(Context context) {
        this(context, null);
    }

    public FieldSurveyItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FieldSurveyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mScroller = new Scroller(context, new LinearInterpolator());
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        this.mScreenWidth = dm.widthPixels;
        this.mScreenHeight = dm.heightPixels;

        mInflater.inflate(R.layout.trader_item_field_survey, this);
        // The item stays GONE until a caller calls show().
        hide();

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

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        // Only positive sizes are kept, so a zero size, for example while GONE, leaves the last
        // real size in place.
        if (w > 0 && h > 0) {
            this.mWidth = w;
            this.mHeight = h;
        }
        super.onSizeChanged(w, h, oldW, oldH);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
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
        // Visibility is set only when it differs from the current value.
        int vis = getVisibility();
        if (vis != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
    }

    // 隐藏
    public void hide() {
        int vis = getVisibility();
        if (vis != View.GONE) {
            setVisibility(View.GONE);
        }
    }

    public T getData() {
        return resultBean;
    }

    private int displayIndex;

    public int getDisplayIndex() {
        return displayIndex;
    }

    /**
     * A null bean is ignored, leaving the previous bean and index in place. Without a ViewInflater
     * the data is stored but nothing on screen changes, so setViewInflater should be called first.
     */
    public void setListItem(T resultBean, int index) {
        if (null == resultBean) {
            return;
        }
        this.resultBean = resultBean;
        this.displayIndex = index;
        if (null != viewInflater) {
            viewInflater.updataView(this.resultBean, viewHolder, index);
        }
    }

    /**
     * Looks the id up among the current children, so it must exist in whichever layout was
     * inflated last; returns this for chaining.
     */
    private FieldSurveyItemView setTextColor(int tvId, int color) {
        TextView tvInput = (TextView) findViewById(tvId);
        tvInput.setTextColor(color);
        return this;
    }

    private FieldSurveyItemView setText(int tvId, String text) {
        TextView tvInput = (TextView) findViewById(tvId);
        tvInput.setText(text);
        return this;
    }

    public void readLookFaceColor(boolean needTurnRed) {
    }

    private ViewInflater<T> viewInflater;
    ViewHolder viewHolder;

    public void setViewInflater(ViewInflater<T> viewInflater, int layout) {
        // Only the first non-null inflater is kept; once one is set, later calls return at once,
        // even with a different layout.
        if (this.viewInflater != null) {
            return;
        }
        this.viewInflater = viewInflater;
        // With a null inflater or a zero layout the default children stay and viewHolder remains
        // null, so a stored inflater would get a null holder in updataView.
        if (null == viewInflater || layout == 0) {
            return;
        }
        // The default layout is removed before the new one is inflated, and the holder is built
        // over this view so its lookups find the new children.
        removeAllViews();
        mInflater.inflate(layout, this);
        viewHolder = ViewHolder.createViewHolder(getContext(), this);
    }

    /**
     * Callback that binds a bean to the holder's views for the given position.
     */
    public interface ViewInflater<T> {
        void updataView(T resultBean, ViewHolder viewHolder, int index);

    }


    /**
     * Every message falls to the default branch and is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                default:
                    break;
            }
        }
    };

    private OnClickListener mClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
}
