/*
 * Forwards permission results to a profile edit controller. A grant goes to the controller's grant
 * handler. The other result sends the controller's current value to its listener, if one is set,
 * and then closes the controller. Each method first lets a Robust patch redirect replace its body.
 */
package com.ss.android.ugc.aweme.profile.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.utils.permission.PermissionCallback;

public final class PermissionResultHandler implements PermissionCallback {
    public static ChangeQuickRedirect patchRedirect;
    final ProfileEditController controller;

    PermissionResultHandler(ProfileEditController controller) {
        this.controller = controller;
    }

    @Override
    public final void onPermissionGranted() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 158872).isSupported) {
            return;
        }
        controller.handlePermissionGranted();
    }

    @Override
    public final void notifyPermissionResult() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 158873).isSupported) {
            return;
        }
        // The listener is optional, but close still runs on every unpatched result. The value is
        // read before close, so the listener gets it as it was before closing.
        if (controller.listener != null) {
            controller.listener.notifyValue(controller.getCurrentValue());
        }
        controller.close();
    }
}
