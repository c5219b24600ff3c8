// Stand-in for the maker's multiplatform base library (not served by any registry), which the
// effect platform (com.ss.ugc.effectplatform) is written against.
package foundation.base.logger

object Logger {
    fun e(tag: String, message: String) {
        android.util.Log.e(tag, message)
    }
}
