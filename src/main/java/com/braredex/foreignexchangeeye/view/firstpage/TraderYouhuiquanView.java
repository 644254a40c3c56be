/*
 * Shows a dismissible coupon banner, kept hidden until show() finds a coupon item through
 * StockInitController. show() loads the item's image with Glide, slides the banner in and reports
 * the display through NetworkConnectionController, which replies to mHandler with message 95.
 * Tapping the image opens GetYouhuiquanActivity with the item and trader code, and hands mHandler
 * to it through the static fromHandler field. Tapping close, or a message with what 1 on mHandler,
 * hides the banner and records the close for the logged-in user, both locally and through a
 * report. The public fields itemsBean, code, hasShow and hasClicked hold state that callers can
 * read.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.HomeAdsBean;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.YouhuiquanActionBean;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.YouhuiquanNewListBean;
import com.braredex.foreignexchangeeye.view.newmy.GetYouhuiquanActivity;
import com.google.gson.Gson;
import com.libs.view.optional.controller.ExRightController;
import com.libs.view.optional.controller.StockInitController;
import com.libs.view.optional.util.Logx;

import java.util.Comparator;
import java.util.Random;

/**
 * Inflates its own layout with itself as the parent, so the banner's children live directly inside
 * this RelativeLayout.
 */
public class TraderYouhuiquanView extends RelativeLayout implements View.OnClickListener {
    /**
     * Log prefix; the trailing space separates it from the message.
     */
    private static final String CLASS = TraderYouhuiquanView.class.getSimpleName() + " ";
    // 父视图(布局根视图)
    private View mRootView;
    private ImageView iv_youhuiquan_picture, iv_youhuiquan_picture_close;
    public TextView tv_youhuiquan_name, tv_youhuiquan_time;
    private Context mContext;
    private LayoutInflater mInflater;
    private Scroller mScroller;
    /**
     * Loaded once and reused; the out-animation's end listener is the only place in the animation
     * path that sets the view GONE.
     */
    private Animation inAnimation, outAnimation;

    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    /**
     * Last positive measured size, kept by onSizeChanged.
     */
    private int mWidth = 0;
    private int mHeight = 0;
    private Gson gson = new Gson();
    private Random random = new Random();
    /**
     * The coupon shown in the banner, null until show() finds one. Once set it is never cleared
     * here, so later show() calls reuse it, even when called with another code.
     */
    public YouhuiquanNewListBean.ContentBean.ResultBean itemsBean;
    /**
     * Set true on each successful show() and never reset in this class.
     */
    public boolean hasShow = false;
    /**
     * Set when the image is tapped, before the login check, so it is set for guests too.
     */
    public boolean hasClicked = false;
    /**
     * Trader code from the last successful show(); sent with the intent and the close report.
     */
    public String code;

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    public TraderYouhuiquanView(Context context) {
        this(context, null);
    }

