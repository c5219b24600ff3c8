/*
 * Forwards the flow to the unusable-check page without showing a message. It copies the account
 * details from the server params into the fragment's arguments, adds the current scene, and posts
 * the bundle through postActionResult. Unless a patch takes over, it reports the call handled.
 */
package com.ss.android.ugc.aweme.account.white.bindflow

import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.account.white.unusablecheck.UnusableCheckFragment
import org.json.JSONObject

class UnusableCheckStep(
    fragment: BaseAccountFlowFragment,
    private val step: LoginScene,
    private val params: JSONObject?
) : BaseAccountFlow(fragment) {
    override fun showDeactivateDialog(): Boolean {
        if (PatchProxy.isSupport(emptyArray(), this, patchRedirect, false, 50556)) {
            return PatchProxy.accessDispatch(
                emptyArray<Any>(),
                this,
                patchRedirect,
                false,
                50556
            ) as Boolean
        }

        val args = fragment.arguments ?: Bundle()
        args.putInt("next_page_need_to_jump", LoginScene.UNUSABLE_CHECK.value)
        // With null params, every string key is stored as null. With params present, a missing key
        // gets optString's default instead of null.
        args.putString("sms_code_key", params?.optString("sms_code_key"))
        args.putString("mobile", params?.optString("mobile"))
        args.putString("name", params?.optString("name"))
        args.putString("avatar_url", params?.optString("avatar_url"))
        // The scene value is stored under the key that UnusableCheckFragment defines.
        args.putInt(UnusableCheckFragment.STEP_ARG, step.value)
        args.putString("verify_ticket", params?.optString("verify_ticket"))
        args.putString("app_user_id", params?.optString("app_user_id"))
        // mno_type is written only when params exist, and optInt gives 0 for a missing or
        // non-numeric value.
        if (params != null) {
            args.putInt("mno_type", params.optInt("mno_type"))
        }
        fragment.postActionResult(args)
        return true
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }


}
