/*
 * Passes a panel-info result from the effect platform to an optional CacheListener. On success the
 * PanelInfoModel is converted to the manager's model; on failure a download task built from the
 * ExceptionResult is reported instead.
 */
package com.ss.android.ugc.aweme.effectplatform

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.effectplatform.EffectModelConverter.toDownloadTask
import com.ss.android.ugc.aweme.effectplatform.EffectModelConverter.toPanelInfoModel
import com.ss.android.ugc.effectmanager.effect.listener.CacheListener
import com.ss.ugc.effectplatform.callback.EffectListener
import com.ss.ugc.effectplatform.model.ExceptionResult
import com.ss.ugc.effectplatform.model.PanelInfoModel

class PanelInfoRetryCallback(private val listener: CacheListener?) : EffectListener<Any> {

    override fun onSuccess(response: Any) {
        val realResponse = response as PanelInfoModel
        // A redirect reporting this call as supported replaces the body, so the listener is not
        // called.
        if (PatchProxy.proxy(arrayOf<Any?>(realResponse), this,
                        redirectSwitch, false, 93265).isSupported) {
            return
        }
        listener?.onSuccess(toPanelInfoModel(realResponse))
    }

    override fun onFailure(response: Any?, exception: ExceptionResult) {
        val realResponse = response as PanelInfoModel?
        if (PatchProxy.proxy(arrayOf<Any?>(realResponse, exception), this,
                        redirectSwitch, false, 93266).isSupported) {
            return
        }
        // Only the exception is converted; the original failure response never reaches the
        // listener.
        listener?.onFailure(toDownloadTask(exception))
    }

    companion object {
        @JvmField
        var redirectSwitch: ChangeQuickRedirect? = null
    }
}
