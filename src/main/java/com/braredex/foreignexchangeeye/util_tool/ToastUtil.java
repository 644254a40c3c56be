/*
 * Shows short toasts with custom inflated layouts. The String, int, position and ImShowToast entry
 * points share one static toast, cancelling the one still showing before creating the next, so
 * only the latest message stays visible. Network-notice messages go to showToastRed instead, which
 * builds a full-width top toast once and afterwards only swaps its text. Layouts are inflated from
 * the application instance, not the caller's context.
 */
package com.braredex.foreignexchangeeye.util_tool;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;

/**
 * Toast
 *
 */
public class ToastUtil {
	/**
	 * Kept between calls so the next call can cancel the toast still showing; showToastRed never
	 * touches it.
	 */
	private static Toast toast;
	/**
	 * Created on the first showToastRed call and reused for the life of the process.
	 */
	private static Toast toast_red;

    /**
     * 描述：显示弹出提示语句
     * @param ctx
     * @param toastMsg 提示内容
     */
    public static void showToast(Context ctx,String toastMsg) {
		// Compares the text rather than an id, so any caller passing the same wording gets the red
		// top toast.
		if (MyApplication.getInstance().getString(R.string.wangluotishi).equals(toastMsg)) {
			showToastRed(toastMsg);
		}else {
			if (toast != null) {
				toast.cancel();
				toast = null;
			}
			// The application context is used so the static field does not keep the caller's
			// Activity referenced.
			toast = Toast.makeText(ctx.getApplicationContext(), toastMsg, Toast.LENGTH_SHORT);

			View layout = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.toast_style, null);
			// setView replaces the default view, so the message given to makeText would not
			// appear; the next lines copy it into toast_tv.
			toast.setView(layout);
			View view = toast.getView();
			if (view != null) {
				TextView toast_tv = (TextView) view.findViewById(R.id.toast_tv);
				toast_tv.setText(toastMsg);
			}
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}

    }

	public static void showToast(Context ctx,int toastMsgid) {
		// Matches on the resource id, so only this exact id is routed to the red toast.
		if (R.string.wangluotishi==toastMsgid) {
			showToastRed(MyApplication.getInstance().getString(toastMsgid));
		}else {
			if (toast != null) {
				toast.cancel();
				toast = null;
			}
			toast = Toast.makeText(ctx.getApplicationContext(), toastMsgid, Toast.LENGTH_SHORT);

			View layout = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.toast_style, null);
			toast.setView(layout);
			View view = toast.getView();
			if (view != null) {
				TextView toast_tv = (TextView) view.findViewById(R.id.toast_tv);
				toast_tv.setText(toastMsgid);
			}
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}

	}

    /**
     * 
     *设置全局的Toast，同一时间只显示一个
     */
    public static void showToastRed(String msg) {
        // The layout is built only once, so its width is fixed from widthPixels at the first call,
        // for example 1080 on a 1080-pixel-wide display, and later calls keep that width.
        if (toast_red == null) {
        	toast_red = Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT);
            View layout = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.toast_style_red, null);
    		int width = MyApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    		LinearLayout toats_group=(LinearLayout)layout.findViewById(R.id.toast_group);
    		LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams)toats_group.getLayoutParams();
    		lp.width=width;
    		toats_group.setLayoutParams(lp);
    		toast_red.setView(layout);
        }
    	View view = toast_red.getView();
    	if (view != null) {
    		TextView toast_tv = (TextView) view.findViewById(R.id.toast_tv);
    		toast_tv.setText(msg);
    	}
        // Gravity and text are set again on every call because the same Toast instance is reused.
        toast_red.setGravity(Gravity.TOP, 0, 0);
        toast_red.show();
    }

    /**
     * 描述：显示弹出提示语句
     * @param ctx
     * @param toastMsg 提示内容
     * @param position 显示位置，bottom:距离底部100dp
     */
    public static void showToast(Context ctx,String toastMsg,String position) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = Toast.makeText(ctx.getApplicationContext(), toastMsg, Toast.LENGTH_SHORT);

        View  layout = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.toast_style, null);
        toast.setView(layout);
    	View view = toast.getView();
    	if (view != null) {
    		TextView toast_tv = (TextView) view.findViewById(R.id.toast_tv);
    		toast_tv.setText(toastMsg);
    	}
    	// Any other position leaves the default gravity, and a null position throws
    	// NullPointerException here.
    	if (position.equals("bottom")) {
    		// Places the toast at the bottom with a vertical offset from BasicUtils.dip2px(ctx,
    		// 100).
    		toast.setGravity(Gravity.BOTTOM, 0, BasicUtils.dip2px(ctx, 100));
		}
        
        toast.show();
    }
    
    /**
     * 描述：显示弹出提示语句
     * @param ctx
     * @param toastMsgid 提示内容
     */
    public static void ImShowToast(Context ctx,int toastMsgid) {
        if (R.string.wangluotishi==toastMsgid) {
        	showToastRed(MyApplication.getInstance().getString(toastMsgid));
		}else {
			if (toast != null) {
	            toast.cancel();
	            toast = null;
	        }
	        toast = Toast.makeText(ctx.getApplicationContext(), toastMsgid, Toast.LENGTH_SHORT);

			// Same flow as showToast(int), except it inflates im_toast_style instead of
			// toast_style.
			View  layout = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.im_toast_style, null);
	        toast.setView(layout);
	    	View view = toast.getView();
	    	if (view != null) {
	    		TextView toast_tv = (TextView) view.findViewById(R.id.toast_tv);
	    		toast_tv.setText(toastMsgid);
	    	}
	        toast.setGravity(Gravity.CENTER, 0, 0);
	        toast.show();
		}

    }
}
