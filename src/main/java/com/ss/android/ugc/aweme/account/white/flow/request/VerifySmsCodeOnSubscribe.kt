/*
 * Runs an SMS-code login through the account SDK as an RxJava Maybe source. Subscribing starts the
 * request, and the SDK callback ends the Maybe in one of two ways: with the logged-in user, or
 * with an AccountFlowException that carries the page type and scene for the flow to act on.
 */
package com.ss.android.ugc.aweme.account.white.flow.request

import com.bytedance.sdk.account.api.call.AccountApiResponse
import com.bytedance.sdk.account.impl.AccountSdk
import com.bytedance.sdk.account.mobile.callback.api.LoginApiCallback
import com.bytedance.sdk.account.mobile.response.LoginResponse
import com.bytedance.sdk.account.user.UserInfo
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.account.white.flow.AccountFlowException
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe

/** Checks the phone and its code (a code login); emits the user it belongs to, or the failure. */
class VerifySmsCodeOnSubscribe(
    private val fragment: BaseAccountFlowFragment,
    private val phone: String,
    private val code: String,
    private val pageType: AccountPageType,
    private val step: LoginScene
) : MaybeOnSubscribe<UserInfo> {
    override fun subscribe(emitter: MaybeEmitter<UserInfo>) {
        // The third argument is an empty string. The request starts on each subscription, so
        // subscribing again sends it again.
        AccountSdk.getInstance(fragment.context).loginWithSmsCode(phone, code, "", object : LoginApiCallback() {
            override fun onSuccess(response: AccountApiResponse<LoginResponse>) {
                val user = response.result?.userInfo
                // A success response with no user still fails the Maybe, as a no-data exception,
                // so the Maybe never completes empty.
                if (user != null) {
                    emitter.onSuccess(user)
                } else {
                    emitter.onError(AccountFlowException.createNoDataException(pageType, step))
                }
            }

            override fun onError(response: AccountApiResponse<LoginResponse>, error: Int) {
                // The exception carries the server's error code and message. It also carries the
                // "data" object from the response extra, or null when there is none.
                emitter.onError(AccountFlowException(error, response.errorMsg, pageType, step,
                    response.result?.extra?.optJSONObject("data")))
            }
        })
    }
}
