/*
 * Shows one cloud trading account passed in through the launching intent. The header text views
 * show the balance, equity, free margin and floating profit. A two-column grid lists credit,
 * margin, balance and closed-trade profit, and each label carries the account currency. onCreate
 * binds the views, then initParams reads the account and fills mList and the header, then
 * initViews sets up the title, the click listeners and the grid adapter over that list. Taps on
 * the two links log an analytics event and open a further screen for the same account.
 */
package com.vallatec.personcloud;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;
import com.umeng.analytics.MobclickAgent;
import com.vallatec.fxcloud.data.CloudAccountInfoBean;
import com.vallatec.personcloud.adapter.MyAccountAdapter;
import com.vallatec.personcloud.data.MyAccountDataBean;
import com.zrq.divider.Divider;

import java.util.ArrayList;
import java.util.List;

public class MyAccountActivity extends SwipeBackActivity implements View.OnClickListener {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DUtils.statusBarCompat(this,true,true);
        setContentView(R.layout.activity_my_account);
        // Binding must come before initParams, because it writes straight into the bound text
        // views. initViews in turn needs the list that initParams creates.
        mUnbinder = ButterKnife.bind(this);
        initParams();
        initViews();
    }

    protected void initParams() {
        // Reads the same key that startMyAccountActivity writes. When the extra is missing, mList
        // stays empty and the header keeps its layout text.
        accountsBean = (CloudAccountInfoBean.DataBean.AccountsBean) getIntent().getSerializableExtra("accountsBean");
        mList = new ArrayList<MyAccountDataBean>();
        if(accountsBean!=null) {
            // With currency "USD" this label reads 总资产(USD), and every label below appends the
            // currency the same way.
            cloudPriceNameTv.setText("总资产(" + accountsBean.getCurrency() + ")");
            cloudValueName.setText("净值(" + accountsBean.getCurrency() + ")");
            cloudDespoitName.setText("可用保证金(" + accountsBean.getCurrency() + ")");
            cloudFloatName.setText("浮动盈亏(" + accountsBean.getCurrency() + ")");
            mList.add(new MyAccountDataBean("信用额(" + accountsBean.getCurrency() + ")", accountsBean.getCreditFacility(),accountsBean.getCurrency()));
            mList.add(new MyAccountDataBean("保证金(" + accountsBean.getCurrency() + ")", accountsBean.getMargin(),accountsBean.getCurrency()));
            mList.add(new MyAccountDataBean("余额(" + accountsBean.getCurrency() + ")", accountsBean.getBalance(),accountsBean.getCurrency()));
            mList.add(new MyAccountDataBean("平仓盈亏(" + accountsBean.getCurrency() + ")", accountsBean.getCloseTradePL(),accountsBean.getCurrency()));
            // The header's first figure is the balance, the same value shown in the third grid
            // row.
            cloudPriceTv.setText(accountsBean.getBalance());
            cloudValueTv.setText(accountsBean.getEquity());
            cloudDespoitTv.setText(accountsBean.getFreeMargin());
            cloudFloatTv.setText(accountsBean.getFloatingPL());
            stateTv.setText(accountsBean.getAccountType());
            stateTv.setVisibility(View.VISIBLE);
        }

    }

    protected void initViews() {
        Typeface fontFace2 = Typeface.createFromAsset(getAssets(), "fonts/DIN-Medium.otf");
        cloudPriceTv.setTypeface(fontFace2);
        String team_name = accountsBean.getAccountName();
        // getBytes with a named charset declares a checked exception, hence the try. A Chinese
        // character takes three UTF-8 bytes, so a four-character Chinese name (12 bytes) is
        // shortened, while a ten-letter ASCII name (10 bytes) is kept whole.
        try {
            // Shorten long account names (over 10 UTF-8 bytes) for the title bar
            if (team_name != null && team_name.getBytes("UTF-8").length > 10) {
                team_name = DUtils.mySplit(team_name, 10) + "...";
            }
            top_nav_title.setText(team_name + " • " + "外汇天眼");
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_account_info.setOnClickListener(this);
        tv_detail.setOnClickListener(this);
        mAdapter = new MyAccountAdapter(getApplicationContext(),mList);
        // Two columns over the four rows of mList make a two-by-two grid. The divider between
        // cells is set to width 2 and height 2.
        recyclerview.setLayoutManager(new GridLayoutManager(getApplicationContext(),2));
        recyclerview.addItemDecoration(Divider.builder().color(getResources().getColor(R.color.cloud_e5e5e5)).width(2).height(2).build());
        recyclerview.setAdapter(mAdapter);
    }
    private Unbinder mUnbinder;
    /**
     * Packs the account into the intent under "accountsBean", the key that initParams reads back.
     */
    public static void startMyAccountActivity(Context context, CloudAccountInfoBean.DataBean.AccountsBean bean) {
        context.startActivity(new Intent(context, MyAccountActivity.class).putExtra("accountsBean",bean));
    }
    private CloudAccountInfoBean.DataBean.AccountsBean accountsBean;
    TextView top_nav_title;
    TextView cloudPriceTv;
    TextView cloudValueTv;
    TextView cloudDespoitTv;
    TextView cloudFloatTv;
    RecyclerView recyclerview;
    TextView cloudValueName;
    TextView cloudDespoitName;
    TextView cloudFloatName;
    TextView cloudPriceNameTv;
    TextView tv_account_info;
    TextView tv_detail;
    TextView stateTv;
    public void goBack(View view) {
        finish();
    }
    private MyAccountAdapter mAdapter;
    private List<MyAccountDataBean> mList;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_account_info:
                // Each branch logs its own analytics event id before opening the next screen.
                // Clicks on any other id are ignored.
                MobclickAgent.onEvent(this, "android_EA_20200010");
                AccountInfoActivity.startAccountInfoActivity(this,accountsBean);
                break;
            case R.id.tv_detail:
                MobclickAgent.onEvent(this,"android_EA_20200011");
                ChuRuDetailActivity.startChuRuDetailActivity(this,accountsBean.getMTId(),accountsBean.getCurrency());
                break;
        }
    }

    protected void onDestroy() {
        // Unbinding nulls the bound view fields before teardown. The null check covers an onCreate
        // that stopped before binding.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
