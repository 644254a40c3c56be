package com.braredex.foreignexchangeeye.view.zidingyi_view.sortview;

import android.content.Context;
import android.util.AttributeSet;

import com.braredex.foreignexchangeeye.view.zidingyi_view.ClearEditText;

/**
 * Search field above a letter-indexed list: an edit field with a clear button, whose text the page
 * uses to filter the list.
 */
public class SortClearEditText extends ClearEditText {

    public SortClearEditText(Context context) {
        super(context);
    }

    public SortClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SortClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
