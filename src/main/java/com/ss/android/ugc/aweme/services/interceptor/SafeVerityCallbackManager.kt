package com.ss.android.ugc.aweme.services.interceptor

import java.util.concurrent.CopyOnWriteArrayList

/** Hands the outcome of a safe verification to the requests waiting for it (each hears one outcome). */
class SafeVerityCallbackManager private constructor() {
    private val listeners = CopyOnWriteArrayList<(SafeVerityResponse) -> Unit>()

    fun addListener(listener: (SafeVerityResponse) -> Unit) {
        listeners.add(listener)
    }

    fun notifyResult(response: SafeVerityResponse) {
        val waiting = listeners.toList()
        waiting.forEach { listeners.remove(it) }
        waiting.forEach { it(response) }
    }

    companion object {
        private val INSTANCE = SafeVerityCallbackManager()

        @JvmStatic
        fun getInstance(): SafeVerityCallbackManager = INSTANCE
    }
}
