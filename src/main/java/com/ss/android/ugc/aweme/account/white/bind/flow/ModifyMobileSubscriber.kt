/*
 * Turns the account SDK's modify-mobile request into an RxJava Maybe of ApiResponse. subscribe
 * passes the not-logged-in ticket, target, scene and old mobile to modifyMobile, along with a
 * ModifyMobileCallback that owns the emitter. The callback logs phone_bundling_next_result with
 * status 1 when a response arrives, and with status 0 for a null response or an error, then ends
 * the Maybe. Failures become an AccountFlowException tagged with the modify-phone page and the
 * modify-mobile verify-code scene.
 */
package com.ss.android.ugc.aweme.account.white.bind.flow

import com.bytedance.sdk.account.api.call.BaseApiResponse
import com.bytedance.sdk.account.api.callback.ModifyMobileApiCallback
import com.bytedance.sdk.account.api.response.ApiResponse
import com.bytedance.sdk.account.impl.AccountSdk
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.account.white.flow.AccountFlowException
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.common.EventLogger
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe

class ModifyMobileSubscriber(private val fragment: BaseAccountFlowFragment,
                             private val target: String,
                             private val notLoginTicket: String,
                             private val scene: String,
                             private val oldMobile: String) : MaybeOnSubscribe<ApiResponse> {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Being nested rather than inner, the callback holds only the emitter and no reference to the
     * subscriber or its fragment.
     */
    class ModifyMobileCallback(private val emitter: MaybeEmitter<ApiResponse>) : ModifyMobileApiCallback() {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun onSuccess(baseResponse: BaseApiResponse?) {
            // The SDK hands over the base type. This cast to a nullable ApiResponse keeps null as
            // null and throws ClassCastException for any other subtype.
            val response = baseResponse as ApiResponse?
            if (PatchProxy.proxy(arrayOf<Any?>(response),
                            this, patchRedirect, false,
                            50578).isSupported) {
                return
            }
            if (response != null) {
                EventLogger.logEvent("phone_bundling_next_result", EventParamsBuilder.newBuilder()
                        .appendParam("status", 1).params)
                emitter.onSuccess(response)
            } else {
                EventLogger.logEvent("phone_bundling_next_result", EventParamsBuilder.newBuilder()
                        .appendParam("status", 0).params)
                // tryOnError differs from onError: if the subscriber has already disposed, the
                // error is dropped rather than passed to the global RxJava error handler.
                emitter.tryOnError(AccountFlowException(-1, "no data",
                        AccountPageType.MODIFY_PHONE, LoginScene.MODIFY_MOBILE_VERIFY_CODE, null))
            }
            emitter.onComplete()
        }

        override fun onError(baseResponse: BaseApiResponse?, error: Int) {
            val response = baseResponse as ApiResponse?
            if (PatchProxy.proxy(arrayOf<Any?>(response, Integer.valueOf(error)),
                            this, patchRedirect, false, 50577).isSupported) {
                return
            }
            EventLogger.logEvent("phone_bundling_next_result", EventParamsBuilder.newBuilder()
                    .appendParam("status", 0).params)
            // The error code comes from the SDK, while the message may be null. The data object is
            // read with optJSONObject, so a missing data key yields null rather than an exception.
            emitter.tryOnError(AccountFlowException(error, response?.errorMsg,
                    AccountPageType.MODIFY_PHONE, LoginScene.MODIFY_MOBILE_VERIFY_CODE, response?.result?.optJSONObject("data")))
            emitter.onComplete()
        }
    }

    override fun subscribe(emitter: MaybeEmitter<ApiResponse>) {
        if (PatchProxy.proxy(arrayOf<Any>(emitter),
                        this, patchRedirect, false, 50579).isSupported) {
            return
        }
        // The argument order differs from the constructor: the ticket goes first and the target
        // second.
        AccountSdk.getInstance(fragment.context).modifyMobile(notLoginTicket, target, scene, oldMobile, ModifyMobileCallback(emitter))
    }
}
