/*
 * A header view that stacks one DiffListAdsItemView per ad entry in mRootView. Data arrives in two
 * ways: setData copies a list in directly, and initCache replays a cached JSON string through
 * mHandler as message 119. Both paths refill mDiffListAds_data_list and call pickAds, which
 * rebuilds the rows and then calls initAdapter on the activity given to setActivity. setACache
 * must be called before initCache, because initCache reads mCache and otherwise shows nothing.
 * When message 119 or -119 leaves the list empty, the handler hides the header, and nothing in
 * this class makes it visible again.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.HomeAdsBean;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.constant.FirstPageConstant;
import com.google.gson.Gson;
import com.libs.view.optional.controller.ExRightController;
import com.libs.view.optional.controller.StockInitController;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.waihuilist.WaihuiDiffListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 点差列表 头部广告栏
 */
public class DiffListAdsHeadGroup extends RelativeLayout implements View.OnClickListener {

    private static final String CLASS = DiffListAdsHeadGroup.class.getSimpleName() + " ";
    private Context mContext;
    private LayoutInflater mInflater;
    private LinearLayout mRootView;
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    private int mWidth = 0;
    private int mHeight = 0;


    private Scroller mScroller;//滑动控制者

    /**
     * adsWidth and adsHeight are used only as an aspect ratio for newViewHeight. Their pixel
     * values never size anything directly.
     */
    private final static int adsWidth = 1242;
    private final static int adsHeight = 265;
    private ACache mCache;
    private Gson gson = new Gson();
    private int newViewHeight = 0;

