/*
 * Exposes the account SDK's update-password request, which takes a verification code, a new
 * password and a captcha, as an RxJava Maybe. subscribe wraps the emitter in an
 * UpdatePasswordCallback and passes it to updatePassword. The callback emits either the response
 * or an AccountFlowException tagged with the modify-password page and the update-password verify
 * scene. On an SDK error the callback first logs a toast label event and then errors the Maybe.
 */
package com.ss.android.ugc.aweme.account.white.bind.flow

import android.content.Context
import com.bytedance.sdk.account.api.call.AccountApiResponse
import com.bytedance.sdk.account.impl.AccountSdk
import com.bytedance.sdk.account.platform.callback.base.UpdatePasswordApiCallback
import com.bytedance.sdk.account.platform.model.UpdatePasswordData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.account.white.flow.AccountFlowException
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.common.EventLogger
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe

class UpdatePasswordSubscriber(private val fragment: BaseAccountFlowFragment,
                               private val code: String,
                               private val password: String,
                               private val captcha: String) : MaybeOnSubscribe<AccountApiResponse<UpdatePasswordData>> {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Being nested rather than inner, the callback holds only the emitter and no reference to the
     * subscriber or its fragment.
     */
    class UpdatePasswordCallback(private val emitter: MaybeEmitter<AccountApiResponse<UpdatePasswordData>>) : UpdatePasswordApiCallback() {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun onSuccess(response: AccountApiResponse<UpdatePasswordData>?) {
            if (PatchProxy.proxy(arrayOf<Any?>(response),
                            this, patchRedirect, false,
                            50575).isSupported) {
                return
            }
            // A null response is treated as a failure with code -1, so the Maybe still terminates.
            if (response != null) {
                emitter.onSuccess(response)
            } else {
                emitter.onError(AccountFlowException(-1, "no data",
                        AccountPageType.MODIFY_PASSWORD, LoginScene.UPDATE_PASSWORD_VERIFY, null))
            }
            emitter.onComplete()
        }

        override fun onError(response: AccountApiResponse<UpdatePasswordData>?, error: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(response, Integer.valueOf(error)),
                            this, patchRedirect, false, 50574).isSupported) {
                return
            }
            // The label event is logged before the emitter is given the error, and it uses the
            // application context.
            EventLogger.logLabelEvent(ModuleStore.getApplication() as Context,
                    "toast_show", "psd_error",
                    ModuleStore.getEventValue(), 0)
            // Unlike the change-phone path, a missing message stays null here and no server data
            // object is attached.
            emitter.onError(AccountFlowException(error, response?.errorMsg,
                    AccountPageType.MODIFY_PASSWORD, LoginScene.UPDATE_PASSWORD_VERIFY, null))
            // On a Maybe, onComplete after onError or onSuccess has no effect.
            emitter.onComplete()
        }
    }

    override fun subscribe(emitter: MaybeEmitter<AccountApiResponse<UpdatePasswordData>>) {
        if (PatchProxy.proxy(arrayOf<Any>(emitter),
                        this, patchRedirect, false, 50576).isSupported) {
            return
        }
        // The arguments go in the same order as the constructor takes them: code, password, then
        // captcha.
        AccountSdk.getInstance(fragment.context)
                .updatePassword(code, password, captcha, UpdatePasswordCallback(emitter))
    }
}
