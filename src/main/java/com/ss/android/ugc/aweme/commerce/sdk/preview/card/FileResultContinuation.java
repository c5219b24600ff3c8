/*
 * Bolts continuation that buildImageAsync attaches on the UI thread executor. It passes the
 * finished save task and the stored SaveCallback to ShareCardDialog.dispatchResult, which hands
 * the task's File result to the callback.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview.card;

import bolts.Continuation;
import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FileResultContinuation implements Continuation {
    public static ChangeQuickRedirect patchRedirect;
    private final ShareCardDialog.SaveCallback callback;

    FileResultContinuation(ShareCardDialog.SaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Object then(Task task) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, patchRedirect, false, 69104);
        if (result.isSupported) {
            return result.result;
        }
        return ShareCardDialog.dispatchResult(callback, task);
    }
}
