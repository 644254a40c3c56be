/*
 * Shows a popup with server-supplied text whose only action closes every activity that AppManager
 * tracks. setItemsBean and onCreate both call showContent. showContent does nothing until the text
 * view exists and an entity with content has been set, so whichever of the two runs last fills the
 * text.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.DialogEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;

/**
 * App lock / maintenance popup. It shows the lock text the server returned (DialogEntity result)
 * and offers only leaving the app; MainActivity makes it non-cancellable.
 */
public class NewSuonPopDialog extends Dialog {

    private Context context;
    private DialogEntity itemsBean;
    private TextView tv_suon_content;

    public NewSuonPopDialog(Context context) {
        super(context, R.style.song_option_dialog);
        this.context = context;
        // The lock stays up: neither back nor a touch outside closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setItemsBean(DialogEntity itemsBean) {
        this.itemsBean = itemsBean;
        showContent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_suon_pop);
        tv_suon_content = (TextView) findViewById(R.id.tv_suon_content);
        // Long lock text scrolls inside the view instead of stretching the dialog.
        tv_suon_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        findViewById(R.id.tv_suon_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the activities are killed, so the dialog is not left attached
                // to a finishing activity.
                dismiss();
                AppManager.getInstance().killAllActivity();
            }
        });
        showContent();

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Four fifths of the screen width: 1080 pixels gives 1080 - 216 = 864.
            params.width = dm.widthPixels - dm.widthPixels / 5;
            window.setAttributes(params);
        }
    }

    private void showContent() {
        // Skipped before onCreate has found the view, or while no entity or content is set.
        if (tv_suon_content == null || itemsBean == null || itemsBean.getContent() == null) {
            return;
        }
        String text = itemsBean.getContent().getResult();
        // A null or empty result shows as blank text.
        tv_suon_content.setText(TextUtils.isEmpty(text) ? "" : text);
    }
}
