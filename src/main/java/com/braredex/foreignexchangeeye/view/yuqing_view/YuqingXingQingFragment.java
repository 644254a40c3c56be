/*
 * Shows a paged, pull-to-refresh list of entries fetched over HTTP and records how users view and
 * click them. Requests go out through IMOkHttpRequestManager and come back on MyHandle, keyed by
 * msg.what: 1 for a list page, 3 for a statistics head row placed at index 0, and 2 for a response
 * that clears the stored records. The first page's raw JSON is cached in ACache under a key built
 * from the type, trader code and user, and that cache fills the list as soon as the view is built.
 * Exposure counts from scroll stops and one click record per item are kept as JSON under a second
 * key. The list refreshes by itself when it becomes visible or resumes and more than five minutes
 * have passed since the last successful first-page load.
 */
package com.braredex.foreignexchangeeye.view.yuqing_view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.yuqing_view.adapter.YuqingXingQingAdapter;
import com.braredex.foreignexchangeeye.view.yuqing_view.model.MaiDianSave;
import com.braredex.foreignexchangeeye.view.yuqing_view.model.PublicRequestEntity;
import com.braredex.foreignexchangeeye.view.yuqing_view.model.YuQingEntity;
import com.braredex.foreignexchangeeye.view.yuqing_view.model.YuQingHeadBean;
import com.braredex.foreignexchangeeye.view.yuqing_view.model.YuQingList;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.sydedex.chat.IMOkHttpRequestManager;
import com.vallatec.exposure.framework.view.TipView;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageEvent;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.vallatec.fx_hang_qing_library.util_tool.UrlUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import protect.strings.StringDecoder;

/**
 * 舆情帖子列表页面
 */
