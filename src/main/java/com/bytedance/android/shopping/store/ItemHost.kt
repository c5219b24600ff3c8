package com.bytedance.android.shopping.store

/** Finishes the stop of the shop page, which holds back its own super.onStop(). */
object ItemHost {
    @JvmStatic
    fun dispatchStop(activity: StoreActivity) {
        activity.callSuperOnStop()
    }
}
