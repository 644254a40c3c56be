package com.braredex.foreignexchangeeye.view.firstpage.mergetrader;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.trader.NewsListAdapter;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.trader.TraderNewsListResponse;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.WeakRefHandler;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.LocalHistoryController;
import com.braredex.foreignexchangeeye.view.firstpage.trader.TraderLayoutHelper;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.widget.MyScrollView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.DotsView;
import com.libs.view.optional.controller.TraderDiffDataController;
import com.telbelix.view.widget.FabView;
import com.umeng.analytics.MobclickAgent;
import com.vallatec.fxcloud.controller.CloudNetController;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Trader detail screen. Network and cache results come back as messages on mHandler, identified by
 * their what codes.
 */
public class MergeTraderActivity extends AppCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, NewsListAdapter.Click, WeakRefHandler.HandlerFunc {

    private String code;
    private String name;
    private Typeface createFromAsset;
    private int srceenWidth;
    private int dip_0_5;
    private int dip_12_5;
    private int dip_27_5;
    private int dip_35;
    private int dip_67;
    private int dip_2;
    private WeakRefHandler mHandler;
    private ACache aCache;
    private TraderDiffDataController mTraderDiffDataController;
    private TraderLayoutHelper traderLayoutHelper;

    private boolean isFollow = false;

    FabView fb_trader_ea;
    RelativeLayout rl_trader_return_ea_yun;
    ImageView ivReview;
    private RelativeLayout rl_ib;
    private TextView tv_waiyong_value;
    private TextView tv_rifan;
    MyScrollView svTrader;
    TextView tvTraderRegulator;
    View rlTraderExposure;
    RelativeLayout rvTraderReturnTop;
    View viewGroupKaihu;
    RecyclerView rvTraderInformation;
    RecyclerView rvTraderAuthenticate;
    RecyclerView rvTraderRelation;
    RecyclerView rvTraderCloud;
    RecyclerView rvTraderResearch;

    // 标签列表
    private HashMap<Integer, List<String>> labelsMap = new HashMap<>();

    private ArrayList<TraderNewsListResponse.ResultBean.ItemsBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppManager.getInstance().addActivity(this);
        // Runs before super.onCreate and setContentView, so the density it sets is already in
        // effect when the layout is inflated.
        DUtils.setCustomDensity(MyApplication.getInstance(), MergeTraderActivity.this, false, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trader);
        // Binding needs the inflated layout, so it has to follow setContentView.
        ButterKnife.bind(this);
        DUtils.statusBarCompat(this, true, true);


        // Created before initCreate and readCache, since both hand it to requests or post messages
        // to it.
        mHandler = new WeakRefHandler(this);

        initCreate();

        initIntentData();
        updateBanner();
        // Depends on aCache, which initCreate assigns; running it before initCreate would
        // dereference a null cache.
        readCache();


        //浏览记录
        NetworkConnectionController.LiulanJilu(UserController.getBDUserInfo(this).getUserId(),
                "1", code, UserController.isUserLogin(this), mHandler, 53);

        //添加交易商浏览统计
        NetworkConnectionController.AddTraderBrowseStatistics(mHandler, 117, code);
        //保存用户浏览平台历史记录
        LocalHistoryController.getInstance().saveLocalHistory(code);

        // 处理diff数据
        mTraderDiffDataController = new TraderDiffDataController(this, code, name);
        // The helper receives references to mList and labelsMap, so reassigning these fields later
        // would leave the helper on the old objects.
        traderLayoutHelper = new TraderLayoutHelper(this, code, mList);
        traderLayoutHelper.initRecyclerView(labelsMap, rvTraderInformation, rvTraderAuthenticate, rvTraderRelation, rvTraderCloud, rvTraderResearch);
        traderLayoutHelper.initOnClick();


        initView();
        isSimpleVersion();

