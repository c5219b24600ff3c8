// Stand-in for the maker's multiplatform base library (not served by any registry), which the
// effect platform (com.ss.ugc.effectplatform) is written against.
package platform.foundation.collections

import java.util.Collections

/** A map that may be shared between threads (every call locks the map when threadSafe). */
class SharedMap<K, V>(threadSafe: Boolean) : MutableMap<K, V> by
    (if (threadSafe) Collections.synchronizedMap(LinkedHashMap<K, V>()) else LinkedHashMap<K, V>())

/** A map that keeps every value put under a key, in order. */
class MultiMap<K, V> {
    private val map = LinkedHashMap<K, MutableList<V>>()

    val keys: Set<K> get() = map.keys

    fun put(key: K, value: V) {
        map.getOrPut(key) { ArrayList() }.add(value)
    }

    operator fun get(key: K): List<V> = map[key] ?: emptyList()
}
