/*
 * Dialog button handler for the input editing fragment. Whatever button index is reported, it
 * closes the whole fragment.
 */
package com.ss.android.ugc.aweme.profile.ui;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProfileEditInputCancelListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final ProfileEditInputFragment fragment;

    ProfileEditInputCancelListener(ProfileEditInputFragment profileEditInputFragment) {
        this.fragment = profileEditInputFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (PatchProxy.proxy(new Object[]{dialogInterface, i}, this, patchRedirect, false, 158486).isSupported) {
            return;
        }
        ProfileEditInputFragment fragment = this.fragment;
        if (!PatchProxy.proxy(new Object[]{dialogInterface, i}, fragment, ProfileEditInputFragment.patchRedirect, false, 158495).isSupported) {
            // It calls the fragment's dismiss rather than the DialogInterface's, and nothing
            // entered is saved on this path.
            fragment.dismiss();
        }
    }
}
