/*
 * Turns the per-permission result array from the platform permission helper into a single
 * granted-or-denied callback.
 */
package com.ss.android.ugc.aweme.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

/** Asks for permissions and says whether all were granted. */
public final class PermissionHelper {
    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    private PermissionHelper() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        com.ss.android.ugc.aweme.permission.PermissionHelper.requestPermissions(activity, permissions, (asked, results) -> {
            // The first result that is not PERMISSION_GRANTED reports onDenied and returns. Only
            // an all-granted array, or an empty one, reaches onGranted, so each delivered result
            // leads to one call.
            for (int result : results) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    callback.onDenied();
                    return;
                }
            }
            callback.onGranted();
        });
    }
}
