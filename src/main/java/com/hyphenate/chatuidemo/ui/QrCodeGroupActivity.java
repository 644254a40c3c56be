/*
 * Shows a group's name, avatar and a QR code built from server-supplied text, and lets the user
 * save or share a snapshot of that card. onCreate reads the group id from the intent, looks up the
 * local group, binds the views and then calls initData, which fires two network requests. Their
 * string replies come back to the main-looper handler under two what codes, where Gson parses each
 * reply, the bean is kept and the views are filled. Save and share both go through save, which
 * renders shot_bitmap_area to a bitmap, writes it to a file and records savePath so later shares
 * reuse that file.
 */
package com.hyphenate.chatuidemo.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.BitmapUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.google.gson.Gson;
import com.google.zxing.encoding.EncodingHandler;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chatuidemo.model.ImGroupInfoBean;
import com.hyphenate.chatuidemo.model.ImGroupQrCodeBean;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.controller.StockInitController;
import com.libs.view.optional.util.Logx;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

/**
 * 群二维码
 */
public class QrCodeGroupActivity extends BaseActivity {
    private static final String CLASS = QrCodeGroupActivity.class.getSimpleName();
    TextView group_name;
    CircleImageView group_icon;
    ImageView group_qr_code;
    TextView extendcontent;
    View shot_bitmap_area;
    private String savePath;
    private String groupId;
    private EMGroup group;
    private Gson gson = new Gson();
    private int mScreenWidth = 0; // 屏幕宽
    private int mScreenHeight = 0; // 屏幕高
    private LayoutInflater mInflater;
    /**
     * Runs on the main looper so replies can update views; once the activity is finishing it drops
     * every pending message instead of handling it.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (isFinishing()) {
                    handler.removeCallbacksAndMessages(null);
                } else {
                    // The what codes match those passed in initData: 0X9D carries the group-info
                    // JSON and 0XB7 carries the QR-content JSON. Any other code is ignored.
                    switch (msg.what) {
                        case 0X9D:// 获取群信息
                            String data = (String) msg.obj;
                            Logx.e(CLASS + ">>>IM获取群信息>> data==" + data);
                            ImGroupInfoBean groupInfoBean = gson.fromJson(data, ImGroupInfoBean.class);
                            if (groupInfoBean != null && groupInfoBean.isSuccess()) {
                                if (groupInfoBean.getData() != null && groupInfoBean.getData().getResult() != null) {
                                    // A bean is stored only when it is successful and has a
                                    // non-null result, so setHankDataUI can read
                                    // getData().getResult() from it.
                                    mGroupInfoBean = groupInfoBean;
                                    setHankDataUI();
                                }
                            }
                            break;
                        case 0XB7:// 获取群二维码生成内容
                            String data2 = (String) msg.obj;
                            Logx.e(CLASS + ">>>IM获取群二维码生成内容>> data==" + data2);
                            ImGroupQrCodeBean groupQrCodeInfoBean = gson.fromJson(data2, ImGroupQrCodeBean.class);
                            if (groupQrCodeInfoBean != null && groupQrCodeInfoBean.isSuccess()) {
                                if (groupQrCodeInfoBean.getData() != null && groupQrCodeInfoBean.getData().getResult() != null) {
                                    mGroupQrCodeBean = groupQrCodeInfoBean;
                                    // When the extra text is empty, the text view keeps whatever
                                    // the layout already shows.
                                    if (!TextUtils.isEmpty(mGroupQrCodeBean.getData().getResult().getExtendcontent())) {
                                        extendcontent.setText(mGroupQrCodeBean.getData().getResult().getExtendcontent());
                                    }
                                    if (!TextUtils.isEmpty(mGroupQrCodeBean.getData().getResult().getQrcontent())) {
                                        try {
                                            String content = mGroupQrCodeBean.getData().getResult().getQrcontent();
                                            // The trim check also rejects whitespace-only content
                                            // such as "  ", which TextUtils.isEmpty lets through.
                                            if (content != null && !"".equals(content.trim())) {
                                                // The QR size is given as 260 dp and converted to
                                                // pixels, so the code renders at the same physical
                                                // size on any screen density.
                                                Bitmap qrbBitmap = EncodingHandler.createQRCode(content, FunctionHelper.dp2pxInt(260.0F));
                                                if (qrbBitmap != null) {
                                                    group_qr_code.setImageBitmap(qrbBitmap);
                                                }
                                            }
                                        } catch (Exception e) {
                                            // An encoding failure is only logged, and the QR view
                                            // keeps its previous image.
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private ImGroupInfoBean mGroupInfoBean;
    private ImGroupQrCodeBean mGroupQrCodeBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The group id from the "groupId" extra drives both the local group lookup and both server
        // requests.
        groupId = this.getIntent().getStringExtra("groupId");
        group = EMClient.getInstance().groupManager().getGroup(groupId);
        setContentView(R.layout.em_activity_group_qr_code);
        // Binding has to follow setContentView so the binder finds the views; the handler replies
        // then write into these bound fields.
        ButterKnife.bind(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        mInflater = LayoutInflater.from(this);
        initData();
    }

    private void initData() {
        // Both requests are sent at once and may answer in either order. Each branch fills only
        // its own views, so the order does not matter.
        NetworkConnectionController.im_getgroup(handler, 0X9D, groupId);
        NetworkConnectionController.im_getgroupqrcodecontent(handler, 0XB7, groupId);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.menu_save_group_qr_code:
                // Only saves while no path has been recorded, so after one successful save this
                // menu item does nothing.
                if (TextUtils.isEmpty(savePath)) {
                    save(false);
                }
                break;
            case R.id.menu_share_group_qr_code:
                // Sharing with no saved file saves first and forwards from inside save. Otherwise
                // it forwards the recorded file under the same "forward_msg_image_path" extra.
                if (TextUtils.isEmpty(savePath)) {
                    save(true);
                } else {
                    Intent ftent = new Intent(QrCodeGroupActivity.this, ForwardMessageActivity.class);
                    ftent.putExtra("forward_msg_image_path", savePath);
                    startActivity(ftent);
                }
                break;
        }
    }


    /**
     * The name uses the server's group name when it is non-empty and otherwise the locally
     * looked-up group's name. The avatar uses the server URL when present and otherwise the
     * placeholder drawable.
     */
    private void setHankDataUI() {
        if (mGroupInfoBean != null && mGroupInfoBean.isSuccess() && mGroupInfoBean.getData() != null && mGroupInfoBean.getData().getResult() != null
                && !TextUtils.isEmpty(mGroupInfoBean.getData().getResult().getGroupname())) {
            group_name.setText(mGroupInfoBean.getData().getResult().getGroupname());
        } else {
            group_name.setText(group.getGroupName());
        }
        if (mGroupInfoBean != null && !TextUtils.isEmpty((mGroupInfoBean.getData().getResult().getGroupavatar()))) {
            // Glide is given the application context, so the load is tied to the application's
            // lifecycle rather than this activity's.
            GlideApp.with(MyApplication.getInstance())
                    .load(mGroupInfoBean.getData().getResult().getGroupavatar())
                    .into(group_icon);
        } else {
            /**
             * 加载占位图
             **/
            group_icon.setImageResource(R.drawable.ease_group_icon);
        }
    }

