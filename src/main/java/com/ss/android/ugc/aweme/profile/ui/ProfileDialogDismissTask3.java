/*
 * Runnable that dismisses the dialog held by a cancel listener. Two patch checks run in turn, its
 * own and then the owner's. Only when neither handles the call does it dismiss, so the owner's
 * dialog field must be set before this runs.
 */
package com.ss.android.ugc.aweme.profile.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProfileDialogDismissTask3 implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final ProfileDialogCancelListener owner;

    ProfileDialogDismissTask3(ProfileDialogCancelListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 158860).isSupported) {
            return;
        }
        ProfileDialogCancelListener profileDialogCancelListener = owner;
        // This check runs against the owner's redirect, so a patch on the owner can stop the
        // dismiss even when this task runs unpatched.
        if (PatchProxy.proxy(new Object[0], profileDialogCancelListener, ProfileDialogCancelListener.patchRedirect, false, 158862).isSupported) {
            return;
        }
        profileDialogCancelListener.dialog.dismiss();
    }
}
