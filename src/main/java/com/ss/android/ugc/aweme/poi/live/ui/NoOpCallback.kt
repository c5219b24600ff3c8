package com.ss.android.ugc.aweme.poi.live.ui

/**
 * The watch callback of the floating live card: nothing beyond the card's own handling.
 */
object NoOpCallback : (Long) -> Unit {
    override fun invoke(roomId: Long) {
    }
}
