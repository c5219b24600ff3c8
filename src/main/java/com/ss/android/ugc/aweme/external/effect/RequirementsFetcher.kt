/*
 * Fetches the resources that a set of requirement names need and passes the outcome to an optional
 * ready callback. Invoking it prepares the video environment, ensures downloadable model support,
 * then starts the fetch with a listener. The callback is finished later from that listener, with
 * the fetched names on success or null on failure. Robust patches can take over the start and each
 * listener method separately.
 */
package com.ss.android.ugc.aweme.external.effect

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.port.`in`.AVEnv
import com.ss.android.ugc.aweme.services.external.ability.IAVEffectService
import com.ss.android.ugc.effectmanager.DownloadableModelSupport
import com.ss.android.ugc.effectmanager.FetchResourcesListener
import dmt.av.video.env.VideoEnvironment

class RequirementsFetcher(
        private val requirements: Array<String>,
        private val callback: IAVEffectService.IAVEffectReadyCallback?
) : () -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Robust hook of the fetch listener below
        @JvmField
        var listenerChangeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke() = fetchRequirements()

    private fun fetchRequirements() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 94748).isSupported) {
            return
        }

        VideoEnvironment.Companion.getInstance(AVEnv.application).prepare()
        // This runs before getInstance below, so the fetch uses the model support it ensures.
        AVEnv.ensureDownloadableModelSupport()
        DownloadableModelSupport.getInstance().fetchResourcesNeededByRequirements(requirements, object : FetchResourcesListener {
            override fun onFailure(e: Exception) {
                if (PatchProxy.proxy(arrayOf<Any?>(e), this, listenerChangeQuickRedirect, false, 94747).isSupported) {
                    return
                }
                // Failure is reported as null and the exception itself is not passed on. A null
                // callback drops both outcomes.
                callback?.finish(null)
            }

            override fun onSuccess(fetched: Array<String>) {
                if (PatchProxy.proxy(arrayOf<Any?>(fetched), this, listenerChangeQuickRedirect, false, 94746).isSupported) {
                    return
                }
                // The fetched array goes to the callback as it was received.
                callback?.finish(fetched)
            }
        })
    }
}
