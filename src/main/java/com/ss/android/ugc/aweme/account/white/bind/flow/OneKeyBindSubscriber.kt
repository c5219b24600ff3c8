/*
 * Performs a one-key phone bind through the account SDK's OneKeyLoginService and exposes the
 * outcome as an RxJava Maybe. subscribe asks the service for a token and hands it an
 * OneKeyBindCallback. That callback holds the subscriber so it can read the fragment's enter-from
 * value and host activity. Its requestProfile logs a success event and emits the response, while
 * handleError logs a failure event, builds an extra JSON payload and emits an
 * AccountFlowException. Both methods turn a null argument into a -1 "no data" error, and every
 * error is tagged BIND_PHONE and PHONE_BIND.
 */
package com.ss.android.ugc.aweme.account.white.bind.flow

import android.content.Context
import android.text.TextUtils
import com.bytedance.sdk.account.api.call.AccountApiResponse
import com.bytedance.sdk.account.model.response.OneKeyBindResult
import com.bytedance.sdk.account.request.AccessTokenHandler
import com.bytedance.sdk.account.request.api.OneKeyLoginService
import com.bytedance.sdk.account.request.model.ApiError
import com.bytedance.sdk.account.request.model.BaseError
import com.bytedance.sdk.account.request.model.ServiceRegistry
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.account.terminal.TerminalTracker
import com.ss.android.ugc.aweme.account.white.flow.AccountFlowException
import com.ss.android.ugc.aweme.account.white.bindmobile.DYBindMobileActivity
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.common.EventLogger
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe
import org.json.JSONObject

