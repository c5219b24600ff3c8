/*
 * Downloads one effect by handing an InfoTask to the sync task monitor and turning its callbacks
 * into events for the listener under taskFlag and for session store listeners keyed by effect_id.
 * execute builds the InfoTask, attaches a TaskListener, passes the task through the monitor, then
 * hands it to holdRestRequest. The listener's callbacks post their work to the executor. Success
 * marks the effect downloading and sends onStart, a response clears it and sends onSuccess, and a
 * failure sends onFailure. The response and failure callbacks call finish first and remove the
 * taskFlag listener, and release posts ReportErrorAction, which reports a fixed error the same
 * way.
 */
package com.ss.ugc.effectplatform.task

import common.foundation.logger.Logger
import com.ss.ugc.effectplatform.EffectConfig
import com.ss.ugc.effectplatform.callback.EffectLoadCallback
import com.ss.ugc.effectplatform.model.Effect
import com.ss.ugc.effectplatform.model.ExceptionResult
import com.ss.ugc.effectplatform.model.TaskModel
import com.ss.ugc.effectplatform.task.result.EffectList

open class DownloadEffectTask(
    val effect: Effect,
    val effectConfig: EffectConfig,
    val taskFlag: String,
    private val taskModel: TaskModel?
) :
    BaseTask(taskFlag, effectConfig.paramProcessor) {

    override fun execute() {
        // If building the InfoTask with true throws a RuntimeException, it is built again with
        // false; any other throwable propagates.
        val syncTask: InfoTask = try {
            InfoTask(effect, effectConfig, taskModel, true)
        } catch (re: RuntimeException) {
            InfoTask(effect, effectConfig, taskModel, false)
        }
        syncTask.let {
            // TaskListener holds this task so its callbacks can reach effectConfig, effect and
            // taskFlag.
            effectConfig.syncTaskMonitor.addTaskListener(it, TaskListener(this))
            Logger.d("DownloadEffectTask", "add syncTask to SyncTaskMonitor, effectId:${effect.id}")
            effectConfig.syncTaskMonitor.through(it)

            it.addTaskModel(taskModel)
            effectConfig.paramProcessor.holdRestRequest(it)
        }
    }

    override fun release() {
        postOnExecutor(ReportErrorAction(this))
    }

    /**
     * All listener calls go through owner.postOnExecutor, while finish and logging run on the
     * thread that delivers the sync event.
     */
    public class TaskListener(private val owner: DownloadEffectTask) : SyncListener<Any?> {

        override fun onProgress(syncTask: SyncTask<*>, progress: Int, totalSize: Long) {
            owner.postOnExecutor {
                owner.effectConfig.paramProcessor.getListener(owner.taskFlag)
                    ?.let {
                        // The listener store may hold other callback types; only an
                        // EffectLoadCallback receives events here.
                        if (it is EffectLoadCallback) {
                            it.onProgress(progress, totalSize)
                        }
                    }
            }
            Logger.d("DownloadEffectTask", "onProgress: $progress, totalSize: $totalSize")
        }

        public override fun onFailed(syncTask: SyncTask<*>, e: ExceptionResult) {
            // finish is called synchronously, before the listener notifications that are posted to
            // the executor.
            owner.finish(false, e)
            Logger.d("DownloadEffectTask", "onFailed")
            owner.postOnExecutor {
                // Session store listeners for this effect are told first, then the per-task
                // callback.
                owner.effectConfig.sessionStore.notifyListeners(owner.effect, e)
                owner.effectConfig.paramProcessor.getListener(owner.taskFlag)
                    ?.let {
                        if (it is EffectLoadCallback) {
                            it.onFailure(owner.effect, e)
                        }
                    }
                // After removal, later events for this taskFlag find no listener.
                owner.effectConfig.paramProcessor.removeListener(owner.taskFlag)
            }
        }

        public override fun onSuccess(syncTask: SyncTask<*>) {
            owner.postOnExecutor {
                // Mark the effect as downloading and tell its waiting listeners
                val store = owner.effectConfig.sessionStore
                val effect = owner.effect
                // Keyed by effect_id; onResponse removes the same key.
                store.downloadingEffects[effect.effect_id] = effect
                // Waiting listeners get onStart but are kept, because onResponse notifies and then
                // removes them.
                if (store.downloadListeners.containsKey(effect.effect_id)) {
                    store.downloadListeners[effect.effect_id]?.forEach {
                        it.onStart(effect)
                    }
                }
                owner.effectConfig.paramProcessor.getListener(owner.taskFlag)
                    ?.let {
                        if (it is EffectLoadCallback) {
                            it.onStart(owner.effect)
                        }
                    }
            }
        }

        public override fun onResponse(syncTask: SyncTask<*>, data: Any) {
            // The cast throws ClassCastException if data is not an EffectList.
            val effectList = data as EffectList
            owner.finish(true, null)
            Logger.d("DownloadEffectTask", "onResponse")
            owner.postOnExecutor {
                // Drop the effect from the downloading set and notify, then forget its listeners
                val store = owner.effectConfig.sessionStore
                val effect = owner.effect
                store.downloadingEffects.remove(effect.effect_id)
                if (store.downloadListeners.containsKey(effect.effect_id)) {
                    store.downloadListeners[effect.effect_id]?.forEach {
                        it.onSuccess(effect)
                    }
                    store.downloadListeners.remove(effect.effect_id)
                }
                owner.effectConfig.paramProcessor.getListener(owner.taskFlag)
                    ?.let {
                        if (it is EffectLoadCallback) {
                            // The per-task callback receives the effect carried in the response,
                            // while session store listeners receive owner.effect.
                            it.onSuccess(effectList.effect)
                        }
                    }
                owner.effectConfig.paramProcessor.removeListener(owner.taskFlag)
            }

        }

        /**
         * Cancellation sends no event and leaves the taskFlag listener registered.
         */
        override fun onCancel(syncTask: SyncTask<*>) {
        }
    }

    /**
     * A function object posted by release: it reports error 10017 to session store listeners and
     * the task's callback, then removes the listener, like onFailed but without calling finish.
     */
    public class ReportErrorAction(private val owner: DownloadEffectTask) : () -> Unit {

        override fun invoke() {
            val e = ExceptionResult(10017)
            owner.effectConfig.sessionStore.notifyListeners(owner.effect, e)
            owner.effectConfig.paramProcessor.getListener(owner.taskFlag)
                ?.let {
                    if (it is EffectLoadCallback) {
                        it.onFailure(owner.effect, e)
                    }
                }
            owner.effectConfig.paramProcessor.removeListener(owner.taskFlag)
        }
    }

}
