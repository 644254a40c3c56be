/*
 * Entry screen of the cloud host section. It sets the title and wires btn_apply to open phone
 * number verification with the argument 1. order is public and takes a View, the signature an
 * android:onClick handler needs, and it opens the order list.
 */
package com.vallatec.personcloud;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.vallatec.fxcloud.view.BaseCloudActivity;

public class CloudHomeActivity extends BaseCloudActivity implements View.OnClickListener {

    TextView topNavTitle;
    Button btn_apply;

    public static void startCloudHomeActivity(Context context) {
        context.startActivity(new Intent(context, CloudHomeActivity.class));
    }

    @Override
    protected int initLayoutInflater() {
        DUtils.statusBarCompat(this, true, true);
        return R.layout.activity_cloud_home;
    }

    /**
     * This screen has no extras or data to prepare.
     */
    @Override
    protected void initParams() {

    }

    @Override
    protected void initViews() {
        topNavTitle.setText("天眼云");
        btn_apply.setOnClickListener(this);
    }

    public void order(View view) {
        CloudOrderActivity.startCloudOrderActivity(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_apply) {
            PhoneNumberVerificationActivity.startPhoneNumberVerificationActivity(this, 1);
        }
    }

}
