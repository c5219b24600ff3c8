/*
 * Shows a sticker's guide GIF with Fresco: createView makes the drawee view, and load gives it a
 * controller whose listener reports the load and plays the animation, a path guideRunnable reuses
 * to replay it.
 */
package com.ss.android.ugc.aweme.sticker.panel.guide

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.effectmanager.effect.model.Effect

/**
 * A GIF guide: it plays for the guide's duration once loaded, again after it stops when looping,
 * and again on a tap.
 */
internal class GifGuideItem(effect: Effect, params: ExtraParams, listener: GuideListener?) :
    GuideItem(effect, params, listener) {

    @JvmField
    val loopEnabled: Boolean = params.loop

    @JvmField
    var guideView: SimpleDraweeView? = null

    /**
     * Shared so that a replay is timed like the first play.
     */
    private val animationListener = GuideAnimationListener(this)

    /** Plays the GIF again. */
    @JvmField
    val guideRunnable = Runnable {
        // Until the GIF has loaded the controller has no animatable, so the runnable does nothing.
        guideView?.controller?.animatable?.let { animationListener.play(it) }
    }

    override fun createView(container: ViewGroup): View = SimpleDraweeView(container.context).also {
        guideView = it
        it.setOnClickListener(GuideClickListener(this))
    }

    override fun load() {
        // guideView is set only in createView, which show calls first; before that nothing loads.
        val view = guideView ?: return
        view.controller = Fresco.newDraweeControllerBuilder()
            .setUri(Uri.parse(params.gifUrl))
            .setOldController(view.controller)
            .setControllerListener(animationListener)
            .build()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
