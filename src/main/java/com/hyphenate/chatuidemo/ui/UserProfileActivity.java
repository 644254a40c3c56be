/*
 * Shows a user's profile for the username extra. The account row is filled at once, while the
 * nickname, identity and signature rows start empty and are filled when getuserinfo answers on the
 * handler. The request carries the signed-in user's id and the viewed username. A tap on the
 * home-page row finishes any open NewCircleFriendsActivity through its static instance, then opens
 * a new one for this user.
 */
package com.hyphenate.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.newmy.NewCircleFriendsActivity;

import org.json.JSONObject;

/**
 * 用户资料：账号、昵称、身份和签名（用户资料接口），可进入其主页。参数：username 账号。
 */
public class UserProfileActivity extends BaseActivity {

    private static final int MSG_USER_INFO = 1;

    private String username;
    private TextView nameRow;
    private TextView identityRow;
    private TextView contentRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        username = getIntent().getStringExtra("username");
        // No username: close before any view is built or request is sent.
        if (TextUtils.isEmpty(username)) {
            finish();
            return;
        }
        LinearLayout content = createPage("个人资料");
        addRow(content, "账号：" + username, null);
        nameRow = addRow(content, "昵称：", null);
        identityRow = addRow(content, "身份：", null);
        contentRow = addRow(content, "签名：", null);
        addRow(content, "查看主页", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The existing home page is finished first, so the new one replaces it instead of
                // stacking on top.
                if (NewCircleFriendsActivity.activityInstance != null) {
                    NewCircleFriendsActivity.activityInstance.finish();
                }
                startActivity(new Intent(UserProfileActivity.this, NewCircleFriendsActivity.class).putExtra("user_id", username));
            }
        });
        String me = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
        // The reply comes back on the main-looper handler below with what set to MSG_USER_INFO.
        NetworkConnectionController.getuserinfo(handler, MSG_USER_INFO, me, username);
    }

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Skips replies after finishing, replies with other codes and empty payloads.
            if (isFinishing() || msg.what != MSG_USER_INFO || msg.obj == null) {
                return;
            }
            try {
                // Expects JSON shaped as {"Data":{"result":{...}}}; a missing Data or result
                // leaves the rows unchanged, optString gives an empty string for absent keys, and
                // malformed JSON is caught and only printed.
                JSONObject data = new JSONObject(msg.obj.toString()).optJSONObject("Data");
                JSONObject result = data == null ? null : data.optJSONObject("result");
                if (result != null) {
                    nameRow.setText("昵称：" + result.optString("username"));
                    identityRow.setText("身份：" + result.optString("identityName"));
                    contentRow.setText("签名：" + result.optString("content"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
