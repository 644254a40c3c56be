/*
 * Lets the user compose and publish a post made of text plus either a shared image, a shared link
 * card or up to nine gallery photos, with an optional location and an audience choice. initViews
 * picks one of three modes from the launching intent: a data URI decoded into bitmap, else a
 * non-empty link extra, else the photo grid. It also starts a background thread that
 * Base64-encodes the images into photoBeans. Publishing waits for that thread and uploads each
 * photoBeans entry in turn through upLoadBitmap, collecting URLs in upImages, and then
 * sendExposure posts the topic. Network outcomes are relayed as messages to handler, which drives
 * the progress overlay and ends the screen after success.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.ShareEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.BitmapUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.view.firendcircle.ImStyleProgress;
import com.braredex.foreignexchangeeye.view.zidingyi_view.MyImageView;
import com.google.gson.Gson;
import com.sydedex.chat.IMOkHttpRequestManager;
import com.vallatec.exposure.adapter.AddImageAdapter;
import com.vallatec.exposure.data.FirendBean;
import com.vallatec.exposure.data.SendPhotoBean;
import com.vallatec.exposure.data.UploadImageBean;
import com.vallatec.exposure.exposureui.ImageShowActivity;
import com.vallatec.exposure.framework.baseUi.BaseVcActivity;
import com.vallatec.exposure.framework.http.OkHttpRequestManager;
import com.vallatec.exposure.framework.permission.EasyPermission;
import com.vallatec.exposure.framework.permission.PermissionCallBackM;
import com.vallatec.exposure.framework.utils.DefaultToast;
import com.vallatec.exposure.framework.utils.HideKeyUtil;
import com.vallatec.exposure.framework.utils.PicUtil;
import com.vallatec.exposure.framework.view.GlideDecoration;
import com.vallatec.exposure.framework.view.GlideImageLoaderGaley;
import com.vallatec.exposure.gallerypick.config.GalleryConfig;
import com.vallatec.exposure.gallerypick.config.GalleryPick;
import com.vallatec.exposure.gallerypick.inter.IHandlerCallBack;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

// 发表朋友圈

public class CircleDataActivity extends BaseVcActivity implements View.OnClickListener {
    private LinearLayout iv_regulator_head_fanhui;
    private RecyclerView recyclerview;
    private AddImageAdapter<String> adapter;
    /**
     * Grid model: real photo paths in pick order, followed by the literal "add" entry that renders
     * the add tile whenever fewer than nine photos are held. For example, three picks give four
     * entries, and nine picks give nine entries with no add tile.
     */
    private List<String> path = new ArrayList<>();
    /**
     * Encoded images waiting for upload, one per photo and in the same order as the real entries
     * of path. upLoadBitmap reads them by index, so deleting a tile must delete the matching bean
     * too.
     */
    private List<SendPhotoBean> photoBeans = new ArrayList<>();
    /**
     * Latest encoding thread. It is written on the UI thread and joined in the publish click so
     * photoBeans is complete before uploading, and volatile makes the newest reference visible
     * across threads.
     */
    private volatile Thread encodeThread;
    private InputMethodManager mInputManager;
    private String address;
    private String city;
    private String name;
    private String code;
    private String logo;
    private String TypeName;
    private String FordwardType;

    /**
     * Permissions checked before the location picker is opened from rl_weizhi.
     */
    private final String[] PERMISSIONS=new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE,Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET};

    /**
     * Storage and camera permissions checked before the gallery picker opens from the add tile.
     */
    private final String[] PERMISSIONS2 = new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE ,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};


    /**
     * Remote image URLs returned by the upload endpoint, filled by the upLoadBitmap chain and sent
     * as Images. The list is cleared at the start of each chain and when a publish request fails.
     */
    private List<String> upImages = new ArrayList<>();
    private LinearLayout ll_top;
    private EditText et_neirong;
    /**
     * True while no location is chosen. It is set from the location picker's result, and
     * sendExposure includes the Location text only when it is false.
     */
    private boolean isShow = true;
    private ImageView iv_icon;
    private RelativeLayout rl_weizhi;
    private RelativeLayout rl_gongkai;
    private TextView tv_name;
    /**
     * Audience choice sent as Jurisdiction, starting at 1. rl_gongkai passes it to its picker one
     * lower, so 1 goes out as 0, and the picker's result stores its index back here.
     */
    private int index = 1;
    private TextView tv_error_data;
    private ACache mCache;
    private MyImageView image;
    /**
     * Keeps its empty initial value throughout this class, so sendExposure never adds a Title key
     * from it and a text-only publish depends on the editor content.
     */
    private String Title="";
    /**
     * Forward card built at publish time in the image and link modes. In grid mode it stays null,
     * so no forward key is sent.
     */
    private ShareEntity shareEntity=null;
    private LinearLayout send_load;
    private TextView send_tipTextView;
    private ImStyleProgress send_md_progress;
    private LinearLayout ll_share_layout;
    private ImageView iv_image;
    /**
     * TopicType for the post, read from the cid extra with a default of 1 and overwritten with 3
     * when a shared image or link is published.
     */
    private int cid;
    private String title;
    private String content;
    private String link;
    private TextView tv_biaoti;
    private TextView tv_address_content;
    private TextView ll_fabu;
    /**
     * Image decoded from the intent's data URI. A non-null value selects the single-image mode for
     * both the layout and the publish branch.
     */
    private Bitmap bitmap;
    Uri uri;

    /**
     * Receives network results posted from the upload and publish callbacks, so the view changes
     * run on the thread that created this handler. A what of -2 means a transport failure, and a
     * what of 2 carries the publish response body in obj.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // The publish request failed. Collected URLs are dropped so the next attempt
                // re-uploads every photo, the overlay is hidden and the editor is shown again.
                case -2:
                    upImages.clear();
                    send_load.setVisibility(View.GONE);
                    send_md_progress.setVisibility(View.GONE);
                    send_tipTextView.setVisibility(View.GONE);
                    ll_top.setVisibility(View.VISIBLE);
                    DUtils.toastShow(R.string._018004);
                    break;
                // The server answered. The body is parsed as FirendBean, and its succeed flag
                // decides between the success animation and showing the server's message in
                // tv_error_data. A parse error is only printed, which leaves the overlay as it
                // was.
                case 2:
                    try {
                        String s = msg.obj.toString();
                        FirendBean bean = new Gson().fromJson(s, FirendBean.class);
                        if (bean.isSucceed()) {
                            send_md_progress.setStatus(ImStyleProgress.Status.LoadSuccess);
                            send_md_progress.startAnima();
                            send_tipTextView.setText(R.string.HB_000057);
                            // Tells EventBus subscribers that a post was published, using the
                            // event values exactly as given here.
                            EventBus.getDefault().post(new ZiLiaoEvent((short) 4199,"", 1));
                            // Calls AppManager's killActivity for this screen 800 ms later, so the
                            // success animation and text are visible first.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        AppManager.getInstance().killActivity(CircleDataActivity.this);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }, 800);
                        } else {
                            // The server rejected the post. The screen resets as it does for a
                            // transport failure, but shows the server's message instead of a
                            // toast.
                            upImages.clear();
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


                default:
                    break;
            }
        }
    };

    /**
     * Gallery picker callback installed by getPhoto. Only onSuccess acts, so a cancel or an error
     * leaves path, photoBeans and the grid unchanged.
     */
    IHandlerCallBack iHandlerCallBack = new IHandlerCallBack() {
        @Override
        public void onStart() {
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
        public void onSuccess(final List<String> pathList, final boolean isCheck) {
            // Replaces the grid with the picker's selection and skips repeated paths. The picker
            // was opened with the current photos preselected, so the result is the full new set
            // rather than additions.
            path.clear();
            for (int i = 0; i < pathList.size(); i++) {
                if (!path.contains(pathList.get(i))) {
                    path.add(pathList.get(i));
                }
            }
            // Re-encodes every selected photo off the UI thread and rebuilds photoBeans from
            // scratch. An exception ends the loop early and leaves only the beans made so far.
            encodeThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        photoBeans.clear();
                        for (int i = 0; i < pathList.size(); i++) {
                            String photo = pathList.get(i);
                            String imgBase64 = PicUtil.bitmaptoString(PicUtil.amendRotatePhoto(photo), isCheck);
                            String style = PicUtil.getBitmapStyle(photo);
                            String ext = "png";
                            // The extension is the style string after its first six characters, so
                            // a value such as image/jpeg gives jpeg. An empty value, or one of six
                            // characters or fewer, falls back to png.
                            if (TextUtils.isEmpty(style) || style.length() <= 6) {
                                ext = "png";
                            } else {
                                ext = style.substring(6, style.length());
                            }
                            SendPhotoBean photoBean = new SendPhotoBean();
                            photoBean.setBase64(imgBase64);
                            photoBean.setExt(ext);
                            photoBeans.add(photoBean);
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });
            encodeThread.start();

            // Appends the add tile when there are fewer than nine photos. With nine, the grid
            // shows only photos and no more can be added until one is deleted.
            if (path.size() < 9 && path.size() >= 0) {
                path.add("add");
                adapter.setData(path);
                adapter.notifyDataSetChanged();
            } else {
                adapter.setData(path);
                adapter.notifyDataSetChanged();
            }
            // The publish button looks disabled only when the grid holds just the add tile and the
            // trimmed editor text is empty. One photo makes path two entries long, which enables
            // it.
            if (path.size()<=1  && et_neirong.getText().toString().trim().length() <= 0){
                ll_fabu.setTextColor(Color.parseColor("#999999"));
                ll_fabu.setBackground(getResources().getDrawable(R.drawable.tianjia_round_disable));
            }else {
                ll_fabu.setBackground(getResources().getDrawable(R.drawable.add_pengyou_round));
                ll_fabu.setTextColor(Color.parseColor("#52170F"));
            }
        }
    };

    /**
     * Registers this activity with AppManager. The back button, the success handler and onDestroy
     * later pass it to killActivity.
     */
    @Override
    protected void initParams() {
        mInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        HideKeyUtil.init(this);
        AppManager.getInstance().addActivity(CircleDataActivity.this);
    }

    @Override
    protected void setHandler() {

    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.firend_layout;
    }

    @Override
    protected void initViews() {
        mCache = ACache.get(this);

        // Share extras, filled when another screen forwards content here. A non-empty link selects
        // the link-card mode below when there is no data URI image.
        cid = getIntent().getIntExtra("cid",1);
        title = getIntent().getStringExtra("app_share_title");
        content = getIntent().getStringExtra("app_share_content");
        logo = getIntent().getStringExtra("app_share_logo");
        link = getIntent().getStringExtra("app_share_link");
        code = getIntent().getStringExtra("app_share_code");
        FordwardType = getIntent().getStringExtra("app_share_type");
        TypeName = getIntent().getStringExtra("app_share_TypeName");

        // The data URI is read fully into bitmap on the UI thread. The stream is closed in finally
        // even if decoding fails, and an IOException just leaves bitmap null, so a later mode is
        // chosen.
        uri = getIntent().getData();
        if(uri != null) {
            try {
                //通过图片流，生成bitmap
                InputStream in = getContentResolver().openInputStream(uri);
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    if (in != null) {
                        in.close();
                    }
                }

            }catch (IOException e) {
                e.printStackTrace();
            }
        }


        iv_image = findViewById(R.id.iv_image);

        tv_biaoti = findViewById(R.id.tv_biaoti);

        ll_share_layout = findViewById(R.id.ll_share_layout);

        image = findViewById(R.id.image);
        image.setOnClickListener(this);

        rl_weizhi = findViewById(R.id.rl_weizhi);
        rl_weizhi.setOnClickListener(this);

        send_md_progress = findViewById(R.id.send_md_progress);
        send_load = findViewById(R.id.send_load);
        tv_name = findViewById(R.id.tv_name);

        ll_fabu = findViewById(R.id.ll_fabu);

        send_tipTextView = findViewById(R.id.send_tipTextView);

        iv_icon = findViewById(R.id.iv_icon);


        ll_top = findViewById(R.id.ll_top);
        et_neirong = findViewById(R.id.et_neirong);
        iv_regulator_head_fanhui = findViewById(R.id.iv_regulator_head_fanhui);
        iv_regulator_head_fanhui.setOnClickListener(this);
        textChange change = new textChange();
        et_neirong.addTextChangedListener(change);
        ll_fabu.setOnClickListener(this);
        tv_address_content = findViewById(R.id.tv_address_content);
        tv_error_data = findViewById(R.id.tv_error_data);
        rl_gongkai = findViewById(R.id.rl_gongkai);
        rl_gongkai.setOnClickListener(this);
        recyclerview = findViewById(R.id.recyclerview);
        // Three-column vertical grid for the photo tiles, with the drawable used as spacing
        // decoration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(gridLayoutManager);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.linder_white_5);
        GlideDecoration glideDecoration = new GlideDecoration(this, drawable);
        recyclerview.addItemDecoration(glideDecoration);


        // A single file path extra preloads one photo into path and encodes it at once. Its tile
        // appears only if grid mode is chosen below.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("path"))){
            path.add(getIntent().getStringExtra("path"));

            encodeThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        photoBeans.clear();

                        // Runs exactly once, for the single path extra. Here bitmaptoString is
                        // called with true as its second argument.
                        for (int i = 0; i < 1; i++) {
                            String photo = getIntent().getStringExtra("path");
                            String imgBase64 = PicUtil.bitmaptoString(PicUtil.amendRotatePhoto(photo), true);
                            String style = PicUtil.getBitmapStyle(photo);
                            String ext = "png";
                            if (TextUtils.isEmpty(style) || style.length() <= 6) {
                                ext = "png";
                            } else {
                                ext = style.substring(6, style.length());
                            }
                            SendPhotoBean photoBean = new SendPhotoBean();
                            photoBean.setBase64(imgBase64);
                            photoBean.setExt(ext);
                            photoBeans.add(photoBean);
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            encodeThread.start();

        }

        // Mode selection: a decoded image wins over a link, and the grid is set up only when
        // neither exists, so adapter stays null in the other two modes.
        if(bitmap != null) {
            ll_fabu.setBackground(getResources().getDrawable(R.drawable.add_pengyou_round));
            ll_fabu.setTextColor(Color.parseColor("#52170F"));
            image.setImageBitmap(bitmap);
            image.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);

            encodeThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {

                        photoBeans.clear();

                        for (int i = 0; i < 1; i++) {
                            // Encoding uses the bitmap decoded above through the content resolver.
                            String photo = uri.getPath();
                            String imgBase64 = PicUtil.bitmaptoString(bitmap, true);
                            // The extension comes from the content resolver's MIME type for the
                            // URI, sliced the same way, so image/png gives png. A null type falls
                            // back to png.
                            String style = getContentResolver().getType(uri);
                            String ext = "png";
                            if (TextUtils.isEmpty(style) || style.length() <= 6) {
                                ext = "png";
                            } else {
                                ext = style.substring(6, style.length());
                            }
                            SendPhotoBean photoBean = new SendPhotoBean();
                            photoBean.setBase64(imgBase64);
                            photoBean.setExt(ext);
                            photoBeans.add(photoBean);
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            encodeThread.start();
        }
         else if (!TextUtils.isEmpty(link)){
            ll_fabu.setBackground(getResources().getDrawable(R.drawable.add_pengyou_round));
            ll_fabu.setTextColor(Color.parseColor("#52170F"));
            recyclerview.setVisibility(View.GONE);
            ll_share_layout.setVisibility(View.VISIBLE);
            GlideApp.with(MyApplication.getContext())
                    .load(logo)
                    .placeholder(R.drawable.share_app_logo)
                    .into(iv_image);
            tv_biaoti.setText(title);
        }  else {
            // Grid mode keeps the add tile last. With a preloaded path extra, the grid starts at
            // two entries and the publish button is enabled at once.
            path.add("add");
            adapter = new AddImageAdapter<>(this);
            adapter.setData(path);
            recyclerview.setAdapter(adapter);
            if (path.size()>1){
                ll_fabu.setBackground(getResources().getDrawable(R.drawable.add_pengyou_round));
                ll_fabu.setTextColor(Color.parseColor("#52170F"));
            }

            adapter.setOnItemClickListener(new AddImageAdapter.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Checks that the position is inside path before the entry is read.
                    if (path.size() <= position) {
                        return;
                    }
                    // The add tile opens the gallery, asking for PERMISSIONS2 first when needed. A
                    // denial shows a toast and does nothing else.
                    if (path.get(position).equals("add")) {
                        if (EasyPermission.hasPermissions(CircleDataActivity.this,PERMISSIONS2)) {
                            getPhoto();
                        }else {
                            requestPermission(1002, PERMISSIONS2, "请允许相关权限", new PermissionCallBackM() {
                                @Override
                                public void onPermissionGrantedM(int requestCode, String... perms) {
                                    getPhoto();
                                }

                                @Override
                                public void onPermissionDeniedM(int requestCode, String... perms) {
                                    DefaultToast.shortToast(CircleDataActivity.this, getString(R.string.HB_000099));
                                }
                            });
                        }
                    } else {
                        // A photo tile opens the viewer over all real photos with the add entry
                        // removed. Because add is always last, the tapped position matches the
                        // index in picList.
                        List<String> picList = new ArrayList<>();
                        for (int i = 0; i < path.size(); i++) {
                            if (!path.get(i).equals("add")) {
                                picList.add(path.get(i));
                            }
                        }
                        Intent i = new Intent(mContext, ImageShowActivity.class);
                        i.putExtra("thisPicUrl", (ArrayList<String>) picList);
                        i.putExtra("number", position);
                        i.putExtra("isSDCard", true);
                        startActivity(i);
                    }
                }

                @Override
                public void onItemDeleteClick(View view, int position) {
                    // Keeps path and photoBeans aligned by removing the same index from both, and
                    // the size check covers a bean list still short while encoding runs. Removing
                    // one of nine photos brings the add tile back.
                    path.remove(position);
                    if (photoBeans.size() > position) {
                        photoBeans.remove(position);
                    }
                    if (!path.contains("add")) {
                        path.add("add");
                    }
                    adapter.setData(path);
                    adapter.notifyDataSetChanged();

                    // Re-evaluates the publish button with the same rule used after picking
                    // photos.
                    if (path.size()<=1 && et_neirong.getText().toString().trim().length() <= 0 ){
                        ll_fabu.setTextColor(Color.parseColor("#999999"));
                        ll_fabu.setBackground(getResources().getDrawable(R.drawable.tianjia_round_disable));
                    }else {
                        ll_fabu.setBackground(getResources().getDrawable(R.drawable.add_pengyou_round));
                        ll_fabu.setTextColor(Color.parseColor("#52170F"));
                    }
                }
            });
        }
    }

    private void getPhoto() {
        // Passes the current photos, without the add entry, as the preselection, so the picker
        // returns the whole desired set of at most nine.
        List<String> pr = new ArrayList<>(path);
        pr.remove("add");
        GalleryConfig galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoaderGaley())
                .iHandlerCallBack(iHandlerCallBack)
                .provider("com.braredex.foreignexchangeeye.fileProvider")
                .pathList(pr)
                .multiSelect(true, 9)
                .maxSize(9)
                .crop(false)
                .isShowCamera(true)
                .build();

        // Opens the picker, whose result arrives through iHandlerCallBack.onSuccess.
        GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
    }

    @Override
    protected void onDestroy() {
        // Hands this activity to AppManager's killActivity before the base teardown, pairing with
        // addActivity in initParams.
        AppManager.getInstance().killActivity(CircleDataActivity.this);
        super.onDestroy();
    }

    /**
     * Editor watcher that restyles the publish button from the text alone. The click handler still
     * does its own checks, so with photos and empty text the button looks disabled but a tap still
     * uploads them.
     */
    class textChange implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any non-empty text enables the look, spaces included, because this check does not
            // trim as the others do.
            if (String.valueOf(s).length() > 0) {
                ll_fabu.setBackground(getResources().getDrawable(R.drawable.add_pengyou_round));
                ll_fabu.setTextColor(Color.parseColor("#52170F"));

            } else {
                ll_fabu.setTextColor(Color.parseColor("#999999"));
                ll_fabu.setBackground(getResources().getDrawable(R.drawable.tianjia_round_disable));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


    /**
     * Builds the publish request from the editor state and posts it asynchronously. The callback
     * only forwards the outcome to handler, as message 2 with the body or as -2. Optional keys are
     * added only when their values are non-empty.
     */
    private void sendExposure(String titleStr,String contentStr,ShareEntity shareEntity) {
        String url = UrlProxy.getInstance().getHuibaUrl() + "/IMHome/Topic/publish";
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", UserController.getBDUserInfo(this).getUserId());
        if(!TextUtils.isEmpty(titleStr)) {
            map.put("Title", titleStr);
        }

        if(!TextUtils.isEmpty(contentStr)) {
            map.put("Content", contentStr);
        }

        map.put("LanguageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        map.put("CountryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        if(!TextUtils.isEmpty(BasicUtils.GetIp(MyApplication.getContext()))) {
            map.put("IpAddress", BasicUtils.GetIp(MyApplication.getContext()));
        }

        // Location is sent only after the user picked one (isShow false), using the shown text,
        // such as city·address.
        if(!isShow) {
            map.put("Location", tv_address_content.getText().toString());
        }

        // Audience, comment setting, origin type and topic type are sent on every publish, and
        // TopicType is 3 for shared image or link posts.
        map.put("Jurisdiction", index);
        map.put("IsCommentClosed", false);
        map.put("OrginType", 0);

        map.put("TopicType", cid);

        if(upImages != null && upImages.size() > 0) {
            map.put("Images", new Gson().toJson(upImages));
        }

        map.put("FileType", 0);
        if(upImages != null && upImages.size() > 0) {
            map.put("Images", upImages);
        }

        map.put("Images", upImages);

        // The forward card is attached only in the shared image or link modes.
        if(shareEntity != null) {
            map.put("forward", shareEntity);
        }

        IMOkHttpRequestManager.getInstance().postAsyn(url, map, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // When mContext is null it returns without posting, so no result reaches handler.
                if (mContext == null) {
                    return;
                }
                android.os.Message message = new android.os.Message();
                message.obj = result;
                message.what = 2;
                if (handler != null) {
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFailed(String error) {
                android.os.Message message = new android.os.Message();
                message.what = -2;
                if (handler != null) {
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Counts uploads started in the current publish attempt. It drives the sequential chain in upLoadBitmap,
     * where each response decides whether to send the next photo or to publish.
     */
    int upLoadNum = 0;

    // 上传图片
    private void upLoadBitmap(final int pos) {
        // Each call uploads photoBeans at pos, so photoBeans must hold an entry there. A pos of 0
        // starts a fresh chain and clears URLs left from an earlier attempt.
        if (pos == 0) {
            upImages.clear();
        }
        // Records the next index before the request, so the callback knows where to continue. With
        // three beans, 0 sets 1 and moves on to 1, which sets 2 and moves on to 2, which sets 3
        // and publishes.
        upLoadNum = pos + 1;
        final String url = UrlProxy.getInstance().getHuibaUrl() + "/IMHome/file/image";
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserController.getBDUserInfo(mContext).getUserId());
        map.put("base64", photoBeans.get(pos).getBase64());
        map.put("ext", photoBeans.get(pos).getExt());
        map.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        map.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));

        IMOkHttpRequestManager.getInstance().postAsyn(url, map, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if(mContext == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Boolean isSuccess = jsonObject.getBoolean("succeed");
                    // Only a response with succeed true adds its URL. A rejected or unparsable
                    // response still moves the chain on, so the post can carry fewer images than
                    // were picked.
                    if (isSuccess) {
                        UploadImageBean bean = new Gson().fromJson(result, UploadImageBean.class);
                        upImages.add(bean.getResult().getUrl());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The chain continues from the callback rather than a loop, so uploads run
                // strictly one after another in photo order and the URL list keeps that order.
                try {
                    if (upLoadNum < photoBeans.size()) {
                        upLoadBitmap(upLoadNum);
                    }else {
                        sendExposure(Title,et_neirong.getText().toString().trim(),shareEntity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String error) {
                // A transport failure stops the chain: the overlay is hidden, a toast is shown and
                // nothing is published. The next publish tap restarts from photo 0.
                if(mContext == null) {
                    return;
                }
                send_load.setVisibility(View.GONE);
                send_md_progress.setVisibility(View.GONE);
                send_tipTextView.setVisibility(View.GONE);
                DUtils.toastShow(R.string._018004);
            }
        });

    }

    /**
     * Results are told apart by result code, not request code: 1001 carries a location and 1002 an
     * audience choice. Exceptions, such as those from a null data intent, are swallowed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == 1001) {
                address = data.getStringExtra("address");
                city = data.getStringExtra("city");
                isShow = data.getBooleanExtra("isShow", true);
                if (!isShow) {
                    iv_icon.setImageResource(R.mipmap.diliweizhi);
                    tv_address_content.setTextColor(Color.parseColor("#507DAF"));
                    // A chosen location shows as city·address, or as the city alone when there is
                    // no address. An address without a city leaves the previous text.
                    if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(city)){
                        tv_address_content.setText(city+"·"+address);
                    }else if ( TextUtils.isEmpty(address) && !TextUtils.isEmpty(city)){
                        tv_address_content.setText(city);
                    }
                } else {
                    // The location was cleared, so the default icon and label come back and
                    // sendExposure will omit Location.
                    iv_icon.setImageResource(R.mipmap.firend_weizhi);
                    tv_address_content.setTextColor(Color.parseColor("#ff333333"));
                    tv_address_content.setText("所在位置");
                }
            }
            if (resultCode == 1002) {
                // Stores the chosen audience and its label, and a missing index falls back to 1.
                index = data.getIntExtra("index", 1);
                name = data.getStringExtra("name");
                tv_name.setText(name);
            }

        }catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_regulator_head_fanhui:
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.image:
                // Saves the decoded bitmap to a file so the image viewer, which takes paths, can
                // show it.
                String picPath1 = BitmapUtils.savePic(bitmap, false, null, this);
                List<String> picList = new ArrayList<>();
                picList.clear();
                picList.add(picPath1);
                Intent i1 = new Intent(mContext, ImageShowActivity.class);
                i1.putExtra("thisPicUrl", (ArrayList<String>) picList);
                i1.putExtra("number", 0);
                i1.putExtra("isSDCard", true);
                startActivity(i1);
                break;
            case R.id.ll_fabu:
                // Ignores a second tap within 2500 ms, so one post is not published twice.
                if (DUtils.isDoubleClick(2500)) {
                    return;
                }
                // The network is checked before anything is shown or uploaded.
                if(!NetworkUtil.isNetworkConnected(mContext)) {
                    DUtils.toastShow(R.string._018004);
                    return;
                }
                if (encodeThread != null) {
                    // The photos are still being encoded: wait for them rather than upload a short list.
                    try {
                        encodeThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Publishing follows the mode chosen in initViews. Image mode uploads the encoded
                // bitmap and then posts with a forward card. Link mode posts the card directly.
                // Grid mode uploads any photos, or otherwise posts the text alone.
                if(bitmap != null) {
                    send_load.setVisibility(View.VISIBLE);
                    send_md_progress.setVisibility(View.VISIBLE);
                    send_tipTextView.setVisibility(View.VISIBLE);


                    shareEntity = new ShareEntity();
                    shareEntity.setCode(code);
                    shareEntity.setContent(content);
                    shareEntity.setFordwardType(FordwardType);
                    shareEntity.setPicture(logo);
                    shareEntity.setTitle(title);
                    shareEntity.setTypeName(TypeName);
                    shareEntity.setUrl(link);

                    send_load.setVisibility(View.VISIBLE);
                    send_tipTextView.setText(R.string.HB_000054);

                    // Shared content is published as TopicType 3.
                    cid = 3;

                    upLoadBitmap(0);

                }else if(!TextUtils.isEmpty(link)) {

                    send_load.setVisibility(View.VISIBLE);
                    send_md_progress.setVisibility(View.VISIBLE);
                    send_tipTextView.setVisibility(View.VISIBLE);

                    cid = 3;

                    send_load.setVisibility(View.VISIBLE);
                    send_tipTextView.setText(R.string.HB_000054);

                    shareEntity = new ShareEntity();
                    shareEntity.setCode(code);
                    shareEntity.setContent(content);
                    shareEntity.setFordwardType(FordwardType);
                    shareEntity.setPicture(logo);
                    shareEntity.setTitle(title);
                    shareEntity.setTypeName(TypeName);
                    shareEntity.setUrl(link);
                    sendExposure(Title,et_neirong.getText().toString().trim(),shareEntity);
                }else {
                    // Real photos are counted without the add entry. With none and blank text,
                    // nothing is sent and no feedback is shown.
                    List<String> pr = new ArrayList<>(path);
                    pr.remove("add");
                    if (pr.size() > 0) {
                        send_load.setVisibility(View.VISIBLE);
                        send_md_progress.setVisibility(View.VISIBLE);
                        send_tipTextView.setVisibility(View.VISIBLE);

                        send_load.setVisibility(View.VISIBLE);
                        send_tipTextView.setText(R.string.HB_000054);

                        upLoadBitmap(0);
                    } else {
                        if (!TextUtils.isEmpty(Title) || !TextUtils.isEmpty(et_neirong.getText().toString().trim())) {
                            send_load.setVisibility(View.VISIBLE);
                            send_md_progress.setVisibility(View.VISIBLE);
                            send_tipTextView.setVisibility(View.VISIBLE);


                            send_load.setVisibility(View.VISIBLE);
                            send_tipTextView.setText(R.string.HB_000054);
                            sendExposure(Title,et_neirong.getText().toString().trim(),shareEntity);
                        }
                    }
                }
                break;
            case R.id.rl_weizhi:
                // Starts the location picker with request code 1001 directly when the permissions
                // are held, or otherwise after they are granted.
                if(EasyPermission.hasPermissions(this,PERMISSIONS)) {
                    Intent intent = new Intent(this, WeizhiDataActivity.class);
                    startActivityForResult(intent, 1001);
                }else {
                    requestPermission(1002,
                            PERMISSIONS,
                            "请允许相关权限",
                            new PermissionCallBackM() {
                                @Override
                                public void onPermissionGrantedM(int requestCode, String... perms) {
                                    Intent intent = new Intent(CircleDataActivity.this, WeizhiDataActivity.class);
                                    startActivityForResult(intent, 1001);
                                }

                                @Override
                                public void onPermissionDeniedM(int requestCode, String... perms) {
                                    DefaultToast.shortToast(CircleDataActivity.this,getString(R.string.HB_000099));
                                }
                            });
                }
                break;
            case R.id.rl_gongkai:
                Intent intent = new Intent(this, CirceleFanweiAcitivity.class);
                // Sends the stored audience one lower, so the default 1 goes out as 0. The chosen
                // value is expected back under index with result code 1002.
                intent.putExtra("index", index - 1);
                startActivityForResult(intent, 1002);
                break;
        }
    }
}
