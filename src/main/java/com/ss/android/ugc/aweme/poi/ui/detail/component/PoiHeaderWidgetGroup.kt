/*
 * Holds the header's basic-info widget and wires it up on each bind. bind finds the hosting
 * fragment and sets the widget up with the page's parameters, listener and tip handler. It then
 * gives the coupon line its presenter and binds the first PoiDetail found among the header items.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.component

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.newfollow.model.FollowItem
import com.ss.android.ugc.aweme.poi.PoiParams
import com.ss.android.ugc.aweme.poi.adapter.viewholder.PoiDetailHeaderInfoPresenter
import com.ss.android.ugc.aweme.poi.model.PoiDetail
import com.ss.android.ugc.aweme.poi.ui.PoiClickHandler
import com.ss.android.ugc.aweme.poi.ui.coupon.CouponPresenter
import com.ss.android.ugc.aweme.poi.ui.coupon.PoiCouponLayout

/**
 * The widgets of a POI page's header under its banner: the place's basic info
 * ([mPoiStructureInfoWidget]: name, rank, address and route, activities, coupon). [bind] shows the
 * place that the header's items hold.
 */
class PoiHeaderWidgetGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    @JvmField
    var mPoiStructureInfoWidget: PoiBasicInfoWidget

    init {
        orientation = VERTICAL
        mPoiStructureInfoWidget = PoiBasicInfoWidget(context)
        mPoiStructureInfoWidget.id = R.id.poi_basic_info
        addView(mPoiStructureInfoWidget, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun bind(data: List<FollowItem>?, poiParams: PoiParams?, listener: PoiDetailHeaderInfoPresenter.HeaderInfoListener?,
             couponPresenter: CouponPresenter) {
        // findFragment throws IllegalStateException when this view has no fragment; the widget
        // then gets null and falls back to its own context as the activity for the route button.
        val fragment: Fragment? = try {
            FragmentManager.findFragment<Fragment>(this)
        } catch (e: IllegalStateException) {
            null
        }
        // A tip handler set by an earlier bind is reused, so repeated binds keep one instance; a
        // new PoiClickHandler is made only when none is set.
        mPoiStructureInfoWidget.setup(fragment, poiParams, listener, mPoiStructureInfoWidget.mTipHelper ?: PoiClickHandler())
        (mPoiStructureInfoWidget.findCachedViewById(R.id.poi_header_coupon) as PoiCouponLayout).setup(couponPresenter, poiParams?.poiId)
        // Only the first PoiDetail counts. With null data or no detail, setup still runs, but the
        // name and address keep whatever they showed before.
        val detail = data?.firstOrNull { it is PoiDetail } as PoiDetail? ?: return
        mPoiStructureInfoWidget.bindBasicInfo(detail)
    }
}
