/*
 * Lets the user pick one company type and returns it to the caller. InitData asks HaoyouUtils for
 * all types, which answer on the handler with what 1 and a status code in arg1. A 200 response is
 * parsed from JSON and listed through TypeRadioAdapter. Tapping an item toggles its select flag,
 * sends back its id and name as string extras with result code 602, and finishes the activity.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.me.TypeRadioAdapter;
import com.braredex.foreignexchangeeye.entity.newmy.GongsitypeEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;

import java.util.List;

public class GongsiTypeActivity extends AppCompatActivity implements View.OnClickListener, TypeRadioAdapter.OnItemClickListener {
    private LinearLayout ll_return;
    private TypeRadioAdapter adapter = null;
    private RecyclerView rl_type_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        // With pan mode the window shifts rather than resizes when a soft keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.gongsi_type_layout);
        getMyIntent();
        InitView();
        InitData();

    }

    private void InitData() {
        // The reply comes back on handler as what 1; setData runs only after a successful parse.
        HaoyouUtils.GetAllGongsi_Type(handler,1);
    }

    private void InitView() {
        ll_return = (LinearLayout) findViewById(R.id.ll_return);
        ll_return.setOnClickListener(this);

        rl_type_list = (RecyclerView) findViewById(R.id.rl_type_list);

    }

    Handler handler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1: {
                    switch (message.arg1) {
                        // Only status 200 is parsed. Any other status leaves the list empty and
                        // shows no message.
                        case 200: {
                            String result = message.obj.toString();
                            try {
                                GongsitypeEntity gongsitypeEntity = new Gson().fromJson(result, GongsitypeEntity.class);
                                // A null data section or a parse failure throws inside the try and
                                // shows a toast, leaving the list empty. When isSuccess is false
                                // the list also stays empty.
                                if (gongsitypeEntity.isSuccess()) {
                                    setData(gongsitypeEntity.getData().getResult());
                                }else {

                                }

                            } catch (Exception e) {
                                Toast.makeText(GongsiTypeActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                        default: {

                        }
                        break;
                    }
                }
                break;
                default: {

                }
                break;
            }
        }
    };


    private void setData(List<GongsitypeEntity.DataBean.ResultBean>  result) {
        // A new adapter is built for each successful response, replacing any earlier list.
        adapter = new TypeRadioAdapter(this, result, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置布局排列方式为纵向排列
        rl_type_list.setLayoutManager(linearLayoutManager);
        rl_type_list.setAdapter(adapter);
        // The listener is set on the adapter after it is attached; taps arrive in
        // onItemClickListener.
        adapter.setOnItemClickListener(this);//将点击事件回调

    }


    private void getMyIntent() {


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_return: {
                // The back area closes the screen through AppManager with no result set.
                AppManager.getInstance().killActivity(this);
            }
            break;
            default: {

            }
            break;
        }
    }



    @Override
    public void onItemClickListener(int position, List<GongsitypeEntity.DataBean.ResultBean> result) {

        // position indexes the list the adapter hands back, which is the one passed to it in
        // setData.
        GongsitypeEntity.DataBean.ResultBean oneBean = result.get(position);

        // Flips the flag, so a tap on an already selected item clears it. The result is sent
        // either way.
        if (!oneBean.isSelect()) {
            oneBean.setSelect(true);
        } else {
            oneBean.setSelect(false);
        }

        adapter.notifyDataSetChanged();

        Intent intent=new Intent();
        // Concatenating with "" makes both extras strings, so the caller must read them with
        // getStringExtra.
        intent.putExtra("companytypeid",""+oneBean.getCompanytypeid());
        intent.putExtra("companytypename",""+oneBean.getCompanytypename());
        // The caller tells this result apart by code 602; closing through the back area returns no
        // data.
        setResult(602, intent);
        GongsiTypeActivity.this.finish();
    }

}
