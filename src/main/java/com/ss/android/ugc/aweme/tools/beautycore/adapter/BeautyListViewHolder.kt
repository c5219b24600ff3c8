/*
 * Holds the view references and behavior for one beauty list row. It looks up the badge, download
 * icon and progress views once, spins the download icon with a lazily built endless rotation, and
 * resetDownloadIcon returns the icon to rest. A nested click listener checks the beauty's enable
 * flag: a disabled beauty shows a toast, and an enabled one passes the item and its layout
 * position to onItemClick. A companion configurer fills an ItemViewConfig builder for a
 * fixed-size, selectable tile with text and a label.
 */
package com.ss.android.ugc.aweme.tools.beautycore.adapter

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.tools.beautydepencd.item.ItemViewConfig
import com.ss.android.ugc.aweme.tools.beautydepencd.common.BeautyToast
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ComposerBeauty
import com.ss.android.ugc.tools.utils.DimensionUtils
import com.ss.android.ugc.tools.view.widget.ItemView

class BeautyListViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {

    internal val badgeView: ItemView = itemView.findViewById(R.id.badge_view)
    val ivDownload: ImageView = itemView.findViewById(R.id.iv_download)
    internal val progressView: View = itemView.findViewById(R.id.progress_view)
    internal val context: Context

    internal var state = 1
    /**
     * Assigned by the owner of the holder. The listener calls it with a safe call, so while it is
     * null, clicks on enabled items do nothing.
     */
    var onItemClick: ((ComposerBeauty, position: Int) -> Unit)? = null

    init {
        context = rootView.context
    }

    /**
     * Created on first access, so rows that never spin create no animator. It rotates from 0 to
     * -360 degrees, which is one counterclockwise turn every 1000 ms at constant speed, restarting
     * without end.
     */
    private val animator: ObjectAnimator by lazy {
        (ObjectAnimator.ofFloat(
            ivDownload,
            "rotation",
            0f,
            -360f
        )).apply {
            duration = 1000L
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            interpolator = LinearInterpolator()
        }
    }

    internal fun getAnimator(): ObjectAnimator {
        return animator
    }

    internal fun resetDownloadIcon() {
        // Cancel leaves the view at whatever angle the animation had reached, so the rotation is
        // set back to 0 afterwards.
        getAnimator().takeIf { it.isRunning }?.cancel()
        ivDownload.rotation = 0f
        ivDownload.setImageResource(R.drawable.btn_av_download_selector)
    }

    internal class BeautyItemClickListener(
        private val holder: BeautyListViewHolder,
        private val model: UrlModel,
        private val beauty: ComposerBeauty,
        private val flag1: Boolean,
        private val flag2: Boolean
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            ClickAgent.onClick(v)

            if (!beauty.enable) {
                BeautyToast.show(
                    holder.rootView.context,
                    holder.rootView.context.getString(R.string.shoot_Beauty_toast)
                )
                return
            }

            // layoutPosition is read when the click happens, so the index matches the layout the
            // user actually tapped.
            holder.onItemClick?.invoke(beauty, holder.layoutPosition)
        }
    }

    companion object {

        internal class ItemViewConfigurer(val itemView: View) : (ItemViewConfig.Builder) -> Unit {
            override fun invoke(builder: ItemViewConfig.Builder) {
                builder.selectable = true
                // Both sides are 52 dp converted to pixels and truncated to Int; for example, at
                // density 3.0 this gives 156 px.
                builder.width = DimensionUtils.dp2px(itemView.context, 52f).toInt()
                builder.height = DimensionUtils.dp2px(itemView.context, 52f).toInt()
                builder.iconRes = R.drawable.ic_effect_more_effect_96x96
                builder.showText = true
                builder.showLabel = true
                builder.textRes = R.string.beauty_effect_item_more
            }
        }
    }
}
