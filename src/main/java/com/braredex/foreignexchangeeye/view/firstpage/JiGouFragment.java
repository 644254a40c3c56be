/*
 * Shows the current user's list of organization records, each of type 1 or type 3, fetched from
 * the server, and lets the user delete one record or all of them. On first view creation the list
 * is drawn from a cached JSON copy. Each time the fragment becomes visible it requests a fresh
 * list, which comes back through the shared Handler as message 1 and is cached again. Deletes are
 * started by EventBus MessageCollect events and answered as messages 5 and 7, and a successful
 * single delete refetches the list as message 6. Every list state is reported outward by posting a
 * MessageCollect of type 256 when rows exist or 257 when the list is empty.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.controller.fristpage.RegulatorController;
import com.braredex.foreignexchangeeye.entity.collect.MessageCollect;
import com.braredex.foreignexchangeeye.entity.collect.Organization_ListEntity;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.GildeImageView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.MyImageView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.PopupWindowCollectEdit;
import com.google.gson.Gson;
import com.libs.view.optional.util.Dip;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The root view is inflated once and kept in the view field, so list, adapter, index and the
 * cached views outlive onDestroyView and are reused when the fragment's view is attached again.
 */
public class JiGouFragment extends Fragment implements View.OnClickListener {
    private ClassicsHeader classicsHeader;
    private SmartRefreshLayout refresh_view;
    private PullableRecyclerView pl_shoucang_list;
    /**
     * Font loaded once in initView from the app assets and applied only to the score text of type
     * 1 rows.
     */
    private Typeface createFromAsset;
    private CommonAdapter<Organization_ListEntity.ContentBean.ResultBean.ItemsBean> adapter;
    /**
     * Starts empty and is replaced by the server's item list in TakeData and in handler case 1.
     * The adapter keeps a reference to whichever list it was built with, so after a replacement
     * UpData_RecyclerView must build a new adapter. Removals and clears on this same object
     * followed by notifyDataSetChanged update the visible rows.
     */
    private List<Organization_ListEntity.ContentBean.ResultBean.ItemsBean> list = new ArrayList<>();
    /**
     * Kept so that an already showing popup can be dismissed before a new one is shown on the next
     * long press.
     */
    private PopupWindowCollectEdit mPopupWindowCollectEdit;
    private RelativeLayout rl_no_data;
    /**
     * Last parsed list response, from the cache in TakeData or from the network in handler cases 1
     * and 6.
     */
    private Organization_ListEntity organization_list;
    private ImageView iv_trader_loading;
    private RelativeLayout rl_trader_loading;
    /**
     * Loading frame animation started in initView, then stopped and released in onDestroy.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Set from the my_postion of every MessageCollect received, including event types this
     * fragment does not handle. It is used as the row position removed in handler case 6, as the
     * value sent with the delete-all request, and as the payload of each posted 256/257 event.
     */
    private int index;
    /**
     * Disk cache obtained in onCreateView before TakeData reads it; handler case 1 writes the raw
     * list JSON under the key "liulan_jigou".
     */
    private ACache mCache;

