package com.braredex.foreignexchangeeye.view.firstpage.help;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;

/**
 * Dialog with a title, a message, a spinner or check icon and an OK button that dismisses it by
 * default.
 */
public class ProgressDialog extends Dialog {
	/**
	 * Creates a dialog window that uses the default dialog theme.
	 * <p>
	 * The supplied {@code context} is used to obtain the window manager and
	 * base theme used to present the dialog.
	 * 
	 * @param context the context in which the dialog should run
	 */
	public ProgressDialog(Context context) {
		this(context, R.style.transparentdialog);
	}

	private TextView mTitle;
    private TextView mMessage;
    private ProgressBar progress;
    private ImageView ok;
    private Button exitOk;
    /**
     * Only stored and returned here; this class never reads it.
     */
    private int index;
    public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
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
	 * @param theme a style resource describing the theme to use for the window
	 */
	public ProgressDialog(Context context, int theme) {
        super(context, theme);
		setContentView(R.layout.exit_progress_dialog);
        mTitle = (TextView) findViewById(R.id.dialog_title);
        mMessage = (TextView) findViewById(R.id.message);
        progress = (ProgressBar) findViewById(R.id.refreshing_icon);
        ok = (ImageView) findViewById(R.id.ok_icon);
        exitOk = (Button) findViewById(R.id.btn_exit_ok);
		exitOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					ProgressDialog.this.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
        setOnDismissListener(mOnDismissListener);
		setCanceledOnTouchOutside(false);
	}
	/**
	 * Bound to the looper of the constructing thread. Message 1 dismisses the dialog and clears
	 * every pending message, so several setDelayDismiss calls still dismiss only once.
	 */
	private Handler mHandler = new Handler(Looper.myLooper()){
		@Override
		public void handleMessage(Message msg) {
			try{
				if(getContext() == null){
					mHandler.removeCallbacksAndMessages(null);
					dismiss();
					return;
				}
                if (msg.what == 1) {
                	mHandler.removeCallbacksAndMessages(null);
					dismiss();
                }
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
	};
	private final DialogInterface.OnDismissListener mOnDismissListener = new DialogInterface.OnDismissListener() {
		
		@Override
		public void onDismiss(DialogInterface dialog) {
		}
	};
	

	/**
	 * INVISIBLE keeps each icon's space in the layout, so switching does not resize the dialog.
	 */
	public void setLoading(boolean loading) {
		if (loading) {
			ok.setVisibility(View.INVISIBLE);
			progress.setVisibility(View.VISIBLE);
		}else{
			ok.setVisibility(View.VISIBLE);
			progress.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * timeout is in milliseconds. Each call queues another message, and the first one to fire
	 * removes the rest.
	 */
	public void setDelayDismiss(long timeout){
		mHandler.sendEmptyMessageDelayed(1, timeout);
	}

    public void setTitle(String title){
    	if(mTitle != null){
    		mTitle.setText(title);
    	}
    }
    
    public void setMessage(String message){
    	if(mMessage != null){
    		mMessage.setText(message);
    	}
    }
    /**
     * Replaces the default dismiss handler, so the new listener must dismiss the dialog itself if
     * needed.
     */
    public void setOkListener(android.view.View.OnClickListener listener){
    	if(exitOk != null){
    		exitOk.setOnClickListener(listener);
    	}
    }
    @Override
	public void show() {
		super.show();
		this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	}
}
