/*
 * Completes a bolts TaskCompletionSource once the effect service reports its resource finder
 * ready. The finder is wrapped in DelegatingResourceFinder so that the task's consumer receives
 * the effect SDK's ResourceFinder type.
 */
package com.ss.android.ugc.aweme.live.livehostimpl;

import bolts.TaskCompletionSource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.services.external.ability.IAVEffectService;

public final class ResourceFinderReadyCallback implements IAVEffectService.IAVEffectReadyCallback {
    public static ChangeQuickRedirect patchRedirect;
    private final EffectResourceLoader owner;
    private final TaskCompletionSource task;

    ResourceFinderReadyCallback(EffectResourceLoader effectResourceLoader, TaskCompletionSource task) {
        this.owner = effectResourceLoader;
        this.task = task;
    }

    @Override
    public final void finish(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 131538).isSupported) {
            return;
        }
        IAVEffectService.ResourceFinder resourceFinder = (IAVEffectService.ResourceFinder) obj;
        // This second proxy check is an instance call on the owning EffectResourceLoader rather
        // than the static form used by EffectDecompressCallback.
        if (PatchProxy.proxy(new Object[]{this.task, resourceFinder}, this.owner, EffectResourceLoader.patchRedirect, false, 131553).isSupported) {
            return;
        }
        // The wrapper is built before the null test but reaches the task only when resourceFinder
        // is non-null. A null finder fails the task with the same message that
        // EffectDecompressCallback uses.
        DelegatingResourceFinder delegatingResourceFinder = new DelegatingResourceFinder(this.owner, resourceFinder);
        if (resourceFinder != null) {
            this.task.setResult(delegatingResourceFinder);
        } else {
            this.task.setError(new RuntimeException("Decompress failed"));
        }
    }
}
