// Stand-in for the Jedi data layer's request-less fetcher (com.bytedance.jedi.model.g), which no registry serves.
// Subclasses give b(); a() runs it.
package com.bytedance.jedi.model.g

import io.reactivex.Observable

abstract class e<V> {
    abstract fun b(): Observable<V>

    open fun a(): Observable<V> = Observable.defer { b() }
}

/** A source of values of type T that takes no request: fetch() gives them. */
interface b_2<T> {
    fun fetch(): Observable<T>
}
