package com.braredex.foreignexchangeeye.view.firendcircle;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.view.firstpageslide.FirstPageSlideFragment;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.newmy.NewCircleFriendsActivity;
import com.hyphenate.chatuidemo.ui.ConversationListActivity;
import com.libs.view.optional.util.Dip;
import com.sydedex.chat.ChatLoginController;
import com.umeng.analytics.MobclickAgent;
import com.vallatec.exposure.xTabView.XTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.bumptech.glide.request.RequestOptions.bitmapTransform;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Circle tab: a header (own homepage, messages, post menu) over two feeds in a pager, the square
 * (CircleGuangChangfragment, tab 0) and the followed users' posts (CircleGuanzhufragment, tab 1).
 * Logged out, the bundled no-login page is shown instead of the feeds.
 * MainActivity's tab-1 clicks arrive as ZiLiaoEvent 16401 (back to top and refresh) and 16402
 * (back to top); they are passed on to the page in front with its own codes.
 */
public class CircleTianyanFragment extends Fragment implements AppBarLayout.OnOffsetChangedListener {

    private static final String NO_LOGIN_PAGE = "file:///android_asset/im_nologin/realExploration.html";

    RelativeLayout rl_im_blue_xiaoxi;
    RelativeLayout rl_im_blue_xiaoxi_top;
    RelativeLayout rl_im_blue_xiaoxi_nologin;
    View login_im;
    RelativeLayout rl_no_login;
    WebView my_web_view;
    LinearLayout ll_im_fabu;
    AppBarLayout abl_bar;
    RelativeLayout rl_click;
    RelativeLayout rl_top_layout;
    ImageView tv_faquan;
    ImageView tv_faquan_top;
    XTabLayout slidingTabLayout;
    ImageView uc_shenfen_top;
    NoScrollViewPager uc_viewpager;
    TextView unread_msg_number_top;
    TextView unread_msg_number;
    ImageView uc_shenfen;
    View include_toolbar_search;
    View include_toolbar_small;
    View v_title_big_mask;

    private View view;
    private Unbinder unbinder;
    private final List<Fragment> fragmentList = new ArrayList<>();
    private final List<String> tabString = new ArrayList<>();
    private PopupWindowTopMenu topMenu;
    private PopupWindowCircleMenu circleMenu;
    private int mMaskColor = Color.parseColor("#F4C830");
    private final Handler handler = new Handler(Looper.getMainLooper());

