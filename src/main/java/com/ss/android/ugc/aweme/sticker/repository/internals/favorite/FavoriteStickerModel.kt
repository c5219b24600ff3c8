/*
 * Wraps the add-or-remove-favorite call as a mapping fetcher. Load starts ModifyFavoriteSubscriber
 * for the request, and mergeResult ignores the returned id list and hands back the original
 * request.
 */
package com.ss.android.ugc.aweme.sticker.repository.internals.favorite

import com.bytedance.jedi.model.fetcher.MappingFetcher
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher
import io.reactivex.Observable

class FavoriteStickerModel(
    val panel: String,
    val effectPlatform: EffectFetcher
) : MappingFetcher<Unit, ModifyFavoriteRequest, ModifyFavoriteRequest, List<String>>() {

    /**
     * Every request passes; nothing is checked before loading.
     */
    override fun validate(req: ModifyFavoriteRequest) = Unit

    override fun load(req: ModifyFavoriteRequest): Observable<List<String>> {
        return Observable.create(ModifyFavoriteSubscriber(this, req))
    }

    override fun mergeResult(
        req: ModifyFavoriteRequest,
        resp: List<String>
    ): ModifyFavoriteRequest = req
}
