package com.ss.android.ugc.aweme.commerce.sdk.card

import android.content.Context
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import io.reactivex.disposables.Disposable

/**
 * The view of the goods card over a feed video (CommerceGoodHalfCardContainer): a pager of one card
 * per goods item, hidden until its host shows it. The close icon dismisses it for the rest of the
 * video.
 */
abstract class GoodHalfCardLayout(context: Context) : FrameLayout(context) {

    /** The fetch of the video's goods items, while one runs. */
    abstract var disposable: Disposable?

    val viewPager: ViewPager? = ViewPager(context).also {
        it.id = generateViewId()
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, (CARD_HEIGHT_DP * resources.displayMetrics.density).toInt()))
    }

    /** The goods list of the bottom card that several goods share; this card pages them instead. */
    val recyclerView: RecyclerView? = null

    /** Whether the card has been shown on this video. */
    var hasShown = false

    /** Whether the viewer closed the card on this video. */
    var isDismissed = false
        private set

    /** The state of the shown goods item's buy button, for the show events. */
    var buttonType = ""

    /** Hears the close icon. */
    var onClose: (() -> Unit)? = null

    init {
        visibility = GONE
    }

    /** The close icon was tapped: the card hides and stays hidden on this video. */
    fun close() {
        isDismissed = true
        visibility = GONE
        onClose?.invoke()
    }

    companion object {
        const val CARD_HEIGHT_DP = 120
    }

    /** A new video: not shown nor closed yet. */
    fun reset() {
        hasShown = false
        isDismissed = false
        visibility = GONE
    }
}
