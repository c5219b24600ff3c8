package com.bytedance.android.live.search.impl.search.viewmodel

import kotlin.jvm.internal.Lambda

/** Lazy holders of the live search's data, made on first use by their initializer. */
object LazyFactory {
    @JvmStatic
    fun <T> create(initializer: Lambda<T>): Lazy<T> = lazy {
        @Suppress("UNCHECKED_CAST")
        (initializer as () -> T).invoke()
    }
}
