package com.ss.android.ugc.aweme.commercialize.loft.model

/**
 * Creates the instance on first use with double-checked locking and drops the creator afterwards.
 */
open class LazySingleton<T, in A>(creator: ((A) -> T)) {
    private var creator : ((A) -> T)? = creator
    private @Volatile var instance : T? = null

    fun get(a: A): T {
        return instance ?: synchronized(this) {
            // Rechecked under the lock; if creator throws, nothing is stored and a later call
            // retries.
            return instance ?: creator!!(a).apply {
                instance = this
                creator = null
            }
        }
    }
}
