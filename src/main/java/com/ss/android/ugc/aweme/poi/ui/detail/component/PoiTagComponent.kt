/*
 * Fills a product card with a group deal and its sale tags. Tag, card and button taps go to
 * listeners that carry the deal, the token, the role flag and the page parameters.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.poi.PoiParams
import com.ss.android.ugc.aweme.poi.model.PoiGrouponStruct
import com.ss.android.ugc.aweme.widget.flowlayout.TagFlowLayout

/**
 * The card of a group deal with its sale tags: at most MAX_TAGS show, then a "+n" tag for the
 * rest; the card opens the deal, the button buys it.
 */
class PoiTagComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    PoiProductCard(context, attrs) {

    fun bind(position: Int, groupon: PoiGrouponStruct, token: String, currentRole: Boolean, params: PoiParams,
             onEvent: (String, Boolean) -> Unit) {
        show(position, groupon.name, groupon.subTitle, groupon.price, groupon.buttonInfo?.title)
        // Tags without text or with empty text are dropped before counting, so they never use up a
        // slot.
        val tags = groupon.saleTag.orEmpty().mapNotNull { it.text }.filter { it.isNotEmpty() }
        val showMore = tags.size > MAX_TAGS
        val tagList = tags.take(MAX_TAGS).toMutableList()
        // Example: five tags with MAX_TAGS 3 give the first three plus "+2"; three or fewer show
        // as they are, with no extra tag.
        if (showMore) tagList.add("+" + (tags.size - MAX_TAGS))
        val flow = findViewById<TagFlowLayout>(R.id.poi_tag_flow_container)
        // With no tags the flow layout is hidden, though its adapter is still set.
        flow.visibility = if (tagList.isEmpty()) View.GONE else View.VISIBLE
        flow.setAdapter(TagFlowAdapter(tagList, showMore, tagList, this, token, currentRole, onEvent, params))
        onCardClick(TagSecondaryClickListener(groupon, this, token, currentRole, onEvent, params))
        onButtonClick(TagPrimaryClickListener(groupon, this, token, currentRole, onEvent, params))
    }

    companion object {
        const val MAX_TAGS = 3
    }
}
