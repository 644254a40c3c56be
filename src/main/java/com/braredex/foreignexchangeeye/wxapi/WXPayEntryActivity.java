/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent both hand the launching intent to an
 * IWXAPI, which calls back onReq or onResp on this activity. onResp turns a payment result into a
 * toast and an EventBus MessageEvent, then finishes.
 */
package com.braredex.foreignexchangeeye.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageEvent;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest delivery before that intent is
        // handed to the SDK.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        DUtils.toastShow("来 了");

    }

    @Override
    public void onResp(BaseResp resp) {
        // Codes 0, -2 and -1 each post a different MessageEvent code (2, 19 and 20) and close the
        // screen; any other code posts nothing and leaves the activity open.
        if (resp.errCode == 0) {//支付成功
            DUtils.toastShow("支付成功");
            EventBus.getDefault().post(new MessageEvent((short) 2, "支付成功"));
            finish();
        } else if (resp.errCode == -2) {//支付失败
            EventBus.getDefault().post(new MessageEvent((short) 19, "支付失败"));
            finish();
            DUtils.toastShow("支付失败");
        } else if (resp.errCode == -1) {//错误
            EventBus.getDefault().post(new MessageEvent((short) 20, "支付失败"));
            finish();
            DUtils.toastShow("错误");
        }
    }
}