    /**
     * Runs on the main thread, so the network calls and the activity start below happen there.
     * Registration happens in onResume, so events posted before the first onResume never reach
     * this fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitStock(MessageCollect mMessageCollect) {
        // Stored before the switch, so the later handler replies read the position of the most
        // recent event, not necessarily the one that started the request.
        index = mMessageCollect.my_postion;
        switch (mMessageCollect.m_nType) {
            // 6281 is the same code the long-press popup is built with in UpData_RecyclerView, and
            // it leads to deleting a single record.
            case 6281:
                if (NetworkUtil.isNetworkConnected(getActivity())) {
                    // A single delete needs a logged-in user; otherwise the login dialog activity
                    // opens and no request is sent.
                    if (UserController.isUserLogin(getActivity())) {
                        // The record key comes from mMessageCollect.messag, and the reply arrives
                        // on the handler as message 5.
                        NetworkConnectionController.Delete_JIgouLiuLan(UserController.getBDUserInfo(getActivity()).getUserId(), mMessageCollect.messag, handler, 5);
                    } else {
                        Intent intent = new Intent(getActivity(), LoginDialogActivity.class);
                        startActivity(intent);
                    }
                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }
                break;
            case 8217:
                if (NetworkUtil.isNetworkConnected(getActivity())) {
                    // Unlike the single delete, this path does not check login before reading the
                    // user id. index is sent as a string, for example "0", and the reply arrives
                    // as message 7.
                    NetworkConnectionController.Delete_AllData(UserController.getBDUserInfo(getActivity()).getUserId(), "" + index, handler, 7);
                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates, sets up the cache and views, and paints cached data. Later
        // calls reuse the same view tree, so initView and TakeData run only once per fragment
        // instance.
        if (null == view) {
            // Inflating with a null root gives a view with no parent, so the parent check right
            // after it finds nothing on this first pass.
            view = inflater.inflate(R.layout.activity_jigou, null);
            // 找到属于自己的父布局并从父布局删除自己
            ViewGroup mParent = (ViewGroup) view.getParent();
            if (mParent != null) {
                mParent.removeView(view);
            }
            // Must come before TakeData, which reads from mCache, and initView must come before
            // TakeData because TakeData and UpData_RecyclerView touch the views it looks up.
            mCache = ACache.get(getActivity());
            initView();
            TakeData();
        } else {
            // 找到属于自己的父布局并从父布局删除自己
            ViewGroup mParent = (ViewGroup) view.getParent();
            if (mParent != null) {
                mParent.removeView(view);
            }
        }
        return view;
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
     * Network replies are posted here with what set to the request tag passed to
     * NetworkConnectionController, and arg1 is checked against 200 before the body in obj is
     * parsed.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Replies with any other arg1 are dropped without feedback, and the loading
                    // indicator stays as it is.
                    if (msg.arg1 == 200) {
                        String mdata = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            organization_list = gson.fromJson(mdata, Organization_ListEntity.class);
                            // When isSucceed is false nothing on screen changes, but the response
                            // is still cached below as long as parsing did not throw.
                            if (organization_list.getContent().isSucceed()) {
                                rl_trader_loading.setVisibility(View.GONE);
                                if (organization_list.getContent().getResult().getItems().size() > 0) {
                                    // Replaces the list object instead of copying into it, which
                                    // is why UpData_RecyclerView is called next to bind a new
                                    // adapter to it.
                                    list = organization_list.getContent().getResult().getItems();
                                    UpData_RecyclerView();
                                    rl_no_data.setVisibility(View.GONE);
                                    refresh_view.setVisibility(View.VISIBLE);
                                    // 告诉主线程我在浏览第几个（有数据就back数据）
                                    MessageCollect protocol = new MessageCollect((short) 256, index + "", index);
                                    EventBus.getDefault().post(protocol);
                                } else {
                                    // Type 257 reports an empty list, with the no-data view shown
                                    // and the refresh layout hidden.
                                    rl_no_data.setVisibility(View.VISIBLE);
                                    rl_trader_loading.setVisibility(View.GONE);
                                    refresh_view.setVisibility(View.GONE);
                                    // 告诉主线程我在浏览第几个（有数据就back数据）
                                    MessageCollect protocol = new MessageCollect((short) 257, index + "", index);
                                    EventBus.getDefault().post(protocol);
                                }
                            }
                            // Only this reply updates the cache, so deletes done through cases 5
                            // to 7 are not reflected in it until the next successful list fetch.
                            mCache.put("liulan_jigou", mdata);
                        } catch (Exception e) {
                        }
                    }
                    break;
                // Reply to a single-record delete started from onInitStock type 6281.
                case 5:
                    if (msg.arg1 == 200) {
                        String mdata = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            Shoucang_Succeed shoucang_succeed = gson.fromJson(mdata, Shoucang_Succeed.class);
                            // On success the list is fetched again and answered as message 6; on
                            // failure the server's message text is shown as a toast.
                            if (shoucang_succeed.getContent().isSucceed()) {
                                DUtils.toastShow("已删除该条记录");
                                NetworkConnectionController.GetJigou_List(UserController.getBDUserInfo(getActivity()).getUserId(), handler, 6);
                            } else {
                                DUtils.toastShow(shoucang_succeed.getContent().getMessage());
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;
                // Reply to the refetch after a single delete. The fresh response is parsed only to
                // decide which view to show and to report 256 or 257; the rows themselves are
                // changed locally.
                case 6:
                    if (msg.arg1 == 200) {
                        String mdata = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            // isSucceed is not checked here, unlike in case 1.
                            organization_list = gson.fromJson(mdata, Organization_ListEntity.class);
                            // Removes the row at index from the list the adapter already holds.
                            // For example, with 3 rows and index 1, the middle row disappears and
                            // 2 remain, while organization_list holds the server's copy.
                            list.remove(index);
                            adapter.notifyDataSetChanged();

                            // Visibility follows the server's item count, not the size of the
                            // local list after the removal.
                            if (organization_list.getContent().getResult().getItems().size() > 0) {
                                rl_no_data.setVisibility(View.GONE);
                                refresh_view.setVisibility(View.VISIBLE);
                                // 告诉主线程我在浏览第几个（有数据就back数据）
                                MessageCollect protocol = new MessageCollect((short) 256, index + "", index);
                                EventBus.getDefault().post(protocol);
                            } else {
                                rl_no_data.setVisibility(View.VISIBLE);
                                refresh_view.setVisibility(View.GONE);
                                // 告诉主线程我在浏览第几个（有数据就back数据）
                                MessageCollect protocol = new MessageCollect((short) 257, index + "", index);
                                EventBus.getDefault().post(protocol);
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;
                // Reply to the delete-all request started from onInitStock type 8217.
                case 7:
                    if (msg.arg1 == 200) {
                        String mdata = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            Shoucang_Succeed shoucang_succeed = gson.fromJson(mdata, Shoucang_Succeed.class);
                            // Only a successful reply clears the rows; a failed one leaves the
                            // list and views unchanged without a toast.
                            if(shoucang_succeed.getContent().isSucceed()){
                                // Clearing the shared list in place keeps the adapter bound to it,
                                // so notifyDataSetChanged empties the RecyclerView.
                                list.clear();
                                adapter.notifyDataSetChanged();
                                rl_no_data.setVisibility(View.VISIBLE);
                                refresh_view.setVisibility(View.GONE);
                                // 告诉主线程我在浏览第几个（有数据就back数据）
                                MessageCollect protocol = new MessageCollect((short) 257, index + "", index);
                                EventBus.getDefault().post(protocol);
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;
                // A -1 message shows the network hint toast, whichever request it came from.
                case -1:
                    DUtils.toastShow(R.string.wangluotishi);
                    break;
            }
        }

    };
    /**
     * Root view kept across onCreateView calls; see onCreateView for how it is reused.
     */
    private View view;
    /**
     * Paints the list from the cached JSON so content appears before the network reply to message
     * 1. With no cached string, or a cached reply whose isSucceed is false, nothing changes and
     * the loading indicator stays until handler case 1 hides it.
     */
    private void TakeData() {
        String  mdata = mCache.getAsString("liulan_jigou");
        if (!TextUtils.isEmpty(mdata)) {
            try {
                Gson gson = new Gson();
                organization_list = gson.fromJson(mdata, Organization_ListEntity.class);
                // Exceptions while parsing or binding are swallowed, so a cached value that cannot
                // be parsed leaves the screen in its loading state.
                if (organization_list.getContent().isSucceed()) {

                    if (organization_list.getContent().getResult().getItems().size() > 0) {
                        list = organization_list.getContent().getResult().getItems();
                        UpData_RecyclerView();
                        rl_trader_loading.setVisibility(View.GONE);
                        rl_no_data.setVisibility(View.GONE);
                        refresh_view.setVisibility(View.VISIBLE);
                        // 告诉主线程我在浏览第几个（有数据就back数据）
                        MessageCollect protocol = new MessageCollect((short) 256, index + "", index);
                        EventBus.getDefault().post(protocol);
                    } else {
                        rl_no_data.setVisibility(View.VISIBLE);
                        refresh_view.setVisibility(View.GONE);
                        // 告诉主线程我在浏览第几个（有数据就back数据）
                        MessageCollect protocol = new MessageCollect((short) 257, index + "", index);
                        EventBus.getDefault().post(protocol);
                    }
                }
            } catch (Exception e) {

            }
        }

    }

