/*
 * Downloads a list of effects with at most MAX_CONCURRENT in flight at once, and reports the whole
 * batch to the listener registered under taskFlag. Effects move from pendingEffects into
 * runningIds as each is given its own DownloadEffectTask under a fresh listener key. That child
 * listener removes the id, records the effect in completedEffects or failedEffects, and calls
 * processNext again to fill the freed slot. When nothing is pending or running, the batch listener
 * gets onSuccess with the completed effects and is removed. An empty list, or a call to release,
 * sends one onFailure for the whole list instead.
 */
package com.ss.ugc.effectplatform.task

import common.foundation.collections.ThreadSafeList
import com.ss.ugc.effectplatform.EffectConfig
import com.ss.ugc.effectplatform.callback.EffectLoadCallback
import com.ss.ugc.effectplatform.model.Effect
import com.ss.ugc.effectplatform.model.ExceptionResult
import com.ss.ugc.effectplatform.model.TaskModel
import com.ss.ugc.effectplatform.util.uuid.UuidGenerator

class BatchDownloadTask(
    internal val effectConfig: EffectConfig,
    internal val effectList: List<Effect>,
    internal val taskFlag: String,
    private val taskModel: TaskModel?
) : BaseTask(taskFlag, effectConfig.paramProcessor) {
    /**
     * Ids of effects whose downloads are in flight; its size decides how many new downloads
     * processNext may start.
     */
    internal val runningIds = ThreadSafeList<String>(true)
    internal val completedEffects = ThreadSafeList<Effect>(true)
    /**
     * Failed effects paired with their errors; the final notification in processNext passes only
     * completedEffects, not this list.
     */
    internal val failedEffects = ThreadSafeList<Pair<Effect, ExceptionResult>>(true)
    /**
     * Effects not yet started, filled once from effectList by init and drained from the front.
     */
    private val pendingEffects = ThreadSafeList<Effect>(true)

    companion object {
        const val MAX_CONCURRENT = 5
    }

    init {
        pendingEffects.addAll(effectList)
    }

    override fun execute() {
        if (pendingEffects.isEmpty()) {
            // An empty effect list is reported as a failure of the whole batch rather than as an
            // empty success.
            notifyResult(ExceptionResult(10001))
        } else {
            processNext()
        }
    }

    override fun release() {
        notifyResult(ExceptionResult(10001))
    }

    /**
     * Posts one onFailure for the full effectList to the batch listener and then removes it.
     */
    private fun notifyResult(exception: ExceptionResult) {
        postOnExecutor {
            effectConfig.paramProcessor.getListener(taskFlag)?.let {
                it.onFailure(effectList, exception)
            }
            effectConfig.paramProcessor.removeListener(taskFlag)
        }
    }

    /**
     * Called first by execute and then again from each per-effect callback, so each finished
     * download can start the next one or complete the batch.
     */
    fun processNext() {
        // All slots are busy and work remains, so this call waits for a running download to call
        // back in.
        if (!pendingEffects.isEmpty() && runningIds.size >= MAX_CONCURRENT) {
            return
        }

        if (!pendingEffects.isEmpty()) {
            // Starts as many downloads as there are free slots; with 2 running and 7 pending, 3
            // start and 4 stay pending.
            for (i in 0 until (MAX_CONCURRENT - runningIds.size)) {
                if (pendingEffects.isEmpty()) {
                    break
                }
                val effect = pendingEffects.removeAt(0)
                runningIds.add(effect.id)

                // Register a per-effect callback under a fresh task flag
                val newTaskFlag = UuidGenerator.generate()
                // Each child task reports to its own key, so the batch listener under taskFlag
                // hears only the final result.
                effectConfig.paramProcessor.setListener(newTaskFlag, object : EffectLoadCallback {
                    override fun onProgress(progress: Int, totalSize: Long) {}

                    override fun onStart(effect: Effect?) {}

                    override fun onSuccess(effect: Effect?) {
                        effect?.let {
                            runningIds.remove(it.id)
                            completedEffects.add(it)
                        }
                        // Re-entering processNext fills the freed slot and, once the last download
                        // ends, reaches the completion branch.
                        processNext()
                    }

                    override fun onFailure(effect: Effect?, exception: ExceptionResult) {
                        effect?.let {
                            runningIds.remove(it.id)
                            failedEffects.add(Pair(it, exception))
                        }
                        processNext()
                    }
                })

                val downLoadTask =
                    DownloadEffectTask(effect, effectConfig, newTaskFlag, taskModel)
                effectConfig.networkConfig?.execute(downLoadTask)
            }
        } else if (runningIds.isEmpty()) { // completed
            // Only reached when nothing is pending or running; the listener is removed right after
            // onSuccess is sent.
            postOnExecutor {
                effectConfig.paramProcessor.getListener(taskFlag)
                    ?.let {
                        it.onSuccess(completedEffects)
                    }
                effectConfig.paramProcessor.removeListener(taskFlag)
            }
        }
    }
}
