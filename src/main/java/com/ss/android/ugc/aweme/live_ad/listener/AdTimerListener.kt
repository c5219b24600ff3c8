/*
 * Callbacks for an ad countdown: each tick's time left, a change in whether the timer shows, and a
 * new total duration, all in milliseconds.
 */
package com.ss.android.ugc.aweme.live_ad.listener

interface AdTimerListener {
    fun onTick(millis: Long)
    fun onVisibilityChanged(isShow: Boolean)
    fun onDurationChanged(millis: Long)
}
