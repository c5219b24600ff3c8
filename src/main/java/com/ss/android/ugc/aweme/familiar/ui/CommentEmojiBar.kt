/*
 * A FrameLayout holding one horizontal RecyclerView of fixed-size emoji images, fed from the
 * adapter's mEmojiList. A tap reaches the adapter's own onEmojiClickListener with the tapped view,
 * its CommentSuccessInfo and its current position in the row.
 */
package com.ss.android.ugc.aweme.familiar.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.familiar.model.CommentSuccessInfo

/** A row of quick-comment emojis; a tap tells onEmojiClickListener the emoji and its place in the row. */
class CommentEmojiBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val mContext: Context get() = context

    val mRootView: View get() = this

    @JvmField
    val mAdapter = EmojiAdapter()

    var onEmojiClickListener: ((View, CommentSuccessInfo?, Int) -> Unit)? = null

    init {
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        list.adapter = mAdapter
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    class EmojiAdapter : RecyclerView.Adapter<EmojiHolder>() {
        /**
         * Callers fill this list directly, so they must call the adapter's notify methods
         * themselves before the row changes.
         */
        @JvmField
        val mEmojiList = ArrayList<CommentSuccessInfo>()

        var onEmojiClickListener: ((View, CommentSuccessInfo?, Int) -> Unit)? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiHolder {
            // A 36 dp square; at density 3.0, for example, each image is 108 px.
            val size = (36 * parent.resources.displayMetrics.density).toInt()
            val image = ImageView(parent.context)
            image.layoutParams = RecyclerView.LayoutParams(size, size)
            return EmojiHolder(image)
        }

        override fun onBindViewHolder(holder: EmojiHolder, position: Int) {
            val info = mEmojiList[position]
            holder.image.setImageDrawable(info.drawable)
            // The emoji's text doubles as its accessibility label.
            holder.image.contentDescription = info.text
            holder.image.setOnClickListener { v ->
                val at = holder.adapterPosition
                if (at != RecyclerView.NO_POSITION) {
                    onEmojiClickListener?.invoke(v, mEmojiList[at], at)
                }
            }
        }

        override fun getItemCount(): Int = mEmojiList.size
    }

    class EmojiHolder(val image: ImageView) : RecyclerView.ViewHolder(image)
}
