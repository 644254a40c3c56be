/*
 * Confirms or cancels a login that was started by scanning a QR code, using the scanned token
 * passed in the intent. The login button first sends an authorization request with the token, and
 * its reply arrives on mHandler. A successful reply finishes the screen, while a rejected reply, a
 * parse failure or an expired session switches the screen into an error state, where the same
 * button is relabelled for rescanning and opens CaptureActivity. Cancel and back both close the
 * screen, and cancel also sends a cancel request.
 */
package com.google.zxing.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.ScanUserBean;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.google.gson.Gson;
import com.vallatec.fxcloud.view.BaseCloudActivity;

public class ScanLoginActivity extends BaseCloudActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.iv_body)
    ImageView ivBody;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_net_error)
    TextView netError;

    /**
     * isLogin decides what the login button does, and freshTime holds when the screen was shown,
     * in milliseconds; netError sets them to false and 0.
     */
    private boolean isLogin = true;
    private long freshTime = 0;

    public static void newInstance(Context mContext, String token) {
        Intent intent = new Intent(mContext, ScanLoginActivity.class);
        intent.putExtra("token", token);
        mContext.startActivity(intent);
    }

    /**
     * Opens the screen already in the error state, showing the given message.
     */
    public static void newInstance(Context mContext, String token, boolean error, String message) {
        Intent intent = new Intent(mContext, ScanLoginActivity.class);
        intent.putExtra("token", token);
        intent.putExtra("isError", error);
        intent.putExtra("message", message);
        mContext.startActivity(intent);
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_scan_login;
    }

    @Override
    protected void initParams() {
        isError = getIntent().getBooleanExtra("isError", false);
    }

    @Override
    protected void initViews() {
        freshTime = System.currentTimeMillis();
        if (isError) {
            netError(getIntent().getStringExtra("message"));
        }
    }

    /**
     * Puts the screen into the error state: the button becomes an enabled rescan button, the
     * message is shown and cancel is hidden. Clearing freshTime turns off the timeout check, so
     * the next press goes straight to rescanning.
     */
    private void netError(String message) {

        btnLogin.setBackground(getDrawable(R.drawable.bg_scan_login_no));
        btnLogin.setText("重新扫码登录");

        btnLogin.setTextColor(Color.parseColor("#ffffff"));

        btnLogin.setEnabled(true);
        isLogin = false;
        freshTime = 0;
        netError.setText(message);
        netError.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.GONE);
    }

    /**
     * Read from the intent in initParams and checked in initViews to decide whether to open in the
     * error state.
     */
    private boolean isError;


    @OnClick({R.id.rl_back, R.id.btn_login, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_login:
                long currentTimeMillis = System.currentTimeMillis();
                // Elapsed time in whole minutes, by integer division: 179 seconds gives 2 and
                // still allows login, while 180 seconds gives 3 and times out.
                int i = (int) ((currentTimeMillis - freshTime) / 1000 / 60);
                if (i > 2 && freshTime != 0) {
                    NetworkConnectionController.UserScanCancer(mHandler, 0x00010001, getIntent().getStringExtra("token"));
                    netError("登陆已经超时，请尝试重新扫码登陆");
                    return;
                } else {
                    if (isLogin) {
                        // The reply comes back on mHandler as message 0x00000098, with JSON in
                        // msg.obj.
                        NetworkConnectionController.UserCenterQRCodeAuthorization(mHandler, 0x00000098, getIntent().getStringExtra("token"));
                    } else {
                        // In the error state the button starts a fresh scan and closes this
                        // screen.
                        startActivity(new Intent(this, CaptureActivity.class));
                        finish();
                    }
                }

                break;
            case R.id.tv_cancel:
                // The cancel request is sent and the screen closes without waiting for a reply.
                NetworkConnectionController.UserScanCancer(mHandler, 0x00010001, getIntent().getStringExtra("token"));
                finish();
                break;
        }
    }

    /**
     * Only the authorization reply (0x00000098) is handled, and the cancel reply is ignored. Parse
     * failures or missing content fall into the catch, which switches to the error state.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == 0x00000098) {

                    String json = msg.obj.toString();
                    ScanUserBean userBean = new Gson().fromJson(json, ScanUserBean.class);
                    if (userBean.getContent().isSucceed()) {
                        DUtils.toastShow("登录成功");
                        finish();
                    } else {
                        netError("登陆已经超时，请尝试重新扫码登陆");
                    }
                    Log.e("tag", "handleMessage: " + json);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                netError("登录失败，请尝试重新扫码登陆");
            }

        }

    };
}