class OneKeyBindSubscriber(val fragment: BaseAccountFlowFragment) : MaybeOnSubscribe<AccountApiResponse<OneKeyBindResult>> {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null;
    }

    override fun subscribe(emitter: MaybeEmitter<AccountApiResponse<OneKeyBindResult>>) {
        // If PatchProxy reports the call as supported, no token request is made and the emitter
        // stays silent.
        if (PatchProxy.proxy(arrayOf(emitter), this, patchRedirect, false, 50591).isSupported) {
            return
        }
        ServiceRegistry.get(OneKeyLoginService::class.java).getToken(
            OneKeyBindCallback(
                fragment.context, this, emitter
            )
        )
    }

    /**
     * Bridges the SDK's AccessTokenHandler callbacks to the Maybe emitter, with its own
     * patchRedirect separate from the outer class's.
     */
    class OneKeyBindCallback internal constructor(
        context: Context?,
        private val subscriber: OneKeyBindSubscriber,
        private val emitter: MaybeEmitter<AccountApiResponse<OneKeyBindResult>>
    ) : AccessTokenHandler(context) {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null;
        }

        override fun requestProfile(response: AccountApiResponse<OneKeyBindResult>?) {
            if (PatchProxy.proxy(arrayOf(response), this, patchRedirect, false, 50589).isSupported) {
                return
            }

            if (response != null) {
                // On success the tracker gets first argument 0 and code 0; the error path below
                // passes 1 and the parsed error code.
                TerminalTracker.tracker.track(0, "oneKeyBind", 0, "")
                // For enter-from "auth_login" the success event also carries the OAuth client key,
                // but only when the host activity is a DYBindMobileActivity; otherwise both
                // branches log the same fields.
                if (TextUtils.equals(subscriber.fragment.getEnterFrom(), "auth_login")) {
                    val builder = EventParamsBuilder()
                    builder.put("enter_from", subscriber.fragment.getEnterFrom())
                    builder.put("bind_type", "oneclick_bind")
                    builder.put("status", "success")
                    builder.put("phone_country", 86)
                    if (subscriber.fragment.getActivity() is DYBindMobileActivity) {
                        val bindMobileActivity: DYBindMobileActivity =
                            subscriber.fragment.getActivity() as DYBindMobileActivity
                        // This is read from the activity's auth bundle; if the key is absent,
                        // Bundle.getString returns null and that null is what gets put.
                        val value = bindMobileActivity.getAuthBundle().getString("_bytedance_params_client_key")
                        builder.put("oauth_client_key", value)
                    }
                    builder.put("params_for_special", "uc_login")
                    EventLogger.logEvent("uc_bind_result", builder.params)
                } else {
                    val builder = EventParamsBuilder()
                    builder.put("enter_from", subscriber.fragment.getEnterFrom())
                    builder.put("bind_type", "oneclick_bind")
                    builder.put("status", "success")
                    builder.put("phone_country", 86)
                    builder.put("params_for_special", "uc_login")
                    EventLogger.logEvent("uc_bind_result", builder.params)
                }
                emitter.onSuccess(response)
            } else {
                emitter.onError(
                    AccountFlowException(
                        -1,
                        "no data",
                        AccountPageType.BIND_PHONE,
                        LoginScene.PHONE_BIND,
                        null
                    )
                )
            }
            // A Maybe delivers only its first terminal signal, so this has no visible effect after
            // the onSuccess or onError above.
            emitter.onComplete()
        }

        override fun handleError(error: BaseError?) {
            if (PatchProxy.proxy(arrayOf(error), this, patchRedirect, false, 50590).isSupported) {
                return
            }

            if (error != null) {
                val apiError = error as? ApiError
                // A non-ApiError leaves apiError null, so both comparisons are false and the flag
                // is false; only kind 2 or 3 sets it.
                val isGetTokenFailed = apiError?.kind == 2 || apiError?.kind == 3
                // When the ApiError has data, that same JSONObject is used, so the flag is written
                // into the error's own data in place.
                val ext = apiError?.data ?: JSONObject()
                ext.put("is_get_token_failed", isGetTokenFailed)

                var error_code = -1
                try {
                    // For example, "1001" gives 1001 and null gives -1; if the conversion throws,
                    // the catch keeps the default -1.
                    error_code = error.platformErrorCode?.toInt() ?: -1
                } catch (e: Exception) {
                }
                val fail_info = error.errorMessage ?: ""
                if (TextUtils.equals(subscriber.fragment.getEnterFrom(), "auth_login")) {
                    val builder = EventParamsBuilder()
                    builder.put("enter_from", subscriber.fragment.getEnterFrom())
                    builder.put("bind_type", "oneclick_bind")
                    builder.put("status", "fail")
                    builder.put("error_code", error_code)
                    builder.put("fail_info", fail_info)
                    builder.put("phone_country", 86)
                    if (subscriber.fragment.getActivity() is DYBindMobileActivity) {
                        val bindMobileActivity: DYBindMobileActivity =
                            subscriber.fragment.getActivity() as DYBindMobileActivity
                        val value = bindMobileActivity.getAuthBundle().getString("_bytedance_params_client_key")
                        builder.put("oauth_client_key", value)
                    }
                    builder.put("params_for_special", "uc_login")
                    EventLogger.logEvent("uc_bind_result", builder.params)
                } else {
                    val builder = EventParamsBuilder()
                    builder.put("enter_from", subscriber.fragment.getEnterFrom())
                    builder.put("bind_type", "oneclick_bind")
                    builder.put("status", "fail")
                    builder.put("error_code", error_code)
                    builder.put("fail_info", fail_info)
                    builder.put("phone_country", 86)
                    builder.put("params_for_special", "uc_login")
                    EventLogger.logEvent("uc_bind_result", builder.params)
                }
                // Token-fetch failures are still logged to the uc_bind_result event but are not
                // sent to the terminal tracker.
                if (!isGetTokenFailed) {
                    TerminalTracker.tracker
                        .track(1, "oneKeyBind", error_code, error.errorMessage)
                }
                // ext travels with the exception, so whoever handles the error sees
                // is_get_token_failed and any server data.
                emitter.onError(
                    AccountFlowException(
                        error_code,
                        error.errorMessage,
                        AccountPageType.BIND_PHONE,
                        LoginScene.PHONE_BIND,
                        ext
                    )
                )
            } else {
                // A null error has no code or message, so the generic -1 "no data" error is sent
                // with no extra payload.
                emitter.onError(
                    AccountFlowException(
                        -1, "no data",
                        AccountPageType.BIND_PHONE,
                        LoginScene.PHONE_BIND,
                        null
                    )
                )
            }
            emitter.onComplete()
        }
    }
}
