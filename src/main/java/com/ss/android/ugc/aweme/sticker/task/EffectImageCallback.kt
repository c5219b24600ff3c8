/*
 * Marks the effect's image load as finished on the shared guard, then lets tryLoad decide whether
 * the listener gets onSuccess. That happens only if a successful download has already set
 * downloading.
 */
package com.ss.android.ugc.aweme.sticker.task

import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.image.CloseableImage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.sticker.fetcher.EffectFetcher.DownloadStateListener
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.image.ImageLoader

class EffectImageCallback(
    private val guard: EffectDownloadGuard,
    private val effect: Effect,
    private val listener: DownloadStateListener
) :
    ImageLoader.Callback {

    override fun onSuccess(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(dataSource),
                this,
                changeQuickRedirect,
                false,
                185175
            ).isSupported
        ) {
            return
        }
        // Whichever of this callback and the download SUCCESS event arrives second is the one that
        // triggers onSuccess.
        guard.loaded = true
        guard.tryLoad(effect, listener)
    }

    override fun onFailure(throwable: Exception) {
        if (PatchProxy.proxy(
                arrayOf<Any>(throwable),
                this,
                changeQuickRedirect,
                false,
                185174
            ).isSupported
        ) {
            return
        }
        // A failed image load also sets loaded, so an image failure does not block success
        // reporting once the download has succeeded.
        guard.loaded = true
        guard.tryLoad(effect, listener)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
