/*
 * Lets a CanCancelRadioButton ask the share service whether it may be cancelled: canCancel passes
 * the button's view to the stored ShareCancelCallback and returns its answer.
 */
package com.ss.android.ugc.aweme.initializer;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.widget.CanCancelRadioButton;
import com.ss.android.ugc.aweme.port.in.ISyncShareService;

public final class ShareCancelChecker implements CanCancelRadioButton.CancelChecker {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ISyncShareService.ShareCancelCallback checker;

    ShareCancelChecker(ISyncShareService.ShareCancelCallback cancelCallback) {
        this.checker = cancelCallback;
    }

    public final boolean canCancel(View view) {
        // A patch result decides instead, and the share callback is then not consulted.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 127895);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The callback must be non-null, because it is called without a check.
        return this.checker.canCancel(view);
    }
}
