/*
 * Check, run as a task, that fails the publish flow if the download has reported no progress. The
 * activity's progress field is written by the download callback's onProgress, so a value still at
 * 0 when this runs means no progress update arrived.
 */
package com.ss.android.ugc.aweme.app;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class IdleFinishRunnable implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    private final PublishVideoJumpActivity activity;

    IdleFinishRunnable(PublishVideoJumpActivity publishVideoJumpActivity) {
        this.activity = publishVideoJumpActivity;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54024).isSupported) {
            PublishVideoJumpActivity publishVideoJumpActivity = this.activity;
            // Fail when the download has not made any progress yet
            if (!PatchProxy.proxy(new Object[0], publishVideoJumpActivity, PublishVideoJumpActivity.quickRedirect, false, 54080).isSupported
                    && publishVideoJumpActivity.progress == 0) {
                // handleFailure is the same failure path that download errors, empty downloads and
                // music-fetch errors use.
                publishVideoJumpActivity.handleFailure();
            }
        }
    }
}
