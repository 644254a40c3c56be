/*
 * Shows one home-page ad in two stacked layers, animate_group_1 and animate_group_2, and switches
 * between them by scaling one layer's height to zero while growing the other from zero. setData
 * loads the new ad's image and label into one image/text pair: ads_iv_2/ads_tv_2 while
 * animate_group_1 is visible, otherwise ads_iv_1/ads_tv_1. It then runs the matching pair of
 * animators. The fade-out end listeners set a layer INVISIBLE, and setData reads that visibility
 * on its next call to decide which layer is shown. A click on the whole view records the visit,
 * opens the ad and reports statistics according to the ad's jump type.
 */
package com.braredex.foreignexchangeeye.view.firstpageslide.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.HomeAdsBean;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.KaihuTipsWebActivity;
import com.libs.view.optional.controller.ExRightController;
import com.libs.view.optional.util.Logx;

public class GuessYouLikeAdsGroupView extends RelativeLayout implements View.OnClickListener {

    private static final String CLASS = GuessYouLikeAdsGroupView.class.getSimpleName() + " ";

    private View mRootView;

    /**
     * Screen and view sizes are kept as state here; the shown code only writes them.
     */
    private int mScreenWidth;
    private int mScreenHeight;
    private int mWidth;
    private int mHeight;

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {}
    };

    private Context mContext;
    private LayoutInflater mInflater;
    private Scroller mScroller;

    /**
     * The image/text pairs are public so callers can reach them directly; setData and setLayoutNew
     * also write to them.
     */
    public ImageView ads_iv_1;
    public TextView ads_tv_1;
    public ImageView ads_iv_2;
    public TextView ads_tv_2;
    private RelativeLayout animate_group_1;
    private RelativeLayout animate_group_2;
    private RelativeLayout animate_group_first_ads;//外框

    private ObjectAnimator fadeIn_1, fadeOut_1, fadeIn_2, fadeOut_2;
    /**
     * Duration in milliseconds of each of the four scale animations, so a full switch between
     * layers takes 500 ms.
     */
    public static final long animateTime = 500;

    private RelativeLayout.LayoutParams rlp;
    /**
     * The ad currently bound, or null before the first accepted setData; the click listener reads
     * it when the view is tapped.
     */
    private HomeAdsBean.ContentBean.ResultBean resultBean;

    public GuessYouLikeAdsGroupView(Context context) {
        this(context, null);
    }

    public GuessYouLikeAdsGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors both delegate to this one, so every instance inflates the layout
     * and builds the four animators here.
     */
    public GuessYouLikeAdsGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScreenWidth = 0;
        mScreenHeight = 0;
        mWidth = 0;
        mHeight = 0;
        mContext=context;
        mInflater = LayoutInflater.from(mContext);
        mScroller = new Scroller(context, new LinearInterpolator());
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;
        // The layout is inflated with this view as its parent, so the findViewById calls below
        // search the inflated children.
        mInflater.inflate(R.layout.base_guess_you_like_ads_group, this);


        ads_iv_1 =  findViewById(R.id.ads_iv_1);
        ads_tv_1 =  findViewById(R.id.ads_tv_1);
        // Both labels start hidden; setData makes a label visible only for jump type 2 or a
        // non-empty slogan.
        ads_tv_1.setVisibility(INVISIBLE);
        ads_iv_2 = findViewById(R.id.ads_iv_2);
        ads_tv_2 = findViewById(R.id.ads_tv_2);
        ads_tv_2.setVisibility(INVISIBLE);
        animate_group_1 = findViewById(R.id.animate_group_1);
        animate_group_2 = findViewById(R.id.animate_group_2);
        animate_group_first_ads = findViewById(R.id.animate_group_first_ads);
        animate_group_first_ads.setBackgroundColor(Color.WHITE);
        // adsOnClickListener is declared further down, but field initializers run before this
        // constructor body, so it is already non-null here.
        setOnClickListener(adsOnClickListener);

        //底下层
        fadeIn_1 = ObjectAnimator.ofFloat(animate_group_1, "scaleY",0.0f,1.0f).setDuration(animateTime);
        fadeIn_1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animate_group_1.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animate_group_1.setVisibility(VISIBLE);
            }
        });

        // Shrinks layer 1 to zero height. Setting it INVISIBLE on end is what tells setData's
        // visibility check that layer 1 is no longer shown.
        fadeOut_1 = ObjectAnimator.ofFloat(animate_group_1, "scaleY",1.0f,0.0f).setDuration(animateTime);
        fadeOut_1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animate_group_1.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animate_group_1.setVisibility(INVISIBLE);
            }
        });

        //顶层
        fadeIn_2 = ObjectAnimator.ofFloat(animate_group_2, "scaleY",0.0f, 1.0f).setDuration(animateTime);
        fadeIn_2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animate_group_2.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animate_group_2.setVisibility(VISIBLE);
            }
        });

        // The end listener sets layer 2 INVISIBLE; only layer 1's visibility is tested in setData,
        // so layer 2 is always assumed to be the opposite one.
        fadeOut_2 = ObjectAnimator.ofFloat(animate_group_2, "scaleY",1.0f, 0.0f).setDuration(animateTime);
        fadeOut_2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animate_group_2.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animate_group_2.setVisibility(INVISIBLE);
            }
        });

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
        int viewId = v.getId();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only positive sizes are stored, so a change to zero width or height keeps the last real
        // size.
        if(w > 0 && h > 0) {
            mWidth = w;
            mHeight = h;
        }
        super.onSizeChanged(w, h, oldw, oldh);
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

    public void show() {
        if(getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden ad takes up no layout space.
     */
    public void hide() {
        if(getVisibility() != GONE) {
            setVisibility(GONE);
        }
    }

    public HomeAdsBean.ContentBean.ResultBean getData() {
        return resultBean;
    }

    /**
     * Each accepted call starts one layer switch. A null bean or null code is ignored, as is a
     * bean whose code equals the current one. Any exception while binding is caught and printed.
     */
    public void setData(HomeAdsBean.ContentBean.ResultBean resultBean) {
        try {
            if(resultBean == null || resultBean.getCode() == null){
                return;
            }
            // Comparing by code means a new bean object for the same ad neither reloads the image
            // nor replays the animation.
            if(this.resultBean != null && this.resultBean.getCode() != null
                    && this.resultBean.getCode().equals(resultBean.getCode())){
                //数据与上一次相同
                return;
            }
            this.resultBean = resultBean;

            // Writes into the pair that is not tied to the visible layer: with animate_group_1
            // visible the second pair is filled, and the animation below then brings layer 2 in.
            ImageView ads_iv_temp = this.ads_iv_1;
            TextView ads_tv_temp = this.ads_tv_1;
            if(animate_group_1.getVisibility() == VISIBLE){
                ads_iv_temp = this.ads_iv_2;
                ads_tv_temp = this.ads_tv_2;
            }

            // RESOURCE caching stores the decoded, transformed image on disk. The placeholder
            // shows while loading and the error image replaces it if the load fails.
            GlideApp.with(mContext).load(resultBean.getImage())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.mipmap.tuijianwei_default_icon)
                    .error(R.mipmap.jiaoyishang_moren)
                    .into(ads_iv_temp);

            // Jump type 2 always shows the fixed label text on 0x73000000, which is black at alpha
            // 0x73 (115 of 255, about 45% opaque), ignoring any slogan.
            if(resultBean.getJump() == 2){
                ads_tv_temp.setVisibility(VISIBLE);
                String advertisement = "广告";
                ads_tv_temp.setText(advertisement);
                ads_tv_temp.setBackgroundColor(0x73000000);
            }else {
                if (!TextUtils.isEmpty(resultBean.getSlogan())) {
                    ads_tv_temp.setVisibility(VISIBLE);
                    String slogan = resultBean.getSlogan();
                    // Slogans longer than six characters are cut to their first six characters.
                    // A colour that Color.parseColor rejects falls back to the ad label's background.
                    ads_tv_temp.setText(slogan.length() > 6 ? slogan.substring(0, 6) : slogan);
                    try {
                        ads_tv_temp.setBackgroundColor(Color.parseColor(resultBean.getColor()));
                    } catch (RuntimeException e) {
                        ads_tv_temp.setBackgroundColor(0x73000000);
                    }
                } else {
                    // Without a slogan the label is hidden but keeps its space, so the image
                    // layout does not shift.
                    ads_tv_temp.setVisibility(INVISIBLE);
                }
            }

            //准备动画与开始
            if(animate_group_1.getVisibility() == VISIBLE){
                // A still-running animator on the same layer and property would fight the new one.
                // end() jumps it to its final scale and runs its end listener before the new
                // animators start. For example, layer 2 is set INVISIBLE and scaleY 0, and
                // fadeIn_2 then grows it from 0.
                if(fadeOut_2.isRunning()) fadeOut_2.end();
                if(fadeIn_1.isRunning()) fadeIn_1.end();
                fadeOut_1.start();
                fadeIn_2.start();
            }else{
                // Mirror of the branch above: finish any leftover layer-1 shrink or layer-2 grow,
                // then hide layer 2 and show layer 1.
                if(fadeOut_1.isRunning()) fadeOut_1.end();
                if(fadeIn_2.isRunning()) fadeIn_2.end();
                fadeOut_2.start();
                fadeIn_1.start();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Handles taps on the whole view. Before any setData, resultBean is null; the first call on it
     * throws, the exception is caught and printed, and nothing is recorded or opened.
     */
    private final View.OnClickListener adsOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            try{
                // A second tap within ExRightController's double-click window is dropped, so the
                // recording, navigation and statistics below run once.
                if(ExRightController.isDoubleClick()){
                    return;
                }
                // The bean is read once from the field for the record, log and navigation calls.
                HomeAdsBean.ContentBean.ResultBean bean = resultBean;
                //用户记录轨迹接口位置
                NetworkConnectionController.Record_UserData("1", bean.getCode(), "6",
                        mHandler, 83);

                Logx.d("getJump=" + bean.getJump() + " getCode="+bean.getCode()+" getUrl="+bean.getUrl()+" bean.isFixed()="+bean.isFixed());
                // BasicUtils.onClickAds gets the first chance to handle the ad; only when it
                // returns false is the URL opened in KaihuTipsWebActivity with request code 1001.
                if (!BasicUtils.onClickAds(mContext, bean, bean.isFixed())) {
                    KaihuTipsWebActivity.newInstance(mContext, bean.getUrl(), "",1001,bean.getCode());
                }

                // Maps the jump type to the statistics value sent: 1→"1", 0→"0" with "-" instead
                // of the code, 3→"6", 4→"5", 5→"4". Any other type, including 2, sends the URL
                // with "2". For example, jump 3 sends the ad code and "6".
                if (resultBean.getJump() == 1) {
                    NetworkConnectionController.AddTraderAdStatistics(mHandler, 117, "10003", resultBean.getCode(), "1");
                } else if (resultBean.getJump() == 0) {
                    NetworkConnectionController.AddTraderAdStatistics(mHandler, 117, "10003", "-", "0");
                } else if (resultBean.getJump() == 3) {
                    NetworkConnectionController.AddTraderAdStatistics(mHandler, 117, "10003", resultBean.getCode(), "6");
                } else if (resultBean.getJump() == 4) {
                    NetworkConnectionController.AddTraderAdStatistics(mHandler, 117, "10003", resultBean.getCode(), "5");
                } else if (resultBean.getJump() == 5) {
                    NetworkConnectionController.AddTraderAdStatistics(mHandler, 117, "10003", resultBean.getCode(), "4");
                } else {
                    NetworkConnectionController.AddTraderAdStatistics(mHandler, 117, "10003", resultBean.getUrl(), "2");
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }

    };

    /**
     * Bound to the main looper, so responses handed to it run on the UI thread. Only what 117,
     * used by the statistics calls above, is handled; other codes such as 83 fall through the
     * switch silently.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try{
                int what = msg.what;
                switch (what) {
                    case 117:
                        //增加广告点击浏览记录
                        try {
                            // The inner try keeps a null msg.obj from escaping; the outer one
                            // covers the rest of the dispatch.
                            Logx.d("增加广告点击浏览记录 data=" + msg.obj.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * 改变ImageView的大小
     * @param width 宽
     * @param height 高
     * */
    public void setLayoutNew(int width, int height) {
        // Both images get the same size. The casts require the images' parent in the layout to be
        // a RelativeLayout, or a ClassCastException is thrown to the caller.
        rlp = (RelativeLayout.LayoutParams) ads_iv_1.getLayoutParams();
        rlp.width = width;
        rlp.height = height;
        ads_iv_1.setLayoutParams(rlp);

        rlp = (RelativeLayout.LayoutParams) ads_iv_2.getLayoutParams();
        rlp.width = width;
        rlp.height = height;
        ads_iv_2.setLayoutParams(rlp);
    }

    public void readLookFaceColor(boolean readLook){
    }
}
