/*
 * Shows one user's work-experience list: the owner id comes from the fragment arguments, and the
 * view is inflated once and reused. initData compares that id with the signed-in user to set
 * is_show_other, shows the loading layout and asks HaoyouUtils.Get_Worklist for page 1 with reply
 * code 1. The handler parses the reply, replaces work_list and either builds or refreshes the
 * adapter, switching between list and empty-state layouts. Only the owner sees the add controls
 * and can open WorkActivity. A result code of 101 from WorkActivity reloads the list.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.HaoyouAddentity;
import com.braredex.foreignexchangeeye.entity.newmy.WorkEntity;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.SharedPreferencesUtils;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作经验列表
 */

public class GongzuoListFragment extends Fragment {
    private View view;
    /**
     * tui_index, falg, page and total are not read anywhere in this class.
     */
    private int tui_index = 0;
    private boolean falg = true;
    private int page = 1;
    private int total = 0;
    /**
     * Page number sent with each list request; nothing in this class changes it, so every request
     * asks for page 1.
     */
    private int pageIndex = 1;
    private int is_show_other;//是否是显示别人的工作经验（1是，0否）
    /**
     * Id of the user whose list is shown; it is compared with the signed-in user's id to decide
     * ownership.
     */
    private String owerId;
    private ClassicsHeader classicsHeader;
    private RelativeLayout ll_rcy_list_data;
    private LinearLayout ll_top;
    private Typeface createFromAsset;
    private TextView tv_size;
    private TextView name_search;
    private LinearLayout ll_add_work_list;
    private ACache aCache;
    private NestedScrollView rl_bottom;
    private PullableRecyclerView prv_news_trade;
    private LinearLayout ll_add_gongzuo;
    private AnimationDrawable animationDrawable;
    private int srceenWidth;
    private ImageView iv_loading;
    /**
     * The adapter is built on this same list instance, so it is cleared and refilled in place
     * rather than replaced, or the adapter would keep showing the old items.
     */
    private List<WorkEntity.DataBean.ResultBean.ItemsBean> work_list = new ArrayList<>();
    private RelativeLayout rl_no_data;
    private RelativeLayout rl_back;
    private CommonAdapter<WorkEntity.DataBean.ResultBean.ItemsBean> commonAdapter;
    private RelativeLayout rl_loading;

    private static final String ARG_PARAM2 = "owerId";

    public GongzuoListFragment() {
    }


