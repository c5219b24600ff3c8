package com.ss.android.ugc.aweme.twiceverify

import android.app.Activity
import com.ss.android.ugc.aweme.cert_api.IAwemeCert
import com.ss.android.ugc.aweme.framework.services.ServiceManager

/** Starts the face-liveness plugin when it is installed (bound in ServiceManager). */
object ItemHost {
    /** Starts the scan; without the plugin, notInstalled runs instead. */
    @JvmStatic
    fun startFaceLive(activity: Activity, decision: String, source: String, scene: String, secUid: String,
                      ticket: String, extra: String, callback: IAwemeCert.FaceLiveProxyCallback, notInstalled: () -> Unit) {
        val cert = ServiceManager.get().getService(IAwemeCert::class.java)
        if (cert == null) {
            notInstalled()
            return
        }
        cert.startFaceLive(activity, decision, source, scene, secUid, ticket, extra, callback)
    }
}
