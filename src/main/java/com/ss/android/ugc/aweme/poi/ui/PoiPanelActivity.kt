package com.ss.android.ugc.aweme.poi.ui

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.ss.android.ugc.aweme.poi.model.PoiBundle

/**
 * Opens one POI panel whose page is not part of this app (a video page, the publish page …) over
 * an empty screen, with the place of its arguments: the POI summary sheet ("small_modal").
 */
class PoiPanelActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        root.id = android.R.id.custom
        setContentView(root)
        if (savedInstanceState != null) return
        val args = intent.extras ?: Bundle()
        val bundle = PoiBundle().apply {
            poiId = args.getString(KEY_POI_ID)
            from = args.getString(KEY_FROM)
            previousPage = args.getString(KEY_FROM)
        }
        when (args.getString(KEY_PANEL)) {
            PANEL_SMALL_MODAL -> PoiDetailSmallModalViewDialogFragment().also {
                it.arguments = Bundle().apply { putSerializable("poi_bundle", bundle) }
                it.show(supportFragmentManager, PANEL_SMALL_MODAL)
            }
        }
    }

    companion object {
        const val KEY_PANEL = "panel"
        const val KEY_POI_ID = "poi_id"
        const val KEY_FROM = "enter_from"
        const val PANEL_SMALL_MODAL = "small_modal"

        /** The arguments the launcher opens a panel with. */
        @JvmStatic
        fun launcherArgs(panel: String, poiId: String): Bundle = Bundle().apply {
            putString(KEY_PANEL, panel)
            putString(KEY_POI_ID, poiId)
            putString(KEY_FROM, "video")
        }
    }
}
