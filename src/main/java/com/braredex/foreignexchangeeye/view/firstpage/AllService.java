/*
 * Shows every service menu in a four-column grid, grouped under full-width headers, and sends a
 * tap on a menu to the screen its code selects. On create it draws the grid from the JSON cached
 * under "All_Service", then requests a fresh menu list (reply what 2) and regulator data (reply
 * what 24). Both replies come back through the shared handler. SetData flattens the parsed groups
 * into mList as one header item followed by that group's menus. The adapter is built once over
 * mList and is only notified on later loads; a network event received while the screen is in the
 * foreground repeats the whole load.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrono.zhongjinwang.view.dataquick.DataQuickActivity;
import com.braredex.foreignexchangeeye.MainActivity;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.controller.fristpage.FristPageController;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.NewFirstFunctionEntity;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.entity.regulator.RegulatorHeadListResponse;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageEvent;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.advertising.LookAdsActivity;
import com.braredex.foreignexchangeeye.view.bazaar.BazaarActivity;
import com.braredex.foreignexchangeeye.view.collect.CollectActivity;
import com.braredex.foreignexchangeeye.view.collect.MonitoringActivity;
import com.braredex.foreignexchangeeye.view.collect.SafeguardActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.PopupWindowWight;
import com.braredex.foreignexchangeeye.view.firstpageslide.ZhidaWrapperActivity;
import com.braredex.foreignexchangeeye.view.newmy.ChooseRoleActivity;
import com.braredex.foreignexchangeeye.view.newmy.HuilvQuickActivity;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.newmy.VIPActivity;
import com.braredex.foreignexchangeeye.view.yuqing_view.YuqingXiangqingListActivity;
import com.braredex.foreignexchangeeye.view.zidingyi_view.NoticeDialog;
import com.google.gson.Gson;
import com.libs.view.optional.activity.BaseWaihuiListActivity;
import com.libs.view.optional.waihuilist.WaihuiDiffListActivity;
import com.telbelix.view.activity.fieldsurvey.FieldSurveyActivity;
import com.umeng.analytics.MobclickAgent;
import com.vallatec.exposure.exposureui.ExposureActivity;
import com.vallatec.fxcloud.controller.CloudNetController;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 全部服务
 */

public class AllService extends AppCompatActivity implements View.OnClickListener {
    /**
     * Disk cache holding the last successful menu reply under the key "All_Service". It is read by
     * TakeData and written only by the handler's what 2 branch.
     */
    private ACache mCache;
    /**
     * Wraps the item adapter and is the object actually set on the RecyclerView. Its being
     * non-null marks that setRvAdapter has already run once, so later loads only refresh it.
     */
    private LoadMoreWrapper mLoadMoreWrapper;
    private MyRecycleViewAdapter adapter;
    /**
     * Grid that shows mList. setRvAdapter gives it a four-column layout manager.
     */
    private RecyclerView rvNonstop;

    // true: item是分组标签,false: item是内容
    private List<NewFirstFunctionEntity.ContentBean.ResultBean.MenusBean> mList = new ArrayList<>();
    /**
     * Never read or written anywhere in this class.
     */
    private List<NewFirstFunctionEntity.ContentBean.ResultBean.MenusBean> mTampList = new ArrayList<>();

