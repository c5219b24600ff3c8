/*
 * Dialog button handler for the input editing fragment. It checks the input and, when the input is
 * valid, saves it and closes the fragment; the button index is not used.
 */
package com.ss.android.ugc.aweme.profile.ui;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProfileEditInputConfirmListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final ProfileEditInputFragment fragment;

    ProfileEditInputConfirmListener(ProfileEditInputFragment profileEditInputFragment) {
        this.fragment = profileEditInputFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (PatchProxy.proxy(new Object[]{dialogInterface, i}, this, patchRedirect, false, 158485).isSupported) {
            return;
        }
        ProfileEditInputFragment fragment = this.fragment;
        if (!PatchProxy.proxy(new Object[]{dialogInterface, i}, fragment, ProfileEditInputFragment.patchRedirect, false, 158494).isSupported) {
            // Valid input is saved and closes the editor; otherwise only the dialog closes.
            if (fragment.isInputValid()) {
                // saveInput runs before the fragment's dismiss, so the value is stored while the
                // fragment is still showing.
                fragment.saveInput();
                fragment.dismiss();
                return;
            }
            // saveInput is never called on this branch; the fragment itself stays and only the
            // DialogInterface passed in is closed.
            dialogInterface.dismiss();
        }
    }
}
