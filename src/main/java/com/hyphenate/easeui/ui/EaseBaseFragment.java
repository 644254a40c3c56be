/*
 * Base for the chat fragments. After the activity is created it caches the input method manager,
 * finds or creates the title bar, and then calls `initView` followed by `setUpView`. Subclasses
 * may therefore use `titleBar` and `inputMethodManager` in both hooks without null checks. The
 * keyboard helpers check for a detached fragment, since they may run later from listeners.
 */
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.braredex.foreignexchangeeye.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

/**
 * 聊天模块 Fragment 的基类：视图建好后取标题栏（id title_bar），再依次调用 initView、setUpView。
 */
public abstract class EaseBaseFragment extends Fragment {

    protected EaseTitleBar titleBar;
    protected InputMethodManager inputMethodManager;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The subclass hooks run from here rather than from `onCreateView`, so the view returned
        // by `onCreateView` already exists when `getView()` is read.
        super.onActivityCreated(savedInstanceState);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getView();
        titleBar = view == null ? null : (EaseTitleBar) view.findViewById(R.id.title_bar);
        if (titleBar == null) {
            // 布局里没有标题栏时用一个不显示的，子类对它的设置不生效（返回由宿主页面处理）。
            titleBar = new EaseTitleBar(getActivity());
        }
        // `initView` runs before `setUpView`; `EaseChatFragment` relies on that, since it reads
        // the Intent in the first and uses the result in the second.
        initView();
        setUpView();
    }

    protected void hideSoftKeyboard() {
        Activity activity = getActivity();
        if (activity == null || inputMethodManager == null) {
            return;
        }
        // The keyboard is left alone when the window is declared to keep it hidden; otherwise it
        // is closed from whichever view has focus.
        if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            View focus = activity.getCurrentFocus();
            if (focus != null) {
                inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    protected void openSoftKeyboard(EditText editText) {
        if (editText == null || inputMethodManager == null) {
            return;
        }
        // Focus is requested first because the input method only shows for a focused view.
        editText.requestFocus();
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /** 初始化控件。 */
    protected abstract void initView();

    /** 设置控件的数据和事件。 */
    protected abstract void setUpView();
}
