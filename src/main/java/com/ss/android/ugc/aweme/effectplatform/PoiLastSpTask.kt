/*
 * Runs as an AsyncListenerTask whose work is a single call: it looks up IFoundationAVService
 * through ServiceManager and asks that service's effect service to run setPoiLastSP.
 */
package com.ss.android.ugc.aweme.effectplatform

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.framework.services.ServiceManager
import com.ss.android.ugc.aweme.services.IFoundationAVService
import com.ss.android.ugc.effectmanager.effect.listener.ChannelResultListener

/**
 * listener1 goes to the AsyncListenerTask constructor, while the listener property is held
 * separately.
 */
class PoiLastSpTask(private val listener: ChannelResultListener,
                    listener1: ChannelResultListener) : AsyncListenerTask(listener1) {

    override fun run() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this,
                        redirectSwitch, false, 93277).isSupported) {
            return
        }
        ServiceManager.get().getService(IFoundationAVService::class.java)
                .effectService().setPoiLastSP()
    }

    companion object {
        @JvmField
        var redirectSwitch: ChangeQuickRedirect? = null
    }
}
