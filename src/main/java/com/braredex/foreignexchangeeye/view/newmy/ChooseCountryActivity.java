/*
 * Shows a country list fetched by UserController and hands the chosen country back to the caller.
 * The request is posted with what=1, and handler parses the JSON reply into shouhuoEntity with
 * Gson. It shows the default entry in the top row and binds the list. Both the list and the top
 * row read shouhuoEntity. Code "156" opens ChooseShengActivity. Any other country sets result 1002
 * with code, name, falg and area_code extras and finishes. The activity registers with AppManager
 * on create and is removed on destroy.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.me.CountryeAdapter;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.ShouHuoEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;
import com.google.gson.Gson;

public class ChooseCountryActivity extends SwipeBackActivity implements View.OnClickListener {


    private RelativeLayout rl_layout;
    private LinearLayout ll_top, ll_return;
    /**
     * Set only by handler after a successful parse. Both click paths read it for country codes,
     * names, flags and area codes.
     */
    private ShouHuoEntity shouhuoEntity;
    private ListView yuyan_list;//项目列表
    private CountryeAdapter adapter;
    private TextView tv_text_way;
    private ImageView guojia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with killActivity in onDestroy, so AppManager tracks this activity only while it
        // is alive.
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        //设置布局内容
        setContentView(R.layout.switch_languange_layout);
        initView();
        InitData();
    }


    private void initView() {
        rl_layout = (RelativeLayout) findViewById(R.id.rl_layout);
        rl_layout.setOnClickListener(this);
        ll_return = (LinearLayout) findViewById(R.id.ll_return);
        ll_return.setOnClickListener(this);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        guojia = (ImageView) findViewById(R.id.guojia);
        tv_text_way = (TextView) findViewById(R.id.tv_text_way);
        yuyan_list = (ListView) findViewById(R.id.yuyan_list);
        yuyan_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A "156" row goes to ChooseShengActivity with the default entry's areaFlag (the
                // tapped row's when the response has no default entry), and sets no result here.
                if (shouhuoEntity.getContent().getResult().getList().get(position).getCountryCode().equals("156")) {
                    Intent data = new Intent(ChooseCountryActivity.this, ChooseShengActivity.class);
                    data.putExtra("areaFlag", shouhuoEntity.getContent().getResult().getDefaultX() != null
                            ? shouhuoEntity.getContent().getResult().getDefaultX().getAreaFlag()
                            : shouhuoEntity.getContent().getResult().getList().get(position).getAreaFlag());
                    startActivity(data);
                } else {
                    // The extra key "falg" is used as spelled here and in the top-row path, so the
                    // receiving screen must read that exact key.
                    Intent data = new Intent();
                    data.putExtra("code", shouhuoEntity.getContent().getResult().getList().get(position).getCountryCode());
                    data.putExtra("name", shouhuoEntity.getContent().getResult().getList().get(position).getCountryName());
                    data.putExtra("falg", shouhuoEntity.getContent().getResult().getList().get(position).getAreaFlag());
                    data.putExtra("area_code", shouhuoEntity.getContent().getResult().getList().get(position).getAreaCode());
                    setResult(1002, data);
                    finish();
                }
            }
        });


    }

    private void InitData() {
        // The 1 passed here is matched against msg.what in handler, which ignores every other
        // message.
        UserController.Get_Shouhuo_CountryData(handler, 1);
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Only a message with what 1 and arg1 200 is parsed. Anything else leaves the screen
            // empty.
            if (msg.what == 1 && msg.arg1 == 200) {
                String result = msg.obj.toString();
                try {
                    Gson gson = new Gson();
                    shouhuoEntity = gson.fromJson(result, ShouHuoEntity.class);
                    // When the reply's isSucceed is false, nothing is shown, but shouhuoEntity
                    // still holds the parsed reply.
                    if (shouhuoEntity.getContent().isSucceed()) {
                        // The top row stays hidden unless the reply carries a default entry. Its
                        // flag image loads through Glide with guoqi_moren as the placeholder.
                        if (shouhuoEntity.getContent().getResult().getDefaultX() != null) {
                            ll_top.setVisibility(View.VISIBLE);
                            tv_text_way.setText(shouhuoEntity.getContent().getResult().getDefaultX().getCountryName());
                            GlideApp.with(ChooseCountryActivity.this).load(shouhuoEntity.getContent().getResult().getDefaultX().getAreaFlag()).placeholder(R.mipmap.guoqi_moren).into(guojia);
                        }
                        // The adapter is built once from the first list. Later replies only call
                        // notifyDataSetChanged on that adapter.
                        if (adapter == null) {
                            adapter = new CountryeAdapter(ChooseCountryActivity.this, shouhuoEntity.getContent().getResult().getList());
                            yuyan_list.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }

                    }

                } catch (Exception e) {
                }
            }

        }
    };

    @Override
    protected void onDestroy() {
        // Removed from AppManager before super.onDestroy so the manager no longer lists this
        // activity during teardown.
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_return:
                // Leaves through AppManager rather than calling finish directly, and sets no
                // result.
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.rl_layout:
                // Same branching as a list tap, but on the default entry, which is shown only when
                // the reply has one.
                if (shouhuoEntity.getContent().getResult().getDefaultX().getCountryCode().equals("156")) {
                    Intent data = new Intent(this, ChooseShengActivity.class);
                    data.putExtra("areaFlag", shouhuoEntity.getContent().getResult().getDefaultX().getAreaFlag());
                    startActivity(data);
                } else {
                    Intent data = new Intent();
                    data.putExtra("code", shouhuoEntity.getContent().getResult().getDefaultX().getCountryCode());
                    data.putExtra("name", shouhuoEntity.getContent().getResult().getDefaultX().getCountryName());
                    data.putExtra("falg", shouhuoEntity.getContent().getResult().getDefaultX().getAreaFlag());
                    data.putExtra("area_code", shouhuoEntity.getContent().getResult().getDefaultX().getAreaCode());
                    setResult(1002, data);
                    finish();
                }
                break;

        }
    }
}
