/*
 * Shows a broker's common questions as a numbered list. The first batch and the total count arrive
 * in the launching intent, and each pull-up asks HaoyouUtils for the next page. The handler parses
 * each reply with Gson, appends its strings to data, updates total and refreshes the adapter,
 * which reads the same list. Loading stops once data holds total items, and pull-down refresh is
 * disabled.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.ChangJianEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.sydedex.chat.HaoyouUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A broker's common questions: the first page comes from the broker page ("data", "total"),
 * further pages of 30 from Get_TraderChangjian_Data for "code".
 */
public class TraderChangJianActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and null before it; the title is written through
     * tvTopName right after binding.
     */
    ImageView ivReturn;
    TextView tvTopName;
    RelativeLayout rlTop;

    private Unbinder unbinder;
    private String code;
    /**
     * Count of questions reported by the intent or the server. onLoadMore requests another page
     * only while data.size() is below it, so 0 means no further requests.
     */
    private int total;
    private final List<String> data = new ArrayList<>();
    private SmartRefreshLayout ptrl_pull_trade;
    private CommonAdapter<String> adapter;

    /**
     * Created with the no-argument constructor while the activity is constructed, so it runs on
     * the main thread and may touch views. A what of 2 carries a reply whose arg1 is a status (200
     * counts as success) and whose obj is the body; a what of -2 only ends the loading footer.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                // Stops the footer before parsing so it never stays spinning, even when the body
                // fails to parse and the catch below swallows the error.
                ptrl_pull_trade.finishLoadMore(msg.arg1 == 200);
                if (msg.arg1 != 200) return;
                try {
                    ChangJianEntity entity = new Gson().fromJson(msg.obj.toString(), ChangJianEntity.class);
                    if (entity.isSuccess() && entity.getData().getResult() != null) {
                        data.addAll(entity.getData().getResult());
                        // A missing or non-numeric total keeps the previous value.
                        total = parseTotal(entity.getData().getTotal(), total);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == -2) {
                ptrl_pull_trade.finishLoadMore(false);
            }
        }
    };

    /**
     * Turns a numeric string into an int and returns fallback for null or non-numeric text: "25"
     * gives 25, and "" gives fallback.
     */
    private static int parseTotal(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return fallback;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        setContentView(R.layout.activity_trader_changjian_wenti);
        unbinder = ButterKnife.bind(this);
        code = getIntent().getStringExtra("code");
        total = parseTotal(getIntent().getStringExtra("total"), 0);
        // Unchecked cast: the extra must be a serialized list of strings. When it is absent, the
        // list starts empty.
        List<String> first = (List<String>) getIntent().getSerializableExtra("data");
        if (first != null) {
            data.addAll(first);
        }
        String name = getIntent().getStringExtra("Chinese_name");
        if (TextUtils.isEmpty(name)) name = getIntent().getStringExtra("English_name");
        // Prefers the Chinese name, then the English one, then an empty prefix before the fixed
        // suffix.
        tvTopName.setText((TextUtils.isEmpty(name) ? "" : name) + "常见问题");

        ptrl_pull_trade = (SmartRefreshLayout) findViewById(R.id.ptrl_pull_trade);
        PullableRecyclerView prv_news_trade = (PullableRecyclerView) findViewById(R.id.prv_news_trade);
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        classicsHeader.setEnableLastTime(false);
        ptrl_pull_trade.setRefreshHeader(classicsHeader);
        ptrl_pull_trade.setRefreshFooter(new SmartFooter(this));
        ptrl_pull_trade.setEnableRefresh(false);
        ptrl_pull_trade.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!NetworkUtil.isNetworkConnected(TraderChangJianActivity.this)) {
                    ptrl_pull_trade.finishLoadMore(false);
                } else if (data.size() < total) {
                    // The page number assumes pages of 30 starting at 1: with 30 items loaded it
                    // asks for page 2, and with 60 for page 3. The 2 passed here matches the
                    // handler's what == 2 branch.
                    HaoyouUtils.Get_TraderChangjian_Data(code, String.valueOf(data.size() / 30 + 1), handler, 2);
                } else {
                    DUtils.toastShow("没有更多数据了哦");
                    ptrl_pull_trade.finishLoadMore(true);
                }
            }
        });
        prv_news_trade.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<String>(this, R.layout.jieshao_layout, data) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                // Numbers items from 1 by list position; tv_data is hidden in every row.
                holder.setText(R.id.tv_dealer_rank_changjian, (position + 1) + ". " + s);
                holder.setVisible(R.id.tv_data, false);
            }
        };
        prv_news_trade.setAdapter(adapter);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
            case R.id.rl_return:
                AppManager.getInstance().killActivity(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops queued replies before the views are unbound, so none of them is handled against
        // cleared fields.
        handler.removeCallbacksAndMessages(null);
        if (unbinder != null) unbinder.unbind();
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }
}
