package com.ss.android.ugc.aweme.account.login.ui.countdown

import android.os.CountDownTimer

/**
 * The wait before a code may be sent again: start() calls onStart, then onTick each second with
 * the time left, then onFinish. A new start() or cancel() drops the running wait.
 */
abstract class SmsCountdownTimer {
    private var timer: CountDownTimer? = null

    open fun onStart() {}

    abstract fun onTick(millisUntilFinished: Long)

    abstract fun onFinish()

    @JvmOverloads
    fun start(millisInFuture: Long = DEFAULT_MILLIS, interval: Long = 1000L) {
        cancel()
        onStart()
        val owner = this
        timer = object : CountDownTimer(millisInFuture, interval) {
            override fun onTick(millisUntilFinished: Long) = owner.onTick(millisUntilFinished)

            override fun onFinish() = owner.onFinish()
        }.start()
    }

    fun cancel() {
        timer?.cancel()
        timer = null
    }

    companion object {
        const val DEFAULT_MILLIS = 60_000L
    }
}
