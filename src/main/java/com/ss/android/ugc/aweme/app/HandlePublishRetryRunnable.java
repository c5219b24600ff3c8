/*
 * Task that reports a permission denial to the publish activity by calling onPermissionDenied,
 * unless a hot patch replaces run.
 */
package com.ss.android.ugc.aweme.app;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HandlePublishRetryRunnable implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    private final PublishVideoJumpActivity activity;

    HandlePublishRetryRunnable(PublishVideoJumpActivity publishVideoJumpActivity) {
        this.activity = publishVideoJumpActivity;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54036).isSupported) {
            this.activity.onPermissionDenied();
        }
    }
}
