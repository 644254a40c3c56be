/*
 * A single ad row inside DiffListAdsHeadGroup. setData stores the bean, fills the slogan and the
 * icon, and requests trader details by the bean's code. The reply comes back to mHandler as
 * message 1 and fills the Chinese and English names. A click on the root view opens the ad through
 * BasicUtils.onClickAds and then reports a statistic whose reply, message 117, is only logged. All
 * replies are handled on the main looper and ignored once the activity is finishing.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.HomeAdsBean;
import com.braredex.foreignexchangeeye.entity.trader.TraderResponse;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.google.gson.Gson;
import com.libs.view.optional.controller.ExRightController;
import com.libs.view.optional.util.Logx;

import java.util.Random;

import org.json.JSONObject;

/**
 * 点差列表 广告条目
 */
public class DiffListAdsItemView extends RelativeLayout implements View.OnClickListener {

    private static final String CLASS = DiffListAdsItemView.class.getSimpleName() + " ";
    private Context mContext;
    private LayoutInflater mInflater;
    private View mRootView;
    private ImageView iv_ads_item_icon;
    private TextView tv_ads_item_c_name;
    private TextView tv_ads_item_e_name;
    private TextView tv_ads_item_slogon;
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    private int mWidth = 0;
    private int mHeight = 0;

    private Scroller mScroller;//滑动控制者

    private Gson gson = new Gson();

