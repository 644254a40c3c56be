/*
 * Composes a text post with up to nine images for the topic named by the topicCode extra, then
 * sends it through NetRequestAskAnswerController. Images picked in the gallery are listed in path,
 * with a trailing "add" marker for the add cell, and a background thread converts them into base64
 * beans in photoBeans, with indexes kept aligned to path. On send, the images are uploaded one at
 * a time through mUpLoadBitmapHandler: each reply starts the next upload and adds its URL to
 * upImages. When upLoadNum passes the last bean, sendComment posts the text and URLs, and mHandler
 * handles the final reply. The compressing flag and encodeThread make the send and delete paths
 * wait for conversion to finish.
 */
package com.vallatec.exposure.exposureui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.google.gson.Gson;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.ContinueAskDisableDialog;
import com.vallatec.exposure.adapter.AddImageAdapter;
import com.vallatec.exposure.controller.NetRequestAskAnswerController;
import com.vallatec.exposure.data.SendContinueAskBean;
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
import com.vallatec.exposure.framework.permission.EasyPermission;
import com.vallatec.exposure.framework.permission.PermissionCallBackM;
import com.vallatec.exposure.framework.utils.Constants;
import com.vallatec.exposure.framework.utils.DefaultToast;
import com.vallatec.exposure.framework.utils.DensityUtils;
import com.vallatec.exposure.framework.utils.HideKeyUtil;
import com.vallatec.exposure.framework.utils.Logger;
import com.vallatec.exposure.framework.utils.PicUtil;
import com.vallatec.exposure.framework.view.GlideDecoration;
import com.vallatec.exposure.framework.view.GlideImageLoaderGaley;
import com.vallatec.exposure.framework.view.MdStyleProgress;
import com.vallatec.exposure.gallerypick.config.GalleryConfig;
import com.vallatec.exposure.gallerypick.config.GalleryPick;
import com.vallatec.exposure.gallerypick.inter.IHandlerCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 追问发评论
 */

public class PostSendZhuiwenActivity extends BaseVcActivity implements FuncLayout.OnFuncKeyBoardListener {
    SimpleCommomView ekBar;
    EmoticonsEditText chatEt;
    RecyclerView recyclerview;
    ProgressBar sendPrograssBar;
    TextView sendTipTextView;
    LinearLayout sendLoad;
    ImageView sendSelectIv;
    TextView topNavTitle;
    View menu_continue_ask_notice_close;
    View tips_group;
    TextView sendTv;
    RelativeLayout send_select_layout;
    MdStyleProgress mdStyleProgress;
    private ContinueAskDisableDialog continueAskDisableDialog;
    private String categoryId;
    private String cateName;
    private String traderCode;
    private String shortName;
    private String ip;
    private String location;
    private boolean isFromTrader = false;
    /**
     * Selected image paths in display order, plus the literal marker "add" that the adapter draws
     * as the add cell; every image count copies this list and removes "add" first.
     */
    private List<String> path = new ArrayList<>();
    private AddImageAdapter<String> adapter;
    /**
     * Synchronized because the conversion thread adds to it while the main thread reads sizes and
     * removes entries; bean i is built from the i-th path of the latest pick.
     */
    private List<SendPhotoBean> photoBeans = Collections.synchronizedList(new ArrayList<SendPhotoBean>());
    /**
     * True while the background thread is still filling photoBeans.
     */
    private volatile boolean compressing = false;
    /**
     * Most recently started conversion thread, or null before the first pick; volatile so the main
     * thread sees the newest reference when it joins.
     */
    private volatile Thread encodeThread;
    /**
     * URLs returned by successful uploads, in reply order; sendComment sends this list, and each
     * upload chain clears it before it starts.
     */
    private List<String> upImages = new ArrayList<>();
    /**
     * All three permissions are checked and requested together before the gallery opens.
     */
    private final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private Gson gson = new Gson();

