/*
 * Shows a dialog anchored to the bottom of the screen, with a gallery row and a camera row that
 * hand off to the GroupDetailsActivity assigned to the public groupDetailsActivity field. The
 * constructor inflates the layout and makes the cancel view and outside touches dismiss the
 * dialog. Both rows go to onClick. For the gallery, onClick calls selectPicFromLocal at once. For
 * the camera, it first asks the activity for permissions and calls selectPicFromLocal(true) only
 * when they are granted. The dialog dismisses right away in both cases. show places the window
 * full width at the bottom.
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
import com.braredex.foreignexchangeeye.view.firstpage.help.PhotoManage;
import com.google.gson.Gson;
import com.hyphenate.chatuidemo.ui.GroupDetailsActivity;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.util.Dip;

import java.util.regex.Pattern;

public class PopSelectPhotoDialog extends Dialog implements View.OnClickListener {

    public static final String split = "\r\n";
    public static final Pattern p1 = Pattern.compile("\r\n");

    private String mDataString;

    private final String CLASS = PopSelectPhotoDialog.class.getSimpleName() + " ";

    private Context mContext;
    private Gson gson = new Gson();

    private int mScreenWidth = 0;
    private int mScreenHeight = 0;

    private View exit;
    private TextView mSelectGallery,mOpenCamera;

    private int mWebViewHeight = 330;
    private PhotoManage mPhotoManage;

    /**
     * Assign this before a row can be tapped. While it is null, both rows only dismiss the dialog.
     */
    public GroupDetailsActivity groupDetailsActivity;

    private static final int MSG_ADJUST_HEIGHT = 17;

    /**
     * Bound to the main looper. A positive arg1 in MSG_ADJUST_HEIGHT is converted from dp, and
     * other messages are ignored.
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
     * Wired to the cancel view. The catch stops an exception from dismiss at this click.
     */
    private final View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                PopSelectPhotoDialog.this.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    public PopSelectPhotoDialog(Context context){
        this(context,R.style.from_bottom_dialog);
    }

    /**
     * show casts this context to Activity, so pass an Activity. The screen size is captured only
     * here.
     */
    public PopSelectPhotoDialog(Context context, int themeResId) {

        super(context, themeResId);

        mContext = context;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        mScreenWidth  = displayMetrics.widthPixels;
        mScreenHeight = displayMetrics.heightPixels;

        // The layout must be set before the findViewById calls below, which expect select_gallery,
        // open_camera and im_cancel.
        setContentView(R.layout.exit_dialog_select_photo_layout);

        int dip25 = Dip.dip25;

        exit = findViewById(R.id.im_cancel);
        exit.setOnClickListener(dismissClickListener);
        setCanceledOnTouchOutside(true);

        // Both rows share onClick, which tells them apart by view id.
        mSelectGallery = (TextView) findViewById(R.id.select_gallery);
        mOpenCamera = (TextView) findViewById(R.id.open_camera);
        mSelectGallery.setOnClickListener(this);
        mOpenCamera.setOnClickListener(this);

    }

    @Override
    public void show() {

        try {
            // Showing is abandoned for a null or finishing Activity. A non-Activity context fails
            // the cast inside the try, so the dialog stays hidden.
            if (mContext == null || ((Activity)mContext).isFinishing()) {
                return;
            }
            super.show();

            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();

            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            // Zero decor padding, together with MATCH_PARENT, lets the panel span the full screen
            // width.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(layoutParams);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Prevents a repeated show while the dialog is already on screen.
     */
    public void showBottom() {
        if (isShowing()) {
            return;
        }

        this.show();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            // The gallery path passes false to selectPicFromLocal, and the camera path passes
            // true.
            case R.id.select_gallery://选择相册
                if(groupDetailsActivity != null){
                    groupDetailsActivity.selectPicFromLocal(false);
                }
                this.dismiss();
                break;
            case R.id.open_camera://打开相机
                if(groupDetailsActivity != null){

                    // onGranted can run after the dismiss below has closed the dialog. It reaches
                    // the activity through the captured field, not through the dialog's views.
                    // onDenied does nothing, so a denial ends with the dialog closed and no picker
                    // opened.
                    groupDetailsActivity.requestPermissions(new EaseChatFragment.RequestPermissionsCallback() {
                        @Override
                        public void onGranted() {
                            groupDetailsActivity.selectPicFromLocal(true);
                        }
                        @Override
                        public void onDenied(String deniedPermission) {}
                    });

                }
                // Dismisses without waiting for the permission result.
                this.dismiss();
                break;
        }

    }

    public void setPhotoManage(PhotoManage mPhotoManage){
        this.mPhotoManage=mPhotoManage;
    }

}
