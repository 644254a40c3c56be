/*
 * Builds a bottom menu in code: three full-width white rows (save, forward, cancel) stacked in a
 * light grey column. The thin bottom margin under each row lets the grey show through as a
 * separator, and the cancel row gets an extra top margin that sets it apart. Save and forward
 * first dismiss, then call whichever listener setMenuClickListener stored; cancel only dismisses.
 * showBottom docks the window at the bottom at full width before showing it.
 */
package com.libs.view.optional.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.libs.view.optional.util.Dip;

/**
 * Bottom menu of a shown picture: save it to the gallery, forward it, or cancel.
 * A tap on a menu entry closes the menu, then calls its listener.
 */
public class PopActionPhotoDialog extends Dialog {

    private final TextView mSave;
    private final TextView mForward;
    /**
     * Listeners are read at click time, not at construction, so setMenuClickListener may be called
     * any time before a tap; a null listener leaves that row only closing the menu.
     */
    private View.OnClickListener mSaveListener;
    private View.OnClickListener mForwardListener;

    public PopActionPhotoDialog(Context context) {
        super(context, R.style.from_bottom_dialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFF5F5F5);
        mSave = item(context, root, "保存到相册");
        mForward = item(context, root, "转发");
        TextView cancel = item(context, root, "取消");
        ((LinearLayout.LayoutParams) cancel.getLayoutParams()).topMargin = Dip.dip6;
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs before the listener, so anything the listener opens appears after
                // this menu has started closing.
                dismiss();
                if (mSaveListener != null) {
                    mSaveListener.onClick(v);
                }
            }
        });
        mForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mForwardListener != null) {
                    mForwardListener.onClick(v);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(root);
    }

    /**
     * Creates one menu row, appends it to root so rows appear in call order, and returns it so the
     * caller can attach its click handler.
     */
    private static TextView item(Context context, LinearLayout root, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(0xFF333333);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.WHITE);
        // Each row is five times Dip.dip10 tall with a Dip.dip05 gap below it, which is where the
        // grey separator shows.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dip.dip10 * 5);
        lp.bottomMargin = Dip.dip05;
        root.addView(tv, lp);
        return tv;
    }

    public void setMenuClickListener(View.OnClickListener saveListener, View.OnClickListener forwardListener) {
        mSaveListener = saveListener;
        mForwardListener = forwardListener;
    }

    /** Shows the menu across the bottom of the screen. */
    public void showBottom() {
        Context context = getContext();
        // When the context is a finishing Activity, both the window setup and show are skipped.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        Window window = getWindow();
        // getWindow may return null; show then still runs with the theme's gravity and width.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Only the width is forced to match the screen; the height stays as the window
            // attributes already had it.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        show();
    }
}
