package com.ss.android.ugc.aweme.favorites.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The favourites page, opened by the route aweme://favorite?tab_name=...: the places tab
 * ("location") is this part's; other tabs are shown empty until their parts add them.
 */
class FavoritesActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tab = intent.data?.getQueryParameter(EXTRA_TAB) ?: intent.getStringExtra(EXTRA_TAB)
        if (savedInstanceState == null && tab == TAB_LOCATION) {
            supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, JediPoiCollectListFragment().apply { arguments = intent.extras }, TAB_LOCATION)
                    .commitNow()
        }
    }

    companion object {
        const val EXTRA_TAB = "tab_name"
        const val TAB_LOCATION = "location"
    }
}
