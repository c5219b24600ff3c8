/*
 * Passes the server's sec_info to SecInfoHelper with the fragment's entry fields, using "phone" as
 * the platform when the normalized platform is empty. It does nothing when the fragment has no
 * activity or sec_info is absent or empty.
 */
package com.ss.android.ugc.aweme.account.white.bindflow

import com.ss.android.ugc.aweme.account.platform.PlatformNames
import com.ss.android.ugc.aweme.account.util.SecInfoHelper
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import org.json.JSONObject

/**
 * 返回数据带有 sec_info 时交给 SecInfoHelper 处理，平台为空时按 "phone" 处理
 */
class SecInfoVerifyAction(fragment: BaseAccountFlowFragment, private val sceneType: Int, private val json: JSONObject?) :
    BaseAccountFlow(fragment) {
    override fun showDeactivateDialog(): Boolean {
        // A detached fragment skips handling but still returns true.
        val activity = fragment.activity ?: return true
        val secInfo = json?.optString("sec_info")
        val platform = PlatformNames.normalize(json?.optString("platform"))
        // optString gives "" for a missing key, so a missing sec_info skips handling here.
        if (!secInfo.isNullOrEmpty()) {
            SecInfoHelper.handleSecInfo(
                activity,
                secInfo,
                sceneType,
                fragment.enterType,
                fragment.enterMethod,
                if (platform.isNullOrEmpty()) {
                    "phone"
                } else {
                    platform
                }
            )
        }
        return true
    }
}
