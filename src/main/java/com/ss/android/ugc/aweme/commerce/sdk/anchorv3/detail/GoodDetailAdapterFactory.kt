/*
 * Builds the fragment's GoodDetailAdapterV3 when invoked. It passes the list holder, a
 * ReportParamsBuilder and the detail callback. It then sets the footer and text colors, resets
 * load-more state and attaches a LoadMoreListener. Both helpers keep this factory and reach the
 * fragment through it.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.service.animation.CommerceResources

class GoodDetailAdapterFactory(
    internal val fragment: AnchorV3LeftFragment
) : Function0<GoodDetailAdapterV3> {

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): GoodDetailAdapterV3 {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 66186)
        if (patchResult.isSupported) {
            return patchResult.result as GoodDetailAdapterV3
        }
        val adapter = GoodDetailAdapterV3(fragment, fragment.listHolder(),
            ReportParamsBuilder(this), fragment.detailCallback)
        adapter.showFooter = true
        // The fragment must be attached when this runs, since a null context makes !! throw.
        adapter.mLoadingErrorTextColor = CommerceResources.getColor(fragment.context!!,
            R.color.commerce_low_blue_second_text)
        adapter.mTextColor = CommerceResources.getColor(fragment.context!!,
            R.color.commerce_low_blue_second_text)
        adapter.resetLoadMoreState()
        adapter.setLoadMoreListener(LoadMoreListener(this))
        return adapter
    }
}
