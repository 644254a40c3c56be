/*
 * Runs the Android runtime-permission flow for an Activity or support Fragment host. A request is
 * configured with the chained setters and started with request(), which finds the missing
 * permissions, may show the rationale first, then calls the system request. The host must forward
 * its onRequestPermissionsResult to the static method here, which turns the answer into
 * onEasyPermissionGranted or onEasyPermissionDenied on the host. When a permission may no longer
 * be asked for, checkDeniedPermissionsNeverAskAgain leads the user to the app settings page, and
 * the host re-checks on SETTINGS_REQ_CODE.
 */
package com.vallatec.exposure.framework.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions for an Activity or a support Fragment: asks for the missing ones and reports
 * the result to the host, which implements PermissionCallback.
 */
public class EasyPermission {

    /**
     * Request code used when the app settings page is opened; hosts re-check on its result.
     */
    public static final int SETTINGS_REQ_CODE = 16061;

    /**
     * Both methods are called on the host object itself, cast from the Object given to with(), and
     * only when that host implements this interface.
     */
    public interface PermissionCallback {
        void onEasyPermissionGranted(int requestCode, String... perms);

        void onEasyPermissionDenied(int requestCode, String... perms);
    }

    /**
     * The host, an Activity or a support Fragment; each static helper below dispatches on its
     * runtime type.
     */
    private final Object object;
    private int mRequestCode;
    private String[] mPermissions;
    private String mRationale;

    private EasyPermission(Object object) {
        this.object = object;
    }

    public static EasyPermission with(Activity activity) {
        return new EasyPermission(activity);
    }

    public static EasyPermission with(Fragment fragment) {
        return new EasyPermission(fragment);
    }

