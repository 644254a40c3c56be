/*
 * Shows a claim form for one itemsBean passed in the launching Intent, with name, area code and
 * phone fields prefilled from the locally stored UserInfo, and submits it through
 * NetworkConnectionController.ReceiveCoupon. Network replies and delayed focus work all arrive on
 * mHandler on the main looper: what 1 carries trader details that rewrite the consent texts, what
 * 99 carries the claim result, and MSG_CLEAR_FOCUS moves focus off the inputs. On a successful
 * claim afterGet records the item and, by itemsBean.getJump(), opens a follow-up screen. Keyboard
 * show and hide events from LinearLayoutInputGroup clear or restore the field values. Giving up
 * goes through a confirm dialog that reports from_page back through the static fromHandler.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.entity.trader.TraderResponse;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.KaihuTipsWebActivity;
import com.braredex.foreignexchangeeye.view.firstpage.help.ReturnDialog;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.YouhuiquanActionBean;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.YouhuiquanNewListBean;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.OfficialPhotoAlbumActivity;
import com.braredex.foreignexchangeeye.view.zidingyi_view.ClearEditText;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;
import com.google.gson.Gson;
import com.libs.view.optional.controller.ExRightController;
import com.libs.view.optional.controller.KaihuController;
import com.libs.view.optional.controller.StockInitController;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.LinearLayoutInputGroup;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Listens for clicks on the exit, cancel, confirm and blank views, and for keyboard show/hide from
 * the input group; itemsBean must come from the Intent for the banner, texts and claim to do
 * anything.
 */
public class GetYouhuiquanActivity extends SwipeBackActivity implements View.OnClickListener, LinearLayoutInputGroup.onSizeChangeListener {

    private final String CLASS = GetYouhuiquanActivity.class.getSimpleName() + " ";
    private Gson gson = new Gson();
    private Context mContext = this;

    private KaihuController kaihuController = new KaihuController(this);

    private TextView tv_tips_1;
    private TextView group_click_xieyi;
    private ImageView iv_logo;
    private RelativeLayout rl_exit;
    private TextView tv_get_youhuiquan_menu_cancel;
    private TextView tv_get_youhuiquan_menu_ok;
    private ReturnDialog returnDialog;

    public static final String INTENT_FROM_Page = "FROM_page";
    public static final String INTENT_Trader_code = "Trader_code";
    public static final int INTENT_FROM_shouye = 0;
    public static final int INTENT_FROM_trader = 1;

    private ClearEditText input_user_name;
    private EditText input_user_phone_area;
    private ClearEditText input_user_phone_number;
    private RelativeLayout blank_click_area;
    private UserInfo userInfo;
    private LinearLayoutInputGroup input_group;
    private ScrollView scrollview_all_group;
    private View view_focus;

    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    private int from_page = -1;
    private String traderCode;
    /**
     * Receives INTENT_FROM_shouye or INTENT_FROM_trader when the user confirms giving up; it is
     * set to null in onDestroy, so it must be assigned again for each new screen.
     */
    public static Handler fromHandler;

    /**
     * Set only in initIntent from the "itemsBean" extra; when it is null, initdata shows nothing,
     * confirm sends nothing and afterGet does nothing.
     */
    private YouhuiquanNewListBean.ContentBean.ResultBean itemsBean;
    private TraderResponse.ResultBean traderInformation;


