/*
 * Lets the user search by a picture: it asks for camera and storage permissions, then opens the
 * picture picker to choose one picture, with a camera cell in the grid, and hands that picture's
 * path to CameraLoadActivity. Control goes from onCreate either straight to openPicker or through
 * an EasyPermission request, whose answer comes back through onRequestPermissionsResult to
 * onEasyPermissionGranted or onEasyPermissionDenied. The picker reports through the
 * IHandlerCallBack built in openPicker. This screen finishes when the picker reports that it
 * closed or when a permission is refused.
 */
package com.vallatec.exposure.gallerypick.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.braredex.foreignexchangeeye.view.camerasearch.CameraLoadActivity;
import com.vallatec.exposure.framework.permission.EasyPermission;
import com.vallatec.exposure.framework.view.GlideImageLoaderGaley;
import com.vallatec.exposure.gallerypick.config.GalleryConfig;
import com.vallatec.exposure.gallerypick.config.GalleryPick;
import com.vallatec.exposure.gallerypick.inter.IHandlerCallBack;

import java.util.List;

/**
 * Picture search: the user takes a picture (or picks one from the grid's camera cell or the
 * device's pictures), which goes to CameraLoadActivity to be searched. Leaving the picker ends
 * this screen.
 */
public class SearchCameraActivity extends AppCompatActivity implements EasyPermission.PermissionCallback {

    private static final int RC_PICK = 1003;
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state means the activity is being recreated, so it returns without requesting
        // permissions or opening the picker a second time.
        if (savedInstanceState != null) {
            return;
        }
        if (EasyPermission.hasPermissions(this, PERMISSIONS)) {
            openPicker();
        } else {
            // RC_PICK is only a tag for this request, and neither permission callback checks it.
            EasyPermission.with(this).addRequestCode(RC_PICK).permissions(PERMISSIONS).request();
        }
    }

    private void openPicker() {
        GalleryConfig config = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoaderGaley())
                .iHandlerCallBack(new IHandlerCallBack() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(List<String> photoList, boolean isOriginal) {
                        // The picker is set to one picture, so only the first path is used; with a
                        // null or empty list, nothing is started.
                        if (photoList != null && !photoList.isEmpty()) {
                            CameraLoadActivity.getInstance(SearchCameraActivity.this, photoList.get(0), 0);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onFinish() {
                        // Closing this screen together with the picker keeps the user from landing
                        // on this empty activity afterwards.
                        finish();
                    }

                    @Override
                    public void onError() {
                    }
                })
                .provider("com.braredex.foreignexchangeeye.fileProvider")
                .multiSelect(false)
                .maxSize(1)
                .crop(false)
                .isShowCamera(true)
                .build();
        // GalleryPick is one shared instance that keeps the last config, so the config must be set
        // before open, which does nothing while it is null.
        GalleryPick.getInstance().setGalleryConfig(config).open(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result on lets EasyPermission decide between onEasyPermissionGranted and
        // onEasyPermissionDenied.
        EasyPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onEasyPermissionGranted(int requestCode, String... perms) {
        openPicker();
    }

    @Override
    public void onEasyPermissionDenied(int requestCode, String... perms) {
        // If any of the permissions is refused, this screen closes without opening the picker.
        finish();
    }
}
