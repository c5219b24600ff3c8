/*
 * Forwards clicks to ProfileEditFragment.handleClick after ClickAgent records them, so one
 * listener can be set on many views, with the fragment choosing what to do from the clicked view.
 */
package com.ss.android.ugc.aweme.profile.ui;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProfileEditClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final ProfileEditFragment fragment;

    ProfileEditClickListener(ProfileEditFragment profileEditFragment) {
        this.fragment = profileEditFragment;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 158355).isSupported) {
            return;
        }
        ClickAgent.onClick(view);
        // The view is passed on unchanged; handleClick decides which action runs.
        this.fragment.handleClick(view);
    }
}
