/*
 * Forwards the outcome of a settings fetch into GroupEnterLimitVM: success publishes the model,
 * and both paths clear the loading flag.
 */
package com.ss.android.ugc.aweme.im.sdk.detail

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.im.sdk.detail.model.GroupSettingsModel
import com.ss.android.ugc.callback.ResultCallback

class ResultObserver(private val vm: GroupEnterLimitVM) : ResultCallback<GroupSettingsModel>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onSuccess(t: GroupSettingsModel?) {
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 120247).isSupported) return
        // LiveData.setValue requires the main thread; the model is set before loading turns false,
        // and a null model is published as it is.
        vm.limitData.value = t
        vm.loading.value = false
    }

    override fun onError(e: Throwable) {
        if (PatchProxy.proxy(arrayOf(e), this, changeQuickRedirect, false, 120246).isSupported) return
        super.onError(e)
        vm.loading.value = false
    }
}
