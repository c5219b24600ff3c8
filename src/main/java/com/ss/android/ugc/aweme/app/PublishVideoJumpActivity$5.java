/*
 * Login result callback used by LoginRedirectRunnable; it finishes the publish activity whether
 * login succeeds or is cancelled.
 */
package com.ss.android.ugc.aweme.app;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.base.component.ResultCallback;

public final class PublishVideoJumpActivity$5 implements ResultCallback {
    public static ChangeQuickRedirect quickRedirect;
    final PublishVideoJumpActivity activity;

    PublishVideoJumpActivity$5(PublishVideoJumpActivity publishVideoJumpActivity) {
        this.activity = publishVideoJumpActivity;
    }

    public final void onResultCancelled(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, quickRedirect, false, 54046).isSupported) {
            return;
        }
        // The cancel bundle is not read; cancelling ends the flow the same way as success.
        this.activity.finish();
    }

    public final void onResultOK() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54047).isSupported) {
            return;
        }
        this.activity.finish();
    }
}
