package com.ss.android.ugc.aweme.shortvideo.net

/** Hears the device's connectivity change (with the new network type, -1 for none). */
interface NetStateListener {
    fun onNetChanged()

    fun onNetChanged(type: Int)
}
