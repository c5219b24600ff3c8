/*
 * Runnable that dismisses the dialog held by a confirm listener. Two patch checks run in turn, its
 * own and then the owner's. Only when neither handles the call does it dismiss, so the owner's
 * dialog field must be set before this runs.
 */
package com.ss.android.ugc.aweme.profile.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProfileDialogDismissTask4 implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final ProfileDialogConfirmListener owner;

    ProfileDialogDismissTask4(ProfileDialogConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 158863).isSupported) {
            return;
        }
        ProfileDialogConfirmListener profileDialogConfirmListener = owner;
        // This check runs against the owner's redirect, so a patch on the owner can stop the
        // dismiss even when this task runs unpatched.
        if (PatchProxy.proxy(new Object[0], profileDialogConfirmListener, ProfileDialogConfirmListener.patchRedirect, false, 158865).isSupported) {
            return;
        }
        profileDialogConfirmListener.dialog.dismiss();
    }
}
