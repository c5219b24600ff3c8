/*
 * Supplies effect platforms for the IEffectPlatformFactory service: create passes straight to the
 * same-named factory in the effectplatform package, and hosts holds one Host for EffectPlatform's
 * domain. The companion returns the instance already bound in ServiceManager, or binds a new one
 * first when none is bound.
 */
package com.ss.android.ugc.aweme.effectplatforn

import android.content.Context
import com.ss.android.ugc.aweme.effectplatform.EffectPlatform
import com.ss.android.ugc.aweme.effectplatform.EffectPlatform2
import com.ss.android.ugc.aweme.framework.services.ServiceManager
import com.ss.android.ugc.aweme.services.effectplatform.EffectPlatformBuilder
import com.ss.android.ugc.aweme.services.effectplatform.IEffectPlatformFactory
import com.ss.android.ugc.effectmanager.link.model.host.Host

/** The app's effect platform factory service: platforms from aweme.effectplatform.EffectPlatformFactory. */
class EffectPlatformFactory : IEffectPlatformFactory {
    override val hosts: List<Any> = listOf(Host(EffectPlatform.getDomain()))

    /**
     * Written fully qualified because the simple name EffectPlatformFactory inside this file means
     * this class.
     */
    override fun create(context: Context, setParams: ((EffectPlatformBuilder) -> Unit)?): EffectPlatform2 =
        com.ss.android.ugc.aweme.effectplatform.EffectPlatformFactory.create(context, setParams)

    companion object {
        /** The registered factory (registered now when there is none). */
        @JvmStatic
        fun createIEffectPlatformFactorybyMonsterPlugin(create: Boolean): IEffectPlatformFactory {
            val manager = ServiceManager.get()
            // The lookup and the bind run under one lock on this class, so two callers here cannot
            // each bind their own new factory.
            synchronized(EffectPlatformFactory::class.java) {
                return manager.getService(IEffectPlatformFactory::class.java)
                    ?: EffectPlatformFactory().also { manager.bind(IEffectPlatformFactory::class.java, it) }
            }
        }
    }
}
