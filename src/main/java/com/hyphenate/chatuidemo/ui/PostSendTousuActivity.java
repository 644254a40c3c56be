/*
 * Complaint submission screen, where the user writes 15 to 200 characters, picks a complaint type
 * from tags loaded from the server, and attaches up to four images. The path list holds the grid's
 * file paths plus an "add" placeholder cell. Picked images are compressed and base64-encoded on a
 * background thread into photoBeans. On submit, the encoding thread is joined and images are
 * uploaded one after another, each callback starting the next. sendExposure then posts the text,
 * topic code, chosen type code and encoded photos. Server replies reach the main-thread handler as
 * what 173 or -173 for the submission and 174 for the type list.
 */
package com.hyphenate.chatuidemo.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.help.ProgressDialog;
import com.braredex.foreignexchangeeye.view.zidingyi_view.choose_view.FlowLayout;
import com.braredex.foreignexchangeeye.view.zidingyi_view.choose_view.TagAdapter;
import com.braredex.foreignexchangeeye.view.zidingyi_view.choose_view.TagFlowLayout;
import com.google.gson.Gson;
import com.hyphenate.chatuidemo.adapter.AddImageTousuAdapter;
import com.hyphenate.chatuidemo.model.ImCreateGroupBean;
import com.hyphenate.chatuidemo.model.SumbitcomplaintBean;
import com.hyphenate.chatuidemo.model.TousuTypeBean;
import com.libs.view.optional.util.Logx;
import com.vallatec.exposure.data.SendPhotoBean;
import com.vallatec.exposure.data.UploadImageBean;
import com.vallatec.exposure.exposureui.ImageShowActivity;
import com.vallatec.exposure.framework.baseUi.BaseVcActivity;
import com.vallatec.exposure.framework.http.HttpSignUtil;
import com.vallatec.exposure.framework.http.OkHttpRequestManager;
import com.vallatec.exposure.framework.permission.EasyPermission;
import com.vallatec.exposure.framework.permission.PermissionCallBackM;
import com.vallatec.exposure.framework.utils.DefaultToast;
import com.vallatec.exposure.framework.utils.HideKeyUtil;
import com.vallatec.exposure.framework.utils.PicUtil;
import com.vallatec.exposure.framework.view.GlideImageLoaderGaley;
import com.vallatec.exposure.gallerypick.config.GalleryConfig;
import com.vallatec.exposure.gallerypick.config.GalleryPick;
import com.vallatec.exposure.gallerypick.inter.IHandlerCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

//提交投诉页面
public class PostSendTousuActivity extends BaseVcActivity implements View.OnClickListener {
    private static final String CLASS = PostSendTousuActivity.class.getSimpleName();
    private ProgressDialog progressDialog;

    /**
     * Checked before opening the gallery, which is configured to show a camera entry.
     */
    private final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    /**
     * Incremented at the start of each upLoadBitmap call, so upload callbacks read it as the index
     * of the next photo to send.
     */
    int upLoadNum = 0;//上传爆光图的张数
    private RecyclerView recyclerview;
    private AddImageTousuAdapter<String> adapter;
    private TagFlowLayout id_flowlayout;
    private LinearLayout iv_regulator_head_fanhui;

    private InputMethodManager mInputManager;
    private EditText et_content;
    private Button btn_sumbitcomplaint;
    /**
     * Caps both the gallery's multi-select count and the grid; the "add" cell is shown only while
     * fewer than this many photos are picked.
     */
    private int max_picture = 4;

    //本地拍照图片和相册图片
    private List<String> path = new ArrayList<>();
    //爆光的图base64上传格式
    private List<SendPhotoBean> photoBeans = new ArrayList<>();
    /**
     * Holds the most recent encoding job; any step that reads or trims photoBeans joins it first.
     * It is volatile because it is written and read from callbacks.
     */
    private volatile Thread encodeThread;

