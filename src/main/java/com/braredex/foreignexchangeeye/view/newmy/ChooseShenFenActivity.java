/*
 * Shows the first-level identity choices for a given sex as a grid, then forwards the chosen
 * identity to `ChooseNextShenfenActivity`. On creation it finishes any still-open login and
 * registration screens through their static instance fields and starts a frame-animation loading
 * indicator. It then requests the identity list, whose reply arrives on the handler as what=1. A
 * successful reply hides the loader, binds the list to the adapter and highlights the entry the
 * server marks as selected. The `is_type` and `is_trager` extras are passed through unchanged to
 * the next screen.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.me.ChooseRoleAdapter;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.RoleListEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;
import com.google.gson.Gson;

import java.util.List;

/**
 * 一级分类的身份选择页面
 */
public class ChooseShenFenActivity extends SwipeBackActivity implements View.OnClickListener {
    private RelativeLayout rl_exit, rl_trader_loading;
    private GridView rv_choose_shenfen;
    private ImageView iv_trader_loading;
    private AnimationDrawable animationDrawable;
    private List<RoleListEntity.ContentBean.ResultBean> list;
    /**
     * Static handle to the live instance, set in `onCreate` and nulled in `onDestroy`.
     */
    public static ChooseShenFenActivity activityInstance_choose;
    private RelativeLayout rl_wangluo;
    private String is_type;
    private ChooseRoleAdapter adapter;
    /**
     * Read from the intent with a default of 1, and used both for the list request and by the
     * adapter.
     */
    private int sex;


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://身份选择
                    // Only an arg1 of 200 is processed; any other arg1 leaves the loader visible.
                    if (msg.arg1 == 200) {
                        String result = msg.obj.toString();
                        try {
                            RoleListEntity entity = new Gson().fromJson(result,RoleListEntity.class);
                            if(entity.getContent().isSucceed()){
                                rl_trader_loading.setVisibility(View.GONE);
                                list = entity.getContent().getResult();
                                SetData();
                                // Every item flagged as selected calls `setSeclection`, so if
                                // several are flagged the last one wins; e.g. flags on items 0 and
                                // 3 leave 3 highlighted.
                                for(int i=0;i<list.size();i++){
                                    if(list.get(i).isIsselected()){
                                        adapter.setSeclection(i);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A parse failure just hides the loader, leaving the grid empty.
                            e.toString();
                            rl_trader_loading.setVisibility(View.GONE);
                        }
                    }
                    break;
                // Request failure: hide the loading overlay only.
                case -1:
                    rl_trader_loading.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * Builds the adapter on the first call and afterwards only asks it to refresh.
     */
    private void SetData() {
            if(adapter==null) {
                adapter = new ChooseRoleAdapter(this, list, sex);
                rv_choose_shenfen.setAdapter(adapter);
            }else {
                adapter.notifyDataSetChanged();
            }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        activityInstance_choose = this;
        DUtils.statusBarCompat(this, true, true);
        setContentView(R.layout.choose_shenfen);
        // Extras must be read before `initData`, which sends `sex` with the request.
        getMyIntent();
        initView();
        initData();
    }

    private void getMyIntent() {
        is_type = getIntent().getStringExtra("is_type");
        sex = getIntent().getIntExtra("sex",1);
    }

    private void initData() {
        rl_trader_loading.setVisibility(View.VISIBLE);
        UserController.Get_User_Shenfen_ListData(sex,
                handler, 1);
    }

    private void initView() {
        // Each earlier login screen is finished only if its static instance is set, so starting
        // here without those screens is harmless.
        if (ShortcutLoginActivity.activityInstance_short != null) {
            ShortcutLoginActivity.activityInstance_short.finish();
        }
        if (LoginActivity.activityInstance_login != null) {
            LoginActivity.activityInstance_login.finish();
        }
        if (InpuntPhoneActivity.activityInstance_inpunt != null) {
            InpuntPhoneActivity.activityInstance_inpunt.finish();
        }
        if (Wanshan_DataActivity.activityInstance_wanshan != null) {
            Wanshan_DataActivity.activityInstance_wanshan.finish();
        }
        if (LoginDialogActivity.activityInstance_login != null) {
            LoginDialogActivity.activityInstance_login.finish();
        }
        //加载动画
        rl_trader_loading = (RelativeLayout) findViewById(R.id.rl_trader_loading);
        iv_trader_loading = (ImageView) findViewById(R.id.iv_trader_loading);
        iv_trader_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
        // The cast requires the drawable resource to be an animation list; the animation runs
        // until `onDestroy` stops it.
        animationDrawable = (AnimationDrawable) iv_trader_loading.getDrawable();
        animationDrawable.start();


        rl_exit = (RelativeLayout) findViewById(R.id.rl_exit);
        rl_exit.setOnClickListener(this);
        rv_choose_shenfen = (GridView) findViewById(R.id.rv_choose_shenfen);
        rv_choose_shenfen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped cell is highlighted before navigating, so it shows as chosen when the
                // user comes back.
                adapter.setSeclection(position);
                adapter.notifyDataSetChanged();

                Intent intent = new Intent(ChooseShenFenActivity.this,ChooseNextShenfenActivity.class);
                // The identity code is turned into a string by concatenation before being passed
                // on.
                intent.putExtra("type_code",list.get(position).getIdentityCode()+"");
                intent.putExtra("is_type",is_type);
                intent.putExtra("avatar",list.get(position).getAvatar()+"");
                // Taken straight from this screen's own intent, defaulting to false.
                intent.putExtra("is_trager",getIntent().getBooleanExtra("is_trager",false));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_exit:
                AppManager.getInstance().killActivity(this);
                break;
        }
    }

    /**
     * Clears the static handle and stops the animation so the drawable's callbacks end with the
     * screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityInstance_choose = null;
        AppManager.getInstance().killActivity(this);

        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
    }
}
