/*
 * Handles a tap on a coupon card by opening the card's detail view and then logging a click_coupon
 * event through the adapter. The coupon is read from the shared Ref.ObjectRef when the tap
 * happens, so the listener acts on whatever the holder last stored there. Coupons whose source is
 * not 2 launch CouponDetailActivity for a result, passing ids, list position and previous page.
 * Source 2 coupons open their detailUrl through the Live service, with page, theme and color
 * parameters added. onClick dereferences cardRef and adapter with !!, so the secondary constructor
 * must be used.
 */
package com.ss.android.ugc.aweme.commercialize.coupon.adapter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commercialize.coupon.model.WalletCouponInfo
import com.ss.android.ugc.aweme.commercialize.coupon.views.CouponDetailActivity
import com.ss.android.ugc.aweme.crossplatform.ThemeUtils
import com.ss.android.ugc.aweme.live.Live
import kotlin.jvm.internal.Ref

class CouponCardClickListener() : View.OnClickListener {
    private var position = 0
    private var adapter: CouponMainAdapter? = null
    private var cardRef: Ref.ObjectRef<WalletCouponInfo?>? = null

    constructor(adapter: CouponMainAdapter, couponRef: Ref.ObjectRef<WalletCouponInfo?>, position: Int) : this() {
        this.adapter = adapter
        cardRef = couponRef
        this.position = position
    }

    override fun onClick(view: View) {
        // When the companion's patchRedirect claims this call, isSupported is true and the whole
        // click is skipped, including the log event.
        if (PatchProxy.proxy(
                arrayOf(view),
                this,
                patchRedirect,
                false,
                71736
            ).isSupported
        ) {
            return
        }
        ClickAgent.onClick(view)
        val coupon = cardRef!!.element!!
        if (coupon.source != 2) {
            // The context is cast to Activity because startActivityForResult needs one; any other
            // context throws here.
            val activity = view.context as Activity
            val from = "card_bag"
            val intent = Intent(activity, CouponDetailActivity::class.java)
            intent.putExtra("coupon_id", coupon.couponTemplateId.toString())
            intent.putExtra("code_id", coupon.couponCode)
            intent.putExtra("coupon_list_position", position)
            intent.putExtra("previous_page", from)
            // Request code 0 routes the result back to this activity's onActivityResult.
            activity.startActivityForResult(intent, 0)
        } else {
            val cardCoupon = cardRef!!.element
            // Without an Activity context or a detail url nothing opens, but the click is still
            // logged below.
            if (view.context is Activity
                && cardCoupon != null
                && !TextUtils.isEmpty(cardCoupon.detailUrl)
            ) {
                // The previous page follows the adapter's list: card_bag when isValidList is true,
                // else invalid_card_bag.
                val previousPage = if (adapter!!.isValidList) "card_bag" else "invalid_card_bag"
                // The detail url already carries an encoded query, so extra parameters are appended encoded
                val url = StringBuilder(cardCoupon.detailUrl)
                    .append("%26")
                    .append("previous_page%3D$previousPage")
                    .append("%26")
                    .append("theme%3D" + adapter!!.getThemeValue())
                    .toString()
                // appendQueryParameter encodes its values, so a background of "#161823" reaches
                // the uri as %23161823.
                val uri = Uri.parse(url).buildUpon()
                    .appendQueryParameter("status_bar_color", adapter!!.getThemeValue())
                    .appendQueryParameter("web_bg_color", if (ThemeUtils.isLightTheme()) "#F8F8F8" else "#161823")
                    .build()
                Live.getService()
                    .openUri(
                        view.context,
                        uri
                    )
            }
        }
        // Runs after both branches, so every handled tap is logged once.
        adapter!!.logCouponEvent(coupon, view.context, "click_coupon")
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
