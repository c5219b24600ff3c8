// Stand-in for the maker's multiplatform base library (not served by any registry), which the
// effect platform (com.ss.ugc.effectplatform) is written against.
package platform.foundation.util

object CollectionUtils {
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()
}
