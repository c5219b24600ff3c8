package com.ss.android.ugc.aweme.poi.ui.detail.component

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.AccountProxyService
import com.ss.android.ugc.aweme.base.component.ResultCallback
import com.ss.android.ugc.aweme.login.LoginHelper
import com.ss.android.ugc.aweme.poi.PoiParams
import com.ss.android.ugc.aweme.poi.model.ActionInfo

/**
 * What the product cards of a POI page share: opening a card's link (after login) with the
 * page's parameters, and the price text.
 */
object PoiComponentHelper {

    /**
     * Runs open for a card with a link; a signed-out user signs in first (open runs once signed
     * in). A card without a link, or a sign-in outside an activity, opens nothing.
     */
    @JvmStatic
    fun handleClick(activity: Activity?, url: String?, open: () -> Unit) {
        if (url.isNullOrEmpty()) return
        if (AccountProxyService.userService().isLogin) {
            open()
            return
        }
        activity ?: return
        LoginHelper.showLogin(activity, "poi_page", "click_poi_product", ResultCallback { open() })
    }

    /** The card's link with the POI page's parameters (poi_id, enter_from, previous_page) added. */
    @JvmStatic
    fun getRouteUrl(info: ActionInfo?, params: PoiParams?): String {
        val url = info?.url ?: return ""
        val builder = Uri.parse(url).buildUpon()
        params?.poiId?.let { builder.appendQueryParameter("poi_id", it) }
        params?.from?.let { builder.appendQueryParameter("enter_from", it) }
        params?.previousPage?.let { builder.appendQueryParameter("previous_page", it) }
        return builder.build().toString()
    }

    /** "¥480" with a smaller yuan sign; null for no price. */
    @JvmStatic
    fun buildPriceText(context: Context, price: String?): CharSequence? {
        if (price.isNullOrEmpty()) return null
        val text = SpannableString(context.getString(R.string.poi_price_yuan, price))
        text.setSpan(RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }

    /** A card row spans its list's width. */
    @JvmStatic
    fun adjustItemView(itemView: View) {
        val params = itemView.layoutParams ?: return
        if (params.width != ViewGroup.LayoutParams.MATCH_PARENT) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            itemView.layoutParams = params
        }
    }
}
