/*
 * Adapts an IAVEffectService.ResourceFinder to the effect SDK's ResourceFinder interface. Native
 * handles pass straight through in both directions.
 */
package com.ss.android.ugc.aweme.live.livehostimpl;

import com.bef.effectsdk.ResourceFinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.services.external.ability.IAVEffectService;

public final class DelegatingResourceFinder implements ResourceFinder {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Receives every call that the proxy checks do not take over.
     */
    final IAVEffectService.ResourceFinder delegate;
    final EffectResourceLoader owner;

    DelegatingResourceFinder(EffectResourceLoader effectResourceLoader, IAVEffectService.ResourceFinder resourceFinder) {
        this.owner = effectResourceLoader;
        this.delegate = resourceFinder;
    }

    /**
     * The handle and the returned value are opaque here: they go to and come from the delegate
     * unchanged.
     */
    public final long createNativeResourceFinder(long handle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(handle)}, this, patchRedirect, false, 131540);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        return this.delegate.createNativeResourceFinder(handle);
    }

    public final void release(long handle) {
        if (PatchProxy.proxy(new Object[]{new Long(handle)}, this, patchRedirect, false, 131539).isSupported) {
            return;
        }
        this.delegate.release(handle);
    }
}
