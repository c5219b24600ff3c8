package com.ss.android.ugc.aweme.poi.pagekey

import com.ss.android.ugc.aweme.commercialize.coupon.model.CouponInfo

/**
 * Tells the POI pages that a coupon changed (received, used …), with the coupon as it is now.
 */
class CouponUpdateEvent(@JvmField val coupon: CouponInfo?)
