/*
 * Shows the one-key bind prompt text through the fragment. When bindInfo has a profile_key, it
 * posts arguments that send the flow to the ONE_KEY_FORCE_BIND scene.
 */
package com.ss.android.ugc.aweme.account.white.bindflow

import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import org.json.JSONObject

class OneKeyBindPrompt(fragment: BaseAccountFlowFragment,
                       private val bindInfo: JSONObject?) : BaseAccountFlow(fragment) {
    override fun showDeactivateDialog(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 50535)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Without a context the prompt text is skipped, but the rest of the method still runs.
        fragment.context?.let {
            fragment.onAuthCodeReceived(it.getString(R.string.account_one_key_bind_prompt))
        }
        // A null bindInfo or a missing profile_key returns true after the prompt alone, with no
        // jump posted.
        if (bindInfo != null && bindInfo.has("profile_key")) {
            (fragment.arguments)?.putString("profile_key", bindInfo.getString("profile_key"))
        } else {
            return true
        }
        val args = fragment.arguments ?: Bundle()
        args.putString("profile_key", bindInfo.getString("profile_key"))
        // A true web_to_third_party value adds before_jump_finish_current to the posted arguments.
        if (bindInfo.getBoolean("web_to_third_party")) {
            args.putBoolean("before_jump_finish_current", true)
        }
        args.putInt("next_page_need_to_jump", LoginScene.ONE_KEY_FORCE_BIND.value)
        fragment.postActionResult(args)
        // Both unpatched paths return true.
        return true
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
