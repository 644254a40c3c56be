/*
 * Shows one user's profile page. The header collapses as the tab content scrolls, and the owner
 * can replace the header image and the avatar. An asynchronous profile request sends its JSON
 * reply to the shared handler: under what 13 for the request made in initViews, and under what 3
 * for later refreshes. That reply fills the header, picks one of three button modes and, for what
 * 13 only, builds the tab pages. Picked images are Base64-encoded and uploaded through helpers
 * that report back on the same handler (1 then 2 for header-container picks, 5 for avatar picks),
 * and each success triggers a fresh profile request. App bar offsets drive groupChange. A released
 * pull on the zoom behavior refetches the header and arms a one-time reload of the current tab.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.CircleEntity;
import com.braredex.foreignexchangeeye.entity.newmy.GuanzhuEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ImageEntity;
import com.braredex.foreignexchangeeye.entity.newmy.NewUserData;
import com.braredex.foreignexchangeeye.entity.newmy.TopDataEntity;
import com.braredex.foreignexchangeeye.entity.newmy.UpDataEntity;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.umeng.UMShareManager;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.JsonUtil;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.view.firendcircle.AddHaoyouSendActivity;
import com.braredex.foreignexchangeeye.view.firendcircle.AppbarZoomBehavior;
import com.braredex.foreignexchangeeye.view.firendcircle.ImStyleProgress;
import com.braredex.foreignexchangeeye.view.firendcircle.PopupWindowGerenMenu;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.MessageHelpYou;
import com.braredex.foreignexchangeeye.view.firstpageslide.FirstPageSlideFragment;
import com.braredex.foreignexchangeeye.view.zidingyi_view.NoScrollViewPager;
import com.braredex.foreignexchangeeye.view.zidingyi_view.RoundProgressBar;
import com.google.gson.Gson;
import com.sydedex.chat.ChatLoginController;
import com.sydedex.chat.HaoyouUtils;
import com.sydedex.chat.IMOkHttpRequestManager;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.chatuidemo.ui.ConversationListActivity;
import com.libs.view.optional.util.Dip;
import com.nex3z.flowlayout.FlowLayout;
import com.umeng.analytics.MobclickAgent;
import com.vallatec.exposure.adapter.AllSearchPageAdapater;
import com.vallatec.exposure.data.SendPhotoBean;
import com.vallatec.exposure.framework.baseUi.BaseVcActivity;
import com.vallatec.exposure.framework.permission.EasyPermission;
import com.vallatec.exposure.framework.permission.PermissionCallBackM;
import com.vallatec.exposure.framework.utils.DefaultToast;
import com.vallatec.exposure.framework.utils.HideKeyUtil;
import com.vallatec.exposure.framework.utils.PicUtil;
import com.vallatec.exposure.framework.view.GlideImageLoaderGaley;
import com.vallatec.exposure.gallerypick.config.GalleryConfig;
import com.vallatec.exposure.gallerypick.config.GalleryPick;
import com.vallatec.exposure.gallerypick.inter.IHandlerCallBack;
import com.vallatec.exposure.xTabView.XTabLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewCircleFriendsActivity extends BaseVcActivity implements View.OnClickListener {

    private LinearLayout user_head_container;
    private View view_11;
    private RelativeLayout rl_all;
    private TextView tv_name, tv_nick, tv_gongsi;
    private LinearLayout ll_kaihu;
    private TextView tv_kaihu;
    private ImageView tv_first_name;
    private ImageView uc_shenfen, uc_zoomiv, iv_isvip, iv_guoqi;
    private TextView tv_shenfen;
    private ImageView uc_avater_top;
    private NoScrollViewPager uc_viewpager;
    /**
     * Static handle to the open instance. It is set in initViews and set back to null in
     * onDestroy, so readers must expect null before initViews and after the screen is destroyed.
     */
    public static NewCircleFriendsActivity activityInstance;
    private XTabLayout slidingTabLayout;
    /**
     * Profile user id taken from the header reply, not from the intent. Follow requests and the
     * chat screen use it, so it stays null until a what 3 or 13 reply has been parsed.
     */
    private String ContentId;
    private ViewGroup titleContainer;
    private Toolbar mToolBar;
    private AppBarLayout mAppBarLayout;
    private ViewGroup titleCenterLayout;
    private ImageView mAvater;
    private RoundProgressBar uc_progressbar;
    private LinearLayout ll_return;
    private ImageView is_fllow_top;
    private PopupWindowGerenMenu mPopupWindowConversationListDropMenu;
    private TextView tv_add_haoyou, tv_add_haoyou_top, tv_bianji_top, tv_shenhe_top;
    private TextView tv_shenhe;
    private RelativeLayout rl_im_blue_xiaoxi, rl_im_blue_share;
    private TextView tv_sum_haoyou, tv_sum_fanwen, tv_bianji;
    private LinearLayout ll_im_fabu;
    private ImageView iv_xiaoxi;
    private ImageView iv_share, iv_fabu;
    private ImageView iv_fanhui;
    private TextView unread_msg_number;
    private List<String> tabString = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private AllSearchPageAdapater fragmentPagerAdapter;
    /**
     * Index of the page last selected in the pager. initData reselects it after rebuilding the
     * tabs, and groupChange uses it to pick which list to reload: 0 reloads the circle list, any
     * other value reloads the work list.
     */
    private int click_index = 0;
    private CircleListFragment personExposureListFragment;
    private GongzuoListFragment gongzuoListFragment;
    private int lastState = 1;
    /**
     * One entry per picked image, filled by the upload worker thread. Entries are added in step
     * with the loop index, so upLoadBitmap(i) always reads the entry that was just added.
     */
    private List<SendPhotoBean> photoBeans = new ArrayList<>();
    /**
     * Storage read, storage write and camera. hasPermissions is checked against all three before
     * any picker or dialog opens; if any is missing, a single request asks for the whole set.
     */
    private final String[] PERMISSIONS =
            {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };
    /**
     * Deduplicated paths from the last non-crop pick. getPhoto copies them into the picker's
     * pathList after dropping an "add" entry. The list is cleared at the start of each new pick
     * and again after a successful list update (what 2).
     */
    private List<String> path = new ArrayList<>();
    private LinearLayout ll_guanzhu_top, ll_faxiaoxi_top, ll_guanzhu, ll_faxiaoxi, ll_jieshao;
    /**
     * Becomes true once a header reply carries an auth or official badge picture. The scroll
     * listener reads it to decide whether uc_shenfen may be shown again after being hidden at full
     * collapse.
     */
    private boolean is_show_sicon = false;
    /**
     * Decides what iHandlerCallBack does with picked paths: false uploads them, true opens
     * CircleDataActivity with the first path. ShowDialogData sets it to false, and the type 55
     * event sets it to true.
     */
    private boolean is_photo = false;
    private FlowLayout flowlayout_layout;
    /**
     * Button mode chosen from the header reply: 0 for the logged-in user's own profile, 2 for a
     * friend, 1 for anyone else. Only mode 0 lets header or avatar taps open the image picker, and
     * initData passes the value to GongzuoListFragment.
     */
    private int is_show_other = 0;
    /**
     * Follow state from the latest reply (what 3, 13 or 7). A tap sends the opposite value and
     * plays the matching animation. The tap itself never flips this flag; only the follow reply
     * does.
     */
    private boolean falg_follow = false;
    private ImageView is_fllow;
    private LinearLayout send_load;
    private ImStyleProgress send_md_progress;
    private TextView send_tipTextView;
    private boolean my_falg = false;
    /**
     * Profile owner id read from the intent extra "user_id" in getMyIntent. Every profile request,
     * both list fragments and the add-friend screen use it.
     */
    private String user_id;
    private AnimationDrawable animationDrawable;
    /**
     * Created during construction, so it binds to the looper of the thread building the activity
     * and its callbacks run there. Each request helper is given this handler plus a what code, and
     * every reply comes back through the switch below. arg1 equal to 200 is treated as a
     * successful response everywhere except case 4.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what codes: 3 refreshes the header, 13 loads the header and builds the tabs, 5 is
            // the avatar upload result, 1 is one image upload, 2 is the list update that follows
            // it, 4 stores user data, 7 is the follow result, and the negative codes report
            // network failure.
            switch (msg.what) {
                case 3:
                    // Replies with any other arg1 are ignored without feedback, so the header
                    // keeps whatever it showed before.
                    if (msg.arg1 == 200) {
                        String s2 = msg.obj.toString();
                        Log.i("MyTest", s2.toString());
                        try {
                            // Parsing and every nested getter sit inside this try, so a malformed
                            // reply or a missing nested object is caught below and only printed.
                            // The header and buttons then stay as they were.
                            TopDataEntity topDataEntity = new Gson().fromJson(s2, TopDataEntity.class);
                            if (topDataEntity.isSuccess()) {
                                ContentId = topDataEntity.getData().getResult().getUserId();
                                if (topDataEntity.getData().getResult() != null && topDataEntity.getData().getResult().getUser() != null) {
                                    SetTopData(topDataEntity);
                                    // The profile counts as the viewer's own when the intent's
                                    // user_id equals the stored logged-in user's id. Each of the
                                    // branches below sets the full group of buttons, so no
                                    // visibility is inherited from an earlier reply.
                                    if (user_id.equals(UserController.getBDUserInfo(NewCircleFriendsActivity.this).getUserId())) {//自己
                                        is_show_other = 0;
                                        tv_bianji.setVisibility(View.VISIBLE);
                                        tv_bianji_top.setVisibility(View.VISIBLE);
                                        ll_im_fabu.setVisibility(View.VISIBLE);
                                        ll_guanzhu.setVisibility(View.GONE);
                                        ll_guanzhu_top.setVisibility(View.GONE);
                                        ll_faxiaoxi.setVisibility(View.GONE);
                                        ll_faxiaoxi_top.setVisibility(View.GONE);
                                        tv_shenhe.setVisibility(View.GONE);
                                        tv_shenhe_top.setVisibility(View.GONE);
                                    } else {
                                        // Someone else's profile: a friend gets mode 2 with only
                                        // the message rows shown.
                                        if (topDataEntity.getData().getResult().getUser().isIsfriend()) {
                                            is_show_other = 2;
                                            ll_guanzhu.setVisibility(View.GONE);
                                            ll_guanzhu_top.setVisibility(View.GONE);
                                            ll_im_fabu.setVisibility(View.GONE);
                                            ll_faxiaoxi.setVisibility(View.VISIBLE);
                                            ll_faxiaoxi_top.setVisibility(View.VISIBLE);
                                            tv_shenhe.setVisibility(View.GONE);
                                            tv_shenhe_top.setVisibility(View.GONE);
                                            tv_bianji.setVisibility(View.GONE);
                                            tv_bianji_top.setVisibility(View.GONE);
                                        } else if (topDataEntity.getData().getResult().getUser().isCanAddFriend()) {//可以添加好友
                                            is_show_other = 1;
                                            ll_im_fabu.setVisibility(View.GONE);
                                            ll_guanzhu.setVisibility(View.VISIBLE);
                                            ll_guanzhu_top.setVisibility(View.VISIBLE);
                                            ll_faxiaoxi.setVisibility(View.GONE);
                                            ll_faxiaoxi_top.setVisibility(View.GONE);
                                            tv_shenhe.setVisibility(View.GONE);
                                            tv_shenhe_top.setVisibility(View.GONE);
                                            tv_bianji.setVisibility(View.GONE);
                                            tv_bianji_top.setVisibility(View.GONE);
                                        } else {//审核中
                                            is_show_other = 1;
                                            tv_shenhe.setVisibility(View.VISIBLE);
                                            tv_shenhe_top.setVisibility(View.VISIBLE);
                                            ll_im_fabu.setVisibility(View.GONE);
                                            ll_guanzhu.setVisibility(View.GONE);
                                            ll_guanzhu_top.setVisibility(View.GONE);
                                            ll_faxiaoxi.setVisibility(View.GONE);
                                            ll_faxiaoxi_top.setVisibility(View.GONE);
                                            tv_bianji.setVisibility(View.GONE);
                                            tv_bianji_top.setVisibility(View.GONE);
                                        }
                                    }
                                    // Both copies of the follow icon, in the header and in the
                                    // collapsed top bar, are reset from the reply, so they agree
                                    // after every refresh.
                                    if (topDataEntity.getData().getResult().isIsFollow()) {//已关注
                                        falg_follow = true;
                                        GlideApp.with(MyApplication.getContext()).load(R.drawable.geren_1).placeholder(R.mipmap.default_icon).into(is_fllow);
                                        GlideApp.with(MyApplication.getContext()).load(R.drawable.geren_1).placeholder(R.mipmap.default_icon).into(is_fllow_top);
                                    } else {
                                        falg_follow = false;
                                        GlideApp.with(MyApplication.getContext()).load(R.drawable.geren_23).placeholder(R.mipmap.default_icon).into(is_fllow);
                                        GlideApp.with(MyApplication.getContext()).load(R.drawable.geren_23).placeholder(R.mipmap.default_icon).into(is_fllow_top);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Parsing, button modes and follow icons match case 3. The only difference is the
                // tab rebuild, which is why this code is used just for the request in initViews.
                case 13:
                    if (msg.arg1 == 200) {
                        String s2 = msg.obj.toString();
                        Log.i("MyTest", s2.toString());
                        try {
                            TopDataEntity topDataEntity = new Gson().fromJson(s2, TopDataEntity.class);
                            if (topDataEntity.isSuccess()) {
                                ContentId = topDataEntity.getData().getResult().getUserId();
                                if (topDataEntity.getData().getResult() != null && topDataEntity.getData().getResult().getUser() != null) {
                                    SetTopData(topDataEntity);
                                    if (user_id.equals(UserController.getBDUserInfo(NewCircleFriendsActivity.this).getUserId())) {//自己
                                        is_show_other = 0;
                                        tv_bianji.setVisibility(View.VISIBLE);
                                        tv_bianji_top.setVisibility(View.VISIBLE);
                                        ll_im_fabu.setVisibility(View.VISIBLE);
                                        ll_guanzhu.setVisibility(View.GONE);
                                        ll_guanzhu_top.setVisibility(View.GONE);
                                        ll_faxiaoxi.setVisibility(View.GONE);
                                        ll_faxiaoxi_top.setVisibility(View.GONE);
                                        tv_shenhe.setVisibility(View.GONE);
                                        tv_shenhe_top.setVisibility(View.GONE);
                                    } else {
                                        if (topDataEntity.getData().getResult().getUser().isIsfriend()) {
                                            is_show_other = 2;
                                            ll_guanzhu.setVisibility(View.GONE);
                                            ll_guanzhu_top.setVisibility(View.GONE);
                                            ll_im_fabu.setVisibility(View.GONE);
                                            ll_faxiaoxi.setVisibility(View.VISIBLE);
                                            ll_faxiaoxi_top.setVisibility(View.VISIBLE);
                                            tv_shenhe.setVisibility(View.GONE);
                                            tv_shenhe_top.setVisibility(View.GONE);
                                            tv_bianji.setVisibility(View.GONE);
                                            tv_bianji_top.setVisibility(View.GONE);
                                        } else if (topDataEntity.getData().getResult().getUser().isCanAddFriend()) {//可以添加好友
                                            is_show_other = 1;
                                            ll_im_fabu.setVisibility(View.GONE);
                                            ll_guanzhu.setVisibility(View.VISIBLE);
                                            ll_guanzhu_top.setVisibility(View.VISIBLE);
                                            ll_faxiaoxi.setVisibility(View.GONE);
                                            ll_faxiaoxi_top.setVisibility(View.GONE);
                                            tv_shenhe.setVisibility(View.GONE);
                                            tv_shenhe_top.setVisibility(View.GONE);
                                            tv_bianji.setVisibility(View.GONE);
                                            tv_bianji_top.setVisibility(View.GONE);
                                        } else {//审核中
                                            is_show_other = 1;
                                            tv_shenhe.setVisibility(View.VISIBLE);
                                            tv_shenhe_top.setVisibility(View.VISIBLE);
                                            ll_im_fabu.setVisibility(View.GONE);
                                            ll_guanzhu.setVisibility(View.GONE);
                                            ll_guanzhu_top.setVisibility(View.GONE);
                                            ll_faxiaoxi.setVisibility(View.GONE);
                                            ll_faxiaoxi_top.setVisibility(View.GONE);
                                            tv_bianji.setVisibility(View.GONE);
                                            tv_bianji_top.setVisibility(View.GONE);
                                        }
                                    }
                                    // The tabs are rebuilt after the visibility block has set
                                    // is_show_other, so GongzuoListFragment gets this profile's
                                    // mode. The second tab depends on the hide-work-experience flag.
                                    initData(topDataEntity.getData().getResult().getUser().isIshideworkexp());
                                    if (topDataEntity.getData().getResult().isIsFollow()) {//已关注
                                        falg_follow = true;
                                        GlideApp.with(MyApplication.getContext()).load(R.drawable.geren_1).placeholder(R.mipmap.default_icon).into(is_fllow);
                                        GlideApp.with(MyApplication.getContext()).load(R.drawable.geren_1).placeholder(R.mipmap.default_icon).into(is_fllow_top);
                                    } else {
                                        falg_follow = false;
                                        GlideApp.with(MyApplication.getContext()).load(R.drawable.geren_23).placeholder(R.mipmap.default_icon).into(is_fllow);
                                        GlideApp.with(MyApplication.getContext()).load(R.drawable.geren_23).placeholder(R.mipmap.default_icon).into(is_fllow_top);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Result of the avatar upload sent from CaijianCallBack.
                case 5:
                    if (msg.arg1 == 200) {
                        try {
                            String result = msg.obj.toString();
                            if (result != null) {
                                ImageEntity imageEntity = new Gson().fromJson(result, ImageEntity.class);
                                // On success both the header (what 3) and the stored user data
                                // (what 4) are requested again. On failure only a toast appears
                                // and nothing is refetched.
                                if (imageEntity.getContent().isSucceed()) {
                                    ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string._018029));
                                    HaoyouUtils.GetUser_im_Data(user_id, handler, 3);
                                    UserController.GetUser_Data(user_id, handler, 4);
                                } else {
                                    ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string._018030));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // One reply per image sent by upLoadBitmap. A successful reply's URL is handed to
                // UpData_Pengyouquan_list, whose reply comes back as what 2. For example, three
                // picked images produce three what 1 replies and three what 2 requests. When
                // isSuccess is false nothing happens; when data is null a toast is shown.
                case 1:
                    if (msg.arg1 == 200) {
                        String s = msg.obj.toString();
                        Log.i("MyTest", s.toString());
                        try {
                            CircleEntity circleEntity = new Gson().fromJson(s, CircleEntity.class);
                            if (circleEntity.isSuccess()) {
                                if (circleEntity.getData() != null) {
                                    HaoyouUtils.UpData_Pengyouquan_list(circleEntity.getData().getResult().getUrl(), handler, 2);
                                } else {
                                    DUtils.toastShow("上传失败");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 2:
                    if (msg.arg1 == 200) {
                        String s1 = msg.obj.toString();
                        Log.i("MyTest", s1.toString());
                        try {
                            UpDataEntity upDataEntity = new Gson().fromJson(s1, UpDataEntity.class);
                            // The first successful list update clears path and refetches the
                            // header, so with several images the header is reloaded once per
                            // successful reply.
                            if (upDataEntity.isSuccess()) {
                                path.clear();
                                DUtils.toastShow("上传成功");
                                HaoyouUtils.GetUser_im_Data(user_id, handler, 3);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Reply to GetUser_Data. Unlike the other cases it does not check arg1. When the
                // content succeeded and has a result, the parsed UserInfo replaces the stored user
                // info and the login flag is set to true. Exceptions are discarded.
                case 4:
                    try {
                        String resultData = msg.obj.toString();
                        NewUserData userData = new Gson().fromJson(resultData, NewUserData.class);
                        if (userData.getContent().isSucceed()) {
                            if (userData.getContent().getResult() != null) {
                                UserInfo userInfo = JsonUtil.getUserInfo(resultData);
                                UserController.setBDUserInfo(NewCircleFriendsActivity.this, userInfo);
                                UserController.setUserLogin(NewCircleFriendsActivity.this, true);
                            }
                        }
                    } catch (Exception e) {
                        e.toString();
                    }

                    break;
                // All of these what codes show the same network-failure toast and change no state.
                case -1:
                case -2:
                case -3:
                case -4:
                case -7:
                    DUtils.toastShow(R.string.wangluotishi);
                    break;
                // Reply to the follow request sent from onClick. Only falg_follow is updated here;
                // the follow icon keeps the animation that onClick started until the next header
                // reply reloads it.
                case 7:
                    if (msg.arg1 == 200) {
                        String s1 = msg.obj.toString();
                        if (s1 != null) {
                            try {
                                GuanzhuEntity entity = new Gson().fromJson(s1, GuanzhuEntity.class);
                                if (entity.getData().getResult().isIsTrue()) {//已关注
                                    falg_follow = true;
                                } else {
                                    falg_follow = false;
                                }
                                // The overlay stays visible for at least 500 ms after the reply.
                                // The 3500 ms hide posted in onClick still runs later and sets
                                // GONE again, which has no further effect.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            send_load.setVisibility(View.GONE);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 500);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Fills the header from a reply whose result and user the caller has already checked for null.
     * The method sets images and text and decides which intro block, if any, is visible. It does
     * not touch the button modes.
     */
    private void SetTopData(TopDataEntity topDataEntity) {
        Log.i("Test", "--------=-=-=-=" + topDataEntity.getData().getResult().getIcon());
        GlideApp.with(this).load(topDataEntity.getData().getResult().getIcon()).into(uc_zoomiv);
        // Using the view's current drawable as the placeholder keeps the previous avatar on screen
        // while the new one loads, instead of flashing an empty image.
        GlideApp.with(this).load(topDataEntity.getData().getResult().getUser().getAvatar()).placeholder(uc_avater_top.getDrawable()).into(uc_avater_top);

        GlideApp.with(this).load(topDataEntity.getData().getResult().getUser().getAvatar()).placeholder(mAvater.getDrawable()).into(mAvater);

        // Glide cancels the earlier request on the same ImageView, so this rounded-corner load
        // (radius 10, margin 0, all corners) is the one that ends up in mAvater.
        Glide.with(this).load(topDataEntity.getData().getResult().getUser().getAvatar()).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL))).into(mAvater);

        tv_nick.setText(topDataEntity.getData().getResult().getUser().getUsername());

        // The flag icon is shown only when the flag URL is non-empty; otherwise it is hidden, so a
        // stale flag from an earlier reply never stays visible.
        if (topDataEntity.getData().getResult().getUser() != null && !TextUtils.isEmpty(topDataEntity.getData().getResult().getUser().getNationalflag())) {
            iv_guoqi.setVisibility(View.VISIBLE);
            GlideApp.with(MyApplication.getContext()).load(topDataEntity.getData().getResult().getUser().getNationalflag()).placeholder(R.mipmap.default_icon).into(iv_guoqi);
        } else {
            iv_guoqi.setVisibility(View.GONE);
        }
        // A non-empty vippic shows the badge and switches the identity text to the #916032 color
        // with the vip background. It also pads the text with four leading spaces instead of one.
        if (!TextUtils.isEmpty(topDataEntity.getData().getResult().getUser().getVippic())) {
            GlideApp.with(this).load(topDataEntity.getData().getResult().getUser().getVippic()).placeholder(R.mipmap.jiaoyishang_moren).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_isvip);
            iv_isvip.setVisibility(View.VISIBLE);
            tv_shenfen.setTextColor(Color.parseColor("#916032"));
            tv_shenfen.setBackground(getResources().getDrawable(R.drawable.vip_shenfen_disable));
            tv_shenfen.setText("    " + topDataEntity.getData().getResult().getUser().getIdentityName() + " ");
        } else {
            iv_isvip.setVisibility(View.GONE);
            tv_shenfen.setText(" " + topDataEntity.getData().getResult().getUser().getIdentityName() + " ");
            tv_shenfen.setBackground(getResources().getDrawable(R.drawable.shenfen_disable));
            tv_shenfen.setTextColor(Color.parseColor("#158AE6"));
        }
        // The intro area starts visible with view_11 hidden. The branches below reverse this when
        // there is no intro text to show.
        rl_all.setVisibility(View.VISIBLE);
        view_11.setVisibility(View.GONE);
        // Service or official accounts show only the content text with the company picture, and
        // the company list is ignored. Empty content hides the whole intro area.
        if (topDataEntity.getData().getResult().getUser().isIsservice() || topDataEntity.getData().getResult().getUser().isIsofficial()) {
            if (!TextUtils.isEmpty(topDataEntity.getData().getResult().getUser().getContent())) {
                GlideApp.with(this).load(topDataEntity.getData().getResult().getUser().getCompanypic()).placeholder(R.mipmap.default_buy_logo).diskCacheStrategy(DiskCacheStrategy.NONE).into(tv_first_name);
                ll_jieshao.setVisibility(View.VISIBLE);
                my_falg = true;
                tv_gongsi.setText(topDataEntity.getData().getResult().getUser().getContent());
            } else {
                my_falg = false;
                ll_jieshao.setVisibility(View.GONE);
                rl_all.setVisibility(View.GONE);
                view_11.setVisibility(View.VISIBLE);
            }
        } else {
            // For other users a non-empty company list shows one label per company. tv_kaihu is
            // set only when content is non-empty, so empty content leaves its earlier text in
            // place.
            if (topDataEntity.getData().getResult().getUser().getCompanylist() != null && topDataEntity.getData().getResult().getUser().getCompanylist().size() > 0) {
                ll_kaihu.setVisibility(View.VISIBLE);
                ll_jieshao.setVisibility(View.GONE);
                Init_fLowLayout(topDataEntity.getData().getResult().getUser().getCompanylist());

                if (!TextUtils.isEmpty(topDataEntity.getData().getResult().getUser().getContent())) {
                    tv_kaihu.setText(topDataEntity.getData().getResult().getUser().getContent());
                }
            } else {
                if (!TextUtils.isEmpty(topDataEntity.getData().getResult().getUser().getContent())) {

                    GlideApp.with(this).load(topDataEntity.getData().getResult().getUser().getCompanypic()).placeholder(R.mipmap.default_buy_logo).diskCacheStrategy(DiskCacheStrategy.NONE).into(tv_first_name);
                    ll_kaihu.setVisibility(View.GONE);
                    ll_jieshao.setVisibility(View.VISIBLE);
                    my_falg = true;
                    tv_gongsi.setText(topDataEntity.getData().getResult().getUser().getContent());
                } else {
                    my_falg = false;
                    ll_kaihu.setVisibility(View.GONE);
                    ll_jieshao.setVisibility(View.GONE);
                    rl_all.setVisibility(View.GONE);
                    view_11.setVisibility(View.VISIBLE);
                }
            }
        }
        // The auth picture takes priority over the official picture. With neither, the badge is
        // hidden, but is_show_sicon keeps any earlier true value.
        if (!TextUtils.isEmpty(topDataEntity.getData().getResult().getUser().getAuthpic())) {
            uc_shenfen.setVisibility(View.VISIBLE);
            is_show_sicon = true;
            GlideApp.with(this).load(topDataEntity.getData().getResult().getUser().getAuthpic()).placeholder(R.mipmap.img_avatar).diskCacheStrategy(DiskCacheStrategy.NONE).into(uc_shenfen);
        } else {
            if (!TextUtils.isEmpty(topDataEntity.getData().getResult().getUser().getOfficialpic())) {
                is_show_sicon = true;
                uc_shenfen.setVisibility(View.VISIBLE);
                GlideApp.with(this).load(topDataEntity.getData().getResult().getUser().getOfficialpic()).placeholder(R.mipmap.img_avatar).diskCacheStrategy(DiskCacheStrategy.NONE).into(uc_shenfen);
            } else {
                uc_shenfen.setVisibility(View.GONE);
            }
        }

        // Appending "" passes a String to setText. If the count is an int, passing it directly
        // would select the resource-id overload of setText.
        tv_sum_haoyou.setText(topDataEntity.getData().getResult().getUser().getFriendCount() + "");
        tv_sum_fanwen.setText(topDataEntity.getData().getResult().getUser().getFollowCount() + "");
    }

    /**
     * Rebuilds the flow layout from scratch, one label per list entry. An empty list leaves it
     * empty, though the only caller passes a list of size 1 or more.
     */
    private void Init_fLowLayout(List<String> list) {
        flowlayout_layout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            TextView textView = buildLabel(list.get(i));
            flowlayout_layout.addView(textView);
        }
    }

    /**
     * Converts density-independent pixels to pixels using the display density. For example, 3 dp
     * at density 2.0 gives 6.0, and callers cast the result to int, which drops any fraction.
     */
    private float dpToPx(float f) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, getResources().getDisplayMetrics());
    }


    /**
     * Builds one company label: 11 sp grey text centred on the circle_bg drawable, with 3 dp
     * horizontal and 1 dp vertical padding.
     */
    private TextView buildLabel(String s) {
        TextView textView = new TextView(this);
        textView.setText(s);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textView.setTextColor(Color.parseColor("#9BA1A3"));
        textView.setPadding((int) dpToPx(3), (int) dpToPx(1), (int) dpToPx(3), (int) dpToPx(1));
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.circle_bg);
        // Setting any click listener marks the view as clickable, so taps on a label are consumed
        // here and do nothing.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return textView;
    }

    /**
     * Rebuilds the tab pages. ishide false gives two titles and two fragments (circle list, work
     * list); true gives only the circle list. Tab titles and fragments are matched by index, so
     * both lists must be filled in the same order.
     */
    private void initData(boolean ishide) {
        // Each current tab's custom view is first removed from its parent, before the titles and
        // fragments are cleared and new tabs are created by setupWithViewPager.
        if (slidingTabLayout.getTabCount() > 0) {
            for (int a = 0; a < slidingTabLayout.getTabCount(); a++) {
                ViewGroup parent = (ViewGroup) slidingTabLayout.getTabAt(a).getCustomView().getParent();
                if (parent != null) {
                    parent.removeView(slidingTabLayout.getTabAt(a).getCustomView());
                }
            }
        }
        tabString.clear();
        fragmentList.clear();
        tabString.add("天眼圈");
        if (!ishide) {
            tabString.add("工作经历");
        }
        slidingTabLayout.setTabMode(0);
        // New fragment instances are created on every call, so both fragment fields always point
        // at the pages of the latest build.
        personExposureListFragment = CircleListFragment.newInstance(user_id);
        fragmentList.add(personExposureListFragment);
        if (!ishide) {
            gongzuoListFragment = GongzuoListFragment.newInstance("" + user_id, is_show_other);
            fragmentList.add(gongzuoListFragment);
        }

        // The first call creates the adapter. Later calls keep it and call its clear method with
        // the pager before it is set on the pager again.
        if (fragmentPagerAdapter == null) {
            fragmentPagerAdapter = new AllSearchPageAdapater(getSupportFragmentManager(), tabString, fragmentList);
        } else {
            fragmentPagerAdapter.clear(uc_viewpager);
        }

        uc_viewpager.setAdapter(fragmentPagerAdapter);
        slidingTabLayout.setupWithViewPager(uc_viewpager);
        // Each tab gets an inflated custom title view. getTabView styles index 0 as selected, and
        // setIndicator runs with the same arguments on every pass.
        for (int i = 0; i < slidingTabLayout.getTabCount(); i++) {
            XTabLayout.Tab tab = slidingTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i, tabString.get(i)));
                BasicUtils.setIndicator(slidingTabLayout, 3, 14, 6);
            }
        }
        // The selected tab's title turns #333333 and an unselected one turns #999999. Both keep
        // size 20, so only the color marks the selection.
        slidingTabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                //获取相应位置的Tab并拿到TextView，然后将样式进行修改
                if (tab.getCustomView() != null) {
                    TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_news_title);
                    textView.setTextSize(20);
                    textView.setTextColor(Color.parseColor("#333333"));
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                //恢复相应位置的TextView样式
                if (tab.getCustomView() != null) {
                    TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_news_title);
                    textView.setTextSize(20);
                    textView.setTextColor(Color.parseColor("#999999"));
                }
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        // Restores the page that was last selected, so a rebuild does not jump back to the first
        // tab.
        slidingTabLayout.getTabAt(click_index).select();

        // Records the selected page in click_index for later reselection and reloads, and logs one
        // analytics event for page 0 and another for every other page.
        uc_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    MobclickAgent.onEvent(NewCircleFriendsActivity.this, "android_circle_20200004");
                } else {
                    MobclickAgent.onEvent(NewCircleFriendsActivity.this, "android_circle_20200005");
                }
                click_index = position;
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Set to true when a pull past the refresh threshold is released. groupChange consumes it in
     * state 1 to reload the current tab once, then clears it.
     */
    boolean rlfalg;

    /**
     * Registers the activity with AppManager. onDestroy and the back row later remove it there
     * through killActivity.
     */
    @Override
    protected void initParams() {
        DUtils.statusBarCompat(this, true, true);
        HideKeyUtil.init(NewCircleFriendsActivity.this);
        AppManager.getInstance().addActivity(NewCircleFriendsActivity.this);
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.new_mycircle_layout;
    }

    /**
     * Order matters: the intent is read before the views are found, the views must exist before
     * initListener reads the app bar, and user_id must be set before the first profile request is
     * sent.
     */
    @Override
    protected void initViews() {
        MobclickAgent.onEvent(MyApplication.getInstance(), "android_circle_20200001");
        DUtils.statusBarCompat(this, true, false);
        getMyIntent();
        InitView();
        activityInstance = this;
        // Adds the chat SDK listener that refreshes the unread badge. onDestroy removes it again.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        initListener();

        // The only request that uses what 13, so the tabs are first built once this reply arrives.
        HaoyouUtils.GetUser_im_Data(user_id, handler, 13);

    }

    @Override
    protected void setHandler() {

    }

    /**
     * Posting to the handler moves the badge update onto the handler's thread, whatever thread the
     * chat SDK uses for its callbacks. The badge shows the total unread count over all
     * conversations.
     */
    private void refreshUIWithMessage() {
        handler.post(new Runnable() {
            public void run() {
                FirstPageSlideFragment.showUnreadlabel(unread_msg_number, ConversationListActivity.getUnreadMsgCountTotal(), Dip.dip16);
            }
        });
    }

    /**
     * Received messages trigger the notifier's vibrate and tone once per message before the badge
     * refresh. Command and recalled messages only refresh the badge, and read, delivered and
     * changed callbacks do nothing.
     */
    EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                DemoHelper.getInstance().getNotifier().vibrateAndPlayTone(message);
            }
            refreshUIWithMessage();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            refreshUIWithMessage();

        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {

        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {

        }

        @Override
        public void onMessageRecalled(List<EMMessage> list) {
            refreshUIWithMessage();
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {

        }
    };

    /**
     * The registration check avoids registering twice on repeated resumes. Because unregistering
     * happens only in onDestroy, events are still delivered while the screen is paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("android_circle_20200001");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshUIWithMessage();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("android_circle_20200001");
    }

    /**
     * The static handle is cleared first, then the EventBus registration, the chat listener and
     * the AppManager entry are removed.
     */
    @Override
    protected void onDestroy() {
        activityInstance = null;
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        AppManager.getInstance().killActivity(NewCircleFriendsActivity.this);
    }

    /**
     * Inflates one tab title view. Only position 0 gets the selected size and color up front,
     * matching the tab that is selected on a fresh build.
     */
    private View getTabView(int position, String title) {
        View v = LayoutInflater.from(this).inflate(R.layout.add_tab_layout, null);
        TextView tv = v.findViewById(R.id.tv_news_title);
        tv.setText(title);
        if (position == 0) {
            tv.setTextSize(20);
            tv.setTextColor(Color.parseColor("#333333"));
        }
        return v;
    }


    /**
     * States come from the app bar offset: 0 is partly collapsed, 1 is fully expanded, 2 is fully
     * collapsed. The verticalOffset argument is not read in this method.
     */
    public void groupChange(float verticalOffset, int state) {
        lastState = state;
        switch (state) {
            // While partly collapsed the title bar stays transparent and the unread badge is
            // dimmed to 0.3 alpha.
            case 0:
                titleCenterLayout.setVisibility(View.GONE);
                uc_avater_top.setVisibility(View.GONE);

                rl_im_blue_share.setVisibility(View.GONE);
                titleContainer.setBackgroundColor(Color.parseColor("#00000000"));
                unread_msg_number.setAlpha(0.3f);
                break;
            // Fully collapsed: the centre title and small avatar appear, and the icons switch to
            // their dark versions over the top_im_bg background.
            case 2:
                uc_avater_top.setVisibility(View.VISIBLE);
                rl_im_blue_share.setVisibility(View.GONE);
                titleCenterLayout.setVisibility(View.VISIBLE);
                DUtils.statusBarCompat(this, true, true);
                iv_xiaoxi.setImageDrawable(getResources().getDrawable(R.mipmap.hei_xiaoxi));
                iv_share.setImageDrawable(getResources().getDrawable(R.mipmap.hei_share));
                iv_fanhui.setImageDrawable(getResources().getDrawable(R.mipmap.hei_fanhui));
                titleContainer.setBackground(getResources().getDrawable(R.mipmap.top_im_bg));
                unread_msg_number.setAlpha(1f);
                break;
            case 1:
                // Reached after a released pull has set rlfalg. A quick repeat is dropped before
                // rlfalg is cleared, so the reload waits for the next state-1 callback.
                if (rlfalg) {
                    if (BasicUtils.isQuickClick()) {
                        return;
                    }
                    if (click_index == 0) {
                        if (personExposureListFragment != null) {
                            personExposureListFragment.UpData();
                        }
                    } else {
                        gongzuoListFragment.UpData();
                    }
                    rlfalg = false;
                }
                // Fully expanded: light icons over a transparent title bar, with the small top
                // avatar and centre title hidden.
                rl_im_blue_share.setVisibility(View.GONE);
                uc_avater_top.setVisibility(View.GONE);

                titleCenterLayout.setVisibility(View.GONE);
                DUtils.statusBarCompat(this, true, false);

                iv_xiaoxi.setImageDrawable(getResources().getDrawable(R.mipmap.pengyouquan_xiaoxi));
                iv_share.setImageDrawable(getResources().getDrawable(R.mipmap.c_share));
                iv_fanhui.setImageDrawable(getResources().getDrawable(R.drawable.fanhui_my_bai));
                titleContainer.setBackgroundColor(Color.parseColor("#00000000"));
                unread_msg_number.setAlpha(1f);
                break;
        }

    }


    /**
     * Wires the two app bar listeners. Collapse offsets go to groupChange, and the zoom behavior's
     * pull progress triggers the header refresh.
     */
    private void initListener() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fraction of the scroll range already collapsed. For example, an offset of -150
                // with a range of 300 gives 0.5, which is state 0. A range of 0 with an offset of
                // 0 gives NaN in float arithmetic, which fails both equality tests and also lands
                // in state 0.
                float progress = Float.valueOf(Math.abs(verticalOffset)) / Float.valueOf((appBarLayout.getTotalScrollRange()));
                Log.i("Test", "=====-=-=-=-=-" + Float.valueOf(Math.abs(verticalOffset)) + "====" + Float.valueOf(appBarLayout.getTotalScrollRange()));
                if (titleCenterLayout == null || mAvater == null) {
                    return;
                }
                // Exactly 0 is fully expanded and exactly 1 is fully collapsed; every fraction in
                // between is state 0.
                if (progress == 0.0f) {
                    groupChange(1.0f, 1);
                } else if (progress == 1) {
                    // At full collapse the large avatar and badge are hidden. The in-between
                    // branch shows them again, but restores the badge only when is_show_sicon is
                    // true.
                    if (mAvater.getVisibility() != View.GONE) {
                        mAvater.setVisibility(View.GONE);
                    }
                    if (uc_shenfen.getVisibility() != View.GONE) {
                        uc_shenfen.setVisibility(View.GONE);
                    }
                    groupChange(1.0f, 2);
                } else {
                    if (mAvater.getVisibility() != View.VISIBLE) {
                        mAvater.setVisibility(View.VISIBLE);
                    }
                    if (is_show_sicon) {
                        if (uc_shenfen.getVisibility() != View.VISIBLE) {
                            uc_shenfen.setVisibility(View.VISIBLE);
                        }
                    }
                    groupChange(progress, 0);
                }
            }
        });

        //下拉刷新回调
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)
                mAppBarLayout.getLayoutParams();
        // The cast assumes the layout attaches AppbarZoomBehavior to the app bar; any other
        // behavior would fail here with a ClassCastException.
        AppbarZoomBehavior appbarZoomBehavior = (AppbarZoomBehavior) params.getBehavior();
        appbarZoomBehavior.setOnProgressChangeListener(
                new AppbarZoomBehavior.onProgressChangeListener() {
                    @Override
                    public void onProgressChange(float progress, boolean isReleased) {
                        // A refresh happens only when the pull reaches 1.5 and the finger is
                        // released. It refetches the header (what 3) and arms rlfalg so the next
                        // state-1 callback reloads the current tab.
                        if ((progress >= 1.5) && isReleased) {
                            if (BasicUtils.isQuickClick()) {
                                return;
                            }
                            HaoyouUtils.GetUser_im_Data(user_id, handler, 3);
                            rlfalg = true;

                        }

                    }
                });
    }

    /**
     * A missing extra leaves user_id null.
     */
    private void getMyIntent() {
        user_id = getIntent().getStringExtra("user_id");
    }

    /**
     * Views that get this activity as their click listener are dispatched by id in onClick. The
     * two avatar views, the header container and the two follow icons all have their own cases
     * there.
     */
    private void InitView() {
        iv_guoqi = findViewById(R.id.iv_guoqi);
        rl_all = findViewById(R.id.rl_all);
        ll_kaihu = findViewById(R.id.ll_kaihu);
        flowlayout_layout = findViewById(R.id.flowlayout_layout);
        tv_kaihu = findViewById(R.id.tv_kaihu);
        view_11 = findViewById(R.id.view_11);

        tv_bianji_top = findViewById(R.id.tv_bianji_top);
        tv_bianji_top.setOnClickListener(this);
        tv_shenhe_top = findViewById(R.id.tv_shenhe_top);

        tv_add_haoyou_top = findViewById(R.id.tv_add_haoyou_top);
        tv_add_haoyou_top.setOnClickListener(this);
        ll_guanzhu_top = findViewById(R.id.ll_guanzhu_top);
        ll_guanzhu_top.setOnClickListener(this);
        ll_faxiaoxi_top = findViewById(R.id.ll_faxiaoxi_top);
        ll_faxiaoxi_top.setOnClickListener(this);
        is_fllow_top = findViewById(R.id.is_fllow_top);
        is_fllow_top.setOnClickListener(this);

        uc_avater_top = findViewById(R.id.uc_avater_top);
        uc_avater_top.setOnClickListener(this);

        tv_first_name = findViewById(R.id.tv_first_name);

        send_md_progress = findViewById(R.id.send_md_progress);
        send_load = findViewById(R.id.send_load);
        send_tipTextView = findViewById(R.id.send_tipTextView);

        is_fllow = findViewById(R.id.is_fllow);
        is_fllow.setOnClickListener(this);
        ll_faxiaoxi = findViewById(R.id.ll_faxiaoxi);
        ll_faxiaoxi.setOnClickListener(this);

        rl_im_blue_xiaoxi = findViewById(R.id.rl_im_blue_xiaoxi);
        rl_im_blue_xiaoxi.setOnClickListener(this);
        iv_xiaoxi = findViewById(R.id.iv_xiaoxi);
        iv_share = findViewById(R.id.iv_share);
        iv_fanhui = findViewById(R.id.iv_fanhui);
        unread_msg_number = findViewById(R.id.unread_msg_number);
        tv_sum_haoyou = findViewById(R.id.tv_sum_haoyou);
        tv_sum_fanwen = findViewById(R.id.tv_sum_fanwen);
        tv_bianji = findViewById(R.id.tv_bianji);
        tv_bianji.setOnClickListener(this);
        ll_guanzhu = findViewById(R.id.ll_guanzhu);
        ll_guanzhu.setOnClickListener(this);


        iv_fabu = findViewById(R.id.iv_fabu);

        ll_jieshao = findViewById(R.id.ll_jieshao);
        tv_gongsi = findViewById(R.id.tv_gongsi);

        tv_nick = findViewById(R.id.tv_nick);
        iv_isvip = findViewById(R.id.iv_isvip);
        tv_shenfen = findViewById(R.id.tv_shenfen);
        tv_shenfen.setOnClickListener(this);
        uc_zoomiv = findViewById(R.id.uc_zoomiv);
        ll_im_fabu = findViewById(R.id.ll_im_fabu);
        ll_im_fabu.setOnClickListener(this);

        user_head_container = findViewById(R.id.user_head_container);
        user_head_container.setOnClickListener(this);

        slidingTabLayout = findViewById(R.id.uc_tablayout);
        uc_viewpager = findViewById(R.id.uc_viewpager);
        titleContainer = findViewById(R.id.title_layout);
        mToolBar = findViewById(R.id.toolbar);
        mAppBarLayout = findViewById(R.id.appbar_layout);
        titleCenterLayout = findViewById(R.id.title_center_layout);
        mAvater = findViewById(R.id.uc_avater);
        mAvater.setOnClickListener(this);
        uc_shenfen = findViewById(R.id.uc_shenfen);
        tv_name = findViewById(R.id.tv_name);
        uc_progressbar = findViewById(R.id.uc_progressbar);

        ll_return = findViewById(R.id.ll_return);
        ll_return.setOnClickListener(this);

        tv_add_haoyou = findViewById(R.id.tv_add_haoyou);
        tv_add_haoyou.setOnClickListener(this);
        tv_shenhe = findViewById(R.id.tv_shenhe);

        rl_im_blue_share = findViewById(R.id.rl_im_blue_share);
        rl_im_blue_share.setOnClickListener(this);

    }

    /**
     * Opens the source chooser. Mode 0 opens the camera and mode 1 the gallery, and both pass falg
     * and caijian on to getPhoto. The header container calls this with (true, false), which crops
     * through iHandlerCallBack; the avatar calls it with (false, true), which crops through
     * CaijianCallBack.
     */
    private void ShowDialogData(boolean falg, boolean caijian) {
        // Reset so that iHandlerCallBack uploads the pick instead of opening CircleDataActivity.
        is_photo = false;
        final SelectImagDialog yinSiDialog = new SelectImagDialog(this, new SelectImagDialog.ICallBack() {
            @Override
            public void callback(int mode) {
                switch (mode) {
                    case 0:
                        getPhoto(true, falg, caijian);
                        break;
                    case 1:
                        getPhoto(false, falg, caijian);
                        break;
                }
            }
        });
        yinSiDialog.setCanceledOnTouchOutside(true);
        yinSiDialog.show();
    }


    /**
     * Handles the single cropped avatar image. The loop keeps only the last path's base64 and ext,
     * and the picker is limited to one image. With an empty list, base64 stays null and ext stays
     * jpg, and the upload is still sent.
     */
    IHandlerCallBack CaijianCallBack = new IHandlerCallBack() {

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(List<String> photoList, boolean isSelectOriginal) {
            String base64 = null;
            String ext = "jpg";
            for (int i = 0; i < photoList.size(); i++) {
                String shuju = photoList.get(i);
                try {
                    PicUtil.revisionImageSizeAAA(shuju);
                    base64 = PicUtil.bitmaptoString(PicUtil.amendRotatePhoto(shuju), isSelectOriginal);
                    ext = PicUtil.getBitmapStyle(shuju);
                    // The extension is taken after the first six characters of the style string.
                    // For example, if getBitmapStyle returns image/jpeg (length 10), the substring
                    // from index 6 is jpeg. An empty value, or one of 7 characters or fewer, falls
                    // back to png.
                    if (TextUtils.isEmpty(ext) || ext.length() <= 7) {
                        ext = "png";
                    }else {
                        ext = ext.substring(6,ext.length());
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The upload reply comes back as what 5, which refetches the header and the stored
            // user data on success.
            UserController.UploadNewImage("" + user_id, "0", ext, base64, handler, 5);
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onError() {
        }
    };
    /**
     * Handles header-container picks and camera picks from the type 55 event. is_photo chooses
     * between uploading and opening CircleDataActivity.
     */
    IHandlerCallBack iHandlerCallBack = new IHandlerCallBack() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(List<String> pathList, boolean isSelectOriginal) {
            // Duplicates are dropped from path, but the worker below encodes every entry of
            // pathList, duplicates included.
            if (!is_photo) {
                path.clear();
                for (int i = 0; i < pathList.size(); i++) {
                    if (!path.contains(pathList.get(i))) {
                        path.add(pathList.get(i));
                    }
                }
                // Rotation fixes and Base64 encoding run on a new thread, so the caller's thread
                // is not blocked. Each upload is posted asynchronously and its reply returns on
                // the handler as what 1.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // photoBeans is shared, so it is cleared here on every pick. Each
                            // worker holds its lock while it fills and uploads from the list.
                            synchronized (photoBeans) {
                            photoBeans.clear();
                            for (int i = 0; i < pathList.size(); i++) {
                                String data1PhotoPath = pathList.get(i);
                                String base64 = PicUtil.bitmaptoString(PicUtil.amendRotatePhoto(data1PhotoPath), isSelectOriginal);
                                String ext = PicUtil.getBitmapStyle(data1PhotoPath);
                                if (TextUtils.isEmpty(ext) || ext.length() <= 7) {
                                    ext = "png";
                                }else {
                                    ext = ext.substring(6,ext.length());
                                }
                                SendPhotoBean sendPhotoBean = new SendPhotoBean();
                                sendPhotoBean.setBase64(base64);
                                sendPhotoBean.setExt(ext);
                                photoBeans.add(sendPhotoBean);
                                upLoadBitmap(i);
                            }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            } else {
                // Only the first picked path is passed on; any other paths are ignored.
                Intent intent = new Intent(NewCircleFriendsActivity.this, CircleDataActivity.class);
                intent.putExtra("path", pathList.get(0));
                startActivity(intent);
            }
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onError() {

        }
    };

    /**
     * A type 55 event opens the camera for a pick that goes to CircleDataActivity. It asks for all
     * permissions first if any is missing, and only shows a toast when they are denied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageHelpYou msg) {
        if (msg.type == 55) {
            //有相机权限
            if (EasyPermission.hasPermissions(this, PERMISSIONS)) {
                is_photo = true;
                getPhoto(true, false, false);
            } else {
                requestPermission(1002, PERMISSIONS, getString(R.string.HB_000098), new PermissionCallBackM() {
                    @Override
                    public void onPermissionGrantedM(int requestCode, String... perms) {
                        // 已授予相机权限
                        is_photo = true;
                        getPhoto(true, false, false);

                    }

                    @Override
                    public void onPermissionDeniedM(int requestCode, String... perms) {
                        // 未授予相机权限
                        DefaultToast.shortToast(NewCircleFriendsActivity.this, getString(R.string.HB_000099));
                    }
                });
            }
        }
    }


    /**
     * Types 6551 and 6472 both refetch the header without rebuilding the tabs; 4199 reloads only
     * the circle list. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZiLiaoEvent event) {
        switch (event.m_nType) {
            case 6551:
                HaoyouUtils.GetUser_im_Data(user_id, handler, 3);
                break;
            case 6472:
                HaoyouUtils.GetUser_im_Data(user_id, handler, 3);
                break;
            case 4199:
                personExposureListFragment.UpData();
                break;
        }
    }

    /**
     * Sends the entry at the given index of photoBeans, together with the logged-in user's id and
     * the language and country codes, to the image endpoint. The reply is posted to the handler as
     * what 1.
     */
    private void upLoadBitmap(int postion) {
        final String URL = UrlProxy.getInstance().getHuibaUrl() + "/IMHome/file/image";
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserController.getBDUserInfo(this).getUserId());
        params.put("base64", photoBeans.get(postion).getBase64());
        params.put("ext", photoBeans.get(postion).getExt());
        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        IMOkHttpRequestManager.getInstance().postAsyn(URL, params, handler, 1);
    }

    /**
     * The third argument picks the callback. true gives CaijianCallBack with single selection and
     * crop on; false gives iHandlerCallBack with crop set by showCrop. show chooses camera or
     * gallery in both cases, and both configurations allow one image.
     */
    private void getPhoto(boolean show, boolean showCrop, boolean b) {
        List<String> list = new ArrayList<>();
        // A copy is passed so the picker never holds path itself, and an "add" entry is removed
        // before the picker sees the list.
        list.addAll(path);
        list.remove("add");
        if (b) {
            GalleryConfig galleryConfig = new GalleryConfig.Builder()
                    .imageLoader(new GlideImageLoaderGaley())
                    .iHandlerCallBack(CaijianCallBack)
                    .provider("com.braredex.foreignexchangeeye.fileProvider")
                    .pathList(list)
                    .multiSelect(false)
                    .maxSize(1)
                    .crop(b)
                    .isShowCamera(show)
                    .build();
            if (show) {
                GalleryPick.getInstance().setGalleryConfig(galleryConfig).openCamera(NewCircleFriendsActivity.this, true);
            } else {
                GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(NewCircleFriendsActivity.this, true);
            }
        } else {
            GalleryConfig galleryConfig = new GalleryConfig.Builder()
                    .imageLoader(new GlideImageLoaderGaley())
                    .iHandlerCallBack(iHandlerCallBack)
                    .provider("com.braredex.foreignexchangeeye.fileProvider")
                    .pathList(list)
                    .maxSize(1)
                    .crop(showCrop)
                    .isShowCamera(show)
                    .build();
            if (show) {
                GalleryPick.getInstance().setGalleryConfig(galleryConfig).openCamera(NewCircleFriendsActivity.this);
            } else {
                GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(NewCircleFriendsActivity.this);
            }
        }
    }

    /**
     * All clickable views set up in InitView are dispatched here by id. Ids without a case do
     * nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.is_fllow:
                if (NetworkUtil.isNetworkConnected(NewCircleFriendsActivity.this)) {
                    if (!BasicUtils.ShouYeisFastDoubleClick()) {
                        // The animation and "success" overlay play before any reply arrives. If
                        // the request fails, falg_follow is left unchanged, so the next tap sends
                        // the same value again.
                        if (falg_follow) {//取消关注
                            is_fllow.setImageResource(R.drawable.geren_remove_guanzhu);
                            animationDrawable = (AnimationDrawable) is_fllow.getDrawable();
                            animationDrawable.start();
                            send_md_progress.setStatus(ImStyleProgress.Status.LoadSuccess);
                            send_md_progress.startAnima();
                            send_tipTextView.setText("取消成功");
                            send_load.setVisibility(View.VISIBLE);
                        } else {//添加关注
                            is_fllow.setImageResource(R.drawable.geren_add_guanzhu);
                            animationDrawable = (AnimationDrawable) is_fllow.getDrawable();
                            animationDrawable.start();
                            send_md_progress.setStatus(ImStyleProgress.Status.LoadSuccess);
                            send_md_progress.startAnima();
                            send_tipTextView.setText("关注成功");
                            send_load.setVisibility(View.VISIBLE);
                        }
                        // Sends the opposite of the current state for ContentId. The reply (what
                        // 7) stores the resulting state in falg_follow.
                        HaoyouUtils.GuanZhu_User_Data(ContentId, !falg_follow, handler, 7);
                        // Fallback hide of the overlay in case no what 7 reply arrives. The reply
                        // path hides it after 500 ms.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    send_load.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 3500);


                    }
                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }
                break;
            case R.id.is_fllow_top:
                if (NetworkUtil.isNetworkConnected(NewCircleFriendsActivity.this)) {
                    if (!BasicUtils.ShouYeisFastDoubleClick()) {
                        if (falg_follow) {//取消关注
                            is_fllow_top.setImageResource(R.drawable.geren_remove_guanzhu);
                            animationDrawable = (AnimationDrawable) is_fllow_top.getDrawable();
                            animationDrawable.start();
                            send_md_progress.setStatus(ImStyleProgress.Status.LoadSuccess);
                            send_md_progress.startAnima();
                            send_tipTextView.setText("取消成功");
                            send_load.setVisibility(View.VISIBLE);
                        } else {//添加关注
                            is_fllow_top.setImageResource(R.drawable.geren_add_guanzhu);
                            animationDrawable = (AnimationDrawable) is_fllow_top.getDrawable();
                            animationDrawable.start();
                            send_md_progress.setStatus(ImStyleProgress.Status.LoadSuccess);
                            send_md_progress.startAnima();
                            send_tipTextView.setText("关注成功");
                            send_load.setVisibility(View.VISIBLE);
                        }
                        // Same flow as the header follow icon, animating the top-bar copy instead.
                        HaoyouUtils.GuanZhu_User_Data(ContentId, !falg_follow, handler, 7);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    send_load.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 3500);
                    }
                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }
                break;

            case R.id.ll_faxiaoxi:
            case R.id.ll_faxiaoxi_top:
                // Any open chat screen is finished before a new one starts with ContentId, so only
                // one chat screen stays open.
                if (ChatActivity.activityInstance != null) {//关闭消息页
                    ChatActivity.activityInstance.finish();
                }
                MobclickAgent.onEvent(this, "android_circle_20200003");
                if (ChatActivity.activityInstance != null) {//关闭消息页
                    ChatActivity.activityInstance.finish();
                }
                Intent intent1 = new Intent();
                intent1.setClass(this, ChatActivity.class);
                intent1.putExtra("userId", ContentId);
                startActivity(intent1);
                break;
            case R.id.ll_im_fabu:
                MobclickAgent.onEvent(this, "android_circle_20200009");
                // The publish button rotates by -45 and the window is dimmed to 0.5 while the menu
                // is shown. The dismiss listener undoes both, and a menu that is already showing
                // is dismissed before a new one is created.
                BasicUtils.XuanzhuanTrans(ll_im_fabu, -45);
                if (mPopupWindowConversationListDropMenu != null && mPopupWindowConversationListDropMenu.isShowing()) {
                    BasicUtils.setBackgroundAlpha(1f, this);
                    mPopupWindowConversationListDropMenu.dismiss();
                }
                mPopupWindowConversationListDropMenu = new PopupWindowGerenMenu(this);
                BasicUtils.setBackgroundAlpha(0.5f, this);
                mPopupWindowConversationListDropMenu.showDrop(ll_im_fabu);
                mPopupWindowConversationListDropMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        BasicUtils.setBackgroundAlpha(1f, NewCircleFriendsActivity.this);
                        mPopupWindowConversationListDropMenu.dismiss();
                        BasicUtils.RestXuanzhuanTrans(ll_im_fabu, -45);
                    }
                });
                break;
            case R.id.ll_return:
                // Closes this screen through AppManager, which also drops it from AppManager's
                // list.
                AppManager.getInstance().killActivity(NewCircleFriendsActivity.this);
                break;

            case R.id.rl_im_blue_share:
                // When isApp returns true only a toast is shown; otherwise the share sheet opens
                // with empty title, text and URL.
                if (BasicUtils.isApp(MyApplication.getContext())) {
                    DUtils.toastShow(R.string._017106);
                } else {
                    UMShareManager.UMSendShare(this, "", "", null, "", "", true);
                }

                break;

            case R.id.rl_im_blue_xiaoxi:
                // Logged-in users go to the chat list after any open conversation list is
                // finished; others get the login dialog.
                if (UserController.isUserLogin(NewCircleFriendsActivity.this)) {
                    if (ConversationListActivity.activityInstance != null) {//关闭消息页
                        ConversationListActivity.activityInstance.finish();
                    }
                    MobclickAgent.onEvent(this, "android_circle_20200013");
                    ChatLoginController.getInstance().startChatActivity(this);
                } else {
                    startActivity(new Intent(NewCircleFriendsActivity.this, LoginDialogActivity.class));
                }
                break;

            case R.id.tv_add_haoyou_top:
            case R.id.tv_add_haoyou:
                MobclickAgent.onEvent(this, "android_circle_20200002");
                // Uses the intent's user_id, not ContentId, so this works before the header reply
                // has arrived.
                Intent intent = new Intent(this, AddHaoyouSendActivity.class);
                intent.putExtra("add_user_id", user_id);
                startActivity(intent);
                break;
            case R.id.tv_bianji_top:
            case R.id.tv_bianji:
                MobclickAgent.onEvent(this, "android_circle_20200008");
                startActivity(new Intent(this, PersonalSettingActivity.class));
                break;
            // Header-container taps are ignored unless the profile is the viewer's own (mode 0)
            // and the tap is not a quick repeat.
            case R.id.user_head_container://更换背景;
                if (BasicUtils.isQuickClick()) {
                    return;
                }
                if (is_show_other == 0) {
                    if (EasyPermission.hasPermissions(this, PERMISSIONS)) {
                        ShowDialogData(true, false);
                    } else {
                        requestPermission(1002, PERMISSIONS, getString(R.string.HB_000098), new PermissionCallBackM() {
                            @Override
                            public void onPermissionGrantedM(int requestCode, String... perms) {
                                ShowDialogData(true, false);
                            }

                            @Override
                            public void onPermissionDeniedM(int requestCode, String... perms) {
                                DefaultToast.shortToast(NewCircleFriendsActivity.this, getString(R.string.HB_000099));
                            }
                        });
                    }
                }
                break;
            // Same gating as the header container, but the picker crops a single image that is
            // uploaded as the avatar.
            case R.id.uc_avater:
            case R.id.uc_avater_top:
                if (BasicUtils.isQuickClick()) {
                    return;
                }
                if (is_show_other == 0) {
                    if (EasyPermission.hasPermissions(this, PERMISSIONS)) {
                        ShowDialogData(false, true);
                    } else {
                        requestPermission(1002, PERMISSIONS, getString(R.string.HB_000098), new PermissionCallBackM() {
                            @Override
                            public void onPermissionGrantedM(int requestCode, String... perms) {
                                ShowDialogData(false, true);
                            }

                            @Override
                            public void onPermissionDeniedM(int requestCode, String... perms) {
                                DefaultToast.shortToast(NewCircleFriendsActivity.this, getString(R.string.HB_000099));
                            }
                        });
                    }
                }
                break;
        }
    }

}
