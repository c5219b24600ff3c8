/*
 * Adapts the push-setting presenter's view callbacks to the permission API. The presenter calls
 * onSuccess or onFailure on this PushSettingView, and each call goes unchanged to the
 * PermissionItemContract given to bindView in AVServiceProxyImpl$PermissionServiceImpl$2.
 */
package com.ss.android.ugc.aweme.initializer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.port.in.PermissionApi;
import com.ss.android.ugc.aweme.setting.serverpush.presenter.PushSettingView;

public final class AVServiceProxyImpl$PermissionServiceImpl$2$1 implements PushSettingView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be non-null, because both methods call it without a check.
     */
    final PermissionApi.PermissionItemContract val$callback;
    final AVServiceProxyImpl$PermissionServiceImpl$2 this$1;

    AVServiceProxyImpl$PermissionServiceImpl$2$1(AVServiceProxyImpl$PermissionServiceImpl$2 permissionManager, PermissionApi.PermissionItemContract permissionItemContract) {
        this.this$1 = permissionManager;
        this.val$callback = permissionItemContract;
    }

    /**
     * A patch that claims the call stops the result from reaching val$callback.
     */
    public final void onFailure() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127705).isSupported) {
            this.val$callback.onFailure();
        }
    }

    public final void onSuccess() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127706).isSupported) {
            this.val$callback.onSuccess();
        }
    }
}
