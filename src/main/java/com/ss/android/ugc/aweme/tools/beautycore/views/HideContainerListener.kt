/*
 * An animator listener that hides one panel container after an animation ends. isAlbum picks the
 * album container, otherwise the category container.
 */
package com.ss.android.ugc.aweme.tools.beautycore.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HideContainerListener(
    private val viewImpl: ComposerBeautyViewImpl,
    private val isAlbum: Boolean
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        if (PatchProxy.proxy(
                arrayOf(animation),
                this,
                changeQuickRedirect,
                false,
                193355
            ).isSupported
        ) return
        // Visibility is changed only once the animation has ended, so the container stays on
        // screen while it animates. GONE also removes it from layout.
        super.onAnimationEnd(animation)
        if (isAlbum) {
            viewImpl.albumContainer.visibility = View.GONE
        } else {
            viewImpl.categoryContainer.visibility = View.GONE
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
