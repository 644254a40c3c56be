/*
 * Shows one broker indicator, chosen by an id extra, as a line chart; onCreate starts the request
 * with the broker code. The reply reaches handler on the main thread. handler reads Data.Data,
 * parses it with Gson into a history response, and passes the broker series to
 * ChartUtils.initLineChart. On failure it puts a no-data or network message in tv_content instead.
 * The shared layout's list view is hidden because only the chart is used.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.trader.ChartUtils;
import com.braredex.foreignexchangeeye.entity.trader.TraderHistoryResponse;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;
import com.vallatec.fxcloud.controller.CloudNetController;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One cloud indicator of a broker (the broker page's cloud grid: 0 total margin … 11 fund
 * activity) as a line chart of the broker's history against the whole market, loaded with
 * CloudNetController.requestEyeCloudData (sort = the indicator id).
 */
public class CloudDataActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Titles indexed by the id extra; an id outside 0 to 11 leaves the title empty instead of
     * throwing.
     */
    private static final String[] NAMES = {"总保证金", "交易活跃", "新增用户", "爆仓率", "用户盈利单", "盈利能力",
            "总交易手数", "点差成本", "隔夜成本", "净入金", "净出金", "资金活跃"};

    private LineChart line_chart;
    private TextView tv_content;

    /**
     * Only a message with what 1 and arg1 200 is parsed. what -1 shows the network string, and any
     * other message changes nothing, so the loading text stays.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && msg.arg1 == 200) {
                try {
                    // Data.Data may be an object holding both series or a bare array. When Data is
                    // missing, inner stays null and falls through to the no-data text.
                    JSONObject data = new JSONObject(msg.obj.toString()).optJSONObject("Data");
                    Object inner = data == null ? null : data.opt("Data");
                    if (inner instanceof JSONArray) {
                        // A plain list of {date, value} is the broker's own series.
                        inner = new JSONObject().put("brokerHistoryData", inner).put("all", new JSONArray());
                    }
                    // Anything that is still not an object, such as a string or a number, skips
                    // parsing and ends in the no-data text.
                    if (inner instanceof JSONObject) {
                        TraderHistoryResponse.HistoryResponse.Response response = new Gson().fromJson(inner.toString(),
                                TraderHistoryResponse.HistoryResponse.Response.class);
                        // A reply object without an all key would leave the market series null; an
                        // empty list goes in so ChartUtils never gets null there.
                        if (response.getAll() == null) {
                            response.setAll(new ArrayList<TraderHistoryResponse.HistoryResponse.Response.HistoryData>());
                        }
                        // The chart is drawn only when the broker series has at least one point.
                        // An empty or missing broker series shows the no-data text even if the
                        // market series has data.
                        if (response.getBrokerHistoryData() != null && !response.getBrokerHistoryData().isEmpty()) {
                            tv_content.setVisibility(View.GONE);
                            ChartUtils.initLineChart(line_chart, response);
                            return;
                        }
                    }
                    tv_content.setText("暂无相关数据");
                } catch (Exception e) {
                    e.printStackTrace();
                    tv_content.setText("暂无相关数据");
                }
            } else if (msg.what == -1) {
                tv_content.setText(R.string.wangluotishi);
            }
        }
    };

    /**
     * id picks both the title and the indicator that is requested; code names the broker in the
     * request.
     */
    public static void startActivity(Context context, int id, String name, String code) {
        Intent intent = new Intent(context, CloudDataActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        setContentView(R.layout.activity_trader_chart);
        findViewById(R.id.rl_return).setOnClickListener(this);
        // Defaults to 0 when the extra is absent, which titles and requests the first indicator.
        int id = getIntent().getIntExtra("id", 0);
        String name = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.tv_top_name)).setText(name == null ? "" : name);
        ((TextView) findViewById(R.id.tv_title)).setText(id >= 0 && id < NAMES.length ? NAMES[id] : "");
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_content.setText("加载中…");
        line_chart = (LineChart) findViewById(R.id.line_chart);
        // activity_trader_chart also holds a list used by the pie screen; this screen uses only
        // the chart.
        findViewById(R.id.rv_list).setVisibility(View.GONE);
        // The 1 passed last matches the what value that handleMessage accepts.
        CloudNetController.requestEyeCloudData(this, getIntent().getStringExtra("code"), String.valueOf(id), handler, 1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_return) {
            AppManager.getInstance().killActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending reply messages so handleMessage cannot touch the views of a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }
}
