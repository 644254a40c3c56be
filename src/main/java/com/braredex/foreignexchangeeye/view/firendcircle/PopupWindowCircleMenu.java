/*
 * Pop-up menu anchored above a view, offering four actions. Take photo posts an EventBus message,
 * publish opens CircleDataActivity with cid "1", write article opens CircleWenzhangActivity, and
 * add contact opens AddContactActivity. Each action except add contact also records a
 * MobclickAgent analytics event. The constructor builds the content view once; show and showDrop
 * place it, and any handled click dismisses it.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class PopupWindowCircleMenu extends PopupWindow implements View.OnClickListener {
    private static final String CLASS = PopupWindowCircleMenu.class.getSimpleName() + " ";

    private static final int MSG_MOVE = 100;
    private Context mContext;
    private ICallBack icb;
    private final ArrayList<String> menuName = new ArrayList<String>();
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    private int mWidth = 0;
    private int mHeight = 0;
    private boolean isAllowShow = true;
    // 滚动
    private Scroller mScroller;
    private LayoutInflater mInflater;
    // 加载菜单的布局文件
    private View mRootView;
    // 菜单的宽、高、背景色、菜单字体颜色
    private int w = (int) EaseCommonUtils.dp2px(191);
    private int h = (int) EaseCommonUtils.dp2px(47);
    private int bgColor = 0xff49484b;
    private int menuTextColor = 0xffffffff;
    /**
     * Alias of this popup, used for all setup and for dismissing.
     */
    private PopupWindow popupWindow = this;

    private LinearLayout bt_take;
    private LinearLayout bt_fabu;
    private LinearLayout bt_xiewenzhang;
    private LinearLayout bt_add_wiki;

    public PopupWindowCircleMenu(Context context) {
        this(context, null);
    }

    public PopupWindowCircleMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * All setup happens here; the other two constructors delegate. A transparent background
     * drawable together with outside-touchable and focusable lets an outside tap or the back key
     * dismiss the popup.
     */
    public PopupWindowCircleMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mScroller = new Scroller(mContext, new LinearInterpolator());
        DisplayMetrics metrics = new DisplayMetrics();
        metrics = mContext.getResources().getDisplayMetrics();
        mScreenWidth = metrics.widthPixels;// 屏幕宽度
        mScreenHeight = metrics.heightPixels;// 屏幕高度
        mRootView = mInflater.inflate(R.layout.pop_im_pengyouquan, null);
        bt_add_wiki = (LinearLayout)mRootView.findViewById(R.id.bt_add_wiki);
        bt_take = (LinearLayout)mRootView.findViewById(R.id.bt_take);
        bt_fabu = (LinearLayout)mRootView.findViewById(R.id.bt_fabu);
        bt_xiewenzhang = (LinearLayout)mRootView.findViewById(R.id.bt_xiewenzhang);
        ImageView iv_top_jian = (ImageView)mRootView.findViewById(R.id.iv_top_jian);
        ImageView iv_bottom_jian = (ImageView)mRootView.findViewById(R.id.iv_bottom_jian);
        bt_take.setOnClickListener(this);
        bt_fabu.setOnClickListener(this);
        bt_xiewenzhang.setOnClickListener(this);
        bt_add_wiki.setOnClickListener(this);
        // 设置popwindow实例的属性
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // 设置popwindow弹窗的View视图
        popupWindow.setContentView(mRootView);
        // Only the bottom arrow is shown, matching placement above the anchor.
        iv_top_jian.setVisibility(View.GONE);
        iv_bottom_jian.setVisibility(View.VISIBLE);
        popupWindow.setAnimationStyle(R.style.im_pop_animation);
    }

    /** 回调接口 */
    public interface ICallBack {
        public void callback(int position);
    }

    @SuppressWarnings("deprecation")
    public void show(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        popupWindow.showAsDropDown(
                view,
                0 + (view.getWidth() - w)/2,
                -(int) (view.getHeight()+h+EaseCommonUtils.dp2px(3)));
    }

    public void showDrop(View view) {
        int[] location2 = new int[2];
        view.getLocationOnScreen(location2);
        // Measuring with 0,0 (unspecified size) gives the content's natural size before the popup
        // is shown. With gravity 0, x and y are screen coordinates: an anchor at x 400 and 200
        // wide with content 300 wide gives 400 + 100 - 150 - 100 = 250, and y is the anchor top
        // minus the content height minus 30.
        mRootView.measure(0, 0);
        int measuredHeight = mRootView.getMeasuredHeight();
        int measuredWidth = mRootView.getMeasuredWidth();
        popupWindow.showAtLocation(view,
                0,
                (int)(location2[0] + view.getWidth()/2-(measuredWidth/2)-100),
                (int)(location2[1]-measuredHeight-30));
    }
    /**
     * Replaces the built-in handler on three entries, so onClick no longer runs for them;
     * bt_add_wiki keeps the built-in handling.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        bt_take.setOnClickListener(listener);
        bt_fabu.setOnClickListener(listener);
        bt_xiewenzhang.setOnClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        try {
            if (v == bt_take) {//拍摄
                MobclickAgent.onEvent(mContext, "android_circle_20200022");
                // Informs EventBus subscribers using message code 54 with empty content; the photo
                // action itself lives in whoever subscribes.
                EventBus.getDefault().post(new MessageHelpYou(54, ""));
            } else if (v == bt_fabu) {//发布观点
                MobclickAgent.onEvent(mContext, "android_circle_20200023");
                Intent intent = new Intent(mContext, CircleDataActivity.class);
                intent.putExtra("cid", "1");
                mContext.startActivity(intent);
            } else if (v == bt_xiewenzhang) {//撰写文章
                MobclickAgent.onEvent(mContext, "android_circle_20200024");
                Intent intent = new Intent(mContext, CircleWenzhangActivity.class);
                mContext.startActivity(intent);
            } else if (v == bt_add_wiki) {//添加联系人
                Intent intent = new Intent(mContext, AddContactActivity.class);
                startActivity(intent);
            }
            popupWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Context getActivity() {
        return mContext;
    }

    private void startActivity(Intent intent) {
        mContext.startActivity(intent);
    }
}
