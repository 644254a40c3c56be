/*
 * Lets the user write an article made of a title field and a rich-text body mixed with pictures,
 * attach a location and a visibility scope, and then publish it or save it as a draft. Pictures
 * picked from the gallery are resized, written to the SD card and inserted into the body. Each
 * picture's local path goes into path and its Base64 data into photoBeans, at the same index.
 * Publishing or saving turns the body into HTML with getEditData and uploads the pictures one
 * after another through upLoadBitmap. It then swaps the local paths for the returned URLs and
 * sends the article through HaoyouUtils, whose replies reach the handler under the what code given
 * with each request. EventBus events and the draft button page the draft list into a bottom dialog
 * through the same handler.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.CgListEntity;
import com.braredex.foreignexchangeeye.entity.newmy.UpEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.mydialog.SaveDialog;
import com.braredex.foreignexchangeeye.view.firendcircle.ImStyleProgress;
import com.braredex.foreignexchangeeye.view.firstpage.trader.OfficialPhotoAlbumActivity;
import com.braredex.foreignexchangeeye.view.richtext.RichTextEditor;
import com.braredex.foreignexchangeeye.view.richtext.SDCardUtil;
import com.braredex.foreignexchangeeye.view.richtext.SimpleImFriendView;
import com.braredex.foreignexchangeeye.view.richtext.StringUtils;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.sydedex.chat.IMOkHttpRequestManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.vallatec.exposure.data.FirendBean;
import com.vallatec.exposure.data.SendPhotoBean;
import com.vallatec.exposure.data.UploadImageBean;
import com.vallatec.exposure.emotionmanager.data.EmoticonEntity;
import com.vallatec.exposure.emotionmanager.data.ImMsgBean;
import com.vallatec.exposure.emotionmanager.emoji.EmojiBean;
import com.vallatec.exposure.emotionmanager.interfaces.EmoticonClickListener;
import com.vallatec.exposure.emotionmanager.utils.EmoticonsKeyboardUtils;
import com.vallatec.exposure.emotionmanager.utils.SimpleCommonUtils;
import com.vallatec.exposure.emotionmanager.widget.EmoticonsEditText;
import com.vallatec.exposure.emotionmanager.widget.FuncLayout;
import com.vallatec.exposure.framework.baseUi.FirendBaseActivity;
import com.vallatec.exposure.framework.http.OkHttpRequestManager;
import com.vallatec.exposure.framework.permission.EasyPermission;
import com.vallatec.exposure.framework.permission.PermissionCallBackM;
import com.vallatec.exposure.framework.utils.Constants;
import com.vallatec.exposure.framework.utils.DefaultToast;
import com.vallatec.exposure.framework.utils.HideKeyUtil;
import com.vallatec.exposure.framework.utils.PicUtil;
import com.vallatec.exposure.framework.view.GlideImageLoaderGaley;
import com.vallatec.exposure.gallerypick.config.GalleryConfig;
import com.vallatec.exposure.gallerypick.config.GalleryPick;
import com.vallatec.exposure.gallerypick.inter.IHandlerCallBack;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发表文章主界面
 */
public class CircleWenzhangActivity extends FirendBaseActivity implements View.OnClickListener, FuncLayout.OnFuncKeyBoardListener {

    /**
     * Set in initParams and cleared in onDestroy, so it refers to this activity only while the
     * activity is alive.
     */
    public static CircleWenzhangActivity activityInstance;
    private TextView ll_fabu;
    private EmoticonsEditText simple_et_chat;
    private RelativeLayout rl_top;
    private LinearLayout ll_top;
    private TextView send_tipTextView;
    private LinearLayout send_load;
    private ImStyleProgress send_md_progress;
    /**
     * Copied from the location screen's result. false means a location should be shown, and a
     * missing extra counts as true, which clears the location.
     */
    private boolean isShow;
    private LinearLayout ll_caogao;
    /**
     * Visibility scope sent as a string with every publish and draft request. It starts at 1, is
     * reset to 1 after a draft is saved, and is replaced by the value the scope screen returns
     * under result code 1002.
     */
    private int index = 1;

    private RelativeLayout rl_weizhi;
    private RelativeLayout rl_gongkai;
    /**
     * 详细地址
     */
    private String address;
    private TextView tv_address_content;

    //城市
    private String city;
    //显示的位置信息
    private String all_xinxi;
    private TextView tv_name;
    private LinearLayout iv_regulator_head_fanhui;
    private String name;
    private RichTextEditor et_new_content;
    private int screenWidth;
    private int screenHeight;
    private SimpleImFriendView ekBar;
    private InputMethodManager mInputManager;//软键盘管理类
    private TextView tv_error_data;
    private ImageView iv_icon;
    private String code;
    private ACache mCache;
    /**
     * Local SD card paths of picked pictures in pick order, without duplicates. Its size caps new
     * picks at 9, and BasicUtils.Replace_Data pairs it by position with upImages.
     */
    private List<String> path = new ArrayList<>();
    /**
     * Base64 payload and extension of each picked picture, kept at the same index as path so that
     * upLoadBitmap(i) and image deletion address the same picture in both lists.
     */
    private List<SendPhotoBean> photoBeans = new ArrayList<>();

