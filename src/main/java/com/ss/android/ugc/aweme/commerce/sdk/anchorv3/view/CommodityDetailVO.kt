package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view

import com.ss.android.ugc.aweme.base.model.UrlModel

/** The detail pictures of a goods item, shown one under the other at the foot of its detail page. */
data class CommodityDetailVO(val images: List<UrlModel>?) {
    val urlList: List<UrlModel>
        get() = images.orEmpty()
}
