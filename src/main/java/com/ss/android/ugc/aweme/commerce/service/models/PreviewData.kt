package com.ss.android.ugc.aweme.commerce.service.models

import java.io.Serializable

/** The data the preview page's price row and buy button work on: the goods item shown and its price info. */
class PreviewData(
    val promotion: PromotionItem,
    var productInfo: ProductInfoModel? = null
) : Serializable
