/*
 * Registers itself once on the application context for connectivity broadcasts. On each broadcast
 * it asks NetUtils for the network type and hands it to every listener through both onNetChanged
 * overloads.
 */
package com.ss.android.ugc.aweme.shortvideo.net

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import java.util.concurrent.CopyOnWriteArrayList

/** Tells its listeners when the device's connectivity changes; registered once for the app. */
object NetStateReceiver : BroadcastReceiver() {
    private val listeners = CopyOnWriteArrayList<NetStateListener>()
    private var registered = false

    @JvmStatic
    @Synchronized
    fun register(context: Context) {
        // Synchronized, so two threads cannot both pass this check and register twice. The
        // application context keeps the receiver from being tied to an activity.
        if (registered) return
        @Suppress("DEPRECATION")
        context.applicationContext.registerReceiver(this, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        registered = true
    }

    @JvmStatic
    fun addListener(listener: NetStateListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    @JvmStatic
    fun removeListener(listener: NetStateListener) {
        listeners.remove(listener)
    }

    override fun onReceive(context: Context, intent: Intent) {
        val type = NetUtils.getNetworkType(context)
        // CopyOnWriteArrayList lets a listener remove itself during this loop without a
        // ConcurrentModificationException.
        for (listener in listeners) {
            listener.onNetChanged()
            listener.onNetChanged(type)
        }
    }
}
