/*
 * Shows the results of a picture search as a list, for one category chosen by the index argument.
 * onCreateView builds the view only once, and initData then either posts an error message or
 * starts a worker thread that shrinks the picture at the path argument, encodes it and uploads it
 * with handler as the reply target. Every result comes back to the main-thread handler. Message -3
 * shows the error panel, and message 3 is parsed with Gson and copied into itemsBeans, the list
 * that the adapter made in SetData reads. newsCode sets which totals and label are shown and
 * whether the host CameraMessageActivity hides its loading overlay.
 */
package com.braredex.foreignexchangeeye.view.camerasearch;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.me.AllSearchAdapter;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.AllSearchEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.view.firstpage.AgentsActivity;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.google.gson.Gson;
import com.vallatec.exposure.framework.interfaces.MyItemListener;
import com.vallatec.exposure.framework.utils.DensityUtils;
import com.vallatec.exposure.framework.utils.PicUtil;
import com.vallatec.exposure.framework.utils.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraSearchFragment extends Fragment {

    private View view;
    private static final String ARG_PARAM1 = "index";
    private static final String ARG_PARAM2 = "path";
    /**
     * This is the string form of the index argument. The code below reads "0" as all results, "1"
     * as traders and "2" as IB.
     */
    private String newsCode = "0";
    private PullableRecyclerView prv_news_trade;
    private LinearLayout ll_top;
    private RelativeLayout rl_no_data;
    private RelativeLayout rl_back;
    private AllSearchAdapter commonAdapter;
    /**
     * The adapter holds this same list instance, so it is only ever cleared and refilled, never
     * replaced.
     */
    private List<AllSearchEntity.ContentBean.ResultBean.ItemsBean> itemsBeans = new ArrayList<>();
    private TextView tv_size;
    private TextView name_search;
    private ImageView iv_loading;//菊花控件
    private AnimationDrawable animationDrawable;
    private RelativeLayout rl_loading;//菊花框架
    private ClassicsHeader classicsHeader;//header
    /**
     * total holds the numeric count for the current category and xianshi_total the text shown for
     * it. Both keep their last value when newsCode matches none of the known categories.
     */
    private int total = 0;
    private String xianshi_total = "0";
    private String search_data;

    public CameraSearchFragment() {
        // Required empty public constructor
    }

    /**
     * Runs on the main thread while the fragment is registered, which is from onResume until
     * onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onEventMainThread(ZiLiaoEvent event) {
        short m_nType = event.m_nType;
    }


    /**
     * @param param  newsCode
     * @param param2 路径
     * @return A new instance of CameraSearchFragment.
     */
    public static CameraSearchFragment newInstance(int param, String param2) {
        // The index is stored under "index" and the picture path under "path". onCreate reads both
        // back.
        CameraSearchFragment fragment = new CameraSearchFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, and EventBus throws if the same subscriber
        // registers twice, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
    }

    private String searchBase64;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // An index of 2 becomes "2" here. Without arguments newsCode stays "0" and search_data
            // stays null.
            newsCode = "" + getArguments().getInt(ARG_PARAM1);
            search_data = getArguments().getString(ARG_PARAM2);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The inflated view is cached, so a second onCreateView reuses it and neither starts a new
        // upload nor resets the list.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_camera_search, container, false);
            initView();
            initData();
        }
        // Android will not add a view that already has a parent, so the cached view is detached
        // from its old container before it is returned.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //判断网络
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            // Offline, nothing is requested and the error view is shown.
            requestData();
        } else {
            // Shows the same error state as a failed upload. An empty string is passed because the
            // -3 case calls toString on msg.obj.
            handler.obtainMessage(-3, "").sendToTarget();
        }
    }

    /**
     * 请求图片搜索数据
     */
    private void requestData() {
        //图片压缩
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Decoding and compressing the picture runs off the main thread; the upload
                    // reply comes back through handler with what 3. Any exception here is printed
                    // and reported to the handler with what -3.
                    Bitmap revisionImageSize = PicUtil.revisionImageSize2(search_data);
                    // This field is written on the worker thread. The next line passes it to the
                    // upload together with the file name and newsCode.
                    searchBase64 = PicUtil.bitmapCompress2m(revisionImageSize);
                    //图片上传接口
                    UserController.ImageSearch(new File(search_data).getName(), newsCode, searchBase64, handler, 3);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.obtainMessage(-3, "").sendToTarget();
                }
            }
        });

        thread.start();
    }

    private void initView() {
        prv_news_trade = (PullableRecyclerView) view.findViewById(R.id.prv_news_trade);
        ll_top = (LinearLayout) view.findViewById(R.id.ll_top);
        tv_size = (TextView) view.findViewById(R.id.tv_size);
        name_search = (TextView) view.findViewById(R.id.name_search);
        // Only the header's last-refresh time is turned off here, and the header is not attached
        // to any view in this method.
        classicsHeader = new ClassicsHeader(getActivity());

        classicsHeader.setEnableLastTime(false);
        prv_news_trade.setPullDown(true);
        prv_news_trade.setPullUp(true);
        rl_no_data = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        iv_loading = (ImageView) view.findViewById(R.id.iv_loading);
        // The loading frames start running as soon as the view is built. onDestroy stops them.
        iv_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
        animationDrawable = (AnimationDrawable) iv_loading.getDrawable();
        animationDrawable.start();
        rl_loading = (RelativeLayout) view.findViewById(R.id.rl_loading);
        rl_back = (RelativeLayout) view.findViewById(R.id.rl_back);

        scrollView = (NestedScrollView) view.findViewById(R.id.nested_scrollView);
        RelativeLayout rl_no_border = (RelativeLayout) view.findViewById(R.id.rl_no_border);

        ViewGroup.LayoutParams re_paramsPro = rl_no_border.getLayoutParams();
        // Makes the no-data area nearly the full screen height. For example, a 1920 px screen at
        // density 3 gives 1920 − 300 = 1620 px. The loading frame below gets the same height.
        re_paramsPro.height = ScreenUtils.getScreenHeight(getContext()) - DensityUtils.dp2px(getContext(), 100.0F);


        ViewGroup.LayoutParams re_paramsPro_loading = rl_loading.getLayoutParams();
        re_paramsPro_loading.height = ScreenUtils.getScreenHeight(getContext()) - DensityUtils.dp2px(getContext(), 100.0F);
    }

    @Override
    public void onDestroy() {
        //消除所有已缓存的数据
        itemsBeans.clear();
        if (EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().unregister(this);
        }
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        // Drops any queued upload replies so they are not handled after the fragment is gone.
        handler.removeMessages(3);
        System.gc();
        super.onDestroy();
    }

    /**
     * 显示数据，设置监听器
     */
    private void SetData() {
        // On the first result this builds the layout manager and an adapter around itemsBeans. On
        // later results the adapter is already bound to the same list, so a refresh is enough.
        if (commonAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
            };
            prv_news_trade.setLayoutManager(manager);
            commonAdapter = new AllSearchAdapter(getActivity(), itemsBeans);
            prv_news_trade.setAdapter(commonAdapter);
        } else {
            commonAdapter.notifyDataSetChanged();
        }
        //设置点击事件
        commonAdapter.setMyItemListener(new MyItemListener() {
            @Override
            public void onItemClick(View v, int position) {
                try {
                    if (NetworkUtil.isNetworkConnected(getActivity())) {
                        // Type 1 opens the trader page with the trader code. Any other type is
                        // treated as an IB and opens the agent page with the agent code.
                        if (itemsBeans.get(position).getType() == 1) { //交易商
                            BasicUtils.Myonclick(getActivity(), itemsBeans.get(position).getTrader().getCode(), MergeTraderActivity.class);
                        } else { //IB
                            BasicUtils.Myonclick(getActivity(), itemsBeans.get(position).getAgent().getAgentCode(), AgentsActivity.class);
                        }

                    } else {
                        DUtils.toastShow(R.string.wangluotishi);
                    }

                } catch (Exception e) {
                    e.toString();
                }


            }


        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Created on the main thread, so the worker thread's replies run here, where touching views is
     * allowed.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Once the fragment has no context or its activity is finishing, every pending message
            // is dropped and nothing is shown.
            if (getContext() != null && !((Activity) getContext()).isFinishing()) {

            } else {
                handler.removeCallbacksAndMessages(null);
                return;
            }
            switch (msg.what) {
                // Only the "0" tab hides the host activity's loading overlay. Other tabs just show
                // the error panel.
                case -3:
                    if ("0".equals(newsCode))
                        ((CameraMessageActivity) Objects.requireNonNull(getActivity())).setVisibleLoading(View.GONE);

                    String jsonLogin = msg.obj.toString();
                    setNetError();
                    break;
                case 3:
                    // Only a reply whose arg1 is 200 is parsed. Any other value goes straight to
                    // the error panel.
                    if (msg.arg1 == 200) {
                        String jsonStr = msg.obj.toString();
                        try {
                            if ("0".equals(newsCode)) ((CameraMessageActivity) Objects.requireNonNull(getActivity())).setVisibleLoading(View.GONE);

                            AllSearchEntity data = new Gson().fromJson(jsonStr,
                                    AllSearchEntity.class);
                            AllSearchEntity.ContentBean.ResultBean result = data.getContent().getResult();
                            // A reply that is not marked as succeeded, or that has no result,
                            // counts as an error. Any exception from parsing or from missing
                            // fields is caught below and handled the same way.
                            if (data.getContent().isSucceed() && result != null) {
                                rl_loading.setVisibility(View.GONE);
                                scrollView.setVisibility(View.GONE);
                                int size = result.getItems().size();
                                // An empty result shows the no-data panel inside the scroll view
                                // and hides the list.
                                if (size == 0) {
                                    rl_no_data.setVisibility(View.VISIBLE);
                                    scrollView.setVisibility(View.VISIBLE);
                                    prv_news_trade.setVisibility(View.GONE);
                                } else {
                                    String xiaoxi_total = "搜索到目标结果<font color=\"#FF6D00\">" + result.getTotal() + "</font>条";

                                    // Picks the category's own count and display text. For
                                    // example, newsCode "1" reads getTraderTotal and
                                    // getTraderTotalText.
                                    if (newsCode.equals("0")) { //全部
                                        total = data.getContent().getResult().getTotal();
                                        xianshi_total = data.getContent().getResult().getTotalText();
                                    } else if (newsCode.equals("1")) { //交易商
                                        total = data.getContent().getResult().getTraderTotal();
                                        xianshi_total = data.getContent().getResult().getTraderTotalText();
                                    } else if (newsCode.equals("2")) { //IB
                                        total = data.getContent().getResult().getAgentTotal();
                                        xianshi_total = data.getContent().getResult().getAgentTotalText();
                                    }
                                    // The header text and label change only when the category
                                    // total is above zero.
                                    if (total > 0) { //有数据时更新tv_size 没数据时不更新，不显示头状态栏
                                        ll_top.setVisibility(View.VISIBLE);
                                        tv_size.setText("" + xianshi_total);

                                        if (newsCode.equals("0")) { //全部
                                            name_search.setText("交易商和IB");
                                        } else if (newsCode.equals("1")) { //交易商
                                            name_search.setText("交易商");
                                        } else { //IB
                                            name_search.setText("IB");
                                        }
                                    }

                                    scrollView.setVisibility(View.GONE);
                                    rl_no_data.setVisibility(View.GONE);
                                    prv_news_trade.setVisibility(View.VISIBLE);
                                }
                                // The header row appears whenever there are items, even if the
                                // category total was zero.
                                if (size > 0) ll_top.setVisibility(View.VISIBLE);
                                // The list is refilled in place so that the adapter, which holds
                                // this same list, sees the new items when SetData runs.
                                itemsBeans.clear();
                                itemsBeans.addAll(result.getItems());
                                SetData();
                            } else {
                                setNetError();
                            }
                        } catch (Exception e) {
                            setNetError();
                        }
                    } else {
                        setNetError();
                    }
                    break;
            }
        }

    };
    private NestedScrollView scrollView;


    /**
     * Hides the loading frame and the list and shows the no-data panel inside the scroll view.
     * Offline, failed and unparsable replies all end here.
     */
    private void setNetError() {
        rl_loading.setVisibility(View.GONE);
        rl_no_data.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);
        prv_news_trade.setVisibility(View.GONE);
    }


}
