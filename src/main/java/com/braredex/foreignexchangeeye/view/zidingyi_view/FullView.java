package com.braredex.foreignexchangeeye.view.zidingyi_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView that fills all the room it is given (the start page's video), whatever the video's
 * own aspect ratio.
 */
public class FullView extends VideoView {

    public FullView(Context context) {
        super(context);
    }

    public FullView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
