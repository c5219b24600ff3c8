/*
 * Forwards one category-page request's outcome to a PageListener. On success the platform's
 * CategoryPageModel is converted to the manager's model; on failure the ExceptionResult is reduced
 * to a download task.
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

class CategoryPageCallback(
        private val listener: PageListener
) : EffectListener<Any> {

    override fun onSuccess(response: Any) {
        // A response of any other type throws ClassCastException here, before the redirect check
        // runs.
        val realResponse = response as CategoryPageModel
        if (PatchProxy.proxy(arrayOf<Any?>(realResponse), this,
                        redirectSwitch, false, 93240).isSupported) {
            return
        }
        listener.onSuccess(toCategoryPageModel(realResponse))
    }

    override fun onFailure(response: Any?, exception: ExceptionResult) {
        // The failure response may be null and is only passed to the redirect; the listener gets
        // the converted exception alone.
        val realResponse = response as CategoryPageModel?
        if (PatchProxy.proxy(arrayOf<Any?>(realResponse, exception), this,
                        redirectSwitch, false, 93239).isSupported) {
            return
        }
        listener.onFailure(toDownloadTask(exception))
    }

    companion object {
        @JvmField
        var redirectSwitch: ChangeQuickRedirect? = null
    }
}
