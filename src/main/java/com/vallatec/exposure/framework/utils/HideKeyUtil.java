/*
 * Hides the soft keyboard when the user touches outside the focused EditText. Either init creates
 * an instance that puts a touch listener on the given root container, or on the activity's content
 * view when none is given. It also puts one on the ScrollView, AbsListView and RecyclerView views
 * found while walking the tree below that root. Each listener hands the event to
 * dispatchTouchEvent, which checks the touch against the focused view's screen bounds on
 * ACTION_DOWN and asks InputMethodManager to hide the keyboard. The listeners never consume
 * events, so scrolling and clicks carry on as usual.
 */
package com.vallatec.exposure.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.IBinder;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ScrollView;

public class HideKeyUtil {

    /**
     * 如果当前界面中包含{@link ScrollView}或{@link AbsListView}，
     * 可使用此方法初始化，滑动这两种控件时系统键盘将自动隐藏。
     *
     * @param activity 要初始化的界面对象
     */
    public static void init(final Activity activity) {
        // The instance is not kept; the listeners it installs hold the activity and go on working
        // by themselves.
        new HideKeyUtil(activity, null);
    }


    /**
     * 如果当前界面中没有{@link ScrollView}或{@link AbsListView}，
     * 可使用此方法初始化，点击除输入框以外的区域系统键盘将自动隐藏。
     *
     * @param activity    要初始化的界面对象
     * @param contentView 界面根布局容器
     */
    public static void init(final Activity activity, ViewGroup contentView) {
        new HideKeyUtil(activity, contentView);
    }

    private HideKeyUtil(final Activity activity, ViewGroup contentView) {
        // Without an explicit root, android.R.id.content is used, and its listener fires only for
        // touches that reach the container itself rather than being handled by a child.
        if (contentView == null) {
            contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        }
        getScrollView(contentView, activity);
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return dispatchTouchEvent(activity, event);
            }
        });
    }

    /**
     * 获取界面中所有的{@link ScrollView}或{@link AbsListView}以及{@link RecyclerView}，并设置触摸事件监听
     *
     * @param parent   界面的根容器
     * @param activity 要设置软键盘的界面
     */
    private void getScrollView(ViewGroup parent, final Activity activity) {
        // A null parent is skipped.
        if (parent == null) return;
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            // A matching scrolling view gets a listener, and its own children are not searched.
            // Any other ViewGroup is searched recursively, so a scrolling view nested inside
            // another scrolling view gets no listener.
            if (view instanceof ScrollView) {
                ((ScrollView) view).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return dispatchTouchEvent(activity, event);
                    }
                });
            } else if (view instanceof AbsListView) {
                ((AbsListView) view).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return dispatchTouchEvent(activity, event);
                    }
                });
            } else if (view instanceof RecyclerView) {
                ((RecyclerView) view).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return dispatchTouchEvent(activity, event);
                    }
                });
            } else if (view instanceof ViewGroup) {
                getScrollView((ViewGroup) view, activity);
            }
        }
    }

    /**
     * 触摸时判断是否应该隐藏软键盘
     *
     * @param activity 要隐藏键盘的Activity
     * @param ev       触摸事件对象
     * @return boolean
     */
    public boolean dispatchTouchEvent(final Activity activity, MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the check happens once per gesture. Returning false
        // leaves the event unconsumed, so the view still scrolls or clicks.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = activity.getCurrentFocus();
            if (view != null && isShouldHideInput(view, ev)) {
                hideSoftInput(activity, view.getWindowToken());
            }

        }
        return false;
    }

    /**
     * 判断点击事件是不是点击在EditText以外，以便隐藏软键盘
     *
     * @param view  焦点View
     * @param event 触摸事件对象
     * @return boolean
     */
    private boolean isShouldHideInput(View view, MotionEvent event) {
        // Focus on anything other than an EditText always counts as outside. Raw coordinates are
        // screen-based, like getLocationOnScreen: an EditText at (100, 200) sized 300 x 80 gives a
        // rect from 100 to 400 by 200 to 280, so a touch at (250, 240) keeps the keyboard and one
        // at (250, 300) hides it.
        if (view instanceof EditText) {
            Rect rect = new Rect();
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
            if (rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * 隐藏软键盘
     *
     * @param activity 要隐藏软键盘的Activity
     * @param token    依附的Token
     */
    private void hideSoftInput(final Activity activity, IBinder token) {
        // A view with no window has a null token and is skipped. HIDE_NOT_ALWAYS leaves a keyboard
        // open if it was shown with SHOW_FORCED.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
