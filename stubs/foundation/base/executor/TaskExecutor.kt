// Stand-in for the maker's multiplatform base library (not served by any registry), which the
// effect platform (com.ss.ugc.effectplatform) is written against.
package foundation.base.executor

import android.os.Handler
import android.os.Looper

/** Delivers the platform's callbacks on the main thread, in the order they are posted. */
object TaskExecutor {
    private val main by lazy { Handler(Looper.getMainLooper()) }

    fun execute(runnable: Runnable) {
        main.post(runnable)
    }
}
