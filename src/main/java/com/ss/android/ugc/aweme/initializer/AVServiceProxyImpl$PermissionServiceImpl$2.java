/*
 * Exposes a PushSettingPresenter as a PermissionApi.PermissionManager. sendRequest passes its
 * arguments straight to the presenter. bindView wraps the caller's PermissionItemContract in an
 * AVServiceProxyImpl$PermissionServiceImpl$2$1, so the presenter's success and failure reports
 * reach that contract.
 */
package com.ss.android.ugc.aweme.initializer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.port.in.PermissionApi;
import com.ss.android.ugc.aweme.setting.serverpush.presenter.PushSettingPresenter;

public final class AVServiceProxyImpl$PermissionServiceImpl$2 implements PermissionApi.PermissionManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    final PushSettingPresenter val$presenter;
    final AVServiceProxyImpl.PermissionServiceImpl this$0;

    AVServiceProxyImpl$PermissionServiceImpl$2(AVServiceProxyImpl.PermissionServiceImpl permissionService, PushSettingPresenter presenter) {
        this.this$0 = permissionService;
        this.val$presenter = presenter;
    }

    @Override
    public final void sendRequest(Object... args) {
        if (!PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 127707).isSupported) {
            // The varargs array is passed through as is, so the presenter sees the same argument
            // list the caller gave.
            this.val$presenter.sendRequest(args);
        }
    }

    @Override
    public final void bindView(PermissionApi.PermissionItemContract permissionItemContract) {
        if (!PatchProxy.proxy(new Object[]{permissionItemContract}, this, changeQuickRedirect, false, 127708).isSupported) {
            // A new wrapper is made on every call; the presenter's own bindView decides what
            // happens to an earlier one.
            this.val$presenter.bindView(new AVServiceProxyImpl$PermissionServiceImpl$2$1(this, permissionItemContract));
        }
    }
}
