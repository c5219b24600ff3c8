// Stand-in for the maker's multiplatform base library (not served by any registry), which the
// effect platform (com.ss.ugc.effectplatform) is written against.
package platform.base.sync

/** A value shared between threads: reads and writes go straight to one volatile field. */
open class SharedValue<T>(@Volatile var value: T)

fun <T> SharedValue<T>.bind(newValue: T) {
    value = newValue
}