    public CircleTianyanFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_circle_tianyan, container, false);
            unbinder = ButterKnife.bind(this, view);
            initView();
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    private void initView() {
        abl_bar.addOnOffsetChangedListener(this);
        my_web_view.setWebChromeClient(new WebChromeClient() {
            // The no-login page asks for a login through a JavaScript alert.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                startActivity(new Intent(getActivity(), LoginDialogActivity.class));
                result.confirm();
                return true;
            }
        });

        tabString.add("广场");
        tabString.add("关注");
        String userId = UserController.isUserLogin(getActivity()) ? UserController.getBDUserInfo(getActivity()).getUserId() : "";
        fragmentList.add(CircleGuangChangfragment.newInstance(userId));
        fragmentList.add(CircleGuanzhufragment.newInstance(userId));
        uc_viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabString.get(position);
            }
        });
        slidingTabLayout.setupWithViewPager(uc_viewpager);
        showLoginState();
    }

    /**
     * Feeds and post buttons for a logged-in user, the no-login page otherwise.
     */
    private void showLoginState() {
        if (UserController.isUserLogin(getActivity())) {
            my_web_view.setVisibility(View.GONE);
            rl_no_login.setVisibility(View.GONE);
            login_im.setVisibility(View.VISIBLE);
            uc_viewpager.setVisibility(View.VISIBLE);
            ll_im_fabu.setVisibility(View.VISIBLE);
            rl_click.setVisibility(View.VISIBLE);
        } else {
            uc_viewpager.setVisibility(View.GONE);
            ll_im_fabu.setVisibility(View.GONE);
            rl_click.setVisibility(View.GONE);
            login_im.setVisibility(View.GONE);
            rl_no_login.setVisibility(View.VISIBLE);
            my_web_view.setVisibility(View.VISIBLE);
            my_web_view.getSettings().setJavaScriptEnabled(true);
            my_web_view.loadUrl(NO_LOGIN_PAGE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (view != null) {
            showLoginState();
            refreshUnread();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && view != null) {
            showLoginState();
            refreshUnread();
        }
    }

    private void refreshUnread() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (view == null) {
                    return;
                }
                int count = UserController.isUserLogin(getActivity()) ? ConversationListActivity.getUnreadMsgCountTotal() : 0;
                FirstPageSlideFragment.showUnreadlabel(unread_msg_number_top, count, Dip.dip16);
                FirstPageSlideFragment.showUnreadlabel(unread_msg_number, count, Dip.dip16);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZiLiaoEvent event) {
        if (view == null) {
            return;
        }
        switch (event.m_nType) {
            case 16401: // back to top and refresh the page in front
                abl_bar.setExpanded(true);
                EventBus.getDefault().post(new ZiLiaoEvent((short) (uc_viewpager.getCurrentItem() == 0 ? 16419 : 16418), ""));
                break;
            case 16402: // back to top only
                abl_bar.setExpanded(true);
                EventBus.getDefault().post(new ZiLiaoEvent((short) (uc_viewpager.getCurrentItem() == 0 ? 20499 : 20498), ""));
                break;
            case 24593: // the feed reports the user's avatar
                if (!TextUtils.isEmpty(event.date) && getActivity() != null) {
                    Glide.with(getActivity()).load(event.date)
                            .apply(bitmapTransform(new RoundedCornersTransformation(100, 0, RoundedCornersTransformation.CornerType.ALL)))
                            .into(uc_shenfen);
                    Glide.with(getActivity()).load(event.date)
                            .apply(bitmapTransform(new RoundedCornersTransformation(100, 0, RoundedCornersTransformation.CornerType.ALL)))
                            .into(uc_shenfen_top);
                }
                break;
            case 6440: // logged in
            case 6456: // logged out
                showLoginState();
                refreshUnread();
                break;
        }
    }

    /**
     * Shows the big header while less than half of it is scrolled away, the small bar after.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        int offset = Math.abs(i);
        int range = appBarLayout.getTotalScrollRange();
        int alpha = Math.min(offset, 255);
        int colorBig = (alpha << 24) | (Color.red(mMaskColor) << 16)
                | (Color.green(mMaskColor) << 8) | (Color.blue(mMaskColor));
        if (offset <= range / 2) {
            include_toolbar_search.setVisibility(View.VISIBLE);
            include_toolbar_small.setVisibility(View.GONE);
        } else {
            include_toolbar_search.setVisibility(View.GONE);
            include_toolbar_small.setVisibility(View.VISIBLE);
        }
        v_title_big_mask.setBackgroundColor(colorBig);
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.rl_im_blue_xiaoxi_nologin:
            case R.id.rl_im_blue_xiaoxi:
            case R.id.rl_im_blue_xiaoxi_top:
                if (!UserController.isUserLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginDialogActivity.class));
                } else {
                    MobclickAgent.onEvent(getActivity(), "android_circle_20200016");
                    ChatLoginController.getInstance().startChatActivity(getActivity());
                }
                break;
            case R.id.tv_my_zhuye:
            case R.id.rl_click:
            case R.id.rl_click_top_im:
            case R.id.uc_shenfen_top:
            case R.id.uc_shenfen:
                if (UserController.isUserLogin(getActivity())) {
                    if (NewCircleFriendsActivity.activityInstance != null) {
                        NewCircleFriendsActivity.activityInstance.finish();
                    }
                    MobclickAgent.onEvent(getActivity(), "android_circle_20200015");
                    Intent intent = new Intent(getActivity(), NewCircleFriendsActivity.class);
                    intent.putExtra("user_id", UserController.getBDUserInfo(getActivity()).getUserId());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginDialogActivity.class));
                }
                break;
            case R.id.tv_faquan_nologin:
            case R.id.tv_faquan_top:
            case R.id.tv_faquan:
                if (!UserController.isUserLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginDialogActivity.class));
                    break;
                }
                final ImageView anchor = v.getId() == R.id.tv_faquan_top ? tv_faquan_top : tv_faquan;
                BasicUtils.XuanzhuanTrans(anchor, -45);
                MobclickAgent.onEvent(getActivity(), "android_circle_20200017");
                if (topMenu != null && topMenu.isShowing()) {
                    topMenu.dismiss();
                }
                topMenu = new PopupWindowTopMenu(getActivity());
                BasicUtils.setBackgroundAlpha(0.5f, getActivity());
                topMenu.showBelow(anchor);
                topMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        BasicUtils.setBackgroundAlpha(1f, getActivity());
                        BasicUtils.RestXuanzhuanTrans(anchor, -45);
                    }
                });
                break;
            case R.id.ll_im_fabu:
                BasicUtils.XuanzhuanTrans(ll_im_fabu, -45);
                MobclickAgent.onEvent(getActivity(), "android_circle_20200021");
                if (circleMenu != null && circleMenu.isShowing()) {
                    circleMenu.dismiss();
                }
                circleMenu = new PopupWindowCircleMenu(getActivity());
                BasicUtils.setBackgroundAlpha(0.5f, getActivity());
                circleMenu.showDrop(ll_im_fabu);
                circleMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        BasicUtils.setBackgroundAlpha(1f, getActivity());
                        BasicUtils.RestXuanzhuanTrans(ll_im_fabu, -45);
                    }
                });
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        view = null;
    }
}
