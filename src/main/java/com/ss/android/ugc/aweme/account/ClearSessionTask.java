/*
 * Stateless Runnable that clears the shared account by storing a null callback through
 * AccountShareManager. LoginContinuation schedules it with TaskUtils.execute after a "success"
 * login response. Before the clear runs, the code checks two patch hooks, this class's own and the
 * session manager's static one, and either hook can skip the clear.
 */
package com.ss.android.ugc.aweme.account;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.AccountCallback;
import com.ss.android.ugc.aweme.account.shared.AccountShareManager;

public final class ClearSessionTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * A single shared instance, kept with the private constructor so no other instances are made.
     */
    static final Runnable instance = new ClearSessionTask();

    private ClearSessionTask() {
    }

    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 48322).isSupported) {
            // Static clearing routine of the session manager
            if (!PatchProxy.proxy(new Object[0], null, AccountSessionManager.patchRedirect, true, 48325).isSupported) {
                AccountShareManager.storeAccountShare((AccountCallback) null);
            }
        }
    }
}
