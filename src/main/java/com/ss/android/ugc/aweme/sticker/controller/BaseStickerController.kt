package com.ss.android.ugc.aweme.sticker.controller

import android.view.View
import android.widget.FrameLayout
import com.ss.android.ugc.effectmanager.effect.model.Effect

/**
 * The camera's prop feedback row: a frame that tells the prop applied, with the "clear prop" and
 * "pick prop" actions. The view controller holds the prop shown; each variant sets the views up.
 */
abstract class BaseStickerController(
    @JvmField protected val feedbackView: FrameLayout,
    @JvmField protected val clearPropAction: View,
    @JvmField protected val pickPropAction: View
) {
    @JvmField
    protected val viewController = FeedbackViewController()

    /** Sets the row's views up from the view controller. */
    abstract fun setupViews()

    /** The prop applied changed (null: none). */
    fun onPropChanged(effect: Effect?) {
        viewController.effect = effect
        setupViews()
    }

    /** "Clear" shows while a prop is applied, "pick" while none is. */
    protected fun updateViews() {
        val applied = viewController.hasProp
        feedbackView.visibility = View.VISIBLE
        clearPropAction.visibility = if (applied) View.VISIBLE else View.GONE
        pickPropAction.visibility = if (applied) View.GONE else View.VISIBLE
    }

    /** The prop the row shows, read anew on refresh. */
    class FeedbackViewController {
        var effect: Effect? = null

        var hasProp = false
            private set

        fun refresh() {
            hasProp = !effect?.effectId.isNullOrEmpty()
        }
    }
}
