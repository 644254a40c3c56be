/*
 * Shows the signed-in user's followed items as a paged list of 15 rows, with pull-to-refresh,
 * load-more and long-press unfollow. Each network reply arrives in the shared handler, keyed by a
 * request tag: 1 replaces the list with page 1, 2 appends a later page, 5 reports a delete and 6
 * carries the page-1 refetch that follows it. On resume, the cached page-1 JSON is drawn first and
 * then a fresh page 1 is requested, so the list appears before the network answers. Unfollow
 * starts with a MessageCollect event of type 6280, which saves the row position in index; the
 * tag-6 reply later removes that row.
 */
package com.braredex.foreignexchangeeye.view.collect;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.collect.Collect_ListAdapter;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.collect.Collect_list;
import com.braredex.foreignexchangeeye.entity.collect.MessageCollect;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.AgentsActivity;
import com.braredex.foreignexchangeeye.view.firstpage.SearchActivity;
import com.braredex.foreignexchangeeye.view.firstpage.Shoucang_Succeed;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers with EventBus in onResume and unregisters in onDestroy, so delete events are also
 * received while the fragment is paused.
 */
public class CollectFragment extends Fragment implements View.OnClickListener {
    private View view;
    private PullableListView pl_shoucang_list;
    private ImageView iv_sousoukan,iv_trader_loading;
    private RelativeLayout rl_wangluo,rl_trader_loading;
    private TextView tv_sum_shoucang;
    private LinearLayout ll_wudata;
    /**
     * Holds only the items of the most recent page reply; load-more compares its size against the
     * page size of 15.
     */
    private List<Collect_list.ContentBean.ResultBean.ItemsBean> list=new ArrayList<>();
    /**
     * Every row on screen, across all loaded pages. It is filled in place rather than reassigned,
     * so the list object handed to the adapter stays the one being updated.
     */
    private List<Collect_list.ContentBean.ResultBean.ItemsBean> list_all=new ArrayList<>();
    private Collect_ListAdapter adapter;
    private  Collect_list succeed;
    private SmartRefreshLayout refresh_view;
    private ClassicsHeader classicsHeader;
    private ACache mCache ;
    /**
     * Server total from the latest parsed reply. It is stored here, but the counter text is set
     * from the reply itself.
     */
    private int total;
    private PopupWindowCollectEdit mPopupWindowCollectEdit;
    /**
     * Row position from the last MessageCollect event; the tag-6 reply removes this position from
     * list_all.
     */
    private int index;
    /**
     * Runs on the main thread because it may start an activity or show a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitStock(MessageCollect event) {
        short type=event.m_nType;
       index=event.my_postion;
        switch (type){
            // 6280 is the same type code that the long-press popup is created with.
            case 6280://删除
                if (NetworkUtil.isNetworkConnected(getActivity())) {
                    if (UserController.isUserLogin(getActivity())) {
                        // The reply comes back to the handler under tag 5.
                        NetworkConnectionController.Delete_ShouCang(UserController.getBDUserInfo(getActivity()).getUserId(),event.messag, handler, 5);
                    } else {
                        // A guest is sent to the login dialog instead of deleting anything.
                        startActivity(new Intent(getActivity(), LoginDialogActivity.class));
                    }
                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }
                break;
            default:
                break;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 初始化View
        if(view==null){
            // The inflated view is kept in a field and reused when the fragment's view is created
            // again.
            view =inflater.inflate(R.layout.collect_fragment_layout,container,false);
        }

        // A view can have only one parent. A reused view still attached to the old container is
        // detached first, so the framework can add it again without throwing.
        ViewGroup parent=(ViewGroup)view.getParent();
        if(parent!=null){
            parent.removeView(view);
        }
        // The cache must exist before onResume, which reads it in TakeData and writes it in the
        // handler.
        mCache=ACache.get(getActivity());
        DUtils.statusBarCompat(getActivity(), true, true);
        // Runs on every view creation, so all lookups and listeners are bound again to the same
        // reused view.
        initView();
        return view;
    }

    private void initView() {
        rl_trader_loading = (RelativeLayout) view.findViewById(R.id.rl_trader_loading);
        refresh_view = (SmartRefreshLayout) view.findViewById(R.id.refresh_view);
        classicsHeader = new ClassicsHeader(getActivity());
        classicsHeader.setEnableLastTime(false);
        // Auto load-more lets the footer fire onLoadMore when the list is scrolled to its end, not
        // only on an explicit pull.
        refresh_view.setEnableAutoLoadMore(true);
        refresh_view.setRefreshHeader(classicsHeader);
        refresh_view.setRefreshFooter(new SmartFooter(getActivity()));
        refresh_view.setHeaderHeight(35f);
        refresh_view.setFooterHeight(35f);

        refresh_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Offline, the header is closed as failed right away, so the spinner does not stay
                // open.
                if (!NetworkUtil.isNetworkConnected(getActivity())) {
                    refresh_view.finishRefresh(false);
                } else {
                    // A refresh always restarts from page 1 and uses tag 1, which replaces
                    // list_all instead of appending to it.
                    NetworkConnectionController.GetShoucang_List(UserController.getBDUserInfo(getActivity()).getUserId(), 1, 15, handler, 1);
                }

            }
        });

        refresh_view.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (!NetworkUtil.isNetworkConnected(getActivity())) {
                    refresh_view.finishLoadMore(false);
                } else {
                    // For example, a last reply of 7 items ends paging without a request and
                    // closes the footer as successful.
                    if (list.size() < 15) {//最后一页不足一页，没有更多数据
                        DUtils.toastShow("没有更多数据了哦");
                        refresh_view.finishLoadMore(true);
                    } else {
                        // The next page number comes from the row count: 15 rows ask for page 2,
                        // 30 rows for page 3. With 22 rows, integer division still gives page 2,
                        // and its duplicates are filtered by isLoaded.
                        NetworkConnectionController.GetShoucang_List(UserController.getBDUserInfo(getActivity()).getUserId(), list_all.size() / 15 + 1, 15, handler, 2);
                    }
                }

            }
        });
        pl_shoucang_list = (PullableListView) view.findViewById(R.id.pl_shoucang_list);
        pl_shoucang_list.setCanPullUp(true);
        pl_shoucang_list.setCanPullDown(true);
        rl_wangluo = (RelativeLayout) view.findViewById(R.id.rl_wangluo);
        rl_wangluo.setOnClickListener(this);
        tv_sum_shoucang = (TextView) view.findViewById(R.id.tv_sum_shoucang);
        ll_wudata = (LinearLayout) view.findViewById(R.id.ll_wudata);
        iv_sousoukan = (ImageView) view.findViewById(R.id.iv_sousoukan);
        iv_sousoukan.setOnClickListener(this);
        pl_shoucang_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type 1 opens the merged trader screen and type 3 the agents screen, each
                // receiving the item code. Other types do nothing on a tap.
                if (list_all.get(position).getType() == 1) {
                    Intent intent = new Intent(getActivity(), MergeTraderActivity.class);
                    intent.putExtra("code", list_all.get(position).getCode());
                    startActivity(intent);
                } else if (list_all.get(position).getType() == 3) {
                    Intent intent = new Intent(getActivity(), AgentsActivity.class);
                    intent.putExtra("code", list_all.get(position).getCode());
                    startActivity(intent);
                }
            }
        });
        pl_shoucang_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Any popup still showing is closed before a new one is created, so only one edit
                // popup is open at a time.
                if (mPopupWindowCollectEdit != null && mPopupWindowCollectEdit.isShowing()) {
                    mPopupWindowCollectEdit.dismiss();
                }
                mPopupWindowCollectEdit = new PopupWindowCollectEdit(getActivity(), (short) 6280, "取消关注");
                // The code identifies what to delete and the position is echoed back as
                // my_postion, becoming index.
                mPopupWindowCollectEdit.setSelectData(list_all.get(position).getCode(), position);
                mPopupWindowCollectEdit.show(view);


                // Returning true consumes the long press, so the item click does not also fire.
                return true;
            }
        });
    }

    /**
     * Hides the network-error banner before deciding. A logged-in user gets a tag-1 page-1
     * request, while a guest sees a zero count and the empty layout, with the list container
     * hidden.
     */
    private void Initdata() {
        rl_wangluo.setVisibility(View.GONE);
        //判断 用户登录
        if (UserController.isUserLogin(getActivity())) {
            NetworkConnectionController.GetShoucang_List(UserController.getBDUserInfo(getActivity()).getUserId(), 1, 15, handler, 1);

        } else {//游客模式

            tv_sum_shoucang.setText("0");
            ll_wudata.setVisibility(View.VISIBLE);
            refresh_view.setVisibility(View.GONE);
        }
    }

