/*
 * Lets a signed-in user add details to an existing topic whose code arrives as the intent extra
 * "topicCode": a name, a trading account, a requirement tag, an optional amount, a phone number
 * with dialing code, an optional email and up to nine photos. Picked photos go into path, which
 * the grid adapter shows with a trailing "add" tile, while a background thread encodes them into
 * photoBeans. On submit the photos upload one after another through upLoadBitmap, and each success
 * adds the returned URL to upImages; after the last one, sendExposure posts the signed form.
 * Network replies reach the main thread through handler as message 1 (tag options), 2 (submit
 * result) or 102 (failure).
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.my.ChooseEntity;
import com.braredex.foreignexchangeeye.entity.newmy.CountryJsonEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.view.newmy.ChooseRegionActivity;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.zidingyi_view.choose_view.FlowLayout;
import com.braredex.foreignexchangeeye.view.zidingyi_view.choose_view.TagAdapter;
import com.braredex.foreignexchangeeye.view.zidingyi_view.choose_view.TagFlowLayout;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.vallatec.exposure.adapter.AddImageAdapter;
import com.vallatec.exposure.data.BaseBean;
import com.vallatec.exposure.data.SendPhotoBean;
import com.vallatec.exposure.data.UploadImageBean;
import com.vallatec.exposure.exposureui.ExposureDetailActivity;
import com.vallatec.exposure.exposureui.ImageShowActivity;
import com.vallatec.exposure.framework.baseUi.BaseVcActivity;
import com.vallatec.exposure.framework.http.HttpSignUtil;
import com.vallatec.exposure.framework.http.OkHttpRequestManager;
import com.vallatec.exposure.framework.permission.EasyPermission;
import com.vallatec.exposure.framework.permission.PermissionCallBackM;
import com.vallatec.exposure.framework.utils.DefaultToast;
import com.vallatec.exposure.framework.utils.HideKeyUtil;
import com.vallatec.exposure.framework.utils.PicUtil;
import com.vallatec.exposure.framework.view.GlideDecoration;
import com.vallatec.exposure.framework.view.GlideImageLoaderGaley;
import com.vallatec.exposure.framework.view.MdStyleProgress;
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

/**
 * 补充资料
 */

public class SupplementDataActivity extends BaseVcActivity implements View.OnClickListener {

