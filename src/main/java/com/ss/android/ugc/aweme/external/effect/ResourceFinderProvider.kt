/*
 * Supplies a resource finder to the ready callback. Invoking it ensures downloadable model
 * support, takes the shared instance's finder and wraps it in ResourceFinderWrapper so that it
 * fits the service's ResourceFinder type, then finishes the callback with the wrapper. A Robust
 * patch can replace the whole call.
 */
package com.ss.android.ugc.aweme.external.effect

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.port.`in`.AVEnv
import com.ss.android.ugc.aweme.services.external.ability.IAVEffectService
import com.ss.android.ugc.effectmanager.DownloadableModelSupport

class ResourceFinderProvider(private val callback: IAVEffectService.IAVEffectReadyCallback) : () -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke() = provideFinder()

    private fun provideFinder() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 94752).isSupported) {
            return
        }

        // This is ordered before getInstance, as in RequirementsFetcher.
        AVEnv.ensureDownloadableModelSupport()
        val instance = DownloadableModelSupport.getInstance()
        val finder = ResourceFinderWrapper(instance.resourceFinder)
        callback.finish(finder)
    }
}
