package com.braredex.foreignexchangeeye.view.firstpageslide.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * Pull-down header of the circle (IM) pages: the list header on the circle pages' light grey.
 */
public class ClassicsIMHeader extends ClassicsHeader {

    public ClassicsIMHeader(Context context) {
        this(context, null);
    }

    public ClassicsIMHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPrimaryColors(Color.parseColor("#F5F5F5"), Color.parseColor("#999999"));
    }
}
