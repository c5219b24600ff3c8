/*
 * Click handler on the ID editing fragment. It records the click with ClickAgent and then runs the
 * fragment's handleBack, unless either PatchProxy redirect claims the call first.
 */
package com.ss.android.ugc.aweme.profile.ui;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProfileEditIdClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final ProfileEditIdFragment fragment;

    ProfileEditIdClickListener(ProfileEditIdFragment profileEditIdFragment) {
        this.fragment = profileEditIdFragment;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 158467).isSupported) {
            return;
        }
        ClickAgent.onClick(view);
        ProfileEditIdFragment fragment = this.fragment;
        if (!PatchProxy.proxy(new Object[]{view}, fragment, ProfileEditIdFragment.patchRedirect, false, 158477).isSupported) {
            // Unlike the confirm handler, this path does no input check and calls no dismiss
            // itself; any closing is left to handleBack.
            fragment.handleBack();
        }
    }
}
