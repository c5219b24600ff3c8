// Stand-in for the maker's multiplatform base library (not served by any registry), which the
// effect platform (com.ss.ugc.effectplatform) is written against.
package platform.base.task

import platform.base.sync.storage.Storage
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs the platform's tasks on a small pool of background threads. */
class TaskExecutor private constructor(val storage: Storage?) {
    private val pool: ExecutorService = Executors.newFixedThreadPool(3) { r ->
        Thread(r, "effect-task").apply { isDaemon = true }
    }

    fun execute(runnable: Runnable) {
        pool.execute(runnable)
    }

    class Builder {
        private var storage: Storage? = null

        fun setStorage(storage: Storage): Builder {
            this.storage = storage
            return this
        }

        fun build(): TaskExecutor = TaskExecutor(storage)
    }
}
