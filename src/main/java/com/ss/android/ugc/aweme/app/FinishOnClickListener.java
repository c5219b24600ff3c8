/*
 * Dialog click listener that finishes the publish activity on any button press, after Robust patch
 * checks for the listener and then the activity.
 */
package com.ss.android.ugc.aweme.app;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private final PublishVideoJumpActivity activity;

    FinishOnClickListener(PublishVideoJumpActivity publishVideoJumpActivity) {
        this.activity = publishVideoJumpActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, quickRedirect, false, 54037).isSupported) {
            // Every button index i gives the same result: neither the dialog nor which button was
            // pressed changes the outcome.
            if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this.activity, PublishVideoJumpActivity.quickRedirect, false, 54076).isSupported) {
                this.activity.finish();
            }
        }
    }
}
