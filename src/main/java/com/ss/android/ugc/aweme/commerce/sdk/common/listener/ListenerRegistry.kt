package com.ss.android.ugc.aweme.commerce.sdk.common.listener

/** The listeners a page registers for the time it is shown; the page unregisters them when gone. */
object ListenerRegistry {
    private val listeners = LinkedHashSet<Any>()

    @JvmStatic
    fun register(listener: Any?) {
        if (listener != null) synchronized(listeners) { listeners.add(listener) }
    }

    @JvmStatic
    fun unregister(listener: Any?) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    @JvmStatic
    fun isRegistered(listener: Any?): Boolean = synchronized(listeners) { listeners.contains(listener) }
}