    private List<Integer> mLineList = new ArrayList<>(); // 标签下条目的最后行数集合
    private LinearLayout iv_regulator_head_fanhui;
    private List<String> groupList = new ArrayList<String>(); // 标签里的数据
    /**
     * Most recently parsed menu response, from either the cache or the network. getItemsName and
     * getitemsData read its groups, so it must be assigned before SetData runs.
     */
    private NewFirstFunctionEntity new_functionEntity;
    /**
     * Code of the menu tapped last. onItemClick sets it and then switches on it.
     */
    private String code;
    private RelativeLayout rl_no_data;
    /**
     * Regulator popup helper. The what 24 reply fills its data, menu code 9210000019 opens it, and
     * onKeyDown forwards key presses to it.
     */
    public PopupWindowWight popupWindowWight;
    public PopupWindow popupwindow;
    /**
     * @param event
     * @Description: eventbus事件总线EvBus
     * 接收用
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        /**单独处理，收到了  需要连接网络时的网络广播*/
        if (event.m_nType == 1 && NetworkUtil.isNetworkConnected(this)) {
            // Reloads both the cache and the network. Type 1 is acted on only when the device
            // reports a connection, so an event that arrives while offline does nothing.
            InitData();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // AppManager tracks this activity so that the back button and several menu codes can close
        // it through killActivity.
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.allservice_layout);
        DUtils.statusBarCompat(this, true, true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // The cache must be ready before InitData, because TakeData reads it straight away.
        mCache = ACache.get(this);
        // InitView runs before InitData, so rvNonstop and rl_no_data exist before any cached data
        // or reply tries to use them.
        InitView();
        InitData();
    }

    /**
     * 初始化数据
     */
    private void InitData() {
        /*读取 缓存*/
        TakeData();
        /*调用加载 网络的*/
        NetworkConnectionController.New_Get_AllFunction_Information(AboutController.getAppVersion(MyApplication.getInstance()).replace(".", ""), handler, 2);
        // Each request is tagged with the message code its reply will carry. The menu list answers
        // as what 2 and the regulator list as what 24, and both go to the same handler. The
        // version string has its dots removed, so "3.2.1" is sent as "321".
        FristPageController.GetRegulatorList(null, null, handler, 24);
    }


    /**
     * 读取 缓存
     */
    private void TakeData() {
        // Reads the raw JSON that the handler stored after the last successful menu load. An empty
        // or missing entry skips straight to the network result.
        String stringData = mCache.getAsString("All_Service");
        if (!TextUtils.isEmpty(stringData)) {
            // A parse failure or a null content is swallowed here. The grid stays empty until the
            // network reply arrives, and the no-data view is not shown for a bad cache.
            try {
                Gson gson = new Gson();
                new_functionEntity = gson.fromJson(stringData, NewFirstFunctionEntity.class);
                if (new_functionEntity.getContent().isSucceed()) {
                    SetData();

                }
            } catch (Exception e) {
            }
        }
    }


    @Override
    public void onResume() {
        // Registering in onResume and unregistering in onPause means network events reach
        // onEventMainThread only while the screen is in the foreground. The isRegistered check
        // avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The unregister here is guarded, because onPause normally has already removed the
        // subscription.
        AppManager.getInstance().killActivity(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onPause();
    }

    /**
     * 初始化 控件
     */
    private void InitView() {
        // The back container is the only view wired to this class's onClick.
        iv_regulator_head_fanhui = (LinearLayout) findViewById(R.id.iv_regulator_head_fanhui);
        iv_regulator_head_fanhui.setOnClickListener(this);
        // handler is a field initializer, so it already exists when onCreate reaches this point.
        // The popup receives a live handler here.
        popupWindowWight = new PopupWindowWight(this, handler, null);
        rvNonstop = (RecyclerView) findViewById(R.id.rv_nonstop);
        rl_no_data = (RelativeLayout) findViewById(R.id.rl_no_data);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_regulator_head_fanhui: /*返回*/
                // Closes this screen through AppManager instead of calling finish directly.
                AppManager.getInstance().killActivity(this);
                break;
        }
    }