    /**
     * This stays null until setData runs, and onClick does nothing while it is null.
     */
    private HomeAdsBean.ContentBean.ResultBean itemsBean;
    private Random random = new Random();
    private int randomSize = 0;

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };


    public DiffListAdsItemView(Context context) {
        this(context, null);
    }


    public DiffListAdsItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * @param context：上下文
     * @param attrs：属性集
     * @param defStyleAttr：style属性
     */

    public DiffListAdsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.mContext = context;

        mInflater = LayoutInflater.from(context);

        mScroller = new Scroller(context, new LinearInterpolator());

        //屏幕信息
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;

        //加载布局
        mInflater.inflate(R.layout.diff_list_ads_item_layout, this);


        // The root view is the only click target. The constructor wires it to this class's
        // onClick.
        mRootView = findViewById(R.id.diff_list_ads_item_root_view);
        iv_ads_item_icon = (ImageView) findViewById(R.id.iv_ads_item_icon);

        tv_ads_item_c_name = (TextView) findViewById(R.id.tv_ads_item_c_name);
        tv_ads_item_e_name = (TextView) findViewById(R.id.tv_ads_item_e_name);
        tv_ads_item_slogon = (TextView) findViewById(R.id.tv_ads_item_slogon);

        mRootView.setOnClickListener(this);

    }


    /**
     * 加载完成
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }


    /**
     * 添加到窗口
     */
    @Override
    protected void onAttachedToWindow() {
        Logx.d(CLASS + "onAttachedToWindow");

        super.onAttachedToWindow();
    }

    /**
     * 从窗口删除
     */
    @Override
    protected void onDetachedFromWindow() {
        Logx.d(CLASS + "onDetachedFromWindow");


        super.onDetachedFromWindow();
    }


    @Override
    public void onClick(View v) {
        // Only the root view id is handled. Clicks from any other view fall through the switch and
        // do nothing.
        switch (v.getId()) {
            case R.id.diff_list_ads_item_root_view://推荐广告
                try {
                    if (itemsBean == null) {
                        return;
                    }
                    // When ExRightController reports a double click, the tap is dropped before
                    // navigation and before any statistic is sent.
                    if (ExRightController.isDoubleClick()) {
                        return;
                    }

                    // Navigation comes first, and if it throws, no statistic is sent. The
                    // statistic then depends on getJump(): 1 sends the code with "1", 0 sends "-"
                    // with "0", and 3, 4 and 5 send the code with "6", "5" and "4". Any other
                    // value sends the URL with "2". Every case uses handler code 117 and "10006".
                    BasicUtils.onClickAds(mContext, itemsBean);
                    //按跳转类型统计广告点击
                    if (itemsBean.getJump() == 1) {
                        //广告数据统计
                        NetworkConnectionController.AddTraderAdStatistics(mHandler, 117, "10006", itemsBean.getCode(), "1");

                    } else if (itemsBean.getJump() == 0) {

                        //广告数据统计
                        NetworkConnectionController.AddTraderAdStatistics(mHandler, 117, "10006", "-", "0");

                    } else if (itemsBean.getJump() == 3) {
                        //广告数据统计
                        NetworkConnectionController.AddTraderAdStatistics(mHandler, 117, "10006", itemsBean.getCode(), "6");

                    } else if (itemsBean.getJump() == 4) {
                        //广告数据统计
                        NetworkConnectionController.AddTraderAdStatistics(mHandler, 117, "10006", itemsBean.getCode(), "5");

                    } else if (itemsBean.getJump() == 5) {
                        //广告数据统计
                        NetworkConnectionController.AddTraderAdStatistics(mHandler, 117, "10006", itemsBean.getCode(), "4");

                    } else {

                        //广告数据统计
                        NetworkConnectionController.AddTraderAdStatistics(mHandler, 117, "10006", itemsBean.getUrl(), "2");

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }


    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        //获取view的真实高度
        if (w > 0 && h > 0) {
            mWidth = w;
            mHeight = h;
        }

        super.onSizeChanged(w, h, oldW, oldH);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        return super.dispatchTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
    }

    // 决定是否拦截事件【继承自 ViewGroup 的拦截事件】
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        return super.onInterceptTouchEvent(event);
    }


    /**
     * 显示
     */
    public void show() {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);

        }
    }

    /**
     * 隐藏
     */
    public void hide() {
        if (getVisibility() != GONE) {
            setVisibility(GONE);

        }
    }


    /**
     * Each row is built once by DiffListAdsHeadGroup, which calls this method once. A null bean is
     * still stored, but the exception from getSlogan is caught, so the views keep their inflated
     * defaults and clicks are ignored.
     */
    public void setData(HomeAdsBean.ContentBean.ResultBean resultBean) {
        itemsBean = resultBean;
        try {


            // An empty slogan makes the text INVISIBLE instead of GONE, so the row keeps the same
            // height whether or not a slogan exists.
            if (!TextUtils.isEmpty(resultBean.getSlogan())) {
                tv_ads_item_slogon.setText(resultBean.getSlogan().trim());
            } else {
                tv_ads_item_slogon.setVisibility(INVISIBLE);
            }


            if (!TextUtils.isEmpty(resultBean.getImage())) {
                // Glide shows the default icon both while the image loads and when it fails. An
                // empty image URL shows that same default at once.
                GlideApp.with(mContext).load(resultBean.getImage()).placeholder(R.mipmap.kuaijia_moren)
                        .error(R.mipmap.kuaijia_moren).into(iv_ads_item_icon);
            } else {
                iv_ads_item_icon.setImageResource(R.mipmap.kuaijia_moren);
            }

            // The names arrive later through message 1. Until the reply comes, or if it fails, the
            // two name views keep their layout defaults.
            TraderController.GetSpecifiedTrader(resultBean.getCode(), mHandler, 1);
            requestLayout();
            postInvalidate();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                // A reply that arrives after the screen starts finishing is dropped, so it never
                // touches views of a closing activity.
                if (getContext() == null || ((Activity) getContext()).isFinishing()) {
                    return;
                }
                switch (msg.what) {
                    case 1://交易商详情
                        try {
                            String result = msg.obj.toString();
                            Logx.d(CLASS + "获取交易商详情:" + result);
                            // The reply must be a JSON object with a "Content" field holding the
                            // trader JSON. If "Content" is missing, getString throws, the
                            // exception is caught, and the names stay unchanged.
                            JSONObject jsonObject = new JSONObject(result);
                            String content = jsonObject.getString("Content");
                            TraderResponse traderResponse = gson.fromJson(content, TraderResponse.class);
                            // All four checks must pass before either name is touched. A reply
                            // without a trader code leaves the row as it was.
                            if (traderResponse != null && traderResponse.isSucceed() && traderResponse.getResult() != null && traderResponse.getResult().getTraderCode() != null) {
                                if (!TextUtils.isEmpty(traderResponse.getResult().getChineseName())) {
                                    tv_ads_item_c_name.setText(traderResponse.getResult().getChineseName());
                                } else {
                                    tv_ads_item_c_name.setVisibility(GONE);
                                }

                                if (!TextUtils.isEmpty(traderResponse.getResult().getEnglishName())) {
                                    tv_ads_item_e_name.setText(traderResponse.getResult().getEnglishName());
                                } else {
                                    tv_ads_item_e_name.setVisibility(INVISIBLE);
                                }
                                requestLayout();
                                postInvalidate();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Message 117 is the reply to the click statistic sent from onClick, and it is
                    // only logged.
                    case 117:
                        try {
                            Logx.d("增加广告点击浏览记录 data=" + msg.obj.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;

                    // Message -1 only logs a timeout, and the name views keep whatever they
                    // already show.
                    case -1:
                        Logx.e(CLASS + "获取交易商详情 网络超时");
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    public void readLookFaceColor(boolean isDarkChildFace) {
    }

}
