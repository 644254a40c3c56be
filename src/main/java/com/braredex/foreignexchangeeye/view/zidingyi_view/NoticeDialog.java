/*
 * Builds a centered message dialog from the notice_dialog layout. The constructors only store
 * text, colors and mode values, and onCreate later binds the views, shows or hides each text and
 * the cancel button from those values, applies any colors and fixes the window width. The views
 * exist only after onCreate, so setHint and any use of tv_confirm or tv_cancel must come after the
 * dialog has been created.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;

public class NoticeDialog extends Dialog {
    /**
     * Assigned only in onCreate, which also gives both views clickListener and so replaces any
     * listener set on them before then.
     */
    public TextView tv_confirm, tv_cancel;
    private TextView tv_notice;
    private TextView tv_notice_1;
    private View line_bottom;
    private TextView tv_hint1;
    private boolean flag_onlyOk = false;
    /**
     * Only 1 shows the cancel button and line_bottom; any other value, including the default 0,
     * hides both.
     */
    private int type;
    private Context context;
    private String data;
    private String hintString;
    private String tv_confirm_name;
    /**
     * color, color2 and color3 hold the confirm, cancel and hint text colors. Color.parseColor
     * throws IllegalArgumentException on a string it cannot read, so each one must be a valid
     * color string or empty.
     */
    private String color;
    private String color2;
    private String color3;
    private String text_qx;
    private String hintString1;

    /**
     * Leaves color2, color3 and hintString1 null, so onCreate skips those steps.
     */
    public NoticeDialog(Context context, int theme, String hintString, String data, int type, String
            notice_tv_confirm, String notice_tv_cancel, String color) {
        super(context, theme);
        this.context = context;
        this.hintString = hintString;
        this.data = data;
        this.type = type;
        this.tv_confirm_name = notice_tv_confirm;
        this.text_qx = notice_tv_cancel;
        this.color = color;
    }

    public NoticeDialog(Context context, int theme, String hintString, String data, int type,
                        String notice_tv_confirm,
                        String notice_tv_cancel, String color, String color2, String color3) {
        super(context, theme);
        this.context = context;
        this.hintString = hintString;
        this.data = data;
        this.type = type;
        this.tv_confirm_name = notice_tv_confirm;
        this.text_qx = notice_tv_cancel;
        this.color = color;
        this.color2 = color2;
        this.color3 = color3;
    }

    /**
     * Sets no cancel label or colors, so the layout's own text and colors stay.
     */
    public NoticeDialog(Context context, int theme, String hintString, String data, String
            hint1, int type, String
            notice_tv_confirm) {
        super(context, theme);
        this.context = context;
        this.hintString = hintString;
        this.data = data;
        this.hintString1 = hint1;
        this.type = type;
        this.tv_confirm_name = notice_tv_confirm;
    }

    public NoticeDialog(Context context, int theme, String hintString, String data, boolean
            flag_onlyOk, int type, String notice_tv_confirm) {
        super(context, theme);
        this.context = context;
        this.hintString = hintString;
        this.data = data;
        this.flag_onlyOk = flag_onlyOk;
        this.type = type;
        this.tv_confirm_name = notice_tv_confirm;
    }

    /**
     * Uses the default dialog theme and leaves type at 0, so only the hint shows and the cancel
     * button is hidden.
     */
    public NoticeDialog(Context context, String hintString) {
        super(context);
        this.context = context;
        this.hintString = hintString;
    }

    private WindowManager getWindowManager() {
        return null;
    }

    /**
     * tv_notice is assigned only in onCreate, so calling this earlier dereferences null.
     */
    public void setHint() {
        if (hintString != null)
            tv_notice.setText(hintString);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.notice_dialog);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_notice = (TextView) findViewById(R.id.tv_hint);
        tv_hint1 = (TextView) findViewById(R.id.tv_hint1);
        tv_notice_1 = (TextView) findViewById(R.id.tv_notice_1);
        line_bottom = findViewById(R.id.line_bottom);

        if (!TextUtils.isEmpty(hintString)) {
            tv_notice.setVisibility(View.VISIBLE);
            tv_notice.setText(hintString);
        } else {
            tv_notice.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(color3)) {
            tv_notice.setTextColor(Color.parseColor(color3));
        }
        // Text that is only whitespace counts as empty; the visible case never sets visibility, so
        // it keeps the layout's setting.
        if (data != null && !TextUtils.isEmpty(data.trim())) {
            tv_notice_1.setText(data);
        } else {
            tv_notice_1.setVisibility(View.GONE);
        }
        // Only null hides tv_hint1; an empty string leaves an empty visible row.
        if (hintString1 != null) {
            tv_hint1.setVisibility(View.VISIBLE);
            tv_hint1.setText(hintString1);
        } else {
            tv_hint1.setVisibility(View.GONE);
        }
        // The type check below sets the same two views again, so their final visibility follows
        // type.
        if (flag_onlyOk) {
            line_bottom.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
        }
        if (type == 1) {
            line_bottom.setVisibility(View.VISIBLE);
            tv_cancel.setVisibility(View.VISIBLE);
        } else {
            line_bottom.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(text_qx)) {
            tv_cancel.setText(text_qx);
        }
        if (tv_confirm_name != null && !TextUtils.isEmpty(tv_confirm_name))
            tv_confirm.setText(tv_confirm_name);
        if (!TextUtils.isEmpty(color)) {
            tv_confirm.setTextColor(Color.parseColor(color));
        }

        if (!TextUtils.isEmpty(color2)) {
            tv_cancel.setTextColor(Color.parseColor(color2));
        }

        tv_confirm.setOnClickListener(clickListener);
        tv_cancel.setOnClickListener(clickListener);

        // Width is 259 passed through BasicUtils.dip2px, whatever the screen size.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // 设置对话框的宽度
        DisplayMetrics d = context.getApplicationContext().getResources().getDisplayMetrics(); // 获取屏幕尺寸
        int width = BasicUtils.dip2px(MyApplication.getInstance(), 259f);
        lp.width = width;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Only the cancel id dismisses; a confirm click falls to default and does nothing unless its
     * listener is replaced after onCreate.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_cancel:
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    };
}
