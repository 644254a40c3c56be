/*
 * Builds a four-row popup menu shown above an anchor view and routes each row tap to an action.
 * The constructor inflates pop_im_pengyouquan, finds the four rows, makes this object their click
 * handler, and sets the window to wrap-content, focusable and outside-touchable with the
 * im_pop_animation style. Callers show it with show, which uses fixed dp sizes, or showDrop, which
 * uses screen coordinates from the measured layout. A tap runs onClick, which logs an analytics
 * event, then posts an EventBus message or starts an activity, and then dismisses the window.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Scroller;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.MessageHelpYou;
import com.braredex.foreignexchangeeye.view.newmy.CircleDataActivity;
import com.braredex.foreignexchangeeye.view.newmy.CircleWenzhangActivity;
import com.hyphenate.chatuidemo.ui.AddContactActivity;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PopupWindowGerenMenu extends PopupWindow implements View.OnClickListener {
    private final static String CLASS = PopupWindowGerenMenu.class.getSimpleName() + " ";
    private static final int MSG_MOVE = 100;
    private Context mContext;
    private final ArrayList<String> menuName = new ArrayList();
    private View mRootView;
    private LinearLayout bt_take;

    private LinearLayout bt_fabu;

    private LinearLayout bt_xiewenzhang;
    private LinearLayout bt_add_wiki;
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    private int mWidth = 0;
    private int mHeight = 0;
    private Scroller mScroller;
    private boolean isAllowShow = true;
    private LayoutInflater mInflater;
    /**
     * Assumed popup width and height; show offsets by these rather than by a measurement, so they
     * must match the inflated layout or the window drifts off centre.
     */
    private int w = (int) (EaseCommonUtils.dp2px(191));
    private int h = (int) (EaseCommonUtils.dp2px(47));
    private int bgColor = 0xff49484b;
    private int menuTextColor = 0xffffffff;
    private PopupWindow popupWindow = this;

    private ICallBack icb;

    public PopupWindowGerenMenu(Context context) {
        this(context, null);
    }

    public PopupWindowGerenMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopupWindowGerenMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mScroller = new Scroller(context, new LinearInterpolator());
        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        mRootView = mInflater.inflate(R.layout.pop_im_pengyouquan, null);
        bt_add_wiki = mRootView.findViewById(R.id.bt_add_wiki);
        bt_take = mRootView.findViewById(R.id.bt_take);
        bt_fabu = mRootView.findViewById(R.id.bt_fabu);
        bt_xiewenzhang = mRootView.findViewById(R.id.bt_xiewenzhang);
        ImageView iv_top_jian = mRootView.findViewById(R.id.iv_top_jian);
        ImageView iv_bottom_jian = mRootView.findViewById(R.id.iv_bottom_jian);


        bt_take.setOnClickListener(this);
        bt_fabu.setOnClickListener(this);
        bt_xiewenzhang.setOnClickListener(this);
        bt_add_wiki.setOnClickListener(this);

        // The transparent ColorDrawable lets the layout draw its own background; with
        // outside-touchable and focusable set, an outside touch or the back key dismisses the
        // window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(mRootView);

        // Here iv_bottom_jian is shown and iv_top_jian hidden; PopupWindowTopMenu, which opens
        // below its anchor, does the reverse.
        iv_top_jian.setVisibility(View.GONE);
        iv_bottom_jian.setVisibility(View.VISIBLE);
        popupWindow.setAnimationStyle(R.style.im_pop_animation);

    }

    /**
     * showAsDropDown measures from the anchor's bottom-left corner, so x = (anchorWidth - w) / 2
     * centres the window and a negative y lifts it over the anchor. Example with w 191, h 47,
     * dp2px(3) = 3 and a 100 x 40 anchor: x = -91 / 2 = -45 and y = -40 - 47 - 3 = -90, so the
     * window's bottom ends 3 px above the anchor's top.
     */
    public void show(View contextView) {
        int[] a = new int[2];
        contextView.getLocationOnScreen(a);//获取textView在屏幕上的绝对坐标

        popupWindow.showAsDropDown(contextView, (contextView.getWidth() - w) / 2, (int) (-contextView.getHeight() - h - (EaseCommonUtils.dp2px(3))));// 显示PopupWindow
    }

    public void showDrop(View contextView) {
        int[] a = new int[2];
        contextView.getLocationOnScreen(a);//获取textView在屏幕上的绝对坐标
        //为了获得PopupWindow View的测量值
        mRootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int yoff = mRootView.getMeasuredHeight();
        int xoff = mRootView.getMeasuredWidth();

        popupWindow.showAtLocation(contextView, Gravity.NO_GRAVITY, a[0] + contextView.getWidth() / 2 - xoff / 2 - 100, a[1] - yoff - 30);

    }


    /**
     * This swaps out onClick on three rows, so those rows no longer log events, start activities
     * or dismiss the window unless the new listener does so; bt_add_wiki keeps this class as its
     * handler.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        bt_take.setOnClickListener(listener);
        bt_fabu.setOnClickListener(listener);
        bt_xiewenzhang.setOnClickListener(listener);
    }

    private Context getActivity() {
        return mContext;
    }

    private void startActivity(Intent intent) {
        mContext.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        try {

            if (v == bt_take) {
                MobclickAgent.onEvent(mContext, "android_circle_20200010");
                // Subscribers on the default EventBus act on code 55; PopupWindowTopMenu posts 54
                // for its matching row.
                EventBus.getDefault().post(new MessageHelpYou(55, ""));


            } else if (v == bt_fabu) {
                MobclickAgent.onEvent(mContext, "android_circle_20200011");

                Intent intent = new Intent(mContext, CircleDataActivity.class);
                intent.putExtra("cid", "1");
                mContext.startActivity(intent);
            } else if (v == bt_xiewenzhang) {
                MobclickAgent.onEvent(mContext, "android_circle_20200012");

                Intent intent = new Intent(mContext, CircleWenzhangActivity.class);
                mContext.startActivity(intent);
            } else if (v == bt_add_wiki) {
                Intent intent = new Intent(mContext, AddContactActivity.class);
                mContext.startActivity(intent);
            }

            // The window is dismissed after any branch, including a view that matches no row. An
            // exception in a branch skips this line; the catch only prints it, so the window stays
            // open.
            popupWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public interface ICallBack {
        void callback(int t);
    }
}