    /**
     * Receives every network reply for this screen. msg.what selects the request: 2 is the menu
     * list, 24 is the regulator list, and -1 or -2 is a failure that shows the network toast. For
     * what 2, msg.arg1 carries the HTTP-style status, and any status other than 200 is ignored
     * without a message.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // 返回值 为200时候  就为成功
                    if (msg.arg1 == 200) {
                        // The raw reply is kept as a string, so that on success the exact text can
                        // be cached and parsed again by TakeData on the next launch.
                        String result = msg.obj.toString();
                        Log.i("MyTest", result.toString());
                        try {
                            Gson gson = new Gson();
                            new_functionEntity = gson.fromJson(result, NewFirstFunctionEntity.class);
                            if (new_functionEntity.getContent().isSucceed()) { /*判断是否成功*/
                                // A successful but empty result changes nothing: the cache is not
                                // overwritten, the old list stays, and the no-data view is not
                                // shown. Only a reply marked unsuccessful or one that fails to
                                // parse shows it.
                                if (new_functionEntity.getContent().getResult().size() > 0) { /*判断数据源集合是否有数据*/
                                    rl_no_data.setVisibility(View.GONE);
                                    // The cache is written before SetData. If SetData then throws,
                                    // the same reply is still stored for the next launch, and the
                                    // catch below shows the no-data view.
                                    mCache.put("All_Service", result);
                                    SetData();

                                }
                            } else { /*失败就打开*/
                                rl_no_data.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            rl_no_data.setVisibility(View.VISIBLE);
                            // The wrapper can still be null when the very first load fails,
                            // because it is created only by setRvAdapter.
                            if (mLoadMoreWrapper != null) {
                                mLoadMoreWrapper.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                case -2:
                case -1:
                    DUtils.toastShow(R.string.wangluotishi);
                    break;
                case 24://监管投诉机构数据
                    // The regulator reply is parsed without a status check, unlike case 2. Any
                    // exception, including a null msg.obj, is only printed.
                    String result = msg.obj.toString();
                    Log.i("test", "result:3=" + result);
                    try {
                        RegulatorHeadListResponse headlisten = GsonUtil.stringToObject(result, RegulatorHeadListResponse.class);
                        // The chain reaches the items only when every DUtils.isObjEmpty call
                        // returns true and the content reports success. Each check in turn guards
                        // the getter that follows it.
                        if (DUtils.isObjEmpty(headlisten) && DUtils.isObjEmpty(headlisten.getContent()) && headlisten.getContent().isSucceed() && DUtils.isObjEmpty(headlisten.getContent().getResult())) {
                            ArrayList<RegulatorHeadListResponse.ContentBean.ResultBean.ItemsBean> datas = headlisten.getContent().getResult().getItems();

                            if (DUtils.isObjEmpty(datas)) {
                                // This hands the list to the popup ahead of time, so tapping code
                                // 9210000019 later can open it without another request.
                                popupWindowWight.setData(datas);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:

                    break;
            }
        }

    };

    /**
     * @param
     * @return
     * @throws
     * @Description: 设置数据  获取 标签 以及 条目数据集合
     */
    private void SetData() {
        // 标签名称集合
        getItemsName();
        // Order matters here: getitemsData rebuilds mList before setRvAdapter either creates the
        // adapter over it or notifies the existing one.
        getitemsData();
        setRvAdapter();
    }



    /**
     * @param
     * @return
     * @throws
     * @Description: 设置数据  获取 标签的名字
     */
    private  List<String> getItemsName() {
        // Clearing first keeps repeated loads from appending a second copy of every group name.
        groupList.clear();
        for (int i = 0; i < new_functionEntity.getContent().getResult().size(); i++) {
            groupList.add(new_functionEntity.getContent().getResult().get(i).getName());
        }
        return groupList;
    }

    private void getitemsData() {
        // mList is cleared and refilled in place rather than replaced. The list object handed to
        // the adapter therefore stays the same one, and a notify is enough on later loads.
        mList.clear();
        // Running count of flattened items, headers included, across the groups processed so far.
        int sum = 0;
        for (int i = 0; i < new_functionEntity.getContent().getResult().size(); i++) {
            // The header item is built with its type flag set to true and the group name. Both
            // delegates and the span lookup test that flag.
            mList.add(new NewFirstFunctionEntity.ContentBean.ResultBean.MenusBean(true, new_functionEntity.getContent().getResult().get(i).getName()));
            List<NewFirstFunctionEntity.ContentBean.ResultBean.MenusBean> menuslist = new_functionEntity.getContent().getResult().get(i).getMenus();
            // If a group has no menus list, this throws, leaving mList partly rebuilt. The cache
            // path swallows it; the network path shows the no-data view and refreshes the adapter.
            sum = sum + menuslist.size() + 1;
            // Number of menus left over in the group's last, partly filled row of four. A group
            // whose count is a multiple of four adds nothing.
            int size = menuslist.size() % 4;
            for (int j = 0; j < size; j++) {
                // These are the one-based positions of the items in that last row. With one group
                // of 6 menus, sum is 7 and size is 2, so 7 and 6 are added, matching list indices
                // 6 and 5, the two items in the second row.
                mLineList.add(sum - j);
            }
            mList.addAll(menuslist);

        }
    }

    /**
     * @param
     * @return
     * @throws
     * @Description: 设置recycleview的adapter
     */
    private void setRvAdapter() {
        // After the first load only the wrapper is notified. The layout manager, listener and
        // adapter built below are set up only once.
        if (mLoadMoreWrapper != null) {
            mLoadMoreWrapper.notifyDataSetChanged();
            return;
        }

        adapter = new MyRecycleViewAdapter(this, mList);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4); // layoutManager
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // A header spans all four columns, so every group starts on a new row. A group
                // with 6 menus takes a header row, a full row of 4, and a row of 2.
                if (mList.get(i).isType()) // 标签占满一整行
                    return 4;
                else
                    return 1;
            }
        });
        rvNonstop.setLayoutManager(layoutManager);

        mLoadMoreWrapper = new LoadMoreWrapper(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // The position is checked against mList before it is used as an index.
                if (position >= 0 && position < mList.size()) {
                    Context mContext = view.getContext();
                    final NewFirstFunctionEntity.ContentBean.ResultBean.MenusBean menusBean = mList.get(position);
                    // Every menu needs a connection. When offline, only the network toast is shown
                    // and nothing opens.
                    if (NetworkUtil.isNetworkConnected(mContext)) {
                        // Any exception thrown while routing the tap is swallowed, so a bad entry
                        // does nothing instead of crashing.
                        try {
                            code = menusBean.getCode();
                            // An analytics event named "all_" plus the code is sent for every tap
                            // made while online, before routing.
                            MobclickAgent.onEvent(AllService.this, "all_" + code);
                            // getEntry selects how the tap is handled: 2 opens RegulatorActivity
                            // with the code, 1 routes by code through the switch below, and any
                            // other value does nothing.
                            if (menusBean.getEntry() == 2) {
                                Intent intent = new Intent(AllService.this,RegulatorActivity.class);
                                intent.putExtra("code", menusBean.getCode());
                                startActivity(intent);
                            } else if (menusBean.getEntry() == 1) {// 原生跳转
                                // A code not listed below does nothing.
                                switch (code) {
                                    case "9210000001": // 代理商
                                        MobclickAgent.onEvent(AllService.this, "Dailishang_Click");
                                        Intent intent23 = new Intent(AllService.this, DailiShangListSortActivity.class);
                                        startActivity(intent23);
                                        break;
                                    case "9210000002":
                                        if (NetworkUtil.isNetworkConnected(AllService.this)) {
                                            Intent intent9 = new Intent(AllService.this, SiheYiActivity.class);
                                            intent9.putExtra("top_name", menusBean.getName());
                                            intent9.putExtra("code", "9210000002");
                                            startActivity(intent9);
                                        } else {
                                            DUtils.toastShow((R.string.wangluotishi));
                                        }
                                        break;
                                    case "9210000003":
                                        // A user who is not logged in goes to the login screen.
                                        // Logged-in users branch on their identity string: "0"
                                        // gets a dialog whose confirm opens ChooseRoleActivity,
                                        // "900", "100" and "300" get a dialog whose confirm opens
                                        // VIPActivity, and all others open MonitoringActivity.
                                        if (UserController.isUserLogin(AllService.this)) {
                                            UserInfo bdUserInfo = UserController.getBDUserInfo(AllService.this);
                                            if ("0".equals(bdUserInfo.getIdentity())) {

                                                NoticeDialog dialog310 = new NoticeDialog(AllService.this, R.style.song_option_dialog, "完成身份认证，可获取更多权限", " ", 2, "确定", "", "");
                                                dialog310.setCanceledOnTouchOutside(false);
                                                dialog310.show();
                                                // The dialog is dismissed before the next screen
                                                // starts, so it does not remain over this activity.
                                                dialog310.tv_confirm.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        dialog310.dismiss();
                                                        Intent intent727 = new Intent(AllService.this, ChooseRoleActivity.class);
                                                        startActivity(intent727);
                                                    }
                                                });

                                            } else if("900".equals(bdUserInfo.getIdentity())||"100".equals(bdUserInfo.getIdentity())||"300".equals(bdUserInfo.getIdentity())){
                                                NoticeDialog dialogtqx = new NoticeDialog(AllService.this, R.style.song_option_dialog, "开通VIP即可无限量查看全部数据", " ", 2, "确定", "", "");
                                                dialogtqx.setCanceledOnTouchOutside(false);
                                                dialogtqx.show();
                                                dialogtqx.tv_confirm.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        dialogtqx.dismiss();
                                                        Intent intent = new Intent(AllService.this, VIPActivity.class);
                                                        startActivity(intent);

                                                    }
                                                });
                                            }else {
                                                Intent intent9 = new Intent(AllService.this, MonitoringActivity.class);
                                                startActivity(intent9);
                                            }

                                        } else {
                                            Intent intent = new Intent(AllService.this, LoginDialogActivity.class);
                                            startActivity(intent);
                                        }


                                        break;
                                    case "9210000004": // 天眼指达
                                        MobclickAgent.onEvent(AllService.this, "Tianyanzhida_Click");
                                        // This screen is closed first, and the next one is then
                                        // launched from the main activity's instance instead of
                                        // this one.
                                        AppManager.getInstance().killActivity(AllService.this);
                                        ZhidaWrapperActivity.newInstance(MainActivity.getMainActivity());
                                        break;
                                    case "9210000005": // VIP
                                        // The same login and identity gate as above: not logged in
                                        // goes to login, identity "0" gets the ChooseRoleActivity
                                        // dialog, and everyone else opens VIPActivity.
                                        if (UserController.isUserLogin(AllService.this)) {
                                            UserInfo bdUserInfo = UserController.getBDUserInfo(AllService.this);
                                            if ("0".equals(bdUserInfo.getIdentity())) {

                                                NoticeDialog dialog310 = new NoticeDialog(AllService.this, R.style.song_option_dialog, "完成身份认证，可获取更多权限", " ", 2, "确定", "", "");
                                                dialog310.setCanceledOnTouchOutside(false);
                                                dialog310.show();
                                                dialog310.tv_confirm.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        dialog310.dismiss();
                                                        Intent intent727 = new Intent(AllService.this, ChooseRoleActivity.class);
                                                        startActivity(intent727);
                                                    }
                                                });
                                            } else {
                                                Intent intent9 = new Intent(AllService.this, VIPActivity.class);
                                                startActivity(intent9);
                                            }
                                        } else {
                                            Intent intentlog = new Intent(AllService.this, LoginDialogActivity.class);
                                            startActivity(intentlog);
                                        }
                                        break;
                                    case "9210000006": // 外汇
                                        Intent intent191 = new Intent(AllService.this, WaihuiDiffListActivity.class);
                                        startActivity(intent191);
                                        break;
                                    case "9210000007": // 行情
                                        MobclickAgent.onEvent(AllService.this, "WaihuiMarke_Click");
                                        Intent intent17 = new Intent(AllService.this, BaseWaihuiListActivity.class);
                                        startActivity(intent17);
                                        break;
                                    case "9210000008":
                                        DUtils.toastShow("暂无相关信息");
                                        break;
                                    case "9210000009": // 汇率快算
                                        HuilvQuickActivity.newActivity(AllService.this,"0");
                                        break;
                                    case "9210000010": // 汇率计算器
                                        HuilvQuickActivity.newActivity(AllService.this,"1");
                                        break;
                                    case "9210000011": // 我的关注
                                        // Same gate again, but users whose identity is not "0" are
                                        // logged to analytics and sent to CollectActivity.
                                        if (UserController.isUserLogin(AllService.this)) {
                                            UserInfo bdUserInfo = UserController.getBDUserInfo(AllService.this);
                                            if ("0".equals(bdUserInfo.getIdentity())) {

                                                NoticeDialog dialog310 = new NoticeDialog(AllService.this, R.style.song_option_dialog, "完成身份认证，可获取更多权限", " ", 2, "确定", "", "");
                                                dialog310.setCanceledOnTouchOutside(false);
                                                dialog310.show();
                                                dialog310.tv_confirm.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        dialog310.dismiss();
                                                        Intent intent727 = new Intent(AllService.this, ChooseRoleActivity.class);
                                                        startActivity(intent727);
                                                    }
                                                });
                                            } else {
                                                MobclickAgent.onEvent(AllService.this, "Guanzhu_Click");
                                                Intent intent9 = new Intent(AllService.this, CollectActivity.class);
                                                startActivity(intent9);
                                            }
                                        } else {
                                            Intent intent = new Intent(AllService.this, LoginDialogActivity.class);
                                            startActivity(intent);
                                        }
                                        break;
                                    case "9210000012":
                                        // Tells the main activity to switch its fragment using the
                                        // value 3, then closes this screen so that it becomes
                                        // visible.
                                        MainActivity.getMainActivity().setChantEssayFragment(3);
                                        AppManager.getInstance().killActivity(AllService.this);
                                        break;
                                    case "9210000013": // 集市
                                        MobclickAgent.onEvent(AllService.this, "Jishi_Click");
                                        BazaarActivity.newInstance(AllService.this);
                                        break;
                                    case "9210000014":
                                        MobclickAgent.onEvent(AllService.this, "Heipingtai_Click");
                                        if (NetworkUtil.isNetworkConnected(AllService.this)) {
                                            // Opens SiheYiActivity with the tapped menu's name and
                                            // a fixed code. Codes 9210000002, 9210000018 and
                                            // 9210000020 open the same screen the same way.
                                            Intent intent9 = new Intent(AllService.this, SiheYiActivity.class);
                                            intent9.putExtra("top_name", menusBean.getName());
                                            intent9.putExtra("code", "9210000014");
                                            startActivity(intent9);
                                        } else {
                                            DUtils.toastShow((R.string.wangluotishi));
                                        }
                                        break;
                                    case "9210000015"://担保
                                        MobclickAgent.onEvent(AllService.this, "Danbao_Click");
                                        Intent intent81 = new Intent(AllService.this, SafeguardActivity.class);
                                        startActivity(intent81);
                                        break;
                                    case "9210000016":
                                        break;
                                    case "9210000017": // 曝光
                                        Intent intent222 = new Intent(AllService.this, ExposureActivity.class);
                                        intent222.putExtra("isMain", true);
                                        startActivity(intent222);
                                        break;
                                    case "9210000018":
                                        Intent intent18 = new Intent(AllService.this, SiheYiActivity.class);
                                        intent18.putExtra("top_name", menusBean.getName());
                                        intent18.putExtra("code", "9210000018");
                                        startActivity(intent18);
                                        break;
                                    case "9210000019": // 投诉
                                        if (BasicUtils.RegulatorDoubleClick()) // 防快速、双击   一次只能快速 打开一次
                                            return;
                                        // The popup shows whatever regulator list reply 24 has
                                        // already supplied through setData.
                                        popupWindowWight.initPopupWindowView(handler);
                                        break;
                                    case "9210000020":
                                        Intent intent21 = new Intent(AllService.this, SiheYiActivity.class);
                                        intent21.putExtra("top_name", menusBean.getName());
                                        intent21.putExtra("code", "9210000020");
                                        startActivity(intent21);
                                        break;
                                    case "9210000021": // 现场调查
                                        MobclickAgent.onEvent(AllService.this, "android_home_20200002");
                                        FieldSurveyActivity.newActivity(AllService.this);
                                        break;
                                    case "9210000022":
                                        // Here the screen is closed before MainActivity is asked
                                        // to switch fragment with -2. The 9210000012 case does
                                        // these two steps in the opposite order.
                                        AppManager.getInstance().killActivity(AllService.this);
                                        MainActivity.getMainActivity().setChantEssayFragment(-2);
                                        break;
                                    case "9210000023": // 日历
                                        DataQuickActivity.newActivity(AllService.this, "calendar");
                                        break;
                                    case "9210000024": // 数据
                                        DataQuickActivity.newActivity(AllService.this, "data_quick");
                                        break;
                                    case "9210000025"://交易
                                        MobclickAgent.onEvent(AllService.this, "android_home_20200003");
                                        if (NetworkUtil.isNetworkConnected(AllService.this)) {
                                            // Opens TransactionActivity with the menu name and its
                                            // own code. Codes 9210000025 to 9210000029 differ only
                                            // in the code they pass and in the analytics event
                                            // sent for 9210000025.
                                            Intent intent9 = new Intent(AllService.this, TransactionActivity.class);
                                            intent9.putExtra("top_name", menusBean.getName());
                                            intent9.putExtra("code", "9210000025");
                                            startActivity(intent9);
                                        } else {
                                            DUtils.toastShow((R.string.wangluotishi));
                                        }
                                        break;
                                    case "9210000026":
                                        if (NetworkUtil.isNetworkConnected(AllService.this)) {
                                            Intent intent9 = new Intent(AllService.this, TransactionActivity.class);
                                            intent9.putExtra("top_name", menusBean.getName());
                                            intent9.putExtra("code", "9210000026");
                                            startActivity(intent9);
                                        } else {
                                            DUtils.toastShow((R.string.wangluotishi));
                                        }
                                        break;
                                    case "9210000027":
                                        if (NetworkUtil.isNetworkConnected(AllService.this)) {
                                            Intent intent9 = new Intent(AllService.this, TransactionActivity.class);
                                            intent9.putExtra("top_name", menusBean.getName());
                                            intent9.putExtra("code", "9210000027");
                                            startActivity(intent9);
                                        } else {
                                            DUtils.toastShow((R.string.wangluotishi));
                                        }
                                        break;
                                    case "9210000028":
                                        if (NetworkUtil.isNetworkConnected(AllService.this)) {
                                            Intent intent9 = new Intent(AllService.this, TransactionActivity.class);
                                            intent9.putExtra("top_name", menusBean.getName());
                                            intent9.putExtra("code", "9210000028");
                                            startActivity(intent9);
                                        } else {
                                            DUtils.toastShow((R.string.wangluotishi));
                                        }
                                        break;
                                    case "9210000029":
                                        if (NetworkUtil.isNetworkConnected(AllService.this)) {
                                            Intent intent9 = new Intent(AllService.this, TransactionActivity.class);
                                            intent9.putExtra("top_name", menusBean.getName());
                                            intent9.putExtra("code", "9210000029");
                                            startActivity(intent9);
                                        } else {
                                            DUtils.toastShow((R.string.wangluotishi));
                                        }
                                        break;
                                    case "9210000030": // 看广告
                                        LookAdsActivity.newInstance(AllService.this);
                                            break;
                                    case "9210000031": // 行伦
                                        if (NetworkUtil.isNetworkConnected(AllService.this)) {
                                            // The arguments 1, "" and "" are passed through to
                                            // YuqingXiangqingListActivity as given.
                                            YuqingXiangqingListActivity.startXingLunXiangqingActivity(AllService.this, 1, "", "");
                                        } else {
                                            DUtils.toastShow((R.string.wangluotishi));
                                        }
                                        break;
                                    case "9210000032": /*云盘*/
                                        if (NetworkUtil.isNetworkConnected(AllService.this)) {
                                            CloudNetController.openCloud(AllService.this,false,false);
                                        } else {
                                            DUtils.toastShow((R.string.wangluotishi));
                                        }
                                        break;
                                    case "9210000033":
                                        Intent intent123 = new Intent(AllService.this, EAMallActivity.class);
                                        startActivity(intent123);
                                        break;
                                    case "9210000100":
                                        // Unlike the other codes, this one passes the menu's key
                                        // rather than its code as the extra.
                                        Intent intent100 = new Intent(AllService.this, ShoufeilistActivity.class);
                                        intent100.putExtra("top_name", menusBean.getName());
                                        intent100.putExtra("key", menusBean.getKey());
                                        startActivity(intent100);
                                        break;
                                }
                            }
                        } catch (Exception e) {
                        }

                    } else {
                        DUtils.toastShow(R.string.wangluotishi);
                    }
            }
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
            // Returning false leaves long presses unhandled.
            return false;
        }
    })
    ;
        // The wrapper, not the bare adapter, is set on the grid. setRvAdapter's notify on later
        // loads goes to this same object.
        rvNonstop.setAdapter(mLoadMoreWrapper);
}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Every key press is passed to the popup helper first, and default handling still runs
        // afterwards.
        popupWindowWight.setKeyDown(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Draws one menu cell, with its name and icon, for each item whose type flag is false.
     */
    class NonstopItemDelagate implements ItemViewDelegate<NewFirstFunctionEntity.ContentBean.ResultBean.MenusBean> {
        private Context mcContext;

        public NonstopItemDelagate(Context mContext) {
            this.mcContext = mContext;
        }

        @Override
        public boolean isForViewType(NewFirstFunctionEntity.ContentBean.ResultBean.MenusBean menusBean, int position) {
            return !menusBean.isType();
        }


        @Override
        public void convert(ViewHolder holder, NewFirstFunctionEntity.ContentBean.ResultBean.MenusBean menusBean, int position) {

            try {
                // An empty name leaves the text view as it was, so only a non-empty name is
                // written.
                if (!TextUtils.isEmpty(menusBean.getName())) {
                    holder.setText(R.id.tv_frist_server_item_name, menusBean.getName());
                }

                // The same default image is used while loading and when the load fails. A failure
                // inside convert is swallowed, so a bad item only leaves its cell partly filled.
                GlideApp.with(mcContext).load(menusBean.getImage()).placeholder(R.mipmap.kuaijia_moren).error(R.mipmap.kuaijia_moren).into((ImageView) holder.getView(R.id.iv_frist_server_item_icon));

            } catch (Exception e) {
            }


        }


        @Override
        public int getItemViewLayoutId() {
            return R.layout.frist_server_item_menu;
        }
    }


    /**
     * Draws the full-width group header for items whose type flag is true.
     */
    class TitleItemDelagate implements ItemViewDelegate<NewFirstFunctionEntity.ContentBean.ResultBean.MenusBean> {

        @Override
        public boolean isForViewType(NewFirstFunctionEntity.ContentBean.ResultBean.MenusBean content, int position) {
            return content.isType();
        }

        @Override
        public void convert(ViewHolder holder, NewFirstFunctionEntity.ContentBean.ResultBean.MenusBean content, int position) {
            // Only the first header, at position 0, hides the divider view, so no line appears
            // above the first group.
            if (position == 0)
                holder.setVisible(R.id.view_fengexian, false);
            else
                holder.setVisible(R.id.view_fengexian, true);

            TextView tv_group = (TextView) holder.getView(R.id.tv_group);
            // The header text is forced to 16sp with fake bold on every bind, whatever the layout
            // defines.
            tv_group.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv_group.getPaint().setFakeBoldText(true);
            holder.setText(R.id.tv_group, content.getName());
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.expandablelist_group;
        }
    }


    /**
     * Multi-type adapter that chooses a delegate per item by its type flag. Headers go to
     * TitleItemDelagate and menus go to NonstopItemDelagate.
     */
    class MyRecycleViewAdapter extends MultiItemTypeAdapter<NewFirstFunctionEntity.ContentBean.ResultBean.MenusBean> {

        public MyRecycleViewAdapter(Context mContext, List<NewFirstFunctionEntity.ContentBean.ResultBean.MenusBean> dataList) {
            super(mContext, dataList);
            addItemViewDelegate(new TitleItemDelagate());
            addItemViewDelegate(new NonstopItemDelagate(mContext));
        }
    }


}