    public TraderYouhuiquanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All setup happens here: screen metrics, layout inflation, click wiring and animation
     * loading.
     */
    public TraderYouhuiquanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mScroller = new Scroller(context, new LinearInterpolator());
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        mInflater.inflate(R.layout.base_trader_youhuiquan_item, this);
        mRootView = findViewById(R.id.root_view);
        // The listener makes the root clickable, so taps on the banner background are absorbed;
        // onClick has no branch for root_view and does nothing for them.
        mRootView.setOnClickListener(this);
        tv_youhuiquan_name = mRootView.findViewById(R.id.tv_youhuiquan_name);
        tv_youhuiquan_time = mRootView.findViewById(R.id.tv_youhuiquan_time);
        iv_youhuiquan_picture = mRootView.findViewById(R.id.iv_youhuiquan_picture);
        iv_youhuiquan_picture_close = mRootView.findViewById(R.id.iv_youhuiquan_picture_close);
        iv_youhuiquan_picture.setOnClickListener(this);
        iv_youhuiquan_picture_close.setOnClickListener(this);
        inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.base_youhuiquan_in);
        outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.base_youhuiquan_out);
        // Each animation plays once per startAnimation call.
        inAnimation.setRepeatCount(0);
        outAnimation.setRepeatCount(0);
        inAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility turns GONE only after the slide-out finishes, so during it
                // getVisibility() still reports VISIBLE to show() and onResume().
                TraderYouhuiquanView.this.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Starts hidden; show() is the only place in this class that makes it visible.
        setVisibility(View.GONE);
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

    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // Ignores rapid repeat taps as judged by ExRightController.
        if (ExRightController.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_youhuiquan_picture_close:
                hide();
                // hide() only starts the animation, so the close is recorded at once rather than
                // when the banner disappears.
                recordCloseStatus();
                break;
            case R.id.iv_youhuiquan_picture: {
                try {
                    hasClicked = true;
                    String userID = "";
                    if (UserController.isUserLogin(MyApplication.getInstance())) {
                        userID = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
                        if (!TextUtils.isEmpty(userID) && itemsBean != null) {
                            // Resets this user's unclicked counter to 0, which show() compares
                            // against StockInitController.unclicked.
                            StockInitController.setUnclickCountTraderYouhuiquan(userID, 0);
                        }
                    }
                    Intent intent = new Intent(mContext, GetYouhuiquanActivity.class);
                    intent.putExtra("FROM_page", 1);
                    intent.putExtra("Trader_code", code);
                    // Static hand-off of mHandler, so messages posted to it from that screen reach
                    // this view's handleMessage.
                    GetYouhuiquanActivity.fromHandler = mHandler;
                    if (itemsBean != null) {
                        intent.putExtra("itemsBean", itemsBean);
                    }
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;

            default:
                break;
        }
    }

    public void readLookFaceColor(boolean flag) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Zero sizes, such as when the view is GONE, leave the previous size in place.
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

    private Comparator<HomeAdsBean.ContentBean.ResultBean> mComparator = new Comparator<HomeAdsBean.ContentBean.ResultBean>() {
        @Override
        public int compare(HomeAdsBean.ContentBean.ResultBean item1, HomeAdsBean.ContentBean.ResultBean item2) {
            return 0;
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Treats the context as an Activity; once it is finishing, all pending messages
                // are dropped and this one is ignored. A failed cast is caught by the outer catch.
                if (getContext() == null || ((Activity) getContext()).isFinishing()) {
                    mHandler.removeCallbacksAndMessages(null);
                    return;
                }
                switch (msg.what) {
                    case 95: {
                        // Reply to a coupon report from show() or recordCloseStatus(), both of
                        // which pass 95 as the what value; a body that does not parse is only
                        // printed.
                        String data = msg.obj.toString();
                        Logx.d(CLASS + "优惠券被展示和关闭:" + data);
                        YouhuiquanActionBean youhuiquanListBean;
                        try {
                            youhuiquanListBean = gson.fromJson(data, YouhuiquanActionBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                    case 1:// 关闭
                        // Hides at once without the out-animation, then records the close like the
                        // close button does.
                        setVisibility(View.GONE);
                        recordCloseStatus();
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Acts only for a logged-in user with a non-empty id and a current item. It stores the close
     * flag by user id and coupon id, which show() later checks, then reports it with "1" as the
     * last argument where show() passes "2".
     */
    private void recordCloseStatus(){
        if (UserController.isUserLogin(MyApplication.getInstance())) {
            String userID = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
            if (!TextUtils.isEmpty(userID)) {
                if (itemsBean != null) {
                    StockInitController.setCloseTraderYouhuiquan(userID, itemsBean.getCid());
                    NetworkConnectionController.coupon(mHandler, 95, userID, itemsBean.getCid(), code, "2", "1");
                }
            }
        }
    }

    /**
     * Lifecycle hook for the caller; if the shown coupon is now among the user's own coupons, for
     * example after it was claimed on the opened screen, the banner slides out.
     */
    public void onResume() {
        if (getVisibility() == VISIBLE && itemsBean != null && StockInitController.getInstance().isMyYouhuiquan(itemsBean)) {
            hide();//StockInitController可能已经被设置成已领取
        }
    }

    /**
     * Does nothing while already visible, including during a slide-out. The guards below are
     * checked in order and any one of them ends the call without showing.
     */
    public void show(String uid, String code) {
        if (getVisibility() != VISIBLE) {
            // An app-wide lock suppresses all coupon banners.
            if(AboutController.getAppThreeDayLock()){
                Logx.e("不显示优惠券-沙盒时间");
                return;
            }
            // Any one of these suppresses the banner: the one-week close flag, the unclicked
            // counter at or above the threshold (with unclicked 3 and a count of 3, 3 >= 3
            // returns), the trader close flag, or isTouZiZhe() being false.
            if (StockInitController.getOneWeekCloseYouhuiquan(uid) ||
                    StockInitController.getUnclickCountTraderYouhuiquan(uid) >= StockInitController.unclicked ||
                    StockInitController.getCloseTraderYouhuiquan(uid) ||
                    !StockInitController.isTouZiZhe()
            ) {
                return;
            }
            // An item the user already owns is not shown again.
            if (itemsBean != null && StockInitController.getInstance().isMyYouhuiquan(itemsBean)) {
                Logx.i(CLASS + "display trader youhuiquan 已经领取成功，不显示 " + gson.toJson(itemsBean, YouhuiquanNewListBean.ContentBean.ResultBean.class));
                return;
            }
            // The lookup and the image load happen only the first time; a reused item keeps the
            // image already loaded, and an item with an empty detail shows no new image.
            if (itemsBean == null) {
                itemsBean = StockInitController.getInstance().getDisplayTraderYouhuiquan(code);
                if (itemsBean != null) {
                    Logx.i(CLASS + "display trader youhuiquan " + gson.toJson(itemsBean, YouhuiquanNewListBean.ContentBean.ResultBean.class));
                    if (!TextUtils.isEmpty(itemsBean.getDetail()))
                        GlideApp.with(getContext()).load(itemsBean.getDetail()).into(iv_youhuiquan_picture);
                }
            }
            // On success the code, hasShow and visibility are set before the slide-in starts and
            // the display is reported.
            if (itemsBean != null) {
                this.code = code;
                hasShow = true;
                setVisibility(View.VISIBLE);
                startAnimation(inAnimation);
                NetworkConnectionController.coupon(mHandler, 95, uid, itemsBean.getCid(), code, "2", "2");
            } else {
                // No item is available, so a fresh list is requested; this call shows nothing, and
                // the banner can appear only on a later show() that finds an item.
                StockInitController.getInstance().requestNewYouhuiquanList();
            }
        }
    }

    public void hide() {
        // Does nothing when already GONE, and starts the slide-out only if none is running.
        // Repeated hide() calls during a slide-out therefore don't restart it, while a finished
        // animation (hasEnded true) can be started again.
        if (getVisibility() != GONE) {
            if (!outAnimation.hasStarted() || outAnimation.hasEnded()) {
                startAnimation(outAnimation);
            }
        }
    }
}
