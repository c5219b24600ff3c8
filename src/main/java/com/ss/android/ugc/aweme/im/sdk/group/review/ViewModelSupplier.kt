/*
 * Function0 that returns the EnterGroupReviewViewModel scoped to the adapter's activity. Calls for
 * the same activity get the same instance that other code fetching it from that activity gets.
 */
package com.ss.android.ugc.aweme.im.sdk.group.review

import androidx.lifecycle.ViewModelProviders
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function0

class ViewModelSupplier(private val adapter: EnterGroupReviewAdapter)
    : Function0<EnterGroupReviewViewModel> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): EnterGroupReviewViewModel {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 121138)
        if (result.isSupported) {
            return result.result as EnterGroupReviewViewModel
        }
        return ViewModelProviders.of(adapter.activity)
                .get(EnterGroupReviewViewModel::class.java)
    }

}
