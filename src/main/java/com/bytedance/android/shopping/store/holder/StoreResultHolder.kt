package com.bytedance.android.shopping.store.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.ec.core.service.EcImageLoader
import com.bytedance.android.ec.core.utils.ResourceHelper
import com.bytedance.android.ec.core.video.VideoPreloadManager
import com.bytedance.android.shopping.R
import com.bytedance.android.shopping.store.StoreResultFragment
import com.bytedance.android.shopping.store.dto.PromotionItem
import com.bytedance.android.shopping.utils.GoodCouponUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.ugc.aweme.commerce.service.animation.PriceFormatter

/**
 * One goods cell of a shop page: cover, title, price and sales, coupon labels, and a video badge when the item
 * has a video. A tap reports the click and opens the goods page.
 */
class StoreResultHolder(
    itemView: View,
    private val fragment: StoreResultFragment,
    val sessionId: String
) : RecyclerView.ViewHolder(itemView) {

    var promotion: PromotionItem? = null
        private set

    /** The item's video, when it has one the player can take. */
    val videoId: String?
        get() = promotion?.lastAwemeId?.takeIf { VideoPreloadManager.isValidVideo(it) }

    /** Told of each shown item; events of shown items are sent only while it is set. */
    var listener: ((PromotionItem) -> Unit)? = null

    fun bind(item: PromotionItem) {
        promotion = item
        EcImageLoader.load(itemView.findViewById<SimpleDraweeView>(R.id.store_result_cover), item.images?.firstOrNull())
        itemView.findViewById<TextView>(R.id.store_result_title).text = item.title
        itemView.findViewById<TextView>(R.id.store_result_price).text = PriceFormatter.format(item.price)
        itemView.findViewById<TextView>(R.id.store_result_sales).text =
            ResourceHelper.getString(itemView.context, R.string.ec_store_sales, item.sales)
        itemView.findViewById<TextView>(R.id.store_result_coupon).text =
            GoodCouponUtils.getCouponTexts(itemView.context, item).joinToString("  ")
        itemView.findViewById<View>(R.id.store_video_badge).visibility =
            if (videoId != null) View.VISIBLE else View.GONE
        listener?.invoke(item)
        itemView.setOnClickListener {
            val model = fragment.getStoreModel()
            model.withState(StoreResultStatsAction(this, item))
            model.withState(StoreResultClickAction(this, item))
        }
    }

    /** The autoplaying video changed state: the badge hides while it plays. */
    fun onVideoStateChanged(state: Int) {
        itemView.findViewById<View>(R.id.store_video_badge).visibility =
            if (state == STATE_PLAYING) View.GONE else View.VISIBLE
    }

    fun onVideoComplete() {
        onVideoStateChanged(STATE_COMPLETED)
    }

    companion object {
        const val STATE_PLAYING = 1
        const val STATE_COMPLETED = 2
    }
}
