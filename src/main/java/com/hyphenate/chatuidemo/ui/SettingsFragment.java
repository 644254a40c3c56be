/*
 * Holds only a static logout helper. It asks DemoHelper to log out of IM with true as the first
 * argument, then logs either success, tagged with the caller's class name, or the error code and
 * text.
 */
package com.hyphenate.chatuidemo.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.hyphenate.EMCallBack;
import com.hyphenate.chatuidemo.DemoHelper;
import com.libs.view.optional.util.Logx;

/**
 * 聊天设置。退出登录时由系统设置页调用 logout 退出 IM。
 */
public class SettingsFragment extends Fragment {

    /** 退出 IM（清空好友列表，忘记登录的 IM 账号）；activity 只用于记录日志的来源。 */
    public static void logout(final Activity activity) {
        DemoHelper.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                // activity may be null; the tag is then empty.
                Logx.d("SettingsFragment>>>IM已退出>> " + (activity == null ? "" : activity.getClass().getSimpleName()));
            }

            @Override
            public void onError(int code, String error) {
                Logx.e("SettingsFragment>>>IM退出失败>> " + code + " " + error);
            }

            // Progress updates are ignored.
            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }
}