    /**
     * The single source for the rows. setData and a successful message 119 replace it in full, and
     * whether it is empty decides if the handler hides the header.
     */
    private List<HomeAdsBean.ContentBean.ResultBean> mDiffListAds_data_list = new ArrayList<>();

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };


    public DiffListAdsHeadGroup(Context context) {
        this(context, null);
    }


    public DiffListAdsHeadGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * @param context：上下文
     * @param attrs：属性集
     * @param defStyleAttr：style属性
     */

    public DiffListAdsHeadGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.mContext = context;

        mInflater = LayoutInflater.from(context);

        mScroller = new Scroller(context, new LinearInterpolator());

        //屏幕信息
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;

        // This scales the ad ratio to the screen width with integer division. For example, a 1080
        // px wide screen gives 1080 * 265 / 1242 = 286200 / 1242 = 230 px.
        newViewHeight = (mScreenWidth - 0) * adsHeight / adsWidth;

        //加载布局
        mInflater.inflate(R.layout.base_diff_list_ads_head_layout, this);


        // This is the container that pickAds clears and fills. The cast requires the layout's
        // diff_list_ads_root_view to be a LinearLayout, so rows stack in its orientation.
        mRootView = (LinearLayout) findViewById(R.id.diff_list_ads_root_view);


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
        v.getId();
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
        // The view is changed only when its visibility differs, so repeated show or hide calls do
        // nothing.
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
     * 处理缓存 先显示缓存
     */
    public void initCache() {
        try {
            // The cache is read only while the list is empty, so cached data never replaces
            // entries already given through setData.
            if (mDiffListAds_data_list.size() <= 0) {
                String cache = mCache.getAsString(FirstPageConstant.CACHE_DIFF_LIST_ADS);
                if (!TextUtils.isEmpty(cache)) {
                    Logx.i("先显示缓存 点差列表推荐-广告");
                    // Parsing is sent through mHandler so cached and other responses share one
                    // main-thread path. arg1 = 1000 tells the handler not to write the same string
                    // back to the cache.
                    Message message = mHandler.obtainMessage(119);
                    message.obj = cache;
                    message.arg1 = 1000; //1000 表示缓存
                    // A zero delay still queues the message, so it runs after the current
                    // main-thread work finishes, not inside this call.
                    mHandler.sendMessageDelayed(message, 0);

                } else {
                    Logx.i("点差列表推荐-广告 no cache");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setData(List<HomeAdsBean.ContentBean.ResultBean> diff_list_ads_data_list) {
        // The caller's entries are copied into the field, and the caller's list object is not
        // kept. A null argument makes addAll throw, and this method does not catch it.
        mDiffListAds_data_list.clear();
        mDiffListAds_data_list.addAll(diff_list_ads_data_list);

        //加载 广告
        pickAds();
    }

    public void setACache(ACache cache) {
        // A null cache is ignored, so an earlier valid cache stays in use.
        if (cache != null) {
            this.mCache = cache;
        }
    }

    /**
     * 点击广告
     *
     * @param type 标记是哪里的广告
     */
    private void onClickAds(int type) {
        try {
            if (ExRightController.isDoubleClick()) {
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 处理广告数据返回 添加所有广告
     */
    private void pickAds() {

        try {
            //摧毁所有的view
            mRootView.removeAllViews();

            //循环添加view
            if (mDiffListAds_data_list.size() > 0) {

                //添加所有的广告
                for (int i = 0; i < mDiffListAds_data_list.size(); i++) {
                    // A fresh item view is built for each entry. Its setData also starts that
                    // row's own trader-details request.
                    DiffListAdsItemView diffListAdsItemView = new DiffListAdsItemView(mContext);
                    diffListAdsItemView.setData(mDiffListAds_data_list.get(i));

                    // Rows fill the container's width and take their own content height.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    mRootView.addView(diffListAdsItemView, params);

                }
            }


            // The header's height changes with the number of rows, so a new layout pass is
            // requested after every rebuild, including an empty one.
            requestLayout();
            postInvalidate();

            if (waihuiDiffListActivity != null) {
                // The activity, if one was set, is told to rebuild its adapter after every
                // rebuild. With no activity set, only the header itself updates.
                waihuiDiffListActivity.initAdapter();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This handler runs on the main looper, so view changes made here are on the UI thread.
     * Messages are dropped once the hosting activity is finishing.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (getContext() == null || ((Activity) getContext()).isFinishing()) {
                    return;
                }
                switch (msg.what) {
                    // Message 83 only logs its payload.
                    case 83:
                        try {

                            //数据收集
                            Logx.i("数据收集 数据点位:" + msg.obj.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 119:
                        try {
                            String jsString = msg.obj.toString();
                            Logx.i("点差列表推荐广告==" + (msg.arg1 == 1000 ? "缓存" : "") + msg.obj);
                            // The parsed bean is applied only when it has content and isSucceed()
                            // is true. Otherwise the list stays as it was, and only the emptiness
                            // check below acts.
                            HomeAdsBean zhanAdsBean = gson.fromJson(jsString, HomeAdsBean.class);
                            if (zhanAdsBean != null && zhanAdsBean.getContent() != null && zhanAdsBean.getContent().isSucceed()) {

                                // The list is cleared only on success. A null result therefore
                                // leaves it empty, and the check below then hides the header.
                                mDiffListAds_data_list.clear();
                                if (zhanAdsBean.getContent().getResult() != null) {
                                    mDiffListAds_data_list.addAll(zhanAdsBean.getContent().getResult());
                                }
                                Logx.i("点差列表推荐广告  size=" + mDiffListAds_data_list.size());
                                //加载 广告
                                pickAds();

                                //更新 缓存
                                if (mCache != null && msg.arg1 != 1000) {
                                    // 在后台线程写入缓存
                                    StockInitController.getInstance().postRun(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // The raw response string is stored so a later
                                                // initCache can replay it unchanged through message
                                                // 119.
                                                mCache.put(FirstPageConstant.CACHE_DIFF_LIST_ADS, jsString);

                                            } catch (Exception e) {

                                            }
                                        }
                                    });
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // This runs after both success and failure, so an empty list always ends
                        // with the header hidden.
                        if (mDiffListAds_data_list.size() <= 0) {
                            hide();
                        }

                        break;

                    // Message -119 never changes the list. It only hides the header when no ads
                    // are loaded.
                    case -119:
                        if (mDiffListAds_data_list.size() <= 0) {
                            hide();
                        }
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    /**
     * This activity is notified by pickAds. It stays null until setActivity is called, and
     * initAdapter is skipped while it is null.
     */
    private WaihuiDiffListActivity waihuiDiffListActivity;

    public void setActivity(WaihuiDiffListActivity waihuiDiffListActivity) {
        this.waihuiDiffListActivity = waihuiDiffListActivity;
    }
    public void readLookFaceColor(boolean isDarkChildFace) {
    }
}
