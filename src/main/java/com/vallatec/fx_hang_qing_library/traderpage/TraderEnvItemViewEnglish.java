/*
 * A single data row that inflates a fixed layout holding a name label and a value label directly
 * into this RelativeLayout, then fills both from a DetailsBean given to setData. Visibility has
 * three states, each set by its own method: show makes the row VISIBLE, hide makes it GONE, and
 * setData makes it VISIBLE or INVISIBLE. The public isLongLanguage flag feeds
 * applyLongLanguageHeight, which can raise the row's inner group to 70dp. The touch and inflate
 * overrides pass straight through to the superclass.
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
import com.vallatec.fx_hang_qing_library.optional.anaother.FunctionHelper;
import com.vallatec.fx_hang_qing_library.optional.model.TradeExperienceBeanWrapper;
import com.vallatec.fx_hang_qing_library.optional.util.Logx;

import java.util.Random;

import protect.strings.StringDecoder;

public class TraderEnvItemViewEnglish extends RelativeLayout implements View.OnClickListener {
    private static final String CLASS = TraderEnvItemViewEnglish.class.getSimpleName() + StringDecoder.decode("Vw");
    private Context mContext;
    private LayoutInflater mInflater;

    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    private int mWidth = 0;
    private int mHeight = 0;
    private Scroller mScroller;

    private Gson gson = new Gson();
    private Random random = new Random();
    private int randomSize = 0;
    private TradeExperienceBeanWrapper.ContentBean.ResultBean.DetailsBean bean;
    private TextView tv_trader_item;
    private TextView tv_trader_item_value;

    /**
     * Bound to the main looper, so messages are handled on the UI thread whichever thread posts
     * them. Any exception thrown while handling is caught and printed instead of propagating. This
     * includes the ClassCastException raised when the context is not an Activity.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                // ignore messages once the hosting activity is gone
                if (getContext() == null || ((Activity) getContext()).isFinishing()) {
                    return;
                }
                int what = msg.what;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public TraderEnvItemViewEnglish(Context context) {
        this(context, null);
    }

    public TraderEnvItemViewEnglish(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Public and read only inside applyLongLanguageHeight. Setting it does nothing by itself until
     * that method runs again on attach.
     */
    public boolean isLongLanguage = false;

    public TraderEnvItemViewEnglish(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;

        mInflater = LayoutInflater.from(mContext);

        mScroller = new Scroller(mContext, new LinearInterpolator());

        // Screen size is read once here, so these fields keep the values from construction time.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;

        // Inflating with this as root adds the layout's children straight under this
        // RelativeLayout. That is why the findViewById calls right after can already find the two
        // labels.
        mInflater.inflate(R.layout.base_trader_env_diff_item_layout_english, this);
        this.mRootView = (View) this.findViewById(R.id.root_view);
        tv_trader_item_value = this.findViewById(R.id.tv_trader_item_value);
        tv_trader_item = this.findViewById(R.id.tv_trader_item);
        // Checked during construction and again when attached to a window, so isLongLanguage
        // set before attaching changes the row height.
        applyLongLanguageHeight();
    }

    /**
     * Sets the group to a fixed 70dp converted to pixels. With the flag false it leaves the
     * current height unchanged, so clearing the flag later does not restore the layout's own
     * height. The cast assumes trader_item_group sits directly in a RelativeLayout.
     */
    private void applyLongLanguageHeight() {
        if (isLongLanguage) {
            View viewById = findViewById(R.id.trader_item_group);
            LayoutParams layoutParams = (LayoutParams) viewById.getLayoutParams();
            layoutParams.height = FunctionHelper.dp2pxInt(70.0f);
            viewById.setLayoutParams(layoutParams);
        }
    }

    public void readLookFaceColor(boolean isBlackWhite) {
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onAttachedToWindow() {
        Logx.d(CLASS + StringDecoder.decode("GBk2AwMWFB8SEyMYIB4ZExgA"));
        super.onAttachedToWindow();
        applyLongLanguageHeight();
    }

    @Override
    protected void onDetachedFromWindow() {
        Logx.d(CLASS + StringDecoder.decode("GBkzEgMWFB8SEzEFGBogHhkTGAA"));
        super.onDetachedFromWindow();
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    @Override
    public void onClick(View v) {
        v.getId();
    }

    private View mRootView;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only positive sizes are stored, so a pass with zero width or height keeps the last real
        // size in mWidth and mHeight.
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
        // Skips setVisibility when the row is already VISIBLE.
        if (getVisibility() != View.VISIBLE) {
            this.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        // GONE removes the row from layout entirely, unlike the INVISIBLE state that setData uses
        // for a null bean.
        if (getVisibility() != View.GONE) {
            this.setVisibility(View.GONE);
        }
    }

    /**
     * Value text is value plus unit, or the value alone when the unit is empty; value "12" with
     * unit "ms" shows "12ms". The name gets the unit between two fixed affixes. A null bean makes
     * the row INVISIBLE, so it keeps its space, unlike hide(). The previous bean and texts stay,
     * and later data makes the row visible again.
     */
    public void setData(TradeExperienceBeanWrapper.ContentBean.ResultBean.DetailsBean detailsBean) {
        if (detailsBean != null) {
            this.bean = detailsBean;
            tv_trader_item_value.setText(bean.getValue() + (TextUtils.isEmpty(bean.getUnit()) ? "" : bean.getUnit()));
            // With an empty or null unit the name stands alone, with neither affix added.
            tv_trader_item.setText(bean.getName() + (!TextUtils.isEmpty(bean.getUnit())
                    ? StringDecoder.decode("V18") + bean.getUnit() + StringDecoder.decode("Xg") : ""));
            setVisibility(VISIBLE);
        } else {
            setVisibility(INVISIBLE);
        }
    }
}
