/*
 * Runs a screen for composing and publishing a post made of a title, a body of at least 20
 * characters and up to nine images. Images picked in the gallery land in path, and a background
 * thread turns them into base64 SendPhotoBean entries in photoBeans while compressing is true.
 * When the send tap passes its checks, images go up one at a time through upLoadBitmap, and their
 * returned URLs collect in upImages. sendExposure then posts the signed topic request, and
 * mHandler turns the reply into a success animation, a follow-up dialog or an error toast. The
 * handler field keeps polling until compression has finished before the upload chain starts.
 */
package com.vallatec.exposure.exposureui;

import android.Manifest.permission;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.OneVOneEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.view.firstpage.SupplementDataActivity;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.MessageHelpYou;
import com.braredex.foreignexchangeeye.view.newmy.AuditActivity;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.google.gson.Gson;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.ContinueAskDisableDialog;
import com.libs.view.optional.widget.ContinueAskEnableDialog;
import com.umeng.analytics.MobclickAgent;
import com.vallatec.exposure.adapter.AddImageAdapter;
import com.vallatec.exposure.controller.NetRequestAskAnswerController;
import com.vallatec.exposure.data.BaseBean;
import com.vallatec.exposure.data.ExposurePublishResult;
import com.vallatec.exposure.data.MyOneVOneCountBean;
import com.vallatec.exposure.data.SendPhotoBean;
import com.vallatec.exposure.data.UploadImageBean;
import com.vallatec.exposure.emotionmanager.data.EmoticonEntity;
import com.vallatec.exposure.emotionmanager.data.ImMsgBean;
import com.vallatec.exposure.emotionmanager.emoji.EmojiBean;
import com.vallatec.exposure.emotionmanager.emoji.EmojiParse;
import com.vallatec.exposure.emotionmanager.interfaces.EmoticonClickListener;
import com.vallatec.exposure.emotionmanager.utils.EmoticonsKeyboardUtils;
import com.vallatec.exposure.emotionmanager.utils.SendCommentUtils;
import com.vallatec.exposure.emotionmanager.utils.SimpleCommonUtils;
import com.vallatec.exposure.emotionmanager.widget.EmoticonsEditText;
import com.vallatec.exposure.emotionmanager.widget.FuncLayout;
import com.vallatec.exposure.emotionmanager.widget.SimpleAppsGridView;
import com.vallatec.exposure.emotionmanager.widget.SimpleCommomView;
import com.vallatec.exposure.framework.baseUi.BaseVcActivity;
import com.vallatec.exposure.framework.http.HttpSignUtil;
import com.vallatec.exposure.framework.http.OkHttpRequestManager;
import com.vallatec.exposure.framework.permission.EasyPermission;
import com.vallatec.exposure.framework.permission.PermissionCallBackM;
import com.vallatec.exposure.framework.utils.Constants;
import com.vallatec.exposure.framework.utils.DefaultToast;
import com.vallatec.exposure.framework.utils.DensityUtils;
import com.vallatec.exposure.framework.utils.HideKeyUtil;
import com.vallatec.exposure.framework.utils.Logger;
import com.vallatec.exposure.framework.utils.PicUtil;
import com.vallatec.exposure.framework.view.ExposureBroad;
import com.vallatec.exposure.framework.view.GlideDecoration;
import com.vallatec.exposure.framework.view.GlideImageLoaderGaley;
import com.vallatec.exposure.framework.view.MdStyleProgress;
import com.vallatec.exposure.gallerypick.config.GalleryConfig;
import com.vallatec.exposure.gallerypick.config.GalleryPick;
import com.vallatec.exposure.gallerypick.inter.IHandlerCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its two FuncLayout.OnFuncKeyBoardListener callbacks, OnFuncPop and OnFuncClose, are empty, so
 * opening or closing the emoticon panel has no effect on this screen.
 */
public class PostSendActivity extends BaseVcActivity implements FuncLayout.OnFuncKeyBoardListener {
    private InputMethodManager mInputManager;
    TextView topNavTitle;
    EditText titleEt;
    EmoticonsEditText chatEt;
    ImageView sendSelectIv;
    TextView sendTv;
    SimpleCommomView ekBar;
    RelativeLayout send_select_layout;
    LinearLayout sendLoad;
    ProgressBar sendPrograssBar;
    TextView sendTipTextView;
    RecyclerView recyclerview;
    MdStyleProgress mdStyleProgress;

    /**
     * Read only in initParams. After a successful publish it decides whether a MessageHelpYou(131,
     * "") event is posted on the default EventBus.
     */
    private boolean isFromTrader = false;
    private String categoryId;
    private String cateName;
    /**
     * Filled from the total of the list response that arrives with message code 10. It stays 0 if
     * that request fails or reports no success.
     */
    private int my_1v1_count = 0;

