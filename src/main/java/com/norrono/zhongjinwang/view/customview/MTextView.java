package com.norrono.zhongjinwang.view.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Title text of a calendar row.
 */
public class MTextView extends AppCompatTextView {

    public MTextView(Context context) {
        super(context);
    }

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the text; null shows nothing. */
    public void setMText(CharSequence text) {
        setText(text == null ? "" : text);
    }
}