    /**
     * Reloads the list from outside; rl_loading must already be set, so call this only after
     * onCreateView has run initView.
     */
    public void UpData() {
        initData();
    }
    /**
     * Only param1 is stored, under "owerId"; param2 is not put into the arguments.
     */
    public static GongzuoListFragment newInstance(String param1, int param2) {
        GongzuoListFragment fragment = new GongzuoListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM2, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // owerId is read here so it is set before onCreateView and initData use it.
        if (getArguments() != null) {
            owerId = getArguments().getString(ARG_PARAM2);
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i("zzyy", "onCreateView");
        // Inflation, view lookup and the first request happen only while no view is cached; later
        // calls return the same view.
        if (view == null) {
            Log.i("zzyy", "onCreateView view");
            view = inflater.inflate(R.layout.work_fragment_layout, container, false);
            aCache = ACache.get(getActivity());
            initView();
            initData();
        }
        // A cached view may still be attached to the container from an earlier pass, and Android
        // refuses to add a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    private void initData() {
        // Own list (ids equal) gives 0 and someone else's gives 1; owerId must not be null when
        // the signed-in user's id is non-null, or equals simply returns false and the list is
        // treated as another user's.
        if (UserController.getBDUserInfo(getActivity()).getUserId().equals(owerId)){
            is_show_other=0;
        }else {
            is_show_other=1;
        }

        // With no network, no request is sent and the loading layout is hidden.
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            rl_loading.setVisibility(View.VISIBLE);
            HaoyouUtils.Get_Worklist(owerId,pageIndex+"",handler,1);
        } else {
            rl_loading.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread. Code -1 only hides the loading layout, 1 handles the list reply and
     * 2 handles an add reply; for codes 1 and 2 only arg1 200 is processed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    rl_loading.setVisibility(View.GONE);
                    break;
                case 1://好友工作列表
                    if (msg.arg1 == 200) {
                        String resultThread = msg.obj.toString();
                        try {
                            WorkEntity workEntity = new Gson().fromJson(resultThread, WorkEntity.class);
                            rl_loading.setVisibility(View.GONE);
                            if (workEntity.isSuccess()) {
                                // A total of 0 shows the empty layout and leaves work_list and the
                                // adapter untouched.
                                if (workEntity.getData().getResult().getTotal()==0){
                                    prv_news_trade.setVisibility(View.GONE);
                                    rl_no_data.setVisibility(View.VISIBLE);
                                    rl_bottom.setVisibility(View.VISIBLE);
                                }else {
                                    // ll_rcy_list_data is shown only when the server sets the
                                    // display flag and the list is the viewer's own; for example
                                    // display true with is_show_other 1 still hides it.
                                    if (workEntity.getData().getResult().isDisplay()&&is_show_other==0){
                                        ll_rcy_list_data.setVisibility(View.VISIBLE);
                                    }else {
                                        ll_rcy_list_data.setVisibility(View.GONE);
                                    }
                                    prv_news_trade.setVisibility(View.VISIBLE);
                                    rl_no_data.setVisibility(View.GONE);
                                    rl_bottom.setVisibility(View.GONE);
                                    work_list.clear();
                                    work_list.addAll(workEntity.getData().getResult().getItems());
                                    SetYaoqingDataList(work_list);
                                }
                                // This check runs for every successful reply, including an empty
                                // one, so an owner with no entries still gets the add button.
                                if (is_show_other==0){
                                    ll_add_work_list.setVisibility(View.VISIBLE);
                                }else {
                                    ll_add_work_list.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            Log.e("zzyy", "work list parse failed", e);
                            rl_loading.setVisibility(View.GONE);
                            // On a parse failure, rows already shown stay visible; the empty
                            // layout appears only if nothing was loaded before.
                            if (work_list.isEmpty()) {
                                prv_news_trade.setVisibility(View.GONE);
                                rl_no_data.setVisibility(View.VISIBLE);
                                rl_bottom.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    break;
                case 2://添加
                    if (msg.arg1 == 200) {
                        String resultThread = msg.obj.toString();
                        Gson gson = new Gson();
                        try {
                            HaoyouAddentity haoyouAddentity = gson.fromJson(resultThread, HaoyouAddentity.class);
                            // A successful add shows the fixed send_successful string; otherwise
                            // the server's message is shown.
                            if (haoyouAddentity.getData().isSucceed()) {
                                DUtils.toastShow(R.string.send_successful);
                            } else {
                                DUtils.toastShow(haoyouAddentity.getData().getMessage());
                            }

                        } catch (Exception e) {

                        }

                    }
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked; WorkActivity launches here use request code 101, and
        // returning result 101 triggers a reload.
        if (resultCode == 101) {
            try {
                initData();
            } catch (Exception e) {
                e.toString();
            }
        }
    }

    private void initView() {
        ll_add_gongzuo = (LinearLayout) view.findViewById(R.id.ll_add_gongzuo);
        createFromAsset = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DIN-Medium.otf");
        // Falls back to 1080 when no stored width exists under "windows_arg"/"width".
        srceenWidth = SharedPreferencesUtils.checkFlagValue(getActivity(), "windows_arg", "width", 1080);
        ll_add_work_list = (LinearLayout) view.findViewById(R.id.ll_add_work_list);
        ll_add_work_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-owners can tap this layout, but nothing happens for them.
                if (owerId.equals(UserController.getBDUserInfo(getActivity()).getUserId())) {
                    Intent intent = new Intent(getActivity(), WorkActivity.class);
                    startActivityForResult(intent, 101);
                }
            }
        });
        ll_rcy_list_data = (RelativeLayout) view.findViewById(R.id.ll_rcy_list_data);
        // initView runs before the first initData, so is_show_other still holds its default 0
        // here; the list reply sets this visibility again.
        if (is_show_other==0){
            ll_rcy_list_data.setVisibility(View.VISIBLE);
        }else {
            ll_rcy_list_data.setVisibility(View.GONE);
        }
        ll_add_gongzuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (owerId.equals(UserController.getBDUserInfo(getActivity()).getUserId())) {
                    // Same as the other add control, except it also records an analytics event
                    // before opening WorkActivity.
                    MobclickAgent.onEvent(getActivity(), "android_circle_20200006");
                    Intent intent = new Intent(getActivity(), WorkActivity.class);
                    startActivityForResult(intent, 101);
                }
            }
        });
        rl_bottom = (NestedScrollView) view.findViewById(R.id.rl_bottom);
        prv_news_trade = (PullableRecyclerView) view.findViewById(R.id.prv_news_trade);
        ll_top = (LinearLayout) view.findViewById(R.id.ll_top);
        tv_size = (TextView) view.findViewById(R.id.tv_size);
        name_search = (TextView) view.findViewById(R.id.name_search);
        // Pull-down and pull-up are both turned off, so the list is not refreshed or paged by
        // gestures.
        prv_news_trade.setPullDown(false);
        prv_news_trade.setPullUp(false);
        rl_no_data = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        iv_loading = (ImageView) view.findViewById(R.id.iv_loading);
        iv_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
        animationDrawable = (AnimationDrawable) iv_loading.getDrawable();
        // The loading animation starts here and keeps running until onDestroy stops it; hiding
        // rl_loading does not stop it.
        animationDrawable.start();
        rl_loading = (RelativeLayout) view.findViewById(R.id.rl_loading);
        rl_back = (RelativeLayout) view.findViewById(R.id.rl_back);
    }

