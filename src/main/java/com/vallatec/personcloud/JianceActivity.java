package com.vallatec.personcloud;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.google.gson.Gson;
import com.vallatec.exposure.framework.utils.NetWorkUtils;
import com.vallatec.fxcloud.controller.CloudNetController;
import com.vallatec.fxcloud.data.CloudAccountInfoBean;
import com.vallatec.fxcloud.data.CloudHostList;
import com.vallatec.fxcloud.view.BaseCloudActivity;

/**
 * Checks the user's cloud server step by step and shows each result as it comes: the network,
 * the cloud service answering, the server's state and the bound MT4 accounts being logged in.
 */
public class JianceActivity extends BaseCloudActivity {

    private static final int WHAT_HOST = 291;
    private static final int WHAT_ACCOUNTS = 292;

    TextView topNavTitle;
    ImageView iv_top;
    RelativeLayout rl_1;
    RelativeLayout rl_2;
    RelativeLayout rl_3;
    RelativeLayout rl_4;
    ImageView iv_image_1;
    ImageView iv_image_2;
    ImageView iv_image_3;
    ImageView iv_image_4;
    TextView tv_text_1;
    TextView tv_text_2;
    TextView tv_text_3;
    TextView tv_text_4;

    private final CloudNetController controller = new CloudNetController();
    private ObjectAnimator spinner;

    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isFinishing() || tv_text_1 == null) {
                return;
            }
            switch (msg.what) {
                case WHAT_HOST:
                    CloudHostList hosts = null;
                    try {
                        hosts = new Gson().fromJson(String.valueOf(msg.obj), CloudHostList.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    boolean answered = hosts != null && hosts.getErrorCode() == 200;
                    show(rl_2, iv_image_2, tv_text_2, answered, answered ? "云服务连接正常" : "云服务无响应");
                    if (answered && hosts.getData() != null && !hosts.getData().isEmpty()) {
                        CloudHostList.DataBean host = hosts.getData().get(0);
                        boolean running = host.getServerState() != null && !host.getServerState().isEmpty();
                        show(rl_3, iv_image_3, tv_text_3, running, "服务器 " + host.getIP() + " 状态: "
                                + (running ? host.getServerState() : "未知"));
                    } else {
                        show(rl_3, iv_image_3, tv_text_3, false, "未找到云服务器");
                    }
                    controller.getAccountMsg(this, WHAT_ACCOUNTS, getApplicationContext());
                    break;
                case -WHAT_HOST:
                    show(rl_2, iv_image_2, tv_text_2, false, "云服务无响应");
                    show(rl_3, iv_image_3, tv_text_3, false, "未找到云服务器");
                    show(rl_4, iv_image_4, tv_text_4, false, "无法读取MT4账户");
                    done();
                    break;
                case WHAT_ACCOUNTS:
                    CloudAccountInfoBean info = null;
                    try {
                        info = new Gson().fromJson(String.valueOf(msg.obj), CloudAccountInfoBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (info == null || info.getErrorCode() != 200 || info.getData() == null) {
                        show(rl_4, iv_image_4, tv_text_4, false, "无法读取MT4账户");
                    } else {
                        int total = info.getData().getAccounts() == null ? 0 : info.getData().getAccounts().size();
                        int offline = 0;
                        if (info.getData().getAccounts() != null) {
                            for (CloudAccountInfoBean.DataBean.AccountsBean a : info.getData().getAccounts()) {
                                if (a.getLoginStatus() == 1) {
                                    offline++;
                                }
                            }
                        }
                        boolean ok = total > 0 && offline == 0;
                        show(rl_4, iv_image_4, tv_text_4, ok, total == 0 ? "未绑定MT4账户"
                                : "MT4账户 " + total + " 个, 断线 " + offline + " 个");
                    }
                    done();
                    break;
                case -WHAT_ACCOUNTS:
                    show(rl_4, iv_image_4, tv_text_4, false, "无法读取MT4账户");
                    done();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_jiance;
    }

    @Override
    protected void initParams() {
        topNavTitle.setText("服务器检测");
    }

    @Override
    protected void initViews() {
        rl_1.setVisibility(View.INVISIBLE);
        rl_2.setVisibility(View.INVISIBLE);
        rl_3.setVisibility(View.INVISIBLE);
        rl_4.setVisibility(View.INVISIBLE);
        spinner = ObjectAnimator.ofFloat(iv_top, "rotation", 0f, 360f);
        spinner.setDuration(1200);
        spinner.setRepeatCount(ValueAnimator.INFINITE);
        spinner.start();
        boolean online = NetWorkUtils.isOnline(this);
        show(rl_1, iv_image_1, tv_text_1, online, online ? "网络连接正常" : "网络未连接");
        if (online) {
            controller.getHostList(handler, WHAT_HOST, getApplicationContext());
        } else {
            show(rl_2, iv_image_2, tv_text_2, false, "云服务无响应");
            show(rl_3, iv_image_3, tv_text_3, false, "未找到云服务器");
            show(rl_4, iv_image_4, tv_text_4, false, "无法读取MT4账户");
            done();
        }
    }

    private void show(RelativeLayout row, ImageView icon, TextView text, boolean ok, String message) {
        row.setVisibility(View.VISIBLE);
        icon.setImageResource(ok ? android.R.drawable.checkbox_on_background : android.R.drawable.ic_delete);
        text.setText(message);
    }

    private void done() {
        if (spinner != null) {
            spinner.cancel();
        }
        iv_top.setRotation(0f);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (spinner != null) {
            spinner.cancel();
        }
        super.onDestroy();
    }
}
