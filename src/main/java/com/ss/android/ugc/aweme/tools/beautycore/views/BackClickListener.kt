/*
 * Handles a click on the beauty panel's back button. It reports the click, reselects the last
 * chosen beauty, then leaves the album view for the category list and notifies the interact
 * listener. All state lives on the shared ComposerBeautyViewImpl, so the order of steps matters.
 */
package com.ss.android.ugc.aweme.tools.beautycore.views

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BackClickListener(
    private val viewImpl: ComposerBeautyViewImpl
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // When a Robust patch handles this method, isSupported is true and the whole click is
        // skipped, including ClickAgent reporting.
        if (PatchProxy.proxy(
                arrayOf(v),
                this,
                changeQuickRedirect,
                false,
                193356
            ).isSupported
        ) return
        ClickAgent.onClick(v)
        // Nothing is reselected when lastSelectedBeauty is null.
        viewImpl.lastSelectedBeauty?.let {
            viewImpl.source.selectBeauty(it)
        }
        // Leave the album and show the category list again
        if (!PatchProxy.proxy(
                arrayOf<Any>(),
                viewImpl,
                ComposerBeautyViewImpl.changeQuickRedirect,
                false,
                193377
            ).isSupported
        ) {
            viewImpl.categoryContainer.visibility = View.VISIBLE
            viewImpl.beautyAdapter.notifyDataSetChanged()
            viewImpl.startSwitchAnimation(true)
            viewImpl.isShowingAlbum = false
            // This runs before currentAlbum is cleared, so updateBeauty still sees the album that
            // is being left.
            viewImpl.updateBeauty(viewImpl.currentBeauty, fromAlbum = false)
            viewImpl.currentAlbum = null
        }
        // This runs even when a patch skipped the album-exit block above.
        viewImpl.beautyOnInteractListener?.onShow()

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
