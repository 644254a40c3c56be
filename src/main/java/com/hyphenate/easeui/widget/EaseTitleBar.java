/*
 * Title bar built in code: a 48dp square back area on the left with an icon and a small label
 * stacked in its centre, a single-line title centred in the whole bar, and an optional text button
 * on the right. setLeftLayoutClickListener sets the back action on the whole square, so a tap on
 * the icon or the label triggers it.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;

/**
 * 标题栏：左侧返回区 + 居中标题。
 */
public class EaseTitleBar extends RelativeLayout {

    private final RelativeLayout leftLayout;
    private final TextView titleView;

    public EaseTitleBar(Context context) {
        this(context, null);
    }

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48dp in pixels serves as both the bar's minimum height and the back area's side.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMinimumHeight(size);
        setBackgroundColor(0xFFFFFFFF);

        leftLayout = new RelativeLayout(context);
        ImageView leftImage = new ImageView(context);
        leftImage.setImageResource(R.drawable.fanhui_my);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageParams.addRule(CENTER_IN_PARENT);
        leftLayout.addView(leftImage, imageParams);
        // the word over the back square, inside the clicked group
        TextView leftWord = new TextView(context);
        leftWord.setText(R.string.social_back);
        leftWord.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        leftWord.setTextColor(0xFF222222);
        RelativeLayout.LayoutParams wordParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Both children are centred in the square; the label, added later, draws on top of the
        // icon.
        wordParams.addRule(CENTER_IN_PARENT);
        leftLayout.addView(leftWord, wordParams);
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(size, size);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftLayout, leftParams);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(0xFF333333);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The title is centred in the whole bar, not in the space to the right of the back area.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    /** 右侧文字按钮（聊天页的“设置”）。 */
    public void setRightText(String text, OnClickListener listener) {
        // Each call creates and adds a new view, and no reference to it is kept.
        TextView right = new TextView(getContext());
        right.setText(text);
        right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        right.setTextColor(0xFF333333);
        right.setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        right.setPadding(pad, 0, pad, 0);
        right.setOnClickListener(listener);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        // Full bar height, with a width that wraps the text plus 14dp on each side.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, size);
        params.addRule(ALIGN_PARENT_RIGHT);
        addView(right, params);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
