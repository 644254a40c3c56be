/*
 * Builds a menu dialog anchored to the bottom of the screen, with the tv_tousu, pin and block rows
 * and an optional delete-friend row. Callers attach their own actions through the setters and open
 * the dialog with showBottom. The constructor inflates the layout and makes the cancel view
 * dismiss the dialog. It also hides the delete-friend row and its divider, and sends the tv_tousu
 * and pin rows to this dialog's own onClick until a setter replaces that listener. show refuses to
 * open when the Activity is missing or finishing, then stretches the window to full width at the
 * bottom.
 */
package com.libs.view.optional.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.google.gson.Gson;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.util.Dip;

import java.util.regex.Pattern;

public class PopMenuNotFriendBottomDialog extends Dialog implements View.OnClickListener {

    /**
     * Both constants hold the CRLF separator, one as a literal string and one compiled once as a
     * static Pattern.
     */
    public static final String split = "\r\n";
    public static final Pattern p1 = Pattern.compile("\r\n");

    private String mDataString;

    private final String CLASS = PopMenuNotFriendBottomDialog.class.getSimpleName() + " ";

    private Context mContext;
    private Gson gson = new Gson();

    private int mScreenWidth = 0;
    private int mScreenHeight = 0;

    private View exit;
    private TextView tv_tousu,tv_pinned_head,tv_block,tv_delete_friend;
    private View line_delete_friend;

    private int mWebViewHeight = 330;

    private static final int MSG_ADJUST_HEIGHT = 17;

    /**
     * Bound to the main looper, so messages are handled on the UI thread whichever thread posts
     * them. MSG_ADJUST_HEIGHT carries a dp height in arg1, and only positive heights reach the
     * conversion.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case MSG_ADJUST_HEIGHT:{
                        int h = msg.arg1;
                        if (h > 0) {
                            FunctionHelper.dp2pxInt(h);
                        }
                    }break;
                    default:break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private final DialogInterface.OnDismissListener mOnDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface arg0) {

        }
    };

    /**
     * Shared by the cancel view. The try/catch keeps an exception from dismiss out of the click
     * dispatch.
     */
    private final View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                PopMenuNotFriendBottomDialog.this.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Applies the from_bottom_dialog style; use the two-argument constructor to supply another
     * theme.
     */
    public PopMenuNotFriendBottomDialog(Context context){
        this(context,R.style.from_bottom_dialog);
    }

    /**
     * The context must be an Activity, because show casts it. Screen width and height are read
     * once here.
     */
    public PopMenuNotFriendBottomDialog(Context context, int themeResId) {

        super(context, themeResId);

        mContext = context;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        mScreenWidth  = displayMetrics.widthPixels;
        mScreenHeight = displayMetrics.heightPixels;

        // setContentView must run before every findViewById below, or the lookups return null and
        // the listener calls throw.
        setContentView(R.layout.exit_dialog_not_friend_bottom_layout);

        int dip25 = Dip.dip25;

        exit = findViewById(R.id.im_cancel);
        exit.setOnClickListener(dismissClickListener);
        // Besides the cancel view, a touch outside the dialog also dismisses it.
        setCanceledOnTouchOutside(true);

        tv_tousu = (TextView) findViewById(R.id.tv_tousu);
        tv_pinned_head = (TextView) findViewById(R.id.tv_pinned_head);
        tv_block = (TextView) findViewById(R.id.tv_block);
        tv_delete_friend = (TextView) findViewById(R.id.tv_delete_friend);
        line_delete_friend = findViewById(R.id.line_delete_friend);

        // The delete-friend row and its divider start hidden. Only showDeleteFriend reveals them,
        // and hideDeleteFriend hides them again.
        tv_delete_friend.setVisibility(View.GONE);
        line_delete_friend.setVisibility(View.GONE);

        // These two rows start out bound to onClick. setTousuListener and setPinnedListener
        // replace that binding, because a view keeps a single click listener. tv_block has no
        // listener until setBlockListener is called.
        tv_tousu.setOnClickListener(this);
        tv_pinned_head.setOnClickListener(this);

    }

    @Override
    public void show() {

        try {
            // A null context or a finishing Activity returns without showing, so the dialog is not
            // attached to a window that is going away. A context that is not an Activity throws
            // ClassCastException, which the catch prints, and nothing is shown.
            if (mContext == null || ((Activity)mContext).isFinishing()) {
                return;
            }
            super.show();

            // The attributes are set after super.show, so the window already exists and
            // setAttributes updates its live layout.
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();

            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            // Clearing the decor padding lets the MATCH_PARENT width reach both screen edges
            // instead of stopping at the theme's padding.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(layoutParams);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Skips the call while the dialog is visible, because show itself has no such check.
     */
    public void showBottom() {
        if (isShowing()) {
            return;
        }

        this.show();
    }

    /**
     * Only the tv_ok id dismisses. Clicks with any other id fall through the switch with no
     * action.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.tv_ok:
                this.dismiss();
                break;
        }


    }

    /**
     * Each setter does nothing if its view was not found, so a layout without that id is
     * tolerated.
     */
    public void setTousuListener(View.OnClickListener listener){

        if (tv_tousu != null) {
            tv_tousu.setOnClickListener(listener);
        }

    }

    public void setPinnedListener(View.OnClickListener listener){

        if (tv_pinned_head != null) {
            tv_pinned_head.setOnClickListener(listener);
        }

    }

    public void setBlockListener(View.OnClickListener listener){

        if (tv_block != null) {
            tv_block.setOnClickListener(listener);
        }

    }

    public void setPinnedText(String s){

        if (tv_pinned_head != null) {
            tv_pinned_head.setText(s);
        }

    }

    public void setBlockText(String s){

        if (tv_block != null) {
            tv_block.setText(s);
        }

    }


    /**
     * Shows the row and its divider together and attaches the listener in one call. Passing null
     * leaves the row visible but clears its click listener.
     */
    public void showDeleteFriend(View.OnClickListener listener){

        if (tv_delete_friend != null && line_delete_friend != null) {
            tv_delete_friend.setVisibility(View.VISIBLE);
            line_delete_friend.setVisibility(View.VISIBLE);
            tv_delete_friend.setOnClickListener(listener);
        }

    }

    public void hideDeleteFriend(){

        if (tv_delete_friend != null && line_delete_friend != null) {
            tv_delete_friend.setVisibility(View.GONE);
            line_delete_friend.setVisibility(View.GONE);
        }

    }

}
