package dmt.av.video.superentrance

import android.content.Context
import com.ss.android.ugc.effectmanager.effect.listener.EffectFetchListener

/**
 * The super entrance (a shortcut that opens the camera with a sticker on): it loads that sticker
 * for the camera through SuperEntranceStickerLoader.
 */
class SuperEntranceManager {

    /** Loads the sticker of the entrance (an effect id; empty: none). */
    fun loadSticker(context: Context, stickerId: String, listener: EffectFetchListener) {
        SuperEntranceStickerLoader(context).loadSticker(stickerId, listener)
    }
}
