package com.braredex.foreignexchangeeye.view.zidingyi_view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;

/**
 * A picture, a title and a message with either two buttons (tv_confirm / tv_cancel, the cancel one
 * dismisses) or one button (bt_click) and a close mark (ll_close). The views exist once show() has
 * run; the caller sets their listeners then.
 */
public class TotalDialog extends Dialog {

    public TextView tv_confirm, tv_cancel, bt_click;
    public LinearLayout ll_close;

    private final String content;
    private final String title;
    private final int imgRes;
    private final boolean twoButtons;
    private String confirmText;
    private String cancelText;
    private String buttonText;

    /** Two buttons: confirm and cancel texts. */
    public TotalDialog(Context context, int theme, String content, String confirmText, String cancelText,
                       String title, int imgRes) {
        super(context, theme);
        this.content = content;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.title = title;
        this.imgRes = imgRes;
        this.twoButtons = true;
    }

    /** One button with its default text and the close mark. */
    public TotalDialog(Context context, int theme, String content, boolean single, String title, int imgRes) {
        this(context, theme, content, null, single, title, imgRes);
    }

    /** One button with the given text and the close mark. */
    public TotalDialog(Context context, int theme, String content, String buttonText, boolean single,
                       String title, int imgRes) {
        super(context, theme);
        this.content = content;
        this.buttonText = buttonText;
        this.title = title;
        this.imgRes = imgRes;
        this.twoButtons = !single;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_total);
        ImageView iv_img = (ImageView) findViewById(R.id.iv_img);
        if (imgRes != 0) {
            iv_img.setImageResource(imgRes);
        }
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(title);
        tv_title.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        bt_click = (TextView) findViewById(R.id.bt_click);
        ll_close = (LinearLayout) findViewById(R.id.ll_close);
        View ll_two = findViewById(R.id.ll_two_button);
        if (twoButtons) {
            tv_confirm.setText(TextUtils.isEmpty(confirmText) ? "确定" : confirmText);
            tv_cancel.setText(TextUtils.isEmpty(cancelText) ? "取消" : cancelText);
            ll_two.setVisibility(View.VISIBLE);
            bt_click.setVisibility(View.GONE);
            ll_close.setVisibility(View.GONE);
        } else {
            bt_click.setText(TextUtils.isEmpty(buttonText) ? "确定" : buttonText);
            ll_two.setVisibility(View.GONE);
            bt_click.setVisibility(View.VISIBLE);
            ll_close.setVisibility(View.VISIBLE);
        }
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        tv_cancel.setOnClickListener(dismiss);
        ll_close.setOnClickListener(dismiss);
    }

    /** Hides the close mark, so only the button leaves the dialog. Call after show(). */
    public void setXVisibility() {
        if (ll_close != null) {
            ll_close.setVisibility(View.GONE);
        }
    }
}