    /**
     * Form inputs read by onClick for validation and by sendExposure for the request body; et_jine
     * holds the optional amount and is sent only when non-empty.
     */
    private EditText et_kaihu_name, et_zhanghu_guanli, et_email, et_iphone, et_jine;
    private InputMethodManager mInputManager; //软键盘管理器
    private ImageView iv_person_phone;
    private TextView quhao_phone;
    private Button btn_login;
    private RecyclerView recyclerview;
    private LinearLayout iv_regulator_head_fanhui, ll_choose_phone,send_load;
    /**
     * Topic code taken from the intent in InitData; sent as "code" when non-empty and passed on to
     * the detail screen after a successful submit.
     */
    private String code;
    private MdStyleProgress send_md_progress;
    private TextView send_tipTextView;
    /**
     * Entries shown in the photo grid: picked file paths, plus the literal "add" as the last entry
     * whenever fewer than nine photos are held. getPhoto, the preview and the submit each strip
     * "add" before using the list.
     */
    private List<String> path = new ArrayList<>();
    private AddImageAdapter<String> adapter;
    /**
     * Base64 text and extension of each picked photo, filled by encodeThread in picker order;
     * upLoadBitmap reads it by index, so its order decides upload order.
     */
    private List<SendPhotoBean> photoBeans = new ArrayList<>();
    /**
     * Most recent photo-encoding thread; the delete handler and the submit both join it before
     * reading or changing photoBeans.
     */
    private volatile Thread encodeThread;
    /**
     * All three must be held before the picker opens; if any is missing they are requested
     * together under request code 1002.
     */
    private final String[] PERMISSIONS = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA",
    };
    /**
     * URLs returned by the image upload, in the order uploads succeeded; cleared at each submit
     * and sent as "images". A failed upload adds nothing, so this can be shorter than photoBeans.
     */
    private List<String> upImages = new ArrayList<>();

    private TagFlowLayout id_flowlayout;
    /**
     * Cache that InitData reads the country list JSON from, under the key "country_json".
     */
    private ACache mCache;
    /**
     * Dialing code shown beside the phone field; replaced by a cache match in InitData or by the
     * region picker result in onActivityResult.
     */
    private String result_value = "0086";

    /**
     * Supplies the layout resource that the base activity inflates for this screen.
     */
    @Override
    protected int initLayoutInflater() {
        return R.layout.buchongdata_layout;
    }

    @Override
    protected void initParams() {
        // Gets the input method manager, sets up the keyboard-hiding helper and registers the
        // activity with AppManager, so later killActivity calls can close it.
        mInputManager = (InputMethodManager) SupplementDataActivity.this.getSystemService(INPUT_METHOD_SERVICE);
        HideKeyUtil.init(this); // 初始化 隐藏键盘工具
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void initViews() {
        // The cache must be ready here because InitData, called at the end of this method, reads
        // the country list from it.
        mCache = ACache.get(this);
        id_flowlayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);
        send_load = findViewById(R.id.send_load);
        send_tipTextView = (TextView) findViewById(R.id.send_tipTextView);
        send_md_progress = findViewById(R.id.send_md_progress);
        et_jine = findViewById(R.id.et_jine);
        textChange textChange = new textChange();
        // The amount field's watcher changes its text size depending on whether anything is typed.
        et_jine.addTextChangedListener(textChange);

        iv_regulator_head_fanhui = findViewById(R.id.iv_regulator_head_fanhui);
        iv_regulator_head_fanhui.setOnClickListener(this);

        ll_choose_phone = findViewById(R.id.ll_choose_phone);
        ll_choose_phone.setOnClickListener(this);

        et_iphone = findViewById(R.id.et_iphone);
        et_email = findViewById(R.id.et_email);

        iv_person_phone = findViewById(R.id.iv_person_phone);
        quhao_phone = findViewById(R.id.quhao_phone);
        et_kaihu_name = findViewById(R.id.et_kaihu_name);
        btn_login = findViewById(R.id.btn_login);
        et_zhanghu_guanli = findViewById(R.id.et_zhanghu_guanli);
        btn_login.setOnClickListener(this);
        recyclerview = findViewById(R.id.recyclerview);
        // Photo grid three cells wide, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(gridLayoutManager);

        //添加分割线
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.linder_white_5);
        GlideDecoration dividerDecoration = new GlideDecoration(this, divider);
        recyclerview.addItemDecoration(dividerDecoration);
        adapter = new AddImageAdapter<>(this);
        // Seeding path with "add" makes the only cell the add tile before any photo is picked.
        path.add("add");
        adapter.setData(path);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new AddImageAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores a click whose position is past the end of path, such as a position left
                // over from a removal.
                if (path.size() <= position) return;
                String path_at = path.get(position);
                // The add tile opens the picker at once when every permission is held; otherwise
                // it requests them, opens the picker only on grant and shows a toast on denial.
                if (path_at.equals("add")) {
                    Boolean b = EasyPermission.hasPermissions(SupplementDataActivity.this, PERMISSIONS);
                    if (b) {
                        getPhoto();
                    } else {
                        requestPermission(1002, PERMISSIONS, getString(R.string.HB_000098), new PermissionCallBackM() {
                            @Override
                            public void onPermissionGrantedM(int requestCode, String... perms) {
                                getPhoto();
                            }

                            @Override
                            public void onPermissionDeniedM(int requestCode, String... perms) {
                                DefaultToast.shortToast(SupplementDataActivity.this, getString(R.string.HB_000099));
                            }
                        });
                    }
                } else {
                    // Builds the preview list without the add tile. Because "add" is only ever
                    // appended at the end, a photo's grid position equals its index here: with
                    // path ["a","b","add"], tapping position 1 previews "b".
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < path.size(); i++) {
                        if (!path.get(i).equals("add")) {
                            list.add(path.get(i));
                        }
                    }
                    Intent intent = new Intent(mContext, ImageShowActivity.class);
                    intent.putExtra("thisPicUrl", (Serializable) list);
                    intent.putExtra("number", position);
                    intent.putExtra("isSDCard", true);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemDeleteClick(View view, int position) {
                if (encodeThread != null) {
                    // The entry may still be encoding: wait for it, or it is added after the
                    // removal and the deleted photo is uploaded.
                    try {
                        encodeThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                path.remove(position);
                // photoBeans can be shorter than path if encoding stopped on an exception partway
                // through, hence the size check before removing.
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
        InitData();
    }

    /**
     * Passes the current photos, without the add tile, to the picker so they show as already
     * selected; the picker allows nine in total.
     */
    private void getPhoto() {
        List<String> list = new ArrayList<>(path);
        list.remove("add");
        GalleryConfig config = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoaderGaley()) // 图片加载框架
                .iHandlerCallBack(iHandlerCallBack) // 监听接口
                .provider("com.braredex.foreignexchangeeye.fileProvider")   // provider
                .pathList(list)                         // 记录已选的图片
                .multiSelect(true, 9)  // 多选，最多9张
                .maxSize(9)                             // 多选数量
                .crop(false)                             // 不开启裁剪
                .isShowCamera(true)                     // 显示相机按钮
                .build();
        GalleryPick.getInstance().setGalleryConfig(config).open(SupplementDataActivity.this);
    }

    /**
     * Picker callbacks; only onSuccess acts, and the others leave path and photoBeans as they
     * were.
     */
    IHandlerCallBack iHandlerCallBack = new IHandlerCallBack() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(final List<String> pathList, final boolean isCheck) {
            // The picker returns the whole selection, so path is rebuilt from scratch and repeated
            // paths are kept once.
            path.clear();
            for (int i = 0; i < pathList.size(); i++) {
                if (!path.contains(pathList.get(i))) {
                    path.add(pathList.get(i));
                }
            }
            // Encoding runs off the main thread: it clears photoBeans and refills it in pathList
            // order. An exception ends the loop and keeps the beans made so far.
            encodeThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        photoBeans.clear();
                        for (int i = 0; i < pathList.size(); i++) {
                            String p = pathList.get(i);
                            // Each photo is resized and turned into Base64 text; the isCheck flag
                            // from the picker is passed through to the encoder unchanged.
                            Bitmap b = PicUtil.revisionImageSize(p);
                            String pic = PicUtil.bitmaptoString(b, isCheck);
                            String style = PicUtil.getBitmapStyle(p);
                            // 取 "image/" 之后的扩展名，取不到时按 png 处理
                            if (TextUtils.isEmpty(style) || style.length() <= 6) {
                                style = "png";
                            } else {
                                // For a style of "image/jpeg", substring(6) gives "jpeg", which is
                                // sent as the file's extension.
                                style = style.substring(6, style.length());
                            }
                            SendPhotoBean photoBean = new SendPhotoBean();
                            photoBean.setBase64(pic);
                            photoBean.setExt(style);
                            photoBeans.add(photoBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            encodeThread.start();

            // The add tile comes back only while fewer than nine photos are held; a full selection
            // of nine shows no tile, so no more can be added until one is deleted.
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
    protected void setHandler() {

    }

    /**
     * Number of uploads started in the current round, which is also the index of the next photo to
     * upload; onClick resets it to 0.
     */
    int upLoadNum = 0;

    /**
     * Reads the topic code, requests the requirement options (answered as message 1 on handler)
     * and presets the dialing code and flag from the cached country list.
     */
    private void InitData() {
        Intent intent = getIntent();
        code = intent.getStringExtra("topicCode");

        //网络请求补充资料选项
        UserController.Get_Tousu_Listdata(handler, 1);

        // The device's two-letter country code is matched against each cached entry's two-letter
        // code; the first match supplies the dialing code and flag.
        String country_code = BasicUtils.GetCountryChar(this);
        String str_country = mCache.getAsString("country_json");
        if (!TextUtils.isEmpty(str_country)) {
            try {
                Gson gson = new Gson();
                CountryJsonEntity entity = gson.fromJson(str_country, CountryJsonEntity.class);
                // If the cache is empty, does not parse or has no match, result_value keeps its
                // default and the label and flag are left unchanged; parse errors are swallowed.
                if (entity.getContent().isSucceed() && entity.getContent().getResult().size() > 0) {
                    for (int i = 0; i < entity.getContent().getResult().size(); i++) {
                        String str = entity.getContent().getResult().get(i).getTwoCharCode();
                        if (country_code.equals(str)) {
                            result_value = entity.getContent().getResult().get(i).getCode();
                            quhao_phone.setText(result_value);
                            //获取国旗
                            GlideApp.with(this).load(entity.getContent().getResult().get(i).getFlag()).placeholder(R.mipmap.guoqi_moren).into(iv_person_phone);
                            break;
                        }
                    }
                }
            } catch (Exception e) {

            }
        }

    }

    /**
     * Display texts of the requirement options, in the same order as the server list, so a tag's
     * position also indexes that list.
     */
    private List<String> mVals = new ArrayList<>();
    /**
     * Code of the chosen requirement, sent as "requirements"; it stays null until message 1 brings
     * at least one option, and is then preset to the first option's code.
     */
    private String Baoguan_code;

    /**
     * Created on the main thread, so handleMessage runs there and can update views posted from
     * network callbacks.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://举报爆光
                    // Only arg1 200 fills the tags; any other status, or a reply that does not
                    // parse, leaves the tag list as it was.
                    if (msg.arg1 == 200) {
                        String str = msg.obj.toString();
                        try {

                            Gson gson = new Gson();
                            final ChooseEntity chooseEntity = gson.fromJson(str, ChooseEntity.class);
                            if (chooseEntity.getData() != null && chooseEntity.getData().getResult() != null && chooseEntity.getData().getResult().size() > 0) {
                                // Clearing first means a repeated reply replaces the options
                                // instead of appending to them.
                                mVals.clear();
                                for (int i = 0; i < chooseEntity.getData().getResult().size(); i++) {
                                    mVals.add(chooseEntity.getData().getResult().get(i).getValue());
                                }

                                //默认选中第一个
                                Baoguan_code = chooseEntity.getData().getResult().get(0).getCode();

                                final LayoutInflater mInflater = LayoutInflater.from(SupplementDataActivity.this);
                                //设置适配器
                                id_flowlayout.setAdapter(new TagAdapter<String>(mVals) {
                                    @Override
                                    public View getView(FlowLayout parent, int position, String s) {
                                        TextView tv_item = (TextView) mInflater.inflate(R.layout.tv, id_flowlayout, false);
                                        tv_item.setText(s);
                                        return tv_item;
                                    }
                                });

                                id_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                                    @Override
                                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                                        //position 即为当前选中的数据 索引
                                        Baoguan_code = chooseEntity.getData().getResult().get(position).getCode();
                                        return true;
                                    }
                                });

                            }
                        } catch (Exception e) {

                        }
                    }
                    break;

                case 2: //发布返回
                    try {
                        String str = msg.obj.toString();
                        Gson gson = new Gson();
                        BaseBean baseBean = gson.fromJson(str, BaseBean.class);
                        // On success the result is shown for 800 ms. Then the topic detail opens,
                        // result 1 is set and this screen closes. On failure the loading overlay
                        // closes and the server message is shown instead.
                        if (baseBean.isSucceed()) {
                            send_md_progress.setStatus(MdStyleProgress.Status.LoadSuccess);
                            send_md_progress.startAnima();
                            send_tipTextView.setText(R.string.HB_000057);
                            // The delayed step is posted on this same handler, so it also runs on
                            // the main thread after 800 ms.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Intent intent = new Intent(SupplementDataActivity.this, ExposureDetailActivity.class);
                                        intent.putExtra("topicCode", code);
                                        intent.putExtra("IsTitleZhuiwen", true);
                                        startActivity(intent);
                                        // Result code 1 is delivered to whichever activity started
                                        // this one for a result.
                                        SupplementDataActivity.this.setResult(1);
                                        AppManager.getInstance().killActivity(SupplementDataActivity.this);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 800);
                        } else {
                            send_load.setVisibility(View.GONE);
                            DUtils.toastShow(baseBean.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 102://请求失败
                    // A request failure closes the loading overlay, hides the tip text and shows
                    // the network-error toast.
                    send_load.setVisibility(View.GONE);
                    send_tipTextView.setVisibility(View.GONE);
                    DUtils.toastShow(R.string._018004);
                    break;
            }
        }
    };

    /**
     * 接收区号选择结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode: the region picker returns 1001 as its result
        // code, with the dialing code under "code" and the flag under "falg". Any other result is
        // ignored.
        switch (resultCode) {
            case 1001:
                result_value = data.getStringExtra("code");
                String flag = data.getStringExtra("falg");
                quhao_phone.setText(result_value);
                //获取国旗
                GlideApp.with(this).load(flag).placeholder(R.mipmap.guoqi_moren).into(iv_person_phone);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Calls AppManager.killActivity before the base teardown, matching the addActivity call in
        // initParams.
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    /**
     * 发布消息
     */
    private void sendExposure() {
        String url = UrlProxy.getInstance().getHuibaUrl() + "/Forum/topic/appendInfo/user";
        Map<String, Object> map = new HashMap<>();

        //语言代码
        String language_code = BasicUtils.GetLanguageString(MyApplication.getContext());
        map.put("languageCode", language_code);
        //国家代码
        String country_code = BasicUtils.GetCountryString(MyApplication.getContext());
        map.put("countryCode", country_code);

        // The topic code is left out entirely when it is empty, rather than sent blank.
        if (!TextUtils.isEmpty(code)) {
            map.put("code", code);
        }
        map.put("name", et_kaihu_name.getText().toString());
        map.put("account", et_zhanghu_guanli.getText().toString());
        map.put("requirements", Baoguan_code);

        if (!TextUtils.isEmpty(et_jine.getText().toString())) {
            map.put("amount", et_jine.getText().toString());
        }

        //区号-手机号
        map.put("telphone", quhao_phone.getText().toString() + "-" + et_iphone.getText().toString());

        if (!TextUtils.isEmpty(et_email.getText().toString())) {
            map.put("email", et_email.getText().toString());
        }

        // 签名时图片列表以 JSON 文本参与计算
        if (upImages != null && upImages.size() > 0) {
            map.put("images", new Gson().toJson(upImages));
        }

        // The fixed fields, access key, a random UUID and a UTC timestamp go into the map before
        // getToken, so the token covers them; the Token itself is added afterwards and is not part
        // of what it signs.
        map.put("Format", "JSON");
        map.put("Pattern", "encryption");
        map.put("AccessKey", UrlProxy.getInstance().getExposureAccessKey());
        map.put("Random", UUID.randomUUID().toString());
        map.put("Timestamp", HttpSignUtil.local2UTC());
        String sendToken = HttpSignUtil.getToken(map, "POST", UrlProxy.getInstance().getExposureAccessSecret());
        map.put("Token", sendToken);

        // After signing, the JSON text is replaced by the list itself, so the body carries the
        // list while the token was computed over its JSON text.
        if (upImages != null && upImages.size() > 0) {
            map.put("images", upImages);
        }

        OkHttpRequestManager.getInstance(mContext).postAsyn(url, map, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (mContext == null) return;
                Message msg = new Message();
                msg.obj = result;
                msg.what = 2;//发布消息
                // Passing the reply through handler moves its handling onto the main thread.
                if (handler != null) {
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                Message msg = new Message();
                msg.what = 102;//请求失败
                if (handler != null) {
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * 上传第 i 张图片，成功后记录返回的url
     */
    private void upLoadBitmap(int i) {
        // The counter is raised before the request, so inside the callbacks it already names the
        // next photo. With three photos: upLoadBitmap(0) sets 1, then upLoadBitmap(1) sets 2, then
        // upLoadBitmap(2) sets 3, and since 3 is not below 3, sendExposure runs. Uploads therefore
        // never overlap.
        upLoadNum += 1;
        //上传图片
        String url = UrlProxy.getInstance().getHuibaUrl() + "/Forum/file/image";
        Map<String, Object> map = new HashMap<>();
        //用户uid
        map.put("uid", UserController.getBDUserInfo(mContext).getUserId());
        //图片base64文本
        map.put("base64", photoBeans.get(i).getBase64());
        //图片扩展名
        map.put("ext", photoBeans.get(i).getExt());
        //语言代码
        String language_code = BasicUtils.GetLanguageString(MyApplication.getContext());
        map.put("languageCode", language_code);
        //国家代码
        String country_code = BasicUtils.GetCountryString(MyApplication.getContext());
        map.put("countryCode", country_code);

        map.put("Format", "JSON");
        map.put("Pattern", "encryption");
        map.put("AccessKey", UrlProxy.getInstance().getExposureAccessKey());
        map.put("Random", UUID.randomUUID().toString());
        map.put("Timestamp", HttpSignUtil.local2UTC());
        String sendToken = HttpSignUtil.getToken(map, "POST", UrlProxy.getInstance().getExposureAccessSecret());
        map.put("Token", sendToken);
        OkHttpRequestManager.getInstance(mContext).postAsyn(url, map, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (mContext == null) return;
                try {
                    JSONObject obj = new JSONObject(result);
                    // Only a reply with "succeed" true adds a URL; a false reply or a JSON error
                    // adds nothing, but the chain still moves on below.
                    if (obj.getBoolean("succeed")) {
                        //上传成功
                        UploadImageBean bean = new Gson().fromJson(result, UploadImageBean.class);
                        upImages.add(bean.getResult().getUrl());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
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
                // A failed upload does not stop the chain: the next photo is tried, and after the
                // last one the form is posted with whatever URLs were collected.
                if (mContext == null) return;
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
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_regulator_head_fanhui:
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.ll_choose_phone://电话国家
                // Request code 1001; the answer is read in onActivityResult by its result code.
                startActivityForResult(new Intent(this, ChooseRegionActivity.class), 1001);
                break;
            case R.id.btn_login:
                // A tap that DUtils.isDoubleClick(500) reports as a repeat is dropped before any
                // other check.
                if (DUtils.isDoubleClick(500)) {
                    return;
                }
                // The analytics event is logged before the network, login and field checks, so
                // every tap that is not a repeat counts.
                MobclickAgent.onEvent(MyApplication.getInstance(), "android_baoguang_20200003");
                if (!NetworkUtil.isNetworkConnected(mContext)) {
                    DUtils.toastShow(R.string._018004);
                    return;
                }
                // A user who is not logged in gets the login dialog; this screen and its inputs
                // stay as they are.
                if (!UserController.isUserLogin(mContext)) {
                    Intent intent = new Intent(mContext, LoginDialogActivity.class);
                    startActivity(intent);
                    return;
                }
                // Checks run in order and stop at the first failure: name, then account (non-empty
                // and at least 2 characters), then phone (non-empty and at least 7), then the
                // email only if it is non-blank (format, then at least 5 characters). Only the
                // lower bounds in these messages are tested here.
                if (TextUtils.isEmpty(et_kaihu_name.getText().toString())) {
                    DUtils.toastShow("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(et_zhanghu_guanli.getText().toString())) {
                    DUtils.toastShow("请输入交易账号");
                    return;
                }
                if (et_zhanghu_guanli.getText().toString().length() < 2) {
                    DUtils.toastShow("交易账号为2-20位字母或数字");
                    return;
                }
                if (TextUtils.isEmpty(et_iphone.getText().toString())) {
                    DUtils.toastShow("请输入手机号");
                    return;
                }
                if (et_iphone.getText().toString().length() < 7) {
                    DUtils.toastShow("手机号为7-20位数字");
                    return;
                }
                if (!TextUtils.isEmpty(et_email.getText().toString().trim())) {
                    boolean email = BasicUtils.checkEmail(et_email.getText().toString().trim());
                    if (email) {
                        if (et_email.getText().toString().trim().length() < 5) {
                            DUtils.toastShow("邮箱限制为5-50位");
                            return;
                        }
                    } else {
                        DUtils.toastShow("邮箱格式不合规!");
                        return;
                    }
                }

                List<String> list = new ArrayList<>(path);
                list.remove("add");
                // start a fresh upload round, its tip shown again after a failed one
                upLoadNum = 0;
                upImages.clear();
                send_tipTextView.setVisibility(View.VISIBLE);
                // With no photos the form is posted at once; otherwise the upload chain starts at
                // index 0 and ends in sendExposure.
                if (list.size() <= 0) {
                    send_load.setVisibility(View.VISIBLE);
                    send_tipTextView.setText(R.string.HB_000054);
                    sendExposure();
                } else {
                    send_load.setVisibility(View.VISIBLE);
                    send_tipTextView.setText(R.string.HB_000054);
                    if (encodeThread != null) {
                        // The photos may still be encoding: wait for them rather than upload a
                        // short list.
                        try {
                            encodeThread.join();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    upLoadBitmap(0);
                }
                break;
        }
    }

    /**
     * Amount field watcher: only onTextChanged acts, switching the text size between an empty
     * field and a filled one.
     */
    class textChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

            // Typing the first digit raises the size from 16sp to 30sp, and deleting the last
            // character brings it back to 16sp.
            if (s.length() == 0) {//表示没有输入内容
                et_jine.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else {//表示已经输入内容
                et_jine.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
