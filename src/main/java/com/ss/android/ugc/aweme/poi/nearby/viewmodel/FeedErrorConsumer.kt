/*
 * Handles a failed feed request: stores e(error) in the state's isFirstLoading field, then passes
 * the same error to the optional callback.
 */
package com.ss.android.ugc.aweme.poi.nearby.viewmodel

import com.bytedance.jedi.arch.e
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class FeedErrorConsumer<T>(val model: PoiStreetFeedsViewModel,
                           val callback: PoiStreetFeedsViewModel.FeedResultCallback?) : Consumer<Throwable> {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(error: Throwable) {
        // When a Robust patch reports the call as supported, this body is skipped, so neither
        // state nor callback is touched.
        if (PatchProxy.proxy(arrayOf(error), this, quickRedirect, false, 151234).isSupported) {
            return
        }
        model.setState {
            copy(isFirstLoading = e(error))
        }
        callback?.onError(error)
    }
}
