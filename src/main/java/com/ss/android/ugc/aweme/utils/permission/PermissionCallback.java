package com.ss.android.ugc.aweme.utils.permission;

/** Hears how a permission request ended: granted, or closed with the result it had. */
public interface PermissionCallback {
    void onPermissionGranted();

    void notifyPermissionResult();
}
