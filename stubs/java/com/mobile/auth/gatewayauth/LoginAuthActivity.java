/*
 * Stand-in for the one-tap phone-number login SDK's LoginAuthActivity (gatewayauth): the SDK's
 * login page. One-tap login is not available here, so the page closes at once.
 */
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.os.Bundle;

public class LoginAuthActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
