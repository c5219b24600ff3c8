package com.ss.android.ugc.aweme.poi.ui.coupon

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commercialize.coupon.CouponUtils
import com.ss.android.ugc.aweme.commercialize.coupon.model.CouponInfo
import com.ss.android.ugc.aweme.commercialize.coupon.model.CouponStatus

/**
 * A POI's coupon in its page's header: its title and validity, and its state as the button ("receive"
 * until the user has it). A tap on a coupon not received yet receives it through the presenter; the
 * presenter's view shows the answer (bind again with the coupon it gives back). Hidden without one.
 */
class PoiCouponLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs), View.OnClickListener {
    private val title = TextView(context)
    private val state = TextView(context)
    private var coupon: CouponInfo? = null
    private var presenter: CouponPresenter? = null
    private var poiId: String? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        title.setTextColor(0xFFFE2C55.toInt())
        title.textSize = 13f
        state.id = R.id.poi_coupon_state
        state.setTextColor(0xFFFFFFFF.toInt())
        state.setBackgroundColor(0xFFFE2C55.toInt())
        val padding = (6 * resources.displayMetrics.density).toInt()
        state.setPadding(padding, padding / 3, padding, padding / 3)
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(state, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        state.setOnClickListener(this)
        visibility = View.GONE
    }

    /** Taps receive the coupon of the POI poiId through presenter. */
    fun setup(presenter: CouponPresenter?, poiId: String?) {
        this.presenter = presenter
        this.poiId = poiId
    }

    fun bind(couponInfo: CouponInfo?) {
        coupon = couponInfo
        if (couponInfo == null || couponInfo.title.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        title.text = if (couponInfo.validDateText.isNullOrEmpty()) couponInfo.title else "${couponInfo.title}  ${couponInfo.validDateText}"
        state.text = CouponUtils.getStatusDesc(context, couponInfo.status, true)
        state.isEnabled = couponInfo.status == CouponStatus.StatusUnReceived.value
    }

    override fun onClick(v: View) {
        val current = coupon ?: return
        if (current.status != CouponStatus.StatusUnReceived.value) return
        presenter?.sendRequest(poiId, current.activityId)
    }
}
