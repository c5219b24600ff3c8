package com.ss.android.ugc.aweme.account.white.bindflow

import android.os.Bundle
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import org.json.JSONObject

/**
 * 跳转到上行短信登录页，并带上返回数据里的短信内容、通道号码和校验票据
 */
class UpsmsLoginAction(fragment: BaseAccountFlowFragment, private val step: LoginScene, private val json: JSONObject?) :
    BaseAccountFlow(fragment) {
    override fun showDeactivateDialog(): Boolean {
        // Writes into the fragment's own arguments when present, so earlier keys carry over to the
        // next page.
        val bundle = fragment.arguments ?: Bundle()
        bundle.putInt("next_page_need_to_jump", LoginScene.UPSMS_LOGIN.value)
        // The flows hand the answer's "data" object itself (as the other follow-ups read it); a whole
        // answer is read through its "data". A missing field becomes an empty string, never null.
        val data = json?.optJSONObject("data") ?: json
        bundle.putString("sms_content", data?.optString("sms_content", "") ?: "")
        bundle.putString("channel_mobile", data?.optString("channel_mobile", "") ?: "")
        bundle.putString("verify_ticket", data?.optString("verify_ticket", "") ?: "")
        // url_path is read from the top level of json, not from data.
        bundle.putString("url_path", json?.optString("url_path") ?: "")
        fragment.postActionResult(bundle)
        return true
    }
}
