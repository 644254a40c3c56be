/*
 * Shows a paged, pull-to-refresh list of dated rows, each with a horizontal strip of images,
 * filtered by a URL and a date picked from two option lists. At creation it sends three requests
 * through NetworkUtilis (the first list page, the URL options and the date options). Each answer
 * arrives on the shared handler under its own what code: 1 to 4 for results and -1 to -4 for
 * failures. The filters live in the url and date fields, where choosing the "all" entry stores an
 * empty string. Changing either filter calls autoRefresh, which reaches onRefresh and reloads page
 * one; load-more appends pages numbered from the current list size.
 */
package com.jalvafen;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvafen.entity.ShiguanDataEntity;
import com.jalvafen.entity.ShiguangUrlEntity;
import com.jalvafen.entity.JalvafenEntity;
import com.jalvafen.picker.builder.PickerViewBuilder;
import com.jalvafen.picker.listener.PickerStatusListener;
import com.jalvafen.picker.view.PickerView;
import com.vallatec.fx_hang_qing_library.base.BaseAppCompatActivity;
import com.vallatec.fx_hang_qing_library.util_tool.AppManager;
import com.vallatec.fx_hang_qing_library.util_tool.DUtils;
import com.vallatec.fx_hang_qing_library.view.widget.pulltorefresh.PullableRecyclerView;
import com.velsania.wikibit.R;
import com.velsania.wikibit.flutter_plugins.LoginChannel;

import java.util.ArrayList;
import java.util.List;

import protect.strings.StringDecoder;

/**
 * Implements click, refresh and load-more callbacks itself, plus InterceptLayout's interface so
 * the wrapping layout can ask whether the URL panel is open and close it.
 */
