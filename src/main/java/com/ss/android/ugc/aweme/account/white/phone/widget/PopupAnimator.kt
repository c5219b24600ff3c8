/*
 * Holds a paired show and hide animation for one view, both linear over 200 ms. Showing slides the
 * view from 22 dp above its place down into it while fading in; hiding reverses that, sliding up
 * 22 dp while fading out. When the hide animation ends, its listener sets the view to GONE, so a
 * caller only has to start hideAnimation on the view. With a null context both sets stay empty.
 */
package com.ss.android.ugc.aweme.account.white.phone.widget

import android.content.Context
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.account.white.ui.AnimationEndListener
import com.ss.android.ugc.aweme.framework.utils.DisplayUtils

internal class PopupAnimator(context: Context?, @JvmField val view: View) {
    /** The animated view, under the name the login page reads. */
    val targetView: View
        get() = view
    companion object {
        @JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField val showAnimation = AnimationSet(true)
    @JvmField val hideAnimation = AnimationSet(true)

    init {
        if (context != null) {
            showAnimation.interpolator = LinearInterpolator()
            showAnimation.duration = 200
            // A negative fromYDelta of dpToPx(22) starts the view 22 dp above its laid-out
            // position, and it ends at offset 0.
            showAnimation.addAnimation(TranslateAnimation(0f, 0f, -DisplayUtils.dpToPx(context, 22f), 0f))
            showAnimation.addAnimation(AlphaAnimation(0f, 1f))
            hideAnimation.interpolator = LinearInterpolator()
            hideAnimation.duration = 200
            hideAnimation.addAnimation(TranslateAnimation(0f, 0f, 0f, -DisplayUtils.dpToPx(context, 22f)))
            hideAnimation.addAnimation(AlphaAnimation(1f, 0f))
            val endListener = AnimationEndListener()
            // 收起动画结束后隐藏视图
            val onEnd: () -> Unit = {
                view.visibility = View.GONE
            }
            // The end callback is stored on the listener only when the proxy does not claim this
            // setter; a supported proxy leaves onEnd as AnimationEndListener has it.
            if (!PatchProxy.proxy(arrayOf<Any>(onEnd), endListener, AnimationEndListener.changeQuickRedirect, false, 51538).isSupported) {
                endListener.onEnd = onEnd
            }
            hideAnimation.setAnimationListener(endListener)
        }
    }
}