    int whatSrc = 0;
    int whatReslut = 0;
    /**
     * Gallery result callback; only onSuccess acts, and the gallery is always handed the current
     * selection, so pathList is the full new set.
     */
    IHandlerCallBack iHandlerCallBack = new IHandlerCallBack() {
        @Override
        public void onSuccess(final List<String> pathList, final boolean isCheck) {
            Logx.i("上传追问 选择图片 ok ..." + pathList.size());
            // The list is rebuilt from scratch and duplicates are skipped; for example, a pick of
            // [a, b, a] gives path [a, b].
            path.clear();
            for (int i = 0; i < pathList.size(); i++) {
                if (!path.contains(pathList.get(i)))
                    path.add(pathList.get(i));
            }
            if (!TextUtils.isEmpty(chatEt.getText().toString())) {
                sendTv.setTextColor(Color.parseColor("#3e9ae8"));
            } else {
                sendTv.setTextColor(Color.parseColor("#999999"));
            }
            if (encodeThread != null) {
                // The previous pick may still be converting: wait for it, or both threads fill
                // photoBeans at once.
                try {
                    encodeThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            //图片压缩转码 放子线程
            compressing = true;
            encodeThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Beans are rebuilt from the whole pathList in its order, so their indexes
                        // match the rebuilt path.
                        photoBeans.clear();
                        for (int i = 0; i < pathList.size(); i++) {
                            String sendPhoto = pathList.get(i);
                            String str = PicUtil.bitmaptoString(PicUtil.revisionImageSize(sendPhoto), isCheck);

                            String mSubDetailType = PicUtil.getBitmapStyle(sendPhoto);
                            String type;
                            // Text from index 6 onward is the extension; for "image/jpeg" (10
                            // chars) this gives "jpeg". Values of 7 chars or fewer, or empty ones,
                            // fall back to "png".
                            if (!TextUtils.isEmpty(mSubDetailType) && mSubDetailType.length() > 7) {
                                type = mSubDetailType.substring(6, mSubDetailType.length());
                            } else type = "png";
                            SendPhotoBean sendPhotoBean = new SendPhotoBean();
                            sendPhotoBean.setBase64(str);
                            sendPhotoBean.setExt(type);
                            photoBeans.add(sendPhotoBean);
                            Logx.i("上传追问 选择图片转base64>>>>>>>>>ok>>>>>>>" + "length=" + str.length() + ">>>>>>> type=" + type + ">>>>> pic=" + sendPhoto);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        compressing = false;
                    }
                }
            });
            encodeThread.start();
            // The add cell is appended only while fewer than nine images are chosen: eight images
            // show nine cells, and nine images show no add cell.
            if (path.size() < (9) && path.size() >= 0) {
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

        @Override
        public void onStart() {
        }
    };


    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_post_send_continue_ask;
    }

