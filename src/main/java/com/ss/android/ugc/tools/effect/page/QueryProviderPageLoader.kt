/*
 * Pages through a provider's effects that match a search query. It reuses ProviderPageLoader's
 * cursor handling and replaces only the request, so fetchPage calls fetchCategoryEffects with the
 * query, provider name, cursor and count.
 */
package com.ss.android.ugc.tools.effect.page

import com.bytedance.jedi.model.c.f
import com.bytedance.jedi.model.c.g
import com.ss.android.ugc.effectmanager.common.task.d
import com.ss.android.ugc.effectmanager.effect.listener.n
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffectModel
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher
import com.ss.android.ugc.tools.effect.fetch.combine.toFetchException
import io.reactivex.Single

open class QueryProviderPageLoader(
        effectPlatform: () -> EffectFetcher,
        providerName: String,
        val query: String,
        startCursor: ProviderCursor)
    : ProviderPageLoader(effectPlatform, providerName, startCursor) {

    override fun fetchPage(count: Int, cursorData: ProviderCursor): Single<f<ProviderEffectModel>> {
        // Errors go through toFetchException, and a successful reply, possibly null, is wrapped
        // with g.a. The inherited requestActual then treats a null or empty reply as the last
        // page.
        return Single.create<f<ProviderEffectModel>> { event ->
            effectPlatform().fetchCategoryEffects(query, providerName,
                    cursorData.cursor, count, object : n {
                override fun a(e: d?) {
                    event.onError(e.toFetchException())
                }

                override fun onSuccess(obj: Any?) {
                    event.onSuccess(g.a(obj as ProviderEffectModel?))
                }
            }, false)
        }
    }
}
