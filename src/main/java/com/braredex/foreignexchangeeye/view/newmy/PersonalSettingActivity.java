/*
 * Shows the signed-in user's profile (name, phone, email, gender, nickname, address count,
 * certification state and avatar) and sends each tapped row to the screen that edits it. On every
 * resume it asks UserController for fresh user data with reply code 4. The Handler parses that
 * reply, stores it through setBDUserInfo, and then setUserInfo and setPortrait repaint the views
 * from the stored copy. Changing the avatar goes through a permission check, SelectImagDialog and
 * a cropping GalleryPick; CaijianCallBack encodes and uploads the image with reply code 5, and a
 * successful reply posts a ZiLiaoEvent and fetches the user again. The field user is shared by the
 * handler, the click branches and the resume fetch, so its contents at tap time decide which
 * screen opens.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.ImageEntity;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.JsonUtil;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.google.gson.Gson;
import com.vallatec.exposure.framework.baseUi.BaseVcActivity;
import com.vallatec.exposure.framework.permission.EasyPermission;
import com.vallatec.exposure.framework.permission.PermissionCallBackM;
import com.vallatec.exposure.framework.utils.DefaultToast;
import com.vallatec.exposure.framework.utils.HideKeyUtil;
import com.vallatec.exposure.framework.utils.PicUtil;
import com.vallatec.exposure.framework.view.GlideImageLoaderGaley;
import com.vallatec.exposure.gallerypick.config.GalleryConfig;
import com.vallatec.exposure.gallerypick.config.GalleryPick;
import com.vallatec.exposure.gallerypick.inter.IHandlerCallBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人设置信息
 */

public class PersonalSettingActivity extends BaseVcActivity implements View.OnClickListener {

    private ImageView img_user_icon;
    private RelativeLayout rl_xingming, rl_nick, rl_mail, rl_gender, rl_exit, rl_myimage, rl_renzheng;
    private LinearLayout ll_address, ll_phone;
    private TextView tv_xingming, tv_phone, tv_nick, tv_gender, tv_address, shiming_falg, tv_change_psd, tv_shouhuo, tv_change_xinxi;
    /**
     * Starts as an empty UserInfo and is replaced by the stored copy in initView, by each parsed
     * reply 4, and again whenever setUserInfo re-reads storage.
     */
    private UserInfo user = new UserInfo();
    /**
     * All three, storage read/write and camera, must already be granted for the avatar row to open
     * the picker dialog directly; otherwise they are requested first.
     */
    private final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    /**
     * The no-argument constructor binds to the looper of the thread that builds the activity, so
     * replies run on that thread and may touch views. Replies are told apart by msg.what: 2 and 5
     * are upload replies, and 4 carries user JSON.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // Only status 200 is handled; any other status is dropped without a toast.
                    if (msg.arg1 == 200) {
                        try {


                            String replyJson = msg.obj.toString();
                            if (replyJson != null) {
                                // On success the reply shows a toast, posts an event for EventBus
                                // subscribers and then fetches the user again with code 4, so the
                                // views refresh from the server.
                                ImageEntity pic = new Gson().fromJson(replyJson, ImageEntity.class);
                                if (pic.getContent().isSucceed()) {
                                    ToastUtil.showToast(getApplicationContext(), PersonalSettingActivity.this.getResources().getString(R.string._018029));
                                    EventBus.getDefault().post(new ZiLiaoEvent((short) 6440, ""));
                                    UserController.GetUser_Data(user.getUserId(), handler, 4);


                                } else {
                                    ToastUtil.showToast(getApplicationContext(),PersonalSettingActivity.this.getResources().getString(R.string._018030));
                                }
                            }


                        } catch (Exception e) {

                        }
                    }
                    break;
                // Unlike the upload cases, this case does not check arg1, so the body is parsed
                // whatever the status.
                case 4:

                    try {
                        String userJson = msg.obj.toString();

                        if (userJson != null) {

                            // A null parse result breaks out of the switch, so the previous user
                            // and the current views stay as they were.
                            UserInfo user = JsonUtil.getUserInfo(userJson);
                            if (user != null) {
                                PersonalSettingActivity.this.user = user;
                            } else {

                                break;
                            }

                            if (PersonalSettingActivity.this.user != null) {
                                // Only a user with a non-null id is stored and shown.
                                if (PersonalSettingActivity.this.user.getUserId() != null) {


                                    // 已登录 -> 存储用户信息
                                    UserController.setBDUserInfo(getApplicationContext(), PersonalSettingActivity.this.user);
                                    // setUserInfo and setPortrait read back the stored copy, so
                                    // the store call above must come first or the views would show
                                    // the old data.
                                    setUserInfo();
                                    setPortrait();
                                    // The certification flag is read from the stored copy; it sets
                                    // both the label text and the screen the certification row
                                    // opens.
                                    isCertified = UserController.getBDUserInfo(PersonalSettingActivity.this).isIsCertified();
                                    if (isCertified) {
                                        shiming_falg.setText("已认证");
                                    } else {
                                        shiming_falg.setText("去认证");
                                    }

                                }
                            }
                        }

                    } catch (Exception e) {
                        e.toString();
                    }


                    break;
                case 5:
                    // Reply to the upload started in CaijianCallBack; unlike case 2, a parse
                    // failure here shows the failure toast.
                    if (msg.arg1 == 200) {
                        try {


                            String replyJson = msg.obj.toString();
                            if (replyJson != null) {
                                ImageEntity pic = new Gson().fromJson(replyJson, ImageEntity.class);
                                if (pic.getContent().isSucceed()) {

                                    ToastUtil.showToast(getApplicationContext(), PersonalSettingActivity.this.getResources().getString(R.string._018029));

                                    EventBus.getDefault().post(new ZiLiaoEvent((short) 6472, ""));
                                    UserController.GetUser_Data(user.getUserId(), handler, 4);


                                } else {
                                    ToastUtil.showToast(getApplicationContext(), PersonalSettingActivity.this.getResources().getString(R.string._018030));
                                }
                            }


                        } catch (Exception e) {
                            ToastUtil.showToast(getApplicationContext(), PersonalSettingActivity.this.getResources().getString(R.string._018030));
                        }
                    }

                    break;


            }

        }

    };
    /**
     * Stays false until the first stored reply 4, so a tap on the certification row before then
     * opens Renzheng_Activity.
     */
    private boolean isCertified = false;

