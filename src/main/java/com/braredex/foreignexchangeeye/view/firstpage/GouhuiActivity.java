/*
 * Lets the user pick one entry from a list of GouHuilvEntity result beans handed in by the caller,
 * and returns that entry as the activity result. initView must run before getIntents, because
 * getIntents sets the adapter on the ListView that initView looks up; lvClick then wires item
 * taps. A tap returns the chosen bean and closes the page through AppManager.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.first.GouhuiMoneyAdapter;
import com.braredex.foreignexchangeeye.entity.collect.GouHuilvEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;

import java.io.Serializable;
import java.util.List;

public class GouhuiActivity extends SwipeBackActivity implements View.OnClickListener{
        //返回键
        private RelativeLayout rl_exit;
        //布局展示List
        private ListView lv_money_type;
        private GouhuiMoneyAdapter adapter;
        private String flag="hello";
        //返回的购汇数据集合
        private List<GouHuilvEntity.ContentBean.ResultBean> cnyMoneyList;

        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            AppManager.getInstance().addActivity(this);
            DUtils.statusBarCompat(this, true, true);
            setContentView(R.layout.activity_choose_money);
            initView();
            getIntents();
            lvClick();
        }

        /**
         * 条目点击事件
         */
        private void lvClick() {
            lv_money_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent();
                    // position indexes cnyMoneyList directly, which matches the rows because the
                    // adapter was built from this same list.
                    intent.putExtra("MoneyEntity", (Serializable) cnyMoneyList.get(position));
                    // The result code 0 equals Activity.RESULT_CANCELED, so a caller has to read
                    // the MoneyEntity extra rather than test for RESULT_OK.
                    setResult(0, intent);
                    AppManager.getInstance().killActivity(GouhuiActivity.this);
                }
            });
        }

        /*
           * 获取上一个Activity传来的购汇数据集合
           */
        private void getIntents()
        {
            cnyMoneyList = (List<GouHuilvEntity.ContentBean.ResultBean>) getIntent().getSerializableExtra("list");
            // adapter is null here on the first call from onCreate, so a new adapter is built. The
            // notify branch only runs if getIntents is called again after that.
            if(adapter == null)
            {
                adapter = new GouhuiMoneyAdapter(this, cnyMoneyList);
                lv_money_type.setAdapter(adapter);
            }else {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        protected void onDestroy()
        {
            AppManager.getInstance().killActivity(this);
            super.onDestroy();
        }

        /**
         * view初始化和绑定点击的方法
         */
        private void initView() {
            lv_money_type= (ListView) findViewById(R.id.lv_money_type);
            rl_exit = (RelativeLayout) findViewById(R.id.rl_exit);
            rl_exit.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId())
            {
                case R.id.rl_exit:
                    AppManager.getInstance().killActivity(this);
                    // overridePendingTransition applies to the finish just requested, so the page
                    // slides out to the right.
                    overridePendingTransition(android.R.anim.slide_in_left,
                            android.R.anim.slide_out_right);
                    break;
            }
        }
}
