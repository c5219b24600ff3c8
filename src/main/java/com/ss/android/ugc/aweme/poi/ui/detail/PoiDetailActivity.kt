package com.ss.android.ugc.aweme.poi.ui.detail

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.ss.android.ugc.aweme.poi.ui.detail.tab.PoiDetailTabFragment

/**
 * The page of the route "//poi/detail": the POI detail page ([PoiDetailTabFragment]) with the
 * route's parameters ("poi_bundle") as its arguments.
 */
class PoiDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        root.id = android.R.id.custom
        setContentView(root)
        if (savedInstanceState == null) {
            val fragment = PoiDetailTabFragment()
            fragment.arguments = intent.extras ?: Bundle()
            supportFragmentManager.beginTransaction().add(root.id, fragment, TAG).commitNow()
        }
    }

    companion object {
        const val ROUTE = "//poi/detail"
        private const val TAG = "poi_detail"
    }
}
