/*
 * Fetches an avatar sticker's resource list, then rebuilds one avatar from it. fetchModel only
 * requests the list and hands it to the listener's onFetchSuccess. The caller then passes that
 * model into fetch. fetch downloads each resource on a background thread and builds a new wrapper.
 * It replaces the entry at index in a copy of wrappers and saves it. On the UI thread it writes
 * the new list into the sticker's stickerList, stickerMap and selectedStickers.
 */
package com.ss.android.ugc.aweme.sticker.types.mimoji.personalEffect

import bolts.Continuation
import bolts.Task
import com.ss.android.ugc.aweme.sticker.StickerWrapper
import com.ss.android.ugc.aweme.sticker.task.FaceStickerParam
import com.ss.android.ugc.aweme.sticker.types.mimoji.MimojiSticker
import com.ss.android.ugc.aweme.sticker.types.mimoji.ResourceBean
import com.ss.android.ugc.effectconfig.EffectRegistry
import com.ss.android.ugc.effectmanager.common.task.EffectTask2
import com.ss.android.ugc.effectmanager.effect.listener.ResultListener
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.ResourceListModel
import java.io.File

/**
 * Rebuilds one of the user's avatars of an avatar sticker: fetchModel asks the server for the moji
 * resources of the sticker; fetch downloads them afresh, builds the avatar from them and puts it at
 * index of the user's avatars, kept on the device. Listeners hear on the main thread.
 */
class PersonalEffectFetcher(private val sticker: MimojiSticker) {
    fun fetchModel(id: String, oldEffect: Effect, listener: PersonalEffectListener) {
        EffectRegistry.getEffectManager(sticker.activity, sticker.region).fetchResourceList(
            mapOf("effect_id" to id),
            object : ResultListener {
                override fun onSuccess(model: ResourceListModel) = listener.onFetchSuccess(id, oldEffect, model)

                override fun onFailure(e: EffectTask2) = listener.onError(e)
            })
    }

    fun fetch(id: String, oldEffect: Effect, wrappers: List<StickerWrapper>, index: Int, model: ResourceListModel,
              listener: PersonalEffectListener) {
        // The list is keyed by the effect applied now, falling back to id when none is applied.
        // The same key names the avatar path, the save and the stickerMap entry.
        val key = sticker.currentEffect?.effectId ?: id
        val loader = sticker.faceStickerLoader
        Task.callInBackground {
            val beans = model.resources.map { resource ->
                val param = FaceStickerParam(resource.name, resource.url)
                val path = loader.filePath(param)
                File(path).parentFile?.mkdirs()
                var failure: Exception? = null
                // The failure callback only records the error. If it is set by the check below, it
                // is rethrown after the loader's cancel, which faults the task and leads to
                // onFetchFailed.
                sticker.download(resource.url, path, {}, { message, e -> failure = e ?: IllegalStateException(message) })
                loader.cancel(param)
                failure?.let { throw it }
                ResourceBean(resource.name, path)
            }
            val wrapper = StickerWrapper.wrap(loader.buildEffect(model, beans), true)
            // wrappers is copied, so the caller's list stays as it was. onFetchFailed reports the
            // original list and its entry at index.
            val list = wrappers.toMutableList()
            val path = loader.avatarPath(key, index)
            loader.update(index, wrapper, list, path)
            loader.save(key, path, list, wrapper)
            list
        }.continueWith(Continuation<MutableList<StickerWrapper>, Unit> { task ->
            if (task.isFaulted) {
                // getOrNull gives null when index lies past the end of wrappers.
                listener.onFetchFailed(id, wrappers, wrappers.getOrNull(index), task.error)
            } else {
                // All three fields receive the same list instance, on the UI thread.
                sticker.stickerList = task.result
                sticker.stickerMap[key] = task.result
                sticker.selectedStickers = task.result
                listener.onListFetched(task.result, model)
            }
        }, Task.UI_THREAD_EXECUTOR)
    }
}
