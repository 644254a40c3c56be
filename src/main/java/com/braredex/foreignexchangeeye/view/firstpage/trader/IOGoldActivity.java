/*
 * Lists a trader's deposit and withdrawal entries, taken from a TraderTransferResponse passed
 * inside the intent's "ioGOLD" bundle. onCreate binds the views with ButterKnife, initIntentData
 * extracts the code, name and entry list, and initView sets the title and builds the list only
 * when it has entries. Each row shows a date, amounts, a rate and the joined currency names, with
 * "--" for any missing value. A row decoration receives each row's entry through a callback and
 * uses the position as the group id.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.trader.TraderTransferResponse;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.view.widget.ScrollGridLayoutManager;
import com.braredex.foreignexchangeeye.view.widget.recycylerviewwidget.DecorationCallback;
import com.braredex.foreignexchangeeye.view.widget.recycylerviewwidget.IOGoldDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 出入金详情界面
 */
public class IOGoldActivity extends AppCompatActivity {
      private static final String TOPNAME = "·出入金说明";
    private  TraderTransferResponse traderTransferResponse;
    /**
     * The decoration callback and convertFun both index into this same list by adapter position.
     */
    private  List<TraderTransferResponse.ContentBean.ResultBean.OldfunderBean> resultBeanList;
    private String code;
    private String name;
    LinearLayout llShowLogoName;
    ImageView ivReturn;
    TextView tvTopName;
    RelativeLayout rlTop;
    RecyclerView rvIogold;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this,true,true);
        setContentView(R.layout.activity_iogold);
        ButterKnife.bind(this);
        initIntentData();
        initView();
    }

    private void initIntentData() {
        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        name = intent.getStringExtra("name");
        Bundle ioGOLD = intent.getBundleExtra("ioGOLD");
        // If the bundle or the serialized response is missing, this throws a NullPointerException
        // during onCreate.
        traderTransferResponse = (TraderTransferResponse) ioGOLD.getSerializable("traderTransferResponse");
        resultBeanList = traderTransferResponse.getContent().getResult().getOldfunder();
    }

    private void initView() {
        llShowLogoName.setVisibility(View.VISIBLE);
        tvTopName.setText(name+TOPNAME);
        // With no entries, the RecyclerView gets no layout manager or adapter and stays empty.
        if (resultBeanList.size()>0){
            initRecyclerView();
        }
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }
    private void initRecyclerView() {
        // Uses a span count of 1, so entries form a single column.
        ScrollGridLayoutManager scrollGridLayoutManager = new ScrollGridLayoutManager(this, 1);
        rvIogold.setLayoutManager(scrollGridLayoutManager);
        rvIogold.addItemDecoration(new IOGoldDecoration(this, new DecorationCallback() {
            @Override
            public TraderTransferResponse.ContentBean.ResultBean.OldfunderBean getGroupFirstLine(int position) {
                return   resultBeanList.get(position);
            }

            @Override
            public long getGroupId(int position) {
                // Every position gets a distinct id, so each row counts as the start of its own
                // group. The decoration receives that row's own entry as the group's first line.
                return position;
            }
        }));
        CommonAdapter<TraderTransferResponse.ContentBean.ResultBean.OldfunderBean> iogold_adapter = new CommonAdapter<TraderTransferResponse.ContentBean.ResultBean.OldfunderBean>(this, R.layout.iogold_item, resultBeanList) {
            @Override
            protected void convert(ViewHolder holder, TraderTransferResponse.ContentBean.ResultBean.OldfunderBean oldfunderBean, int position) {
            convertFun(holder,oldfunderBean,position);
            }
        };
        rvIogold.setAdapter(iogold_adapter);
    }
    private void convertFun(ViewHolder holder, TraderTransferResponse.ContentBean.ResultBean.OldfunderBean oldfunderBean, int position) {
        // The v_line_21 line is shown only on the last row. With 3 entries, only position 2 shows
        // it.
        if (position==resultBeanList.size()-1){
            holder.setVisible(R.id.v_line_21,true);
        }else{
            holder.setVisible(R.id.v_line_21,false);
        }
        int size;
        String string = "";
        String money = oldfunderBean.getCharge();
        String rate = oldfunderBean.getRate();
        String gold = oldfunderBean.getCharge();
        String Date = oldfunderBean.getDate();
        //时间
        if (!TextUtils.isEmpty(Date)){
            holder.setText(R.id.tv_iogold_item_time,Date);
        }else{
            holder.setText(R.id.tv_iogold_item_time,"--");
        }
        //出入金
        if (!TextUtils.isEmpty(gold)){
            holder.setText(R.id.tv_iogold_item_gold,gold);
        }else{
            holder.setText(R.id.tv_iogold_item_gold,"--");
        }
        //所需金额
        if (!TextUtils.isEmpty(money)){
            holder.setText(R.id.tv_iogold_item_monney,money);
        }else{
            holder.setText(R.id.tv_iogold_item_monney,"--");
        }
        //参考汇率
        if (!TextUtils.isEmpty(rate)){
            holder.setText(R.id.tv_iogold_item_parities,rate);
        }else{
            holder.setText(R.id.tv_iogold_item_parities,"--");
        }
        //出入金币种
        List<String> currency = oldfunderBean.getCurrency();
        if (currency!=null){
        size = currency.size();
        if (size>0){
            for (int i = 0; i < size; i++) {
                string = string + currency.get(i);
                if (size>1&&i != size - 1) {
                    string = string + "、";
                }
            }
            holder.setText(R.id.tv_iogold_item_currency,string);
        }else{
            holder.setText(R.id.tv_iogold_item_currency,"--");
        }
        }else{
            holder.setText(R.id.tv_iogold_item_currency,"--");
        }
    }
    /**
     * The binding routes the return icon, the title text and the return container here. A tap on
     * the title matches no case and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
            case R.id.rl_return:
                AppManager.getInstance().killActivity(this);
                break;
        }
    }
}