    /**
     * Delivered on the main thread while the activity is registered, from onResume to onDestroy.
     * Type 6246 asks for page event.date and appends it (what 7), and type 6486 reloads page 1 and
     * replaces the list (what 6). Both handler cases write into the dialog that case 4 created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZiLiaoEvent event) {
        switch (event.m_nType) {
            //草稿列表加载更多
            case 6246:
                HaoyouUtils.GetCaogao_list("" + event.date, handler, 7);
                break;
            //刷新草稿列表
            case 6486:
                HaoyouUtils.GetCaogao_list("1", handler, 6);
                break;
        }
    }

    //位置相关权限
    private final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission
            .ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE
            , Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.INTERNET};
    //选图相关权限
    private final String[] PERMISSIONS_IMAG = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Server URLs returned by upLoadBitmap, in upload order. It is cleared at the start of every
     * publish or draft run, and its size reaching up_imageList.size() marks the end of the upload
     * chain.
     */
    private List<String> upImages = new ArrayList<>();
    /**
     * Read when the upload chain ends to choose between publishing (what 5) and saving a draft
     * (what 3). Each run sets it before the first upload starts.
     */
    private boolean is_fabu = false;
    /**
     * Main-thread receiver for HaoyouUtils replies. msg.obj carries the JSON text, parsed with
     * Gson per case, and any parsing or view exception inside a case is caught and only printed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //获取草稿箱列表
                case 4:
                    try {
                        String result = msg.obj.toString();
                        // Reply to a page-1 draft list request that should open the dialog.
                        // showSpecialNoticeDialog ignores it if the dialog is already on screen.
                        CgListEntity cgListEntity = new Gson().fromJson(result, CgListEntity.class);
                        if (cgListEntity.getData().isSucceed()) {
                            Log.i("Test", "=====-=-=-=-=-=-列表数据返回");
                            showSpecialNoticeDialog(cgListEntity.getData().getResult().getTotal(), cgListEntity.getData().getResult().getItems());
                        } else {
                            // On failure the server message is passed through BasicUtils.MatchErro
                            // before it is toasted.
                            ToastUtil.showToast(CircleWenzhangActivity.this, BasicUtils.MatchErro(cgListEntity.getMsg(), CircleWenzhangActivity.this));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                //保存草稿成功
                case 3:
                    try {
                        String result = msg.obj.toString();
                        UpEntity upEntity = new Gson().fromJson(result, UpEntity.class);
                        if (upEntity.getData().isSucceed()) {
                            // Draft saved: the success animation plays, the overlay is hidden, and
                            // the location label goes back to its default text.
                            send_md_progress.setStatus(ImStyleProgress.Status.LoadSuccess);
                            send_md_progress.startAnima();
                            send_tipTextView.setText("保存成功！");
                            send_load.setVisibility(View.GONE);
                            tv_address_content.setTextColor(Color.parseColor("#333333"));
                            tv_address_content.setText("所在位置");
                            all_xinxi = "";
                            // Resetting the counter and the four image lists lets the next run
                            // start at upload index 0 with no pictures left from this draft.
                            upLoadNum = 0;
                            path.clear();
                            photoBeans.clear();
                            upImages.clear();
                            up_imageList.clear();
                            index = 1;
                            onCreate(null);

                            simple_et_chat.setText("");
                            showDataSync("");

                            Log.i("Test", "=====-=-=-=-=-=-返回成功后，请求列表数据---");
                            // Requests page 1 of the draft list under what 4, so the dialog opens
                            // and shows the draft just saved.
                            HaoyouUtils.GetCaogao_list("1", handler, 4);

                        } else {
                            send_load.setVisibility(View.GONE);
                            ToastUtil.showToast(CircleWenzhangActivity.this, upEntity.getData().getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    try {
                        String result = msg.obj.toString();
                        UpEntity upEntity = new Gson().fromJson(result, UpEntity.class);
                        // Publish reply. On success the success state is shown and the activity is
                        // closed 800 ms later, so the state stays visible briefly first.
                        if (upEntity.getData().isSucceed()) {
                            send_md_progress.setStatus(ImStyleProgress.Status.LoadSuccess);
                            send_md_progress.startAnima();
                            send_tipTextView.setText("发布成功！");
                            send_load.setVisibility(View.GONE);
                            //发布成功，通知刷新列表
                            EventBus.getDefault().post(new ZiLiaoEvent((short) 4199, "", 1));
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        AppManager.getInstance().killActivity(CircleWenzhangActivity.this);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 800);
                        } else {
                            // On failure only the overlay is hidden. The activity stays open with
                            // the content intact so it can be sent again.
                            send_load.setVisibility(View.GONE);
                            DUtils.toastShow(upEntity.getData().getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // These error codes share one outcome: the loading overlay is hidden and the
                // generic network toast is shown.
                case -2:
                case -3:
                case -4:
                case -5:
                case -6:
                case -7:
                    send_load.setVisibility(View.GONE);
                    DUtils.toastShow(R.string._018004);
                    break;
                case 2:
                    try {
                        String result = msg.obj.toString();
                        FirendBean bean = new Gson().fromJson(result, FirendBean.class);
                        // Success leaves the overlay on screen with the success text and closes
                        // the activity after 800 ms.
                        if (bean.isSucceed()) {
                            send_md_progress.setStatus(ImStyleProgress.Status.LoadSuccess);
                            send_md_progress.startAnima();
                            send_tipTextView.setText(R.string.HB_000057);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        AppManager.getInstance().killActivity(CircleWenzhangActivity.this);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 800);
                        } else {
                            // On failure the progress pieces are hidden and the server message is
                            // shown in the top error bar instead of a toast.
                            send_load.setVisibility(View.GONE);
                            send_md_progress.setVisibility(View.GONE);
                            send_tipTextView.setVisibility(View.GONE);
                            ll_top.setVisibility(View.VISIBLE);
                            tv_error_data.setText(bean.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                //加载更多草稿
                case 7:
                    try {
                        String result = msg.obj.toString();
                        CgListEntity cgListEntity = new Gson().fromJson(result, CgListEntity.class);
                        if (cgListEntity.getData().isSucceed()) {
                            // Appends the next page to the open dialog. If no view has focus,
                            // getCurrentFocus returns null and the exception that follows is
                            // caught by the surrounding try.
                            specialNoticeDialog.setLodeMoreNoticeContent(cgListEntity.getData().getResult().getTotal(), cgListEntity.getData().getResult().getItems());
                            //隐藏输入法
                            InputMethodManager manager = ((InputMethodManager) CircleWenzhangActivity.this
                                    .getSystemService(Activity.INPUT_METHOD_SERVICE));
                            manager.hideSoftInputFromWindow(CircleWenzhangActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                //刷新列表用
                case 6:
                    try {
                        String result = msg.obj.toString();
                        CgListEntity cgListEntity = new Gson().fromJson(result, CgListEntity.class);
                        if (cgListEntity.getData().isSucceed()) {
                            // Replaces the dialog's whole list with page 1, unlike case 7, which
                            // appends.
                            specialNoticeDialog.setNoticeContent(cgListEntity.getData().getResult().getTotal(), cgListEntity.getData().getResult().getItems());
                            //隐藏输入法
                            InputMethodManager manager = ((InputMethodManager) CircleWenzhangActivity.this
                                    .getSystemService(Activity.INPUT_METHOD_SERVICE));
                            manager.hideSoftInputFromWindow(CircleWenzhangActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * Created on first use by showSpecialNoticeDialog and reused after that. Handler cases 6 and 7
     * write into it directly.
     */
    private WenzhangDialog specialNoticeDialog;

