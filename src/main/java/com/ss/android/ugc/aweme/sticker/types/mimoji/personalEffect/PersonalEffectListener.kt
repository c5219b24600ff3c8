package com.ss.android.ugc.aweme.sticker.types.mimoji.personalEffect

import com.ss.android.ugc.aweme.sticker.StickerWrapper
import com.ss.android.ugc.effectmanager.common.task.EffectTaskError
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.ResourceListModel

/** The steps of rebuilding a user's own sticker from the server's current resources. */
interface PersonalEffectListener {
    /** The resources for the sticker of id came; oldEffect is the user's sticker they will rebuild. */
    fun onFetchSuccess(id: String, oldEffect: Effect, model: ResourceListModel)

    /** The resources could not be fetched. */
    fun onError(e: EffectTaskError)

    /** The rebuilt sticker could not be made; list and stickerWrapper are the ones it was to replace. */
    fun onFetchFailed(id: String, list: List<StickerWrapper>?, stickerWrapper: StickerWrapper?, e: Exception?)

    /** The user's stickers with the rebuilt one in place. */
    fun onListFetched(list: List<StickerWrapper>, model: ResourceListModel)
}