public class ShiguanjiActivity extends BaseAppCompatActivity implements View.OnClickListener
        , OnRefreshListener, OnLoadMoreListener
        , InterceptLayout.InterceptInterface {
    PullableRecyclerView rv_sky_eye_list;
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Date options from the what-3 response, with ALL_DATE inserted at index 0. It stays null
     * until a successful response, and while it is null showDatePicker sends a new request instead
     * of showing anything.
     */
    private List<String> mDateList;
    RelativeLayout rl_return;
    LinearLayout rl_wangzhi, rl_data;
    TextView tvTopName, tv_texturl, tv_texturl_right;
    LinearLayout llNoData;//无数据页面
    /**
     * Built on the first successful showDatePicker and reused after that, so it is given whatever
     * mDateList held at that moment.
     */
    private PickerView<String> pickerView;
    LinearLayout llUrls;
    RecyclerView rvUrls;
    InterceptLayout interceptLayout;
    RelativeLayout longRlLoading;
    ImageView ivTraderLoading;
    private AnimationDrawable animationDrawable;
    ImageView ivUrlArrow;
    ImageView ivDateArrow;
    /**
     * Parsed URL options with an ALL_URL entry at index 0; PopupWindowRecyclerAdapter reads its
     * result list directly. It is null until a what-2 response parses, and is reset to null when
     * parsing fails, which makes the next tap re-request.
     */
    ShiguangUrlEntity urlEntity;
    private String name;
    private String code;
    /**
     * Current URL filter passed to every list request: null before any choice, and an empty string
     * after the ALL_URL entry is picked.
     */
    private String url; //请求参数
    private String date; //请求参数
    /**
     * Localized labels for the "all" entries. They are prepended to each option list and compared
     * against a selection to clear the matching filter.
     */
    private String ALL_URL;
    private String ALL_DATE;
    /**
     * Total row count from the last successful first-page response; onLoadMore stops requesting
     * once list.size() reaches it.
     */
    private int mTotalDataSize;
    /**
     * Used to derive the next page number from the rows already loaded, e.g. 8 rows gives 8 / 4 +
     * 1 = 3.
     */
    private final int page_size = 4;
    private final int page_index = 1;
    /**
     * Rows shown by mAdapter: replaced wholesale on a first-page response (what 1) and appended to
     * on a load-more response (what 4).
     */
    private List<JalvafenEntity.DataBean.ResultBean> list = new ArrayList<>();
    private final RecyclerViewAdapter mAdapter = new RecyclerViewAdapter();
    private PopupWindowRecyclerAdapter mPopupWindowAdapter;

    private Animation mSlideInAnim;
    private Animation mSlideOutAnim;
    /**
     * Each flag is true while its animation runs. Show and dismiss both do nothing while either
     * flag is set, so a slide cannot be restarted midway.
     */
    private boolean slideInAnimRunning = false;
    private boolean slideOutAnimRunning = false;

    /**
     * Stops duplicate URL requests. The first-request flag keeps the startup response from opening
     * the panel, while any later response, which comes from a tap, opens it.
     */
    private boolean mUrlRequestRunning = false;
    private boolean mIsFirstRequestUrl = true;

    /**
     * Same pair of guards for the date options and the date picker.
     */
    private boolean mDateRequestRunning = false;
    private boolean mIsFirstRequestDate = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shiguang_layout);
        AppManager.getInstance().addActivity(this);
        initParams();
        initViews();
    }

    private void initParams() {
        // Orientation is left unset on API 26 only; every other level is locked to portrait.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        DUtils.statusBarCompat(this, true, true);
        HideKeyUtil.init(this);
        AppManager.getInstance().addActivity(this);
    }

    private void initViews() {
        rv_sky_eye_list = findViewById(R.id.rv_sky_eye_list);
        smartRefreshLayout = findViewById(R.id.ptrl_pull_trade);
        rl_return = findViewById(R.id.rl_return);
        rl_return.setOnClickListener(this);
        rl_wangzhi = findViewById(R.id.rl_wangzhi);
        rl_wangzhi.setOnClickListener(this);
        rl_data = findViewById(R.id.rl_data);
        rl_data.setOnClickListener(this);
        tv_texturl = findViewById(R.id.tv_texturl);
        // Both filter labels start on the same localized "all" texts that are stored as ALL_URL
        // and ALL_DATE below.
        tv_texturl.setText(LoginChannel.TRANSLATE.get(StringDecoder.decode("FEFBR0I")));


        tv_texturl_right = findViewById(R.id.tv_texturl_right);
        tv_texturl_right.setText(LoginChannel.TRANSLATE.get(StringDecoder.decode("FEFBR0A")));
        llNoData = findViewById(R.id.ll_no_data);

        llUrls = findViewById(R.id.ll_urls);
        llUrls.setOnClickListener(this);
        rvUrls = findViewById(R.id.rv_urls);
        interceptLayout = findViewById(R.id.il_1);

        longRlLoading = findViewById(R.id.rl_loading);
        ivTraderLoading = findViewById(R.id.iv_loading);
        ivUrlArrow = findViewById(R.id.iv_url_arrow);
        ivDateArrow = findViewById(R.id.iv_date_arrow);

        tvTopName = findViewById(R.id.tv_top_name);
        ALL_URL = LoginChannel.TRANSLATE.get(StringDecoder.decode("FEFBR0I"));
        ALL_DATE = LoginChannel.TRANSLATE.get(StringDecoder.decode("FEFBR0A"));

        // get params from Intent
        getMyIntentData();
        // name and code were read from the intent just above; the title is name, then a decoded
        // string, then a localized suffix.
        tvTopName.setText(name + StringDecoder.decode("tcA")
                + LoginChannel.TRANSLATE.get(StringDecoder.decode("FEFBRkI")));

        // rv setting
        rv_sky_eye_list.setItemAnimator(null);
        rv_sky_eye_list.setNestedScrollingEnabled(false);
        rv_sky_eye_list.setAdapter(mAdapter);
        mPopupWindowAdapter = new PopupWindowRecyclerAdapter();
        // Tapping a popup row runs onUrlChanged, which closes the panel and refreshes with the new
        // URL filter.
        mPopupWindowAdapter.setOnItemClickListener(bean -> onUrlChanged(bean));

        rvUrls.setAdapter(mPopupWindowAdapter);
        interceptLayout.setInterceptInterface(this);

        // The header and footer are set only when the layout has this view; load-more and auto
        // load-more route into onLoadMore below.
        if (smartRefreshLayout != null) {
            ClassicsIMHeader header = new ClassicsIMHeader(this);
            header.setEnableLastTime(false);
            smartRefreshLayout.setRefreshHeader(header);
            smartRefreshLayout.setHeaderHeight(35);
            smartRefreshLayout.setRefreshFooter(new SmartJalvafenFooter(this));
            smartRefreshLayout.setOnRefreshListener(this);
            smartRefreshLayout.setOnLoadMoreListener(this);
            smartRefreshLayout.setEnableLoadMore(true);
            smartRefreshLayout.setEnableRefresh(true);
            smartRefreshLayout.setEnableNestedScroll(true);
            smartRefreshLayout.setEnableAutoLoadMore(true);
        }

        // get req
        NetworkUtilis.Jalvafen_ListData(code, url, date, StringDecoder.decode("Rg"),
                StringDecoder.decode("Qw"), handler, 1);
        // URL options answer with what 2 and date options with what 3, after the list page above
        // with what 1. At this point date is still null, and the running flags block tap-triggered
        // repeats while these requests are pending.
        NetworkUtilis.Get_Shiguangurl_Data(code, date, handler, 2);
        mUrlRequestRunning = true;
        NetworkUtilis.Get_ShiguangRiqi_Data(handler, 3);
        mDateRequestRunning = true;

        // Full-screen frame-animation overlay, made clickable so touches do not reach the views
        // beneath it. It is hidden by a what-1 result or a what -1 failure.
        ivTraderLoading.setImageResource(R.drawable.xlistview_refreshing_frame);
        animationDrawable = (AnimationDrawable) ivTraderLoading.getDrawable();
        animationDrawable.start();
        longRlLoading.setVisibility(View.VISIBLE);
        longRlLoading.setClickable(true);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }


    /*列表 网址  日期的数据*/
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Routes NetworkUtilis answers by what code. Only arg1 == 200 counts as success, with obj
        // holding the body; negative codes carry only the failure, for the request with the
        // matching positive code.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // First-page answer: replaces the whole list, scrolls back to the top, ends the
                // refresh spinner, and switches between the no-data view and the list depending on
                // whether any rows came back.
                case 1:
                    // 列表数据请求成功
                    if (msg.arg1 == 200) {
                        // get resp
                        String content = msg.obj.toString();
                        if (content != null) {
                            try {
                                final JalvafenEntity entity = new Gson().fromJson(content, JalvafenEntity.class);
                                if (entity.isSuccess()) {
                                    // The total from this response bounds later load-more calls
                                    // until the next first-page response.
                                    mTotalDataSize = entity.getData().getTotal();
                                    list.clear();
                                    // A null result is treated as empty, so the no-data view is
                                    // shown below.
                                    if (entity.getData().getResult() != null) {
                                        list.addAll(entity.getData().getResult());
                                    }

                                    mAdapter.notifyDataSetChanged();
                                    rv_sky_eye_list.scrollToPosition(0);
                                    smartRefreshLayout.finishRefresh(true);

                                    longRlLoading.setVisibility(View.GONE);
                                    // 筛选出来的无数据
                                    if (list.size() == 0) {
                                        llNoData.setVisibility(View.VISIBLE);
                                        smartRefreshLayout.setVisibility(View.GONE);
                                    } else {
                                        llNoData.setVisibility(View.GONE);
                                        smartRefreshLayout.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // A parsed but unsuccessful response keeps the previous rows
                                    // on screen; only the spinner and the overlay are cleared.
                                    smartRefreshLayout.finishRefresh(false);
                                    longRlLoading.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                smartRefreshLayout.finishRefresh(false);
                                longRlLoading.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;

                // URL options: an ALL_URL entry is prepended so index 0 of the popup clears the
                // URL filter. A null result list is replaced by a new list holding just that
                // entry.
                case 2:
                    // 请求网址列表
                    if (msg.arg1 == 200) {
                        String content = msg.obj.toString();
                        if (content != null) {
                            try {
                                Gson gson = new Gson();
                                urlEntity = gson.fromJson(content, ShiguangUrlEntity.class);

                                // 在url集合头 添加一个全部网址的item
                                ShiguangUrlEntity.DataBean.ResultBean resultBean = new ShiguangUrlEntity.DataBean.ResultBean();
                                resultBean.setUrl(ALL_URL);
                                resultBean.setOriginalUrl(ALL_URL);

                                List<ShiguangUrlEntity.DataBean.ResultBean> resultList = urlEntity.getData().getResult();
                                if (resultList == null) {
                                    resultList = new ArrayList<>();
                                    urlEntity.getData().setResult(resultList);
                                }
                                resultList.add(0, resultBean);

                                // After the startup response only the adapter is refreshed; an
                                // answer to a tap (mIsFirstRequestUrl already false) opens the
                                // panel right away.
                                mPopupWindowAdapter.notifyDataSetChanged();

                                // 用户点击后 执行请求
                                if (!mIsFirstRequestUrl)
                                    showUrlsPicker();
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Dropping urlEntity on a parse failure sends the next tap back
                                // through a new request.
                                urlEntity = null;
                            }
                        }
                    }
                    // Cleared on every outcome, a non-200 status included, so a later tap can try
                    // again.
                    mUrlRequestRunning = false;
                    mIsFirstRequestUrl = false;
                    break;

                // Date options: ALL_DATE is prepended at index 0. An unsuccessful response leaves
                // mDateList as it was. If it is still null, the showDatePicker call below shows
                // nothing and sends nothing, because mDateRequestRunning is only cleared after
                // that call.
                case 3:
                    if (msg.arg1 == 200) {
                        String content = msg.obj.toString();
                        if (content != null) {
                            try {
                                final ShiguanDataEntity entity = new Gson().fromJson(content, ShiguanDataEntity.class);
                                if (entity.isSuccess()) {
                                    mDateList = entity.getData().getResult();
                                    mDateList.add(0, ALL_DATE);
                                }

                                // 用户点击后 执行请求
                                if (!mIsFirstRequestDate)
                                    showDatePicker();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    mDateRequestRunning = false;
                    mIsFirstRequestDate = false;
                    break;

                // Load-more page: rows are appended to list, and a null or empty page leaves it
                // unchanged. finishLoadMore(true) runs even after a non-200 status or a parse
                // error.
                case 4:
                    if (msg.arg1 == 200) {
                        String content = msg.obj.toString();
                        if (content != null) {
                            try {
                                final JalvafenEntity entity = new Gson().fromJson(content, JalvafenEntity.class);
                                if (entity.isSuccess()) {
                                    List<JalvafenEntity.DataBean.ResultBean> result = entity.getData().getResult();
                                    if (result != null && result.size() != 0) {
                                        list.addAll(entity.getData().getResult());
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    smartRefreshLayout.finishLoadMore(true);
                    break;
                // First-page request failed: shows a localized toast, ends the refresh as failed
                // and hides the overlay, keeping any earlier rows.
                case -1:
                    DUtils.toastShow(LoginChannel.TRANSLATE.get(StringDecoder.decode("FEFBR0Y")));
                    smartRefreshLayout.finishRefresh(false);
                    longRlLoading.setVisibility(View.GONE);
                    break;
                // Only the guards are reset, so a later tap retries. The first-request flag is
                // also cleared, so that retry's success opens the panel.
                case -2:
                    mUrlRequestRunning = false;
                    mIsFirstRequestUrl = false;
                    break;
                case -3:
                    mDateRequestRunning = false;
                    mIsFirstRequestDate = false;
                    break;
                // Load-more request failed: shows a toast and ends load-more as failed; list is
                // left untouched.
                case -4:
                    DUtils.toastShow(LoginChannel.TRANSLATE.get(StringDecoder.decode("FEFBR0Y")));
                    smartRefreshLayout.finishLoadMore(false);
                    break;
            }
        }
    };

    /**
     * 得到上一个页面所传过来的数据
     */
    private void getMyIntentData() {
        // Reads code and name under decoded keys; each is null when the caller did not supply that
        // extra.
        Intent intent = getIntent();
        code = intent.getStringExtra(StringDecoder.decode("FBgTEg"));
        name = intent.getStringExtra(StringDecoder.decode("AwUWExIF"));
    }


    /**
     * Shows the date picker once options exist. Otherwise it starts a date request if none is
     * pending, and the what-3 branch calls back here when the answer arrives.
     */
    private void showDatePicker() {
        if (mDateList != null) {
            if (pickerView == null) {
                pickerView = new PickerViewBuilder<String>(ShiguanjiActivity.this)
                        .setOnItemSelectedListener((date, position) -> {
                            // The picker hands back the label; ALL_DATE becomes an empty filter,
                            // while the label text is still shown.
                            ShiguanjiActivity.this.date = date;
                            if (date.equals(ALL_DATE)) {
                                ShiguanjiActivity.this.date = "";
                            }

                            tv_texturl_right.setText(date);
                            // 刷新视图
                            smartRefreshLayout.autoRefresh();
                            // autoRefresh triggers onRefresh, which reloads page one with the new
                            // date. The list container is shown again in case an earlier empty
                            // result hid it, and the what-1 answer then decides what stays
                            // visible.
                            llNoData.setVisibility(View.GONE);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                        })
                        .setListData(mDateList)
                        .setLineSpacingMultiplier(1.5f)
                        .setTitleText(LoginChannel.TRANSLATE.get(StringDecoder.decode("FEJEQEc")))
                        .setConfirmText(LoginChannel.TRANSLATE.get(StringDecoder.decode("FEJCRUc")))
                        .build();
                // Keeps the date arrow icon in step with whether the picker is open.
                pickerView.setPickerStatusListener(new PickerStatusListener() {
                            @Override
                            public void onPickerShowing() {
                                ivDateArrow.setImageResource(R.mipmap.shiguanji_up);
                            }

                            @Override
                            public void onPickerDismiss() {
                                ivDateArrow.setImageResource(R.mipmap.shiguanji_xiala);

                            }
                        });
            }
            // 显示
            pickerView.show();
        } else {
            // 没能请求成功 重新请求
            if (!mDateRequestRunning) {
                NetworkUtilis.Get_ShiguangRiqi_Data(handler, 3);
                mDateRequestRunning = true;
            }
        }
    }

    /**
     * Toggles the URL panel. An open panel is hidden at once, without the slide-out; a closed one
     * is made visible and slid in. With no options loaded it requests them, and the what-2 branch
     * calls back here.
     */
    private void showUrlsPicker() {
        if (urlEntity != null) {
            if (isUrlsPickerVisible()) {
                llUrls.setVisibility(View.GONE);
                ivUrlArrow.setImageResource(R.mipmap.shiguanji_xiala);
            } else {
                // The slide-in animation is loaded once; when it ends it clears its flag and turns
                // the arrow up.
                if (mSlideInAnim == null) {
                    mSlideInAnim = AnimationUtils.loadAnimation(this, R.anim.popup_slide_in_top);
                    mSlideInAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            slideInAnimRunning = false;
                            ivUrlArrow.setImageResource(R.mipmap.shiguanji_up);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }

                // The open is ignored while either animation runs, which keeps the flags and the
                // panel's state in step.
                if (!(slideInAnimRunning || slideOutAnimRunning)) {
                    llUrls.setVisibility(View.VISIBLE);
                    slideInAnimRunning = true;
                    rvUrls.startAnimation(mSlideInAnim);
                }
            }
        } else {
            // 没请求成网址集合 重新请求
            if (!mUrlRequestRunning) {
                NetworkUtilis.Get_Shiguangurl_Data(code, date, handler, 2);
                mUrlRequestRunning = true;
            }
        }
    }

    /**
     * Unlike the toggle path in showUrlsPicker, this slides the panel out and only sets llUrls to
     * GONE when the animation ends; the arrow turns down at the same point.
     */
    private void dismissUrlsPicker() {
        if (mSlideOutAnim == null) {
            mSlideOutAnim = AnimationUtils.loadAnimation(this, R.anim.popup_slide_out_top);
            mSlideOutAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    llUrls.setVisibility(View.GONE);
                    slideOutAnimRunning = false;
                    ivUrlArrow.setImageResource(R.mipmap.shiguanji_xiala);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        // Ignored while either animation runs, so repeated taps during a slide start nothing new.
        if (!(slideOutAnimRunning || slideInAnimRunning)) {
            slideOutAnimRunning = true;
            rvUrls.startAnimation(mSlideOutAnim);
        }
    }


    /**
     * The visibility of llUrls is what the toggle, the back key and InterceptLayout all read to
     * decide whether the panel is open.
     */
    private boolean isUrlsPickerVisible() {
        return llUrls.getVisibility() == View.VISIBLE;
    }

    /**
     * Lets InterceptLayout act only while the URL panel is shown; its follow-up action is the
     * animated dismiss below.
     */
    @Override
    public boolean interceptCondition() {
        return isUrlsPickerVisible();
    }

    @Override
    public void interceptProcess() {
        dismissUrlsPicker();
    }

    /**
     * Back first closes the date picker, then the URL panel, consuming the key each time; the
     * default handling runs only when neither is open.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (pickerView != null && pickerView.isShowing()) {
                pickerView.dismiss();
                return true;
            } else if (isUrlsPickerVisible()) {
                dismissUrlsPicker();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stops the loading frames and removes every message still queued on the handler, so queued
     * answers are not handled after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(this);
        super.onDestroy();

        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        //清除所有的message和runnable
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Offline: shows a toast and ends load-more as failed without sending a request.
        if (!NetworkUtil.isNetworkConnected(this)) {
            DUtils.toastShow(LoginChannel.TRANSLATE.get(StringDecoder.decode("FEFARk4")));
            smartRefreshLayout.finishLoadMore(false);
        } else if (list.size() >= mTotalDataSize) {
            smartRefreshLayout.finishLoadMore(true);
            DUtils.toastShow(LoginChannel.TRANSLATE.get(StringDecoder.decode("FEFAQ0A")));
        } else {
            // The next page is derived from the rows held, with integer division, e.g. 4 rows
            // gives page 2 and 9 rows gives 9 / 4 + 1 = 3; the answer comes back as what 4.
            NetworkUtilis.Jalvafen_ListData(code, url, date, String.valueOf(list.size() / page_size + 1),
                    StringDecoder.decode("Qw"), handler, 4);
        }
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // Offline: shows a toast and ends the refresh as failed. Otherwise it sends the same
        // first-page request as at startup, with the current url and date.
        if (!NetworkUtil.isNetworkConnected(this)) {
            DUtils.toastShow(LoginChannel.TRANSLATE.get(StringDecoder.decode("FEFARk4")));
            smartRefreshLayout.finishRefresh(false);
        } else {
            NetworkUtilis.Jalvafen_ListData(code, url, date, StringDecoder.decode("Rg"),
                    StringDecoder.decode("Qw"), handler, 1);
        }
    }

    private void onUrlChanged(ShiguangUrlEntity.DataBean.ResultBean bean) {
        dismissUrlsPicker();
        // The label shows the entry's original URL. Picking ALL_URL stores an empty filter
        // instead, so requests go unfiltered.
        url = bean.getOriginalUrl();
        tv_texturl.setText(url);
        if (url.equals(ALL_URL)) {
            url = "";
        }

        // 刷新视图
        smartRefreshLayout.autoRefresh();
        llNoData.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // rl_return closes this screen through AppManager. A tap on llUrls itself, outside the
        // list inside it, closes the panel.
        switch (v.getId()) {
            case R.id.rl_wangzhi:
                showUrlsPicker();
                break;
            case R.id.rl_data:
                showDatePicker();
                break;
            case R.id.rl_return:
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.ll_urls:
                dismissUrlsPicker();
                break;
        }
    }


    /**
     * Outer adapter over list. Each row binds a date label and a horizontal inner RecyclerView,
     * and saves that row's scroll position on its bean so a recycled holder shows the same place.
     */
    private class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.VH> {


        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_jalvafen, parent, false);
            return new VH(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            final JalvafenEntity.DataBean.ResultBean bean = list.get(position);

            holder.tvDate.setText(formatDate(bean.getMonthDate()));

            List<JalvafenEntity.DataBean.ResultBean.UrlsBean> urlsBeans = bean.getUrls();
            // The inner adapter is cached on the bean, so its image list is built once per row and
            // reused on every rebind.
            RecyclerViewInnerAdapter adapter = bean.getInnerAdapter();
            if (adapter == null) {
                adapter = new RecyclerViewInnerAdapter(urlsBeans);
                bean.setInnerAdapter(adapter);
            }
            holder.rvInner.setAdapter(adapter);

            // 保存横滑信息
            holder.rvInner.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // The scroll caused by the restore below is skipped once through the scrollBySelf
                // flag. Scrolls by the user record the first visible child's adapter position and
                // its left edge as the offset.
                if (bean.isScrollBySelf()) {
                    bean.setScrollBySelf(false);
                } else {
                    LinearLayoutManager manager = (LinearLayoutManager) holder.rvInner.getLayoutManager();
                    View startPositionView = manager.getChildAt(0);
                    if (startPositionView != null) {
                        bean.setScrollPosition(manager.getPosition(startPositionView));
                        bean.setScrollOffset(startPositionView.getLeft());
                    }
                }
            });
            // 更新横滑视图
            Integer position1 = bean.getScrollPosition();
            Integer offset = bean.getScrollOffset();
            // Restores the saved place and marks it as self-caused first; e.g. a saved position of
            // 3 with offset -40 puts item 3 forty pixels past the left edge.
            if (position1 != null && offset != null) {
                bean.setScrollBySelf(true);
                LinearLayoutManager manager = (LinearLayoutManager) holder.rvInner.getLayoutManager();
                manager.scrollToPositionWithOffset(position1, offset);
            }
        }

        /**
         * Splits on one decoded delimiter and needs exactly two parts; the second part, split on
         * another decoded delimiter, must give exactly one piece. Only then is the label rebuilt
         * as month, day and two localized words joined by a decoded separator; any other shape
         * returns the input unchanged.
         */
        private String formatDate(String monthDate) {
            String monthAndDate = monthDate;
            String[] splitNoMonth = monthDate.split(StringDecoder.decode("ks7D"));
            if (splitNoMonth.length == 2) {
                String month = splitNoMonth[0];
                String[] splitNoDay = splitNoMonth[1].split(StringDecoder.decode("kev_"));

                String day = null;
                if (splitNoDay.length == 1) {
                    day = splitNoDay[0];
                }
                if (month != null && day != null) {
                    String separator = StringDecoder.decode("Vw");
                    monthAndDate = month + separator
                            + LoginChannel.TRANSLATE.get(StringDecoder.decode("FEFFRkE")) + separator
                            + day + separator
                            + LoginChannel.TRANSLATE.get(StringDecoder.decode("FEFFRk4"));
                }
            }
            return monthAndDate;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        private class VH extends RecyclerView.ViewHolder {
            TextView tvDate;
            RecyclerView rvInner;

            public VH(View itemView) {
                super(itemView);
                tvDate = itemView.findViewById(R.id.tv_date);
                rvInner = itemView.findViewById(R.id.rv_inner);
            }
        }
    }

    /**
     * Inner adapter for one row's images. Each cell loads getWIco through Glide with a
     * placeholder, while the full-screen viewer gets the getBWIco values gathered at construction.
     */
    public class RecyclerViewInnerAdapter extends RecyclerView.Adapter<RecyclerViewInnerAdapter.VH> {
        private final List<JalvafenEntity.DataBean.ResultBean.UrlsBean> mUrls;
        private final ArrayList<String> mImages;

        public RecyclerViewInnerAdapter(List<JalvafenEntity.DataBean.ResultBean.UrlsBean> urlsBeans) {
            this.mUrls = urlsBeans;

            mImages = new ArrayList<>();
            // Built once from the list given to the constructor, which therefore must not be null;
            // the list order matches cell positions.
            for (JalvafenEntity.DataBean.ResultBean.UrlsBean url : mUrls) {
                mImages.add(url.getBWIco());
            }
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_jalvafen_inner, parent, false);
            return new VH(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            JalvafenEntity.DataBean.ResultBean.UrlsBean url = mUrls.get(position);

            Glide.with(ShiguanjiActivity.this)
                    .load(url.getWIco())
                    .placeholder(R.drawable.ic_jalvafen_loading)
                    .into(holder.ivPic);
            // Opens ImageShowActivity with the whole row's image list and the tapped index, so the
            // viewer can start at that image; a third decoded extra is set to false.
            holder.ivPic.setOnClickListener(v -> {
                Intent intent = new Intent(ShiguanjiActivity.this, ImageShowActivity.class);
                intent.putExtra(StringDecoder.decode("Ax8eBCceFCIFGw"), mImages);
                intent.putExtra(StringDecoder.decode("GQIaFRIF"), position);
                intent.putExtra(StringDecoder.decode("HgQkMzQWBRM"), false);
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return mUrls.size();
        }

        private class VH extends RecyclerView.ViewHolder {
            ImageView ivPic;

            public VH(View itemView) {
                super(itemView);
                ivPic = itemView.findViewById(R.id.iv_pic);
            }
        }
    }

    /**
     * Popup list of URL options, read straight from urlEntity's result list with ALL_URL at index
     * 0. mSelectedIndex is -1 until a row is tapped, and it marks the single highlighted row.
     */
    private class PopupWindowRecyclerAdapter extends RecyclerView.Adapter<PopupWindowRecyclerAdapter.VH> {
        private OnItemClickListener mOnItemClickListener;

        private int mSelectedIndex = -1;

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_jalvafen_url, parent, false);
            return new VH(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            final List<ShiguangUrlEntity.DataBean.ResultBean> result = urlEntity.getData().getResult();

            ShiguangUrlEntity.DataBean.ResultBean bean = result.get(position);

            // The bound position is kept as a tag and read back on click, so the click acts on the
            // row this holder currently shows.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(v -> {
                // The previous row and the newly chosen row are both rebound, so the highlight
                // moves instead of ending up on two rows; the listener then receives the chosen
                // entry.
                if (mSelectedIndex != -1) {
                    notifyItemChanged(mSelectedIndex);
                }
                mSelectedIndex = (int) v.getTag();
                notifyItemChanged(mSelectedIndex);

                // callback
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(result.get(mSelectedIndex));
            });
            holder.tvUrl.setText(bean.getUrl());
            // The chosen row gets its own background, icon and decoded text colour; every other
            // row is reset to the normal look, since holders are reused.
            if (mSelectedIndex == position) {
                holder.itemView.setBackgroundResource(R.drawable.shape_bg_url_item);
                holder.ivIcon.setImageResource(R.drawable.ic_url3);
                holder.tvUrl.setTextColor(Color.parseColor(StringDecoder.decode("VEVORU5FTg")));
            } else {
                holder.itemView.setBackgroundResource(R.drawable.selector_jalvafen_url);
                holder.ivIcon.setImageResource(R.drawable.ic_url2);
                holder.tvUrl.setTextColor(Color.parseColor(StringDecoder.decode("VEA2QDZANg")));
            }
        }

        public void setOnItemClickListener(OnItemClickListener l) {
            this.mOnItemClickListener = l;
        }

        @Override
        public int getItemCount() {
            return urlEntity.getData().getResult().size();
        }

        class VH extends RecyclerView.ViewHolder {
            View itemView;
            ImageView ivIcon;
            TextView tvUrl;

            public VH(View itemView) {
                super(itemView);
                this.itemView = itemView;
                ivIcon = itemView.findViewById(R.id.iv_icon);
                tvUrl = itemView.findViewById(R.id.tv_url);
            }
        }
    }

    /**
     * Callback for popup row taps; this activity passes onUrlChanged.
     */
    interface OnItemClickListener {
        void onItemClick(ShiguangUrlEntity.DataBean.ResultBean result);
    }
}
