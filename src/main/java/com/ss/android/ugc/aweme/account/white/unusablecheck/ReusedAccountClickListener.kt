/*
 * Sends the reused-mobile login request when the user confirms the registration double-check
 * dialog opened by UnusableCheckFragment. Each click logs the double-check step through the
 * fragment, then builds the request body with the fragment's buildParams. It chooses the endpoint
 * from the fragment's step field and passes path, params, fragment and scene to
 * AccountRequestHelper.MobileReusedLoginCallback, mirroring the fragment's own origin-mobile
 * request.
 */
package com.ss.android.ugc.aweme.account.white.unusablecheck

import android.content.DialogInterface
import com.bytedance.sdk.account.impl.d
import com.ss.android.ugc.aweme.account.white.flow.AccountRequestHelper
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import kotlin.jvm.internal.Ref

class ReusedAccountClickListener(private val fragment: UnusableCheckFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.logStepEvent(UnusableCheckFragment.STEP_CONFIRM_DOUBLE_CHECK)
        val params = fragment.buildParams()
        val step = fragment.step
        val scene = LoginScene.UNUSABLE_CHECK
        // the request path depends on the login scene the check came from
        val path = Ref.ObjectRef<String>()
        // A step matching neither scene leaves the path empty.
        path.element = when (step) {
            LoginScene.ONE_KEY_LOGIN.value -> "/passport/auth/mobile_reused_one_login/"
            LoginScene.PHONE_SMS_LOGIN.value -> "/passport/mobile/mobile_reused_login/"
            else -> ""
        }
        d.a().a(path.element, params, AccountRequestHelper.MobileReusedLoginCallback(path, params, fragment, scene))
    }
}
