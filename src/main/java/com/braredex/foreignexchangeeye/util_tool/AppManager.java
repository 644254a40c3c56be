/*
 * Keeps one process-wide record of the app's Activities in a static stack, so any code can find
 * them, finish them or exit the app. Activities enter only through addActivity, which creates the
 * stack on first use. The lookup and kill methods treat a stack that was never created as empty.
 * Entries leave the stack only through killActivity or killAllActivity.
 */
package com.braredex.foreignexchangeeye.util_tool;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

import protect.strings.StringDecoder;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 * (1)其中提供了添减Activity容器的方法，
 * (2)还提供了前台Activity的获取和销毁，
 * (3)同时还包括干掉指定Activity的方法以及杀掉Activity容器中所有的Activity
 */
public class AppManager {
    /**
     * 应用管理单例
     */
    private static AppManager mAppManager;
    /**
     * 页面管理堆栈
     */
    private static Stack<Activity> mActivityStack;

    private AppManager() {
    }

    /**
     * 单一实例
     */
    public static AppManager getInstance() {
        // Creates the single instance lazily on the first call. The instance itself holds no
        // state, because the stack is static.
        if (mAppManager == null) {
            mAppManager = new AppManager();
        }
        return mAppManager;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        // The stack is created on the first add, so before any add the other methods find it null
        // and return early.
        if (mActivityStack == null) {
            mActivityStack = new Stack<Activity>();
        }
        mActivityStack.add(activity);
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity getTopActivity() {
        // Null when nothing is stacked yet (callers test for it).
        if (mActivityStack == null || mActivityStack.isEmpty()) {
            return null;
        }
        // The top is the entry added most recently. lastElement reads it without removing it.
        Activity activity = mActivityStack.lastElement();
        return activity;
    }

    /**
     * 结束指定的Activity
     */
    public void killActivity(Activity activity) {
        if (activity != null) {
            try {
                if (mActivityStack != null) {
                    // Removes the Activity from the stack before finishing it. Any exception from
                    // either call is swallowed.
                    mActivityStack.remove(activity);
                }
                activity.finish();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void killActivity(Class<?> cls) {
        if (mActivityStack == null) {
            return;
        }
        // 遍历副本，避免结束时修改堆栈导致并发修改异常
        for (Activity activity : new ArrayList<>(mActivityStack)) {
            // Only the exact class matches, so an instance of a subclass of cls is not finished.
            if (activity.getClass().equals(cls)) {
                killActivity(activity);
            }
        }
    }

    /**
     * 返回指定类名的Activity
     */
    public Activity getActivity(Class<?> cls) {
        Activity value = null;
        if (mActivityStack == null) {
            return null;
        }
        // The loop overwrites the result on every match, so when cls has two instances the one
        // added later is returned.
        for (Activity activity : mActivityStack) {
            if (activity.getClass().equals(cls)) {
                value = activity;
            }
        }
        return value;
    }

    /**
     * 结束所有Activity
     */
    public void killAllActivity() {
        if (mActivityStack != null && mActivityStack.size() > 0) {
            // Finishes entries in the order they were added, oldest first, then clears the stack.
            // Size is read once because nothing removes entries during the loop.
            for (int i = 0, size = mActivityStack.size(); i < size; i++) {
                if (null != mActivityStack.get(i)) {
                    mActivityStack.get(i).finish();
                }
            }
            mActivityStack.clear();
        }
    }

    /**
     * 退出应用程序
     */
    public void AppExit(Context context) {
        try {
            // If any step here throws, the exception is swallowed and System.exit is never
            // reached, so the app keeps running.
            ActivityManager activityMgr = (ActivityManager) context.getSystemService(StringDecoder.decode("FhQDHgEeAw4"));
            activityMgr.restartPackage(context.getPackageName());
            System.exit(0);
        } catch (Exception e) {
        }
    }
}
