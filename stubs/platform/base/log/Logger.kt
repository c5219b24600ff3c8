// Stand-in for the maker's multiplatform base library (not served by any registry), which the
// effect platform (com.ss.ugc.effectplatform) is written against.
package platform.base.log

/** A host's own log sink. */
interface Logger2 {
    fun log(tag: String, message: String)
}

/** Sends the platform's log lines to the registered sinks. */
object Logger {
    private val sinks = java.util.concurrent.CopyOnWriteArrayList<Logger2>()

    fun log(sink: Logger2) {
        sinks.add(sink)
    }

    fun log(tag: String, message: String) {
        sinks.forEach { it.log(tag, message) }
    }
}
