/*
 * Inflates a commodity card layout and exposes its image, price, sales count and title views, each
 * found once on first read. itemWidth is computed lazily by ItemWidthProvider from the context.
 * disposable gives callers a slot for an RxJava subscription tied to this card.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.frame.ViewInflater
import com.ss.android.ugc.aweme.commerce.sdk.widget.PriceTextView
import io.reactivex.disposables.Disposable

class CommodityItemView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    val commodityImageView get() = commodityImageViewLazy.value
    private val commodityImageViewLazy = lazy {
        findViewById<RemoteImageView>(R.id.commodity_image)
    }

    val itemWidth get() = itemWidthLazy.value
    private val itemWidthLazy: Lazy<Float> =
        lazy(ItemWidthProvider(context))

    val priceView get() = priceViewLazy.value
    private val priceViewLazy = lazy {
        findViewById<PriceTextView>(R.id.price)
    }

    val salesCountView get() = salesCountViewLazy.value
    private val salesCountViewLazy = lazy {
        findViewById<TextView>(R.id.sales_count)
    }

    val titleView get() = titleViewLazy.value
    private val titleViewLazy = lazy {
        findViewById<TextView>(R.id.title)
    }

    /**
     * This view never disposes it, so whoever assigns it owns its lifetime.
     */
    var disposable: Disposable? = null

    init {
        ViewInflater.inflate(context, R.layout.layout_commodity_item, this, true)
    }

    companion object
}
