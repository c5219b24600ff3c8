/*
 * Rings an avatar with an oval outline in LIVE_COLOR while it is live and clears its background
 * otherwise. A null view is ignored.
 */
package com.ss.android.ugc.aweme.live.livehostimpl

import android.graphics.drawable.GradientDrawable
import android.view.View
import com.bytedance.android.livehostapi.business.depend.ui.AvatarBorderController

/** Rings an avatar that is live now with the live colour; takes the ring off otherwise. */
class DefaultAvatarBorderController : AvatarBorderController {
    override fun showBorder(avatar: View?, living: Boolean) {
        avatar ?: return
        if (!living) {
            avatar.background = null
            return
        }
        // The stroke is 2dp, for example 6px at density 3.
        val width = (2 * avatar.resources.displayMetrics.density).toInt()
        avatar.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setStroke(width, LIVE_COLOR)
        }
        // Padding equal to the stroke width keeps the avatar's content inside the ring.
        avatar.setPadding(width, width, width, width)
    }

    companion object {
        const val LIVE_COLOR = 0xFFFE2C55.toInt()
    }
}
