/*
 * Callback in the location selection fragment that runs when a location is chosen. It forwards the
 * fragment's selectedLocation to the fragment's own locationCallback, if one is set, and then
 * closes the fragment.
 */
package com.ss.android.ugc.aweme.profile.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProfileEditLocationSelectListener implements ProfileEditLocationFragment.LocationCallback {
    public static ChangeQuickRedirect patchRedirect;
    private final ProfileEditLocationFragment fragment;

    ProfileEditLocationSelectListener(ProfileEditLocationFragment profileEditLocationFragment) {
        this.fragment = profileEditLocationFragment;
    }

    @Override
    public final void onLocationChanged(String location) {
        if (PatchProxy.proxy(new Object[]{location}, this, patchRedirect, false, 158501).isSupported) {
            return;
        }
        ProfileEditLocationFragment fragment = this.fragment;
        if (!PatchProxy.proxy(new Object[]{location}, fragment, ProfileEditLocationFragment.patchRedirect, false, 158506).isSupported) {
            // A null locationCallback is skipped, yet dismiss still runs, so the fragment closes
            // even when no listener is set.
            if (fragment.locationCallback != null) {
                // Reports fragment.selectedLocation, not the location argument.
                fragment.locationCallback.onLocationChanged(fragment.selectedLocation);
            }
            fragment.dismiss();
        }
    }
}
