/*
 * Loads a record chosen by the "code" intent extra and lets the user edit a title, a rich text
 * body with images, a location and a visibility level. It then either saves the record through
 * HaoyouUtils.Save_CaogaoList or publishes it through HaoyouUtils.Fabu_Tiezi_Data. Results of the
 * HaoyouUtils calls come back through the shared handler, keyed by the what code passed with each
 * call (1 load, 3 save, 4 list, 5 publish, 6 and 7 list pages requested by events). Body content
 * moves between the editor and HTML through getEditData and showDataSync. Before a save or
 * publish, upLoadBitmap uploads the local images found in the HTML one at a time, and the request
 * goes out once the number of returned URLs matches the number of local paths; is_fabu, set just
 * before the chain starts, decides which request ends it.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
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
import com.braredex.foreignexchangeeye.entity.newmy.TieziDetailEntity;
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

public class CircleCaogaoActivity extends FirendBaseActivity implements
        View.OnClickListener, FuncLayout.OnFuncKeyBoardListener {
    private RelativeLayout rl_weizhi;
    private int screenHeight;
    private int screenWidth;
    private EmoticonsEditText simple_et_chat;
    private LinearLayout send_load;
    private InputMethodManager mInputManager;
    private SimpleImFriendView ekBar;
    private boolean isShow;
    private String address;
    private String city;
    private ImageView iv_icon;
    private TextView tv_address_content;
    private ImStyleProgress send_md_progress;
    private TextView tv_error_data;
    private LinearLayout ll_top;
    private RelativeLayout rl_gongkai;
    private TextView tv_name;
    /**
     * Visibility level, counted from 1. SetAll_Data maps 1 to 公开, 2 to 私密 and any other value to
     * 好友. rl_gongkai sends index - 1 to the picker, and the picker's reply comes back through
     * onActivityResult with code 1002. The level is sent as a string (index + "") with every save
     * and publish, and is reset to 1 after a successful save.
     */
    private int index = 1;
    /**
     * Location text sent with every save and publish. It is filled from the loaded record or from
     * the location picker, and is reset to an empty string after a successful save. It stays null
     * if neither source sets it.
     */
    private String all_xinxi;
    private ACache mCache;
    /**
     * Body HTML of the loaded record. It is set only in SetAll_Data when the content is non-empty,
     * and dealWithContent then renders it.
     */
    String html;
    /**
     * Record id read from the "code" intent extra. initViews uses it to load the record, and it is
     * passed to both the save and the publish requests so they act on the same record.
     */
    String Id;
    SaveDialog noticeDialog;
    private String code;
    private String name;
    private LinearLayout iv_regulator_head_fanhui;
    private TextView send_tipTextView;
    private LinearLayout ll_caogao;
    private RichTextEditor et_new_content;
    private RelativeLayout rl_top;
    /**
     * Read from the "is_copy" intent extra. Its only use is as the flag handed to the CaogaoDialog
     * when that dialog is first created.
     */
    private boolean is_copy = false;

    private TextView ll_fabu;

    /**
     * Handles taps in the emoticon panel against ekBar's own chat field, not the title or body
     * editors. The delete key removes text from that field, and a big-image emoticon goes through
     * OnSendImage. Any other emoji or emoticon text is inserted at the current caret. A null item
     * or empty text is ignored.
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
                    int selectionStart = ekBar.getEtChat().getSelectionStart();
                    ekBar.getEtChat().getText().insert(selectionStart, content);
                }
            }
        }
    };

    /**
     * Reacts to ZiLiaoEvent posts while registered, which is from onResume until onDestroy. Type
     * 6246 requests the page given by event.date and answers with what 7, which appends items to
     * the CaogaoDialog. Type 6486 requests page "1" and answers with what 6, which replaces the
     * dialog's items. Other types do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZiLiaoEvent event) {
        switch (event.m_nType) {
            case 6246:
                HaoyouUtils.GetCaogao_list("" + event.date, handler, 7);
                break;
            case 6486:
                HaoyouUtils.GetCaogao_list("1", handler, 6);
                break;
        }
    }

    /**
     * Sets the static activityInstance and adds this screen to AppManager. onDestroy undoes both,
     * clearing the static reference again.
     */
    @Override
    protected void initParams() {
        activityInstance = this;
        mInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);//软键盘管理类
        HideKeyUtil.init(this);
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.firend_fuwenben_layout;
    }

    /**
     * In full-screen mode the emoticon bar sees the key event first, and the default dispatch runs
     * only when the bar does not consume it. Outside full-screen mode dispatch is unchanged.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (EmoticonsKeyboardUtils.isFullScreen(this)) {
            boolean isConsume = ekBar.dispatchKeyEventInFullScreen(event);
            return isConsume ? isConsume : super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void OnFuncPop(int height) {
    }

    @Override
    public void OnFuncClose() {

    }

    /**
     * 仿微信发送按钮
     */
    private void OnSendBtnClick(String inputContent) {
        if (!TextUtils.isEmpty(inputContent)) {
            ImMsgBean imMsgBean = new ImMsgBean();
            imMsgBean.setContent(inputContent);

        }
    }

    /**
     * 发送图片
     */
    private void OnSendImage(String imageUri) {
        if (!TextUtils.isEmpty(imageUri)) {
            //消除文本消息和图片消息的界限
            String inputContent = "[img]" + imageUri;
            OnSendBtnClick(inputContent);
        }
    }

    @Override
    protected void setHandler() {

    }

    /**
     * Reads the intent extras, binds views and listeners, and ends by requesting the record. That
     * reply arrives with what 1, and SetAll_Data writes it into the views bound here. Id is passed
     * to GetTiezi_Data as read, including null when the extra is absent.
     */
    @Override
    protected void initViews() {
        Id = getIntent().getStringExtra("code");
        is_copy = getIntent().getBooleanExtra("is_copy", false);
        rl_top = findViewById(R.id.rl_top);
        mCache = ACache.get(this);
        rl_weizhi = (RelativeLayout) findViewById(R.id.rl_weizhi);
        rl_weizhi.setOnClickListener(this);
        simple_et_chat = findViewById(R.id.simple_et_chat);
        simple_et_chat.setFocusable(true);
        simple_et_chat.setFocusableInTouchMode(true);
        simple_et_chat.requestFocus();

        ll_caogao = findViewById(R.id.ll_caogao);
        ll_caogao.setOnClickListener(this);
        send_md_progress = (ImStyleProgress) findViewById(R.id.send_md_progress);
        send_load = (LinearLayout) findViewById(R.id.send_load);
        tv_name = findViewById(R.id.tv_name);
        ll_fabu = findViewById(R.id.ll_fabu);
        send_tipTextView = findViewById(R.id.send_tipTextView);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ekBar = findViewById(R.id.test_simple_commom_view);
        iv_regulator_head_fanhui = findViewById(R.id.iv_regulator_head_fanhui);
        iv_regulator_head_fanhui.setOnClickListener(this);
        // The title watcher only restyles the publish button. It does not gate publishing; onClick
        // checks the title again.
        simple_et_chat.addTextChangedListener(new textChange());
        ll_fabu.setOnClickListener(this);
        tv_address_content = (TextView) findViewById(R.id.tv_address_content);
        tv_error_data = (TextView) findViewById(R.id.tv_error_data);
        rl_gongkai = (RelativeLayout) findViewById(R.id.rl_gongkai);
        rl_gongkai.setOnClickListener(this);
        et_new_content = findViewById(R.id.et_new_content);
        screenWidth = CommonUtil.getScreenWidth(this);
        screenHeight = CommonUtil.getScreenHeight(this);
        openSoftKeyInput();
        // onPhoto refuses a new pick once nine local images are tracked in path. Otherwise it
        // opens the gallery, first asking for storage and camera permissions when they are
        // missing.
        ekBar.setOnClickListener(new SimpleImFriendView.SimpleListener() {

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void onPhoto(View view) {
                if (path != null && path.size() >= 9) {
                    Toast.makeText(mContext, R.string.HB_000001, Toast.LENGTH_SHORT).show();
                } else {
                    if (EasyPermission.hasPermissions(mContext, PERMISSIONS2)) {
                        getPhoto();
                    } else {
                        requestPermission(1002, PERMISSIONS2, "请允许相关权限", new PermissionCallBackM() {

                            @Override
                            public void onPermissionGrantedM(int requestCode, String... perms) {
                                getPhoto();
                            }

                            @Override
                            public void onPermissionDeniedM(int requestCode, String... perms) {
                                DefaultToast.shortToast(mContext, getString(R.string.HB_000099));
                            }
                        });
                    }
                }
            }

            @Override
            public void viewDelete(View view) {
                ekBar.reset();
            }
        });

        // Tapping the top area moves focus to the body editor. If BasicUtils reports no soft
        // keyboard showing, the keyboard is toggled 200 ms later from the decor view's queue.
        rl_top.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                et_new_content.requestFocus();
                if (!BasicUtils.isSoftShowing(CircleCaogaoActivity.this)) {
                    getWindow().getDecorView().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }
                    }, 200);
                }
            }
        });
        // Requests the record for Id. The reply arrives with what 1 and is applied by SetAll_Data
        // only when data.succeed is true.
        HaoyouUtils.GetTiezi_Data(Id, handler, 1);


    }

    /**
     * Registration is guarded because onResume runs each time the screen returns to the
     * foreground, and EventBus throws when the same subscriber is registered twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {// 加上判断
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Clears the editor, renders html, and installs the image delete and image click listeners.
     * Rendering happens on an io thread, and the blocks are added on later main-thread turns, so
     * the editor fills in after this method returns.
     */
    private void dealWithContent() {
        et_new_content.clearAllLayout();
        showDataSync(html);
        et_new_content.setOnRtImageDeleteListener(new RichTextEditor.OnRtImageDeleteListener() {
            @Override
            public void onRtImageDelete(String imagePath) {
                if (!TextUtils.isEmpty(imagePath)) {
                    // path and photoBeans are trimmed at the same index only when the file is
                    // actually deleted from storage, which keeps the two lists aligned. An image
                    // that is not in path, such as one that came with the loaded record, leaves
                    // both lists untouched.
                    if (SDCardUtil.deleteFile(imagePath)) {
                        int position = path.indexOf(imagePath);
                        if (position >= 0) {
                            path.remove(position);
                            if (photoBeans.size() > position) {
                                photoBeans.remove(position);
                            }
                        }
                        DUtils.toastShow("删除成功：" + imagePath);
                    }
                }
            }
        });

        // Rebuilds the HTML and collects every img source in editor order, so position is the
        // tapped image's place among them. If the tapped path is not found, indexOf gives -1 and
        // that value is still passed to the viewer.
        et_new_content.setOnRtImageClickListener(new RichTextEditor.OnRtImageClickListener() {
            @Override
            public void onRtImageClick(View view, String imagePath) {
                try {
                    String contentData = getEditData();
                    if (!TextUtils.isEmpty(contentData)) {
                        ArrayList<String> imgList = StringUtils.getTextFromHtml(contentData, true);
                        if (!TextUtils.isEmpty(imagePath)) {
                            int position = imgList.indexOf(imagePath);
                            Intent intent = new Intent(CircleCaogaoActivity.this, OfficialPhotoAlbumActivity.class);
                            intent.putExtra("index", position);
                            intent.putExtra("imgList", imgList);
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
     * Breaks the HTML into pieces with StringUtils.cutStringByImgTag and emits each piece in order
     * with center and p tags removed, undoing the wrapping that getEditData adds. For example, a
     * piece <center><img src="a.jpg"/></center> is emitted as <img src="a.jpg"/>, which onNext
     * treats as an image. Any exception is reported once through onError.
     */
    private void showEditData(ObservableEmitter<String> emitter, String html) {
        try {
            List<String> textList = StringUtils.cutStringByImgTag(html);
            for (int i = 0; i < textList.size(); i++) {
                String text = textList.get(i);

                text = text.replaceAll("<center>", "");
                text = text.replaceAll("</center>", "");
                text = text.replaceAll("<p>", "");
                text = text.replaceAll("</p>", "");

                emitter.onNext(text);
            }
            emitter.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
        }
    }

    /**
     * 异步插入数据
     */
    private void showDataSync(final String html) {
        // Parsing runs on an io thread, and each piece is delivered on the main thread in emission
        // order and appended at the editor's last index, so the blocks keep their order. onError
        // and onComplete do nothing, so a parse failure leaves whatever blocks were already added.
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
                            if (et_new_content != null) {
                                et_new_content.setRtTextInitHint("");
                                // A piece counts as an image only when it contains both "<img" and
                                // "src=". Anything else, including an empty string, becomes a text
                                // block.
                                if (text.contains("<img") && text.contains("src=")) {
                                    String imagePath = StringUtils.getImgSrc(text);
                                    et_new_content.addImageViewAtIndex(et_new_content.getLastIndex(), imagePath);
                                } else {
                                    et_new_content.addEditTextAtIndex(et_new_content.getLastIndex(), text);
                                }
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
     * Serialises the editor blocks into the HTML used for saving. Non-empty text becomes
     * <p>text</p>, an image becomes <center><img src="path"/></center>, and a block with neither
     * is skipped. For example, text "hi" followed by image /sd/a.jpg gives <p>hi</p><center><img
     * src="/sd/a.jpg"/></center>. An empty editor gives "", which callers treat as no body. On an
     * exception the method returns what was built before it.
     */
    private String getEditData() {
        StringBuilder content = new StringBuilder();
        try {
            List<RichTextEditor.EditData> editList = et_new_content.buildEditData();
            for (RichTextEditor.EditData itemData : editList) {
                if (itemData.inputStr != null && !TextUtils.isEmpty(itemData.inputStr)) {
                    content.append("<p>");
                    content.append(itemData.inputStr);
                    content.append("</p>");
                } else if (itemData.imagePath != null) {
                    content.append("<center>");
                    content.append("<img src=\"").append(itemData.imagePath).append("\"/>");
                    content.append("</center>");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content.toString();
    }

    /**
     * Local paths of the resized copies saved for gallery picks. onPhoto caps this list at nine
     * entries, and the delete listener keeps it index-aligned with photoBeans.
     */
    private List<String> path = new ArrayList<>();
    /**
     * Base64 payloads and extensions waiting for upload. upLoadBitmap reads them by position, and
     * they are cleared after a successful save.
     */
    private List<SendPhotoBean> photoBeans = new ArrayList<>();
    /**
     * Permissions required before the location picker opens.
     */
    private final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET};
    /**
     * Storage and camera permissions required before the gallery opens.
     */
    private final String[] PERMISSIONS2 = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};


    /**
     * Limits multi-select to 9 minus the tracked paths, and maxSize to 9 minus the images now in
     * the body. For example, two paths in path and three images in the editor give a multi-select
     * limit of 7 and a maxSize of 6. Picks arrive in iHandlerCallBack.onSuccess.
     */
    private void getPhoto() {
        GalleryConfig galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoaderGaley())
                .iHandlerCallBack(iHandlerCallBack)
                .provider("com.braredex.foreignexchangeeye.fileProvider")
                .multiSelect(true, 9 - path.size())
                .maxSize(9 - StringUtils.getTextFromHtml(getEditData(), true).size())
                .crop(false)
                .isShowCamera(true)
                .build();
        GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
    }

    /**
     * Server URLs returned by image uploads, in response order. The list is cleared before each
     * save or publish so that its size can be compared with up_imageList to detect that the
     * uploads are done.
     */
    private List<String> upImages = new ArrayList<>();
    IHandlerCallBack iHandlerCallBack = new IHandlerCallBack() {
        @Override
        public void onStart() {

        }

        // For each selected file this saves a resized copy, inserts the copy into the body and
        // records its path. It then encodes the rotation-corrected original to base64 and queues
        // it in photoBeans with its extension. path is reset at the start of every pick, while
        // photoBeans keeps its earlier entries until a successful save clears them. An exception
        // on one file skips the files after it.
        @Override
        public void onSuccess(List<String> photoList, boolean originalPhoto) {
            path.clear();
            try {
                for (int i = 0; i < photoList.size(); i++) {
                    String imgName = photoList.get(i);
                    String showImgPath = SDCardUtil.saveToSdCard(PicUtil.revisionImageSizeAAA(imgName));
                    et_new_content.insertImage(showImgPath);
                    if (!path.contains(showImgPath)) {
                        path.add(showImgPath);
                    }
                    String photo = PicUtil.bitmaptoString(PicUtil.amendRotatePhoto(imgName), originalPhoto);
                    String ext = PicUtil.getBitmapStyle(imgName);
                    // strip the "image/" prefix of the mime type, falling back to png
                    if (TextUtils.isEmpty(ext)) {
                        ext = "png";
                    } else {
                        // "image/jpeg" is longer than six characters, so substring(6) leaves
                        // "jpeg". A value of six characters or fewer, such as "image/", falls back
                        // to "png".
                        if (ext.length() > 6) {
                            ext = ext.substring(6, ext.length());
                        } else {
                            ext = "png";
                        }
                    }
                    SendPhotoBean sendPhotoBean = new SendPhotoBean();
                    sendPhotoBean.setBase64(photo);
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
    /**
     * Local image sources still to upload, taken from the body HTML with every source containing
     * "https" removed. Each save or publish replaces this list before its chain starts.
     */
    List<String> up_imageList = new ArrayList<>();
    /**
     * Number of uploads started in the current chain. upLoadBitmap increments it before sending,
     * so after a response it equals the index of the next photoBeans entry to send.
     */
    int upLoadNum = 0;


    /**
     * Restyles the publish button from the title text. Any character gives the active background
     * and text color, and an empty title gives the disabled look.
     */
    class textChange implements TextWatcher {

        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            if (String.valueOf(s).length() > 0) {
                ll_fabu.setBackground(getResources().getDrawable(R.drawable.add_pengyou_round));
                ll_fabu.setTextColor(Color.parseColor("#52170F"));
            } else {
                ll_fabu.setTextColor(Color.parseColor("#999999"));
                ll_fabu.setBackground(getResources().getDrawable(R.drawable.tianjia_round_disable));
            }
        }
    }

    /**
     * Undoes the EventBus registration from onResume, and the static reference and AppManager
     * entry from initParams. The guard skips unregistering when the screen never reached onResume.
     */
    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {// 加上判断
            EventBus.getDefault().unregister(this);
        }
        activityInstance = null;
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    /**
     * 上传图片
     */
    private void upLoadBitmap(int position) {
        upLoadNum++;
        String url = UrlProxy.getInstance().getHuibaUrl() + "/IMHome/file/image";
        Map<String, Object> paramsm = new HashMap<>();
        // The request body carries the user id, the base64 data, the extension, and the app's
        // language and country codes.
        paramsm.put("uid", UserController.getBDUserInfo(mContext).getUserId());
        paramsm.put("base64", photoBeans.get(position).getBase64());
        paramsm.put("ext", photoBeans.get(position).getExt());
        paramsm.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        paramsm.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        IMOkHttpRequestManager.getInstance().postAsyn(url, paramsm, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                // The callback can arrive after the screen's context is gone; a null mContext ends
                // the chain at this point.
                if (mContext == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    boolean succeed = jsonObject.getBoolean("succeed");
                    // Only a response whose succeed field is true adds a URL. Other responses and
                    // JSON errors still fall through to the next-upload and completion checks
                    // below.
                    if (succeed) {

                        UploadImageBean uploadImageBean = new Gson().fromJson(json, UploadImageBean.class);
                        UploadImageBean.ResultBean result = uploadImageBean.getResult();
                        upImages.add(result.getUrl());

                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }
                try {
                    if (upLoadNum < photoBeans.size()) {
                        upLoadBitmap(upLoadNum);
                    }
                    if (up_imageList.size() == upImages.size()) {//上传完毕
                        String content = BasicUtils.Replace_Data(getEditData(), up_imageList, upImages);
                        if (is_fabu) {//发表
                            HaoyouUtils.Fabu_Tiezi_Data(simple_et_chat.getText().toString(), content, all_xinxi, index + "", Id, handler, 5);
                        } else {
                            HaoyouUtils.Save_CaogaoList(Id, simple_et_chat.getText().toString(), content, all_xinxi, index + "", handler, 3);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailed(String errMessage) {
                if (mContext == null) {
                    return;
                }
                try {

                    if (upLoadNum < photoBeans.size()) {
                        upLoadBitmap(upLoadNum);
                    }
                    if (up_imageList.size() == upImages.size()) {//上传完毕
                        String content = BasicUtils.Replace_Data(getEditData(), up_imageList, upImages);
                        if (is_fabu) {//发表
                            HaoyouUtils.Fabu_Tiezi_Data(simple_et_chat.getText().toString(), content, all_xinxi, index + "", Id, handler, 5);
                        } else {
                            HaoyouUtils.Save_CaogaoList(Id, simple_et_chat.getText().toString(), content, all_xinxi, index + "", handler, 3);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


        });

    }

    /**
     * Copies the loaded record into the screen: the title with the caret at its trimmed length,
     * the location in the highlighted style (also kept in all_xinxi), the visibility level and its
     * label, and the body when its content is non-empty. For example, a title "abc " puts the
     * caret at 3. A jurisdiction other than 1 or 2 shows 好友 but keeps its own number in index.
     */
    private void SetAll_Data(TieziDetailEntity.DataBean.ResultBean result) {//设置草稿数据
        simple_et_chat.setText(result.getTitle());
        simple_et_chat.setSelection(simple_et_chat.getText().toString().trim().length());
        String location = result.getLocation();
        if (!TextUtils.isEmpty(location)) {
            iv_icon.setImageResource(R.mipmap.diliweizhi);
            tv_address_content.setTextColor(Color.parseColor("#507DAF"));
            tv_address_content.setText(location);
            all_xinxi = location;
        }
        index = result.getJurisdiction();
        if (index == 1) {
            name = "公开";
        } else if (index == 2) {
            name = "私密";
        } else {
            name = "好友";
        }
        tv_name.setText(name);
        if (!TextUtils.isEmpty(result.getContent())){
            html = result.getContent();
            dealWithContent();
        }

    }

    /**
     * 页面获取数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on the result code only. Code 1001 is handled as a location result and code
        // 1002 as a visibility result.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1001) {
            String address = data.getStringExtra("address");
            String city = data.getStringExtra("city");
            isShow = data.getBooleanExtra("isShow", true);
            // isShow false means a location was chosen. City and address are joined with "·", so
            // "A" and "B" give "A·B"; a city alone is shown as is; an address with no city changes
            // only the icon and color. isShow true restores the default label but leaves all_xinxi
            // unchanged.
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
                iv_icon.setImageResource(R.mipmap.firend_weizhi);
                tv_address_content.setTextColor(Color.parseColor("#ff333333"));
                tv_address_content.setText("所在位置");
            }


        } else if (resultCode == 1002) {
            // index is stored as returned, defaulting to 1 when the extra is absent, and goes out
            // with the next save or publish.
            index = data.getIntExtra("index", 1);
            name = data.getStringExtra("name");
            tv_name.setText(name);

        }
    }

    /**
     * Back hides the keyboard, then closes the screen at once when both the title and the body are
     * empty; otherwise it shows SaveDialog. The dialog's confirm button runs the save flow with
     * is_fabu false, uploading any local images first, and its cancel button closes without
     * saving. The method returns false for every key, and onBackPressed is empty, so this is the
     * screen's back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // getCurrentFocus can be null when no view has focus. The catch keeps that case
                // from stopping the rest of the back handling.
                imm.hideSoftInputFromWindow(CircleCaogaoActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.toString();
            }
            try {
                if (TextUtils.isEmpty(simple_et_chat.getText().toString()) && TextUtils.isEmpty(getEditData())) {
                    AppManager.getInstance().killActivity(this);
                } else {
                    noticeDialog = new SaveDialog(this, R.style.song_option_dialog);
                    noticeDialog.setCancelable(true);
                    noticeDialog.setCanceledOnTouchOutside(true);
                    noticeDialog.show();
                    noticeDialog.bt_click.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(simple_et_chat.getText().toString()) || !TextUtils.isEmpty(getEditData())) {

                                upImages.clear();
                                String content = getEditData();
                                up_imageList = StringUtils.getTextFromHtml(content, true);
                                for (int i = 0; i < up_imageList.size(); i++) {
                                    if (up_imageList.get(i).contains("https")) {
                                        up_imageList.remove(i);
                                        i--;
                                    }

                                }
                                is_fabu = false;
                                // With no local images left, the save goes out directly with the
                                // current HTML. Otherwise the upload chain sends it when the
                                // uploads finish.
                                if (up_imageList.size() > 0) {
                                    send_load.setVisibility(View.VISIBLE);
                                    send_tipTextView.setText(R.string.HB_000054);
                                    upLoadNum = 0;
                                    upLoadBitmap(0);

                                } else {
                                    send_load.setVisibility(View.VISIBLE);
                                    send_tipTextView.setText(R.string.HB_000054);
                                    HaoyouUtils.Save_CaogaoList(Id, simple_et_chat.getText().toString(), getEditData(), all_xinxi, index + "", handler, 3);
                                }
                                noticeDialog.dismiss();
                            }

                        }
                    });
                    noticeDialog.tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppManager.getInstance().killActivity(CircleCaogaoActivity.this);
                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 打开软键盘
     */
    private void openSoftKeyInput() {
        // Acts only when the input method manager is not already active and the body editor
        // exists. It then focuses the body and asks to show the keyboard for the editor's window
        // token.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && !inputMethodManager.isActive() && et_new_content != null) {
            et_new_content.requestFocus();
            inputMethodManager.showSoftInputFromInputMethod(et_new_content.getWindowToken(),
                    InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Left empty, so a call here does nothing; back is handled in onKeyDown.
     */
    @Override
    public void onBackPressed() {

    }
    /**
     * Chooses how an upload chain ends: true sends the publish request and false the save request.
     * It is set before each chain starts.
     */
    private boolean is_fabu = false;
    /**
     * Receives the results of HaoyouUtils calls on the main thread. msg.what is the code passed
     * with each request, and msg.obj holds the response JSON text. Each branch catches its own
     * parse errors, so a bad response leaves the screen as it was.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Record load requested by initViews.
                case 1:
                    try {
                        String json = msg.obj.toString();
                        TieziDetailEntity tieziDetailEntity = new Gson().fromJson(json, TieziDetailEntity.class);
                        if (tieziDetailEntity.getData().isSucceed()) {
                            SetAll_Data(tieziDetailEntity.getData().getResult());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        String json = msg.obj.toString();
                        FirendBean firendBean = new Gson().fromJson(json, FirendBean.class);
                        if (firendBean.isSucceed()) {
                            send_md_progress.setStatus(ImStyleProgress.Status.LoadSuccess);
                            send_md_progress.startAnima();
                            send_tipTextView.setText(R.string.HB_000057);
                            EventBus.getDefault().post(new ZiLiaoEvent((short) 4199, "", 1));
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        AppManager.getInstance().killActivity(CircleCaogaoActivity.this);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 800);
                        } else {
                            send_load.setVisibility(View.GONE);
                            send_md_progress.setVisibility(View.GONE);
                            send_tipTextView.setVisibility(View.GONE);
                            ll_top.setVisibility(View.VISIBLE);
                            tv_error_data.setText(firendBean.getMessage());

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 102:
                    send_tipTextView.setVisibility(View.GONE);
                    DUtils.toastShow(R.string._018004);
                    break;

                // Save result. On success this shows the saved state and resets the location,
                // visibility, upload state, title and body. It then asks for list page 1 with what
                // 4, so the CaogaoDialog opens. On failure it hides the loading overlay and toasts
                // the server message.
                case 3:
                    try {
                        String json = msg.obj.toString();
                        UpEntity tieziDetailEntity = new Gson().fromJson(json, UpEntity.class);
                        if (tieziDetailEntity.getData().isSucceed()) {
                            send_md_progress.setStatus(ImStyleProgress.Status.LoadSuccess);
                            send_md_progress.startAnima();
                            send_tipTextView.setText("保存成功！");
                            send_load.setVisibility(View.GONE);
                            tv_address_content.setTextColor(Color.parseColor("#333333"));
                            tv_address_content.setText("所在位置");
                            all_xinxi="";
                            upLoadNum=0;
                            photoBeans.clear();
                            upImages.clear();
                            up_imageList.clear();
                            index=1;
                            et_new_content.removeAllViews();
                            simple_et_chat.setText("");
                            showDataSync("");
                            Log.i("Test","=====-=-=-=-=-=-返回成功后，请求列表数据---");
                            HaoyouUtils.GetCaogao_list("1", handler, 4);
                        } else {
                            send_load.setVisibility(View.GONE);
                            ToastUtil.showToast(CircleCaogaoActivity.this, tieziDetailEntity.getData().getMessage());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // List page 1 reply. It opens the CaogaoDialog unless the dialog is already
                // showing, passing is_copy as the dialog's flag.
                case 4:
                    try {
                        String json = msg.obj.toString();
                        CgListEntity tieziDetailEntity = new Gson().fromJson(json, CgListEntity.class);
                        if (tieziDetailEntity.getData().isSucceed()) {
                            Log.i("Test","=====-=-=-=-=-=-列表数据返回");
                            showSpecialNoticeDialog(tieziDetailEntity.getData().getResult().getTotal(),tieziDetailEntity.getData().getResult().getItems(),is_copy);

                        } else {
                            ToastUtil.showToast(CircleCaogaoActivity.this, tieziDetailEntity.getData().getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Publish result. On success this shows the saved state and closes the screen
                // through AppManager after 800 ms.
                case 5:
                    try {
                        String json = msg.obj.toString();
                        UpEntity tieziDetailEntity = new Gson().fromJson(json, UpEntity.class);
                        if (tieziDetailEntity.getData().isSucceed()) {
                            send_md_progress.setStatus(ImStyleProgress.Status.LoadSuccess);
                            send_md_progress.startAnima();
                            send_tipTextView.setText("保存成功！");
                            send_load.setVisibility(View.GONE);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        AppManager.getInstance().killActivity(CircleCaogaoActivity.this);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 800);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Reply to event type 6486. It replaces the dialog's items and hides the keyboard.
                // specialNoticeDialog is created only in showSpecialNoticeDialog, so this branch
                // expects the dialog to have been shown before.
                case 6:
                    try {
                        String json = msg.obj.toString();
                        CgListEntity tieziDetailEntity = new Gson().fromJson(json, CgListEntity.class);
                        if (tieziDetailEntity.getData().isSucceed()) {
                            specialNoticeDialog.setNoticeContent(tieziDetailEntity.getData().getResult().getTotal(), tieziDetailEntity.getData().getResult().getItems());
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(CircleCaogaoActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    break;
                // Reply to event type 6246. It appends items to the dialog through
                // setLodeMoreNoticeContent and has the same precondition as what 6.
                case 7:
                    try {
                        String json = msg.obj.toString();
                        CgListEntity tieziDetailEntity = new Gson().fromJson(json, CgListEntity.class);
                        if (tieziDetailEntity.getData().isSucceed()) {
                            specialNoticeDialog.setLodeMoreNoticeContent(tieziDetailEntity.getData().getResult().getTotal(), tieziDetailEntity.getData().getResult().getItems());
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(CircleCaogaoActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * Created on first use and then reused, so the flag set through SetCaogao stays as it was at
     * creation.
     */
    private CaogaoDialog specialNoticeDialog;
    /**
     * Static reference to the live instance, set in initParams and cleared in onDestroy.
     */
    public static CircleCaogaoActivity activityInstance = null;

    /**
     * Returns early while the dialog is on screen, so a second list reply does not reset it.
     */
    private void showSpecialNoticeDialog(int total, List<CgListEntity.DataBean.ResultBean.ItemsBean> items,boolean is_MySend) {
        if (specialNoticeDialog != null && specialNoticeDialog.isShowing()) {
            return;
        }
        if (specialNoticeDialog == null) {
            specialNoticeDialog = new CaogaoDialog(this);
            specialNoticeDialog.SetCaogao(is_MySend);
        }
        specialNoticeDialog.setNoticeContent(total,items);
        specialNoticeDialog.showBottom();

    }

    /**
     * Every click handled here first needs a network connection. Without one, a toast is shown and
     * nothing else runs, including the back button's close.
     */
    @Override
    public void onClick(View v) {
        if (!NetworkUtil.isNetworkConnected(this)) {
            DUtils.toastShow(R.string.wangluotishi);
            return;
        }
        switch (v.getId()) {
            case R.id.ll_fabu: {//发表
                // DUtils.isDoubleClick ignores repeated taps that come within 2500 ms.
                if (DUtils.isDoubleClick(2500)) return;
                // Only text blocks count toward the length limit, and images are not counted. The
                // joined text is trimmed before the check, so 10001 characters are rejected and
                // 10000 pass.
                StringBuilder content = new StringBuilder();
                try {
                    List<RichTextEditor.EditData> editList = et_new_content.buildEditData();
                    for (RichTextEditor.EditData itemData : editList) {
                        if (itemData.inputStr != null && !TextUtils.isEmpty(itemData.inputStr)) {
                            content.append(itemData.inputStr);
                        }
                    }
                    if (content.toString().trim().length() > 10000) {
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
                // Publishing needs both a title and a body. The body counts as non-empty if it has
                // any text or image block.
                if (!TextUtils.isEmpty(simple_et_chat.getText().toString()) && !TextUtils.isEmpty(getEditData())) {
                    // is_fabu is set before any upload starts, so the chain ends with the publish
                    // request (what 5).
                    is_fabu = true;
                    upImages.clear();
                    String content1 = getEditData();
                    up_imageList = StringUtils.getTextFromHtml(content1, true);
                    for (int i = 0; i < up_imageList.size(); i++) {
                        if (up_imageList.get(i).contains("https")) {
                            up_imageList.remove(i);
                            i--;
                        }

                    }
                    if (up_imageList.size() > 0) {
                        send_load.setVisibility(View.VISIBLE);
                        send_tipTextView.setText(R.string.HB_000054);
                        upLoadNum = 0;
                        upLoadBitmap(0);

                    } else {
                        send_load.setVisibility(View.VISIBLE);
                        send_tipTextView.setText(R.string.HB_000054);
                        HaoyouUtils.Fabu_Tiezi_Data(simple_et_chat.getText().toString(), getEditData(), all_xinxi, index + "", Id, handler, 5);
                    }


                } else {
                    DUtils.toastShow("文章标题和内容都不能为空");
                }
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(CircleCaogaoActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                    e.toString();
                }
                break;
            }
            // Back button. It runs the same flow as the back handling in onKeyDown.
            case R.id.iv_regulator_head_fanhui://返回
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(CircleCaogaoActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                    e.toString();
                }
                if (TextUtils.isEmpty(simple_et_chat.getText().toString()) && TextUtils.isEmpty(getEditData())) {
                    AppManager.getInstance().killActivity(this);
                } else {
                    noticeDialog = new SaveDialog(this, R.style.song_option_dialog);
                    noticeDialog.setCancelable(true);
                    noticeDialog.setCanceledOnTouchOutside(true);
                    noticeDialog.show();
                    noticeDialog.bt_click.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(simple_et_chat.getText().toString()) || !TextUtils.isEmpty(getEditData())) {


                                upImages.clear();
                                String content = getEditData();
                                up_imageList = StringUtils.getTextFromHtml(content, true);
                                for (int i = 0; i < up_imageList.size(); i++) {
                                    if (up_imageList.get(i).contains("https")) {
                                        up_imageList.remove(i);
                                        i--;
                                    }

                                }
                                is_fabu = false;
                                if (up_imageList.size() > 0) {
                                    send_load.setVisibility(View.VISIBLE);
                                    send_tipTextView.setText(R.string.HB_000054);
                                    upLoadNum = 0;
                                    upLoadBitmap(0);

                                } else {
                                    send_load.setVisibility(View.VISIBLE);
                                    send_tipTextView.setText(R.string.HB_000054);
                                    HaoyouUtils.Save_CaogaoList(Id, simple_et_chat.getText().toString(), getEditData(), all_xinxi, index + "", handler, 3);
                                }
                                noticeDialog.dismiss();
                            }

                        }
                    });
                    noticeDialog.tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppManager.getInstance().killActivity(CircleCaogaoActivity.this);
                        }
                    });
                }
                break;
            // The location picker opens with request code 1001 once the location and network
            // permissions are granted.
            case R.id.rl_weizhi://位置
                if (EasyPermission.hasPermissions(this, PERMISSIONS)) {
                    Intent intent = new Intent(CircleCaogaoActivity.this, WeizhiDataActivity.class);
                    startActivityForResult(intent, 1001);
                } else {
                    requestPermission(1002, PERMISSIONS, "请允许相关权限", new PermissionCallBackM() {
                        @Override
                        public void onPermissionGrantedM(int requestCode, String... perms) {
                            Intent intent = new Intent(CircleCaogaoActivity.this, WeizhiDataActivity.class);
                            startActivityForResult(intent, 1001);
                        }

                        @Override
                        public void onPermissionDeniedM(int requestCode, String... perms) {
                            DefaultToast.shortToast(CircleCaogaoActivity.this, getString(R.string.HB_000099));
                        }
                    });
                }

                break;
            // Passes the current level counted from 0; for example, index 2 is sent as 1.
            case R.id.rl_gongkai://公开范围
                Intent intent = new Intent(CircleCaogaoActivity.this, CirceleFanweiAcitivity.class);
                intent.putExtra("index", index - 1);
                startActivityForResult(intent, 1002);
                break;
            // With an empty title and body this only fetches list page 1 (what 4) to show the
            // CaogaoDialog. Otherwise it saves first, and a successful save (what 3) fetches the
            // same list afterwards.
            case R.id.ll_caogao:
                if (TextUtils.isEmpty(simple_et_chat.getText().toString()) && TextUtils.isEmpty(getEditData())) {
                    if (TextUtils.isEmpty(simple_et_chat.getText().toString()) && TextUtils.isEmpty(getEditData())) {
                        Log.i("Test","=====-=-=-=-=-=-直接看草稿列表");
                        HaoyouUtils.GetCaogao_list("1", handler, 4);
                    }
                }else{
                upImages.clear();
                String content = getEditData();
                up_imageList = StringUtils.getTextFromHtml(content, true);
                for (int i = 0; i < up_imageList.size(); i++) {
                    if (up_imageList.get(i).contains("https")) {
                        up_imageList.remove(i);
                        i--;
                    }

                }
                is_fabu = false;
                if (up_imageList.size() > 0) {
                    send_load.setVisibility(View.VISIBLE);
                    send_tipTextView.setText("保存中");
                    upLoadNum = 0;
                    upLoadBitmap(0);

                } else {
                    send_load.setVisibility(View.VISIBLE);
                    send_tipTextView.setText("保存中");
                    HaoyouUtils.Save_CaogaoList(Id, simple_et_chat.getText().toString(), getEditData(), all_xinxi, index + "", handler, 3);

                }
               }
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(CircleCaogaoActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                    e.toString();
                }
                break;
        }
    }
}
