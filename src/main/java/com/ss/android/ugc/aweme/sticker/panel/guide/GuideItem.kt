package com.ss.android.ugc.aweme.sticker.panel.guide

import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.effectmanager.effect.model.Effect

/**
 * The guide of one picked sticker: shown over a container, it loads its animation and tells the
 * listener whether it loaded; hidden, it fades out and leaves the container.
 */
abstract class GuideItem(
    val effect: Effect,
    val params: ExtraParams,
    val listener: GuideListener?
) : GuideAnimator {
    /** The guide's id: its sticker's. */
    val guideId: String get() = effect.effectId ?: ""

    final override var container: ViewGroup? = null
        private set

    final override var view: View? = null
        private set

    /** False once the guide is hidden: an animation that loads late is not shown. */
    var isVisible = false
        private set

    fun show(container: ViewGroup) {
        this.container = container
        isVisible = true
        val guide = createView(container)
        view = guide
        container.addView(guide)
        load()
    }

    fun hide() {
        isVisible = false
        val guide = view ?: return
        guide.animate().alpha(0f).setDuration(HIDE_DURATION).setListener(GuideAnimatorEndListener(this)).start()
    }

    /** The guide's view, added to the container. */
    protected abstract fun createView(container: ViewGroup): View

    /** Starts loading the animation into the view. */
    protected abstract fun load()

    private companion object {
        const val HIDE_DURATION = 200L
    }
}
