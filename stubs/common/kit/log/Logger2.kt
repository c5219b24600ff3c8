// Stand-in for the maker's multiplatform base library (not served by any registry), which the
// effect platform (com.ss.ugc.effectplatform) is written against.
package common.kit.log

object Logger2 {
    fun log(tag: String, message: String) {
        android.util.Log.d(tag, message)
    }
}
