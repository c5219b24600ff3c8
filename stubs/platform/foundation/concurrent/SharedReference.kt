// Stand-in for the maker's multiplatform base library (not served by any registry), which the
// effect platform (com.ss.ugc.effectplatform) is written against.
package platform.foundation.concurrent

import platform.base.sync.SharedValue

typealias SharedReference<T> = SharedValue<T>

object SharedReferences {
    fun <T> set(reference: SharedValue<T>, value: T) {
        reference.value = value
    }
}

object EffectContext {
    fun <T> get(reference: SharedValue<T>): T = reference.value
}
