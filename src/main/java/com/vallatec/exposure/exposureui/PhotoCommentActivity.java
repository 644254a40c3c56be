/*
 * Lets a signed-in user write a text comment with up to three photos and publish it to a forum
 * topic. Photos chosen in the gallery picker land in path, which drives a three-column grid ending
 * in an "add" tile. At the same time a worker thread encodes those photos into photoBeans as
 * base64 text with a file extension. Pressing send checks the network, the login, the text and the
 * photo count, then either starts uploading or lets the handler poll until encoding stops. Uploads
 * run one at a time, each callback starting the next; after the last one, sendExposure publishes
 * the text with the collected image URLs and closes the screen on success.
 */
package com.vallatec.exposure.exposureui;

import android.Manifest;
import android.content.Context;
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
import android.util.Log;
import android.view.KeyEvent;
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
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.google.gson.Gson;
import com.vallatec.exposure.adapter.AddImageAdapter;
import com.vallatec.exposure.data.BaseBean;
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
import com.vallatec.exposure.emotionmanager.widget.PhotoCommentView;
import com.vallatec.exposure.emotionmanager.widget.SimpleAppsGridView;
import com.vallatec.exposure.framework.baseUi.BaseVcActivity;
import com.vallatec.exposure.framework.http.HttpSignUtil;
import com.vallatec.exposure.framework.http.OkHttpRequestManager;
import com.vallatec.exposure.framework.permission.EasyPermission;
import com.vallatec.exposure.framework.permission.PermissionCallBackM;
import com.vallatec.exposure.framework.utils.Constants;
import com.vallatec.exposure.framework.utils.DefaultToast;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.Bind;

/**
 * Also serves as the emoticon keyboard's function-panel listener, but both of those callbacks are
 * empty.
 */
