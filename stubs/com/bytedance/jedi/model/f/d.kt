// Stand-in for the Jedi data layer's fetchers (com.bytedance.jedi.model.f), which no registry serves.
// d runs one request; a_2 also names the cache key and the value kept of each response.
package com.bytedance.jedi.model.f

import io.reactivex.Observable

/** Subclasses give the request as a(req) or requestActual(req); c(req) runs it. */
abstract class d<REQ, RESP> {
    open fun a(req: REQ): Observable<RESP> = requestActual(req)

    open fun requestActual(req: REQ): Observable<RESP> =
        throw UnsupportedOperationException("${javaClass.name} gives no request")

    fun c(req: REQ): Observable<RESP> = Observable.defer { a(req) }
}

/**
 * A fetcher whose responses can be cached: b(req) is the cache key of a request and a(req, resp)
 * the value kept of its response (null when the response holds none).
 */
abstract class a_2<K, V, REQ, RESP> : d<REQ, RESP>() {
    abstract override fun a(req: REQ): Observable<RESP>

    abstract fun b(req: REQ): K?

    abstract fun a(req: REQ, resp: RESP): V?
}
