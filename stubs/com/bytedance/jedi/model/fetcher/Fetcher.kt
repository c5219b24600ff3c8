// Stand-in for the Jedi data layer's fetchers (com.bytedance.jedi.model.fetcher), which no registry serves.
// A fetcher turns a request into an Observable of its response.
package com.bytedance.jedi.model.fetcher

import io.reactivex.Observable

/** Subclasses give the request as request() or load(); fetch() runs it. */
abstract class Fetcher<REQ, RESP> {
    open fun request(req: REQ): Observable<RESP> = load(req)

    open fun load(req: REQ): Observable<RESP> =
        throw UnsupportedOperationException("${javaClass.name} gives neither request() nor load()")

    open fun fetch(req: REQ): Observable<RESP> = request(req)
}

/**
 * A fetcher that checks the request (prepare), runs it (createObservable) and maps the response to
 * the value it gives (processResponse).
 */
abstract class AbstractFetcher<K, V, REQ, RESP> {
    open fun prepare(param: REQ) {
    }

    abstract fun createObservable(request: REQ): Observable<RESP>

    abstract fun processResponse(req: REQ, resp: RESP): V

    fun fetch(req: REQ): Observable<V> = Observable.defer {
        prepare(req)
        createObservable(req).map { processResponse(req, it) }
    }
}

/** A fetcher that validates the request, loads a response and merges both into the value it gives. */
abstract class MappingFetcher<K, V, REQ, RESP> {
    abstract fun validate(req: REQ): K

    abstract fun load(req: REQ): Observable<RESP>

    abstract fun mergeResult(req: REQ, resp: RESP): V

    fun fetch(req: REQ): Observable<V> = Observable.defer {
        validate(req)
        load(req).map { mergeResult(req, it) }
    }
}
