// Stand-in for the maker's multiplatform base library (not served by any registry), which the
// effect platform (com.ss.ugc.effectplatform) is written against.
package common.concurrent.shared

import platform.base.sync.SharedValue

typealias SharedReference<T> = SharedValue<T>

fun <T> readReference(reference: SharedValue<T>): T = reference.value

fun <T> writeReference(reference: SharedValue<T>, value: T) {
    reference.value = value
}
