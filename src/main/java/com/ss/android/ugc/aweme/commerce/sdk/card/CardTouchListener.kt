/*
 * Touch handling for a card's close icon, done in onTouch alone: closeView's alpha gives the press
 * feedback, and a release is turned into a close through a walk up the view tree to the goods
 * card.
 */
package com.ss.android.ugc.aweme.commerce.sdk.card

import android.view.MotionEvent
import android.view.View
import com.ss.android.ugc.aweme.commerce.service.models.PromotionItem

/** The close icon of promotion's card: dims while pressed; released on it, closes the card it is on. */
class CardTouchListener(private val closeView: View, val promotion: PromotionItem) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> closeView.alpha = 0.5f
            MotionEvent.ACTION_CANCEL -> closeView.alpha = 1f
            MotionEvent.ACTION_UP -> {
                closeView.alpha = 1f
                // The event's coordinates are relative to v, so on a 40 px wide view a release at
                // x = 45 closes nothing.
                val inside = event.x >= 0 && event.y >= 0 && event.x <= v.width && event.y <= v.height
                if (inside) findCard(v)?.close()
            }
        }
        // Consuming every event keeps the gesture coming here, so the UP arrives after its DOWN.
        return true
    }

    /**
     * Stops at the first GoodHalfCardLayout above view; with none, parent ends as null and nothing
     * is closed.
     */
    private fun findCard(view: View): GoodHalfCardLayout? {
        var parent = view.parent
        while (parent != null && parent !is GoodHalfCardLayout) parent = parent.parent
        return parent as? GoodHalfCardLayout
    }
}
