/*
 * Scroll view that tells the pull-to-refresh Pullable contract whether it is at its very top or
 * very bottom.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.Pullable;

public class PullableScrollView extends ScrollView implements Pullable {

	public PullableScrollView(Context context) {
		super(context);
	}

	public PullableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean canPullDown() {
		return getScrollY() == 0 ? true : false;
	}

	@Override
	public boolean canPullUp() {
		// Example: child 1500, view 1000 gives true from scrollY 500; a child shorter than the
		// view makes this always true.
		if (getScrollY() >= (getChildAt(0).getHeight() - getMeasuredHeight())) {
			return true;
		} else {
			return false;
		}
	}

}
