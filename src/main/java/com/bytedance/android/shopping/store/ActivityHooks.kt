package com.bytedance.android.shopping.store

import android.content.BroadcastReceiver
import android.content.IntentFilter

/** Stop and receiver steps of the shop's search screen. */
object ActivityHooks {
    @JvmStatic
    fun stop(activity: StoreSearchActivity) {
        activity.superOnStop()
    }

    /** Registers the receiver; a null receiver is skipped. */
    @JvmStatic
    fun registerReceiver(activity: StoreSearchActivity, receiver: BroadcastReceiver?, filter: IntentFilter) {
        if (receiver != null) {
            activity.registerReceiver(receiver, filter)
        }
    }
}
