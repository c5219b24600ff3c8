/*
 * Shows a place's opening hours and its coupon under the header, or a single "empty" line in their
 * place. setupInfo gives the coupon layout the page's coupon presenter and POI id. bindDetailInfo
 * stores the detail and fills the hours line, bindCoupon passes coupon data straight to the
 * layout, and refreshInfo replays the stored detail. showEmptyInfo hides both lines; a later
 * bindDetailInfo hides the empty line again but does not itself make the coupon visible.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commercialize.coupon.model.CouponInfo
import com.ss.android.ugc.aweme.poi.PoiParams
import com.ss.android.ugc.aweme.poi.adapter.viewholder.PoiDetailHeaderInfoPresenter
import com.ss.android.ugc.aweme.poi.model.PoiDetail
import com.ss.android.ugc.aweme.poi.ui.coupon.CouponPresenter
import com.ss.android.ugc.aweme.poi.ui.coupon.PoiCouponLayout

/**
 * The lines under a POI page's basic info: its opening hours and its coupon (received through the
 * page's coupon presenter); "no more about this place" when the page has nothing to show.
 */
class PoiDetailInfoWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val hours: TextView
    private val coupon: PoiCouponLayout
    private val empty: TextView
    private var poiParams: PoiParams? = null
    private var poiDetail: PoiDetail? = null

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.poi_detail_info_widget, this, true)
        hours = findViewById(R.id.poi_info_hours)
        coupon = findViewById(R.id.poi_detail_coupon)
        empty = findViewById(R.id.poi_info_empty)
    }

    fun setupInfo(poiParams: PoiParams?, couponPresenter: CouponPresenter) {
        this.poiParams = poiParams
        coupon.setup(couponPresenter, poiParams?.poiId)
    }

    fun bindDetailInfo(poi: PoiDetail) {
        poiDetail = poi
        // The empty line is hidden first, so a detail bound after showEmptyInfo replaces it.
        empty.visibility = View.GONE
        val time = PoiDetailHeaderInfoPresenter.getBusinessTime(context, poi)
        hours.text = time
        // A null result from getBusinessTime collapses the hours line instead of leaving a blank
        // row.
        hours.visibility = if (time == null) View.GONE else View.VISIBLE
    }

    fun bindCoupon(couponInfo: CouponInfo?) {
        coupon.bind(couponInfo)
    }

    /** Shows the last bound detail again. */
    fun refreshInfo() {
        // Does nothing before the first bindDetailInfo.
        poiDetail?.let { bindDetailInfo(it) }
    }

    fun showEmptyInfo() {
        hours.visibility = View.GONE
        coupon.visibility = View.GONE
        empty.visibility = View.VISIBLE
    }
}
