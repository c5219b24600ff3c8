package com.ss.ugc.effectplatform.callback

import platform.foundation.collections.SharedMap

class ListenerRegistry {

    private val listeners: SharedMap<String?, EffectListener<*>?> = SharedMap(true)

    fun <T> register(taskId: String, listener: EffectListener<T>) {
        listeners.put(taskId, listener)
    }

    fun unregister(taskId: String) {
        listeners.remove(taskId)
    }

    fun <T> getListener(taskId: String): EffectListener<T>? {
        val obj = listeners.get(taskId)
        // The safe cast checks only for EffectListener, so a listener registered with a different
        // type argument is returned without error.
        return obj as? EffectListener<T>
    }

    fun clear() {
        listeners.clear()
    }
}
