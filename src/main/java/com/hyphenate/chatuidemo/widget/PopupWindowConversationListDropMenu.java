/*
 * A small popup menu with two entries, add a contact and start a group chat, with an arrow
 * pointing at its anchor. The constructor inflates the layout, colours the labels and arrow, and
 * sets the window to transparent, wrap-content, focusable and dismissible by an outside touch.
 * Callers choose one of three placements: show() above the anchor, showBelow() under it with the
 * arrow centred, or showDrop() placed by screen coordinates. Taps on the two rows reach onClick.
 * It launches the matching screen through the constructor's context and then dismisses the popup.
 */
package com.hyphenate.chatuidemo.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Scroller;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.hyphenate.chatuidemo.ui.AddContactActivity;
import com.hyphenate.chatuidemo.ui.ContactListActivity;
import com.hyphenate.chatuidemo.ui.ConversationListActivity;
import com.hyphenate.chatuidemo.ui.GroupPickContactsActivity;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.ArrawView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PopupWindowConversationListDropMenu extends PopupWindow implements View.OnClickListener {

    private static final String CLASS = PopupWindowConversationListDropMenu.class.getSimpleName() + " ";
    private List<Object> list;

    private final ArrayList<String> menuName = new ArrayList<>();

    /**
     * Screen size in pixels, read once in the constructor; showDrop uses the width.
     */
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    private int mWidth = 0;
    private int mHeight = 0;


    private LayoutInflater mInflater = null;
    private Fragment mFragment;

    private Context mContext;
    private boolean isAllowShow = true;

    // Scroller
    private Scroller mScroller;
    private static final int MSG_MOVE = 100;

    private String code;
    private String name;
    /**
     * Menu size used only by show() to compute its offsets: 191 dp by 47 dp, converted to pixels
     * when the popup is built.
     */
    private int w = (int) EaseCommonUtils.dp2px(191);
    private int h = (int) EaseCommonUtils.dp2px(47);
    /**
     * bgColor is applied to the arrow so it matches the menu body; menuTextColor colours both
     * labels.
     */
    private int bgColor = 0xff49484b;
    private int menuTextColor = 0xffffffff;
    private int dividerLineColor = 0xff4f4f4f;
    private String zixuanType = "0";
    private View menuGroup;
    private TextView menu_text_1;
    private TextView menu_text_2;

    /**
     * Holds the two labels that initMenu writes into the text views.
     */
    private class ContextMenuActivity {
        public static final String menu_text_add_contact = "添加好友";
        public static final String menu_text_create_chat_group = "发起群聊";
    }

    private View menu_view_1;
    private View menu_view_2;

    private View mRootView;
    private Handler handler_main = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != -1) {

            }
        }
    };
    /**
     * Alias for this popup; every window setting and every show call goes through it.
     */
    private PopupWindow popupWindow = this;
    private ArrawView mArrawView;

    public PopupWindowConversationListDropMenu(Context context) {
        this(context, null);
    }

    public PopupWindowConversationListDropMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All setup happens here. The two shorter constructors forward with null attributes and style
     * 0.
     */
    public PopupWindowConversationListDropMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        {
            mContext = context;
            mInflater = LayoutInflater.from(context);
            mScroller = new Scroller(context, new LinearInterpolator());

            DisplayMetrics dm = new DisplayMetrics();
            dm = context.getResources().getDisplayMetrics();
            mScreenWidth = dm.widthPixels;
            mScreenHeight = dm.heightPixels;
            mRootView = mInflater.inflate(R.layout.base_conversation_list_drop_menu_popup, null);
            menuGroup = mRootView.findViewById(R.id.menu_group);
            menu_text_1 = (TextView) mRootView.findViewById(R.id.menu_text_1);
            menu_text_2 = (TextView) mRootView.findViewById(R.id.menu_text_2);
            menu_view_1 = (View) mRootView.findViewById(R.id.menu_view_1);
            menu_view_2 = (View) mRootView.findViewById(R.id.menu_view_2);
            menu_text_1.setTextColor(menuTextColor);
            menu_text_2.setTextColor(menuTextColor);
            // The row containers, not the labels, get this class as their click listener; onClick
            // tells them apart by identity.
            menu_view_1.setOnClickListener(this);
            menu_view_2.setOnClickListener(this);
            initMenu();
            mArrawView = (ArrawView) mRootView.findViewById(R.id.arraw);
            mArrawView.setColor(bgColor);
            mArrawView.setType(ArrawView.ArrawType.ARRAW_UP_SOLID);


            // A transparent background together with outside-touchable and focusable lets a tap
            // outside the menu, or the back key, close it.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupWindow.setWidth( ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true); // 设置popupwindow可点击
            popupWindow.setContentView(mRootView);// 设置popupwindow显示的内容



        }
    }


    private void initMenu() {
        menu_text_1.setText(ContextMenuActivity.menu_text_add_contact);
        menu_text_2.setText(ContextMenuActivity.menu_text_create_chat_group);
    }

    public void show(View parent) {// 用于显示PopupWindow
        int[] xy = new int[2];
        parent.getLocationOnScreen(xy);

        popupWindow.setOnDismissListener(new OnDismissListener() {// 监听popupwindow的消失事件
            @Override
            public void onDismiss() {
            }
        });

        // showAsDropDown measures from the anchor's bottom-left corner. Example at density 2 with
        // a 300 px anchor: w is 382 px, so x is (300-382)/2 = -41, which centres the menu. y rises
        // by the anchor's height, then by h plus a 3 dp gap, to sit above the anchor.
        popupWindow.showAsDropDown(parent,  (parent.getWidth()-w)/2, (int) (-parent.getHeight() - h - EaseCommonUtils.dp2px(3) ));
    }

    public void showBelow(View parent) {// 用于显示PopupWindow
        int[] xy = new int[2];
        parent.getLocationOnScreen(xy);

        popupWindow.setOnDismissListener(new OnDismissListener() {// 监听popupwindow的消失事件
            @Override
            public void onDismiss() {
            }
        });

        int parentWidth = parent.getWidth();
        int parentHeight = parent.getHeight();

        // Align the arrow with the horizontal center of the anchor view
        LinearLayout.LayoutParams arrawParams = (LinearLayout.LayoutParams) mArrawView.getLayoutParams();
        // Example at density 2 with a 100 px anchor: 50 - 22/2 - 16 = 23 px of right margin.
        arrawParams.rightMargin =(int)(parentWidth/2- EaseCommonUtils.dp2px(11)/2f-EaseCommonUtils.dp2px(8));
        mArrawView.setLayoutParams(arrawParams);
        // The popup is placed at the anchor's left edge, with its top raised 7 dp above the
        // anchor's bottom.
        popupWindow.showAsDropDown(parent, 0, (int) -EaseCommonUtils.dp2px(7));

    }

    /**
     * Example: screen width 1080, anchor at x 900 with width 100. The offset is 80, so the menu's
     * right edge sits at 1000, the anchor's right edge, level with the anchor's top.
     */
    public void showDrop(View parent) {// 用于显示PopupWindow
        int[] xy = new int[2];
        parent.getLocationOnScreen(xy);
        // With Gravity.RIGHT the x offset is measured from the right screen edge, so the anchor's
        // left-based xy[0] is converted to place the menu's right edge at the anchor's right edge.
        popupWindow.showAtLocation(parent, Gravity.RIGHT | Gravity.TOP, mScreenWidth - xy[0] - parent.getWidth(), xy[1]);

    }


    /**
     * 设置item栏点击监听器
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // Adds a listener on the two label views only. The row views keep this class as their
        // listener from the constructor.
        menu_text_1.setOnClickListener(onClickListener);
        menu_text_2.setOnClickListener(onClickListener);
    }

    private Context getActivity() {
        return mContext;
    }

    /**
     * Screens start through the constructor's context, which is also the context onClick tests
     * against ConversationListActivity and ContactListActivity.
     */
    private void startActivity(Intent intent) {
        mContext.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        try {
            // Each branch logs an analytics event whose id depends on the host screen. Any other
            // host gets no event, and for add-contact no "from_activity" extra either.
            if (view == menu_view_1) {
                Intent intent = new Intent(getActivity(), AddContactActivity.class);
                if (getActivity() instanceof ConversationListActivity) {
                    intent.putExtra("from_activity", "ConversationListActivity");
                    MobclickAgent.onEvent(MyApplication.getInstance(), "android_message_20200011");
                } else if (getActivity() instanceof ContactListActivity) {
                    intent.putExtra("from_activity", "ContactListActivity");
                    MobclickAgent.onEvent(MyApplication.getInstance(), "android_message_20200008");
                }
                this.startActivity(intent);
            } else if (view == menu_view_2) {
                if (getActivity() instanceof ConversationListActivity) {
                    MobclickAgent.onEvent(MyApplication.getInstance(), "android_message_20200013");
                } else if (getActivity() instanceof ContactListActivity) {
                    MobclickAgent.onEvent(MyApplication.getInstance(), "android_message_20200010");
                }
                this.startActivity(new Intent(getActivity(), GroupPickContactsActivity.class).putExtra("groupName", "新群组"));
            }
            // Runs after either launch. If starting an activity throws, the catch skips this, so
            // the popup stays open.
            popupWindow.dismiss(); // 点击之后 pop消失
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFragment(Fragment mFragment) {
        this.mFragment = mFragment;
    }
}
