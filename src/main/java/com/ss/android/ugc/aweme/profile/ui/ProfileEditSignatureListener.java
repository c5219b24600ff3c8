/*
 * Passes a signature saved in the signature editing fragment straight to
 * ProfileEditFragment.handleSignatureSaved, with no check or change.
 */
package com.ss.android.ugc.aweme.profile.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProfileEditSignatureListener implements ProfileEditSignatureFragment.SignatureCallback {
    public static ChangeQuickRedirect patchRedirect;
    private final ProfileEditFragment fragment;

    ProfileEditSignatureListener(ProfileEditFragment profileEditFragment) {
        this.fragment = profileEditFragment;
    }

    public final void onSignatureSaved(String signature) {
        if (PatchProxy.proxy(new Object[]{signature}, this, patchRedirect, false, 158361).isSupported) {
            return;
        }
        // Runs only when the PatchProxy redirect does not claim the call.
        this.fragment.handleSignatureSaved(signature);
    }
}
