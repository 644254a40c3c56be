/*
 * A RelativeLayout whose touch interception is decided by a pluggable InterceptInterface. On each
 * intercept check, if an interface is set and its condition returns true, its process hook runs
 * and the gesture is taken away from the children. Otherwise the normal RelativeLayout rules
 * apply.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 拦截事件消息
 */

public class InterceptLayout extends RelativeLayout {
    public InterceptLayout(Context context) {
        super(context);
    }

    public InterceptLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InterceptLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private InterceptInterface interceptInterface;

    public void setInterceptInterface(InterceptInterface interceptInterface) {
        this.interceptInterface = interceptInterface;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // With no interface set, or while the condition is false, children receive events as
        // usual; interceptProcess runs only on the call that returns true.
        if (interceptInterface != null&&interceptInterface.interceptCondition()){
            interceptInterface.interceptProcess();
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public interface InterceptInterface{
        /**
         * 拦截事件的触发时机及条件
         */
        boolean interceptCondition();
        /**
         * 拦截事件后的处理过程
         */
        void interceptProcess();
    }
}
