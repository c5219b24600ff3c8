/*
 * Confirm handler for the ID editing fragment. After ClickAgent records the click, it saves the
 * input and closes the fragment, but only when the fragment reports the input as valid.
 */
package com.ss.android.ugc.aweme.profile.ui;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProfileEditIdConfirmListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final ProfileEditIdFragment fragment;

    ProfileEditIdConfirmListener(ProfileEditIdFragment profileEditIdFragment) {
        this.fragment = profileEditIdFragment;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 158468).isSupported) {
            return;
        }
        ClickAgent.onClick(view);
        ProfileEditIdFragment fragment = this.fragment;
        // Because of &&, isInputValid runs only when the redirect does not claim the call. Invalid
        // input saves nothing and leaves the fragment open.
        if (!PatchProxy.proxy(new Object[]{view}, fragment, ProfileEditIdFragment.patchRedirect, false, 158476).isSupported && fragment.isInputValid()) {
            fragment.saveInput();
            fragment.dismiss();
        }
    }
}
