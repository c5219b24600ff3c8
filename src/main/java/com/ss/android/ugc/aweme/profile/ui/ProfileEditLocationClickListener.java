/*
 * Click handler in the location selection fragment. It records the click with ClickAgent and
 * closes the fragment through dismiss, without reporting any location to a callback.
 */
package com.ss.android.ugc.aweme.profile.ui;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProfileEditLocationClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final ProfileEditLocationFragment fragment;

    ProfileEditLocationClickListener(ProfileEditLocationFragment profileEditLocationFragment) {
        this.fragment = profileEditLocationFragment;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 158499).isSupported) {
            return;
        }
        ClickAgent.onClick(view);
        ProfileEditLocationFragment fragment = this.fragment;
        if (!PatchProxy.proxy(new Object[]{view}, fragment, ProfileEditLocationFragment.patchRedirect, false, 158510).isSupported) {
            // Two nested redirect checks guard this path, one for the click handler and one for
            // the close step; if either claims the call, dismiss does not run here.
            if (!PatchProxy.proxy(new Object[0], fragment, ProfileEditLocationFragment.patchRedirect, false, 158507).isSupported) {
                fragment.dismiss();
            }
        }
    }
}
