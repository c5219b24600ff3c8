/*
 * Shows a retry error toast and then closes the publish activity when this task runs. The Robust
 * patch hook for this runnable is checked first and the activity's hook second, so a hot patch on
 * either one can replace the toast-and-finish step.
 */
package com.ss.android.ugc.aweme.app;

import com.bytedance.ies.dmt.ui.toast.DmtToast;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;

public final class DialogFinishRunnable implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    private final PublishVideoJumpActivity activity;

    DialogFinishRunnable(PublishVideoJumpActivity publishVideoJumpActivity) {
        this.activity = publishVideoJumpActivity;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54028).isSupported) {
            PublishVideoJumpActivity publishVideoJumpActivity = this.activity;
            // Only when neither patch handles the call does the default path run: the toast uses
            // the application context, and then finish() ends the activity.
            if (!PatchProxy.proxy(new Object[0], publishVideoJumpActivity, PublishVideoJumpActivity.quickRedirect, false, 54070).isSupported) {
                DmtToast.makeText(publishVideoJumpActivity.getApplicationContext(), R.string.app_error_retry).show();
                publishVideoJumpActivity.finish();
            }
        }
    }
}