    @Override
    public void onDestroy() {
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        // Drops any queued list reply (code 1) so it cannot reach views after the fragment is
        // destroyed.
        handler.removeMessages(1);
        System.gc();
        super.onDestroy();
    }

    /**
     * The first call sets the layout manager, adapter and click handling; later calls only notify,
     * which works because the adapter holds the same list that was refilled.
     */
    private void SetYaoqingDataList(List<WorkEntity.DataBean.ResultBean.ItemsBean> itemsBeans_all) {
        if (commonAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {

            };
            prv_news_trade.setLayoutManager(manager);
            commonAdapter = new CommonAdapter<WorkEntity.DataBean.ResultBean.ItemsBean>(getActivity(), R.layout.pengyouquan_layout, itemsBeans_all) {

                @Override
                protected void convert(ViewHolder holder, final WorkEntity.DataBean.ResultBean.ItemsBean integralEntity, final int position) {
                    TextView tv_data = (TextView) holder.getView(R.id.tv_data);
                    TextView tv_gongsi = holder.getView(R.id.tv_gongsi);
                    TextView tv_gangwei = holder.getView(R.id.tv_gangwei);
                    final ImageView im_gongzuo = holder.getView(R.id.im_gongzuo);

                    // Reads rows from itemsBeans_all by position, which is work_list itself, so it
                    // matches the item passed in as integralEntity.
                    tv_data.setText(itemsBeans_all.get(position).getEntryTime()+"-"+itemsBeans_all.get(position).getLeaveTime());
                    tv_gongsi.setText(itemsBeans_all.get(position).getCompany());
                    tv_gangwei.setText(itemsBeans_all.get(position).getOccupationName());
                    // For another user's list the edit icon is hidden.
                    if (is_show_other==1){
                        im_gongzuo.setVisibility(View.GONE);
                    }
                }
            };
            prv_news_trade.setAdapter(commonAdapter);
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // For the owner, a tap opens WorkActivity in edit mode, passing "updata" true,
                    // the owner id and the tapped item's id; non-owner taps do nothing.
                    if (owerId.equals(UserController.getBDUserInfo(getActivity()).getUserId())) {
                        Intent intent = new Intent(getActivity(), WorkActivity.class);
                        intent.putExtra("updata", true);
                        intent.putExtra("owerid", UserController.getBDUserInfo(getActivity()).getUserId());
                        intent.putExtra("Id", itemsBeans_all.get(position).getId());
                        startActivityForResult(intent, 101);
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        } else {
            commonAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

}
