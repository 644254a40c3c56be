/*
 * Stand-in for the one-tap phone-number login SDK's AbstractPnsViewDelegate (gatewayauth): the
 * app's hook for its own views on the SDK's login page. The page never shows here (see
 * PhoneNumberAuthHelper), so there is no root view and onViewCreated is not called.
 */
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {

    private View rootView;

    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
