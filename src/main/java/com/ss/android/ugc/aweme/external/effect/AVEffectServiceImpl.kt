package com.ss.android.ugc.aweme.external.effect

import android.content.Context
import com.ss.android.ugc.aweme.effectplatform.EffectPlatform2
import com.ss.android.ugc.aweme.services.external.ability.IAVEffectService
import com.ss.android.ugc.effectmanager.effect.listener.EffectFetchListener

/**
 * The creation tools' effect service: builds effect platforms, fetches effects through them, hands
 * out the effect engine's resource finder and fetches the models a requirement list needs. Each
 * setup runs on the calling thread; when it throws, the callback hears null.
 */
class AVEffectServiceImpl : IAVEffectService {

    override fun buildEffectPlatform(context: Context, callback: IAVEffectService.IAVEffectReadyCallback) =
        runOrFinish(EffectPlatformInitializer(callback, context, null), NullCallbackFinisher(callback))

    /** Lists the effect of this id through the platform, then downloads it; withMusic is the platform's to honour. */
    override fun fetchEffectResource(effectId: String, withMusic: Boolean, params: Map<String, String>?,
                                     platform: EffectPlatform2, listener: EffectFetchListener?) {
        platform.platform.fetchEffect(effectId, params.orEmpty(), listener)
    }

    override fun provideResourceFinder(callback: IAVEffectService.IAVEffectReadyCallback) =
        runOrFinish(ResourceFinderProvider(callback), ResourceFinderNullFinisher(callback))

    /** Fetches the models the requirements need; the callback hears the fetched names (none for no requirements), or null. */
    fun fetchResourcesNeededByRequirements(requirements: Array<String>?, callback: IAVEffectService.IAVEffectReadyCallback?) {
        if (requirements.isNullOrEmpty()) {
            EmptyRequirementsFinisher(callback).invoke()
        } else {
            RequirementsFetcher(requirements, callback).invoke()
        }
    }

    private fun runOrFinish(task: () -> Unit, onFailure: () -> Unit) {
        try {
            task()
        } catch (e: RuntimeException) {
            onFailure()
        }
    }
}
