package com.ss.android.ugc.aweme.commerce.sdk.preview.activitybar

import com.ss.android.ugc.aweme.commerce.service.models.PreviewData

/**
 * Decides how the preview page shows a goods item's price: during its seckill the price row is
 * hidden (the seckill shows the SKUs' price range); before a seckill begins the page also offers
 * buying at the original price; otherwise the price row is shown.
 */
class PreviewPriceController(private val previewData: PreviewData, private val callback: PriceToggleCallback) {

    interface PriceToggleCallback {
        fun onShowOriginalPrice()
        fun onPriceHidden()
        fun onPriceShown()
    }

    /** Tells the callback which way applies at nowSeconds. */
    fun bind(nowSeconds: Long = System.currentTimeMillis() / 1000) {
        val seckill = previewData.productInfo?.seckillInfo
        when {
            seckill == null -> callback.onPriceShown()
            seckill.isRunning(nowSeconds) -> callback.onPriceHidden()
            nowSeconds < seckill.beginTime -> callback.onShowOriginalPrice()
            else -> callback.onPriceShown()
        }
    }
}
