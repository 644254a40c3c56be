/*
 * Shows the signed-in user's own posts in two tabs, "我的集市" and "我的曝光", inside a ViewPager, with a
 * customer-service button in the header. newInstance either opens this activity with a uid and a
 * starting tab index, or sends a logged-out user to LoginDialogActivity. onCreate registers the
 * activity with AppManager and builds the pager in initView, which selects the tab given by the
 * "index" extra. A tap on the service button starts a request through HaoyouUtils with the shared
 * handler and code 205. The handler then parses the reply with Gson and shows either a
 * VelsaNiaDialog listing the entries or a short toast.
 */
package com.vallatec.exposure.exposureui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.norrono.zhongjinwang.adapter.dataquick.DataQuickPagerAdapter;
import com.norrono.zhongjinwang.view.customview.NewNoScrollViewPager;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.KefuEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.view.firendcircle.VelsaNiaDialog;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.libs.view.optional.util.Logx;
import com.vallatec.exposure.exposureui.fragment.JishiFragment;
import com.vallatec.exposure.exposureui.fragment.PersonExpousreFragment;

import java.util.ArrayList;
import java.util.List;

public class ExposureMySendActivity extends FragmentActivity implements TabLayout.OnTabSelectedListener {
    private TabLayout tl_dq_tab;
    private NewNoScrollViewPager vp_dq_content;
    private LinearLayout iv_fanhui;
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> tabNameArr = new ArrayList<>();
    /**
     * Starting tab from the "index" extra, default 0. It follows fragmentList order: 0 is
     * JishiFragment and 1 is PersonExpousreFragment.
     */
    private int postion = 0;
    /**
     * Bound to the main looper, so the dialog and toast in handleMessage always run on the UI
     * thread, whatever thread posts the reply.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // customer service list response
                case 205:

                    // A null obj, bad JSON or missing data lands in the catch, where a short
                    // message is shown to the user instead of the dialog.
                    try {
                        String response = msg.obj.toString();
                        Logx.d("联系我们 客服列表>>>>> "+response);
                        KefuEntity entity = new Gson().fromJson(response,KefuEntity.class);
                        // The list dialog opens only when the reply reports success and holds at
                        // least one entry. An empty result list falls to the toast instead.
                        if (entity.isSuccess() && entity.getData().getResult().size()>0){
                            VelsaNiaDialog circleDialog = new VelsaNiaDialog(ExposureMySendActivity.this, R.style.song_option_dialog,  entity.getData().getResult());
                            circleDialog.show();
                        } else {
                            DUtils.toastShow(R.string._018020);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        DUtils.toastShow(R.string._018020);
                    }

                    break;

                default:
                    break;
            }
        }
    };
    /**
     * When the user is not logged in, only the login screen is started and the index is not passed
     * on, so the requested tab is lost.
     */
    public static void newInstance(Context context,int indext){
        Intent intent = new Intent();

        if (UserController.isUserLogin(context)) {
            intent.putExtra("uid", UserController.getBDUserInfo(context).getUserId());
            intent.putExtra("index",indext);
            intent.setClass(context, ExposureMySendActivity.class);
            context.startActivity(intent);
        } else {
            intent.setClass(context, LoginDialogActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with AppManager, which the back button and onDestroy later call through
        // killActivity.
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_exposure_my_send);
        DUtils.statusBarCompat(this, true, true);
        initView();
        getIntents();
    }

    private void initView() {
        View iv_kefu = (View) findViewById(R.id.iv_kefu);
        iv_kefu.setVisibility(View.VISIBLE);
        iv_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when BasicUtils.isPayDoubleClick reports a repeat tap, so a quick
                // double tap does not send two requests.
                if (BasicUtils.isPayDoubleClick())
                    return;
                // The reply is expected back on handler with what set to 205, the only case
                // handleMessage acts on.
                HaoyouUtils.GetGuanFan_List(handler, 205);
            }
        });
        postion = getIntent().getIntExtra("index",0);
        iv_fanhui = (LinearLayout) findViewById(R.id.iv_fanhui);
        iv_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.getInstance().killActivity(ExposureMySendActivity.this);
            }
        });
        tl_dq_tab = (TabLayout) findViewById(R.id.tl_dq_tab);
        vp_dq_content = (NewNoScrollViewPager) findViewById(R.id.vp_dq_content);
        fragmentList.add(new JishiFragment());
        fragmentList.add(new PersonExpousreFragment());

        // Clearing first keeps exactly two titles, matching the two fragments the adapter pairs
        // them with.
        tabNameArr.clear();
        tabNameArr.add("我的集市");
        tabNameArr.add("我的曝光");
        DataQuickPagerAdapter dataQuickPagerAdapter = new DataQuickPagerAdapter(tabNameArr, fragmentList, getSupportFragmentManager());
        // The tabs are linked before the adapter is set. TabLayout listens for the pager's adapter
        // change and rebuilds its tabs from the adapter's titles.
        tl_dq_tab.setupWithViewPager(vp_dq_content);
        vp_dq_content.setNoScroll(true);
        vp_dq_content.setAdapter(dataQuickPagerAdapter);
        // ViewPager clamps out-of-range positions. For example, an index of 5 opens the last tab,
        // and 1 opens the exposure tab.
        vp_dq_content.setCurrentItem(postion);
        // The activity itself is added as a tab listener, but its three callbacks are empty.
        // Switching pages relies entirely on setupWithViewPager.
        tl_dq_tab.addOnTabSelectedListener(this);
    }
        @Override
        protected void onDestroy() {
            // Unregisters the activity from AppManager before the framework teardown runs.
            AppManager.getInstance().killActivity(this);
            super.onDestroy();
        }


    /**
     * 页面resume
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 页面pause
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 获取Intent的参数
     */
    private void getIntents() {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

     }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

     }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

     }
}
