/*
 * RelativeLayout whose touch interception can be overridden by a callback. When a callback is set
 * and its condition returns true, the layout takes the touch stream away from its children and
 * runs the callback's action. Otherwise RelativeLayout's normal interception decides.
 */
package com.jalvafen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class InterceptLayout extends RelativeLayout {

    private InterceptInterface interceptInterface;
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
    public void setInterceptInterface(InterceptInterface interceptInterface){
        this.interceptInterface=interceptInterface;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends the rest of the gesture to this layout instead of its children;
        // with no callback set, the default behavior applies.
        if(interceptInterface!=null&&interceptInterface.interceptCondition()){
            interceptInterface.interceptProcess();
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
    /**
     * interceptCondition is checked first, and interceptProcess runs only after it returns true.
     */
    public interface InterceptInterface{
        boolean interceptCondition();
        void interceptProcess();
    }
}
