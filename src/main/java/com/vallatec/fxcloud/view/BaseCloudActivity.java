/*
 * Base activity that fixes the startup order for subclasses and wraps EasyPermission requests.
 * onCreate styles the status bar, sets the subclass layout, binds ButterKnife fields, and then
 * calls initParams and initViews in that order; onDestroy releases the binding. requestPermission
 * saves the request code, permissions and callback. Results from the permission dialog or from
 * onActivityResult are then turned into granted or denied calls on that saved PermissionCallBackM.
 */
package com.vallatec.fxcloud.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.vallatec.exposure.framework.permission.EasyPermission;
import com.vallatec.exposure.framework.permission.PermissionCallBackM;
import com.vallatec.exposure.framework.permission.PermissionUtils;

public abstract class BaseCloudActivity extends AppCompatActivity implements EasyPermission.PermissionCallback {

    /**
     * Assigned in onCreate, so it is null until then.
     */
    protected Context mContext;

    private Unbinder mUnbinder;
    /**
     * Only one pending request is tracked, so a new requestPermission call overwrites these values
     * from the previous one.
     */
    private String[] mPermissions;
    private int mRequestCode;
    private PermissionCallBackM mPermissionCallBack;

    /**
     * Returns the layout resource id that is passed to setContentView.
     */
    protected abstract int initLayoutInflater();

    /**
     * 处理传递的参数
     */
    protected abstract void initParams();

    /**
     * Runs after binding and initParams, so bound fields and parsed parameters are ready here.
     */
    protected abstract void initViews();

    /**
     * The View parameter gives this the shape of a click handler; it only finishes the activity.
     */
    public void goBack(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DUtils.statusBarCompat(this, true, true);

        setContentView(initLayoutInflater());

        // Binding must follow setContentView so that the views it looks up already exist.
        mUnbinder = ButterKnife.bind(this);
        mContext = this;

        initParams();
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Releases the bound fields before the superclass teardown; the null check covers an
        // onCreate that never reached bind.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    protected void requestPermission(int rc, String[] perms, String rationaleStr, PermissionCallBackM callback) {
        // These are saved before the request is made, so the callbacks and onActivityResult can
        // read them later.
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
        // Passes the raw results on to EasyPermission so it can route them to this class's
        // permission callbacks.
        EasyPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从系统设置页返回后重新检查权限
        if (requestCode == 16061) {
            // Checks the saved mPermissions and reports with the saved mRequestCode, because this
            // path has no permission arguments of its own.
            if (EasyPermission.hasPermissions(this, mPermissions)) {
                onEasyPermissionGranted(mRequestCode, mPermissions);
            } else {
                onEasyPermissionDenied(mRequestCode, mPermissions);
            }
        }
    }

    @Override
    public void onEasyPermissionGranted(int requestCode, String... perms) {
        // With no callback saved, a grant is silently dropped.
        if (mPermissionCallBack != null) {
            mPermissionCallBack.onPermissionGrantedM(requestCode, perms);
        }
    }

    @Override
    public void onEasyPermissionDenied(int requestCode, String... perms) {
        // The dialog text joins two string resources around the rationale for perms. When this
        // call returns true, the denial reaches the callback only through the dialog's click
        // listener.
        if (EasyPermission.checkDeniedPermissionsNeverAskAgain(this, getString(R.string.HB_000041) + PermissionUtils.getRationale(mContext,perms) + getString(R.string.HB_000066), android.R.string.ok, android.R.string.cancel,
                (dialog, which) -> {
                    if (mPermissionCallBack != null) {
                        mPermissionCallBack.onPermissionDeniedM(requestCode, perms);
                    }
                }, perms)) {
            return;
        }

        // Otherwise the denial is delivered at once.
        if (mPermissionCallBack != null) {
            mPermissionCallBack.onPermissionDeniedM(requestCode, perms);
        }
    }
}
