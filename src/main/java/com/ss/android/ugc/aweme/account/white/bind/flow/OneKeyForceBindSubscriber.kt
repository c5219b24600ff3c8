/*
 * Runs a one-key forced bind through OneKeyLoginService, passing profileKey into a SessionHandler,
 * and exposes the result as an RxJava Maybe. The anonymous handler's requestSession logs a success
 * uc_bind_result event and emits the response. Its handleError logs a failure event with the
 * parsed error code and emits an AccountFlowException that carries extra JSON. Errors, including a
 * null response or null error, are tagged LOGIN and ONE_KEY_FORCE_BIND. Unlike
 * OneKeyBindSubscriber, it records no terminal tracking and no OAuth client key.
 */
package com.ss.android.ugc.aweme.account.white.bind.flow

import com.bytedance.sdk.account.api.call.AccountApiResponse
import com.bytedance.sdk.account.model.response.UpdateProfileParams
import com.bytedance.sdk.account.request.SessionHandler
import com.bytedance.sdk.account.request.api.OneKeyLoginService
import com.bytedance.sdk.account.request.model.ApiError
import com.bytedance.sdk.account.request.model.BaseError
import com.bytedance.sdk.account.request.model.ServiceRegistry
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
import org.json.JSONObject

class OneKeyForceBindSubscriber(val fragment: BaseAccountFlowFragment, private val profileKey: String) :
    MaybeOnSubscribe<AccountApiResponse<UpdateProfileParams>> {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null;
    }

    override fun subscribe(emitter: MaybeEmitter<AccountApiResponse<UpdateProfileParams>>) {
        // A supported PatchProxy call skips the token request, so the emitter receives nothing
        // from here.
        if (PatchProxy.proxy(arrayOf(emitter), this, patchRedirect, false, 50594).isSupported) {
            return
        }
        ServiceRegistry.get(OneKeyLoginService::class.java).getToken(
            object : SessionHandler(fragment.context, profileKey) {
                override fun requestSession(response: AccountApiResponse<UpdateProfileParams>?) {
                    if (PatchProxy.proxy(arrayOf(response), this, patchRedirect, false, 50592).isSupported) {
                        return
                    }
                    if (response != null) {
                        val builder = EventParamsBuilder()
                        // The event has the same fields for every enter-from value; there is no
                        // auth_login branch here.
                        builder.put("enter_from", fragment.enterFrom)
                        builder.put("bind_type", "oneclick_bind")
                        builder.put("status", "success")
                        builder.put("phone_country", 86)
                        builder.put("params_for_special", "uc_login")
                        EventLogger.logEvent("uc_bind_result", builder.params)
                        emitter.onSuccess(response)
                    } else {
                        // A null response is treated as a failure and not as an empty completion,
                        // so observers see an error instead of a bare onComplete.
                        emitter.onError(
                            AccountFlowException(
                                -1,
                                "no data",
                                AccountPageType.LOGIN,
                                LoginScene.ONE_KEY_FORCE_BIND,
                                null
                            )
                        )
                    }
                    emitter.onComplete()
                }

                override fun handleError(error: BaseError?) {
                    if (PatchProxy.proxy(arrayOf(error), this, patchRedirect, false, 50593).isSupported) {
                        return
                    }

                    if (error != null) {
                        val apiError = error as? ApiError
                        // Only an ApiError whose kind is 2 or 3 sets the flag; any other BaseError
                        // yields false and a fresh JSONObject.
                        val isGetTokenFailed = apiError?.kind == 2 || apiError?.kind == 3
                        val ext = apiError?.data ?: JSONObject()
                        ext.put("is_get_token_failed", isGetTokenFailed)

                        var error_code = -1
                        try {
                            // If the platform code is null or its conversion throws, the code
                            // stays -1; for example, "20" becomes 20.
                            error_code = error.platformErrorCode?.toInt() ?: -1
                        } catch (e: Exception) {
                        }
                        val builder = EventParamsBuilder()
                        builder.put("enter_from", fragment.enterFrom)
                        builder.put("bind_type", "oneclick_bind")
                        builder.put("status", "fail")
                        builder.put("error_code", error_code)
                        // A null message is logged as an empty string, but the exception below
                        // still receives the raw value, which may be null.
                        builder.put("fail_info", error.errorMessage ?: "")
                        builder.put("phone_country", 86)
                        builder.put("params_for_special", "uc_login")
                        EventLogger.logEvent("uc_bind_result", builder.params)

                        // ext carries is_get_token_failed plus any server data from the ApiError
                        // to whoever handles the error.
                        emitter.onError(
                            AccountFlowException(
                                error_code,
                                error.errorMessage,
                                AccountPageType.LOGIN,
                                LoginScene.ONE_KEY_FORCE_BIND,
                                ext
                            )
                        )
                    } else {
                        emitter.onError(
                            AccountFlowException(
                                -1, "no data",
                                AccountPageType.LOGIN,
                                LoginScene.ONE_KEY_FORCE_BIND,
                                null
                            )
                        )
                    }
                    // This has no visible effect after the onError above, since a Maybe delivers
                    // only its first terminal signal.
                    emitter.onComplete()
                }
            }
        )
    }
}
