package com.ss.android.ugc.aweme.poi.ui.detail.multirows

import android.content.Context
import android.widget.TextView
import com.ss.android.ugc.aweme.poi.model.PoiDetail

/**
 * A row of a POI's multi-row video list: over the videos (header) the place's name and address,
 * under them (footer) its opening hours and price.
 */
class PoiDetailRowView(context: Context, private val footer: Boolean) : TextView(context) {

    init {
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        visibility = GONE
    }

    fun bind(detail: PoiDetail?) {
        if (detail == null) {
            visibility = GONE
            return
        }
        val lines = if (footer) listOf(detail.businessTime, detail.price) else listOf(detail.poiName, detail.address)
        text = lines.filter { !it.isNullOrEmpty() }.joinToString("\n")
        visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }
}