    private AddImageAdapter<String> adapter;
    /**
     * Backs the image grid. It holds the chosen local image paths in pick order, plus the sentinel
     * string "add" that renders the add tile. The sentinel is always appended at the end and is
     * present only while fewer than nine items exist, so it is never in the middle.
     */
    private List<String> path = new ArrayList<>();
    private String location;
    private String ip;
    private String traderCode;
    private OneVOneEntity oneVOneEntity;
    /**
     * Written by encodeThread and read on the UI thread, hence the synchronized wrapper. Entries
     * follow the gallery's pathList order, so index i lines up with path index i, which
     * onItemDeleteClick and upLoadBitmap both rely on.
     */
    private List<SendPhotoBean> photoBeans = Collections.synchronizedList(new ArrayList<SendPhotoBean>());
    /**
     * True while the background thread is still filling photoBeans.
     */
    private volatile boolean compressing = false;
    /**
     * The most recent compression thread. It is joined before a new pick replaces photoBeans and
     * before a delete removes from it, so only one writer touches the list at a time.
     */
    private volatile Thread encodeThread;
    /**
     * URLs returned by the image endpoint, in upload order. An image whose upload fails or reports
     * no success adds nothing, so this list can be shorter than photoBeans.
     */
    private List<String> upImages = new ArrayList<String>();
    /**
     * Checked with EasyPermission before the gallery opens, from either the add tile or the
     * panel's photo button. Both paths request them with code 1002.
     */
    private final String[] PERMISSIONS = {
            permission.READ_EXTERNAL_STORAGE,
            permission.WRITE_EXTERNAL_STORAGE,
            permission.CAMERA,
    };
    private ContinueAskDisableDialog continueAskDisableDialog;
    Gson gson = new Gson();
    /**
     * Sent as isSync "1" when true and "0" when false. It starts true and is changed only by the
     * panel's clickTongbu callback.
     */
    private boolean click_tong = true;
    private ContinueAskEnableDialog continueAskEnableDialog;
    private String shortName;

    @Override
    protected void initParams() {
        // Reads the category, trader and display-name extras that the publish request and the key
        // name label use later. The activity is also registered with AppManager, which onDestroy
        // undoes.
        mInputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        HideKeyUtil.init(this);
        categoryId = getIntent().getStringExtra("categoryId");
        cateName = getIntent().getStringExtra("name");
        traderCode = getIntent().getStringExtra("traderCode");
        shortName = getIntent().getStringExtra("shortName");
        isFromTrader = getIntent().getBooleanExtra("isFromTrader", false);
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A relaunch refreshes the category, trader and short name but keeps the isFromTrader
        // value read in initParams.
        categoryId = intent.getStringExtra("categoryId");
        cateName = intent.getStringExtra("name");
        traderCode = intent.getStringExtra("traderCode");
        shortName = intent.getStringExtra("shortName");
        ekBar.getKeyName().setText(shortName);

        // Whichever of the two fields had focus gets its soft keyboard shown again 200 ms later
        // through showInputTips. If neither has focus, nothing is shown.
        if (titleEt.isFocused()) {
            titleEt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showInputTips(titleEt);
                }
            }, 200);

        } else if (chatEt.isFocused()) {
            chatEt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showInputTips(chatEt);
                }
            }, 200);
        }

        super.onNewIntent(intent);
    }


    /**
     * Makes the field focusable and focuses it before calling showSoftInput, because the input
     * method shows the keyboard only for the view that currently has focus.
     */
    private void showInputTips(final EditText view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }


    @Override
    protected void initViews() {
        // Builds the whole editor: the field filters, a three-column image grid with the "add"
        // tile, the grid and panel listeners, the send validation chain, and two count requests
        // whose replies arrive in mHandler.
        topNavTitle.setText(R.string.HB_000037);
        sendTv.setTextColor(ContextCompat.getColor(mContext, R.color.mainfont));
        initEmoticonsKeyBoardBar();
        // The title gets the shared character filter plus a 150-character cap; the body gets only
        // a 500-character cap. Characters past the cap are dropped as they are typed or pasted.
        InputFilter inputFilter = SendCommentUtils.getCharFilter();
        InputFilter.LengthFilter etVideoFilter = new InputFilter.LengthFilter(150);
        this.titleEt.setFilters(new InputFilter[]{inputFilter, etVideoFilter});

        inputFilter = SendCommentUtils.getCharFilter();
        InputFilter.LengthFilter chatEtFilter = new InputFilter.LengthFilter(500);
        this.chatEt.setFilters(new InputFilter[]{chatEtFilter});

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);

        // Sent once each time the views are built, before any user input.
        Intent intent = new Intent();
        intent.setAction("action_plat_update");
        sendBroadcast(intent);

        recyclerview.setLayoutManager(gridLayoutManager);
        ekBar.isShowTongbu();
        Drawable buildDecoration = ContextCompat.getDrawable(mContext, R.drawable.linder_white_5);
        GlideDecoration glideDecoration = new GlideDecoration(mContext, buildDecoration);
        recyclerview.addItemDecoration(glideDecoration);
        // The adapter reads path directly. Every change to path below is followed by setData and
        // notifyDataSetChanged so the grid matches the list.
        adapter = (AddImageAdapter) new AddImageAdapter<String>(this);