    /**
     * Gallery result callback; only onSuccess acts, and the other hooks are left empty.
     */
    IHandlerCallBack iHandlerCallBack = new IHandlerCallBack() {

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(final List<String> photoList, final boolean isCheck) {
            // The path list is replaced rather than appended to, because getPhoto passes the
            // current photos as the preselection, so the returned list is the whole selection.
            path.clear();
            path.addAll(photoList);
            if (encodeThread != null) {
                // The previous pick may still be encoding: wait for it, or both threads fill
                // photoBeans at once.
                try {
                    encodeThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Encoding runs off the main thread. The list is cleared and then filled in selection
            // order, so photoBeans index i matches path index i.
            encodeThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        photoBeans.clear();
                        for (int i = 0; i < photoList.size(); i++) {
                            String imagePath = photoList.get(i);
                            //压缩缩放
                            Bitmap bitmap = PicUtil.revisionImageSize(imagePath);
                            String sharePic = PicUtil.bitmaptoString(bitmap, isCheck);

                            String style = PicUtil.getBitmapStyle(imagePath);
                            // Falls back to "png" when the style is empty or shorter than 7
                            // characters; otherwise it keeps the characters from index 6 on. For
                            // example, "image/jpeg" gives "jpeg".
                            String ext = TextUtils.isEmpty(style) || style.length() < 7 ? "png" : style.substring(6, style.length());
                            SendPhotoBean sendPhotoBean = new SendPhotoBean();
                            sendPhotoBean.setBase64(sharePic);
                            sendPhotoBean.setExt(ext);
                            photoBeans.add(sendPhotoBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            encodeThread.start();


            // Re-adds the placeholder after the photos so it stays the last cell. For example, 3
            // picks give 4 cells ending in "add", while 4 picks give 4 photo cells and no "add".
            if (path.size() < max_picture && path.size() >= 0) {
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
     * The "topicCode" intent extra, sent unchanged as the topic of the complaint.
     */
    private String code;
    /**
     * Collects the URLs returned by successful image uploads.
     */
    private List<String> upImages = new ArrayList<>();
    /**
     * Selected complaint type code. It defaults to the first type in the server list and is
     * replaced on each tag click; it stays null if the list never arrives or is empty.
     */
    private String Baoguan_code;
    /**
     * Tag labels, in the same order as the server's result list.
     */
    private List<String> mVals = new ArrayList<>();
    /**
     * The "type" intent extra (default 1); a value of 2 sends flag 1 to both server calls, and any
     * other value sends flag 0.
     */
    private int type;
    private Gson gson = new Gson();
    /**
     * Bound to the main looper so the network callbacks that post here can update views safely.
     * Any exception in a case is caught and only printed.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // Submission failed at the network level: the dialog shows a failure text,
                    // stops loading and dismisses after 300 ms.
                    case -173:
                        String error = msg.obj.toString();
                        Logx.e(CLASS + ">>>IM提交投诉 >> error==" + error);
                        progressDialog.setMessage("提交投诉失败");
                        progressDialog.setLoading(false);
                        progressDialog.setDelayDismiss(300);
                        DUtils.toastShow(R.string._018004);
                        break;
                    case 173:
                        String result = msg.obj.toString();
                        Logx.e(CLASS + ">>>IM提交投诉 >> result==" + result);
                        // Success needs a parsed bean with data whose succeed flag is true; a
                        // missing body or data falls through to the error branch.
                        ImCreateGroupBean bean = gson.fromJson(result, ImCreateGroupBean.class);
                        if (bean != null && bean.getData() != null && bean.getData().isSucceed()) {
                            progressDialog.setMessage("投诉成功");
                            progressDialog.setLoading(false);
                            progressDialog.setDelayDismiss(300);
                            // The result is set before finish so the caller receives RESULT_OK.
                            // The confirmation screen is then started from this activity's
                            // context.
                            setResult(RESULT_OK);
                            finish();
                            Intent intent = new Intent(PostSendTousuActivity.this, PostSendTousuResultActivity.class);
                            startActivity(intent);
                        } else {
                            // Picks the error text in this order: data.message, then the top-level
                            // msg, then a fixed failure text.
                            if (bean != null && bean.getData() != null && bean.getData().getMessage() != null) {
                                progressDialog.setMessage(bean.getData().getMessage());
                            } else if (bean != null && bean.getMsg() != null) {
                                progressDialog.setMessage(bean.getMsg());
                            } else {
                                progressDialog.setMessage("提交投诉失败");
                            }
                            progressDialog.setLoading(false);
                            progressDialog.setDelayDismiss(300);
                        }
                        break;

                    case 174://   ++++IM获取投诉类型列表

                        String data = msg.obj.toString();
                        Logx.e(CLASS + ">>>IM获取投诉类型列表 >> data==" + data);
                        TousuTypeBean tousuTypeBean = gson.fromJson(data, TousuTypeBean.class);
                        // The tags and default type are only rebuilt when the list is non-empty,
                        // so an empty reply leaves the previous state untouched.
                        if (tousuTypeBean.getData() != null && tousuTypeBean.getData().getResult() != null && tousuTypeBean.getData().getResult().size() > 0) {
                            mVals.clear();
                            for (int i = 0; i < tousuTypeBean.getData().getResult().size(); i++) {
                                mVals.add(tousuTypeBean.getData().getResult().get(i).getContent());
                            }
                            // Preselects the first type so a user who never taps a tag still
                            // submits a valid code.
                            Baoguan_code = tousuTypeBean.getData().getResult().get(0).getType();
                            final LayoutInflater mInflater = LayoutInflater.from(PostSendTousuActivity.this);
                            // Each label is inflated into its own TextView without attaching it,
                            // and the flow layout adds it.
                            id_flowlayout.setAdapter(new TagAdapter<String>(mVals) {
                                                         @Override
                                                         public View getView(FlowLayout parent, int position, String o) {
                                                             TextView tv = (TextView) mInflater.inflate(R.layout.ease_tousu_item, id_flowlayout, false);
                                                             tv.setText(o);
                                                             return tv;
                                                         }
                                                     }
                            );
                            id_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                                @Override
                                public boolean onTagClick(View view, int position, FlowLayout parent) {
                                    // The tag position indexes the server list directly, which
                                    // works because mVals was filled from that list in the same
                                    // order.
                                    Baoguan_code = tousuTypeBean.getData().getResult().get(position).getType();
                                    // Returning true marks the tap as handled.
                                    return true;
                                }
                            });
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void setHandler() {

    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.ease_im_post_send_tou_su_activity_layout;
    }

    @Override
    protected void initParams() {
        // Input services and the activity registry are set up here; onDestroy removes the activity
        // from AppManager again.
        mInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        HideKeyUtil.init(this);
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void initViews() {
        createProgressDialog();
        id_flowlayout = findViewById(R.id.id_flowlayout);

        iv_regulator_head_fanhui = findViewById(R.id.iv_regulator_head_fanhui);
        iv_regulator_head_fanhui.setOnClickListener(this);

        et_content = findViewById(R.id.et_content);
        btn_sumbitcomplaint = findViewById(R.id.btn_sumbitcomplaint);

        recyclerview = findViewById(R.id.recyclerview);

        // A four-column grid, so at most four photos, or three plus the "add" cell, fit in one
        // row.
        final GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        adapter = new AddImageTousuAdapter<>(this);
        // The grid starts with only the placeholder cell, which the user taps to pick images.
        path.add("add");
        adapter.setData(path);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new AddImageTousuAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Ignores positions that are already past the end of the list.
                if (path.size() <= postion) return;

                if (path.get(postion).equals("add")) {
                    // Opens the gallery directly when storage and camera permissions are held;
                    // otherwise it asks first and only opens the gallery once they are granted.
                    if (EasyPermission.hasPermissions(PostSendTousuActivity.this, PERMISSIONS)) {
                        getPhoto();
                    } else {
                        requestPermission(1002,
                                PERMISSIONS,
                                getString(R.string.HB_000098),
                                new PermissionCallBackM() {
                                    @Override
                                    public void onPermissionGrantedM(int requestCode, String... perms) {
                                        getPhoto();
                                    }

                                    @Override
                                    public void onPermissionDeniedM(int requestCode, String... perms) {
                                        DefaultToast.shortToast(PostSendTousuActivity.this, getString(R.string.HB_000099));
                                    }
                                });
                    }
                } else {
                    // The preview list excludes the placeholder. Because "add" is always the last
                    // cell, the tapped position is also the photo's index in this list.
                    List<String> pathList = new ArrayList<>();
                    for (int i = 0; i < path.size(); i++) {
                        if (!path.get(i).equals("add")) {
                            pathList.add(path.get(i));
                        }
                    }
                    // The preview opens with the local file paths and the tapped index, and marks
                    // them as SD-card images.
                    Intent mIntent = new Intent(mContext, ImageShowActivity.class);
                    mIntent.putExtra("thisPicUrl", (Serializable) pathList);
                    mIntent.putExtra("number", postion);
                    mIntent.putExtra("isSDCard", true);
                    startActivity(mIntent);
                }
            }

            @Override
            public void onItemDeleteClick(View view, int position) {
                // photoBeans is trimmed at the same index to keep it aligned with path.
                if (encodeThread != null) {
                    // The entry may still be encoding: wait for it, or it is added after the
                    // removal and the deleted photo is sent.
                    try {
                        encodeThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // After the removal the placeholder is restored if it was missing. For example,
                // deleting one of 4 photos leaves 3 photos plus "add".
                path.remove(position);
                if (photoBeans.size() > position) {
                    photoBeans.remove(position);
                }
                if (!path.contains("add")) {
                    path.add("add");
                }
                adapter.setData(path);
                adapter.notifyDataSetChanged();

            }
        });

        // The submit button only gets a click listener and the yellow style once the text is at
        // least 15 characters long. Below that the listener is removed, so taps do nothing. The
        // 200-character limit is checked only at submit.
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && s.length() >= 15) {
                    btn_sumbitcomplaint.setBackgroundResource(R.drawable.base_menu_yellow_bg);
                    btn_sumbitcomplaint.setTextColor(0xFF52170F);
                    btn_sumbitcomplaint.setOnClickListener(PostSendTousuActivity.this);
                } else {
                    btn_sumbitcomplaint.setBackgroundResource(R.drawable.base_menu_light_gray_bg);
                    btn_sumbitcomplaint.setTextColor(0xFF767676);
                    btn_sumbitcomplaint.setOnClickListener(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Stops the parent from taking touch events so the text box can scroll its own content.
        // Returning false keeps the EditText's normal touch handling.
        et_content.setOnTouchListener((v, event) -> {
            et_content.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });

        //读取传入参数并获取投诉类型列表
        initData();
    }

    /**
     * 创建ProgressDialog
     *
     * @return
     */
    private ProgressDialog createProgressDialog() {
        // The dialog is created lazily and reused, so later calls return the same instance.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);//点击进度条不消失
        }
        return progressDialog;
    }

    //跳往图片选择页面
    private void getPhoto() {
        // A copy without the placeholder is passed as the gallery's preselection; remove deletes
        // the single "add" entry.
        List<String> pathList = new ArrayList<>(path);
        pathList.remove("add");
        // The gallery is capped at max_picture selections and returns its result through
        // iHandlerCallBack.
        GalleryConfig galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoaderGaley())
                .iHandlerCallBack(iHandlerCallBack)//回调接口
                .provider("com.braredex.foreignexchangeeye.fileProvider")  //provider
                .pathList(pathList)
                .multiSelect(true, max_picture) //配置是否多选的同时 配置多选数量
                .maxSize(max_picture) //配置多选时 的多选数量
                .crop(false)
                .isShowCamera(true)
                .build();
        GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
    }

    private void initData() {
        // Reads the launch extras before requesting the type list. The reply arrives in the
        // handler as what 174.
        code = getIntent().getStringExtra("topicCode");
        type = getIntent().getIntExtra("type", 1);

        if (type == 2) {
            //  ++++IM获取投诉类型列表
            NetworkConnectionController.im_getcomplainttypelist(handler, 174, 1);
        } else {
            //  ++++IM获取投诉类型列表
            NetworkConnectionController.im_getcomplainttypelist(handler, 174, 0);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onDestroy() {
        // Pairs with addActivity in initParams.
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    /**
     * The local list shadows the field, and this.photoBeans is the encoded field. Each entry's
     * base64 and extension are copied into the request bean. With no photos, the list is sent
     * empty.
     */
    private void sendExposure() {
        ArrayList<SumbitcomplaintBean> photoBeans = new ArrayList<>();
        for (SendPhotoBean bean : this.photoBeans) {
            SumbitcomplaintBean sumbitcomplaintBean = new SumbitcomplaintBean();
            sumbitcomplaintBean.setBase64(bean.getBase64());
            sumbitcomplaintBean.setExt(bean.getExt());
            photoBeans.add(sumbitcomplaintBean);
        }
        // The text is trimmed here, matching the length check done in onClick.
        String content = et_content.getText().toString().trim();
        String topicCode = code;

        if (type == 2) {
            //  ++++IM提交投诉
            NetworkConnectionController.im_sumbitcomplaint(handler, 173, photoBeans, content, topicCode, Baoguan_code, 1);
        } else {
            //  ++++IM提交投诉
            NetworkConnectionController.im_sumbitcomplaint(handler, 173, photoBeans, content, topicCode, Baoguan_code, 0);
        }
    }

    //上传图片
    private void upLoadBitmap(final int num) {
        // The counter drives the upload chain. For 3 photos, upLoadBitmap(0) sets it to 1, the
        // callback calls upLoadBitmap(1) and then upLoadBitmap(2), after which it equals 3 == size
        // and sendExposure runs.
        upLoadNum++;
        // The request is signed: Token is computed over all the parameters put before it using the
        // access secret, so every parameter must be added before the Token line.
        String URL = UrlProxy.getInstance().getHuibaUrl() + "/Forum/file/image";
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserController.getBDUserInfo(mContext).getUserId());
        params.put("base64", photoBeans.get(num).getBase64());
        //图片后缀名
        params.put("ext", photoBeans.get(num).getExt());
        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        params.put("Format", "JSON");
        params.put("Pattern", "encryption");
        params.put("AccessKey", UrlProxy.getInstance().getExposureAccessKey());
        params.put("Random", UUID.randomUUID().toString());
        params.put("Timestamp", HttpSignUtil.local2UTC());
        params.put("Token", HttpSignUtil.getToken(params, "POST", UrlProxy.getInstance().getExposureAccessSecret()));
        OkHttpRequestManager.getInstance(mContext).postAsyn(URL, params, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // Stops the chain if the context has gone away.
                if (mContext == null) return;
                try {
                    // Only a reply whose succeed field is true adds a URL. A parse error is
                    // printed and the chain still moves on.
                    if (new JSONObject(result).getBoolean("succeed")) {
                        UploadImageBean mBean = gson.fromJson(result, UploadImageBean.class);
                        upImages.add(mBean.getResult().getUrl());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    //判断数量上传图片
                    if (upLoadNum < photoBeans.size()) {
                        upLoadBitmap(upLoadNum);
                    } else {
                        //发送爆光信息
                        sendExposure();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(String result) {
                if (mContext == null) return;
                try {
                    //判断数量上传图片
                    if (upLoadNum < photoBeans.size()) {
                        upLoadBitmap(upLoadNum);
                    } else {
                        //发送爆光信息
                        sendExposure();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_regulator_head_fanhui:
                finish();
                break;


            case R.id.btn_sumbitcomplaint:
                // Taps within 500 ms of the previous one are ignored, so a double tap does not
                // submit twice.
                if (DUtils.isDoubleClick(500)) {
                    return;
                }

                //判断网络是否可用
                if (!NetworkUtil.isNetworkConnected(mContext)) {
                    DUtils.toastShow(R.string._018004);
                    return;
                }

                String contest = et_content.getText().toString().trim();
                // Accepts trimmed text of 15 to 200 characters. For example, 14 characters or 201
                // characters only shows the limit toast.
                if (TextUtils.isEmpty(contest) || (!TextUtils.isEmpty(contest) && contest.length() < 15) || (!TextUtils.isEmpty(contest) && contest.length() > 200)) {
                    DUtils.toastShow("投诉内容限制为15-200字");
                    return;
                }
                List<String> pathList = new ArrayList<>(path);
                pathList.remove("add");
                // With no photos attached, the complaint is submitted at once without the upload
                // chain.
                if (pathList.size() <= 0) {
                    progressDialog.setMessage("正在提交投诉");
                    progressDialog.setLoading(true);
                    progressDialog.show();
                    sendExposure();
                } else {
                    //显示进度条
                    progressDialog.setMessage("正在提交投诉");
                    progressDialog.setLoading(true);
                    progressDialog.show();
                    // Joining here ensures photoBeans is filled before its size and entries drive
                    // the uploads.
                    if (encodeThread != null) {
                        // The photos may still be encoding: wait for them rather than read an
                        // empty list.
                        try {
                            encodeThread.join();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    //上传图片
                    upLoadBitmap(0);
                }
                break;
        }
    }
}
