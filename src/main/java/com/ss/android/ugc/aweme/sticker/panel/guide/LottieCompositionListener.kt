/*
 * Applies a loaded Lottie composition to the guide's view and starts the container's slide
 * animation. After 300 ms it shows the host view, or hides it by isVisible, and plays the
 * animation. Success is reported to the listener at once, before that step runs.
 */
package com.ss.android.ugc.aweme.sticker.panel.guide

import android.view.View
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener

internal class LottieCompositionListener<T>(private val item: LottieGuideItem) : LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition?) {
        item.lottieView?.apply {
            composition = result
        }
        item.container?.startAnimation(item.slideAnimation)
        item.container?.postDelayed({
            item.hostView?.visibility =
                if (item.isVisible) View.VISIBLE else View.INVISIBLE
            item.lottieView?.playAnimation()
        }, 300)
        item.listener?.onGuideLoaded(true, item.guideId, GuideListener.GuideType.LOTTIE)
    }
}
