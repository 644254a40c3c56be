/*
 * Builds a broker's risk page in onCreate from intent extras, with no network call. fill reads the
 * serialized risk data and puts the title with its level and the detection date with the item
 * count into the header. It then adds one numbered row per risk item with that item's level. The
 * adapter is attached after fill, over rows that are already filled.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderSecond;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A broker's risk check: the SkyRiskBean in the Bundle "skyRiskList" (key "skyRiskList") and the
 * broker name in "name": the risk title and level, when it was detected and the level of each
 * risk found.
 */
public class SkyEyeRiskActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tv_top_name, tv_title, tv_content;
    /** Rows of the list as {name, value}. */
    private final List<String[]> rows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        setContentView(R.layout.activity_trader_info_list);
        findViewById(R.id.rl_return).setOnClickListener(this);
        tv_top_name = (TextView) findViewById(R.id.tv_top_name);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        RecyclerView rv_list = (RecyclerView) findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        fill();
        rv_list.setAdapter(new CommonAdapter<String[]>(this, R.layout.item_trader_info, rows) {
            @Override
            protected void convert(ViewHolder holder, String[] row, int position) {
                holder.setText(R.id.tv_name, row[0]);
                holder.setText(R.id.tv_value, TextUtils.isEmpty(row[1]) ? "--" : row[1]);
            }
        });
    }

    private void fill() {
        String name = getIntent().getStringExtra("name");
        tv_top_name.setText((name == null ? "" : name) + " 风险");
        Bundle bundle = getIntent().getBundleExtra("skyRiskList");
        TraderSecond.ContentBean.ResultBean.SkyRiskBean risk = bundle == null ? null
                : (TraderSecond.ContentBean.ResultBean.SkyRiskBean) bundle.getSerializable("skyRiskList");
        // Without risk data the header shows the no-information text, the content line is hidden
        // and the list stays empty.
        if (risk == null) {
            tv_title.setText("暂无相关信息");
            tv_content.setVisibility(View.GONE);
            return;
        }
        // A null title is left out, but the level is appended however getLevel renders it.
        tv_title.setText((risk.getTitle() == null ? "" : risk.getTitle()) + "  风险等级 " + risk.getLevel());
        // Only the text before the first T of detectedAt is kept, so an ISO date-time shows only
        // its date part. A value without a T is shown whole.
        tv_content.setText("检测时间 " + (risk.getDetectedAt() == null ? "--" : risk.getDetectedAt().split("T")[0])
                + "    共 " + risk.getTotal() + " 项");
        if (risk.getItems() != null) {
            for (int i = 0; i < risk.getItems().size(); i++) {
                // Rows are numbered by position starting at 1, so the third item is labelled with
                // 3 and shows that item's level.
                row("风险项 " + (i + 1), "等级 " + risk.getItems().get(i).getLevel());
            }
        }
    }

    private void row(String name, String value) {
        rows.add(new String[]{name, value});
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_return) {
            AppManager.getInstance().killActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        // No handler to clear here, since everything shown comes from the intent.
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }
}
