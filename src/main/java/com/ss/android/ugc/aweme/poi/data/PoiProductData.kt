package com.ss.android.ugc.aweme.poi.data

import com.ss.android.ugc.aweme.newfollow.model.FollowItem
import com.ss.android.ugc.aweme.poi.model.ProductInfo

/**
 * The product card of a POI in its feed: the POI's products and the POI they belong to.
 */
class PoiProductData(@JvmField val productInfo: ProductInfo?, @JvmField val poiId: String?) : FollowItem
