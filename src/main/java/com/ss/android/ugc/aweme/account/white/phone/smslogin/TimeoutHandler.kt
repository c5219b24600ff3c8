package com.ss.android.ugc.aweme.account.white.phone.smslogin

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

/**
 * A deadline for a page's pending request: onTimeout runs on the main thread when the time given
 * last (extend) has passed without stop; the owner's destruction stops it.
 */
class TimeoutHandler<T>(owner: LifecycleOwner, private val onTimeout: () -> Unit) : LifecycleObserver {
    private val handler = Handler(Looper.getMainLooper())
    private val fire = Runnable { onTimeout() }

    init {
        owner.lifecycle.addObserver(this)
    }

    /** Restarts the deadline, millis from now. */
    fun extend(millis: Long) {
        handler.removeCallbacks(fire)
        handler.postDelayed(fire, millis)
    }

    fun stop() {
        handler.removeCallbacks(fire)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        stop()
    }
}
