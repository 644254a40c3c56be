/*
 * Shows short, centred text toasts with a custom layout, cancelling the previous plain toast
 * before each new one. The message matching string resource _018004 goes instead to a separate red
 * toast. That toast is built once, stretched to screen width, placed at the top and reused with
 * new text. A further overload skips the centring and can place the toast near the bottom.
 */
package com.vallatec.fx_hang_qing_library.util_tool;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vallatec.fx_hang_qing_library.FXMyApplication;
import com.vallatec.fx_hang_qing_library.R;

import protect.strings.StringDecoder;

/**
 * @des 自定义Toast
 */
public class ToastUtil {
    /**
     * Holds the last plain toast, which is cancelled before each new one so a new message replaces
     * the old one.
     */
    private static Toast toast = null;
    /**
     * Created lazily on first use and reused afterwards; only its text changes.
     */
    private static Toast toast_red = null;
    public static void showToast(Context mContext, String msg){
        // Compares against the resolved resource text, so only that exact message goes red.
        if(FXMyApplication.getInstance().getString(R.string._018004).equals(msg)){
            showToastRed(msg);
            return;
        }
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = Toast.makeText(mContext.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        // The layout from makeText is replaced by toast_style, and its toast_tv then receives the
        // text.
        View view = LayoutInflater.from(FXMyApplication.getInstance()).inflate(R.layout.toast_style, null);
        toast.setView(view);
        view = toast.getView();
        if (view != null) {
            TextView tvTips = (TextView)view.findViewById(R.id.toast_tv);
            tvTips.setText(msg);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

     /**
      * Here msg is a string resource id, and both makeText and setText resolve it.
      */
     public static void showToast(Context mContext, int msg){
        // Matched by id, then resolved to text because showToastRed takes a String.
        if(R.string._018004 == msg){
            showToastRed(FXMyApplication.getInstance().getString(msg));
            return;
        }
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
         toast = Toast.makeText(mContext.getApplicationContext(), msg, Toast.LENGTH_SHORT);

         View view = LayoutInflater.from(FXMyApplication.getInstance()).inflate(R.layout.toast_style, null);
         toast.setView(view);
        view = toast.getView();
        if (view != null) {
            TextView tvTips = (TextView)view.findViewById(R.id.toast_tv);
            tvTips.setText(msg);
        }

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToastRed(String msg){
        if(toast_red == null){
            // Built with the application context because it is kept in a static field.
            toast_red = Toast.makeText(FXMyApplication.getInstance(), msg, Toast.LENGTH_SHORT);

            View view = LayoutInflater.from(FXMyApplication.getInstance()).inflate(R.layout.toast_style_red, null);
            // 设置与手机屏幕等宽
            int width = FXMyApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.toast_group);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
            // Width is set in pixels from the display metrics, for example 1080 on a screen 1080
            // pixels wide.
            params.width = width;
            linearLayout.setLayoutParams(params);
            toast_red.setView(view);
        }
        View view = toast_red.getView();
        if (view != null) {
            TextView tvTips = (TextView)view.findViewById(R.id.toast_tv);
            tvTips.setText(msg);
        }
        toast_red.setGravity(Gravity.TOP, 0, 0);
        toast_red.show();
    }

    public static void showToast(Context context, String msg, String position) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = Toast.makeText(context.getApplicationContext(),msg,Toast.LENGTH_SHORT);
        View view = LayoutInflater.from(FXMyApplication.getInstance()).inflate(R.layout.toast_style, null);
        toast.setView(view);
        view = toast.getView();
        if (view != null) {
            TextView tvTips = (TextView)view.findViewById(R.id.toast_tv);
            tvTips.setText(msg);
        }

        // A null position throws here; any value other than the decoded one leaves the toast's
        // default gravity.
        if(position.equals(StringDecoder.decode("FRgDAxga"))){
            toast.setGravity(Gravity.BOTTOM, 0, BasicUtils.dip2px(context, 100));
        }
        toast.show();
    }
}
