/*
 * Bridges the effect service's asynchronous ready callback to a bolts TaskCompletionSource, so
 * whoever holds the matching Task sees the decompression either complete or fail.
 */
package com.ss.android.ugc.aweme.live.livehostimpl;

import bolts.TaskCompletionSource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.effectplatform.EffectPlatform2;
import com.ss.android.ugc.aweme.services.external.ability.IAVEffectService;

public final class EffectDecompressCallback implements IAVEffectService.IAVEffectReadyCallback {
    public static ChangeQuickRedirect patchRedirect;
    private final TaskCompletionSource task;

    EffectDecompressCallback(TaskCompletionSource task) {
        this.task = task;
    }

    @Override
    public final void finish(Object obj) {
        // The argument must be an EffectPlatform2 or null; any other type throws
        // ClassCastException at the cast below.
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 131536).isSupported) {
            return;
        }
        EffectPlatform2 effectPlatform2 = (EffectPlatform2) obj;
        // A second, static proxy check keyed on EffectResourceLoader's redirect can take over.
        // When it does, nothing here touches the task.
        if (PatchProxy.proxy(new Object[]{this.task, effectPlatform2}, null, EffectResourceLoader.patchRedirect, true, 131562).isSupported) {
            return;
        }
        // A non-null platform passes its result to task.setResult. A null result is turned into
        // task.setError with a RuntimeException.
        if (effectPlatform2 != null) {
            this.task.setResult(effectPlatform2.getResult());
        } else {
            this.task.setError(new RuntimeException("Decompress failed"));
        }
    }
}
