/*
 * Measures network latency from the device to each server listed in an MT4Response and shows
 * progress on a speed gauge and a chart. The response and trader name arrive as intent extras.
 * initIntentData copies the server list into mt4List, and initView sizes both views to that count
 * and shows the current network type, which onConnected and onDisconnected keep updating. Pressing
 * start runs startPing, which pings every server on a thread pool with the shell ping command and
 * posts each latency back to the UI thread through onSpeedTestResult. When the gauge reports that
 * its animation has finished, the response is passed on to MT4SpeedResultActivity and this screen
 * closes.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.BaseAppCompatActivity;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.trader.MT4Response;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.view.zidingyi_view.SpeedChartView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.SpeedView;
import com.vallatec.exposure.framework.utils.NetWorkUtils;
import com.vallatec.exposure.framework.utils.NetworkChangedReceiver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MT4SpeedTestActivity extends BaseAppCompatActivity implements NetWorkUtils.OnNetworkStatusChangedListener {

    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.sv_test)
    SpeedView spTest;
    @BindView(R.id.scv_test)
    SpeedChartView scvTest;

    @BindView(R.id.tv_server_count)
    TextView tvServerCount;
    @BindView(R.id.cl_wait_test)
    ConstraintLayout clWaitTest;

    @BindView(R.id.cl_running_test)
    ConstraintLayout clRunningTest;
    @BindView(R.id.tv_net_state_top)
    TextView tvNetStateTop;

    @BindView(R.id.tv_net_state_bottom)
    TextView tvNetStateBottom;

    @BindView(R.id.tv_server_num)
    TextView tvServerNum;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.refer8)
    TextView tvTraderName;


    private static final String EXTRA_RESPONSE = "extra_name_mt4_response";
    private static final String EXTRA_TRADER_NAME = "extra_name_trader_name";

    private MT4Response mMt4Response;
    private String mTraderName;
    private MT4Response.ContentBean.ResultBean result;

    /**
     * A cached pool lets the pings run side by side instead of one after another, since each can
     * block its thread for up to about a second; the pool is shut down in onDestroy.
     */
    private final ExecutorService mThreadPool
            = Executors.newCachedThreadPool();

    //待测速的服务器
    private final ArrayList<MT4Response.ContentBean.ResultBean.ServersBean> mt4List = new ArrayList<>();

    /**
     * The response is read back with getSerializableExtra in initIntentData, so it must travel as
     * a Serializable extra under EXTRA_RESPONSE.
     */
    public static void startActivity(Context context, MT4Response response, String traderName) {
        Intent intent = new Intent(context, MT4SpeedTestActivity.class);
        intent.putExtra(EXTRA_RESPONSE, response);
        intent.putExtra(EXTRA_TRADER_NAME, traderName);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, false);
        setContentView(R.layout.activity_mt4_speed_test);

        // Views must be bound before initIntentData and initView run, because initView writes to
        // them.
        ButterKnife.bind(this);
        initIntentData();
        initView();

    }


    /**
     * Fills mt4List by walking response, then content, then result, then servers, and keeps result
     * for the success counter. If the first check on the response fails, finish() is called, but
     * finish() does not return early, so onCreate still goes on to initView.
     */
    private void initIntentData() {
        mMt4Response = (MT4Response) getIntent().getSerializableExtra(EXTRA_RESPONSE);
        mTraderName = getIntent().getStringExtra(EXTRA_TRADER_NAME);
        if (DUtils.isObjEmpty(mMt4Response)) {
            MT4Response.ContentBean contentBean = mMt4Response.getContent();
            if (DUtils.isObjEmpty(contentBean)) {
                result = contentBean.getResult();
                if (DUtils.isObjEmpty(result)) {
                    List<MT4Response.ContentBean.ResultBean.ServersBean> servers = result.getServers();
                    // mt4List holds the same bean objects that getServers returned, so setSpeed in
                    // onSpeedTestResult changes those objects.
                    mt4List.addAll(servers);
                }
            }
        } else {
            finish();
        }
    }

    private void initView() {
        ViewGroup.LayoutParams layoutParams = viewStatusBar.getLayoutParams();
        layoutParams.height = DUtils.getStateBarHeight();
        viewStatusBar.setLayoutParams(layoutParams);

        // MessageFormat inserts the count, so 3 servers gives "3台服务器等待测速". Counts of 1000 or more
        // get a grouping separator, as in "1,000".
        tvServerCount.setText(MessageFormat.format("{0}台服务器等待测速", mt4List.size()));
        tvServerNum.setText(MessageFormat.format("共{0}台服务器测速中", mt4List.size()));

        spTest.setTotalSize(mt4List.size());
        scvTest.setTotalSize(mt4List.size());

        // Sets the labels once from the current network type; later changes arrive through the
        // listener registered below.
        showNetState(NetWorkUtils.getNetworkType());

        // When the gauge finishes animating, the response, with the speeds and success count
        // written during the test, goes to the result screen and this screen closes. The back
        // paths remove this listener first so that it cannot fire after the user has left.
        spTest.setOnAnimFinishListener(() -> {
                    MT4SpeedResultActivity.startActivity(MT4SpeedTestActivity.this, mMt4Response, mTraderName);
                    finish();
                }
        );
        tvName.setText(mTraderName);
        tvTraderName.setText(mTraderName);
        // This registration is paired with the unregisterListener call in onDestroy.
        NetworkChangedReceiver.getInstance().registerListener(this);
    }

    @Override
    public void onDisconnected() {
        showNetState(NetWorkUtils.NetworkType.NETWORK_NO);
    }

    @Override
    public void onConnected(NetWorkUtils.NetworkType networkType) {
        showNetState(networkType);
    }

    /**
     * Builds the label from the enum constant name by splitting on '_'. NETWORK_NO splits into
     * NETWORK and NO and shows 无网络; any other two-part name shows 已连接 followed by its second part.
     * Names with no '_' or with more than two parts leave both labels unchanged. onViewClicked
     * compares the top label against 无网络, so the two strings must stay identical.
     */
    private void showNetState(NetWorkUtils.NetworkType type) {
        String str = type.name();
        if (str.contains("_")) {
            String[] str_s = str.split("_");
            if (str_s.length == 2) {
                String type_s = str_s[1];
                String s;
                if (type_s.equals("NO")) {
                    s = "无网络";
                } else {
                    s = MessageFormat.format("已连接{0}", type_s);
                }
                tvNetStateTop.setText(s);
                tvNetStateBottom.setText(s);
            }
        }
    }

    /**
     * 返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reacts only to the press-down of back. Removing the gauge listener keeps a running
        // animation from opening the result screen after the user has left.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            spTest.removeOnAnimFinishListener();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.view_back, R.id.btn_start})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.view_back) {
            spTest.removeOnAnimFinishListener();
            finish();
        } else if (view.getId() == R.id.btn_start) {
            // This check relies on showNetState having written exactly 无网络. The empty-list check
            // after it stops a test that would have nothing to ping.
            if (tvNetStateTop.getText().equals("无网络")) {
                DUtils.toastShow("请检查你的手机是否正常连接网络");
            } else if (mt4List.size() == 0) {
                DUtils.toastShow("没有可用服务器");
            } else {
                // Clears the points from any earlier run, then switches from the waiting panel to
                // the running panel before the pings start.
                scvTest.reset();
                clWaitTest.setVisibility(View.GONE);
                clRunningTest.setVisibility(View.VISIBLE);
                tvNetStateTop.setVisibility(View.VISIBLE);
                startPing();
            }
        }
    }

    /**
     * Resets the success counter, then submits one task per server, so results come back in the
     * order the pings finish, not in list order. Each task posts through runOnUiThread, so the
     * beans, result and the views are changed only on the main thread.
     */
    private void startPing() {
        result.setPingSuccessCount(0);
        for (int i = 0; i < mt4List.size(); i++) {
            MT4Response.ContentBean.ResultBean.ServersBean bean = mt4List.get(i);
            mThreadPool.execute(() -> {
                String ip = bean.getIp();
                Log.i("testPing", "StartPing:" + ip);
                int time;
                if (bean.getIp() != null && !bean.getIp().isEmpty()) {
                    time = ping(ip);
                } else {
                    // A missing or empty IP is recorded as -1, the same value as a failed or
                    // timed-out ping.
                    time = -1;
                }
                Log.i("testPing", "EndPing:" + ip + ", time=" + time);
                runOnUiThread(() -> onSpeedTestResult(time, bean));
            });
        }
    }

    /**
     * 服务器测速完成后
     */
    private void onSpeedTestResult(int time, MT4Response.ContentBean.ResultBean.ServersBean bean) {
        bean.setSpeed(time);
        spTest.animSpeed(time);
        scvTest.addPoint(time);
        if (time != -1) {
            int count = result.getPingSuccessCount();
            result.setPingSuccessCount(count + 1);
        }
    }

    /**
     * Returns the round-trip time in whole milliseconds, or -1 on any failure.
     */
    private int ping(String ip) {
        String host = ip.trim();
        // Runtime.exec(String) splits the command on whitespace, and ping reads any argument
        // starting with '-' as an option, so such hosts are rejected instead of being passed on.
        if (host.isEmpty() || host.startsWith("-")) {
            return -1;
        }
        for (int i = 0; i < host.length(); i++) {
            if (Character.isWhitespace(host.charAt(i))) {
                return -1;
            }
        }
        // -c 1 sends a single echo request, and -W 1 waits at most one second for the reply.
        String cmd = String.format("ping -c 1 -W 1 %s", host);
        CommandResult r = execCmd(cmd);
        // A non-zero exit code, such as when no reply comes before the timeout, falls through to
        // -1.
        if (r.result == 0 && r.successMsg != null && !r.successMsg.isEmpty()) {
            String msg = r.successMsg;
            if (msg.contains("time=")) {
                // Reads the first "time=" value up to "ms". For output containing "time=23.7 ms",
                // dn is "23.7 ", which parses to 23.7 and truncates to 23; any reply under 1 ms
                // becomes 0.
                int st = msg.indexOf("time=") + 5;
                String tmp = msg.substring(st);
                if (tmp.contains("ms")) {
                    String dn = tmp.substring(0, tmp.indexOf("ms"));
                    try {
                        float rt = Float.parseFloat(dn.trim());
                        int pingTime = (int) rt;
                        Log.i("ping", String.valueOf(pingTime));
                        return pingTime;
                    } catch (NumberFormatException e) {
                        return -1;
                    }
                }
            }
        }

        return -1;
    }


    private static final String LINE_SEP = System.getProperty("line.separator");

    /**
     * 执行命令并返回结果
     *
     * @param cmd 命令
     */
    public CommandResult execCmd(String cmd) {
        if (cmd == null || cmd.isEmpty()) {
            // A null or empty command returns -1 with empty outputs and starts no process.
            return new CommandResult(-1, "", "");
        }
        int result = -1;
        Process process = null;
        BufferedReader errBr = null;
        BufferedReader succBr = null;
        StringBuilder successMsg = null;
        StringBuilder errMsg = null;
        try {
            process = Runtime.getRuntime().exec(cmd);
            result = process.waitFor();
            successMsg = new StringBuilder();
            errMsg = new StringBuilder();

            succBr = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            errBr = new BufferedReader(new InputStreamReader(process.getErrorStream(), StandardCharsets.UTF_8));
            String s;
            if ((s = succBr.readLine()) != null) {
                successMsg.append(s);
                while ((s = succBr.readLine()) != null) {
                    successMsg.append(LINE_SEP).append(s);
                }
            }
            if ((s = errBr.readLine()) != null) {
                errMsg.append(s);
                while ((s = errBr.readLine()) != null) {
                    errMsg.append(LINE_SEP).append(s);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (succBr != null) {
                try {
                    succBr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (errBr != null) {
                try {
                    errBr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        return new CommandResult(result
                , successMsg == null ? "" : successMsg.toString()
                , errMsg == null ? "" : errMsg.toString());
    }

    /**
     * Holds the exit code and the two captured outputs; ping reads only result and successMsg.
     */
    public static class CommandResult {
        /**
         * 命令退出码
         */
        public int result;
        /**
         * 标准输出内容
         */
        public String successMsg;
        /**
         * 错误输出内容
         */
        public String errorMsg;

        public CommandResult(int result, String successMsg, String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }

        @Override
        public String toString() {
            return "result: " + result + "\n" + "successMsg: " + successMsg
                    + "\n" + "errorMsg: " + errorMsg;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().killActivity(this);
        NetworkChangedReceiver.getInstance().unregisterListener(this);
        mThreadPool.shutdown();
    }
}
