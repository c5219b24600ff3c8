package com.ss.android.ugc.aweme.poi.ui.coupon

import com.ss.android.ugc.aweme.common.BasePresenter
import com.ss.android.ugc.aweme.poi.model.PoiCouponModel

/**
 * Receives a POI's coupon through PoiCouponModel and tells the CouponCallback the outcome.
 */
class CouponPresenter : BasePresenter<PoiCouponModel, CouponCallback>() {

    /** Receives the coupon of the activity for the POI. */
    fun sendRequest(poiId: String?, activityId: String?): Boolean = super.sendRequest(poiId, activityId)

    override fun onSuccess() {
        mView?.onCouponSuccess(mModel?.data)
    }

    override fun onFailed(e: Exception?) {
        mView?.onCouponError(e)
    }
}
