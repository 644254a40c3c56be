/*
 * Shows one line of text whose wording depends on the refresh layout's state and on lastFooter;
 * the layout drives the footer through the RefreshFooter callbacks, of which onStateChanged is the
 * only one that changes the text. setLastFooter resets the text at once, so the page owner can
 * flip it whenever it learns there is no older day.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Pull-up footer of a headline day page: pulling goes on to the next (older) day; once no older day
 * exists the footer is marked last and says so.
 */
public class EyeHeadlineFooter extends LinearLayout implements RefreshFooter {

    private final TextView title;
    private boolean lastFooter;

    public EyeHeadlineFooter(Context context) {
        this(context, null);
    }

    public EyeHeadlineFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // 16dp of space above and below the text; at density 2 that is 32 pixels.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        title = new TextView(context);
        title.setTextSize(13);
        addView(title, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // lastFooter is still false here, so a new footer starts with the pull prompt.
        showIdle();
    }

    public boolean isLastFooter() {
        return lastFooter;
    }

    /** Marks the footer of the last (oldest) page, after which nothing more can be loaded. */
    public void setLastFooter(boolean lastFooter) {
        this.lastFooter = lastFooter;
        showIdle();
    }

    private void showIdle() {
        title.setText(lastFooter ? "No earlier headlines" : "Pull up for the next day");
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return false;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the footer together with the content as it is pulled.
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
        // Returns 0, asking for no extra wait before the footer closes after loading.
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
        // Prompts show only while more days exist; on the last footer, and in every state other
        // than ReleaseToLoad or Loading, the idle wording comes back, which also resets the text
        // once loading ends.
        if (newState == RefreshState.ReleaseToLoad && !lastFooter) {
            title.setText("Release for the next day");
        } else if (newState == RefreshState.Loading && !lastFooter) {
            title.setText("Loading...");
        } else {
            showIdle();
        }
    }
}
