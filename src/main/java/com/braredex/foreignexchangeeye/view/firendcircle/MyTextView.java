package com.braredex.foreignexchangeeye.view.firendcircle;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

/**
 * Post text in the circle lists: shown in full when it fits in the set number of lines at the given
 * width, otherwise cut at the last line with "... Full text" (a tap opens the post).
 */
public class MyTextView extends AppCompatTextView {

    private static final String ELLIPSIS = "... ";
    private static final String MORE = "Full text";

    private int availableWidth;
    private int maxLines;

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Width in pixels the text is laid out in (the row's width less its padding). */
    public void initWidth(int width) {
        availableWidth = width;
    }

    @Override
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        super.setMaxLines(maxLines);
    }

    /** Shows the text, cut to the line count with a "Full text" mark when it is longer. */
    public void setExpandText(String text) {
        if (text == null) {
            text = "";
        }
        int width = availableWidth > 0 ? availableWidth : getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0 || maxLines <= 0 || maxLines == Integer.MAX_VALUE) {
            setText(text);
            return;
        }
        Layout layout = new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        if (layout.getLineCount() <= maxLines) {
            setText(text);
            return;
        }
        int lastLineStart = layout.getLineStart(maxLines - 1);
        int lastLineEnd = layout.getLineEnd(maxLines - 1);
        float tailWidth = getPaint().measureText(ELLIPSIS + MORE);
        CharSequence lastLine = TextUtils.ellipsize(text.substring(lastLineStart, lastLineEnd).replace("\n", ""),
                getPaint(), Math.max(0, width - tailWidth), TextUtils.TruncateAt.END);
        String lastLineText = lastLine.toString();
        if (lastLineText.endsWith("\u2026")) {
            lastLineText = lastLineText.substring(0, lastLineText.length() - 1);
        }
        SpannableStringBuilder shown = new SpannableStringBuilder();
        shown.append(text.substring(0, lastLineStart)).append(lastLineText).append(ELLIPSIS);
        int moreStart = shown.length();
        shown.append(MORE);
        shown.setSpan(new ForegroundColorSpan(Color.parseColor("#158AE6")), moreStart, shown.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(shown);
    }
}
