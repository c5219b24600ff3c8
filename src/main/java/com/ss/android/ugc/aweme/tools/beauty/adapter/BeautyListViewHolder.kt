/*
 * Holds the views of one beauty list row: the item view, an indicator and a download icon. The
 * download icon can be spun by rotateAnimator and is put back to rest by resetDownloadIcon.
 * BeautyItemConfigurator fills a BeautyItemView.Builder with the adapter's style, a fixed 52dp
 * square size and a 4dp icon margin. onItemClick receives the item together with displayMode,
 * which starts at 1.
 */
package com.ss.android.ugc.aweme.tools.beauty.adapter

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.beauty.ComposerBeauty
import com.ss.android.ugc.aweme.tools.beauty.views.BeautyItemView
import com.ss.android.ugc.tools.utils.DimensionUtils

class BeautyListViewHolder(
        @JvmField val rootView: View
) : RecyclerView.ViewHolder(rootView) {

    companion object {
        /**
         * Implements a function type, so it can be passed wherever a builder lambda is expected.
         * invoke overwrites the builder's fields rather than merging them.
         */
        class BeautyItemConfigurator(private val config: BeautyListAdapter.BeautyItemConfig,
                                     private val itemView: View) : (BeautyItemView.Builder) -> Unit {
            override fun invoke(builder: BeautyItemView.Builder) {
                builder.style = config.style
                val context = itemView.context
                // toInt truncates the pixel value. For example, 52dp at density 2.625 is 136.5px,
                // which becomes 136.
                builder.height = DimensionUtils.dpToPx(context, 52f).toInt()
                builder.width = DimensionUtils.dpToPx(context, 52f).toInt()
                builder.iconRes = 2130841576
                builder.iconMargin = DimensionUtils.dpToPx(context, 4f).toInt()
                builder.showLabel = true
                builder.showIcon = true
                builder.labelRes = 2131626090
            }
        }
    }

    @JvmField internal val beautyView: BeautyItemView = itemView.findViewById(R.id.beautyItemView)
    @JvmField internal val context: Context = rootView.context
    @JvmField internal val indicatorView: View = itemView.findViewById(R.id.indicatorView)
    @JvmField val downloadIcon: ImageView = itemView.findViewById(R.id.iv_download)
    @JvmField internal var displayMode: Int = 1

    @JvmField var onItemClick: ((beautyComposer: ComposerBeauty, displayMode: Int) -> Unit)? = null

    /**
     * Built on first use, so rows that never animate never allocate it. It makes one full turn
     * every 1500 ms and repeats until cancelled.
     */
    internal val rotateAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(this.downloadIcon, "rotation", 0f, 360f).apply {
            duration = 1500
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    internal fun resetDownloadIcon() {
        // Cancelling leaves the icon at whatever angle it had reached, so the rotation is reset to
        // 0 afterwards.
        rotateAnimator.takeIf { it.isRunning }?.cancel()
        downloadIcon.rotation = 0f
        downloadIcon.setImageResource(2130837731)
    }
}
