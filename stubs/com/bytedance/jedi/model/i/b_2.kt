// Stand-in for the Jedi data layer's repository base (com.bytedance.jedi.model.i), which no registry serves.
// The base of repositories: bc_() is called when the owner is done with one.
package com.bytedance.jedi.model.i

import com.bytedance.jedi.model.e.a.a.c_2
import com.bytedance.jedi.model.f.d

open class b_2 {
    internal val caches = mutableListOf<c_2<*, *>>()

    /** Releases the repository: the caches bound to it are emptied; subclasses free what they hold. */
    open fun bc_() {
        caches.forEach { it.clear() }
        caches.clear()
    }
}

/** Binds a fetcher and the cache it fills to the repository, so that releasing the repository empties the cache. */
fun a(repository: b_2, fetcher: d<*, *>, cache: c_2<*, *>) {
    repository.caches.add(cache)
}
