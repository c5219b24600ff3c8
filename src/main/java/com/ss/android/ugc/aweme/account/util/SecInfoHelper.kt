package com.ss.android.ugc.aweme.account.util

import android.app.Activity
import android.os.Bundle
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.account.white.authorize.VerifyActivity
import org.json.JSONObject

/**
 * A request that needs a safe verification first (codes 1091, 1093) gives its sec_info: the masked
 * mobile and the ticket of a code verification, or the ticket of an ID verification. The
 * verification page opens with it.
 */
object SecInfoHelper {
    @JvmStatic
    fun handleSecInfo(activity: Activity, secInfo: String, sceneType: Int, enterType: Lazy<String>?,
                      enterMethod: String?, platform: String) {
        val info = try {
            JSONObject(secInfo)
        } catch (e: Exception) {
            JSONObject()
        }
        val extras = Bundle()
        extras.putString("uid", ModuleStore.getCurUserId())
        extras.putString("enter_type", enterType?.value ?: "")
        extras.putString("enter_method", enterMethod ?: "")
        extras.putString("platform", platform)
        extras.putInt("scene_type", sceneType)
        val mobile = info.optString("mobile")
        if (mobile.isNotEmpty()) {
            extras.putInt("verify_mode", VerifyActivity.MODE_MOBILE)
            extras.putInt("type", info.optInt("type", 6))
            extras.putString("mobile", mobile)
            extras.putString("ticket", info.optString("ticket"))
        } else {
            extras.putInt("verify_mode", VerifyActivity.MODE_ID_CARD)
            extras.putString("shark_ticket", info.optString("ticket"))
        }
        VerifyActivity.start(activity, extras)
    }
}
