/*
 * Reads cached tag data from the EffectCache found through the config's listeners, parses it as a
 * HashMap and reports it to the listener registered in paramProcessor under the task id. Every
 * outcome is posted to the executor and removes that listener after calling it, so it hears at
 * most one result; release removes it without calling it.
 */
package com.ss.ugc.effectplatform.task

import com.ss.ugc.effectplatform.EffectConfig
import com.ss.ugc.effectplatform.cache.EffectCache
import com.ss.ugc.effectplatform.model.ExceptionResult
import platform.foundation.concurrent.EffectContext

class TagsCacheTask(private val effectConfig: EffectConfig,
                    private val taskId4: String) : BaseTask(taskId4) {

    private fun notifyResult(result: ExceptionResult) {
        postOnExecutor {
            effectConfig.paramProcessor.get(taskId4)?.onFailure(null, result)
            effectConfig.paramProcessor.remove(taskId4)
        }
    }

    override fun execute() {
        val cache = EffectContext.get(effectConfig.effectListeners) as EffectCache?
        val cacheTags = cache?.get("updatetime")
        if (cacheTags == null) {
            // A missing "updatetime" entry fails with code 10009 before any parsing is tried.
            return notifyResult(ExceptionResult(10009))
        }
        try {
            val tagsResponse =  effectConfig.jsonConverter?.converter?.convertJsonToObj(cacheTags, HashMap::class.java)
            if (tagsResponse == null){
                return notifyResult(ExceptionResult(IllegalStateException("local file destroy")))
            }
            postOnExecutor {
                effectConfig.paramProcessor.get(taskId4)?.onSuccess(tagsResponse)
                effectConfig.paramProcessor.remove(taskId4)
            }
        } catch (e: Exception) {
            notifyResult(ExceptionResult(e))
        }
    }

    override fun release() {
        postOnExecutor {
            effectConfig.paramProcessor.remove(taskId4)
        }
    }
}