    /**
     * Matches on type and code together, compared as strings so that null codes compare as "null".
     * Each call scans all of list_all, so appending a page of n items costs n full scans.
     */
    private boolean isLoaded(Collect_list.ContentBean.ResultBean.ItemsBean item) {
        for (Collect_list.ContentBean.ResultBean.ItemsBean loaded : list_all) {
            if (String.valueOf(loaded.getType()).equals(String.valueOf(item.getType()))
                    && String.valueOf(loaded.getCode()).equals(String.valueOf(item.getCode()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Created on the main thread, so every reply is handled there and may touch views directly. A
     * parse failure in any branch is caught and leaves the lists and views unchanged.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only arg1 200 is handled; other status codes fall through and the header is not
                // closed.
                case 1://获取收藏的列表数据
                    switch (msg.arg1) {
                        case 200:
                            String data = msg.obj.toString();
                            try {
                                Gson gson = new Gson();
                                succeed = gson.fromJson(data, Collect_list.class);
                                total=succeed.getContent().getResult().getTotal();
                                // A total of zero takes the empty branch, which clears the rows
                                // and shows the no-data layout but keeps the list container
                                // visible.
                                if (succeed.getContent().getResult().getTotal() > 0) {
                                    list = succeed.getContent().getResult().getItems();
                                    // The rows are cleared and refilled rather than appended, so a
                                    // refresh never duplicates rows.
                                    list_all.clear();
                                    list_all.addAll(list);
                                    // The adapter is built once, over list_all, by the first
                                    // successful fill. Later fills only notify it.
                                    if (adapter == null) {
                                        adapter = new Collect_ListAdapter(getActivity(), list_all);
                                        pl_shoucang_list.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                    tv_sum_shoucang.setText(succeed.getContent().getResult().getTotal() + "");
                                    ll_wudata.setVisibility(View.GONE);
                                    refresh_view.setVisibility(View.VISIBLE);
                                } else {
                                    list_all.clear();
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                    tv_sum_shoucang.setText("0");
                                    ll_wudata.setVisibility(View.VISIBLE);
                                }
                                // Only the raw page-1 JSON is cached. TakeData parses it back in
                                // the same way on the next resume.
                                mCache.put("Collect_data", data);
                                refresh_view.finishRefresh(true);
                            } catch (Exception e) {
                            }
                            break;
                    }
                    break;
                // A load-more reply appends only the items not already shown, and it updates the
                // counter from the reply's total.
                case 2:
                    switch (msg.arg1) {
                        case 200:
                            String data = msg.obj.toString();
                            try {
                                Gson gson = new Gson();
                                succeed = gson.fromJson(data, Collect_list.class);
                                total=succeed.getContent().getResult().getTotal();
                                if (succeed.getContent().getResult().getTotal() > 0) {
                                    list = succeed.getContent().getResult().getItems();
                                    // Items are skipped when isLoaded finds a row with the same
                                    // type and code. This guards against page boundaries shifting
                                    // after a delete.
                                    for (Collect_list.ContentBean.ResultBean.ItemsBean item : list) {
                                        if (!isLoaded(item)) {
                                            list_all.add(item);
                                        }
                                    }
                                    if (adapter == null) {
                                        adapter = new Collect_ListAdapter(getActivity(), list_all);
                                        pl_shoucang_list.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }

                                    tv_sum_shoucang.setText(succeed.getContent().getResult().getTotal() + "");
                                    ll_wudata.setVisibility(View.GONE);
                                    refresh_view.setVisibility(View.VISIBLE);
                                } else {
                                    list_all.clear();
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                    tv_sum_shoucang.setText("0");
                                    ll_wudata.setVisibility(View.VISIBLE);
                                }
                                // The footer is closed only here, on a parsed 200 reply, or in the
                                // -1/-2 branch.
                                refresh_view.finishLoadMore(true);
                            } catch (Exception e) {
                            }

                            break;
                    }
                    break;

                // Delete result: a success toast is followed by a refetch under tag 6. A failure
                // shows the server's message, and the list is left as it is.
                case 5:
                    switch (msg.arg1) {
                        case 200:
                            String data = msg.obj.toString();
                            try {
                                Gson gson = new Gson();
                                // This local variable hides the Collect_list field of the same
                                // name, so a delete reply never overwrites the list model.
                                Shoucang_Succeed succeed = gson.fromJson(data, Shoucang_Succeed.class);
                                if (succeed.getContent().isSucceed()) {
                                    DUtils.toastShow("已取消关注");
                                    // After a successful delete, page 1 is fetched under tag 6.
                                    // That reply is used for the total and
                                    // the cache, while the row itself is removed locally by index.
                                    NetworkConnectionController.GetShoucang_List(UserController.getBDUserInfo(getActivity()).getUserId(), 1, 15, handler, 6);
                                } else {
                                    DUtils.toastShow(succeed.getContent().getMessage());
                                }
                            } catch (Exception e) {
                            }
                            break;
                    }
                    break;
                // Post-delete refetch: the row at index is removed locally, while the counter and
                // the empty layout follow the fresh total. For example, a total of 1 before the
                // delete yields 0 and shows the no-data layout.
                case 6:
                    switch (msg.arg1) {
                        case 200:
                            String data = msg.obj.toString();
                            try {
                                Gson gson = new Gson();
                                succeed = gson.fromJson(data, Collect_list.class);
                                list_all.remove(index);
                                adapter.notifyDataSetChanged();
                                total=succeed.getContent().getResult().getTotal();
                                if (succeed.getContent().getResult().getTotal() > 0) {
                                    tv_sum_shoucang.setText(succeed.getContent().getResult().getTotal() + "");
                                    ll_wudata.setVisibility(View.GONE);
                                    refresh_view.setVisibility(View.VISIBLE);
                                } else {
                                    tv_sum_shoucang.setText("0");
                                    ll_wudata.setVisibility(View.VISIBLE);
                                }
                                // The cache now holds the first page fetched after the delete,
                                // overwriting the earlier first-page reply.
                                mCache.put("Collect_data", data);
                            } catch (Exception e) {

                            }
                            break;
                    }
                    break;

                // Tags -1 and -2 end every kind of request. The loading view is hidden and both
                // header and footer are closed as failed, so any open spinner stops.
                case -2:
                case -1:
                    rl_trader_loading.setVisibility(View.GONE);
                    refresh_view.finishRefresh(false);
                    refresh_view.finishLoadMore(false);
                    DUtils.toastShow(R.string.wangluotishi);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Unregisters the event subscriber and drops queued replies for each tag, so the handler does
     * not act on a fragment whose lifecycle has ended.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(5);
        handler.removeMessages(6);
        super.onDestroy();
    }

    /**
     * Draws the cached page-1 reply so the list shows before the network answers. An empty or
     * missing cache entry does nothing.
     */
    private void TakeData(){
        String mCacheData = mCache.getAsString("Collect_data");
        if (!TextUtils.isEmpty(mCacheData)) {
            Gson gson = new Gson();
            try {
                succeed = gson.fromJson(mCacheData, Collect_list.class);
                total=succeed.getContent().getResult().getTotal();
                if (succeed.getContent().getResult().getTotal() > 0) {
                    list = succeed.getContent().getResult().getItems();
                    // Replaces rows in place, as tag 1 does, so the fresh tag-1 reply that follows
                    // overwrites these rows rather than duplicating them.
                    list_all.clear();
                    list_all.addAll(list);
                    if (adapter == null) {
                        adapter = new Collect_ListAdapter(getActivity(), list_all);
                        pl_shoucang_list.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    tv_sum_shoucang.setText(succeed.getContent().getResult().getTotal() + "");
                    ll_wudata.setVisibility(View.GONE);
                    refresh_view.setVisibility(View.VISIBLE);
                } else {
                    tv_sum_shoucang.setText("0");
                    ll_wudata.setVisibility(View.VISIBLE);
                }
                // Closes any open header after the cached data is drawn.
                refresh_view.finishRefresh(true);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onResume() {
        Glide.with(getActivity()).resumeRequests();
        MobclickAgent.onEvent(getActivity(), "Collection_Page_Click");//记录数据
        // The register check keeps repeated resumes from registering the same subscriber twice,
        // which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The cache is read only when online. Offline, just the retry banner is shown and the rows
        // already in list_all stay.
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            TakeData();
            Initdata();
        } else {
            rl_wangluo.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Image loading is paused while the fragment is hidden and resumed in onResume.
        Glide.with(getActivity()).pauseRequests();
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_sousoukan:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            // The error banner acts as a retry button. It reloads through Initdata only when a
            // connection is present.
            case R.id.rl_wangluo:
                if (NetworkUtil.isNetworkConnected(MyApplication.getContext())) {
                    Initdata();
                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                    rl_wangluo.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }
}
