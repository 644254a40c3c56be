/*
 * Shows a list passed in by the launching activity under a title built from another intent extra,
 * and registers itself with AppManager while it lives. onCreate sets the layout, and then InitView
 * finds the views before InitData attaches a FanyongAdapter to the list. That order matters
 * because InitData uses the ListView that InitView found.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.first.FanyongAdapter;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;

import java.util.List;

public class FanyongActivity  extends AppCompatActivity implements View.OnClickListener{
    private LinearLayout iv_company_return;//返回
    private TextView tv_company_top_name; //加载标题
    private ListView my_kaihu_list;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加入Activity栈管理
        AppManager.getInstance().addActivity(this);
        //调整键盘防止遮挡
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.fanyong_guize);
        DUtils.statusBarCompat(this,false);
        InitView();
        InitData();

    }

    /**
     * 初始化View
     */
    private void InitView() {
        iv_company_return = (LinearLayout) findViewById(R.id.iv_company_return);
        iv_company_return.setOnClickListener(this);
        tv_company_top_name = (TextView) findViewById(R.id.tv_company_top_name);
        String name=getIntent().getStringExtra("jiancheng");
        // The title is the jiancheng extra, then a middle dot, then a fixed suffix. If the extra
        // is missing, Java concatenation shows the text "null" before the dot.
        tv_company_top_name.setText(name+"·"+"返佣规则");
        my_kaihu_list=(ListView) findViewById(R.id.my_kaihu_list);

    }
    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().killActivity(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.iv_company_return:
                // The back row closes the page through AppManager, the same call that onDestroy
                // makes.
                AppManager.getInstance().killActivity(this);
                break;
        }
    }
    /**
     * 初始化数据
     */
    private void InitData() {
        // The listbaan extra is read as a raw List with no element check. The adapter gets
        // whatever the caller serialized, or null if the extra is absent.
        List listbaan=(List)getIntent().getSerializableExtra("listbaan");
        FanyongAdapter baanAdapter=new FanyongAdapter(this,listbaan);
        my_kaihu_list.setAdapter(baanAdapter);

    }
}
