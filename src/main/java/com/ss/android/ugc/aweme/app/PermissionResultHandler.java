/*
 * Handles the result of a permission request for the publish activity. Null or empty results show
 * a retry toast and finish the activity. Results where every permission is granted continue
 * through onPermissionsGranted, and any denial posts HandlePublishRunnable to the activity's
 * handler.
 */
package com.ss.android.ugc.aweme.app;

import com.bytedance.ies.dmt.ui.toast.DmtToast;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.permission.PermissionHelper;

public final class PermissionResultHandler implements PermissionHelper.PermissionCallback {
    public static ChangeQuickRedirect quickRedirect;
    private final PublishVideoJumpActivity activity;

    PermissionResultHandler(PublishVideoJumpActivity publishVideoJumpActivity) {
        this.activity = publishVideoJumpActivity;
    }

    public final void onRequestPermissionsResult(String[] strArr, int[] iArr) {
        if (PatchProxy.proxy(new Object[]{strArr, iArr}, this, quickRedirect, false, 54035).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{strArr, iArr}, this.activity, PublishVideoJumpActivity.quickRedirect, false, 54060).isSupported) {
            return;
        }
        // A null or empty array on either side counts as a failure, not as "all granted".
        if (iArr == null || iArr.length == 0 || strArr == null || strArr.length == 0) {
            DmtToast.makeText(this.activity.getApplicationContext(), R.string.app_error_retry).show();
            this.activity.finish();
            return;
        }
        // Continue only when no permission was denied (-1)
        int length = iArr.length;
        int i = 0;
        // For grants {0, -1} the loop breaks at index 1 and falls through to the post. For {0, 0}
        // it reaches the end and returns after onPermissionsGranted.
        while (true) {
            if (i < length) {
                if (iArr[i] == -1) {
                    break;
                }
                i++;
            } else {
                this.activity.onPermissionsGranted();
                return;
            }
        }
        // The denial path is posted to the handler instead of being called directly, so
        // onPermissionDenied runs in a later message.
        this.activity.handler.post(new HandlePublishRunnable(this.activity));
    }
}
