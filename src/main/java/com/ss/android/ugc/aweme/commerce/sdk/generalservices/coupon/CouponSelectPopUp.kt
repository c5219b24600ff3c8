/*
 * Bottom sheet that requests the shop coupons of promotionId as soon as it is created. It hands
 * the response to FetchCouponsContinuation on the UI thread. showCoupons draws from
 * mAvailableCoupons and mUnavailableCoupons, so both must be filled before it runs. getStatusView
 * and getScrollView expose the status area and the scrolling list.
 */
package com.ss.android.ugc.aweme.commerce.sdk.generalservices.coupon

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import bolts.Task
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.base.BaseBottomDialog
import com.ss.android.ugc.aweme.commerce.sdk.goods.api.CouponListResponse2
import com.ss.android.ugc.aweme.commerce.sdk.goods.api.ShopCouponApi
import com.ss.android.ugc.aweme.commerce.service.animation.PriceFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The shop coupons of one goods item, in a bottom sheet: loading first, then the coupons it can
 * take and, under them, those its price does not reach.
 */
class CouponSelectPopUp(context: Context, private val promotionId: String?) : BaseBottomDialog(context) {

    /**
     * Starts empty and is replaced from outside; showCoupons reads it each time it runs.
     */
    var mAvailableCoupons: List<CouponListResponse2.ShopCoupon> = arrayListOf()
    var mUnavailableCoupons: List<CouponListResponse2.ShopCoupon> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_coupon_select_pop_up)
        initDialog()
        findViewById<View>(R.id.coupon_pop_up_close).setOnClickListener(DismissClickListener(this))
        // The request starts in every onCreate, with promotionId sent as is. Its continuation runs
        // on the UI thread because it works with the dialog's views.
        ShopCouponApi.fetchCoupons(promotionId).continueWith(FetchCouponsContinuation<CouponListResponse2, Void>(this), Task.UI_THREAD_EXECUTOR)
    }

    /**
     * The base dialog gets its root view through this override.
     */
    override fun getRootLayout(): View? = findViewById(R.id.coupon_pop_up_root)

    fun getStatusView(): View? = findViewById(R.id.coupon_pop_up_status)

    fun getScrollView(): View? = findViewById(R.id.coupon_pop_up_scroll)

    /** Lists the coupons: the usable ones, then the others under their heading. */
    fun showCoupons() {
        val container = findViewById<LinearLayout>(R.id.coupon_pop_up_container)
        // Clearing first lets a repeated call replace the rows rather than append duplicates.
        container.removeAllViews()
        mAvailableCoupons.forEach { container.addView(couponRow(container, it, true)) }
        // The heading is added only when at least one coupon is unusable.
        if (mUnavailableCoupons.isNotEmpty()) {
            container.addView(TextView(context).apply {
                id = R.id.coupon_pop_up_unavailable_title
                setText(R.string.coupon_pop_up_unavailable)
                // These paddings are raw pixels, not dp.
                setPadding(0, 24, 0, 8)
            })
            mUnavailableCoupons.forEach { container.addView(couponRow(container, it, false)) }
        }
    }

    private fun couponRow(parent: LinearLayout, coupon: CouponListResponse2.ShopCoupon, available: Boolean): View {
        // Inflated without attaching, so the caller's addView adds it exactly once.
        val row = LayoutInflater.from(context).inflate(R.layout.coupon_item_card, parent, false)
        // The selection icon is hidden in every row.
        row.findViewById<View>(R.id.coupon_select_icon).visibility = View.GONE
        row.findViewById<TextView>(R.id.coupon_title).apply {
            text = coupon.title
            isEnabled = available
            // Unusable coupons are disabled and drawn at 40% opacity.
            alpha = if (available) 1f else 0.4f
        }
        // validEnd is in seconds, and Date takes milliseconds, hence the times 1000. The date is
        // formatted in the device's default time zone, and Locale.US keeps the digits ASCII.
        row.findViewById<TextView>(R.id.coupon_valid_time).text = context.getString(R.string.coupon_pop_up_rule,
            PriceFormatter.format(coupon.threshold),
            SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(coupon.validEnd * 1000)))
        return row
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
