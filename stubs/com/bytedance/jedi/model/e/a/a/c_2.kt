// Stand-in for the Jedi data layer's memory cache (com.bytedance.jedi.model.e.a.a), which no registry serves.
// b(k) reads, a(k, v) writes, clear() empties.
package com.bytedance.jedi.model.e.a.a

import java.util.concurrent.ConcurrentHashMap

open class c_2<K : Any, V : Any> {
    private val map = ConcurrentHashMap<K, V>()

    open fun b(k: K): V? = map[k]

    open fun a(k: K, v: V) {
        map[k] = v
    }

    /** Drops every value kept. */
    open fun clear() {
        map.clear()
    }
}
