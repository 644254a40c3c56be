/*
 * Builds a confirmation dialog entirely in code: an optional title, the message, and a row of two
 * equal-width text buttons. The default handlers of both buttons go through answer, which
 * dismisses the dialog and then passes true or false, plus the bundle given at construction, to
 * the AlertDialogUser. After setLeftText or setRightText, that button runs only the listener
 * passed in, without answer and without dismissing.
 */
package com.hyphenate.easeui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 确认对话框：标题（可空）、内容、取消 / 确定两个按钮；结果交给 AlertDialogUser.onResult。
 */
public class EaseAlertDialog extends Dialog {

    /**
     * confirmed is true from the right button and false from the left. The bundle is whatever was
     * given to the constructor, and it may be null.
     */
    public interface AlertDialogUser {
        void onResult(boolean confirmed, Bundle bundle);
    }

    private final Bundle bundle;
    private final AlertDialogUser user;
    private final TextView leftButton;
    private final TextView rightButton;

    /**
     * @param showCancel            是否显示取消按钮
     * @param canceledOnTouchOutside 点击对话框外部是否关闭
     */
    public EaseAlertDialog(Context context, String title, String msg, Bundle bundle, AlertDialogUser user,
                           boolean showCancel, boolean canceledOnTouchOutside) {
        super(context);
        this.bundle = bundle;
        this.user = user;
        // Dialog requires the no-title feature to be requested before content is set, so this must
        // stay ahead of setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(canceledOnTouchOutside);

        int pad = dp(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        // Keeps the dialog at least 270dp wide, even when the message is short.
        root.setMinimumWidth(dp(context, 270));

        // A null or empty title adds no view, so the message becomes the first row.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setTextColor(0xFF333333);
            titleView.setGravity(Gravity.CENTER);
            // The title has no bottom padding; the message's own top padding provides the gap
            // between them.
            titleView.setPadding(pad, pad, pad, 0);
            root.addView(titleView);
        }
        TextView msgView = new TextView(context);
        msgView.setText(msg);
        msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        msgView.setTextColor(0xFF333333);
        msgView.setGravity(Gravity.CENTER);
        msgView.setPadding(pad, pad, pad, pad);
        root.addView(msgView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        leftButton = button(context, "取消", 0xFF666666);
        rightButton = button(context, "确定", 0xFF15A9FE);
        // GONE rather than INVISIBLE lets the weighted right button take the whole row when there
        // is no cancel button.
        leftButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        // Zero width with weight 1 makes visible buttons share the row equally, each 48dp high.
        buttons.addView(leftButton, new LinearLayout.LayoutParams(0, dp(context, 48), 1));
        buttons.addView(rightButton, new LinearLayout.LayoutParams(0, dp(context, 48), 1));
        root.addView(buttons);

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(false);
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(true);
            }
        });
        setContentView(root);
    }

    /** 替换左侧按钮的文字和点击处理（不再回调 onResult）。 */
    public void setLeftText(String text, View.OnClickListener listener) {
        leftButton.setText(text);
        // This shows the left button even if the dialog was built with showCancel false.
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(listener);
    }

    /** 替换右侧按钮的文字和点击处理（不再回调 onResult）。 */
    public void setRightText(String text, View.OnClickListener listener) {
        rightButton.setText(text);
        rightButton.setOnClickListener(listener);
    }

    private void answer(boolean confirmed) {
        // The dialog closes before the callback runs. With a null user, a tap only closes it.
        dismiss();
        if (user != null) {
            user.onResult(confirmed, bundle);
        }
    }

    private static TextView button(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private static int dp(Context context, int dp) {
        // The cast truncates the pixel value: 270dp at density 2.625 is 708.75, which becomes 708.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
