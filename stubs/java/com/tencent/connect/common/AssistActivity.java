/*
 * Stand-in for the QQ connect SDK's AssistActivity (the SDK's own helper screen during QQ
 * sign-in). The app only names the class; QQ sign-in is not available here, so it just closes.
 */
package com.tencent.connect.common;

import android.app.Activity;
import android.os.Bundle;

public class AssistActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
