package com.ss.android.ugc.aweme.services.effect

import com.ss.android.ugc.aweme.effectplatform.EffectPlatform2
import com.ss.android.ugc.effectmanager.effect.listener.EffectFetchListener

/** The creation tools' effect service as other pages reach it. */
interface IEffectService {
    /**
     * Looks the sticker up by its effect id and downloads it (with the music it is bound to, when
     * the platform binds any); panel names the panel it is asked for (empty: any).
     */
    fun fetchEffectWithMusicBind(platform: EffectPlatform2, effectId: String, panel: String, listener: EffectFetchListener)
}
