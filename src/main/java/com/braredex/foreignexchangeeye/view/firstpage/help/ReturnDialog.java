package com.braredex.foreignexchangeeye.view.firstpage.help;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.firstpage.AgentsActivity;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;

/**
 * 退出提示对话框
 */
public class ReturnDialog extends Dialog {


    /**
     * Both layouts must contain these four ids; the views are cast and used without null checks.
     */
    private TextView mTitle;
    private TextView mMessage;
    private TextView exitOk;
    private TextView cancel;
    /**
     * Creates a dialog window that uses the default dialog theme.
     * <p>
     * The supplied {@code context} is used to obtain the window manager and
     * base theme used to present the dialog.
     *
     * @param context the context in which the dialog should run
     */
    public ReturnDialog(Context context) {
        this(context, R.style.dialog);
    }

    /**
     * Creates a dialog window that uses a custom dialog style.
     * <p>
     * The supplied {@code context} is used to obtain the window manager and
     * base theme used to present the dialog.
     * <p>
     * The supplied {@code theme} is applied on top of the context's theme.
     *
     * @param context the context in which the dialog should run
     * @param theme   a style resource describing the theme to use for the window
     */

    public ReturnDialog(Context context, int theme) {
        super(context, theme);
        // The layout depends on the host activity type. The three-argument constructor chooses by
        // flag instead.
        if(context instanceof MergeTraderActivity || context instanceof AgentsActivity){
            setContentView(R.layout.exit_dialog_two_trl);
        }else {
            setContentView(R.layout.exit_dialog_two);
        }
        mTitle = (TextView) findViewById(R.id.dialog_title);
        mMessage = (TextView) findViewById(R.id.message);
        exitOk = (TextView) findViewById(R.id.btn_exit_ok);
        cancel = (TextView) findViewById(R.id.btn_exit_cancel);
        // Cancel dismisses by default; setCancelListener replaces this.
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    ReturnDialog.this.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Touching outside does not dismiss, but the back key still cancels, since cancelable is
        // left at its default.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Same setup as the two-argument constructor, with the layout chosen by isTrl.
     */
    public ReturnDialog(Context context,int theme,boolean isTrl) {
        super(context, theme);
        if(isTrl){
            setContentView(R.layout.exit_dialog_two_trl);
        }else {
            setContentView(R.layout.exit_dialog_two);
        }
        mTitle = (TextView) findViewById(R.id.dialog_title);
        mMessage = (TextView) findViewById(R.id.message);
        exitOk = (TextView) findViewById(R.id.btn_exit_ok);
        cancel = (TextView) findViewById(R.id.btn_exit_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    ReturnDialog.this.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        setCanceledOnTouchOutside(false);
    }

    private final DialogInterface.OnDismissListener mOnDismissListener = new DialogInterface.OnDismissListener() {

        @Override
        public void onDismiss(DialogInterface dialog) {
        }
    };

    /**
     * OK has no listener until this is called, so tapping it does nothing; the listener must
     * dismiss the dialog itself.
     */
    public void setOkListener(android.view.View.OnClickListener listener) {
        if (exitOk != null) {
            exitOk.setOnClickListener(listener);
        }
    }
    /**
     * Replaces the default dismiss, so the listener must dismiss the dialog itself if needed.
     */
    public void setCancelListener(android.view.View.OnClickListener listener){
        if(cancel != null){
            cancel.setOnClickListener(listener);
        }
    }

    public void setTitle(String title) {
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    public void setMessage(String message) {
        if (mMessage != null) {
            mMessage.setText(message);
        }
    }

    public void setOkText(String message) {
        if (exitOk != null) {
            exitOk.setText(message);
        }
    }
    public void setCancelText(String message) {
        if (cancel != null) {
            cancel.setText(message);
        }
    }
    /**
     * GONE also frees the title's space in the layout.
     */
    public void hideTitle(){
        if(mTitle != null){
            mTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
