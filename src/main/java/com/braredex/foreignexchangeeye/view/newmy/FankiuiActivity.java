/*
 * Shows a help screen with an expandable list of feedback questions, a feedback link that opens a
 * web page, and a customer-service entry. onCreate asks HaoyouUtils for the question list, whose
 * reply arrives on the handler as message 1 and fills two parallel lists that back an
 * ExpandMyAdapter. The service row requests its list as message 2 and shows it in a
 * VelsaNiaDialog. The destroyed flag and the queue clear in onDestroy keep late replies from
 * touching the finished activity.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.my.ExpandMyAdapter;
import com.braredex.foreignexchangeeye.entity.my.FankuiEntity;
import com.braredex.foreignexchangeeye.entity.newmy.KefuEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.view.firendcircle.VelsaNiaDialog;
import com.braredex.foreignexchangeeye.view.x5webview.AllWebViewActivity;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈意见
 */
public class FankiuiActivity extends FragmentActivity implements View.OnClickListener{
    private RelativeLayout rl_fankui;
    private RelativeLayout rl_kefu;
    private ExpandableListView expand_lv;
    private LinearLayout ll_exit;
    /**
     * Parallel to mItemSet: group i's title sits at index i here, and its children sit at index i
     * there.
     */
    private List<String> mGroupList = new ArrayList<String>();// 一级菜单（组名）
    private List<List<String>> mItemSet =  new ArrayList<List<String>>();//二级菜单（组员）
    /**
     * Set first in onDestroy; the handler returns at once while it is true.
     */
    private boolean destroyed;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this,true,true);
        setContentView(R.layout.fankui_list_layout);
        initView();
        Init();
    }

    /**
     *初始化
     * */
    private void Init() {
        /**
         * 反馈问题列表
         **/
        HaoyouUtils.Fankui_Data(handler, 1);
    }

    /**
     * 适配器
     */
    private void SetData() {
        // Built only after message 1 has filled both lists.
        ExpandMyAdapter expandMyAdapter = new ExpandMyAdapter(this, mGroupList, mItemSet);
        expand_lv.setAdapter(expandMyAdapter);

    }

    private void initView() {
        rl_fankui = (RelativeLayout) findViewById(R.id.rl_fankui);
        rl_kefu = (RelativeLayout) findViewById(R.id.rl_kefu);
        rl_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isQuickClick drops rapid repeat taps so one press sends one service-list
                // request.
                if (!BasicUtils.isQuickClick()) {
                    HaoyouUtils.GetGuanFan_List(handler, 2);
                }
            }
        });

        rl_fankui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!BasicUtils.isQuickClick()) {
                    MobclickAgent.onEvent(FankiuiActivity.this, "android_me_20200018");
                    Intent intent = new Intent();
                    intent.setClass(FankiuiActivity.this, AllWebViewActivity.class);
                    intent.putExtra("tital", "意见反馈");
                    intent.putExtra("web_url", UrlProxy.getInstance().yiJanFanKui());
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
            }
        });
        ll_exit = (LinearLayout) findViewById(R.id.ll_exit);
        expand_lv = (ExpandableListView) findViewById(R.id.expand_lv);
        // A ColorDrawable of color 0 is fully transparent, so pressed rows show no highlight.
        expand_lv.setSelector(new ColorDrawable(0));
        ll_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.getInstance().killActivity(FankiuiActivity.this);
            }
        });
    }

    /**
     * 1 反馈问题列表, 2 官方客服, -1 和 102 网络失败
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Checked before any message is handled, so a reply that lands after onDestroy does
            // nothing.
            if (destroyed) {
                return;
            }
            switch (msg.what) {

                case 1:/** 反馈问题列表*/
                    try {
                        String jsonString = msg.obj.toString();
                        FankuiEntity fankuiEntity = new Gson().fromJson(jsonString, FankuiEntity.class);
                        // Example: a result of three entries gives three group titles and three
                        // one-item child lists, each holding one content string. Entries are
                        // appended without clearing, so a second reply would add its groups after
                        // the first ones.
                        if (fankuiEntity.isSuccess() && fankuiEntity.getData() != null) {
                            //组列表
                            for (int i = 0; i < fankuiEntity.getData().getResult().size(); i++) {
                                mGroupList.add(fankuiEntity.getData().getResult().get(i).getTitle());
                            }
                            //组员列表
                            for (int i = 0; i < fankuiEntity.getData().getResult().size(); i++) {
                                List<String> item = new ArrayList<>();
                                item.add(fankuiEntity.getData().getResult().get(i).getContent());
                                mItemSet.add(item);
                            }
                            SetData();
                        }
                    } catch (Exception e) {
                        // A parse failure or a null result list is only logged; the list stays
                        // empty and the user sees no message.
                        e.printStackTrace();
                    }
                    break;
                // The customer-service dialog opens only when the result list has at least one
                // entry. Otherwise, or when a null data object throws, a short message is shown.
                case 2:/** 获取官方客服*/
                    try {
                        String jsonString = msg.obj.toString();
                        KefuEntity kefuEntity = new Gson().fromJson(jsonString, KefuEntity.class);
                        if (kefuEntity.isSuccess() && kefuEntity.getData().getResult().size() > 0) {
                            VelsaNiaDialog velsaNiaDialog = new VelsaNiaDialog(FankiuiActivity.this, R.style.song_option_dialog, kefuEntity.getData().getResult());
                            velsaNiaDialog.show();
                        } else {
                            DUtils.toastShow(R.string._018020);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        DUtils.toastShow(R.string._018020);
                    }
                    break;
                // Network failures from either request share the same toast.
                case -1:
                case 102://失败，请检查网络
                    DUtils.toastShow(R.string._018004);
                    break;
            }

        }
    };

    @Override
    protected void onDestroy() {
        destroyed = true;
        // Runs after the flag is set and drops any queued replies.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        AppManager.getInstance().killActivity(this);
    }

    /**
     * No view registers the activity itself; every click goes through the anonymous listeners set
     * in initView.
     */
    @Override
    public void onClick(View view) {
    }
}
