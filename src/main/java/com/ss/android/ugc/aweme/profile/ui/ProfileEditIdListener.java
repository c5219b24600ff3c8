/*
 * Adapts ProfileEditFragment to the IdCallback interface. Each saved ID string goes straight to
 * handleIdSaved, with no check or change in this class.
 */
package com.ss.android.ugc.aweme.profile.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProfileEditIdListener implements ProfileEditIdFragment.IdCallback {
    public static ChangeQuickRedirect patchRedirect;
    private final ProfileEditFragment fragment;

    ProfileEditIdListener(ProfileEditFragment profileEditFragment) {
        this.fragment = profileEditFragment;
    }

    @Override
    public final void onIdSaved(String id) {
        if (PatchProxy.proxy(new Object[]{id}, this, patchRedirect, false, 158354).isSupported) {
            return;
        }
        this.fragment.handleIdSaved(id);
    }
}
