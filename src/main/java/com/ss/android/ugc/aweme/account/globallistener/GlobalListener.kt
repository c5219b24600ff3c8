package com.ss.android.ugc.aweme.account.globallistener

import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The account events that go out to the rest of the app: event bundles (onEvent, publish) and event
 * codes (notifyEvent) reach every registered observer.
 */
object GlobalListener {
    private val observers = CopyOnWriteArrayList<(Bundle) -> Unit>()
    private val codeObservers = CopyOnWriteArrayList<(Int) -> Unit>()

    fun addObserver(observer: (Bundle) -> Unit) {
        observers.add(observer)
    }

    fun removeObserver(observer: (Bundle) -> Unit) {
        observers.remove(observer)
    }

    fun addCodeObserver(observer: (Int) -> Unit) {
        codeObservers.add(observer)
    }

    fun removeCodeObserver(observer: (Int) -> Unit) {
        codeObservers.remove(observer)
    }

    fun onEvent(extra: Bundle) {
        observers.forEach { it(extra) }
    }

    fun publish(bundle: Bundle) {
        onEvent(bundle)
    }

    @JvmStatic
    fun notifyEvent(code: Int) {
        codeObservers.forEach { it(code) }
    }
}
