/*
 * Sends the flow straight to the phone-bind page without showing any message. It writes PHONE_BIND
 * under next_page_need_to_jump into the fragment's arguments and posts them.
 */
package com.ss.android.ugc.aweme.account.white.bindflow

import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene

class PhoneBindStep(fragment: BaseAccountFlowFragment) : BaseAccountFlow(fragment) {
    override fun showDeactivateDialog(): Boolean {
        // When a Robust patch is installed for this method, its Boolean result replaces the body
        // below.
        if (PatchProxy.isSupport(emptyArray(), this, patchRedirect, false, 50537)) {
            return PatchProxy.accessDispatch(
                emptyArray<Any>(),
                this,
                patchRedirect,
                false,
                50537
            ) as Boolean
        }
        // The fragment's arguments are reused when present, so keys already in them travel along
        // with the jump.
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
