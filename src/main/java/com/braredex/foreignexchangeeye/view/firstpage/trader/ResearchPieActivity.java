/*
 * Loads a research indicator in onCreate and lists each named value with its share of the sum of
 * all values. The list lives in a RecyclerView whose adapter reads the rows field directly. The
 * static result and rows helpers also parse replies for ResearchLineActivity, so changing the keys
 * they look for changes both screens. show refills rows in place and notifies the adapter; the
 * chart in the shared layout stays hidden.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.vallatec.fxcloud.controller.CloudNetController;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One research indicator of a broker as shares of a whole (the broker page's research grid, the
 * positions that are not lines), loaded with CloudNetController.requestEyeResearchData
 * (type = btnId): each {name, value} row with its percentage of the total. A result without rows
 * shows its title and summary.
 */
public class ResearchPieActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tv_title, tv_content;
    /**
     * Handed to the adapter when it is built. show clears and refills this same instance, which is
     * why it is final and never replaced.
     */
    private final List<String[]> rows = new ArrayList<>();
    private CommonAdapter<String[]> adapter;

    /**
     * Only what 1 with arg1 200 reaches show; what -1 shows the network string and other messages
     * leave the loading text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && msg.arg1 == 200) {
                show(result(msg.obj.toString()));
            } else if (msg.what == -1) {
                tv_content.setText(R.string.wangluotishi);
            }
        }
    };

    public static void startActivity(Context context, int position, String name, String code, String btnId) {
        Intent intent = new Intent(context, ResearchPieActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("name", name);
        intent.putExtra("code", code);
        intent.putExtra("btnId", btnId);
        context.startActivity(intent);
    }

    /** Data.result of a gateway reply, or null. */
    static Object result(String body) {
        // A parse failure, a missing Data object or succeed false all give null. succeed counts as
        // true when the key is absent.
        try {
            JSONObject data = new JSONObject(body).optJSONObject("Data");
            if (data != null && data.optBoolean("succeed", true)) {
                // opt returns the raw value, so the caller may get a JSONObject, a JSONArray, a
                // plain string or number, or null when result is missing.
                return data.opt("result");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** The rows of a result: the result itself when a list, else its "items" / "list" / "data". */
    static JSONArray rows(Object result) {
        if (result instanceof JSONArray) return (JSONArray) result;
        if (result instanceof JSONObject) {
            JSONObject o = (JSONObject) result;
            // Keys are tried in this order and the first that holds an array wins, so an object
            // with both items and data uses items.
            for (String key : new String[]{"items", "list", "data"}) {
                if (o.optJSONArray(key) != null) return o.optJSONArray(key);
            }
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        setContentView(R.layout.activity_trader_chart);
        findViewById(R.id.rl_return).setOnClickListener(this);
        String name = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.tv_top_name)).setText(name == null ? "" : name);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_content.setText("加载中…");
        findViewById(R.id.line_chart).setVisibility(View.GONE);
        RecyclerView rv_list = (RecyclerView) findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        // Each row is a pair of name and share text, built by show.
        adapter = new CommonAdapter<String[]>(this, R.layout.item_trader_info, rows) {
            @Override
            protected void convert(ViewHolder holder, String[] row, int position) {
                holder.setText(R.id.tv_name, row[0]);
                holder.setText(R.id.tv_value, row[1]);
            }
        };
        rv_list.setAdapter(adapter);
        CloudNetController.requestEyeResearchData(this, getIntent().getStringExtra("code"),
                getIntent().getStringExtra("btnId"), handler, 1);
    }

    private void show(Object result) {
        if (result instanceof JSONObject) {
            tv_title.setText(((JSONObject) result).optString("title"));
        }
        JSONArray list = rows(result);
        rows.clear();
        // The first pass sums the values so the second pass can turn each one into a percentage.
        // Entries that are not objects or have no numeric value add 0.
        double total = 0;
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject o = list.optJSONObject(i);
            if (o != null) total += o.optDouble("value", 0);
        }
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject o = list.optJSONObject(i);
            if (o == null) continue;
            double v = o.optDouble("value", 0);
            // With values 30 and 10 the total is 40, so the rows read 75.00% and 25.00%. When the
            // total is 0 or below, no share can be computed and the raw value text is shown.
            String share = total > 0 ? String.format("%.2f%%", v * 100 / total) : o.optString("value");
            rows.add(new String[]{o.optString("name"), share});
        }
        // Called before the empty check so the list matches rows even when rows is now empty.
        adapter.notifyDataSetChanged();
        // rows is empty when result was null, held no array, or held only non-objects. Each of
        // these falls back to the summary or the no-data text.
        if (rows.isEmpty()) {
            String summary = result instanceof JSONObject ? ((JSONObject) result).optString("summary") : "";
            tv_content.setText(TextUtils.isEmpty(summary) ? "暂无相关数据" : summary);
        } else {
            tv_content.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_return) {
            AppManager.getInstance().killActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes pending replies so show cannot run after the views are gone.
        handler.removeCallbacksAndMessages(null);
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }
}
