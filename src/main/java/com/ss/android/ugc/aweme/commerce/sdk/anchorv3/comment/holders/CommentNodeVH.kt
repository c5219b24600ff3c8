/*
 * Binds one CommentDetailVO into a comment row and keeps the item and view model so that the like
 * button can act on them. bind fills every view, then passes the like state to updateLikeState.
 * updateLikeState builds the click listener again from a copy of the item holding the like state
 * now shown, so a later call to it changes the state the next tap starts from. bind must run
 * before updateLikeState, because both lateinit fields are set only in bind.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.holders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.AvatarImageView
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.base.utils.UnitUtils
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.CommentViewModel
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.model.CommentDetailVO

/** One comment of the comment page: its buyer, time, SKU, text, pictures, later additions, the shop's reply and its likes. */
class CommentNodeVH(view: View) : RecyclerView.ViewHolder(view) {

    private val likeView: TextView = view.findViewById(R.id.comment_node_like)
    /**
     * Set only by bind; reading it in updateLikeState before any bind throws.
     */
    private lateinit var item: CommentDetailVO
    private lateinit var viewModel: CommentViewModel

    fun bind(item: CommentDetailVO, viewModel: CommentViewModel) {
        this.item = item
        this.viewModel = viewModel
        ImageLoader.bindImage(itemView.findViewById<AvatarImageView>(R.id.comment_node_avatar), item.userAvatar)
        itemView.findViewById<TextView>(R.id.comment_node_name).text = item.userName
        // Empty parts are dropped before joining with two spaces, so a time T with an empty SKU
        // shows just T, with no trailing gap.
        itemView.findViewById<TextView>(R.id.comment_node_time).text =
            listOf(item.commentTime, item.sku).filter { it.isNotEmpty() }.joinToString("  ")
        itemView.findViewById<TextView>(R.id.comment_node_content).text = item.content
        val pictures = itemView.findViewById<LinearLayout>(R.id.comment_node_pictures)
        // Holders are reused, so without this the pictures of an earlier comment would stay next
        // to the new ones.
        pictures.removeAllViews()
        pictures.visibility = if (item.thumbnail.isEmpty()) View.GONE else View.VISIBLE
        // Each thumbnail is an 80dp square with a 4dp gap on its right.
        val size = UnitUtils.dp2px(80.0)
        item.thumbnail.forEach { url ->
            pictures.addView(RemoteImageView(itemView.context).also { ImageLoader.bindImage(it, url) },
                LinearLayout.LayoutParams(size, size).apply { rightMargin = UnitUtils.dp2px(4.0) })
        }
        itemView.findViewById<TextView>(R.id.comment_node_appends).apply {
            visibility = if (item.appends.isEmpty()) View.GONE else View.VISIBLE
            // Each later addition takes one line, formatted from its own time and text.
            text = item.appends.joinToString("\n") { context.getString(R.string.anchor_v3_comment_append, it.commentTime, it.content) }
        }
        itemView.findViewById<TextView>(R.id.comment_node_reply).apply {
            // Only the visibility depends on the reply; the text is set even when the reply is
            // empty.
            visibility = if (item.shopReply.isEmpty()) View.GONE else View.VISIBLE
            text = context.getString(R.string.anchor_v3_comment_shop_reply, item.shopReply)
        }
        updateLikeState(item.liked, item.likeCount)
    }

    /** Shows the comment as liked or not, with count likes; the next tap starts from that state. */
    fun updateLikeState(liked: Boolean, count: Long) {
        likeView.isSelected = liked
        likeView.text = count.toString()
        // The copy carries the like state as now shown, while the item field keeps the values from
        // bind.
        likeView.setOnClickListener(CommentLikeClickListener(this, item.copy(liked = liked, likeCount = count), viewModel))
    }
}
