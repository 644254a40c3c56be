/*
 * Shows one row: the device's manufacturer and model, marked as this device, when the IM client
 * reports an earlier login, and a not-logged-in row otherwise.
 */
package com.hyphenate.chatuidemo.ui;

import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.hyphenate.chat.EMClient;

/**
 * 多设备管理：列出以当前 IM 账号登录的设备（只有本机）。
 */
public class MultiDeviceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = createPage("多设备管理");
        // Only the local device is listed; no other device sessions are queried here.
        if (EMClient.getInstance().isLoggedInBefore()) {
            addRow(content, Build.MANUFACTURER + " " + Build.MODEL + "（本机）", null);
        } else {
            addRow(content, "未登录", null);
        }
    }
}
