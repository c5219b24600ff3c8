/*
 * Builds a vertical card in code: a fixed title in 15 sp text above a horizontally scrolling
 * product list. bindData keeps the page parameters for later readers and gives the list a new
 * LivePoiSpuAdapterForAnchor over the data's products, passing null when productInfo is absent.
 */
package com.ss.android.ugc.aweme.poi.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.poi.PoiParams
import com.ss.android.ugc.aweme.poi.data.PoiProductData
import com.ss.android.ugc.aweme.poi.live.adapter.LivePoiSpuAdapterForAnchor

/**
 * The goods card of a POI: a title and its products in a horizontal row.
 */
class PoiGoodsCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleView = DmtTextView(context)
    private val productList = RecyclerView(context)

    /** The POI page parameters the card was bound with. */
    var poiParams: PoiParams? = null
        /**
         * Only bindData writes this, so it stays null until the card is first bound.
         */
        private set

    init {
        orientation = VERTICAL
        titleView.setText(R.string.poi_goods_card_title)
        titleView.textSize = 15f
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Without a layout manager a RecyclerView lays out no items; this one is horizontal and
        // not reversed.
        productList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        addView(productList, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun bindData(data: PoiProductData, params: PoiParams) {
        poiParams = params
        // Each bind replaces the previous adapter and its items instead of updating them.
        productList.adapter = LivePoiSpuAdapterForAnchor(data.productInfo?.products)
    }
}
