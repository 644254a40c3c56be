/*
 * onCreateView inflates getLayout(), binds the fields with ButterKnife, and then calls setHandler,
 * initParams and initViews in that fixed order. onDestroyView releases the bindings, and onDestroy
 * drops any work still queued on mHandler. requestPermission remembers one request code,
 * permission list and callback, and every later answer is reported against those stored values.
 * The answer can come from the system prompt through EasyPermission or from a return from the
 * settings screen.
 */
package com.vallatec.exposure.framework.baseUi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braredex.foreignexchangeeye.R;
import com.vallatec.exposure.framework.permission.EasyPermission;
import com.vallatec.exposure.framework.permission.PermissionCallBackM;
import com.vallatec.exposure.framework.permission.PermissionUtils;

/**
 * Base fragment of the forum: subclasses supply the layout id, then their handler, parameters and
 * views, all run when the view is created. Permission requests are routed as in BaseVcActivity.
 */
public abstract class BaseExposureFragment extends Fragment implements EasyPermission.PermissionCallback {

    /**
     * This is set in onAttach, so it is null before the fragment is attached.
     */
    protected Context mContext;
    /**
     * Subclasses assign the handler in setHandler. If it stays null, onDestroy skips the cleanup.
     */
    protected Handler mHandler;

    private Unbinder mUnbinder;
    /**
     * The fields below describe only the latest request, and a second request overwrites the
     * first.
     */
    private String[] mPermissions;
    private int mRequestCode;
    private PermissionCallBackM mPermissionCallBack;

    /**
     * The layout must contain every view the subclass binds, because the bindings fail on a
     * missing id.
     */
    protected abstract int getLayout();

    protected abstract void initParams();

    protected abstract void initViews();

    protected abstract void setHandler();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding comes before the three hooks so they can use the bound views, and setHandler
        // runs first so mHandler exists by the time initViews runs.
        View view = inflater.inflate(getLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setHandler();
        initParams();
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, so the old view hierarchy is not kept while the
        // fragment waits on the back stack. Setting the field to null prevents a second unbind on
        // the same binding.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // A null token removes every pending callback and message, so none of them runs
            // against a destroyed fragment.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result goes to EasyPermission together with this fragment, which implements its
        // PermissionCallback.
        EasyPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch handles a return from the settings screen. It rechecks the stored
        // permissions and reports grant or denial under the stored request code. If mPermissions
        // is null, no request was made, so the result is ignored.
        if (requestCode == EasyPermission.SETTINGS_REQ_CODE && mPermissions != null && mContext != null) {
            if (EasyPermission.hasPermissions(mContext, mPermissions)) {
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
        // The never-ask-again message is the rationale wrapped in two resource strings. When this
        // check returns true, the denial is reported from the dialog's click handler instead, so
        // the early return keeps it from being reported twice.
        if (EasyPermission.checkDeniedPermissionsNeverAskAgain(this, getString(R.string.HB_000041) + PermissionUtils.getRationale(mContext, perms) + getString(R.string.HB_000066), android.R.string.ok, android.R.string.cancel,
                (dialog, which) -> {
                    if (mPermissionCallBack != null) {
                        mPermissionCallBack.onPermissionDeniedM(requestCode, perms);
                    }
                }, perms)) {
            return;
        }
        // For any other denial, the callback is told at once.
        if (mPermissionCallBack != null) {
            mPermissionCallBack.onPermissionDeniedM(requestCode, perms);
        }
    }
}
