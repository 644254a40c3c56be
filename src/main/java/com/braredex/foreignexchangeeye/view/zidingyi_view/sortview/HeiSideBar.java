package com.braredex.foreignexchangeeye.view.zidingyi_view.sortview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Letter index of the friends and blacklist pages: the same index, where the page also says whether
 * the touched letter is shown large in the text view.
 */
public class HeiSideBar extends SideBar {

    public HeiSideBar(Context context) {
        super(context);
    }

    public HeiSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeiSideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTextView(TextView mTextDialog, boolean showDialog) {
        setTextView(mTextDialog);
        this.showDialog = showDialog;
    }
}
