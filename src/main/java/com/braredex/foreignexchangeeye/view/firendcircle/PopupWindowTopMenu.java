/*
 * Builds a four-row popup menu shown below an anchor view; it works like PopupWindowGerenMenu but
 * uses other resources, offsets and codes. The constructor inflates pop_im_circle, makes this
 * object the click handler of the four rows, and sets a wrap-content, focusable, outside-touchable
 * window with the top_pop_animation style. showBelow hangs the window under the anchor, and
 * showDrop places it above the anchor in screen coordinates. onClick logs an analytics event, then
 * posts EventBus code 54 or starts an activity, and then dismisses the window.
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

public class PopupWindowTopMenu extends PopupWindow implements View.OnClickListener {
    private final static String CLASS = PopupWindowTopMenu.class.getSimpleName() + " ";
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
     * These sizes are declared but no positioning method in this class reads them; both show
     * methods use fixed offsets or the measured layout instead.
     */
    private int w = (int) (EaseCommonUtils.dp2px(191));
    private int h = (int) (EaseCommonUtils.dp2px(47));
    private int bgColor = 0xff49484b;
    private int menuTextColor = 0xffffffff;
    private PopupWindow popupWindow = this;

    private ICallBack icb;

    public PopupWindowTopMenu(Context context) {
        this(context, null);
    }

    public PopupWindowTopMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopupWindowTopMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mScroller = new Scroller(context, new LinearInterpolator());
        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        mRootView = mInflater.inflate(R.layout.pop_im_circle, null);
        bt_add_wiki = mRootView.findViewById(R.id.bt_add_wiki);
        bt_take = mRootView.findViewById(R.id.bt_take);
        bt_fabu = mRootView.findViewById(R.id.bt_fabu);
        bt_xiewenzhang = mRootView.findViewById(R.id.bt_xiewenzhang);
        ImageView iv_top_jian = mRootView.findViewById(R.id.iv_top_jian);
        ImageView iv_bottom_jian = mRootView.findViewById(R.id.iv_bottom_jian);
        bt_add_wiki.setOnClickListener(this);
        bt_take.setOnClickListener(this);
        bt_fabu.setOnClickListener(this);
        bt_xiewenzhang.setOnClickListener(this);
        // The transparent background and the outside-touchable and focusable flags together let an
        // outside tap or the back key close the menu.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(mRootView);
        // This is the reverse of PopupWindowGerenMenu: iv_top_jian is shown and iv_bottom_jian
        // hidden, to suit a window that opens below its anchor.
        iv_top_jian.setVisibility(View.VISIBLE);
        iv_bottom_jian.setVisibility(View.GONE);
        popupWindow.setAnimationStyle(R.style.top_pop_animation);

    }

    /**
     * showAsDropDown with x 0 and y 20 lines the window's left edge up with the anchor's left edge
     * and puts its top 20 px below the anchor's bottom edge.
     */
    public void showBelow(View contextView) {
        int[] a = new int[2];
        contextView.getLocationOnScreen(a);//获取textView在屏幕上的绝对坐标
        popupWindow.showAsDropDown(contextView, 0, 20);// 显示PopupWindow
    }

    public void showDrop(View contextView) {
        int[] a = new int[2];
        contextView.getLocationOnScreen(a);//获取textView在屏幕上的绝对坐标
        //为了获得PopupWindow View的测量值
        mRootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int yoff = mRootView.getMeasuredHeight();
        int xoff = mRootView.getMeasuredWidth();

        popupWindow.showAtLocation(contextView, Gravity.NO_GRAVITY, a[0] + contextView.getWidth() / 2 - xoff / 2 - 100, a[1] - yoff);

    }

    /**
     * The given listener replaces onClick on three rows, so they lose the analytics event, the
     * activity start and the auto-dismiss; bt_add_wiki still goes through this class.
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
            // Rows are matched by identity with the stored views. Each row logs its own analytics
            // event id before its action.
            if (v == bt_take) {
                MobclickAgent.onEvent(mContext, "android_circle_20200018");
                // Code 54 goes to subscribers on the default EventBus; PopupWindowGerenMenu posts
                // 55 for its matching row.
                EventBus.getDefault().post(new MessageHelpYou(54, ""));

            } else if (v == bt_fabu) {
                MobclickAgent.onEvent(mContext, "android_circle_20200019");

                Intent intent = new Intent(mContext, CircleDataActivity.class);
                intent.putExtra("cid", "1");
                mContext.startActivity(intent);
            } else if (v == bt_xiewenzhang) {
                MobclickAgent.onEvent(mContext, "android_circle_20200020");

                Intent intent = new Intent(mContext, CircleWenzhangActivity.class);
                mContext.startActivity(intent);
            } else if (v == bt_add_wiki) {
                Intent intent = new Intent(mContext, AddContactActivity.class);
                mContext.startActivity(intent);
            }

            // This runs after every branch, but an exception thrown by startActivity jumps to the
            // catch, which only prints it and leaves the menu open.
            popupWindow.dismiss();
            popupWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public interface ICallBack {
        void callback(int t);
    }
}
