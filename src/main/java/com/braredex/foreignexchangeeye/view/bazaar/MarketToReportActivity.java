/*
 * Lets the user report a bazaar post, whose id arrives as the "mid" intent extra, by picking one
 * reason and submitting it. onCreate builds a single-choice list over reasons and asks
 * HaoyouUtils.Jubao_data_List for the reasons with what 1; the handler fills the list on that
 * reply. Submitting sends the chosen reason's code and the post id through
 * HaoyouUtils.FabuTouSu_Data with what 2, and a successful reply closes the screen. The handler
 * and the click code share reasons and selected, so a selection is checked against the current
 * list size before it is used.
 */
package com.braredex.foreignexchangeeye.view.bazaar;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.JubaoEntity;
import com.braredex.foreignexchangeeye.entity.newmy.JubaoSucceedEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports a bazaar post ("mid"): one reason from the report reason list (Jubao_data_List), sent
 * with the post id through FabuTouSu_Data, as the circle's post report does.
 */
public class MarketToReportActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Post id read once from the intent; null if the extra is missing, and sent as is.
     */
    private String mid;
    /**
     * Row index of the chosen reason; -1 means nothing chosen yet.
     */
    private int selected = -1;
    private final List<JubaoEntity.DataBean.ResultBean.ItemsBean> reasons = new ArrayList<>();
    private CommonAdapter<JubaoEntity.DataBean.ResultBean.ItemsBean> adapter;

    /**
     * Created without a looper, so it uses the looper of the thread that builds the activity, the
     * main thread; replies therefore update views safely.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == 1) {
                    JubaoEntity entity = new Gson().fromJson(msg.obj.toString(), JubaoEntity.class);
                    // The list is replaced only on a successful reply with items; otherwise the
                    // rows shown stay as they were.
                    if (entity.getData().isSucceed() && entity.getData().getResult() != null
                            && entity.getData().getResult().getItems() != null) {
                        reasons.clear();
                        reasons.addAll(entity.getData().getResult().getItems());
                        adapter.notifyDataSetChanged();
                    }
                } else if (msg.what == 2) {
                    JubaoSucceedEntity entity = new Gson().fromJson(msg.obj.toString(), JubaoSucceedEntity.class);
                    if (entity.getData().isSucceed()) {
                        DUtils.toastShow(R.string.jubao_chenggong);
                        // Success shows a toast and closes the screen; failure keeps it open so
                        // the user can try again.
                        AppManager.getInstance().killActivity(MarketToReportActivity.this);
                    } else {
                        DUtils.toastShow("举报失败，请稍后重试");
                    }
                } else if (msg.what < 0) {
                    DUtils.toastShow(R.string.wangluotishi);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        setContentView(R.layout.activity_market_to_report);
        mid = getIntent().getStringExtra("mid");
        ((TextView) findViewById(R.id.tv_top_name)).setText("举报");
        findViewById(R.id.rl_return).setOnClickListener(this);
        ((TextView) findViewById(R.id.btn_ok)).setText("提交");
        findViewById(R.id.btn_ok).setOnClickListener(this);
        RecyclerView rv_list = (RecyclerView) findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<JubaoEntity.DataBean.ResultBean.ItemsBean>(this, R.layout.item_trader_info, reasons) {
            @Override
            protected void convert(ViewHolder holder, JubaoEntity.DataBean.ResultBean.ItemsBean item, int position) {
                holder.setText(R.id.tv_name, item.getContent());
                // A filled circle marks the chosen row and an empty one every other row.
                holder.setText(R.id.tv_value, position == selected ? "●" : "○");
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                selected = position;
                // All rows are rebound so the earlier choice loses its mark.
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv_list.setAdapter(adapter);
        // Loads the reasons once; until the reply comes the list is empty and submitting asks for
        // a reason.
        HaoyouUtils.Jubao_data_List(handler, 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_return:
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.btn_ok:
                // The range check also covers a reason list that was replaced after a row was
                // chosen.
                if (selected < 0 || selected >= reasons.size()) {
                    DUtils.toastShow("请选择举报原因");
                    return;
                }
                if (!NetworkUtil.isNetworkConnected(this)) {
                    DUtils.toastShow(R.string.wangluotishi);
                    return;
                }
                // BasicUtils.isQuickClick filters rapid taps so one report is not sent twice.
                if (!BasicUtils.isQuickClick()) {
                    HaoyouUtils.FabuTouSu_Data(reasons.get(selected).getCode(), mid, handler, 2);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removes pending replies so none arrives after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }
}