        initData();


        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Both the jump and the smooth scroll target the top, so the page opens at its start.
        svTrader.scrollTo(0, 0);
        svTrader.smoothScrollTo(0, 0);

    }


    private void isSimpleVersion() {
        if (AboutController.isFastSimpleMode()) {
            tvTraderRegulator.setText("关联关系");
            rlTraderExposure.setVisibility(View.GONE);
            rvTraderReturnTop.setVisibility(View.GONE);
            rl_trader_baogao.setVisibility(View.GONE);
            // These casts require the parents to be LinearLayouts. Width 0 with weight 1 lets the
            // kaihu group fill whatever space is left beside rl_trader_collect_2's fixed 101dp.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewGroupKaihu.getLayoutParams();
            layoutParams.width = 0;
            layoutParams.weight = 1.0F;
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) rl_trader_collect_2.getLayoutParams();
            layoutParams2.width = DensityUtil.dip2px(this, 101);
            layoutParams2.weight = 0;

        } else {
            rl_trader_baogao.setVisibility(View.VISIBLE);
        }
    }

    private void readCache() {
        // Key example: with code "ABC" this becomes "cache_trader_info_new_1_ABC" followed by the
        // country string. A missing or empty entry posts nothing.
        String result = aCache.getAsString("cache_trader_info_new_1_{$code}".replace("{$code}", code + BasicUtils.GetCountryString(this)));
        if (!TextUtils.isEmpty(result)) {
            // The cached string is replayed through the handler, with arg1 200 and arg2 201 on
            // every cached message. sendToTarget queues it, so it is handled later, not inside
            // readCache.
            Message message = mHandler.obtainMessage(4223);
            message.obj = result;
            message.arg1 = 200;
            message.arg2 = 201;
            message.sendToTarget();
        }
        // This entry is read only outside fast simple mode.
        if (!AboutController.isFastSimpleMode()) {
            result = aCache.getAsString("trader_epcStr_{$code}".replace("{$code}", code + BasicUtils.GetCountryString(this)));
            if (!TextUtils.isEmpty(result)) {
                Message message = mHandler.obtainMessage(48);
                message.obj = result;
                message.arg1 = 200;
                message.arg2 = 201;
                message.sendToTarget();
            }
        }
        result = aCache.getAsString("trader_expCate_{$code}".replace("{$code}", code + BasicUtils.GetCountryString(this)));
        if (!TextUtils.isEmpty(result)) {
            Message message = mHandler.obtainMessage(130);
            message.obj = result;
            message.arg1 = 200;
            message.arg2 = 201;
            message.sendToTarget();
        }
        result = aCache.getAsString("trader_yu_qing_ru_ko_{$code}".replace("{$code}", code + BasicUtils.GetCountryString(this)));
        if (!TextUtils.isEmpty(result)) {
            Message message = mHandler.obtainMessage(2064);
            message.obj = result;
            message.arg1 = 200;
            message.arg2 = 201;
            message.sendToTarget();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }


    private void initCreate() {
        MobclickAgent.onEvent(this, "android_xiangqingye_20200001");
        ivReview.setVisibility(View.VISIBLE);
        ivReview.setOnClickListener(view -> {
        });


        //添加回归EA
        fb_trader_ea = findViewById(R.id.fb_trader_ea);
        // Only switches the status on when it is not already set.
        if (!fb_trader_ea.isViewStatus())
            fb_trader_ea.setViewStatus(true);

        rl_trader_return_ea_yun = findViewById(R.id.rl_trader_return_ea_yun);

        fb_trader_ea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isQuickClick drops repeated taps. Logged-out users go to getRegionInfo instead,
                // with no network check, and its reply uses the same what code 409 as
                // startMregerServer.
                if (!BasicUtils.isQuickClick()) {
                    if (UserController.isUserLogin(MergeTraderActivity.this)) {
                        MobclickAgent.onEvent(MergeTraderActivity.this, "android_xiangqingye_20200037");
                        if (NetworkUtil.isNetworkConnected(MergeTraderActivity.this)) {
                            CloudNetController.startMregerServer(MergeTraderActivity.this, code, mHandler, 409);
                        } else {
                            DUtils.toastShow(R.string.wangluotishi);
                        }
                    } else {
                        CloudNetController.getRegionInfo(mHandler, 409, MergeTraderActivity.this);
                    }
                }
            }
        });


        tv_text = (TextView) findViewById(R.id.tv_text);
        ivLike = (ImageView) findViewById(R.id.ivLike);
        ivLike_2 = (ImageView) findViewById(R.id.ivLike_2);
        vDotsView = (DotsView) findViewById(R.id.vDotsView);

        ACCELERATE_DECELERATE_INTERPOLATOR = new AccelerateDecelerateInterpolator();
        OVERSHOOT_INTERPOLATOR = new OvershootInterpolator(15);


        //关注
        frameLayout = findViewById(R.id.frameLayout);
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 800 ms of the previous one are ignored. The network is checked
                // before login, so an offline user gets the toast even when logged out.
                if (DUtils.isDoubleClick(800)) {
                    return;
                }
                MobclickAgent.onEvent(MergeTraderActivity.this, "android_xiangqingye_20200023");

                if (NetworkUtil.isNetworkConnected(MergeTraderActivity.this)) {
                    if (UserController.isUserLogin(MergeTraderActivity.this)) {
                        // isFollow starts false, so a click adds the trader (reply what 17) until
                        // the flag becomes true; while it is true, a click deletes (reply what
                        // 18).
                        if (isFollow) {
                            // 取消关注
                            NetworkConnectionController.Delete_ShouCang(UserController.getBDUserInfo(MergeTraderActivity.this).getUserId(), code, mHandler, 18);
                        } else {
                            // 收藏
                            NetworkConnectionController.Add_ShouCang(UserController.getBDUserInfo(MergeTraderActivity.this).getUserId(), code, 1, mHandler, 17);
                        }
                    } else {
                        Intent intent = new Intent(MergeTraderActivity.this, LoginDialogActivity.class);
                        startActivity(intent);
                    }

                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }

            }
        });


        rl_ib = findViewById(R.id.rl_ib);
        rl_ib.setOnClickListener(this);

        tv_waiyong_value = findViewById(R.id.tv_waiyong_value);//外拥率
        tv_rifan = findViewById(R.id.tv_rifan);//返点


        //使用自定义字体
        createFromAsset = Typeface.createFromAsset(this
                .getAssets(), "fonts/DIN-Medium.otf");


        srceenWidth = DUtils.getWindowWidth();


        // Pixel sizes are computed once here, from the density that was set at the start of
        // onCreate.
        dip_0_5 = DensityUtil.dip2px(this, 0.5f);
        dip_35 = DensityUtil.dip2px(this, 35f);
        dip_27_5 = DensityUtil.dip2px(this, 27.5f);
        dip_12_5 = DensityUtil.dip2px(this, 12.5f);
        dip_67 = DensityUtil.dip2px(this, 67f);
        dip_2 = DensityUtil.dip2px(this, 3f);


        aCache = ACache.get(this);


    }

    AccelerateDecelerateInterpolator ACCELERATE_DECELERATE_INTERPOLATOR;
    OvershootInterpolator OVERSHOOT_INTERPOLATOR;
    private FrameLayout frameLayout;
    private ImageView ivLike;
    private TextView tv_text;
    private ImageView ivLike_2;
    private DotsView vDotsView;
    private RelativeLayout rl_trader_collect_2;
    RelativeLayout rl_trader_baogao;

}
