/*
 * Builds a small notice dialog in code rather than from a layout: a vertical white card with
 * rounded corners holding a centred title line and a centred button line under it. Callers fill
 * both texts through setTitle and setOkText, because neither view is given any text here. Tapping
 * the button only closes the dialog and passes no result back. The show override can skip
 * displaying when an activity is finishing.
 */
package com.libs.view.optional.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.libs.view.optional.util.Dip;

/**
 * Notice shown on the ads page: a title and one button that closes it.
 */
public class MsgLookAdsDialog extends Dialog {

    /**
     * Both views are built once in the constructor and the setters only change their text, so the
     * setters may be called before or after show.
     */
    private final TextView mTitle;
    private final TextView mOk;

    public MsgLookAdsDialog(Context context) {
        super(context, R.style.dialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The bottom padding is smaller than the others; the button below also carries its own
        // dip15 top padding.
        root.setPadding(Dip.dip20, Dip.dip20, Dip.dip20, Dip.dip15);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(Dip.dip8);
        root.setBackground(bg);

        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitle.setTextColor(0xFF333333);
        mTitle.setGravity(Gravity.CENTER);
        root.addView(mTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mOk = new TextView(context);
        mOk.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mOk.setTextColor(0xFF1B7BB8);
        mOk.setGravity(Gravity.CENTER);
        mOk.setPadding(0, Dip.dip15, 0, 0);
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing is the only action here; no callback is offered, so a caller that needs
                // to react can use Dialog's own dismiss listener.
                dismiss();
            }
        });
        root.addView(mOk, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOkText(String text) {
        mOk.setText(text);
    }

    @Override
    public void show() {
        Context context = getContext();
        // show returns without displaying anything when the owner activity is set and finishing,
        // or when the dialog's context is itself an Activity that is finishing; otherwise it falls
        // through to the normal show.
        if (getOwnerActivity() != null && getOwnerActivity().isFinishing()) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        super.show();
    }
}
