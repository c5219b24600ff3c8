package com.ss.android.ugc.aweme.commerce.sdk.util

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * A count-down on the main thread shared by several listeners: every interval each listener gets
 * the time left (loadMarquee), and at the end onCountDownFinished. Pausing stops the ticks and
 * keeps the time left; resuming counts on from there.
 */
class CountDownHelper(
    private val durationMillis: Long,
    private val intervalMillis: Long,
    val listener: CountDownListener
) {

    /** Listeners that joined after the first one. */
    val listeners: MutableList<CountDownListener> = mutableListOf()

    private val handler = Handler(Looper.getMainLooper())
    private var endTime = 0L
    private var remaining = durationMillis
    private var running = false
    private var finished = false

    private val tick = object : Runnable {
        override fun run() {
            val left = endTime - SystemClock.elapsedRealtime()
            if (left <= 0L) {
                running = false
                finished = true
                remaining = 0L
                all().forEach { it.loadMarquee(0L) }
                all().forEach { it.onCountDownFinished() }
                return
            }
            remaining = left
            all().forEach { it.loadMarquee(left) }
            handler.postDelayed(this, minOf(intervalMillis, left))
        }
    }

    fun addListener(listener: CountDownListener) {
        listeners.add(listener)
    }

    fun start() {
        if (running || finished) {
            return
        }
        running = true
        endTime = SystemClock.elapsedRealtime() + remaining
        handler.post(tick)
    }

    fun cancel() {
        running = false
        finished = true
        handler.removeCallbacks(tick)
    }

    fun pause() {
        if (!running) {
            return
        }
        running = false
        handler.removeCallbacks(tick)
        remaining = maxOf(0L, endTime - SystemClock.elapsedRealtime())
    }

    fun resume() {
        start()
    }

    private fun all(): List<CountDownListener> = listOf(listener) + listeners

    interface CountDownListener {
        /** The time left, in milliseconds. */
        fun loadMarquee(times: Long)

        fun onCountDownFinished()
    }
}
