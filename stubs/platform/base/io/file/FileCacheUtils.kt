// Stand-in for the maker's multiplatform base library (not served by any registry), which the
// effect platform (com.ss.ugc.effectplatform) is written against.
package platform.base.io.file

import com.bytedance.ies.ugc.appcontext.AppContextManager
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.UUID

/** Paths under the app's cache directory. */
object FileCacheUtils {
    /** The app's cache directory, with a final separator. */
    @JvmStatic
    fun getCacheDir(): String {
        val context = AppContextManager.getApplicationContext()
        val dir = context?.cacheDir?.absolutePath ?: System.getProperty("java.io.tmpdir")
        return dir + File.separator
    }

    @JvmStatic
    fun getPathSegment(): String = File.separator

    /** A fresh name for a file that no other file has. */
    @JvmStatic
    fun generateName(): String = File.separator + UUID.randomUUID().toString().replace("-", "") + "_"

    /** Opens the file for writing, making its folder first; null when it cannot be opened. */
    @JvmStatic
    fun openOutputStream(path: String, append: Boolean): OutputStream? = try {
        File(path).parentFile?.mkdirs()
        FileOutputStream(path, append)
    } catch (e: Exception) {
        null
    }
}
