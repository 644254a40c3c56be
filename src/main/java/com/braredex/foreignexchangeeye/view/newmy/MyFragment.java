/*
 * Builds a tab screen whose menu rows are generated once from a static table and whose header
 * shows the stored user. onResume and onHiddenChanged both call refresh, which draws the stored
 * user at once and, when logged in and online, asks the server for fresh user data; the reply
 * reaches a main-looper handler that stores it and redraws. Taps pass a double-click guard, an
 * analytics event and login and network checks before a page opens; the orders entry first waits
 * for a second server reply on the same handler. onDestroy clears the handler so late replies do
 * nothing.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.controller.fristpage.NewFirstPageController;
import com.braredex.foreignexchangeeye.entity.newmy.NewUserData;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.JsonUtil;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlUtil;
import com.google.gson.Gson;
import com.libs.view.optional.util.Logx;
import com.umeng.analytics.MobclickAgent;
import com.vallatec.fxcloud.controller.CloudNetController;
import com.vallatec.personcloud.data.EAShowOrderBean;

/**
 * Me tab: the account header (avatar, nickname, identity; a login prompt when logged out) and the
 * menu of the account screens. Entries marked as needing a login open the login dialog first.
 * The stored user is refreshed from the server (UserController.GetUser_Data) whenever the tab
 * shows.
 */
public class MyFragment extends Fragment implements View.OnClickListener {

    /**
     * Prefix for log lines; the trailing space separates it from the message.
     */
    private static final String CLASS = MyFragment.class.getSimpleName() + " ";

    /** Menu codes beyond the UrlUtil ones (001-010). */
    private static final String MY_VIP = "101";
    private static final String MY_ORDER = "102";
    private static final String MY_MESSAGE = "103";
    private static final String MY_COLLECT = "104";
    private static final String MY_ADDRESS = "105";
    private static final String MY_GIFT = "106";
    private static final String MY_COUPON = "107";
    private static final String MY_BOOK = "108";
    private static final String MY_HOMEPAGE = "109";
    /**
     * Only code exempt from the login and network checks in onClick. These codes share one switch
     * with the UrlUtil codes, so a value equal to one of those would be a duplicate case label and
     * fail to compile.
     */
    private static final String MY_SETTING = "110";

    /** label, code, needs login ("1") */
    private static final String[][] MENU = {
            {"我的VIP", MY_VIP, "1"},
            {"我的订单", MY_ORDER, "1"},
            {"我的消息", MY_MESSAGE, "1"},
            {"我的关注", MY_COLLECT, "1"},
            {"浏览历史", UrlUtil.LIULAN, "1"},
            {"我的主页", MY_HOMEPAGE, "1"},
            {"我的书城", MY_BOOK, "1"},
            {"我的优惠券", MY_COUPON, "1"},
            {"我的特权", UrlUtil.PRIVILEGE, "1"},
            {"兑换码", MY_GIFT, "1"},
            {"收货地址", MY_ADDRESS, "1"},
            {"平台监管", UrlUtil.MY_REGULATORY, "1"},
            {"我的保单", UrlUtil.GUARANTEE, "1"},
            {"身份认证", UrlUtil.IDENTITIES, "1"},
            {"意见反馈", UrlUtil.FEEDBACK, "1"},
            {"系统设置", MY_SETTING, "0"},
    };

    /**
     * Kept across onCreateView calls so the menu is built once; it is null until the first
     * inflate, which refresh and the handler both check.
     */
    private View view;
    private ImageView iv_my_avatar;
    private TextView tv_my_nick;
    private TextView tv_my_identity;
    private LinearLayout ll_my_menu;

