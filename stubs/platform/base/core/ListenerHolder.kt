// Stand-in for the maker's multiplatform base library (not served by any registry), which the
// effect platform (com.ss.ugc.effectplatform) is written against.
package platform.base.core

/** Holds one listener, or none. */
class ListenerHolder<T>(@Volatile var value: T?)
