// Stand-in for the maker's multiplatform base library (not served by any registry), which the
// effect platform (com.ss.ugc.effectplatform) is written against.
package foundation.base.concurrent

import platform.base.sync.SharedValue

/** The value a shared reference holds now. */
val <T> SharedValue<T>.value: T
    get() = this.value
