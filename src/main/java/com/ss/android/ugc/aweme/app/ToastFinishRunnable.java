/*
 * Shows the invalid-link toast and then closes the publish activity, after Robust patch checks for
 * the runnable and then the activity.
 */
package com.ss.android.ugc.aweme.app;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;

public final class ToastFinishRunnable implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    private final PublishVideoJumpActivity activity;

    ToastFinishRunnable(PublishVideoJumpActivity publishVideoJumpActivity) {
        this.activity = publishVideoJumpActivity;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54027).isSupported) {
            PublishVideoJumpActivity publishVideoJumpActivity = this.activity;
            // Because the activity's own patch hook is checked too, a patch on either class can
            // replace both the toast and the finish call.
            if (!PatchProxy.proxy(new Object[0], publishVideoJumpActivity, PublishVideoJumpActivity.quickRedirect, false, 54082).isSupported) {
                UIUtils.displayToast(publishVideoJumpActivity.getApplicationContext(), R.string.app_publish_link_invalid, 0);
                publishVideoJumpActivity.finish();
            }
        }
    }
}
