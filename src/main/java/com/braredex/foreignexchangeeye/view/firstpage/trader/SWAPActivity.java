/*
 * Builds a broker's swap table in onCreate from intent extras, with no network call. fill reads
 * the serialized swap data and adds one row per symbol showing buy and sell; the adapter is
 * attached afterwards over the filled rows. The header labels the two columns. A missing bundle or
 * missing content leaves the list empty under those labels.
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
import com.braredex.foreignexchangeeye.entity.trader.SWAPResponse;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A broker's overnight interest (swap) table: the SWAPResponse in the Bundle "swapResponse" (key
 * "swapResponse"), the broker name in "name"; one row per symbol with its buy and sell swap.
 */
public class SWAPActivity extends AppCompatActivity implements View.OnClickListener {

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
        // Runs before setAdapter, so the adapter starts with every row and no notify is needed.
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
        tv_top_name.setText((name == null ? "" : name) + " 隔夜利息");
        tv_title.setText("品种");
        tv_content.setText("买入 / 卖出");
        Bundle bundle = getIntent().getBundleExtra("swapResponse");
        // A missing bundle or missing entry leaves swap null, and the method returns with only the
        // header labels set.
        SWAPResponse swap = bundle == null ? null : (SWAPResponse) bundle.getSerializable("swapResponse");
        if (swap == null || swap.getContent() == null) {
            return;
        }
        for (SWAPResponse.ContentBean c : swap.getContent()) {
            // A missing side prints --, so buy 1.2 with a null sell gives "1.2 / --".
            row(c.getN(), (c.getB() == null ? "--" : c.getB()) + " / " + (c.getS() == null ? "--" : c.getS()));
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
        // No handler to clear here, since the data arrives in the intent rather than from a
        // request.
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }
}
