/*
 * Supplies a PreviewHolder and a 96 dp avatar image centred 8 dp above the bottom of a
 * RelativeLayout. addOverlay inflates the layout, keeps its image view in coverView, hands that
 * view to ImageLoader with avatarUrl, then attaches the inflated view.
 */
package com.ss.android.ugc.aweme.detail.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.detail.DetailViewHolder
import com.ss.android.ugc.aweme.detail.animation.PreviewHolder

class AvatarOverlayFactory(private val context: Context, private val avatarUrl: Int): OverlayFactory {

    override fun createHolder(parent: ViewGroup): DetailViewHolder = PreviewHolder(context, parent)

    /**
     * Null until addOverlay runs, and set again on each call.
     */
    @JvmField
    var coverView: RemoteImageView? = null

    override fun addOverlay(parent: RelativeLayout) {
        // Inflated without attaching, so addView below can attach it with its own LayoutParams.
        LayoutInflater.from(context).inflate(R.layout.app_overlay_avatar, parent, false).let {
            coverView = it.findViewById(R.id.overlay_avatar)
            ImageLoader.load(coverView, avatarUrl)
            parent.addView(it, RelativeLayout.LayoutParams(96.dp, 96.dp).apply {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
                bottomMargin = 8.dp
            })
        }
    }
}
