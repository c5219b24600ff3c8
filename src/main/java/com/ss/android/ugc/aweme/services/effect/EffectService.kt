/*
 * Looks a sticker up by its id on the given effect platform, then downloads it, reporting both
 * steps to one EffectFetchListener. After a successful lookup, onStart is called and fetchEffect
 * carries on with the same listener. A failed lookup or an empty result list ends in the
 * listener's onFail with a null effect.
 */
package com.ss.android.ugc.aweme.services.effect

import com.ss.android.ugc.aweme.effectplatform.EffectPlatform2
import com.ss.android.ugc.effectmanager.common.task.EffectTask2
import com.ss.android.ugc.effectmanager.effect.listener.EffectFetchListener
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListListener
import com.ss.android.ugc.effectmanager.effect.model.Effect

/** The effect service: a sticker by id, looked up on the effect platform, then downloaded there. */
class EffectService private constructor() : IEffectService {

    companion object {
        private val INSTANCE = EffectService()

        @JvmStatic
        fun getInstance(): IEffectService = INSTANCE
    }

    override fun fetchEffectWithMusicBind(platform: EffectPlatform2, effectId: String, panel: String, listener: EffectFetchListener) {
        // An empty panel sends no params at all, while panel "hot" sends {panel=hot}.
        val params = if (panel.isEmpty()) emptyMap() else mapOf("panel" to panel)
        platform.fetchEffectList(listOf(effectId), params, false, object : IFetchEffectListListener {
            override fun onSuccess(effects: List<Effect>) {
                // The effect whose id matches is preferred; if none matches, the first one
                // returned is used.
                val effect = effects.firstOrNull { it.effectId == effectId } ?: effects.firstOrNull()
                if (effect == null) {
                    listener.onFail(null, EffectTask2(IllegalArgumentException("no effect $effectId")))
                    return
                }
                listener.onStart(effect)
                platform.fetchEffect(effect, listener)
            }

            override fun onFail(task: EffectTask2) {
                listener.onFail(null, task)
            }
        })
    }
}