    /**
     * Bound to the main looper, so replies are handled on the UI thread and may touch views. Codes
     * 1 and -1 redraw the header; 2 and -2 open the orders page.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                // A reply that arrives after the activity is gone or finishing, or before the view
                // exists, drops every pending message instead of touching views.
                if (getActivity() == null || getActivity().isFinishing() || view == null) {
                    handler.removeCallbacksAndMessages(null);
                    return;
                }
                switch (msg.what) {
                    case 1: // GetUser_Data
                        Logx.d(CLASS + "user data==" + msg.obj);
                        String json = msg.obj.toString();
                        NewUserData entity = new Gson().fromJson(json, NewUserData.class);
                        // The stored user is replaced only when the reply succeeded with a result
                        // and the user is still logged in, so a logout during the request is not
                        // undone by a late reply.
                        if (entity != null && entity.getContent() != null && entity.getContent().isSucceed()
                                && entity.getContent().getResult() != null && UserController.isUserLogin(getActivity())) {
                            UserInfo userInfo = JsonUtil.getUserInfo(json);
                            if (userInfo != null) {
                                UserController.setBDUserInfo(getActivity(), userInfo);
                            }
                        }
                        // Runs even when the reply is rejected, so the header shows whatever is
                        // stored.
                        showUser();
                        break;
                    case -1:
                        showUser();
                        break;
                    case 2: // uhost/show: whether the orders page has the cloud orders tab
                    case -2:
                        // On -2 show stays null and the page opens without the cloud tab; on 2 the
                        // tab is shown only when showStatus is exactly 1, so 0, a missing data
                        // part or any other value gives false.
                        EAShowOrderBean show = msg.what == 2 ? new Gson().fromJson(msg.obj.toString(), EAShowOrderBean.class) : null;
                        ConsolidateOrdersActivity.startConsolidateOrdersActivity(getActivity(),
                                show != null && show.getData() != null && show.getData().getShowStatus() == 1);
                        break;
                }
            } catch (Exception e) {
                // Malformed JSON or a null obj lands here, and the message is dropped without
                // redrawing.
                e.printStackTrace();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates and builds the menu; later calls return the same view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_my_tab, container, false);
            iv_my_avatar = (ImageView) view.findViewById(R.id.iv_my_avatar);
            tv_my_nick = (TextView) view.findViewById(R.id.tv_my_nick);
            tv_my_identity = (TextView) view.findViewById(R.id.tv_my_identity);
            ll_my_menu = (LinearLayout) view.findViewById(R.id.ll_my_menu);
            view.findViewById(R.id.ll_my_head).setOnClickListener(this);
            initMenu();
        } else {
            // A view can have only one parent, and adding a view still attached to its old
            // container throws.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return view;
    }

    private void initMenu() {
        Context context = getActivity();
        // Converts 48 dp to pixels for the row height, e.g. 96 px at density 2; the cast
        // truncates.
        int rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        for (String[] item : MENU) {
            TextView row = new TextView(context);
            row.setText(item[0]);
            // The menu code rides on the tag, which onClick reads back to choose the page.
            row.setTag(item[1]);
            row.setTextColor(Color.parseColor("#333333"));
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, 0, padding, 0);
            row.setOnClickListener(this);
            ll_my_menu.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
            // Each entry is followed by a 1 px divider, so the 16 entries add 32 children;
            // dividers get no listener and no tag.
            View line = new View(context);
            line.setBackgroundColor(Color.parseColor("#eeeeee"));
            ll_my_menu.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tabs switched by hide and show do not resume, so onHiddenChanged also refreshes.
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    private void refresh() {
        // onHiddenChanged can arrive before onCreateView, when there are no views to fill.
        if (view == null) {
            return;
        }
        // Stored data is drawn first so the header fills at once; the server reply redraws it
        // later.
        showUser();
        if (UserController.isUserLogin(getActivity()) && NetworkUtil.isNetworkConnected(getActivity())) {
            // The reply comes back to handler under what 1.
            UserController.GetUser_Data(UserController.getBDUserInfo(getActivity()).getUserId(), handler, 1);
        }
    }

    private void showUser() {
        if (UserController.isUserLogin(getActivity())) {
            UserInfo userInfo = UserController.getBDUserInfo(getActivity());
            // Falls back to the phone number when the nickname is empty.
            tv_my_nick.setText(TextUtils.isEmpty(userInfo.getNick()) ? userInfo.getPhone() : userInfo.getNick());
            tv_my_identity.setText(TextUtils.isEmpty(userInfo.getIdentityName()) ? "" : userInfo.getIdentityName());
            tv_my_identity.setVisibility(View.VISIBLE);
            // A null or failing avatar load shows the default image through placeholder and error.
            GlideApp.with(getActivity()).load(userInfo.getAvatar()).placeholder(R.mipmap.frist_person_my)
                    .error(R.mipmap.frist_person_my).into(iv_my_avatar);
        } else {
            tv_my_nick.setText("登录/注册");
            tv_my_identity.setVisibility(View.GONE);
            // Reset explicitly so a previous user's avatar does not stay after logout.
            iv_my_avatar.setImageResource(R.mipmap.frist_person_my);
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps return here before any page opens.
        if (BasicUtils.isDoubleClick()) {
            return;
        }
        Context context = getActivity();
        // The header row carries no tag, so it is handled before the tag lookup.
        if (v.getId() == R.id.ll_my_head) {
            if (UserController.isUserLogin(context)) {
                startActivity(new Intent(context, PersonalSettingActivity.class));
            } else {
                startActivity(new Intent(context, LoginDialogActivity.class));
            }
            return;
        }
        Object tag = v.getTag();
        if (!(tag instanceof String)) {
            return;
        }
        String code = (String) tag;
        // The event is logged before the checks, so taps by logged-out or offline users count too,
        // e.g. android_my_110 for settings.
        MobclickAgent.onEvent(context, "android_my_" + code);
        // Login is checked before network, so a logged-out offline user sees the login page, not
        // the network toast.
        if (!MY_SETTING.equals(code) && !UserController.isUserLogin(context)) {
            startActivity(new Intent(context, LoginDialogActivity.class));
            return;
        }
        if (!MY_SETTING.equals(code) && !NetworkUtil.isNetworkConnected(context)) {
            DUtils.toastShow(R.string.wangluotishi);
            return;
        }
        switch (code) {
            case MY_VIP:
                // Same gate as the home function: identity "0" chooses a role first.
                NewFirstPageController.jumpByCode("9210000005", null, handler, context, null);
                break;
            case MY_COLLECT:
                NewFirstPageController.jumpByCode("9210000011", null, handler, context, null);
                break;
            case MY_ORDER:
                // Nothing opens yet: the handler opens the orders page when the reply arrives,
                // passing whether the cloud tab is shown.
                new CloudNetController().isShowOrder(handler, 2, context);
                break;
            case MY_MESSAGE:
                startActivity(new Intent(context, MyMessageActivity.class));
                break;
            case UrlUtil.LIULAN:
                startActivity(new Intent(context, LatelyBrowse.class));
                break;
            case MY_HOMEPAGE:
                Intent homepage = new Intent(context, NewCircleFriendsActivity.class);
                // Opens the homepage for the stored user's own id.
                homepage.putExtra("user_id", UserController.getBDUserInfo(context).getUserId());
                startActivity(homepage);
                break;
            case MY_BOOK:
                MyBookShopActivity.newInstance(context);
                break;
            case MY_COUPON:
                startActivity(new Intent(context, MyYouhuiquanActivity.class));
                break;
            case UrlUtil.PRIVILEGE:
                startActivity(new Intent(context, MyPrivilegeActivity.class));
                break;
            case MY_GIFT:
                startActivity(new Intent(context, MyGiftActivity.class));
                break;
            case MY_ADDRESS:
                startActivity(new Intent(context, AddressListActivity.class));
                break;
            case UrlUtil.MY_REGULATORY:
                MyRegulatoryActivity.startActivity(context);
                break;
            case UrlUtil.GUARANTEE:
                startActivity(new Intent(context, MyPolicyActivity.class));
                break;
            case UrlUtil.IDENTITIES:
                startActivity(new Intent(context, ChooseRoleActivity.class));
                break;
            case UrlUtil.FEEDBACK:
                startActivity(new Intent(context, FankiuiActivity.class));
                break;
            case MY_SETTING:
                startActivity(new Intent(context, SystemSettingActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Cleared before the fragment goes, so pending replies and posted work never run on a
        // destroyed fragment.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
