// Stand-in for the Jedi data layer's cached fetch (com.bytedance.jedi.model.b), which no registry serves.
// Joins a fetcher and a cache; a strategy decides how the two streams combine.
package com.bytedance.jedi.model.b

import com.bytedance.jedi.model.e.a.a.c_2 as Cache
import com.bytedance.jedi.model.f.a_2
import io.reactivex.Observable

/** A request served from a fetcher and a cache. */
class b_2<K : Any, V : Any, REQ, RESP> private constructor(
    private val fetcher: a_2<K, V, REQ, RESP>,
    private val cache: Cache<K, V>
) {
    /** strategy combines (fetched, cached); the caller writes to the cache what it keeps. */
    fun a(strategy: (Observable<V>, Observable<V>) -> Observable<V>): CachedFetch<REQ, V> =
        CachedFetch { req ->
            val key = fetcher.b(req)
            val fetched = fetcher.c(req).flatMap { resp ->
                val v = fetcher.a(req, resp)
                if (v == null) Observable.empty() else Observable.just(v)
            }
            val cached = Observable.defer {
                val v = if (key == null) null else cache.b(key)
                if (v == null) Observable.empty() else Observable.just(v)
            }
            strategy(fetched, cached)
        }

    class CachedFetch<REQ, V>(private val run: (REQ) -> Observable<V>) {
        fun c(req: REQ): Observable<V> = run(req)
    }

    companion object {
        @JvmStatic
        fun <K : Any, V : Any, REQ, RESP> a(fetcher: a_2<K, V, REQ, RESP>, cache: Cache<K, V>) = b_2(fetcher, cache)
    }
}

/** Strategies: a() fetches, and gives the cached value only when the fetch fails (else the failure). */
object c_2 {
    @JvmStatic
    fun <V> a(): (Observable<V>, Observable<V>) -> Observable<V> = { fetched, cached ->
        fetched.onErrorResumeNext { error: Throwable -> cached.switchIfEmpty(Observable.error(error)) }
    }
}
