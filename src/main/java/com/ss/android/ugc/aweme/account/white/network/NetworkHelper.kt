package com.ss.android.ugc.aweme.account.white.network

import com.bytedance.sdk.account.api.call.d
import com.bytedance.sdk.account.api.response.ApiResponse
import com.bytedance.sdk.account.f.a.o
import com.ss.android.ugc.aweme.account.white.bind.flow.ModifyMobileSubscriber
import com.ss.android.ugc.aweme.account.white.bind.flow.SendSmsCodeSubscriber
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.account.white.flow.AccountRequestHelper
import io.reactivex.Maybe

/** The requests of the change-of-number pages, each a routed Maybe (AccountRequestHelper.request). */
object NetworkHelper {
    /** Asks whether the device is trusted for the change; a trusted one gets a ticket that skips the old number's code. */
    fun checkEnvSafe(fragment: BaseAccountFlowFragment, target: String, notLoginTicket: String, scene: String,
                     oldMobile: String): Maybe<ApiResponse> =
        AccountRequestHelper.request(fragment, ModifyMobileSubscriber(fragment, target, notLoginTicket, scene, oldMobile))

    /** Sends a code to the phone for the step (the reason follows from the page and step unless given). */
    fun sendSmsCode(fragment: BaseAccountFlowFragment, phone: String, pageType: AccountPageType, scene: LoginScene,
                    ticket: String, shareTicket: String, ticketType: Int = 0, smsCodeType: Int = -1,
                    unusableMobileTicket: String = "", oldMobile: String = ""): Maybe<d<o>> {
        val reason = if (smsCodeType >= 0) smsCodeType else AccountRequestHelper.sendReasonOf(pageType, scene)
        return AccountRequestHelper.request(fragment, SendSmsCodeSubscriber(fragment, phone, reason, pageType, scene,
            ticket, shareTicket, ticketType, false, unusableMobileTicket, oldMobile))
    }
}
