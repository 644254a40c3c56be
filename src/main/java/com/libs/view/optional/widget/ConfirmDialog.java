/*
 * A Dialog with a title, a message, a close icon and two buttons. Each constructor inflates a
 * layout, looks up those views and makes the close icon dismiss the dialog. Callers set texts and
 * button listeners through the setters, and each setter does nothing when its view is not in the
 * layout. Touches outside the dialog do not close it.
 */
package com.libs.view.optional.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;

public class ConfirmDialog extends Dialog {
    private ImageView exit;

    private TextView mTitle, mMessage, menuLeft, menuRight;

    public ConfirmDialog(Context context) {
        // Defaults to the R.style.dialog theme and, through the next constructor, the
        // exit_dialog_confirm layout.
        this(context, R.style.dialog);
    }

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
        this.setContentView(R.layout.exit_dialog_confirm);
        // The layout must contain im_cancel, because the listener below is set without a null
        // check.
        this.exit = (ImageView) findViewById(R.id.im_cancel);
        this.mTitle = findViewById(R.id.dialog_title);
        // The message id is taken from the com.umeng.umcrash R class, not the app's own R.
        this.mMessage = findViewById(com.umeng.umcrash.R.id.message);
        this.menuLeft = findViewById(R.id.btn_left);
        this.menuRight = findViewById(R.id.btn_right);
        exit.setOnClickListener(dismissClickListener);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Lets a caller supply a different layout. Every view is optional here, and the close icon is
     * wired only if it exists.
     */
    public ConfirmDialog(Context context, int theme, int layoutId) {
        super(context, theme);
        this.setContentView(layoutId);
        this.exit = (ImageView) findViewById(R.id.im_cancel);
        this.mTitle = findViewById(R.id.dialog_title);
        this.mMessage = findViewById(com.umeng.umcrash.R.id.message);
        this.menuLeft = (TextView) findViewById(R.id.btn_left);
        this.menuRight = (TextView) findViewById(R.id.btn_right);
        if (exit != null) {
            exit.setOnClickListener(dismissClickListener);
        }
        setCanceledOnTouchOutside(false);
    }

    private final DialogInterface.OnDismissListener mOnDismissListener = new DialogInterface.OnDismissListener() {

        @Override
        public void onDismiss(DialogInterface dialog) {


        }
    };
    /**
     * Any exception thrown by dismiss is printed and swallowed, so a click on the close icon never
     * throws.
     */
    private final View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    /**
     * Replaces any earlier listener on the left button. The buttons start with no listener, so a
     * click before this is set leaves the dialog open.
     */
    public void setMenuLeftListener(
            android.view.View.OnClickListener mClickListener) {
        if (menuLeft != null) {
            menuLeft.setOnClickListener(mClickListener);
        }
    }

    public void setMenuRightListener(
            android.view.View.OnClickListener mClickListener) {
        if (menuRight != null) {
            menuRight.setOnClickListener(mClickListener);
        }
    }

    public void setTitle(String text) {
       if(mTitle != null){
           mTitle.setText(text);
       }
    }

    public void setMessage(String text) {
       if(mMessage != null){
           mMessage.setText(text);
       }
    }

    public void setMenuLeftText(String text) {
       if(menuLeft != null){
           menuLeft.setText(text);
       }
    }

    public void setMenuRightText(String text) {
       if(menuRight != null){
           menuRight.setText(text);
       }
    }

    /**
     * GONE also removes the space the title took in the layout.
     */
    public void hideTitle() {
        if (mTitle != null) {
            mTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {

        super.show();
    }
}
