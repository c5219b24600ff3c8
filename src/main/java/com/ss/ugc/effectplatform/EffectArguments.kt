/*
 * Routes effect-list and channel requests to the downloader in effectConfig through listener
 * adapters that reshape each result before it reaches the caller's listener. A list result can be
 * narrowed to its first effect, or used as the input of a second download. A channel result is
 * first stored on the api handler. It is then either passed on directly, or used to download up to
 * ten effects not yet registered, after which the response is trimmed to those effects. While that
 * download runs, the panel's cached channel text is removed and later written back.
 */
package com.ss.ugc.effectplatform

import com.ss.ugc.effectplatform.callback.EffectListener
import com.ss.ugc.effectplatform.callback.EffectLoadCallback
import com.ss.ugc.effectplatform.callback.FetchLifecycleListener
import com.ss.ugc.effectplatform.model.Effect
import com.ss.ugc.effectplatform.model.EffectChannelResponse
import com.ss.ugc.effectplatform.model.ExceptionResult
import com.ss.ugc.effectplatform.util.FilePathHelper
import common.concurrent.shared.SharedReference
import common.concurrent.shared.readReference
import common.concurrent.shared.writeReference

class EffectArguments(private val effectConfig: EffectConfig,
                      private val apiHandler: EffectApiHandler) {

    /**
     * Every callback in this class calls it without extraParams.
     */
    fun fetchEffects(effects: List<Effect>, listener: EffectListener<Any>?, extraParams: Map<String, String>? = null) {
        effectConfig.downloader.fetchEffectList(effects, listener, extraParams)
    }

    class FirstItemCallback(private val loadCallback : EffectLoadCallback?) : EffectListener<Any> {

        override fun onSuccess(o: Any) {
            // The cast is unchecked, so a result that is not a list throws here instead of
            // reaching onFailure.
            val list = o as List<Effect>
            if (list.isNotEmpty()) {
                loadCallback?.onSuccess(list[0])
            } else {
                // An empty list is reported as a failure with code 1 and no payload, so callers
                // never get onSuccess without an effect.
                loadCallback?.onFailure(null, ExceptionResult(1))
            }
        }

        override fun onFailure(o: Any?, exception: ExceptionResult) {
            loadCallback?.onFailure(null, exception)
        }
    }

    class ForwardingCallback(private val arguments: EffectArguments,
                             private val listener: EffectListener<Any>?) : EffectListener<Any> {

        override fun onSuccess(o: Any) {
            // The first request's list becomes the input of a second fetch, and the same listener
            // receives only that fetch's outcome.
            arguments.fetchEffects(o as List<Effect>, listener)
        }

        override fun onFailure(o: Any?, exception: ExceptionResult) {
            listener?.onFailure(o as List<Effect>?, exception)
        }
    }

    class EffectChannelCallback(private val arguments: EffectArguments,
                                private val withCategories: Boolean,
                                private val listener: EffectListener<Any>?) : EffectListener<Any> {

        override fun onSuccess(o: Any) {
            val channelResponse: EffectChannelResponse = o as EffectChannelResponse
            // This is stored before branching, so the handler keeps the newest response even if
            // the category download later fails.
            arguments.apiHandler.channelResponse.value = channelResponse

            if (withCategories) {
                val allEffects = channelResponse.allCategoryEffects
                // Skip effects the registry already holds, then fetch at most 10 of the rest
                val registeredEffects = arguments.effectConfig.effectRegistry.effects.values.toList()
                val pendingEffects = ArrayList<Effect>()
                for (effect in allEffects) {
                    // contains relies on Effect equality with the registry's current values; for
                    // example, 15 channel effects with 3 registered leave 12 pending, cut to the
                    // first 10 below.
                    if (!registeredEffects.contains(effect)) {
                        pendingEffects.add(effect)
                    }
                }
                var effects: List<Effect> = pendingEffects
                if (effects.size > 10) {
                    // subList is a view over pendingEffects and keeps their original order.
                    effects = effects.subList(0, 10)
                }
                // The outer listener is not passed here; it is reached only through
                // CategoryEffectsCallback.
                arguments.fetchEffects(effects, CategoryEffectsCallback(channelResponse))
            } else {
                listener?.onSuccess(channelResponse)
            }
        }

        override fun onFailure(o: Any?, exception: ExceptionResult) {
            listener?.onFailure(o as EffectChannelResponse?, exception)
        }

        inner class CategoryEffectsCallback(private val channelResponse: EffectChannelResponse) : FetchLifecycleListener {
            /**
             * Carries the text read in onStart over to onFinish; null means there is nothing to
             * restore.
             */
            private val resultHolder : SharedReference<String?> = SharedReference(null)

            // Keeps the cached entry for this panel and removes it while the fetch runs
            override fun onStart() {
                val filePath = FilePathHelper.channelFilePath(arguments.effectConfig.envName, channelResponse.panel)
                // If effectListeners holds null, both the read and the remove are skipped.
                val cachedText = readReference(arguments.effectConfig.effectListeners)?.readText(filePath)
                writeReference(resultHolder, cachedText)
                readReference(arguments.effectConfig.effectListeners)?.remove(filePath)
            }

            override fun onSuccess(o: Any) {
                val shortEffects = o as List<Effect>
                // Keep only the fetched effects in the channel and in each category
                channelResponse.allCategoryEffects = shortEffects
                // For example, a category with [a, b, c] and a fetched list [b] ends with [b]; a
                // category whose totalEffects is null ends with an empty list.
                for (categoryResponse in channelResponse.categoryResponseList) {
                    val matchedEffects = ArrayList<Effect>()
                    categoryResponse.totalEffects?.let { totalEffects ->
                        for (effect in totalEffects) {
                            if (shortEffects.contains(effect)) {
                                matchedEffects.add(effect)
                            }
                        }
                    }
                    categoryResponse.totalEffects = matchedEffects
                }
                // The same response object, now trimmed, is delivered.
                listener?.onSuccess(channelResponse)
            }

            override fun onFailure(o: Any?, exception: ExceptionResult) {
                listener?.onFailure(null, exception)
            }

            // Writes back the entry kept in onStart
            override fun onFinish() {
                // Restores only a non-null saved text, to the same path onStart computed from
                // envName and panel.
                resultHolder.value?.let { readReference(arguments.effectConfig.effectListeners)?.let { it2 ->
                    it2.writeText(FilePathHelper.channelFilePath
                    (arguments.effectConfig.envName, channelResponse.panel), it)
                } }
            }
        }
    }
}
