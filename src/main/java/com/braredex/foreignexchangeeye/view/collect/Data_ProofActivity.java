/*
 * Shows fixed instructions and passes the caller's "type" extra on unchanged to the form screen.
 * The screen adds itself to AppManager on create and removes itself on the back button and again
 * on destroy.
 */
package com.braredex.foreignexchangeeye.view.collect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;

/**
 * The step before the unlisted-data form: what proof to prepare, then No_DataActivity with the same
 * "type" ("3" an IB, otherwise a broker). No_DataActivity closes this screen after a successful
 * submit.
 */
public class Data_ProofActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The raw string extra, possibly null; it is only compared with "3" for the title and
     * forwarded as is, so a missing value gets the broker wording.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_data_proof);
        DUtils.statusBarCompat(this, true, true);
        type = getIntent().getStringExtra("type");
        TextView tv_top_name = (TextView) findViewById(R.id.tv_top_name);
        // Calling equals on the literal keeps a missing extra from throwing.
        tv_top_name.setText("3".equals(type) ? "没有我的IB" : "没有我的交易商");
        TextView tv_content = (TextView) findViewById(R.id.tv_content);
        tv_content.setText("请准备名称、官网、联系方式及一张资质或证明照片，提交后我们会尽快核实收录。");
        ((TextView) findViewById(R.id.btn_ok)).setText("下一步");
        findViewById(R.id.rl_return).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_return:
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.btn_ok:
                // This screen stays beneath the form, and each tap starts a fresh form with the
                // same type.
                Intent intent = new Intent(this, No_DataActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }
}
