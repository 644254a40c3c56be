package com.vallatec.exposure.emotionmanager.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.vallatec.exposure.emotionmanager.utils.EmoticonsKeyboardUtils;

/**
 * Base of the keyboard bars: it watches the window for the soft keyboard and reports it opening
 * (OnSoftPop, with its height), closing (OnSoftClose) and its height changing
 * (onSoftKeyboardHeightChanged), so the bar can give an emoticon panel the keyboard's height.
 */
public abstract class AutoHeightLayout extends LinearLayout {

    protected Context mContext;
    protected int mSoftKeyboardHeight;
    private boolean mSoftKeyboardPop;
    private final Rect mRect = new Rect();

    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            View root = getRootView();
            root.getWindowVisibleDisplayFrame(mRect);
            int screenHeight = root.getHeight();
            int keyboardHeight = screenHeight - mRect.bottom;
            // a keyboard covers more than a fifth of the window; less is a system bar
            boolean pop = screenHeight > 0 && keyboardHeight > screenHeight / 5;
            if (pop) {
                if (keyboardHeight != mSoftKeyboardHeight) {
                    mSoftKeyboardHeight = keyboardHeight;
                    EmoticonsKeyboardUtils.setDefKeyboardHeight(keyboardHeight);
                    onSoftKeyboardHeightChanged(keyboardHeight);
                }
                if (!mSoftKeyboardPop) {
                    mSoftKeyboardPop = true;
                    OnSoftPop(keyboardHeight);
                }
            } else if (mSoftKeyboardPop) {
                mSoftKeyboardPop = false;
                OnSoftClose();
            }
        }
    };

    public AutoHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOrientation(VERTICAL);
        mSoftKeyboardHeight = EmoticonsKeyboardUtils.getDefKeyboardHeight(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        super.onDetachedFromWindow();
    }

    public boolean isSoftKeyboardPop() {
        return mSoftKeyboardPop;
    }

    /**
     * The soft keyboard opened; height in pixels.
     */
    public void OnSoftPop(int height) {
    }

    /**
     * The soft keyboard closed.
     */
    public void OnSoftClose() {
    }

    public abstract void onSoftKeyboardHeightChanged(int height);

    protected boolean isFullScreen() {
        return getContext() instanceof Activity && EmoticonsKeyboardUtils.isFullScreen((Activity) getContext());
    }
}
