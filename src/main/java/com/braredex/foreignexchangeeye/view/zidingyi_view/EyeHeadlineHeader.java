/*
 * Keeps one line of text set from the refresh layout's state and from firstHeader; among the
 * RefreshHeader callbacks only onStateChanged changes it. Unlike the footer there is no loading
 * text: only the release state has its own wording.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Pull-down header of a headline day page: pulling goes back to the previous (newer) day; on the
 * first page there is none, and the header says so.
 */
public class EyeHeadlineHeader extends LinearLayout implements RefreshHeader {

    private final TextView title;
    private boolean firstHeader;

    public EyeHeadlineHeader(Context context) {
        this(context, null);
    }

    public EyeHeadlineHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // 16dp above and below the text; at density 3 that is 48 pixels.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        title = new TextView(context);
        title.setTextSize(13);
        addView(title, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // firstHeader starts false, so the header shows the pull prompt until the page owner marks
        // it first.
        showIdle();
    }

    /** Marks the header of the first (newest) page, which has no previous page. */
    public void setFirstHeader(boolean firstHeader) {
        this.firstHeader = firstHeader;
        showIdle();
    }

    private void showIdle() {
        title.setText(firstHeader ? "Already the latest" : "Pull down for the previous day");
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the header together with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // Returns 0, asking for no extra wait before the header closes.
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // On the first header every state, the release state too, shows that nothing newer exists;
        // otherwise every state but ReleaseToRefresh, the refresh itself included, shows the pull
        // prompt.
        if (newState == RefreshState.ReleaseToRefresh && !firstHeader) {
            title.setText("Release for the previous day");
        } else {
            showIdle();
        }
    }
}
