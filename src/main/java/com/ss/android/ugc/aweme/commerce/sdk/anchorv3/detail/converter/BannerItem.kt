package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.converter

import com.ss.android.ugc.aweme.base.model.UrlModel

/** The pictures at the top of the goods detail page. */
data class BannerItem(val images: List<UrlModel>)
