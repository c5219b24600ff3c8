package com.ss.android.ugc.aweme.commerce

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ss.android.ugc.aweme.commerce.sdk.collection.GoodsCollectFragment

/**
 * Shows a screen of the shopping part whose own host page is not in the app, named by the extra
 * "screen": the favourite goods list.
 */
class StoreHostActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        when (intent.getStringExtra(KEY_SCREEN)) {
            SCREEN_FAVOURITE_GOODS -> supportFragmentManager.beginTransaction()
                .add(android.R.id.content, GoodsCollectFragment())
                .commitNow()
        }
    }

    companion object {
        const val KEY_SCREEN = "screen"
        const val SCREEN_FAVOURITE_GOODS = "favourite_goods"
    }
}
