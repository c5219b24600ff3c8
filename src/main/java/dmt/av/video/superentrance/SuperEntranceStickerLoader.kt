/*
 * Fetches a sticker effect by id through the effect service, passing a shared effect platform and
 * an empty music argument. loadSticker builds the platform once and reuses it for later calls. The
 * nested supplier looks up the service once and caches it for both getService and get. The
 * listener is handed on only when the id is non-empty and a service is found.
 */
package dmt.av.video.superentrance

import android.content.Context
import com.google.common.base.Supplier
import com.ss.android.ugc.aweme.effectplatform.EffectPlatform2
import com.ss.android.ugc.aweme.effectplatform.EffectPlatformFactory
import com.ss.android.ugc.aweme.port.`in`.AccountServices
import com.ss.android.ugc.aweme.services.effect.EffectService
import com.ss.android.ugc.aweme.services.effect.IEffectService
import com.ss.android.ugc.effectmanager.effect.listener.EffectFetchListener

class SuperEntranceStickerLoader(val context: Context) {

    private var effectPlatform : EffectPlatform2? = null

    private val s = EffectServiceSupplier()

    fun loadSticker(sticker:String, listener : EffectFetchListener) {
        // An empty id returns at once, so the listener never hears about it.
        if (sticker.isNullOrEmpty()) {
            return
        }
        // The first call builds the platform and later calls reuse it. ensureInitialized runs
        // after create returns.
        effectPlatform = effectPlatform ?: EffectPlatformFactory.create(AccountServices.application).also { AccountServices.ensureInitialized() }
        // When no service is available, the call is skipped and the listener is not invoked.
        s.getService()?.fetchEffectWithMusicBind(effectPlatform!!, sticker, "", listener)
    }


    class EffectServiceSupplier internal constructor(): Supplier<IEffectService?> {

        var s : IEffectService? = null
        fun getService(): IEffectService? {
            if (s == null) {
                s = EffectService.getInstance() as IEffectService
            }
            return s
        }

        override fun get(): IEffectService? {
            return getService()
        }

    }
}
