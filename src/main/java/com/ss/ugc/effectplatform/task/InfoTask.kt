/*
 * Wraps the config's fetcher task so callers see a single task. start builds the inner download
 * for this effect and relays each of its events as this task's own. On result it also copies the
 * inner task's synced flag.
 */
package com.ss.ugc.effectplatform.task

import com.ss.ugc.effectplatform.EffectConfig
import com.ss.ugc.effectplatform.fetcher.ItemHost
import com.ss.ugc.effectplatform.model.Effect
import com.ss.ugc.effectplatform.model.ExceptionResult
import com.ss.ugc.effectplatform.model.TaskModel
import com.ss.ugc.effectplatform.task.model.EffectList

/**
 * The download of one effect through the config's fetcher (fileDownloader), told on as this task's
 * own events. Built strict, it refuses an effect without any package address at once (throws).
 */
class InfoTask(
    private val effect: Effect,
    private val config: EffectConfig,
    private var taskModel: TaskModel?,
    strict: Boolean
) : SyncTask<EffectList>() {

    /**
     * Checked at construction, so with strict set, no task exists for an effect whose url_list is
     * null or empty; non-strict tasks are built anyway.
     */
    init {
        if (strict && effect.file_url.url_list.isNullOrEmpty()) {
            throw IllegalArgumentException("effect ${effect.effect_id} has no package address")
        }
    }

    fun addTaskModel(taskModel: TaskModel?) {
        this.taskModel = taskModel
    }

    override fun start() {
        val fetcher = config.fileDownloader
        // With no fetcher there is no download: the task fails at once with code 10005 and never
        // notifies start.
        if (fetcher == null) {
            notifyError(this, ExceptionResult(10005))
            return
        }
        val inner = fetcher.fetchEffect(ItemHost(effect))
        val outer = this
        // Set before inner.start(), so the events that start sends are relayed.
        inner.setListener(object : SyncListener<EffectList> {
            override fun onStart(syncTask: SyncTask<EffectList>) = notifyStart(outer)
            override fun onProgress(syncTask: SyncTask<*>, progress: Int, totalSize: Long) =
                notifyProgress(outer, progress, totalSize)
            override fun onError(syncTask: SyncTask<EffectList>, e: ExceptionResult) = notifyError(outer, e)
            override fun onResult(syncTask: SyncTask<EffectList>, result: EffectList?) {
                synced = inner.synced
                notifyResult(outer, result)
            }
        })
        inner.start()
    }
}
