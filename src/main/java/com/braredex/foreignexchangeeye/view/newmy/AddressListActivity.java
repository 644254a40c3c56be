/*
 * Shows the signed-in user's saved delivery addresses in a list, reloading them from the network
 * each time the screen resumes. Replies arrive on the Handler: message what 1 carries the address
 * JSON, which is parsed with Gson, copied into the shared list and shown through a lazily created
 * adapter, and then starts a user-info request whose reply (what 3) is saved back through
 * UserController. The "commit" intent extra decides whether tapping a row returns that address to
 * the caller with result code 1003. An EventBus event of type 18 received while open sets a flag,
 * so leaving the screen posts a type 18 event in turn.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.Address_ListEntity;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageEvent;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.JsonUtil;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressListActivity extends SwipeBackActivity implements View.OnClickListener {

    private LinearLayout iv_regulator_head_fanhui;
    private Button btn_address;
    private PullableRecyclerView prv_address;

    private UserInfo user;
    /**
     * Replaced in InitView by the "commit" intent extra, which may be null; only the value "1"
     * turns on row selection.
     */
    private String commit = "0";

    /**
     * Set true by a type 18 event and never reset, so every later exit through the back key or
     * header button posts a type 18 event.
     */
    private boolean falg = false;

    /**
     * Delivered on the main thread, and only while registered, which lasts from the first onResume
     * until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        if (event.m_nType == 18) {
            falg = true;
        }
    }

    /**
     * The adapter is built once around this same list object, so refreshes must change its
     * contents in place rather than assign a new list.
     */
    private List<Address_ListEntity.ContentBean.ResultBean> list = new ArrayList<>();

    /**
     * The what codes match those passed to the requests: 1 for GetAddress_Data and 3 for
     * GetUser_Data, with -1 and -3 as the two failure cases.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 成功
                case 1:
                    // Only an HTTP 200 reply is processed; any other arg1 leaves the list, the
                    // loading view and the add button unchanged.
                    if (msg.arg1 == HttpURLConnection.HTTP_OK) {
                        String addressJson = msg.obj.toString();
                        try {
                            //地址列表
                            Address_ListEntity address_entity = new Gson().fromJson(addressJson, Address_ListEntity.class);
                            // When the server reports no success, nothing on screen changes; a
                            // parse error is swallowed by the catch below in the same way.
                            if (address_entity.getContent().isSucceed()) {
                                btn_address.setVisibility(View.VISIBLE);
                                // With 30 or more addresses the add button is hidden.
                                if (address_entity.getContent().getResult().size() >= 30) {
                                    btn_address.setVisibility(View.GONE);
                                } else {
                                    btn_address.setVisibility(View.VISIBLE);
                                }
                                // Clearing and refilling in place keeps the adapter's list
                                // reference valid for notifyDataSetChanged.
                                list.clear();
                                list.addAll(address_entity.getContent().getResult());
                                setData(list);
                                rl_trader_loading.setVisibility(View.GONE);
                                // Each successful address load also refreshes the cached user,
                                // using the stored user id; the reply comes back as what 3.
                                UserController.GetUser_Data(UserController.getBDUserInfo(AddressListActivity.this).getUserId(),
                                        handler, 3);
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;
                // 失败
                case -1:
                // 连接服务器失败
                case -3:
                    // Both failure codes stop the spinner, show the network toast and reveal the
                    // add button so an address can still be added.
                    rl_trader_loading.setVisibility(View.GONE);
                    DUtils.toastShow(R.string.wangluotishi);
                    btn_address.setVisibility(View.VISIBLE);
                    break;
                // 用户信息
                case 3:
                    String userJson = msg.obj.toString();
                    if (userJson != null && JsonUtil.getUserInfo(userJson) != null) {
                        user = JsonUtil.getUserInfo(userJson);

                        // The cached user is overwritten only when the parsed object has a user
                        // id; otherwise the stored info stays as it was.
                        if (user == null || user.getUserId() == null) {
                        } else {
                            UserController.setBDUserInfo(AddressListActivity.this, user);
                        }
                    }
                    break;
                default:
                    break;

            }
        }

    };

    /**
     * The adapter is created on the first call only; later calls just notify it, so the data
     * argument matters only the first time, and it is always the shared list.
     */
    private void setData(final List<Address_ListEntity.ContentBean.ResultBean> data) {
        if (commonAdapter == null) {
            //配置RecyclerView的布局管理器(LinearLayout)
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            prv_address.setLayoutManager(layoutManager);

            commonAdapter = new CommonAdapter<Address_ListEntity.ContentBean.ResultBean>(AddressListActivity.this, R.layout.address_list, data) {
                @Override
                protected void convert(ViewHolder holder, final Address_ListEntity.ContentBean.ResultBean itemsBean, int position) {
                    // 用户名
                    TextView tv_name = holder.getView(R.id.tv_name);
                    // 电话
                    TextView tv_phone = holder.getView(R.id.tv_phone);
                    // 国旗
                    ImageView iv_img = holder.getView(R.id.iv_img);
                    // 条目所有的点击事件
                    RelativeLayout rl_all = holder.getView(R.id.rl_all);
                    // 收货地址
                    TextView tv_address = holder.getView(R.id.tv_address);

                    TextView tv_bianji = holder.getView(R.id.tv_bianji);

                    // Loads the flag image into the row, showing the default flag until it
                    // arrives.
                    GlideApp.with(AddressListActivity.this).load(itemsBean.getNationalFlag()).placeholder(R.mipmap.guoqi_moren).into(iv_img);
                    tv_name.setText(itemsBean.getContact() + "");
                    tv_phone.setText(itemsBean.getPhonenumber() + "");
                    // For national code "156" the text joins province, city, county and street
                    // address; for any other code only the street address is shown, in both cases
                    // after a run of leading spaces.
                    if (itemsBean.getNationalCode().equals("156")) {
                        tv_address.setText("           " + itemsBean.getProvince() + itemsBean.getCity() + itemsBean.getCounty()
                                + itemsBean.getAddress());
                    } else {
                        tv_address.setText("           " + itemsBean.getAddress());
                    }
                    // Long addresses are cut to two lines ending in an ellipsis.
                    tv_address.setMaxLines(2);
                    tv_address.setEllipsize(TextUtils.TruncateAt.END);
                    // Editing opens EditorAddressActivity with the row's entry and forwards the
                    // caller's "name" extra; the caller's "adId" is passed on only when it equals
                    // this row's adId.
                    tv_bianji.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(AddressListActivity.this, EditorAddressActivity.class);
                            intent.putExtra("top_name", "修改收货地址");
                            intent.putExtra("name", getIntent().getStringExtra("name"));
                            if (!TextUtils.isEmpty(getIntent().getStringExtra("adId")) && getIntent().getStringExtra("adId").equals(itemsBean.getAdId())) {
                                intent.putExtra("adId", getIntent().getStringExtra("adId"));
                            }
                            intent.putExtra("itemsBean", itemsBean);
                            startActivity(intent);
                        }
                    });
                    // In selection mode a row tap hands the chosen entry back under
                    // "itemsBean_all" with result code 1003 and closes the screen.
                    if (!TextUtils.isEmpty(commit) && commit.equals("1")) {
                        rl_all.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.putExtra("itemsBean_all", itemsBean);
                                AddressListActivity.this.setResult(1003, intent);
                                AddressListActivity.this.finish();
                            }
                        });
                    }
                }
            };

            prv_address.setAdapter(commonAdapter);

            // The item click does nothing and the long click returns false, so row taps are
            // handled only by the listeners set in convert.
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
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


    private RelativeLayout rl_trader_loading,  rl_wangluo;
    private ImageView iv_trader_loading;

    private CommonAdapter<Address_ListEntity.ContentBean.ResultBean> commonAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with AppManager so the back paths and onDestroy can remove it through
        // killActivity.
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.address_layout);
        DUtils.statusBarCompat(this, true, true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Only the views are set up here; the data request is made in onResume so the list also
        // reloads after returning from the add or edit screens.
        InitView();
    }

    private void InitData() {
        // Without a connection no request is made, so the spinner keeps running and the add button
        // stays hidden.
        if (NetworkUtil.isNetworkConnected(AddressListActivity.this)) {
            NetworkConnectionController.GetAddress_Data(handler, 1);
        }
    }

    private void InitView() {
        rl_trader_loading = (RelativeLayout) findViewById(R.id.rl_trader_loading);
        iv_trader_loading = (ImageView) findViewById(R.id.iv_trader_loading);
        iv_trader_loading.setImageResource(R.drawable.animation_list_loading_magazine);
        // The loading spinner is a frame animation that must be started explicitly.
        AnimationDrawable rocketAnimation = (AnimationDrawable) iv_trader_loading.getDrawable();
        rocketAnimation.start();
        commit = getIntent().getStringExtra("commit");

        prv_address = (PullableRecyclerView) findViewById(R.id.prv_address);
        btn_address = (Button) findViewById(R.id.btn_address);
        btn_address.setOnClickListener(this);
        // Hidden until the first reply decides whether another address may be added.
        btn_address.setVisibility(View.GONE);
        iv_regulator_head_fanhui = (LinearLayout) findViewById(R.id.iv_regulator_head_fanhui);
        iv_regulator_head_fanhui.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        // onResume runs on every return to the screen, so registration is checked first to avoid
        // registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//加上注册
        }
        // Reloads the addresses on every resume, including after adding or editing one.
        InitData();
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Unregistering only when registered avoids an error if the activity ends before being
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//加上取消注册
        }
        // 结束Activity&从栈中移除该Activity
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Before the default back handling runs, a received type 18 event is passed on and the
            // activity is removed from AppManager.
            if (falg) {
                EventBus.getDefault().post(new MessageEvent((short) 18, "来了"));
            }
            // 结束Activity&从栈中移除该Activity
            AppManager.getInstance().killActivity(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_regulator_head_fanhui:
                // The header back button mirrors the back key: forward the type 18 event if one
                // arrived, then remove the activity.
                if (falg) {
                    EventBus.getDefault().post(new MessageEvent((short) 18, "来了"));
                }
                // 结束Activity&从栈中移除该Activity
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.btn_address:
                // The add screen receives the caller's "name" extra; the new address appears when
                // onResume reloads the list.
                Intent intent = new Intent(AddressListActivity.this, AddAddressActivity.class);
                intent.putExtra("name", getIntent().getStringExtra("name"));
                startActivity(intent);
                break;
        }
    }
}
