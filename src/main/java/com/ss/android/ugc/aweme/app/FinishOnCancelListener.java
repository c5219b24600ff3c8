/*
 * Dialog cancel listener that finishes the publish activity whenever the dialog is cancelled; two
 * Robust patch checks, one for this listener and one for the activity, run first and either can
 * take over.
 */
package com.ss.android.ugc.aweme.app;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FinishOnCancelListener implements DialogInterface.OnCancelListener {
    public static ChangeQuickRedirect quickRedirect;
    private final PublishVideoJumpActivity activity;

    FinishOnCancelListener(PublishVideoJumpActivity publishVideoJumpActivity) {
        this.activity = publishVideoJumpActivity;
    }

    public final void onCancel(DialogInterface dialogInterface) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface}, this, quickRedirect, false, 54039).isSupported) {
            // The dialog argument is only forwarded to the patch hooks; the default path ignores
            // it.
            if (!PatchProxy.proxy(new Object[]{dialogInterface}, this.activity, PublishVideoJumpActivity.quickRedirect, false, 54063).isSupported) {
                this.activity.finish();
            }
        }
    }
}
