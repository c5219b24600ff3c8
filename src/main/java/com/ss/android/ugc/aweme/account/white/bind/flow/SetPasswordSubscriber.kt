/*
 * Wraps the account SDK's set-password call in an RxJava Maybe of SetPasswordResponse. subscribe
 * sends the password along with a SetPasswordCallback that owns the emitter. The callback emits
 * the response on success; otherwise it emits an AccountFlowException tagged with the
 * modify-password page and the update-password scene. Unlike the change-phone, modify-mobile and
 * update-password subscribers, this one logs no analytics events.
 */
package com.ss.android.ugc.aweme.account.white.bind.flow

import com.bytedance.sdk.account.api.call.BaseApiResponse
import com.bytedance.sdk.account.api.callback.SetPasswordApiCallback
import com.bytedance.sdk.account.api.response.SetPasswordResponse
import com.bytedance.sdk.account.impl.AccountSdk
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.account.white.flow.AccountFlowException
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe

class SetPasswordSubscriber(private val fragment: BaseAccountFlowFragment,
                            private val password: String) : MaybeOnSubscribe<SetPasswordResponse> {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Being nested rather than inner, the callback holds only the emitter and no reference to the
     * subscriber or its fragment.
     */
    class SetPasswordCallback(private val emitter: MaybeEmitter<SetPasswordResponse>) : SetPasswordApiCallback() {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun onSuccess(response: BaseApiResponse?) {
            if (PatchProxy.proxy(
                            arrayOf<Any?>(response),
                            this, patchRedirect, false,
                            50584).isSupported) {
                return
            }
            if (response != null) {
                // The SDK passes the base type. A non-null response of any other class makes this
                // cast throw ClassCastException.
                emitter.onSuccess(response as SetPasswordResponse)
            } else {
                // A null response on the success path is still reported as a failure with code -1,
                // so the Maybe terminates.
                emitter.onError(
                        AccountFlowException(-1, "no data",
                                AccountPageType.MODIFY_PASSWORD,
                                LoginScene.UPDATE_PASSWORD_PASSWORD, null))
            }
        }

        override fun onError(response: BaseApiResponse?, error: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(response, Integer.valueOf(error)),
                            this, patchRedirect, false,
                            50583).isSupported) {
                return
            }
            // A null response, or one without a message, gives an empty message. The error code
            // always comes from the SDK, and no server data object is attached.
            emitter.onError(
                    AccountFlowException(error, (response as SetPasswordResponse?)?.errorMsg ?: "",
                            AccountPageType.MODIFY_PASSWORD,
                            LoginScene.UPDATE_PASSWORD_PASSWORD, null))
        }
    }

    override fun subscribe(emitter: MaybeEmitter<SetPasswordResponse>) {
        if (PatchProxy.proxy(arrayOf<Any>(emitter),
                        this, patchRedirect, false,
                        50585).isSupported) {
            return
        }
        // Each subscription sends a fresh request through the SDK instance obtained from the
        // fragment's context.
        AccountSdk.getInstance(fragment.context)
                .setPassword(password, SetPasswordCallback(emitter))
    }
}
