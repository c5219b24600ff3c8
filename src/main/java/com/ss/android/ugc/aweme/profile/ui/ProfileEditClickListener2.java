/*
 * Click listener that closes a profile edit controller when its view is tapped. The click is
 * reported to the APM ClickAgent before the controller's own patch check runs. As a result, the
 * click is recorded even when a patch on the controller replaces the close.
 */
package com.ss.android.ugc.aweme.profile.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProfileEditClickListener2 implements OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final ProfileEditController host;

    ProfileEditClickListener2(ProfileEditController owner) {
        this.host = owner;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 158871).isSupported) {
            return;
        }
        // This runs before the controller's patch check, so the click is reported whether or not
        // close happens.
        ClickAgent.onClick(view);
        ProfileEditController profileEditController = host;
        if (PatchProxy.proxy(new Object[]{view}, profileEditController, ProfileEditController.patchRedirect, false, 158900).isSupported) {
            return;
        }
        profileEditController.close();
    }
}
