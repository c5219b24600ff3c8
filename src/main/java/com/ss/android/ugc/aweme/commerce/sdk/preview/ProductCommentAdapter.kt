/*
 * Builds each comment row in code, with no layout file: a vertical LinearLayout holds the name
 * above the content, and a private Holder keeps both views so binding needs no lookups. Binding
 * reads BaseAdapter's mItems at the position.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.common.adapter.BaseAdapter
import com.ss.android.ugc.aweme.commerce.sdk.preview.pops.model.ProductComment

/** The comments shown on the preview page: the buyer's name and words; a tap runs itemClickListener. */
class ProductCommentAdapter : BaseAdapter<ProductComment>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * This is read at tap time, not bind time, so setting it later also changes rows already on
     * screen. Null makes taps do nothing.
     */
    var itemClickListener: PreviewAction? = null

    private class Holder(val root: LinearLayout, val name: TextView, val content: TextView) : RecyclerView.ViewHolder(root)

    override fun onCreateBasicViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val name = TextView(context)
        val content = TextView(context)
        root.addView(name)
        root.addView(content)
        return Holder(root, name, content)
    }

    override fun onBindBasicViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val comment = mItems[position]
        // This cast holds because onCreateBasicViewHolder only ever returns a Holder.
        val h = holder as Holder
        h.name.text = comment.userName
        h.content.text = comment.content
        // The listener is set again on each bind, so a recycled row never keeps an older action.
        // Every row runs the same action, and no position or comment is passed to it.
        h.root.setOnClickListener { itemClickListener?.perform() }
    }
}
