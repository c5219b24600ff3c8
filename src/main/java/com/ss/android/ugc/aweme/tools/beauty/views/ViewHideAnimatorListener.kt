/*
 * Hides one of two panel containers once a hide animation ends, chosen by hideAlbum at
 * construction.
 */
package com.ss.android.ugc.aweme.tools.beauty.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ViewHideAnimatorListener internal constructor(
    private val impl: ComposerBeautyViewImpl,
    private val hideAlbum: Boolean
) : AnimatorListenerAdapter() {

    /**
     * One redirect shared by all instances, passed to PatchProxy on each end event.
     */
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(arrayOf<Any>(animation), this, quickRedirect, false, 192885).isSupported) {
            return
        }
        super.onAnimationEnd(animation)
        // True sets rlAlbumContainer to GONE, false sets rlCategoryContainer to GONE; GONE also
        // frees their layout space, unlike INVISIBLE.
        if (hideAlbum) {
            impl.rlAlbumContainer.visibility = View.GONE
        } else {
            impl.rlCategoryContainer.visibility = View.GONE
        }
    }

}
