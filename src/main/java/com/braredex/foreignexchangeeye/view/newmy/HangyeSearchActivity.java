/*
 * Searches second-level industries as the user types and returns the chosen one. Each non-empty
 * text change calls NetworkConnectionController.Search_SecondList with the field's text and reply
 * code 2. The handler parses replies with arg1 200, replaces list and creates or refreshes the
 * adapter. Tapping a row returns its industry name under "profession" with result code 601 and
 * finishes.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.me.HangyeListAdapter;
import com.braredex.foreignexchangeeye.entity.newmy.HangyeEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级行业目录
 */

public class HangyeSearchActivity extends AppCompatActivity implements View.OnClickListener{
    private TextView tv_text_view;
    private EditText et_regulator_search_content;
    private ListView rc_search_data;
    private HangyeListAdapter adapter;
    /**
     * Shared with the adapter, so it is cleared and refilled in place; onItemClick reads names
     * from it by position.
     */
    private List<HangyeEntity.DataBean.ResultBean> list=new ArrayList<>();

    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 2:
                    // Nothing links a reply to the query that produced it, so whichever reply is
                    // handled last fills the list.
                    if (msg.arg1==200){
                        String object = msg.obj.toString();
                        try {
                            HangyeEntity hangyeEntity=new Gson().fromJson(object,HangyeEntity.class);
                            // An unsuccessful reply or a parse failure leaves the current list
                            // unchanged, with no message to the user.
                            if (hangyeEntity.getData().isSucceed()){
                                list.clear();
                                list.addAll(hangyeEntity.getData().getResult());
                                SetData();
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;
            }
        }
    };

    private void SetData() {
        // The adapter is created once on the first successful reply; after that it only refreshes,
        // since it already holds list.
        if (adapter==null){
            adapter =new HangyeListAdapter(this,list);
            rc_search_data.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        setContentView(R.layout.hangye_search_layout);
        initView();
        initData();
    }

    private void initView() {
        tv_text_view = (TextView) findViewById(R.id.tv_text_view);
        tv_text_view.setOnClickListener(this);

        et_regulator_search_content = (EditText) findViewById(R.id.et_regulator_search_content);
        et_regulator_search_content.setFocusable(true);
        et_regulator_search_content.setFocusableInTouchMode(true);
        et_regulator_search_content.requestFocus();

        // The keyboard toggle waits 500 ms so the window can take focus first.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }, 500);

        textChange change = new textChange();
        et_regulator_search_content.addTextChangedListener(change);
        rc_search_data = (ListView) findViewById(R.id.rc_search_data);
        rc_search_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection is marked and redrawn, although the activity finishes right after.
                adapter.setSeclection(position);
                adapter.notifyDataSetChanged();
                Intent intent=new Intent();
                intent.putExtra("profession",list.get(position).getIndustryName());
                setResult(601,intent);
                finish();
            }
        });
    }

    class textChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // When the field is cleared, no request is sent and the last results stay shown;
                // each non-empty edit sends a new request.
                if (!TextUtils.isEmpty(String.valueOf(s))) {
                    NetworkConnectionController.Search_SecondList(et_regulator_search_content.getText().toString(),handler,2);
                }
            } catch (Exception e) {
                e.toString();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().killActivity(this);
        // Drops queued search replies so they are not handled after the activity is destroyed.
        handler.removeMessages(2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_text_view:
                // The close control only hands this activity to AppManager.killActivity, so no
                // result is set.
                AppManager.getInstance().killActivity(this);
                break;
        }
    }

    private void initData() {

    }
}
