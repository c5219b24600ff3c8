package com.ss.android.ugc.aweme.commercialize.coupon.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.common.BaseView
import com.ss.android.ugc.aweme.common.LoadListener
import com.ss.android.ugc.aweme.commercialize.coupon.adapter.CouponMainAdapter
import com.ss.android.ugc.aweme.commercialize.coupon.presenter.CouponListLoader
import com.ss.android.ugc.aweme.commercialize.coupon.presenter.CouponListModel

/**
 * The coupon bag: the user's valid coupons by merchant, page after page as the list scrolls, or
 * (extra "valid" false) the used and expired ones, which can be selected and removed from the list.
 */
class CouponListActivity : AppCompatActivity(), BaseView, LoadListener {

    private lateinit var loader: CouponListLoader
    private val presenter = CouponListModel()
    private lateinit var adapter: CouponMainAdapter
    private lateinit var statusView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.coupon_list_activity)
        val valid = intent.getBooleanExtra(EXTRA_VALID, true)
        loader = CouponListLoader(valid)
        adapter = CouponMainAdapter(valid)
        statusView = findViewById(R.id.coupon_list_status)
        val list = findViewById<RecyclerView>(R.id.coupon_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1)) presenter.loadMore()
            }
        })
        findViewById<View>(R.id.coupon_remove).apply {
            visibility = if (valid) View.GONE else View.VISIBLE
            setOnClickListener {
                adapter.selectedCoupons.toList().forEach { loader.removeCoupon(it.couponId, it.merchantId.toString()) }
                adapter.setCoupons(loader.items)
            }
        }
        presenter.bindModel(loader)
        presenter.bindView(this)
        presenter.refresh()
    }

    override fun onSuccess() {
        adapter.setCoupons(loader.items)
        statusView.visibility = if (loader.items.isEmpty()) View.VISIBLE else View.GONE
        statusView.setText(R.string.coupon_list_empty)
    }

    override fun onFailed(e: Exception?) {
        statusView.visibility = View.VISIBLE
        statusView.setText(R.string.coupon_list_error)
    }

    override fun onDestroy() {
        presenter.unBindModel()
        presenter.unBindView()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_VALID = "valid"

        /** The bag's valid coupons. */
        @JvmStatic
        fun openCouponList(activity: Activity) {
            activity.startActivity(Intent(activity, CouponListActivity::class.java))
        }

        /**
         * The user's wallet (the partner pay service's page of balance and lottery tickets). The pay
         * service is outside the app, so this only says the wallet cannot be opened here.
         */
        @JvmStatic
        fun openWallet(activity: Activity) {
            android.widget.Toast.makeText(activity, R.string.coupon_wallet_unavailable, android.widget.Toast.LENGTH_SHORT).show()
        }

        /** The used and expired coupons of the bag. */
        @JvmStatic
        fun openInvalidCouponList(activity: Activity) {
            activity.startActivity(Intent(activity, CouponListActivity::class.java).putExtra(EXTRA_VALID, false))
        }
    }
}
