package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.view.View
import android.widget.TextView
import com.ss.android.ugc.aweme.commerce.sdk.preview.pops.model.ProductTag
import com.ss.android.ugc.aweme.commerce.sdk.widget.flow.FlowLayout
import com.ss.android.ugc.aweme.commerce.sdk.widget.flow.TagAdapter

/** The words of the goods item's comments on the preview page, one tag each (shown is the list drawn). */
class CommentTagAdapter(shown: List<ProductTag?>, private val tags: List<ProductTag?>, private val activity: PreviewActivity) :
    TagAdapter<ProductTag?>(shown) {

    override fun getView(parent: FlowLayout, position: Int, t: ProductTag?): View {
        val dp = activity.resources.displayMetrics.density
        return TextView(activity).apply {
            text = t?.name ?: tags.getOrNull(position)?.name
            setPadding((8 * dp).toInt(), (4 * dp).toInt(), (8 * dp).toInt(), (4 * dp).toInt())
        }
    }
}
