/*
 * Delivers a category page to a PageListener, and when the first request fails, repeats it once
 * through the platform's effect manager with the channel, panel, count, cursor, offset and sortBy
 * it was built with. The repeat reports through NestedCategoryPageCallback, which reaches back
 * into this instance for the listener and forwards its own success or failure without asking
 * again. The listener therefore hears the outcome of at most two attempts, and the first failure
 * is never passed on.
 */
package com.ss.android.ugc.aweme.effectplatform

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.effectplatform.EffectModelConverter.toCategoryPageModel
import com.ss.android.ugc.aweme.effectplatform.EffectModelConverter.toDownloadTask
import com.ss.android.ugc.effectmanager.effect.listener.PageListener
import com.ss.ugc.effectplatform.callback.EffectListener
import com.ss.ugc.effectplatform.model.CategoryPageModel
import com.ss.ugc.effectplatform.model.ExceptionResult

/**
 * Holds the exact request arguments so the second request asks for the same page as the first.
 */
class CategoryPageRetryCallback(
        private val platform: KNEffectPlatform,
        private val listener: PageListener,
        private val channel: String,
        private val panel: String,
        private val count: Int,
        private val cursor: Int,
        private val offset: Int,
        private val sortBy: String
) : EffectListener<Any> {
    override fun onSuccess(response: Any) {
        val realResponse = response as CategoryPageModel
        if (PatchProxy.proxy(arrayOf<Any?>(realResponse), this,
                        redirectSwitch, false, 93238).isSupported) {
            return
        }
        listener.onSuccess(toCategoryPageModel(realResponse))
    }

    override fun onFailure(response: Any?, exception: ExceptionResult) {
        val realResponse = response as CategoryPageModel?
        if (PatchProxy.proxy(arrayOf<Any?>(realResponse, exception), this,
                        redirectSwitch, false, 93237).isSupported) {
            return
        }
        // Retry the same page once; the nested callback reports the result
        platform.effectManager.fetchCategoryPage(channel, panel, count, cursor, offset, sortBy,
                NestedCategoryPageCallback(this))
    }

    /**
     * Handles the second attempt only; its failure goes to the listener as a download task, which
     * ends the sequence.
     */
    class NestedCategoryPageCallback(
            private val outer: CategoryPageRetryCallback
    ) : EffectListener<Any> {

        override fun onSuccess(response: Any) {
            val realResponse = response as CategoryPageModel
            if (PatchProxy.proxy(arrayOf<Any?>(realResponse), this,
                            redirectSwitch, false, 93236).isSupported) {
                return
            }
            outer.listener.onSuccess(toCategoryPageModel(realResponse))
        }

        override fun onFailure(response: Any?, exception: ExceptionResult) {
            val realResponse = response as CategoryPageModel?
            if (PatchProxy.proxy(arrayOf<Any?>(realResponse, exception), this,
                            redirectSwitch, false, 93235).isSupported) {
                return
            }
            // The exception from the second attempt is what the listener sees; the first one is
            // dropped.
            outer.listener.onFailure(toDownloadTask(exception))
        }

        companion object {
            @JvmField
            var redirectSwitch: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var redirectSwitch: ChangeQuickRedirect? = null
    }
}
