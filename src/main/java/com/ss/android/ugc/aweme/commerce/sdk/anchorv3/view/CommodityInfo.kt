package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view

import com.ss.android.ugc.aweme.base.model.UrlModel

/**
 * images defaults to an empty list but can still be passed null explicitly.
 */
class CommodityInfo(
        @JvmField val cover: UrlModel?,
        @JvmField val images: List<UrlModel>? = emptyList(),
        @JvmField val title: String?,
        @JvmField val width: Int,
        @JvmField val height: Int
)
