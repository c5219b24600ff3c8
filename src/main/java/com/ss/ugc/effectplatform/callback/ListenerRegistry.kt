/*
 * Keeps listeners in a SharedMap keyed by task id, so a caller can register one before a task runs
 * and fetch it back, typed, when results arrive. setListener, removeListener, get and remove act
 * on the same map as register, unregister and getListener. Running sync tasks can also be held in
 * a list, and clear empties both that list and the listener map.
 */
package com.ss.ugc.effectplatform.callback

import com.ss.ugc.effectplatform.task.SyncTask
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
        // The cast is not checked against T, so a listener registered for another type comes back
        // as it is; an absent entry gives null.
        return obj as? EffectListener<T>
    }

    fun clear() {
        listeners.clear()
        heldTasks.clear()
    }

    /** The listener under the id, whatever it hears. */
    @JvmName("getAnyListener")
    fun getListener(taskId: String): EffectListener<Any?>? = getListener<Any?>(taskId)

    fun setListener(taskId: String, listener: EffectListener<*>) {
        listeners.put(taskId, listener)
    }

    fun removeListener(taskId: String) = unregister(taskId)

    fun get(taskId: String): EffectListener<Any?>? = getListener<Any?>(taskId)

    fun remove(taskId: String) = unregister(taskId)

    /**
     * Wrapped by Collections.synchronizedList, so each add and clear is synchronized on the list.
     */
    private val heldTasks = java.util.Collections.synchronizedList(ArrayList<SyncTask<*>>())

    /** Keeps a running sync task reachable until the registry is cleared. */
    fun holdRestRequest(task: SyncTask<*>) {
        heldTasks.add(task)
    }
}
