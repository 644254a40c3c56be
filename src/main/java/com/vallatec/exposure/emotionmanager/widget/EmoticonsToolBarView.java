/*
 * Holds one fixed-width button per emoticon set, appended in the order addToolItemView is called,
 * each tagged with its set's uuid. setToolBtnSelect compares those tags to mark the current set's
 * button. A tap hands the button's set to the listener, which can then move the pager to that set.
 */
package com.vallatec.exposure.emotionmanager.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vallatec.exposure.emotionmanager.data.PageSetEntity;

/**
 * The bottom row of the emoticon panel: one button per emoticon set, the current set's button
 * marked. A tap asks the listener to show that set.
 */
public class EmoticonsToolBarView extends LinearLayout {

    public interface OnToolBarItemClickListener {
        void onToolBarItemClick(PageSetEntity pageSetEntity);
    }

    private OnToolBarItemClickListener mItemClickListeners;
    private final int mBtnWidth;

    public EmoticonsToolBarView(Context context) {
        this(context, null);
    }

    public EmoticonsToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Button width of 50 dp in pixels; each button fills the bar's full height.
        mBtnWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
    }

    public void addToolItemView(final PageSetEntity pageSetEntity) {
        ImageView iv = new ImageView(getContext());
        // The padding on each side is a sixth of the width, so a 150 px button keeps 100 px for
        // its icon.
        int pad = mBtnWidth / 6;
        iv.setPadding(pad, pad, pad, pad);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iv.setTag(pageSetEntity.getUuid());
        // The icon uri is read as an integer resource id; a value that is not an integer throws,
        // is caught here, and leaves the button without an image.
        try {
            iv.setImageResource(Integer.parseInt(pageSetEntity.getIconUri()));
        } catch (Exception e) {
            // no icon: the button stays empty
        }
        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListeners != null) {
                    mItemClickListeners.onToolBarItemClick(pageSetEntity);
                }
            }
        });
        addView(iv, new LayoutParams(mBtnWidth, LayoutParams.MATCH_PARENT));
    }

    /**
     * A null uuid clears every button's background; any buttons whose tag equals uuid get the
     * highlight, and the rest turn transparent.
     */
    public void setToolBtnSelect(String uuid) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setBackgroundColor(uuid != null && uuid.equals(child.getTag()) ? Color.parseColor("#e8e8e8") : Color.TRANSPARENT);
        }
    }

    public void setOnToolBarItemClickListener(OnToolBarItemClickListener listener) {
        this.mItemClickListeners = listener;
    }
}