    @Override
    protected int initLayoutInflater() {
        return R.layout.firend_fuwenben_layout;
    }

    @Override
    protected void setHandler() {

    }

    @Override
    protected void initParams() {
        // Registering with AppManager is what lets the killActivity calls in this class close the
        // screen.
        activityInstance = this;
        mInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        HideKeyUtil.init(CircleWenzhangActivity.this);
        AppManager.getInstance().addActivity(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // In full-screen mode the emoticon bar gets the key event first. The default dispatch runs
        // only when the bar does not consume it.
        if (EmoticonsKeyboardUtils.isFullScreen(this)) {
            boolean isConsume = ekBar.dispatchKeyEventInFullScreen(event);
            return isConsume ? isConsume : super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * A delete-button press removes one item from the emoticon bar's text field. A large image is
     * passed on as an image path, while emoji and emoticon text are inserted at the cursor. A null
     * object or empty content is ignored.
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
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // Inserts at the selection start. With the cursor at 3 in "abcdef", the
                    // content lands between "abc" and "def".
                    int index = ekBar.getEtChat().getSelectionStart();
                    Editable editable = ekBar.getEtChat().getText();
                    editable.insert(index, content);
                }
            }
        }
    };


    private void OnSendBtnClick(String input) {
        if (!TextUtils.isEmpty(input)) {
            ImMsgBean imMsgBean = new ImMsgBean();
            imMsgBean.setContent(input);
        }
    }

    /**
     * Empty paths are dropped. Others are prefixed with "[img]" so they are marked as image
     * content.
     */
    private void OnSendImage(String path) {
        if (!TextUtils.isEmpty(path)) {
            OnSendBtnClick("[img]" + path);
        }
    }

    @Override
    protected void initViews() {
        // et_new_content has to be bound before dealWithContent and openSoftKeyInput run, because
        // both of them use it.
        mCache = ACache.get(CircleWenzhangActivity.this);
        rl_weizhi = (RelativeLayout) findViewById(R.id.rl_weizhi);
        rl_weizhi.setOnClickListener(this);
        rl_top = (RelativeLayout) findViewById(R.id.rl_top);
        simple_et_chat = (EmoticonsEditText) findViewById(R.id.simple_et_chat);
        // The title field takes focus first, so typing starts in the title.
        simple_et_chat.setFocusable(true);
        simple_et_chat.setFocusableInTouchMode(true);
        simple_et_chat.requestFocus();

        ll_caogao = (LinearLayout) findViewById(R.id.ll_caogao);
        ll_caogao.setOnClickListener(this);

        send_md_progress = (ImStyleProgress) findViewById(R.id.send_md_progress);
        send_load = (LinearLayout) findViewById(R.id.send_load);

        tv_name = (TextView) findViewById(R.id.tv_name);
        ll_fabu = (TextView) findViewById(R.id.ll_fabu);
        send_tipTextView = (TextView) findViewById(R.id.send_tipTextView);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);

        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ekBar = findViewById(R.id.test_simple_commom_view);
        iv_regulator_head_fanhui = (LinearLayout) findViewById(R.id.iv_regulator_head_fanhui);
        iv_regulator_head_fanhui.setOnClickListener(this);


        textChange textChange = new textChange();
        ll_fabu.setOnClickListener(this);

        tv_address_content = (TextView) findViewById(R.id.tv_address_content);
        tv_error_data = (TextView) findViewById(R.id.tv_error_data);

        rl_gongkai = (RelativeLayout) findViewById(R.id.rl_gongkai);
        rl_gongkai.setOnClickListener(this);
        et_new_content = (RichTextEditor) findViewById(R.id.et_new_content);
        // Tapping the top area moves focus to the body. The keyboard is toggled only if it is not
        // already showing, and the 200 ms delay posted on the decor view lets the focus change
        // settle first.
        rl_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_new_content.requestFocus();
                boolean aBoolean = BasicUtils.isSoftShowing(CircleWenzhangActivity.this);
                if (!aBoolean) {
                    getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                //显示软键盘
                                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }
                    }, 200);
                }
            }
        });
        screenWidth = CommonUtil.getScreenWidth(CircleWenzhangActivity.this);
        screenHeight = CommonUtil.getScreenHeight(CircleWenzhangActivity.this);


        dealWithContent();

        openSoftKeyInput();


        ekBar.setOnClickListener(new SimpleImFriendView.SimpleListener() {
            @Override
            public void onPhoto(View view) {

                // Nine pictures is the hard cap. With 9 paths recorded, the picker is not opened
                // and a toast is shown instead.
                if (path != null && path.size() >= 9) {
                    Toast.makeText(mContext, R.string.HB_000001, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The picker opens at once when the permissions are already held, or after they
                // are granted. A denial only shows a toast.
                if (EasyPermission.hasPermissions(mContext, PERMISSIONS_IMAG)) {
                    getPhoto();
                } else {
                    requestPermission(1002, PERMISSIONS_IMAG, "请允许相关权限", new PermissionCallBackM() {
                                @Override
                                public void onPermissionGrantedM(int requestCode, String... perms) {
                                    getPhoto();
                                }

                                @Override
                                public void onPermissionDeniedM(int requestCode, String... perms) {
                                    DefaultToast.shortToast(mContext, getString(R.string.HB_000099));
                                }
                            }

                    );
                }
            }

            @Override
            public void viewDelete(View view) {
                ekBar.reset();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The isRegistered check avoids registering twice when onResume runs again, which EventBus
        // rejects. onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Wires the editor's image callbacks. Deleting a picture removes its file and its list
     * entries, and tapping a picture opens the album viewer.
     */
    private void dealWithContent() {

        //删除图片时同时删除本地文件
        et_new_content.setOnRtImageDeleteListener(new RichTextEditor.OnRtImageDeleteListener() {

            @Override
            public void onRtImageDelete(String imagePath) {
                //图片的路径我们也要删除
                if (!TextUtils.isEmpty(imagePath)) {
                    // The lists are touched only if the file was actually deleted. For path [a, b,
                    // c], deleting b gives i = 1, and index 1 is removed from both path and
                    // photoBeans.
                    boolean isOKl = SDCardUtil.deleteFile(imagePath);
                    if (isOKl) {
                        int i = path.indexOf(imagePath);
                        if (i >= 0) {
                            path.remove(i);
                            // photoBeans can be shorter than path, because onSuccess adds the path
                            // before encoding and an exception there skips the photoBeans entry.
                            if (photoBeans.size() > i) {
                                photoBeans.remove(i);
                            }
                        }
                    }

                }
            }
        });

        et_new_content.setOnRtImageClickListener(new RichTextEditor.OnRtImageClickListener() {
            @Override
            public void onRtImageClick(View view, String imagePath) {
                try {
                    // Rebuilds the body HTML and lists its image sources. The tapped picture's
                    // position in that list becomes the viewer's start index, which is -1 if the
                    // path is not found.
                    String path = getEditData();
                    if (!TextUtils.isEmpty(path)) {
                        ArrayList<String> textFromHtml = StringUtils.getTextFromHtml(path, true);
                        if (!TextUtils.isEmpty(imagePath)) {
                            int i = textFromHtml.indexOf(imagePath);
                            Intent intent = new Intent(CircleWenzhangActivity.this, OfficialPhotoAlbumActivity.class);
                            intent.putExtra("index", i);
                            intent.putExtra("imgList", textFromHtml);
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 异步线程进行数据解析
     */
    private void showEditData(ObservableEmitter<String> emitter, String html) {
        // Splits the HTML at image tags and strips the center and p wrappers from each piece
        // before emitting it, reversing the format getEditData writes. Any exception is reported
        // through onError.
        try {

            List<String> textList = StringUtils.cutStringByImgTag(html);
            for (int i = 0; i < textList.size(); i++) {

                String path = textList.get(i);

                // For example, "<p>hello</p>" is emitted as "hello", and "<center><img
                // src=\"/a.jpg\"/></center>" as "<img src=\"/a.jpg\"/>".
                path = path.replaceAll("<center>", "").replaceAll("</center>", "");
                path = path.replaceAll("<p>", "").replaceAll("</p>", "");

                emitter.onNext(path);

            }
            emitter.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
        }
    }

    /**
     * 异步线程进行数据解析
     */
    private void showDataSync(final String html) {
        // Parsing runs on the io scheduler. Each piece is added to the editor on the main thread
        // in emission order.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                showEditData(emitter, html);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String text) {
                        try {
                            // A missing editor ends the handling of that piece without an error.
                            if (et_new_content != null) {
                                et_new_content.setRtTextInitHint("");
                            } else {
                                return;
                            }
                            // A piece containing both "<img" and "src=" becomes an image view, and
                            // anything else becomes a text block. Both are added at getLastIndex,
                            // so the body keeps the HTML order.
                            if (text.contains("<img") && text.contains("src=")) {
                                String imagePath = StringUtils.getImgSrc(text);

                                et_new_content.addImageViewAtIndex(et_new_content.getLastIndex(), imagePath);

                            } else {
                                et_new_content.addEditTextAtIndex(et_new_content.getLastIndex(), text);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 获得输入内容
     */
    private String getEditData() {
        // Each editor block becomes HTML. Non-empty text becomes <p>text</p>, an image becomes
        // <center><img src="path"/></center>, and empty text blocks without an image add nothing.
        // Text "Hi" followed by image /a.jpg gives "<p>Hi</p><center><img
        // src=\"/a.jpg\"/></center>". An empty editor gives "", which the empty checks in this
        // class rely on, and an exception returns whatever was built before it.
        StringBuilder valueBuilder = new StringBuilder();
        try {
            List<RichTextEditor.EditData> editList = et_new_content.buildEditData();

            for (RichTextEditor.EditData itemData : editList) {
                if (itemData.inputStr != null && !TextUtils.isEmpty(itemData.inputStr)) {
                    valueBuilder.append("<p>").append(itemData.inputStr).append("</p>");
                } else if (itemData.imagePath != null) {
                    valueBuilder.append("<center>").append("<img src=\"").append(itemData.imagePath).append("\"/>").append("</center>");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return valueBuilder.toString();
    }

    private void getPhoto() {
        // The two limits come from different sources: the multi-select count from picks recorded
        // in path, and maxSize from pictures still in the body. With 3 picks of which 2 remain in
        // the body, they are 6 and 7.
        GalleryConfig config = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoaderGaley())
                .iHandlerCallBack(iHandlerCallBack)
                .provider("com.braredex.foreignexchangeeye.fileProvider")
                .multiSelect(true, 9 - path.size())
                .maxSize(9 - StringUtils.getTextFromHtml(getEditData(), true).size())//规定最多张图片
                .crop(false)
                .isShowCamera(true)
                .build();
        GalleryPick.getInstance().setGalleryConfig(config).open(CircleWenzhangActivity.this);
    }

    IHandlerCallBack iHandlerCallBack = new IHandlerCallBack() {
        @Override
        public void onStart() {

        }

        // Handles each chosen file in order: it is resized, saved to the SD card and inserted into
        // the editor. The saved path is recorded once, and a rotation-corrected Base64 copy with
        // its extension is queued for upload. An exception stops the rest of the list, and the
        // pictures handled before it stay.
        @Override
        public void onSuccess(final List<String> list, final boolean isBase64) {
            // Earlier picks stay in the field list. Inside the loop, the local name path hides the
            // field, which is why the field is reached through CircleWenzhangActivity.this.
            try {
                for (int i = 0; i < list.size(); i++) {
                    String path = list.get(i);
                    String path2 = PicUtil.revisionImageSizeAAA(path);

                    String sdCardPicPath = SDCardUtil.saveToSdCard(path2);

                    et_new_content.insertImage(sdCardPicPath);

                    if (!CircleWenzhangActivity.this.path.contains(sdCardPicPath)) {
                        CircleWenzhangActivity.this.path.add(sdCardPicPath);
                    }


                    //调整了的图片
                    Bitmap bitmap = PicUtil.amendRotatePhoto(path);
                    //Base64
                    String bitmapToString = PicUtil.bitmaptoString(bitmap, isBase64);
                    //图片扩展名
                    String bitmapStyle = PicUtil.getBitmapStyle(path);

                    String ext;

                    // The extension is the part after the sixth character of the style string, or
                    // "png" when that string is empty or 6 characters or fewer. A value such as
                    // "image/jpeg" (10 characters) gives substring(6) = "jpeg".
                    ext = TextUtils.isEmpty(bitmapStyle) || bitmapStyle.length() <= 6 ? "png" : bitmapStyle.substring(6, bitmapStyle.length());
                    SendPhotoBean sendPhotoBean = new SendPhotoBean();
                    sendPhotoBean.setBase64(bitmapToString);
                    sendPhotoBean.setExt(ext);

                    photoBeans.add(sendPhotoBean);
                }

            } catch (Exception e) {
                e.printStackTrace();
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

    @Override
    protected void onDestroy() {

        // Unregisters from EventBus, clears the static instance and removes the activity from
        // AppManager before the default teardown.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        activityInstance = null;
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    /**
     * Shows the publish button in its active style while the watched text is non-empty, and in the
     * grey disabled style when it is empty.
     */
    class textChange implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (String.valueOf(s).length() > 0) {
                ll_fabu.setBackground(getResources().getDrawable(R.drawable.add_pengyou_round));
                ll_fabu.setTextColor(Color.parseColor("#52170F"));
            } else {
                ll_fabu.setTextColor(Color.parseColor("#999999"));
                ll_fabu.setBackground(getResources().getDrawable(R.drawable.tianjia_round_disable));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


    /**
     * Number of upload requests started in the current chain. It is set to i + 1 before each
     * request, so inside a callback it equals the index of the next image.
     */
    int upLoadNum = 0;

    /**
     * Uploads photoBeans[i] with the user id and locale codes. On success it stores the URL and
     * starts index upLoadNum, and once upImages.size() equals up_imageList.size() it sends the
     * article. With two pictures, upLoadBitmap(0) succeeds with 1 URL, 1 < 2 starts
     * upLoadBitmap(1), and 1 != 2 waits; the second success gives 2 URLs, 2 < 2 fails, 2 == 2
     * sends.
     */
    private void upLoadBitmap(final int i) {
        upLoadNum = i + 1;
        String url = UrlProxy.getInstance().getHuibaUrl() + "/IMHome/file/image";

        Map<String, Object> paramsAA = new HashMap<>();

        paramsAA.put("uid", UserController.getBDUserInfo(mContext).getUserId());
        paramsAA.put("base64", photoBeans.get(i).getBase64());
        paramsAA.put("ext", photoBeans.get(i).getExt());
        paramsAA.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        paramsAA.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        IMOkHttpRequestManager.getInstance().postAsyn(url, paramsAA, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // Without a context the reply is dropped, so no views are touched.
                if (mContext == null) {
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The "succeed" flag is read from the raw JSON first. Gson parses the full
                    // bean only on success, and a false flag ends the chain with the overlay
                    // hidden.
                    if (jsonObject.getBoolean("succeed")) {
                        UploadImageBean uploadImageBean = new Gson().fromJson(result, UploadImageBean.class);
                        upImages.add(uploadImageBean.getResult().getUrl());
                    } else {
                        send_load.setVisibility(View.GONE);
                        DUtils.toastShow(R.string._018004);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    send_load.setVisibility(View.GONE);
                    DUtils.toastShow(R.string._018004);
                    return;
                }

                try {

                    // The next upload starts before the completion check. Because of this, a run
                    // with several pictures sends the article only from the callback of the last
                    // upload.
                    if (upLoadNum < photoBeans.size()) {
                        upLoadBitmap(upLoadNum);

                    }
                    if (up_imageList.size() == upImages.size()) {
                        //全部传完后，将内容中的本地图片地址替换为网络地址
                        String get_content = getEditData();
                        // Local image paths in the body are swapped for the uploaded URLs. Local
                        // paths are passed in pick order, which is the upload order.
                        String data = BasicUtils.Replace_Data(get_content, path, upImages);
                        // The is_fabu value set when the run started picks publish (what 5) or
                        // draft save (what 3) for the rewritten body.
                        if (is_fabu) {
                            //发布文章
                            HaoyouUtils.Fabu_Tiezi_Data(simple_et_chat.getText().toString().trim(), data, all_xinxi, index + "", "", handler, 5);

                        } else {
                            //保存草稿
                            HaoyouUtils.Save_CaogaoList("", simple_et_chat.getText().toString().trim(), data, all_xinxi, index + "", handler, 3);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailed(String errMsg) {
                if (mContext == null) {
                    return;
                }
                send_load.setVisibility(View.GONE);
                DUtils.toastShow(R.string._018004);

            }
        });

    }

    /**
     * Image sources found in the body HTML when the current run started. Its size is the number of
     * uploads the chain waits for.
     */
    List<String> up_imageList = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch uses resultCode, not requestCode: 1001 comes back from the location screen
        // and 1002 from the scope screen.
        if (resultCode == 1001) {
            String address = data.getStringExtra("address");
            String city = data.getStringExtra("city");
            isShow = data.getBooleanExtra("isShow", true);

            // When a location is shown: with both parts present the text is "city·address", with
            // only the city it is the city alone, and with no city only the icon and colour
            // change.
            if (!isShow) {
                iv_icon.setImageResource(R.mipmap.diliweizhi);
                tv_address_content.setTextColor(Color.parseColor("#507DAF"));

                if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(city)) {
                    tv_address_content.setText(city + "·" + address);
                    all_xinxi = city + "·" + address;
                } else if (TextUtils.isEmpty(address) && !TextUtils.isEmpty(city)) {
                    tv_address_content.setText(city);
                    all_xinxi = city;
                }
            } else {
                // Hiding the location clears the text sent with requests and restores the default
                // label.
                all_xinxi = "";
                iv_icon.setImageResource(R.mipmap.firend_weizhi);
                tv_address_content.setTextColor(Color.parseColor("#ff333333"));
                tv_address_content.setText("所在位置");
            }
        } else if (resultCode == 1002) {
            // A missing extra falls back to scope 1, and the returned name is displayed.
            index = data.getIntExtra("index", 1);
            name = data.getStringExtra("name");
            tv_name.setText(name);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key: the keyboard is hidden and, if the title and body are both empty,
        // the screen closes. Otherwise a SaveDialog asks whether to save a draft first. Always
        // returns false and never calls super; with onBackPressed left empty, back presses reach
        // only this code.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                try {
                    InputMethodManager manager = ((InputMethodManager) this
                            .getSystemService(Activity.INPUT_METHOD_SERVICE));
                    manager.hideSoftInputFromWindow(this
                            .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                    e.toString();
                }
                if (TextUtils.isEmpty(simple_et_chat.getText().toString().trim()) && TextUtils.isEmpty(getEditData())) {
                    AppManager.getInstance().killActivity(this);
                } else {
                    noticeDialog = new SaveDialog(CircleWenzhangActivity.this, R.style.song_option_dialog);
                    noticeDialog.setCancelable(true);
                    noticeDialog.setCanceledOnTouchOutside(true);
                    noticeDialog.show();
                    noticeDialog.bt_click.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Contents are checked again on confirm, and the draft is saved with
                            // the same upload-then-save path as the draft button.
                            if (!TextUtils.isEmpty(simple_et_chat.getText().toString().trim()) || !TextUtils.isEmpty(getEditData())) {
                                upImages.clear();
                                String get_content = getEditData();
                                up_imageList = StringUtils.getTextFromHtml(get_content, true);
                                is_fabu = false;
                                if (up_imageList.size() > 0) {
                                    send_load.setVisibility(View.VISIBLE);
                                    send_tipTextView.setText(R.string.HB_000054);
                                    //有图片先传图片
                                    upLoadBitmap(0);
                                } else {
                                    send_load.setVisibility(View.VISIBLE);
                                    send_tipTextView.setText(R.string.HB_000054);
                                    //没有图片 可以直接保存草稿了
                                    HaoyouUtils.Save_CaogaoList("", simple_et_chat.getText().toString().trim(), getEditData(), all_xinxi, index + "", handler, 3);
                                }

                                noticeDialog.dismiss();
                            }
                        }
                    });
                    noticeDialog.tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel closes the screen without saving.
                            AppManager.getInstance().killActivity(CircleWenzhangActivity.this);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    SaveDialog noticeDialog;

    /**
     * Forces the keyboard onto the body only when the input method manager reports no active view
     * and the editor is bound.
     */
    private void openSoftKeyInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        if (!inputMethodManager.isActive() && et_new_content != null) {
            et_new_content.requestFocus();
            inputMethodManager.showSoftInput(et_new_content, InputMethodManager.SHOW_FORCED);
        }
    }

    @Override
    public void onBackPressed() {
        //返回键在 onKeyDown 中处理
    }

    @Override
    public void onClick(View v) {
        // Every button handled here needs a connection. Without one, a toast is shown and nothing
        // else runs.
        if (!NetworkUtil.isNetworkConnected(CircleWenzhangActivity.this)) {
            DUtils.toastShow(R.string.wangluotishi);
            return;
        }
        switch (v.getId()) {
            //点击保存草稿
            case R.id.ll_caogao:
                // With the title and body both empty, the draft button just opens the draft list
                // through what 4. Otherwise it saves the current content as a draft.
                if (TextUtils.isEmpty(simple_et_chat.getText().toString().trim()) && TextUtils.isEmpty(getEditData())) {
                    //如果内容为空。
                    if (TextUtils.isEmpty(simple_et_chat.getText().toString().trim()) && TextUtils.isEmpty(getEditData())) {
                        Log.i("Test", "=====-=-=-=-=-=-直接看草稿列表");
                        HaoyouUtils.GetCaogao_list("1", handler, 4);
                    }
                } else {
                    upImages.clear();
                    String get_content = getEditData();
                    up_imageList = StringUtils.getTextFromHtml(get_content, true);
                    is_fabu = false;
                    if (up_imageList.size() > 0) {
                        send_load.setVisibility(View.VISIBLE);
                        send_tipTextView.setText("保存中");
                        //有图片先传图片
                        upLoadBitmap(0);
                    } else {
                        send_load.setVisibility(View.VISIBLE);
                        send_tipTextView.setText("保存中");
                        //没有图片 可以直接保存草稿了
                        HaoyouUtils.Save_CaogaoList("", simple_et_chat.getText().toString().trim(), getEditData(), all_xinxi, index + "", handler, 3);
                    }


                }
                try {
                    InputMethodManager manager = ((InputMethodManager) this
                            .getSystemService(Activity.INPUT_METHOD_SERVICE));
                    manager.hideSoftInputFromWindow(this
                            .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                    e.toString();
                }
                break;
            //点击发布文字
            case R.id.ll_fabu:
                // Taps within 2500 ms of the previous one are ignored, which keeps one article
                // from being sent twice.
                if (DUtils.isDoubleClick(2500)) {
                    return;
                }

                // Counts only the text blocks, joined and trimmed. 10001 characters are rejected
                // and 10000 pass. Images do not count.
                StringBuilder valueBuilder = new StringBuilder();
                try {
                    List<RichTextEditor.EditData> editList = et_new_content.buildEditData();

                    for (RichTextEditor.EditData itemData : editList) {
                        //inputStr 文本 imagePath 图片
                        if (itemData.inputStr != null && !TextUtils.isEmpty(itemData.inputStr)) {
                            valueBuilder.append(itemData.inputStr);
                        }
                    }
                    int length = valueBuilder.toString().trim().length();
                    if (valueBuilder.toString().trim().length() > 10000) {
                        DUtils.toastShow("文章内容最多输入10000字");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                if (!NetworkUtil.isNetworkConnected(mContext)) {
                    DUtils.toastShow(R.string._018004);
                    return;
                }

                // Publishing needs both a title and a body. A body holding only pictures is
                // non-empty here, because getEditData still writes its img tags.
                if (!TextUtils.isEmpty(simple_et_chat.getText().toString().trim()) && !TextUtils.isEmpty(getEditData())) {
                    is_fabu = true;

                    upImages.clear();
                    String get_content = getEditData();
                    up_imageList = StringUtils.getTextFromHtml(get_content, true);
                    if (up_imageList.size() > 0) {
                        send_load.setVisibility(View.VISIBLE);
                        send_tipTextView.setText(R.string.HB_000054);
                        //有图片先传图片
                        upLoadBitmap(0);
                    } else {
                        send_load.setVisibility(View.VISIBLE);
                        send_tipTextView.setText(R.string.HB_000054);
                        //没有图片 可以直接发布了
                        HaoyouUtils.Fabu_Tiezi_Data(simple_et_chat.getText().toString().trim(), getEditData(), all_xinxi, index + "", "", handler, 5);
                    }
                } else {
                    DUtils.toastShow("文章标题和内容都不能为空");
                }
                try {
                    InputMethodManager manager = ((InputMethodManager) this
                            .getSystemService(Activity.INPUT_METHOD_SERVICE));
                    manager.hideSoftInputFromWindow(this
                            .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                    e.toString();
                }
                break;
            //点击返回箭头
            case R.id.iv_regulator_head_fanhui:

                try {
                    InputMethodManager manager = ((InputMethodManager) this
                            .getSystemService(Activity.INPUT_METHOD_SERVICE));
                    manager.hideSoftInputFromWindow(this
                            .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                    e.toString();
                }
                if (TextUtils.isEmpty(simple_et_chat.getText().toString().trim()) && TextUtils.isEmpty(getEditData())) {
                    AppManager.getInstance().killActivity(this);
                } else {
                    noticeDialog = new SaveDialog(CircleWenzhangActivity.this, R.style.song_option_dialog);
                    noticeDialog.setCancelable(true);
                    noticeDialog.setCanceledOnTouchOutside(true);
                    noticeDialog.show();
                    noticeDialog.bt_click.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(simple_et_chat.getText().toString().trim()) || !TextUtils.isEmpty(getEditData())) {
                                upImages.clear();
                                String get_content = getEditData();
                                up_imageList = StringUtils.getTextFromHtml(get_content, true);
                                is_fabu = false;
                                if (up_imageList.size() > 0) {
                                    send_load.setVisibility(View.VISIBLE);
                                    send_tipTextView.setText(R.string.HB_000054);
                                    //有图片先传图片
                                    upLoadBitmap(0);
                                } else {
                                    send_load.setVisibility(View.VISIBLE);
                                    send_tipTextView.setText(R.string.HB_000054);
                                    //没有图片 可以直接保存草稿了
                                    HaoyouUtils.Save_CaogaoList("", simple_et_chat.getText().toString().trim(), getEditData(), all_xinxi, index + "", handler, 3);
                                }
                                noticeDialog.dismiss();

                            }
                        }
                    });
                    noticeDialog.tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppManager.getInstance().killActivity(CircleWenzhangActivity.this);
                        }
                    });
                }
                break;
            //点击位置
            case R.id.rl_weizhi:
                // The location screen is opened with request code 1001, either directly or after
                // the location permissions are granted.
                if (EasyPermission.hasPermissions(CircleWenzhangActivity.this, PERMISSIONS)) {
                    Intent intent = new Intent(CircleWenzhangActivity.this, WeizhiDataActivity.class);
                    startActivityForResult(intent, 1001);
                } else {
                    requestPermission(1002, PERMISSIONS, "请允许相关权限", new PermissionCallBackM() {
                                @Override
                                public void onPermissionGrantedM(int requestCode, String... perms) {
                                    Intent intent = new Intent(CircleWenzhangActivity.this, WeizhiDataActivity.class);
                                    startActivityForResult(intent, 1001);
                                }

                                @Override
                                public void onPermissionDeniedM(int requestCode, String... perms) {
                                    DefaultToast.shortToast(CircleWenzhangActivity.this, getString(R.string.HB_000099));
                                }
                            }

                    );
                }

                break;
            //点击公开范围
            case R.id.rl_gongkai:
                // The scope screen gets a zero-based position, so index 2 is sent as 1. It answers
                // with result code 1002.
                Intent intent2 = new Intent(CircleWenzhangActivity.this, CirceleFanweiAcitivity.class);
                intent2.putExtra("index", index - 1);
                startActivityForResult(intent2, 1002);
                break;
        }
    }

    @Override
    public void OnFuncPop(int height) {

    }

    @Override
    public void OnFuncClose() {

    }

    /**
     * Does nothing while the dialog is already on screen. Otherwise the dialog is created once if
     * needed, filled with the total and items, and shown from the bottom.
     */
    private void showSpecialNoticeDialog(int count, List<CgListEntity.DataBean.ResultBean.ItemsBean> items) {

        if (specialNoticeDialog != null && specialNoticeDialog.isShowing()) {
            return;
        }
        if (specialNoticeDialog == null) {
            specialNoticeDialog = new WenzhangDialog(CircleWenzhangActivity.this);
        }

        specialNoticeDialog.setNoticeContent(count, items);
        specialNoticeDialog.showBottom();
    }
}
