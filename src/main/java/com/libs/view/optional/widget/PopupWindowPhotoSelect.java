/*
 * Shows a photo-source menu as a PopupWindow over a translucent dark backdrop. It has gallery,
 * camera and cancel rows plus a close area. The gallery and camera actions go to the PhotoManage
 * set through setPhotoManage. The constructor inflates the layout, binds the rows to onClick and
 * configures this window, through the popupWindow alias, as focusable, closable by outside
 * touches, full width and wrap-content height. showBottom pins the popup to the bottom of the
 * anchor's window, and show places it relative to an anchor view. Each row in onClick dismisses
 * the popup after its delegate call.
 */
package com.libs.view.optional.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.PopupWindow;
import android.widget.Scroller;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.firstpage.help.PhotoManage;
import com.libs.view.optional.anaother.FunctionHelper;

public class PopupWindowPhotoSelect extends PopupWindow implements View.OnClickListener {

    /* ********** 窗体 ********** */

    private Context mContext;
    private LayoutInflater mInflater;
    private Scroller mScroller;
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    private int mWidth = 0;
    private int mHeight = 0;
    /**
     * Assumed popup size in pixels, used only by show to compute offsets. At 3x density these are
     * 750 and 150.
     */
    private int w = FunctionHelper.dp2pxInt(250.0F);
    private int h = FunctionHelper.dp2pxInt(50.0F);
    private View mRootView;
    private TextView mSelectGallery,mOpenCamera,mCancel;

    private PhotoManage mPhotoManage;

    public PopupWindowPhotoSelect(Context context){
        this(context, null);
    }

    public PopupWindowPhotoSelect(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout and configures this window. No show call happens here, so one of the
     * show methods must follow.
     */
    public PopupWindowPhotoSelect(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        /* ********** 初始化 ********** */

        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mScroller = new Scroller(context, new LinearInterpolator());

        DisplayMetrics displayMetrics = new DisplayMetrics();
        displayMetrics = context.getResources().getDisplayMetrics();

        // The screen size is copied from the resources' display metrics once, at construction.
        this.mScreenWidth  = displayMetrics.widthPixels;
        this.mScreenHeight = displayMetrics.heightPixels;

        /* ********** View ********** */

        mRootView = mInflater.inflate(R.layout.base_select_photo_layout, null);
        mSelectGallery = (TextView) mRootView.findViewById(R.id.select_gallery);//选择相册
        mCancel = (TextView) mRootView.findViewById(R.id.cancel_action);//取消
        mOpenCamera = (TextView) mRootView.findViewById(R.id.open_camera);//拍照
        // close_area dismisses the popup, so a tap on the part of the layout outside the menu
        // closes it.
        mRootView.findViewById(R.id.close_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // 0x66000000 is black at alpha 0x66, which is 102 of 255 or about 40%, and dims what lies
        // under the content.
        mRootView.setBackgroundColor(0x66000000); // 背景透明度

        mSelectGallery.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mOpenCamera.setOnClickListener(this);

        /* ********** 配置 ********** */

        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(mRootView);
        // Forces full width and wrap-content height, whatever the content view's own layout params
        // are.
        popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Field initializers run right after super(...) returns and before the constructor body. So
     * this alias already refers to this window when the constructor uses it, even though it is
     * declared below.
     */
    private PopupWindow popupWindow = this;

    public void showBottom(final View v){
        // Centers the popup horizontally at the bottom of the window that holds v, with no offset.
        popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Example with w=750 and h=150, and an anchor 300 px wide and 120 px tall: offsetX =
     * (300-750)/2 = -225 and offsetY = -120-75 = -195. The popup is centered horizontally on the
     * anchor, with its vertical middle on the anchor's top edge.
     */
    public void show(final View v) {

        int[] location = new int[2];
        v.getLocationOnScreen(location);

        /* ********** 配置 ********** */

        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        /* ********** 显示 ********** */

        int offsetX = (v.getWidth() - w) / 2;
        int offsetY = -v.getHeight() - h / 2;

        popupWindow.showAsDropDown(v, offsetX, offsetY);

    }

    /**
     * Replaces the listeners on the cancel and camera rows, while the gallery row keeps onClick.
     * After this call, onClick no longer dismisses for those two rows, so the caller's listener
     * must close the popup.
     */
    public void setOnClickListener(View.OnClickListener listener){

        mCancel.setOnClickListener(listener);
        mOpenCamera.setOnClickListener(listener);

    }

    private static final int MSG_MOVE = 100;
    /**
     * Created with the no-argument constructor, so it binds to the looper of the thread that
     * constructs this popup.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_MOVE: {

                }
                break;
                default:
                    break;
            }
        }
    };

    public void readLookFaceColor(boolean flag){
    }

    /**
     * PhotoManage receives null for both arguments. When it is unset, a row only dismisses the
     * popup.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.select_gallery){
            if(mPhotoManage != null){//选择相册
                mPhotoManage.selectGallery(null,null);
            }
            popupWindow.dismiss();
        }else if (i == R.id.cancel_action){
            popupWindow.dismiss();
        }else if (i == R.id.open_camera){//打开相机
            if(mPhotoManage != null){//打开相机
                mPhotoManage.openCamera(null,null);
            }
            popupWindow.dismiss();
        }
    }

    public void setPhotoManage(PhotoManage mPhotoManage){
        this.mPhotoManage=mPhotoManage;
    }

}
