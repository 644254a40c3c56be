/*
 * An ExpandableListView whose measured height covers all of its group and child rows instead of
 * being capped by its parent.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * 测量时展开全部高度，使所有item都能显示
 */
public class SuperExpandableListView extends ExpandableListView {
    public SuperExpandableListView(Context context) {
        super(context);
    }

    public SuperExpandableListView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public SuperExpandableListView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    @Override
    protected void onMeasure(int paramInt1, int paramInt2) {
        // The parent's height spec is replaced by a very large AT_MOST bound, so the list reports
        // the height of its content; the width spec passes through unchanged.
        super.onMeasure(paramInt1, View.MeasureSpec.makeMeasureSpec(536870911, View.MeasureSpec.AT_MOST));
    }
}
