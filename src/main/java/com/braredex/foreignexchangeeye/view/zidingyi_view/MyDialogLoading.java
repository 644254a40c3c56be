/*
 * Static helpers for a two-button alert and a loading indicator. ShowDialog builds and shows an
 * AlertDialog right away. showProgressDialog shows a MyDialogFragment under the tag "dialog" and
 * stores it in a static field. dismissProgressDialog closes whichever fragment was stored last.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view;

import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

/**
 * Description: Android 显示Loading和弹出Dialog
 */
public class MyDialogLoading {

    /**
     * Holds only the fragment from the most recent showProgressDialog call, and that is the one
     * dismissProgressDialog acts on.
     */
    private static MyDialogFragment newFragment;
    private static String mDialogTag = "dialog";

    /**
     * Parameters are used by position, not by name: message becomes the title, button the body
     * text, button2 the positive label and button3 the negative label.
     */
    public static void ShowDialog(Context con, String message, String button, String button2, final String button3, DialogInterface.OnClickListener clickListener, DialogInterface.OnClickListener onClickListener2){
        AlertDialog.Builder builder = new AlertDialog.Builder(con);
        builder.setTitle(message).setMessage(button);
        builder.setPositiveButton(button2, clickListener);
        builder.setNegativeButton(button3, onClickListener2);

        builder.show();
    }

    /**
     * @Title: showProgressDialog
     * @Description: 显示加载loading
     * @param mContext
     * @param msg 内容
     * @param indeterminateDrawable 加载loading时对应的drawable资源id
     * @return 显示的MyDialogFragment
     */
    public static MyDialogFragment showProgressDialog(Context mContext, String msg, int indeterminateDrawable) {
        // The context must be a FragmentActivity, or this cast throws ClassCastException. The
        // framework fragment manager is used because MyDialogFragment extends
        // android.app.DialogFragment.
        FragmentActivity activity = (FragmentActivity) mContext;
        // Create and show the dialog.
        newFragment = MyDialogFragment.newInstance(indeterminateDrawable, msg);
        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        newFragment.show(ft, mDialogTag);
        return newFragment;
    }

    /**
     * @Title: dismissProgressDialog
     * @Description: 关闭加载loading
     * @return void 返回类型
     */
    public static void dismissProgressDialog() {
        // Any exception from dismiss is swallowed. The field is not cleared, so a later call tries
        // to dismiss the same fragment again.
        try {
            if (newFragment!=null){
                newFragment.dismiss();
            }

        }catch (Exception e){
        }
    }

}
