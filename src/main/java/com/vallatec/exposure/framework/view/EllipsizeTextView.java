package com.vallatec.exposure.framework.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

/**
 * A text view whose text, when longer than its maxLines, is cut at the end of the last line
 * allowed and ends in "..."; spans in the kept part (emoji pictures) stay.
 */
public class EllipsizeTextView extends AppCompatTextView {

    private static final String ELLIPSIS = "...";
    private boolean mCutting;

    public EllipsizeTextView(Context context) {
        super(context);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mCutting) {
            return;
        }
        Layout layout = getLayout();
        int max = getMaxLines();
        if (layout == null || max <= 0 || max == Integer.MAX_VALUE || layout.getLineCount() <= max) {
            return;
        }
        CharSequence text = getText();
        int end = layout.getLineEnd(max - 1);
        int cut = Math.max(0, end - ELLIPSIS.length());
        // do not end between the two halves of a surrogate pair
        if (cut > 0 && Character.isHighSurrogate(text.charAt(cut - 1))) {
            cut--;
        }
        SpannableStringBuilder sb = new SpannableStringBuilder(text, 0, cut);
        sb.append(ELLIPSIS);
        mCutting = true;
        setText(sb);
        mCutting = false;
    }
}
