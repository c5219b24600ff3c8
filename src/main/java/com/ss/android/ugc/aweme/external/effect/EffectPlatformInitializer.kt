/*
 * Builds an effect platform when invoked and hands it to a ready callback, since the instance is
 * itself the function object. Each run prepares the video environment, then creates the platform
 * through the factory with a builder lambda that applies the optional caller parameters, then
 * reports the result. A Robust patch that takes over either the run or the builder step replaces
 * that step's body entirely.
 */
package com.ss.android.ugc.aweme.external.effect

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.effectplatform.EffectPlatformFactory
import com.ss.android.ugc.aweme.port.`in`.AVEnv
import com.ss.android.ugc.aweme.services.effectplatform.EffectPlatformBuilder
import com.ss.android.ugc.aweme.services.external.ability.IAVEffectService
import dmt.av.video.env.VideoEnvironment

class EffectPlatformInitializer(
        private val callback: IAVEffectService.IAVEffectReadyCallback,
        private val context: Context,
        private val setParams: ((EffectPlatformBuilder) -> Unit)?
) : () -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Robust hook of the builder callback below
        @JvmField
        var builderChangeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke() = initialize()

    private fun initialize() {
        // When an installed patch handles this call, the preparation, creation and callback here
        // are all skipped.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 94744).isSupported) {
            return
        }

        // The environment is prepared first, so the factory only runs after it.
        VideoEnvironment.Companion.getInstance(AVEnv.application).prepare()

        val effectPlatform = EffectPlatformFactory.create(context, object : (EffectPlatformBuilder) -> Unit {
            override fun invoke(builder: EffectPlatformBuilder) {
                if (PatchProxy.proxy(arrayOf<Any?>(builder), this, builderChangeQuickRedirect, false, 94743).isSupported) {
                    return
                }
                // A null setParams leaves the builder untouched.
                setParams?.invoke(builder)
            }
        })

        // The callback receives whatever the factory returned.
        callback.finish(effectPlatform)
    }
}