    @Override
    public void back(View view) {
        finish();
    }

    /**
     * Cached snapshot of shot_bitmap_area. It is captured on the first save only, so later saves
     * reuse it even if the views change afterwards.
     */
    private Bitmap bitmap;
    /**
     * Re-entry guard for save; it is set before the work is posted and cleared in that work's
     * finally block.
     */
    private boolean isSave = false;

    public void save(final boolean share) {
        // A second tap while a save is pending returns at once, so the same card is not written
        // twice at the same time.
        if (isSave) return;
        isSave = true;
        StockInitController.getInstance().postRun(new Runnable() {
            @Override
            public void run() {
                try {
                    if (bitmap == null) {
                        bitmap = BitmapUtils.getViewBitmap(shot_bitmap_area);
                    }
                    // The result is trusted only if the returned path is non-empty and a file
                    // actually exists there; anything else is reported as a failed save.
                    String path = BitmapUtils.savePic(bitmap, false, null, QrCodeGroupActivity.this);
                    Logx.d(CLASS + "保存群二维码到>>>>>>>>>>>>>>>" + path);
                    if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                        // Recorded only when the file really exists. From then on onViewClicked
                        // skips saving and shares the recorded file.
                        savePath = path;
                        if (share) {
                            Intent ftent = new Intent(QrCodeGroupActivity.this, ForwardMessageActivity.class);
                            ftent.putExtra("forward_msg_image_path", path);
                            startActivity(ftent);
                        } else {
                            DUtils.toastShow("保存群二维码成功");
                        }
                    } else {
                        DUtils.toastShow("保存群二维码失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Resetting the flag in finally clears it even when capture or writing throws,
                    // so a later tap can try again.
                    isSave = false;
                }
            }
        });
    }

    public void share() {
    }
}
