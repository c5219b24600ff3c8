package com.ss.ugc.effectplatform.callback

import com.ss.ugc.effectplatform.model.ProviderEffect

/** Hears that a piece of work (such as saving an update tag) is done. */
interface CompletionCallback {
    fun onComplete()
}

/** A request's listener that also hears when its task starts and finishes. */
interface FetchLifecycleListener : LoadCallback<Any>

/** A provider sticker download's listener that also hears its progress. */
interface ProgressListener : EffectListener<Any> {
    fun onProgress(effect: ProviderEffect?, progress: Int, total: Long)
}

/** Hears the download of an algorithm model. */
interface ModelDownloadEventListener {
    fun onModelDownloaded(name: String, path: String) {}
    fun onModelDownloadFailed(name: String, exception: Exception?) {}
}
