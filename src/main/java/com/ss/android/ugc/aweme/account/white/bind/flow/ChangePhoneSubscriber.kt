/*
 * Wraps the account SDK's change-mobile request in an RxJava Maybe so that a bind flow fragment
 * can chain it. subscribe sends the mobile, code, captcha, ticket and extra map given to the
 * constructor. The anonymous callback then ends the Maybe in one of two ways: with the response on
 * success, or with an AccountFlowException tagged with the modify-phone page and the change-mobile
 * verify scene. A success is logged as a bundling event carrying the fragment's enterFrom and is
 * reported to TerminalTracker with result 0. A failure is reported with result 1 and the SDK's
 * error code. Each subscription sends its own request.
 */
package com.ss.android.ugc.aweme.account.white.bind.flow

import android.content.Context
import com.bytedance.sdk.account.api.call.AccountApiResponse
import com.bytedance.sdk.account.impl.AccountSdk
import com.bytedance.sdk.account.platform.callback.base.ChangePhoneApiCallback
import com.bytedance.sdk.account.platform.model.ChangePhoneData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.account.terminal.TerminalTracker
import com.ss.android.ugc.aweme.account.white.flow.AccountFlowException
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.common.EventLogger
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe

/**
 * T and K only carry the extend map's key and value types through to changeMobile, unchanged.
 */
class ChangePhoneSubscriber<T, K>(val fragment: BaseAccountFlowFragment,
                                  private val mobile: String,
                                  private val code: String,
                                  private val captcha: String,
                                  private val ticket: String,
                                  private val extendInfo: Map<T, K>) : MaybeOnSubscribe<AccountApiResponse<ChangePhoneData>> {
    companion object {
        /**
         * One value is shared by every instance and by the anonymous callback, which has no
         * companion of its own. When it is set, the patch proxy can take over subscribe and both
         * callback methods.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun subscribe(e: MaybeEmitter<AccountApiResponse<ChangePhoneData>>) {
        // When the patch proxy reports the call as handled, no request is sent and the emitter is
        // left untouched.
        if (PatchProxy.proxy(arrayOf<Any>(e), this, patchRedirect, false, 50573).isSupported) {
            return
        }
        AccountSdk.getInstance(fragment.context).changeMobile(mobile, code, captcha, ticket, extendInfo, object : ChangePhoneApiCallback() {
            override fun onSuccess(response: AccountApiResponse<ChangePhoneData>?) {
                if (PatchProxy.proxy(arrayOf<Any?>(response),
                                this, patchRedirect, false, 50572).isSupported) {
                    return
                }
                // A null response on the success path still ends the Maybe with an error with code
                // -1, so the Maybe terminates either way.
                if (response != null) {
                    EventLogger.logEvent("phone_bundling_success", EventParamsBuilder.newBuilder()
                            .appendParam("enter_from", fragment.enterFrom).params)
                    TerminalTracker.Companion.reportResult(0, "changePhone", 0, "")
                    e.onSuccess(response)
                } else {
                    e.onError(AccountFlowException(-1, "no data",
                            AccountPageType.MODIFY_PHONE, LoginScene.CHANGE_MOBILE_VERIFY, null))
                }
                // On a Maybe, onComplete is ignored after onSuccess or onError, so this call adds
                // nothing once either branch above has run.
                e.onComplete()
            }

            override fun onError(response: AccountApiResponse<ChangePhoneData>?, i: Int) {
                if (PatchProxy.proxy(arrayOf<Any?>(response, Integer.valueOf(i)),
                                this, patchRedirect, false, 50571).isSupported) {
                    return
                }
                // The SDK's error code i goes both to the tracker and into the exception. The
                // exception also carries the data object from the response's rawResult; if the
                // response, its data or rawResult is null, null is passed instead.
                TerminalTracker.Companion.reportResult(1, "changePhone", i, response?.errorMsg)
                e.onError(AccountFlowException(i, response?.errorMsg ?: "",
                        AccountPageType.MODIFY_PHONE, LoginScene.CHANGE_MOBILE_VERIFY, response?.data?.rawResult?.getJSONObject("data")))
                // The toast label event is logged after the emitter has been given the failure. It
                // uses the application context rather than the fragment's.
                EventLogger.logLabelEvent(ModuleStore.getApplication() as Context,
                        "toast_show", "psd_error",
                        ModuleStore.getEventValue(), 0)
            }
        })
    }
}
