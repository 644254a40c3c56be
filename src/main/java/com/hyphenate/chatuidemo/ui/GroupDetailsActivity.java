package com.hyphenate.chatuidemo.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.hyphenate.easeui.model.EaseCompat;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.libs.view.optional.widget.PopSelectPhotoDialog;

import org.json.JSONObject;

import java.io.File;

/**
 * 群详情：群头像、群名称，进入群成员。点群头像可从相册或相机选一张图片预览（选图对话框调用
 * selectPicFromLocal，相机先经 requestPermissions 申请权限）。参数：groupId。
 */
public class GroupDetailsActivity extends BaseActivity {

    private static final int MSG_GROUP_INFO = 1;
    private static final int REQUEST_CODE_LOCAL = 2;
    private static final int REQUEST_CODE_CAMERA = 3;
    private static final int REQUEST_PERMISSIONS = 4;

    private String groupId;
    private ImageView avatarView;
    private TextView nameRow;
    private File cameraFile;
    private EaseChatFragment.RequestPermissionsCallback permissionsCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupId = getIntent().getStringExtra("groupId");
        if (TextUtils.isEmpty(groupId)) {
            finish();
            return;
        }
        LinearLayout content = createPage("群详情");
        avatarView = new ImageView(this);
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        avatarView.setImageResource(R.drawable.ease_group_icon);
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(size, size);
        avatarParams.topMargin = size / 4;
        avatarParams.bottomMargin = size / 4;
        avatarParams.gravity = android.view.Gravity.CENTER_HORIZONTAL;
        content.addView(avatarView, avatarParams);
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopSelectPhotoDialog dialog = new PopSelectPhotoDialog(GroupDetailsActivity.this);
                dialog.groupDetailsActivity = GroupDetailsActivity.this;
                dialog.show();
            }
        });
        nameRow = addRow(content, "群名称：", null);
        addRow(content, "群成员", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GroupDetailsActivity.this, GroupMembersListActivity.class)
                        .putExtra("group_id", groupId).putExtra("title", "群成员"));
            }
        });
        NetworkConnectionController.im_getgroup(handler, MSG_GROUP_INFO, groupId);
    }

    /** 申请相机权限，结果交给 callback。 */
    public void requestPermissions(EaseChatFragment.RequestPermissionsCallback callback) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted();
            return;
        }
        permissionsCallback = callback;
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS || permissionsCallback == null) {
            return;
        }
        EaseChatFragment.RequestPermissionsCallback callback = permissionsCallback;
        permissionsCallback = null;
        if (grantResults.length == 0) {
            callback.onDenied(Manifest.permission.CAMERA);
            return;
        }
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                callback.onDenied(permissions[i]);
                return;
            }
        }
        callback.onGranted();
    }

    /** 选图：camera 为 true 时拍照，否则从相册选。 */
    public void selectPicFromLocal(boolean camera) {
        if (camera) {
            cameraFile = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                    "group_" + System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, EaseCompat.getUriForFile(this, cameraFile))
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_CODE_LOCAL);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_CAMERA && cameraFile != null && cameraFile.exists()) {
            show(Uri.fromFile(cameraFile));
        } else if (requestCode == REQUEST_CODE_LOCAL && data != null && data.getData() != null) {
            show(data.getData());
        }
    }

    private void show(Uri uri) {
        Glide.with(this).load(uri).apply(new RequestOptions().centerCrop()).into(avatarView);
    }

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (isFinishing() || msg.what != MSG_GROUP_INFO || msg.obj == null) {
                return;
            }
            try {
                JSONObject data = new JSONObject(msg.obj.toString()).optJSONObject("Data");
                JSONObject result = data == null ? null : data.optJSONObject("result");
                if (result != null) {
                    nameRow.setText("群名称：" + result.optString("groupname"));
                    String avatar = result.optString("groupavatar");
                    if (!TextUtils.isEmpty(avatar)) {
                        Glide.with(GroupDetailsActivity.this).load(avatar)
                                .apply(new RequestOptions().centerCrop().error(R.drawable.ease_group_icon))
                                .into(avatarView);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
