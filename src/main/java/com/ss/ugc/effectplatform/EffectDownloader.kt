/*
 * Starts one batch download task for a list of effects. The listener is filed under a fresh random
 * flag, and the task receives the same flag.
 */
package com.ss.ugc.effectplatform

import com.ss.ugc.effectplatform.callback.EffectListener
import com.ss.ugc.effectplatform.task.BatchDownloadTask
import com.ss.ugc.effectplatform.util.uuid.UuidGenerator

/** Downloads the packages of several effects (at most five at once) for one listener. */
class EffectDownloader(private val config: EffectConfig) {
    fun fetchEffectList(effects: List<com.ss.ugc.effectplatform.model.Effect>, listener: EffectListener<*>?,
                        extraParams: Map<String, String>?) {
        val taskFlag = UuidGenerator.generate()
        @Suppress("UNCHECKED_CAST")
        if (listener != null) config.paramProcessor.register(taskFlag, listener as EffectListener<Any?>)
        config.networkConfig.execute(BatchDownloadTask(config, effects, taskFlag, null))
    }
}
