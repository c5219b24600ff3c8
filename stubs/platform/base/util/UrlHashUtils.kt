// Stand-in for the maker's multiplatform base library (not served by any registry), which the
// effect platform (com.ss.ugc.effectplatform) is written against.
package platform.base.util

import java.security.MessageDigest

/** The MD5 of an address, in hex, to tell requests apart in logs. */
object UrlHashUtils {
    fun hash(url: String?): String {
        val digest = MessageDigest.getInstance("MD5").digest((url ?: "").toByteArray())
        return digest.joinToString("") { "%02x".format(it) }
    }
}
