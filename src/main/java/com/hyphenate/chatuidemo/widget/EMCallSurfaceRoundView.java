/*
 * A video-call surface view that adds nothing to EMCallSurfaceView's behaviour: its three
 * constructors and draw() pass straight to the superclass, so it renders exactly as its parent
 * does.
 */
package com.hyphenate.chatuidemo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.media.EMCallSurfaceView;

public class EMCallSurfaceRoundView extends EMCallSurfaceView {

    private float width, height;
    private float round = EaseCommonUtils.dp2px(5);
    private float myPadding = 0;

    public EMCallSurfaceRoundView(Context context) {
        super(context);
    }

    public EMCallSurfaceRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EMCallSurfaceRoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }
}
