/*
 * Measures latency to each server of a ServerEntity received through the Intent, then opens the
 * result screen. onCreate binds views, reads the extras into result and mt4List, and sizes the
 * counters and gauges. The start button checks the network text and the list size, then startPing
 * submits one task per server to a thread pool. Each task runs a shell command through runCommand,
 * parses the delay in ping, and posts onSpeedTestResult to the UI thread, which stores the speed,
 * feeds both gauges and counts successes on the shared result. When spTest's animation-finish
 * listener fires, MT4SpeedResultActivity opens with that result, and the back paths remove the
 * listener first.
 */
package com.braredex.foreignexchangeeye.mt4;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.constraint.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braredex.foreignexchangeeye.R;
import com.base.BaseAppCompatActivity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.vallatec.exposure.framework.utils.NetWorkUtils;
import com.vallatec.exposure.framework.utils.NetworkChangedReceiver;
import com.braredex.foreignexchangeeye.view.zidingyi_view.SpeedChartView;
import com.velsania.wikibit.entity.ServerEntity;
import com.velsania.wikibit.flutter_plugins.LoginChannel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import protect.strings.StringDecoder;

/**
 * 速度测试页面
 */
public class MT4SpeedTestActivity extends BaseAppCompatActivity implements NetWorkUtils.OnNetworkStatusChangedListener {

