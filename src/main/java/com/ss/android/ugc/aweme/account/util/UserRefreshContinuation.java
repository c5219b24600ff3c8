/*
 * Finishes a user refresh on the UI thread: it reports the load outcome to AccountMonitor, syncs a
 * loaded user into the user service, and returns the original Bundle or rethrows the load error so
 * the chained task faults.
 */
package com.ss.android.ugc.aweme.account.util;

import android.os.Bundle;

import bolts.Continuation;
import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.ModuleStore;
import com.ss.android.ugc.aweme.account.monitor.AccountMonitor;
import com.ss.android.ugc.aweme.base.api.exceptions.server.ApiServerException;
import com.ss.android.ugc.aweme.profile.model.User;

/**
 * 刷新用户信息后的处理
 */
public final class UserRefreshContinuation implements Continuation<User, Bundle> {
    public static ChangeQuickRedirect changeRedirect;
    private final Bundle bundle;

    UserRefreshContinuation(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final Bundle then(Task<User> task) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeRedirect, false, 49870);
        if (result.isSupported) {
            return (Bundle) result.result;
        }
        Bundle bundle = this.bundle;
        // A second PatchProxy check, under AccountUserLoader's redirect, can replace the whole
        // handling; the next check can skip only the reporting block.
        PatchProxyResult loaderResult = PatchProxy.proxy(new Object[]{bundle, task}, null, AccountUserLoader.changeRedirect, true, 49878);
        if (loaderResult.isSupported) {
            return (Bundle) loaderResult.result;
        }
        if (!PatchProxy.proxy(new Object[]{task}, null, AccountUserLoader.changeRedirect, true, 49877).isSupported) {
            // A fault reports the server error code when the error is an ApiServerException,
            // otherwise an empty code with the exception message. A null result also counts as a
            // failure, with the message "user == null".
            if (task.isFaulted()) {
                String errorCode = "";
                String message = "";
                if (task.getError() instanceof ApiServerException) {
                    errorCode = String.valueOf(((ApiServerException) task.getError()).getErrorCode());
                    message = ((ApiServerException) task.getError()).getErrorMsg();
                } else {
                    message = task.getError().getMessage();
                }
                AccountMonitor.monitorFailure(errorCode, message, AccountMonitor.LoginAction.REFRESH_AWEME_USER, null, "");
            } else if (task.getResult() != null) {
                AccountMonitor.monitorSuccess(AccountMonitor.LoginAction.REFRESH_AWEME_USER, null, task.getResult().getUid());
            } else {
                AccountMonitor.monitorFailure("", "user == null", AccountMonitor.LoginAction.REFRESH_AWEME_USER, null, "");
            }
        }
        // A null user still returns the bundle, so the chain succeeds without a sync. Only a fault
        // propagates, by rethrowing the original error.
        if (!task.isFaulted()) {
            if (task.getResult() != null) {
                ModuleStore.getUserService().queryUserSync(task.getResult());
            }
            return bundle;
        }
        throw task.getError();
    }
}
