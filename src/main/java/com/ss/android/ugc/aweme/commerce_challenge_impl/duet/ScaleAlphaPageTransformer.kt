/*
 * A ViewPager page transformer that shrinks and fades pages by their distance from the centre. The
 * position is clamped to [-1, 1]. A linear factor that is 1 at 0 and 0 at ±1 maps scale onto
 * MIN_SCALE..MAX_SCALE and alpha onto minAlpha..MAX_ALPHA. MIN_SCALE and MAX_SCALE are also read
 * by the list pager's hit test.
 */
package com.ss.android.ugc.aweme.commerce_challenge_impl.duet

import android.os.Build
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ScaleAlphaPageTransformer(alpha: Float) : ViewPager.PageTransformer {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
        const val MAX_SCALE = 1f
        const val MIN_SCALE = 0.68f
        private const val MAX_ALPHA = 1f
    }

    // The minimum alpha is fixed, whatever the constructor argument.
    private val minAlpha = 0.34f

    override fun transformPage(view: View, position: Float) {
        if (PatchProxy.isSupport(arrayOf<Any>(view, position), this, patchRedirect, false, 71257)) {
            PatchProxy.accessDispatch(arrayOf<Any>(view, position), this, patchRedirect, false, 71257)
            return
        }
        if (PatchProxy.isSupport(arrayOf<Any>(view, position), this, patchRedirect, false, 71256)) {
            PatchProxy.accessDispatch(arrayOf<Any>(view, position), this, patchRedirect, false, 71256)
            return
        }
        val pos = when {
            position < -1f -> -1f
            position > 1f -> 1f
            else -> position
        }
        // Position -0.5 gives factor 0.5, scale 0.5*0.32+0.68 = 0.84 and alpha 0.5*0.66+0.34 =
        // 0.67. Any position at or beyond ±1 gets 0.68 and 0.34.
        val mFactor = when {
            pos < 0f -> pos + 1f
            else -> 1f - pos
        }.times(MAX_SCALE - MIN_SCALE) + MIN_SCALE
        view.scaleX = mFactor
        view.scaleY = mFactor

        val alphaFactor = when {
            pos < 0f -> pos + 1f
            else -> 1f - pos
        }.times(MAX_ALPHA - minAlpha) + minAlpha
        view.alpha = alphaFactor
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            view.parent.requestLayout()
        }
    }
}
