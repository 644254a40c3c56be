/*
 * The refresh layout drives this view through the RefreshFooter callbacks. Only setNoMoreData,
 * onStateChanged and onFinish change the text, picking it from the four protected text methods
 * that subclasses override. noMoreData is shared state: once set, it pins the end text over every
 * later state until setNoMoreData(false).
 */
package com.braredex.foreignexchangeeye.view.firstpageslide.widget;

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
 * Load-more footer of the app's list pages: one line of text that follows the pull-up, the loading
 * and the end of the data.
 */
public class SmartFooter extends LinearLayout implements RefreshFooter {

    protected final TextView title;
    /**
     * While true, every state change and finish shows textNoMore instead of the pull and loading
     * texts.
     */
    protected boolean noMoreData = false;

    public SmartFooter(Context context) {
        this(context, null);
    }

    public SmartFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(13);
        // An overridable method runs here in the constructor, so a subclass override executes
        // before that subclass's own fields are set.
        title.setText(textPullUp());
        addView(title, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    protected String textPullUp() {
        return "Pull up to load more";
    }

    protected String textRelease() {
        return "Release to load more";
    }

    protected String textLoading() {
        return "Loading...";
    }

    protected String textNoMore() {
        return "No more data";
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        // Clearing the flag returns the text to the pull-up prompt at once.
        title.setText(noMoreData ? textNoMore() : textPullUp());
        return true;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate: the footer moves with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // colors[0] sets the background and colors[1] the text colour. Further entries are
        // ignored, and an empty call changes nothing.
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            title.setTextColor(colors[1]);
        }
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
        if (!noMoreData) {
            // After a load ends, the prompt resets unless the data has run out.
            title.setText(textPullUp());
        }
        // 0 ms: no extra delay is asked before the footer closes.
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
        // Checked before the state, so that states such as Loading cannot overwrite the
        // end-of-data text.
        if (noMoreData) {
            title.setText(textNoMore());
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                title.setText(textPullUp());
                break;
            case ReleaseToLoad:
                title.setText(textRelease());
                break;
            case Loading:
                title.setText(textLoading());
                break;
            // Any other state leaves the current text as it is.
            default:
                break;
        }
    }
}
