// Stand-in for the maker's multiplatform base library (not served by any registry), which the
// effect platform (com.ss.ugc.effectplatform) is written against.
package common.foundation.logger

object Logger {
    fun d(tag: String, message: String) {
        android.util.Log.d(tag, message)
    }
}
