/*
 * Asks the account API whether the current user has a password set and delivers the answer as an
 * RxJava Maybe of Boolean. subscribe builds a Guava FutureCallback bound to the emitter and
 * registers it on the checkPasswordSet future. The registration uses
 * AccountExecutors.callbackExecutor, so both outcomes run on that executor. A missing response or
 * missing data counts as false. Failures become an AccountFlowException carrying the constructor's
 * scene and the fragment's current page.
 */
package com.ss.android.ugc.aweme.account.white.bind.flow

import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.api.AccountApiInModule
import com.ss.android.ugc.aweme.account.api.model.PasswordStatusResponse
import com.ss.android.ugc.aweme.account.base.AccountExecutors
import com.ss.android.ugc.aweme.account.white.flow.AccountFlowException
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.base.api.exceptions.server.ApiServerException
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe

/**
 * scene is used only as the page type in failure exceptions; the login scene is taken from the
 * fragment's current page at the moment of failure.
 */
class PasswordSetCheckSubscriber(val fragment: BaseAccountFlowFragment,
                                 val scene: AccountPageType) : MaybeOnSubscribe<Boolean> {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun subscribe(emitter: MaybeEmitter<Boolean>) {
        if (PatchProxy.proxy(arrayOf<Any>(emitter),
                        this, patchRedirect, false,
                        50582).isSupported) {
            return
        }
        val callback = object : FutureCallback<PasswordStatusResponse> {
            override fun onSuccess(t: PasswordStatusResponse?) {
                if (PatchProxy.proxy(arrayOf<Any?>(t),
                                this, patchRedirect, false,
                                50580).isSupported) {
                    return
                }
                // For example, a response whose data is null emits false, not an error.
                emitter.onSuccess(t?.data?.passwordSet ?: false)
                emitter.onComplete()
            }

            override fun onFailure(e: Throwable) {
                if (PatchProxy.proxy(arrayOf<Any>(e),
                                this, patchRedirect, false,
                                50581).isSupported) {
                    return
                }
                // A server error keeps its own code and message. Any other throwable is reported
                // with code -1 and a localized network message read from the fragment.
                if (e is ApiServerException) {
                    emitter.onError(AccountFlowException(e.errorCode, e.errorMsg, scene,
                            fragment.currentPage, null))
                } else {
                    // fallback message for failures without a server error
                    emitter.onError(AccountFlowException(-1, fragment.getString(R.string.account_network_unavailable), scene,
                            fragment.currentPage, null))
                }
                emitter.onComplete()
            }
        }
        // the password state query goes through AccountApiInModule's own patch hook
        if (!PatchProxy.proxy(arrayOf<Any>(callback),
                        null, AccountApiInModule.patchRedirect, true,
                        48361).isSupported) {
            try {
                Futures.addCallback(AccountApiInModule.api.checkPasswordSet(), callback, AccountExecutors.callbackExecutor)
            } catch (tr: Exception) {
                return
            }
        }
    }
}
