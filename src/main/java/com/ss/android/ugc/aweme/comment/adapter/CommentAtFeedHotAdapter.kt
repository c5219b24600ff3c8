/*
 * Lists a feed's hot comments in a RecyclerView through BaseAdapter, with every row built from
 * app_item_feed_hot_comment as a FeedHotCommentViewHolder. Clicks on a row go through a
 * HotCommentClickListener made from this adapter. Binding hands the comment at the position to
 * that holder, which does all the drawing. Each overridden step first lets a PatchProxy redirect
 * take over the call, and the load-more footer gets zero height.
 */
package com.ss.android.ugc.aweme.comment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.comment.model.Comment
import com.ss.android.ugc.aweme.common.adapter.BaseAdapter
import com.ss.android.ugc.aweme.feed.api.FeedCommentManager

class CommentAtFeedHotAdapter constructor(@JvmField internal var feedRequester: FeedCommentManager?) : BaseAdapter<Comment>() {

    companion object {

        @JvmField var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun getData(): MutableList<Comment>? {
        return this.mItems
    }

    override fun getBasicItemViewType(position: Int): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(position), this, patchRedirect, false, 63655)
        // Every row gets type 1 whatever its position; the superclass type is used only while
        // mItems is null.
        return if (result.isSupported) result.result as Int else if (getData() != null) 1 else super.getBasicItemViewType(position)
    }

    override fun getLoadMoreHeight(loadMoreView: View?): Int {
        return 0
    }

    override fun onCreateBasicViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val result = PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this, patchRedirect, false, 63654)
        return if (result.isSupported) result.result as RecyclerView.ViewHolder else FeedHotCommentViewHolder(LayoutInflater.from(parent!!.context).inflate(R.layout.app_item_feed_hot_comment, parent, false), HotCommentClickListener(this))
    }

    override fun onBindBasicViewHolder(viewHolder: RecyclerView.ViewHolder?, i: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(viewHolder, i), this, patchRedirect, false, 63652).isSupported) {
            return
        } else {
            // mItems is indexed without a bounds check, so i must be below the current item count.
            var comment: Comment = mItems[i]
            (viewHolder!! as FeedHotCommentViewHolder).bind(comment)
        }

    }
}
