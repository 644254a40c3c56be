/*
 * Runs one step of a guided account-opening flow, in which the user supplies photos of the front
 * and back of an identity card. Tapping an image opens a photo picker backed by a shared
 * PhotoManage. Its crop callback uploads the picture through HelpYouWriteController, and the
 * result comes back to the handler, which stores the returned URL and shows the cropped bitmap.
 * The next button either offers to skip, when a side has no image, or saves the identity data and
 * moves to the step the server names. It pushes a Progress entry onto the controller's stack so
 * the back dialog of a later step can reopen this screen.
 */
package com.braredex.foreignexchangeeye.view.firstpage.help;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.SaveResultBean;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.UploadImageResultBean;
import com.google.gson.Gson;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.libs.view.optional.widget.PopupWindowPhotoSelect;

public class HelpYouWriteSecondActivity extends AppCompatActivity implements View.OnClickListener, PhotoManage.ActivityListener {
    /**
     * Prefix for every log line from this class, with a trailing space so the message follows
     * cleanly.
     */
    private final String CLASS = HelpYouWriteSecondActivity.class.getSimpleName() + " ";
    @BindView(R.id.help_you_next_menu)
    View nextMenu;
    @BindView(R.id.progressView)
    ProgressView progressView;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.iv_shengfenzhen_1)
    ImageView ivIdFrontImage;
    @BindView(R.id.iv_shengfenzhen_2)
    ImageView ivIdBackImage;
    @BindView(R.id.iv_progress)
    ImageView ivProgress;
    @BindView(R.id.tv_top_name)
    TextView tvTopName;
    /**
     * Set to this in onCreate and used as the context for every dialog, popup and Glide request.
     */
    private Context mContext;

    /**
     * Created lazily on the first image tap and then reused. It remembers which side is being
     * picked and holds the cropped files that the handler later decodes for the preview.
     */
    private PhotoManage mPhotoManage;
    private PopupWindowPhotoSelect mPopupWindowImageSelect;
    /**
     * Set only when an upload succeeds, to the URL from the server response. While empty, onClick
     * falls back to the image the controller already holds for that side.
     */
    private String mLocalIdFrontImageUrl;
    private String mLocalIdBackImageUrl;
    private LoadNoticeGroup mLoadNoticeGroup;

    /**
     * At most one instance of each dialog is kept: before a new one is built the old one is
     * dismissed and nulled, and onDestroy dismisses whatever is left.
     */
    private ReturnDialog returnDialog;
    private MsgDialog msgDialog;
    private ProgressDialog progressDialog;
    private Gson gson = new Gson();
    /**
     * Step used if a successful save response carries no result object; otherwise it is
     * overwritten with the server's step.
     */
    private int nextstep = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout must be inflated before ButterKnife.bind, because binding looks views up in
        // it, and initView and initData in turn need the bound views.
        setContentView(R.layout.activity_help_you_write_second);
        // Registration here is paired with killActivity in onDestroy.
        AppManager.getInstance().addActivity(this);

        DUtils.statusBarCompat(this, false);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void initData() {
        // The controller's progress is shown only if it lies in 0..100 and the controller is on
        // step 2. Otherwise the Intent extra "progress" is used, defaulting to -1, and an
        // out-of-range value falls back to 40. Example: controller at 55 but step 3, with extra
        // 20, gives 20%; with no extra, -1 fails the range check and 40% is shown.
        int currentProgress = HelpYouWriteController.getInstance().getCurrentProgress();
        if (currentProgress >= 0 && currentProgress <= 100 && HelpYouWriteController.getInstance().getCurrentStep() == 2) {
            progressView.setProgress(currentProgress);
            tv_progress.setText(currentProgress + "%");
        } else {
            // With no Intent, currentProgress keeps the controller's value and is still
            // range-checked below.
            if (getIntent() != null) {
                currentProgress = getIntent().getIntExtra("progress", -1);
            }
            if (currentProgress >= 0 && currentProgress <= 100) {
                progressView.setProgress(currentProgress);
                tv_progress.setText(currentProgress + "%");
            } else {
                progressView.setProgress(40);
                tv_progress.setText("40%");
            }
        }
        // Images the controller already holds are loaded by URL. These are the "net" images
        // onClick accepts in place of a fresh upload.
        if (!TextUtils.isEmpty(HelpYouWriteController.getInstance().getIdFrontImage())) {
            Logx.d(CLASS + "server getIdFrontImage=" + HelpYouWriteController.getInstance().getIdFrontImage());
            Glide.with(mContext).load(HelpYouWriteController.getInstance().getIdFrontImage()).into(ivIdFrontImage);
        }
        if (!TextUtils.isEmpty(HelpYouWriteController.getInstance().getIdBackImage())) {
            Logx.d(CLASS + "server getIdFrontImage=" + HelpYouWriteController.getInstance().getIdBackImage());
            Glide.with(mContext).load(HelpYouWriteController.getInstance().getIdBackImage()).into(ivIdBackImage);
        }
    }

    private void initView() {
        tvTopName.setText("外汇天眼·智能开户");
        // The next button is wired through this class's own onClick, not through the @OnClick
        // method below.
        nextMenu.setOnClickListener(this);

        mLoadNoticeGroup = (LoadNoticeGroup) findViewById(R.id.loading_group);
    }

    /**
     * Confirms going back. On step 2 it only finishes. On any other step it pops the last saved
     * Progress, reopens that step's activity with the stored percentage, and finishes. With an
     * empty stack it just closes.
     */
    private void showReturn() {
        // A dialog still showing is dropped first, so a repeated back press never stacks two
        // dialogs.
        if (returnDialog != null && returnDialog.isShowing()) {
            returnDialog.dismiss();
            returnDialog = null;
        }
        returnDialog = new ReturnDialog(mContext, R.style.dialog);
        returnDialog.setMessage("是否返回上一步？");
        returnDialog.setOkText("返回");
        returnDialog.setCancelText("取消");
        returnDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (HelpYouWriteController.getInstance().getCurrentStep() == 2) {
                        // The dialog is not dismissed here; onDestroy dismisses it as the activity
                        // goes away.
                        finish();
                    } else {
                        if (!HelpYouWriteController.getInstance().getStack().empty()) {
                            HelpYouWriteController.Progress progress = (HelpYouWriteController.Progress) HelpYouWriteController.getInstance().getStack().pop();
                            HelpYouWriteController.startActivity(mContext, progress.step, false, progress.progress);
                        }
                        returnDialog.dismiss();
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        returnDialog.show();
    }

    @Override
    public void onBackPressed() {
        // The back key never closes the screen directly; it always goes through the confirmation
        // dialog.
        showReturn();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.help_you_next_menu) {
            // A side counts as present if it has either a fresh upload URL or an image held by the
            // controller. Example: front just uploaded and back only on the server means both are
            // present, and the save sends the fresh front URL with the controller's back URL.
            boolean isLocalIdFrontImage = !TextUtils.isEmpty(mLocalIdFrontImageUrl);
            boolean isLocalIdBackImage = !TextUtils.isEmpty(mLocalIdBackImageUrl);
            boolean isNetIdFrontImage = !TextUtils.isEmpty(HelpYouWriteController.getInstance().getIdFrontImage());
            boolean isNetIdBackImage = !TextUtils.isEmpty(HelpYouWriteController.getInstance().getIdBackImage());
            // If either side has neither kind of image, the user is asked whether to skip instead
            // of saving.
            if ((!isLocalIdFrontImage && !isNetIdFrontImage) || (!isLocalIdBackImage && !isNetIdBackImage)) {
                if (returnDialog != null && returnDialog.isShowing()) {
                    returnDialog.dismiss();
                    returnDialog = null;
                }
                returnDialog = new ReturnDialog(mContext, R.style.dialog);
                returnDialog.setMessage("是否跳过当前操作？");
                returnDialog.setOkText("跳过");
                returnDialog.setCancelText("返回");
                returnDialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Skipping opens the third step directly and finishes. The
                            // SaveIdentity overload it then calls takes a step number and no
                            // handler, so no reply reaches this screen's handler, and the URLs
                            // passed may be empty.
                            Intent intent = new Intent(mContext, HelpYouWriteThirdActivity.class);
                            startActivity(intent);
                            returnDialog.dismiss();
                            finish();
                            HelpYouWriteController.getInstance().SaveIdentity(3, mLocalIdFrontImageUrl, mLocalIdBackImageUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                returnDialog.show();
            } else {
                // The save request is fired before the progress dialog is shown; its reply arrives
                // at the handler as 57 on a result or -57 on a timeout.
                HelpYouWriteController.getInstance().SaveIdentity(handler, (isLocalIdFrontImage ? mLocalIdFrontImageUrl : HelpYouWriteController.getInstance().getIdFrontImage()),
                        (isLocalIdBackImage ? mLocalIdBackImageUrl : HelpYouWriteController.getInstance().getIdBackImage()));
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                progressDialog = new ProgressDialog(mContext, R.style.dialog);
                progressDialog.setMessage("正在校验开户的身份证信息");
                progressDialog.show();
            }
        }
    }

    /**
     * Created with no Looper argument, so it handles messages on the thread that built the
     * activity, which is the UI thread. Each case pairs a positive result code, whose msg.obj
     * holds the JSON reply, with a negative timeout code.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Replies that arrive after finish() are dropped, so no dialog is opened on a closing
            // window.
            if (HelpYouWriteSecondActivity.this.isFinishing()) {
                return;
            }
            switch (msg.what) {
                // back image upload result
                case 61: {
                    try {
                        // The waiting dialog and any earlier message dialog are cleared before the
                        // outcome is shown.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                        if (msgDialog != null && msgDialog.isShowing()) {
                            msgDialog.dismiss();
                            msgDialog = null;
                        }
                        // A null msg.obj throws here, and the catch below only prints it, so both
                        // dialogs stay closed and no message is shown.
                        String result = msg.obj.toString();
                        Logx.i(CLASS + "上传身份证反面照图片 result:" + result);
                        UploadImageResultBean uploadImageResultBean = gson.fromJson(result, UploadImageResultBean.class);
                        // Success needs the whole chain to be non-null, a succeed flag, and a
                        // non-empty URL; any gap falls to the error branch.
                        if (uploadImageResultBean != null && uploadImageResultBean.getContent() != null && uploadImageResultBean.getContent().isSucceed()
                                && uploadImageResultBean.getContent().getResult() != null && !TextUtils.isEmpty(uploadImageResultBean.getContent().getResult().getUrl())) {
                            // This URL is what onClick prefers over the controller's back image
                            // when saving.
                            mLocalIdBackImageUrl = uploadImageResultBean.getContent().getResult().getUrl();
                            Logx.i(CLASS + "上传身份证反面照图片 isSucceed=" + mLocalIdBackImageUrl);
                            // The preview is decoded from the local cropped file rather than
                            // downloaded from the returned URL.
                            if (mPhotoManage != null && mPhotoManage.getmCropPhotoFileIdBackImage() != null) {
                                Bitmap bitmap = BitmapFactory.decodeFile(mPhotoManage.getmCropPhotoFileIdBackImage().getAbsolutePath());
                                ivIdBackImage.setImageBitmap(bitmap);
                            }

                            msgDialog = new MsgDialog(mContext, R.style.dialog);
                            msgDialog.setMessage("上传身份证反面照图片成功");
                            msgDialog.show();
                        } else {
                            // A message from the server is shown when present; otherwise a fixed
                            // error text is used.
                            if (uploadImageResultBean != null && uploadImageResultBean.getContent() != null && !TextUtils.isEmpty(uploadImageResultBean.getContent().getMessage())) {
                                msgDialog = new MsgDialog(mContext, R.style.dialog);
                                msgDialog.setMessage(uploadImageResultBean.getContent().getMessage());
                                msgDialog.show();
                            } else {
                                msgDialog = new MsgDialog(mContext, R.style.dialog);
                                msgDialog.setMessage("上传身份证反面照图片错误");
                                msgDialog.show();
                            }
                            Logx.e(CLASS + "上传身份证反面照图片 error");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                // back image upload timeout
                case -61: {
                    Logx.e("上传身份证反面照图片 网络超时");
                    // On a timeout the stored URL and preview are left unchanged, so an earlier
                    // upload of this side still counts.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    if (msgDialog != null && msgDialog.isShowing()) {
                        msgDialog.dismiss();
                        msgDialog = null;
                    }
                    msgDialog = new MsgDialog(mContext, R.style.dialog);
                    msgDialog.setMessage("上传身份证反面照图片超时，请检查网络");
                    msgDialog.show();
                }
                break;
                // front image upload result
                case 60: {
                    try {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                        if (msgDialog != null && msgDialog.isShowing()) {
                            msgDialog.dismiss();
                            msgDialog = null;
                        }
                        String result = msg.obj.toString();
                        Logx.i(CLASS + "上传身份证正面照图片 result:" + result);
                        UploadImageResultBean uploadImageResultBean = gson.fromJson(result, UploadImageResultBean.class);
                        if (uploadImageResultBean != null && uploadImageResultBean.getContent() != null && uploadImageResultBean.getContent().isSucceed()
                                && uploadImageResultBean.getContent().getResult() != null && !TextUtils.isEmpty(uploadImageResultBean.getContent().getResult().getUrl())) {
                            // This URL is what onClick prefers over the controller's front image
                            // when saving.
                            mLocalIdFrontImageUrl = uploadImageResultBean.getContent().getResult().getUrl();
                            Logx.i(CLASS + "上传身份证正面照图片 isSucceed=" + mLocalIdFrontImageUrl);
                            // The front preview is decoded from the cropped file kept by
                            // PhotoManage.
                            if (mPhotoManage != null && mPhotoManage.getmCropPhotoFileIdFrontImage() != null) {
                                Bitmap bitmap = BitmapFactory.decodeFile(mPhotoManage.getmCropPhotoFileIdFrontImage().getAbsolutePath());
                                ivIdFrontImage.setImageBitmap(bitmap);
                            }

                            msgDialog = new MsgDialog(mContext, R.style.dialog);
                            msgDialog.setMessage("上传身份证正面照图片成功");
                            msgDialog.show();
                        } else {
                            // The server's message is shown when present; otherwise a fixed
                            // front-image error is used.
                            if (uploadImageResultBean != null && uploadImageResultBean.getContent() != null && !TextUtils.isEmpty(uploadImageResultBean.getContent().getMessage())) {
                                msgDialog = new MsgDialog(mContext, R.style.dialog);
                                msgDialog.setMessage(uploadImageResultBean.getContent().getMessage());
                                msgDialog.show();
                            } else {
                                msgDialog = new MsgDialog(mContext, R.style.dialog);
                                msgDialog.setMessage("上传身份证正面照图片错误");
                                msgDialog.show();
                            }
                            Logx.e(CLASS + "上传身份证正面照图片 error");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                // front image upload timeout
                case -60: {
                    Logx.e("上传身份证正面照图片 网络超时");
                    // As with the back image, a timeout keeps any earlier front URL and preview.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    if (msgDialog != null && msgDialog.isShowing()) {
                        msgDialog.dismiss();
                        msgDialog = null;
                    }
                    msgDialog = new MsgDialog(mContext, R.style.dialog);
                    msgDialog.setMessage("上传身份证正面照图片超时，请检查网络");
                    msgDialog.show();
                }
                break;
                // identity save result
                case 57: {
                    try {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                        if (msgDialog != null && msgDialog.isShowing()) {
                            msgDialog.dismiss();
                            msgDialog = null;
                        }
                        String result = msg.obj.toString();
                        Logx.i(CLASS + "上传开户的身份证信息 result:" + result);
                        SaveResultBean saveResultBean = gson.fromJson(result, SaveResultBean.class);
                        // Only the succeed flag is required here; a missing result object still
                        // counts as success and uses the defaults below.
                        if (saveResultBean != null && saveResultBean.getContent() != null && saveResultBean.getContent().isSucceed()) {
                            Logx.i(CLASS + "上传开户的身份证信息 isSucceed");

                            // Without a result object the next step keeps its previous value (3 at
                            // first) and progress is 60. Example: a result with step 4 and
                            // progress 70 opens step 4 at 70%.
                            int progress = 60;//默认进度
                            if (saveResultBean.getContent().getResult() != null) {
                                nextstep = saveResultBean.getContent().getResult().getStep();//不知道后台的下一步是哪
                                progress = saveResultBean.getContent().getResult().getProgress();//进度
                            }
                            // The next step is started first. Then the percentage currently shown
                            // is pushed with step 2, so that step's back dialog can pop it and
                            // reopen this screen at the same value. Only after that does this
                            // activity finish.
                            HelpYouWriteController.startActivity(mContext, nextstep, false, progress);
                            HelpYouWriteController.Progress progress2 = new HelpYouWriteController.Progress(progressView.getProgress(), 2);
                            HelpYouWriteController.getInstance().getStack().push(progress2);
                            finish();

                        } else {
                            // On failure the screen stays open, and the user can correct the
                            // images and press next again.
                            if (saveResultBean != null && saveResultBean.getContent() != null && !TextUtils.isEmpty(saveResultBean.getContent().getMessage())) {
                                msgDialog = new MsgDialog(mContext, R.style.dialog);
                                msgDialog.setMessage(saveResultBean.getContent().getMessage());
                                msgDialog.show();
                            } else {
                                msgDialog = new MsgDialog(mContext, R.style.dialog);
                                msgDialog.setMessage("开户的身份证信息校验错误");
                                msgDialog.show();
                            }
                            Logx.e(CLASS + "上传开户的身份证信息 error");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                // identity save timeout
                case -57: {
                    Logx.e("上传开户的身份证信息 网络超时");
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    if (msgDialog != null && msgDialog.isShowing()) {
                        msgDialog.dismiss();
                        msgDialog = null;
                    }
                    msgDialog = new MsgDialog(mContext, R.style.dialog);
                    msgDialog.setMessage("开户的身份证信息校验超时，请检查网络");
                    msgDialog.show();
                }
                break;
            }
        }
    };

    /**
     * ButterKnife binds the two image taps and the return button to this method; the next button
     * uses the listener set in initView.
     */
    @OnClick({R.id.iv_shengfenzhen_1, R.id.iv_shengfenzhen_2, R.id.rl_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shengfenzhen_1:
                openSelectImagePop(true);
                break;
            case R.id.iv_shengfenzhen_2:
                openSelectImagePop(false);

                break;
            case R.id.rl_return:
                showReturn();
                break;
        }
    }

    /**
     * setIdFrontImage must run before the popup is shown, because cropPictureSuccess later reads
     * that flag to decide which side to upload. A fresh popup is built on every tap, anchored at
     * the bottom of the window's decor view.
     */
    private void openSelectImagePop(boolean isIdFrontImage) {
        // Any popup still open is dismissed before its field is replaced, so only one is ever on
        // screen.
        if (mPopupWindowImageSelect != null && mPopupWindowImageSelect.isShowing()) {
            mPopupWindowImageSelect.dismiss();
        }

        if (mPhotoManage == null) {
            // The listener is registered once, when the manager is created, so crop results call
            // back into this activity.
            mPhotoManage = new PhotoManage(this);
            mPhotoManage.setmActivityListener(this);
        }
        mPhotoManage.setIdFrontImage(isIdFrontImage);

        mPopupWindowImageSelect = new PopupWindowPhotoSelect(mContext);
        mPopupWindowImageSelect.setPhotoManage(mPhotoManage);
        mPopupWindowImageSelect.showBottom(getWindow().getDecorView());
    }


    @Override
    protected void onDestroy() {
        // Every dialog and the popup are dismissed before destruction, so none stays attached to a
        // window that is going away.
        if (returnDialog != null && returnDialog.isShowing()) {
            returnDialog.dismiss();
            returnDialog = null;
        }
        if (msgDialog != null && msgDialog.isShowing()) {
            msgDialog.dismiss();
            msgDialog = null;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        if (mPopupWindowImageSelect != null && mPopupWindowImageSelect.isShowing()) {
            mPopupWindowImageSelect.dismiss();
        }
        super.onDestroy();
        // Removed from AppManager after super.onDestroy, matching the registration in onCreate.
        AppManager.getInstance().killActivity(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only these three request codes are forwarded to PhotoManage, and only once it exists;
        // every other result, or any result arriving while mPhotoManage is null, goes to the
        // default handling.
        if (mPhotoManage != null && (requestCode == 17429 || requestCode == 17428 || requestCode == 17427)) {
            mPhotoManage.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void cropPictureSuccess() {
        try {
            if (mPhotoManage != null) {
                if (mPhotoManage.isIdFrontImage()) {
                    if (mPhotoManage.getmCropPhotoFileIdFrontImage() != null) {
                        // The upload reply reaches the handler as 60 on a result or -60 on a
                        // timeout; the dialog is opened right after the request is fired.
                        HelpYouWriteController.getInstance().UploadImageFront(handler, mPhotoManage.getmCropPhotoFileIdFrontImage());

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }

                        progressDialog = new ProgressDialog(mContext, R.style.dialog);
                        progressDialog.setMessage("正在上传身份证正面照图片");
                        progressDialog.show();
                    }
                } else {
                    if (mPhotoManage.getmCropPhotoFileIdBackImage() != null) {
                        // The back upload reply reaches the handler as 61 on a result or -61 on a
                        // timeout.
                        HelpYouWriteController.getInstance().UploadImageBack(handler, mPhotoManage.getmCropPhotoFileIdBackImage());

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }

                        progressDialog = new ProgressDialog(mContext, R.style.dialog);
                        progressDialog.setMessage("正在上传身份证反面照图片");
                        progressDialog.show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
