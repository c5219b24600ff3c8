/*
 * Adapts the model support's resource finder to the service's ResourceFinder interface by
 * forwarding both methods with the same pointer. Either method can be taken over by a Robust
 * patch. In that case create returns the patch's result, and release skips forwarding.
 */
package com.ss.android.ugc.aweme.external.effect

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.services.external.ability.IAVEffectService
import com.ss.android.ugc.effectmanager.DownloadableModelSupportResourceFinder

class ResourceFinderWrapper(
        private val finder: DownloadableModelSupportResourceFinder) : IAVEffectService.ResourceFinder {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun createNativeResourceFinder(ptr: Long) : Long {
        val proxy = PatchProxy.proxy(arrayOf<Any>(ptr), this, changeQuickRedirect, false, 94751)
        if (proxy.isSupported) {
            // A patch must return a non-null Long here, or the cast throws.
            return proxy.result as Long
        }

        // The wrapper keeps no state of its own and passes the pointer through unchanged.
        return finder.createNativeResourceFinder(ptr)
    }

    override fun release(ptr: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(ptr), this, changeQuickRedirect, false, 94750).isSupported) {
            return
        }

        finder.release(ptr)
    }
}
