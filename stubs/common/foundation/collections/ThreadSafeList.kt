// Stand-in for the maker's multiplatform base library (not served by any registry), which the
// effect platform (com.ss.ugc.effectplatform) is written against.
package common.foundation.collections

import java.util.Collections

/** A list whose every call locks the list when threadSafe. */
class ThreadSafeList<T>(threadSafe: Boolean) : MutableList<T> by
    (if (threadSafe) Collections.synchronizedList(ArrayList<T>()) else ArrayList<T>())
