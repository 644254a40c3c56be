package com.norrono.zhongjinwang.view.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Body text of a flash-news detail card.
 */
public class DataQuickDetailsTextView extends AppCompatTextView {

    public DataQuickDetailsTextView(Context context) {
        super(context);
    }

    public DataQuickDetailsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the text; null shows nothing. */
    public void setMText(CharSequence text) {
        setText(text == null ? "" : text);
    }
}
