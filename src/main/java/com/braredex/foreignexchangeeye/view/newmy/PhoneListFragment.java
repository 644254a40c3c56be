/*
 * Shows one of two lists, chosen by the "index" argument: "0" calls HaoyouUtils.Huoqu_haoyou_List
 * with reply code 1, and "1" calls HaoyouUtils.Huoqu_Yaoqing_list with reply code 3, passing
 * search_data and the fragment's handler each time. Replies arrive as Messages on handler. Code 1
 * refills itemsBeans and shows them through PhoneDataAdapter in SetDataList. Code 3 refills
 * itemsBeans_yaoqing and shows them through YaoqingDataAdapter in SetYaoqingDataList. A row click
 * in the code-1 list checks the Hyphenate user and contact list, then sends
 * HaoyouUtils.Add_haoyou_Shenqing on a worker thread, and its code-2 reply ends in a toast.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.me.PhoneDataAdapter;
import com.braredex.foreignexchangeeye.adapter.me.YaoqingDataAdapter;
import com.braredex.foreignexchangeeye.entity.newmy.AddDataEntity;
import com.braredex.foreignexchangeeye.entity.newmy.HaoyouAddentity;
import com.braredex.foreignexchangeeye.entity.newmy.YaoqingEntity;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.SharedPreferencesUtils;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.DemoHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vallatec.exposure.framework.interfaces.MyItemListener;

import java.util.ArrayList;
import java.util.List;

public class PhoneListFragment extends Fragment {
    private int srceenWidth;
    /**
     * Root view kept across onCreateView calls, so the layout is inflated and the data requested
     * once per fragment instance, not each time the view is recreated.
     */
    private View view;
    private SmartRefreshLayout ptrl_pull_trade;
    private PullableRecyclerView prv_news_trade;
    private LinearLayout ll_top;
    private Typeface createFromAsset;
    private TextView tv_size;
    private ImageView iv_loading;
    private PhoneDataAdapter commonAdapter;
    private ACache aCache;
    private int tui_index = 0;
    private boolean falg = true;
    private AnimationDrawable animationDrawable;
    private RelativeLayout rl_loading;
    private RelativeLayout rl_no_data;
    private TextView name_search;
    private String Userid;
    private RelativeLayout rl_back;
    private ClassicsHeader classicsHeader;
    private int page = 1;
    /**
     * newInstance stores only this key; the ARG_PARAM2 list is read from the same Bundle in
     * onCreate, so it comes from whoever else fills the arguments.
     */
    private static final String ARG_PARAM1 = "index";
    private static final String ARG_PARAM2 = "phone_list";
    /**
     * Stays "0" unless arguments supply another value; any value other than "0" or "1" makes
     * initData send no request at all.
     */
    private String index = "0";
    /**
     * 搜索集合
     */
    private List<String> search_data = new ArrayList<>();
    private int total = 0;
    /**
     * Both lists are created once and never reassigned; the handler empties them with clear() and
     * refills them with addAll(), and the same objects are the ones handed to the adapters.
     */
    private List<AddDataEntity.DataBean.ResultBean> itemsBeans = new ArrayList<>();
    private List<YaoqingEntity.DataBean.ResultBean> itemsBeans_yaoqing = new ArrayList<>();
    private YaoqingDataAdapter yaoqingDataAdapter;

    public PhoneListFragment() {
        // Required empty public constructor
    }

    /**
     * Example: newInstance("1") stores "1" under "index", onCreate copies it into index, and
     * initData then requests the list answered with code 3.
     */
    public static PhoneListFragment newInstance(String index) {
        PhoneListFragment fragment = new PhoneListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate; getString with a default keeps "0" when the
        // key is absent.
        if (getArguments() != null) {
            index = getArguments().getString(ARG_PARAM1, index);
            search_data = getArguments().getStringArrayList(ARG_PARAM2);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("zzyy", "onCreateView");
        // view is null only on the first call, so initView and initData, and the network request
        // with them, run once per instance.
        if (view == null) {
            Log.i("zzyy", "onCreateView view");
            view = inflater.inflate(R.layout.shoufei_fragment_layout, container, false);
            aCache = ACache.get(getActivity());
            initView();
            initData();
        }
        // A reused view may still be attached to the container it had last time; detaching it here
        // is needed because a View that already has a parent cannot be added to another ViewGroup.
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
        Log.i("zzyy", "来了");
        // When offline, nothing is requested and rl_loading keeps its layout visibility; when
        // online, it is hidden at once, before any reply arrives.
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            rl_loading.setVisibility(View.GONE);
            if (index.equals("0")) {
                HaoyouUtils.Huoqu_haoyou_List(search_data, handler, 1);
            } else if (index.equals("1")) {
                HaoyouUtils.Huoqu_Yaoqing_list(search_data, handler, 3);
            }
        }
    }

    /**
     * 初始化资源
     */
    private void initView() {
        createFromAsset = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DIN-Medium.otf");
        srceenWidth = SharedPreferencesUtils.checkFlagValue(getActivity(), "windows_arg", "width", 1080);
        ptrl_pull_trade = view.findViewById(R.id.ptrl_pull_trade);
        ptrl_pull_trade.setBackgroundColor(Color.parseColor("#ffffff"));
        prv_news_trade = view.findViewById(R.id.prv_news_trade);
        ll_top = view.findViewById(R.id.ll_top);
        tv_size = view.findViewById(R.id.tv_size);
        name_search = view.findViewById(R.id.name_search);
        classicsHeader = new ClassicsHeader(getActivity());
        classicsHeader.setEnableLastTime(false);
        // Pull-to-refresh and load-more are disabled both on the SmartRefreshLayout and on the
        // PullableRecyclerView, so the header and footer set below never appear through a gesture.
        ptrl_pull_trade.setEnableLoadMore(false);
        ptrl_pull_trade.setEnableRefresh(false);
        ptrl_pull_trade.setRefreshHeader(classicsHeader);
        ptrl_pull_trade.setRefreshFooter(new SmartFooter(getActivity()));
        ptrl_pull_trade.setHeaderHeight(35);
        ptrl_pull_trade.setFooterHeight(35);
        prv_news_trade.setPullDown(false);
        prv_news_trade.setPullUp(false);
        rl_no_data = view.findViewById(R.id.rl_no_data);
        iv_loading = view.findViewById(R.id.iv_loading);
        iv_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
        // The cast relies on xlistview_refreshing_frame being an animation drawable; the animation
        // starts here and is stopped and released in onDestroy.
        animationDrawable = (AnimationDrawable) iv_loading.getDrawable();
        animationDrawable.start();
        rl_loading = view.findViewById(R.id.rl_loading);
        rl_back = view.findViewById(R.id.rl_back);
    }


    @Override
    public void onDestroy() {
        // itemsBeans is emptied here, but itemsBeans_yaoqing is left as it is.
        itemsBeans.clear();
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        // Drops all queued results before the fragment goes away.
        handler.removeCallbacksAndMessages(null);
        System.gc();
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (prv_news_trade != null) {
            }
        }
    }

    /**
     * 我要邀请
     */
    private void SetYaoqingDataList() {
        // The first call creates the layout manager and adapter and attaches them; later calls
        // only notify the existing adapter that the refilled list changed. The click listener is
        // set again on every call.
        if (yaoqingDataAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            };
            prv_news_trade.setLayoutManager(layoutManager);
            yaoqingDataAdapter = new YaoqingDataAdapter(getActivity(), itemsBeans_yaoqing);
            prv_news_trade.setAdapter(yaoqingDataAdapter);
        } else {
            yaoqingDataAdapter.notifyDataSetChanged();
        }
        yaoqingDataAdapter.setMyItemListener(new MyItemListener() {
            @Override
            public void onItemClick(View view, final int position) {
                try {
                    // Passing a payload object to notifyItemChanged lets the adapter rebind only
                    // part of the clicked row instead of redrawing it fully.
                    yaoqingDataAdapter.notifyItemChanged(position, "payload");
                    DUtils.toastShow("产品还没定逻辑");
                } catch (Exception e) {
                    e.toString();
                }

            }
        });
    }

    /**
     * 加好友
     */
    private void SetDataList() {
        if (commonAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            };
            prv_news_trade.setLayoutManager(layoutManager);
            commonAdapter = new PhoneDataAdapter(getActivity(), itemsBeans);
            prv_news_trade.setAdapter(commonAdapter);
        } else {
            commonAdapter.notifyDataSetChanged();
        }
        commonAdapter.setMyItemListener(new MyItemListener() {
            @Override
            public void onItemClick(View view, final int position) {
                try {
                    commonAdapter.notifyItemChanged(position, "payload");
                    // Compares the logged-in Hyphenate user with the row's userid, so the user
                    // cannot send a request to themself.
                    if (EMClient.getInstance().getCurrentUser().equals(itemsBeans.get(position).getUserid())) {
                        DUtils.toastShow(R.string.not_add_myself);
                        return;
                    }
                    // A userid already among DemoHelper's contacts sends no request; it shows one
                    // toast if that user is also on the Hyphenate blacklist and another otherwise.
                    if (DemoHelper.getInstance().getContactList().containsKey(itemsBeans.get(position).getUserid())) {
                        //let the user know the contact already in your contact list
                        if (EMClient.getInstance().contactManager().getBlackListUsernames().contains(
                                itemsBeans.get(position).getUserid())) {
                            DUtils.toastShow(R.string.user_already_in_contactlist);
                        } else {
                            DUtils.toastShow(R.string.This_user_is_already_your_friend);
                        }
                        return;
                    }
                    // The request runs off the main thread, and its reply comes back through
                    // handler as code 2; an exception thrown while sending shows the failure toast
                    // instead.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Userid = itemsBeans.get(position).getUserid();
                                HaoyouUtils.Add_haoyou_Shenqing(itemsBeans.get(position).getUserid(), "加个好友", "0", handler, 2);
                            } catch (Exception e) {
                                DUtils.toastShow(R.string.Request_add_buddy_failure);
                            }
                        }
                    }).start();
                } catch (Exception e) {
                    e.toString();
                }

            }
        });
    }
    /**
     * For codes 1, 2 and 3, arg1 == 200 means the call succeeded and obj holds the JSON reply. A
     * parse failure is caught; for codes 1 and 3 it shows the no-data view.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Code -3 only hides the loading view and touches no list.
                case -3:
                    rl_loading.setVisibility(View.GONE);
                    break;
                case 1:
                    if (msg.arg1 == 200) {
                        String json = msg.obj.toString();
                        try {
                            com.google.gson.Gson gson = new Gson();
                            AddDataEntity addDataEntity = gson.fromJson(json, AddDataEntity.class);
                            // When isSuccess() is false, nothing changes: the old list, the
                            // adapter and the loading and no-data views stay as they were.
                            if (addDataEntity.isSuccess()) {
                                rl_loading.setVisibility(View.GONE);
                                itemsBeans.clear();
                                itemsBeans.addAll(addDataEntity.getData().getResult());
                                SetDataList();
                                // Example: an empty result leaves size 0, so the adapter is still
                                // attached with no rows and rl_no_data is shown; nothing in this
                                // class hides it again.
                                if (itemsBeans.size() == 0) {
                                    rl_no_data.setVisibility(View.VISIBLE);
                                }
                            }

                        } catch (Exception e) {
                            rl_no_data.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 3:
                    if (msg.arg1 == 200) {
                        String json = msg.obj.toString();
                        try {
                            com.google.gson.Gson gson = new Gson();
                            YaoqingEntity yaoqingEntity = gson.fromJson(json, YaoqingEntity.class);
                            // Unlike code 1, the success flag is read from getData(), not from the
                            // top-level entity.
                            if (yaoqingEntity.getData().isSucceed()) {
                                itemsBeans_yaoqing.clear();
                                rl_loading.setVisibility(View.GONE);
                                itemsBeans_yaoqing.addAll(yaoqingEntity.getData().getResult());
                                SetYaoqingDataList();
                                if (itemsBeans_yaoqing.size() == 0) {
                                    rl_no_data.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            rl_no_data.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 2:
                    // A failure toast appears only when the reply parses and its flag is false; a
                    // non-200 arg1 or a parse exception shows nothing.
                    if (msg.arg1 == 200) {
                        String json = msg.obj.toString();
                        try {
                            com.google.gson.Gson gson = new Gson();
                            HaoyouAddentity bean = gson.fromJson(json, HaoyouAddentity.class);
                            if (bean.getData().isSucceed()) {
                                getResources().getString(R.string.Add_a_friend);
                                DUtils.toastShow(R.string.send_successful);
                            } else {
                                DUtils.toastShow(R.string.Request_add_buddy_failure);
                            }

                        } catch (Exception e) {
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

}
