/*
 * Pages through the effects of one named provider. fetchPage wraps the platform's callback in a
 * Single, and requestActual maps each reply to the next ProviderCursor and its sticker list.
 * CursorPageLoader.loadPage then stores that cursor and returns the list, and subclasses change
 * only the request by overriding fetchPage.
 */
package com.ss.android.ugc.tools.effect.page

import com.bytedance.jedi.model.c.f
import com.bytedance.jedi.model.c.g
import com.ss.android.ugc.effectmanager.common.task.d
import com.ss.android.ugc.effectmanager.effect.listener.n
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffectModel
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher
import com.ss.android.ugc.tools.effect.fetch.combine.toFetchException
import com.ss.android.ugc.tools.utils.ListUtils2
import io.reactivex.Observable
import io.reactivex.Single

open class ProviderPageLoader(
        val effectPlatform: () -> EffectFetcher,
        val providerName: String,
        startCursor: ProviderCursor
) :
        CursorPageLoader<ProviderEffect, ProviderCursor>(startCursor) {

    final override fun requestActual(req: Pair<Int, ProviderCursor>): Observable<Pair<ProviderCursor, List<ProviderEffect>>> {
        val (count, cursorData) = req
        return fetchPage(count, cursorData)
                .map {
                    val providerEffectModel = it.some()
                    // A null model or an empty sticker list keeps the requested cursor and sets
                    // hasMore to false, so hasMore() reports the end after an empty page.
                    if (providerEffectModel == null || ListUtils2.isEmpty(providerEffectModel.stickerList)) {
                        return@map ProviderCursor(cursorData.cursor, false) to emptyList<ProviderEffect>()
                    }

                    // Otherwise the reply's cursor and hasMore become the next cursor. For
                    // example, a request at cursor 0 answered with cursor 20 and hasMore true
                    // makes the next loadPage ask from 20.
                    ProviderCursor(providerEffectModel.cursor, providerEffectModel.hasMore()) to providerEffectModel.stickerList
                }.toObservable()
    }

    fun hasMore(): Boolean {
        return cursor.get().hasMore
    }

    override fun isSameCursor(oldCursor: ProviderCursor, newCursor: ProviderCursor): Boolean {
        return oldCursor.cursor == newCursor.cursor
    }

    protected open fun fetchPage(count: Int, cursorData: ProviderCursor): Single<f<ProviderEffectModel>> {
        return Single.create<f<ProviderEffectModel>> { event ->
            effectPlatform().fetchChannelEffects(providerName, false, cursorData.cursor, count, object : n {
                override fun a(e: d?) {
                    event.onError(e.toFetchException())
                }

                override fun onSuccess(obj: Any?) {
                    event.onSuccess(g.a(obj as ProviderEffectModel?))
                }
            })
        }
    }
}
