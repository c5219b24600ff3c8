/*
 * Turns a cell's coupon list into tag views for a FlowLayout. Each tag is inflated with the cell's
 * context and shows the text at its position, or the data item itself when texts has none there.
 */
package com.ss.android.ugc.aweme.commerce.sdk.store.holder

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.commerce.sdk.store.R
import com.ss.android.ugc.aweme.commerce.sdk.widget.flow.FlowLayout
import com.ss.android.ugc.aweme.commerce.sdk.widget.flow.TagAdapter

/** The coupon labels of a goods cell, one tag each (texts are what the tags show). */
class CouponTagAdapter(
    data: List<String>,
    private val texts: List<String>,
    private val holder: RecyclerView.ViewHolder
) : TagAdapter<String>(data) {
    override fun getView(parent: FlowLayout, position: Int, t: String): View {
        // Inflated with attachToRoot false, so the FlowLayout adds the view itself.
        val tag = LayoutInflater.from(holder.itemView.context)
            .inflate(R.layout.commerce_store_coupon_tag, parent, false) as TextView
        // For example, with two texts the tag at position 2 shows its own data item t.
        tag.text = texts.getOrElse(position) { t }
        return tag
    }
}
