/*
 * Shows one guarantee product picked from a list passed in the intent. fill() reads the product
 * and the index, sets the title and description, and appends labelled rows that the adapter then
 * shows as name/value pairs. A missing product, a missing result list or an out-of-range index
 * shows a no-information title instead and leaves the list empty.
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
import com.braredex.foreignexchangeeye.entity.trader.TraderEpcProduct;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * One guarantee (assistance) product of a broker: the product list in "trader_guarantee"
 * (TraderEpcProduct) and the tapped index in "position"; its name, description, dates, cover and
 * the identities it is open to.
 */
public class TraderGuaranteeActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Rows are added only by fill(), before the adapter is created.
     */
    private TextView tv_top_name, tv_title, tv_content;
    /** Rows of the list as {name, value}. */
    private final List<String[]> rows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        setContentView(R.layout.activity_trader_info_list);
        // Only rl_return gets a click listener, and onClick closes the activity for that id.
        findViewById(R.id.rl_return).setOnClickListener(this);
        tv_top_name = (TextView) findViewById(R.id.tv_top_name);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        RecyclerView rv_list = (RecyclerView) findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        // fill() runs before the adapter is created, so rows already holds every entry when the
        // list first draws.
        fill();
        rv_list.setAdapter(new CommonAdapter<String[]>(this, R.layout.item_trader_info, rows) {
            @Override
            protected void convert(ViewHolder holder, String[] row, int position) {
                holder.setText(R.id.tv_name, row[0]);
                // Null or empty values show "--".
                holder.setText(R.id.tv_value, TextUtils.isEmpty(row[1]) ? "--" : row[1]);
            }
        });
    }

    private void fill() {
        TraderEpcProduct product = (TraderEpcProduct) getIntent().getSerializableExtra("trader_guarantee");
        // Defaults to 0, the first product, when the extra is absent.
        int position = getIntent().getIntExtra("position", 0);
        tv_top_name.setText("援助计划");
        // Every link of the chain and the index range are checked before get(position), so a bad
        // intent shows the empty state rather than throwing.
        if (product == null || product.getContent() == null || product.getContent().getResult() == null
                || position < 0 || position >= product.getContent().getResult().size()) {
            tv_title.setText("暂无相关信息");
            tv_content.setVisibility(View.GONE);
            return;
        }
        TraderEpcProduct.ContentBean.ResultBean r = product.getContent().getResult().get(position);
        // The title falls back to the product name when the product has no title of its own.
        tv_title.setText(TextUtils.isEmpty(r.getTitle()) ? r.getName() : r.getTitle());
        tv_content.setText(r.getDescription());
        row("项目", r.getProject());
        row("状态", r.getStatus());
        // Keeps the part before the first "T" of a timestamp such as "yyyy-MM-ddTHH:mm:ss",
        // leaving the date; a value without "T" is shown whole.
        row("生效时间", r.getEffectivedAt() == null ? null : r.getEffectivedAt().split("T")[0]);
        row("到期时间", r.getExpiredAt() == null ? null : r.getExpiredAt().split("T")[0]);
        row("保障金额", r.getDamages());
        // Identities are joined with "、", so ["a", "b"] becomes "a、b".
        row("适用身份", r.getIdentities() == null ? null : TextUtils.join("、", r.getIdentities()));
    }

    /**
     * Rows appear in the order of these calls.
     */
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
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }
}
