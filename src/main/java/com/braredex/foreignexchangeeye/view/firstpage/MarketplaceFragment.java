/*
 * Shows a user's list of records from the server in a pull-to-refresh list and lets the user open
 * a record, delete one, or clear all of them. Requests go through NetworkConnectionController with
 * this fragment's handler and a what code. JishiHandler parses each JSON reply with Gson, updates
 * jishi_entity_list and the adapter that wraps it, and switches between the loading, empty and
 * list views. It then posts a MessageCollect over EventBus with type 256 when items remain or 257
 * when none do. Loading starts each time the fragment becomes visible, and delete requests arrive
 * as MessageCollect events of type 6401 (one record) or 8225 (all), handled in onInitStock.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.collect.JishiListAdapter;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.collect.JiShi_ListEntity;
import com.braredex.foreignexchangeeye.entity.collect.MessageCollect;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.bazaar.WebBazaarActivity;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableListView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.PopupWindowCollectEdit;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarketplaceFragment extends Fragment implements View.OnClickListener {
    /**
     * Created on the first non-empty successful load and reused afterwards. It wraps
     * jishi_entity_list itself, so that list is changed in place rather than replaced.
     */
    private JishiListAdapter adapter;
    private AnimationDrawable animationDrawable;
    private ClassicsHeader classicsHeader;
    /**
     * Position from the last MessageCollect received. Case 6 removes the row at this position
     * locally, and every posted MessageCollect carries it as both text and number.
     */
    private int index;
    private ImageView iv_trader_loading;
    /**
     * The list shared with the adapter. It stays null until the first load that returns at least
     * one item.
     */
    private List<JiShi_ListEntity.ContentBean.ResultBean> jishi_entity_list;
    private JiShi_ListEntity jishi_list;
    private PopupWindowCollectEdit mPopupWindowCollectEdit;
    private PullableListView pl_shoucang_list;
    private SmartRefreshLayout refresh_view;
    private RelativeLayout rl_no_data;
    private RelativeLayout rl_trader_loading;
    /**
     * Inflated once and cached, so a recreated view hierarchy reuses the same layout and the field
     * references set by initView.
     */
    private View view;
    /**
     * Bound to the looper of the thread that constructs the fragment, and replies sent to it are
     * handled there. The view updates in handleMessage therefore require that thread to be the
     * main thread.
     */
    Handler handler = new JishiHandler();

    // Handles responses: -1 network error, 1 list loaded, 5 record deleted, 6 list reloaded after delete, 7 all cleared
    class JishiHandler extends Handler {

        JishiHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            String str;
            switch (msg.what) {
                case -1:
                    // This only hides the loading view, and the list, the empty view and the
                    // refresh layout keep their current state.
                    MarketplaceFragment.this.rl_trader_loading.setVisibility(View.GONE);
                    DUtils.toastShow(R.string.wangluotishi);
                    return;
                case 1:
                    // Only arg1 == 200 is parsed. Any other value returns without touching the
                    // views. A parse exception or an unsuccessful result hides the loading view
                    // and shows a toast.
                    if (msg.arg1 == 200) {
                        str = msg.obj.toString();
                        try {
                            // The parsed reply replaces jishi_list. A reply whose content or
                            // result is missing throws inside the try and ends in the toast
                            // branch.
                            MarketplaceFragment.this.jishi_list = new Gson().fromJson(str, JiShi_ListEntity.class);
                            if (MarketplaceFragment.this.jishi_list.getContent().isSucceed()) {
                                if (MarketplaceFragment.this.jishi_list.getContent().getResult().size() > 0) {
                                    // The first non-empty load builds the adapter around the
                                    // result list. Later loads copy the results into that same
                                    // list so the adapter's reference stays valid.
                                    if (MarketplaceFragment.this.adapter == null) {
                                        MarketplaceFragment.this.jishi_entity_list = MarketplaceFragment.this.jishi_list.getContent().getResult();
                                        MarketplaceFragment.this.adapter = new JishiListAdapter(MarketplaceFragment.this.getActivity(), MarketplaceFragment.this.jishi_entity_list);
                                        MarketplaceFragment.this.pl_shoucang_list.setAdapter(MarketplaceFragment.this.adapter);
                                    } else {
                                        MarketplaceFragment.this.jishi_entity_list.clear();
                                        MarketplaceFragment.this.jishi_entity_list.addAll(MarketplaceFragment.this.jishi_list.getContent().getResult());
                                        MarketplaceFragment.this.adapter.notifyDataSetChanged();
                                    }
                                    MarketplaceFragment.this.rl_trader_loading.setVisibility(View.GONE);
                                    MarketplaceFragment.this.rl_no_data.setVisibility(View.GONE);
                                    MarketplaceFragment.this.refresh_view.setVisibility(View.VISIBLE);
                                    // Type 256 tells subscribers the list has items and 257 that
                                    // it is empty, and index is sent both as text and as a number.
                                    EventBus.getDefault().post(new MessageCollect((short) 256, MarketplaceFragment.this.index + "", MarketplaceFragment.this.index));
                                    return;
                                }
                                EventBus.getDefault().post(new MessageCollect((short) 257, MarketplaceFragment.this.index + "", MarketplaceFragment.this.index));
                                MarketplaceFragment.this.rl_trader_loading.setVisibility(View.GONE);
                                MarketplaceFragment.this.rl_no_data.setVisibility(View.VISIBLE);
                                MarketplaceFragment.this.refresh_view.setVisibility(View.GONE);
                                return;
                            }
                            // A reply that parses but reports failure gets the same treatment as a
                            // network error: loading hidden and a toast.
                            MarketplaceFragment.this.rl_trader_loading.setVisibility(View.GONE);
                            DUtils.toastShow(R.string.wangluotishi);
                            return;
                        } catch (Exception exception) {
                            MarketplaceFragment.this.rl_trader_loading.setVisibility(View.GONE);
                            DUtils.toastShow(R.string.wangluotishi);
                            return;
                        }
                    }
                    return;

                case 5:
                    if (msg.arg1 == 200) {
                        str = msg.obj.toString();
                        try {
                            // On a successful delete the list is fetched again with code 6 instead
                            // of being changed here. A failure shows the server's message, and a
                            // parse error is ignored without any message.
                            Shoucang_Succeed succeed = new Gson().fromJson(str, Shoucang_Succeed.class);
                            if (succeed.getContent().isSucceed()) {
                                DUtils.toastShow("已删除该条记录");
                                NetworkConnectionController.GetJishi_List(UserController.getBDUserInfo(MarketplaceFragment.this.getActivity()).getUserId(), MarketplaceFragment.this.handler, 6);
                                return;
                            }
                            DUtils.toastShow(succeed.getContent().getMessage());
                            return;
                        } catch (Exception exception2) {
                            return;
                        }
                    }
                    return;
                case 6:
                    if (msg.arg1 == 200) {
                        str = msg.obj.toString();
                        try {
                            MarketplaceFragment.this.jishi_list = new Gson().fromJson(str, JiShi_ListEntity.class);
                            // The local row at index is removed, and the fresh reply only decides
                            // which view to show, because the adapter keeps the local list and is
                            // not refilled from the reply. Removing an index outside the list
                            // throws into the catch, and the views stay as they were.
                            MarketplaceFragment.this.jishi_entity_list.remove(MarketplaceFragment.this.index);
                            MarketplaceFragment.this.adapter.notifyDataSetChanged();
                            // Example: if the reloaded result has 2 items, the list stays visible
                            // and 256 is posted, while with 0 items the empty view shows and 257
                            // is posted.
                            if (MarketplaceFragment.this.jishi_list.getContent().getResult().size() > 0) {
                                MarketplaceFragment.this.rl_no_data.setVisibility(View.GONE);
                                MarketplaceFragment.this.refresh_view.setVisibility(View.VISIBLE);
                                EventBus.getDefault().post(new MessageCollect((short) 256, MarketplaceFragment.this.index + "", MarketplaceFragment.this.index));
                                return;
                            }
                            EventBus.getDefault().post(new MessageCollect((short) 257, MarketplaceFragment.this.index + "", MarketplaceFragment.this.index));
                            MarketplaceFragment.this.rl_no_data.setVisibility(View.VISIBLE);
                            MarketplaceFragment.this.refresh_view.setVisibility(View.GONE);
                            return;
                        } catch (Exception exception3) {
                            return;
                        }
                    }
                    return;
                case 7:
                    if (msg.arg1 == 200) {
                        str = msg.obj.toString();
                        try {
                            // Clearing empties the shared list in place and shows the empty view.
                            // An unsuccessful reply changes nothing and shows no message.
                            if (new Gson().fromJson(str, Shoucang_Succeed.class).getContent().isSucceed()) {
                                MarketplaceFragment.this.jishi_entity_list.clear();
                                MarketplaceFragment.this.adapter.notifyDataSetChanged();
                                MarketplaceFragment.this.rl_no_data.setVisibility(View.VISIBLE);
                                MarketplaceFragment.this.refresh_view.setVisibility(View.GONE);
                                EventBus.getDefault().post(new MessageCollect((short) 257, MarketplaceFragment.this.index + "", MarketplaceFragment.this.index));
                                return;
                            }
                            return;
                        } catch (Exception exception4) {
                            return;
                        }
                    }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.view == null) {
            // Inflated with a null root, so the view has no parent yet and the layout params of
            // the layout's root element are not resolved against a container.
            this.view = inflater.inflate(R.layout.activity_jishi, null);
            ViewGroup parent = (ViewGroup) this.view.getParent();
            if (parent != null) {
                parent.removeView(this.view);
            }
            // initView runs only on the first inflation, so listeners and the loading animation
            // are set up once for the cached view.
            initView();
        } else {
            // The cached view must be detached before it is returned, because the framework adds
            // it to a new container, and that throws if it still has a parent.
            ViewGroup parent2 = (ViewGroup) this.view.getParent();
            if (parent2 != null) {
                parent2.removeView(this.view);
            }
        }
        return this.view;
    }

    private void initData() {
        // Requests the list for the stored user id with code 1, and the reply is handled by case 1
        // of the handler.
        NetworkConnectionController.GetJishi_List(UserController.getBDUserInfo(getActivity()).getUserId(), this.handler, 1);
    }


    private void initView() {
        this.rl_trader_loading = (RelativeLayout) view.findViewById(R.id.rl_trader_loading);
        this.iv_trader_loading = (ImageView) view.findViewById(R.id.iv_trader_loading);
        // The drawable is cast to AnimationDrawable and started here, so the resource must be an
        // animation list. It keeps running until onDestroy stops it, even after the loading view
        // is hidden.
        this.iv_trader_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
        this.animationDrawable = (AnimationDrawable) this.iv_trader_loading.getDrawable();
        this.animationDrawable.start();
        this.rl_trader_loading.setVisibility(View.VISIBLE);
        this.rl_no_data = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        this.refresh_view = (SmartRefreshLayout) view.findViewById(R.id.refresh_view);
        this.classicsHeader = new ClassicsHeader(getActivity());
        this.classicsHeader.setEnableLastTime(false);
        this.refresh_view.setEnableAutoLoadMore(true);
        this.refresh_view.setRefreshHeader(this.classicsHeader);
        this.refresh_view.setRefreshFooter(new SmartFooter(getActivity()));
        // SmartRefreshLayout takes header and footer heights in dp.
        this.refresh_view.setHeaderHeight(35.0f);
        this.refresh_view.setFooterHeight(35.0f);
        this.refresh_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down closes the indicator as successful when a network connection exists
                // and as failed otherwise. This listener requests no new data.
                if (NetworkUtil.isNetworkConnected(MarketplaceFragment.this.getActivity())) {
                    MarketplaceFragment.this.refresh_view.finishRefresh(true);
                } else {
                    MarketplaceFragment.this.refresh_view.finishRefresh(false);
                }
            }
        });
        this.refresh_view.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Pull-up behaves the same way: it only closes the load-more indicator according
                // to connectivity.
                if (NetworkUtil.isNetworkConnected(MarketplaceFragment.this.getActivity())) {
                    MarketplaceFragment.this.refresh_view.finishLoadMore(true);
                } else {
                    MarketplaceFragment.this.refresh_view.finishLoadMore(false);
                }
            }
        });
        this.pl_shoucang_list = (PullableListView) view.findViewById(R.id.pl_shoucang_list);
        this.pl_shoucang_list.setCanPullUp(true);
        this.pl_shoucang_list.setCanPullDown(true);

        this.pl_shoucang_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                String summary;
                // The summary is built from the row's properties in the branch where
                // DUtils.isObjEmpty returns true. With exactly one property it is that value; with
                // two or more it is the first two name+value pairs joined by ';', so names
                // Price/Size and values 5/10 give Price5;Size10. Otherwise the summary is empty.
                List<JiShi_ListEntity.ContentBean.ResultBean.PropertiesBean> properties = jishi_entity_list.get(i).getProperties();
                if (DUtils.isObjEmpty(properties)) {
                    if (properties.size() == 1) {
                        summary = properties.get(0).getValue();
                    } else {
                        summary = properties.get(0).getName() +
                                properties.get(0).getValue() +
                                ";" +
                                properties.get(1).getName() +
                                properties.get(1).getValue();
                    }
                } else {
                    summary = "";
                }
                // Opens the detail screen with the row's fields. The row's mid is passed twice,
                // and the user id is read again at click time.
                WebBazaarActivity.newInstance(MarketplaceFragment.this.getActivity(),
                        jishi_entity_list.get(i).getDetail(),
                        jishi_entity_list.get(i).getMid(),
                        7,
                        8, true,
                        jishi_entity_list.get(i).getTitle(),
                        jishi_entity_list.get(i).getCategory().getAbbreviation(),
                        jishi_entity_list.get(i).getShare(),
                        jishi_entity_list.get(i).getImage(),
                        summary,
                        jishi_entity_list.get(i).getMid(),
                        UserController.getBDUserInfo(getActivity()).getUserId(),
                        jishi_entity_list.get(i).getPhone(),
                        jishi_entity_list.get(i).getWechat(),
                        jishi_entity_list.get(i).getQq(),
                        () -> {
                            // The callback captures position i and sets that row's category
                            // abbreviation to a fixed label, then refreshes the list. It assumes
                            // the same row is still at i when it runs.
                            jishi_entity_list.get(i).getCategory().setAbbreviation("已解决");
                            adapter.notifyDataSetChanged();
                        }, jishi_entity_list.get(i).isVerified());
            }
        });

        this.pl_shoucang_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // Only one popup is shown at a time: an open one is dismissed before a new one is
                // built for this row.
                if (MarketplaceFragment.this.mPopupWindowCollectEdit != null && MarketplaceFragment.this.mPopupWindowCollectEdit.isShowing()) {
                    MarketplaceFragment.this.mPopupWindowCollectEdit.dismiss();
                }
                MarketplaceFragment.this.mPopupWindowCollectEdit = new PopupWindowCollectEdit(MarketplaceFragment.this.getActivity(), (short) 6401, "删除记录");
                // The popup gets the row's mid and position, and the type 6401 it was built with
                // matches the single-delete case in onInitStock.
                MarketplaceFragment.this.mPopupWindowCollectEdit.setSelectData(jishi_entity_list.get(i).getMid(),i);
                MarketplaceFragment.this.mPopupWindowCollectEdit.show(view);
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        // Registration is checked first because EventBus throws when the same subscriber registers
        // twice, and onResume runs again on every return to the fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The list reloads each time the fragment becomes visible, and case 1 refills the shared
        // list in place rather than appending to it.
        if (isVisibleToUser) {
            initData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitStock(MessageCollect mMessageCollect) {
        short mType = mMessageCollect.m_nType;
        // This runs on the main thread for every MessageCollect, including the ones this fragment
        // posts. index is overwritten before the type is checked, so any event changes the row
        // that case 6 later removes.
        this.index = mMessageCollect.my_postion;
        switch (mType) {
            case (short) 6401:
                if (NetworkUtil.isNetworkConnected(getActivity())) {
                    if (UserController.isUserLogin(getActivity())) {
                        // A single delete needs both a network and a logged-in user. The event's
                        // messag is sent as the record to delete and the reply goes to case 5.
                        // Without login a login screen opens and nothing is deleted.
                        NetworkConnectionController.Delete_LiuLan(UserController.getBDUserInfo(getActivity()).getUserId(), mMessageCollect.messag, this.handler, 5);
                        return;
                    } else {
                        startActivity(new Intent(getActivity(), LoginDialogActivity.class));
                        return;
                    }
                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                    return;
                }
            case (short) 8225:
                if (NetworkUtil.isNetworkConnected(getActivity())) {
                    // Clearing all checks only the network, not login, and the reply goes to case
                    // 7.
                    NetworkConnectionController.Delete_JishiAllData(UserController.getBDUserInfo(getActivity()).getUserId(), this.handler, 7);
                    return;
                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                    return;
                }
            default:
                return;
        }
    }



    @Override
    public void onDestroy() {
        // Unregistering pairs with the register in onResume so events stop arriving after
        // destruction, and the loading animation is stopped after the superclass call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (this.animationDrawable != null) {
            this.animationDrawable.stop();
            this.animationDrawable = null;
        }
    }

    @Override
    public void onClick(View view) {

    }
}
