/*
 * Reads the IM push configuration once, maps it to one of three do-not-disturb states, and shows
 * three rows with a check mark on the current one, plus the hour range when the state is not OFF.
 */
package com.hyphenate.chatuidemo.ui;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMPushConfigs;

/**
 * 离线推送设置：显示免打扰状态（开、仅夜间、关）和时段。
 */
public class OfflinePushSettingsActivity extends BaseActivity {

    /** 免打扰状态。 */
    public enum Status {
        ON, ON_IN_NIGHT, OFF
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = createPage("消息免打扰");
        EMPushConfigs configs = EMClient.getInstance().pushManager().getPushConfigs();
        Status status = Status.OFF;
        // Null configs or a disturb flag that is off keep OFF; a start hour above 0 counts as
        // night-only, e.g. start 22 gives ON_IN_NIGHT and start 0 gives ON.
        if (configs != null && configs.isNoDisturbOn()) {
            status = configs.getNoDisturbStartHour() > 0 ? Status.ON_IN_NIGHT : Status.ON;
        }
        addRow(content, "开启" + (status == Status.ON ? "  ✓" : ""), null);
        addRow(content, "只在夜间开启" + (status == Status.ON_IN_NIGHT ? "  ✓" : ""), null);
        addRow(content, "关闭" + (status == Status.OFF ? "  ✓" : ""), null);
        // configs is non-null here, because status only leaves OFF inside the null check above.
        if (status != Status.OFF) {
            addRow(content, "时段：" + configs.getNoDisturbStartHour() + ":00 - " + configs.getNoDisturbEndHour() + ":00", null);
        }
    }
}
