/*
 * Reopens a LoginResultHandler for new results by clearing its guardActive flag;
 * LoginResultListener posts this 5000 ms after delivering a result.
 */
package com.ss.android.ugc.aweme.initializer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ClearGuardRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LoginResultHandler owner;

    ClearGuardRunnable(LoginResultHandler handler) {
        this.owner = handler;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127532).isSupported) {
            // Until this runs, LoginResultListener drops every further result for the same
            // handler.
            this.owner.guardActive = false;
        }
    }
}