    private static final int MSG_CLEAR_FOCUS = 0;
    /**
     * Bound to the main looper, so every reply can touch views directly; each branch swallows its
     * own exceptions so one bad reply cannot crash the screen.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            try {
                // Replies that arrive after finish() are dropped, and all queued messages are
                // purged so no delayed focus clearing runs on a closing screen.
                if (isFinishing()) {
                    mHandler.removeCallbacksAndMessages(null);
                    return;
                }
                int what = msg.what;
                //超时
                if (what == -99) {
                    Logx.e(CLASS + "点击领取优惠券 超时" + " ERROR");
                    return;
                }
                // 99 is the code handed to ReceiveCoupon in onClick; only a parsed content whose
                // isSucceed() is true goes on to afterGet, and any other reply is only logged.
                if (what == 99) {
                    //点击领取
                    try {
                        String json = msg.obj.toString();
                        Logx.d(CLASS + "点击领取优惠券:" + json);
                        YouhuiquanActionBean youhuiquanActionBean = gson.fromJson(json, YouhuiquanActionBean.class);
                        if (youhuiquanActionBean != null && youhuiquanActionBean.getContent() != null && youhuiquanActionBean.getContent().isSucceed()) {
                            afterGet();
                        } else {
                            if (youhuiquanActionBean != null && youhuiquanActionBean.getContent() != null) {
                            }
                            Logx.e(CLASS + "点击领取优惠券" + " ERROR");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                } else if (what == MSG_CLEAR_FOCUS) {
                    // Removes any further queued clear-focus messages, so several 50 ms posts from
                    // onResume, the banner load and keyboard hiding collapse into a single clear.
                    mHandler.removeMessages(MSG_CLEAR_FOCUS);
                    clearEditTextFocus();
                    return;
                }
                switch (msg.what) {
                    // 1 is the code given to GetSpecifiedTrader in initdata; the reply wraps the
                    // trader JSON as a string in its "Content" field, so it is parsed twice.
                    case 1:
                        try {
                            String json = msg.obj.toString();
                            Logx.d(CLASS + "获取交易商详情:" + json);
                            JSONObject jsonObject = new JSONObject(json);
                            String Content = jsonObject.getString("Content");
                            TraderResponse traderResponse = gson.fromJson(Content, TraderResponse.class);
                            if (traderResponse != null && traderResponse.isSucceed() && traderResponse.getResult() != null && traderResponse.getResult().getTraderCode() != null) {
                                traderInformation = traderResponse.getResult();
                                // The trader is handed to kaihuController here, so guanwangKaihu
                                // and openKaihu in afterGet and onActivityResult depend on this
                                // reply having arrived.
                                kaihuController.setCode(traderInformation.getTraderCode());
                                kaihuController.setTraderInformation(traderResponse.getResult());
                                // Names are prepended in turn, Chinese first and English second,
                                // so with both present the text becomes "English·Chinese·" + name
                                // + 领取说明; a value equal to the string "null" counts as missing.
                                String t_token = itemsBean.getName() + "领取说明";
                                String jjKey = "";
                                try {
                                    if (!TextUtils.isEmpty(traderInformation.getChineseName()) && !"null".equals(traderInformation.getChineseName())) {
                                        t_token = traderInformation.getChineseName() + "·" + t_token;
                                    }
                                    if (!TextUtils.isEmpty(traderInformation.getEnglishName()) && !"null".equals(traderInformation.getEnglishName())) {
                                        t_token = traderInformation.getEnglishName() + "·" + t_token;
                                    }
                                    // Picks who may contact the user: "English·Chinese" when both
                                    // names exist, else whichever exists, else itemsBean's
                                    // company; if none exists jjKey stays empty.
                                    if (!TextUtils.isEmpty(traderInformation.getChineseName()) && !"null".equals(traderInformation.getChineseName())) {
                                        if (!TextUtils.isEmpty(traderInformation.getEnglishName()) && !"null".equals(traderInformation.getEnglishName())) {
                                            jjKey = traderInformation.getEnglishName() + "·" + traderInformation.getChineseName();
                                        } else {
                                            jjKey = traderInformation.getChineseName();
                                        }
                                    } else if (!TextUtils.isEmpty(traderInformation.getEnglishName()) && !"null".equals(traderInformation.getEnglishName())) {
                                        jjKey = traderInformation.getEnglishName();
                                    } else if (!TextUtils.isEmpty(itemsBean.getCompany())) {
                                        jjKey = itemsBean.getCompany();
                                    }
                                    tv_tips_1.setText("领取该优惠券需确认您的联系方式，并同意" + jjKey + "与您联系");
                                    SpannableString span = new SpannableString("*点击接受则表示您同意 " + t_token);
                                    // The prefix "*点击接受则表示您同意 " is 12 characters including the
                                    // asterisk and trailing space, so the clickable span starts at
                                    // index 12 and covers exactly t_token.
                                    span.setSpan(new ContentClickableSpan(mContext), 12, ("*点击接受则表示您同意 " + t_token).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    // LinkMovementMethod is required for the ClickableSpan to
                                    // receive taps; without it the text only renders.
                                    group_click_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
                                    group_click_xieyi.setText(span);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        // Adjust-pan keeps the window size fixed and shifts content to show the focused field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.my_get_youhuiquan_activity);
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        DUtils.statusBarCompat(this, true, true);
        // Order matters: initIntent sets itemsBean that initdata reads, and initView finds the
        // views and userInfo that initdata, the listeners and restoreDefaultValue use.
        initIntent();
        initView();
        initdata();
    }

    private void initIntent() {
        if (getIntent() != null) {
            Serializable serializableExtra = getIntent().getSerializableExtra("itemsBean");
            from_page = getIntent().getIntExtra(INTENT_FROM_Page, -1);
            traderCode = getIntent().getStringExtra(INTENT_Trader_code);
            if (serializableExtra != null) {
                if (serializableExtra instanceof YouhuiquanNewListBean.ContentBean.ResultBean) {
                    itemsBean = (YouhuiquanNewListBean.ContentBean.ResultBean) serializableExtra;
                }
            }
        }
    }

    private void initView() {
        view_focus = findViewById(R.id.view_focus);
        view_focus.setOnClickListener(this);

        scrollview_all_group = findViewById(R.id.scrollview_all_group);
        //设置感应高度变化的监听器
        input_group = findViewById(R.id.input_group);
        input_group.setmOnSizeChangeListener(this);
        group_click_xieyi = findViewById(R.id.group_click_xieyi);
        input_user_name = findViewById(R.id.input_user_name);
        input_user_phone_area = findViewById(R.id.input_user_phone_area);
        input_user_phone_number = findViewById(R.id.input_user_phone_number);
        // Must be loaded before restoreDefaultValue and before any listener below runs, because
        // both dereference userInfo without a null check.
        userInfo = UserController.getBDUserInfo(MyApplication.getInstance());
        restoreDefaultValue();
        // 监听文字框改变事件
        input_user_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 监听文字框改变事件
        input_user_phone_area.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 监听文字框改变事件
        input_user_phone_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A value containing "*" that no longer equals the stored phone is wiped; the
                // resulting setText("") triggers this callback again with an empty string, which
                // has no "*", so it stops there.
                String string = input_user_phone_number.getText().toString().trim();
                if (string.contains("*") && !TextUtils.isEmpty(userInfo.getPhone())) {
                    if (!string.equals(userInfo.getPhone())) {
                        input_user_phone_number.setText("");
                    }
                }
            }
        });
        input_user_phone_area.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Only clears when the keyboard is already up; with the keyboard down,
                    // onInputSizeChange clears the focused phone field when it appears instead.
                    if (input_group.isInputMethodActive()) {
                        input_user_phone_area.setText("");
                    }
                }
            }
        });
        input_user_phone_number.addOnInputFocusChangeListener(new ClearEditText.onInputFocusChangeListener() {
            @Override
            public void onInputFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (input_group.isInputMethodActive()) {
                        input_user_phone_number.setText("");
                    }
                }
            }
        });
        tv_tips_1 = findViewById(R.id.tv_tips_1);
        tv_get_youhuiquan_menu_cancel = findViewById(R.id.tv_get_youhuiquan_menu_cancel);
        tv_get_youhuiquan_menu_cancel.setOnClickListener(this);
        tv_get_youhuiquan_menu_ok = findViewById(R.id.tv_get_youhuiquan_menu_ok);
        tv_get_youhuiquan_menu_ok.setOnClickListener(this);
        rl_exit = findViewById(R.id.rl_exit);
        rl_exit.setOnClickListener(this);
        blank_click_area = findViewById(R.id.blank_click_area);
        blank_click_area.setOnClickListener(this);
        iv_logo = findViewById(R.id.iv_logo);
    }

    /**
     * 数据初始化
     */
    private void initdata() {
        if (itemsBean != null) {
            if (!TextUtils.isEmpty(itemsBean.getBanner())) {
                // A banner is loaded as a GIF when its URL path ends in ".gif", in any letter
                // case. Every other URL is loaded as a still bitmap.
                String bannerPath = Uri.parse(itemsBean.getBanner()).getPath();
                if (bannerPath != null && bannerPath.toLowerCase().endsWith(".gif")) {
                    GlideApp.with(mContext)
                            .asGif()
                            .load(itemsBean.getBanner())
                            .into(new SimpleTarget<GifDrawable>() {
                                @Override
                                public void onResourceReady(GifDrawable gifDrawable, Transition<? super GifDrawable> transition) {
                                    try {
                                        iv_logo.setImageDrawable(gifDrawable);
                                        gifDrawable.start();
                                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_logo.getLayoutParams();
                                        if (layoutParams != null && gifDrawable.getIntrinsicHeight() > 0 && gifDrawable.getIntrinsicWidth() > 0) {
                                            // Height keeps the image's aspect at full screen
                                            // width: a 750×300 image on a 1080-pixel-wide screen
                                            // gets 300/750 × 1080 = 432 pixels, with FIT_XY
                                            // stretching it to fill.
                                            layoutParams.height = (int) ((gifDrawable.getIntrinsicHeight() / (float) gifDrawable.getIntrinsicWidth()) * mScreenWidth);
                                            iv_logo.setLayoutParams(layoutParams);
                                            iv_logo.setScaleType(ImageView.ScaleType.FIT_XY);
                                            // Pulling focus to the hidden view keeps an EditText
                                            // from grabbing focus and raising the keyboard once
                                            // the banner changes the layout.
                                            view_focus.requestFocus();   //初始让隐藏View取得焦点
                                            view_focus.requestFocusFromTouch();
                                        }
                                        Logx.d(CLASS + " banner w=" + gifDrawable.getIntrinsicWidth() + " h=" + gifDrawable.getIntrinsicHeight());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                } else {
                    GlideApp.with(mContext)
                            .asBitmap()
                            .load(itemsBean.getBanner())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    try {
                                        iv_logo.setImageBitmap(resource);
                                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_logo.getLayoutParams();
                                        if (layoutParams != null) {
                                            layoutParams.height = (int) ((resource.getHeight() / (float) resource.getWidth()) * mScreenWidth);
                                            iv_logo.setLayoutParams(layoutParams);
                                            iv_logo.setScaleType(ImageView.ScaleType.FIT_XY);
                                        }
                                        // After the layout grows, the scroll view is sent back to
                                        // the top and a clear-focus is queued 50 ms later so it
                                        // runs after the focus requests above settle.
                                        scrollview_all_group.fullScroll(View.FOCUS_UP);
                                        view_focus.requestFocus();   //初始让隐藏View取得焦点
                                        view_focus.requestFocusFromTouch();
                                        mHandler.sendEmptyMessageDelayed(MSG_CLEAR_FOCUS, 50);
                                        Logx.d(CLASS + " banner w=" + resource.getWidth() + " h=" + resource.getHeight());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            }
            // Gives a provisional consent text from the company name; the what 1 reply later
            // replaces it with trader names when the details arrive.
            if (!TextUtils.isEmpty(itemsBean.getCompany())) {
                String t_token = itemsBean.getName() + "领取说明";
                String jjKey = itemsBean.getCompany() + "·" + t_token;
                tv_tips_1.setText("领取该优惠券需确认您的联系方式，并同意" + itemsBean.getCompany() + "与您联系");
                SpannableString span = new SpannableString("*点击接受则表示您同意 " + jjKey);
                span.setSpan(new ContentClickableSpan(mContext), 12, ("*点击接受则表示您同意 " + jjKey).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                group_click_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
                group_click_xieyi.setText(span);
            }
            //获取交易商详情
            if (!TextUtils.isEmpty(itemsBean.getCode())) {
                TraderController.GetSpecifiedTrader(itemsBean.getCode(), mHandler, 1);
            }
            Logx.i(CLASS + "display get youhuiquan " + gson.toJson(itemsBean, YouhuiquanNewListBean.ContentBean.ResultBean.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing focus shortly after resume stops the window from restoring focus into an input
        // and showing the keyboard.
        mHandler.sendEmptyMessageDelayed(MSG_CLEAR_FOCUS, 50);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes away, and fromHandler is cleared so it
        // does not keep a handler past this screen.
        if (returnDialog != null && returnDialog.isShowing()) {
            returnDialog.dismiss();
            returnDialog = null;
        }
        fromHandler = null;
        super.onDestroy();
        AppManager.getInstance().killActivity(this);
    }

    @Override
    public void onClick(View v) {
        // Repeated taps within ExRightController's double-click window are ignored for all
        // buttons.
        if (ExRightController.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_exit:
                //退出
                AppManager.getInstance().killActivity(this);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            case R.id.tv_get_youhuiquan_menu_cancel:
                showTipsDialog();
                break;
            case R.id.tv_get_youhuiquan_menu_ok:
                if (itemsBean != null) {
                    String userName = input_user_name.getText().toString().trim();
                    String AreaCode = input_user_phone_area.getText().toString().trim();
                    String phoneNumber = input_user_phone_number.getText().toString().trim();
                    // Checks in order and stops at the first failure: name not empty, area code at
                    // least 2 characters, phone 7 to 20 characters after trimming; "138001" has 6
                    // and gets the phone toast.
                    if (userName.length() > 0) {
                        if (AreaCode.length() >= 2) {
                            if (phoneNumber.length() >= 7 && phoneNumber.length() <= 20) {
                                // The user id is read afresh from stored user info at send time;
                                // the reply comes back to mHandler as what 99.
                                NetworkConnectionController.ReceiveCoupon(mHandler, 99, UserController.getBDUserInfo(MyApplication.getInstance()).getUserId(), itemsBean.getCid(), input_user_name.getText().toString().trim(), AreaCode, phoneNumber);
                            } else {
                                ToastUtil.showToast(MyApplication.getInstance(), "手机号不正确");
                                return;
                            }
                        } else {
                            ToastUtil.showToast(MyApplication.getInstance(), "区号不正确");
                            return;
                        }
                    } else {
                        ToastUtil.showToast(MyApplication.getInstance(), "姓名不能为空");
                        return;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Any dialog still showing is dismissed first, so only one confirm dialog exists at a time.
     */
    private void showTipsDialog() {
        if (returnDialog != null && returnDialog.isShowing()) {
            returnDialog.dismiss();
            returnDialog = null;
        }
        returnDialog = new ReturnDialog(this, R.style.dialog, true);
        returnDialog.setMessage("确认放弃该优惠券吗？");
        returnDialog.setOkText("确定");
        returnDialog.setCancelText("取消");
        returnDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // from_page defaults to -1, so a launch without the extra finishes without
                    // sending anything; the message carries only the what code.
                    if (from_page == INTENT_FROM_shouye) {
                        if (fromHandler != null) {
                            fromHandler.sendEmptyMessage(INTENT_FROM_shouye);
                        }
                    } else if (from_page == INTENT_FROM_trader) {
                        if (fromHandler != null) {
                            fromHandler.sendEmptyMessage(INTENT_FROM_trader);
                        }
                    }
                    returnDialog.dismiss();
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        returnDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    returnDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        returnDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request and result codes must be 1201; a missing data Intent throws and is
        // swallowed by the catch.
        if (requestCode == 1201 && resultCode == 1201) {
            try {
                boolean isSuccess = data.getBooleanExtra("isSuccess", false);
                // The "type" extra is read but not acted on; only "isSuccess" decides whether
                // openKaihu runs.
                data.getIntExtra("type", 0);
                if (isSuccess) {
                    kaihuController.openKaihu(0, true);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 領取成功後處理跳轉
     */
    private void afterGet() {
        if (itemsBean != null) {
            // The claimed item is added to the already-got list locally, and the user's list is
            // requested again as well.
            StockInitController.getInstance().getMyYouhuiquanList();
            StockInitController.getInstance().getYouhuiquanAlreadyGetList().add(itemsBean);
            //按跳转类别处理领取成功后的页面
            if (itemsBean.getJump() == 0) {
                ToastUtil.showToast(MyApplication.getInstance(), "领取成功，该优惠券暂无详细");
                finish();
            } else if (itemsBean.getJump() == 1) {
                ToastUtil.showToast(MyApplication.getInstance(), "领取成功");
                BasicUtils.Myonclick(mContext, itemsBean.getCode(), MergeTraderActivity.class);
                finish();
            } else if (itemsBean.getJump() == 2) {
                ToastUtil.showToast(MyApplication.getInstance(), "领取成功");
                Intent intent = new Intent(mContext, MyYouhuiquanActivity.class);
                startActivity(intent);
                finish();
            } else if (itemsBean.getJump() == 3) {
                ToastUtil.showToast(MyApplication.getInstance(), "领取成功");
                //跳转官网开户
                tv_get_youhuiquan_menu_ok.setOnClickListener(null);
                kaihuController.guanwangKaihu();
            } else if (itemsBean.getJump() == 4) {
                ToastUtil.showToast(MyApplication.getInstance(), "领取成功");
                ArrayList<String> showimgList = new ArrayList<>();
                // The item's link becomes the single image of the album, opened at index 0.
                showimgList.add(itemsBean.getLink());
                Intent intent = new Intent(mContext, OfficialPhotoAlbumActivity.class);
                intent.putExtra("index", 0);
                intent.putExtra("imgList", showimgList);
                startActivity(intent);
                finish();
            } else if (itemsBean.getJump() == 5) {
                ToastUtil.showToast(MyApplication.getInstance(), "领取成功");
                //H5交易商开户
                KaihuTipsWebActivity.newInstance(mContext, itemsBean.getLink(), "", 1006, itemsBean.getCode());
                finish();
            } else if (itemsBean.getJump() == 6) {
                ToastUtil.showToast(MyApplication.getInstance(), "领取成功");
                Intent intent = new Intent(mContext, GetYouhuiquanTipsActivity.class);
                if (itemsBean != null) {
                    intent.putExtra("itemsBean", itemsBean);
                }
                // nextType 1 tells GetYouhuiquanTipsActivity it is reached after a claim, unlike
                // the span link which opens it without this extra.
                intent.putExtra("nextType", 1);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * 键盘状态变化回调
     *
     * @param isInputActive true 键盘激活，false 键盘收起
     */
    @Override
    public void onInputSizeChange(boolean isInputActive) {
        // Hiding the keyboard refills blank fields from stored user info and then clears focus
        // after 50 ms; showing it empties whichever phone field has focus so the user types a
        // fresh value.
        if (!isInputActive) {
            //键盘收起
            restoreDefaultValue();   //键盘收起后，如果输入框中的值为空白，则恢复默认值
            mHandler.sendEmptyMessageDelayed(MSG_CLEAR_FOCUS, 50);   //清空焦点
        } else {
            //键盘激活
            if (input_user_phone_number.isFocused()) {
                input_user_phone_number.setText("");
            } else if (input_user_phone_area.isFocused()) {
                input_user_phone_area.setText("");
            }
        }
    }

    /**
     * 恢复EditText 默认值
     *
     * @return true：已用用户信息替换默认值 false：默认值无替换
     */
    private boolean restoreDefaultValue() {
        // Only blank fields are filled, so text typed by the user stays; the phone is also reset
        // when it holds a masked value containing "*" that differs from the stored phone.
        boolean isReplromUser = false;
        String user_name_str = input_user_name.getText().toString().trim();
        String user_area_str = input_user_phone_area.getText().toString().trim();
        String user_phone_str = input_user_phone_number.getText().toString().trim();
        if (TextUtils.isEmpty(user_name_str) && !TextUtils.isEmpty(userInfo.getLastName())) {
            input_user_name.setText(userInfo.getLastName());
            isReplromUser = true;
        }
        if (TextUtils.isEmpty(user_area_str) && !TextUtils.isEmpty(userInfo.getAreaCode())) {
            input_user_phone_area.setText(userInfo.getAreaCode());
            isReplromUser = true;
        }
        // If stored user info lacks a value, the matching field stays blank and the return value
        // stays false for that field.
        if (TextUtils.isEmpty(user_phone_str)) {
            if (!TextUtils.isEmpty(userInfo.getPhone())) {
                input_user_phone_number.setText(userInfo.getPhone());
                isReplromUser = true;
            }
        } else {
            if (user_phone_str.contains("*") && !TextUtils.isEmpty(userInfo.getPhone())) {
                if (!user_phone_str.equals(userInfo.getPhone())) {
                    input_user_phone_number.setText(userInfo.getPhone());
                    isReplromUser = true;
                }
            }
        }
        return isReplromUser;
    }

    private void clearEditTextFocus() {
        // Logs which inputs had focus before clearing, for tracing focus jumps.
        Logx.d(CLASS + " input_user_name.isFocused=" + input_user_name.isFocused() + " input_user_phone_area.isFocused=" + input_user_phone_area.isFocused() + " input_user_phone_number.isFocused=" + input_user_phone_number.isFocused());
        input_user_name.clearFocus();
        input_user_phone_area.clearFocus();
        input_user_phone_number.clearFocus();
        // Focus goes to the blank area so no EditText keeps it; clearFocus alone would let the
        // window hand focus back to the first focusable input.
        blank_click_area.requestFocus();   //让焦点落在空白区域上
        blank_click_area.requestFocusFromTouch();
    }

    /**
     * @功能 领取说明链接
     */
    public class ContentClickableSpan extends ClickableSpan {

        private Context mContext;

        /**
         * Each span keeps the activity context and reads itemsBean from the enclosing activity
         * when tapped.
         */
        public ContentClickableSpan(Context context) {
            mContext = context;
        }

        @Override
        public void onClick(View v) {
            // Opens the instructions screen for the same item, passing itemsBean when present;
            // taps inside the double-click window are ignored.
            if (!ExRightController.isDoubleClick()) {
                Intent intent = new Intent(mContext, GetYouhuiquanTipsActivity.class);
                if (itemsBean != null) {
                    intent.putExtra("itemsBean", itemsBean);
                }
                startActivity(intent);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // The link text uses a fixed opaque ARGB color with no underline, overriding the
            // default link style.
            ds.setColor(0xff15a9fe);
            ds.setUnderlineText(false);
        }
    }
}
