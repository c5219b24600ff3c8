package com.ss.android.ugc.aweme.live_ad.listener

import android.content.Context
import android.view.View

/**
 * A live ad shown over a page: a floating player of the live room being advertised. The page makes
 * its view (createView), then binds it; it passes on its own resume and pause, and destroys it.
 */
interface LiveAdListener {
    /** What the page hears of the ad: taps on the player or its close button, and whether it shows. */
    interface LiveAdCallback {
        fun onLiveClick(roomId: Long)

        fun onCloseClick(roomId: Long)

        fun onShowChanged(isShow: Boolean)
    }

    fun createView(context: Context): View

    fun bind(callback: LiveAdCallback?)

    /** Asks the live service for the room's state again. */
    fun refresh()

    fun onResume()

    fun onPause()

    fun destroy()
}
