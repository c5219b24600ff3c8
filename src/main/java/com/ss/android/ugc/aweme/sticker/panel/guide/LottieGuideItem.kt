/*
 * Shows a sticker's guide as a Lottie animation fetched from lottieUrl: createView wraps a
 * LottieAnimationView in a frame, and load fetches the composition, sending success to
 * LottieCompositionListener and reporting a failure as a failed LOTTIE load.
 */
package com.ss.android.ugc.aweme.sticker.panel.guide

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import com.ss.android.ugc.effectmanager.effect.model.Effect

/**
 * A Lottie guide: once its animation has loaded, the guide slides in and plays it (shown only if
 * the guide was not hidden meanwhile).
 */
internal class LottieGuideItem(effect: Effect, params: ExtraParams, listener: GuideListener?) :
    GuideItem(effect, params, listener) {

    var lottieView: LottieAnimationView? = null
        private set

    /** The view that holds the animation; invisible until it plays. */
    var hostView: View? = null
        private set

    /** The guide's slide in from below. */
    val slideAnimation: Animation = TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
    ).apply { duration = SLIDE_DURATION }

    override fun createView(container: ViewGroup): View {
        val animation = LottieAnimationView(container.context)
        lottieView = animation
        return FrameLayout(container.context).apply {
            // The frame starts invisible, so nothing shows while the composition downloads or
            // after it fails.
            visibility = View.INVISIBLE
            addView(animation, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
            hostView = this
        }
    }

    override fun load() {
        // container is set by show just before load; without it there is no context and nothing is
        // fetched.
        val context = container?.context ?: return
        // The fetch runs asynchronously; a listener added after it has finished is called at once.
        LottieCompositionFactory.fromUrl(context, params.lottieUrl)
            .addListener(LottieCompositionListener<LottieComposition>(this))
            .addFailureListener(FailureListener(this))
    }

    private class FailureListener(private val item: LottieGuideItem) : LottieListener<Throwable> {
        override fun onResult(result: Throwable?) {
            // Only the failure is reported; the frame stays invisible.
            item.listener?.onGuideLoaded(false, item.guideId, GuideListener.GuideType.LOTTIE)
        }
    }

    private companion object {
        /**
         * Length of the slide from one own height below to the view's place, in ms.
         */
        const val SLIDE_DURATION = 300L
    }
}
