package com.ss.android.ugc.aweme.sticker.repository.internals.effects

import com.ss.android.ugc.aweme.sticker.repository.api.StickerRequestSource
import com.ss.android.ugc.aweme.sticker.repository.internals.StickerRepositoryStreams
import com.ss.android.ugc.aweme.sticker.repository.request.PinStickerRequest
import com.ss.android.ugc.effectmanager.common.task.EffectTask2
import com.ss.android.ugc.effectmanager.effect.listener.PanelListener
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.net.EffectListResponse
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * `PinRequestHandler` is a [StickerRequestSource] which publishes the pin requests it receives.
 *
 * Once a repository is bound:
 * * Requested effects are deduplicated by their parent id, or by their own id when they have no parent.
 * * For every effect with a parent, the parent effect list is fetched and the first fetched effect
 * replaces it in the request's effect list.
 */
class PinRequestHandler : StickerRequestSource {

    var repository: StickerRepositoryStreams? = null

    private val pinRequestSubject = PublishSubject.create<PinStickerRequest>()

    override val requests: Observable<PinStickerRequest>
        get() = pinRequestSubject.hide()

    override fun handleRequest(request: PinStickerRequest) {
        // Local copy of the mutable property lets the null check smart-cast for the rest of the
        // method.
        val repository = repository
        if (repository == null) {
            // With no repository bound, the request is published as received, without
            // deduplication or parent lookup.
            pinRequestSubject.onNext(request)
            return
        }

        // Key is parentId when non-empty, otherwise id; add returns false for a repeated key, so
        // only the first effect per key survives. For example, parents "p", "p" and a lone "a"
        // leave two effects.
        val filterResult = mutableSetOf<String?>()

        val filteredEffects = request.effects
            .filter { filterResult.add(it.parentId.isNullOrEmpty().let { isSolid -> if (isSolid) it.id else it.parentId }) }
            .toMutableList()

        request.copy(effects = filteredEffects).also { pinRequest ->
            filteredEffects.forEachIndexed { index, effect ->
                if (effect.parentId.isNullOrEmpty()) {
                    return@forEachIndexed
                }
                // index is a position in filteredEffects, and PinCallback writes back into that
                // same list.
                repository.effectFetcher.fetchEffectList(listOf(effect.parentId!!), request.extraParam, PinCallback(index, this, filteredEffects))
            }
            // Published right after the fetches start, without waiting for any callback.
            pinRequestSubject.onNext(pinRequest)
        }
    }

    override fun bindStreams(repository: StickerRepositoryStreams) {
        this.repository = repository
    }

    class PinCallback(private val index: Int, private val handler: PinRequestHandler, val effects: MutableList<Effect>) : PanelListener {
        override fun onSuccess(it: Any?) {
            // A null response or empty lists leave the entry unchanged; the collection reaches the
            // sticker source only when non-empty.
            val model = it as EffectListResponse?
            (model?.collection?.takeIf { it.isNotEmpty() })?.also {
                handler.repository?.stickerSource?.onEffectsLoaded(it)
            }
            model?.data?.takeIf { it.isNotEmpty() }?.also {
                effects[index] = it[0]
            }
        }
        /**
         * On failure the original effect stays at its index.
         */
        override fun onFailure(ex: EffectTask2?) {}
    }
}