    private static final String EXTRA_RESPONSE = "extra_name_mt4_response";
    private static final String EXTRA_TRADER_NAME = "extra_name_trader_name";
    /**
     * Used by runCommand to join the output lines it reads.
     */
    private static final String LINE_SEP = System.getProperty(StringDecoder.decode("Gx4ZElkEEgcWBRYDGAU"));
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.scv_test)
    SpeedChartView scvTest;
    @BindView(R.id.cl_running_test)
    ConstraintLayout clRunningTest;
    @BindView(R.id.cl_wait_test)
    ConstraintLayout clWaitTest;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_server_count)
    TextView tvServerCount;
    @BindView(R.id.refer8)
    TextView tvTraderName;
    @BindView(R.id.tv_server_num)
    TextView tvServerNum;
    @BindView(R.id.tv_net_state_top)
    TextView tvNetStateTop;
    @BindView(R.id.tv_net_state_bottom)
    TextView tvNetStateBottom;
    /**
     * Its animation-finish listener decides when the result screen opens.
     */
    @BindView(R.id.sv_test)
    SpeedView spTest;
    /**
     * A cached pool starts threads as needed, so all servers' pings can run at the same time. It
     * is shut down in onDestroy.
     */
    private final ExecutorService mThreadPool = Executors.newCachedThreadPool();
    private final ArrayList<ServerEntity.ServersBean> mt4List = new ArrayList<>();

    /**
     * Shared by every ping callback. Its success count is changed only in onSpeedTestResult, which
     * runs on the UI thread.
     */
    private ServerEntity result;

    private String mTraderName;


    /**
     * The entity is read back with getSerializableExtra, so it travels as a Serializable extra
     * under the same decoded key.
     */
    public static void startActivity(Context context, ServerEntity result, String traderName) {
        Intent intent = new Intent(context, MT4SpeedTestActivity.class);
        intent.putExtra(StringDecoder.decode("Eg8DBRYoGRYaEigaA0MoBRIEBxgZBBI"), result);
        intent.putExtra(StringDecoder.decode("Eg8DBRYoGRYaEigDBRYTEgUoGRYaEg"), traderName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AppManager removes this activity again in onDestroy.
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, false);
        setContentView(R.layout.activity_mt4_speed_test);
        ((TextView) findViewById(R.id.refer9)).setText(LoginChannel.TRANSLATE.get(StringDecoder.decode("FEZPRkJC")));
        ((TextView) findViewById(R.id.btn_start)).setText(LoginChannel.TRANSLATE.get(StringDecoder.decode("FEZPRkRA")));
        ((TextView) findViewById(R.id.tv_desc)).setText(LoginChannel.TRANSLATE.get(StringDecoder.decode("FEZPRkRD")));
        ((TextView) findViewById(R.id.tv_title)).setText(LoginChannel.TRANSLATE.get(StringDecoder.decode("FEZPRkRE")));
        // Must run after setContentView, because the @BindView fields stay null until then and
        // initView uses them.
        ButterKnife.bind(this);
        initIntentData();
        initView();
    }

    /**
     * 初始化获取传递的参数
     */
    private void initIntentData() {
        result = (ServerEntity) getIntent().getSerializableExtra(StringDecoder.decode("Eg8DBRYoGRYaEigaA0MoBRIEBxgZBBI"));
        mTraderName = getIntent().getStringExtra(StringDecoder.decode("Eg8DBRYoGRYaEigDBRYTEgUoGRYaEg"));
        // When the DUtils check returns true, the servers are copied into mt4List, which then
        // sizes the counters, the gauges and the ping loop. Otherwise the activity finishes.
        final boolean isObjEmpty = DUtils.isObjEmpty(result);
        if (isObjEmpty) {
            final List<ServerEntity.ServersBean> servers = result.getServers();
            mt4List.addAll(servers);
        } else {
            finish();
        }
    }

    private void initView() {
        final ViewGroup.LayoutParams lp = viewStatusBar.getLayoutParams();
        lp.height = DUtils.getStateBarHeight();
        viewStatusBar.setLayoutParams(lp);
        // Each MessageFormat pattern receives the server count as argument {0}.
        tvServerCount.setText(MessageFormat.format(LoginChannel.TRANSLATE.get(StringDecoder.decode("FEZPRkRC")), mt4List.size()));
        tvServerNum.setText(MessageFormat.format(LoginChannel.TRANSLATE.get(StringDecoder.decode("FEZPRkRO")), mt4List.size()));
        // Both gauges are sized with the server count, and each server later feeds exactly one
        // ping result to each of them.
        spTest.setTotalSize(mt4List.size());
        scvTest.setTotalSize(mt4List.size());
        // Shows the current network state right away. Later changes arrive through onConnected and
        // onDisconnected once the listener is registered below.
        showNetState(NetWorkUtils.getNetworkType());
        // Opens the result screen with the same result object, which by then carries the speeds
        // and success count, and closes this one. The back key and view_back remove this listener
        // first.
        spTest.setOnAnimFinishListener(() -> {
            MT4SpeedResultActivity.startActivity(this, result, mTraderName);
            finish();
        });
        tvName.setText(mTraderName);
        tvTraderName.setText(mTraderName);
        // Unregistered in onDestroy.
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
     * 显示网络状态文本
     *
     * @param networkType：网络类型
     */
    private void showNetState(NetWorkUtils.NetworkType networkType) {
        // Splits the enum name on a decoded separator and acts only when there are exactly two
        // parts. Names with any other number of parts leave both texts unchanged. A second part
        // equal to the decoded value shows one translated text in both views, and any other value
        // appears raw on top and through a format pattern below.
        final String subText = networkType.name();
        if (subText.contains(StringDecoder.decode("KA"))) {
            final String[] names = subText.split(StringDecoder.decode("KA"));
            if (names.length == 2) {
                tvNetStateTop.setText(names[1].equals(StringDecoder.decode("OTg")) ? LoginChannel.TRANSLATE.get(StringDecoder.decode("FEZPRkFC")) : names[1]);
                tvNetStateBottom.setText(names[1].equals(StringDecoder.decode("OTg")) ? LoginChannel.TRANSLATE.get(StringDecoder.decode("FEZPRkFC")) : MessageFormat.format(LoginChannel.TRANSLATE.get(StringDecoder.decode("FEZPRkFB")), names[1]));
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Removing the animation listener before finishing keeps a still-running animation from
        // opening the result screen after the user has left.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            spTest.removeOnAnimFinishListener();
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * The start branch runs only for btn_start, and view_back exits the same way the back key
     * does.
     */
    @OnClick({R.id.view_back, R.id.btn_start})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.view_back) {
            spTest.removeOnAnimFinishListener();
            finish();
        } else if (view.getId() == R.id.btn_start) {
            // Compares against the same translated text that showNetState writes for its matched
            // case. While that text is shown, starting is refused with a toast.
            if (tvNetStateTop.getText().equals(LoginChannel.TRANSLATE.get(StringDecoder.decode("FEZPRkFC")))) {
                DUtils.toastShow(LoginChannel.TRANSLATE.get(StringDecoder.decode("FEZPRkRP")));
            } else if (mt4List.size() == 0) {
                // With no servers the click does nothing, and the waiting panel stays visible.
                return;
            } else {
                // Resets the chart and switches to the running panel before any ping result can
                // arrive.
                scvTest.reset();
                clWaitTest.setVisibility(View.GONE);
                clRunningTest.setVisibility(View.VISIBLE);
                tvNetStateTop.setVisibility(View.VISIBLE);
                startPing();
            }
        }
    }

    /**
     * 对mt4进行ping测试
     */
    private void startPing() {
        // Zeroes the success count so that repeated starts don't add to the previous run's total.
        result.setPingSuccessCount(0);
        for (int i = 0, mt4ListSize = mt4List.size(); i < mt4ListSize; i++) {
            final ServerEntity.ServersBean serverBean = mt4List.get(i);
            // One task per server. Results are posted through runOnUiThread, so view and count
            // updates happen on the main thread in completion order, not list order.
            mThreadPool.execute(() -> {
                String ip = serverBean.getIp();
                Log.i(StringDecoder.decode("AxIEAyceGRA"), StringDecoder.decode("JAMWBQMnHhkQTQ") + ip);
                // A null or empty ip runs no command and is reported as -1, like a failed ping.
                final int ping = serverBean.getIp() != null && !serverBean.getIp().isEmpty() ? ping(ip) : -1;
                Log.i(StringDecoder.decode("AxIEAyceGRA"), StringDecoder.decode("MhkTJx4ZEE0") + ip + StringDecoder.decode("W1cDHhoSSg") + ping);
                runOnUiThread(() -> onSpeedTestResult(ping, serverBean));
            });
        }
    }

    /**
     * 单个mt4 ping测试结果
     *
     * @param ping：测试结果
     */
    private void onSpeedTestResult(int ping, ServerEntity.ServersBean serverBean) {
        // -1 marks a failure but is still fed to both gauges, so every server adds one point. Only
        // results other than -1 raise the success count.
        serverBean.setSpeed(ping);
        spTest.animSpeed(ping);
        scvTest.addPoint(ping);
        if (ping != -1) {
            final int pingSuccessCount = result.getPingSuccessCount();
            result.setPingSuccessCount(pingSuccessCount + 1);
        }
    }

    /**
     * 对ip进行ping测试
     *
     * @param ip：ip地址
     * @return 延迟数值，失败返回-1
     */
    private int ping(String ip) {
        // Returns -1 without running anything, so the address never becomes a command token that
        // starts with a dash.
        if (ip.startsWith("-")) {
            return -1;
        }
        // The template is split on whitespace before the ip is inserted into each token. Any
        // whitespace inside ip therefore stays inside a single argument instead of creating new
        // ones.
        final String[] command = tokenize(StringDecoder.decode("Bx4ZEFdaFFdGV1ogV0ZXUgQ"));
        for (int i = 0; i < command.length; i++) {
            command[i] = String.format(command[i], ip);
        }
        CommandResult result = runCommand(command);
        int number = -1;
        // Only exit code 0 is parsed. Any other code, or -1 from an exception in runCommand,
        // yields -1.
        if (result.result == 0) {
            final String resultMsg = result.successMsg;
            final String startMarker = StringDecoder.decode("Ax4aEko");
            final String endMarker = StringDecoder.decode("GgQ");
            if (resultMsg != null && !resultMsg.isEmpty() && resultMsg.contains(startMarker)) {
                // Skips five characters from where the start marker begins, then takes the text up
                // to the first end marker. That text is parsed as a float and truncated, so " 23.7
                // " becomes 23.
                String substring = resultMsg.substring(resultMsg.indexOf(startMarker) + 5);
                if (substring.contains(endMarker)) {
                    String s = substring.substring(0, substring.indexOf(endMarker));
                    try {
                        number = (int) Float.parseFloat(s.trim());
                        Log.i(StringDecoder.decode("Bx4ZEA"), String.valueOf(number));
                    } catch (NumberFormatException e) {
                        number = -1;
                    }
                }
            }
        }
        return number;
    }

    /**
     * 执行命令
     *
     * @param command：命令
     * @return 执行结果
     */
    public CommandResult execCmd(String command) {
        // A null or empty command starts no process and returns exit value -1 with empty messages.
        int result = -1;
        if (command == null || command.isEmpty()) {
            return new CommandResult(result, "", "");
        }
        return runCommand(tokenize(command));
    }

    /**
     * StringTokenizer splits on spaces, tabs, newlines, carriage returns and form feeds, and runs
     * of them produce no empty tokens. "a  b" gives ["a", "b"], and an empty string gives a
     * zero-length array.
     */
    private static String[] tokenize(String command) {
        StringTokenizer st = new StringTokenizer(command);
        String[] tokens = new String[st.countTokens()];
        for (int i = 0; st.hasMoreTokens(); i++) {
            tokens[i] = st.nextToken();
        }
        return tokens;
    }

    /**
     * Waits for the process to exit, then reads standard output and standard error in full. If an
     * exception occurs, the exit value stays -1 and the messages keep whatever was read before it.
     */
    private CommandResult runCommand(String[] command) {
        int result = -1;
        Process process = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        try {
            process = Runtime.getRuntime().exec(command);
            result = process.waitFor();
            successMsg = new StringBuilder();
            errorMsg = new StringBuilder();
            successResult = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream(), StandardCharsets.UTF_8));
            String s;
            // The first line is appended without a separator, so the lines "a" and "b" become "a"
            // + LINE_SEP + "b" with no separator at the end.
            if ((s = successResult.readLine()) != null) {
                successMsg.append(s);
                while ((s = successResult.readLine()) != null) {
                    successMsg.append(LINE_SEP).append(s);
                }
            }
            if ((s = errorResult.readLine()) != null) {
                errorMsg.append(s);
                while ((s = errorResult.readLine()) != null) {
                    errorMsg.append(LINE_SEP).append(s);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each reader is closed separately, so a failure closing one does not skip the other
            // or the process cleanup.
            if (successResult != null) {
                try {
                    successResult.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (errorResult != null) {
                try {
                    errorResult.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Destroying the process after its streams are closed releases it even when waitFor or
            // the reads threw.
            if (process != null) {
                process.destroy();
            }
        }
        // The builders are null only when exec or waitFor failed before they were created, and
        // that case maps to empty strings.
        return new CommandResult(result, successMsg == null ? "" : successMsg.toString(), errorMsg == null ? "" : errorMsg.toString());
    }

    /**
     * 命令执行结果实体类
     */
    public static class CommandResult {

        /**
         * The process exit code, or -1 when the command could not be run or was empty.
         */
        public int result;
        public String successMsg;
        public String errorMsg;

        public CommandResult(int result, String successMsg, String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }

        @Override
        public String toString() {
            return StringDecoder.decode("BRIEAhsDTVc") + result + StringDecoder.decode("fQQCFBQSBAQ6BBBNVw") + successMsg + StringDecoder.decode("fRIFBRgFOgQQTVc") + errorMsg;
        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters the network listener, and shutdown stops the pool from accepting new pings.
        // Tasks already running are not interrupted and may still post results.
        super.onDestroy();
        AppManager.getInstance().killActivity(this);
        NetworkChangedReceiver.getInstance().unregisterListener(this);
        mThreadPool.shutdown();
    }
}
