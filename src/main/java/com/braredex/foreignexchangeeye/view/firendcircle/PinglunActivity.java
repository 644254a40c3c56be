/*
 * Posts a comment, with optional emoji text and at most one picture, for the commentId and
 * topicCode carried by the launching Intent, then closes itself. The PinglunCommomView bar reports
 * picks and sends through its listener. Picking a picture starts a background thread that fills
 * photoBeans with base64 data. Sending waits for that thread, uploads each photo in turn through
 * upLoadBitmap, collects the returned URLs in upImages, and then calls HaoyouUtils.Fabu_Pinglun.
 * mHandler's case 3 parses the answer, posts a ZiLiaoEvent on EventBus when it succeeds, and
 * finishes the screen.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.OneVOneEntity;
import com.braredex.foreignexchangeeye.entity.newmy.PinglunEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.sydedex.chat.IMOkHttpRequestManager;
import com.libs.view.optional.widget.ContinueAskDisableDialog;
import com.libs.view.optional.widget.ContinueAskEnableDialog;
import com.umeng.analytics.MobclickAgent;
import com.vallatec.exposure.adapter.AddImageAdapter;
import com.vallatec.exposure.data.SendPhotoBean;
import com.vallatec.exposure.data.UploadImageBean;
import com.vallatec.exposure.emotionmanager.data.EmoticonEntity;
import com.vallatec.exposure.emotionmanager.data.ImMsgBean;
import com.vallatec.exposure.emotionmanager.emoji.EmojiBean;
import com.vallatec.exposure.emotionmanager.emoji.EmojiParse;
import com.vallatec.exposure.emotionmanager.interfaces.EmoticonClickListener;
import com.vallatec.exposure.emotionmanager.utils.EmoticonsKeyboardUtils;
import com.vallatec.exposure.emotionmanager.utils.SimpleCommonUtils;
import com.vallatec.exposure.emotionmanager.widget.EmoticonsEditText;
import com.vallatec.exposure.emotionmanager.widget.FuncLayout;
import com.vallatec.exposure.emotionmanager.widget.SimpleAppsGridView;
import com.vallatec.exposure.framework.baseUi.BaseVcActivity;
import com.vallatec.exposure.framework.http.OkHttpRequestManager;
import com.vallatec.exposure.framework.permission.EasyPermission;
import com.vallatec.exposure.framework.permission.PermissionCallBackM;
import com.vallatec.exposure.framework.utils.Constants;
import com.vallatec.exposure.framework.utils.DefaultToast;
import com.vallatec.exposure.framework.utils.HideKeyUtil;
import com.vallatec.exposure.framework.utils.Logger;
import com.vallatec.exposure.framework.utils.PicUtil;
import com.vallatec.exposure.framework.view.GlideImageLoaderGaley;
import com.vallatec.exposure.gallerypick.config.GalleryConfig;
import com.vallatec.exposure.gallerypick.config.GalleryPick;
import com.vallatec.exposure.gallerypick.inter.IHandlerCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PinglunActivity extends BaseVcActivity implements FuncLayout.OnFuncKeyBoardListener , View.OnClickListener {
    /**
     * Package-private so that PinglunActivity_ViewBinding can assign it from
     * R.id.test_simple_commom_view.
     */
    PinglunCommomView ekBar;
    private RelativeLayout rl_top_all;
    private InputMethodManager mInputManager;
    private ContinueAskEnableDialog continueAskEnableDialog;
    private ContinueAskDisableDialog continueAskDisableDialog;
    private OneVOneEntity oneVOneEntity;
    private LinearLayout send_load;
    private TextView send_tipTextView;
    private ImStyleProgress send_md_progress;
    /**
     * Both are read from Intent extras in initViews and passed unchanged to every Fabu_Pinglun
     * call; commentId also goes into the ZiLiaoEvent posted on success.
     */
    private String commentId, topicCode;
    /**
     * Picked image paths as shown in the bar. The entry "add" is treated as a non-image: getPhoto
     * drops it, and onPhoto's one-image limit is not applied while it is present.
     */
    private List<String> path = new ArrayList<>();
    private AddImageAdapter<String> adapter;
    /**
     * One base64 string and extension per picked image. encodeThread fills it, and upLoadBitmap
     * reads it by index.
     */
    private List<SendPhotoBean> photoBeans = new ArrayList<>();
    /**
     * The last encoding thread started in onSuccess; OnData_Up joins it before reading photoBeans.
     */
    private volatile Thread encodeThread;
    /**
     * URLs returned by the image upload, in upload order, sent along with the comment text.
     */
    private List<String> upImages = new ArrayList<>();
    /**
     * All three must be held before getPhoto opens the gallery; otherwise they are requested under
     * request code 1002.
     */
    private final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,};
    Gson gson = new Gson();
    /**
     * Kept in a field so the asynchronous upload callbacks can send the text once the photos are
     * done.
     */
    String text_data = null;
    int whatSrc = 0;
    int whatReslut = 0;
    /**
     * Counts the uploads started in the current round, and so also gives the index of the next
     * photo to upload.
     */
    private int upLoadNum = 0;

    @Override
    protected int initLayoutInflater() {
        return R.layout.pinglun_send;
    }

    @Override
    protected void initParams() {
        mInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        HideKeyUtil.init(this);
        // Registered here so that onKeyUp, onClick and onDestroy can remove it again through
        // killActivity.
        AppManager.getInstance().addActivity(this);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returns true for every key-up, so super never sees one; only Back acts, by removing the
        // activity through AppManager.
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
                break;
            case KeyEvent.KEYCODE_BACK://返回键
                AppManager.getInstance().killActivity(this);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void initViews() {
        overridePendingTransition(0,0);
        // ADJUST_RESIZE makes the window shrink above the soft keyboard instead of being covered
        // by it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        DUtils.statusBarCompat(this, true, true);
        initEmoticonsKeyBoardBar();
        rl_top_all = (RelativeLayout) findViewById(R.id.rl_top_all);
        rl_top_all.setOnClickListener(this);
        send_load = (LinearLayout) findViewById(R.id.send_load);
        send_tipTextView = (TextView) findViewById(R.id.send_tipTextView);
        send_md_progress = (ImStyleProgress) findViewById(R.id.send_md_progress);
        GridLayoutManager grid_layoutManager = new GridLayoutManager(this, 3);
        grid_layoutManager.setOrientation(OrientationHelper.VERTICAL);
        commentId = getIntent().getStringExtra("commentId");
        topicCode = getIntent().getStringExtra("topicCode");
        ekBar.setOnClickListener(new PinglunCommomView.SimpleListener() {
            @Override
            public void onPhoto(View view) {
                // Refuses a second picture when one real path is already held, matching maxSize(1)
                // in getPhoto.
                if (path != null && path.size() >= 1 && !path.contains("add")) {
                    Toast.makeText(mContext, "最多上传1张图片", Toast.LENGTH_SHORT).show();
                } else {
                    if (EasyPermission.hasPermissions(mContext, PERMISSIONS)) {
                        getPhoto();
                    } else {
                        // Asks for all of PERMISSIONS at once; getPhoto runs only if they are
                        // granted, otherwise a toast is shown.
                        requestPermission(1002, PERMISSIONS, getString(R.string.HB_000098), new PermissionCallBackM() {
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

            @Override
            public void OnData_Up(String data) {
                // Stored before the 500 ms double-click guard, so even a suppressed tap replaces
                // the text that pending upload callbacks will send.
                text_data = data;
                if (DUtils.isDoubleClick(500)) {
                    return;
                }
                if (!NetworkUtil.isNetworkConnected(mContext)) {
                    DUtils.toastShow(R.string._018004);
                } else {
                    if (!UserController.isUserLogin(mContext)) {
                        Intent intent = new Intent(mContext, LoginDialogActivity.class);
                        startActivity(intent);
                    } else {
                        // Picture path: the comment text is sent only later, from upLoadBitmap's
                        // callbacks, after the last photo is handled.
                        if (path.size() > 0) {
                            send_load.setVisibility(View.VISIBLE);
                            send_tipTextView.setText("评论中...");
                            // start a fresh upload round
                            upLoadNum = 0;
                            upImages.clear();
                            if (encodeThread != null) {
                                // The picked image may still be encoding: wait for it rather
                                // than read an empty list.
                                try {
                                    encodeThread.join();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Starts the chain at index 0; each callback uploads the next index
                            // until upLoadNum reaches photoBeans.size().
                            upLoadBitmap(0);
                        } else {
                            // Text-only path: the trimmed text is passed through
                            // EmojiParse.getString and sent only when the result is non-empty.
                            String data_str = EmojiParse.getString(data.trim());
                            if (!TextUtils.isEmpty(data_str)) {
                                send_load.setVisibility(View.VISIBLE);
                                send_tipTextView.setText("评论中...");
                                // 3 is the message code that handleMessage parses as a
                                // PinglunEntity.
                                HaoyouUtils.Fabu_Pinglun(topicCode, commentId, EmojiParse.getString(text_data.trim()),upImages, mHandler, 3);
                            } else {
                                for (int i = 0; i < data_str.length(); i++) {
                                    if (EmojiParse.isEmojiCharacter(data_str.charAt(i))) {
                                        DefaultToast.shortToast(mContext, getString(R.string.HB_0000116));
                                        return;
                                    }
                                }
                            }


                        }
                    }
                }
            }

            @Override
            public void OnClear_image() {
                // Clearing both lists sends the next OnData_Up down the text-only branch, because
                // path.size() is then 0.
                path.clear();
                photoBeans.clear();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void setHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    switch (msg.what) {
                        // msg.obj holds the JSON answer. On success the progress view plays its
                        // success animation, an analytics event is logged, and a ZiLiaoEvent with
                        // code 2450, commentId and the server result is posted. The keyboard is
                        // then hidden and the activity finishes 500 ms later, so the success state
                        // stays on screen that long.
                        case 3:
                            try {
                                String json = msg.obj.toString();
                                Gson gson = new Gson();
                                PinglunEntity friendCircleEntity = gson.fromJson(json, PinglunEntity.class);
                                if (friendCircleEntity.getData().isSucceed()) {
                                    send_md_progress.setStatus(ImStyleProgress.Status.LoadSuccess);
                                    send_md_progress.startAnima();
                                    send_tipTextView.setText("评论成功！");
                                    MobclickAgent.onEvent(PinglunActivity.this, "android_circle_20200028");
                                    EventBus.getDefault().post(new ZiLiaoEvent((short) 2450,commentId,friendCircleEntity.getData().getResult()));
                                    mHandler.postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            try {
                                                        BasicUtils.hideInput(PinglunActivity.this);
                                                        finish();
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }
                                    }, 500);
                                } else {
                                    // On a refused comment the overlay is hidden and the server
                                    // message is shown; the activity stays open so the user can
                                    // send again.
                                    send_load.setVisibility(View.GONE);
                                    DUtils.toastShow(friendCircleEntity.getData().getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        // 102 shows the same string resource as the offline check in OnData_Up.
                        case 102:
                            Logger.getLogger(getClass()).e("Json_error");
                            DUtils.toastShow(R.string._018004);
                            break;
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        // The activity leaves AppManager's list before super.onDestroy runs.
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeMessages(1);
        }
    }

    /**
     * Uploads photoBeans[i] with its extension, the user id and the language and country codes,
     * then calls itself for the next photo. upLoadNum is raised before the request. Example with 2
     * photos: call(0) sets it to 1, and the callback calls upLoadBitmap(1), which sets it to 2.
     * That callback finds 2 < 2 false and posts the comment with both URLs.
     */
    private void upLoadBitmap(int i) {
        upLoadNum++;
        String url = UrlProxy.getInstance().getHuibaUrl() + "/IMHome/file/image";
        final Map<String, Object> params = new HashMap();
        params.put("uid", UserController.getBDUserInfo(mContext).getUserId());
        params.put("base64", photoBeans.get(i).getBase64());
        params.put("ext", photoBeans.get(i).getExt());
        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        IMOkHttpRequestManager.getInstance().postAsyn(url, params, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // Returns at once when mContext has been cleared, so no further uploads or sends
                // start.
                if (mContext == null)
                    return;
                try {
                    JSONObject object = new JSONObject(result);
                    boolean flag = object.getBoolean("succeed");
                    // A URL is added only when the answer says succeed is true; after a refused
                    // upload the chain still moves on to the next photo.
                    if (flag) {
                        UploadImageBean uploadImageBean = new Gson().fromJson(result, UploadImageBean.class);
                        upImages.add(uploadImageBean.getResult().getUrl());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    // When photos remain, the next upload goes out; otherwise the overlay is shown
                    // again and the comment is sent with every URL gathered so far.
                    if (upLoadNum < photoBeans.size()) {
                        upLoadBitmap(upLoadNum);
                    } else {
                            send_load.setVisibility(View.VISIBLE);
                            send_tipTextView.setText("评论中...");
                            HaoyouUtils.Fabu_Pinglun(topicCode, commentId, EmojiParse.getString(text_data.trim()),upImages, mHandler, 3);


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String error) {
                if (mContext == null)
                    return;
                try {
                    // A failed request also moves the chain on, so the comment is still posted
                    // with the URLs gathered before the failure.
                    if (upLoadNum < photoBeans.size()) {
                        upLoadBitmap(upLoadNum);
                    } else {
                            HaoyouUtils.Fabu_Pinglun(topicCode, commentId, EmojiParse.getString(text_data.trim()),upImages, mHandler, 3);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getPhoto() {
        // Works on a copy without "add", so the gallery preselects only real paths and the field
        // itself is left as it is.
        List<String> listTem = new ArrayList<>(path);
        listTem.remove("add");
        // Single selection, at most one image, no crop, and the camera offered as a source;
        // results come back through iHandlerCallBack.
        GalleryConfig galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoaderGaley())
                .iHandlerCallBack(iHandlerCallBack)
                .provider("com.braredex.foreignexchangeeye.fileProvider")
                .pathList(listTem)
                .multiSelect(false)
                .maxSize(1)
                .crop(false)
                .isShowCamera(true)
                .build();
        GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
    }

    IHandlerCallBack iHandlerCallBack = new IHandlerCallBack() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(final List<String> pathList, final boolean isCheck) {
            // The field is replaced by the picked list, with duplicate paths dropped.
            path.clear();
            for (int i = 0; i < pathList.size(); i++) {
                if (!path.contains(pathList.get(i)))
                    path.add(pathList.get(i));
            }
            // Each image is rotation-corrected and base64-encoded, with isCheck passed through.
            // The extension is the style text after its sixth character, or "png" when the style
            // is empty or shorter than 7 characters; for a style such as "image/jpeg" it gives
            // "jpeg".
            encodeThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        photoBeans.clear();
                        for (int i = 0; i < pathList.size(); i++) {
                            // This local path shadows the field, so the field is never touched on
                            // this thread.
                            String path = pathList.get(i);
                            String base64 = PicUtil.bitmaptoString(PicUtil.amendRotatePhoto(path), isCheck);
                            String style = PicUtil.getBitmapStyle(path);
                            String ext = TextUtils.isEmpty(style) || style.length() < 7 ? "png" : style.substring(6, style.length());
                            SendPhotoBean photoBean = new SendPhotoBean();
                            photoBean.setBase64(base64);
                            photoBean.setExt(ext);
                            photoBeans.add(photoBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            encodeThread.start();

            // The bar shows the picture at once, even while encodeThread may still be running.
            ekBar.SetImage(path);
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


    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {

        // The delete key removes text through delClick. A big-image emoticon goes to OnSendImage.
        // Any other emoji or emoticon text is inserted into the edit text.
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDel) {
            if (isDel) {
                SimpleCommonUtils.delClick(ekBar.getEtChat());
                return;
            }

            if (o == null) {
                return;
            }
            if(actionType == Constants.EMOTICON_CLICK_BIGIMAGE){
                if(o instanceof EmoticonEntity){
                    OnSendImage(((EmoticonEntity) o).getIconUri());
                }
            }else{
                String content = null;
                if(o instanceof EmojiBean){
                    content = ((EmojiBean) o).emoji;
                }else if(o instanceof EmoticonEntity){
                    content = ((EmoticonEntity) o).getContent();
                }

                if(TextUtils.isEmpty(content)){
                    return;
                }
                // Inserted at the selection start, so the emoji lands at the cursor rather than at
                // the end.
                int index = ekBar.getEtChat().getSelectionStart();
                Editable editable = ekBar.getEtChat().getText();
                editable.insert(index, content);
            }
        }
    };

    /**
     * Gives the bar its emoticon adapter, registers this activity for its function-panel pop and
     * close calls, and adds an apps grid as an extra panel.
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
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // In full-screen mode the bar sees the key first; super runs only when the bar does not
        // consume it.
        if (EmoticonsKeyboardUtils.isFullScreen(this)) {
            boolean isConsume = ekBar.dispatchKeyEventInFullScreen(event);
            return isConsume ? isConsume : super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    private void OnSendBtnClick(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ImMsgBean imMessage = new ImMsgBean();
            imMessage.setContent(msg);

        }
    }
    /**
     * A big emoticon is passed on as "[img]" followed by its icon URI.
     */
    private void OnSendImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            OnSendBtnClick("[img]" + url);
        }
    }

    @Override
    public void OnFuncPop(int height) {

    }

    @Override
    public void OnFuncClose() {

    }

    @Override
    protected void onPause() {
        overridePendingTransition(0,0);
        super.onPause();
        // The bar is reset whenever the screen pauses, after super.onPause.
        ekBar.reset();
    }

    @Override
    public void onBackPressed() {
        // The soft keyboard is hidden before finishing, and the same steps run in goBack.
        BasicUtils.hideInput(this);
        finish();
    }

    @Override
    public void goBack(View view) {
        BasicUtils.hideInput(this);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap on the outer area hides the keyboard, removes the activity from AppManager and
            // closes the screen.
            case R.id.rl_top_all:
                BasicUtils.hideInput(this);
                AppManager.getInstance().killActivity(this);
                finish();
                break;
            default:
                break;
        }
    }
}