public class YuqingXingQingFragment extends BaseYuQingFragment implements OnRefreshListener, OnLoadMoreListener, YuqingXingQingAdapter.MyOnClickListener, View.OnClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    public static final String YUQING_READ_TIME = "yuqing_read_time";
    /**
     * Type value compared with titleType to decide whether an empty result shows the no-data
     * layout, whether event-bus messages reload the list, and whether the first entry's time is
     * saved.
     */
    private String tab_type = StringDecoder.decode("RkdH");
    private final String TAG = YuqingXingQingFragment.class.getSimpleName();

    private SmartRefreshLayout srl_bazaar_detail;
    private RecyclerView recyclerView;
    private LoadNoticeGroup loading_group;
    private YuqingXingQingAdapter mAdapter;
    /**
     * Page number sent with list requests. Refresh, the top button and event reloads reset it to
     * 1, and a page-1 response replaces the list instead of appending to it.
     */
    private int requestIndex = 1;
    private Gson gson = new Gson();
    /**
     * Backing list shared with the adapter. It may hold one statistics head
     * (YuQingHeadBean.Result) at index 0, followed by list entries. It is set to null in
     * onDestroy.
     */
    private ArrayList<YuQingEntity> xList;
    View inflate;
    private TextView iv_sousoukan;
    private LinearLayout ll_wudata;
    private ImageView iv_guo_du_ye;
    private TipView tip_view;
    private ImageView iv_top;
    private ImageView iv_refresh;
    /**
     * Read from the second argument. It is sent only when non-empty, and it also decides whether
     * statistics are requested.
     */
    private String traderCode;

    /**
     * Read from the first argument. It picks the request path in getDatas and decides whether
     * exposure and click records are kept. It must parse as an integer when the transaction
     * request is used.
     */
    private String titleType = StringDecoder.decode("Rw");  //类型

    private int uploadNum = 50;

    private ACache aCache;
    /**
     * Both cache keys get titleType, the user id and, for the list key, traderCode appended in
     * initData, so each combination has its own cache entry.
     */
    private String saveKeyListData = StringDecoder.decode("DgIGHhkQOwQeAzMWAxY");
    private String saveKeyListData_baoguan = StringDecoder.decode("DgIGHhkQOwQeAzMWAxYoAgQSBQ");
    /**
     * True when getCacheData restored at least one entry. onLazyLoad then fetches without showing
     * the loading progress.
     */
    private boolean cacheData;
    /**
     * Visible row range taken by getVisibleItemPosition and read by CacheData. It can be -1 when
     * no row is laid out.
     */
    private int lastItemPosition;
    private int firstItemPosition;
    private MyHandle handle;
    /**
     * Set when the refresh button is pressed while scrolled down. ziDongShuaXin consumes it once
     * the list is back at the top.
     */
    private boolean autoRefres = false;
    private LinearLayout ll_bottom_menu;
    private boolean isVisibleToUser;//fragment的可见状态
    /**
     * Wall-clock millis of the last successful page-1 response. Zero means none yet, which stops
     * automaticallyRefresh from firing.
     */
    private long time;
    private ObjectAnimator mObjectAnimator;
    /**
     * Read by the header's onFinish: the new_size text is shown only while this is true, and it is
     * reset to false after one showing.
     */
    private boolean isShowTop = false;
    private String new_size = "";
    /**
     * Duration in ms of the refresh-icon animation in setAnimation.
     */
    public static int rotationTime = 1000;
    private boolean isFresh = false;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment YuqingXingQingFragment.
     */
    public static YuqingXingQingFragment newInstance(String param1, String param2) {
        // Stores param1 and param2 under the two keys that initData reads back as titleType and
        // traderCode.
        YuqingXingQingFragment fragment = new YuqingXingQingFragment();
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode("BxYFFhpG"), param1);
        args.putString(StringDecoder.decode("BxYFFhpF"), param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is inflated once and reused, so initData and iniView run only the first time.
        // This keeps the cache-key suffixes from being appended twice. initData must run first,
        // because iniView builds the adapter on xList and reads the cache through aCache.
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.fragment_xinglun_xing_qing, container, false);
            initData();
            iniView(inflate);
        }
        return inflate;
    }

    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            titleType = arguments.getString(StringDecoder.decode("BxYFFhpG"));
            traderCode = arguments.getString(StringDecoder.decode("BxYFFhpF"));
        }
        // The same user id goes into both cache keys, so the cache is separate for each user.
        String userId = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();

        saveKeyListData_baoguan += titleType + userId;
        saveKeyListData += titleType + traderCode + userId;
        //一级列表缓存
        aCache = ACache.get(getContext());
        // Created without a Looper on the thread running onCreateView, so request results are
        // handled on the UI thread, where MyHandle touches views.
        handle = new MyHandle();
        xList = new ArrayList<>();
    }

    @Override
    public void onLazyLoad() {
        // With cached rows already shown, the refresh runs silently. Otherwise the loading
        // progress covers the empty list.
        if (cacheData) {
            getDatas(false);
        } else {
            getDatas(true);
        }
    }

    @Override
    public void setVisibleHint(boolean isVisibleToUser) {
        super.setVisibleHint(isVisibleToUser);
        // Stored for automaticallyRefresh, which checks it again when onResume calls it after a
        // delay.
        this.isVisibleToUser = isVisibleToUser;

        if (titleType != null) {
            StringDecoder.decode("RkdH").equals(titleType);
        }

        if (isVisibleToUser) {
            automaticallyRefresh();
        }


    }

    /**
     * Elapsed minutes come from integer division. For example, 390000 ms gives 6, which refreshes,
     * while 359000 ms gives 5, which does not. The time != 0 check stops a refresh before any page
     * has loaded, when the elapsed time would count from the epoch. autoRefresh leads to onRefresh
     * through the registered listener.
     */
    private void automaticallyRefresh() {
        long time1 = System.currentTimeMillis() - time;
        int v = (int) (time1 / (1000 * 60));
        if (srl_bazaar_detail != null && isVisibleToUser) {
            if (v > 5) {
                if (time != 0) {
                    srl_bazaar_detail.autoRefresh();
                    srl_bazaar_detail.autoRefreshAnimationOnly();
                }
            }
        }
    }

    /**
     * When offline, only a toast is shown and no request or progress starts. Both list paths use
     * what 1, so case 1 of MyHandle parses either response as YuQingList. Statistics use what 3
     * and are requested only when a trader code exists.
     */
    private void getDatas(boolean isShowProgress) {
        if (NetworkUtil.isNetworkConnected(getContext())) {
            if (isShowProgress) {
                loading_group.loadStart();
            }
            if (titleType.equals(StringDecoder.decode("Rw"))) {
                GetYuQingList(handle, 1, requestIndex);
            } else {
                if (!TextUtils.isEmpty(traderCode)) {
                    GetYuQingStatistics(handle, traderCode);
                }
                GetYuQing_Transaction(handle, 1, requestIndex, traderCode, titleType);
            }
        } else {
            ToastUtil.showToast(getContext(), getString(R.string._018004));
        }
    }


    /**
     * GET 获取舆情列表
     *
     * @param handler      请求网络
     * @param i            网络任务
     * @param requestIndex 第几页
     */
    public void GetYuQingList(Handler handler, int i, int requestIndex) {
        Map<String, Object> map = new HashMap<>();
        String userId = UserController.getBDUserInfo(getContext()).getUserId();
        userId = TextUtils.isEmpty(userId) ? "" : userId;
        map.put(StringDecoder.decode("AgQSBT4T"), userId);

        String ip = BasicUtils.GetIp(MyApplication.getInstance());
        ip = TextUtils.isEmpty(ip) ? "" : ip;
        map.put(StringDecoder.decode("Hgc"), ip);

        String imei = BasicUtils.getIMEI(MyApplication.getInstance());
        map.put(StringDecoder.decode("HhoSHg"), imei);

        map.put(StringDecoder.decode("BBQSGRI-Ew"), StringDecoder.decode("FBk"));

        map.put(StringDecoder.decode("BRIDAgUZNBgCGQM"), StringDecoder.decode("RkI"));

        String requestIndexs = String.valueOf(requestIndex);
        map.put(StringDecoder.decode("BxYQEj4ZExIP"), requestIndexs);
        String Url = UrlUtil.getXINYONG_TEST_URL() + StringDecoder.decode("WDYeBRIUMBsYFRYbWBYeBRIUWAUSFBgaGhIZEw");
        IMOkHttpRequestManager.getInstance().getByASyn(Url, map, handler, i);


    }


    /**
     * GET 获取舆情统计
     *
     * @param handler    请求网络
     * @param traderCode 交易商代码
     */
    public void GetYuQingStatistics(Handler handler, String traderCode) {
        Map<String, Object> map = new HashMap<>();

        map.put(StringDecoder.decode("AwUWExIFNBgTEg"), traderCode);

        String userId = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();

        if (null != userId && !userId.isEmpty()) {
            map.put(StringDecoder.decode("AgQSBT4T"), userId);
        }

        String language = BasicUtils.GetLanguageString(MyApplication.getInstance());
        map.put(StringDecoder.decode("GxYZEAIWEBI"), language);

        String url = UrlUtil.getXINYONG_TEST_URL() + StringDecoder.decode("WDYeBRIUMBsYFRYbWBYeBRIUWAMYAxYb");
        IMOkHttpRequestManager.getInstance().getByASyn(url, map, handler, 3);
    }


    /**
     * Get 获取舆情列表
     *
     * @param handler        请求网络
     * @param i              请求网络任务
     * @param requestIndex   第几页
     * @param traderCode     自选中的 TraderCode
     * @param transationType 交易类型
     */
    public void GetYuQing_Transaction(Handler handler, int i, int requestIndex, String traderCode, String transationType) {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(traderCode)) {
            map.put(StringDecoder.decode("AwUWExIFNBgTEg"), traderCode);
        }
        Integer transationTypes = Integer.valueOf(transationType);
        map.put(StringDecoder.decode("Aw4HEg"), transationTypes);
        String userId = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
        if (null != userId && !userId.isEmpty()) {
            map.put(StringDecoder.decode("AgQSBT4T"), userId);
        }

        Integer yuQingCount = 15;
        map.put(StringDecoder.decode("BxYQEiQeDRI"), yuQingCount);
        Integer requestIndexs = requestIndex;
        map.put(StringDecoder.decode("BxYQEj4ZExIP"), requestIndexs);

        String language = BasicUtils.GetLanguageString(MyApplication.getInstance());
        map.put(StringDecoder.decode("GxYZEAIWEBI"), language);

        String url = UrlUtil.getXINYONG_TEST_URL() + StringDecoder.decode("WDYeBRIUMBsYFRYbWBYeBRIUWBseBAM");
        IMOkHttpRequestManager.getInstance().getByASyn(url, map, handler, i);

    }

    /**
     * Wires the views, the custom header and SmartFooter, and the scroll and reload listeners. It
     * ends by loading the cache, which needs mAdapter to exist already.
     */
    private void iniView(View inflate) {
        srl_bazaar_detail = inflate.findViewById(R.id.srl_bazaar_detail);
        recyclerView = inflate.findViewById(R.id.fragment_list_recyclerview);

        loading_group = inflate.findViewById(R.id.loading_group);
        iv_sousoukan = inflate.findViewById(R.id.iv_sousoukan);
        iv_sousoukan.setOnClickListener(this);
        ll_wudata = inflate.findViewById(R.id.ll_wudata);
        iv_guo_du_ye = inflate.findViewById(R.id.iv_guo_du_ye);
        tip_view = inflate.findViewById(R.id.tip_view);
        iv_top = inflate.findViewById(R.id.iv_top);
        iv_top.setOnClickListener(this);
        iv_refresh = inflate.findViewById(R.id.iv_refresh);
        iv_refresh.setOnClickListener(this);
        ll_bottom_menu = inflate.findViewById(R.id.ll_bottom_menu);
        ll_bottom_menu.setOnClickListener(this);
        ClassicsHeader header = new ClassicsHeader(getActivity());

        srl_bazaar_detail.setRefreshHeader(header);
        // Header and footer heights are 30 and 35. Overscroll bounce and drag are off, so only
        // real pull gestures trigger refresh or load more.
        srl_bazaar_detail.setHeaderHeight(30);
        srl_bazaar_detail.setRefreshFooter(new SmartFooter(getActivity()));
        srl_bazaar_detail.setFooterHeight(35);
        srl_bazaar_detail.setEnableOverScrollBounce(false);
        srl_bazaar_detail.setEnableOverScrollDrag(false);
        srl_bazaar_detail.setEnableRefresh(true);
        srl_bazaar_detail.setOnRefreshListener(this);
        srl_bazaar_detail.setOnLoadMoreListener(this);

        mAdapter = new YuqingXingQingAdapter(getContext(), xList);
        mAdapter.setMyOnClickListener(this);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(mAdapter);

        // The 1000 ms delay gives the first layout time to place rows before the first visible
        // range is taken and one exposure pass of 5 is counted. CacheData ignores other list types
        // itself.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                getVisibleItemPosition();
                CacheData(5);
            }
        }, 1000);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // Exposure is counted only for the general list type. Each idle stop adds 5 to
                    // every visible row.
                    case RecyclerView.SCROLL_STATE_IDLE://停止滚动

                        if (titleType.equals(StringDecoder.decode("Rw"))) {
                            getVisibleItemPosition();
                            CacheData(5);
                        }

                        // Checks whether the list is at the top, to toggle the top button and run
                        // any pending refresh.
                        ziDongShuaXin();

                        break;

                    case RecyclerView.SCROLL_STATE_DRAGGING://手指拖动滚动

                        break;

                    case RecyclerView.SCROLL_STATE_SETTLING://惯性滚动

                        // Settling runs the same top check, so the top button follows a fling as
                        // it ends.
                        ziDongShuaXin();
                        break;
                }
            }
        });
        loading_group.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDatas(true);
            }
        });

        // cacheData decides in onLazyLoad whether the first fetch shows progress.
        cacheData = getCacheData();
    }

    /**
     * canScrollVertically(-1) is false only at the very top. There the top button is hidden, and a
     * refresh deferred by the refresh button runs once, because the flag is cleared first.
     */
    private void ziDongShuaXin() {
        if (!recyclerView.canScrollVertically(-1)) {
            iv_top.setVisibility(View.GONE);
            if (autoRefres) {
                autoRefres = false;
                srl_bazaar_detail.autoRefresh();
            }
        } else {
            iv_top.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Restores the cached page-1 JSON. It returns true only when it holds at least one entry;
     * those are appended to xList and the placeholder is hidden. Unparseable JSON is removed from
     * the cache. With no cache string, the placeholder image is shown. A cache that parses but
     * holds no entries returns false and does not show the placeholder.
     */
    private boolean getCacheData() {
        String asString = aCache.getAsString(saveKeyListData);
        if (!TextUtils.isEmpty(asString)) {
            try {
                YuQingList cacheList = gson.fromJson(asString, YuQingList.class);
                YuQingList.DataBean data = cacheList.getData();
                if (data != null) {
                    YuQingList.DataBean.ResultBean result = data.getResult();
                    if (result != null) {
                        List<YuQingList.DataBean.ResultBean.YuQingsBean> yuQings = result.getYuQings();
                        if (yuQings != null && yuQings.size() > 0) {

                            xList.addAll(yuQings);
                            mAdapter.setList(xList);
                            guoDuYe();
                            return true;

                        }
                    }
                }
            } catch (Exception e) {
                DUtils.eLog(TAG + StringDecoder.decode("SkpKSkpKlPf8lPf8lPf8kevbkuvHPSQ4OZ_I45Ls6Z7j7p_Y2A"));
                aCache.remove(saveKeyListData);
            }
        } else {
            if (iv_guo_du_ye != null) {
                iv_guo_du_ye.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(getResources().getDrawable(R.mipmap.icon_yu_qing_list)).into(iv_guo_du_ye);
            }

        }
        return false;
    }

    /**
     * Only a LinearLayoutManager is read. Without one, the last range stays in place.
     */
    private void getVisibleItemPosition() {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
                lastItemPosition = lm.findLastVisibleItemPosition();//得到最后显示的位置
                firstItemPosition = lm.findFirstVisibleItemPosition();//得到最前显示的位置

            }
        }

    }


    /**
     * Adds number to the exposure count of every list row from firstItemPosition up to and
     * including lastItemPosition, and stores all records as JSON under saveKeyListData_baoguan. A
     * row already present under the first stored record with the same item id has its value
     * raised; a new row starts at number. For example, three idle scroll stops over the same row
     * store 5, then 10, then 15. Header rows are skipped by the instanceof check. Any exception,
     * such as a non-numeric stored value, skips the final put, so the stored records stay as they
     * were.
     */
    private void CacheData(int number) {
        // Exposure records are kept only for the general list type.
        if (titleType.equals(StringDecoder.decode("Rw"))) {
            List<MaiDianSave.FieldsBean> fields = null;
            try {
                String asString = aCache.getAsString(saveKeyListData_baoguan);
                MaiDianSave maiDianSave;
                if (!TextUtils.isEmpty(asString)) {
                    maiDianSave = gson.fromJson(asString, MaiDianSave.class);
                } else {
                    maiDianSave = new MaiDianSave();
                }
                fields = maiDianSave.getFields();
                if (fields == null) {
                    fields = new ArrayList<>();
                }
                if (fields.size() >= uploadNum) {
                    String json = gson.toJson(maiDianSave.getFields());
                }


                if (xList != null && xList.size() > 0) {
                    // These guards keep xList.get(i) in range. For example, a size of 10 with a
                    // visible range of 2..6 passes, while a stale range ending at 12 after the
                    // list shrank is skipped entirely.
                    if (lastItemPosition < xList.size()) {
                        if (firstItemPosition >= 0) {
                            for (int i = firstItemPosition; i <= lastItemPosition; i++) {
                                YuQingEntity entity = xList.get(i);
                                if (entity instanceof YuQingList.DataBean.ResultBean.YuQingsBean) {
                                    YuQingList.DataBean.ResultBean.YuQingsBean info = (YuQingList.DataBean.ResultBean.YuQingsBean) entity;
                                    boolean flag = false;
                                    if (maiDianSave != null) {
                                        List<MaiDianSave.FieldsBean> fieldsBeans = maiDianSave.getFields();
                                        if (fieldsBeans != null && fieldsBeans.size() > 0) {
                                            for (MaiDianSave.FieldsBean bean : fieldsBeans) {
                                                if (bean.getItem_id().equals(info.getItem_id())) {
                                                    String bhv_value = bean.getBhv_value();
                                                    if (!TextUtils.isEmpty(bhv_value)) {
                                                        bhv_value = String.valueOf(Integer.parseInt(bhv_value) + number);
                                                        bean.setBhv_value(bhv_value);
                                                    }
                                                    flag = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    if (!flag) {
                                        MaiDianSave.FieldsBean bean = new MaiDianSave.FieldsBean();
                                        long currentTimeMillis = System.currentTimeMillis();
                                        // The record time is stored in seconds, as a string.
                                        long seconds = com.vallatec.fx_hang_qing_library.util_tool.DUtils.getSeconds(currentTimeMillis);
                                        bean.setBhv_time(String.valueOf(seconds));
                                        bean.setBhv_type(StringDecoder.decode("Eg8HGAQS"));
                                        bean.setBhv_value(String.valueOf(number));
                                        bean.setItem_id(info.getItem_id());
                                        bean.setScene_id(info.getScene_id());
                                        bean.setTrace_info(info.getTrace_info());
                                        bean.setType(StringDecoder.decode("Rg"));
                                        fields.add(bean);
                                    }
                                }
                            }
                        }
                    }
                }

                maiDianSave.setFields(fields);
                String s = gson.toJson(maiDianSave);
                aCache.put(saveKeyListData_baoguan, s);
            } catch (Exception e) {

            }

        }
    }

    /**
     * The indicator is finished at once, before the request returns. The page resets to 1, and the
     * no-more-data flag is cleared so that load more works again after a final page was hit.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (null != srl_bazaar_detail) {
            srl_bazaar_detail.finishRefresh(true);
            requestIndex = 1;
            srl_bazaar_detail.resetNoMoreData();
            getDatas(false);
        }
    }

    /**
     * The page only advances when online. For example, on page 3 while offline it stays 3, and
     * getDatas then only shows a toast, so the same page is asked for again later.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (null != srl_bazaar_detail) {
            srl_bazaar_detail.finishLoadMore(true);
            if (NetworkUtil.isNetworkConnected(getContext())) {
                requestIndex = requestIndex + 1;
            }
            getDatas(false);
        }
    }

    /**
     * Adapter row callback. Head rows and taps within 500 ms of the last one are ignored. Every
     * other row is cast to YuQingsBean, which assumes non-head rows are list entries.
     */
    @Override
    public void setOnClickListener(int position) {
        YuQingEntity entity = xList.get(position);
        if (entity instanceof YuQingHeadBean.Result) {
            return;
        }
        if (DUtils.isDoubleClick(500)) {
            return;
        }
        if (NetworkUtil.isNetworkConnected(getContext())) {
            YuQingList.DataBean.ResultBean.YuQingsBean yuQingsBean = (YuQingList.DataBean.ResultBean.YuQingsBean) entity;
            // The click is recorded before the detail screen opens, so it is stored even if
            // navigation fails.
            clickSave(yuQingsBean);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Must be called before any WebView is created in the process, so it runs before
                // the detail activity starts.
                WebView.enableSlowWholeDocumentDraw();
            }

            YuqingXingQingActivity.startXinglunXingQingActivity(getActivity(), yuQingsBean.getItem_id());
        } else {
            DUtils.toastShow(StringDecoder.decode("kMrmkMzrn8jpkfnSktPGn8PSmMv7n9jAkdT3kejSkMrmkMzr"));
        }


    }

    /**
     * Keeps at most one click record per item id for the general list type. If a record with the
     * same id and the click type exists, it returns without writing. Click and exposure records
     * share one stored list under saveKeyListData_baoguan. Any exception leaves the stored list
     * unchanged.
     */
    private void clickSave(YuQingList.DataBean.ResultBean.YuQingsBean yuQingsBean) {
        String canShu = StringDecoder.decode("Rg");
        MaiDianSave maiDianSave;
        List<MaiDianSave.FieldsBean> fields;
        String type_Read = StringDecoder.decode("Rg");
        try {
            if (!titleType.equals(StringDecoder.decode("Rw"))) {
                return;
            }
            String asString = aCache.getAsString(saveKeyListData_baoguan);
            if (!TextUtils.isEmpty(asString)) {
                maiDianSave = gson.fromJson(asString, MaiDianSave.class);
            } else {
                maiDianSave = new MaiDianSave();
            }
            fields = maiDianSave.getFields();
            if (fields == null) {
                fields = new ArrayList<>();
            }
            if (fields.size() >= uploadNum) {
                String json = gson.toJson(maiDianSave.getFields());
            }

            String bhv_type2 = StringDecoder.decode("FBseFBw");

            if (fields.size() > 0) {
                for (MaiDianSave.FieldsBean bean : fields) {
                    if (bean.getItem_id().equals(yuQingsBean.getItem_id()) && bean.getBhv_type().equals(bhv_type2)) {
                        DUtils.eLog(StringDecoder.decode("kPXOkvDMksDFktrvkuvfkeLHkfrZ") + bean.getItem_id());
                        return;
                    }
                }
            }
            MaiDianSave.FieldsBean bean = new MaiDianSave.FieldsBean();
            long currentTimeMillis = System.currentTimeMillis();
            long seconds = com.vallatec.fx_hang_qing_library.util_tool.DUtils.getSeconds(currentTimeMillis);
            bean.setBhv_time(String.valueOf(seconds));
            bean.setBhv_type(bhv_type2);
            bean.setBhv_value(canShu);
            bean.setItem_id(yuQingsBean.getItem_id());
            bean.setScene_id(yuQingsBean.getScene_id());
            bean.setTrace_info(yuQingsBean.getTrace_info());
            bean.setType(type_Read);

            fields.add(bean);

            maiDianSave.setFields(fields);
            String s = gson.toJson(maiDianSave);
            aCache.put(saveKeyListData_baoguan, s);
        } catch (Exception e) {

        }
    }


    /**
     * The top button scrolls up and reloads page 1 without the pull animation. The refresh button
     * refreshes at once when already at the top. Otherwise it scrolls up and leaves the refresh to
     * ziDongShuaXin through autoRefres, so the header is visible when it runs.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top:
                requestIndex = 1;
                recyclerView.smoothScrollToPosition(0);
                getDatas(false);

                break;

            case R.id.iv_refresh:

                if (!recyclerView.canScrollVertically(-1)) {
                    srl_bazaar_detail.autoRefresh();
                } else {
                    recyclerView.smoothScrollToPosition(0);
                    autoRefres = true;
                }
                setAnimation();

                break;

        }
    }


    /**
     * 过度页面
     */
    private void guoDuYe() {
        if (null != iv_guo_du_ye) {
            if (iv_guo_du_ye.getVisibility() == View.VISIBLE) {
                iv_guo_du_ye.setVisibility(View.GONE);
                iv_guo_du_ye = null;
            }

        }
    }

    /**
     * Type 1 is the list-failure path: an empty list shows the no-data layout for tab_type
     * fragments and a data error for the others when online, and a network error when offline. A
     * non-empty list only hides the loading view. Other types just hide the loading view.
     */
    private void emptyData(int type) {
        if (type == 1) {
            if (xList != null) {
                if (xList.size() <= 0) {
                    if (NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                        if (tab_type.equals(titleType)) {
                            ll_wudata.setVisibility(View.VISIBLE);
                            xList.clear();
                            mAdapter.notifyDataSetChanged();
                            loading_group.hide();
                        } else {
                            loading_group.initDataError(getResources().getString(R.string._018020));
                        }

                    } else {
                        loading_group.initNetError();
                    }
                } else {
                    loading_group.hide();
                }

            }

        }
        if (type != 1 && null != loading_group) {
            loading_group.hide();

        }

    }

    /**
     * Only fragments whose titleType equals tab_type reload page 1 on these events, silently.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent eventBus) {
        if (eventBus.m_nType == 1) {
            if (tab_type.equals(titleType)) {
                requestIndex = 1;
                getDatas(false);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZiLiaoEvent eventBus) {
        // The same silent page-1 reload, driven by this event type.
        if (eventBus.m_nType == 6440) {
            if (tab_type.equals(titleType)) {
                requestIndex = 1;
                getDatas(false);
            }

        }
    }

    @Override
    public void onResume() {
        // Registration is guarded because onResume runs on every resume. It is undone only in
        // onDestroy, so events still arrive while paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (null != loading_group) {
            // The 200 ms delay lets the resume settle before the five-minute auto-refresh check.
            loading_group.postDelayed(new Runnable() {
                @Override
                public void run() {
                    automaticallyRefresh();
                }
            }, 200);
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Drops pending messages of types 1 and 2 before the list and adapter are released.
        if (null != handle) {
            handle.removeMessages(1);
            handle.removeMessages(2);
        }
        if (loading_group != null) {
            loading_group.hide();
        }
        if (mObjectAnimator != null) {
            mObjectAnimator.cancel();
            mObjectAnimator = null;
        }

        if (null != mAdapter) {
            mAdapter.myRelease();
            mAdapter = null;
        }
        // xList becomes null here, which the early returns in case 1 of MyHandle rely on.
        if (xList != null) {
            xList.clear();
            xList = null;
        }


        super.onDestroy();
    }


    /**
     * One animator is created lazily and reused. It animates iv_refresh from 0 to 360 once over
     * rotationTime ms. It is not restarted while running, so repeated taps do not stack.
     */
    public void setAnimation() {
        if (mObjectAnimator == null) {
            mObjectAnimator = ObjectAnimator.ofFloat(iv_refresh, StringDecoder.decode("BRgDFgMeGBk"), 0, 360);
            mObjectAnimator.setDuration(rotationTime);
            mObjectAnimator.setInterpolator(new LinearInterpolator());
            mObjectAnimator.setRepeatCount(0);
        }

        if (!mObjectAnimator.isRunning()) {
            mObjectAnimator.start();
        }
    }

    /**
     * Inner, non-static header that reads fragment state (isShowTop, new_size, srl_bazaar_detail)
     * and getActivity(). A background view, a text view and a 20dp-high progress image sit
     * centred, with a minimum height of 35dp.
     */
    public class ClassicsHeader extends RelativeLayout implements RefreshHeader {

        private TextView mHeaderText;
        private View bg_view;
        private ImageView mProgressView;

        public ClassicsHeader(Context context) {
            this(context, null);
        }

        public ClassicsHeader(Context context, AttributeSet attrs) {
            super(context, attrs, 0);
            //初始化
            setGravity(Gravity.CENTER);

            bg_view = new View(context);
            bg_view.setBackgroundColor(Color.parseColor(StringDecoder.decode("VBQURBJOFhJP")));
            mHeaderText = new TextView(context);
            mHeaderText.setGravity(Gravity.CENTER);
            mProgressView = new ImageView(context);
            Glide.with(MyApplication.getInstance()).load(R.mipmap.exposure_loading).into(mProgressView);
            //添加视图
            addView(bg_view);
            addView(mHeaderText, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(mProgressView, LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getActivity(), 20));
            //设置高度
            setMinimumHeight(DensityUtil.dip2px(getActivity(), 35));
        }


        @Override
        public void setPrimaryColors(@ColorInt int... colors) {

        }

        @Override
        public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {

        }

        @Override
        public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

        }

        @Override
        public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

        }

        @Override
        public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

        }

        /**
         * Hides the progress image. When the refresh succeeded, the device is online and isShowTop
         * is set, it shows new_size once over the background. Otherwise it calls finishRefresh.
         * The returned 100 is the delay in ms before the header springs back.
         */
        @Override
        public int onFinish(@NonNull RefreshLayout layout, boolean success) {
            mProgressView.setVisibility(View.GONE);//隐藏动画
            if (success && NetworkUtil.isNetworkConnected(MyApplication.getInstance()) && isShowTop) {//请求成功且需要时显示提示
                mHeaderText.setVisibility(View.VISIBLE);
                bg_view.setVisibility(View.VISIBLE);
                mHeaderText.setTextColor(Color.parseColor(StringDecoder.decode("VBERERERERER")));
                mHeaderText.setTextSize(13);
                mHeaderText.setText(new_size);
                // Grows the background horizontally from half to full width, pivoting on its
                // horizontal centre and bottom edge, over 200 ms with no fill after, so it snaps
                // back to its normal drawing when done.
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1, 1, 1,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1);
                scaleAnimation.setDuration(200);
                scaleAnimation.setRepeatCount(0);
                scaleAnimation.setFillAfter(false);
                bg_view.startAnimation(scaleAnimation);
                isShowTop = false;
            } else {
                srl_bazaar_detail.finishRefresh();
            }
            return 100;//延迟100毫秒之后再弹回
        }


        @Override
        public boolean isSupportHorizontalDrag() {
            return false;
        }

        @Override
        public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

        }

        @NonNull
        @Override
        public SpinnerStyle getSpinnerStyle() {
            // Translate makes the header move down together with the content during a pull.
            return SpinnerStyle.Translate;
        }

        @NonNull
        @Override
        public View getView() {
            return this;
        }

        @Override
        public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
            // None and PullDownToRefresh reset the header to the progress image only, clearing any
            // message left from the previous finish.
            switch (newState) {
                case None:
                case PullDownToRefresh:
                    mProgressView.setVisibility(View.VISIBLE);
                    mHeaderText.setVisibility(View.GONE);
                    bg_view.setVisibility(View.GONE);
                    break;
                case Refreshing:
                    mProgressView.setVisibility(View.VISIBLE);
                    break;
            }
        }

    }

    /**
     * Inner handler that dispatches request results by msg.what. arg1 of 200 means success, and
     * obj holds the response body as a string. Any parse exception is swallowed, leaving the list
     * unchanged.
     */
    public class MyHandle extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Swaps in the first statistics result as the head. For example, [oldHead, a, b]
                // becomes [newHead, a, b], and [a, b] becomes [newHead, a, b], so there is at most
                // one head.
                case 3:
                    if (msg.arg1 == 200) {//成功
                        String string = msg.obj.toString();
                        try {
                            YuQingHeadBean yuQingHeadBean = gson.fromJson(string, YuQingHeadBean.class);
                            if (yuQingHeadBean != null && yuQingHeadBean.isSuccess()) {
                                if (yuQingHeadBean.getData().isSucceed()) {
                                    ArrayList<YuQingHeadBean.Result> result = yuQingHeadBean.getData().getResult();
                                    if (result.size() != 0) {
                                        YuQingHeadBean.Result head = result.get(0);
                                        if (xList.size() != 0) {
                                            if (xList.get(0) instanceof YuQingHeadBean.Result) {
                                                xList.remove(0);
                                            }
                                        }
                                        xList.add(0, head);
                                        mAdapter.notifyDataSetChanged();
                                    }

                                }
                            }
                        } catch (Exception e) {

                        }

                    }
                    break;

                // After a successful response here, all stored exposure and click records are
                // deleted.
                case 2:
                    if (msg.arg1 == 200) {//成功
                        String string = msg.obj.toString();
                        try {
                            PublicRequestEntity publicRequestEntity = gson.fromJson(string, PublicRequestEntity.class);
                            if (publicRequestEntity != null) {
                                PublicRequestEntity.DataBean data = publicRequestEntity.getData();
                                if (data != null && data.isSucceed() && aCache != null) {
                                    aCache.remove(saveKeyListData_baoguan);
                                    DUtils.eLog(TAG + StringDecoder.decode("SkpKSkpKSkpKSkqU9_yU9_yU9_yU9_yU9_yU9_yU9_yU9_yU9_yU9_yTz_2Ty9eQ49-R_8CS-vif2dmR_-eS_eg"));
                                }
                            }
                        } catch (Exception e) {

                        }

                    }
                    break;

                case 1:
                    if (msg.arg1 == 200) {//成功
            // The placeholder is hidden on any successful response, before parsing, so it goes
            // away even if parsing fails.
            guoDuYe();
                        String datas = msg.obj.toString();
                        if (aCache == null) {
                            return;
                        }
                        if (xList == null) {
                            return;
                        }
                        if (!TextUtils.isEmpty(datas)) {
                            try {
                                YuQingList yuQingList = gson.fromJson(datas, YuQingList.class);

                                if (yuQingList != null && yuQingList.isSuccess()) {
                                    YuQingList.DataBean data = yuQingList.getData();
                                    if (data != null && data.isSucceed()) {
                                        // Page 1 replaces the list but keeps an existing head at
                                        // index 0. It also stamps the time used for auto-refresh
                                        // and caches the raw JSON, even when the page turns out
                                        // empty.
                                        if (requestIndex == 1) {
                                            if (xList.size() != 0 && xList.get(0) instanceof YuQingHeadBean.Result) {
                                                YuQingEntity cacheHead = xList.get(0);
                                                xList.clear();
                                                xList.add(cacheHead);
                                            } else {
                                                xList.clear();
                                            }

                                            time = System.currentTimeMillis();
                                            aCache.put(saveKeyListData, datas);
                                        }

                                        YuQingList.DataBean.ResultBean result = data.getResult();
                                        if (result != null) {
                                            List<YuQingList.DataBean.ResultBean.YuQingsBean> yuQings = result.getYuQings();
                                            // A page with no entries marks no more data, so the
                                            // footer stops asking for further pages until the next
                                            // refresh resets it.
                                            if (yuQings != null && yuQings.size() > 0) {
                                                int requestIndexs = requestIndex;
                                                xList.addAll(yuQings);
                                                mAdapter.setList(xList);
                                                srl_bazaar_detail.finishRefresh();

                                                //保存首条舆情的时间
                                                if (tab_type.equals(titleType)) {
                                                    YuQingList.DataBean.ResultBean.YuQingsBean yuQingsBean = null;
                                                    YuQingEntity yuQingEntity = xList.get(0);
                                                    if (yuQingEntity instanceof YuQingList.DataBean.ResultBean.YuQingsBean) {
                                                        yuQingsBean = (YuQingList.DataBean.ResultBean.YuQingsBean) yuQingEntity;
                                                    } else if (yuQingEntity instanceof YuQingHeadBean.Result) {
                                                        if (xList.size() > 1) {
                                                            yuQingsBean = (YuQingList.DataBean.ResultBean.YuQingsBean) xList.get(1);
                                                        }

                                                    }
                                                    if (yuQingsBean != null) {
                                                        String userId = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
                                                        aCache.put(StringDecoder.decode("DgIGHhkQKAUSFhMoAx4aEg") + userId, yuQingsBean.getRawtime());
                                                    }
                                                }
                                            } else {
                                                srl_bazaar_detail.finishLoadMoreWithNoMoreData();
                                            }

                                            // Decides between the no-data layout, an error view
                                            // and simply hiding the loading view, with the same
                                            // rules as emptyData(1).
                                            if (xList.size() <= 0) {
                                                if (NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                                                    if (tab_type.equals(titleType)) {
                                                        ll_wudata.setVisibility(View.VISIBLE);
                                                        loading_group.hide();
                                                    } else {
                                                        loading_group.initDataError(getResources().getString(R.string._018020));
                                                    }
                                                } else {
                                                    loading_group.initNetError();
                                                }
                                            } else {
                                                if (loading_group != null) {
                                                    loading_group.hide();
                                                    ll_wudata.setVisibility(View.GONE);
                                                }
                                            }
                                        } else {
                                            emptyData(1);
                                        }
                                    } else {
                                        emptyData(1);

                                    }
                                }
                            } catch (Exception e) {
                                DUtils.eLog(TAG + StringDecoder.decode("SkpKSkpKSkpKSkpKSkpKSkpKHRgEGZHix5H62ZHr_p_Y2A"));
                            }
                        }


                    }

                    break;

                // Messages with what -1 or -2 only hide the loading view and the placeholder. The
                // list is left as it is.
                case -1:
                case -2:
                    if (loading_group != null) {
                        loading_group.hide();
                    }
                    guoDuYe();

                    break;
            }
        }
    }
}
