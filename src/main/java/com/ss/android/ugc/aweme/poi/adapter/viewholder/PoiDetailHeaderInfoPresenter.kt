package com.ss.android.ugc.aweme.poi.adapter.viewholder

import android.content.Context
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.poi.model.PoiCollectionInfo
import com.ss.android.ugc.aweme.poi.model.PoiDetail

/**
 * The info line under a POI's title: its opening hours.
 */
class PoiDetailHeaderInfoPresenter {

    /**
     * Tells the header whether the POI is collected and what the page says about collecting it,
     * and hears taps on its collect button.
     */
    interface HeaderInfoListener {
        fun isCollected(): Boolean

        fun getCollectionInfo(): PoiCollectionInfo?

        fun onCollectClick()
    }

    companion object {
        /** "Open 10:00-22:00", or null when the POI gives no opening hours. */
        @JvmStatic
        fun getBusinessTime(context: Context, detail: PoiDetail): String? {
            val time = detail.businessTime
            if (time.isNullOrEmpty()) return null
            return context.getString(R.string.poi_business_time, time)
        }

        @JvmStatic
        fun getHeaderInfo(context: Context, detail: PoiDetail): CharSequence? = getBusinessTime(context, detail)
    }
}
