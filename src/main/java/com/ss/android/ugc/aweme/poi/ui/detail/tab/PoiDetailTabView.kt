package com.ss.android.ugc.aweme.poi.ui.detail.tab

import android.view.View
import com.ss.android.ugc.aweme.commercialize.coupon.model.CouponInfo
import com.ss.android.ugc.aweme.newfollow.model.FollowItem
import com.ss.android.ugc.aweme.poi.PoiParams
import com.ss.android.ugc.aweme.poi.adapter.viewholder.PoiDetailHeaderInfoPresenter.HeaderInfoListener
import com.ss.android.ugc.aweme.poi.model.PoiDetail
import com.ss.android.ugc.aweme.poi.model.PoiHeaderItem
import com.ss.android.ugc.aweme.poi.ui.coupon.CouponPresenter

/**
 * Screen contract for the POI detail tabs. Implementations must accept a null list of top items
 * and null poiParams.
 */
interface PoiDetailTabView {
    fun showEmpty()
    fun clearTabs()
    fun showTopItems(list: List<PoiHeaderItem>?)

    fun showPoiDetail(poiDetail: PoiDetail)

    fun showCoupon(couponInfo: CouponInfo)

    fun hideLoading()

    fun scrollToTab(selectIndex: Int)

    fun selectTab(index: Int)

    fun showTipView(view: View, text: String)

    /**
     * poiParams may be null, but followList, headerInfoListener and couponPresenter may not.
     */
    fun bindHeader(followList: List<FollowItem>, poiParams: PoiParams?, headerInfoListener: HeaderInfoListener, couponPresenter: CouponPresenter)

    fun refresh()
}
