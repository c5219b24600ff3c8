/*
 * Fills the sticker's stickerMap from the loader's cached effects, with one entry per cache key.
 * The entry matching selectedId reuses selectedStickers. Every other key gets a new list, built by
 * parsing each cached file as a JSON Effect and wrapping it with source type 1. Files that fail to
 * open or parse are skipped, so a key can end up with an empty list.
 */
package com.ss.android.ugc.aweme.sticker.types.mimoji

import com.google.gson.stream.JsonReader
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.sticker.StickerWrapper
import com.ss.android.ugc.effectmanager.effect.model.Effect
import java.io.FileInputStream
import java.io.InputStreamReader
import java.util.concurrent.Callable

class EffectFileLoadTask internal constructor(private val sticker: MimojiSticker) : Callable<Unit> {
    override fun call() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 187286).isSupported) {
            return
        }
        sticker.faceStickerLoader.getCachedEffects().entries.forEach {
            // Reuse needs all three conditions: a non-empty selectedId, this key equal to it, and
            // a non-empty selectedStickers. If any one fails, the key's files are parsed instead.
            if (!sticker.selectedId.isNullOrEmpty() && it.key == sticker.selectedId && (!sticker.selectedStickers.isNullOrEmpty())) {
                // reuse the selected stickers for the selected id
                sticker.stickerMap[it.key] = sticker.selectedStickers
            } else {
                val stickers = mutableListOf<StickerWrapper>()
                it.value.forEach { cachedFile ->
                    try {
                        // use closes the reader, and the file stream beneath it, even when parsing
                        // throws. A null parse result adds nothing to the list.
                        JsonReader(InputStreamReader(FileInputStream(cachedFile))).use { reader ->
                            val effect = sticker.gsonProvider().fromJson<Effect?>(reader, Effect::class.java)
                            effect?.let { eff ->
                                val stickerWrapper = StickerWrapper.create(eff, null, null)
                                stickerWrapper.sourceType = 1
                                stickers.add(stickerWrapper)
                            }
                        }
                    } catch (ignored: Exception) {
                    }
                }
                sticker.stickerMap[it.key] = stickers
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