    @Override
    protected void initParams() {
        mInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        HideKeyUtil.init(this);
        categoryId = getIntent().getStringExtra("categoryId");
        cateName = getIntent().getStringExtra("name");
        traderCode = getIntent().getStringExtra("traderCode");
        shortName = getIntent().getStringExtra("shortName");
        isFromTrader = getIntent().getBooleanExtra("isFromTrader", false);
        topicCode = getIntent().getStringExtra("topicCode");
        IsCommentClosed = getIntent().getBooleanExtra("IsCommentClosed", true);
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        categoryId = intent.getStringExtra("categoryId");
        cateName = intent.getStringExtra("name");
        traderCode = intent.getStringExtra("traderCode");
        shortName = intent.getStringExtra("shortName");
        topicCode = intent.getStringExtra("topicCode");
        IsCommentClosed = intent.getBooleanExtra("IsCommentClosed", true);
        ekBar.getKeyName().setText(shortName);
        if (chatEt.isFocused()) {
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
     * Makes the field focusable, focuses it, and asks the input method to show the keyboard for
     * it.
     */
    private void showInputTips(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    @Override
    protected void initViews() {
        ((ImageView) ekBar.findViewById(R.id.btn_face)).setVisibility(View.INVISIBLE);
        ekBar.findViewById(R.id.key_name_group).setVisibility(View.INVISIBLE);
        topNavTitle.setText("追问");
        sendTv.setTextColor(ContextCompat.getColor(mContext, R.color.mainfont));
        initEmoticonsKeyBoardBar();
        //过滤器
        SendCommentUtils.getCharFilter();
        new InputFilter.LengthFilter(150);
        SendCommentUtils.getCharFilter();
        // Only this 500-character limit ends up on chatEt, because setFilters replaces the field's
        // whole filter array with this one-element array.
        InputFilter.LengthFilter lengthFilter2 = new InputFilter.LengthFilter(500);
        InputFilter[] nLengthFilter = new InputFilter[1];
        nLengthFilter[0] = lengthFilter2;
        chatEt.setFilters(nLengthFilter);
        // The picked images show in a three-column vertical grid.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        // Sends an "action_plat_update" broadcast to whatever receivers are registered for that
        // action.
        Intent intent = new Intent();
        intent.setAction("action_plat_update");
        this.sendBroadcast(intent);
        recyclerview.setLayoutManager(manager);
        Drawable decorationColor = ContextCompat.getDrawable(mContext, R.drawable.linder_white_5);
        GlideDecoration itemDecoration = new GlideDecoration(mContext, decorationColor);
        recyclerview.addItemDecoration(itemDecoration);

        adapter = new AddImageAdapter<>(this);
        // The grid starts with only the add cell.
        path.add("add");
        adapter.setData(path);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new AddImageAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores clicks at positions past the end of path.
                if (path.size() <= position) {
                    return;
                }
                // The add cell opens the gallery at once if all permissions are held; otherwise it
                // requests them with code 1002 and opens the gallery only when they are granted.
                if ((path.get(position)).equals("add")) {
                    if (EasyPermission.hasPermissions(mContext, PERMISSIONS)) {
                        getPhoto();
                    } else {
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
                } else {
                    // Any other cell opens the viewer with the real image paths. The marker is
                    // always last, so position indexes the same image in bitList.
                    List<String> bitList = new ArrayList<>();
                    for (int i = 0; i < path.size(); i++) {
                        if (!path.get(i).equals("add"))
                            bitList.add(path.get(i));
                    }
                    Intent intent = new Intent(mContext, ImageShowActivity.class);
                    intent.putExtra("thisPicUrl", (ArrayList<String>) bitList);
                    intent.putExtra("number", position);
                    intent.putExtra("isSDCard", true);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemDeleteClick(View view, int position) {
                // The same position is removed from photoBeans if it holds that many beans. This
                // keeps the two lists aligned by index.
                if (encodeThread != null) {
                    // The bean may still be converting: wait for it, or it is added after the
                    // removal and the deleted image is uploaded.
                    try {
                        encodeThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Removing an image from a full grid of nine brings the add cell back: eight
                // images plus "add".
                path.remove(position);
                if (photoBeans.size() > position)
                    photoBeans.remove(position);
                if (!path.contains("add"))
                    path.add("add");
                adapter.setData(path);
                adapter.notifyDataSetChanged();
                if (!TextUtils.isEmpty(chatEt.getText().toString())) {
                    sendTv.setTextColor(Color.parseColor("#3e9ae8"));
                } else {
                    sendTv.setTextColor(Color.parseColor("#999999"));
                }
            }
        });

        // Bar callbacks: the photo button, the delete button on the key-name view, text changes
        // and an unused sync callback.
        ekBar.setOnClickListener(new SimpleCommomView.SimpleListener() {
            @Override
            public void onPhoto(View view) {
                // The toast is shown only when nine images fill the grid with no add cell;
                // otherwise the same permission path as the add cell opens the gallery.
                if (path != null && path.size() >= (9) && !path.contains("add"))
                    Toast.makeText(mContext, R.string.HB_000001, Toast.LENGTH_SHORT).show();
                else {
                    if (EasyPermission.hasPermissions(mContext, PERMISSIONS)) {
                        getPhoto();
                    } else {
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
                Intent intent = new Intent(mContext, ExposurePlatSelectActivity.class);
                intent.putExtra("cid", categoryId);
                intent.putExtra("name", cateName);
                intent.putExtra("type", 1);
                startActivity(intent);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    sendTv.setTextColor(Color.parseColor("#3e9ae8"));
                } else {
                    sendTv.setTextColor(Color.parseColor("#999999"));
                }
            }

            @Override
            public void clickTongbu(boolean isNetSend) {
            }
        });

        sendTv.setVisibility(View.VISIBLE);
        sendTv.setText(R.string.HB_000058);
        // Checks run in order: a 500 ms double-tap guard, network, login, non-empty text, then no
        // space at the start or end. For example, " abc" is rejected with a toast.
        sendTv.setOnClickListener(v -> {
            if (DUtils.isDoubleClick(500)) return;
            if (!NetworkUtil.isNetworkConnected(mContext)) {
                DUtils.toastShow(R.string._018004);
                return;
            }
            if (!UserController.isUserLogin(mContext)) {
                startActivity(new Intent(mContext, LoginDialogActivity.class));
                return;
            }

            int length = chatEt.getText().toString().length();
            if (length == 0) {
                DefaultToast.shortToast(mContext, getString(R.string.HB_000029));
                return;
            }
            // The length check above ensures at least one character, so both one-character
            // substrings are in range.
            String head = chatEt.getText().toString().substring(0, 1);
            String end = chatEt.getText().toString().substring(length - 1, length);
            if (" ".equals(head) || " ".equals(end)) {
                DefaultToast.shortToast(mContext, getString(R.string.HB_0000107));
                return;
            }
            if (length < 1) {
                DefaultToast.shortToast(mContext, "曝光内容至少输入1个字");
                return;
            }
            // Real image paths without the add marker.
            List<String> tem = new ArrayList<>(path);
            tem.remove("add");
            if (tem.size() > 0) {
                sendLoad.setVisibility(View.VISIBLE);
                sendTipTextView.setText(R.string.HB_000054);
                // The base64 conversion thread may still be filling photoBeans. In that case
                // message 2 is posted after 500 ms and retried every 1000 ms until the thread has
                // finished. The upload chain then starts.
                if (compressing || photoBeans.size() < tem.size()) {
                    mUpLoadBitmapHandler.sendEmptyMessageDelayed(2, 500);
                } else {
                    // Conversion is done, so the chain restarts from bean 0 with a cleared URL
                    // list.
                    upLoadNum = 0;
                    upImages.clear();
                    upLoadBitmap(0);
                }

                // Send stays disabled for 500 ms so repeated taps don't start more than one upload
                // chain.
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
                // With no images, the text is posted right away with upImages as it stands.
                sendComment();
            }
        });
        menu_continue_ask_notice_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tips_group.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Topic identifier sent with the post by sendComment.
     */
    private String topicCode;
    private InputMethodManager mInputManager;
    private boolean IsCommentClosed;//是否关闭了评论

    @Override
    protected void setHandler() {
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                try {
                    // Once the activity is finishing, pending messages are dropped and nothing is
                    // updated.
                    if (isFinishing()) {
                        mHandler.removeCallbacksAndMessages(null);
                        return;
                    }
                    String result;
                    switch (msg.what) {
                        case 1:
                            try {
                                result = msg.obj.toString();
                                Logx.i("发布追问 result>>>>>>>>>>>>" + result);
                                SendContinueAskBean sendNewQABean = gson.fromJson(result, SendContinueAskBean.class);
                                // On success the progress view animates, the detail screen's
                                // static needRefreshComment flag is set, and the activity finishes
                                // 500 ms later. A server failure hides the loader and toasts the
                                // server message.
                                if (sendNewQABean.isSucceed()) {
                                    try {
                                        mdStyleProgress.setStatus(MdStyleProgress.Status.LoadSuccess);
                                        mdStyleProgress.startAnima();
                                        sendTipTextView.setText(R.string.HB_000057);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        Logger.getLogger(getClass()).e("Json_error", ex.toString());
                                    }
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                ExposureDetailActivity.needRefreshComment = true;
                                                finish();
                                            } catch (Exception e1) {
                                                e1.printStackTrace();
                                            }
                                        }
                                    }, 500);
                                } else {
                                    sendLoad.setVisibility(View.GONE);
                                    DefaultToast.shortToast(mContext, sendNewQABean.getMessage());
                                }
                            } catch (Exception e) {
                                // A reply that can't be parsed hides the loader and closes the
                                // screen.
                                e.printStackTrace();
                                sendLoad.setVisibility(View.GONE);
                                Logger.getLogger(getClass()).e("Json_error", e.toString());
                                try {
                                    finish();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                            break;
                        // A failed request hides the loader and shows the network toast.
                        case -1:
                            Logx.i("发布追问 出错result>>>>>>>>>>>>" + msg.obj);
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
    protected void onDestroy() {
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    /**
     * Sends the trimmed text, converted by EmojiParse.getString, together with the uploaded URLs;
     * the reply comes back to mHandler as what 1 or -1.
     */
    private void sendComment() {
        NetRequestAskAnswerController.topic_appendInfo_add(mHandler, 1, topicCode, EmojiParse.getString(chatEt.getText().toString().trim()), upImages);
    }

    //上传图片结果处理
    private Handler mUpLoadBitmapHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (isFinishing()) {
                    mUpLoadBitmapHandler.removeCallbacksAndMessages(null);
                    return;
                }
                String result;
                switch (msg.what) {
                    case 1:
                        result = (String) msg.obj;
                        Logx.i("上传追问 图片ok>>>>>>>>>" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A URL is added only when the JSON has succeed true; a reply that
                            // can't be parsed adds none but still moves the chain on.
                            boolean succeed = jsonObject.getBoolean("succeed");
                            if (succeed) {
                                UploadImageBean download = gson.fromJson(result, UploadImageBean.class);
                                upImages.add(download.getResult().getUrl());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        try {
                            // upLoadNum already points past the bean just sent. With three beans,
                            // replies go 1<3 upload(1), 2<3 upload(2), then 3<3 is false and
                            // sendComment runs.
                            if (upLoadNum < photoBeans.size()) upLoadBitmap(upLoadNum);
                            else sendComment();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        Logx.i("上传追问 图片png转base64>>>>>>>>>");
                        // This waits until the conversion thread has finished and photoBeans is
                        // non-empty.
                        if (compressing || photoBeans.size() == 0) {
                            mUpLoadBitmapHandler.sendEmptyMessageDelayed(2, 1000);
                        } else {
                            upLoadNum = 0;
                            upImages.clear();
                            upLoadBitmap(0);
                        }
                        break;
                    case -1:
                        Logx.e("上传追问 图片失败");
                        try {
                            // A failed upload skips that image's URL and the chain goes on with
                            // the next bean or the final post.
                            if (upLoadNum < photoBeans.size()) upLoadBitmap(upLoadNum);
                            else sendComment();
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

    /**
     * Index of the next bean to upload; upLoadBitmap advances it before each request, and the
     * chain resets it to 0 before it starts.
     */
    private int upLoadNum = 0;

    /**
     * Counts this bean as started, then sends the whole bean list with index num; the reply goes
     * to mUpLoadBitmapHandler as what 1 or -1.
     */
    private void upLoadBitmap(int num) {
        upLoadNum++;
        NetRequestAskAnswerController.file_image(mUpLoadBitmapHandler, 1, photoBeans, num);
    }

    private void getPhoto() {
        // Images already chosen, without the marker, are passed so the gallery shows them as
        // selected and returns the full set.
        List<String> tem = new ArrayList<>(path);
        tem.remove("add");
        //图片选择
        GalleryConfig galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoaderGaley())    // ImageLoader 加载框架
                .iHandlerCallBack(iHandlerCallBack)             // 监听接口
                .provider("com.braredex.foreignexchangeeye.fileProvider")   // provider
                .pathList(tem)                  // 记录已选的图片
                .multiSelect(true, 9)           // 是否多选
                .maxSize(9)                     // 配置多选时 的多选数量
                .crop(false)                     // 是否开启裁剪功能
                .isShowCamera(true)             // 是否显示相机按钮
                .build();
        GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(PostSendZhuiwenActivity.this);
    }

    /**
     * Connects the emoticon adapter, function-key listener, apps grid view and the key-name label
     * to the bar.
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

    @Override
    public void OnFuncPop(int i) {
    }

    @Override
    public void OnFuncClose() {

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (EmoticonsKeyboardUtils.isFullScreen(this)) {
            boolean isConsume = ekBar.dispatchKeyEventInFullScreen(event);
            return isConsume ? isConsume : super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Wraps non-empty text in an ImMsgBean as its content.
     */
    private void OnSendBtnClick(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ImMsgBean im = new ImMsgBean();
            im.setContent(msg);
        }
    }

    /**
     * Prefixes a non-empty path with "[img]" and passes it to OnSendBtnClick.
     */
    private void OnSendImage(String path) {
        if (!TextUtils.isEmpty(path)) {
            String msg = "[img]" + path;
            OnSendBtnClick(msg);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ekBar.reset();
    }

    //选择的表情
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDel) {
            if (isDel) {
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
                    // Inserts at the selection start, so selected text is kept and the emoticon
                    // goes before it.
                    int index = ekBar.getEtChat().getSelectionStart();
                    Editable editable = ekBar.getEtChat().getText();
                    editable.insert(index, content);
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        List<String> temp = new ArrayList<>(path);
        //添加一张图片的时候，需要先将add标记去掉
        temp.remove("add");
        //发布内容和图片都为空的时候
        if (TextUtils.isEmpty(chatEt.getText().toString()) && temp.size() == 0) {
            finish();
        } else backDialog();
    }

    /**
     * Confirmation dialog 260 dp wide that can be dismissed by tapping outside; confirming
     * finishes the activity, and cancelling only closes the dialog.
     */
    private void backDialog() {
        final Dialog exitShowDialog = new Dialog(this, R.style.dialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        android.view.View layout = inflater.inflate(R.layout.dialog_comfirm_layout, null);
        exitShowDialog.setContentView(layout, new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 260), ViewGroup.LayoutParams.WRAP_CONTENT));
        exitShowDialog.setCanceledOnTouchOutside(true);
        exitShowDialog.setCancelable(true);
        TextView content = (TextView) layout.findViewById(R.id.dialog_content);
        TextView Confirm = (TextView) layout.findViewById(R.id.dialog_confirm);
        TextView Cancel = (TextView) layout.findViewById(R.id.dialog_cancel);
        content.setText(getString(R.string.HB_0000111));
        Confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                finish();
                exitShowDialog.dismiss();
            }
        });
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                exitShowDialog.dismiss();
            }
        });
        exitShowDialog.show();
    }

    @Override
    public void goBack(android.view.View view) {
        List<String> temp = new ArrayList<>(path);
        //添加一张图片的时候，需要先将add标记去掉
        temp.remove("add");
        //发布内容和图片都为空的时候
        if (TextUtils.isEmpty(chatEt.getText().toString()) && temp.size() == 0) {
            finish();
        } else backDialog();
    }
}
