package com.ss.android.ugc.aweme.cert_api

import android.app.Activity
import org.json.JSONObject

/**
 * The face-liveness (certification) plugin: scans the user's face for a decision and reports the
 * outcome to the proxy callback. Bound in ServiceManager when the plugin is installed.
 */
interface IAwemeCert {
    fun startFaceLive(activity: Activity, decision: String, source: String, scene: String, secUid: String,
                      ticket: String, extra: String, callback: FaceLiveProxyCallback)

    /** Hears the plugin's outcomes: errCode 0 with an order number is a passed scan. */
    interface FaceLiveProxyCallback {
        fun onLiveCertConfirmFinish(errCode: Int, httpCode: Int, errMsg: String?, extra: JSONObject?)

        fun onDetectFaceLiveFinish(errCode: Int, httpCode: Int, errMsg: String?, reqOrderNo: String?, sessionCode: String?, type: Int)
    }
}
