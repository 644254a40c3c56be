/*
 * Shows a white card with rounded corners, holding the password-rules text above an OK button, and
 * builds its views in code instead of from a layout. The constructor applies the dialog style.
 * onCreate stacks both views in a vertical LinearLayout and sets it as content at 280 dp wide.
 */
package com.vallatec.personcloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;

/**
 * Explains the rules a cloud server password must meet; closed with its button or a tap outside.
 */
public class PassWordHintDialog extends Dialog {

    public PassWordHintDialog(Context context) {
        super(context, R.style.song_option_dialog);
    }

    /**
     * Converts a dp value to whole pixels for this screen and drops the fraction: at density 2.0,
     * dp(20) gives 40 and dp(8.3f) gives 16.
     */
    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getContext().getResources().getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // The bottom padding is 12 dp against 20 dp on the other sides; the OK row's own 4 dp
        // bottom padding sits inside it.
        root.setPadding(dp(20), dp(20), dp(20), dp(12));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);

        TextView hint = new TextView(getContext());
        hint.setText(R.string.cloud_hint_password);
        hint.setTextColor(Color.parseColor("#333333"));
        hint.setTextSize(15);
        root.addView(hint);

        TextView ok = new TextView(getContext());
        ok.setText(android.R.string.ok);
        ok.setTextColor(Color.parseColor("#3e9ae8"));
        ok.setTextSize(16);
        ok.setGravity(Gravity.CENTER);
        ok.setPadding(0, dp(16), 0, dp(4));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // With MATCH_PARENT width, the centred OK text's tap area spans the whole card.
        root.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root, new ViewGroup.LayoutParams(dp(280), ViewGroup.LayoutParams.WRAP_CONTENT));
        setCanceledOnTouchOutside(true);
    }
}
