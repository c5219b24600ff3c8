/*
 * Routes a failed one-key attempt to the matching phone fallback page. The step's scene picks both
 * the failure message and the scene written under next_page_need_to_jump. The fragment's own
 * arguments, or a new Bundle when it has none, are filled and passed to postActionResult.
 */
package com.ss.android.ugc.aweme.account.white.bindflow

import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import org.json.JSONObject

class OneKeyLoginStep(
    fragment: BaseAccountFlowFragment,
    private val step: LoginScene,
    private val params: JSONObject?
) : BaseAccountFlow(fragment) {
    override fun showDeactivateDialog(): Boolean {
        if (PatchProxy.isSupport(emptyArray(), this, patchRedirect, false, 50538)) {
            return PatchProxy.accessDispatch(
                emptyArray<Any>(),
                this,
                patchRedirect,
                false,
                50538
            ) as Boolean
        }
        // ONE_KEY_LOGIN falls back to PHONE_SMS_LOGIN, and it is the only branch that forwards a
        // trigger from params.
        if (step == LoginScene.ONE_KEY_LOGIN) {
            showMessage(R.string.account_one_key_login_failed)
            // Existing arguments are written in place, so the keys added here stay on the
            // fragment's arguments bundle.
            val args = fragment.arguments ?: Bundle()
            // has() only checks presence, so a trigger value that cannot convert to an int makes
            // getInt throw JSONException.
            if (params != null && params.has("trigger")) {
                val trigger = params.getInt("trigger")
                args.putInt("trigger", trigger)
            }
            args.putInt("next_page_need_to_jump", LoginScene.PHONE_SMS_LOGIN.value)
            fragment.postActionResult(args)
            return true
        }
        if (step == LoginScene.ONE_KEY_FORCE_BIND) {
            showMessage(R.string.account_one_key_bind_failed)
            val args = fragment.arguments ?: Bundle()
            args.putInt("next_page_need_to_jump", LoginScene.PHONE_FORCE_BIND.value)
            fragment.postActionResult(args)
            return true
        }
        // Any scene other than the two above lands on PHONE_BIND with the bind-failed message.
        showMessage(R.string.account_one_key_bind_failed)
        val args = fragment.arguments ?: Bundle()
        args.putInt("next_page_need_to_jump", LoginScene.PHONE_BIND.value)
        fragment.postActionResult(args)
        return true
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }


}