public class PhotoCommentActivity extends BaseVcActivity implements FuncLayout.OnFuncKeyBoardListener {
    @Bind(R.id.top_nav_title)
    TextView topNavTitle;
    @Bind(R.id.chatEt)
    EditText chatEt;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.ek_bar)
    PhotoCommentView ekBar;
    @Bind(R.id.send_tv)
    TextView sendTv;
    @Bind(R.id.send_tip)
    TextView sendTipTextView;
    @Bind(R.id.send_select_layout)
    RelativeLayout send_select_layout;//状态布局
    @Bind(R.id.send_load)
    LinearLayout sendLoad;
    @Bind(R.id.mdStyleProgress)
    MdStyleProgress mdStyleProgress;
    @Bind(R.id.sendSelectIv)
    ImageView sendSelectIv;
    @Bind(R.id.sendPrograssBar)
    ProgressBar sendPrograssBar;
    /**
     * Renders path as the grid; every change to path is followed by setData and
     * notifyDataSetChanged so the grid matches the list.
     */
    private AddImageAdapter<String> adapter;
    /**
     * Grid entries: chosen file paths, followed by the literal "add" that draws the add tile while
     * fewer than three photos are chosen. Code that needs only photos copies this list and removes
     * "add" from the copy.
     */
    private List<String> path = new ArrayList<>();
    /**
     * Encoded photos in the order of the last gallery pick. The list is synchronized because the
     * encoding thread fills it while the UI thread reads its size and removes entries.
     */
    private List<SendPhotoBean> photoBeans = Collections.synchronizedList(new ArrayList<SendPhotoBean>());
    /**
     * True while the background thread is still filling photoBeans.
     */
    private volatile boolean compressing = false;
    /**
     * The most recently started encoding thread; volatile so the UI thread sees the newest one
     * when it joins it before a new pick or a delete.
     */
    private volatile Thread encodeThread;
    /**
     * Server URLs of the photos uploaded during the current send; cleared before each upload chain
     * and sent with the publish request.
     */
    private List<String> upImages = new ArrayList<>();
    private InputMethodManager mInputManager;
    /**
     * Storage and camera permissions are checked together before the picker opens, since the
     * picker offers a camera entry.
     */
    private final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
            , Manifest.permission.CAMERA
    };
    /**
     * Filled from intent extras in initParams; sendExposure sends topicCode every time.
     */
    private String topicCode = "";
    /**
     * May become null or empty; sendExposure only adds it to the request when it has text.
     */
    private String commentId = "";

    @Override
    protected void initParams() {
        mInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        HideKeyUtil.init(PhotoCommentActivity.this);
        // If an extra is missing, getStringExtra yields null and replaces the empty default.
        commentId = getIntent().getStringExtra("commentId");
        topicCode = getIntent().getStringExtra("topicCode");
    }

    @Override
    protected void setHandler() {

    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_photo_comment;
    }

    @Override
    protected void initViews() {
        topNavTitle.setText(R.string.HB_000047);
        //初始化键盘
        initEmoticonsKeyBoardBar();
        //设置表情过滤不包括可用emoji表情
        SendCommentUtils.setInputFilter(chatEt, true);
        //连续输入表情限制
        InputFilter inputFilter = SendCommentUtils.getCharFilter();
        //输入200字符限制
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(200);
        // setFilters replaces the whole filter array, so both filters go in one call; the length
        // filter caps the text at 200 characters.
        chatEt.setFilters(new InputFilter[]{inputFilter, lengthFilter});
        //初始化RecyclerView
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.linder_white_5);
        GlideDecoration itemDecoration = new GlideDecoration(mContext, drawable);
        recyclerview.addItemDecoration(itemDecoration);
        recyclerview.setLayoutManager(layoutManager);
        adapter = new AddImageAdapter<>(this);
        // The grid starts with only the add tile, so the first tap opens the picker.
        path.add("add");
        adapter.setData(path);
        recyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new AddImageAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores positions the list no longer has, such as a tap that arrives after the
                // grid shrank.
                if (path.size() <= position) {
                    return;
                }
                // The add tile opens the picker (after a permission request if needed); any other
                // tile opens the full-screen viewer.
                if (path.get(position).equals("add")) {
                    if (EasyPermission.hasPermissions(mContext, PERMISSIONS)) {
                        getPhoto();
                    } else {
                        requestPermission(1002, PERMISSIONS,
                                getString(R.string.HB_000098), new PermissionCallBackM() {
                                    @Override
                                    public void onPermissionGrantedM(int requestCode, String... permissions) {
                                        getPhoto();
                                    }

                                    @Override
                                    public void onPermissionDeniedM(int requestCode, String... permissions) {
                                        DefaultToast.shortToast(mContext, getString(R.string.HB_000099));
                                    }
                                });
                    }
                } else {
                    // Only photo paths go to the viewer. Because "add" is always the last entry in
                    // path, position points at the same photo in this list.
                    ArrayList<String> messages = new ArrayList<>();
                    for (int i = 0; i < path.size(); i++) {
                        if (!path.get(i).equals("add")) {
                            messages.add(path.get(i));
                        }
                    }
                    Intent intent = new Intent(mContext, ImageShowActivity.class);
                    intent.putExtra("thisPicUrl", messages);
                    intent.putExtra("number", position);
                    intent.putExtra("isSDCard", true);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemDeleteClick(View view, int position) {
                // path and photoBeans share indexes. photoBeans is only trimmed if it is long
                // enough.
                if (encodeThread != null) {
                    // The entry may still be encoding: wait for it, or it is added after the
                    // removal and the deleted photo is uploaded.
                    try {
                        encodeThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Removes the same index from both lists so grid tiles and encoded photos stay
                // aligned.
                path.remove(position);
                if (photoBeans.size() > position) {
                    photoBeans.remove(position);
                }
                // Deleting from a full selection frees a slot, so the add tile comes back; e.g.
                // [a, b, c] with index 1 removed becomes [a, c, add].
                if (!path.contains("add")) {
                    path.add("add");
                }
                adapter.setData(path);
                adapter.notifyDataSetChanged();
                // The send label is highlighted only when there is text and at least one encoded
                // photo. This changes the color alone; the click handler repeats its own checks.
                if (!TextUtils.isEmpty(chatEt.getText().toString()) && photoBeans.size() > 0) {
                    sendTv.setTextColor(Color.parseColor("#3e9ae8"));
                } else {
                    sendTv.setTextColor(Color.parseColor("#999999"));
                }
            }
        });
        ekBar.setOnClickListener(new PhotoCommentView.SimpleListener() {
            @Override
            public void onPhoto(View view) {
                // A full grid holds three photos and no add tile; in that case the photo key only
                // shows a limit message.
                if (path != null && path.size() >= 3 && !path.contains("add")) {
                    Toast.makeText(mContext, R.string.HB_000002, Toast.LENGTH_SHORT).show();
                } else {
                    if (EasyPermission.hasPermissions(mContext, PERMISSIONS)) {
                        getPhoto();
                    } else {
                        requestPermission(1002, PERMISSIONS,
                                getString(R.string.HB_000098), new PermissionCallBackM() {
                                    @Override
                                    public void onPermissionGrantedM(int requestCode, String... permissions) {
                                        getPhoto();
                                    }

                                    @Override
                                    public void onPermissionDeniedM(int requestCode, String... permissions) {
                                        DefaultToast.shortToast(mContext, getString(R.string.HB_000099));
                                    }
                                });
                    }
                }
            }

            @Override
            public void viewDelete(View v) {
                // Closing the screen broadcasts an update action first, then finishes with a
                // slide-out animation.
                Intent intent = new Intent();
                intent.setAction("action_plat_update");
                sendBroadcast(intent);
                finish();
                overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_right_out);
            }

            @Override
            public void afterTextChanged(Editable ss) {
                // Same color rule as after a delete, now applied on every text change.
                if (!TextUtils.isEmpty(ss) && photoBeans.size() > 0) {
                    sendTv.setTextColor(Color.parseColor("#3e9ae8"));
                } else {
                    sendTv.setTextColor(Color.parseColor("#999999"));
                }
            }
        });
        //发送信息
        sendTv.setVisibility(View.VISIBLE);
        sendTv.setText(R.string.HB_000058);
        sendTv.setTextColor(Color.parseColor("#999999"));
        sendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: network, login, non-blank text, then at least one photo;
                // each failure stops with its own message or the login screen.
                if (!NetworkUtil.isNetworkConnected(mContext)) {
                    DUtils.toastShow(R.string._018004);
                    return;
                }
                if (!UserController.isUserLogin(mContext)) {
                    Intent intent = new Intent(mContext, LoginDialogActivity.class);
                    startActivity(intent);
                } else {
                    if (chatEt.getText().toString().trim().length() == 0) {
                        DefaultToast.shortToast(mContext, getString(R.string.HB_000030));
                        return;
                    } else {
                        // A copy, so removing "add" here does not change the grid.
                        List<String> list = new ArrayList<>(path);
                        list.remove("add");
                        Log.e("start", "onClick: " + photoBeans.size());
                        if (list.size() > 0) {
                            sendLoad.setVisibility(View.VISIBLE);
                            sendTipTextView.setText(R.string.HB_000054);
                            Log.e("size", "onClick: ." + photoBeans.size());
                            // While encoding runs, or has produced fewer photos than the grid
                            // shows, the send is handed to the handler, which re-checks every
                            // second.
                            if (compressing || photoBeans.size() < list.size()) {
                                handler.sendEmptyMessageDelayed(1, 1000);
                            } else {
                                // upLoadNum and upImages are reset so a second send starts a fresh
                                // chain at photo 0.
                                upLoadNum = 0;
                                upImages.clear();
                                upLoadBitmap(0);
                            }
                            // Disabling the button for 500 ms drops repeat taps that would start a
                            // second upload chain.
                            sendTv.setEnabled(false);
                            sendTv.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sendTv.setEnabled(true);
                                }
                            }, 500);
                        } else {
                            DefaultToast.shortToast(mContext, getString(R.string.HB_000033));
                        }
                    }
                }
            }
        });
    }


    /**
     * Receives the picker's results; only onSuccess acts, the other callbacks are empty.
     */
    IHandlerCallBack iHandlerCallBack = new IHandlerCallBack() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(final List<String> pathList, final boolean isCheck) {
            // The picker was given the current photos as its starting selection, so its list is
            // the full new selection and path is rebuilt from it.
            path.clear();
            for (int i = 0; i < pathList.size(); i++) {
                if (!path.contains(pathList.get(i))) {
                    //此处做一个去重处理
                    path.add(pathList.get(i));
                }
            }
            // The color follows the picker's list size here, because photoBeans has not been
            // rebuilt yet.
            if (TextUtils.isEmpty(chatEt.getText().toString()) || pathList.size() <= 0) {
                sendTv.setTextColor(Color.parseColor("#999999"));
            } else {
                sendTv.setTextColor(Color.parseColor("#3e9ae8"));
            }
            if (encodeThread != null) {
                // The previous pick may still be encoding: wait for it, or both threads fill
                // photoBeans at once.
                try {
                    encodeThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Set on the UI thread before the thread starts, so a send tapped before the thread
            // runs already sees encoding in progress.
            compressing = true;
            encodeThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // photoBeans is rebuilt from pathList, not from the de-duplicated path, on
                        // a worker thread. Send waits while compressing is set.
                        photoBeans.clear();
                        for (int i = 0; i < pathList.size(); i++) {
                            String path = pathList.get(i);
                            // Each photo is resized first, then turned into base64; isCheck is
                            // passed through to that conversion exactly as the picker reported it.
                            android.graphics.Bitmap result = PicUtil.revisionImageSize(path);
                            String base64 = PicUtil.bitmaptoString(result, isCheck);
                            String style = PicUtil.getBitmapStyle(path);
                            SendPhotoBean item = new SendPhotoBean();
                            item.setBase64(base64);
                            // The extension is taken from the style string after its first six
                            // characters, e.g. a ten-character value keeps its last four; an empty
                            // or short value falls back to png.
                            if (TextUtils.isEmpty(style) || style.length() <= 6) {
                                item.setExt("png");
                            } else {
                                item.setExt(style.substring(6, style.length()));
                            }
                            photoBeans.add(item);
                        }
                    } catch (IOException e) {
                        // An IOException ends the loop early and keeps only the photos encoded so
                        // far; the finally block still clears compressing so waiting sends can go
                        // ahead.
                        e.printStackTrace();
                    } finally {
                        compressing = false;
                    }
                }
            });
            encodeThread.start();
            // The add tile is appended only while fewer than three photos are chosen.
            if (path.size() < 3) {
                path.add("add");
                adapter.setData(path);
                adapter.notifyDataSetChanged();
            } else {
                adapter.setData(path);
                adapter.notifyDataSetChanged();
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
     * Created on the UI thread as an activity field, so its delayed messages, and the upload chain
     * they start, run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Polls every 1000 ms until the encoding thread has finished and at least one encoded
            // photo exists, then starts the upload chain from index 0.
            if (msg.what == 1) {
                if (compressing || photoBeans.size() == 0) {
                    handler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    upLoadNum = 0;
                    upImages.clear();
                    upLoadBitmap(0);
                }
            }
        }
    };

    /**
     * Number of upload requests started in the current chain, which is also the index of the next
     * photo to upload.
     */
    private int upLoadNum = 0;

    private void upLoadBitmap(final int i) {
        // Counts this request before sending it; e.g. with three photos, upLoadBitmap(0) leaves 1,
        // and the callbacks then call upLoadBitmap(1) and upLoadBitmap(2), which leave 2 and 3.
        upLoadNum++;
        String url = UrlProxy.getInstance().getHuibaUrl() + "/Forum/file/image";
        Map<String, Object> params = new HashMap<>();
        // uid comes from the stored user record; this is only reached after the send handler's
        // login check.
        params.put("uid", UserController.getBDUserInfo(mContext).getUserId());
        params.put("base64", photoBeans.get(i).getBase64());
        params.put("ext", photoBeans.get(i).getExt());
        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        params.put("Format", "JSON");
        params.put("Pattern", "encryption");
        params.put("AccessKey", UrlProxy.getInstance().getExposureAccessKey());
        // A fresh UUID and the current UTC time go into every request before the token is made.
        params.put("Random", UUID.randomUUID().toString());
        params.put("Timestamp", HttpSignUtil.local2UTC());
        // getToken receives the map as it stands at this point, along with the method and the
        // secret, so every key added above is part of its input.
        params.put("Token", HttpSignUtil.getToken(params, "POST", UrlProxy.getInstance().getExposureAccessSecret()));
        OkHttpRequestManager.getInstance(mContext).postAsyn(url, params, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // When mContext is null the callback returns at once and the chain stops.
                if (mContext == null) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(result);
                    // A URL is kept only when the response reports success; a failed or unparsable
                    // upload adds nothing, but the chain still goes on.
                    if (object.getBoolean("succeed")) {
                        Gson gson = new Gson();
                        UploadImageBean uploadImageBean = gson.fromJson(result, UploadImageBean.class);
                        upImages.add(uploadImageBean.getResult().getUrl());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Continues with the next index until upLoadNum reaches the photo count; e.g.
                // after the third of three callbacks, 3 is not below 3, so the comment is
                // published.
                if (upLoadNum < photoBeans.size()) {
                    upLoadBitmap(upLoadNum);
                } else {
                    sendExposure();
                }
                Log.e("TAG1", "onReqSuccess: " + result);
            }

            @Override
            public void onFailed(String info) {
                if (mContext == null) {
                    return;
                }
                // A failed request moves the chain forward in the same way as a success, so one
                // bad photo does not block publishing.
                if (upLoadNum < photoBeans.size()) {
                    upLoadBitmap(upLoadNum);
                } else {
                    sendExposure();
                }
                Log.e("TAG1", "onReqFailed: " + info);
            }
        });
    }

    /**
     * 提交数据
     */
    private void sendExposure() {
        // Publishes the comment text with the URLs collected in upImages, using the same signing
        // fields as the image upload.
        String url = UrlProxy.getInstance().getHuibaUrl() + "/Forum/comment/publish";
        Map<String, Object> params = new HashMap<>();
        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        params.put("topicCode", topicCode);
        params.put("ip", BasicUtils.GetIp(mContext));
        // The trimmed text is passed through EmojiParse.getString before it is sent.
        params.put("content", EmojiParse.getString(chatEt.getText().toString().trim()));
        // commentId is only sent when present.
        if (commentId != null && commentId.length() > 0) {
            params.put("commentId", commentId);
        }
        params.put("uid", UserController.getBDUserInfo(mContext).getUserId());
        Gson gson = new Gson();
        // The URL list goes in as a JSON string before the token is computed.
        params.put("images", gson.toJson(upImages));
        params.put("Format", "JSON");
        params.put("Pattern", "encryption");
        params.put("AccessKey", UrlProxy.getInstance().getExposureAccessKey());
        params.put("Random", UUID.randomUUID().toString());
        params.put("Timestamp", HttpSignUtil.local2UTC());
        params.put("Token", HttpSignUtil.getToken(params, "POST", UrlProxy.getInstance().getExposureAccessSecret()));
        params.put("images", upImages);
        OkHttpRequestManager.getInstance(mContext).postAsyn(url, params, new OkHttpRequestManager.ReqCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                if (mContext == null) {
                    return;
                }
                try {
                    BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                    // On success the overlay shows the success animation and message before the
                    // screen closes.
                    if (baseBean.isSucceed()) {
                        mdStyleProgress.setStatus(MdStyleProgress.Status.LoadSuccess);
                        mdStyleProgress.startAnima();
                        sendTipTextView.setText(R.string.HB_000057);
                        // The one-second delay lets the success animation play before the overlay
                        // hides and the screen finishes.
                        sendLoad.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendLoad.setVisibility(View.GONE);
                                Intent intent = new Intent();
                                // Listeners register for this action name with the "1" suffix, so
                                // the suffix must match on both sides.
                                intent.setAction(ExposureBroad.EXPOSURE_COMMENT_FRESH + "1");
                                sendBroadcast(intent);
                                finish();
                                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                            }
                        }, 1000);
                    } else {
                        // A rejected publish hides the overlay and shows the server's message; the
                        // text and photos stay, so the user can send again.
                        sendLoad.setVisibility(View.GONE);
                        DefaultToast.shortToast(mContext, baseBean.getMessage());
                    }
                } catch (Exception e) {
                    // Any parse or UI error is caught, hides the overlay and shows a generic error
                    // message.
                    e.printStackTrace();
                    sendLoad.setVisibility(View.GONE);
                    Logger.getLogger(getClass()).e("Json_error", e.toString());
                    DefaultToast.shortToast(mContext, getString(R.string.HB_000052));
                }

            }

            @Override
            public void onFailed(String info) {
                if (mContext == null) {
                    return;
                }
                // A network failure only hides the overlay, with no message, and keeps the draft.
                sendLoad.setVisibility(View.GONE);
            }
        });
    }

    private void getPhoto() {
        // The current photos without the add tile are passed as the picker's starting selection,
        // which is why onSuccess can rebuild path from its result.
        List<String> list = new ArrayList<>(path);
        list.remove("add");
        GalleryConfig config = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoaderGaley())
                .iHandlerCallBack(iHandlerCallBack)
                .provider("com.braredex.foreignexchangeeye.fileProvider")
                .pathList(list)
                .multiSelect(true, 3)
                .maxSize(3)
                .crop(false)
                .isShowCamera(true)
                .build();
        GalleryPick.getInstance().setGalleryConfig(config).open(this);
    }

    /**
     * 初始化表情键盘、或者其他键盘
     */
    private void initEmoticonsKeyBoardBar() {
        //初始化EditTextChat
        SimpleCommonUtils.initEmoticonsEditText(ekBar.getEtChat());
        // The emoticon pages report clicks to emoticonClickListener, which edits the keyboard's
        // own text field.
        ekBar.setAdapter(SimpleCommonUtils.getCommonAdapter(this, emoticonClickListener));
        //监听扩展键盘功能
        ekBar.addOnFuncKeyBoardListener(this);
        //添加去发图片布局
        ekBar.addFuncView(new SimpleAppsGridView(this));
        ekBar.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
            }
        });
    }

    /**
     * Handles emoticon keys in one of three ways: the delete key removes text, a big image goes to
     * OnSendImage, and an emoji or text emoticon is inserted.
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {

            // The delete key is handled before the null check, so it works even when o is null.
            if (isDelBtn) {
                SimpleCommonUtils.delClick(ekBar.getEtChat());
            } else {
                if (o == null) {
                    return;
                }
                // Big-image emoticons are passed on as their icon URI; other click types are
                // treated as text to insert.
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
                    // Inserts at the cursor instead of appending, so emoticons land where the user
                    // is typing.
                    int index = ekBar.getEtChat().getSelectionStart();
                    Editable editable = ekBar.getEtChat().getText();
                    editable.insert(index, content);
                }
            }
        }
    };

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean res = false;
        // In full-screen mode the keyboard bar gets the key first, and the activity only handles
        // keys the bar did not consume.
        if (EmoticonsKeyboardUtils.isFullScreen(this)) {
            res = ekBar.dispatchKeyEventInFullScreen(event);
            if (!res) {
                res = super.dispatchKeyEvent(event);
            }
        } else {
            res = super.dispatchKeyEvent(event);
        }
        return res;
    }


    @Override
    public void OnFuncPop(int height) {

    }

    @Override
    public void OnFuncClose() {

    }

    /**
     * 发送消息
     */
    private void OnSendBtnClick(String disContent) {
        // Builds a message bean with the given content when it is not empty; nothing else is done
        // with it here.
        if (!TextUtils.isEmpty(disContent)) {
            ImMsgBean data = new ImMsgBean();
            data.setContent(disContent);
        }
    }

    private void OnSendImage(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            // Prefixes the path with "[img]" before passing it to OnSendBtnClick.
            OnSendBtnClick("[img]" + filePath);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resets the keyboard bar when the screen pauses.
        ekBar.reset();
    }
}