//        设置默认添加加号
        path.add("add");
        adapter.setData(path);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new AddImageAdapter.MyItemClickListener() {

            @Override
            public void onItemClick(View v, final int position) {
                // Guards against a stale position after the list has shrunk; such a tap does
                // nothing.
                if (path.size() <= position) {
                    return;
                }
                String msg = path.get(position);
                // The add tile opens the gallery, asking for the three permissions first if any is
                // missing. If they are denied, only a toast is shown.
                if (msg.equals("add")) {
                    if (!EasyPermission.hasPermissions(mContext, PERMISSIONS)) {
                        requestPermission(1002, PERMISSIONS, getString(R.string.HB_000098), new PermissionCallBackM() {
                            @Override
                            public void onPermissionGrantedM(int requestCode, String... permissions) {
                                getPhoto();
                            }

                            @Override
                            public void onPermissionDeniedM(int requestCode, String... permissions) {
                                DefaultToast.shortToast(mContext, getString(R.string.HB_000099));
                            }
                        });
                    } else {
                        getPhoto();
                    }
                } else {
                    // Other tiles open the viewer over the real images only. Because the sentinel
                    // is always last, the tapped position in path is also its position in
                    // thisPicUrl; for example, tapping index 2 of [a, b, c, add] opens c.
                    List<String> thisPicUrl = new ArrayList<>();
                    for (int i = 0; i < path.size(); i++) {
                        if (!path.get(i).equals("add")) {
                            thisPicUrl.add(path.get(i));
                        }
                    }
                    Intent intents = new Intent(mContext, ImageShowActivity.class);
                    intents.putExtra("thisPicUrl", (ArrayList<String>) thisPicUrl);
                    intents.putExtra("number", position);
                    intents.putExtra("isSDCard", true);
                    startActivity(intents);
                }
            }

            @Override
            public void onItemDeleteClick(View v, int position) {
                if (encodeThread != null) {
                    // The bean may still be compressing: wait for it, or it is added after the
                    // removal and the deleted image is uploaded.
                    try {
                        encodeThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Removes the same index from both lists so the remaining beans still line up with
                // the remaining paths. The size check skips the bean removal when compression
                // produced fewer beans than paths.
                path.remove(position);
                if (photoBeans.size() > position) {
                    photoBeans.remove(position);
                }
                // Deleting from a full set of nine, which has no sentinel, brings back the add
                // tile; for example, nine images become eight images plus "add".
                if (!path.contains("add")) {
                    path.add("add");
                }
                adapter.setData(path);
                adapter.notifyDataSetChanged();
                // The send label uses #3e9ae8 when both title and body have text and #999999
                // otherwise; the same rule repeats in both text watchers and after a pick.
                if (!TextUtils.isEmpty(titleEt.getText().toString()) && !TextUtils.isEmpty(chatEt.getText().toString())) {
                    sendTv.setTextColor(Color.parseColor("#3e9ae8"));
                } else {
                    sendTv.setTextColor(Color.parseColor("#999999"));
                }
            }
        });

        ekBar.setOnClickListener(new SimpleCommomView.SimpleListener() {

            @Override
            public void onPhoto(View v) {
                // The picker is blocked only when nine items exist and none is the sentinel, which
                // means nine real images are already chosen.
                if (path != null && path.size() >= 9 && !path.contains("add")) {
                    Toast.makeText(mContext, R.string.HB_000001, Toast.LENGTH_SHORT).show();
                } else {
                    if (!EasyPermission.hasPermissions(mContext, PERMISSIONS)) {
                        requestPermission(1002, PERMISSIONS, getString(R.string.HB_000098), new PermissionCallBackM() {
                            @Override
                            public void onPermissionGrantedM(int requestCode, String... permissions) {
                                getPhoto();
                            }

                            @Override
                            public void onPermissionDeniedM(int requestCode, String... permissions) {
                                DefaultToast.shortToast(mContext, getString(R.string.HB_000099));
                            }
                        });
                    } else {
                        getPhoto();
                    }
                }
            }

            @Override
            public void viewDelete(View v) {
                // Clears the panel and reopens the platform selection with the current category
                // id, category name and type 1.
                ekBar.reset();
                Intent intent = new Intent(mContext, ExposurePlatSelectActivity.class);
                intent.putExtra("cid", categoryId);
                intent.putExtra("name", cateName);
                intent.putExtra("type", 1);
                startActivity(intent);
            }

            // Watches the panel's body text and applies the same two-colour rule as the title
            // watcher below, checking the title field as the other half.
            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable) && !TextUtils.isEmpty(titleEt.getText().toString())) {
                    sendTv.setTextColor(Color.parseColor("#3e9ae8"));
                } else {
                    sendTv.setTextColor(Color.parseColor("#999999"));
                }
            }

            @Override
            public void clickTongbu(boolean true_false) {
                // Stores the panel's sync toggle for the isSync parameter in sendExposure.
                click_tong = true_false;
            }
        });

        this.titleEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Title-side half of the colour rule: both fields must be non-empty for #3e9ae8.
                if (!TextUtils.isEmpty(editable) && !TextUtils.isEmpty(chatEt.getText().toString())) {
                    sendTv.setTextColor(Color.parseColor("#3e9ae8"));
                } else {
                    sendTv.setTextColor(Color.parseColor("#999999"));
                }
            }
        });

        sendTv.setVisibility(View.VISIBLE);
        sendTv.setText(R.string.HB_000058);
        // Checks run in a fixed order and stop at the first failure: a repeat tap within 500 ms,
        // no network, not logged in, empty title, an emoji in the title, a title that starts or
        // ends with a space, an empty body, a body that starts or ends with a space, and a body
        // under 20 characters.
        sendTv.setOnClickListener((view) -> {
            if (DUtils.isDoubleClick(500)) {
                return;
            }
            if (!NetworkUtil.isNetworkConnected(mContext)) {
                DUtils.toastShow(R.string._018004);
                return;
            }
            if (!UserController.isUserLogin(mContext)) {
                startActivity(new Intent(mContext, LoginDialogActivity.class));
                return;
            }
            int length = titleEt.getText().toString().length();
            if (length == 0) {
                DefaultToast.shortToast(mContext, getString(R.string.HB_000027));
                return;
            }
            String titleStr = titleEt.getText().toString();
            for (int i = 0; i < titleStr.length(); i++) {
                // The test runs on each UTF-16 unit of the title, and a single matching unit
                // rejects the whole title.
                if (EmojiParse.isEmojiCharacter(titleStr.charAt(i))) {
                    DefaultToast.shortToast(mContext, getString(R.string.HB_0000116));
                    return;
                }
            }
            // Safe to take one character because the empty title has already returned. Only the
            // plain space counts: " ab" and "ab " are rejected, while "a b" passes.
            String first = titleEt.getText().toString().substring(0, 1);
            String last = titleEt.getText().toString().substring(length - 1, length);
            if (" ".equals(first) || " ".equals(last)) {
                DefaultToast.shortToast(mContext, getString(R.string.HB_0000107));
                return;
            }

            int chatLength = chatEt.getText().toString().length();
            if (chatLength == 0) {
                DefaultToast.shortToast(mContext, getString(R.string.HB_000029));
                return;
            }
            // Same edge rule as the title, applied to the raw body text before any trimming.
            String chatFirst = chatEt.getText().toString().substring(0, 1);
            String chatLast = chatEt.getText().toString().substring(chatLength - 1, chatLength);
            if ((" ").equals(chatFirst) || (" ").equals(chatLast)) {
                DefaultToast.shortToast(mContext, getString(R.string.HB_0000107));
                return;
            }

            // The length counts UTF-16 units of the untrimmed body; for example, 19 characters are
            // rejected and 20 pass. The 500-character filter sets the upper bound.
            if (chatLength < 20) {
                DefaultToast.shortToast(mContext, getString(R.string.HB_0000115));
                return;
            }
            // Counts the real images by copying path and dropping the sentinel; the grid's list
            // itself is left untouched.
            List<String> strings = new ArrayList<>(path);
            strings.remove("add");
            if (strings.size() > 0) {
                sendLoad.setVisibility(View.VISIBLE);
                sendTipTextView.setText(R.string.HB_000054);
//                先上传图片
                if (compressing || photoBeans.size() < strings.size()) {
                    handler.sendEmptyMessageDelayed(1, 500);
                } else {
                    // Resets the chain counter and clears earlier URLs, so a second send attempt
                    // does not carry URLs from the first.
                    upLoadNum = 0;
                    upImages.clear();
                    upLoadBitmap(0);
                }
                // Disables the button for 500 ms as a second guard next to the double-click check.
                // The progress overlay stays visible until a reply arrives.
                sendTv.setEnabled(false);
                sendTv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendTv.setEnabled(true);
                    }
                }, 500);
            } else {
                sendLoad.setVisibility(View.VISIBLE);
                sendTipTextView.setText(R.string.HB_000054);
                // Without images the topic is published at once and images is left out of the
                // request.
                sendExposure();
            }
        });
        // Replies come back to mHandler as message codes 9 and 10. The string arguments are passed
        // through unchanged.
        NetRequestAskAnswerController.append_my_count(mHandler, 9);
        NetRequestAskAnswerController.append_my_list(mHandler, 10, "110", "1", "15");
    }

    @Override
    protected void setHandler() {
        // Handles results from the network callbacks. Code 9 is the count reply, 10 the list
        // reply, 1 the publish reply and 102 a publish failure. The outer try keeps any exception
        // from a case inside the handler.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    switch (msg.what) {
                        case 9:
                            try {
                                String data = (String) msg.obj;
                                Logx.i("我的一对一总数 >>>>>>" + data);
                                // The count reply is parsed and logged only; no field is updated
                                // from it.
                                MyOneVOneCountBean myOneVOneCountBean = gson.fromJson(data, MyOneVOneCountBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 10:
                            try {
                                String data = (String) msg.obj;
                                Logx.i("获取我的追问列表 处理中总数 >>>>>>" + data);
                                OneVOneEntity data1 = gson.fromJson(data, OneVOneEntity.class);
                                // The entity and its total are kept only when the reply reports
                                // success. A missing nested object throws and is caught, leaving
                                // the old values in place.
                                if (data1.isSuccess()) {
                                    oneVOneEntity = data1;
                                    my_1v1_count = data1.getData().getResult().getTotal();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;

                        case 1:
                            try {
                                final String data = msg.obj.toString();
                                BaseBean data1 = gson.fromJson(data, BaseBean.class);
                                // On success the progress view plays its success animation. After
                                // 500 ms the overlay is hidden, listeners are told to refresh, the
                                // platform selection screen is closed, and the follow-up depends
                                // on the result's white and append flags.
                                if (data1.isSucceed()) {
                                    try {
                                        mdStyleProgress.setStatus(MdStyleProgress.Status.LoadSuccess);
                                        mdStyleProgress.startAnima();
                                        sendTipTextView.setText(R.string.HB_000057);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Logger.getLogger(getClass()).e("Json_error", e.toString());
                                    }
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                sendLoad.setVisibility(View.GONE);
                                                Intent intent = new Intent();
                                                intent.setAction(ExposureBroad.EXPOSURE_SHARE_FRESH_MAIN);
                                                sendBroadcast(intent);
                                                AppManager.getInstance().killActivity(ExposurePlatSelectActivity.class);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            if (isFromTrader) {
                                                EventBus.getDefault().post(new MessageHelpYou(131, ""));
                                            }
                                            try {
                                                Logx.i("发布成功>>>>> " + data);
                                                ExposurePublishResult exposurePublishResult = gson.fromJson(data, ExposurePublishResult.class);
                                                // Not on the white list: the screen just finishes.
                                                // On it, a disabled append flag shows the disable
                                                // dialog and an enabled one shows the enable dialog.
                                                // A parse error here also finishes.
                                                if (exposurePublishResult.getResult().isIsWhite()) {
                                                    if (!exposurePublishResult.getResult().isIsAppendEnabled()) {
                                                        // Each dialog is created once and reused. It is
                                                        // shown only when it is not already on screen, so a
                                                        // repeated reply does not stack a second copy.
                                                        if (continueAskDisableDialog == null || !continueAskDisableDialog.isShowing()) {
                                                            if (continueAskDisableDialog == null) {
                                                                continueAskDisableDialog = new ContinueAskDisableDialog(mContext);
                                                            }
                                                            continueAskDisableDialog.setNoticeContent(null);
                                                            continueAskDisableDialog.setMenuListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    try {
                                                                        continueAskDisableDialog.dismiss();
                                                                        // Result code 101 is set before finish so the caller
                                                                        // receives it; the goto button below finishes
                                                                        // without setting it.
                                                                        setResult(101);
                                                                        finish();
                                                                        MobclickAgent.onEvent(MyApplication.getInstance(), "android_baoguang_20200002");
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }

                                                                }
                                                            });
                                                            continueAskDisableDialog.setGotoListListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    try {
                                                                        Intent intent = new Intent(mContext, AuditActivity.class);
                                                                        startActivity(intent);
                                                                        continueAskDisableDialog.dismiss();
                                                                        finish();
                                                                        MobclickAgent.onEvent(MyApplication.getInstance(), "android_baoguang_20200002");
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                            });
                                                            // Closing the dialog by any route also sets 101 and
                                                            // finishes, so the user cannot stay on the editor
                                                            // after a published post.
                                                            continueAskDisableDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                                @Override
                                                                public void onDismiss(DialogInterface dialogInterface) {
                                                                    try {
                                                                        continueAskDisableDialog.dismiss();
                                                                        setResult(101);
                                                                        finish();
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                            });
                                                            continueAskDisableDialog.showBottom();
                                                        }

                                                    } else {
                                                        if (continueAskEnableDialog == null || !continueAskEnableDialog.isShowing()) {
                                                            if (continueAskEnableDialog == null) {
                                                                continueAskEnableDialog = new ContinueAskEnableDialog(mContext);
                                                            }
                                                            // The dialog text comes straight from the publish
                                                            // result's tip, official, trader and user fields.
                                                            continueAskEnableDialog.setContent(exposurePublishResult.getResult().getTip(), exposurePublishResult.getResult().getOfficial(), exposurePublishResult.getResult().getTrader(), exposurePublishResult.getResult().getUser());
                                                            continueAskEnableDialog.setNoticeContent(null);
                                                            continueAskEnableDialog.setMenuListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    try {
                                                                        // Opens the supplement screen for the topic just
                                                                        // created, keyed by the code the publish result
                                                                        // returned.
                                                                        Intent intent = new Intent(mContext, SupplementDataActivity.class);
                                                                        intent.putExtra("topicCode", exposurePublishResult.getResult().getCode());
                                                                        startActivity(intent);
                                                                        continueAskEnableDialog.dismiss();
                                                                        setResult(101);
                                                                        finish();
                                                                        MobclickAgent.onEvent(MyApplication.getInstance(), "android_baoguang_20200001");
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                            });
                                                            continueAskEnableDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                                @Override
                                                                public void onDismiss(DialogInterface dialogInterface) {
                                                                    try {
                                                                        continueAskEnableDialog.dismiss();
                                                                        setResult(101);
                                                                        finish();
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                            });
                                                            continueAskEnableDialog.showBottom();
                                                        }

                                                    }
                                                } else {
                                                    finish();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                finish();
                                            }
                                        }
                                    }, 500);
                                } else {
                                    // The server rejected the post: the overlay is hidden and its
                                    // message is shown, while the editor stays open so the user
                                    // can edit and send again.
                                    sendLoad.setVisibility(View.GONE);
                                    DefaultToast.shortToast(mContext, data1.getMessage());
                                }
                            } catch (Exception e) {
                                // An unreadable publish reply hides the overlay and closes the
                                // editor.
                                e.printStackTrace();
                                try {
                                    sendLoad.setVisibility(View.GONE);
                                    Logger.getLogger(getClass()).e("Json_error", e.toString());
                                    finish();
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }
                            break;
                        case 102:
                            // Publish failure reported by the HTTP layer: the overlay is hidden
                            // and the network toast is shown, while the editor keeps its content.
                            Logger.getLogger(getClass()).e("Json_error");
                            sendLoad.setVisibility(View.GONE);
                            DUtils.toastShow(R.string._018004);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the emoticon panel and keyboard state whenever the screen leaves the foreground.
        ekBar.reset();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from AppManager, then removes any queued poll message 1 so the upload chain
        // cannot start after the screen is gone.
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
        if (null != handler) {
            handler.removeMessages(1);
        }
    }

    /**
     * Builds the publish parameters from the fields, the intent extras and upImages, signs them
     * with the exposure secret, and posts asynchronously. The reply reaches mHandler as code 1 on
     * success and 102 on failure.
     */
    private void sendExposure() {
        String urlString = UrlProxy.getInstance().getHuibaUrl() + "/Forum/topic/publish";
        Map<String, Object> param_map = new HashMap<>();
        param_map.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        param_map.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        param_map.put("traderCode", traderCode);
        param_map.put("categoryId", categoryId);
        param_map.put("uid", UserController.getBDUserInfo(mContext).getUserId());
        // The title is trimmed, and the body is trimmed and passed through EmojiParse.getString
        // before sending.
        param_map.put("title", this.titleEt.getText().toString().trim());
        param_map.put("content", EmojiParse.getString(this.chatEt.getText().toString().trim()));
        // The ip parameter is sent only when a non-empty address is available.
        if (!TextUtils.isEmpty(BasicUtils.GetIp(mContext))) {
            param_map.put("ip", BasicUtils.GetIp(mContext));
        }
        param_map.put("location", "中国");
        // images is placed as the JSON text of upImages before signing, so getToken sees it as a
        // string value; only images that uploaded successfully are included.
        if (upImages != null && upImages.size() > 0) {
            param_map.put("images", new Gson().toJson(upImages));
        }
        if (click_tong) {
            param_map.put("isSync", "1");
        } else {
            param_map.put("isSync", "0");
        }
        // The Random UUID and UTC Timestamp give each request its own values. getToken signs every
        // entry present at this point with the method "POST", so all signed fields must be put
        // before Token.
        param_map.put("Format", "JSON");
        param_map.put("Pattern", "encryption");
        param_map.put("AccessKey", UrlProxy.getInstance().getExposureAccessKey());
        param_map.put("Random", UUID.randomUUID().toString());
        param_map.put("Timestamp", HttpSignUtil.local2UTC());
        String sign = HttpSignUtil.getToken(param_map, "POST", UrlProxy.getInstance().getExposureAccessSecret());
        param_map.put("Token", sign);
        // After signing, the images key is put again with the list object itself, replacing the
        // JSON text in the map handed to postAsyn.
        if (upImages != null && upImages.size() > 0) {
            param_map.put("images", upImages);
        }
        OkHttpRequestManager.getInstance(mContext).postAsyn(urlString, param_map, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // A null context drops the reply. Otherwise the raw body is forwarded unparsed as
                // message 1.
                if (mContext == null) {
                    return;
                }
                Message msgs = new Message();
                msgs.obj = result;
                msgs.what = 1;
                if (mHandler != null) {
                    mHandler.sendMessage(msgs);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                // The error text is not forwarded; code 102 alone tells the handler to show the
                // generic network toast.
                Message messages = new Message();
                messages.what = 102;
                if (mHandler != null) {
                    mHandler.sendMessage(messages);
                }
            }
        });
    }

    /**
     * Uploads photoBeans[i] and, when its callback runs, moves on to the next index or publishes.
     * upLoadNum is bumped first so it always names the next image: with three beans, calls go 0,
     * 1, 2 and the third callback sees 3 < 3 fail and calls sendExposure. Only one upload is in
     * flight at a time.
     */
    private void upLoadBitmap(final int i) {
        upLoadNum++;
        String url = UrlProxy.getInstance().getHuibaUrl() + "/Forum/file/image";
        Map<String, Object> param_map = new HashMap<>();
        // Each request carries one image as base64 plus its extension, signed the same way as the
        // publish request.
        param_map.put("uid", UserController.getBDUserInfo(mContext).getUserId());
        param_map.put("base64", photoBeans.get(i).getBase64());
        param_map.put("ext", photoBeans.get(i).getExt());
        param_map.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        param_map.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        param_map.put("Format", "JSON");
        param_map.put("Pattern", "encryption");
        param_map.put("AccessKey", UrlProxy.getInstance().getExposureAccessKey());
        param_map.put("Random", UUID.randomUUID().toString());
        param_map.put("Timestamp", HttpSignUtil.local2UTC());
        String sign = HttpSignUtil.getToken(param_map, "POST", UrlProxy.getInstance().getExposureAccessSecret());
        param_map.put("Token", sign);
        OkHttpRequestManager.getInstance(mContext).postAsyn(url, param_map, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (mContext == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getBoolean throws if "succeed" is missing; that case is caught like a false
                    // result and the chain still continues.
                    boolean is_succeed = jsonObject.getBoolean("succeed");
                    if (is_succeed) {
                        UploadImageBean uploadImageBean = new Gson().fromJson(result, UploadImageBean.class);
                        upImages.add(uploadImageBean.getResult().getUrl());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The next step runs whether or not this image succeeded, so a failed image is
                // skipped rather than retried.
                try {
                    if (upLoadNum < photoBeans.size()) {
                        upLoadBitmap(upLoadNum);
                    } else {
                        sendExposure();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                if (mContext == null) {
                    return;
                }
                try {
                    // A transport failure also advances the chain, so the post is still published
                    // with whatever URLs were collected.
                    if (upLoadNum < photoBeans.size()) {
                        upLoadBitmap(upLoadNum);
                    } else {
                        sendExposure();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Polls until the background thread in the gallery callback has finished filling photoBeans:
     * while it is still running or the list is empty, message 1 is queued again every 1000 ms.
     * Then the count and URL list are reset and the upload chain starts from index 0.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Unlike the send tap, this check looks only for an empty list, so a finished
                // thread that produced fewer beans than images still lets the chain start.
                if (compressing || photoBeans.size() == 0) {
                    handler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    // Same reset as the direct path in the send tap, so both ways into the chain
                    // begin from index 0 with an empty URL list.
                    upLoadNum = 0;
                    upImages.clear();
                    upLoadBitmap(0);
                }
            }
        }
    };


    int whatSrc = 0;
    int whatReslut = 0;
    /**
     * Gallery results arrive here; only onSuccess does any work, and the other callbacks are
     * empty.
     */
    IHandlerCallBack iHandlerCallBack = new IHandlerCallBack() {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(final List<String> pathList, boolean isCheck) {
            // Replaces the whole grid list with the returned selection, dropping repeated paths;
            // the sentinel is added back further down.
            path.clear();
            for (int i = 0; i < pathList.size(); i++) {
                if (!path.contains(pathList.get(i))) {
                    path.add(pathList.get(i));
                }
            }
            if (!TextUtils.isEmpty(titleEt.getText().toString()) && !TextUtils.isEmpty(chatEt.getText().toString())) {
                sendTv.setTextColor(Color.parseColor("#3e9ae8"));
            } else {
                sendTv.setTextColor(Color.parseColor("#999999"));
            }
            if (encodeThread != null) {
                // The previous pick may still be compressing: wait for it, or both threads fill
                // photoBeans at once.
                try {
                    encodeThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Set on the UI thread before the thread starts, so a send tap made before the
            // thread's first line already waits for it.
            compressing = true;
            encodeThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The beans are rebuilt from scratch for the full returned list, so a new
                        // pick recompresses images chosen earlier as well.
                        photoBeans.clear();
                        for (int i = 0; i < pathList.size(); i++) {
                            String imgpath = pathList.get(i);
//                        压缩图片
                            String mBase64 = PicUtil.bitmaptoString(PicUtil.revisionImageSize(imgpath), isCheck);
                            String style = PicUtil.getBitmapStyle(imgpath);
                            // A missing or empty type, or one of six characters or fewer, is sent
                            // as png.
                            if (TextUtils.isEmpty(style) || style.length() <= 6) {
                                style = "png";
                            } else {
                                // Drops the first six characters; for a value such as "image/jpeg"
                                // this yields "jpeg", which is sent as the upload's "ext". A type
                                // that cannot be read falls back to png above.
                                style = style.substring(6, style.length());
                            }
                            SendPhotoBean thisPhoto = new SendPhotoBean();
                            thisPhoto.setBase64(mBase64);
                            thisPhoto.setExt(style);
                            photoBeans.add(thisPhoto);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Cleared in finally, so an exception part way through still ends the
                        // polling, possibly with fewer beans than images.
                        compressing = false;
                    }

                }
            });
            encodeThread.start();
            // The add tile comes back only below nine images; for example, four picks give five
            // grid items and nine picks give nine with no tile.
            if (path.size() < 9 && path.size() >= 0) {
                path.add("add");
                adapter.setData(path);
                adapter.notifyDataSetChanged();
            } else {
                adapter.setData(path);
                adapter.notifyDataSetChanged();
            }

        }

        @Override
        public void onError() {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onFinish() {

        }
    };


    private int upLoadNum = 0;

    /**
     * Opens the multi-select gallery with the current real images preselected, a limit of nine, no
     * cropping and the camera enabled. The result arrives in iHandlerCallBack.onSuccess.
     */
    private void getPhoto() {
        List<String> strings = new ArrayList<>(path);
        strings.remove("add");
        GalleryConfig galleryConfig = new GalleryConfig.Builder().
                imageLoader(new GlideImageLoaderGaley())
                .iHandlerCallBack(iHandlerCallBack)
                .provider("com.braredex.foreignexchangeeye.fileProvider")
                .pathList(strings)
                .multiSelect(true, 9)
                .maxSize(9)
                .crop(false)
                .isShowCamera(true)
                .build();
        GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
    }

    /**
     * Wires the panel: the edit text setup, the emoticon adapter that reports to
     * emoticonClickListener, this activity as panel listener and the apps grid as the function
     * view. shortName must already be read from the intent for the key name label.
     */
    private void initEmoticonsKeyBoardBar() {
        SimpleCommonUtils.initEmoticonsEditText(ekBar.getEtChat());
        ekBar.setAdapter(SimpleCommonUtils.getCommonAdapter(this, emoticonClickListener));
        ekBar.addOnFuncKeyBoardListener(this);
        ekBar.addFuncView(new SimpleAppsGridView(this));
        ekBar.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {

            }
        });

        ekBar.getKeyName().setText(shortName);

    }

    /**
     * The delete key removes text through SimpleCommonUtils. A big-image entry goes to
     * OnSendImage, and any other emoji or emoticon text is inserted at the panel field's cursor.
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {

            if (isDelBtn) {
                SimpleCommonUtils.delClick(ekBar.getEtChat());
            } else {
                if (o == null) {
                    return;
                }
                if (actionType == Constants.EMOTICON_CLICK_BIGIMAGE) {
                    if (o instanceof EmoticonEntity) {
                        OnSendImage(((EmoticonEntity) o).getIconUri());
                    }
                } else {
                    String content = null;
                    if (o instanceof EmojiBean) {
                        content = ((EmojiBean) o).emoji;
                    } else if (o instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) o).getContent();
                    }

                    // An entry with no text content inserts nothing.
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // Inserting at the selection start keeps the cursor position instead of
                    // appending at the end.
                    int index = ekBar.getEtChat().getSelectionStart();
                    Editable editable = ekBar.getEtChat().getText();
                    editable.insert(index, content);
                }
            }
        }
    };

    @Override
    public void OnFuncPop(int i) {

    }

    @Override
    public void OnFuncClose() {

    }

    /**
     * Empty paths are ignored; other paths get the "[img]" prefix and go to OnSendBtnClick.
     */
    private void OnSendImage(String imgPath) {
        if (!TextUtils.isEmpty(imgPath)) {
            OnSendBtnClick("[img]" + imgPath);
        }
    }

    private void OnSendBtnClick(String msg) {

        ImMsgBean imMsgBean = null;
        if (!TextUtils.isEmpty(msg)) {
            imMsgBean = new ImMsgBean();
            imMsgBean.setContent(msg);
        }
    }

    /**
     * In full-screen mode the panel sees the key first, for example to close itself on Back; only
     * when it does not handle the key does normal dispatch run.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = true;
        // 如果当前是全屏模式，activity要处理返回事件  直接返回
        if (EmoticonsKeyboardUtils.isFullScreen(this)) {
            handled = ekBar.dispatchKeyEventInFullScreen(event);
            return handled ? handled : super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Leaves at once when title, body and images are all empty. Otherwise it asks for confirmation
     * so a draft is not lost. goBack applies the same rule to the toolbar back button.
     */
    @Override
    public void onBackPressed() {
        List<String> strings = new ArrayList<>(path);
        strings.remove("add");
        if (TextUtils.isEmpty(titleEt.getText().toString()) && TextUtils.isEmpty(chatEt.getText().toString()) && strings.size() == 0) {
            finish();
        } else {
            backDialog();
        }
    }

    /**
     * A 260 dp wide confirm dialog that closes on an outside touch. Confirm finishes the screen
     * and discards the draft, while cancel only closes the dialog.
     */
    private void backDialog() {
        final Dialog exitShowDialog = new Dialog(this, R.style.dialog);
        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_comfirm_layout, null);
        exitShowDialog.setContentView(view, new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 260), LinearLayout.LayoutParams.WRAP_CONTENT));
        exitShowDialog.setCanceledOnTouchOutside(true);
        exitShowDialog.setCancelable(true);
        TextView dialogContent = view.findViewById(R.id.dialog_content);
        dialogContent.setText(getString(R.string.HB_0000111));
        TextView confirm = view.findViewById(R.id.dialog_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                exitShowDialog.dismiss();
            }
        });
        TextView cancel = view.findViewById(R.id.dialog_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitShowDialog.dismiss();
            }
        });
        exitShowDialog.show();
    }

    @Override
    public void goBack(View view) {
        List<String> strings = new ArrayList<>(path);
        strings.remove("add");
        if (TextUtils.isEmpty(titleEt.getText().toString()) && TextUtils.isEmpty(chatEt.getText().toString()) && strings.size() == 0) {
            finish();
        } else {
            backDialog();
        }
    }

    @Override
    protected int initLayoutInflater() {
        // The layout for this screen; the view fields above are expected to be bound from it.
        return R.layout.activity_post_send;
    }


}
