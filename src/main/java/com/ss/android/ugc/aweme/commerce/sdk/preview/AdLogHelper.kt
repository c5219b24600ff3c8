package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.net.Uri
import com.ss.android.ugc.aweme.commerce.service.models.AdLogExtra

/**
 * Adds the ad data of a goods page opened from an ad to the urls it opens (order and cart
 * pages), so that those pages can report the ad conversion.
 */
object AdLogHelper {

    /** url with the ad keys added; url unchanged when there is no ad data, null for a null url. */
    @JvmStatic
    fun appendAdLogExtra(url: String?, adLogExtra: AdLogExtra?): String? =
        if (url == null) null else build(url, adLogExtra)

    @JvmStatic
    fun build(url: String, adLogExtra: AdLogExtra?): String {
        if (adLogExtra == null || url.isEmpty()) {
            return url
        }
        val builder = Uri.parse(url).buildUpon()
        adLogExtra.creativeId?.let { builder.appendQueryParameter("creative_id", it.toString()) }
        adLogExtra.logExtra?.let { builder.appendQueryParameter("log_extra", it) }
        adLogExtra.adExtraData?.let { builder.appendQueryParameter("ad_extra_data", it) }
        adLogExtra.groupId?.let { builder.appendQueryParameter("group_id", it.toString()) }
        return builder.build().toString()
    }

    /** Urls opened from one button of the page: the ad keys plus entrance_location. */
    object EntranceUrlBuilder {

        @JvmStatic
        fun build(url: String?, adLogExtra: AdLogExtra?, entrance: String?): String {
            val withAd = AdLogHelper.build(url.orEmpty(), adLogExtra)
            if (withAd.isEmpty() || entrance.isNullOrEmpty()) {
                return withAd
            }
            return Uri.parse(withAd).buildUpon()
                .appendQueryParameter("entrance_location", entrance)
                .build()
                .toString()
        }
    }
}
