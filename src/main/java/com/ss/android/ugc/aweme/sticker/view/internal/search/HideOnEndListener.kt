/*
 * When an animation ends, sets the outer SearchStickerView's container to GONE and moves it back
 * to hiddenTranslationY, so it rests at its hidden position.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.search

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class HideOnEndListener(private val outer: SearchStickerView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animator: Animator?) {
        if (PatchProxy.proxy(arrayOf(animator), this, patchRedirect, false, 187954).isSupported) {
            return
        }
        outer.containerView.visibility = View.GONE
        // Android also calls onAnimationEnd after a cancel, so a cancelled animation still leaves
        // the container in this resting state.
        outer.containerView.translationY = outer.hiddenTranslationY
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
