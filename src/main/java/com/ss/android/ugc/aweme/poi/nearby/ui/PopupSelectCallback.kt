package com.ss.android.ugc.aweme.poi.nearby.ui

/**
 * Tells the district popup which district the page shows now, so that its row is marked.
 */
class PopupSelectCallback(private val activity: JediPoiRankActivity) : Function0<String> {
    override fun invoke(): String = activity.params.districtCode
}
