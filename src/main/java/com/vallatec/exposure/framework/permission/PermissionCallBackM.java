package com.vallatec.exposure.framework.permission;

/**
 * Result of one runtime-permission request, as handed back by the base screens' requestPermission.
 */
public interface PermissionCallBackM {

    void onPermissionGrantedM(int requestCode, String... perms);

    void onPermissionDeniedM(int requestCode, String... perms);
}
