/*
 * Completes a bolts task with the output path that a process service reports on finish, letting
 * code waiting on the TaskCompletionSource's task continue with that string.
 */
package com.ss.android.ugc.aweme.fe.method;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.services.external.ability.IAVProcessService;

public final class ProcessResultTaskCallback implements IAVProcessService.IProcessCallback {
    public static ChangeQuickRedirect patchRedirect;
    private final bolts.TaskCompletionSource taskSource;

    ProcessResultTaskCallback(bolts.TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    public final void finish(Object path) {
        if (!PatchProxy.proxy(new Object[]{path}, this, patchRedirect, false, 97496).isSupported) {
            // The path must be a String or null; any other type fails the cast.
            this.taskSource.setResult((String) path);
        }
    }
}
