package com.hyphenate.chatuidemo.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMCallOptions;
import com.hyphenate.chat.EMClient;

/**
 * 通话设置：是否固定视频分辨率（点击切换）。
 */
public class CallOptionActivity extends BaseActivity {

    private TextView fixedResolution;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = createPage("通话设置");
        fixedResolution = addRow(content, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EMCallOptions options = EMClient.getInstance().callManager().getCallOptions();
                options.enableFixedVideoResolution(!options.isFixedVideoResolution());
                show();
            }
        });
        show();
    }

    private void show() {
        boolean fixed = EMClient.getInstance().callManager().getCallOptions().isFixedVideoResolution();
        fixedResolution.setText("固定视频分辨率：" + (fixed ? "开" : "关"));
    }
}
