/*
 * Shows one coupon's detail. onCreate makes a CouponDataLoader, pairs it with a CouponPresenter
 * and this view, and then starts the request. Results are expected in showCoupon, and failures in
 * showError, which only replaces the status text. onDestroy unbinds this view from the presenter
 * before the activity goes away.
 */
package com.ss.android.ugc.aweme.commercialize.coupon.views

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commercialize.coupon.CouponUtils
import com.ss.android.ugc.aweme.commercialize.coupon.model.Coupon
import com.ss.android.ugc.aweme.commercialize.coupon.presenter.CouponDataLoader
import com.ss.android.ugc.aweme.commercialize.coupon.presenter.CouponPresenter
import com.ss.android.ugc.aweme.commercialize.coupon.presenter.CouponView

/** One coupon of the bag (extras "coupon_id", "code_id"): its title, merchant, rules, code and state. */
class CouponDetailActivity : AppCompatActivity(), CouponView {

    private lateinit var presenter: CouponPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.coupon_detail_activity)
        val loader = CouponDataLoader()
        // The presenter is created before the request starts, so it is in place whenever the
        // answer comes back.
        presenter = CouponPresenter(loader, this)
        // The two extras become the template id and the code of the detail call. A missing extra
        // is passed as null.
        loader.sendRequest(intent.getStringExtra("coupon_id"), intent.getStringExtra("code_id"))
    }

    override fun showCoupon(coupon: Coupon) {
        findViewById<TextView>(R.id.coupon_title).text = coupon.title
        findViewById<TextView>(R.id.coupon_merchant_name).text = coupon.merchantName
        findViewById<TextView>(R.id.coupon_rule).text = coupon.rule
        findViewById<TextView>(R.id.coupon_code).text = getString(R.string.coupon_code, coupon.couponCode ?: "")
        // Passing true asks for the user-facing text, and a status number the enum does not know
        // reads as not received.
        findViewById<TextView>(R.id.coupon_status).text = CouponUtils.getStatusDesc(this, coupon.status, true)
    }

    override fun showError(e: Exception) {
        findViewById<TextView>(R.id.coupon_status).setText(R.string.coupon_list_error)
    }

    override fun onDestroy() {
        presenter.unBindView()
        super.onDestroy()
    }
}
