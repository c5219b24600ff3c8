/*
 * Wraps one effect download as a task. The fetcher comes from the service manager on each access,
 * isCached asks it whether the effect is already on the device, and execute reports through the
 * listener as an error or a finish.
 */
package com.ss.android.ugc.aweme.filter.task

import com.ss.android.ugc.aweme.effect.task.EffectTask
import com.ss.android.ugc.aweme.effect.task.TaskResult
import com.ss.android.ugc.aweme.effect.task.callback.TaskListener
import com.ss.android.ugc.aweme.framework.services.ServiceManager
import com.ss.android.ugc.effectmanager.common.task.d
import com.ss.android.ugc.effectmanager.effect.listener.j
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher
import com.ss.android.ugc.tools.effect.fetch.combine.toFetchException

/**
 * Downloads one filter effect's package through the app's effect fetcher. An effect already on the
 * device is done at once; a failed download keeps the platform's code and message as the task's error.
 */
class FilterEffectTask(taskId: String, effect: Effect) : EffectTask<Effect, Void>(taskId, effect) {

    /**
     * Looked up anew on each read, so it is null while no fetcher service is registered.
     */
    private val fetcher: EffectFetcher?
        get() = ServiceManager.get().getService(EffectFetcher::class.java)

    override fun isCached(): Boolean = fetcher?.isEffectDownloaded(param) == true

    override fun execute(callback: TaskListener<Effect, Void>) {
        val platform = fetcher
        if (platform == null) {
            // Without a fetcher the task fails at once with code -1.
            error = TaskResult(-1, "no effect fetcher", IllegalStateException("no effect fetcher"))
            callback.onError(this)
            return
        }
        platform.fetchEffectDetail(param, object : j {
            // The start and progress callbacks are ignored; only failure and success end the task.
            override fun a(started: Effect?) {}

            override fun a(e: Effect?, progress: Int, size: Long) {}

            override fun a(failed: Effect?, e: d?) {
                // The code and message come from the platform error, with code -1 when that error
                // is null.
                error = TaskResult(e?.b ?: -1, e?.c, e.toFetchException())
                callback.onError(this@FilterEffectTask)
            }

            override fun onSuccess(downloaded: Any?) {
                callback.onFinish(this@FilterEffectTask)
            }
        })
    }
}
