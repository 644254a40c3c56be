/*
 * Shows the IM login state and probes the token request. check fills the login row at once, marks
 * the server row as checking and asks NetworkConnectionIMController to answer on the handler with
 * MSG_CHECK. The handler reads what == MSG_CHECK as success and what == -MSG_CHECK as failure,
 * showing arg1. check runs on create and again on each tap of the recheck row.
 */
package com.hyphenate.chatuidemo.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionIMController;
import com.hyphenate.chat.EMClient;

/**
 * 服务检查：IM 的登录状态，以及向服务器申请 IM token 是否成功（点“重新检查”再试）。
 */
public class ServiceCheckActivity extends BaseActivity {

    /**
     * Request code; its negated value is read as the failure reply.
     */
    private static final int MSG_CHECK = 1;

    private TextView loginRow;
    private TextView serverRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = createPage("服务检查");
        loginRow = addRow(content, "", null);
        serverRow = addRow(content, "", null);
        addRow(content, "重新检查", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check();
            }
        });
        check();
    }

    private void check() {
        EMClient client = EMClient.getInstance();
        loginRow.setText("IM 登录：" + (client.isLoggedInBefore() ? "已登录（" + client.getCurrentUser() + "）" : "未登录"));
        serverRow.setText("IM 服务：检查中...");
        NetworkConnectionIMController.GetLogin_Tonken(handler, MSG_CHECK);
    }

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Replies that arrive after the page starts finishing are dropped; any other what
            // value is ignored too.
            if (isFinishing()) {
                return;
            }
            if (msg.what == MSG_CHECK) {
                serverRow.setText("IM 服务：正常");
            } else if (msg.what == -MSG_CHECK) {
                serverRow.setText("IM 服务：无法连接（" + msg.arg1 + "）");
            }
        }
    };
}
