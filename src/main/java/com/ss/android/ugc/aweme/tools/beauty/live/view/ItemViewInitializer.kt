/*
 * Fills in an ItemView builder's display settings: custom size, a placeholder drawable, rounded
 * corners and fade-in.
 */
package com.ss.android.ugc.aweme.tools.beauty.live.view

import android.view.View
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.tools.utils.DimensionUtils
import com.ss.android.ugc.tools.view.widget.ItemView

class ItemViewInitializer(private val itemView: View) :
    (ItemView.ItemViewBuilder) -> Unit {

    override fun invoke(builder: ItemView.ItemViewBuilder) {
        builder.customSize = true
        // Height and width both come from 52 dp, converted with this view's context and truncated
        // to whole pixels, so the item is square.
        builder.itemHeight = DimensionUtils.dp2Px(itemView.context, 52f).toInt()
        builder.itemWidth = DimensionUtils.dp2Px(itemView.context, 52f).toInt()
        builder.placeholderRes = R.drawable.bpl
        builder.roundCorners = true
        builder.fadeIn = true
    }
}