    @Override
    protected void initParams() {
        DUtils.statusBarCompat(this, true, true);
        HideKeyUtil.init(this);//注册键盘隐藏
        // Registered with AppManager here; the exit row, the back key and onDestroy all remove it
        // through killActivity.
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void initViews() {
        DUtils.statusBarCompat(this, true, false);
        initView();
    }

    @Override
    protected void setHandler() {
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_personal_setting;
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(this);
        // Drops queued messages of kinds 1 to 5, so replies of those kinds do not reach views
        // after destruction.
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        handler.removeMessages(4);
        handler.removeMessages(5);
        super.onDestroy();
    }

    private void initView() {

        // The stored user is loaded before any view is bound, so the fetch in onResume already has
        // a user id to send.
        user = UserController.getBDUserInfo(this);

        tv_change_xinxi = (TextView) findViewById(R.id.tv_change_xinxi);
        tv_change_xinxi.setOnClickListener(this);
        tv_shouhuo = (TextView) findViewById(R.id.tv_shouhuo);
        tv_xingming = (TextView) findViewById(R.id.tv_xingming);
        rl_xingming = (RelativeLayout) findViewById(R.id.rl_xingming);
        rl_xingming.setOnClickListener(this);
        ll_address = (LinearLayout) findViewById(R.id.ll_address);
        ll_address.setOnClickListener(this);
        // Its text is set only by reply 4, to "已认证" or "去认证".
        shiming_falg = (TextView) findViewById(R.id.shiming_falg);
        rl_renzheng = (RelativeLayout) findViewById(R.id.rl_renzheng);
        rl_renzheng.setOnClickListener(this);

        ll_phone = (LinearLayout) findViewById(R.id.ll_phone);
        ll_phone.setOnClickListener(this);
        rl_nick = (RelativeLayout) findViewById(R.id.rl_nick);
        rl_nick.setOnClickListener(this);
        rl_mail = (RelativeLayout) findViewById(R.id.rl_mail);
        rl_mail.setOnClickListener(this);
        rl_gender = (RelativeLayout) findViewById(R.id.rl_gender);
        rl_gender.setOnClickListener(this);
        rl_exit = (RelativeLayout) findViewById(R.id.rl_exit);
        rl_exit.setOnClickListener(this);
        rl_myimage = (RelativeLayout) findViewById(R.id.rl_myimage);
        rl_myimage.setOnClickListener(this);

        img_user_icon = (ImageView) findViewById(R.id.img_user_icon);
        tv_change_psd = (TextView) findViewById(R.id.tv_change_psd);
        tv_change_psd.setOnClickListener(this);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_nick = (TextView) findViewById(R.id.tv_nick);
        tv_gender = (TextView) findViewById(R.id.tv_gender);
        tv_address = (TextView) findViewById(R.id.tv_address);

    }

    /**
     * 设置头像
     */
    private void setPortrait() {
        // 头像
        Drawable drawable = ACache.get(MyApplication.getInstance().getApplicationContext()).getAsDrawable("avatar");
        // A cached drawable under the key "avatar" is shown at once if present; Glide then loads
        // the stored avatar URL into the same view and shows default_buy_logo if that load fails.
        if (drawable != null) {
            img_user_icon.setImageDrawable(drawable);
        }
        GlideApp.with(this).load(UserController.getBDUserInfo(this).getAvatar()).error(R.mipmap.default_buy_logo).into(img_user_icon);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Glide requests are paused in onPause and resumed here, so image loads stop while the
        // screen is not in the foreground.
        GlideApp.with(this).resumeRequests();
        // Without a network only a toast is shown, and the text views stay unfilled, because
        // setUserInfo runs only from reply 4.
        if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
            UserController.GetUser_Data(user.getUserId(), handler, 4);

        } else {
            ToastUtil.showToast(getApplicationContext(), "网络连接异常");
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        GlideApp.with(this).pauseRequests();
    }


    private void setUserInfo() {
        // Reads the stored copy again, so the fields shown match what was last saved.
        user = UserController.getBDUserInfo(this);
        if (user != null) {
            if (user.getUserId() != null) {
                // The name is written only when it is non-empty, so an empty name leaves the
                // view's earlier text in place.
                if (!TextUtils.isEmpty(user.getFullName())) {
                    tv_xingming.setText(user.getFullName());
                }
                tv_phone.setText(user.getPhone());
                tv_address.setText(user.getEmail());

                // "0" shows 女; any other value, null included, shows 男.
                if("0".equals(user.getGender())){
                    tv_gender.setText("女");
                }else{
                    tv_gender.setText("男");
                }
                tv_nick.setText(user.getNick());
                // A count of 3 shows "3"; a count of 0 clears the text.
                if (user.getShoppingAddressCount() != 0) {
                    tv_shouhuo.setText(user.getShoppingAddressCount() + "");
                } else if (user.getShoppingAddressCount() == 0) {
                    tv_shouhuo.setText("");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_change_xinxi:
                // BasicUtils.isDoubleClick guards most rows against repeated taps; the address,
                // certification, exit and avatar rows have no such guard.
                if (!BasicUtils.isDoubleClick()) {
                    startActivity(new Intent(this, WorkWikiActivity.class));
                }
                break;
            case R.id.ll_address:
                // With no saved address the add screen opens directly; otherwise the list opens
                // with the extra "name" set to "保存".
                if (user.getShoppingAddressCount() == 0) {
                    startActivity(new Intent(this, AddAddressActivity.class));

                } else {
                    Intent intent = new Intent(this, AddressListActivity.class);
                    intent.putExtra("name", "保存");
                    startActivity(intent);
                }

                break;
            case R.id.rl_renzheng: // 已认证，去认证
                if (isCertified) {
                    startActivity(new Intent(this, MyDataActivity.class));
                } else {
                    startActivity(new Intent(this, Renzheng_Activity.class));
                }

                break;

            case R.id.rl_gender:
                if (!BasicUtils.isDoubleClick()) {
                    // The dialog starts from the stored gender; its callback only changes the
                    // label, "0" to _017014 and anything else to _017013, and does not fetch the
                    // user again.
                    new ChangeSexDialog(this, R.style.song_option_dialog, UserController.getBDUserInfo(this).getGender(),
                            new ChangeSexDialog.ICallBack() {

                                @Override
                                public void callback(String type) {
                                    if (type.equals("0")) {
                                        tv_gender.setText(PersonalSettingActivity.this.getResources().getString(R.string._017014));
                                    } else {
                                        tv_gender.setText(PersonalSettingActivity.this.getResources().getString(R.string._017013));
                                    }
                                }
                            }).show();
                }
                break;
            case R.id.tv_change_psd:
                if (!BasicUtils.isDoubleClick()) {
                    startActivity(new Intent(this, UpPwActivity.class));
                }
                break;
            case R.id.rl_xingming:
                if (!BasicUtils.isDoubleClick()) {
                    startActivity(new Intent(this, ChangeXingMingActivity.class));
                }
                break;
            case R.id.rl_nick:
                if (!BasicUtils.isDoubleClick()) {
                    startActivity(new Intent(this, ChangeNickActivity.class));
                }
                break;
            case R.id.rl_mail:
                if (!BasicUtils.isDoubleClick()) {
                    // Three outcomes: no email opens NoEmailActivity, an unconfirmed email opens
                    // EmailActivity, and a confirmed one opens XiugaiEmailActivity with the
                    // current address in "email_data".
                    if (user.getEmail() == null || TextUtils.isEmpty(user.getEmail())) {
                        Intent intent = new Intent(this, NoEmailActivity.class);
                        intent.putExtra("top_title", this.getResources().getString(R.string._001061));
                        startActivity(intent);
                    } else {
                        if (!user.isIsEmailConfirmed()) {

                            Intent intent = new Intent(this, EmailActivity.class);
                            intent.putExtra("top_title", this.getResources().getString(R.string._017099));
                            startActivity(intent);
                        } else {
                            if (user.isIsEmailConfirmed()) {
                                Intent intent = new Intent(this, XiugaiEmailActivity.class);
                                intent.putExtra("email_data", user.getEmail());
                                startActivity(intent);// 修改邮箱
                            }
                        }
                    }
                }
                break;

            case R.id.ll_phone:
                if (!BasicUtils.isDoubleClick()) {
                    // Same three-way routing as email: no phone goes to NoPhoneActivity,
                    // unconfirmed goes to YanzhengPhoneActivity, and confirmed goes to
                    // XiugaiPhoneActivity with huoqu_code "0" and is_visble false.
                    if ((user.getPhone() == null || TextUtils.isEmpty(user.getPhone()))) {
                        Intent intent = new Intent(this, NoPhoneActivity.class);
                        startActivity(intent);
                    } else {
                        if (!user.isIsPhoneConfirmed()) {
                            startActivity(new Intent(this, YanzhengPhoneActivity.class));
                        } else {
                            if (user.isIsPhoneConfirmed()) {
                                Intent intent = new Intent(this, XiugaiPhoneActivity.class);
                                intent.putExtra("top_title", this.getResources().getString(R.string._017102));
                                intent.putExtra("huoqu_code", "0");// 判断是获取验证码
                                intent.putExtra("is_visble", false);
                                startActivity(intent);// 修改手机号码
                            }
                        }
                    }

                }
                break;

            case R.id.rl_exit:
                AppManager.getInstance().killActivity(this);
                break;

            case R.id.rl_myimage:

                // If every permission is already granted the dialog opens directly; otherwise
                // request code 1002 asks for them with the HB_000098 rationale, opens the dialog
                // on grant and shows HB_000099 on denial.
                if (EasyPermission.hasPermissions(this, PERMISSIONS)) {
                    ShowDialogData();
                } else {
                    requestPermission(1002, PERMISSIONS,
                            getString(R.string.HB_000098), new PermissionCallBackM() {
                                @Override
                                public void onPermissionGrantedM(int requestCode, String... perms) {
                                    ShowDialogData();
                                }

                                @Override
                                public void onPermissionDeniedM(int requestCode, String... perms) {
                                    DefaultToast.shortToast(PersonalSettingActivity.this, getString(R.string.HB_000099));
                                }
                            });
                }

                break;

            default:
                break;

        }
    }

    /**
     * Dialog choice 0 opens the camera and 1 opens the gallery, both with cropping on; any other
     * value does nothing.
     */
    private void ShowDialogData() {

        SelectImagDialog dialog_time = new SelectImagDialog(this,
                new SelectImagDialog.ICallBack() {
                    @Override
                    public void callback(int type) {
                        if (type == 0) {
                            getPhoto(true, true);

                        } else if (type == 1) {
                            getPhoto(false, true);
                        }
                    }
                });
        dialog_time.setCanceledOnTouchOutside(true);
        dialog_time.show();
    }

    /**
     * Paths handed to the picker as already selected; only a copy is read in getPhoto.
     */
    private List<String> path = new ArrayList<>();

    private void getPhoto(boolean isCamera, boolean isFinish) {

        // A copy is made so that removing the "add" entry never alters the field.
        List<String> path = new ArrayList<>(this.path);
        path.remove("add");
        // The second argument both gates the picker and turns on cropping; every caller passes
        // true.
        if (isFinish) {
            // Single selection with a maximum of one image, and the file provider authority the
            // picker needs to share camera files.
            GalleryConfig config = new GalleryConfig.Builder()
                    .imageLoader(new GlideImageLoaderGaley())    // ImageLoader 加载框架（必填）
                    .iHandlerCallBack(CaijianCallBack)     // 监听接口（必填）
                    .provider("com.braredex.foreignexchangeeye.fileProvider")   // provider（必填）
                    .pathList(path)                         // 记录已选的图片
                    .multiSelect(false)                      // 是否多选
                    .maxSize(1)                             // 配置多选时的多选数量
                    .crop(isFinish)                           // 开启裁剪功能
                    .isShowCamera(isCamera)           // 是否显示相机
                    .build();
            if (isCamera) {
                GalleryPick.getInstance().setGalleryConfig(config).openCamera(this, true);
            } else {
                GalleryPick.getInstance().setGalleryConfig(config).open(this, true);
            }

        }


    }

    /**
     * Receives the picker result; only onSuccess does any work, and a cancel or error changes
     * nothing.
     */
    IHandlerCallBack CaijianCallBack = new IHandlerCallBack() {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(List<String> photoList, boolean iscut) {
            // "jpg" is kept only if the loop never runs; each pass otherwise overwrites both
            // values.
            String ls_filename = "jpg";
            String image_date = null;
            // Each pass overwrites the encoded image and its type, so the last photo in the list
            // is the one uploaded; with maxSize 1 a single photo is expected.
            for (int i = 0; i < photoList.size(); i++) {
                String path = photoList.get(i);
                try {

                    // The photo is rotation-corrected before being encoded to a string; iscut is
                    // passed on to the encoder.
                    image_date = PicUtil.bitmaptoString(PicUtil.amendRotatePhoto(path), iscut);
                    ls_filename = PicUtil.getBitmapStyle(path);
                    // 图片类型形如 "image/xxx"，取其后缀；取不到时按 png 处理
                    if (TextUtils.isEmpty(ls_filename) || ls_filename.length() <= 6) {
                        ls_filename = "png";
                    } else {
                        // For example "image/jpeg" (length 10) becomes "jpeg", while "image/"
                        // (length 6) falls to "png".
                        ls_filename = ls_filename.substring(6, ls_filename.length());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure stops before the preview and the upload, so neither the avatar
                    // view nor the server changes.
                    ToastUtil.showToast(getApplicationContext(), PersonalSettingActivity.this.getResources().getString(R.string._018030));
                    return;
                }
            }
            // The local file is shown as the avatar at once, before the server replies.
            GlideApp.with(PersonalSettingActivity.this).load("file://" + photoList.get(0)).into(img_user_icon);
            String remark = 0 + "";
            // The upload uses the stored user id and the fixed remark "0"; its reply comes back as
            // what 5.
            UserController.UploadNewImage(UserController.getBDUserInfo(PersonalSettingActivity.this).getUserId() + "", remark, ls_filename, image_date, handler, 5);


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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key drops pending replies 2 and 4 before the activity is removed through
        // AppManager; false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handler.removeMessages(2);
            handler.removeMessages(4);
            AppManager.getInstance().killActivity(this);
        }
        return false;
    }
}