    public EasyPermission addRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    /**
     * The array is kept as given: request() reports it whole when all permissions are held, but
     * only the missing subset otherwise.
     */
    public EasyPermission permissions(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    public EasyPermission rationale(String rationale) {
        mRationale = rationale;
        return this;
    }

    /**
     * Reports granted at once when nothing is missing; otherwise asks the system for the missing
     * permissions, first explaining why when the system says a rationale should show.
     */
    public void request() {
        final Activity activity = getActivity(object);
        // A Fragment not attached to an activity gives null here, and the request ends without any
        // callback.
        if (activity == null) {
            return;
        }
        final List<String> missing = new ArrayList<>();
        if (mPermissions != null) {
            for (String p : mPermissions) {
                // Each permission is checked on its own, so only the ones not yet held are sent to
                // the system.
                if (!hasPermissions(activity, p)) {
                    missing.add(p);
                }
            }
        }
        if (missing.isEmpty()) {
            // The grant is reported with the full requested list, synchronously, before request()
            // returns.
            if (object instanceof PermissionCallback) {
                ((PermissionCallback) object).onEasyPermissionGranted(mRequestCode, mPermissions);
            }
            return;
        }
        final String[] ask = missing.toArray(new String[0]);
        // One permission that needs a rationale is enough to show it for the whole batch. For
        // example, if CAMERA is held and AUDIO and STORAGE are missing, with only STORAGE refused
        // before, the dialog shows and then asks for both AUDIO and STORAGE.
        boolean showRationale = false;
        for (String p : ask) {
            showRationale = showRationale || shouldShowRationale(object, p);
        }
        // Without rationale text, the system dialog is shown directly even when a rationale is
        // due.
        if (showRationale && mRationale != null) {
            new AlertDialog.Builder(activity)
                    .setMessage(mRationale)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            execute(object, ask, mRequestCode);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancelling the rationale counts as a denial of the missing
                            // permissions only, without asking the system.
                            if (object instanceof PermissionCallback) {
                                ((PermissionCallback) object).onEasyPermissionDenied(mRequestCode, ask);
                            }
                        }
                    })
                    .show();
        } else {
            execute(object, ask, mRequestCode);
        }
    }

    public static boolean hasPermissions(Context context, String... perms) {
        // Before Android M, permissions are granted at install time, so no check is made; a null
        // list also counts as held.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || perms == null) {
            return true;
        }
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sorts the system's answer into granted and denied lists and tells the host about each
     * non-empty list.
     */
    public static void onRequestPermissionsResult(Object object, int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // A permission with no matching result, as when the result arrays are shorter, counts as
        // denied.
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (!(object instanceof PermissionCallback)) {
            return;
        }
        PermissionCallback callback = (PermissionCallback) object;
        // Mixed results report only the denial: [CAMERA, STORAGE] with [GRANTED, DENIED] calls
        // onEasyPermissionDenied with STORAGE and makes no grant call. Empty arrays call neither
        // method.
        if (!granted.isEmpty() && denied.isEmpty()) {
            callback.onEasyPermissionGranted(requestCode, granted.toArray(new String[0]));
        }
        if (!denied.isEmpty()) {
            callback.onEasyPermissionDenied(requestCode, denied.toArray(new String[0]));
        }
    }

    /**
     * When a denied permission may no longer be asked for, shows a dialog that leads to the app
     * settings page (its result comes back with SETTINGS_REQ_CODE) and returns true; the negative
     * button runs the given listener. Returns false when the system may still ask.
     */
    public static boolean checkDeniedPermissionsNeverAskAgain(final Object object, String rationale, int positiveButton,
                                                              int negativeButton, DialogInterface.OnClickListener negativeButtonOnClickListener,
                                                              String... deniedPerms) {
        boolean shouldShowRationale;
        // After a denial, a false rationale flag means the system will no longer show its own
        // dialog. The first such permission opens one dialog for the whole batch and ends the
        // loop.
        for (String perm : deniedPerms) {
            shouldShowRationale = shouldShowRationale(object, perm);
            if (!shouldShowRationale) {
                final Activity activity = getActivity(object);
                if (null == activity) {
                    // Without an activity no dialog can be shown, but true is still returned, so
                    // the caller skips its own denial handling.
                    return true;
                }
                new AlertDialog.Builder(activity)
                        .setMessage(rationale)
                        .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                                intent.setData(uri);
                                // Requests hosted by a Fragment return to the fragment's
                                // onActivityResult; those hosted by an Activity return to the
                                // activity's.
                                startForResult(object, intent, SETTINGS_REQ_CODE);
                            }
                        })
                        .setNegativeButton(negativeButton, negativeButtonOnClickListener)
                        .create()
                        .show();
                return true;
            }
        }
        return false;
    }

    /**
     * Hosts of any other type get false, which checkDeniedPermissionsNeverAskAgain treats as no
     * longer askable.
     */
    private static boolean shouldShowRationale(Object object, String perm) {
        if (object instanceof Activity) {
            return ActivityCompat.shouldShowRequestPermissionRationale((Activity) object, perm);
        } else if (object instanceof Fragment) {
            return ((Fragment) object).shouldShowRequestPermissionRationale(perm);
        }
        return false;
    }

    /**
     * Results come back to the host's onRequestPermissionsResult with requestCode; other host
     * types send nothing.
     */
    private static void execute(Object object, String[] perms, int requestCode) {
        if (object instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) object, perms, requestCode);
        } else if (object instanceof Fragment) {
            ((Fragment) object).requestPermissions(perms, requestCode);
        }
    }

    private static void startForResult(Object object, Intent intent, int requestCode) {
        if (object instanceof Activity) {
            ((Activity) object).startActivityForResult(intent, requestCode);
        } else if (object instanceof Fragment) {
            ((Fragment) object).startActivityForResult(intent, requestCode);
        }
    }

    private static Activity getActivity(Object object) {
        if (object instanceof Activity) {
            return (Activity) object;
        } else if (object instanceof Fragment) {
            return ((Fragment) object).getActivity();
        }
        return null;
    }
}
