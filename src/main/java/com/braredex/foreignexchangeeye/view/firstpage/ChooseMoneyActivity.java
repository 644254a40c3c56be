/*
 * Lists the currency entries passed in through the "list" Intent extra. Tapping a row returns that
 * entry under "MoneyEntity" and closes the screen. The exit area closes it without setting a
 * result. The activity registers with AppManager on creation and is removed through killActivity
 * on exit, selection or destroy.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.first.ChooseCNYMoneyAdapter;
import com.braredex.foreignexchangeeye.entity.collect.DangqianHuilvEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;

import java.io.Serializable;
import java.util.List;

public class ChooseMoneyActivity extends SwipeBackActivity implements View.OnClickListener {

    private List<DangqianHuilvEntity.ContentBean.ResultBean> cnyMoneyList;
    private String flag = "hello";
    private ListView lv_money_type;
    private ChooseCNYMoneyAdapter adapter;
    private RelativeLayout rl_exit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this,true,true);
        setContentView(R.layout.activity_choose_money);
        // initView must run first, since getIntents attaches the adapter to the ListView found
        // there, and lvClick needs the list loaded by getIntents.
        initView();
        getIntents();
        lvClick();

    }

    private void lvClick() {

        lv_money_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // Position i indexes the same list given to the adapter; the entry is cast to
                // Serializable so it can travel in the result Intent.
                intent.putExtra("MoneyEntity", (Serializable) cnyMoneyList.get(i));
                // Result code 0 is the same value as Activity.RESULT_CANCELED, so it is the
                // MoneyEntity extra, not the code, that marks a choice.
                setResult(0, intent);
                AppManager.getInstance().killActivity(ChooseMoneyActivity.this);
            }
        });

    }

    private void getIntents() {

        Intent intent = getIntent();
        Serializable entity_choose = intent.getSerializableExtra("list");
        // Unchecked cast of the extra; if "list" is absent the list is null and the adapter
        // receives null.
        cnyMoneyList = (List<DangqianHuilvEntity.ContentBean.ResultBean>) entity_choose;
        // This method is called only from onCreate, so the adapter is always created here on that
        // call.
        if (adapter == null) {
            adapter = new ChooseCNYMoneyAdapter(getApplicationContext(), cnyMoneyList);
            lv_money_type.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from AppManager on every destroy path, including when it closes
        // through selection or the exit area.
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    private void initView() {
        lv_money_type = (ListView) findViewById(R.id.lv_money_type);
        rl_exit = (RelativeLayout) findViewById(R.id.rl_exit);
        rl_exit.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl_exit:
                AppManager.getInstance().killActivity(this);
                // Exit uses the platform slide animations, with this screen sliding out to the
                // right.
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;

        }
    }
}
