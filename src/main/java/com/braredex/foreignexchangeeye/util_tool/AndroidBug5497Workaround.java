/*
 * Keeps an activity's content view sized to the visible window area. A global-layout listener
 * recomputes the visible frame height on each layout pass. When that height changes, the listener
 * sets the content child's layout height and requests a new layout.
 */
package com.braredex.foreignexchangeeye.util_tool;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 解决键盘与输入框布局的显示bug
 */
public class AndroidBug5497Workaround {

	
	/**
	 * The listener holds the instance, so the returned object need not be kept; setContentView
	 * must run first so that the content view has a child.
	 */
	public static void assistActivity (Activity activity) {
		new AndroidBug5497Workaround(activity);
	}
	private View mChildOfContent;
	private int usableHeightPrevious;
	private FrameLayout.LayoutParams frameLayoutParams;
	
	private AndroidBug5497Workaround(Activity activity) {
		FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
		mChildOfContent = content.getChildAt(0);
		mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				possiblyResizeChildOfContent();
			}
		});
		frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
	}
	
	/**
	 * 方法描述： 算出可用的高度
	 * @return int
	 */
	private int computeUsableHeight() {
		Rect r = new Rect();
		mChildOfContent.getWindowVisibleDisplayFrame(r);	//宽度不变，计算的是高度
		return (r.bottom - r.top);
	}
	
	/**
	 * 方法描述： 改变高度
	 */
	private void possiblyResizeChildOfContent() {
		int usableHeight = computeUsableHeight();
		if (usableHeight != usableHeightPrevious) {
			int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();//屏幕的高度
			int heightDifference = usableHeightSansKeyboard - usableHeight;
			// A gap larger than a quarter of the root height counts as a keyboard. With a root
			// height of 1920 and a visible height of 1000, the gap is 920, which exceeds 480, so
			// the height becomes 1000. A visible height of 1800 gives a gap of 120, so the height
			// becomes 1920.
			if (heightDifference > (usableHeightSansKeyboard/4)) {
				// keyboard probably just became visible
				frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
			} else {
				// keyboard probably just became hidden
				frameLayoutParams.height = usableHeightSansKeyboard;
			}
			mChildOfContent.requestLayout();
			usableHeightPrevious = usableHeight;
		}
	}
}
