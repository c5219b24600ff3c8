/*
 * Task that calls the publish activity's onPermissionDenied when it runs, unless a hot patch
 * replaces run.
 */
package com.ss.android.ugc.aweme.app;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HandlePublishRunnable implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    private final PublishVideoJumpActivity activity;

    HandlePublishRunnable(PublishVideoJumpActivity publishVideoJumpActivity) {
        this.activity = publishVideoJumpActivity;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54031).isSupported) {
            // PermissionResultHandler posts this task when any requested permission comes back
            // denied.
            this.activity.onPermissionDenied();
        }
    }
}
