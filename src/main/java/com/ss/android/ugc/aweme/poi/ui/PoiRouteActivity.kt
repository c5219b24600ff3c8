package com.ss.android.ugc.aweme.poi.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.poi.model.PoiStruct
import com.ss.android.ugc.aweme.poi.utils.PoiEventUtils

/**
 * The way to a POI: its name, address and coordinates, how many hot places are around it (when the
 * opener asks for it), and a button that opens the place in a map app.
 */
class PoiRouteActivity : AppCompatActivity() {
    private var poi: PoiStruct? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_poi_route)
        val poi = intent.getSerializableExtra(EXTRA_POI) as? PoiStruct
        this.poi = poi
        findViewById<View>(R.id.poi_route_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.poi_route_name).text = poi?.poiName
        val address = poi?.addressStr ?: poi?.address?.address
        findViewById<TextView>(R.id.poi_route_address).text = address
        val coordinates = findViewById<TextView>(R.id.poi_route_coordinates)
        if (poi?.poiLatitude.isNullOrEmpty() || poi?.poiLongitude.isNullOrEmpty()) {
            coordinates.visibility = View.GONE
        } else {
            coordinates.text = getString(R.string.poi_route_coordinates, poi!!.poiLatitude, poi.poiLongitude)
        }
        val around = findViewById<TextView>(R.id.poi_route_around)
        val count = intent.getIntExtra(EXTRA_AROUND_COUNT, 0)
        if (intent.getBooleanExtra(EXTRA_SHOW_AROUND, false) && count > 0) {
            around.text = getString(R.string.poi_route_around, count)
        } else {
            around.visibility = View.GONE
        }
        val open = findViewById<View>(R.id.poi_route_open_map)
        open.isEnabled = coordinates.visibility == View.VISIBLE
        open.setOnClickListener { openMap() }
    }

    /** Opens the place in a map app (a geo: link with its coordinates and name). */
    private fun openMap() {
        val poi = poi ?: return
        PoiEventUtils.sendPoiEvent(poi, "click_open_map", EventBuilder.newBuilder()
            .appendParam("enter_from", intent.getStringExtra(EXTRA_ENTER_FROM))
            .appendParam("group_id", intent.getStringExtra(EXTRA_AWEME_ID)))
        val uri = Uri.parse("geo:${poi.poiLatitude},${poi.poiLongitude}?q=" + Uri.encode(poi.poiName.orEmpty()))
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            // No app on the device handles geo links; stay on this screen.
        }
    }

    companion object {
        const val EXTRA_POI = "poi_struct"
        const val EXTRA_ENTER_FROM = "enter_from"
        const val EXTRA_AWEME_ID = "aweme_id"
        const val EXTRA_SHOW_AROUND = "show_around_hot_poi"
        const val EXTRA_AROUND_COUNT = "around_hot_poi_count"

        /** Opens the way to poi (nothing without an activity or a place). */
        @JvmStatic
        fun start(activity: Activity?, poi: PoiStruct?, enterFrom: String?, awemeId: String?, showAround: Boolean, aroundHotPoiCount: Int) {
            if (activity == null || poi == null) return
            val intent = Intent(activity, PoiRouteActivity::class.java)
            intent.putExtra(EXTRA_POI, poi)
            intent.putExtra(EXTRA_ENTER_FROM, enterFrom)
            intent.putExtra(EXTRA_AWEME_ID, awemeId)
            intent.putExtra(EXTRA_SHOW_AROUND, showAround)
            intent.putExtra(EXTRA_AROUND_COUNT, aroundHotPoiCount)
            activity.startActivity(intent)
        }
    }
}
