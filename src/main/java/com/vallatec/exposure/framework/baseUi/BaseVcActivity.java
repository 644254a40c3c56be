package com.vallatec.exposure.framework.baseUi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.vallatec.exposure.framework.permission.EasyPermission;
import com.vallatec.exposure.framework.permission.PermissionCallBackM;
import com.vallatec.exposure.framework.permission.PermissionUtils;

/**
 * Base screen of the forum: subclasses supply the layout id, then their handler, parameters and
 * views, in that order. It also routes EasyPermission results to a single PermissionCallBackM.
 */
public abstract class BaseVcActivity extends AppCompatActivity implements EasyPermission.PermissionCallback {

    protected Context mContext;
    /**
     * Receives the answers of the requests a subclass sends; set by setHandler().
     */
    protected Handler mHandler;

    private Unbinder mUnbinder;
    private String[] mPermissions;
    private int mRequestCode;
    private PermissionCallBackM mPermissionCallBack;

    protected abstract int initLayoutInflater();

    /**
     * 处理传递的参数
     */
    protected abstract void initParams();

    protected abstract void initViews();

    /**
     * Creates mHandler. It runs before initParams and initViews, because requests sent from there
     * carry mHandler.
     */
    protected abstract void setHandler();

    public void goBack(View view) {
        finish();
    }

    /** Set by the first onCreate: a subclass may call onCreate(null) again to rebuild its form, but the activity is created once. */
    private boolean mCreated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!mCreated) {
            mCreated = true;
            super.onCreate(savedInstanceState);
        }
        DUtils.statusBarCompat(this, true, true);

        // The content view must be set before ButterKnife.bind, or no view can be found.
        setContentView(initLayoutInflater());
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mUnbinder = ButterKnife.bind(this);
        mContext = this;

        setHandler();
        initParams();
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Stores the request code, permissions and callback. Results that return later, including
     * after the settings screen, are checked against the last request.
     */
    protected void requestPermission(int rc, String[] perms, String rationaleStr, PermissionCallBackM callback) {
        mRequestCode = rc;
        mPermissionCallBack = callback;
        mPermissions = perms;
        EasyPermission.with(this)
                .addRequestCode(mRequestCode)
                .permissions(perms)
                .rationale(rationaleStr)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从系统设置页返回后重新检查权限
        if (requestCode == EasyPermission.SETTINGS_REQ_CODE && mPermissions != null) {
            if (EasyPermission.hasPermissions(this, mPermissions)) {
                onEasyPermissionGranted(mRequestCode, mPermissions);
            } else {
                onEasyPermissionDenied(mRequestCode, mPermissions);
            }
        }
    }

    @Override
    public void onEasyPermissionGranted(int requestCode, String... perms) {
        if (mPermissionCallBack != null) {
            mPermissionCallBack.onPermissionGrantedM(requestCode, perms);
        }
    }

    @Override
    public void onEasyPermissionDenied(final int requestCode, final String... perms) {
        // With "never ask again" the denial is reported from the settings dialog instead.
        if (EasyPermission.checkDeniedPermissionsNeverAskAgain(this, getString(R.string.HB_000041) + PermissionUtils.getRationale(mContext, perms) + getString(R.string.HB_000066), android.R.string.ok, android.R.string.cancel,
                (dialog, which) -> {
                    if (mPermissionCallBack != null) {
                        mPermissionCallBack.onPermissionDeniedM(requestCode, perms);
                    }
                }, perms)) {
            return;
        }
        if (mPermissionCallBack != null) {
            mPermissionCallBack.onPermissionDeniedM(requestCode, perms);
        }
    }
}
