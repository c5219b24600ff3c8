/*
 * Runnable that ListDataSubscriber posts 50 ms after each list update. If the fragment is still
 * attached, it builds an AwemeChangeCallBack from the host activity and applies it to the
 * fragment.
 */
package com.ss.android.ugc.aweme.mix.videodetail

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.main.page.AwemeChangeCallBack

class ActivityCallbackRunnable(private val subscriber: ListDataSubscriber) : Runnable {
    companion object {
        /**
         * Robust patch slot: when set, the PatchProxy.proxy check below can claim the call and
         * skip the body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 140309).isSupported) {
            return
        }
        // activity is null once the fragment is detached, so nothing is applied then.
        subscriber.fragment.activity?.let {
            subscriber.fragment.applyCallback(AwemeChangeCallBack.fromActivity(it))
        }
    }
}
