package com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.adapter

import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.viewmodel.AnchorVideosModel
import com.ss.android.ugc.aweme.commerce.service.models.Promotion
import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * One video cell of a seed page's video tab: the cover and the description. A tap opens the video
 * list at this video. playVideo marks the cell as the one playing (the player itself is outside
 * the app) and reports how long it played when the next cell plays.
 */
class AnchorVideoViewHolder(itemView: View, val videosModel: AnchorVideosModel) : RecyclerView.ViewHolder(itemView) {

    private var aweme: Aweme? = null
    private var playStart = 0L
    private var onPlayed: ((Long, String?, String?) -> Unit)? = null

    init {
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                if (playing === this@AnchorVideoViewHolder) {
                    stop()
                    playing = null
                }
            }
        })
    }

    val coverView: RemoteImageView = itemView.findViewById(R.id.seeding_video_cover)

    /** The bound video. */
    fun n(): Aweme = aweme ?: throw IllegalStateException("no video bound")

    fun bind(item: Aweme, onClick: (Aweme) -> Unit) {
        aweme = item
        item.video?.cover?.urlList?.firstOrNull()?.let { coverView.setImageURI(it) }
        itemView.findViewById<TextView>(R.id.seeding_video_desc).text = item.desc
        val goods = itemView.findViewById<TextView>(R.id.seeding_video_goods)
        val promotion = item.promotion
        goods.visibility = if (promotion == null) View.GONE else View.VISIBLE
        goods.text = promotion?.shortTitle()
        goods.setOnClickListener(promotion?.let { PromotionClickListener(item, it, videosModel) })
        itemView.setOnClickListener {
            onClick(item)
            videosModel.withState(OpenAnchorDetailAction(this))
        }
    }

    /** Starts this cell's video; played gets the time played (ms), the video and its author. */
    fun playVideo(played: (Long, String?, String?) -> Unit) {
        playing?.stop()
        playing = this
        playStart = SystemClock.elapsedRealtime()
        onPlayed = played
    }

    private fun stop() {
        onPlayed?.invoke(SystemClock.elapsedRealtime() - playStart, aweme?.aid, aweme?.authorUid)
        onPlayed = null
    }

    /** The goods chip of the video: opens the goods preview. */
    class PromotionClickListener(
        val aweme: Aweme,
        private val promotion: Promotion,
        private val model: AnchorVideosModel
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            model.withState(StartPreviewAction(promotion, this, v))
        }
    }

    companion object {
        private var playing: AnchorVideoViewHolder? = null
    }
}
