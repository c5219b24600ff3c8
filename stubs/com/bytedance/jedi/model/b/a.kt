// Stand-in for the Jedi data layer's fetch-with-cache builder (com.bytedance.jedi.model.b), which no registry serves.
// Joins a plain fetcher whose response is the value kept with the cache that keeps it under the key Unit.
package com.bytedance.jedi.model.b

import com.bytedance.jedi.model.e.a.a.c_2 as Cache
import com.bytedance.jedi.model.f.a_2
import com.bytedance.jedi.model.f.d

/** This fetcher and cache as one request: the strategy given to the result's a() combines (fetched, cached). */
fun <REQ, V : Any> d<REQ, V>.a(cache: Cache<Unit, V>): b_2<Unit, V, REQ, V> {
    val fetcher = this
    return b_2.a(object : a_2<Unit, V, REQ, V>() {
        override fun a(req: REQ) = fetcher.c(req)

        override fun b(req: REQ): Unit? = Unit

        override fun a(req: REQ, resp: V): V? = resp
    }, cache)
}
