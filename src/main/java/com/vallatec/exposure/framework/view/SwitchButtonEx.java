package com.vallatec.exposure.framework.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * The settings screens' switch: a SwitchButton in the settings' green.
 */
public class SwitchButtonEx extends SwitchButton {

    public SwitchButtonEx(Context context) {
        this(context, null);
    }

    public SwitchButtonEx(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButtonEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mOnColor = Color.parseColor("#4cd964");
    }
}
