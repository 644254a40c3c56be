package com.vallatec.exposure.framework.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.text.TextUtils;

/**
 * Helpers for the texts shown around permission requests.
 */
public class PermissionUtils {

    /**
     * Names the permissions for a rationale text: the system label of each permission where the
     * package manager has one, else the last part of its name, joined with commas.
     */
    public static String getRationale(Context context, String... perms) {
        StringBuilder sb = new StringBuilder();
        if (perms == null) {
            return "";
        }
        PackageManager pm = context == null ? null : context.getPackageManager();
        for (String perm : perms) {
            if (TextUtils.isEmpty(perm)) {
                continue;
            }
            String label = null;
            if (pm != null) {
                try {
                    PermissionInfo info = pm.getPermissionInfo(perm, 0);
                    CharSequence l = info.loadLabel(pm);
                    if (l != null) {
                        label = l.toString();
                    }
                } catch (Exception e) {
                    label = null;
                }
            }
            if (TextUtils.isEmpty(label) || perm.equals(label)) {
                label = perm.substring(perm.lastIndexOf('.') + 1);
            }
            if (sb.indexOf(label) >= 0) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(label);
        }
        return sb.toString();
    }
}
