/*
 * Shows friend requests in two lists: an upper list paged from the server and a lower list fetched
 * once the upper one is exhausted. Each HaoyouUtils call is given the handler and a code, and
 * handleMessage switches on codes 1 to 4 to parse the JSON reply with Gson and update the shared
 * lists. Tapping an upper row stores select_index and sends a request answered as code 2, which
 * either opens a chat or marks the row accepted and reloads page one. Load-more asks for further
 * upper pages until list.size() reaches Total, then asks for the lower list. A ZiLiaoEvent of type
 * 4455 also reloads page one; the EventBus subscription is added in onResume and removed in
 * onDestroy.
 */
package com.hyphenate.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.me.TongzhiDataAdapter;
import com.braredex.foreignexchangeeye.entity.newmy.HaoyouAddentity;
import com.braredex.foreignexchangeeye.entity.newmy.Tongzhi_haoyouEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsIMHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.permissions.PermissionsActivity;
import com.braredex.foreignexchangeeye.view.permissions.PermissionsChecker;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.hyphenate.chatuidemo.db.InviteMessgeDao;
import com.hyphenate.chatuidemo.widget.PopupWindowConversationListDropMenu;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.vallatec.exposure.framework.interfaces.MyItemListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新朋友消息
 *
 */
public class NewFriendsMsgActivity extends EaseBaseActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Upper list, backed by the field list and refreshed from handler cases 1 and 3.
     */
    private RecyclerView listView;
    /**
     * Lower list, backed by all_list_bottom and filled only from handler case 4.
     */
    private RecyclerView list_bottom;
    private TongzhiDataAdapter commonAdapter;
    private PermissionsChecker mPermissionsChecker;
    private static final int REQUEST_CODE = 0; // 请求码

    private TextView tv_top;
    private TextView tv_qingqiu;
    private ImageView iv_click;
    private RelativeLayout rl_top_search_my;
    private RelativeLayout rl_add_phone_lianxiren;

    /**
     * The first SetListData call gives this same object to the adapter, and later calls only
     * notify it, so every upper-list update works by changing this list in place.
     */
    private List<Tongzhi_haoyouEntity.DataBean.ResultBean.ItemsBean> list = new ArrayList<>();

    /**
     * Only used for the first page; onLoadMore works out later page numbers from list.size()
     * instead.
     */
    private int pageIndex = 1;
    private int pageSize = 30;

    /********* bottom ********/
    private SmartRefreshLayout smartRefreshLayout;
    private TongzhiDataAdapter commonAdapter_bottom;
    private PopupWindowConversationListDropMenu mPopupWindowConversationListDropMenu;
    private List<Tongzhi_haoyouEntity.DataBean.ResultBean.ItemsBean> all_list_bottom = new ArrayList<>();
    /**
     * Server total from the latest case 1 or case 3 reply; onLoadMore compares it with list.size()
     * to decide whether more upper pages remain.
     */
    private int Total = 0;

    /**
     * Row of the last tapped upper item, read later in case 2; a second tap before the first reply
     * changes which row that reply updates.
     */
    private int select_index = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZiLiaoEvent event) {
        // Same request as InitData, so this event replaces the upper list with a fresh first page.
        if (event.m_nType == 4455) {
            HaoyouUtils.get_Haoyou_ShenheList(pageIndex + "", pageSize + "", "",
                    handler,1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, and EventBus throws if a subscriber
        // registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering on destroy stops events from reaching a finished activity; the check
        // matches the guarded register above.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    /**
     * The first call builds the layout manager and adapter; later calls only notify, since the
     * adapter already holds the list. The click listener is set again on each call, replacing the
     * previous one.
     */
    private void SetListData(List<Tongzhi_haoyouEntity.DataBean.ResultBean.ItemsBean> list) {
        if (commonAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            };
            listView.setLayoutManager(layoutManager);
            listView.setItemAnimator(null);//取消默认的动画效果
            listView.setNestedScrollingEnabled(false);

            commonAdapter = new TongzhiDataAdapter(this, list);
            listView.setAdapter(commonAdapter);

        } else {
            commonAdapter.notifyDataSetChanged();
        }

        commonAdapter.setMyItemListener(new MyItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    select_index = position;
                    // Position indexes the list passed in, which is the field list in every call
                    // shown. Any exception here, such as a bad index, is swallowed, so nothing is
                    // sent.
                    HaoyouUtils.Add_haoyou_Data(list.get(position).getUserid(),
                            handler, 2);
                } catch (Exception e) {
                    e.toString();
                }
            }
        });

    }

    /**
     * Same set-up pattern as SetListData, but rows in the lower list ignore taps.
     */
    private void SetBottomListData(List<Tongzhi_haoyouEntity.DataBean.ResultBean.ItemsBean> list) {
        if (commonAdapter_bottom == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            };
            list_bottom.setLayoutManager(layoutManager);
            list_bottom.setItemAnimator(null);//取消默认的动画效果
            list_bottom.setNestedScrollingEnabled(false);

            commonAdapter_bottom = new TongzhiDataAdapter(this, list);
            list_bottom.setAdapter(commonAdapter_bottom);

        } else {
            commonAdapter_bottom.notifyDataSetChanged();
        }

        commonAdapter_bottom.setMyItemListener(new MyItemListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_new_friends_msg);
        mPermissionsChecker = new PermissionsChecker(this);
        initView();

        // Asks for page one; the reply is handled as case 1.
        InitData();


        InviteMessgeDao dao = new InviteMessgeDao(this);
        // 倒序排列
        Collections.reverse(dao.getMessagesList());
        // Opening this screen resets the stored unread-invite count to zero.
        InviteMessgeDao.saveUnreadMessageCount(0);

    }

    private void InitData() {
        HaoyouUtils.get_Haoyou_ShenheList(pageIndex + "", pageSize + "", "",
                handler,1);
    }

    private void initView() {
        tv_top = (TextView) findViewById(R.id.tv_top);
        iv_click = (ImageView) findViewById(R.id.iv_click);
        iv_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Dismisses any menu already showing before a new one is built, so two menus never
                // stack.
                if (mPopupWindowConversationListDropMenu != null && mPopupWindowConversationListDropMenu.isShowing()) {
                    mPopupWindowConversationListDropMenu.dismiss();
                }
                mPopupWindowConversationListDropMenu = new PopupWindowConversationListDropMenu(NewFriendsMsgActivity.this);
                mPopupWindowConversationListDropMenu.showBelow(v);
            }
        });
        tv_qingqiu = (TextView) findViewById(R.id.tv_qingqiu);
        listView = (RecyclerView) findViewById(R.id.list);
        rl_top_search_my = (RelativeLayout) findViewById(R.id.rl_top_search_my);
        rl_top_search_my.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_search = new Intent(NewFriendsMsgActivity.this,
                        ConversationListSearchActivity.class);
                startActivity(intent_search);
            }
        });

        /********** bottom ********/
        list_bottom = (RecyclerView) findViewById(R.id.list_bottom);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefresh);
        // With no smartRefresh view in the layout, no listeners are attached and onLoadMore is
        // never called.
        if (smartRefreshLayout != null) {
            final ClassicsIMHeader header = new ClassicsIMHeader(this);
            header.setEnableLastTime(false);
            smartRefreshLayout.setRefreshHeader(header);
            smartRefreshLayout.setHeaderHeight(35);
            smartRefreshLayout.setRefreshFooter(new SmartFooter(this));
            smartRefreshLayout.setOnRefreshListener(this);//刷新监听
            smartRefreshLayout.setOnLoadMoreListener(this);
            // Only pull-up loading is on; pull-down refresh is off, which is why onRefresh does
            // nothing.
            smartRefreshLayout.setEnableLoadMore(true);
            smartRefreshLayout.setEnableRefresh(false);
        }
        rl_add_phone_lianxiren = (RelativeLayout) findViewById(R.id.rl_add_phone_lianxiren);
        rl_add_phone_lianxiren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MyApplication.getInstance(), "android_message_20200005");
                // Without READ_CONTACTS the permission screen is opened with REQUEST_CODE.
                // Otherwise the contact numbers are read, and either sent to AddPhoneActivity or a
                // toast reports that there are no contacts.
                if (mPermissionsChecker.lacksPermissions("android.permission.READ_CONTACTS")) {
                    PermissionsActivity.startActivityForResult(NewFriendsMsgActivity.this, REQUEST_CODE,
                            "android.permission.READ_CONTACTS");
                } else {
                    List<String> stringList = BasicUtils.GetNumber(NewFriendsMsgActivity.this);
                    if (stringList.size() > 0) {
                        Intent intent_phone = new Intent(NewFriendsMsgActivity.this, AddPhoneActivity.class);
                        // putStringArrayListExtra takes an ArrayList, hence the cast of the list
                        // from GetNumber.
                        intent_phone.putStringArrayListExtra("phone_list", (ArrayList<String>) stringList);
                        startActivity(intent_phone);
                    } else {
                        DUtils.toastShow("通讯录暂无联系人");
                    }
                }
            }
        });
    }


    /**
     * 返回
     *
     * @param view
     */
    @Override
    public void back(View view) {
        finish();
    }

    /**
     * Replies are told apart by msg.what, which matches the code given to each HaoyouUtils call.
     * Only arg1 == 200 is handled, and parse errors are swallowed, leaving the screen unchanged.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // First page of the upper list, from InitData or the 4455 event.
                case 1:
                    if (msg.arg1 == 200) {
                        String result = msg.obj.toString();
                        try {
                            Gson gson_result = new Gson();
                            Tongzhi_haoyouEntity entity_result = gson_result.fromJson(
                                    result, Tongzhi_haoyouEntity.class);
                            if (entity_result.isSuccess()) {
                                Total = entity_result.getData().getResult()
                                        .getTotal();
                                // A total of zero hides the upper header. A non-empty item list
                                // below shows it again, so an empty reply keeps the old rows.
                                if (Total==0){
                                    tv_top.setVisibility(View.GONE);
                                }
                                if (entity_result.getData().getResult()
                                        .getItems() != null
                                        && entity_result.getData().getResult()
                                        .getItems().size() > 0) {
                                    // Replaces rather than appends, so a reload after accepting
                                    // does not duplicate rows.
                                    list.clear();
                                    list.addAll(entity_result.getData()
                                            .getResult().getItems());

                                    //设置上面数据
                                    tv_top.setVisibility(View.VISIBLE);
                                    SetListData(list);
                                }
                                // With pageSize 30, a total of 12 fits on one page, so the lower
                                // list is asked for at once with code 4. A total of 45 waits for
                                // load-more to page through the rest.
                                if ((Total < pageSize)) {
                                    HaoyouUtils.get_Haoyou_Shenhe_BottomList(handler, 4);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;

                // Reply to the request sent when an upper row is tapped.
                case 2:
                    if (msg.arg1 == 200) {
                        String sdata = msg.obj.toString();
                        Gson gson_sdata=new Gson();
                        try {
                            HaoyouAddentity entity_sdata= gson_sdata.fromJson(sdata, HaoyouAddentity.class);
                            if (entity_sdata.getData().isSucceed()){
                                // A message of "200" opens a chat with the tapped user, finishing
                                // any open ChatActivity first so only one stays. Any other
                                // successful reply marks the row selected with applystatus 1 and
                                // redraws just that row.
                                if (entity_sdata.getData().getMessage().equals("200")){
                                    if (ChatActivity.activityInstance != null) {
                                        ChatActivity.activityInstance.finish();
                                    }
                                    Intent intent = new Intent(NewFriendsMsgActivity.this, ChatActivity.class);
                                    intent.putExtra("userId",list.get(select_index).getUserid());
                                    startActivity(intent);
                                }else {
                                    list.get(select_index).setIs_select(true);
                                    list.get(select_index).setApplystatus(1);
                                    commonAdapter.notifyItemChanged(select_index);

                                    // Reloads page one so the row states come from the server;
                                    // case 1 then clears and refills the list.
                                    InitData();

                                    //显示提示
                                    ToastUtil.ImShowToast(NewFriendsMsgActivity.this,R.string.tongyi_successful);
                                }

                            }else{
                                // An unsuccessful reply shows the server message as a toast.
                                DUtils.toastShow(entity_sdata.getData().getMessage());
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;

                // Next upper page from onLoadMore, appended to the current rows without clearing.
                case 3:
                    if (msg.arg1==200){
                        String Add_data=msg.obj.toString();

                        Gson gson=new Gson();
                        try {
                            Tongzhi_haoyouEntity entity= gson.fromJson(Add_data, Tongzhi_haoyouEntity.class);
                            if (entity.isSuccess()){

                                // Total is refreshed, so the next onLoadMore uses the latest
                                // count.
                                Total=entity.getData().getResult().getTotal();

                                list.addAll(entity.getData().getResult().getItems());

                                SetListData(list);
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;

                // Lower list, asked for once the upper total fits on one page or all upper pages
                // are loaded.
                case 4:
                    if (msg.arg1 == 200) {
                        String result = msg.obj.toString();
                        try {
                            Gson gson_result = new Gson();
                            Tongzhi_haoyouEntity entity_result = gson_result.fromJson(
                                    result, Tongzhi_haoyouEntity.class);
                            if (entity_result.isSuccess()) {
                                // Replaced on each reply, so repeated requests do not duplicate
                                // rows.
                                all_list_bottom.clear();
                                all_list_bottom.addAll(entity_result.getData()
                                        .getResult().getItems());

                                //设置下面数据
                                if (entity_result.getData().getResult().getTotal() > 0) {
                                    tv_qingqiu.setVisibility(View.VISIBLE);
                                    SetBottomListData(all_list_bottom);
                                    // The lower list is the last stage, so load-more is switched
                                    // off once it has any entries.
                                    smartRefreshLayout.setEnableLoadMore(false);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;
            }
        }
    };

    //更多加载
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With no connection, nothing is requested and the footer is closed as failed.
        if (!NetworkUtil.isNetworkConnected(NewFriendsMsgActivity.this)) {
            smartRefreshLayout.finishLoadMore(false);
        } else {
            if (list.size() < Total) {
                // Page number from the current count with integer division: 30 rows gives 30/30+1
                // = 2 and 60 rows gives 3. The first row's applytime is sent with each page
                // request.
                HaoyouUtils.get_Haoyou_ShenheList(list.size()/pageSize+1+"", pageSize + "", list.get(0).getApplytime(),
                        handler, 3);
            }else{
                // All upper rows are loaded, so the lower list is fetched instead.
                HaoyouUtils.get_Haoyou_Shenhe_BottomList(handler, 4);
                smartRefreshLayout.finishLoadMore(true);
            }
            // The footer is closed right away, without waiting for the reply from case 3 or case
            // 4.
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    /**
     * Empty on purpose, because pull-down refresh is disabled in initView.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }
}
