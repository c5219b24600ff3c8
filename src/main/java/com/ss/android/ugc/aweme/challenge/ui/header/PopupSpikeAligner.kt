/*
 * Positions and shows the filter popup beneath its anchor. It sets the spike image's right margin
 * so the spike sits under the anchor, and stores that margin on the block for the scale pivot. It
 * then shows the window as a drop-down with a computed x offset and starts the show animation. It
 * reads measured widths, so it needs to run after layout.
 */
package com.ss.android.ugc.aweme.challenge.ui.header

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.detail.base.DimensionUtils

class PopupSpikeAligner(
    private val block: ChallengeFilterBlock,
    private val anchor: View,
) : Runnable {

    override fun run() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                61010
            ).isSupported
        ) return

        val contentView = block.popupWindow.contentView
        val spikeImg = contentView.findViewById<ImageView>(R.id.popupwindow_spike)
        // The cast throws if the spike's parent is not a LinearLayout.
        val layoutParams = spikeImg.layoutParams as LinearLayout.LayoutParams

        // Center the spike under the anchor
        block.spikeMargin = (anchor.measuredWidth / 2 - spikeImg.measuredWidth / 2
                + DimensionUtils.dpToPx(3))
        layoutParams.rightMargin = block.spikeMargin
        // Reassigning layoutParams makes the view pick up the changed margin.
        spikeImg.layoutParams = layoutParams

        block.popupWindow.contentView?.run {
            // For example, anchor 200, content 300 and 3 dp = 9 give −91. This shifts the popup
            // left so its right edge ends 9 px past the anchor's right edge.
            val xOffset = anchor.width -
                    measuredWidth +
                    DimensionUtils.dpToPx(3)
            val window = block.popupWindow
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(window, anchor, xOffset, 0),
                    block,
                    ChallengeFilterBlock.changeQuickRedirect,
                    false,
                    61021
                ).isSupported
            ) {
                window.showAsDropDown(anchor, xOffset, 0)
                // The scale animation starts right after showing, so its pivot uses the
                // spikeMargin stored above.
                block.startPopupAnimation(window.contentView, true)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
