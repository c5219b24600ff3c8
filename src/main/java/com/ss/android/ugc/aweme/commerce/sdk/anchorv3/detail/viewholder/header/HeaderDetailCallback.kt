package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.viewholder.header

import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.DetailCallback
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.widget.AnchorV3HeaderLayout

/**
 * The header follows the sheet's drag: the picture tiles turn into full pages as the sheet opens
 * (carousel mode), and the share button fades in.
 */
class HeaderDetailCallback(private val holder: HeaderBannerVH) : DetailCallback {

    override fun onDragStart() {
        (holder.pagerHost as? AnchorV3HeaderLayout)?.measurer?.updateLayout()
    }

    override fun onDrag(ratio: Float) {
        (holder.pagerHost as? AnchorV3HeaderLayout)?.measurer?.setProgress(ratio)
        holder.shareHelper?.setButtonAlpha(ratio)
    }
}
