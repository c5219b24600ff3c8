/*
 * Bridges a process service's finish callback to a bolts task: the reported path is set as the
 * result of the stored TaskCompletionSource.
 */
package com.ss.android.ugc.aweme.fe.method;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.services.external.ability.IAVProcessService;

public final class ProcessResultTaskSetter implements IAVProcessService.IProcessCallback {
    public static ChangeQuickRedirect patchRedirect;
    private final bolts.TaskCompletionSource taskSource;

    ProcessResultTaskSetter(bolts.TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    public final void finish(Object path) {
        // Unless the proxy handles the call, the Object argument is cast to String before it
        // completes the task.
        if (!PatchProxy.proxy(new Object[]{path}, this, patchRedirect, false, 97678).isSupported) {
            this.taskSource.setResult((String) path);
        }
    }
}
