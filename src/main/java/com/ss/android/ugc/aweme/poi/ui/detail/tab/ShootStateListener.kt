/*
 * Receives touch state and vertical scroll deltas from the grid fragment's listeners.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.tab

interface ShootStateListener {
    fun onTouchStateChanged(isTouching: Boolean)
    fun onScrolled(dy: Int)
}
