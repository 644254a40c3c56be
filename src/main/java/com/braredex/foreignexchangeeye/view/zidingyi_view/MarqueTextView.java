/*
 * A text view for marquee text. Because isFocused always returns true, any caller that checks
 * isFocused on this view also gets true, even while another view holds focus.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MarqueTextView extends AppCompatTextView {
    public MarqueTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MarqueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueTextView(Context context) {
        super(context);
    }
    /**重写isFocused方法始终返回true，使跑马灯不依赖焦点。*/
    @Override
    public boolean isFocused() {
        return true;
    }
}
