/*
 * Base activity for the chat screens. It caches the input method manager in `onCreate`, hides the
 * soft keyboard on request, and closes the page from a layout-bound back button.
 */
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * 聊天模块页面的基类：隐藏软键盘，布局里标题栏返回按钮的 back(View) 关闭页面。
 */
public class EaseBaseActivity extends AppCompatActivity {

    protected InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here so `hideSoftKeyboard` does not look the service up on every call; the
        // manager stays null until `onCreate` runs, and the helper checks for that.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    protected void hideSoftKeyboard() {
        // Nothing is done when the window is declared to keep the keyboard hidden.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            View focus = getCurrentFocus();
            if (focus != null && inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /** 标题栏返回按钮（布局 onClick="back"）。 */
    public void back(View view) {
        // Bound by name from a layout `onClick` attribute, so it must stay public and take a
        // single `View`.
        finish();
    }
}
