/*
 * Keeps a version map, keyed by channel, in a SharedReference that stays null until a fetch result
 * arrives. VersionCheckCallback and UpdateCallback receive that fetch. On success they create the
 * map if needed, merge the response and rerun checkVersion or updateVersion. On failure they
 * install an empty map and answer true or report completion. checkVersion answers whether a
 * version is newer than the stored one. updateVersion stores a channel's version and runs a
 * WriteUpdateTagTask with the whole map, and completion comes back through a
 * CompletionStringCallback registered under the task id.
 */
package com.ss.ugc.effectplatform.repository

import com.ss.ugc.effectplatform.EffectConfig
import com.ss.ugc.effectplatform.callback.CompletionCallback
import com.ss.ugc.effectplatform.callback.EffectListener
import com.ss.ugc.effectplatform.model.ExceptionResult
import com.ss.ugc.effectplatform.task.WriteUpdateTagTask
import com.ss.ugc.effectplatform.util.VersionUtils
import platform.foundation.concurrent.SharedReference
import platform.foundation.concurrent.SharedReferences

class EffectUpdateManager(val config: EffectConfig) {
    var versions = SharedReference<HashMap<String?, String?>?>(null)

    /**
     * While versions is null, this only calls onComplete. Otherwise it records the channel's version
     * and runs a task that writes the whole map.
     */
    fun updateVersion(taskId: String?, channel: String?, version: String?, listener: CompletionCallback?) {
        // With a null map the listener completes at once, and the block below is skipped because
        // apply on a null receiver yields null.
        if (versions.value == null && listener != null) listener.onComplete()
        versions.value?.apply {
            put(channel, version)
        }?.also {
            val stringCallback = CompletionStringCallback(listener)
            // A null taskId is used as the empty string both for registration and for the task, so
            // all such calls share one key.
            config.paramProcessor.register(taskId ?: "", stringCallback)
            val task = WriteUpdateTagTask(config, taskId ?: "", it as HashMap<String, String>)
            config.networkConfig?.execute(task)
        }
    }

    fun checkVersion(channel: String?, version: String?, listener: EffectListener<Boolean>?) {
        if (versions.value == null && listener != null) listener.onSuccess(true)
        versions.value?.apply {
            // A channel missing from the map counts as needing an update; this return leaves
            // checkVersion itself, not only the apply block.
            if (!containsKey(channel)) {
                listener?.onSuccess(true)
                return
            }
            // Both versions go through versionToLong with -1 as the fallback, and only a strictly
            // greater remote value answers true; for example, remote 5 against local 5 answers
            // false.
            val remote = VersionUtils.versionToLong(version, -1L)
            val local = VersionUtils.versionToLong(
                get(channel), -1L)
            if (remote > local) listener?.onSuccess(true)
            else listener?.onSuccess(false)
        }
    }

    class VersionCheckCallback(
        private val manager: EffectUpdateManager,
        private val channel: String?,
        private val version: String?,
        private val listener: EffectListener<Boolean>?) : EffectListener<HashMap<String?, String?>> {

        override fun onSuccess(response: HashMap<String?, String?>) {
            // The map is created before merging, so checkVersion then runs its map path and skips
            // the null shortcut.
            if (manager.versions.value == null) {
                SharedReferences.set(manager.versions, HashMap())
            }
            manager.versions.value?.putAll(response)
            manager.checkVersion(channel, version, listener)
        }

        override fun onFailure(response: HashMap<String?, String?>?, exception: ExceptionResult) {
            if (manager.versions.value == null) {
                SharedReferences.set(manager.versions, HashMap())
            }
            // After a failed fetch the map is empty, so every later checkVersion finds no channel
            // and answers true.
            listener?.onSuccess(true)
        }
    }

    abstract class StringCallback : EffectListener<String>

    class UpdateCallback(
        private val manager: EffectUpdateManager,
        private val taskId: String?,
        private val channel: String?,
        private val version: String?,
        private val listener: CompletionCallback?) :
        EffectListener<HashMap<String?, String?>> {
        override fun onSuccess(response: HashMap<String?, String?>) {
            if (manager.versions.value == null) {
                SharedReferences.set(manager.versions, HashMap())
            }
            manager.versions.value?.putAll(response)
            // Now that the map exists, rerunning updateVersion records the channel's version and
            // starts the write task.
            manager.updateVersion(taskId, channel, version, listener)
        }

        override fun onFailure(response: HashMap<String?, String?>?, exception: ExceptionResult) {
            // Installs an empty map and tells the listener the request has completed.
            if (manager.versions.value == null) {
                SharedReferences.set(manager.versions, HashMap())
            }
            listener?.onComplete()
        }
    }

    internal class CompletionStringCallback(private val listener: CompletionCallback?) : StringCallback() {
        override fun onSuccess(response: String) {
            listener?.onComplete()
        }

        override fun onFailure(response: String?, exception: ExceptionResult) {
            // Failures are ignored.
        }
    }
}
