/*
 * Location callback for the profile edit fragment. When a location is chosen, it asks
 * ProfileEditFragment to run updateLocation.
 */
package com.ss.android.ugc.aweme.profile.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProfileEditLocationChangeListener implements ProfileEditLocationFragment.LocationCallback {
    public static ChangeQuickRedirect patchRedirect;
    private final ProfileEditFragment fragment;

    ProfileEditLocationChangeListener(ProfileEditFragment profileEditFragment) {
        this.fragment = profileEditFragment;
    }

    @Override
    public final void onLocationChanged(String location) {
        if (PatchProxy.proxy(new Object[]{location}, this, patchRedirect, false, 158362).isSupported) {
            return;
        }
        ProfileEditFragment fragment = this.fragment;
        // The location string reaches only this PatchProxy call; if the redirect claims the call,
        // updateLocation is skipped.
        if (!PatchProxy.proxy(new Object[]{location}, fragment, ProfileEditFragment.patchRedirect, false, 158398).isSupported) {
            // The new value location is not passed on; updateLocation takes no argument.
            fragment.updateLocation();
        }
    }
}
