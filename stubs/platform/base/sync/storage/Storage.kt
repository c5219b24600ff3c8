// Stand-in for the maker's multiplatform base library (not served by any registry), which the
// effect platform (com.ss.ugc.effectplatform) is written against.
package platform.base.sync.storage

/** The storage a task executor keeps its state in. */
interface Storage

/** Keeps nothing beyond the process. */
class DefaultStorage : Storage
