/*
 * Saves extraParams, JSON-encoded, in the config cache under "updatetime". It then reports to the
 * listener registered under taskId and removes that listener. Both the success and failure
 * reports, and the removal in release, are posted to TaskExecutor rather than called inline.
 */
package com.ss.ugc.effectplatform.task

import com.ss.ugc.effectplatform.EffectConfig
import com.ss.ugc.effectplatform.model.ExceptionResult
import foundation.base.concurrent.value
import foundation.base.logger.Logger

internal class WriteUpdateTagTask(private val effectConfig: EffectConfig,
                                  private val taskId:String,
                                  private val extraParams: HashMap<String, String>?) :
    BaseTask(taskId, null) {
    override fun execute() {

        val kvData = HashMap<String, String>()
        // A null extraParams leaves kvData empty, so the empty map is still encoded and saved.
        if (extraParams != null) {
            kvData.putAll(extraParams)
        }
        try {
            val md5 = effectConfig.jsonConverter?.converter?.convertObjToJson(kvData)
            // With no converter or a null result, nothing is saved, yet success is still reported.
            if (md5 != null) {
                effectConfig.cache.value?.save("updatetime", md5)

            }
            postOnExecutor {
                effectConfig.listenerRegistry.getListener(taskId)?.onSuccess("")
                effectConfig.listenerRegistry.removeListener(taskId)
            }
        } catch (e: Exception) {
            val exceptionResult = ExceptionResult(e)
            postOnExecutor {
                effectConfig.listenerRegistry.getListener(taskId)?.onFailure(null, exceptionResult)
                effectConfig.listenerRegistry.removeListener(taskId)
            }
            Logger.e("WriteUpdateTagTask", e.toString())
        }
    }

    override fun release() {
        postOnExecutor {
            effectConfig.listenerRegistry.removeListener(taskId)
        }
    }

    companion object
}
