/*
 * Checks through the account API whether a phone number may be used for binding, and turns the
 * answer into a single RxJava Maybe signal. On subscribe it encrypts the mobile with CryptoUtils,
 * calls checkPhoneNumberUnusable, and registers a Guava callback that runs on
 * AccountExecutors.executor. The callback emits the response only when it reports "success" with a
 * zero inner error code. Every other outcome becomes an AccountFlowException tagged MODIFY_PHONE
 * and the fragment's current page.
 */
package com.ss.android.ugc.aweme.account.white.bind.flow

import android.text.TextUtils
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.api.AccountApiInModule
import com.ss.android.ugc.aweme.account.base.AccountExecutors
import com.ss.android.ugc.aweme.account.model.CheckPhoneResponse
import com.ss.android.ugc.aweme.account.util.CryptoUtils
import com.ss.android.ugc.aweme.account.white.flow.AccountFlowException
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.base.api.exceptions.server.ApiServerException
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe

class CheckPhoneSubscriber(val fragment: BaseAccountFlowFragment, private val mobile: String) :
    MaybeOnSubscribe<CheckPhoneResponse> {
    companion object {
        /**
         * This field is read by subscribe and by both callback methods, because the anonymous
         * FutureCallback has no field of its own with this name.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null;
    }

    override fun subscribe(emitter: MaybeEmitter<CheckPhoneResponse>) {
        // When PatchProxy reports the call as supported, the method returns at once, no request is
        // sent and the emitter gets no signal from here.
        if (PatchProxy.proxy(arrayOf(emitter), this, patchRedirect, false, 50588).isSupported) {
            return
        }

        val callback: FutureCallback<CheckPhoneResponse> = object :
            FutureCallback<CheckPhoneResponse> {
            override fun onFailure(t: Throwable) {
                if (PatchProxy.proxy(
                        arrayOf(t),
                        this,
                        patchRedirect,
                        false,
                        50587
                    ).isSupported
                ) {
                    return
                }
                // Server-side errors keep their own code and message; any other throwable is
                // reported as code -1 with the network-unavailable string from the fragment's
                // resources.
                if (t is ApiServerException) {
                    emitter.onError(
                        AccountFlowException(
                            t.errorCode,
                            t.errorMsg,
                            AccountPageType.MODIFY_PHONE,
                            fragment.currentPage,
                            null
                        )
                    )
                } else {
                    emitter.onError(
                        AccountFlowException(
                            -1,
                            fragment.getString(R.string.account_network_unavailable),
                            AccountPageType.MODIFY_PHONE,
                            fragment.currentPage,
                            null
                        )
                    )
                }
            }

            override fun onSuccess(result: CheckPhoneResponse?) {
                if (PatchProxy.proxy(
                        arrayOf(result), this,
                        patchRedirect, false, 50586
                    ).isSupported
                ) return
                // All three checks must pass. For example, message "success" with data null gives
                // null == 0, which is false, so the response is rejected with -1 "no data".
                if (result != null && TextUtils.equals(result.message, "success") && result.data?.errorCode == 0) {
                    // 可以绑定此手机号
                    emitter.onSuccess(result)
                } else {
                    emitter.onError(
                        AccountFlowException(
                            -1,
                            "no data",
                            AccountPageType.MODIFY_PHONE,
                            fragment.currentPage,
                            null
                        )
                    )
                }
                // Only the first terminal signal reaches the observer, and onSuccess or onError
                // has already fired above.
                emitter.onComplete()
            }
        }

        // The callback runs on AccountExecutors.executor, so the emitter signals come from that
        // executor's thread and not from the subscribing one.
        Futures.addCallback(
            AccountApiInModule.api.checkPhoneNumberUnusable("1", CryptoUtils.encrypt(mobile)),
            callback,
            AccountExecutors.executor
        )
    }
}
