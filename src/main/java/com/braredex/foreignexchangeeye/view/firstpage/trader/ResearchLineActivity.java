/*
 * Loads one research indicator for a broker code and btnId in onCreate and turns the reply into a
 * single line series for ChartUtils.initLineChart. It reuses ResearchPieActivity's static helpers:
 * result takes Data.result from the body and rows finds the list inside it. Both screens therefore
 * read replies the same way, and a change to those helpers affects both.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.trader.ChartUtils;
import com.braredex.foreignexchangeeye.entity.trader.TraderHistoryResponse;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.vallatec.fxcloud.controller.CloudNetController;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One research indicator of a broker as a line over time (the broker page's research grid,
 * positions 0 and 5–7), loaded with CloudNetController.requestEyeResearchData (type = btnId).
 * Points are the result's {date, value} rows; a result without rows shows its title and summary.
 */
public class ResearchLineActivity extends AppCompatActivity implements View.OnClickListener {

    private LineChart line_chart;
    private TextView tv_title, tv_content;

    /**
     * A reply with what 1 and arg1 200 goes to show. what -1 shows the network string; anything
     * else leaves the loading text in place.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && msg.arg1 == 200) {
                show(ResearchPieActivity.result(msg.obj.toString()));
            } else if (msg.what == -1) {
                tv_content.setText(R.string.wangluotishi);
            }
        }
    };

    /**
     * btnId selects the indicator in the request and code selects the broker.
     */
    public static void startActivity(Context context, int position, String name, String code, String btnId) {
        Intent intent = new Intent(context, ResearchLineActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("name", name);
        intent.putExtra("code", code);
        intent.putExtra("btnId", btnId);
        context.startActivity(intent);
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
        line_chart = (LineChart) findViewById(R.id.line_chart);
        findViewById(R.id.rv_list).setVisibility(View.GONE);
        CloudNetController.requestEyeResearchData(this, getIntent().getStringExtra("code"),
                getIntent().getStringExtra("btnId"), handler, 1);
    }

    /**
     * result is null after a failed parse or when succeed is false; otherwise it is a JSONArray or
     * a JSONObject. Only an object can supply the title and the summary.
     */
    private void show(Object result) {
        JSONArray rows = ResearchPieActivity.rows(result);
        if (result instanceof JSONObject) {
            tv_title.setText(((JSONObject) result).optString("title"));
        }
        // An empty array counts as no data, so a result whose items array is empty shows the
        // summary instead of an empty chart.
        if (rows == null || rows.length() == 0) {
            line_chart.setVisibility(View.GONE);
            String summary = result instanceof JSONObject ? ((JSONObject) result).optString("summary") : "";
            tv_content.setText(TextUtils.isEmpty(summary) ? "暂无相关数据" : summary);
            return;
        }
        ArrayList<TraderHistoryResponse.HistoryResponse.Response.HistoryData> points = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject o = rows.optJSONObject(i);
            // Entries that are not objects are skipped, so the chart can have fewer points than
            // the array has entries.
            if (o == null) continue;
            TraderHistoryResponse.HistoryResponse.Response.HistoryData p = new TraderHistoryResponse.HistoryResponse.Response.HistoryData();
            // Rows keyed by name instead of date still give an x label: {name: "Q1", value: 3}
            // becomes date "Q1" and value "3".
            p.setDate(o.has("date") ? o.optString("date") : o.optString("name"));
            p.setValue(o.optString("value"));
            points.add(p);
        }
        // Shaped like a broker-only reply in CloudDataActivity: the rows form the broker series
        // and the market series is empty.
        TraderHistoryResponse.HistoryResponse.Response response = new TraderHistoryResponse.HistoryResponse.Response();
        response.setBrokerHistoryData(points);
        response.setAll(new ArrayList<TraderHistoryResponse.HistoryResponse.Response.HistoryData>());
        // The message view is hidden only once a chart is actually drawn.
        tv_content.setVisibility(View.GONE);
        ChartUtils.initLineChart(line_chart, response);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_return) {
            AppManager.getInstance().killActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending replies are removed first so show cannot run against views of a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }
}
