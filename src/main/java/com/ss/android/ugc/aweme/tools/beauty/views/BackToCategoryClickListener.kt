/*
 * Takes the beauty panel back to the category list: it shows the category container, switches
 * containers, reselects the current beauty without reporting, and hands the saved back data to
 * beautyBuried.
 */
package com.ss.android.ugc.aweme.tools.beauty.views

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BackToCategoryClickListener internal constructor(
    private val impl: ComposerBeautyViewImpl
) : View.OnClickListener {

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, quickRedirect, false, 192886).isSupported) {
            return
        }
        ClickAgent.onClick(view)
        // The show-dot update runs only when a current mComposerBeauty exists.
        impl.mComposerBeauty?.let {
            impl.setBeautyShowDot(it)
        }
        //回到分类列表
        if (!PatchProxy.proxy(arrayOf<Any>(), impl, ComposerBeautyViewImpl.quickRedirect, false, 192921).isSupported) {
            impl.rlCategoryContainer.visibility = View.VISIBLE
            impl.beautyAdapter.notifyDataSetChanged()
            impl.switchContainer(true)
            impl.isShowingAlbum = false
            impl.selectBeauty(impl.selectedBeauty, needReport = false)
            impl.beautyBuried?.onBackToCategory(impl.backBuriedData)
            // Cleared after use so the same data is not reported again on a later back.
            impl.backBuriedData = null
        }
        //只读取监听器，不回调
        impl.beautyOnInteractListener
    }
}
