/*
 * Shows the details of one trading account as a list of label and value rows. A caller starts it
 * with startAccountInfoActivity, which puts the account bean into the intent. initParams reads the
 * bean back, builds seven rows in a fixed order and gives them to AccountInfoAdapter in a vertical
 * list. initParams already uses recyclerView, so the views must be bound by the time it runs.
 */
package com.vallatec.personcloud;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.vallatec.fxcloud.data.CloudAccountInfoBean;
import com.vallatec.fxcloud.view.BaseCloudActivity;
import com.vallatec.personcloud.adapter.AccountInfoAdapter;
import com.vallatec.personcloud.data.AccountInfoBean;

import java.util.ArrayList;
import java.util.List;

public class AccountInfoActivity extends BaseCloudActivity {
    TextView top_nav_title;
    RecyclerView recyclerView;

    private List<AccountInfoBean> mList;
    private AccountInfoAdapter mAdapter;
    private CloudAccountInfoBean.DataBean.AccountsBean accountsBean;

    /**
     * The extra key "accountsBean" must match the key read in initParams, and the bean travels as
     * a Serializable extra.
     */
    public static void startAccountInfoActivity(Context context, CloudAccountInfoBean.DataBean.AccountsBean accountsBean) {
        context.startActivity(new Intent(context, AccountInfoActivity.class).putExtra("accountsBean", accountsBean));
    }

    @Override
    protected int initLayoutInflater() {
        DUtils.statusBarCompat(this, true, true);
        return R.layout.activity_account_info;
    }

    @Override
    protected void initParams() {
        // If the extra is absent, accountsBean is null and the getters below throw.
        accountsBean = (CloudAccountInfoBean.DataBean.AccountsBean) getIntent().getSerializableExtra("accountsBean");
        mList = new ArrayList<>();

        // The order of these adds is the order of the rows on screen.
        mList.add(new AccountInfoBean("账号", String.valueOf(accountsBean.getMTAccount())));
        mList.add(new AccountInfoBean("名称", accountsBean.getAccountName()));
        // The dealer row is the only one that carries a logo value. An empty or null logo is
        // replaced by the placeholder "yyy", so the adapter never receives an empty logo string.
        mList.add(new AccountInfoBean("经纪商", accountsBean.getDealerName(),
                TextUtils.isEmpty(accountsBean.getDealerLogo()) ? "yyy" : accountsBean.getDealerLogo()));
        mList.add(new AccountInfoBean("账户类型", accountsBean.getAccountType()));
        mList.add(new AccountInfoBean("货币", accountsBean.getCurrency()));
        mList.add(new AccountInfoBean("杠杆", String.valueOf(accountsBean.getLeverage())));
        mList.add(new AccountInfoBean("服务器类型", accountsBean.getServerType()));

        mAdapter = new AccountInfoAdapter(getApplicationContext(), mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initViews() {
        top_nav_title.setText("账户信息");
    }
}
