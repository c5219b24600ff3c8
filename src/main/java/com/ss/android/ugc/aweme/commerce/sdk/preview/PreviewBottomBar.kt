package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.graphics.Point
import android.view.View
import android.widget.TextView
import com.ss.android.ugc.aweme.R

/**
 * The preview page's bottom bar: the buy button (greyed and saying sold out once the goods item
 * is, [saleOut]) and, before a seckill begins, the button that buys at the original price
 * ([showOriginalButton]). The goods fly from the buy button into the cart.
 */
class PreviewBottomBar(private val root: View) {

    var saleOut: Boolean = false

    var showOriginalButton: Boolean = false

    private val buyButton: TextView = root.findViewById(R.id.preview_buy_button)
    private val originalButton: TextView = root.findViewById(R.id.preview_original_button)

    /** Shows the sale state on the buy button. */
    fun refreshState() {
        buyButton.isEnabled = !saleOut
        buyButton.setText(if (saleOut) R.string.goods_preview_sold_out else R.string.goods_preview_buy)
    }

    /** Shows or hides the original-price button, and the sale state. */
    fun refresh() {
        originalButton.visibility = if (showOriginalButton) View.VISIBLE else View.GONE
        refreshState()
    }

    /** The screen point the goods fly from (the buy button's centre), or null before it is laid out. */
    fun getCartCenterPoint(): Point? {
        if (buyButton.width == 0) return null
        val location = IntArray(2)
        buyButton.getLocationOnScreen(location)
        return Point(location[0] + buyButton.width / 2, location[1] + buyButton.height / 2)
    }
}