    /**
     * Requests the full list for the current user; the reply is handled as message 1, which
     * redraws the list and refreshes the cache.
     */
    private void initData() {
        NetworkConnectionController.GetJigou_List(UserController.getBDUserInfo(getActivity()).getUserId(), handler, 1);
    }

    /**
     * Looks up the views in the cached root view and configures the refresh layout; it must run
     * before TakeData and before any handler reply touches these fields.
     */
    private void initView() {
        createFromAsset = Typeface.createFromAsset(getActivity().getAssets(),
                "wikifonts/DIN-Medium.otf");
        rl_trader_loading = (RelativeLayout) view.findViewById(R.id.rl_trader_loading);
        iv_trader_loading = (ImageView) view.findViewById(R.id.iv_trader_loading);
        // The cast below requires this drawable to be an AnimationDrawable; the frame animation
        // runs until onDestroy stops it.
        iv_trader_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
        animationDrawable = (AnimationDrawable) iv_trader_loading.getDrawable();
        animationDrawable.start();
        rl_trader_loading.setVisibility(View.VISIBLE);

        rl_no_data = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        refresh_view = (SmartRefreshLayout) view.findViewById(R.id.refresh_view);
        classicsHeader = new ClassicsHeader(getActivity());
        classicsHeader.setEnableLastTime(false);
        refresh_view.setEnableAutoLoadMore(true);
        refresh_view.setRefreshHeader(classicsHeader);
        refresh_view.setRefreshFooter(new SmartFooter(getActivity()));
        // SmartRefreshLayout takes these heights in dp, so header and footer are each 35dp tall.
        refresh_view.setHeaderHeight(35);
        refresh_view.setFooterHeight(35);
        // Both gestures finish at once, reporting failure when offline and success otherwise. New
        // data is fetched through setUserVisibleHint, not from these listeners.
        refresh_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!NetworkUtil.isNetworkConnected(getActivity())) {
                    refresh_view.finishRefresh(false);
                } else {
                    refresh_view.finishRefresh(true);
                }
            }
        });
        refresh_view.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!NetworkUtil.isNetworkConnected(getActivity())) {
                    refresh_view.finishLoadMore(false);
                } else {
                    refresh_view.finishLoadMore(true);
                }
            }
        });
        // The RecyclerView only gets its layout manager and adapter later, in UpData_RecyclerView,
        // once there are rows to show.
        pl_shoucang_list = (PullableRecyclerView) view.findViewById(R.id.pl_shoucang_list);
        pl_shoucang_list.setPullDown(true);
        pl_shoucang_list.setPullUp(true);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Registers for MessageCollect events on each resume, with the isRegistered guard because
     * EventBus rejects registering the same subscriber twice. Unregistering happens only in
     * onDestroy, so events still arrive while the fragment is paused or its view is destroyed.
     */
    @Override
    public void onResume() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onResume();
    }


    /**
     * Each time the fragment becomes visible, for example when its page is selected in a pager, it
     * requests a fresh list handled as message 1. Nothing is fetched when it becomes hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            initData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Drops pending replies for tags 1, 5, 6 and 7 so they do not run against a destroyed
     * fragment, then stops the loading animation and leaves EventBus.
     */
    @Override
    public void onDestroy() {
        handler.removeMessages(1);
        handler.removeMessages(5);
        handler.removeMessages(6);
        handler.removeMessages(7);
        // animationDrawable is nulled after stopping so a repeated onDestroy does not stop it
        // again.
        if (null != animationDrawable) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    /**
     * Builds a new LinearLayoutManager and adapter bound to the current list object and installs
     * them on the RecyclerView. It is called whenever list is replaced, because the adapter keeps
     * the reference it was built with.
     */
    private void UpData_RecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());

        // Each row uses R.layout.shoucang_layout, and convert binds it by reading both the item s
        // and list.get(position), which refer to the same object while the adapter and field share
        // one list.
        adapter = new CommonAdapter<Organization_ListEntity.ContentBean.ResultBean.ItemsBean>(getActivity(), R.layout.shoucang_layout, list) {
            @Override
            protected void convert(ViewHolder holder, Organization_ListEntity.ContentBean.ResultBean.ItemsBean s, int position) {
                TextView tv_dealer_rank_item_icon_pro = (TextView) holder.getView(R.id.tv_dealer_rank_item_icon_pro);
                TextView iv_zhuangtai = (TextView) holder.getView(R.id.iv_zhuangtai);
                TextView tv_regulator_name = (TextView) holder.getView(R.id.tv_regulator_name);
                TextView tv_dealer_rank_grade_num = (TextView) holder.getView(R.id.tv_dealer_rank_grade_num);
                TextView tv_trader_head_label_1 = (TextView) holder.getView(R.id.tv_trader_head_label_1);
                TextView tv_trader_head_label_2 = (TextView) holder.getView(R.id.tv_trader_head_label_2);
                TextView tv_trader_head_label_3 = (TextView) holder.getView(R.id.tv_trader_head_label_3);
                TextView tv_trader_head_label_4 = (TextView) holder.getView(R.id.tv_trader_head_label_4);
                MyImageView iv_regulator_item_bg_daili = (MyImageView) holder.getView(R.id.iv_regulator_item_bg_daili);
                TextView tv_wangzhi = (TextView) holder.getView(R.id.tv_wangzhi);
                TextView tv_sum = (TextView) holder.getView(R.id.tv_sum);
                LinearLayout ll_wangzhi = (LinearLayout) holder.getView(R.id.ll_wangzhi);
                LinearLayout ll_pingfen = (LinearLayout) holder.getView(R.id.ll_pingfen);
                LinearLayout ll_zuan = (LinearLayout) holder.getView(R.id.ll_zuan);
                RelativeLayout rl_onlong_cilck = (RelativeLayout) holder.getView(R.id.rl_onlong_cilck);
                View v_1 = (View) holder.getView(R.id.v_1);
                View v_2 = (View) holder.getView(R.id.v_2);
                View v_3 = (View) holder.getView(R.id.v_3);
                // The logo is loaded with a rounded-corner transform of 3dp radius on all corners,
                // with a placeholder image shown until loading finishes.
                RequestOptions requestOptions = new RequestOptions()
                        .optionalTransform(new GildeImageView(BasicUtils.dip2px(getActivity(), 3), GildeImageView.CornerType.ALL));
                GlideApp.with(getActivity())
                        .load(list.get(position).getImages().getLOGO().getUrl())
                        .apply(requestOptions)
                        .placeholder(R.mipmap.jiaoyishang_moren)
                        .into(iv_regulator_item_bg_daili);
                iv_regulator_item_bg_daili.setBorder(6, 1, Color.parseColor("#dfdfdf"));
                // Any exception during type-specific binding is swallowed, for example
                // Color.parseColor throwing IllegalArgumentException on a malformed color string,
                // so such a row is left partly bound. Rows of any type other than 1 or 3 skip this
                // part.
                try {
                    if (s.getType() == 1) {
                        //交易商
                        //标识
                        if (!TextUtils.isEmpty(list.get(position).getAnnotation())) {
                            tv_dealer_rank_item_icon_pro.setText("" + list.get(position).getAnnotation());
                            tv_dealer_rank_item_icon_pro.setTextColor(Color.parseColor("#ffffff"));
                        }
                        //背景颜色
                        if (!TextUtils.isEmpty(list.get(position).getColor())) {
                            // mutate() gives this view its own drawable state, so changing the
                            // color does not also recolor other views sharing the same background
                            // resource.
                            GradientDrawable gd = (GradientDrawable) tv_dealer_rank_item_icon_pro.getBackground().mutate();
                            gd.setColor(Color.parseColor(list.get(position).getColor()));
                            tv_dealer_rank_item_icon_pro.setBackground(gd);
                            // The first value from DUtils.unDisplayViewSize is compared with the
                            // R.dimen.x120 dimension to decide the corner shape.
                            int[] ints = DUtils.unDisplayViewSize(tv_dealer_rank_item_icon_pro);
                            if (ints[0] < (int) getActivity().getResources().getDimension(R.dimen.x120)) {
                                // The eight values are x/y radius pairs for top-left, top-right,
                                // bottom-right and bottom-left, so only the top-left and
                                // bottom-right corners are rounded.
                                gd.setCornerRadii(new float[]{Dip.dip2, Dip.dip2, 0, 0, Dip.dip2, Dip.dip2, 0, 0});
                            }
                        }
                        //名字
                        if (!TextUtils.isEmpty(s.getChineseShort())) {
                            // Shows the English short name, then a space, then the Chinese short
                            // name; for example "ABC" and its Chinese name become "ABC" followed
                            // by a space and the Chinese text.
                            tv_regulator_name.setText(s.getTraderEnglishShort() + " " + s.getChineseShort());
                        } else {
                            tv_regulator_name.setText(s.getTraderEnglishShort());
                        }
                        ll_pingfen.setVisibility(View.VISIBLE);
                        ll_wangzhi.setVisibility(View.GONE);
                        ll_zuan.setVisibility(View.GONE);
                        //评分
                        double traderScore = s.getTraderScore();
                        // Scores at or below 0.0001, including 0 and negative values, show "0.00";
                        // higher scores are formatted by RegulatorController.getGradeStr in the
                        // asset font.
                        if (traderScore > 0.0001) {
                            tv_dealer_rank_grade_num.setTypeface(createFromAsset);
                            tv_dealer_rank_grade_num.setText("" + RegulatorController.getGradeStr(traderScore));
                        } else {
                            tv_dealer_rank_grade_num.setText("0.00");
                        }
                        //标签
                        if (s.getLabels() != null) {
                            if (list.get(position).getLabels().size() > 0) {
                                // Slots 2 to 4 and all separators are hidden first because rows
                                // are recycled and may still show views set for an earlier item.
                                // Slot 1 is set visible in each branch below, and a null label
                                // list leaves every slot untouched.
                                v_1.setVisibility(View.GONE);
                                v_2.setVisibility(View.GONE);
                                v_3.setVisibility(View.GONE);
                                tv_trader_head_label_2.setVisibility(View.GONE);
                                tv_trader_head_label_3.setVisibility(View.GONE);
                                tv_trader_head_label_4.setVisibility(View.GONE);
                                // One separator is shown between each pair of visible labels,
                                // capped at four labels. For example, 3 labels show slots 1 to 3
                                // with v_1 and v_2, while slot 4 and v_3 stay hidden, and more
                                // than 4 labels still show only the first four.
                                if (list.get(position).getLabels().size() >= 4) {
                                    v_1.setVisibility(View.VISIBLE);
                                    v_2.setVisibility(View.VISIBLE);
                                    v_3.setVisibility(View.VISIBLE);
                                    tv_trader_head_label_1.setVisibility(View.VISIBLE);
                                    tv_trader_head_label_1.setText(s.getLabels().get(0).toString());
                                    tv_trader_head_label_2.setVisibility(View.VISIBLE);
                                    tv_trader_head_label_2.setText(s.getLabels().get(1).toString());
                                    tv_trader_head_label_3.setVisibility(View.VISIBLE);
                                    tv_trader_head_label_3.setText(s.getLabels().get(2).toString());
                                    tv_trader_head_label_4.setVisibility(View.VISIBLE);
                                    tv_trader_head_label_4.setText(s.getLabels().get(3).toString());
                                } else if (s.getLabels().size() == 3) {
                                    v_1.setVisibility(View.VISIBLE);
                                    v_2.setVisibility(View.VISIBLE);
                                    tv_trader_head_label_1.setVisibility(View.VISIBLE);
                                    tv_trader_head_label_1.setText(s.getLabels().get(0).toString());
                                    tv_trader_head_label_2.setVisibility(View.VISIBLE);
                                    tv_trader_head_label_2.setText(s.getLabels().get(1).toString());
                                    tv_trader_head_label_3.setVisibility(View.VISIBLE);
                                    tv_trader_head_label_3.setText(s.getLabels().get(2).toString());
                                } else if (list.get(position).getLabels().size() == 2) {
                                    v_1.setVisibility(View.VISIBLE);
                                    tv_trader_head_label_1.setVisibility(View.VISIBLE);
                                    tv_trader_head_label_1.setText(s.getLabels().get(0).toString());
                                    tv_trader_head_label_2.setVisibility(View.VISIBLE);
                                    tv_trader_head_label_2.setText(s.getLabels().get(1).toString());
                                } else if (s.getLabels().size() == 1) {
                                    tv_trader_head_label_1.setVisibility(View.VISIBLE);
                                    tv_trader_head_label_1.setText(s.getLabels().get(0).toString());
                                }
                            } else {
                                v_1.setVisibility(View.GONE);
                                v_2.setVisibility(View.GONE);
                                v_3.setVisibility(View.GONE);
                                tv_trader_head_label_1.setVisibility(View.GONE);
                                tv_trader_head_label_2.setVisibility(View.GONE);
                                tv_trader_head_label_3.setVisibility(View.GONE);
                                tv_trader_head_label_4.setVisibility(View.GONE);
                            }
                        }
                    } else if (s.getType() == 3) {
                        //IB 代理
                        //名字
                        if (!TextUtils.isEmpty(s.getChineseShort())) {

                            tv_regulator_name.setText(s.getChineseShort());
                        }
                        // Type 3 rows show the site row instead of the score row, and only the
                        // first entry of getAgentSites appears there.
                        ll_pingfen.setVisibility(View.GONE);
                        ll_wangzhi.setVisibility(View.VISIBLE);

                        if (s.getAgentSites().size() > 0) {
                            tv_wangzhi.setText(s.getAgentSites().get(0).toString());
                            tv_wangzhi.setVisibility(View.VISIBLE);
                        } else {
                            tv_wangzhi.setVisibility(View.GONE);
                        }
                        //标识
                        tv_dealer_rank_item_icon_pro.setText("IB");
                        // Same mutate and corner rule as for type 1 rows, but the badge text is
                        // always "IB" and the color is fixed.
                        GradientDrawable gd = (GradientDrawable) tv_dealer_rank_item_icon_pro.getBackground().mutate();
                        gd.setColor(Color.parseColor("#6BB3E0"));
                        tv_dealer_rank_item_icon_pro.setBackground(gd);
                        int[] ints = DUtils.unDisplayViewSize(tv_dealer_rank_item_icon_pro);
                        if (ints[0] < (int) getActivity().getResources().getDimension(R.dimen.x120)) {
                            gd.setCornerRadii(new float[]{Dip.dip2, Dip.dip2, 0, 0, Dip.dip2, Dip.dip2, 0, 0});
                        }
                        // All labels go into slot 1 only, so every other slot and separator is
                        // hidden for these rows.
                        v_1.setVisibility(View.GONE);
                        v_2.setVisibility(View.GONE);
                        v_3.setVisibility(View.GONE);
                        tv_trader_head_label_2.setVisibility(View.GONE);
                        tv_trader_head_label_3.setVisibility(View.GONE);
                        tv_trader_head_label_4.setVisibility(View.GONE);
                        if (s.getLabels() != null) {
                            if (s.getLabels().size() > 0) {
                                // Limited to one line with an ellipsis at the end, so a long
                                // joined label string is cut off on screen, not wrapped.
                                tv_trader_head_label_1.setEllipsize(TextUtils.TruncateAt.END);
                                tv_trader_head_label_1.setMaxLines(1);
                                String mString = "";
                                // Each label is followed by " | ", and the trailing three
                                // characters are removed afterwards. For example, labels A and B
                                // build "A | B | ", which is shown as "A | B".
                                for (int i = 0; i < list.get(position).getLabels().size(); i++) {
                                    mString = mString + list.get(position).getLabels().get(i) + " | ";
                                }
                                tv_trader_head_label_1.setVisibility(View.VISIBLE);
                                tv_trader_head_label_1.setText(mString.substring(0, mString.length() - 3));
                            } else {
                                tv_trader_head_label_1.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception w) {
                }
            }
        };
        // The LinearLayoutManager lays the rows out in a single vertical list.
        pl_shoucang_list.setLayoutManager(manager);
        pl_shoucang_list.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //交易商跳页
                if (list.get(position).getType() == 1) {
                    // Type 1 rows open MergeTraderActivity with the row's code through
                    // BasicUtils.Myonclick; rows of other types do nothing except type 3.
                    BasicUtils.Myonclick(getActivity(), list.get(position).getCode(), MergeTraderActivity.class);
                } else if (list.get(position).getType() == 3) {
                    // Type 3 rows pass their code to AgentsActivity under the "code" extra.
                    Intent intent = new Intent(getActivity(), AgentsActivity.class);
                    intent.putExtra("code", list.get(position).getCode());
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only one delete popup is kept at a time; a showing one is dismissed before the
                // new one replaces the field.
                if (null != mPopupWindowCollectEdit && mPopupWindowCollectEdit.isShowing()) {
                    mPopupWindowCollectEdit.dismiss();
                }
                String message = "删除记录";
                // The popup is created with event code 6281, the same code onInitStock handles as
                // a single delete.
                mPopupWindowCollectEdit = new PopupWindowCollectEdit(getActivity(), (short) 6281, message);
                // The popup is given the row's code and adapter position for the record to delete.
                mPopupWindowCollectEdit.setSelectData(list.get(position).getCode(), position);
                mPopupWindowCollectEdit.show(view);
                // Returning true marks the long press as handled.
                return true;
            }
        });

    }

    @Deprecated
    private void _UpData_RecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());

        adapter = new CommonAdapter<Organization_ListEntity.ContentBean.ResultBean.ItemsBean>(getActivity(), R.layout.shoucang_layout, list) {
            @Override
            protected void convert(ViewHolder holder, Organization_ListEntity.ContentBean.ResultBean.ItemsBean s, int position) {
                TextView tv_dealer_rank_item_icon_pro = (TextView) holder.getView(R.id.tv_dealer_rank_item_icon_pro);
                TextView iv_zhuangtai = (TextView) holder.getView(R.id.iv_zhuangtai);
                TextView tv_regulator_name = (TextView) holder.getView(R.id.tv_regulator_name);
                TextView tv_dealer_rank_grade_num = (TextView) holder.getView(R.id.tv_dealer_rank_grade_num);
                TextView tv_trader_head_label_1 = (TextView) holder.getView(R.id.tv_trader_head_label_1);
                TextView tv_trader_head_label_2 = (TextView) holder.getView(R.id.tv_trader_head_label_2);
                TextView tv_trader_head_label_3 = (TextView) holder.getView(R.id.tv_trader_head_label_3);
                TextView tv_trader_head_label_4 = (TextView) holder.getView(R.id.tv_trader_head_label_4);
                ImageView iv_regulator_item_bg_daili = (ImageView) holder.getView(R.id.iv_regulator_item_bg_daili);
                TextView tv_wangzhi = (TextView) holder.getView(R.id.tv_wangzhi);
                TextView tv_time = (TextView) holder.getView(R.id.tv_time);
                TextView tv_sum = (TextView) holder.getView(R.id.tv_sum);
                TextView tv_time_jiao = (TextView) holder.getView(R.id.tv_time_jiao);
                LinearLayout ll_wangzhi = (LinearLayout) holder.getView(R.id.ll_wangzhi);
                LinearLayout ll_pingfen = (LinearLayout) holder.getView(R.id.ll_pingfen);
                LinearLayout ll_zuan = (LinearLayout) holder.getView(R.id.ll_zuan);
                RelativeLayout rl_onlong_cilck = (RelativeLayout) holder.getView(R.id.rl_onlong_cilck);
                View v_1 = (View) holder.getView(R.id.v_1);
                View v_2 = (View) holder.getView(R.id.v_2);
                View v_3 = (View) holder.getView(R.id.v_3);
                RequestOptions requestOptions = new RequestOptions()
                        .optionalTransform(new GildeImageView(BasicUtils.dip2px(getActivity(), 3), GildeImageView.CornerType.ALL));
                GlideApp.with(getActivity())
                        .load(list.get(position).getImages().getLOGO().getUrl())
                        .apply(requestOptions)
                        .placeholder(R.mipmap.jiaoyishang_moren)
                        .into(iv_regulator_item_bg_daili);

                iv_regulator_item_bg_daili.setBackgroundResource(R.drawable.shape_round_disable);
                try {
                    if (s.getType() == 1) {
                        //交易商
                        TextView iv_dealer_rank_item_icon_pro = (TextView) holder.getView(R.id.tv_dealer_rank_item_icon_pro);
                        //标识
                        if (!TextUtils.isEmpty(list.get(position).getAnnotation())) {
                            iv_dealer_rank_item_icon_pro.setText("" + list.get(position).getAnnotation());
                            iv_dealer_rank_item_icon_pro.setTextColor(Color.parseColor("#ffffff"));
                        }
                        //背景颜色
                        if (!TextUtils.isEmpty(list.get(position).getColor())) {
                            GradientDrawable gd = (GradientDrawable) iv_dealer_rank_item_icon_pro.getBackground().mutate();
                            gd.setColor(Color.parseColor(list.get(position).getColor()));
                            iv_dealer_rank_item_icon_pro.setBackground(gd);
                            int[] ints = DUtils.unDisplayViewSize(iv_dealer_rank_item_icon_pro);
                            if (ints[0] < (int) getActivity().getResources().getDimension(R.dimen.x120)) {
                                gd.setCornerRadii(new float[]{Dip.dip2, Dip.dip2, 0, 0, 0, 0, 0, 0});
                            }
                        }
                        // 名字
                        if (!TextUtils.isEmpty(s.getChineseShort())) {
                            tv_regulator_name.setText(s.getTraderEnglishShort() + s.getChineseShort());
                        } else {
                            tv_regulator_name.setText(s.getTraderEnglishShort());
                        }
                        ll_pingfen.setVisibility(View.VISIBLE);
                        ll_wangzhi.setVisibility(View.GONE);
                        ll_zuan.setVisibility(View.GONE);
                        // 评分
                        double traderScore = s.getTraderScore();
                        if (traderScore > 0.0001) {
                            tv_dealer_rank_grade_num.setText("" + RegulatorController.getGradeStr(traderScore));
                        } else {
                            tv_dealer_rank_grade_num.setText("0.00");
                        }
                        // 标签
                        if (s.getLabels() != null) {
                            if (list.get(position).getLabels().size() > 0) {
                                if (list.get(position).getLabels().size() >= 4) {
                                    v_1.setVisibility(View.VISIBLE);
                                    v_2.setVisibility(View.VISIBLE);
                                    v_3.setVisibility(View.VISIBLE);
                                    tv_trader_head_label_1.setVisibility(View.VISIBLE);
                                    tv_trader_head_label_1.setText(s.getLabels().get(0).toString());
                                    tv_trader_head_label_2.setVisibility(View.VISIBLE);
                                    tv_trader_head_label_2.setText(s.getLabels().get(1).toString());
                                    tv_trader_head_label_3.setVisibility(View.VISIBLE);
                                    tv_trader_head_label_3.setText(s.getLabels().get(2).toString());
                                    tv_trader_head_label_4.setVisibility(View.VISIBLE);
                                    tv_trader_head_label_4.setText(s.getLabels().get(3).toString());
                                } else if (s.getLabels().size() == 3) {
                                    v_1.setVisibility(View.VISIBLE);
                                    v_2.setVisibility(View.VISIBLE);
                                    tv_trader_head_label_1.setVisibility(View.VISIBLE);
                                    tv_trader_head_label_1.setText(s.getLabels().get(0).toString());
                                    tv_trader_head_label_2.setVisibility(View.VISIBLE);
                                    tv_trader_head_label_2.setText(s.getLabels().get(1).toString());
                                    tv_trader_head_label_3.setVisibility(View.VISIBLE);
                                    tv_trader_head_label_3.setText(s.getLabels().get(2).toString());
                                } else if (list.get(position).getLabels().size() == 2) {
                                    v_1.setVisibility(View.VISIBLE);
                                    tv_trader_head_label_1.setVisibility(View.VISIBLE);
                                    tv_trader_head_label_1.setText(s.getLabels().get(0).toString());
                                    tv_trader_head_label_2.setVisibility(View.VISIBLE);
                                    tv_trader_head_label_2.setText(s.getLabels().get(1).toString());
                                } else if (s.getLabels().size() == 1) {
                                    tv_trader_head_label_1.setVisibility(View.VISIBLE);
                                    tv_trader_head_label_1.setText(s.getLabels().get(0).toString());
                                }
                            } else {

                                v_1.setVisibility(View.GONE);
                                v_2.setVisibility(View.GONE);
                                v_3.setVisibility(View.GONE);
                                tv_trader_head_label_1.setVisibility(View.GONE);
                                tv_trader_head_label_2.setVisibility(View.GONE);
                                tv_trader_head_label_3.setVisibility(View.GONE);
                                tv_trader_head_label_4.setVisibility(View.GONE);
                            }
                        }
                    } else if (s.getType() == 3) {
                        //IB 代理
                        tv_dealer_rank_item_icon_pro.setBackgroundResource(R.drawable.shape_round_disable);
                        // 名字
                        if (!TextUtils.isEmpty(s.getChineseShort())) {
                            tv_regulator_name.setText(s.getChineseShort());
                        }
                        ll_pingfen.setVisibility(View.GONE);
                        ll_wangzhi.setVisibility(View.VISIBLE);
                        if (s.getAgentSites().size() > 0) {
                            tv_wangzhi.setText(s.getAgentSites().get(0).toString());
                            tv_wangzhi.setVisibility(View.VISIBLE);
                        } else {
                            tv_wangzhi.setVisibility(View.GONE);
                        }
                        //标识
                        tv_dealer_rank_item_icon_pro.setText("IB");
                        tv_dealer_rank_item_icon_pro.setBackgroundColor(Color.parseColor("#6BB3E0"));
                        v_1.setVisibility(View.GONE);
                        v_2.setVisibility(View.GONE);
                        v_3.setVisibility(View.GONE);
                        tv_trader_head_label_2.setVisibility(View.GONE);
                        tv_trader_head_label_3.setVisibility(View.GONE);
                        tv_trader_head_label_4.setVisibility(View.GONE);
                        if (s.getLabels() != null) {
                            if (s.getLabels().size() > 0) {
                                tv_trader_head_label_1.setEllipsize(TextUtils.TruncateAt.END);
                                tv_trader_head_label_1.setMaxLines(1);
                                String mString = "";
                                for (int i = 0; i < list.get(position).getLabels().size(); i++) {
                                    mString = mString + list.get(position).getLabels().get(i) + " | ";
                                }

                                tv_trader_head_label_1.setVisibility(View.VISIBLE);
                                tv_trader_head_label_1.setText(mString.substring(0, mString.length() - 3));
                            } else {
                                tv_trader_head_label_1.setVisibility(View.GONE);
                            }
                        }

                    }
                    tv_time.setText("更新时间：" + BasicUtils.GetDataTime(s.getUpdatedAt()));
                    tv_time_jiao.setText("更新时间：" + BasicUtils.GetDataTime(s.getUpdatedAt()));
                } catch (Exception w) {

                }
            }

        };
        pl_shoucang_list.setLayoutManager(manager);
        pl_shoucang_list.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //交易商跳页
                if (list.get(position).getType() == 1) {
                    BasicUtils.Myonclick(getActivity(), list.get(position).getCode(), MergeTraderActivity.class);
                } else if (list.get(position).getType() == 3) {
                    Intent intent = new Intent(getActivity(), AgentsActivity.class);
                    intent.putExtra("code", list.get(position).getCode());
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (null != mPopupWindowCollectEdit && mPopupWindowCollectEdit.isShowing()) {
                    mPopupWindowCollectEdit.dismiss();
                }
                String message = "删除记录";
                mPopupWindowCollectEdit = new PopupWindowCollectEdit(getActivity(), (short) 6281, message);
                mPopupWindowCollectEdit.setSelectData(list.get(position).getCode(), position);
                mPopupWindowCollectEdit.show(view);
                return true;
            }
        });

    }


    /**
     * Only pending replies are dropped here. The view field, list and adapter are kept so the next
     * onCreateView can reattach the same view tree.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing these tags stops queued replies for 1, 5, 6 and 7 from updating views while the
        // fragment has no view attached.
        handler.removeMessages(1);
        handler.removeMessages(5);
        handler.removeMessages(6);
        handler.removeMessages(7);
    }

}
