/*
 * Starts the given intent from the given activity, with no checks or flags added.
 */
package com.bytedance.android.shopping.store

import android.app.Activity
import android.content.Intent

/** Opens the shop's screens. */
object ActivityStartHelper {
    @JvmStatic
    fun startActivity(activity: Activity, intent: Intent) {
        activity.startActivity(intent)
    }
}
