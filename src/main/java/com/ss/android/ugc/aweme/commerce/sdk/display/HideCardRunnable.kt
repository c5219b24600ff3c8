/*
 * Runnable that hides the goods half card by setting its container to GONE, then shows the host's
 * tip view and fades it from transparent to opaque over 150 ms. Since it changes views, it has to
 * run on the thread that owns them.
 */
package com.ss.android.ugc.aweme.commerce.sdk.display

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.card.CommerceGoodHalfCardContainer
import com.ss.android.ugc.aweme.shortvideo.util.ViewAnimUtils

/**
 * @Description: 卡片隐藏
 *
 */
class HideCardRunnable(private val container: CommerceGoodHalfCardContainer,
                       private val host: ItemHost,
                       private val startTime: Long) : Runnable {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }


    override fun run() {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 67745)
        if (patch.isSupported) return
        // GONE, unlike INVISIBLE, also gives up the card's layout space.
        container.visibility = View.GONE

        // fade the tip view back in
        if (!PatchProxy.proxy(arrayOf<Any?>(), host, ItemHost.changeQuickRedirect, false, 67770).isSupported) {
            val tipView = host.tipView
            // The tip view is optional; when the host has none, only the card is hidden.
            if (tipView != null) {
                tipView.visibility = View.VISIBLE
                // Visibility is set first, because an alpha animation on a hidden view would not
                // be seen.
                ViewAnimUtils.animateAlpha(tipView, 0.0f, 1.0f, 150L)
            }
        }
    }
}
