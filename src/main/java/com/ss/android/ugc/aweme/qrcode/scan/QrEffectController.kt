package com.ss.android.ugc.aweme.qrcode.scan

import android.content.Context
import bolts.Task
import bolts.TaskCompletionSource
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.effectplatform.EffectPlatformClient
import com.ss.android.ugc.aweme.effectplatform.EffectPlatformFactory
import com.ss.android.ugc.aweme.framework.services.ServiceManager
import com.ss.android.ugc.aweme.services.external.ability.IAVEffectService
import com.ss.android.ugc.aweme.services.external.ability.IQRCodeScanner
import com.ss.android.ugc.effectmanager.effect.listener.EffectListener
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse

/**
 * The scan page's effects on the camera preview: the effects of the scan panel, loaded from the
 * effect platform, the first put on the scanner once loaded; another can be switched to by id.
 */
class QrEffectController(private val context: Context) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        const val PANEL = "qrcode"
    }

    var scanner: IQRCodeScanner? = null
    var allEffects: List<Effect>? = null
    var effectMap: HashMap<String, Effect>? = null
    var firstEffect: Effect? = null
    /** The effect asked for last: an earlier one that loads after it is not put on. */
    var pendingEffect: Effect? = null
    val tag = "qr_scan"
    private var platform: EffectPlatformClient? = null

    fun effectPlatform(): EffectPlatformClient? = platform

    /**
     * Has the creation tools build the effect platform (or builds one for the region with the
     * app's client when they are not there), then loads the panel and puts its first effect on.
     */
    fun load(): Task<Void> {
        val platformSource = TaskCompletionSource<EffectPlatformClient>()
        val effectService = ServiceManager.get().getService(IAVEffectService::class.java)
        if (effectService != null) {
            effectService.buildEffectPlatform(context, ReadyCallbackAdapter(platformSource))
        } else {
            platformSource.trySetResult(EffectPlatformFactory.create(context, PlatformBuilderInitializer))
        }
        return platformSource.task.onSuccessTask { task ->
            platform = task.result
            val loaded = TaskCompletionSource<Void>()
            @Suppress("UNCHECKED_CAST")
            platform?.fetchEffectList(PANEL, false, CategoryListCallback(this, loaded) as EffectListener<EffectChannelResponse>)
                ?: loaded.trySetError(IllegalStateException("no effect platform"))
            loaded.task
        }
    }

    /** Puts the panel's effect of this id on the scanner once it is downloaded. */
    fun switchEffect(effectId: String): Task<Void> {
        val effect = effectMap?.get(effectId) ?: return Task.forError(IllegalArgumentException("no effect $effectId"))
        pendingEffect = effect
        val switched = TaskCompletionSource<Void>()
        Task.forResult<Void>(null).continueWith(EffectFetchContinuation(this, effect, switched))
        return switched.task
    }
}
